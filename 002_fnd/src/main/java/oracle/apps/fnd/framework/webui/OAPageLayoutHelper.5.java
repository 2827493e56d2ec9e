package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.Vector;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalHeaderBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.NavigationContext;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.cabo.ui.UINode;

public class OAPageLayoutHelper extends OAWebBeanContainerHelper
{
    /**
     * Holds a menu tree's weight for the selected function and the matching node. The highest
     * weight decides the selection.
     */
    private class MenuSelectionInfo
    {
      int    mWeight;
      Node mFunction;
    }

    /**
     * This method renders Framework Menus.
     */
    protected void displayMenus(OAPageContextImpl pageContext, OAPageLayoutBean bean )
    {
      if(pageContext.getParameter("oaSelSideBar") != null)
        pageContext.removeParameter("oaSelSideBar");
      String pageTitle = (String)bean.getAttributeValue(pageContext.getRenderingContext(), PAGE_TITLE);
      String helpTarget = bean.getHelpTarget();
      String genServName = "ICX_GLOBAL_MENU";

      String gloMenuName = bean.getGlobalMenu();
      String appMenuName = bean.getApplicationMenu();
      String pageMenuName = bean.getPageMenu();

      String selectedFunc = bean.getSelectedFunction();

      boolean renderGlobalContents = false;
      Node selectedGloFucNode = null;
      Node gloMenuTreeNode = null;
      Node appMenuTreeNode = null;
      Node pageMenuTreeNode = null;
      pageContext.getFunctionSecurity();

      boolean isPageMenuHidden = false;
      // 1 when OAMC=N (navigator only), 0 otherwise
      int isPageMenu=0;

      // The whole current URL is searched, so OAMC=N or OAMC=G anywhere in it counts. N hides the
      // page menu and also suppresses the request's global menu. G hides only the page menu.
      if ( pageContext.getCurrentUrl().indexOf("OAMC=N") != -1)
      {
         isPageMenuHidden = true;
         isPageMenu = 1;
      }
      else if ( pageContext.getCurrentUrl().indexOf("OAMC=G") != -1)
      {
         isPageMenuHidden = true;
      }


      boolean isNewMenu=false;
      // The new menu style is used only when the bean names none of the three menus. Any one name
      // forces the old style.
      if (gloMenuName == null && appMenuName == null && pageMenuName == null)
          isNewMenu = true;

      NavigationContext menuContext = pageContext.getMenuContext();

      if (pageContext.isLoggingEnabled(1))
      {
        pageContext.writeDiagnostics(this,
        "Page's Application Menu = " + appMenuName, 1);
        pageContext.writeDiagnostics(this,
        "Page's Global Menu = " + gloMenuName, 1);
        pageContext.writeDiagnostics(this,
        "Page's Page Menu = " + pageMenuName, 1);
        pageContext.writeDiagnostics(this,
        "OAPageContext.isPageMenuHidden()" + isPageMenuHidden, 1);
        pageContext.writeDiagnostics(this,
            "MenuContext = " + menuContext,
            1);
      }
    	if ( menuContext != null && isNewMenu )
    	{
     		if( pageContext.isLoggingEnabled(1) )
     		{
     			pageContext.writeDiagnostics(this,
     											    "This is new menu style context context.", 1);
     		    pageContext.writeDiagnostics(this,
     				   "HomePage Menu Name = " + pageContext.getHomePageMenuName(), 1);
     			pageContext.writeDiagnostics(this,
     					"HomePage selected function = " + pageContext.getSelectedMenuFunctionName(), 1);
     		}
     		Node gloRootNode = menuContext.getMainMenu();
     		 String selectedGlobalFunctionParameterValue = OAPageContextImpl.getUrlParameter(pageContext, "OAIG");
      	// The OAIG URL parameter wins over the personalized value. An empty value is ignored, and
      	// the menu context's selected function is the last fallback.
      	if(selectedGlobalFunctionParameterValue==null)selectedGlobalFunctionParameterValue = P13NWebUIHelper.getGlobalFunctionParameterValue(bean,pageContext);
      	if(selectedGlobalFunctionParameterValue!=null&&!"".equals(selectedGlobalFunctionParameterValue))
      		selectedGloFucNode = getInternalGlobalFunction(pageContext,selectedGlobalFunctionParameterValue);

      	if(selectedGloFucNode == null)
      		selectedGloFucNode = menuContext.getSelectedFunction();
     		boolean glovalMenuRendered = false;
     		if(isPageMenu == 0)
     			glovalMenuRendered = addGlobalMenu(pageContext, bean, selectedGloFucNode, gloRootNode, true);

     		// The non-short-circuit | is needed so that addInternalGlobalMenu always runs, even
     		// when the request's global menu already rendered buttons. With || the internal global
     		// buttons would be lost.
     		renderGlobalContents = glovalMenuRendered | addInternalGlobalMenu(pageContext, bean, selectedGloFucNode);

     		// ATTACHMENT_HIDE_MENUS is matched case-insensitively against "true".
     		if (!isPageMenuHidden && !"true".equalsIgnoreCase(pageContext.getParameter("ATTACHMENT_HIDE_MENUS")))
     			createApplicationMenu(pageContext, bean, selectedGloFucNode, gloRootNode, 1,true);

     	}
     	else
     	{
 				// When a menu context exists but OAMC hides the menus, this returns before
 				// globalSelectionExists is set and before the default page header is added.
 				if(menuContext != null && isPageMenuHidden)
 				{
 					return;
 				}
 				// On this path, isPageMenuHidden is true only when the menu context is null. So
 				// OAMC=N with no context skips all menus, while OAMC=G with no context still
 				// builds the old-style menus.
 				if( !isPageMenuHidden || isPageMenu == 0 )
 				{
 				     if( pageContext.isLoggingEnabled(1) )
 				     {
 				         pageContext.writeDiagnostics(this,
 			                      "This is old menu style. MenuContext is set to null.", 1);
 				     }
 				     pageContext.setMenuContext(null);
 				     // The names are read again because restoreSavedMenu may have replaced the
 				     // bean's menus with those saved in the session.
 				     if(bean.isRetainPreviousMenu())
 				     {
 				       restoreSavedMenu(pageContext, bean);
 				       gloMenuName = bean.getGlobalMenu();
 				       appMenuName = bean.getApplicationMenu();
 				       pageMenuName = bean.getPageMenu();

 				       if(pageContext.isLoggingEnabled(1))
 				       {
 				          pageContext.writeDiagnostics(this, "Retaining previous page menu:", 1);
 				          pageContext.writeDiagnostics(this, "Page's Application Menu = " + appMenuName, 1);
 				          pageContext.writeDiagnostics(this, "Page's Global Menu = " + gloMenuName, 1);
 				          pageContext.writeDiagnostics(this, "Page's Page Menu = " + pageMenuName, 1);
 				       }
 				     }

 				     // The AOLj exception stack is cleared before a lookup, so that any error
 				     // shown in the developer dialog belongs to that lookup alone.
 				     clearAOLjExceptionStack(pageContext);
 				     Node preferencesMenuTreeNode = getPreferencesMenu(pageContext);
 				     OAException gex = getAOLjExceptionStack(pageContext);
 				     if(gex != null)
 				         putDeveloperPageDialogError(pageContext, gex);

 				     if (gloMenuName != null && gloMenuName.trim().length() != 0)
 				     {
 				       clearAOLjExceptionStack(pageContext);
 				       gloMenuTreeNode = getMenuTree(pageContext, gloMenuName);
 				       gex = getAOLjExceptionStack(pageContext);
 				       if(gex != null)
 				         putDeveloperPageDialogError(pageContext, gex);
 				     }

 				     if (appMenuName != null && appMenuName.trim().length() != 0)
 				     {
 				       clearAOLjExceptionStack(pageContext);
 				       appMenuTreeNode = getMenuTree(pageContext, appMenuName);

 				       gex = getAOLjExceptionStack(pageContext);
 				       if(gex != null)
 				         putDeveloperPageDialogError(pageContext, gex);
 				     }

 				     if (pageMenuName != null && pageMenuName.trim().length() != 0)
 				     {
 				       gex = getAOLjExceptionStack(pageContext);
 				       pageMenuTreeNode = getMenuTree(pageContext, pageMenuName);
 				       gex= getAOLjExceptionStack(pageContext);
 				       if(gex != null)
 				         putDeveloperPageDialogError(pageContext, gex);
 				     }

          // This is reused for each tree. It stays null when no selected function is given, and it
          // is reassigned before each tree's selection info is computed.
          Node tempFuncNode = null;

          MenuSelectionInfo gloCurrent = null;
          MenuSelectionInfo prfCurrent = null;
          MenuSelectionInfo appCurrent = null;
          MenuSelectionInfo best = null;

          Node appNextNode = null;

          int appMenuType = -1;


          if (gloMenuTreeNode != null)
          {
              if (selectedFunc != null)
                tempFuncNode = findFunctionInNodeTree(pageContext, gloMenuTreeNode, selectedFunc);

              gloCurrent = getMenuSelectionInfo(pageContext,  gloMenuTreeNode, tempFuncNode);
          }
           if (preferencesMenuTreeNode != null)
          {
              if (selectedFunc != null)
                tempFuncNode = findFunctionInNodeTree(pageContext, preferencesMenuTreeNode, selectedFunc);

              prfCurrent = getMenuSelectionInfo(pageContext, preferencesMenuTreeNode, tempFuncNode);
          }

          // An application menu takes precedence over a page menu. Only one of them is rendered,
          // with type 1 or 3.
          if (appMenuTreeNode != null)
          {
              appNextNode = appMenuTreeNode;
              appMenuType = 1;
          }
          else if (pageMenuTreeNode != null)
          {
              appNextNode = pageMenuTreeNode;
              appMenuType = 3;
          }

          if(appNextNode != null)
          {
             if (selectedFunc != null)
                tempFuncNode = findFunctionInNodeTree(pageContext, appNextNode, selectedFunc);

              appCurrent = getMenuSelectionInfo(pageContext, appNextNode, tempFuncNode);
          }


          // Candidates are taken in the order application, global, preferences. A later candidate
          // wins only with a strictly greater weight, so ties keep the earlier one. Global
          // contents are flagged only when a global or preferences entry wins with a function.
          if(appCurrent != null)
             best = appCurrent;
          if (gloCurrent != null &&
              (best == null ||  best.mWeight < gloCurrent.mWeight))
          {
              best = gloCurrent;
              if (best != null && best.mFunction != null)
                renderGlobalContents = true;
          }

          if (prfCurrent != null &&
              (best == null ||  best.mWeight < prfCurrent.mWeight ))
          {
              best = prfCurrent;
              if (best != null && best.mFunction != null)
                  renderGlobalContents = true;
          }

          if(best == null)
              selectedGloFucNode = null;
          else
              selectedGloFucNode = best.mFunction;

          // reset the global buttons
          bean.setGlobalButtons((UINode)null);


          if (gloMenuTreeNode != null)
             addGlobalMenu(pageContext, bean, selectedGloFucNode, gloMenuTreeNode, false);

          if (preferencesMenuTreeNode != null)
             addGlobalMenu(pageContext, bean, selectedGloFucNode, preferencesMenuTreeNode, false);

           if (appNextNode != null)
              createApplicationMenu(pageContext, bean, selectedGloFucNode, appNextNode, appMenuType, false);
 				}

      }
      // This is always "Y" or "N" on every path that reaches this line.
      pageContext.putParameter("globalSelectionExists", renderGlobalContents? "Y" : "N");

      // Do not set the page header when OAPF is passed.
      String myParam = OAPageContextImpl.getUrlParameter(pageContext, "OAPF");
      // The default global header is added only when OAPF is absent or blank and no header is set
      // already.
      if(myParam == null || myParam.trim().equals("")) {
          if (bean.getPageHeader() == null){
              //set page header to a global header bean
             bean.setPageHeader(new OAGlobalHeaderBean());
          }
      }

    }

