package oracle.apps.fnd.framework.webui;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.swing.tree.TreeNode;
import oracle.apps.fnd.common.AppInfo;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.URLUtils;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStyledItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStyledListBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Menu;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.UINode;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class OAPageLayoutHelper extends OAWebBeanContainerHelper
{

  /**
   * An explicit iHelp application code, upper-cased, wins over the root region application id.
   * Only a given code that matches no application raises FND_INVALID_HELPTARGET_APPCODE. The root
   * region id is parsed as an int even when a code is given.
   */
  private String getiHelpUrl(OAPageContext oapagecontext, OAPageLayoutBean oapagelayoutbean, OADBTransactionImpl oadbtransactionimpl, String s)
  {
    String s1 = oapagelayoutbean.getiHelpApplicationCode();
    int i = Integer.parseInt(oapagecontext.getRootRegionApplicationId());
    AppInfo appinfo = null;
    if(s1 != null)
      appinfo = oadbtransactionimpl.getAppsContext().getAppInfo(s1.toUpperCase());
    else
      appinfo = oadbtransactionimpl.getAppsContext().getAppInfo(i);
    if(s1 != null && appinfo == null)
    {
      MessageToken amessagetoken[] = new MessageToken[1];
      amessagetoken[0] = new MessageToken("CODE", s1);
      throw new OAException("FND", "FND_INVALID_HELPTARGET_APPCODE", amessagetoken);
    }
    URLUtils urlutils = oadbtransactionimpl.getAppsContext().getURLUtils();
    // Any session value other than "YES", including null, counts as outside the home page.
    if(!"YES".equals(oapagecontext.getSessionValue("IN_OAHOMEPAGE")))
      return urlutils.getURL(appinfo.getShortName(), s, true);
    else
      return urlutils.getURL(appinfo.getShortName(), s, false);
  }

  /**
   * For ICX_USER_PREFERENCES only a non-blank OAPF parameter matters, and the nodes are ignored.
   * Otherwise a null node or a function id below zero is never selected. A match is the same node
   * or an equal function id, so node1 must be non-null when node differs from it.
   */
  private static boolean _isSelectedButton(OAPageContextImpl oapagecontextimpl, Node node, Node node1, String s)
  {
    if(s.equals("ICX_USER_PREFERENCES"))
    {
      String s1 = OAPageContextImpl.getUrlParameter(oapagecontextimpl, "OAPF");
      if(s1 == null || s1.trim().equals(""))
        return false;
      return true;
    }
    if(node == null || node.getFunctionID() <= -1L)
      return false;
    if(node == node1 || node.getFunctionID() == node1.getFunctionID())
      return true;
    else
      return false;
  }

  /**
   * The view object is created once per application module under a fixed name; later calls only
   * rebind :1. True when an active grant exists (started, and end date null or not passed) on any
   * menu containing the function.
   */
  private boolean _hasDirectGrant(OAApplicationModule oaapplicationmodule, long l)
  {
    ViewObject viewobject = oaapplicationmodule.findViewObject("FunctionParentDirectGrantVO");
    if(viewobject == null)
    {
      String s = "select GRANT_GUID from FND_GRANTS g, FND_MENU_ENTRIES me where g.MENU_ID = me.MENU_ID and sysdate between g.START_DATE and nvl(g.END_DATE, sysdate) and me.FUNCTION_ID = :1";
      viewobject = oaapplicationmodule.createViewObjectFromQueryStmt("FunctionParentDirectGrantVO", s);
    }
    // If no view object can be made, the function is treated as having no grant.
    if(viewobject == null)
      return false;
    viewobject.setWhereClauseParam(0, String.valueOf(l));
    viewobject.executeQuery();
    Row row = viewobject.first();
    return row != null;
  }

  private void _renderPrefSideBarMenu(OAPageContextImpl oapagecontextimpl, OAPageLayoutBean oapagelayoutbean)
  {
    // prefBackUrl is stored only when sent, so requests without it keep the earlier value.
    String s = oapagecontextimpl.getParameter("prefBackUrl");
    if(s != null)
      oapagecontextimpl.putSessionValue("prefBackUrl", s);
    FunctionSecurity functionsecurity = oapagecontextimpl.getFunctionSecurity();
    OASideBarBean oasidebarbean = (OASideBarBean)oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "SIDE_BAR_BEAN");
    Node node = null;
    Node node2 = null;
    // The responsibility tree is read only outside the OA home page; inside it the preference menu
    // is built on its own.
    if(!"YES".equals(oapagecontextimpl.getSessionValue("IN_OAHOMEPAGE")))
      node2 = functionsecurity.getRespTree(oapagecontextimpl.getSecurityDataContext());
    if(node2 == null)
    {
      node = getMenuTree(oapagecontextimpl, "FND_PREF_MENU_SIDEBAR");
    } else
    {
      Menu menu = functionsecurity.getMenu("FND_PREF_MENU_SIDEBAR");
      if(menu != null)
      {
        // The responsibility tree's own copy of the preference sidebar menu is reused. If there is
        // none, a copy is built and attached, so later submenu lookups in node2 find it.
        Node anode[] = node2.getDescendantsWithSubMenuID(menu.getMenuID());
        if(anode != null && anode.length > 0)
        {
          node = anode[0];
        } else
        {
          node = getMenuTree(oapagecontextimpl, "FND_PREF_MENU_SIDEBAR");
          node2.add(node);
        }
      }
    }
    Node node3 = null;
    String s1 = OAPageContextImpl.getUrlParameter(oapagecontextimpl, "OAPF");
    // An absent OAPF or "Y" selects the first prompted leaf of the preference menu. Otherwise, for
    // example, "1234_abc" splits into "1234" and "abc". The submenu falls back to the preference
    // menu node when the responsibility tree has no such descendant.
    if(s1 != null && !"Y".equals(s1))
    {
      Node node4 = node;
      // OAPF is "<subMenuId>_<navigationContext>"
      int i = s1.indexOf('_');
      String s2 = s1.substring(0, i);
      String s3 = s1.substring(i + 1);
      if(node2 != null)
      {
        Node anode1[] = node2.getDescendantsWithSubMenuID(Long.valueOf(s2));
        if(anode1 != null && anode1.length > 0)
          node4 = anode1[0];
      }
      node3 = functionsecurity.getNavigationContext(node4).parseNavigationContext(s3).getSelectedFunction();
    } else
    {
      node3 = _getFirstLeaf(node);
    }
    OAWebBean oawebbean = null;
    // General preferences show unless the FND_SHOW_GEN_PREF profile is "N". When no application
    // preference menu exists and the general list is empty, the method returns before setStart, so
    // no side bar is placed.
    if(!_hasNoGenPref(oapagecontextimpl))
    {
      oawebbean = _createNestedSideBar(oapagecontextimpl, oapagelayoutbean, node3, (Node)node.getFirstChild(), 4, true);
      if(_hasNoAppPref(oapagecontextimpl, node2) && !_hasChildren(oawebbean))
        return;
      oasidebarbean.addIndexedChild(oawebbean);
    }
    if(node2 != null)
    {
      // Breadth-first order means the shallowest copy of each PREFERENCES submenu is used. The set
      // keeps repeated submenu ids from adding a second list, and menus without children are
      // skipped.
      Enumeration enumeration = node2.breadthFirstEnumeration();
      Set set = new HashSet();
      while(enumeration != null && enumeration.hasMoreElements())
      {
        Node node5 = (Node)enumeration.nextElement();
        if(!isNodeMenuOfType(oapagecontextimpl, node5, "PREFERENCES") || node5 == null || node5.getChildCount() <= 0 || set.contains(node5.getSubMenuID()))
          continue;
        set.add(node5.getSubMenuID());
        oasidebarbean.addIndexedChild(createNestedSideBar(oapagecontextimpl, oapagelayoutbean, node3, (Node)node5.getFirstChild(), 4, true));
      }

    }
    oapagelayoutbean.setStart(oasidebarbean);
  }

  private static boolean _hasNoGenPref(OAPageContextImpl oapagecontextimpl)
  {
    return "N".equals(oapagecontextimpl.getProfile("FND_SHOW_GEN_PREF"));
  }

  /**
   * A node counts as having children only where some node in a chain of single children has two or
   * more. A list holding one item with one childless link yields false, so a lone entry counts as
   * empty.
   */
  private static boolean _hasChildren(UINode uinode)
  {
    if(uinode == null)
      return false;
    int i = uinode.getIndexedChildCount();
    if(i > 1)
      return true;
    if(i == 0)
      return false;
    if(i == 1)
      return _hasChildren(uinode.getIndexedChild(0));
    else
      return false;
  }

  /**
   * Depth-first search that ignores entries without a prompt. It descends only into the first
   * prompted child and returns null if that subtree has no prompted leaf, without trying later
   * siblings.
   */
  private static Node _getFirstLeaf(Node node)
  {
    if(node == null)
      return null;
    if(node.isLeaf() && node.getPrompt() != null)
      return node;
    for(Node node1 = (Node)node.getFirstChild(); node1 != null; node1 = (Node)node1.getNextSibling())
      if(node1.getPrompt() != null)
        return _getFirstLeaf(node1);

    return null;
  }

  /**
   * A null tree counts as having no application preferences.
   */
  private static boolean _hasNoAppPref(OAPageContextImpl oapagecontextimpl, Node node)
  {
    if(node == null)
      return true;
    for(Enumeration enumeration = node.breadthFirstEnumeration(); enumeration != null && enumeration.hasMoreElements();)
    {
      Node node1 = (Node)enumeration.nextElement();
      if(isNodeMenuOfType(oapagecontextimpl, node1, "PREFERENCES"))
        return false;
    }

    return true;
  }

  private OAWebBean _createNestedSideBar(OAPageContextImpl oapagecontextimpl, OAPageLayoutBean oapagelayoutbean, Node node, Node node1, int i, boolean flag)
  {
    OAStyledListBean oastyledlistbean = (OAStyledListBean)oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "STYLED_LIST_BEAN");
    OAStyledListBean oastyledlistbean1 = null;
    // Styles alternate with depth: even levels "circle", odd "disc". Starting at 4, the top list
    // is circle and the next nested one disc.
    if(i % 2 == 0)
      oastyledlistbean.setListStyle("circle");
    else
      oastyledlistbean.setListStyle("disc");
    int j = 0;
    int k = -1;
    Node anode[] = null;
    FunctionSecurity functionsecurity = oapagecontextimpl.getFunctionSecurity();
    Node node3 = (Node)node1.getParent();
    if(node3 != null)
      anode = getMenuChildren(node3);
    int i1 = anode.length;
    for(int j1 = 0; anode != null && j1 < i1; j1++)
    {
      Node node4 = anode[j1];
      String s = getNodeName(oapagecontextimpl, node4);
      String s1 = node4.getPrompt();
      Node node6 = getEntryAccessibleFunctionObj(oapagecontextimpl, node4);
      if(node4.isMenu() && node6 != null && node4.getChildCount() > 0)
        oastyledlistbean1 = (OAStyledListBean)_createNestedSideBar(oapagecontextimpl, oapagelayoutbean, node, (Node)node4.getFirstChild(), i + 1, flag);
      if(node6 == null)
        continue;
      OAApplicationModule oaapplicationmodule = oapagecontextimpl.getRootApplicationModule();
      if(!_hasDirectGrant(oaapplicationmodule, node6.getFunctionID()))
        return oastyledlistbean;
      Function function = functionsecurity.getFunction(node6.getFunctionID());
      if(function == null)
        continue;
      String s2 = function.getWebHTMLCall();
      // An empty web HTML call counts as absent. Entries without a prompt or call are skipped and
      // do not advance the index j.
      if(s2 != null && "".equals(s2))
        s2 = null;
      if(s1 == null || s2 == null)
        continue;
      String s5 = getUrlWithSessionInfo(oapagecontextimpl, node6, oapagecontextimpl.getAppsHtmlDirectory(), s2, flag, i);
      String s3 = node4.getPrompt();
      OALinkBean oalinkbean = (OALinkBean)oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "LINK_BEAN");
      oalinkbean.setText(s3);
      if(!setFireActionSubmit(oalinkbean, s5))
        oalinkbean.setDestination(s5);
      oalinkbean.setName(s);
      oalinkbean.setUINodeName(s);
      OAStyledItemBean oastyleditembean = new OAStyledItemBean();
      oastyleditembean.addIndexedChild(oalinkbean);
      if(node4.isMenu() && node6 != null && oastyledlistbean1 != null)
      {
        oastyledlistbean1.setListLabel(oastyleditembean);
        oastyledlistbean.addIndexedChild(oastyledlistbean1);
      } else
      {
        oastyledlistbean.addIndexedChild(oastyleditembean);
      }
      if(node != null && node.isNodeAncestor(node4))
        k = j;
      if(node != null && node == node4)
      {
        oastyledlistbean.setSelectedIndex(k);
        oapagecontextimpl.putSessionValue("currentUrl", s5);
        oapagecontextimpl.putSessionValue("currentFunctionName", s3);
        oapagecontextimpl.putParameter("oaSelSideBar", s3);
      }
      j++;
    }

    return oastyledlistbean;
  }

  /**
   * Walks from the selected node (node) toward the root menu (node1). If that path passes through
   * a GLOBAL menu, or node is not under node1, or nothing is selected, only node1's first level is
   * rendered. Otherwise each path node below node1 is rendered at its own level.
   */
  protected void createApplicationMenu(OAPageContextImpl oapagecontextimpl, OAPageLayoutBean oapagelayoutbean, Node node, Node node1, int i, boolean flag)
  {
    TreeNode atreenode[] = null;
    boolean flag1 = false;
    if(node != null)
    {
      atreenode = node.getPath();
      if(atreenode != null)
      {
        for(int j = 0; j < atreenode.length; j++)
        {
          Node node2 = (Node)atreenode[j];
          if(!isNodeMenuOfType(oapagecontextimpl, node2, "GLOBAL"))
            continue;
          flag1 = true;
          break;
        }

        if(!flag1 && !node.isNodeAncestor(node1))
          flag1 = true;
      }
    }
    if(flag1 || node1 != null && node == null)
    {
      if(node1.getChildCount() == 0)
        return;
      renderApplicationMenu(oapagecontextimpl, oapagelayoutbean, null, (Node)node1.getFirstChild(), i, flag);
      if(node == null)
        return;
      Node node3 = (Node)node.getParent();
      boolean flag2 = false;
      // A side nav for the selected node is added only when its parent is an untyped or SIDENAV
      // menu.
      if(node3.isMenu())
        if(getMenuType(oapagecontextimpl, node3) == null || isNodeMenuOfType(oapagecontextimpl, node3, "SIDENAV"))
          flag2 = true;
      if(flag1 && flag2)
        renderApplicationMenu(oapagecontextimpl, oapagelayoutbean, node, node, 3, flag);
    } else
    {
      if(atreenode == null || node == null)
        return;
      Node node4 = null;
      // After node1 is reached, each later path node is rendered at level i and i then grows by
      // one; nothing renders from level 4 on. With the new style, a SUBTAB node below level 2
      // jumps i to 2 and a SIDENAV or SIDEBAR node below level 3 jumps i to 3, without rendering
      // that node or adding one. Example: i=1 and path A, B(SIDENAV), C gives A at 1, B skipped
      // with i=3, C at 3.
      for(int k = 0; k < atreenode.length; k++)
      {
        Node node5 = (Node)atreenode[k];
        if(node4 == null && node1 != null && node5 == node1)
          node4 = node5;
        else
        if(node4 != null)
        {
          if(i < 4)
          {
            String s = getMenuType(oapagecontextimpl, node5);
            if(flag && i < 2 && "SUBTAB".equals(s))
            {
              i = 2;
              continue;
            }
            if(flag && i < 3 && ("SIDENAV".equals(s) || "SIDEBAR".equals(s)))
            {
              i = 3;
              continue;
            }
            renderApplicationMenu(oapagecontextimpl, oapagelayoutbean, node, node5, i, flag);
          }
          i++;
        }
      }

    }
  }

  protected void renderApplicationMenu(OAPageContextImpl oapagecontextimpl, OAPageLayoutBean oapagelayoutbean, Node node, Node node1, int i, boolean flag)
  {
    OAWebBean oawebbean = null;
    OAApplicationMenuUtils oaapplicationmenuutils = new OAApplicationMenuUtils(oapagecontextimpl);
    if(i == 1)
    {
      if(!oaapplicationmenuutils.sSpringboardMenuEnabled)
        oawebbean = oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "TAB_BAR_BEAN");
      else
        oawebbean = oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "SPRINGBOARD");
    } else
    if(i == 2)
      oawebbean = oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "GLOBAL_HEADER_BEAN");
    else
    if(i == 3)
      oawebbean = oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "SIDE_NAV_BEAN");
    if(oapagecontextimpl.isLoggingEnabled(1))
      oapagecontextimpl.writeDiagnostics(this, "Rendering menu at level = " + i + ", new menu style = " + flag, 1);
    int j = 0;
    int k = -1;
    int i1 = 0;
    Node anode[] = null;
    FunctionSecurity functionsecurity = oapagecontextimpl.getFunctionSecurity();
    Node node3 = (Node)node1.getParent();
    if(node3 != null)
      anode = getMenuChildren(node3);
    int j1 = anode.length;
    boolean flag2 = false;
    // A SIDEBAR menu at level 3 is built by createNestedSideBar, and both the loop and the attach
    // step below are skipped.
    if(i == 3 && (isNodeMenuOfType(oapagecontextimpl, node1, "SIDEBAR") || isNodeMenuOfType(oapagecontextimpl, node3, "SIDEBAR")))
    {
      createNestedSideBar(oapagecontextimpl, oapagelayoutbean, node, node1, i, flag);
      flag2 = true;
    }
    for(int k1 = 0; anode != null && k1 < j1 && !flag2; k1++)
    {
      Node node4 = anode[k1];
      // With the new style, entries typed for another level are left out. GLOBAL is always
      // dropped; level 1 drops SUBTAB and SIDENAV, level 2 drops TAB and SIDENAV, and level 3
      // drops TAB and SUBTAB.
      if(flag && (isNodeMenuOfType(oapagecontextimpl, node4, "GLOBAL") || i == 1 && (isNodeMenuOfType(oapagecontextimpl, node4, "SUBTAB") || isNodeMenuOfType(oapagecontextimpl, node4, "SIDENAV")) || i == 2 && (isNodeMenuOfType(oapagecontextimpl, node4, "TAB") || isNodeMenuOfType(oapagecontextimpl, node4, "SIDENAV")) || i == 3 && (isNodeMenuOfType(oapagecontextimpl, node4, "TAB") || isNodeMenuOfType(oapagecontextimpl, node4, "SUBTAB"))))
        continue;
      int l1 = node4.getPath().length - i1 - 2;
      String s = getNodeName(oapagecontextimpl, node4);
      String s1 = node4.getPrompt();
      Node node5 = getEntryAccessibleFunctionObj(oapagecontextimpl, node4);
      if(node5 == null)
        continue;
      Function function = functionsecurity.getFunction(node5.getFunctionID());
      if(function == null)
        continue;
      String s2 = function.getWebHTMLCall();
      if(s2 != null && "".equals(s2))
        s2 = null;
      if(oapagecontextimpl.isLoggingEnabled(1))
        oapagecontextimpl.writeDiagnostics(this, "Menu entry: name=" + s + ", id=" + function.getFunctionID() + ", prompt=" + s1, 1);
      if(s1 == null || s2 == null)
        continue;
      // Springboard entries go through OAApplicationMenuUtils instead of link beans, but still
      // count toward the selected index.
      if(i == 1 && oaapplicationmenuutils.sSpringboardMenuEnabled)
      {
        oawebbean.setID("SpringBoardHeader");
        String s8 = node4.getPrompt();
        String s10 = getUrlWithSessionInfo(oapagecontextimpl, node5, oapagecontextimpl.getAppsHtmlDirectory(), s2, flag, i);
        oaapplicationmenuutils.prepareSpringboardMenu(oapagecontextimpl, s10, node4, oawebbean, node5, s);
        if(oapagecontextimpl.isLoggingEnabled(1))
          oapagecontextimpl.writeDiagnostics(this, "Adding to: " + oawebbean.getStyle() + " menu item: name=" + s + ", prompt=" + s8 + ", url=" + s10, 1);
        if(node != null && node.isNodeAncestor(node4))
        {
          k = j;
          oaapplicationmenuutils.getSpringboardState(node, oapagecontextimpl, oawebbean);
        }
        if(node != null && node == node4)
        {
          oapagecontextimpl.putSessionValue("currentUrl", s10);
          oapagecontextimpl.putSessionValue("currentFunctionName", s8);
        }
        j++;
        continue;
      }
      String s9 = getUrlWithSessionInfo(oapagecontextimpl, node5, oapagecontextimpl.getAppsHtmlDirectory(), s2, flag, i);
      String s3 = node4.getPrompt();
      OALinkBean oalinkbean1 = (OALinkBean)oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "LINK_BEAN");
      oalinkbean1.setText(s3);
      oalinkbean1.setName(s);
      String s4 = null;
      if(i != 3)
      {
        if(node5.isFunction())
          if(s4 != null)
            oalinkbean1.setIcon("/OA_MEDIA/" + s4);
          else
            oalinkbean1.setIcon("/OA_MEDIA/Analysis.png");
        if(node5.isMenu());
      }
      oalinkbean1.setDestination(s9);
      oalinkbean1.setUINodeName(s);
      if(!setFireActionSubmit(oalinkbean1, s2))
        oalinkbean1.setDestination(s9);
      oawebbean.addIndexedChild(oalinkbean1);
      if(oapagecontextimpl.isLoggingEnabled(1))
        oapagecontextimpl.writeDiagnostics(this, "Adding to: " + oawebbean.getStyle() + " menu item: name=" + s + ", prompt=" + s3 + ", url=" + s9, 1);
      if(node != null && node.isNodeAncestor(node4))
        k = j;
      if(node != null && node == node4)
      {
        oapagecontextimpl.putSessionValue("currentUrl", s9);
        oapagecontextimpl.putSessionValue("currentFunctionName", s3);
      }
      j++;
    }

    // k is the position among rendered entries, not in anode. It stays -1 when no rendered entry
    // lies on the selected path. An empty container is never attached.
    if(oawebbean != null && oawebbean.getIndexedChildCount() > 0 && !flag2)
    {
      oawebbean.setAttributeValue(SELECTED_INDEX_ATTR, IntegerUtils.getInteger(k));
      switch(i)
      {
      case 1:
        oapagelayoutbean.setTabs(oawebbean);
        oaapplicationmenuutils.mDefaultCount = 0;
        break;

      case 2:
        oapagelayoutbean.setPageHeader(oawebbean);
        break;

      case 3:
        oapagelayoutbean.setStart(oawebbean);
        break;
      }
    }
    // Afterwards the page always has a header, an empty global header if no level 2 menu set one.
    if(oapagelayoutbean.getPageHeader() == null)
      oapagelayoutbean.setPageHeader(oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "GLOBAL_HEADER_BEAN"));
  }

  /**
   * A null request is never the release page. Any one of the three parameters matching is enough.
   */
  static boolean isGlobalHomeAMReleasePage(HttpServletRequest httpservletrequest)
  {
    if(httpservletrequest == null)
      return false;
    String s = httpservletrequest.getParameter("region");
    String s1 = httpservletrequest.getParameter("_rc");
    String s2 = httpservletrequest.getParameter("akRegionCode");
    if("/oracle/apps/fnd/framework/webui/OAPortalReleaseAMRG".equals(s) || "FNDPORTALRELEASEAM".equals(s1) || "FNDPORTALRELEASEAM".equals(s2))
      return true;
    else
      return false;
  }
}
