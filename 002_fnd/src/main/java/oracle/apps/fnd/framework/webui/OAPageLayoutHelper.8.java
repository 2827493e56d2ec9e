package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStyledItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStyledListBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Menu;
import oracle.apps.fnd.functionSecurity.NavigationContext;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.GlobalHeaderBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.SideBarBean;
import oracle.cabo.ui.beans.nav.SideNavBean;
import oracle.cabo.ui.beans.nav.TabBarBean;

/**
 * Page layout helper. Builds navigation menus, side bars and menu selection
 * state, and handles menu urls and preferences menus for page layouts.
 */
public class OAPageLayoutHelper extends OAWebBeanContainerHelper
{

  /**
   * Builds a nested styled list for the side bar out of the siblings of
   * <code>parentNode</code>. At level 3 the list is set as the start
   * region of the page layout.
   */
  private OAWebBean createNestedSideBar(OAPageContextImpl pageContextImpl,
                                     OAPageLayoutBean pageLayout,
                                     Node selectedNode,
                                     Node parentNode,
                                     int level,
                                         boolean isPFUrl)
  {
    OAStyledListBean styledListBean =
      (OAStyledListBean)pageContextImpl.getWebBeanFactory().createWebBean(pageContextImpl,
                                                                          "STYLED_LIST_BEAN");

    OAStyledListBean subMenuListBean = null;
    // alternate the bullet style between nesting levels
    if (level % 2 == 0)
      styledListBean.setListStyle("circle");
    else
      styledListBean.setListStyle("disc");

    OASideBarBean  sideBarBean = null;

    OALinkBean link = null;
    OAStyledItemBean styledItemBean = null;
    String functionName = null;
    String functionPromt = null;
    String url = null;
    int selectedIndex = -1;
    Node node = null;
    int index = 0;
    int i =0;
    Node[]       menuChildren = null;
    FunctionSecurity functionSecurity = pageContextImpl.getFunctionSecurity();

    // parentNode is a first child, so the children of its parent are the items listed at this
    // level, parentNode included.
    Node menuNode = (Node)parentNode.getParent();
    if (menuNode != null)
      menuChildren = getMenuChildren(menuNode);

    int pageChildCount = menuChildren.length;
    while (menuChildren != null && i < pageChildCount)
    {
      node = menuChildren[i];
      i++;
      functionName =getNodeName(pageContextImpl, node);
      functionPromt = node.getPrompt();
      Node tempNode = getEntryAccessibleFunctionObj(pageContextImpl, (Node) node);
      // The sub menu list is built before this node's link, so it is ready to take the link as its
      // label below.
      if (node.isMenu() && tempNode != null)
       if (node.getChildCount() > 0)
       subMenuListBean=(OAStyledListBean)createNestedSideBar(pageContextImpl,
                                                                  pageLayout,selectedNode,
                                                                  (Node) node.getFirstChild(),level+1, isPFUrl);

      if (tempNode != null)
      {
        Function function =functionSecurity.getFunction(tempNode.getFunctionID());
        // Skipped items do not advance index, so index stays the position within styledListBean.
        if (function == null)
          continue;

        url  = function.getWebHTMLCall();
        if (url != null) {
          // An empty web HTML call counts as none, and the item then gets no link.
          if ("".equals(url)) url = null;
        }

        if (functionPromt != null && url != null)
        {
          url = getUrlWithSessionInfo(pageContextImpl, tempNode,
                  pageContextImpl.getAppsHtmlDirectory(), url, isPFUrl, level);
          functionPromt = node.getPrompt();

          link = (OALinkBean)pageContextImpl.getWebBeanFactory().createWebBean(pageContextImpl,
                                                                    "LINK_BEAN");
          link.setText(functionPromt);
          // A plain destination is set only when setFireActionSubmit did not take the url.
          if(!setFireActionSubmit(link, url))
            link.setDestination(url);

          link.setName(functionName);
          link.setUINodeName(functionName);

          styledItemBean = new OAStyledItemBean();
          styledItemBean.addIndexedChild(link);
          // a sub menu gets the link as its list label
          if (node.isMenu() && tempNode != null && subMenuListBean!= null) {
              subMenuListBean.setListLabel(styledItemBean);
              styledListBean.addIndexedChild(subMenuListBean);
          }
          else

          styledListBean.addIndexedChild(styledItemBean);

          // selectedIndex is the position of the last item the selected node descends from. It is
          // applied to the list only when the selected node itself is an item at this level.
          if((selectedNode != null && selectedNode.isNodeAncestor((Node)node)))
              selectedIndex = index;

          if((selectedNode != null && selectedNode== node))
          {
              styledListBean.setSelectedIndex(selectedIndex);
              // store the url so the item can be found again
              // when the user refreshes the page.
              pageContextImpl.putSessionValue("currentUrl", url);
              pageContextImpl.putSessionValue("currentFunctionName", functionPromt);

              // getMenuSelectionText reads oaSelSideBar as the side bar label.
              pageContextImpl.putParameter("oaSelSideBar", functionPromt);
          }

          // increment index.
          index++;
        }
      }
    }
    // Only level 3 installs a side bar as the page start; other levels just return their list for
    // nesting. If level 3 has no items of its own, the last sub menu list is used instead.
    if (level == 3)
    {
          if (styledListBean.getIndexedChildCount() >0)
          {
            sideBarBean = (OASideBarBean)pageContextImpl.getWebBeanFactory().createWebBean(pageContextImpl,
                                                                                "SIDE_BAR_BEAN");
            sideBarBean.addIndexedChild(styledListBean);
            pageLayout.setStart(sideBarBean);
          }
          else if (subMenuListBean != null && subMenuListBean.getIndexedChildCount() > 0)
          {
            sideBarBean = (OASideBarBean)pageContextImpl.getWebBeanFactory().createWebBean(pageContextImpl,
                                                                                "SIDE_BAR_BEAN");
            sideBarBean.addIndexedChild(subMenuListBean);
            pageLayout.setStart(sideBarBean);
          }
    }

    return styledListBean;
  }

