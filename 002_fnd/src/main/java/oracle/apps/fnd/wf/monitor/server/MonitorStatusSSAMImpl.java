package oracle.apps.fnd.wf.monitor.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.utilities.server.WFServerUtils;
import oracle.jbo.domain.Date;

/**
 * Reduced counterpart of MonitorStatusAMImpl with only the abort and reassign controls, and it
 * does not implement WFConstants. Methods shared with that class delegate identically, so a change
 * to one should be checked against the other.
 */
public class MonitorStatusSSAMImpl extends OAApplicationModuleImpl
{

  // Declaring the Constants for file version and ID.

  public final static String RCS_ID =
    "$Header: MonitorStatusSSAMImpl.java 120.3.12020000.2 2019/03/29 10:11:57 devuser ship $";

  /**
   * Evaluated once at class load, recording RCS_ID without an instance.
   */
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");


  /**
   * This is the default constructor (do not remove)
   */
  public MonitorStatusSSAMImpl()
  {
  }

    //****************** Monitor Controls ******************************

   public void abort( String itemType, String itemKey,
                      String processActivityId,
                      String userComment, String ownerRole)
   {
      // The cast requires an OADBTransactionImpl, or ClassCastException is thrown before the
      // workflow call. Every control here uses the same false flag.
      WorkflowItemActivity.abortProcess( itemType, itemKey,
                                         processActivityId, userComment,
                                         ownerRole, WFServerUtils.
                                         getWFContext((OADBTransactionImpl)
                                                      getOADBTransaction(),
                                                      false));
   }

   public void abort( String itemType, String itemKey,
                      String processActivityId,
                      String userComment, String ownerRole,
                      Boolean openNtfs,
                      Boolean enqueueToErrProc)
   {
      // Both Booleans are unboxed after the context is built. A null throws NullPointerException
      // before abortProcess runs.
      WorkflowItemActivity.abortProcess( itemType, itemKey,
                                         processActivityId, userComment,
                                         ownerRole, WFServerUtils.
                                         getWFContext((OADBTransactionImpl)
                                                      getOADBTransaction(),
                                                      false),
                                         openNtfs.booleanValue(),
                                         enqueueToErrProc.booleanValue());
   }

   /**
    * Reassigns an activity from performer to someone else
    * @param itemType the internal name of the workflow item type
    * @param itemKey the key to identify the workflow item
    * @param processActivityId the id of the process activity
    * @param userComment the comment to be added to the history
    * @param origSystem the orgin system for the performer.
    * @param newAssignee the origin system name of the new assignee
    *        to assign the activity
    * @param assigneeType what is the new assignee - either role or user
    */
   public void reassignActivity( String itemType, String itemKey,
                                 String processActivityId, String
                                 userComment, String origSystem,
                                 String newAssignee, String assigneeType)
   {

      WorkflowItemActivity.assignActivity( itemType, itemKey,
                                           processActivityId, userComment,
                                           origSystem, newAssignee,
                                           assigneeType, WFServerUtils.
                                           getWFContext((OADBTransactionImpl)
                                                        getOADBTransaction(),
                                                        false));
   }

  //****************** Directory Service ******************************

  /**
   * Gets the role name for a role display anme
   * @param theDisplayName the display name of the role
   * @param theOrigSystem the origin system of the role
   * @return the internal name of the role
   */
  public String roleForDisplayName (String theDisplayName, String theOrigSystem)
  {
    return Role.roleForDisplayName(theDisplayName, theOrigSystem, getOADBTransaction());
  }

  /**
 * Gets the origin system info for a role
 * @param roleName the internal name of the role
 * @return Vector with the origin system info of the role
 */
   public Vector getOrigSysInfo (String roleName)
   {
      return Role.getOrigSysInfo(roleName, getOADBTransaction());
   }

  /**
   * Tells whether the role is the monitor admin role or not
   * @param roleName the internal name of the role
   * @return String telling whether the role is the monitor admin role
   */
  public String isMonitorAdminRole(String roleName)
  {
      // Returns a String, not a boolean; callers compare the text Role gives back.
      return Role.isMonitorAdminRole(roleName, getOADBTransaction());
  }

  //****************** Exceptions ******************************

  /**
   * Gets Exception id for a specified Exception name
   * @param errorName name of the error
   * @return the error id for a names exception
   */
  public int getWFErrorId (String errorName)
  {
    return WFServerUtils.getWFErrorId(errorName, getOADBTransaction());
  }

  //****************** Attributes ******************************

   /**
   * Get role display name
   * @return String display name of role
   */
   public String getRoleDisplayName(String roleName)
   {
      return Role.getRoleDisplayName (roleName, getOADBTransaction());
   }

