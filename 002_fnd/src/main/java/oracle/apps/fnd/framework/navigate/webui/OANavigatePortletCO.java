/*
 * Builds the navigator portlet's content from the user's eligible responsibilities in one of three
 * layouts: a tree of responsibility or menu nodes, a stacked list of big links with icons, or a
 * flat list of SSWA functions gathered from every responsibility's menu. processRequest picks the
 * layout from request parameters and the home page mode, fills a data object list or a stack of
 * text rows, and reuses the page's AppsNavLink bean as the row template. In tree mode the node
 * list is cached per user and reference path, and setProxy restores expand and selection state
 * from the request, the transaction or the session. isTreeNodeValid ties both the cache and that
 * saved state to the session language, clearing the state when the language changes. The SSWA list
 * runs populateFunctionList per responsibility and then removeRespNames to tidy the row texts.
 */
package oracle.apps.fnd.framework.navigate.webui;

import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OAHomePageHelper;
import oracle.apps.fnd.framework.webui.OAPageBean;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPortletControllerImpl;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.ClientStateTreeDataProxy;

/**
 * <pre>
 * <b>Navigate page's portlet Controller implementation</b>
 * Renders the navigator either as a tree of responsibilities/menus,
 * as big links to responsibilities, or as a list of SSWA functions.
 * </pre>
 */

