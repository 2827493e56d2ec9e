package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Setup AM for Collaboration History Setup Summary and Edit pages.
 */
public class ClnCHSetupAMImpl extends OAApplicationModuleImpl
{
  /**
   * Default constructor.
   */
  public ClnCHSetupAMImpl()
  {
  }

  /**
   * Returns the Summary View Object Instance.
   */
  public ClnCHSetupSummaryVOImpl getClnCHSetupSummaryVO()
  {
    // The cast holds only while the instance named "ClnCHSetupSummaryVO" in this module uses
    // ClnCHSetupSummaryVOImpl; any other class gives a ClassCastException here.
    return (ClnCHSetupSummaryVOImpl)findViewObject("ClnCHSetupSummaryVO");
  }

  /**
   * Commits current changes.
   */
  public void commitTransaction()
  {
   // Commits every pending change on the module's shared transaction, including edits made through
   // both the summary and the edit view objects.
   this.getDBTransaction().commit();    
  }  
  
  /**
   * Rollbacks current transaction.
   */    
  public void rollbackTransaction()
  {
    // Discards all uncommitted changes from both view objects.
    this.getDBTransaction().rollback();    
  }  

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.ch.server", "ClnCHSetupAMLocal");
  }

  /**
   * Container's getter for ClnCHSetupEditVO
   */
  public ClnCHSetupEditVOImpl getClnCHSetupEditVO()
  {
    // Same cast rule as the summary getter.
    return (ClnCHSetupEditVOImpl)findViewObject("ClnCHSetupEditVO");
  }

  public static final String RCS_ID="$Header: ClnCHSetupAMImpl.java 120.0 2005/10/06 04:41:15 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");
}
