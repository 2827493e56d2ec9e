/*
 * Builds a tile-based home page from the current user's saved favorites, or forwards to another
 * home page when the configured home page value asks for one. processRequest reads the user's
 * favorite rows and drops any function row unless one of the user's responsibilities matches it
 * and function security allows it. It resolves a URL for each remaining row and turns it into a
 * springboard item inside a masonry tile. createSpringboardItem picks each item's icon, may write
 * a default icon name back to the favorite row, and numbers items through the instance counter
 * count. In regular sessions an add-to-favorites tile that opens a popup comes last, and
 * processFormRequest reloads the page once after a favorite is added.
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
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMasonryLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMasonryTileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpringboardItemBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.cabo.style.CSSStyle;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/*
 * Dynamic Home Page for applications.
 */

public class OASimpleHomePageCO extends OAControllerImpl
{
    /**
     * Header string identifying this class revision; RCS_ID_RECORDED registers it with VersionInfo
     * when the class loads.
     */
    public static final String RCS_ID =
        "$Header: OASimpleHomePageCO.java 120.0.12020000.43 2020/01/13 06:43:56 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Initial capacity of the buffer that holds extra run-function parameters; a StringBuffer
     * grows past it if needed.
     */
    private static final int _URL_MAX_LEN = 1000;
    /**
     * Number of items so far that fell back to a default icon; createSpringboardItem takes it
     * modulo 14 to pick the next entry of numbers.
     */
    private int defaultCount = 0;
    /**
     * Index into numbers for the most recent default icon, recomputed from defaultCount each time.
     */
    private int iconNum = 0;
    /**
     * Running suffix for item IDs; it starts at -1 so the first item built gets 0, and
     * processRequest reads 0 at the end as exactly one item having been built.
     */
    private int count = -1;
    /**
     * A shuffled permutation of 0 to 13, fixed for this controller instance, so default icons get
     * distinct numbers until fourteen have been handed out.
     */
    ArrayList<Integer> numbers = getRandomNumbers();
    int x = 0;