  /**
   * find page selected function from the <code> menuTreeRoot </code>.
   * This utilizes some weighting logic to find the function that is closest
   * to the current url.
   * @return MenuSelectionInfo <code> Node </code> and the weight.
   */
  protected MenuSelectionInfo findPageSelectedFunction(OAPageContextImpl pageContextImpl,
                                                    Node menuTreeRoot)
  {
    Node function = null;
    Node previousBestFunction = null;

    int functionWeight = 0;
    int tempWeight = 0;

    boolean isPFRedirectedToTopLevelMenu =
      "Y".equals(pageContextImpl.getParameter("menu"));

    String compareToUrl = pageContextImpl.getCurrentUrl();

    String previousUrl =
      (String)pageContextImpl.getSessionValue("currentUrl");

    Function nodeFunction = null;
    FunctionSecurity functionSecurity = pageContextImpl.getFunctionSecurity();
    // Breadth-first order weighs nodes nearer the root first. The strict greater-than below keeps
    // the first of equal weights, so on a tie the shallowest match wins.
    Enumeration enumerator = menuTreeRoot.breadthFirstEnumeration();
    while (enumerator.hasMoreElements())
    {
        Node currentNode = (Node)enumerator.nextElement();
        String temp2 =null;

        String currentFunctionUrl = null;
        String currentFunctionPromt= null;

        // compare the current url against the web html call of each function.
        if(currentNode.isFunction())
        {
          nodeFunction = functionSecurity.getFunction(currentNode.getFunctionID());

          currentFunctionUrl = nodeFunction.getWebHTMLCall();

          currentFunctionPromt = currentNode.getPrompt();

            // Nodes with no prompt skip the access check. Nodes whose function has no web HTML
            // call are always skipped.
            if((currentFunctionPromt != null && !isFunctionAccessible(pageContextImpl, currentNode)) ||
                 currentFunctionUrl == null)
              continue;

          temp2 = getUrlWithSessionInfo(pageContextImpl, currentNode,
            null, currentFunctionUrl, false, 0);
          tempWeight = OAUrl.compareUrls(temp2, compareToUrl, true);

          // no match with the current url; check the url kept in session.
          if(tempWeight == 0 && !isPFRedirectedToTopLevelMenu &&
              previousUrl != null &&
              OAUrl.compareUrls(getUrlWithSessionInfo(pageContextImpl, currentNode,
                null, currentFunctionUrl, false, 0), previousUrl, true) > 0)
          {
            previousBestFunction = currentNode;
            continue;
          }

          if(tempWeight > functionWeight)
          {
            functionWeight = tempWeight;
            function = currentNode;

            // currentUrl in session is replaced with the current url whenever a better match is
            // found. The fallback above reads that value on later requests.
            if(compareToUrl != null)
              pageContextImpl.putSessionValue("currentUrl", compareToUrl);
            if(currentFunctionPromt != null)
              pageContextImpl.putSessionValue("currentFunctionName", currentFunctionPromt);
          }
        }
    }

    MenuSelectionInfo menuSelection = new MenuSelectionInfo();
    // When only the session url matched, mFunction is set but mWeight stays 0.
    menuSelection.mFunction = (function == null)?previousBestFunction : function;
    menuSelection.mWeight = functionWeight;

    return menuSelection;

  }

