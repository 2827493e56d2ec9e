package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/**
 * Controller for Worklist Routing Rule Edit Item Type Page.
 *
 *
 */
public class RREditItemTypeCO extends OAControllerImpl
{
  public static final String  RCS_ID =
    "$Header: RREditItemTypeCO.java 120.1 2008/11/13 10:16:30 wfdev03 ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  public RREditItemTypeCO()
  {
  }

    /**
     * Procedure to perform any processing when the page is first loaded
     * @param pageContext PageContext of the current page.
     * @param webBean OAWebBean for the current page.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
       super.processRequest(pageContext, webBean);

      OATableLayoutBean helpLayout  = (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");
      webBean.addIndexedChild(helpLayout);
      helpLayout.addIndexedChild(createWebBean(pageContext, webBean, "NRREITHelp"));

      OATableLayoutBean selectionLayout  = (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");
      webBean.addIndexedChild(selectionLayout);

      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OADBTransaction txn = am.getOADBTransaction();

      // Routing rule owner from session, so that item types valid for
      // both user & system level are picked
      String user = (String)pageContext.getSessionValue("routeRuleOwner");
      // Fall back to the transaction user name
      if (user == null)
        user = txn.getUserName();
      String userOrigSys = "";
      String userInstVal = "";

      // Owner name may come in orig sys format (origSys:instVal)
      int m = user.indexOf(':');
      // The name is split at the first colon. For example, "ABC:42" gives orig system ABC and
      // instance value 42, and any later colons stay in the instance value. Without a colon, both
      // values are looked up instead.
      if(m != -1) {
         userOrigSys = user.substring(0, m);
          userInstVal = user.substring(m + 1);
      }else{
           NtfUtil nu = new NtfUtil(am, txn);
           String[] origSysInfo = nu.getOrigSysInfo(pageContext, user);
           userOrigSys = origSysInfo[0];
           userInstVal = origSysInfo[1];
      }

      OAViewObject vo = (OAViewObject)am.findViewObject("ItemTypesVO");

      // Offer the all item types (*) entry unless the profile is N
      String useItemTypesAll = "N";
      String rulesForAny = pageContext.getProfile("WF_ROUTE_RULE_ALLOW_ALL");
      if (!"N".equals(rulesForAny))  // Y or null
          useItemTypesAll = "Y";

      // Bind variables of the view query
      vo.setWhereClauseParam(0, useItemTypesAll);
      // Bind positions 0 to 3 must line up with the placeholders of the ItemTypesVO query.
      vo.setWhereClauseParam(1, user);
      vo.setWhereClauseParam(2, userOrigSys);
      vo.setWhereClauseParam(3, userInstVal);
      vo.executeQuery();

      OAMessageChoiceBean ch = (OAMessageChoiceBean) createWebBean(pageContext, webBean, "NRREITItemTypes");
      // Preselects the item type passed on the request.
      ch.setSelectionValue(pageContext, pageContext.getParameter(("itemType")));
      ch.setListViewObject(pageContext, vo);
      // The list is built from this request's per-user query, so a cached pick list could show
      // another user's item types.
      ch.setPickListCacheEnabled(false);
      ch.setRequiredIcon("no");

      selectionLayout.addIndexedChild(ch);

    }


    /**
     * Handles the Go event: redirects to the routing rule page for the
     * chosen item type.
     * @param pageContext PageContext of the current page.
     * @param webBean OAWebBean for the current page.
     */

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        /*
         * On Go, all item types (*) lead to the update rule page,
         * a single item type to its notification type page.
         */
        if ("goto".equals(pageContext.getParameter("event")))
        {
            //obtain the name and displayName of chosen selection item
            String itemType = pageContext.getParameter("NRREITItemTypes");
            String itemTypeDisplayName =null;
            // The all label is encoded once. It is the display value for * and the fallback when
            // the chosen item type is not found in the view rows.
            String filter = pageContext.getMessage("FND", "WF_ALL", null);
    	    String encodedFilter = OAUrl.encode(pageContext, filter);

    	    itemTypeDisplayName = encodedFilter;

            //get the item type, and display name
            if ("*".equals(itemType)) {
                // Result for *:
                // OA.jsp?OAFunc=WF_UPDATE_ROUTE_RULE&itemType=*&itemTypeDisplay=E&ntfType=*&ntfTypeDisplay=E,
                // where E is the encoded all label.
                StringBuffer url = new StringBuffer(128);
                url.append("OA.jsp");
                url.append("?OAFunc=WF_UPDATE_ROUTE_RULE");
                url.append("&itemType=*&itemTypeDisplay=");
                url.append(itemTypeDisplayName + "&ntfType=*&ntfTypeDisplay="+itemTypeDisplayName + "");
               pageContext.setRedirectURL(url.toString(), false, "S");
            } else {
                OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ItemTypesVO");
                // reset positions before the first row, so the loop visits every row once. If
                // names repeat, the last matching row wins.
                vo.reset();
                for(int i = 0; i < vo.getRowCount(); i++) { OARow row = (OARow)vo.next();
                       if(itemType.equals((String) row.getAttribute("Name"))) {
                           itemTypeDisplayName = (String)row.getAttribute("DisplayName");
                           itemTypeDisplayName = OAUrl.encode(pageContext,itemTypeDisplayName);
                       }
                 }
            StringBuffer url = new StringBuffer(128);
            url.append("OA.jsp");
            url.append("?OAFunc=WF_RR_NTF_PAGE" + "&itemType=");
            // The item type is encoded here. The display name was already encoded when it was
            // read.
            url.append(OAUrl.encode(pageContext, itemType));
            url.append(  "&itemTypeDisplay="
                        +itemTypeDisplayName);

               pageContext.setRedirectURL(url.toString(), false, "S");
            }
        }
    }
}