  /**
 *
 * @param attName name of the attribute
 * @param value the value of the attribute to display
 * @return the display value of the attribute
 */
  public String getNumberDisplayValue (String attName, oracle.jbo.domain.Number value)
  {
    return Attribute.getNumberDisplayValue (attName, value, getOADBTransaction());
  }

 /**
 *
 * @param attName name of the attribute
 * @param value the value of the attribute to display
 * @return the display value of the attribute
 */
  public String getDateDisplayValue (String attName, Date value)
  {
    return Attribute.getDateDisplayValue (attName, value, getOADBTransaction());
  }

   public String getDateDisplayValue(Date date, String userName, String column,
                                     String path, Boolean isValueAttribute)
   {
     // Fully qualified because the unqualified Attribute used above is a different class in this
     // package. This overload reaches the builder.webui version with the extra user, column, path
     // and flag arguments.
     return oracle.apps.fnd.wf.builder.webui.Attribute.getClientTZDateDisplayValue(date, userName, column, path, isValueAttribute, getOADBTransaction());
   }


   /**
    * Sample main for debugging Business Components code using the tester.
    */
   public static void main(String[] args)
   {
      // Starts the Business Components tester on the MonitorStatusSSAMLocal configuration.
      launchTester("oracle.apps.fnd.wf.monitor.server", "MonitorStatusSSAMLocal");
   }

  //****************** View Objects ******************************

   public oracle.apps.fnd.wf.monitor.server.SSMonitorStatusVOImpl getSSMonitorStatusVO()
   {
	  // Each getter finds an instance by its registered name in this module. A renamed instance
	  // breaks the lookup, and a class other than the cast type throws ClassCastException.
	  return (oracle.apps.fnd.wf.monitor.server.SSMonitorStatusVOImpl)findViewObject(
		 "SSMonitorStatusVO");
   }

   public oracle.apps.fnd.wf.monitor.server.NtfActivitiesVOImpl getNtfActivitiesVO()
   {
	  return (oracle.apps.fnd.wf.monitor.server.NtfActivitiesVOImpl)findViewObject(
		 "NtfActivitiesVO");
   }

   public ClosedRespondNotifsVOImpl getClosedRespondNotifsVO()
   {
	  return (ClosedRespondNotifsVOImpl)findViewObject(
		 "ClosedRespondNotifsVO");
   }

   public OAViewObjectImpl getWorkflowStatusVO()
   {
	  return (OAViewObjectImpl)findViewObject(
		 "WorkflowStatusVO");
   }
   public oracle.apps.fnd.wf.monitor.server.ActivityErrorsVOImpl getActivityErrorsVO()
   {
	  return (oracle.apps.fnd.wf.monitor.server.ActivityErrorsVOImpl)findViewObject(
		 "ActivityErrorsVO");
   }


   public oracle.apps.fnd.wf.monitor.server.ActivityDetailsVOImpl getActivityDetailsVO()
   {
	  return (oracle.apps.fnd.wf.monitor.server.ActivityDetailsVOImpl)findViewObject(
		 "ActivityDetailsVO");
   }

   public oracle.apps.fnd.wf.monitor.server.NotificationDetailsVOImpl getNotificationDetailsVO()
   {
	  return (oracle.apps.fnd.wf.monitor.server.NotificationDetailsVOImpl)findViewObject(
		 "NotificationDetailsVO");
   }

   public oracle.apps.fnd.wf.monitor.server.MsgRespAttributesVOImpl getMsgRespAttributesVO()
   {
	  return (oracle.apps.fnd.wf.monitor.server.MsgRespAttributesVOImpl)findViewObject(
		 "MsgRespAttributesVO");
   }
   
   /**
    * Cast only to OAViewObjectImpl, so any view object class is accepted for ReassignTypeVO, while
    * MonitorStatusAMImpl requires ReassignTypeVOImpl.
    */
   public OAViewObjectImpl getReassignTypeVO()
   {
	  return (OAViewObjectImpl)findViewObject(
		 "ReassignTypeVO");
   }
   
   public oracle.apps.fnd.wf.monitor.server.NotificationsListVOImpl getNotificationsListVO()
   {
	  return (oracle.apps.fnd.wf.monitor.server.NotificationsListVOImpl)findViewObject(
		 "NotificationsListVO");
   }
   
   public oracle.apps.fnd.wf.monitor.server.SignerDetailsVOImpl getSignerDetailsVO()
   {
	  return (oracle.apps.fnd.wf.monitor.server.SignerDetailsVOImpl)findViewObject(
		 "SignerDetailsVO");
   }
   

}
