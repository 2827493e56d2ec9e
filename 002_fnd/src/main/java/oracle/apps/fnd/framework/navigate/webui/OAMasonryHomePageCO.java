/*
 * Builds a masonry-style home page whose tiles are the signed-in user's saved favorites, unless
 * the app home-page setting sends the request to another home page first. processRequest adds a
 * fixed announcement tile, reads the user's rows from ICX_CUSTOM_MENU_ENTRIES, drops rows that
 * fail the responsibility and function-security checks, and turns each remaining row into a
 * springboard item wrapped in its own tile. createSpringboardItem chooses each item's icon through
 * isIconValid, falling back to a shuffled default image that it writes back to the same table. The
 * instance fields defaultCount, iconNum, numbers and count carry state from one
 * createSpringboardItem call to the next, and processRequest reads count once all tiles exist.
 */
package oracle.apps.fnd.framework.navigate.webui;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.AgentUtils;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMasonryLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMasonryTileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpringboardItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.functionSecurity.User;
import oracle.cabo.style.CSSStyle;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class OAMasonryHomePageCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: OAMasonryHomePageCO.java 120.0.12020000.11 2019/03/27 05:41:55 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "%packagename%");

  /**
   * Used only as the starting capacity of the StringBuffer that holds the extra run-function
   * parameters.
   */
  private static final int _URL_MAX_LEN = 1000;

  /**
   * Counts how many default images have been handed out, so successive items without a valid icon
   * take successive entries of numbers.
   */
  private int defaultCount = 0;
  private int iconNum = 0;

  /**
   * Starts at -1 and is raised once for each item that createSpringboardItem finishes, so a value
   * of 0 after the tiles are built means exactly one item was finished.
   */
  private int count = -1;
  /**
   * Set once per controller instance from a shuffled 0..13 list, which decides the order in which
   * default images are used.
   */
  ArrayList<Integer> numbers = getRandomNumbers();
  int x = 0;

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The app home-page value chooses the layout: "FWK_TREE" forwards to OANEWHOMEPAGE, and "FWK"
    // forwards to OAHOMEPAGE.
    String homePageVal = (String)OANavigateUtil.getAppHomePageValue(pageContext);
    if ("FWK_TREE".equalsIgnoreCase(homePageVal) )
    {
      pageContext.forwardImmediately("OANEWHOMEPAGE", 
                            OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS, null, null, true,
                            "N");
    }

    // Because && binds tighter than ||, this forwards when the value is "FWK", or when the value
    // is null or empty and the FND_CONFIG_HOMEPAGE_DISABLED profile is not "FALSE".
    if ("FWK".equalsIgnoreCase(homePageVal) ||
        ( null == homePageVal || homePageVal.equals("") ) && !"FALSE".equalsIgnoreCase(pageContext.getProfile("FND_CONFIG_HOMEPAGE_DISABLED"))) {
      pageContext.forwardImmediately("OAHOMEPAGE", 
                            OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS, null, null, true,
                            "N");
    }

    // A failed look-and-feel or minimum-version check only adds a warning, and the page is still
    // built.
    if (!LafUtils.checkLAFAndMinVerSupport(pageContext))
    {
      pageContext.putDialogMessage( new OAException("FND", "FND_LAF_AND_MIN_VERSION_CHECK",
                                                    null, OAException.WARNING, null));
    }                                         

    pageContext.putJavaScriptLibrary("fuseHomePage","cabo/oajsLibs/FuseHomePage.js");

    // These markers tell later code in the same request and session that the masonry home page is
    // rendering.
    pageContext.putParameter("IN_HOMEPG_REQ", true);
    pageContext.putSessionValue("IN_OAHOMEPAGE","YES");
    pageContext.putParameter("IS_MASONRY_HOMEPAGE","YES");

    // An existing springboard state is reset to expanded, while an absent one stays absent.
    if(pageContext.getSessionValueDirect("springboardState") != null)
       pageContext.putSessionValueDirect("springboardState","expanded");

    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    pageLayout.setCSSClass("SimpleUI #oafusercontent");

    // Every favorite tile, the announcement tile and the add-to-favorites tile go into this one
    // paginated layout of 170-pixel cells.
    OAMasonryLayoutBean favMasonry = new OAMasonryLayoutBean();
    favMasonry.setShowPaginationArrow(true);
    String masonryFavSB = "masonryFavoritesSB";
    favMasonry.setID(masonryFavSB);
    favMasonry.setWidthInPixels(170);
    favMasonry.setHeightInPixels(170);
    favMasonry.setLayoutCols(1);
    favMasonry.setLayoutRows(1);

    favMasonry.setPaginationEnabled(true);

    webBean.addIndexedChild(favMasonry);

    OAMasonryTileBean mt;
    mt = new OAMasonryTileBean();

    

    // The announcement tile is fixed, and neither users nor administrators can customize it. It
    // spans two columns on tablet landscape, desktop and big-desktop screens.
    String annID = "announceMT";
    mt.setID(annID);

    mt.setPhonePortraitColTileSpan("n");
    mt.setPhoneLandscapeRowTileSpan("n");
    mt.setTabletPortraitColTileSpan("n");
    mt.setTabletLandscapeColTileSpan("2");
    mt.setTabletLandscapeRowTileSpan("n");
    mt.setDesktopColTileSpan("2");
    mt.setDesktopRowTileSpan("n");
    mt.setBigDesktopColTileSpan("2");
    mt.setBigDesktopRowTileSpan("n");
    mt.setTileFixed(true);

    OAStackLayoutBean annstack = (OAStackLayoutBean)pageContext.getWebBeanFactory().
                                 createWebBean(pageContext,
                                               "/oracle/apps/fnd/framework/navigate/webui/AnnouncementRN",
                                               "AnnouncementRN", true);

    mt.setAttributeValue(OAMasonryTileBean.USER_CUSTOMIZABLE, Boolean.valueOf(false));
    mt.setAttributeValue(OAMasonryTileBean.ADMIN_CUSTOMIZABLE, Boolean.valueOf(false));
    mt.addIndexedChild(annstack);

    favMasonry.addIndexedChild(mt);

    WebAppsContext ctx =  (WebAppsContext)((OADBTransactionImpl)
                       (pageContext.getRootApplicationModule()
                      .getOADBTransaction())).getAppsContext();
    // The responsibility list is cached as a request parameter, so the lookup through
    // FunctionSecurity runs at most once per request.
    Resp[] resps = (Resp[])pageContext.getParameterObject("RESP_AR");
    if (resps == null)
    {
      FunctionSecurity secty = new FunctionSecurity(ctx);
      resps = OANavigateUtil.getSSWAResponsibilities(secty);
      pageContext.putParameter("RESP_AR", resps);
    }

                            // Reading and removing _reqUrl clears the session value.
                            // String.valueOf turns a missing value into the text "null".
                            Object emptyHeaderObj = pageContext.getSessionValueDirect("_reqUrl");

                            String url = String.valueOf(emptyHeaderObj);
                            pageContext.removeSessionValueDirect("_reqUrl");

  WebAppsContext  wctx =  (WebAppsContext)((OADBTransactionImpl)
                       (pageContext.getRootApplicationModule()
                      .getOADBTransaction())).getAppsContext();
  // create FunctionSecurity
  FunctionSecurity functionSecurity = new FunctionSecurity(wctx);    


                                User user = functionSecurity.getUser();
                                long userId = user.getUserID();
                                // intValue keeps only the low 32 bits of the user ID. This int
                                // builds the reference path "HOMEPAGE:<id>" and is bound as the
                                // USER_ID value.
                                int userIdinInt = new Long(userId).intValue();


                    String cstm_path = "HOMEPAGE:" + userIdinInt;

    OracleResultSet oracleresultset = null;
    Connection connection = null;
    OraclePreparedStatement preparedstatement = null;

                
    // Each favorite tile shares this centered style, which also hides overflow.
    Hashtable hashTable = new Hashtable();
    hashTable.put("text-align","center");
    hashTable.put("overflow","hidden");
    CSSStyle cBoxStyle = new CSSStyle(hashTable);

    String caption_content = null;

    // These hold the current row's values and are overwritten on every pass of the loop below.
    long resp_id=-1, resp_ap_id=-1, sec_id=0;  
    String fn_type=null;
    String icon_str = null;
    long function_id = 0;
    try
    {
      connection = ((OADBTransactionImpl)
                    (pageContext.getRootApplicationModule()
                     .getOADBTransaction())).getJdbcConnection();
      // The outer join keeps rows with no matching form function, such as custom links; for those
      // rows column 9 (the function's icon) comes back null.
      preparedstatement = (OraclePreparedStatement)((OracleConnection)connection).prepareStatement("select ice.FUNCTION_TYPE, ice.prompt, ice.URL, ice.FUNCTION_ID,ice.RESPONSIBILITY_ID, ice.RESPONSIBILITY_APPLICATION_ID, ice.SECURITY_GROUP_ID, ice.NEW_WINDOW, fff.WEB_ICON, ice.WEB_ICON FROM ICX_CUSTOM_MENU_ENTRIES ice, FND_FORM_FUNCTIONS fff  Where ice.REFERENCE_PATH = :1 and ice.USER_ID = :2 and ice.FUNCTION_ID = fff.FUNCTION_ID(+)", ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
      preparedstatement.setString(1, cstm_path);
      preparedstatement.setLong(2, userIdinInt);
      oracleresultset = (OracleResultSet)preparedstatement.executeQuery();
      // Together with caption_content, this records the longest non-null prompt among the rows
      // that pass the checks.
      int largest_string_length = -1;

      while(oracleresultset.next()) 
      {
        boolean displayat = false;

        String pname = oracleresultset.getString(2);
        String prompt = pname; 
        fn_type = oracleresultset.getString(1);
        function_id = oracleresultset.getLong(4);
        resp_id = oracleresultset.getLong(5);
        resp_ap_id = oracleresultset.getLong(6);
        sec_id = oracleresultset.getLong(7);
                                        
        // Rows of type XXX skip the security checks. Any other row is shown only when a
        // responsibility in resps matches its responsibility ID, application ID and security
        // group, and the user passes testFunction for it.
        if (!"XXX".equalsIgnoreCase(fn_type))
        {
          if (resps != null)
          {
            for (int i = 0; i < resps.length; i++)
            {

              if (resps[i].getRespID() == resp_id &&
                  resps[i].getRespApplID() == resp_ap_id)
              {
                // A responsibility with no security group compares as group 0.
                long id = (resps[i].getSecurityGroup() != null) ? 
                          resps[i].getSecurityGroup().getSecurityGroupID()
                          : 0;
                if (id == sec_id)
                {
                  //if a function is what we are looing at
                  displayat = true;
                  break;
                }
              }
            }
          }

          boolean testFunc = false;
          if (displayat)
          {
            //means is allowed to show in list, but user may not have use of the function
            testFunc = functionSecurity.testFunction(functionSecurity.getFunction(function_id), functionSecurity.getUser(), functionSecurity.getResp(resp_id, resp_ap_id), functionSecurity.getSecurityGroup(sec_id));
          }
          // A row that fails either check adds no tile, and the loop moves on to the next row.
          if (!displayat || !testFunc)
          {
            continue;
          }
        }

        if (prompt != null)
        {
          if (prompt.length() > largest_string_length)
          {
            caption_content = pname;
            largest_string_length = pname.length();
          }
        }

        //if it is not a custom link
                                
        if (function_id != 0 && function_id != -1)
        {
          String menuName = oracleresultset.getString(3);

          // Anything from the first "&oas" onward is cut from the stored URL; for example
          // "OA.jsp?page=/a/b&oas=xyz" becomes "OA.jsp?page=/a/b".
          if (menuName != null) {
            int index = menuName.indexOf("&oas");
            if (index != -1)
              menuName = menuName.substring(0, index);
        }

          String menuUrl = new OAUrl(menuName).createURL(pageContext.getRenderingContext());
          Function function = functionSecurity.getFunction(function_id);
        
          String fn_name = function.getFunctionName();            

          // create Resp
          Resp resp = functionSecurity.getResp(resp_id, resp_ap_id);      

          // create SecurityGroup

          SecurityGroup secGrp  = null;
          // A security group ID of -1 is looked up as group 0.
          if (sec_id != -1)
            secGrp = functionSecurity.getSecurityGroup(sec_id);
          else
            secGrp = functionSecurity.getSecurityGroup(0);

          // Gets the root menu node for the row's responsibility and security group. Only its
          // direct children are checked below.
          Node tNode = OANavigateUtil.getMenuTreeforSelectedNode(functionSecurity, resp_id, resp_ap_id, 
                                                    sec_id, -1, 1);//get root menu node for the group id, and resp.

          int childCount = tNode.getChildCount();
          long menu_id = 0;
          boolean found = false;
          Node selNode;
          String fn_node_name;
        
          //check if one of the leaves has the same function name as the function in the resp
        
          for (int i=0; i<childCount; i++)
          {
            selNode = (Node)tNode.getChildAt(i);
            fn_node_name = selNode.getPrompt();
            if (!"".equals(fn_node_name) && fn_node_name != null && 
                selNode.isFunction())
            {
              menu_id = selNode.getMenuID();
              Function node_function = functionSecurity.getFunction(selNode.getFunctionID());              
              String node_fn_type = node_function.getType();
                                                  
              if (node_function.getFunctionName().equalsIgnoreCase(fn_name))
              {
                found = true;
                StringBuffer sb = new StringBuffer(_URL_MAX_LEN);
                          
                // A matching node of any type outside this list sets found but adds no tile, and
                // that also skips the fallback further down.
                if ("WWW".equals(node_fn_type) || "WWK".equals(node_fn_type) || "JSP".equals(node_fn_type) ||
                    "SERVLET".equals(node_fn_type) || "FORM".equals(node_fn_type) ||
                    "INTEROPJSP".equals(node_fn_type) || "ADFX".equals(node_fn_type))
                {
                  //if a runfunction type of thing
                  if (menuUrl == null)
                  {
                    // String.equals never matches a StringBuffer, so the "&" is always appended.
                    // With menu ID 42 the parameter string is "&OAFMID=42&OAPB=_OAFMID".
                    if ("JSP".equals(node_fn_type) || "INTEROPJSP".equals(node_fn_type))
                    {
                      //Default the PB to OAFMID
                      if (sb != null && !"".equals(sb)) sb.append("&"); //a separator is needed to differentiate between the what is in the URL already, and the generated string
                      sb.append("OAFMID=" + menu_id +"&OAPB=_OAFMID");
                      menuUrl = functionSecurity.getRunFunctionURL(node_function, resp, secGrp, sb.toString());
                    } 
                    else 
                    {
                      menuUrl = functionSecurity.getRunFunctionURL(node_function, resp, secGrp, "");
                      if ("FORM".equals(node_fn_type)) 
                      {
                        // A FORM URL is wrapped in a launchForm call; createSpringboardItem later
                        // hides such items on touch devices.
                        menuUrl = "javascript:launchForm('" + menuUrl + "')";
                      }
                    }
                  }

                  OASpringboardItemBean mit;
                  // Column 9 is the form function's icon and column 10 is the entry's own
                  // WEB_ICON. The function's icon is tried first.
                  mit = createSpringboardItem(pageContext, 
                                        oracleresultset.getString(9), 
                                        prompt,
                                        menuUrl, 
                                        oracleresultset.getString(10),
                                        cstm_path, 
                                        userIdinInt, function_id);

                  // An item is not rendered when it launches a form on a touch device, and then it
                  // gets no tile.
                  if(mit.isRendered())
                  {
                  mt = new OAMasonryTileBean();
                  mt.setInlineStyle(cBoxStyle);

                  String itemID = mit.getID();
                  mt.setID("mt_"+itemID);
                  mt.setAttributeValue("valign", "middle");
                  mt.addIndexedChild(mit);

                  favMasonry.addIndexedChild(mt);
                  }
                }
              }
            }
          }
          
          // When no child of the root menu carries the function, the run-function URL comes from
          // the row's own function, responsibility and group.
          if (!found)
          {
            if (menuUrl == null)
            {
                menuUrl = functionSecurity.getRunFunctionURL(function, resp, secGrp, null);
                // fn_type here is the row's stored FUNCTION_TYPE, not the type of a menu node.
                if ("FORM".equals(fn_type)) 
                {
                  menuUrl = "javascript:launchForm('" + menuUrl + "')";
                }
            }
            OASpringboardItemBean mit;
            mit = createSpringboardItem(pageContext, 
                                      oracleresultset.getString(9), 
                                      prompt,
                                      menuUrl, 
                                      oracleresultset.getString(10),
                                      cstm_path, 
                                      userIdinInt, function_id);
            if(mit.isRendered())
            {
            mt = new OAMasonryTileBean();
            mt.setInlineStyle(cBoxStyle);

            String itemID = mit.getID();

            mt.setID("mt_"+itemID);
            mt.setAttributeValue("valign", "middle");
            mt.addIndexedChild(mit);

            favMasonry.addIndexedChild(mt);
            }
          }
        }
        else
        {
          // A plain-link row uses its stored URL as it is, and both icon columns are handed to
          // createSpringboardItem.
          String menuUrl = oracleresultset.getString(3);

          String newMenuItem = String.valueOf(oracleresultset.getString(8));
          boolean bNewItem = false;
          // bNewItem is true only when column 8 is exactly "Y". A null column becomes the text
          // "null" and leaves it false.
          if (null != newMenuItem && "Y".equals(newMenuItem))
          {
            bNewItem = true;
          }

          //set it equal to the image
          String temp = oracleresultset.getString(9);
          icon_str = temp;

          if ("XXX".equalsIgnoreCase(fn_type) && menuUrl != null && !"".equalsIgnoreCase(menuUrl.trim()))
          {
            String httpStr = "http://";
            
            //if it does not have http:// or https:// in the string 
            if (menuUrl.indexOf(httpStr) == -1 && menuUrl.indexOf("https://") == -1)
            {

              menuUrl = httpStr + menuUrl;
            }
          }

          String webIcon= oracleresultset.getString(10);

          mt = new OAMasonryTileBean();
          mt.setInlineStyle(cBoxStyle);
          mt.setAttributeValue("valign", "middle");

          OASpringboardItemBean mit = null;
          mit = createSpringboardItem(pageContext, icon_str, prompt, menuUrl, webIcon, cstm_path, userIdinInt, function_id);

          if(mit.isRendered())
          {
          String itemID = mit.getID();

          mt.setID("mt_"+itemID);

          mt.addIndexedChild(mit);
          favMasonry.addIndexedChild(mt);
          }
          
        }
      }
      // If any step in the try block throws, the catch closes the statement and result set, and
      // the page keeps whatever tiles were already added.
      oracleresultset.close();
      preparedstatement.close();
    }
    catch (Exception exception)
    {
      try
      {
        oracleresultset.close();
        preparedstatement.close();
      } catch (SQLException sqlexception) { }
    }

    // Looks for an existing favAM so that the add-to-favorites step and the admin step below can
    // share it.
    ApplicationModuleImpl am = (ApplicationModuleImpl)pageContext.getRootApplicationModule().
                             findApplicationModule("favAM");   

    // The add-to-favorites tile is added only when isProxySession returns null.
    if(ctx.isProxySession() == null)
                {
      String buttonLabel = getAddToFavsText(pageContext);
      OAWebBeanFactory factory = pageContext.getWebBeanFactory();

      String imagePath = "Add_To_Favorites.png";
      OAImageBean icon = new OAImageBean();

      //Add To Favorites button
      String favButtonURL = "OA.jsp?page=/oracle/apps/fnd/framework/favorites/webui/CustomizeFavoritesPG";

      if (am == null)
      am = (ApplicationModuleImpl)pageContext.getRootApplicationModule()
             .createApplicationModule("favAM","oracle.apps.fnd.framework.favorites.server.ICXFavoritesAM");


      // Since showPopup is set to true here, the item gets no URL and its click opens the
      // AddDefaultFavPopup popup.
      Boolean showPopup = true;
      if(showPopup){
        favButtonURL=null;
      }
      // Passing null as the reference path means a default-icon UPDATE for this item matches no
      // rows, because SQL never treats a comparison with NULL as true.
      OASpringboardItemBean favButton = createSpringboardItem(pageContext, imagePath, buttonLabel, favButtonURL, null, null, userIdinInt, function_id);
      if(showPopup){
        favButton.setOnClick("showPopup(null,'AddDefaultFavPopup');");
        }
       
      OAMasonryTileBean addFav=new OAMasonryTileBean();
      addFav.setInlineStyle(cBoxStyle);
   
      String favid = favButton.getID();
      addFav.setID("mt_"+favid);
      addFav.setAttributeValue("valign", "middle");
      addFav.addIndexedChild(favButton);
      favMasonry.addIndexedChild(addFav);
  }


    // When the profile is "true", the in-context branding shows the translated instance label, a
    // colon, and the SID.
    String showInstanceName = pageContext.getProfile("FND_SHOW_INSTANCE_NAME");
    if ("true".equalsIgnoreCase(showInstanceName))
    {
      OAFormattedTextBean ot = (OAFormattedTextBean)this.createWebBean(pageContext, "FORMATTED_TEXT_BEAN");
      ot.setID("sid_oaf_homepage");
      String text = pageContext.getSID();
      String instanceText = pageContext.getMessage("FND", "FND_INSTANCE_FIELD_LABEL", null);
      instanceText = instanceText + ":" + " " + text;
      ot.setText(instanceText);
      ot.setStyleUsage("inContextBranding");
      pageLayout.setInContextBranding(ot);
    }
    // The popup is looked up by ID anywhere under the page layout, and setAutoPosition(0) is set
    // on it.
    OAPopupBean popup = (OAPopupBean)webBean.findChildRecursive("AddDefaultFavPopup");

    popup.setAutoPosition(0);
    boolean admin = false;
    if(pageContext.getSessionValueDirect("ADDING_ADMIN_FAV") != null){
      admin = ((Boolean)pageContext.getSessionValueDirect("ADDING_ADMIN_FAV")).booleanValue();
      }          
    // When count is 0, exactly one item was finished. If the session has no admin flag, the flag
    // is set and favAM is created. In every case favAM is then removed and the flag cleared before
    // the method returns.
    if(count == 0 && !admin){
      pageContext.putSessionValueDirect("ADDING_ADMIN_FAV", Boolean.TRUE);
              if (am == null)
               am = (ApplicationModuleImpl)pageContext.getRootApplicationModule()
                      .createApplicationModule("favAM",
                                       "oracle.apps.fnd.framework.favorites.server.ICXFavoritesAM");
    }
    if (am != null)
      am.remove();
    pageContext.removeSessionValueDirect("ADDING_ADMIN_FAV");
  }

  /**
   * Counts the rows stored under "HOMEPAGE:-1" for user -1 that pass the same responsibility,
   * security-group and testFunction checks as the user's favorites. XXX rows are never counted,
   * and after an exception the count reached so far is returned.
   */
  private int showDefaultFavoritePopup(OAPageContext pageContext, FunctionSecurity functionSecurity){

    Resp[] resps = (Resp[])pageContext.getParameterObject("RESP_AR");
    
    OracleResultSet oracleresultset = null;
    OracleConnection oracleconnection = null;
    OraclePreparedStatement preparedstatement = null;
    int foundAdminFavorties = 0;
    try
    {
      oracleconnection = (OracleConnection)((OADBTransactionImpl)
                    (pageContext.getRootApplicationModule()
                     .getOADBTransaction())).getJdbcConnection();
      preparedstatement = (OraclePreparedStatement)((OracleConnection)oracleconnection).prepareStatement("select ice.FUNCTION_TYPE, ice.prompt, ice.URL, ice.FUNCTION_ID,ice.RESPONSIBILITY_ID, ice.RESPONSIBILITY_APPLICATION_ID, ice.SECURITY_GROUP_ID FROM ICX_CUSTOM_MENU_ENTRIES ice  where ice.REFERENCE_PATH = :1 and ice.USER_ID = :2", ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
      // The reference path and the user ID are both fixed to the -1 values, so only the shared
      // administrator entries are read.
      preparedstatement.setString(1,"HOMEPAGE:-1");
      preparedstatement.setLong(2,-1);

      oracleresultset = (OracleResultSet)preparedstatement.executeQuery();

    long resp_id=-1, resp_ap_id=-1, sec_id=0;  
    while(oracleresultset.next()) 
    {
      String fn_type = oracleresultset.getString(1);

      long function_id = oracleresultset.getLong(4);
      resp_id = oracleresultset.getLong(5);
      resp_ap_id = oracleresultset.getLong(6);
      sec_id = oracleresultset.getLong(7);


      boolean displayat = false;

      if (!"XXX".equalsIgnoreCase(fn_type))
      {
        if (resps != null)
        {
          for (int i = 0; i < resps.length; i++)
          {
            if (resps[i].getRespID() == resp_id &&
                resps[i].getRespApplID() == resp_ap_id)
            {
              long id = (resps[i].getSecurityGroup() != null) ? 
                        resps[i].getSecurityGroup().getSecurityGroupID()
                        : 0;
              if (id == sec_id)
              {
                //if a function is what we are looking at
                displayat = true;
                break;
              }
            }
          }
        }

        boolean testFunc = false;
        if (displayat)
        {
          //means is allowed to show in list, but user may not have use of the function
          testFunc = functionSecurity.testFunction(functionSecurity.getFunction(function_id), functionSecurity.getUser(), functionSecurity.getResp(resp_id, resp_ap_id), functionSecurity.getSecurityGroup(sec_id));
        }
        // A row is counted only when both checks pass; the function test runs only after a
        // responsibility has matched.
        if (displayat && testFunc)
        {
          foundAdminFavorties = foundAdminFavorties +1;
        }
      }
     }
      return foundAdminFavorties;
      }catch(Exception exception){
      try
      {
        if (oracleresultset != null) oracleresultset.close();
        if (preparedstatement != null) preparedstatement.close();
        return foundAdminFavorties;
      } catch (SQLException sqlexception) { }
      return foundAdminFavorties;
      }
    }
    

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  /**
   * Builds one springboard item. It hides the item when a form launch meets a touch device, and
   * otherwise picks its icon: first icon, then webIcon, then a shuffled default image that it
   * writes back for refPath, userId and name. It then sets the ID, destination, click action and
   * text from name and url.
   */
  private OASpringboardItemBean createSpringboardItem(OAPageContext pageContext,
                                                      String icon, 
                                                      String name, 
                                                      String url, 
                                                      String webIcon,
                                                      String refPath,
                                                      int userId, 
                                                      long functionId)
  {
    OASpringboardItemBean mit = 
      (OASpringboardItemBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPRINGBOARD_ITEM", null, "stack_cont");

      oracle.apps.fnd.framework.server.OADBTransactionImpl dbTransaction = 
        (oracle.apps.fnd.framework.server.OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();

      String iconStyle = OANavigateUtil.getIconStyle(pageContext);

      // Icon style "1" means circular icons and SVG files.
      if("1".equals(iconStyle))
        mit.setAttributeValue(mit.DISPLAY_CIRCULAR_ICON_ATTR, true);

      Boolean isTouchDevice =  AgentUtils.isTouchDevice(pageContext);
                                  
      Boolean is_launch_form = false;
      if(url!=null)
      {
        is_launch_form = url.startsWith("javascript:launchForm");  
      }                       
      // This early return skips the icon choice, the count increment and the ID assignment, so the
      // caller checks isRendered before making a tile.
      if(isTouchDevice && is_launch_form) 
      {      
        mit.setRendered(false);    
        return mit;  
      }


      // In circular style, a name with an extension that isn't .svg is cut at its first dot and
      // given .svg, so "report.png" becomes "report.svg" and "a.b.png" becomes "a.svg".
      if("1".equals(iconStyle) && icon != null && icon.indexOf(".svg")==-1 && icon.indexOf(".")!= -1)
        icon = icon.split("\\.")[0] + ".svg";

      java.sql.Connection connection = (OracleConnection)dbTransaction.getJdbcConnection();
      // An icon counts as valid only when a file with that exact name exists in the media
      // directory. Otherwise webIcon goes through the same conversion and check.
      if (icon != null && isIconValid(icon))
      {
        if("1".equals(iconStyle))
          mit.setIcon("/OA_MEDIA/" + icon);
        else
         mit.setIcon("/OA_MEDIA/"+icon);
      }
      else
      {
        if("1".equals(iconStyle) && webIcon != null && webIcon.indexOf(".svg")==-1 && webIcon.indexOf(".")!= -1)
          webIcon = webIcon.split("\\.")[0] + ".svg";

        if(webIcon != null && isIconValid(webIcon))
        {
          if("1".equals(iconStyle))
              mit.setIcon("/OA_MEDIA/" + webIcon);
            else
              mit.setIcon("/OA_MEDIA/" + webIcon);
        }
        else
        {
        //This is done in order to randomly assign icon to the menu item from "default_" images ranging from 0 to 13
        iconNum = defaultCount%14;
        // Circular style always shows default_0.svg, but the row is still updated with the
        // shuffled PNG name below.
        if("1".equals(iconStyle)){
          mit.setIcon("/OA_MEDIA/default_0.svg");
        }else
        mit.setIcon("/OA_MEDIA/default_"+ numbers.get(iconNum)+".png");
        try{
        //update the ICX_CUSTOM_MENU_ENTRIES with the icon picked from "default_" images ranging from 0 to 13
          OraclePreparedStatement orapstmt =  (OraclePreparedStatement)((OracleConnection)connection).prepareStatement("UPDATE ICX_CUSTOM_MENU_ENTRIES set WEB_ICON=:1 WHERE REFERENCE_PATH=:2 AND USER_ID=:3 AND PROMPT=:4");
          orapstmt.setString(1,"default_"+ numbers.get(iconNum)+".png");
          orapstmt.setString(2,refPath);
          orapstmt.setInt(3,userId);
                      orapstmt.setString(4,name);
          orapstmt.executeUpdate();
          // The update is committed on the transaction's JDBC connection. A SQLException is
          // ignored, and the item keeps the icon it was given.
          connection.commit();
          orapstmt.close();
          }catch(SQLException e){}
      //defaultCount keeps track of number of times "default_" images has been used
        defaultCount++;
         }
      }
    
    count++;
    // The ID is the name without non-word characters plus "item", so "My Page!" becomes
    // "MyPageitem". Tiles add the "mt_" prefix to this ID.
    mit.setID(name.replaceAll("\\W","")+"item");
    mit.setDestination(url);
    // The URL serves as both the destination and the click handler, which lets a launchForm
    // "javascript:" URL run when the item is clicked.
    mit.setOnClick(url);
    mit.setText(name);
  
    return mit;
  }

//This method creates an arraylist of 14 elements with numbers 0 thru 13 then shuffles it randomly
  private ArrayList<Integer> getRandomNumbers(){
    // Collections.shuffle gives a random order of 0 to 13 with each number used once.
    ArrayList<Integer> list = new ArrayList<>();
    for(int i=0; i<14; i++){
        list.add(i);
    }
    Collections.shuffle(list);
    return list;
  }

  /**
   * Returns the label for the add-to-favorites button: the meaning of lookup code ADD_FAVS in
   * FND_SLIDEMENU_LKP for the session language. If several rows match, the last one read wins. If
   * no row matches or a SQLException occurs, the English default (or the value found so far) is
   * kept.
   */
  private String getAddToFavsText(OAPageContext pageContext)
  {
   
    String queryText = "select lookup_code, meaning from fnd_lookup_values where lookup_type ='FND_SLIDEMENU_LKP' and LANGUAGE=:1";
    OracleResultSet oracleresultset = null;
    OracleConnection oracleconnection = null;
    OraclePreparedStatement preparedstatement = null;
    String addToFavsText = "Add to Favorites";
    try
    {
      oracleconnection = (OracleConnection)((OADBTransactionImpl)
                    (pageContext.getRootApplicationModule()
                     .getOADBTransaction())).getJdbcConnection();
      preparedstatement = (OraclePreparedStatement)((OracleConnection)oracleconnection).prepareStatement(queryText, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
      String lang = pageContext.getCurrentLanguage();
      preparedstatement.setString(1,lang);

      oracleresultset = (OracleResultSet)preparedstatement.executeQuery();
      while(oracleresultset.next()) 
      {
        String lookupCode = oracleresultset.getString(1);
        String meaning = oracleresultset.getString(2);
        if("ADD_FAVS".equalsIgnoreCase(lookupCode))
          addToFavsText = meaning;
      }
      oracleresultset.close();
      preparedstatement.close();
    }catch(SQLException exception){
      try
      {
        if (oracleresultset != null) oracleresultset.close();
        if (preparedstatement != null) preparedstatement.close();
    }catch(SQLException e){}
   }
  return addToFavsText;
}

    /**
     * Reports whether the media directory holds a file with exactly this name. The directory is
     * under COMMON_TOP, or under JDEV_USER_HOME when RUN_FROM_JDEV is "true".
     */
    boolean isIconValid(String iconNamewithExt)
    {
    boolean isIconAvailable = false;
    File directory=null;
    String pathTofiles = null;
    String common_top = System.getProperty("COMMON_TOP");
    // Boolean.valueOf gives false for a missing property, so the COMMON_TOP path is the default.
    Boolean runFromJdev = Boolean.valueOf(System.getProperty("RUN_FROM_JDEV"));
    String sfs = File.separator;
    if (!runFromJdev)
      pathTofiles = common_top + sfs + "java" + sfs + "classes" + sfs + "oracle" + sfs + "apps" + sfs + "media";
    else
    {
      String jdevUseRHome = System.getenv("JDEV_USER_HOME");
      pathTofiles = jdevUseRHome + sfs + "myhtml" + sfs + "OA_MEDIA";
    }
    directory=new File(pathTofiles);
    File[] files = directory.listFiles();
    String inputPath = pathTofiles + "/" + iconNamewithExt;
    // a missing media directory means the icon is not available
    for (int i = 0; files != null && i < files.length; i++)
           {
      // The names are compared exactly, with case and extension included, so "Icon.PNG" does not
      // match "icon.png".
      if (files[i].getName().equals(iconNamewithExt))
      {
        isIconAvailable = true;
        break;
      }
    }

  return isIconAvailable;
  }
}