    /**
     * Stores the page's menu names in the session.
     */
    static void saveMenu(OAPageContext pageContext, OAPageLayoutBean bean)
    {
      OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
      if(bean.getGlobalMenu() != null)
         pageContextImpl.putSessionValue("FWKGlobalMenu", bean.getGlobalMenu());
      if(bean.getApplicationMenu() != null)
         pageContextImpl.putSessionValue("FWKApplicationMenu", bean.getApplicationMenu());
      if(bean.getPageMenu() != null)
         pageContextImpl.putSessionValue("FWKPageMenu", bean.getPageMenu());
    }

    /**
     * Sets the menu names saved in the session by saveMenu on the bean.
     */
    static void restoreSavedMenu(OAPageContext pageContext, OAPageLayoutBean bean)
    {
      OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
      String gloMenuName  = (String)pageContextImpl.getSessionValue("FWKGlobalMenu");
      if(gloMenuName != null)
         bean.setGlobalMenu(gloMenuName);
      String appMenuName  = (String)pageContextImpl.getSessionValue("FWKApplicationMenu");
      if(appMenuName != null)
         bean.setApplicationMenu(appMenuName);
      String pageMenuName  = (String)pageContextImpl.getSessionValue("FWKPageMenu");
      if(pageMenuName != null)
         bean.setPageMenu(pageMenuName);
    }

