package oracle.apps.fnd.framework.navigate.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OABulletedListBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;

/**
 * Builds the mobile navigator page: hides the Return to Portal global button, then lists linked
 * functions for each responsibility whose navigator version is "M".
 */
public class OANavigateMobilePageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OANavigateMobilePageCO.java 120.1 2005/06/05 18:51:02 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.webui");

  /**
   *
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Prepare the page layout bean so its global buttons are available.
    OAPageLayoutBean oaPlb = pageContext.getPageLayoutBean();
    oaPlb.prepareForRendering(pageContext);

    // Hide "Return to Portal" button from the menu navigator
    OAGlobalButtonBarBean buttons = (OAGlobalButtonBarBean) oaPlb.getGlobalButtons();

    int kidsCount = buttons.getIndexedChildCount();

    // iterate thru the ButtonBar kids to find ICX_RETURN_TO_PORTAL
    for (int ii=0; ii<kidsCount; ii++)
    {
      // Every indexed child of the global button bar is cast to OAGlobalButtonBean, so the bar
      // must hold only global buttons.
      OAGlobalButtonBean chBean = (OAGlobalButtonBean) buttons.getIndexedChild(null, ii);
      String naame = chBean.getName();
      if (chBean.getName().equals("ICX_RETURN_TO_PORTAL"))
      {
        // The button is hidden rather than removed, so child indexes and kidsCount stay valid
        // during the loop.
        chBean.setAttributeValue(OAGlobalButtonBean.RENDERED_ATTR, Boolean.FALSE);
      }
    }

    /* Only responsibilities with navigator version 'M' are shown */
    WebAppsContext wctx = OAFrameworkProviderUtil.getWebAppsContext(pageContext);
    FunctionSecurity fSec = OAFrameworkProviderUtil.getFunctionSecurity(pageContext);

    // The filtered array keeps the input length, with matches packed at the front and null in the
    // remaining slots.
    Resp[] resps = filterMobileResps( fSec.getUserResps(fSec.getUser()) );

    // Null means the user has no responsibilities at all. In that case the region shows only the
    // no-responsibilities message.
    if ( (resps == null) || (resps.length == 0) )
    {
      OAMessageStyledTextBean messageBean =  (OAMessageStyledTextBean) createWebBean(pageContext, "MESSAGE_TEXT");
      messageBean.setMessage(pageContext.getMessage("FND", "FND_APPSNAV_NO_AVAIL_RESPS", null));
      webBean.addIndexedChild(messageBean);
      return;
    }

    populateRespMenuFuncRegion( pageContext,  webBean,  fSec,  resps );


  }

  /**
   *
   * Event handler method for a region. The method has to find out what
   * event was raised and then do the processing for the correponding event.
   * <br><b>If an addChild call is made in this method then it has to be
   * qualified with , <code>removeChildren(true) </code> call .</b>
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  //This method retrieves the resp function security nodes from function
  //security for each resp, and then populates the page with a
  //header and then a list of linked function names for each
  //menu name.
  private void populateRespMenuFuncRegion( OAPageContext pageContext, OAWebBean webBean, FunctionSecurity fSec, Resp[] resps)
 {

    for (int ii = 0; ii < resps.length; ii++)
    {
      // Matches are packed at the front, so the first null slot ends the list.
      if ( resps[ii] == null)
      {
        break;
      }
      long respID = resps[ii].getRespID();
      long respApplID = resps[ii].getRespApplID();

      // A responsibility without a security group uses 0.
      long secGroupID = 0;
      if (resps[ii].getSecurityGroup() != null)
      {
        secGroupID = resps[ii].getSecurityGroup().getSecurityGroupID();
      }

      Node root = OANavigateUtil.getMenuTreeforSelectedNode(fSec, respID, respApplID, secGroupID, -1, -1);
      // The region bean must be an OATableLayoutBean. The responsibility name becomes the first
      // header text.
      populateMenusAndFunctions( pageContext, fSec, root, true , resps[ii].getRespName(), (OATableLayoutBean)webBean, respID, respApplID, secGroupID);
    }
  }


  /**
   * Recursively appends rows to parent_table. A menu gets a header row and a bulleted list only
   * once it has a linkable function. Its leaf links come before its submenus, which are walked
   * depth-first in child order.
   */
  private void populateMenusAndFunctions(OAPageContext pageContext, FunctionSecurity fSec, Node root, boolean isRoot, String root_prompt, OATableLayoutBean parent_table, long respID, long respApplID, long secGroupID)
  {
    OARowLayoutBean row = null;
    OABulletedListBean list = null;
    OASpacerBean spacerBean = null;
    OASpacerBean spacerBean1 = null;
    OASpacerBean indentBean = null;
    boolean addedRow = false;

    // create spacer
    spacerBean = (OASpacerBean)createWebBean(pageContext, "SPACER");
    spacerBean.setHeight(10);

    spacerBean1 = (OASpacerBean)createWebBean(pageContext, "SPACER");
    spacerBean1.setWidth(4);

    indentBean = (OASpacerBean)createWebBean(pageContext, "SPACER");
    indentBean.setWidth(4);

    if (root == null)
      return;

    String root_label = root.getPrompt();

    // A submenu with no prompt is skipped along with its entire subtree.
    if ((isRoot != true) && ((root_label == null) || ("".equals(root_label))))
      return;

    // Headers chain submenu prompts. A first-level submenu "Invoices" shows "Invoices", and its
    // child "Entry" shows "Invoices : Entry".
    if (isRoot != true)
    {
      if ((root_prompt == null) || ("".equals(root_prompt)))
      {
        root_prompt = root_label;
      }
      else
      {
        root_prompt += " : " + root_label;
      }
    }

    // build a header row when root is a menu
    if ( (!root.isFunction())
         && (root.isMenu()))
    {
    row = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");  // header row
    OACellFormatBean cell1 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");  //spacer
    OACellFormatBean cell2 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");    // one for each cell per row
    cell2.setColumnSpan(2);

    // add title

    OAStaticStyledTextBean label = (OAStaticStyledTextBean) createWebBean(pageContext, "LABEL");
    label.setText(root_prompt);
    label.setCSSClass("OraTipLabel");

    cell1.addIndexedChild(indentBean);
    cell2.addIndexedChild(label);

    row.addIndexedChild(cell2);

    }

    // check if root has children
    int childCount = root.getChildCount();

    // collect the children that are menu
    ArrayList menu_children = new ArrayList(childCount);
    // The list is only filled inside the loop below, so it is never used while null.
    if (childCount > 0)
    {
      // lazily allocate
      list = (OABulletedListBean)createWebBean(pageContext, "BULLETED_LIST_BEAN");    // one for each group of functions
    }

    for (int ii = 0; ii < childCount; ii++)
    {
      Node child_node = (Node)root.getChildAt(ii);

      String child_label = child_node.getPrompt();  // NODE Prompt

      // Children without a prompt are hidden, whether they are functions or menus.
      if (("".equals(child_label)) || (child_label == null))
      {
        continue;
      }

      // if child is menu, add it to the menu_children list
      if (!child_node.isFunction())
      {
        menu_children.add(child_node); // menu node
        continue;
      }
      // child must be function
      String type = fSec.getFunction(child_node.getFunctionID()).getType();

      // if child is function and >= 1 child, then display links
      if ( ("WWW".equals(type)) || ("WWK".equals(type)) || ("JSP".equals(type)) || ("SERVLET".equals(type)) || ("FORM".equals(type)) )
      {
        OAStaticStyledTextBean child_label_textbean = (OAStaticStyledTextBean) createWebBean(pageContext, "LABEL");
        // set destination of label only for leaf nodes
        child_label_textbean.setText(child_label);
        String destURL = OANavigateUtil.getDestination(child_node, fSec, respID, respApplID, secGroupID, -1, null);
        child_label_textbean.setDestination(destURL);
        list.addIndexedChild(child_label_textbean);

        // The header row and the list row are attached on the first linkable function. Later
        // functions go into the same list, which is already in the table.
        if (!addedRow)
        {
          parent_table.addIndexedChild(row);
          OARowLayoutBean rowBean =(OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT");
          OACellFormatBean cellx1 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
          cellx1.addIndexedChild(list);
          rowBean.addIndexedChild(cellx1);
          parent_table.addIndexedChild(rowBean);
          addedRow = true;
        }
      }
    }

    // Each menu group that produced links is followed by a 10-pixel spacer spanning three columns.
    if (addedRow)
    {
      OACellFormatBean cellSpacer = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");  //spacer
      cellSpacer.setColumnSpan(3);
      cellSpacer.addIndexedChild(spacerBean);
      parent_table.addIndexedChild(cellSpacer);
    }//end of if

    // AT THIS POINT, ALL LEAVES HAVE BEEN DISPLAYED
    if (isRoot)
    {
      // Clearing the prompt keeps the responsibility name out of the first-level submenu headers.
      root_prompt = null;
    }

    // ALL LEAVES HAVE BEEN DISPLAYED, MOVE ON THE NEXT LEVEL OF MENUS
    for (int jj = 0; jj < menu_children.size(); jj++)  // run the algo for each menu child
    {
      populateMenusAndFunctions(pageContext, fSec, (Node)menu_children.get(jj), false,root_prompt, parent_table, respID, respApplID, secGroupID);
    }

  }

  /**
   * Method to keep only resps that have nav version of 'M'
   */
  private static Resp[] filterMobileResps(Resp[] inputResps)
    {
      if ((inputResps == null) || (inputResps.length == 0))
        return null;

      Resp[] outputResps = new Resp[inputResps.length];
      int respCount = 0;

      for (int i = 0; i < inputResps.length; i++)
      {
        if ("M".equals(inputResps[i].getVersion()))
        {
          outputResps[respCount++] = inputResps[i];
        }
      }

      return outputResps;
    }

  /**
   *
   * Method used to validate posted URL parameters
   * @param pageContext the current OA page context
   * @param parametersNames A vector containing names of URL parameter
   * @return String[] any parameters not to be posted when cleaning up
   *         the response redirection URL path
   */
  public String[] validateParameters(OAPageContext pageContext, Vector parametersNames)
  {
    OAApplicationModule am =  pageContext.getRootApplicationModule();
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();    
    WebAppsContext webAppsCtx = (WebAppsContext)txn.getAppsContext();

    FunctionSecurity functionSecurity = new FunctionSecurity(webAppsCtx);
    Resp[] userResps = functionSecurity.getUserResps(functionSecurity.getUser());

    userResps = filterMobileResps(userResps);

    // Slots have fixed meanings: 2 is navRespId, 3 is navRespAppId, 4 is navSecGrpId. Unset slots
    // stay null.
    int maxSize = 5;
    String [] retParamNames = new String[maxSize];

    retParamNames[0] = "homePage";
    retParamNames[1] = "OAFunc";
    
    if ((userResps == null) || (userResps.length == 0))
    {
      // This is reached only when the user has no responsibilities at all.
      return null;

    }

    String navRespId = pageContext.getParameter("navRespId");

    // navRespId is listed only if it names one of the user's version "M" responsibilities. The
    // application and security group ids are listed only if they match that responsibility.
    if (navRespId != null)
    {
      Resp matchedResp = getValidResp(navRespId, userResps);
      if (matchedResp == null)
      {
        // illegal navRespId
        return retParamNames;
      }

      retParamNames[2] = "navRespId";
      String navRespApplId = pageContext.getParameter("navRespAppId");
      String navSecGrpId   = pageContext.getParameter("navSecGrpId");
      // Ids are compared as decimal strings. An application id of 20420 matches "20420" but not
      // "020420".
      String respApplIdStr = matchedResp.getRespApplID() + "";
      String secGrpIdStr = null;
      if (matchedResp.getSecurityGroup() != null)
      {
        secGrpIdStr = matchedResp.getSecurityGroup().getSecurityGroupID() + "";
      }
      // navSecGrpId can match only when the responsibility has a security group.
      if ((secGrpIdStr != null) && (secGrpIdStr.equals(navSecGrpId)))
        retParamNames[4] = "navSecGrpId";
        // match ok
      if (respApplIdStr.equals(navRespApplId))
        retParamNames[3] = "navRespAppId";
        // match ok
    }
    return retParamNames;
  }


  /**
   * Returns the first non-null responsibility whose id, as text, equals respIdStr, or null if none
   * does.
   */
  private Resp getValidResp(String respIdStr, Resp[] resps)
  {
    int respCount = resps.length;
    Resp matchedResp = null;
    for (int i = 0; i < respCount; i++)
    {
      // filtered arrays may contain empty slots
      if ((resps[i] != null) && (resps[i].getRespID() + "").equals(respIdStr))
      {
        matchedResp = resps[i];
        break;
      }
    }
    return matchedResp;
  }

}
