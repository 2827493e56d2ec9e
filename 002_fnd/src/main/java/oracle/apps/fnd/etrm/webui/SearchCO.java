/*
 * Controls the free-text search page. processRequest sets the page description, then acts on
 * DetailsPG. With no DetailsPG it initialises the results table. With "Y" it reruns the search
 * text saved in the session. Any other value does neither. It also makes Enter in the search field
 * submit as the Go button. processFormRequest saves the submitted text under the session key
 * searchedText, the same key the "Y" path reads, and runs performFreeTextSearch only when
 * searchButton or Go was posted.
 */
package oracle.apps.fnd.etrm.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.etrm.server.FNDEtrmRootAMImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OABoundValueEnterOnKeyPress;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class SearchCO extends OAControllerImpl {
  public static final String RCS_ID="$Header: SearchCO.java 120.0.12020000.7 2022/01/24 18:18:58 jsmith noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) 
    {
    super.processRequest(pageContext, webBean);
    OAFormattedTextBean eTRMPageDesc = (OAFormattedTextBean)webBean.findChildRecursive("eTRMPageDesc");
        // The text holds HTML bold tags, so it is set on a formatted text bean, which renders
        // markup.
        eTRMPageDesc.setText("The <b> eTRM </b> is a utility that reads design information in an Oracle database and displays its output in html format. It shows database design and dependency information for the Oracle eBusiness Suite. Enter the name of a database object (example: per_people_f) or a search condition (example: contract compliance) then press 'Search' to search for information. Alternatively you can browse the FND Model or Oracle Data Dictionary from the FND or DBA tabs.");
        eTRMPageDesc.setCSSClass("OraInstructionText");

        // Initialise the table bvo
        String detailsPage = pageContext.getParameter("DetailsPG");

        // A missing DetailsPG means a fresh visit, so the results table is initialised and no
        // search runs.
        if (detailsPage == null)
        {
          FNDEtrmRootAMImpl am = (FNDEtrmRootAMImpl)pageContext.getApplicationModule(webBean);
          am.invokeMethod("initSearchResultsTable");
        }
        else if ("Y".equals(detailsPage))
        {
          // Returning from a details page: repeat the previous search
          String searchedText = (String)pageContext.getSessionValue("searchedText");
          // Without a saved search text nothing is initialised or searched, and the page shows
          // whatever state it already had.
          if(searchedText != null) {
            FNDEtrmRootAMImpl am = (FNDEtrmRootAMImpl)pageContext.getApplicationModule(webBean);
            am.invokeMethod("initSearchResultsTable");
            OAMessageTextInputBean searchT = (OAMessageTextInputBean)webBean.findChildRecursive("searchText");
            searchT.setValue(pageContext,searchedText);
            am.invokeMethod("performFreeTextSearch",new Serializable[]{searchedText});
          }
        }

        // Pressing Enter in the search text field submits the form as if "Go" was pressed.
        OAMessageTextInputBean searchTextField = (OAMessageTextInputBean)webBean.findChildRecursive("searchText");
        if (searchTextField != null)
        {
            // The root bean is assumed to be a body bean, and the cast fails otherwise.
            OABodyBean body = (OABodyBean)pageContext.getRootWebBean();
            body.setInitialFocusId("searchText");
            Hashtable buttonNameMap = new Hashtable();
            // The map sends Go=Go with the form post, which is one of the two parameters
            // processFormRequest checks before searching.
            buttonNameMap.put("Go", "Go");
            OABoundValueEnterOnKeyPress processIsUpdatePressed = new OABoundValueEnterOnKeyPress("DefaultFormName",
                                                                                                                                                      buttonNameMap, true, true);
           searchTextField.setAttributeValue(OAWebBeanConstants.ON_KEY_PRESS_ATTR,  processIsUpdatePressed);
        }

        
    }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);

        String searchedText =
            pageContext.getParameter("searchText");

        // Saved on every form post, even when no search runs and even when the text is null.
        pageContext.putSessionValue("searchedText",searchedText);

        // Both message texts are set on every post. The no-results text appends the raw input, so
        // "abc" gives "No Records found in eTRM for your search: abc".
        OAMessageStyledTextBean error= (OAMessageStyledTextBean)webBean.findChildRecursive("ErrorMsg");
        error.setText("Search Text Should be minimum of 3 characters");
        OAMessageStyledTextBean noResults= (OAMessageStyledTextBean)webBean.findChildRecursive("NoResultsData");
        noResults.setText("No Records found in eTRM for your search: "+searchedText);

   
        // A click on the search button and an Enter key press sent as Go both start the same
        // search.
        if ((pageContext.getParameter("searchButton")) != null || (pageContext.getParameter("Go")) != null)
        {
            am.invokeMethod("performFreeTextSearch",new Serializable[]{searchedText});

        }
    }
  

  
}
