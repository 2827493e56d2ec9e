package oracle.apps.fnd.wf.builder.server;

import java.util.Dictionary;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.engine.WFEngineAPI;
import oracle.apps.fnd.wf.monitor.server.Attribute;
import oracle.apps.fnd.wf.monitor.server.WorkflowItemActivity;
import oracle.apps.fnd.wf.utilities.server.WFServerUtils;

/**
 * Application Module for Run Page.
 * This AM will also be used for test processes.
 */
public class RunWorkflowAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID="$Header: RunWorkflowAMImpl.java 120.0.12020000.2 2019/03/29 10:07:08 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.server");

  /**
   * This is the default constructor (do not remove)
   */
  public RunWorkflowAMImpl()
  {
  }


  /**
   *
   * Create and start a process instance.
   *
   * @param itemType identifies process item type
   * @param itemTypeName name of item type
   * @param itemKey identifies new process instance
   * @param process identifies process
   * @param userKey user friendly string to identify process
   * @param owner  the user name of new owner
   */
  public void runWorkflow(String itemType, String itemTypeName, String itemKey,
                          String process, String userKey, String owner,
                          Dictionary attrValues)
  {
    // Steps run in order: create, user key, owner, attributes, then start. Attribute values are
    // set before startProcess so the running process sees them. A failing step throws OAException
    // and skips the remaining steps.
    int errId;
    WFContext ctx = WFServerUtils.getWFContext((OADBTransactionImpl)getOADBTransaction(),false);

    boolean ok = WFEngineAPI.createProcess(ctx, itemType, itemKey,
                                           process);
    if (!ok)
    {
      String error = WFServerUtils.getWFError(ctx);
      errId = WFServerUtils.getWFErrorId("WFENG_ITEM_UNIQUE", getOADBTransaction());
      MessageToken[] tokens = {new MessageToken("ITEM_TYPE", itemTypeName),
                               new MessageToken("ITEM_KEY", itemKey)};

      // The duplicate-key message is chosen only when the engine error text contains the
      // WFENG_ITEM_UNIQUE id followed by a colon. Any other failure shows the raw engine error.
      if ( error.indexOf(errId + ":") != -1 ) // we found WFENG_ITEM_UNIQUE in error text
        throw new OAException("FND", "WF_RUN_DUPLICATE_ITEM_KEY", tokens);
      else
        throw new OAException(error);
    }

    // A null or empty user key skips this step and leaves the item's user key unset.
    if ((userKey != null) && ("".equals(userKey) == false))
    {
      ok = WFEngineAPI.setItemUserKey(ctx, itemType, itemKey,
                                      userKey);
      if (!ok)
      {
        String error = WFServerUtils.getWFError(ctx);
        throw new OAException(error);
      }
    }

    // A null or empty owner skips this step.
    if ((owner != null) && ("".equals(owner) == false))
    {
      ok = WFEngineAPI.setItemOwner(ctx, itemType, itemKey, owner);
      if (!ok)
      {
        String error = WFServerUtils.getWFError(ctx);
        throw new OAException(error);
      }
    }

    // A null dictionary sets no attributes; the process starts with its defaults.
    if (attrValues != null)
      WorkflowItemActivity.setItemAttributeValues(itemType, itemKey,
                                                  attrValues, ctx);

    ok = WFEngineAPI.startProcess(ctx, itemType, itemKey);
    if (!ok)
    {
      String error = WFServerUtils.getWFError(ctx);
      throw new OAException(error);
    }
  }


  /*
  * Is the supplied role a workflow administrator?
  *
  * @param role internal name of role
  * @return 'Y' if role is a worklfow administrator else 'N'
  */
  public String isWorkflowAdminRole(String role) {
    return Role.isWorkflowAdminRole(role, getOADBTransaction());
  }

   /**
    * Service method to find string for SYSTEM role
    * @param value Name or Guid or Orig System and Id
    * @param lang Language
    * return string
    */
  public String roleForDisplayName(String value, String lang)
  {
    // The value may be a name, a GUID, or an originating system and id, looked up in the given
    // language.
    return Role.roleForDisplayName(value, lang, getOADBTransaction());
  }
  
 /** 
  * Service method get display string for a Number attribute using format 
  * mask from messages
  * @param attrInternalName internal name of attribute
  * @param numberValue attribute's number value
  * @return String display string for supplied number
  */ 
 public String getNumberDisplayValue(String attrInternalName,
                                      oracle.jbo.domain.Number numberValue)
 {
   return Attribute.getNumberDisplayValue(attrInternalName, numberValue, getOADBTransaction());
 }

 /** 
  * Service method get display string for a Date attribute using format
  * mask from messages
  * @param attrInternalName internal name of attribute
  * @param dateValue attribute's date value
  * @return String display string for supplied date
  */
 public String getDateDisplayValue(String attrInternalName,
                                    oracle.jbo.domain.Date dateValue)
 {
     return Attribute.getDateDisplayValue(attrInternalName, dateValue, getOADBTransaction());
 }
 
 /**
     * Service method called from end-user access to get attribute display value in
 * client time zone for date and date time attribute types
 * @param dateValue Date attribute value to use to get display value
 * @param dateTz Timezone for date value as stored in database
 * @param clientTz Client timezone
 * @param format Java simple date format pattern
 * @param isFormat true if format string not date style
 */
 public String getDateDisplayValue(oracle.jbo.domain.Date dateValue,
                                       String dateTz,
                                       String clientTz,
                                       String format,
                                       Boolean isFormat)
 {
   // This overload delegates to the webui Attribute class, not the server Attribute used above. It
   // converts from dateTz to clientTz before formatting.
   return oracle.apps.fnd.wf.builder.webui.Attribute.getClientTZDateDisplayValue(dateValue,
                                               dateTz,
                                              clientTz,
                                                 format,
                                                 isFormat,
                                               getOADBTransaction());

 }
  /**
   * Use the main method to instantiate the AM, open the default
   * connection and start the debugging and testing session.
   * @param args not used
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.builder.server","RunWorkflowAMLocal");
  }




  /**
   * Container's getter for RunnableProcessesVO
   */
  public RunnableProcessesVOImpl getRunnableProcessesVO()
  {
    // The name must match the view object instance name declared for this application module.
    return (RunnableProcessesVOImpl)findViewObject("RunnableProcessesVO");
  }

  /**
   * Container's getter for RunItemAttributesVO
   */
  public RunItemAttributesVOImpl getRunItemAttributesVO()
  {
    return (RunItemAttributesVOImpl)findViewObject("RunItemAttributesVO");
  }

  /**
   * Container's getter for EventTestVO
   */
  public EventTestVOImpl getEventTestVO()
  {
    return (EventTestVOImpl)findViewObject("EventTestVO");
  }
}