    /**
     * Forwards away when the home page value asks for it; otherwise it marks the request as a
     * simple masonry home page and fills masonryFavoritesSB with one tile per usable favorite row,
     * then adds the add-to-favorites tile.
     */
    public void processRequest(OAPageContext oAPageContext, OAWebBean oAWebBean)
    {
        super.processRequest(oAPageContext, oAWebBean);
        
        // This value picks the home page variant: FWK_TREE and FWK forward elsewhere, and anything
        // else stays on this page.
        String homePageSSWA = OANavigateUtil.getAppHomePageValue(oAPageContext);
        
                
        if("FWK_TREE".equalsIgnoreCase(homePageSSWA))
          {
            oAPageContext.forwardImmediately("OANEWHOMEPAGE", OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS, null, null, true, "N");
          }
          
          // An empty or null value also forwards unless FND_CONFIG_HOMEPAGE_DISABLED is FALSE,
          // ignoring case; a null profile is not FALSE, so it forwards too.
          if("FWK".equalsIgnoreCase(homePageSSWA)|| ((null == homePageSSWA || homePageSSWA.equals("")) && !"FALSE".equalsIgnoreCase(oAPageContext.getProfile("FND_CONFIG_HOMEPAGE_DISABLED"))))
          {
            oAPageContext.forwardImmediately("OAHOMEPAGE", OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS, null, null, true, "N");
          }
        // Shows a warning without stopping the page when the look-and-feel and minimum version
        // check fails.
        if (!LafUtils.checkLAFAndMinVerSupport(oAPageContext))
           oAPageContext.putDialogMessage(new OAException("FND", "FND_LAF_AND_MIN_VERSION_CHECK", null, OAException.WARNING, null));
        
        // Common js library for the home page
        oAPageContext.putJavaScriptLibrary("fuseHomePage","cabo/oajsLibs/FuseHomePage.js");
         
        // Flag to know if we are in homepage
        oAPageContext.putParameter("IN_HOMEPG_REQ", true);
        // These markers tell shared code that the simple masonry home page is being rendered;
        // IN_OAHOMEPAGE lives in the session, the others only for this request.
        oAPageContext.putSessionValue("IN_OAHOMEPAGE", "YES");
        oAPageContext.putParameter("IS_MASONRY_HOMEPAGE", "YES");
        oAPageContext.putParameter("IS_SIMPLE_HOMEPAGE", "YES");
        // springboardState is reset to expanded only when a value already exists; a first visit
        // leaves it unset.
        if(oAPageContext.getSessionValueDirect("springboardState")!= null)
        {
          oAPageContext.putSessionValueDirect("springboardState", "expanded");
        }
    
        OAPageLayoutBean rootPgBean = (OAPageLayoutBean)oAWebBean;
        rootPgBean.setCSSClass("SimpleUI #oafusercontent");
        // The page definition must contain masonryFavoritesSB, because every tile below is added
        // to it.
        OAMasonryLayoutBean masonryLayout =(OAMasonryLayoutBean)(oAWebBean.findIndexedChildRecursive("masonryFavoritesSB"));
  
         //if the developer console popup is present, move the first child behind the second one
        if(oAWebBean.getIndexedChildCount() > 1 && oAWebBean.findIndexedChildRecursive("DeveloperConsolePopup") != null){
          // When the developer console popup is present and there are at least two children, the
          // first child moves to index 1, behind the second.
          oAWebBean.addIndexedChild(1 ,oAWebBean.removeIndexedChild(0));
        }
          
        masonryLayout.setShowPaginationArrow(true);
        WebAppsContext webAppsContext = null;
        // webAppsContext is also used near the end to tell proxy sessions apart.
        OADBTransactionImpl txn = (OADBTransactionImpl)oAPageContext.getRootApplicationModule().getOADBTransaction();
        webAppsContext = (WebAppsContext)txn.getAppsContext();
    
        // Responsibilities are computed once per request and cached under RESP_AR, so later reads,
        // including showDefaultFavoritePopup, reuse the same array.
        Resp[] respArray = (Resp[])oAPageContext.getParameterObject("RESP_AR");
  
        if(null == respArray)
        {
          FunctionSecurity fnSec = new FunctionSecurity(webAppsContext);
          respArray = OANavigateUtil.getSSWAResponsibilities(fnSec);
          oAPageContext.putParameter("RESP_AR", respArray);
        }     
    
        String.valueOf(oAPageContext.getSessionValueDirect("_reqUrl"));
        // Clears the _reqUrl session value on every load of this page.
        oAPageContext.removeSessionValueDirect("_reqUrl");
        WebAppsContext ctx1 = null;
        txn = (OADBTransactionImpl)oAPageContext.getRootApplicationModule().getOADBTransaction();
        ctx1 = (WebAppsContext)txn.getAppsContext();
        FunctionSecurity fnSec = new FunctionSecurity(ctx1);
        long currentUserID = fnSec.getUser().getUserID();
        // The user ID is narrowed to int, and both refPath and the bound USER_ID use this int
        // form.
        int currentUserIDInt = new Long(currentUserID).intValue();
        // Favorites are keyed by reference path and user; for example, user 1005 reads the rows
        // whose REFERENCE_PATH is HOMEPAGE:1005.
        String refPath = "HOMEPAGE:" + currentUserIDInt;
        long currFnID = 0L;
        long reSpID ;
        long reSpAppID;
        long reqSecGroupID;
        int index;
        OracleResultSet rs = null;
        OraclePreparedStatement statement = null;
        Connection conn = null;
        // Every tile shares this centered, overflow-hidden inline style.
        Hashtable h = new Hashtable();
        h.put("text-align","center");
        h.put("overflow","hidden");
        CSSStyle style = new CSSStyle(h);
        OASpringboardItemBean item = null;
        String fallBackIcon =null;
        
        try
        {
          // The outer join keeps rows whose FUNCTION_ID has no form function, such as plain URL
          // entries, and column 9 is then null. Column 9 is the function's icon and column 10 the
          // entry's own icon; createSpringboardItem receives them as primary and fallback icon.
          String query =
            "select ice.FUNCTION_TYPE, ice.prompt, ice.URL, ice.FUNCTION_ID," + 
            "ice.RESPONSIBILITY_ID, ice.RESPONSIBILITY_APPLICATION_ID, ice.SECURITY_GROUP_ID," + 
            " ice.NEW_WINDOW, fff.WEB_ICON, ice.WEB_ICON FROM ICX_CUSTOM_MENU_ENTRIES ice," + 
            " FND_FORM_FUNCTIONS fff " + " Where ice.REFERENCE_PATH = :1 and ice.USER_ID = :2" + 
            " and ice.FUNCTION_ID = fff.FUNCTION_ID(+)";
            conn = ((OADBTransactionImpl)oAPageContext.getRootApplicationModule().getOADBTransaction()).getJdbcConnection();
     
        
          // The result set is only ever read forward here.
          statement =
           (OraclePreparedStatement)conn.prepareStatement(query,
                      ResultSet.TYPE_SCROLL_INSENSITIVE,
                                 ResultSet.CONCUR_UPDATABLE);
                  ((OraclePreparedStatement)statement).setString(1,refPath);
                  ((OraclePreparedStatement)statement).setLong(2, currentUserIDInt);
                  rs = (OracleResultSet)statement.executeQuery();
                  String promptValue = null;
                  String url = null;
                  SecurityGroup securityGroup = null;
                  Function _fn = null;
                  String pgMenuName = "";
                  String menuItemFunctionType = "";
                  int noOfChildNodes = 0;
                  Node menuTree = null;
                  Node childNode = null;
                  int promptSize = -1;
                  int rowCount = 0;
          // Each row yields at most one tile, except when several menu children share the
          // favorite's function name, in which case each matching child adds its own tile.
          while(rs.next())
          {
            // rowCount counts every row read, skipped ones included, and goes into tile IDs, so
            // the tile numbers can have gaps.
            rowCount++;
            int isValidFav1 = 0;
            String functionType = rs.getString(1);
            currFnID = rs.getLong(4);
            reSpID = rs.getLong(5);
            reSpAppID = rs.getLong(6);
            reqSecGroupID = rs.getLong(7);
    
            // Rows of type XXX skip this filter; every other row must match a responsibility the
            // user holds and pass the function test, or the loop moves on to the next row.
            if (!("XXX".equalsIgnoreCase((functionType))))
            {
              if (respArray != null)
              {
                for (index = 0; index < respArray.length; index++)
                {
                  // A responsibility matches on ID, application ID and security group, and a
                  // responsibility without a security group compares as group 0.
                  if ((respArray[index].getRespID() == reSpID) &&
                      (respArray[index].getRespApplID() == reSpAppID) &&
                      (((respArray[index].getSecurityGroup() != null) ?
                        respArray[index].getSecurityGroup().getSecurityGroupID() : 0) ==
                       reqSecGroupID))
                  {
                    isValidFav1 = 1;
                    break;
                  }
                }
              }

              boolean hasFavs = false;
              if (isValidFav1 != 0)
              {
                // Function security is consulted only after a responsibility matched, so the
                // function, responsibility and group are looked up only for candidate rows.
                hasFavs =
                fnSec.testFunction(fnSec.getFunction(currFnID), fnSec.getUser(),
                          fnSec.getResp(reSpID, reSpAppID),
                          fnSec.getSecurityGroup(reqSecGroupID));
                
                
              }
              if (!((isValidFav1 != 0) && (hasFavs)))
              {
                continue;
              }
            }
            
            String prompt = rs.getString(2);
            // promptValue keeps the longest non-null prompt seen so far; each tile uses its own
            // row's prompt.
            if ((prompt != null) && (prompt.length() > promptSize))
            {
              promptValue = prompt;
              promptSize = prompt.length();
            }
            // JDBC returns 0 for a null FUNCTION_ID, so rows with no function, like those holding
            // -1, take the plain URL branch below.
            if ((currFnID != 0L) && (currFnID != -1L))
            {
              url = rs.getString(3);
              if (url != null)
              {
                // Everything from the first &oas onward is dropped; for example,
                // OA.jsp?page=X&oasf=Y&z=1 becomes OA.jsp?page=X.
                if((url.indexOf("&oas") != -1))
                {
                  url = url.substring(0, url.indexOf("&oas"));
                }
              }
              // The stored URL is rendered through OAUrl for this request; the branches below
              // build a run-function URL only when url is null at that point.
              url = new OAUrl(url).createURL(oAPageContext.getRenderingContext());
              _fn = fnSec.getFunction(currFnID);
              pgMenuName = _fn.getFunctionName();
              Resp resp = fnSec.getResp(reSpID, reSpAppID);
              securityGroup = null;
              // A stored security group of -1 maps to group 0 when building URLs.
              if (reqSecGroupID != -1)
              {
                securityGroup = fnSec.getSecurityGroup(reqSecGroupID);
              }
              else
              {
                securityGroup = fnSec.getSecurityGroup(0L);
              }
              // Reads the responsibility's menu tree so the favorite's function can be found among
              // its entries; only the direct children of the returned node are searched.
              menuTree =
                OANavigateUtil.getMenuTreeforSelectedNode(fnSec, reSpID, reSpAppID,
                                        reqSecGroupID, -1L,
                                        1);
              noOfChildNodes = menuTree.getChildCount();
              int isFromPG = 0;
              for (int i = 0; i < noOfChildNodes; i++)
              {
                childNode = (Node)menuTree.getChildAt(i);
                String promptLabel = childNode.getPrompt();
                // Children with no prompt and menu entries that are not functions are skipped.
                if (("".equals(promptLabel)) || (promptLabel == null) ||
                    (!childNode.isFunction()))
                {
                  continue;
                }
                long childMenuID = childNode.getMenuID();
                Function childFunction = fnSec.getFunction(childNode.getFunctionID());
                menuItemFunctionType = childFunction.getType();
    
                // A child matches when its function name equals the favorite's, ignoring case.
                // isFromPG is set before the type check, so even an unhandled type blocks the
                // fallback below.
                if ((childFunction.getFunctionName()).equalsIgnoreCase(pgMenuName))
                {
                  isFromPG = 1;
                  StringBuffer functionParameters = new StringBuffer(_URL_MAX_LEN);
                  // Only these function types get a tile on the menu path, and a matched child of
                  // any other type produces nothing.
                  if ((("WWW".equals(menuItemFunctionType)) ||
                       ("WWK".equals(menuItemFunctionType)) ||
                       ("JSP".equals(menuItemFunctionType)) ||
                       ("SERVLET".equals(menuItemFunctionType)) ||
                       ("FORM".equals(menuItemFunctionType)) ||
                       ("INTEROPJSP".equals(menuItemFunctionType)) ||
                       ("ADFX".equals(menuItemFunctionType))))
                  {
                    // url carries over between matching children, so once one child sets it, later
                    // matches reuse that URL.
                    if (url == null)
                    {
                      if ((("JSP".equals(menuItemFunctionType)) ||
                           ("INTEROPJSP".equals(menuItemFunctionType))))
                      {
                        if (functionParameters != null &&
                            !"".equals(functionParameters))
                          functionParameters.append("&");
                        // JSP-style functions get the child's menu ID as OAFMID plus an
                        // OAPB=_OAFMID pair; for example, menu ID 123 passes OAFMID=123 and
                        // OAPB=_OAFMID to the run-function URL.
                        functionParameters.append("OAFMID" +
                                "=" + String.valueOf(childMenuID) +
                                "&" +
                                "OAPB" +
                                "=" +
                                "_OAFMID");
                        url =
                              fnSec.getRunFunctionURL(childFunction, resp, securityGroup,
                                                      functionParameters.toString());
                      }
                      else
                      {
                        url = fnSec.getRunFunctionURL(childFunction, resp, securityGroup,"");
                        if ("FORM".equals(menuItemFunctionType))
                        {
                          // Form functions become a javascript:launchForm('...') call;
                          // createSpringboardItem hides such items on touch devices and does not
                          // set them as onClick.
                          url = "javascript:launchForm" + "('" + url + "')";
                        }
                      }
                    }
    
                            // An item that createSpringboardItem marked as not rendered gets no
                            // tile. Tile IDs join the row number and the item ID; for example, row
                            // 2 and item Payables4item give mt_2_Payables4item.
                            item = createSpringboardItem(oAPageContext, rs.getString(9), prompt, url, rs.getString(10), refPath, currentUserIDInt, currFnID);
                            if(item.isRendered()){
            OAMasonryTileBean tile = new OAMasonryTileBean();
                              tile.setInlineStyle(style);
                              tile.setID("mt_"+rowCount+"_"+item.getID());
                              tile.setAttributeValue("valign", "middle");
                              tile.addIndexedChild(item);
                              masonryLayout.addIndexedChild(tile);
                            }
                                            
                  }
                }
              }
              // The favorite's function was not found in the menu, so the URL comes straight from
              // the function, responsibility and group, and the FORM check uses the row's own
              // function type.
              if (isFromPG == 0)
              {
                {
                  if (url == null)
                  {
                    url =
                     fnSec.getRunFunctionURL(_fn, resp, securityGroup,
                                      null);
                    if ("FORM".equals(functionType))
                    {
                      url =
                       "javascript:launchForm" + "('" + url +
                       "')";
                    }
                  }
                  item = createSpringboardItem(oAPageContext, rs.getString(9), prompt, url, rs.getString(10), refPath, currentUserIDInt, currFnID);
                  if(item.isRendered()){
                  OAMasonryTileBean tile = new OAMasonryTileBean();
                  tile.setInlineStyle(style);
                  tile.setID("mt_"+rowCount+"_"+item.getID());
                  tile.setAttributeValue("valign", "middle");
                  tile.addIndexedChild(item);
                  masonryLayout.addIndexedChild(tile);
                  }
                  
                }
              }
            }
          //now handle the entries without a function, such as plain URLs
          else
          {
            // Rows without a function use the stored URL as it is, apart from the scheme and
            // line-break handling applied to XXX rows.
            url = rs.getString(3);
            // String.valueOf turns a null NEW_WINDOW into the text null, which is not Y, so only
            // an explicit Y opens a new window.
            String newWin = String.valueOf(rs.getString(8));
            boolean isNewWin = true;
            boolean bNewWin = false;
            if(isNewWin)
            {
              if(null != newWin && "Y".equals(newWin))
              {
                bNewWin = true;
              }
              else
              {
                bNewWin = false;
              }
            }
            String wIcon = rs.getString(9);
            // Only XXX rows with a non-blank URL are normalised here.
            if ("XXX".equalsIgnoreCase(functionType) && (url != null) &&
                !"".equalsIgnoreCase(url.trim()))
            {
              String HTTPhttp = "http://";
              String lowerUrl = (url.toLowerCase()).trim();
              if (!(lowerUrl.startsWith("http:")) &&
                  !(lowerUrl.startsWith("https:")) &&
                  !(lowerUrl.startsWith("ftp:")))
              {
                url = HTTPhttp + url;
              }
              // Removes carriage returns, line feeds and the Unicode line and paragraph separators
              // anywhere in the URL.
              url = url.replaceAll("[\\r\\n\\u2028\\u2029]", "");
            }
            // Both icons come from the row here: column 9 from the joined function and column 10
            // from the entry itself.
            fallBackIcon = rs.getString(10);
            OAMasonryTileBean tile = new OAMasonryTileBean();
            tile.setInlineStyle(style);
            tile.setAttributeValue("valign", "middle");
            item = createSpringboardItem(oAPageContext, wIcon, prompt, url, fallBackIcon, refPath, currentUserIDInt, currFnID);
            if (bNewWin == true)
            {
              // _blank makes the item open in a new browser window.
              item.setTargetFrame("_blank");
            }
            if(item.isRendered()){
            tile.setID("mt_"+rowCount+"_"+item.getID());
            tile.addIndexedChild(item);
            masonryLayout.addIndexedChild(tile);
            }
          }
          }
          rs.close();
        statement.close();
        statement = null;         
        }
        catch (Exception e)
        {
          try{
          rs.close();
          statement.close();
          statement = null;
          }catch(SQLException se){}
        }
        
        // Looks up an existing favAM under the root module; it is created below if absent and
        // removed at the end of the request.
        ApplicationModuleImpl favAM = (ApplicationModuleImpl)oAPageContext.getRootApplicationModule().findApplicationModule("favAM");
        //New add favorite icon
        if(webAppsContext.isProxySession() == null) //Is regular session
        {
        // The add tile appears only when isProxySession returns null, which the code treats as a
        // regular session; its label comes from a lookup in the user's language.
        String AddToFavs = getAddToFavsText(oAPageContext);
        oAPageContext.getWebBeanFactory();
        new OAImageBean();
        // Add_To_Favorites.png goes through the same icon check as any other icon, and a default
        // replaces it when no file has that name.
        String AddToFavsImage = "Add_To_Favorites.png";
        String destination = "OA.jsp?page=/oracle/apps/fnd/framework/favorites/webui/CustomizeFavoritesPG";
        
        if(favAM == null){
          favAM = (ApplicationModuleImpl)oAPageContext.getRootApplicationModule().createApplicationModule("favAM", "oracle.apps.fnd.framework.favorites.server.ICXFavoritesAM");
        }
        String popUpId = "AddDefaultFavPopup";
        // With isPopup true the destination is cleared, so the tile opens AddDefaultFavPopup
        // instead of going to the customize page.
        boolean isPopup = true;
        if(isPopup)
        {
            destination = null;
        }
        // refPath is null here, so a default-icon update in createSpringboardItem matches no
        // stored favorite, because REFERENCE_PATH = NULL is never true in SQL.
        item = createSpringboardItem(oAPageContext,AddToFavsImage,AddToFavs,destination,null,null,currentUserIDInt,currFnID);
        // Concatenating the null literal yields the handler text
        // showPopup(null,'AddDefaultFavPopup');.
        if(isPopup)
          item.setOnClick("showPopup(" + null + ",'" + popUpId + "');");
     OAMasonryTileBean tile = new OAMasonryTileBean();
         tile.setInlineStyle(style);
         // This tile's ID uses count instead of a row number; for example, count 5 gives mt_5_
         // followed by the item ID.
         tile.setID("mt_"+count+"_"+item.getID());
         tile.setAttributeValue("valign", "middle");
         tile.addIndexedChild(item);
         masonryLayout.addIndexedChild(tile);
        }
            // When FND_SHOW_INSTANCE_NAME is true, ignoring case, the page branding shows the
            // localized instance label and the database SID as label: SID.
            if("true".equalsIgnoreCase(oAPageContext.getProfile("FND_SHOW_INSTANCE_NAME")))
            {
                OAFormattedTextBean instanceBanner = (OAFormattedTextBean) this.createWebBean(oAPageContext, "FORMATTED_TEXT_BEAN");
                instanceBanner.setID("sid_oaf_homepage");
                String sid_name = oAPageContext.getSID();
                String instNm = oAPageContext.getMessage("FND", "FND_INSTANCE_FIELD_LABEL", null);
                String bannerStr = instNm + ": " + sid_name;
                instanceBanner.setText(bannerStr);
                instanceBanner.setStyleUsage("inContextBranding");
                ((OAPageLayoutBean)rootPgBean).setInContextBranding(instanceBanner);
            }
        
        ((OAPopupBean) oAWebBean.findChildRecursive("AddDefaultFavPopup")).setAutoPosition(0);
  
        // ADDING_ADMIN_FAV records that this page has already reloaded itself once for the case
        // below.
        boolean dupFlag = false;
        if(oAPageContext.getSessionValueDirect("ADDING_ADMIN_FAV")!=null)
        {
          dupFlag = ((Boolean)oAPageContext.getSessionValueDirect("ADDING_ADMIN_FAV")).booleanValue();
        }
        if(favAM == null){
          favAM = (ApplicationModuleImpl)oAPageContext.getRootApplicationModule().createApplicationModule("favAM", "oracle.apps.fnd.framework.favorites.server.ICXFavoritesAM");
        }
        // count 0 here means exactly one item got through createSpringboardItem, normally the add
        // tile alone. The page then sets the flag and reloads itself, and on the reloaded request
        // the flag blocks a second reload.
        if(count==0 && dupFlag==false)
        {
          oAPageContext.putSessionValueDirect("ADDING_ADMIN_FAV", new Boolean(true));
          oAPageContext.forwardImmediatelyToCurrentPage(null,true,"N");
        }
        // favAM is removed and the flag cleared on every request that gets this far, so both are
        // rebuilt on the next load.
        favAM.remove();
        oAPageContext.removeSessionValueDirect("ADDING_ADMIN_FAV");  
    }
    