  /**
   * inner class which holds <code> Node </code> function and weight info.
   */
  private class MenuSelectionInfo
  {
    int mWeight;
    Node mFunction;
  }

  /**
   * obtain the function that matches current url or the modified url
   * stored in session variable currentUrl.
   * @param menuTreeRoot Node menu tree root.
   * @param selectedFunction Node already selected function, if any.
   */
  protected MenuSelectionInfo getMenuSelectionInfo(OAPageContextImpl pageContextImpl,
                                                   Node menuTreeRoot,
                                                   Node selectedFunction)
  {
    if(menuTreeRoot == null) return null;

    MenuSelectionInfo info = null;
    // get the function from menu tree that matches currently selected url.
    if(selectedFunction == null)
      info = findPageSelectedFunction(pageContextImpl, menuTreeRoot);
    else
    {
      info = new MenuSelectionInfo();
      info.mFunction = selectedFunction;
      // Integer.MAX_VALUE lets a function chosen by the caller outrank any weight from url
      // matching.
      info.mWeight = Integer.MAX_VALUE; // very high value.
    }

    final String currentFunctionName = "currentFunctionName";

    if(info == null) return null;
    else if (info.mFunction != null)
    {
      // remember the selected function's url and prompt in session.
      String url = getNodeWebHTMLCall(pageContextImpl, info.mFunction);
      // currentUrl and currentFunctionName are rewritten for the chosen function, overwriting what
      // findPageSelectedFunction stored.
      if(url != null) pageContextImpl.putSessionValue("currentUrl", url);

      String functionName = info.mFunction.getPrompt();
      if(functionName != null) pageContextImpl.putSessionValue(currentFunctionName, functionName);
    }
    return info;
  }


  /**
   * returns the node itself if it is an accessible leaf, otherwise the first
   * accessible child of the parent of its first leaf that lies under it.
   */
  protected Node getEntryAccessibleFunctionObj(OAPageContextImpl pageContextImpl,
                                        Node menuNode)
  {
    if (menuNode.isLeaf())
    {
      if (isFunctionAccessible(pageContextImpl, menuNode))
      {
        return menuNode;
      } else if (pageContextImpl.isLoggingEnabled(1))
      {
        String msg = "Function with ID= " + menuNode.getFunctionID() + ", IS NOT granted.";
        pageContextImpl.writeDiagnostics(this, msg, 1);
      } // end of if-else
      return null;
    }
    else
    {
      // For a menu, the candidates are the siblings of its first leaf. The first one that lies
      // under menuNode and is accessible is returned. A menu child counts as accessible because
      // isFunctionAccessible returns true for non-function nodes.
      Node menuFirstLeaf = (Node) menuNode.getFirstLeaf();
      if (menuFirstLeaf != null)
      {
        Node parent = (Node) menuFirstLeaf.getParent();
        if (parent != null)
        {
          Node[] menuChildren = getMenuChildren(parent);
          for (int i = 0; i < menuChildren.length; i++)
          {
            if (menuChildren[i].isNodeAncestor(menuNode) &&
                isFunctionAccessible(pageContextImpl, menuChildren[i]))
            {
              return menuChildren[i];
            }
          }
        }
      }
    }
    return null;
  }