public class OANavigatePortletCO extends OAPortletControllerImpl
  implements CustomizationConstants
{

  public static final String RCS_ID =
    "$Header: OANavigatePortletCO.java 120.10.12020000.3 2013/02/11 06:32:21 devuser ship $";
  /**
   * Evaluated at class initialization, so the version header is registered with VersionInfo under
   * this package name as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.navigate.webui");

  protected final static boolean PHP_MODE = true;

  // navigation icon size
  private static final int mNavIconWidth  = 16;
  /**
   * Applied as the width and height of the image in each row of the big-link layout; the tree
   * layout does not use them.
   */
  private static final int mNavIconHeight = 16;

  private transient Node mCurrentMenu = null;
  /**
   * Key under which setProxy caches the refresh URL as a transaction transient value, so the URL
   * is built at most once per transaction.
   */
  private static final String mPageURLKey="PageURLKey";
  
  /**
   * Picks one of three renderings and adds the resulting beans to pOAWebBean; every path except
   * the empty-responsibility message ends by releasing the root application module.
   */
  @Override
  public void processRequest(OAPageContext pOAPageContext, 
                             OAWebBean pOAWebBean)
    {
      // The superclass runs before anything is removed from or added to the region.
      super.processRequest(pOAPageContext, pOAWebBean);
      // clear the home page flag
      pOAPageContext.removeSessionValue("IN_OAHOMEPAGE");

      // The transaction is cast to its implementation class to reach the WebAppsContext, which
      // supplies the env store, the current language code and the home page server used below.
      OAApplicationModule      oam       = pOAPageContext.getApplicationModule(pOAWebBean);
      OADBTransactionImpl      txn       =(OADBTransactionImpl)oam.getOADBTransaction();
      WebAppsContext           ctx       =(WebAppsContext)txn.getAppsContext(); 
      //This is to show menu even if menu entries are 'suppressed'
      ctx.getEnvStore().setEnv("SHOW_HIDDEN_MENUS", "TRUE");
      
      // The reference path filters the responsibilities and becomes part of the tree cache keys
      // and the tree id.
      String                   pkg       = (String)pOAPageContext.getReferencePath();
      FunctionSecurity         funcSec   =  new FunctionSecurity(ctx);   
      Resp[]                   sswaResps;
    
      // A caller may pass a ready-made responsibility array as the RESP_AR parameter object; it is
      // removed once read, and function security is queried only when it is absent.
      sswaResps = (Resp[])pOAPageContext.getParameterObject("RESP_AR");
      if (sswaResps == null)
      {
        sswaResps = OANavigateUtil.getSSWAResponsibilities(funcSec);
      }
      else
      {
        pOAPageContext.removeParameter("RESP_AR");
      }
      // The filtered list drives the tree and link layouts, while the SSWA function list further
      // down still walks the unfiltered sswaResps.
      Resp[] userCustResps = OANavigateUtil.getUserCustResps(oam, funcSec, pkg, sswaResps);


      // the AppsNavLink row serves as the template for each navigation link
      OAStaticStyledTextBean navRowTemplate = 
        (OAStaticStyledTextBean)pOAWebBean.removeIndexedChild(
                                   pOAPageContext.findChildIndex(pOAWebBean, "AppsNavLink"));

      String       respKey  = null;    
      String       treeMode =pOAPageContext.getParameter("treeMode"); 
      String       profileStr =
        pOAPageContext.getProfile("FND_APPSNAVTREE_MENUCONSOL_COUNT");
      // The value -1 marks "no consolidation", and it is kept when the profile is null, empty or
      // not a number. Only a count above 1 later selects the data object constructors that take a
      // count, so "5" gives consolidation and "1" or "abc" do not.
      int menuConsolCount = -1;
      if (profileStr != null && !"".equals(profileStr))
      {
        try
        { 
          menuConsolCount = Integer.parseInt(profileStr);
        }
        catch (NumberFormatException e)
        {
          menuConsolCount = -1;
        } 
      }
      // A MyPages value of "Y" sends the non-tree path to the SSWA function list even when the
      // region parameters ask for big links.
      String mpStr     = pOAPageContext.getParameter("MyPages");
      // When set, RespKey restricts the shown responsibilities to the one whose key or numeric id
      // equals it; null or empty shows all.
      respKey    = pOAPageContext.getParameter("RespKey");
      OADBTransaction txn2 =  pOAPageContext.getApplicationModule(pOAWebBean).getOADBTransaction();  
      
      // With nothing eligible, only a message bean is added and the method returns before any
      // tree, link or function layout is built.
      if (userCustResps.length == 0)
      {
        // no eligible responsibilities: show a message instead
        OAMessageStyledTextBean msgStyledTestBean = 
        (OAMessageStyledTextBean) createWebBean(pOAPageContext, "MESSAGE_TEXT");
        msgStyledTestBean.setMessage(pOAPageContext.getMessage("FND", "FND_APPSNAV_NO_AVAIL_RESPS", null));
	      pOAWebBean.addIndexedChild(msgStyledTestBean);
        return;
      }
      else if ("_sctx".equals(respKey))
      {
        // The literal "_sctx" stands for the session's current responsibility; an id of 20420
        // becomes "20420", which then matches through the getRespID string comparison below.
        respKey = Integer.toString(txn2.getResponsibilityId());
      }
      // When MenuName is given, each matching responsibility is shown as that named menu's tree
      // instead of as a responsibility node.
      String   menuParam  = pOAPageContext.getParameter("MenuName");

      String  akRegionCode  = pOAPageContext.getParameter("akRegionCode");

      // ------------------------------------
      // MENU RENDERING LOGIC STARTS HERE ..
      // ------------------------------------      
      boolean treeBeanInHomePage = "Y".equals(treeMode);

      // The tree is used when treeMode is "Y" or the home page is stateless; all other requests
      // take one of the two list layouts.
      if ((treeBeanInHomePage) || OAHomePageHelper.isStatelessHomePage(pOAPageContext))
      {      
        // ----------------------------------------------------------
        // TREEBEAN IN HOMEPAGE RENDERING LOGIC STARTS HERE ..
        // ----------------------------------------------------------


        // a single responsibility outside show mode goes straight to its function
        if (!OAPageBean.isPortletRenderModeShow(pOAPageContext) && userCustResps.length == 1)
        {
          // Stays 0 when the responsibility has no security group.
          long securityGroupId = 0;
          if(userCustResps[0].getSecurityGroup() != null)
        	  securityGroupId = userCustResps[0].getSecurityGroup().getSecurityGroupID();
          // Outside show mode, a user with exactly one responsibility is redirected to that
          // responsibility's function URL.
          String selectedRespFuncUrl = 
                 OANavigateUtil.getSelectedRespFuncUrl( funcSec, 
                                                        userCustResps[0].getRespID(),
                                                        userCustResps[0].getRespApplID(), 
                                                        securityGroupId,
                                                        pOAPageContext);
        // With no URL the redirect is skipped and the tree is built as usual.
        if (selectedRespFuncUrl!=null)                                       
        {
          pOAPageContext.runFunctionURLRedirect(selectedRespFuncUrl);
        } 
        }             


 
        // Passed into each responsibility data object built below.
        String homePageServer =
          OAFrameworkProviderUtil.getHomePageServer(ctx);
        FunctionSecurity fs = OAFrameworkProviderUtil.getFunctionSecurity(pOAPageContext);      
        // The forms launcher setup markup from function security is emitted as raw text ahead of
        // the tree.
        OARawTextBean rawBean =
          (OARawTextBean)createWebBean(pOAPageContext, "RAW_TEXT");
        OARawTextBean.setText(rawBean, fs.getRunFunctionFormsLauncherSetup());
        pOAWebBean.addIndexedChild(rawBean);      
      
        // the tree's data objects are cached per user and page
        String            treeNodeCacheName = "NTDO_"+ txn.getUserId() + pOAPageContext.getReferencePath();
        // With user id 1001 and reference path "R1", the cache key is "NTDO_1001R1", this language
        // key is "NTDO_1001R1_lang" and the tree id is "NTR1".
        String            langCacheName     = "NTDO_"+ txn.getUserId() + pOAPageContext.getReferencePath()+"_lang";
        String            treeId            = "NT"+pOAPageContext.getReferencePath();

        DataObjectList    dobj               =
          (DataObjectList) OAHomePageHelper.getCachedHomeNavigatorValue(pOAPageContext, treeNodeCacheName);  
        String            cacheLang          =
          (String) pOAPageContext.getSessionValueRaw(langCacheName);
        // Must run before the rebuild check: on a language mismatch it records the current
        // language and clears the saved tree state, which also forces the list to be rebuilt.
        boolean           treeNodeValid      =
          isTreeNodeValid(pOAPageContext, ctx, cacheLang, langCacheName, treeId);

        // The node list is rebuilt when nothing is cached or the cached list belongs to another
        // language.
        if (dobj == null || !treeNodeValid)
        {
        
          // the list is rebuilt, so the saved tree state is not restored
          if(treeNodeValid)
            treeNodeValid = false;

          if (cacheLang==null)
            pOAPageContext.putSessionValueRaw(langCacheName, ctx.getCurrLangCode()); 
   
          // Sized to the number of eligible responsibilities, the most items the loop can add.
          dobj = 
            new ListDataObjectList(userCustResps.length);
          ListDataObjectList doList = (ListDataObjectList)dobj;          
          for (int i = 0; i < userCustResps.length; i++)
          {     
            // Null entries and responsibilities without a version are skipped.
            if (userCustResps[i] != null && userCustResps[i].getVersion() != null)
            {
              // A responsibility is added only when its menu exists and RespKey is empty or
              // matches its key or its id as a string.
              if ((fs.getMenu(userCustResps[i].getMenuID()) != null)&&           
                (   (respKey == null) || ("".equals(respKey)) || respKey.equals(userCustResps[i].getRespKey())
                 || respKey.equals(new Long(userCustResps[i].getRespID()).toString())))
              {              
                if (menuParam != null && !"".equals(menuParam))
                {
                  // The named menu is built as a tree for this responsibility and its security
                  // group with a final argument of 1.
                  Node   menuTree = funcSec.getMenuTree(funcSec.getMenu(pOAPageContext.getParameter("MenuName")), funcSec.getUser(), userCustResps[i], userCustResps[i].getSecurityGroup(), 1);               
                  // The constructors taking a count are used only when consolidation is configured
                  // above 1.
                  if (menuConsolCount > 1)
                  {
                    doList.addItem(new OAMenuDataObject(userCustResps[i], menuTree, menuConsolCount));
                  }
                  else
                  {
                    doList.addItem(new OAMenuDataObject(userCustResps[i], menuTree));
                  }
                }
                else if (menuConsolCount > 1)
                {
                  doList.addItem(new OAResponsibilityDataObject(userCustResps[i], menuConsolCount, homePageServer));
                }
                else 
                { 
                  doList.addItem(new OAResponsibilityDataObject(userCustResps[i], (String)homePageServer));
                 }
                }
             } 
           } 
           // Caches the rebuilt list so later requests reuse it while the language stays the same.
           OAHomePageHelper.putCachedHomeNavigatorValue(pOAPageContext, treeNodeCacheName, dobj);
          }

          // ------------------------------------------------------
          // CREATE AND POPULATE THE TREEBEAN
          // ------------------------------------------------------

          OATreeBean        treeBean = 
             (OATreeBean)createWebBean(pOAPageContext, "TREE");

          // The id also names the session keys for saved tree state and is matched against the
          // source parameter in setProxy.
          treeBean.setID(treeId); 

          treeBean.setNodes(dobj);
          // In show mode tree actions submit the page's form by name; otherwise the tree does not
          // submit a form.
          if(OAPageBean.isPortletRenderModeShow(pOAPageContext))
          {
            treeBean.setFormSubmitted(true);
            treeBean.setFormName(pOAPageContext.getFormSubmitName());
          }
          else
          {
           treeBean.setFormSubmitted(false);
          }

          // The FORM layout wrapping the link template becomes the node stamp, so each tree node
          // renders the template with its data object's "text" and "destination" values.
          OAFlowLayoutBean lay= (OAFlowLayoutBean)pOAPageContext.getWebBeanFactory().createWebBean(pOAPageContext, "FORM");
          pOAWebBean.addIndexedChild(lay);                  
          //put back AppsNavLink contents:
          navRowTemplate.setTextBinding("text");
          navRowTemplate.setAttributeValue(DESTINATION_ATTR, new DataBoundValue("destination"));
          lay.addIndexedChild(navRowTemplate);
          treeBean.setNodeStamp(lay);       
          // After a rebuild treeNodeValid is false, so state sent in the request is not applied to
          // the new list.
          setProxy(pOAPageContext, treeBean, treeNodeValid, ctx);
          pOAWebBean.addIndexedChild(treeBean);

      }
      else
      { 
        // ----------------------------------------------------------
        // APPSNAV - DEFAULT NON-TREE OPTION LOGIC STARTS HERE ..
        // NAVIGATION ITEMS AS BIG HYPERLINKS
        // ----------------------------------------------------------
        //
        if ((("FND_NAVIGATE_PORTLET".equals(pOAPageContext.getParameter("akRegionCode")))||
            ("/oracle/apps/fnd/framework/navigate/webui/NavigatePG.FndNestedRegion1".equals(pOAPageContext.getParameter("region"))))
            && !"Y".equals(mpStr))
           {
             // one link per eligible responsibility, or the requested menu
             String homePageServer =
               OAFrameworkProviderUtil.getHomePageServer(ctx);      
             // Holds one data object per link row stamped below.
             ListDataObjectList dobj             = new ListDataObjectList();
             FunctionSecurity fs = new FunctionSecurity(ctx);
             for(int i = 0; i < userCustResps.length; i++)
             {     
                if(userCustResps[i] != null && userCustResps[i].getVersion() != null)
                {
                   if ((fs.getMenu(userCustResps[i].getMenuID()) != null)&&           
                       (   (respKey == null) || ("".equals(respKey)) || respKey.equals(userCustResps[i].getRespKey())
                                             || respKey.equals(new Long(userCustResps[i].getRespID()).toString())))
                   {             
                            
                      if (menuParam != null && !"".equals(menuParam))
                      {
                          // The named menu is built for this responsibility; if it is null the
                          // loop goes on to the next responsibility.
                          Node   menuTree = fs.getMenuTree(fs.getMenu(pOAPageContext.getParameter("MenuName")), fs.getUser(), userCustResps[i], userCustResps[i].getSecurityGroup(), 1);               
                          if (menuTree != null)
                          {
                            OAMenuDataObject doMenu = new OAMenuDataObject(userCustResps[i], menuTree);   
                            doMenu.setMenuName(menuParam);
                            dobj.addItem(doMenu); 
                            // Stops at the first responsibility that yields the menu, so the menu
                            // appears as one link at most.
                            break;  
                          }
                       }                  
                       else
                       { 
                            OAResponsibilityDataObject doResp = 
                            new OAResponsibilityDataObject(userCustResps[i], homePageServer);
                                        
                            // The responsibility's index in userCustResps and the RespKey
                            // parameter are handed to the data object.
                            doResp.setState(i);
                            doResp.setRespKey(respKey);
                            dobj.addItem(doResp);
                            
                         }
                  }
                 } 
               } 
                           
              // each row is stamped from the form layout and stacked
              oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean formBean = 
                (oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean)
                createWebBean(pOAPageContext, "FORM");

              // The same spacer instance is added on both sides of the icon to pad it.
              OASpacerBean spacerBean = (OASpacerBean)createWebBean(pOAPageContext, "SPACER");
              spacerBean.setWidth(6);

              OAImageBean imageBean = (OAImageBean)createWebBean(pOAPageContext, "IMAGE");
              imageBean.setWidth(mNavIconWidth);
              imageBean.setHeight(mNavIconHeight);
              // The icon and its short description come from each row's data object under the
              // "icon" and SHORT_DESC_KEY keys.
              imageBean.setSourceBinding("icon");
              imageBean.setAttributeValue(SHORT_DESC_ATTR,   new DataBoundValue("SHORT_DESC_KEY"));

              navRowTemplate.setTextBinding("text");
              // Unlike the tree, these links take their destination from the PORTLET_RESPDEST_KEY
              // value.
              navRowTemplate.setAttributeValue(DESTINATION_ATTR,  new DataBoundValue("PORTLET_RESPDEST_KEY"));

              formBean.addIndexedChild(spacerBean);
              formBean.addIndexedChild(imageBean);
              formBean.addIndexedChild(spacerBean);
              formBean.addIndexedChild(navRowTemplate);

              // Stamps formBean once for each data object in dobj, giving one spacer, icon, spacer
              // and link row per item.
              DataObjectListNodeList nodeList = new DataObjectListNodeList(formBean, dobj);

              OAStackLayoutBean stack =
                       (oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean)
                       createWebBean(pOAPageContext, "STACK_LAYOUT");

              stack.setIndexedNodeList(nodeList);

              // A single full-width row and cell hold the stack so the link list spans the region.
              OATableLayoutBean table = 
                       (OATableLayoutBean)createWebBean(pOAPageContext, "TABLE_LAYOUT");
              table.setWidth("100%");
              OARowLayoutBean tableRow = 
                       (OARowLayoutBean)createWebBean(pOAPageContext, "ROW_LAYOUT");
              OACellFormatBean cell = 
                       (OACellFormatBean)createWebBean(pOAPageContext, "CELL_FORMAT");
              cell.setWidth("100%");
              cell.addIndexedChild(stack);
              tableRow.addIndexedChild(cell);
              table.addIndexedChild(tableRow);

              pOAWebBean.addIndexedChild(table);
           }
           else
          {
            // list the SSWA functions of all responsibilities in a stack layout

            OAStackLayoutBean stack =
                        (oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean)
                        createWebBean(pOAPageContext, "STACK_LAYOUT");
            // This path walks sswaResps, so the RespKey and MenuName filters do not apply to it.
            FunctionSecurity fs = new FunctionSecurity(ctx);

            // Process all responsibilities and menus, using FunctionDataObject
            String respNickName;
            for(int i = 0; i < sswaResps.length; i++)
            {
              if (sswaResps[i] != null && sswaResps[i].getVersion() != null)
              {
                // The menu id comes from a fresh lookup of the responsibility by id and
                // application id, and the whole menu tree is built for it.
                Node pMenuTree  = 
                  fs.getMenuTree(fs.getMenu(
                                      fs.getResp(sswaResps[i].getRespID(),
                                      sswaResps[i].getRespApplID()).getMenuID()), 
                                      fs.getUser(), 
                                      sswaResps[i],
                                      sswaResps[i].getSecurityGroup()); 
                
                // One data object per responsibility is shared by all of its function rows;
                // populateFunctionList sets its function before reading each destination.
                OAFunctionDataObject doMenu = new OAFunctionDataObject(sswaResps[i], pMenuTree);
                respNickName = sswaResps[i].getRespName();

                // iterate over all menu elements and create a row for each function of the menu
                populateFunctionList(pOAPageContext, pOAWebBean, fs, 
                                     respNickName, pMenuTree, doMenu, stack, 
                                     navRowTemplate);
              }
            }

            // Must run after every responsibility has been processed, since it compares the row
            // texts across all of them.
            removeRespNames(stack);
            
            pOAWebBean.addIndexedChild(stack);
           } 
      
      }  
      // Runs at the end of both rendering branches.
      pOAPageContext.releaseRootApplicationModule();
    }

  /**
   * Gives the tree a ClientStateTreeDataProxy carrying the refresh URL and the saved state, node
   * and selection values.
   */
  private void setProxy(OAPageContext context, OATreeBean tree, boolean valid, WebAppsContext ctx)
  {    
    String   treeAttribute = tree.getID();
    String stateName = null;
    String nodeName = null;
    String selectionName = null;

    String   source = context.getParameter("source");

    // When this request comes from this tree, its values are read from the request and saved to
    // the session, but only while the cached list is valid; otherwise all three stay null and the
    // tree opens without saved state.
    if(source != null && source.equals(treeAttribute))
    {
      if (valid)
      {
        stateName = getParameterFromRequestOrSession(context, "state", treeAttribute);
        nodeName = getParameterFromRequestOrSession(context, "node", treeAttribute);
        selectionName = getParameterFromRequestOrSession(context, "selection", treeAttribute);
      }
    }
    else
    {
      // For other requests the values come from the transaction first and the session second, and
      // nothing is written.
      stateName =
        getSavedParameter(context, "state", treeAttribute);
      nodeName =
        getSavedParameter(context, "node", treeAttribute);
      selectionName =
        getSavedParameter(context, "selection", treeAttribute);
    }

    Object pageUrlObj = null;
    String pageUrl = null;
    // In a JSR 168 portlet the URL is an action URL from the RenderResponse, reached through the
    // servlet request held in the _SessionParameters dictionary.
    if(context.getParameter("jsr168") != null)
    {
      DictionaryData data = (DictionaryData)context.getNamedDataObject("_SessionParameters");
      HttpServletRequest req = (HttpServletRequest)data.selectValue(null, "HttpServletRequest");
      RenderResponse response =
        (RenderResponse)req.getAttribute("javax.portlet.response");
      pageUrlObj = response.createActionURL();
      pageUrl = pageUrlObj.toString();
    }
    else
      {
        // Outside JSR 168 the URL is built on first use in the transaction and reused afterwards.
        pageUrl = (String)context.getTransactionTransientValue(mPageURLKey);
        if(pageUrl == null)
        {
          StringBuffer url = null;
          url = new StringBuffer(400);
          // The URL is the home page server followed by an OA.jsp request for the
          // FNDREFRESHPORTLET region, plus dbc when present, the reference path and the encoded
          // back URL.
          url.append(OAFrameworkProviderUtil.getHomePageServer(ctx));
          url.append(
                 "OA_HTML/OA.jsp?akRegionCode=FNDREFRESHPORTLET&akRegionApplicationId=0");
          String dbc = context.getParameter("dbc");
          if(dbc != null)
             url.append("&dbc=").append(dbc);
          String referencepath = (String)context.getReferencePath();
          url.append("&_referencepath=").append(referencepath);
          // The back URL falls back from _page_url to _back_url and then to the current URL.
          String pageUrlStr = context.getParameter("_page_url");
          if(pageUrlStr == null)
            pageUrlStr = context.getParameter("_back_url");
          if(pageUrlStr == null)
            pageUrlStr = context.getCurrentUrl();
          url.append("&_backurl=").append(OAUrl.encode(context, pageUrlStr));
          // In a portal the unencoded back URL is also put on the page context as a parameter.
          if(context.isPortal())
            context.putParameter("_backurl", pageUrlStr);
          // The finished URL is cached under mPageURLKey for the rest of the transaction.
          pageUrl = (new OAUrl(url.toString())).createURL(context.getRenderingContext());
          context.putTransactionTransientValue(mPageURLKey, pageUrl);
        }
      }
      tree.setProxy(new ClientStateTreeDataProxy(pageUrl, stateName, nodeName, selectionName));
    }
    
  /**
   * Rows from populateFunctionList read "prompt ____(resp)". Rows whose prompts repeat keep the
   * responsibility in brackets and the others keep only the prompt. For "Pay ____(HR)", "Pay
   * ____(Fin)" and "Leave ____(HR)", the result is "Pay (HR)", "Pay (Fin)" and "Leave ", with the
   * prompt's trailing space kept. Each child is cast to OAStaticStyledTextBean, which holds for
   * rows added by populateFunctionList.
   */
  private void removeRespNames(OAStackLayoutBean pStack)
  {
    int nvp,nvrg,nnp;
    nvp = nvrg = nnp = 0;
    for (int i = 0; i < pStack.getIndexedChildCount(); i++)
    {
      OAStaticStyledTextBean mChild = (OAStaticStyledTextBean)pStack.getIndexedChild(i);
      String pattern = mChild.getText();
      // The marker's position separates the prompt from the responsibility name; without a marker
      // the whole text is compared.
      int pos = pattern.indexOf("____(");
      if (pos > 0)
      {
        pattern = pattern.substring(0,pos);
      }
      boolean same = false;
      for (int j = i+1; j < pStack.getIndexedChildCount(); j++)
      {
        OAStaticStyledTextBean pChild = (OAStaticStyledTextBean)pStack.getIndexedChild(j);
        String text = pChild.getText();
        int pos1 = text.indexOf("____(");
        if (pos1 > 0)
        {
          text = text.substring(0,pos1);
        }
        if (pattern.equals(text))
        {
          same = true;
          // Skipping four characters drops the underscores but keeps the opening bracket, so "Pay
          // ____(Fin)" becomes "Pay (Fin)".
          pChild.setText(text.
            concat((pChild.getText()).
              substring((pChild.getText()).indexOf("____(")+4)));
        }          
      }

      // A prompt shared with a later row keeps its responsibility name; a unique prompt keeps only
      // the text before the marker.
      if (same)
      {
        mChild.setText(pattern.
          concat((mChild.getText()).
            substring((mChild.getText()).indexOf("____(")+4)));
      }
      else
      {
        mChild.setText(pattern);
      }
    }

    // Strips any marker still present, leaving only the text before it.
    for (int i = 0; i < pStack.getIndexedChildCount(); i++)
    {
      OAStaticStyledTextBean iChild = (OAStaticStyledTextBean)pStack.getIndexedChild(i);
      int pos = (iChild.getText()).indexOf("____("); 
      if (pos > 0)
      {
        String mStr = iChild.getText();
        iChild.setText(mStr.substring(0,pos));
      }
    }
  }

  /**
   * Walks the menu tree depth first, visiting children before their parent, so rows appear in that
   * post-order. Children with a null or empty prompt are skipped along with their whole subtree. A
   * node becomes a row only if it is a function whose web HTML call starts with
   * ORACLESSWA.SWITCHPAGE, ignoring case.
   */
  private void populateFunctionList(OAPageContext pOAPageContext, 
                                    OAWebBean pWebBean, FunctionSecurity pFuncSec,
                                    String pRespName, 
                                    Node pMenuTree, 
                                    OAFunctionDataObject doFunctionsMenu, 
                                    OAStackLayoutBean pStack, 
                                    OAStaticStyledTextBean pNavRowTemplate)
  {
    String functionStr;

    // A responsibility whose menu tree could not be built adds no rows.
    if (pMenuTree == null)
    {
      return;
    }

    int childCount = pMenuTree.getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      Node currChildTree = (Node)pMenuTree.getChildAt(i);
      String encrPrompt = currChildTree.getPrompt();

      if (!"".equals(encrPrompt) && encrPrompt != null)
      {
        populateFunctionList(pOAPageContext, pWebBean, pFuncSec,
                             pRespName, currChildTree, doFunctionsMenu,
                             pStack, pNavRowTemplate);
      }
    }
      
    functionStr = pMenuTree.getPrompt();
    
    if (!"".equals(functionStr) && functionStr != null)
    {
      if (pMenuTree.isFunction())
      {
        // check for SSWA Functions only
        Function f = (Function)pFuncSec.getFunction(pMenuTree.getFunctionID());
        if (f != null && f.getWebHTMLCall() != null && !"".equals(f.getWebHTMLCall()))
        {
          String htmlCall = f.getWebHTMLCall();
          // The upper-cased comparison lets the call match in any letter case.
          if (htmlCall.toUpperCase().startsWith("ORACLESSWA.SWITCHPAGE"))
          {
            // add this node to stack
            OAStaticStyledTextBean navRow = (OAStaticStyledTextBean)createWebBean(pOAPageContext,
                                               STATIC_STYLED_TEXT_BEAN);
            navRow.setStyleClass(pNavRowTemplate.getStyleClass());
            // The marker and responsibility name are appended so removeRespNames can later tell
            // repeated prompts apart.
            navRow.setText(pMenuTree.getPrompt()+ " ____("+pRespName+")");
            // setFunc must come before getDestination, because the data object is shared by every
            // row of this responsibility.
            doFunctionsMenu.setFunc(pMenuTree);
            navRow.setDestination(doFunctionsMenu.getDestination());

            pStack.addIndexedChild(navRow);
          }
        }
      }
    }
  }

  /**
   * A non-empty request value is stored in the session under the attribute name plus the tree id
   * and returned; otherwise the stored session value is returned. For "state" and tree id "NTR1"
   * the key is "stateNTR1", and a null tree id leaves just the attribute name.
   */
  private String getParameterFromRequestOrSession(OAPageContext context,
    String attributeName, String treeAttribute)
  {
    String attributeValue = context.getParameter(attributeName);

    String keyName = attributeName + (treeAttribute == null? "" : treeAttribute);

    if(attributeValue != null && !"".equals(attributeValue))
    {
      context.putSessionValueRaw(keyName, attributeValue);
    }
    else
    {
      attributeValue = (String)context.getSessionValueRaw(keyName);
    }
    return attributeValue;
  }

  /**
   * Reads the same key as getParameterFromRequestOrSession, trying the transaction transient value
   * before the session, and stores nothing.
   */
  private String getSavedParameter(OAPageContext context, String attributeName,
                                   String treeAttribute)
  {
    String keyName =
      attributeName + (treeAttribute == null? "" : treeAttribute);

    String attributeValue =
      (String)context.getTransactionTransientValue(keyName);
    if(attributeValue == null || "".equals(attributeValue))
    {
      attributeValue = (String)context.getSessionValueRaw(keyName);
    }
    return attributeValue;
 }

  /**
   * Returns true only when a stored language exists and equals the current one. Otherwise it
   * stores the current language and removes the state, node and selection session keys for this
   * tree, the same keys getParameterFromRequestOrSession writes.
   */
  private boolean isTreeNodeValid(OAPageContext context, WebAppsContext ctx,
                                  String langValue, String langKey,
                                  String treeType)
  {
    boolean result = true;
    if(langValue != null && ctx.getCurrLangCode().equals(langValue))
    {
      result = true;
    }
    else
    {
      result = false;
      context.putSessionValueRaw(langKey, ctx.getCurrLangCode());
      context.removeSessionValueRaw("state" + treeType);
      context.removeSessionValueRaw("node" + treeType);
      context.removeSessionValueRaw("selection" + treeType);
    }
    return result;
  }
}
