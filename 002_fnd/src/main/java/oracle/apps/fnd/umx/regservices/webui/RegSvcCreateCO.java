/*
 * Drives the page where a registration service definition is created, updated or duplicated.
 * processRequest reads pageMode, RegSvcCode and role values from the transaction, where
 * RegSvcPageFlowCO stores them. Based on the mode, it either creates a fresh row, queries an
 * existing one and locks its key fields, or duplicates one, and then loads the service type
 * lookups. processFormRequest reacts to the service type change and role LOV events. In create and
 * duplicate modes it writes the code, type, access role and role display name back into the
 * transaction. In every mode it writes the display name, so the later eligibility step
 * (RegSvcEligibilityCO) can read these values.
 */
package oracle.apps.fnd.umx.regservices.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.domain.Date;

/**
 * Controller for Register Features Service Definition Page.
 * <p>
 */
public class RegSvcCreateCO extends OAControllerImpl {
  public static final String RCS_ID=
    "$Header: RegSvcCreateCO.java 120.1 2005/12/29 11:33:55 devuser1 noship $";

  /**
   * Evaluated once when the class initializes, which records the header string with VersionInfo;
   * nothing in this class reads the boolean.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Picks one branch by mode. In "CR" with no stored code it creates a new row. In "UP" with a
   * code it queries that row and makes the code, role and type fields read-only. In "DUP" it
   * duplicates. For example, after a "CR" submit stores "MY_SVC" in RegSvcCode, a re-render in
   * "CR" skips creation, so the row being entered is kept.
   */
  public void processRequest(OAPageContext pageContext,
                             OAWebBean          webBean) {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics("fnd.umx.RegSvcCreateCO.processrequest.begin","",OAFwkConstants.PROCEDURE);
    super.processRequest(pageContext, webBean);

    /*---------------------------------------------------------
    | Obtain application module, pageMode and RegSvcCode
    |--------------------------------------------------------*/
    OAApplicationModule am    = pageContext.getApplicationModule(webBean);
    // These transaction values outlive a single request, so they carry the mode and key between
    // this page and the other steps of the flow.
    String              pgMode  = (String) pageContext.getTransactionValue("pageMode");
    String            RegSvcCode  = (String) pageContext.getTransactionValue("RegSvcCode");
    String       roleDisplayName  = (String) pageContext.getTransactionValue("roleDisplayName");
    String       roleOrigSystem   = (String) pageContext.getTransactionValue("roleOrigSystem");

    /*---------------------------------------------------------
    | Obtain references to the UI elements
    |--------------------------------------------------------*/
    OAMessageTextInputBean regSvcCode =
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("RegSvcCode");

    OAMessageChoiceBean regServiceType = (OAMessageChoiceBean)
      webBean.findIndexedChildRecursive("RegServiceType");

    OAMessageLovInputBean wfRolesLov = (OAMessageLovInputBean)
      webBean.findIndexedChildRecursive("WfRolesLov");


    if (("CR".equals(pgMode))   && (RegSvcCode == null)) {
      // Rolling back first discards any pending changes left in the transaction before
      // createRegService adds the new row.
      am.getTransaction().rollback();
      am.invokeMethod("createRegService");
      // The start date defaults to the database's current date taken from the root module's
      // transaction, not to the application server's clock.
      Date currentDBDate = pageContext.getRootApplicationModule().getOADBTransaction().getCurrentDBDate();
      OAMessageDateFieldBean startDate = (OAMessageDateFieldBean)
       webBean.findIndexedChildRecursive("StartDate");

      startDate.setValue(pageContext, currentDBDate.dateValue());
    }

    if ((RegSvcCode != null)   && ("UP".equals(pgMode))) {
       // queryRegService receives the stored code as its only argument.
       am.invokeMethod("queryRegService", new Serializable[]{RegSvcCode});

       /*---------------------------------------------------------
       | Make RegSvcCode field read only in update case
       *------------------------------------------------------*/
       regSvcCode.setReadOnly(true);
       // OraDataText styles the locked field like display text instead of an editable input.
       regSvcCode.setCSSClass("OraDataText");

       /*---------------------------------------------------------
       | Show the role display name and origin system read only
       *------------------------------------------------------*/
       if (null != roleDisplayName) {
         wfRolesLov.setValue(pageContext,roleDisplayName);
         // Re-storing the value keeps it in the transaction for the next step even though it was
         // read from there.
         pageContext.putTransactionValue("roleDisplayName",roleDisplayName);
        }
       // The prompt becomes the origin system unless the stored text is the literal "NULL"; a Java
       // null also passes this test and is handed to setPrompt.
       if (!"NULL".equals(roleOrigSystem)) {
         wfRolesLov.setPrompt(roleOrigSystem);
       }
       wfRolesLov.setReadOnly(true);
       wfRolesLov.setCSSClass("OraDataText");

       /*---------------------------------------------------------
       | Make RegServiceType field read only in update case
       *------------------------------------------------------*/
       regServiceType.setReadOnly(true);
       regServiceType.setCSSClass("OraDataText");

       /*----------------------------------------------------------------------------
       | Change page Title
       *--------------------------------------------------------------------------*/
       String oaTitle = pageContext.getMessage("FND", "UMX_RGSVC_UP_PGTITLE1",null);
       OAPageLayoutBean pl = pageContext.getPageLayoutBean();
       pl.setTitle(oaTitle);

       // The queried type is stored so the eligibility step can choose its permission set from it,
       // since the read-only field is not edited here.
       pageContext.putTransactionValue("regServiceType",(String)regServiceType.getValue(pageContext));
   } else if (("DUP".equals(pgMode))) {
       // This branch does not check RegSvcCode, so duplicateRegService receives whatever code the
       // transaction holds, including null.
       am.invokeMethod("duplicateRegService", new Serializable[]{RegSvcCode});
       /*---------------------------------------------------------
       | Carry the role display name over to the duplicate
       *------------------------------------------------------*/
       pageContext.putTransactionValue("roleDisplayName",roleDisplayName);
       if (!"NULL".equals(roleOrigSystem)) {
         wfRolesLov.setPrompt(roleOrigSystem);
       }
       wfRolesLov.setValue(pageContext,roleDisplayName);
       String rcptSrcType =(String)regServiceType.getValue(pageContext);
       pageContext.putTransactionValue("regServiceType",rcptSrcType);
       // Running the type change handler with the duplicated type sets up the type-dependent parts
       // as if the user had picked that type.
       am.invokeMethod("handleRegTypeChangeEvent",new Serializable[]{rcptSrcType});
    }

    /*---------------------------------------------------------
    | Populate the registration service type lookups
    *------------------------------------------------------*/
    am.invokeMethod("getRegSvcTypeLookups", new Serializable[]{"UMX_REG_SERVICE_TYPE"});

    //Passing parameter to display the cancel button on the
    //main page.
    pageContext.putParameter("displayCancelBN","Y");

    OAMessageComponentLayoutBean conRn = (OAMessageComponentLayoutBean)
     webBean.findIndexedChildRecursive("ContainerRN");
    // Turning wrapping off keeps each prompt and field of ContainerRN on one line.
    conRn.setWrapEnabled(false);


    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics("fnd.umx.RegSvcCreateCO.processrequest.end","",OAFwkConstants.PROCEDURE);
 
  }