  /**
   * this API examines <code> webHTMLCall </code> and builds the url for it.
   * it will prepend the context path and append menu context and menu
   * parameters as necessary.
   * @param pageContextImpl OAPageContextImpl page context bean instance.
   * @param structuresNode Node Node in menu structures.
   * @param contextPath String context path.
   * @param webHTMLCall String webHTMLCall url.
   * @param isTopLevelMenuUrl boolean whether menu context info is added.
   * @param menuLevel int the menu level number for side navs.
   * @return String appropriately formatted url with session info.
   */
  protected String getUrlWithSessionInfo(OAPageContextImpl pageContextImpl,
                                  Node structuresNode,
                                  String contextPath,
                                  String webHTMLCall,
                                  boolean isTopLevelMenuUrl,
                                  int menuLevel)

  {
    String webHTMLTrimmed_lowerCase = (webHTMLCall != null) ? webHTMLCall.toLowerCase().trim() : null;

    Function currentFunction = getFunctionFromNode(pageContextImpl, structuresNode);
    String type = (currentFunction != null) ? currentFunction.getType() : null;
    String urlWithSessionInfo;

	// javascript: and mailto: urls skip the context path, token resolution and menu parameters,
	// but still get the final OAUrl pass.
	if((webHTMLTrimmed_lowerCase != null) &&
     ((webHTMLTrimmed_lowerCase.startsWith("javascript:"))))
  {
		urlWithSessionInfo = (new OAUrl(webHTMLCall).createURL(pageContextImpl));
  }
  	else if((webHTMLTrimmed_lowerCase != null) &&(webHTMLTrimmed_lowerCase.startsWith("mailto:")))
  {
		urlWithSessionInfo = (new OAUrl(webHTMLCall).createURL(pageContextImpl));
  }
    else
    {
      // currentFunction is non-null here because type is. The function's own web HTML call is
      // returned as is, with no context path, tokens, menu parameters or final OAUrl pass.
      if("UNKNOWN".equals(type))
        return currentFunction.getWebHTMLCall();

      boolean isInteropJsp = false;
      String jspPath = null;
      // a non framework jsp gets the embedded mode parameters and is
      // routed through the application jsp.
      if("INTEROPJSP".equals(type))
      {
        String functionWebHTMLCall = currentFunction.getWebHTMLCall();
        if(functionWebHTMLCall != null && !"".equals(functionWebHTMLCall) &&
           !OAPageContextImpl.isOAFrameworkCall(functionWebHTMLCall, pageContextImpl.getRequest()))
        {
	    StringBuffer str = new StringBuffer(functionWebHTMLCall.length() + 90);
	    str.append(functionWebHTMLCall);
	    // check if the jsp already has query params present.
	    if(functionWebHTMLCall.indexOf("?") >= 0)
	      str.append("&");
	    else
	      str.append("?");

	    str.append(OAEmbeddedModeHelper.JTT_OA_PARAMETERS);
	    isInteropJsp = true;

	    String newStr = str.toString();
	    int index1 = newStr.indexOf("?");
	    jspPath = newStr.substring(0, index1);
	    // The call is routed through the application JSP so that the context path, token
	    // resolution and menu parameters below apply to it. jspPath keeps the part before "?" so
	    // it can be put back at the end. For "foo.jsp?x=1", jspPath is "foo.jsp" and the call
	    // becomes the application JSP plus "?x=1&" and the embedded mode parameters.
	    webHTMLCall = pageContextImpl.getApplicationJSP() + newStr.substring(index1);
        }
      }

    // A null contextPath, as passed by findPageSelectedFunction, leaves the call without a prefix.
    if(contextPath != null)
    {
      StringBuffer tempStr = new StringBuffer(contextPath.length() + webHTMLCall.length());
      tempStr.append(contextPath).append(webHTMLCall);
      webHTMLCall = tempStr.toString();
    }

    urlWithSessionInfo = resolveUrlTokens(pageContextImpl, (new OAUrl(webHTMLCall)).createURL(pageContextImpl));

    if(isTopLevelMenuUrl)
    {
      Menu internalGlobalMenu = pageContextImpl.getFunctionSecurity().getMenu("ICX_GLOBAL_MENU_INTERNAL");
      long internalGlobalMenuId = -1L;
      if(internalGlobalMenu != null)
        internalGlobalMenuId = internalGlobalMenu.getMenuID();
      // structuresNode must have a parent here. If the internal global menu is not found, the id
      // stays -1 and is compared as it is.
      boolean isInternalGlobalMenuNode =
        internalGlobalMenuId == ((Node)structuresNode.getParent()).getSubMenuID();

      if(urlWithSessionInfo != null)
      {
        boolean hasOAFunc = urlWithSessionInfo.indexOf("OAFunc=") != -1;
        boolean hasRegionCode = urlWithSessionInfo.indexOf("akRegionCode=") != -1 ||
                                urlWithSessionInfo.indexOf("_rc=") != -1;
        boolean hasPage = urlWithSessionInfo.indexOf("page=") != -1;
        // This is the same as !hasOAFunc || hasRegionCode || hasPage. Menu context is added unless
        // the url names a function with no region or page. These are plain substring searches, so
        // any "page=" in the url counts.
        if(!hasOAFunc || (hasOAFunc && hasRegionCode) || (hasOAFunc && hasPage))
        {
          if(isInternalGlobalMenuNode)
            urlWithSessionInfo = addGlobalInternalMenuInfo(pageContextImpl, structuresNode, urlWithSessionInfo);
          else
            urlWithSessionInfo = addMenuContextInfo(pageContextImpl, structuresNode, urlWithSessionInfo);
        }
      }
    }

    // This test reads webHTMLCall as rewritten above, not the final url, and "page" and "region"
    // match anywhere in it. findPageSelectedFunction reads menu=Y to skip its session url
    // fallback.
    if(webHTMLCall != null &&
        (webHTMLCall.indexOf("OAFunc=") == -1 ||
        (webHTMLCall.indexOf("akRegionCode") != -1 ||
        webHTMLCall.indexOf("akRegionApplicationId") != -1  ||
        webHTMLCall.indexOf("page") != -1 ||
        webHTMLCall.indexOf("region") != -1)))
    {
      // 7 is the length of "&menu=Y", and 15 covers "&oaMenuLevel=" (13 characters) plus two
      // digits. It is only an initial capacity, so a longer level still fits. With menuLevel 3 the
      // suffix is "&menu=Y&oaMenuLevel=3".
      StringBuffer tempStr = new StringBuffer(urlWithSessionInfo.length() + 7 +
                                          (menuLevel > 0 ? 15 : 0)); // for optional oamenulevel param.
      tempStr.append(urlWithSessionInfo);

      if(urlWithSessionInfo.indexOf("?") >= 0)
        tempStr.append("&menu=Y");
      else
        tempStr.append("?menu=Y");

      if(menuLevel > 0) tempStr.append("&oaMenuLevel=").append(menuLevel);
      urlWithSessionInfo = tempStr.toString();
    }

    // point the interop jsp url back to the jsp itself.
    if(urlWithSessionInfo != null && isInteropJsp)
    {
      // Only the first occurrence of the application JSP is replaced by jspPath. If it is not
      // found, the url keeps the application JSP.
      int index1 = urlWithSessionInfo.indexOf(pageContextImpl.getApplicationJSP());
      if(index1 >= 0)
        urlWithSessionInfo = jspPath +
          urlWithSessionInfo.substring(index1 + pageContextImpl.getApplicationJSP().length());
    }
    }

    // Every branch except UNKNOWN ends here, so javascript: and mailto: urls go through OAUrl
    // twice.
    return new OAUrl(urlWithSessionInfo).createURL(pageContextImpl);
  }

