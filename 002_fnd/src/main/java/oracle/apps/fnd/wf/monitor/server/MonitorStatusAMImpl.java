package oracle.apps.fnd.wf.monitor.server;

import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.builder.server.ItemTypeDefinitionVOImpl;
import oracle.apps.fnd.wf.builder.server.MessageDetailsVOImpl;
import oracle.apps.fnd.wf.builder.server.WorkflowAttributeNamesVOImpl;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.utilities.server.WFServerUtils;
import oracle.apps.fnd.wf.utilities.server.WorkflowLookupsVOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.ViewLinkImpl;

/**
 * Application module behind the workflow monitor pages. The control methods hand off to
 * WorkflowItemActivity with a context built from this module's transaction. The lookup methods
 * hand off to Role, Attribute or WFServerUtils with that same transaction.
 */
public class MonitorStatusAMImpl extends OAApplicationModuleImpl
  implements WFConstants
{

  // Declaring the Constants for file version and ID.

  public final static String RCS_ID =
    "$Header: MonitorStatusAMImpl.java 120.5.12020000.2 2019/03/29 10:09:49 devuser ship $";

  /**
   * Evaluated once when the class is loaded, so RCS_ID is recorded without any instance being
   * created.
   */
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");


  /**
   * This is the default constructor (do not remove)
   */
  public MonitorStatusAMImpl()
  {
  }

   //****************** Monitor Controls ******************************

   public void abort( String itemType, String itemKey,
                      String processActivityId,
                      String userComment, String ownerRole)
   {
      // The cast requires the module's transaction to be an OADBTransactionImpl; any other type
      // throws ClassCastException before the workflow call runs. Every control here builds the
      // context the same way with the flag false, so keep them in step when changing one.
      WorkflowItemActivity.abortProcess( itemType, itemKey,
                                         processActivityId, userComment,
                                         ownerRole, WFServerUtils.
                                         getWFContext((OADBTransactionImpl)
                                                      getOADBTransaction(),
                                                      false));
   }

   /**
    * Boxed Boolean parameters, unlike the other controls; callers must pass non-null values for
    * both.
    */
   public void abort( String itemType, String itemKey,
                      String processActivityId,
                      String userComment, String ownerRole,
                      Boolean openNtfs,
                      Boolean enqueueToErrProc)
   {
      WorkflowItemActivity.abortProcess( itemType, itemKey,
                                         processActivityId, userComment,
                                         ownerRole, WFServerUtils.
                                         getWFContext((OADBTransactionImpl)
                                                      getOADBTransaction(),
                                                      false),
                                         openNtfs.booleanValue(),
                                         enqueueToErrProc.booleanValue());
   }

   public void suspend( String itemType, String itemKey,
                        String processActivityId,
                        String userComment)
   {
      WorkflowItemActivity.suspendProcess( itemType, itemKey,
                                           processActivityId, userComment,
                                           WFServerUtils.
                                           getWFContext((OADBTransactionImpl)
                                                        getOADBTransaction(),
                                                        false));
   }

   public void resume( String itemType, String itemKey,
                       String processActivityId,
                       String userComment)
   {
      WorkflowItemActivity.resumeProcess( itemType, itemKey,
                                          processActivityId, userComment,
                                          WFServerUtils.
                                          getWFContext((OADBTransactionImpl)
                                                       getOADBTransaction(),
                                                       false));
   }

   public void rewind( String itemType, String itemKey,
                       String processActivityId,
                       String userComment)
   {
      WorkflowItemActivity.rewind( itemType, itemKey,
                                   processActivityId, userComment,
                                   WFServerUtils.
                                   getWFContext((OADBTransactionImpl)
                                                getOADBTransaction(),
                                                false));
   }

   public void retryActivity( String itemType, String itemKey,
                              String processActivityId,
                              String userComment)
   {
      WorkflowItemActivity.retryActivity( itemType, itemKey,
                                          processActivityId, userComment,
                                          WFServerUtils.
                                          getWFContext((OADBTransactionImpl)
                                                       getOADBTransaction(),
                                                       false));
   }

   public void skipActivity( String itemType, String itemKey,
                             String processActivityId,
                             String userComment, String aResultCode )
   throws OAException
   {
      // The only control that declares OAException; aResultCode is passed unchanged to
      // skipActivity.
      WorkflowItemActivity.skipActivity( itemType, itemKey,
                                         processActivityId, userComment,
                                         aResultCode, WFServerUtils.
                                         getWFContext((OADBTransactionImpl)
                                                      getOADBTransaction(),
                                                      false));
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

      // Arguments are forwarded in the same order; origSystem, newAssignee and assigneeType are
      // not checked here.
      WorkflowItemActivity.assignActivity( itemType, itemKey,
                                           processActivityId, userComment,
                                           origSystem, newAssignee,
                                           assigneeType, WFServerUtils.
                                           getWFContext((OADBTransactionImpl)
                                                        getOADBTransaction(),
                                                        false));
   }


   /**
   * Sets the values of item attributes of a workflow item
   * @param aItemType the internal name of the workflow item type
   * @param aItemKey the key to identify the workflow item
   * @param attributeValues the attribute values to set
   */
   public void setItemAttributeValues (String aItemType, String aItemKey,
                                       Dictionary attributeValues)
   {
      // The dictionary is forwarded as given; this method does not check its keys or values.
      WorkflowItemActivity.setItemAttributeValues( aItemType, aItemKey,
                                                   attributeValues, WFServerUtils.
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
      // Returns a String rather than a boolean; callers must compare the text Role gives back.
      return Role.isMonitorAdminRole(roleName, getOADBTransaction());
  }

  /**
   * Gets Exception id for a specified Exception name
   * @param errorName name of the error
   * @return the error id for a names exception
   */
  public int getWFErrorId (String errorName)
  {
    return WFServerUtils.getWFErrorId(errorName, getOADBTransaction());
  }

   /**
    * Gets the role display name for a role
    * @param roleName the internal name of the role
    * @return the role display name for the specified internal role name
    */
   public String getRoleDisplayName(String roleName)
   {
      return Role.getRoleDisplayName(roleName, getOADBTransaction());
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
     // Fully qualified because the unqualified Attribute used by the two-argument overloads is a
     // different class in this package. This overload goes to the builder.webui version, which
     // also takes the user name, column, path and value-attribute flag.
     return oracle.apps.fnd.wf.builder.webui.Attribute.getClientTZDateDisplayValue(date, userName, column, path, isValueAttribute, getOADBTransaction());
   }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester on the MonitorStatusAMLocal configuration of this
    // package.
    launchTester("oracle.apps.fnd.wf.monitor.server", "MonitorStatusAMLocal");
  }


  //****************** View Objects ******************************

   public OAViewObjectImpl getWorkflowStatusVO()
   {
	  // Each getter looks up a view object instance by its registered name in this module, so
	  // renaming the instance breaks the lookup. The cast throws ClassCastException if the
	  // instance is of another class. Getters typed OAViewObjectImpl accept any framework view
	  // object class.
	  return (OAViewObjectImpl)findViewObject(
		 "WorkflowStatusVO");
   }

   public OAViewObjectImpl getActivityStatusesVO()
   {
	  return (OAViewObjectImpl)findViewObject(
		 "ActivityStatusesVO");
   }

   public OAViewObjectImpl getNotificationRecipientsVO()
   {
	  return (OAViewObjectImpl)findViewObject(
		 "NotificationRecipientsVO");
   }

   public ClosedRespondNotifsVOImpl getClosedRespondNotifsVO()
   {
	  return (ClosedRespondNotifsVOImpl)findViewObject(
		 "ClosedRespondNotifsVO");
   }

   public AllActivitiesVOImpl getAllActivitiesVO()
   {
	  return (AllActivitiesVOImpl)findViewObject(
		 "AllActivitiesVO");
   }

   public WorkflowActivitiesVOImpl getWorkflowActivitiesVO()
   {
	  return (WorkflowActivitiesVOImpl)findViewObject(
		 "WorkflowActivitiesVO");
   }

   public MonitorWorkflowsVOImpl getMonitorWorkflowsVO()
   {
	  return (MonitorWorkflowsVOImpl)findViewObject(
		 "MonitorWorkflowsVO");
   }

   public ActivityDetailsVOImpl getActivityDetailsVO()
   {
	  return (ActivityDetailsVOImpl)findViewObject(
		 "ActivityDetailsVO");
   }

   public ProcessActivitiesVOImpl getProcessActivitiesVO()
   {
	  return (ProcessActivitiesVOImpl)findViewObject(
		 "ProcessActivitiesVO");
   }

   public ActivityResultsVOImpl getActivityResultsVO()
   {
	  return (ActivityResultsVOImpl)findViewObject(
		 "ActivityResultsVO");
   }

   public ActivityResultsTimeoutVOImpl getActivityResultsTimeoutVO()
   {
	  return (ActivityResultsTimeoutVOImpl)findViewObject(
		 "ActivityResultsTimeoutVO");
   }

   public ChildWorkflowsVOImpl getChildWorkflowsVO()
   {
	  return (ChildWorkflowsVOImpl)findViewObject(
		 "ChildWorkflowsVO");
   }

   public WorkflowAttributesVOImpl getWorkflowAttributesVO()
   {
	  return (WorkflowAttributesVOImpl)findViewObject(
		 "WorkflowAttributesVO");
   }

   public WorkflowAttributeNamesVOImpl getWorkflowAttributeNamesVO()
   {
	  return (WorkflowAttributeNamesVOImpl)findViewObject(
		 "WorkflowAttributeNamesVO");
   }

   public SuspendedActivitiesVOImpl getSuspendedActivitiesVO()
   {
	  return (SuspendedActivitiesVOImpl)findViewObject(
		 "SuspendedActivitiesVO");
   }

   public StartedActivitiesVOImpl getStartedActivitiesVO()
   {
	  return (StartedActivitiesVOImpl)findViewObject(
		 "StartedActivitiesVO");
   }

   public EventMessageAttributesVOImpl getEventMessageAttributesVO()
   {
	  return (EventMessageAttributesVOImpl)findViewObject(
		 "EventMessageAttributesVO");
   }

   public ActivityErrorsVOImpl getActivityErrorsVO()
   {
	  return (ActivityErrorsVOImpl)findViewObject(
		 "ActivityErrorsVO");
   }

   public ActivityDetailsFullVOImpl getActivityDetailsFullVO()
   {
	  return (ActivityDetailsFullVOImpl)findViewObject(
		 "ActivityDetailsFullVO");
   }


   public WorkflowLookupsVOImpl getWorkflowLookupsVO()
   {
	  return (WorkflowLookupsVOImpl)findViewObject(
		 "WorkflowLookupsVO");
   }

   public OAViewObjectImpl getWorkflowItemTypesListVO()
   {
	  return (OAViewObjectImpl)findViewObject(
		 "WorkflowItemTypesListVO");
   }

   public OAViewObjectImpl getWorkflowOwnerRolesVO()
   {
	  return (OAViewObjectImpl)findViewObject(
		 "WorkflowOwnerRolesVO");
   }

   public OAViewObjectImpl getWorkflowStartedVO()
   {
	  return (OAViewObjectImpl)findViewObject(
		 "WorkflowStartedVO");
   }

   public ItemTypeDefinitionVOImpl getItemTypeDefinitionVO()
   {
	  return (ItemTypeDefinitionVOImpl)findViewObject(
		 "ItemTypeDefinitionVO");
   }

   public oracle.apps.fnd.wf.monitor.server.NotificationDetailsVOImpl getNotificationDetailsVO()
   {
	  return (oracle.apps.fnd.wf.monitor.server.NotificationDetailsVOImpl)findViewObject(
		 "NotificationDetailsVO");
   }

   public MsgRespAttributesVOImpl getMsgRespAttributesVO()
   {
	  return (MsgRespAttributesVOImpl)findViewObject(
         "MsgRespAttributesVO");
   }

   public ActivityDetailsFullHVOImpl getActivityDetailsFullHVO()
   {
	  return (ActivityDetailsFullHVOImpl)findViewObject(
         "ActivityDetailsFullHVO");
   }

   public MessageDetailsVOImpl getMessageDetailsVO()
   {
	  return (MessageDetailsVOImpl)findViewObject(
		 "MessageDetailsVO");
   }

   /**
    * Cast here to ReassignTypeVOImpl, whereas MonitorStatusSSAMImpl fetches the same instance name
    * typed only as OAViewObjectImpl.
    */
   public oracle.apps.fnd.wf.monitor.server.ReassignTypeVOImpl getReassignTypeVO()
   {
	  return (oracle.apps.fnd.wf.monitor.server.ReassignTypeVOImpl)findViewObject(
		 "ReassignTypeVO");
   }

   public SignerDetailsVOImpl getSignerDetailsVO()
   {
	  return (SignerDetailsVOImpl)findViewObject(
		 "SignerDetailsVO");
   }

   public NotificationsListVOImpl getNotificationsListVO()
   {
	  return (NotificationsListVOImpl)findViewObject(
     "NotificationsListVO");
   }

   public SuperUserMonitorWorkflowsVOImpl getSuperUserMonitorWorkflowsVO()
   {
	  return (SuperUserMonitorWorkflowsVOImpl)findViewObject(
		 "SuperUserMonitorWorkflowsVO");
   }

   public ProcessHierarchyVOImpl getProcessHierarchyVO()
   {
	  return (ProcessHierarchyVOImpl)findViewObject(
         "ProcessHierarchyVO");
   }

 /**
  * A second instance of ProcessHierarchyVOImpl under its own name, so its rows and current row
  * stay apart from ProcessHierarchyVO.
  */
 public ProcessHierarchyVOImpl getProcessHierarchyVO1()
   {
	  return (ProcessHierarchyVOImpl)findViewObject(
         "ProcessHierarchyVO1");
   }

 /**
  * Found with findViewLink, not findViewObject. The name must match the link declared for this
  * module, and the result is cast only to the base ViewLinkImpl.
  */
 public ViewLinkImpl getProcessHierarchyVL1()
   {
	  return (ViewLinkImpl)findViewLink(
         "ProcessHierarchyVL1");
   }

 /**
  * Another instance of MonitorWorkflowsVOImpl, separate from MonitorWorkflowsVO; the two share a
  * class but keep their own rows.
  */
 public MonitorWorkflowsVOImpl getWorkflowsProcessVO()
   {
	  return (MonitorWorkflowsVOImpl)findViewObject(
         "WorkflowsProcessVO");
   }


}