    /**
     * This method renders the footer.
     */
    protected void displayFooter( OAPageContext pageContext,OAPageLayoutBean bean )
    {

      String copyrightString = bean.getCopyrightText();
      String footerString = bean.getPrivacyStatementText();
      String destination = bean.getPrivacyStatementTarget();

      //Renders copyright
      OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();

      if ( copyrightString != null && copyrightString.length() > 0 )
      {
         OAStaticStyledTextBean tx = (OAStaticStyledTextBean)webBeanFactory.createWebBean(pageContext, "LABEL");
         tx.setText(copyrightString);
         bean.setCopyright(tx);
      }

      //Renders privacy policy link
      if((footerString != null) && (footerString.length() > 0) &&
              (destination != null) && (destination.length() > 0))
      {
        OALinkBean lb  = (OALinkBean)webBeanFactory.createWebBean(pageContext, "LINK_BEAN");
        lb.setText(footerString);

        // targets outside OA.jsp open in a new window
        if (destination.indexOf("OA.jsp") == -1)
          lb.setTargetFrame("_blank");


        lb.setDestination(destination);
        bean.setPrivacy(lb);
      }
    }

    /**
     * Adds the buttons of the internal global menu, if there is one.
     */
    protected boolean addInternalGlobalMenu( OAPageContextImpl pageContext,OAPageLayoutBean bean, Node selectedFunc )
    {
      boolean flag= false;
      Node gloMenuNode = getInternalGlobalMenu(pageContext);
      if(gloMenuNode!=null)
      {
    	  flag = addGlobalButtons(pageContext, bean, gloMenuNode, selectedFunc, null, true);
      }
      return flag;
    }
    /**
     * For a request menu, only direct children of type GLOBAL are added, and the result is true if
     * any of them added buttons. Otherwise the given tree itself is added.
     */
    protected boolean addGlobalMenu( OAPageContextImpl pageContext,
                               OAPageLayoutBean bean,
                               Node selectedFunc,
                               Node gloMenuTree,
                               boolean isRequestMenu )
    {
      boolean retVal = false;
      String helpTarget =  bean.getHelpTarget();

      Node gloMenuNode = null;

      int baseShift = -1, shift = -1;

      if (isRequestMenu && gloMenuTree!=null)
      {
        int childCount = gloMenuTree.getChildCount();
        for ( int i=0; i<childCount; i++ )
       {
          gloMenuNode= (Node) gloMenuTree.getChildAt(i);

          if (isNodeMenuOfType(pageContext, gloMenuNode, "GLOBAL"))
          {
              if(addGlobalButtons(pageContext,bean,gloMenuNode, selectedFunc,
                                helpTarget, isRequestMenu))
                retVal = true;

          }
        }
      }
      else if(gloMenuTree!=null)
      {
        retVal = addGlobalButtons(pageContext, bean, gloMenuTree, selectedFunc,
                         helpTarget, isRequestMenu);
      }

      if(retVal)
      {
          String myParam = OAPageContextImpl.getUrlParameter(pageContext, "OAPF");
          // OAPF_SET is visible only while the preferences side bar renders and is removed right
          // after.
          if(myParam != null && !myParam.trim().equals("")) {
            pageContext.putTransientSessionValue("OAPF_SET", "Y");
            _renderPrefSideBarMenu( pageContext, bean );
            pageContext.removeTransientSessionValue("OAPF_SET");
          }
          // render the side navigation that holds the selected function
          if(selectedFunc != null)
          {
            // A side navigation is rendered, as type 2, only when the selected function's direct
            // parent is a SIDENAV menu.
            Node parentNode=(Node)selectedFunc.getParent();
            if(isNodeMenuOfType(pageContext,parentNode,"SIDENAV"))
            {
               renderApplicationMenu(pageContext, bean,  selectedFunc,parentNode, 2, isRequestMenu);
            }
          }
      }
      return retVal;
    }