  String addGlobalInternalMenuInfo(OAPageContextImpl pageContextImpl,
                                             Node structuresNode,
                                             String destinationURL)
  {
    if((destinationURL == null) || (structuresNode == null))
        return null;
    else
    {
        StringBuffer urlBuffer = new StringBuffer(128);
        urlBuffer.append(destinationURL);
        if(destinationURL.indexOf('?') != -1)
            urlBuffer.append("&");
        else
            urlBuffer.append("?");

        // only the function ID is passed in the OAIG parameter.
        urlBuffer.append("OAIG").append('=').append(structuresNode.getFunctionID());

        // getInternalGlobalFunction parses the OAIG value back as an integer.
        return urlBuffer.toString();
    }
  }

  String addMenuContextInfo(OAPageContextImpl pageContextImpl, Node structuresNode, String destinationURL)
  {
    if((destinationURL == null) || (structuresNode == null))
      return null;

    // menu context is added for framework calls only.
    if(!OAPageContextImpl.isOAFrameworkCall(destinationURL, pageContextImpl.getRequest()))
     return destinationURL;

    NavigationContext navContext = pageContextImpl.getFunctionSecurity().getNavigationContext((Node)structuresNode.getRoot());

    // The selected function must be set before the context id is made, since the id is taken from
    // navContext.
    navContext.setSelectedFunction(structuresNode);
    String context = pageContextImpl.toNavigationContextId(navContext);
    if(context == null)
      return destinationURL;

    StringBuffer urlBuffer = new StringBuffer(128);
    urlBuffer.append(destinationURL);
    if(destinationURL.indexOf('?') != -1)
      urlBuffer.append("&");
    else
      urlBuffer.append("?");

    // OAPF is used instead of OAMC while the transient OAPF_SET value is "Y".
    if("Y".equals(pageContextImpl.getTransientSessionValue("OAPF_SET")))
    {
      urlBuffer.append("OAPF").append("=").append(context);
    }
    else
      urlBuffer.append("OAMC").append('=').append(context);

    return urlBuffer.toString();

  }


