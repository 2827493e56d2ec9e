package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.lang.reflect.Method;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.beans.form.FormBean;


/**
 * Builds the worklist page: view controls, the optional home page header
 * with the full list button, the notification table and the tips.
 *
 */
public class NtfWorklistFnCO extends OAControllerImpl
{

  public static final String  RCS_ID =
    "$Header: NtfWorklistFnCO.java 120.7.12020000.4 2015/09/09 07:24:59 wfdev01 ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");


  public NtfWorklistFnCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Saves the page layout bean only when the page has one; pages without it skip the save.
    OAPageLayoutBean pageLBean = pageContext.getPageLayoutBean();
    if(pageLBean != null){
      pageContext.savePageLayout(pageLBean);
    }

    // A redirection parameter forwards to the matching page
    String  pageToRedirect = pageContext.getParameter("wfRRPg");
    // Both redirect checks run before any bean is built. The route rules parameter is tested
    // first, so it wins when both are Y, and each branch returns so nothing else runs.
    if ("Y".equals(pageToRedirect)) {
        // Redirect to route rules page FND_WFNTF_ROUTE_RULE
        pageContext.forwardImmediately("FND_WFNTF_ROUTE_RULE", (byte) 0, null,
          null, true, "Y");
       return;
    }
    pageToRedirect = pageContext.getParameter("wfWLAPg");
    if ("Y".equals(pageToRedirect)) {
        // Redirect to worklist access page WF_WORKLIST_ACCESS
        pageContext.forwardImmediately("WF_WORKLIST_ACCESS", (byte) 0, null,
          null,  true, "Y");
       return;
    }


    // The cast to the implementation class reaches the apps context, which later supplies the user
    // item types session attribute.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
    WebAppsContext ctx = (WebAppsContext)txn.getAppsContext();

    NtfUtil nu = new NtfUtil(am, txn);

    // Everything shown goes into this stack, so the order of adds below is the rendered order:
    // user stamp, view controls, home header, table, then tips.
    OAStackLayoutBean stack_layout = (OAStackLayoutBean) createWebBean(pageContext, "STACK_LAYOUT");

    // Wrap the content in a new form unless a form already encloses the bean.
    if(!containsFormBeanAncestor((BaseMutableUINode)webBean))
    {
      // A new form is only added when no enclosing form exists, since HTML forms cannot be nested.
      OAFormBean form = (OAFormBean)createWebBean(pageContext, "HTMLFORM");
      webBean.addIndexedChild(form);
      // Add our content to this new form
      form.addIndexedChild(stack_layout);
    } else {
      webBean.addIndexedChild(stack_layout);
    }
     boolean isPortlet = NtfUtil.isPortlet(pageContext);
     // Flag to indicate to render Simple Worklist
     boolean isSimpleWL = NtfUtil.isSimpleWorklist(pageContext);
     boolean isHomeList = NtfUtil.isHomeList(pageContext);
     boolean isEBizHomeList = NtfUtil.isEBizHomeList(pageContext);
     // The mode flags are written as Y or N on every request, so a value left from an earlier
     // request is always replaced.
     pageContext.putSessionValue("WFWorklistPortlet", (isPortlet == true? "Y":"N"));
     // Put session attribute for Simple Worklist
     pageContext.putSessionValue("WFSimpleWorklist", (isSimpleWL == true? "Y":"N"));
     // Put session attribute to indicate Home Worklist
     pageContext.putSessionValue("WFHomeWorklist", (isHomeList == true? "Y":"N"));
     pageContext.putSessionValue("WFEBizWorklist", (isEBizHomeList == true? "Y":"N"));

     if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
     pageContext.writeDiagnostics(this,"isEBizHomeList parameter - " + isEBizHomeList ,OAFwkConstants.STATEMENT);

    // An ebizHomeList=Y request parameter switches to the EBiz navigation;
    // otherwise the EBiz home list flag decides.
    String isEBizHomeNavParam = pageContext.getParameter("ebizHomeList");
    if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
    pageContext.writeDiagnostics(this,"Page Parameter isEBizHomeNavParam  value set to " + isEBizHomeNavParam ,OAFwkConstants.STATEMENT);
    // Case is ignored, so y also switches. When the parameter is absent or not Y, the EBiz home
    // list flag alone sets the value.
    if ((isEBizHomeNavParam != null) && ("Y".equalsIgnoreCase(isEBizHomeNavParam))) {
        pageContext.putSessionValue("WFEBizWorklistNav", isEBizHomeNavParam);
    }else{
       pageContext.putSessionValue("WFEBizWorklistNav", (isEBizHomeList == true? "Y":"N"));
    }

    // A null proxy-for user means the user is viewing their own worklist. Only then are the tips
    // added at the end.
    String wfproxyfor = nu.getProxyForUser(pageContext);

    // Only the full worklist gets the user stamp and view controls. Portlet, simple and both home
    // modes leave them out.
    if(!(isPortlet || isSimpleWL || isHomeList || isEBizHomeList)) {
      // Show the user info stamp only if a grant is there
      if(nu.isGrantAvailable()) {
        // and only outside WF pages
        if (!nu.isWFPage(pageContext)) {

               OARowLayoutBean row_layout = (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT");

               OACellFormatBean cell = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
               cell.setWrapEnabled(false);
               cell.setVAlign("top");
               row_layout.addIndexedChild(cell);
               cell.addIndexedChild(nu.getUserInfoStamp(pageContext, webBean));

               stack_layout.addIndexedChild(row_layout);
        }
      }

      // !(portlet || simpleWL || isHome || ehome)
      stack_layout.addIndexedChild(createWebBean(pageContext, webBean, "NtfViewControls"));
 }
   // home list header
   if (isHomeList || isEBizHomeList) {

       // Home header layout: a full-width table with one row and two cells, help text at the start
       // and the full list button at the end. For the EBiz home list the help cell stays but its
       // text is hidden.
       OATableLayoutBean typeRow = null;
       OARowLayoutBean row = null;
       OACellFormatBean cell = null;
       // Header table with full width
         typeRow = (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");
         typeRow.setWidth("100%");
         stack_layout.addIndexedChild(typeRow);

         // add a row to hold left column and right column
         row = (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT");
         typeRow.addIndexedChild(row);

         // add a cell to hold help text
         cell = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
         row.addIndexedChild(cell);

         OAStaticStyledTextBean text = (OAStaticStyledTextBean) createWebBean(pageContext, webBean, "NtfHomePageHelp");

     text.setStyleClass("OraInstructionText");
       // help text only on the home list
       text.setRendered(isHomeList);
         cell.addIndexedChild(text);

       // add a cell to hold the button
         cell = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
         cell.setHAlign("end");
         row.addIndexedChild(cell);
     // code for button
       OAButtonBean button = (OAButtonBean) createWebBean(pageContext, webBean, "NtfFullList");

       // Show Count if there are rows
       String url = NtfUtil.getFullListURL(pageContext);
       // Passes the EBiz flag on to the full list page, where the ebizHomeList parameter read
       // above keeps the EBiz navigation.
       if(isEBizHomeList) {
           url += "&ebizHomeList="+"Y";
       }
       button.setDestination(url);
       OAApplicationModule appMod = null;

       String userItemTypes = null;
       String user = null;
       String userOrigSys = null;
       String userInstVal = null;

       Method getWorklistUser = null;

       appMod = am;

       // An attribute that is not set comes back as its own name
       userItemTypes = ctx.getSessionAttribute("wfWorklistUserItemTypes");
       if ("wfWorklistUserItemTypes".equals(userItemTypes))
          userItemTypes = null;
       user = nu.getWorklistUser(pageContext);

      // Index 0 holds the orig system and index 1 the instance value.
      String origSysInfo[] = nu.getOrigSysInfo(pageContext, user);
      userOrigSys = origSysInfo[0];
      userInstVal=origSysInfo[1];
       // The order must match the initQuery arguments: user, orig system, instance value, item
       // types.
       Serializable[] params = { user, userOrigSys, userInstVal, userItemTypes };
       OAViewObject vo = (OAViewObject)appMod.findViewObject("OpenWorklistVO");
       vo.invokeMethod("initQuery", params);
       // With an estimate of 12, a button labelled L becomes "L (12)". When the count is 0, the
       // label and tooltip stay unchanged.
       long rsCnt = vo.getEstimatedRowCount();
       if(rsCnt!=0)
       {
         button.setText(button.getText()+" ("+rsCnt+")");
         // Add Row Count of Open Notifications to Tooltip
         String toolTipMsg = pageContext.getMessage("FND", "WF_WL_OPEN_NOTIFICATIONS", new MessageToken[] {
           new MessageToken("NUMBER", Long.toString(rsCnt))
           });

         // The tooltip is extended only when the message resolves.
         if(toolTipMsg!=null)
         {
           String tmpStr = button.getShortDesc()+" ("+toolTipMsg+")";
           button.setShortDesc(tmpStr);
         }
       }
       cell.addIndexedChild(button);

   }

    OATableBean bean = (OATableBean) createWebBean(pageContext, webBean, "NtfWorklist");
    bean.setWidth("100%");
    // The table is given a fixed ID so it can be found under that name.
    bean.setID("NtfWorklist");
    bean.setTableSelectionText(pageContext.getMessage("FND", "WF_SELECT_NOTIFICATIONS", null));
    // Message shown when there are no notifications
    bean.setAlternateText(pageContext.getMessage("FND", "WF_NO_NOTIFY", null));
    stack_layout.addIndexedChild(bean);

   if(wfproxyfor==null) {
       OATipBean tip = (OATipBean) createWebBean(pageContext, webBean, "vacationRulesTip");

       tip.addIndexedChild(nu.getWLRouteRuleTip(pageContext));
       stack_layout.addIndexedChild(tip);

     // no worklist access tip for granular access
     if ( nu.isGranularEBSProxyPresent() )
     return;

       // Reached only when no granular proxy is present. The return above ends processRequest
       // early, so anything added after the tips would be skipped in that case.
       OATipBean tip2 = (OATipBean) createWebBean(pageContext, webBean, "worklistAccessTip");
       tip2.addIndexedChild(nu.getWLAcessTip(pageContext));
       stack_layout.addIndexedChild(tip2);
    }

  }

  /**
   * Walks up the PARENT attribute, starting with the node itself. Returns true if the node or any
   * ancestor is a FormBean, and false for a null node.
   */
  private boolean containsFormBeanAncestor(BaseMutableUINode node) {
    boolean contains = false;
    BaseMutableUINode tempNode = node;

    while(tempNode != null && contains == false)
    {
      if(tempNode instanceof FormBean)
      {
        contains = true;
      }
      else
      {
        // The walk ends at the top, where the parent is null.
        tempNode = (BaseMutableUINode) tempNode.getAttributeValue(PARENT);
      }
    }

    return contains;
  }
}