    /**
     * takes a node in the menu tree and returns all of its children
     *  @param menuTree Node in the menu tree
     *  @return array of children, sorted by entry sequence
     */
    Node[] getMenuChildren( Node menuTree )
    {
      Vector v = new Vector();
      Enumeration enum1 = menuTree.children();
      while ( enum1.hasMoreElements() )
        v.addElement(enum1.nextElement());
      return (Node[])sortByEntrySequence(
        (Node[])OACommonUtils.toArray( new Node[ v.size() ], v ));
    }

    /*
     * takes an array of nodes and sorts in entry sequence order
     */
    Node[] sortByEntrySequence(Node[] nodes)
    {
      if(nodes == null || nodes.length < 1)
        return null;
      int mNumElements = nodes.length;
      Node  tmpMenuEntry;
      int  errors;
      do {
        errors = 0;
        for (int i=0; i<(mNumElements-1); i++)
        {
          if (nodes[i].getEntrySequence() > nodes[i+1].getEntrySequence() )
          {
            tmpMenuEntry        = nodes[i];
            nodes[i]   = nodes[i+1];
            nodes[i+1] = tmpMenuEntry;
            errors++;
          }
        }
      } while (errors != 0);
      return nodes;
    }

    /*
     * Returns the children of the node, sorted by entry sequence
     */
    Node[] getAllMenuLeaves( OAPageContextImpl pageContext,Node node )
    {
      return getMenuChildren(node);
    }


}