  /**
   * return the preferences tree for the given user.
   * @return Preferences menu tree.
   */
  protected Node getPreferencesMenu(OAPageContextImpl pageContextImpl)
  {
    Node menuRootNode = null;

    // putDeveloperPageDialogError sets errorInGetPreferencesMenu after a failed menu load. The
    // next call returns null once and clears the flag, so the failing load is not repeated right
    // away. getInternalGlobalMenu shares the flag, so a failure in either method suppresses the
    // next call of either.
    if(pageContextImpl.getSessionValue("errorInGetPreferencesMenu") != null)
    {
      // clear the error flag set by a previous failure.
      pageContextImpl.removeSessionValue("errorInGetPreferencesMenu");
      return null;
    }

    final String poorManLoginCode = "FNDLOGINPAGE";
    String globalMenuCode = null;
    String regCode = (String)pageContextImpl.getRootWebBean().getAttributeValue(REGION_CODE);

    // The login page region uses ICX_PLOGIN_MENU; every other region gets ICX_GLOBAL_MENU.
    if(regCode.equals(poorManLoginCode))  globalMenuCode = "ICX_PLOGIN_MENU";
    else globalMenuCode = "ICX_GLOBAL_MENU";

    //clear exception stack to begin with.
    clearAOLjExceptionStack(pageContextImpl);
    menuRootNode = getMenuTree(pageContextImpl, globalMenuCode);

    // The stack was cleared before getMenuTree, so any exception here came from this load.
    OAException oaException = getAOLjExceptionStack(pageContextImpl);

    if(oaException != null)
      putDeveloperPageDialogError(pageContextImpl, oaException);

    return menuRootNode;

  }