    /*
     * Counts the default favorites the current user may access
     */
    private int showDefaultFavoritePopup(OAPageContext oAPageContext, FunctionSecurity fnSec)
    {
        // Uses the RESP_AR array that processRequest cached; if none is present, no function row
        // is counted.
        Resp[] respArray = (Resp[])oAPageContext.getParameterObject("RESP_AR");
        
        OracleResultSet rs = null;
        OracleConnection oraConn = null;
        OraclePreparedStatement statement = null;
        int noOfOptItems = 0;
        try{
            oraConn = (OracleConnection)(((OADBTransactionImpl)oAPageContext.getRootApplicationModule().getOADBTransaction()).getJdbcConnection());
         String adminFavSql = "select ice.FUNCTION_TYPE, ice.prompt, ice.URL, ice.FUNCTION_ID,"
               + "ice.RESPONSIBILITY_ID, ice.RESPONSIBILITY_APPLICATION_ID, ice.SECURITY_GROUP_ID FROM ICX_CUSTOM_MENU_ENTRIES ice " + " where ice.REFERENCE_PATH = :1 and ice.USER_ID = :2";
         statement = (OraclePreparedStatement)oraConn.prepareStatement(adminFavSql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
         // Default favorites are stored under reference path HOMEPAGE:-1 with user -1, not under a
         // real user.
         statement.setString(1,"HOMEPAGE:-1");
         statement.setLong(2, -1);
         rs = (OracleResultSet)statement.executeQuery();
         while(rs.next()){
             String functionType = rs.getString(1);
             long currFnID = rs.getLong(4);
             long reSpID = rs.getLong(5);
             long reSpAppID = rs.getLong(6);
             long reqSecGroupID = rs.getLong(7);
             int isValidFav1 = 0;
             
             // XXX entries are never counted; other rows count only after the same responsibility
             // match and function test that processRequest applies.
             if (!("XXX".equalsIgnoreCase((functionType)))){
              if (respArray != null){
                for (int index = 0; index < respArray.length; index++){
                  if ((respArray[index].getRespID() == reSpID) &&
                      (respArray[index].getRespApplID() == reSpAppID) &&
                      (((respArray[index].getSecurityGroup() != null) ?
                        respArray[index].getSecurityGroup().getSecurityGroupID() : 0) ==
                       reqSecGroupID)){
                    isValidFav1 = 1;
                    break;
                  }
                }
              }
              
              boolean isValidFav2 = false;
              if (isValidFav1 != 0){
                isValidFav2 =
                fnSec.testFunction(fnSec.getFunction(currFnID), fnSec.getUser(),
                          fnSec.getResp(reSpID, reSpAppID),
                          fnSec.getSecurityGroup(reqSecGroupID));
              }
              if ((isValidFav1 != 0) && (isValidFav2)){
                noOfOptItems++;
              }
             } //valid function check
         } //end of while of query for admin favs
            // Returns the count once every row is read; an exception instead falls through the
            // cleanup below to the final return, with the count reached so far.
            return noOfOptItems;
        }catch(Exception e){
            try{
              rs.close();
              statement.close();
              oraConn.close();
              oraConn = null;
            }catch(SQLException se){}
        }
        return noOfOptItems;
        }
    
    
    /**
     * AddFavClicked is removed before forwarding, so the reload to OASIMPLEHOMEPAGE happens once
     * per click and other posts leave the page alone.
     */
    public void processFormRequest(OAPageContext oAPageContext, OAWebBean oAWebBean)
    {
        super.processFormRequest(oAPageContext, oAWebBean);
    if ("true".equals(oAPageContext.getTransactionValue("AddFavClicked")))
          {
              oAPageContext.removeTransactionValue("AddFavClicked");
            oAPageContext.forwardImmediately("OASIMPLEHOMEPAGE" , OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS , null, null, true, "N");
      
            return;
          }    
    }    
    
        /**
         * Builds one springboard item: the icon comes from webIcon, else fallBackIcon, else a
         * default, and the item gets its text, link and ID. Each call that is not hidden early
         * advances count, and each default icon advances defaultCount.
         */
        private OASpringboardItemBean createSpringboardItem(OAPageContext oAPageContext, String webIcon, String prompt, String url, String fallBackIcon, String refPath, int currentUserIDInt, long functionId){
    OASpringboardItemBean item = (OASpringboardItemBean)oAPageContext.getWebBeanFactory().createWebBean(oAPageContext, "SPRINGBOARD_ITEM", null, "stack_cont");
    OADBTransactionImpl txt = (OADBTransactionImpl)oAPageContext.getRootApplicationModule().getOADBTransaction();
    /* Display circular icons when the icon style is "circular". */   
    String fusionStyle = OANavigateUtil.getIconStyle(oAPageContext);
    // The circular style sets DISPLAY_CIRCULAR_ICON_ATTR and switches icon names to their .svg
    // form below.
    if("circular".equals(fusionStyle)){        
        item.setAttributeValue(DISPLAY_CIRCULAR_ICON_ATTR, Boolean.valueOf(true));
    }
    Boolean isTouchDevice=AgentUtils.isTouchDevice(oAPageContext); 
    Boolean isDestinationForm=false;
    if(url!=null)
    	isDestinationForm=url.startsWith("javascript:launchForm");
    // Form launches are hidden on touch devices; the item returns with no ID, icon or text, and
    // count does not advance.
    if(isTouchDevice&&isDestinationForm)
    {
    item.setRendered(false); 
        return item;
    }    
        OracleConnection oracle = null;
        OraclePreparedStatement statement = null;
        // A name with an extension other than .svg keeps only the part before the first dot; for
        // example, star.png becomes star.svg and a.b.png becomes a.svg.
        if("circular".equals(fusionStyle) && webIcon!=null && webIcon.indexOf(".svg")==-1 && webIcon.indexOf(".")!=-1){
            String iconName = webIcon.split("\\.")[0] + ".svg";
            webIcon = iconName;
        }
        oracle = (OracleConnection)txt.getJdbcConnection();        
        // An icon is used only when a file with exactly that name exists in the media folder.
        if(webIcon!=null && isIconValid(webIcon))
          item.setIcon("/OA_MEDIA/"+webIcon);
        else{
            if("circular".equals(fusionStyle) && fallBackIcon!=null && fallBackIcon.indexOf(".svg")==-1 && fallBackIcon.indexOf(".")!=-1){
                String iconName = fallBackIcon.split("\\.")[0] + ".svg";
                fallBackIcon = iconName;
            }
            if(fallBackIcon!=null && isIconValid(fallBackIcon))
              item.setIcon("/OA_MEDIA/"+fallBackIcon);
          else{
              // Default icons take the next number from the shuffled list and cycle every 14; for
              // example, defaultCount 15 gives iconNum 1, and the icon number is numbers.get(1).
              iconNum=defaultCount%14;
              // The circular style always shows default_0.svg, while the name stored below is
              // still default_N.png.
              if("circular".equals(fusionStyle)){
                  item.setIcon("/OA_MEDIA/"+"default_"+0+".svg");   
                  }
                  else{
              item.setIcon("/OA_MEDIA/"+"default_"+numbers.get(iconNum)+".png");
                  }
            try{
            // Writes the chosen default name into the entry's WEB_ICON, matched by reference path,
            // user and prompt, and commits, so later loads find it as the fallback icon. An
            // SQLException leaves the stored name unchanged and the item keeps its default icon.
            statement = (OraclePreparedStatement)oracle.prepareStatement("UPDATE ICX_CUSTOM_MENU_ENTRIES set WEB_ICON=:1 WHERE REFERENCE_PATH=:2 AND USER_ID=:3 AND PROMPT=:4");
                statement.setString(1,"default_"+numbers.get(iconNum)+".png");
                statement.setString(2,refPath);
                statement.setInt(3,currentUserIDInt);
                statement.setString(4,prompt);
                
                statement.executeUpdate();
                oracle.commit();
                statement.close();
                statement = null;
                
              }catch(SQLException se){}
              defaultCount++;
          }
        }
        count++;
        // The ID keeps only letters, digits and underscores from the prompt, then count; for
        // example, prompt My Orders! with count 3 gives MyOrders3item.
        item.setID(prompt.replaceAll("\\W","") + count + "item"); // Alphanumeric and underscore ready for DOM id

        
        item.setDestination(url);
    // Non-form URLs also become the onClick handler, while form launches rely on the destination
    // alone.
    if(!isDestinationForm)
     {
      item.setOnClick(url);
     }
        item.setText(prompt);
        return item;         
    }
        
        /**
         * Returns 0 to 13 in random order; it fills this instance's numbers field.
         */
        private ArrayList<Integer> getRandomNumbers(){
        ArrayList list = new ArrayList<Integer>();
        for (int i = 0; i < 14; i++)
            list.add(i);
        Collections.shuffle(list);
        return list;
    }
    
    /**
     * Starts from Add to Favorites and replaces it with the meaning of ADD_FAVS from
     * FND_SLIDEMENU_LKP in the current language. If several rows match, the last one read wins,
     * and an SQL error keeps the default.
     */
    private String getAddToFavsText(OAPageContext oAPageContext){
        String selectQuery =
            "select lookup_code, meaning from fnd_lookup_values where lookup_type ='FND_SLIDEMENU_LKP' and LANGUAGE=:1";
        OracleResultSet rs = null;
        OracleConnection oracle = null;
        OraclePreparedStatement statement = null;
        String addToFavs = "Add to Favorites";
        
        try{
            oracle =
                    (OracleConnection)(((OADBTransactionImpl)oAPageContext.getRootApplicationModule().getOADBTransaction()).getJdbcConnection());
            statement = (OraclePreparedStatement)oracle.prepareStatement(selectQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
            statement.setString(1,oAPageContext.getCurrentLanguage());            
            rs = (OracleResultSet)statement.executeQuery();
            while(rs.next()){
                               String lookupCode = rs.getString(1);
                               String meaning = rs.getString(2);
                               if("ADD_FAVS".equalsIgnoreCase(lookupCode)){
                                   addToFavs = meaning;
                               }
                           }
            rs.close();
            statement.close();
        }catch(SQLException se){
            try{
                  if (rs != null) rs.close();
          if (statement != null) statement.close();
            oracle = null;
              }catch(SQLException se1){}
        }
        return addToFavs;
    }    
        
    /**
     * Looks for an icon file by exact, case-sensitive name in the media folder: under COMMON_TOP
     * in a normal run, or under JDEV_USER_HOME when RUN_FROM_JDEV is true.
     */
    boolean isIconValid(String iconName){
        File folder = null;
        String common_top = System.getProperty("COMMON_TOP");
                // Boolean.valueOf gives false for a missing property, so the COMMON_TOP path is
                // the default.
                boolean toRunFromJdev = Boolean.valueOf(System.getProperty("RUN_FROM_JDEV"));
                String fileSeperator = File.separator;
                if (!toRunFromJdev)
                            folder=new File(common_top + fileSeperator + "java" + fileSeperator + "classes" + fileSeperator + "oracle" + fileSeperator + "apps"+ fileSeperator + "media");
                else {
                        String ojcHome = System.getenv("JDEV_USER_HOME");
                        folder=new File(ojcHome+fileSeperator+"myhtml"+fileSeperator+"OA_MEDIA");
                }
        // The folder is listed afresh on every call, so each icon check reads the directory again.
        File[] listOfFiles = folder.listFiles();
        String absolutePath = folder+"/"+iconName;
        // a missing or unreadable media folder holds no valid icon
        if (listOfFiles == null)
            return false;
        for (int i = 0; i < listOfFiles.length; i++){
          if (listOfFiles[i].getName().equals(iconName)){
              return true;
          }
      }
      return false;
    }
}