  /**
   * The type change event runs in any mode; the transaction updates run only in "CR" and "DUP", so
   * in "UP" the locked code, type and role keep the values set by processRequest.
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean          webBean) {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics("fnd.umx.RegSvcCreateCO.processformrequest.begin","",OAFwkConstants.PROCEDURE);
    super.processFormRequest(pageContext, webBean);
    String event = pageContext.getParameter("event");
    String regServiceType = pageContext.getParameter("RegServiceType");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    /*------------------------------------------------------------------------------
    | Handle the registration service type change event
    *-----------------------------------------------------------------------------*/
    if ("RegServiceTypeChange".equals(event)) {
      // The type comes from the submitted RegServiceType field, so the handler sees the value the
      // user just chose.
      am.invokeMethod("handleRegTypeChangeEvent",new Serializable[]{regServiceType});

    }

    if (("CR".equals(pageContext.getTransactionValue("pageMode"))) ||
          (("DUP").equals(pageContext.getTransactionValue("pageMode")))) {
      if ("goto".equals(pageContext.getParameter("event"))) {
        // A "goto" event validates the current row before the flow moves on.
        am.invokeMethod("validateRow");
      }

      /*---------------------------------------------------------
       | Five parameters from the lov are required for defaulting
       *------------------------------------------------------*/
      if ((pageContext.isLovEvent()) && ("WfRolesLov".equals(pageContext.getLovInputSourceId()))) {
           String roleName     = pageContext.getParameter("WfRoleNameRegCode");
           String displayName  = pageContext.getParameter("WfRoleDisplayName");
           String description  = pageContext.getParameter("WfRoleDescription");
           String appName      = pageContext.getParameter("WfRoleAppName");
           String appID        = pageContext.getParameter("WfRoleAppID");
           // The five values returned by the LOV are passed in this order to defaultRegSvcCode.
           am.invokeMethod("defaultRegSvcCode", new Serializable[] {roleName, displayName, description, appName, appID});
      }


      String RegSvcCode   = pageContext.getParameter("RegSvcCode");
      if (null != RegSvcCode) {
        // The code is stored in upper case, for example "my_svc" becomes "MY_SVC"; the null check
        // skips this when the field was not submitted.
        pageContext.putTransactionValue("RegSvcCode",RegSvcCode.toUpperCase());
      }
      pageContext.putTransactionValue("regServiceType",regServiceType);
      // The role name stored as accessRole is read by the eligibility step for
      // initializeLeadingList and queryAvailableRoles.
      pageContext.putTransactionValue("accessRole",pageContext.getParameter("WfRoleName"));
      pageContext.putTransactionValue("roleDisplayName",pageContext.getParameter("WfRolesLov"));
    }

    // Stored in every mode; the eligibility step uses it as the REG_SERVICE message token for
    // ADMIN_CREATION services.
    pageContext.putTransactionValue("RegSvcDispName",pageContext.getParameter("DisplayName"));

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics("fnd.umx.RegSvcCreateCO.processformrequest.end",""
                                   ,OAFwkConstants.PROCEDURE);
 
  }
}