  /**
   * return Internal Global Menu node for the given user and function
   * and null if menu/function is not found.
   * @return Function Node Object.
   */
  protected static Node getInternalGlobalFunction(OAPageContextImpl pageContextImpl, String value)
  {
    if(value == null)
      return null;

    int key = -1;

    try
    {
      key = Integer.parseInt(value);
    }
    catch(NumberFormatException nfe)
    {
      // A non-numeric value becomes -1, so it returns null, and so does a literal "-1".
      key = -1;
    }
    if(key == -1)
      return null;

    Node menuRootNode = getInternalGlobalMenu(pageContextImpl);

    if(menuRootNode == null) return null;


    // Breadth-first, so when several nodes share the function ID the shallowest is returned.
    Enumeration enumerator = menuRootNode.breadthFirstEnumeration();
    while((enumerator != null) && (enumerator.hasMoreElements()))
    {
      Node currentNode = (Node)enumerator.nextElement();
      if(currentNode.getFunctionID() == key)
        return currentNode;
    }

    return null;


  }


  /**
   * return Internal Global Menu tree for the given user
   * and null if the menu is not found.
   * @return Internal Global Menu tree
   */
  protected static Node getInternalGlobalMenu(OAPageContextImpl pageContextImpl)
  {


    if(pageContextImpl.getSessionValue("errorInGetPreferencesMenu") != null)
    {
      // clear the error flag set by a previous failure.
      pageContextImpl.removeSessionValue("errorInGetPreferencesMenu");
      return null;
    }

    String globalMenuCode = null;
    globalMenuCode = "ICX_GLOBAL_MENU_INTERNAL";

    Node menuRootNode = null;

      clearAOLjExceptionStack(pageContextImpl);
      menuRootNode = getMenuTree(pageContextImpl, globalMenuCode);

      OAException oaException = getAOLjExceptionStack(pageContextImpl);

      if(oaException != null)
        putDeveloperPageDialogError(pageContextImpl, oaException);

    return menuRootNode;


  }



  /**
   * This method is the convenience way to generate a string representation
   * of the current menu tree selection. It will return in the format: tab: subtab: popuptab
   */
  static String getMenuSelectionText(OAPageContext pageContext, OAPageLayoutBean pageLayoutBean)
  {
    UINode tabBar = pageLayoutBean.getTabs();
    UINode headerBar = pageLayoutBean.getPageHeader();
    UINode sideNav = pageLayoutBean.getStart();

    String tabLabel = null, subtabLabel = null, popuptabLabel=null;

    if((tabBar != null) && (tabBar instanceof TabBarBean))
    {
      TabBarBean tabs = (TabBarBean)tabBar;
      int index = tabs.getSelectedIndex();
      if(index >= 0 && tabBar.getIndexedChildCount(null) > 0)
      {
        UINode tab = tabBar.getIndexedChild(null, index);
        if(tab != null)
          tabLabel = ((LinkBean)tab).getText();
      }
    }

    if((headerBar != null) && (headerBar instanceof GlobalHeaderBean))
    {
      GlobalHeaderBean subtabs = (GlobalHeaderBean)headerBar;
      int index = subtabs.getSelectedIndex();
      if(index >= 0 && headerBar.getIndexedChildCount(null) > 0)
      {
        UINode subTab = headerBar.getIndexedChild(null, index);
        if(subTab != null)
          subtabLabel = ((LinkBean)subTab).getText();
      }
      else if("Y".equals(pageContext.getParameter("globalSelectionExists")))
      {
        // When no sub tab is selected and globalSelectionExists is "Y", the header text is used.
        // Failing that, the session function name is used unless currentUrl contains "&OAPF=Y".
        GlobalHeaderBean headerBean = (GlobalHeaderBean)headerBar;
        subtabLabel = headerBean.getText();
        if(subtabLabel == null &&
           pageContext.getSessionValue("currentUrl") != null &&
           ((String)pageContext.getSessionValue("currentUrl")).indexOf("&OAPF=Y") == -1)
           subtabLabel = (String)pageContext.getSessionValue("currentFunctionName");
      }
    }

    if(sideNav != null)
    {
      if(sideNav instanceof SideNavBean)
      {
      	SideNavBean sideNavBean = (SideNavBean)sideNav;
      	int index = sideNavBean.getSelectedIndex();
       	if(index >= 0 && sideNav.getIndexedChildCount(null) > 0)
       	{
          UINode popUpTab = sideNav.getIndexedChild(null, index);
      	  if(popUpTab != null)
            popuptabLabel = ((LinkBean)popUpTab).getText();
       }
      }
      else if(sideNav instanceof SideBarBean)
      {
        popuptabLabel = (String)pageContext.getParameter("oaSelSideBar");
      }
    }


    // Missing labels are left out with no extra separator. With tab "Home" and side bar "Orders"
    // the result is "Home: Orders"; with no label at all it is null.
    String menuSelStr = null;
    if(tabLabel != null) menuSelStr = tabLabel;
    if(subtabLabel != null)
    {
      if(menuSelStr == null)
        menuSelStr = subtabLabel;
      else
        menuSelStr += (": " + subtabLabel);
    }
    if(popuptabLabel != null)
    {
      if(menuSelStr == null)
        menuSelStr = popuptabLabel;
      else
        menuSelStr += (": " + popuptabLabel);
    }

    return menuSelStr;

  }


