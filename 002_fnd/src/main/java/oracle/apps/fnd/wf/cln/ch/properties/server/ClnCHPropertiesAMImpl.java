package oracle.apps.fnd.wf.cln.ch.properties.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.cln.ch.server.ClnCHApplicationLookUPImpl;
import oracle.apps.fnd.wf.cln.poplist.server.ClnChMessageTypeVOImpl;

/**
 * Controls the interaction between application and data source.
 */
public class ClnCHPropertiesAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: ClnCHPropertiesAMImpl.java 120.0 2005/10/06 19:57:14 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.properties.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ClnCHPropertiesAMImpl()
  {

  }

 /**
  * Commits everything pending in this module's database transaction, across all of its view
  * objects. Callers can reach it by name through invokeMethod.
  */
 public void commitTransaction()
 {
     this.getDBTransaction().commit();
 }
 /**
  * Discards every pending change in the transaction, not just one view object's.
  */
 public void rollbackTransaction()
 {
	this.getDBTransaction().rollback();
 }
  /**
   * Container's getter for ClnCHApplicationLookUP.
   * @return ClnCHApplicationLookUP
   */
  public ClnCHApplicationLookUPImpl getClnCHApplicationLookUP()
  {
    // Each getter looks its instance up by name, so the string must match the instance name
    // declared for this module.
    return (ClnCHApplicationLookUPImpl)findViewObject("ClnCHApplicationLookUP");
  }

  /**
   * Container's getter for ClnChMessageTypeVO.
   * @return ClnChMessageTypeVO
   */
  public ClnChMessageTypeVOImpl getClnChMessageTypeVO()
  {
    return (ClnChMessageTypeVOImpl)findViewObject("ClnChMessageTypeVO");
  }

  /**
   * Container's getter for ClnChSearchPropertiesVO.
   * @return ClnChSearchPropertiesVO
   */
  public ClnChSearchPropertiesVOImpl getClnChSearchPropertiesVO()
  {
    return (ClnChSearchPropertiesVOImpl)findViewObject("ClnChSearchPropertiesVO");
  }

  /**
   * Container's getter for ClnChEditPropertiesVO.
   * @return ClnChEditPropertiesVO
   */
  public ClnChEditPropertiesVOImpl getClnChEditPropertiesVO()
  {
    return (ClnChEditPropertiesVOImpl)findViewObject("ClnChEditPropertiesVO");
  }

  /**
   * Container's getter for ClnChFuncValVO.
   * @return ClnChFuncValVO
   */
  public ClnChFuncValVOImpl getClnChFuncValVO()
  {
    return (ClnChFuncValVOImpl)findViewObject("ClnChFuncValVO");
  }

  /**
   * Container's getter for ClnCHCollaborationLookUP.
   * @return ClnCHCollaborationLookUP
   */
  public OAViewObjectImpl getClnCHCollaborationLookUP()
  {
    return (OAViewObjectImpl)findViewObject("ClnCHCollaborationLookUP");
  }


  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester with the named local configuration.
    launchTester("oracle.apps.fnd.wf.cln.ch.properties.server", /* package name */
                 "ClnCHPropertiesAMLocal");/* Configuration Name */
  }
}
