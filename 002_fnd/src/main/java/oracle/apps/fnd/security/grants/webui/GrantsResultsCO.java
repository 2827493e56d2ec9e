/*
 * Lays out the grants results region on each render. It sets the region's intro text, widens the
 * create-button layout, the results table and two cells to 100%, and labels the table's selection
 * column. The intro text is cleared when the request carries TARGET_URL. Otherwise it is shown
 * only after GRANT_SEARCHED has been set to "Y" in the transaction, which GrantsSearchCO and
 * GrantsResultsTableCO do when Go is pressed. Form submissions are handed straight to the base
 * class.
 */
package oracle.apps.fnd.security.grants.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class GrantsResultsCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: GrantsResultsCO.java 120.0 2005/05/07 11:03:34 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
      // The message is fetched up front but only used in the search-done branch.
      String textTemp = pageContext.getMessage("FND", "FND_GRANTS_GNT_RESULTS_TEXT", null);
      String targeturl = pageContext.getParameter("TARGET_URL");      
      // A TARGET_URL on the request empties the text even if a search has already run.
      if (targeturl != null)
      {
        ((OADefaultSingleColumnBean)webBean).setText(pageContext,"");
      }
      else
      {
          String grantSearched = (String)pageContext.getTransactionValue("GRANT_SEARCHED");
          // With neither TARGET_URL nor a prior search, for example on the first visit, setText is
          // not called and the region keeps its declared text.
          if ("Y".equals(grantSearched))
          {
          ((OADefaultSingleColumnBean)webBean).setText(pageContext,textTemp);
          }
       }
      // The item IDs must match the region definition, because each lookup result is used without
      // a null check.
      OATableLayoutBean tableCell = (OATableLayoutBean)webBean.findIndexedChildRecursive("FndGrantsCreateButtons");
      tableCell.setWidth("100%");
      OATableBean aBean =  (OATableBean)webBean.findIndexedChildRecursive("FndGrantsResultsTable"); 
      aBean.setWidth("100%");
      // The selection prompt comes from the message dictionary, so it follows the user's language.
      aBean.setTableSelectionText(pageContext.getMessage("FND", "FND_GRANTS_RSLTS_TABLE_SELECT", null));
      OACellFormatBean acell = (OACellFormatBean)webBean.findIndexedChildRecursive("FndGrantsCreateButtonsCell");
      acell.setWidth("100%");
      acell = (OACellFormatBean)webBean.findIndexedChildRecursive("FndGrantsCreateTableCell2");
      acell.setWidth("100%");

  }

  /**
   * Post processing and change handling for form request.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
