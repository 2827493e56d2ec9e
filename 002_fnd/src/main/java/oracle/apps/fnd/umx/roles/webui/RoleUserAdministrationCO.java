/*
 * Runs the user-slice part of the create role page through application module methods. On render,
 * it queries the role's user slices, prepares the slice names, a permission set for
 * UMX_PERSON_OBJECT and popup attributes, and registers UserSliceVO with the save-model registry
 * when one exists. It also turns off pick-list caching on two choice lists. On submit, it adds a
 * slice, removes the slice named by UmxUserSliceGuid, clears the popup on CancelIS, or creates an
 * instance set from the popup fields when the event is CreateIS. getRoleName supplies the role
 * from the AccessRoleName request parameter in both phases, with 'lowercaserolename' when it is
 * absent.
 */
package oracle.apps.fnd.umx.roles.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.umx.util.SaveModelRegistry;

/**
 * This controller is used by the create role page.
 */public class RoleUserAdministrationCO extends OAControllerImpl
{
  /**
   * Prefix for diagnostic module names such as
   * "fnd.umx.RoleUserAdministrationCO.getRoleName.begin".
   */
  private final String  gClassName = "fnd.umx.RoleUserAdministrationCO";
  /**
   * Constant Strings for XTR Version information
   */
  public static final String RCS_ID = 
    "$Header: RoleUserAdministrationCO.java 120.2 2009/08/12 14:08:22 bkumar ship $";
  /**
   * recordClassVersion runs at class load and registers RCS_ID.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Procedure to handle processRequest call.
   * 
   * @param pageContext
   *          OAPageContext contain all information about page context
   * @param oawebbean
   *          OAWebBean is repository of different components
   */
  public void processRequest(OAPageContext pageContext, OAWebBean oawebbean)
  {
    // Only built when PROCEDURE logging is on; the end diagnostic reuses it.
    String methodName = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processRequest";
      pageContext.writeDiagnostics(methodName + ".begin",
          "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }

    super.processRequest(pageContext, oawebbean);

    // Every data step in this class goes through this module's named methods via invokeMethod.
    OAApplicationModule oaapplicationmodule = pageContext.getApplicationModule(
        oawebbean);

    // One array holds the role name and is passed to both queryUserSlice and
    // initializeUserSliceNames, so both work on the same role.
    String accessRoleName = getRoleName(pageContext);
    Serializable parameters[] = new Serializable[]
        {
          accessRoleName
        };

    // do a query on user slice view object.
    oaapplicationmodule.invokeMethod("queryUserSlice", parameters);
    // Runs after queryUserSlice, in that order, using the same single-argument array.
    oaapplicationmodule.invokeMethod("initializeUserSliceNames", parameters);

    // Initialize permission set
    oaapplicationmodule.invokeMethod("initializePermissionSet",
                                   new Serializable[]
                                   { "UMX_PERSON_OBJECT" });

    // Create the popup attributes
    oaapplicationmodule.invokeMethod("initPopup");

    // register the key.
    SaveModelRegistry saveModelRegistry = SaveModelRegistry.
                                            getSaveModelRegistry(pageContext);
    // The registry can be null, in which case UserSliceVO of UserOrgAdminAM is not registered.
    if (saveModelRegistry != null)
    {
      saveModelRegistry.registerVO("UserOrgAdminAM",
                                   "UserSliceVO");
    }

    // With caching off, the choice lists are rebuilt on each render instead of reusing an earlier
    // list, so they follow slice changes made on this page.
    OAMessageChoiceBean newUserSliceChoice =
      (OAMessageChoiceBean)oawebbean.findChildRecursive(
        "NewUserSliceChoice");
    // A missing bean is skipped.
    if (null != newUserSliceChoice)
      newUserSliceChoice.setPickListCacheEnabled(false);

    OAMessageChoiceBean userSlicePermissionChoice =
      (OAMessageChoiceBean)oawebbean.findChildRecursive(
        "UserSlicePermissions");
    if (null != userSlicePermissionChoice)
      userSlicePermissionChoice.setPickListCacheEnabled(false);

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName + ".end",
          "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in region.
   * 
   * @param pageContext
   *          OAPageContext contain all information about page context
   * @param oawebbean
   *          OAWebBean is repository of different components
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean oawebbean)
  {
    // methodName stays null when PROCEDURE logging is off.
    String methodName = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processFormRequest";
      pageContext.writeDiagnostics(methodName + ".begin",
          "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }

    // The framework handles the submission before the button and event checks below.
    super.processFormRequest(pageContext, oawebbean);

    OAApplicationModule oaapplicationmodule = pageContext.getApplicationModule(
        oawebbean);
    // The parameter is present only when the add button submitted the form; the new slice is tied
    // to the role from getRoleName.
    if (null != pageContext.getParameter("AddUserSliceButton"))
    {
      String accessRoleName = getRoleName(pageContext);
      oaapplicationmodule.invokeMethod("addUserSlice",
          new Serializable[]
          {
            accessRoleName
          });
    }

    // Only REMOVE_USER_SLICE is acted on, and any other value is ignored. UmxUserSliceGuid picks
    // the slice to remove.
    String userSliceEvent =
               pageContext.getParameter("UmxUserSliceEvent");

    if (null != userSliceEvent)
    {
      if ("REMOVE_USER_SLICE".equals(userSliceEvent))
        {
          oaapplicationmodule.invokeMethod("removeUserSlice",
                     new Serializable[]
                     {pageContext.getParameter("UmxUserSliceGuid")});
        }
    }

    // Compared without regard to case, so "createis" also triggers instance set creation.
    String event = pageContext.getParameter("event");

    // CancelIS resets the popup through clearPopup; it is checked on its own, apart from the event
    // value.
    if(pageContext.getParameter("CancelIS") != null)
    {
      oaapplicationmodule.invokeMethod("clearPopup");
    }

    if ("CreateIS".equalsIgnoreCase(event))
    {
      // Create an Instance Set
      CreateInstanceSet(pageContext, oawebbean);
    }


    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName + ".end",
          "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Procedure to handle to create the instance set based on the
   * user entered details.
   *
   */

    private void CreateInstanceSet(
                              OAPageContext pageContext,
                              OAWebBean webBean)
 {
               // All popup fields come straight from the request and may be null.
               String instanceSetName =
                  pageContext.getParameter("InstanceSetName");
               String instanceSetCode =
                  pageContext.getParameter("InstanceSetCode");
               String instanceSetDesc =
                  pageContext.getParameter("InstanceSetDescription");
               String  instanceSetWhereClause =
                  pageContext.getParameter("InstanceSetPredicate");
               String objectName = pageContext.getParameter("ObjectName");
               // Set true only when both name and code are non-null and non-blank after trimming;
               // description, predicate and object name are not checked.
               Boolean isInstanceSetCreate= false;
               OAApplicationModule oaapplicationmodule =
                      pageContext.getApplicationModule(webBean);

               if (instanceSetName != null &&
                  !instanceSetName.trim().equalsIgnoreCase("") &&
                  instanceSetCode != null &&
                  !instanceSetCode.trim().equalsIgnoreCase(""))
                  isInstanceSetCreate = true;

             // e.g. a name of "  " trims to "", so the UMX_INST_POPUP_NOTCREATED message is thrown
             // as an error and createInstanceSet is never invoked.
             if(!isInstanceSetCreate)
             {
               String instNotCreated =
                 pageContext.getMessage("FND",
                               "UMX_INST_POPUP_NOTCREATED",
                               null);
               throw new OAException(instNotCreated,
                                     OAException.ERROR);
             }

             // Arguments go in this order: name, code, description, where clause, object name.
             oaapplicationmodule.invokeMethod("createInstanceSet",
                                             new Serializable[]
                                             { instanceSetName,
                                               instanceSetCode,
                                               instanceSetDesc,
                                               instanceSetWhereClause,
                                               objectName
                                              });

  } // CreateInstanceSet

  /***
   * Private method to retrieve the role name from the request parameter.
   * 
   * @param pageContext
   *          OAPageContext contain all information about page context
   * @return the role name, or 'lowercaserolename' if none was passed
   */
  private String getRoleName(OAPageContext pageContext)
  {

    // Called from both processRequest and processFormRequest, so both phases resolve the role the
    // same way.
    String methodName = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getRoleName";
      pageContext.writeDiagnostics(methodName + ".begin",
          "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }

    String accessRoleName = pageContext.getParameter("AccessRoleName");

    // Only null is replaced; an empty string is returned as is.
    if (null == accessRoleName)
    {
      accessRoleName = "lowercaserolename";
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName + ".end",
          "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }

    // Returns the request value, or 'lowercaserolename' when the parameter was absent.
    return accessRoleName;

  } // getRoleName

} // RoleUserAdministrationCO End