  private static void displaySystemErrorDialog(OAPageContextImpl pageContextImpl, OAException oaException)
  {

    if(!isPrintable(pageContextImpl))
    {
      // This sets the same flag as putDeveloperPageDialogError before redirecting, so the next
      // menu lookup returns null.
      pageContextImpl.putSessionValue("errorInGetPreferencesMenu", "Y");
      OADialogPage dialogPage = new OADialogPage((byte)0, oaException, null, null, null);
      dialogPage.setReusePageLayout(false);
      pageContextImpl.redirectToDialogPage(dialogPage);
    }

  }

  private static void  putDeveloperPageDialogError(OAPageContextImpl pageContextImpl,
                                                   OAException oaException)
  {
    // Printable pages get neither the flag nor a dialog message; diagnostics are written either
    // way.
    if(!isPrintable(pageContextImpl))
    {
      pageContextImpl.putSessionValue("errorInGetPreferencesMenu", "Y");

      // put the exception for developer benefit
      if(pageContextImpl.isDeveloperMode())
        pageContextImpl.putDialogMessage(oaException);
    }

    // log for the developer
    if(pageContextImpl.isLoggingEnabled(1))
    {
      oaException.setApplicationModule(pageContextImpl.getRootApplicationModule());
      pageContextImpl.writeDiagnostics("OAPageLayoutHelper", oaException.getMessage(),
                                     1);

    }
  }


  protected boolean isFunctionAccessible(OAPageContextImpl pageContextImpl, String functionName)
  {
    return pageContextImpl.isFunctionAccessible(functionName);
  }

  protected boolean isFunctionAccessible(OAPageContextImpl pageContextImpl, Function function)
  {
    return pageContextImpl.isFunctionAccessible(function.getFunctionName());
  }


  protected boolean isFunctionAccessible(OAPageContextImpl pageContextImpl, Node functionNode)
  {
    // Menus and other non-function nodes count as accessible; only function nodes are checked.
    if(functionNode == null) return false;
    else if(!functionNode.isFunction()) return true;

    Function function = pageContextImpl.getFunctionSecurity().getFunction(functionNode.getFunctionID());

    if(function == null) return false;

    // ungranted functions must be registered when registered functions exist
    if(((!"Y".equals(functionNode.getGrantFlag())) && (pageContextImpl.hasRegisteredFunctions())) &&
        (!pageContextImpl.isFunctionInstanceRegistered(function.getFunctionName())))
      return false;
    else
      return pageContextImpl.isFunctionAccessible(function.getFunctionName());
  }

}
