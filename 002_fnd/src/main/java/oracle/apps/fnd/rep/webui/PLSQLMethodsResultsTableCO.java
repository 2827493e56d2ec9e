/*
 * Drives the method table of an interface page, together with the grant actions on that table. On
 * render it queries GrantsTabVO for the interface id held in the session value InterfaceId. It
 * hides the SOAP operations table when SOA is not configured or the interface subtype is
 * JAVA_BEAN_SERVICES. It reveals the selection and grant columns only for a service-enabled,
 * inbound, PUBLIC-scope interface on which the user may grant methods. On submit it either
 * forwards to the details of one method, or packs the flagged grant rows into session values
 * WFMethodList and WFMethodNameList and forwards to the create-grant or revoke-grants page.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.AttributeSet;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.MethodsTableAMImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;
import oracle.jbo.domain.Number;

public class PLSQLMethodsResultsTableCO extends OAControllerImpl
{
    /**
     * The static boolean below is computed from this header, so the string is registered with
     * VersionInfo as soon as the class is initialized.
     */
    public static final String RCS_ID = "$Header: PLSQLMethodsResultsTableCO.java 120.0.12020000.6 2014/05/09 10:31:33 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Request parameter name that displayConfirmDialog reads to get the grant guid.
     */
    public static final String GRANT_GUID = "wfGuid";
    /**
     * Key under which displayConfirmDialog sends the guid back as a form parameter of the dialog.
     */
    static final String DELETE_GUID = "delGuid";
    /**
     * Item name given to the OK button of the confirmation dialog.
     */
    static final String REVOKE_ACCESS = "revokeAccess";

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        OAApplicationModule am =
            ((OAApplicationModule)pageContext.getApplicationModule(webBean));

        // The module attached to this region must be a MethodsTableAMImpl, or this cast throws
        // ClassCastException. Its transaction is used below for the subtype lookup and the inbound
        // check.
        MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl)am;

        OAViewObject grantsVO = (OAViewObject)pageContext.
                                getApplicationModule(webBean).
                                    findViewObject("GrantsTabVO");

        // Binding is positional, so parameter index 0 fills :1. The value is the session
        // InterfaceId that PlsqlTabCO stores as a string. If it is absent, the null bind makes
        // CLASS_ID = :1 match no rows.
        grantsVO.setWhereClause("CLASS_ID = :1");
        grantsVO.setWhereClauseParam(0, pageContext.getSessionValue("InterfaceId"));
        // The query is re-run on every render, so the rows that createMultipleGrants and
        // deleteGrant walk always belong to the current interface.
        grantsVO.executeQuery();


        // InterfaceDetailsUIVO is looked up on the root application module, not on the region's
        // own module.
        OAApplicationModuleImpl rootAM =
            (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

        // Get Interface CLASS_TYPE, CLASS_ID, SCOPE_TYPE -----------------------
        InterfaceDetailsUIVOImpl interfaceDetailsVO = (InterfaceDetailsUIVOImpl)rootAM.
                                                            findViewObject("InterfaceDetailsUIVO");

        // When the details are not executed or have no row, only a dialog message is posted. The
        // SOAP table and the admin columns then keep their default rendering, and the grant query
        // above has already run.
        if (!interfaceDetailsVO.isExecuted() || interfaceDetailsVO.first() == null)
        {
          pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
          return;
        }
        // Only the first row is used. Class type, class id and scope type decide both the SOAP
        // table and the admin columns.
        InterfaceDetailsUIVORowImpl interfaceDetailsVORow = (InterfaceDetailsUIVORowImpl)interfaceDetailsVO.first();
        String ClassType = interfaceDetailsVORow.getClassType();
        Number ClassId   = interfaceDetailsVORow.getClassId();
        String ScopeType = interfaceDetailsVORow.getScopeType();
        // -------------------------------------------------------------------------
        // Hide the SOAP operations table when SOA is not configured or for Java Bean Services
        boolean isSOACofigured = false;
        String interfaceSubType = null;

        isSOACofigured = IrepUtil.isSOAConfigured();
        interfaceSubType = IrepUtil.getInterfaceSubType(methodsTableAM.getOADBTransaction(),interfaceDetailsVORow.getClassId().intValue());
        // The table is hidden when either check is true. For example, with SOA configured and
        // subtype "java_bean_services", equalsIgnoreCase matches and the table is hidden. With SOA
        // configured and a null subtype, it stays visible.
        if((!isSOACofigured) || ((interfaceSubType != null) && (interfaceSubType.equalsIgnoreCase("JAVA_BEAN_SERVICES"))))
        {
          OAWebBean soapTable = webBean.findChildRecursive("IncludedOperationsSOAP");
          if(soapTable != null)
          {
            soapTable.setRendered(false);
          }
        }

        // All four checks must pass, and && stops at the first failure. Writing
        // "PUBLIC".equalsIgnoreCase(ScopeType) makes a null scope type simply fail instead of
        // throwing.
        if ((IrepUtil.isServiceEnabled(pageContext, ClassType)) &&
            (IrepUtil.isInbound(rootAM, ClassId.intValue())) &&
            (PermissionsUtil.performsMethodGrant(pageContext, rootAM)) &&
            ("PUBLIC".equalsIgnoreCase(ScopeType)))
        {
          // Show the selection and grant columns -----------------
          nullPlug:
          {
              // The class type is trimmed and compared without case, so " xmlgateway " also takes
              // the XML gateway branch. Any other class type gets the columns at once. An XML
              // gateway interface must also pass the inbound check against methodsTableAM rather
              // than rootAM.
              if (!ClassType.trim().equalsIgnoreCase("XMLGATEWAY"))
              {
                  addAdminMethodColumns(pageContext, webBean);
                  break nullPlug;
              }
              else if (IrepUtil.isInbound(methodsTableAM, ClassId.intValue()))
              {
                  addAdminMethodColumns(pageContext, webBean);
                  break nullPlug;
              }
          }
        }
    }

    // ------------------------------------------------------------------------
    private void addAdminMethodColumns(OAPageContext pageContext, OAWebBean webBean)
    {
        // The selection column and the grant column are only switched on here. A bean that is not
        // found is skipped without error.
        OAWebBean multipleSelection = (OAWebBean)webBean.findChildRecursive("multipleSelection");
        if (multipleSelection != null) multipleSelection.setRendered(true);
        OAWebBean roles = (OAWebBean)webBean.findChildRecursive("GrantColumn");
        if (roles != null) roles.setRendered(true);
    }

    /**
     * The three checks are independent ifs, not else-ifs, so more than one branch can run in one
     * request when several triggers are present.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        String event = pageContext.getParameter("event");

        // show Method's Details
        if (event != null && event.equals("MethodDetails"))
        {
              String methodIdP   = pageContext.getParameter("MethodIdParam");
              String overloadIdP = pageContext.getParameter("OverloadIdParam");

              Number methodId = null;
              Number overloadId = null;

              // Any exception from the conversion, such as a non-numeric or missing id, is
              // replaced by a single OAException. The forward then never happens.
              try {
                  methodId   = new Number(methodIdP);
                  overloadId = new Number(overloadIdP);
              } catch (Exception e)
              {
                  throw new OAException("Method id or Overlaod Id is not numeric.");
              }

              PageForwarderUtil.forwardToMethodDetailsPage(methodId, overloadId, pageContext);
        }

        // The branch fires when the CreateGrant parameter is present at all; its value is never
        // read.
        if ( pageContext.getParameter("CreateGrant") != null )
        {
           createMultipleGrants(pageContext, webBean);
        }

        if ( pageContext.getParameter("RevokeGrant") != null )
        {
           OAApplicationModule am = pageContext.getApplicationModule(webBean);
           deleteGrant(pageContext, webBean);
        }

    } // end processFormRequest method

    // ------------------------------------------------------------------------------
    private void createMultipleGrants(OAPageContext pageContext, OAWebBean webBean)
    {
          // The selected grant rows are packed into two strings. The method list joins
          // "FunctionId-IrepOverloadSequence" pairs with ':'. The name list joins quoted
          // UserFunctionName values with ", ".
          int selectCount = 0;
          String selectMethodList = "";
          String selectMethodNameList = "";
          String interfaceId = null;

          OAApplicationModule am = pageContext.getApplicationModule(webBean);
          OADBTransaction txn = am.getOADBTransaction();
          OAViewObject grantsVO = (OAViewObject)am.findViewObject("GrantsTabVO");
          OARow row = null;
          String selectFlag = null;

          // reset moves the iterator before the first row, so the first next() returns row one
          // whatever row was current before.
          grantsVO.reset();

          // Only rows already fetched are counted, so rows not yet fetched from the query are
          // never examined.
          for (int i=0 ; i < grantsVO.getFetchedRowCount(); i++)
          {
              row = (OARow) grantsVO.next();
              selectFlag = (String)row.getAttribute("SelectFlag");

              if ("Y".equals(selectFlag))
              {
                 if (selectCount != 0)
                 {
                     selectMethodList += ":";
                     selectMethodNameList += ", ";
                 }
                 Number funcId = (Number)row.getAttribute("FunctionId");
                 // String.valueOf turns a null overload sequence into the text "null" instead of
                 // throwing.
                 String params = String.valueOf(row.getAttribute("IrepOverloadSequence"));
                 // For example, selected rows 1234 with overload 2 and 5678 with overload 1 give
                 // "1234-2:5678-1". Names A and B give "'A', 'B'".
                 String methodParam = funcId + "-" + params;
                 selectMethodList += methodParam;
                 selectMethodNameList += "'" + row.getAttribute("UserFunctionName") + "'";
                 selectCount++;
              }
          }
          // With nothing flagged "Y", the FND message IREP_NO_SELECTION is raised. The session
          // values are not touched and no forward happens.
          if (selectCount <= 0)
          {
              throw new OAException("FND", "IREP_NO_SELECTION");
          }

          interfaceId = pageContext.getParameter("InterfaceIdParam");
          // Put the selectMethodList in session
          pageContext.putSessionValue("WFMethodList", selectMethodList);
          pageContext.putSessionValue("WFMethodNameList", selectMethodNameList);

          // The forward keeps the menu context, retains the application module, adds a breadcrumb
          // and ignores pending messages.
          pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/CreateGrantPG",
                                    null, OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,
                                    true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }

    private void deleteGrant(OAPageContext pageContext, OAWebBean webBean)
    {
          // Collects the flagged rows exactly as createMultipleGrants does. It differs only in its
          // empty-selection message, IREP_NO_REVOKE_SELECTION, and in its target page,
          // RevokeGrantsPG.
          int selectCount = 0;
          String selectMethodList = "";
          String selectMethodNameList = "";
          String scopeId = null;

          OAApplicationModule am = pageContext.getApplicationModule(webBean);
          OADBTransaction txn = am.getOADBTransaction();
          OAViewObject grantsVO = (OAViewObject)am.findViewObject("GrantsTabVO");
          OARow row = null;
          String selectFlag = null;

          // Same iterator reset as in createMultipleGrants, so the loop starts from the first row.
          grantsVO.reset();

          for (int i=0 ; i < grantsVO.getFetchedRowCount(); i++)
          {
              row = (OARow) grantsVO.next();
              selectFlag = (String)row.getAttribute("SelectFlag");

              if ("Y".equals(selectFlag))
              {
                 if (selectCount != 0)
                 {
                     selectMethodList += ":";
                     selectMethodNameList += ", ";
                 }
                 Number funcId = (Number)row.getAttribute("FunctionId");
                 String params = String.valueOf(row.getAttribute("IrepOverloadSequence"));
                 String methodParam = funcId + "-" + params;
                 selectMethodList += methodParam;
                 selectMethodNameList += "'" + row.getAttribute("UserFunctionName") + "'";
                 selectCount++;
              }
          }
          if (selectCount <= 0)
          {
              throw new OAException("FND", "IREP_NO_REVOKE_SELECTION");
          }

          scopeId = pageContext.getParameter("InterfaceIdParam");
          // Put the selectMethodList in session
          pageContext.putSessionValue("WFMethodList", selectMethodList);
          pageContext.putSessionValue("WFMethodNameList", selectMethodNameList);

          // Same forward options as the create-grant forward, but the target is RevokeGrantsPG.
          pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/RevokeGrantsPG",
                                    null, OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,
                                    true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }

  private void displayConfirmDialog(OAPageContext pageContext, OAWebBean webBean)
  {
     // Builds a warning dialog around the FND message IREP_DELETE_GRANT for the guid posted under
     // GRANT_GUID, then redirects to it.
     String guid = pageContext.getParameter(GRANT_GUID);
     OAApplicationModule am = pageContext.getApplicationModule(webBean);

     Serializable[] parameters = { guid };

     OAException mainMessage  = new OAException("FND", "IREP_DELETE_GRANT");
     OADialogPage dialogPage =
       new OADialogPage(OAException.WARNING, mainMessage, null, "", "");
     dialogPage.setOkButtonItemName(REVOKE_ACCESS);

     AttributeSet attrs = new AttributeSet(pageContext, "/oracle/apps/fnd/attributesets/Buttons/Apply");
     // The button labels come from the standard Apply and Cancel attribute sets, so they match the
     // prompts used elsewhere.
     dialogPage.setOkButtonLabel((String)attrs.getAttributeValue(pageContext, PROMPT_ATTR));

     attrs = new AttributeSet(pageContext, "/oracle/apps/fnd/attributesets/Buttons/Cancel");
     dialogPage.setNoButtonLabel((String)attrs.getAttributeValue(pageContext, PROMPT_ATTR));

     dialogPage.setOkButtonToPost(true);
     dialogPage.setNoButtonToPost(true);
     // Both buttons post back to this calling page, so the answer arrives in this controller's
     // processFormRequest.
     dialogPage.setPostToCallingPage(true);

     Hashtable formParameters = new Hashtable(1);
     // The guid goes back with the post under DELETE_GUID. A request that handles the answer can
     // read it there.
     formParameters.put(DELETE_GUID, guid);
     dialogPage.setFormParameters(formParameters);

     pageContext.redirectToDialogPage(dialogPage);
  }

}
