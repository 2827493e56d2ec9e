package oracle.apps.fnd.framework.navigate.webui;

import com.sun.java.util.collections.ArrayList;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPortletControllerImpl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * Controller for the dual-pane flat navigation page.
 */
public class OANavigateFlatPageCO extends OAPortletControllerImpl 
{
  public static final String RCS_ID = "$Header: OANavigateFlatPageCO.java 120.14.12020000.4.1221000.2 2021/05/07 01:42:46 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.webui");

  // Number of functions rendered for the selected responsibility.
  private transient int respFuncCount = 0;

  // Attribute holding the original style class of the link beans
  protected static transient AttributeKey classAttr = 
                          AttributeKey.getAttributeKey("AppsNavClass");  

  /**
   * Navigation icons are drawn at 16 by 16 pixels.
   */
  private static final int mNavIconWidth = 16;
  private static final int mNavIconHeight = 16;

  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // This field lives on the controller instance and carries over between requests, so it is
    // reset here before populateMenusAndFunctions counts the listed functions again.
    respFuncCount = 0;
    
    WebAppsContext ctx = OAFrameworkProviderUtil.getWebAppsContext(pageContext);
    FunctionSecurity fs = OAFrameworkProviderUtil.getFunctionSecurity(pageContext);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    String refpath = pageContext.getParameter("_referencepath");
    //The intermediate referencepath must be retained so that when user clicks
    //on the home link from a function, he goes to the intermediate page. 
    pageContext.putParameter("_referencepath", refpath);

    // Detach the link template beans and remember their style classes
    // under classAttr for both the responsibility and menu/function regions.
    OAStaticStyledTextBean   appsNavLink = (OAStaticStyledTextBean) 
            webBean.removeIndexedChild(pageContext.findChildIndex(webBean,
                                                          "AppsNavLink"));
    // The link template is restyled with a data-bound class in getRespPageRegion, so its static
    // style class is copied under classAttr first; the menu and function labels read the class
    // from there, not from the bean itself.
    appsNavLink.setAttributeValue(classAttr, appsNavLink.getStyleClass());

    OAStaticStyledTextBean   appsNavMenuLink = (OAStaticStyledTextBean) 
            webBean.removeIndexedChild(pageContext.findChildIndex(webBean,
                                                          "AppsNavMenuLink"));
    appsNavMenuLink.setAttributeValue(classAttr, appsNavMenuLink.getStyleClass());

    // Get Selected User Responsiblity Info.
    long selectedRespId = OANavigateUtil.getSelectedRespId(pageContext);
    long selectedRespAppId = OANavigateUtil.getSelectedRespAppId(pageContext);
    long selectedMenuId = OANavigateUtil.getSelectedMenuId(pageContext);
    long selectedSecGrpId = OANavigateUtil.getSelectedSecGrpId(pageContext);

    // If a navRespId was passed, forward to the selected responsibility.
    String navRespId = pageContext.getParameter ("navRespId");
    // Only the presence of navRespId is checked; the redirect uses the selected responsibility
    // ids, and if no URL is found the page is rendered normally.
    if ( (navRespId != null) && (!"".equals(navRespId)) )
    {
        String respFuncUrl = OANavigateUtil.getSelectedRespFuncUrl( fs,
                                                           selectedRespId, 
                                                           selectedRespAppId,
                                                           selectedSecGrpId, 
                                                           pageContext);
        if (respFuncUrl != null)
            pageContext.runFunctionURLRedirect(respFuncUrl);
    }

    // Find responsibilities that the user has access to
    Resp[] respArray = (Resp[])pageContext.getParameterObject("RESP_AR");
    // A responsibility array handed over as a parameter object is used once and removed; otherwise
    // the list is fetched afresh.
    if(respArray == null)
    {
      respArray = OANavigateUtil.getSSWAResponsibilities(fs);
    }
    else
    {
      // Remove this object from pageContext's hashmap for clean up  
      pageContext.removeParameter("RESP_AR");
    }

    Resp[] userCustResps = 
              OANavigateUtil.getUserCustResps(am,fs,refpath, respArray);

    // Check result of getUserCustResps.  If it is 0, there were no 
    // responsibilities available to the user.
    if (userCustResps.length == 0)
    {
      OAMessageStyledTextBean msgTxt =
        (OAMessageStyledTextBean)createWebBean(pageContext,"MESSAGE_TEXT"); 

      String msg = pageContext.getMessage
        ("FND", "FND_APPSNAV_NO_AVAIL_RESPS",null);

      msgTxt.setMessage(msg);

      webBean.addIndexedChild(msgTxt);
      return;
    }

    // In portal mode, set the back URL to the absolute URL of the
    // current page so that the user can return to it.
    if (pageContext.isPortal())
    {
      String  backUrl = null; 

      // In portal mode the portal URL from the APPS_PORTAL profile is kept in the session for
      // later navigation.
      pageContext.putSessionValueDirect
        ("_userOrSSWAPortalUrl", pageContext.getProfile("APPS_PORTAL"));

      //Remove the SSWA version of back URL, its format is raw URL.
      if (pageContext.getParameter("_backurl") != null)
        pageContext.removeParameter("_backurl");

      // Pass in the absolute URL such that it can be forwarded to users.
      URL backurl = null;

      try 
      {
        String sspServer = 
          OAFrameworkProviderUtil.getHomePageServer(ctx);
        StringBuffer url = new StringBuffer(240);
        // The last character of the home page server is dropped so it joins the current URL
        // without a doubled separator. This needs a non-empty server value; an empty one throws
        // before the URL check.
        url.append(sspServer.substring(0, (sspServer.length() - 1))).
          append(pageContext.getCurrentUrl());

        URL temp = new URL(url.toString());
        backurl = temp;

        backUrl = backurl.toString(); 

      }
      catch (MalformedURLException e) 
      {
        // A malformed absolute URL falls back to the site root rather than failing the page.
        backUrl = "/";
      }

      pageContext.putParameter("_backurl", backUrl);
    }

    // See if responsibility exists in respArray.
    if (selectedRespId != -1)
    {
      Long respObj = new Long(selectedRespId);

      if (OANavigateUtil.getValidResp(Long.toString(selectedRespId),
                                      respArray) == null)
      {
        // No privilege, show an error dialog
        OAException excep = new OAException("FND", "FND_INSUFF_PRIVILEGES");
        OADialogPage dialogPage = 
                     new OADialogPage(OAException.ERROR, excep,
                                      null, null, null);
        dialogPage.setReusePageLayout(false);
        dialogPage.setReuseMenu(false);
        pageContext.redirectToDialogPage( dialogPage );
      }
    }  

    // Check if the Global Home flag is set so that the user can forward to
    // OA Home page
    Object atOnce = pageContext.getSessionValueRaw("GLOBAL_HOME");

    // If user is not coming from Global Home page AND he only has one 
    // responsibility, then execute the responsibility function directly
    
    if (!"YES".equals(atOnce)) 
    {
      // With exactly one responsibility and no Global Home flag, the user is sent straight to that
      // responsibility's function; a missing security group counts as 0.
      if (userCustResps.length == 1)
      {
        pageContext.removeSessionValue("IN_OAHOMEPAGE");
        long securityGroupId = 0;        
        if (userCustResps[0].getSecurityGroup() != null)
          securityGroupId = userCustResps[0].getSecurityGroup().
                                    getSecurityGroupID();
        
        String respFuncUrl = OANavigateUtil.getSelectedRespFuncUrl( fs,
                                                           userCustResps[0].getRespID(), 
                                                           userCustResps[0].getRespApplID(),
                                                           securityGroupId,
                              pageContext);
        if (respFuncUrl != null)
            pageContext.runFunctionURLRedirect(respFuncUrl);
      }
    }

    // The Global Home flag is used up on every request, so the direct redirect is skipped only on
    // the request that follows the flag being set.
    pageContext.removeSessionValueRaw("GLOBAL_HOME");
    
    // The menu/function region is built before the responsibility region, which later rebinds
    // appsNavLink's text, destination and style class; the function labels depend only on the
    // classAttr copy, so this order keeps them independent of that rebinding.
    OAWebBean menuFuncRegion = getMenuFuncRegion( pageContext, fs,
                                                  selectedRespId, 
                                                  selectedRespAppId,
                                                  selectedSecGrpId,
                                                  selectedMenuId,
                                                  appsNavLink,
                                                  appsNavMenuLink);
    OAWebBean respPageRegion = getRespPageRegion( pageContext,
                                                  ctx, fs, 
                                                  userCustResps,
                                                  selectedRespId, 
                                                  selectedSecGrpId,
                                                  webBean,
                                                  appsNavLink);
    // getMenuFuncRegion returns null when the menu tree or responsibility cannot be found; then no
    // table is added.
    if ((respPageRegion != null) && (menuFuncRegion != null))
    {
        buildDualPaneFlatPageUI(pageContext, fs, webBean, respPageRegion, 
                                                  menuFuncRegion);
    }
    // The root application module is released only after getUserCustResps and the region builders
    // are done with it.
    pageContext.releaseRootApplicationModule();
  }

  public void processFormRequest (OAPageContext pageContext,
                                  OAWebBean webBean)
  {
    // Leaving this page through a form submit clears the home page marker.
    super.processFormRequest(pageContext, webBean);
    pageContext.removeSessionValue("IN_OAHOMEPAGE");
  }

  // Build a two-cell table holding the responsibility region and the
  // menu/function region, and attach it to the page.
  private void buildDualPaneFlatPageUI( OAPageContext pageContext, 
                                        FunctionSecurity fs, 
                                        OAWebBean webBean, 
                                        OAWebBean respPageRegion,
                                        OAWebBean menuFuncRegion)
  {
    OATableLayoutBean tableLayoutRegion =
      (OATableLayoutBean)createWebBean(pageContext,TABLE_LAYOUT_BEAN);
        
    tableLayoutRegion.setBorderWidth(1);
    tableLayoutRegion.setStyleClass("OraNavigateTable");  
    tableLayoutRegion.setWidth("100%");  
       
    OARowLayoutBean rowLayoutRegion = 
      (OARowLayoutBean)createWebBean(pageContext,ROW_LAYOUT_BEAN); 

    rowLayoutRegion.setVAlign("TOP");
    OACellFormatBean cell1 = 
      (OACellFormatBean)createWebBean(pageContext,CELL_FORMAT_BEAN);
    cell1.setWidth("40%"); 

    OACellFormatBean cell2 = 
      (OACellFormatBean)createWebBean(pageContext,CELL_FORMAT_BEAN);
    cell2.setWidth("60%"); 

    rowLayoutRegion.addIndexedChild(cell1);
    rowLayoutRegion.addIndexedChild(cell2);
    tableLayoutRegion.addIndexedChild(rowLayoutRegion);


    // When the "region1" header exists the table goes inside it, keeping the header in place.
    OAHeaderBean oaw = (OAHeaderBean)pageContext.getRootWebBean().findIndexedChildRecursive("region1");
    if(oaw != null)
    {
      // don't blow away the header
      oaw.addIndexedChild(tableLayoutRegion);
    }
    else
    {
      webBean.addIndexedChild(tableLayoutRegion);
    }
 
    // Both region builders return table layout beans, so these casts hold.
    cell1.addIndexedChild((OATableLayoutBean)respPageRegion);
    cell2.addIndexedChild((OATableLayoutBean)menuFuncRegion);
         
  }
  
  /**
   * Builds a table whose single row layout is repeated once per responsibility that has a
   * resolvable menu, showing a folder icon and the responsibility link.
   */
  private OAWebBean getRespPageRegion( OAPageContext pageContext, 
                                       WebAppsContext ctx, 
                                       FunctionSecurity fs, 
                                       Resp[] userCustResps,
                                       long selectedRespId,
                                       long selectedSecGrpId,
                                       OAWebBean webBean,
                                       OAStaticStyledTextBean appsNavLink)
  {
    String sspServer = 
          OAFrameworkProviderUtil.getHomePageServer(ctx);
    
    OATableLayoutBean respTableLay =
      (OATableLayoutBean)createWebBean(pageContext,TABLE_LAYOUT_BEAN);

    respTableLay.setWidth("100%");
	// Create ListDataObjectList and add Responsibilities as DataObjects
    ListDataObjectList respList = new ListDataObjectList();
          
    for(int i = 0; i < userCustResps.length ; i++)
    {
      // Null responsibilities and those whose menu cannot be found are left out of the list
      // without any message.
      if(userCustResps[i] == null ||
         fs.getMenu(userCustResps[i].getMenuID()) == null)
      {
        continue;
      }
      OAResponsibilityDataObject respNodeRef = 
        new OAResponsibilityDataObject(userCustResps[i],sspServer);

      // The state is the index in userCustResps, not in respList, so skipped entries leave gaps in
      // the state numbers.
      respNodeRef.setState(i);
      respList.addItem(respNodeRef);
    }
    // Create One row layout
    OARowLayoutBean rowLay = 
      (OARowLayoutBean)createWebBean(pageContext,ROW_LAYOUT_BEAN);

    // Build One cell that contains everything
    OACellFormatBean cellBean =
      (OACellFormatBean)createWebBean(pageContext,CELL_FORMAT_BEAN);
    cellBean.setWidth("100%");

    // Two Left Side addtional cells for spacing purpose
    OACellFormatBean cellBeanLeftSpacer =
      (OACellFormatBean)createWebBean(pageContext,CELL_FORMAT_BEAN);

    OACellFormatBean cellBeanLeftIcon =
      (OACellFormatBean)createWebBean(pageContext,CELL_FORMAT_BEAN);

    cellBeanLeftIcon.setVAlign("top");
    // Folder Icon Placed on the left Cell next to appsNavLink
    OAImageBean imageLeftFolder = 
                 (OAImageBean)createWebBean(pageContext,IMAGE_BEAN);
        
    imageLeftFolder.setWidth(mNavIconWidth);
    imageLeftFolder.setHeight(mNavIconHeight);
    imageLeftFolder.setSource("/OA_MEDIA/fwkhp_folder.gif");

    imageLeftFolder.setAttributeValue(DESTINATION_ATTR, 
            new DataBoundValue("destination"));
    imageLeftFolder.setAttributeValue(SHORT_DESC_ATTR,
            new DataBoundValue("SHORT_DESC_KEY"));
      
    // Spacer for the left spacer cell
    OASpacerBean spaceBean =
      (OASpacerBean)createWebBean(pageContext,SPACER_BEAN);
    spaceBean.setWidth(4);

    // AppsNavLink to respn name
    appsNavLink.setTextBinding("text");
    appsNavLink.setAttributeValue(DESTINATION_ATTR, 
            new DataBoundValue("HOMEPAGE_RESPDEST_KEY"));       
    // Style Class set Here
    appsNavLink.setAttributeValue(STYLE_CLASS_ATTR,
            new DataBoundValue("STYLE_CLASS_KEY"));

    cellBeanLeftSpacer.addIndexedChild(spaceBean);

    // Order is important here
    cellBeanLeftIcon.addIndexedChild(imageLeftFolder);
    cellBean.addIndexedChild(appsNavLink);
    rowLay.addIndexedChild(cellBeanLeftSpacer);
    rowLay.addIndexedChild(cellBeanLeftIcon); 
    // The same spacer cell instance is added twice, giving the order spacer, icon, spacer, text
    // for every stamped row.
    rowLay.addIndexedChild(cellBeanLeftSpacer); 
    rowLay.addIndexedChild(cellBean);           

    // The row layout is a stamp: its data-bound values ("text", "destination", "SHORT_DESC_KEY",
    // "HOMEPAGE_RESPDEST_KEY", "STYLE_CLASS_KEY") resolve against each responsibility data object
    // in turn.
    DataObjectListNodeList baseIndexedNodeList =
      new DataObjectListNodeList(rowLay, respList);

    // The row layout is stamped once per responsibility in the table.
    respTableLay.setIndexedNodeList(baseIndexedNodeList);
    
    return respTableLay;
  }
  
  /**
   * Builds the table of menus and functions for the selected responsibility. Returns null when its
   * menu tree or the responsibility itself cannot be found; shows a message when nothing is
   * selected or nothing is listed.
   */
  private OAWebBean getMenuFuncRegion( OAPageContext pageContext, 
                                       FunctionSecurity fs, 
                                       long selectedRespId,
                                       long selectedRespAppId,
                                       long selectedSecGrpId,
                                       long selectedMenuId,
                                       OAStaticStyledTextBean appsNavLink,
                                       OAStaticStyledTextBean appsNavMenuLink)
  {
    OAStackLayoutBean stackLayout =
      (OAStackLayoutBean)createWebBean(pageContext,STACK_LAYOUT_BEAN);

    OATableLayoutBean menuTableLay =
      (OATableLayoutBean)createWebBean(pageContext,TABLE_LAYOUT_BEAN);

    menuTableLay.setWidth("100%");
    menuTableLay.setCellPadding(2);
    
    // Label used for status messages
    OAStaticStyledTextBean textBean = 
      (OAStaticStyledTextBean)createWebBean(pageContext,"LABEL");
       
    // Build a form and its container
    OAFlowLayoutBean form =
      (OAFlowLayoutBean)createWebBean(pageContext,"FORM");
        
    // Spacer
    OASpacerBean spaceBean =
      (OASpacerBean)createWebBean(pageContext,SPACER_BEAN);
    spaceBean.setWidth(4);
    form.addIndexedChild(spaceBean);
  
    form.addIndexedChild(textBean);

    // -1 in either id means no responsibility is selected; only the message form is shown.
    if ((selectedRespId == -1) || (selectedRespAppId == -1))
    {
        String     message_txt =   
             pageContext.getMessage("FND", "FND_APPSNAV_NO_SELRESP",null);
        textBean.setText(message_txt);
        menuTableLay.addIndexedChild(form);
    }
    else
    {
        Node selectedNode = 
             OANavigateUtil.getMenuTreeforSelectedNode(fs, selectedRespId,
                                                 selectedRespAppId,
                                                 selectedSecGrpId,
                                                 selectedMenuId, -1);

        if (selectedNode == null)
        {
            // Nothing to show
            return null;
        }

        Resp selectedResp = null;
        selectedResp = fs.getResp(selectedRespId, selectedRespAppId);
        if ( selectedResp == null)
        {
            // Nothing to show
            return null;
        }


        populateMenusAndFunctions( pageContext, fs,
          selectedNode, true, selectedResp.getRespName(),
          menuTableLay, selectedRespId, selectedRespAppId,
          selectedSecGrpId,
          appsNavLink, appsNavMenuLink);

        // respFuncCount counts only the listed function types, so menus holding only other types
        // still produce this message.
        if (respFuncCount == 0)
        {
            textBean.setText
                     (pageContext.getMessage
                       ("FND", "FND_APPSNAV_NO_AVAIL_APPS",null));
            menuTableLay.addIndexedChild(form);
       }
    }
    return menuTableLay;
  }
  
  /**
   * root is true only for the top call; menuLabel is the path shown in menu headers, and all rows
   * are appended to menuTableLay in document order.
   */
  private void populateMenusAndFunctions( OAPageContext pageContext, 
                                          FunctionSecurity fs, 
                                          Node node, boolean root,
                                          String menuLabel, 
                                          OATableLayoutBean menuTableLay,
                                          long selectedRespId,
                                          long selectedRespAppId,
                                          long selectedSecGrpId,
                                          OAStaticStyledTextBean appsNavLink,
                                          OAStaticStyledTextBean appsNavMenuLink)
  // This is a helper method to create menus using recursion
  // based on the specified root node.
  {   
      OARowLayoutBean rowLay = null;

      // add a row spacer in between menus
      OASpacerBean spacerBean = 
             (OASpacerBean)createWebBean(pageContext,SPACER_BEAN);
      spacerBean.setHeight(10);

      OASpacerBean spaceBean = 
             (OASpacerBean)createWebBean(pageContext,SPACER_BEAN);
      spaceBean.setWidth(4);

      OASpacerBean spaceBean1 = 
             (OASpacerBean)createWebBean(pageContext,SPACER_BEAN);
      spaceBean1.setWidth(4);
      
      boolean needsSpacer = false;
   
      long subMenuId = 0;

      if (node == null)
      {
         return;
      }
        
      // Retrieve page prompt on the current node. 
      String nodePrompt;
      nodePrompt = node.getPrompt();

      // Some menus will have no prompt, i.e., they are attached directly to 
      // the top level menu, but are not meant to be displayed, just used for
      // structuring the menu. Skip such.
      if (! root && (nodePrompt == null || "".equals (nodePrompt)))
      {
         return;
      }
        
      if (! root)
      {
         if (menuLabel != null && (! "".equals (menuLabel)))
         {
            // Labels accumulate the menu path, e.g. a submenu "Reports" under "Setup" is shown as
            // "Setup : Reports".
            menuLabel = menuLabel + " : " + nodePrompt;
         }
         else
         {
            menuLabel = nodePrompt;
         }
      }
      
      // See if the current node is of type MENU.
      if (!node.isFunction() && node.isMenu())
      {        
        rowLay = (OARowLayoutBean)createWebBean(pageContext,ROW_LAYOUT_BEAN);
        rowLay.setStyleClass("OraNoWrap");      
          
        // Place the menu markup
        OACellFormatBean cellBeanMenuLeftSpacer =
          (OACellFormatBean)createWebBean(pageContext,CELL_FORMAT_BEAN);
    
        OACellFormatBean cellBeanMenuRightSpacer =
          (OACellFormatBean)createWebBean(pageContext,CELL_FORMAT_BEAN);
        // Spanning two columns lets the menu header line up with the three cells of each function
        // row.
        cellBeanMenuRightSpacer.setColumnSpan(2);

        // Not a function, so no text box, just label
        OAStaticStyledTextBean textBeanMenu =
          (OAStaticStyledTextBean)createWebBean( pageContext,"LABEL");

        textBeanMenu.setText(menuLabel);
        textBeanMenu.setAttributeValue (STYLE_CLASS_ATTR, 
                                    appsNavMenuLink.getAttributeValue(classAttr));

        cellBeanMenuLeftSpacer.addIndexedChild(spaceBean1);
        cellBeanMenuRightSpacer.addIndexedChild(textBeanMenu);
        rowLay.addIndexedChild(cellBeanMenuLeftSpacer);
        rowLay.addIndexedChild(cellBeanMenuRightSpacer);
          
        // The submenu id of this menu is passed to getDestination for each of its functions; it
        // stays 0 when the node is not a menu.
        subMenuId = (long) node.getSubMenuID();
          
      } // end if (! node.isFunction() && node.isMenu()) ...

      // Gather child nodes, split those with menu children
      // and those with functions children.
      ArrayList menuChildNodes;
      int count = node.getChildCount();
      menuChildNodes = new ArrayList( count );
        
      String aAccessible= pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
      // Create each icon and field
      for(int i = 0; i < count ; i++)
      {
        // Retrieve child on the specified index.
        Node childNode = (Node)node.getChildAt(i);
        String childNodePrompt = childNode.getPrompt();

        // Skip childNode if no prompt.
        if ("".equals(childNodePrompt) || childNodePrompt == null )
        {
          continue;
        }

        // Handle child nodes
        if ( childNode.isFunction() )
        {
          Function func1 =  fs.getFunction( childNode.getFunctionID() );

          String cellDescType = func1.getType();

          // Only functions of these types are listed and counted; functions of any other type are
          // dropped without a row and without recursion.
          if ( ("WWW".equals(cellDescType))       ||
               ("WWK".equals(cellDescType))       ||
               ("JSP".equals(cellDescType))       ||
               ("SERVLET".equals(cellDescType))   ||
               ("FORM".equals(cellDescType))      ||
               ("INTEROPJSP".equals(cellDescType)) ||
               ("ADFX".equals(cellDescType))
             )
          {
            // Each function row has a left spacer cell, an icon cell
            // and a cell holding the function text.
            OACellFormatBean cellBeanLeftSpacer =
               (OACellFormatBean)createWebBean(pageContext,CELL_FORMAT_BEAN);

            OACellFormatBean cellBeanLeftIcon =
               (OACellFormatBean)createWebBean(pageContext,CELL_FORMAT_BEAN);
                
            cellBeanLeftIcon.setVAlign("top");
                
            OACellFormatBean cellBeanRight =
               (OACellFormatBean)createWebBean(pageContext,CELL_FORMAT_BEAN);
                
            cellBeanRight.setWidth("100%");
              
            cellBeanRight.setVAlign("top");

            // The class, "HomePageTextHeight" is used to fix icon position,
            // so that text height difference due to classAttr does not 
            // affect.

            cellBeanRight.setStyleClass("HomePageTextHeight");  

            OARowLayoutBean funcRowLay = (OARowLayoutBean)
                       createWebBean(pageContext,ROW_LAYOUT_BEAN);
        
            // make it no wrap
           funcRowLay.setStyleClass("OraNoWrap");

           OAStaticStyledTextBean textBean1 = 
                 (OAStaticStyledTextBean)createWebBean( pageContext,
                                                        "LABEL");

           textBean1.setAttributeValue (STYLE_CLASS_ATTR, 
                                    appsNavLink.getAttributeValue(classAttr));
       
           // Setting the bean with ShortDesc
           OAImageBean imageBean = 
                 (OAImageBean)createWebBean(pageContext,IMAGE_BEAN);

           // TODO: must take function param/SSP secgroup into account
           if (OAFrameworkProviderUtil.isFormFunction(fs, childNode.getFunctionID()) == true)
           {
              OAImageBean.setSource( imageBean, "/OA_MEDIA/fwkhp_formsfunc.gif");
           }
           else
           {
              OAImageBean.setSource( imageBean, "/OA_MEDIA/fwkhp_sswafunc.gif");
           }
                
           // Set Accessible features               
           if (!("N".equals(aAccessible)))
           {
               // Place the shortDesc here...
               String funcName = func1.getDescription();
               OAImageBean.setShortDesc(imageBean,(((funcName == null) || 
                                        ("".equals(funcName))) ? 
                                         childNodePrompt : funcName)); 
           }

           // One spacer instance is shared by the left spacer and icon cells of every function row
           // in this menu.
           cellBeanLeftSpacer.addIndexedChild(spaceBean);
           cellBeanLeftIcon.addIndexedChild(imageBean);
           // insert a spacer
           cellBeanLeftIcon.addIndexedChild(spaceBean);
           cellBeanRight.addIndexedChild(textBean1);
           
           
           textBean1.setText(childNodePrompt);
           String destination = 
                OANavigateUtil.getDestination( childNode, fs, 
                                            selectedRespId, selectedRespAppId, 
                                            selectedSecGrpId, subMenuId,
                                            pageContext);
        
           textBean1.setDestination(destination);  
         
           imageBean.setDestination(destination);           

           respFuncCount++;

           // The menu header row is added only before the first listed function, so a menu with no
           // listed functions gets neither a header nor the trailing spacer line.
           if (!needsSpacer)
           {
               // Add the menu header row before the first function
               menuTableLay.addIndexedChild(rowLay);
        
               needsSpacer = true;
           }
 
           // Message Styled Text must be attached to a row and that
           // to the table.
           funcRowLay.addIndexedChild(cellBeanLeftSpacer);
           funcRowLay.addIndexedChild(cellBeanLeftIcon);
           funcRowLay.addIndexedChild(cellBeanRight);

           menuTableLay.addIndexedChild(funcRowLay);
        }
        }
        else
        {
          menuChildNodes.add(childNode);
        }
      }
      
      if (needsSpacer)
      {
          OACellFormatBean cellBeanLine = 
                (OACellFormatBean)createWebBean(pageContext,CELL_FORMAT_BEAN);

          // Spans the three cells of a function row: left spacer, icon and text.
          cellBeanLine.setColumnSpan(3);
          
          cellBeanLine.addIndexedChild(spacerBean);
          menuTableLay.addIndexedChild(cellBeanLine); 
      } 
      
      if (root)
      {
          // Below the root the responsibility name is dropped from the path, so a top-level menu
          // shows only its own prompt and its submenus show "Menu : Submenu".
          menuLabel = null;
      }
      
      // Recurse for child menu nodes after the function nodes are done,
      // so that the functions of each menu are listed together.
      for (int i = 0; i < menuChildNodes.size(); ++i)
      {
          populateMenusAndFunctions( pageContext, fs, 
                                        (Node)menuChildNodes.get(i), false, 
                                        menuLabel, 
                                        menuTableLay, selectedRespId, 
                                        selectedRespAppId,
                                        selectedSecGrpId, 
                                        appsNavLink, appsNavMenuLink
                                        );
      }
      return;
  }
}
