package oracle.apps.fnd.wf.cln.ch.compltdsts.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.cln.ch.server.ClnCHApplicationLookUPImpl;
import oracle.apps.fnd.wf.cln.ch.server.ClnCHDocDirLookUPImpl;
import oracle.apps.fnd.wf.cln.ch.server.ClnCHDocTypeLookUPImpl;
import oracle.apps.fnd.wf.cln.np.server.ClnNpSysGuidVOImpl;
import oracle.apps.fnd.wf.cln.poplist.server.ClnChCollabStandVOImpl;

/**
 * Application module holding the completed-status setup view objects. All of them share one
 * database transaction.
 */
public class ClnCHSetupAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: ClnCHSetupAMImpl.java 120.0 2005/10/06 19:36:20 devuser noship $";
  /**
   * Evaluated when the class loads, so the version string is recorded before any instance is
   * created.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.compltdsts.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHSetupAMImpl()
  {
  }

  /**
   * 
   * Container's getter for ClnCHSetupSummaryVO
   */
  public ClnCHSetupSummaryVOImpl getClnCHSetupSummaryVO()
  {
    return (ClnCHSetupSummaryVOImpl)findViewObject("ClnCHSetupSummaryVO");
  }



  /**
   * Commits every pending change in this module's transaction, not only the changes of one view
   * object.
   */
  public void commitTransaction()
  {
    getDBTransaction().commit();
  }

  /**
   * Discards all pending changes in the shared transaction, including rows inserted through
   * ClnCHSetupSummaryVO.
   */
  public void rollbackTransaction()
  {
    getDBTransaction().rollback();
  }


  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.ch.compltdsts.server", /* package name */
                 "ClnCHSetupAMLocal" /* Configuration Name */);
  }




  /**Container's getter for ClnCHSetupEditVO
   */
  public ClnCHSetupEditVOImpl getClnCHSetupEditVO()
  {
    return (ClnCHSetupEditVOImpl)findViewObject("ClnCHSetupEditVO");
  }

  /**Container's getter for ClnNpSysGuidVO
   */
  public ClnNpSysGuidVOImpl getClnNpSysGuidVO()
  {
    return (ClnNpSysGuidVOImpl)findViewObject("ClnNpSysGuidVO");
  }

  /**Container's getter for ClnCHApplicationLookUP
   */
  public ClnCHApplicationLookUPImpl getClnCHApplicationLookUP()
  {
    return (ClnCHApplicationLookUPImpl)findViewObject("ClnCHApplicationLookUP");
  }

  /**Container's getter for ClnCHCollaborationLookUP
   */
  public OAViewObjectImpl getClnCHCollaborationLookUP()
  {
    // Returned as the base view object type, with no cast to a more specific class.
    return (OAViewObjectImpl)findViewObject("ClnCHCollaborationLookUP");
  }

  /**Container's getter for ClnCHDocTypeLookUP
   */
  public ClnCHDocTypeLookUPImpl getClnCHDocTypeLookUP()
  {
    return (ClnCHDocTypeLookUPImpl)findViewObject("ClnCHDocTypeLookUP");
  }

  /**Container's getter for ClnCHDocDirLookUP
   */
  public ClnCHDocDirLookUPImpl getClnCHDocDirLookUP()
  {
    return (ClnCHDocDirLookUPImpl)findViewObject("ClnCHDocDirLookUP");
  }

  /**Container's getter for ClnChCollabStandVO
   */
  public ClnChCollabStandVOImpl getClnChCollabStandVO()
  {
    return (ClnChCollabStandVOImpl)findViewObject("ClnChCollabStandVO");
  }




}
