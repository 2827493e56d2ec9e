package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module for defining notification codes: the main list, a validation query and
 * collaboration points, with explicit commit and rollback.
 */
public class NotificationCodesDefinitionAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: NotificationCodesDefinitionAMImpl.java 120.0 2005/10/06 20:47:33 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: NotificationCodesDefinitionAMImpl.java 120.0 2005/10/06 20:47:33 devuser noship $",
      "oracle.apps.fnd.wf.cln.np.server");

  /**This is the default constructor (do not remove)
   */
  public NotificationCodesDefinitionAMImpl()
  {
  }

  /**Container's getter for NotificationCodesVO
   */
  public NotificationCodesVOImpl getNotificationCodesVO()
  {
    return (NotificationCodesVOImpl)findViewObject("NotificationCodesVO");
  }


  /**
   * Procedure commit.
   */
  public void commitTransaction()
  {
    // Commits every pending change in this module's transaction, not only notification code rows.
    getDBTransaction().commit();
  }


  /**
   * Procedure rollback.
   */
  public void rollbackTransaction()
  {
    // Discards all uncommitted changes in the transaction, including rows added through
    // NotificationCodesVOImpl.insertRow.
    getDBTransaction().rollback();
  }


  /**
   * Sample main to test this class
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.np.server", /* package name */
                "NotificationCodesDefinitionAMLocal");
                /* Configuration Name */
  }


  /**
   * Container's getter for NotificationCodesVldVO
   */
  public NotificationCodesVldVOImpl getNotificationCodesVldVO()
  {
    return (NotificationCodesVldVOImpl) findViewObject("NotificationCodesVldVO");
  }



  /**Container's getter for CollaborationPointVO
   */
  public CollaborationPointVOImpl getCollaborationPointVO()
  {
    return (CollaborationPointVOImpl)findViewObject("CollaborationPointVO");
  }
}
