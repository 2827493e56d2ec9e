package oracle.apps.fnd.rep.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.AttributeSet;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAInnerDataObjectEnumerator;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

//---------------------------------------------------------------------------
/**
 * Controller for the methods administration region, which creates grants
 * for the selected methods and revokes existing grants.
 *
 */
//---------------------------------------------------------------------------
public class MethodsAdminRNCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: MethodsAdminRNCO.java 120.6.12020000.3 2013/09/26 14:19:10 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * GRANT_GUID names the request value read when the confirm dialog is built. DELETE_GUID names
     * the form value the dialog posts back. REVOKE_ACCESS names the OK button, and its presence in
     * a post starts the delete.
     */
    public static final String GRANT_GUID = "wfGuid";

    static final String DELETE_GUID = "delGuid";
    static final String REVOKE_ACCESS = "revokeAccess";


  //---------------------------------------------------------------------------
  /**
   * Procedure to re-query the grants table after a show event.
   *
   * @param pageContext The context for this request.
   * @param webBean The web bean corresponding to the layout of the page.
   */
  //---------------------------------------------------------------------------
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // A show event sets this flag. The grants table cache is cleared and every inner row set is
    // queried again once. The flag is then removed so later requests do not repeat the query.
    if ("Y".equals(pageContext.getTransactionValue("HideShow")))
    {
        OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("grantsTableRN");
        table.setAttributeValue(CLEAR_CACHE_ATTR, Boolean.TRUE);
        OAInnerDataObjectEnumerator enumerator = new OAInnerDataObjectEnumerator(pageContext, table);
        while (enumerator.hasMoreElements())
          ((RowSet)enumerator.nextElement()).executeQuery();

        pageContext.removeTransactionValue("HideShow");
    }

  }

  //---------------------------------------------------------------------------
  /**
   * Procedure to handle submission of the page: grant creation, grant
   * revocation and the show event of the grants table.
   *
   * @param pageContext The context for this request.
   * @param webBean The web bean corresponding to the layout of the page.
   */
  //---------------------------------------------------------------------------
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
        super.processFormRequest(pageContext, webBean);

        // This check does not exclude the ones below. With no selected method it throws, and
        // nothing below runs.
        if (pageContext.getParameter("CreateGrant") != null)
        {
            createMultipleGrants(pageContext, webBean);
        }

        // The revoke event only asks for confirmation. The actual delete happens on the later post
        // from the dialog's OK button.
        if ("revokeGrant".equals(pageContext.getParameter("event")))
        {
          displayConfirmDialog(pageContext, webBean);
        }
        else if (pageContext.getParameter(REVOKE_ACCESS) != null)
        {
           OAApplicationModule am = pageContext.getApplicationModule(webBean);
           deleteGrant(pageContext, webBean);
        }
        else if ("show".equals(pageContext.getParameter("event")))
        {
          pageContext.putTransactionValue("HideShow", "Y");
        }
  }

  //----------------------------------------------------------------------------------
  /**
   * Procedure to handle action when Create Grant is clicked
   * - Build an array of the the selected methods and send them
   *   to the wf task creation page.
   */
  //----------------------------------------------------------------------------------
  private void createMultipleGrants (OAPageContext pageContext, OAWebBean webBean)
  {
    OAException exception = null;
    int matchCount = 0;
    String wfMethodList = "";
    String wfMethodNameList = "";

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    am.getOADBTransaction();
    oracle.jbo.domain.Number uidn = null;

    OAViewObject methodsVO =
          (OAViewObject)am.findViewObject("MethodsTableUIVO");

    OARow row = null;

    // The reset puts the iteration before the first row. The loop is bounded by the fetched count,
    // so only rows already fetched are checked.
    methodsVO.reset();
    for (int i=0; (i < methodsVO.getFetchedRowCount()); i++)
    {
          row = (OARow)methodsVO.next();
          if ("Y".equals((String)row.getAttribute("SelectFlag")))
          {
              if (matchCount != 0)
              {
                  wfMethodList += ":";
                  wfMethodNameList += ", ";
              }

              uidn = (oracle.jbo.domain.Number)row.getAttribute("FunctionId");
              
              // Entries take the form "id-sequence" and are joined with ":". Names are quoted and
              // joined with ", ". For example, rows 101/1 and 102/2 give "101-1:102-2".
              wfMethodList += (uidn + "-");
              wfMethodList += row.getAttribute("IrepOverloadSequence");
              wfMethodNameList += ("'" + row.getAttribute("UserFunctionName") + "'");

              ++matchCount;
          }
    }

    // With no selection the message IREP_NO_SELECTION is raised, and the session values are left
    // untouched.
    if (matchCount <= 0)
    {
      exception = new OAException("FND","IREP_NO_SELECTION");
      throw exception;
    }


    String classIdParam = pageContext.getParameter("InterfaceIdParam");
    // The lists reach CreateGrantPG through the session.
    pageContext.putSessionValue("WFMethodList", wfMethodList);
    pageContext.putSessionValue("WFMethodNameList", wfMethodNameList);

    // The application module is kept across the forward.
    pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/CreateGrantPG",
                        null,
                        OAWebBeanConstants.KEEP_MENU_CONTEXT,
                        null,null,true,
          "Y",OAWebBeanConstants.IGNORE_MESSAGES);

  }

  //---------------------------------------------------------------------------
  /**
   * Procedure to handle Remove Permission command. Delete the grant with
   * the requested guid from the grants table.
   *
   * @param pageContext The context for this request.
   * @param webBean The web bean corresponding to the layout of the page.
   */
  //---------------------------------------------------------------------------
  private void deleteGrant(OAPageContext pageContext, OAWebBean webBean)
  {
    OADBTransaction txn = pageContext.getApplicationModule(webBean).getOADBTransaction();
    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("grantsTableRN");
    OAInnerDataObjectEnumerator enumerator = new OAInnerDataObjectEnumerator(pageContext, table);
    // The guid posted back by the dialog is compared with the text of each row's GrantGuid.
    String guid = pageContext.getParameter(DELETE_GUID);
    RowSet rs;
    while (enumerator.hasMoreElements())
    {
      rs = (RowSet)enumerator.nextElement();
      // Only rows in the current range of each row set are searched.
      Row[] allRows = rs.getAllRowsInRange();
      Row row;
      for (int i=0; i<allRows.length; i++)
      {
        row = allRows[i];
        if (guid.equals(row.getAttribute("GrantGuid").toString()))
        {
          // The row is removed and committed at once, and the scan of this row set stops. Other
          // row sets are still scanned, each with its own commit on a match.
          row.remove();
          txn.commit();
          break;
        }
      }
    }
  }

  //---------------------------------------------------------------------------
  /**
   * Procedure to ask for confirmation before a grant is revoked.
   *
   * @param pageContext The context for this request.
   * @param webBean The web bean corresponding to the layout of the page.
   */
  //---------------------------------------------------------------------------
  private void displayConfirmDialog (OAPageContext pageContext, OAWebBean webBean)
  {
          String grantGuid = pageContext.getParameter(GRANT_GUID);

          pageContext.getApplicationModule(webBean);

          Serializable[] tokens = {grantGuid};
          OAException exception = new OAException("FND","IREP_DELETE_GRANT");
          OADialogPage dialogPage = new OADialogPage(OAException.WARNING, exception,
                         null, "", "");
          // Naming the OK button REVOKE_ACCESS makes its post take the delete branch in
          // processFormRequest.
          dialogPage.setOkButtonItemName(REVOKE_ACCESS);
          // The button labels come from the shared Apply and Cancel attribute sets.
          dialogPage.setOkButtonLabel((String)new AttributeSet(pageContext, "/oracle/apps/fnd/attributesets/Buttons/Apply").getAttributeValue(pageContext, PROMPT_ATTR));
          dialogPage.setNoButtonLabel((String)new AttributeSet(pageContext, "/oracle/apps/fnd/attributesets/Buttons/Cancel").getAttributeValue(pageContext, PROMPT_ATTR));
          // Both buttons post back to this page. Cancel posts without REVOKE_ACCESS, so nothing is
          // deleted.
          dialogPage.setOkButtonToPost(true);
          dialogPage.setNoButtonToPost(true);
          dialogPage.setPostToCallingPage(true);

          // The guid goes back under DELETE_GUID, the name deleteGrant reads.
          Hashtable parameters = new Hashtable(1);
          parameters.put(DELETE_GUID, grantGuid);
          dialogPage.setFormParameters(parameters);

          pageContext.redirectToDialogPage(dialogPage);
  }
}
