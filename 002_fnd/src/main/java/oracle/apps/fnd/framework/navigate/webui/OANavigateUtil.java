package oracle.apps.fnd.framework.navigate.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBPreferenceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.navigate.server.AppsNavHiddenRespsVORowImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Menu;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.functionSecurity.User;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.jbo.common.Diagnostic;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

/**
 * This class contains the util methods used in supporting the navigation
 * experience in Applications.
 */


public class OANavigateUtil
{

  public static final String RCS_ID = 
    "$Header: OANavigateUtil.java 120.8.12020000.8 2019/03/19 08:30:54 builduser ship $";
    /**
     * Evaluated when the class loads, so the version is recorded before any method runs.
     */
    public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.framework.navigate.webui");


  /**
   * Get the function url for the function of the given node.
   * @param selectedNode is the node whose function is used, may be null
   * @param funcSec is function security object
   * @param respId is responsibility id
   * @param appId is applicationId of responsibility
   * @param secGrpId is security group id
   * @param menuId is menu id
   * @return function url
   */
  public static String getDestination(Node selectedNode, FunctionSecurity funcSec, long respId, long appId, long secGrpId, long menuId, OAPageContext pageContext)
  {
    long selectedFunctionID = -1L;
    // A null node passes function id -1 to the url lookup.
    if(selectedNode != null)
    {
      selectedFunctionID = selectedNode.getFunctionID();
    }
    String url = OAFrameworkProviderUtil.getFunctionURL(selectedFunctionID, 
                                                        funcSec, respId, 
                                                        appId, secGrpId,                                          
                                                        menuId, pageContext);  
    return url;
  }

  /**
   * Get the function url for the single executable function node when a responsibility is selected.
   * @param funcSec is function security object
   * @param respId is responsibility id
   * @param appId is applicationId of responsibility 
   * @param secGrpId is security group id
   * @return OA url for selected function node
   */

  public static String getSelectedRespFuncUrl(FunctionSecurity funcSec, 
                                              long respId, long appId,
                                              long secGrpId, OAPageContext pageContext) 
  {
    String selectedUrl = null;
    int treeType = -1;
    long menuId = -1L;
    // Passing -1 for both the menu and the tree type selects the responsibility's own default menu
    // tree.
    Node rootNode = getMenuTreeforSelectedNode(funcSec, respId, appId,
                                               secGrpId,
                                               menuId, treeType);
    FunctionUtil functionUtil = new FunctionUtil(funcSec);
    Node execFuncNode = functionUtil.getSingleExecFuncNode(rootNode, true);
    // A url is returned only when the tree resolves to a single executable function that is not a
    // form function, is not of type WWK, and whose web call does not start with "javascript".
    // Otherwise the result is null.
    if((execFuncNode != null) && 
       (!(OAFrameworkProviderUtil.isFormFunction(funcSec, execFuncNode.getFunctionID()))) && 
       !("WWK".equals(funcSec.getFunction(execFuncNode.getFunctionID()).getType()))) 
    {
      // The home page flag is cleared as soon as such a function is found, even when its
      // javascript call then yields no url.
      if(pageContext != null)
        pageContext.removeSessionValue("IN_OAHOMEPAGE");
      // following check to see for javascript type functions
      String jsCall = funcSec.getFunction(execFuncNode.getFunctionID()).getWebHTMLCall();
      if(!jsCall.startsWith("javascript")) 
      {
        selectedUrl = 
            getDestination(execFuncNode, funcSec, respId, appId, secGrpId, 
                           execFuncNode.getMenuID(), pageContext);
      }
    } 
    return selectedUrl;
  }

  /**
   * Get the function url for a responsibility is selected.
   * @param funcSec is function security object
   * @param respId is responsibility id
   * @param appId is applicationId of responsibility 
   * @param defSecGrpId is security group id
   * @return OA url for selected function node
   */

  public static String getSelectedRespFuncUrl(FunctionSecurity funcSec, 
                                              String respId, String appId,
                                              String defSecGrpId, OAPageContext pageContext) 
  {
    int rId = -1;
    int aId = -1;
    int sId;

    sId = 0;
    // A null or empty id becomes -1 for the responsibility and application, and 0 for the security
    // group. Non-numeric text makes Integer.parseInt throw NumberFormatException.
    if((respId != null) && !("".equals(respId))) 
    {
      rId = Integer.parseInt(respId);
    } 
    if((appId != null) && !("".equals(appId))) 
    {
      aId = Integer.parseInt(appId);
    }
    if((defSecGrpId != null) && !("".equals(defSecGrpId))) 
    {
      sId = Integer.parseInt(defSecGrpId);
    } 
    return getSelectedRespFuncUrl(funcSec, rId, aId, sId, pageContext);
  }
  

  /**
   * Get the menu tree for the selected node.
   * @param funcSec is function security object
   * @param respId is responsibility id
   * @param appId is application id of responsibility 
   * @param secGrpId is security group id
   * @param menuId is selected menu id
   * @param treeType is only used when no menu id is given; -1 uses the default menu tree.
   * @return menu tree for selected node   
   */

  public static Node getMenuTreeforSelectedNode(FunctionSecurity funcSec, 
                                                      long respId, long appId, long secGrpId,
                                                      long menuId, int treeType)
  { 
   Node  appsMenuTree = null;
    
    // A menu id other than -1 selects that menu's tree, and treeType is then ignored. Without a
    // menu id, the responsibility's menu is used. Either way the result is null when the
    // responsibility cannot be resolved or its ids are -1.
    if(menuId != -1L)
    {
      User user;
      Resp selectedResp;
      SecurityGroup selectedSecGrp;

      user = null;
      selectedResp = null;
      selectedSecGrp = null;

      Menu menu = funcSec.getMenu(menuId);   
      if((respId != -1L) && (appId != -1L))
      {
        selectedResp = funcSec.getResp(respId, appId);
      }
      if(selectedResp != null) 
      {
        user = funcSec.getUser();  
        selectedSecGrp = funcSec.getSecurityGroup(secGrpId);          
        appsMenuTree = funcSec.getMenuTree(menu, user, selectedResp, 
                                           selectedSecGrp);
      } 
    }
    else if((respId != -1L) && (appId != -1L))
    {
      Resp resObj = funcSec.getResp(respId, appId);
      if(resObj != null) 
      {
        Menu menu = funcSec.getMenu(resObj.getMenuID());  
        User user = funcSec.getUser();  
        SecurityGroup selectedSecGrp = funcSec.getSecurityGroup(secGrpId);
        if(treeType == -1) 
        {
          appsMenuTree = funcSec.getMenuTree(menu, user, resObj, selectedSecGrp);
        } 
        else 
        {
          appsMenuTree = funcSec.getMenuTree(menu, user, resObj, 
                                             selectedSecGrp, treeType);
        }
      }
    }
    return appsMenuTree;
  }

  //This method gets the responsibility ID as a string
  //If it is not null, the session is updated with the latest value
  //Else the existing value is picked up from the session
  protected static long getSelectedRespId(OAPageContext pageContext)
  {

    String respIdStr = null;
    long respId = -1;
    respIdStr = pageContext.getParameter("navRespId");
    // A request parameter wins and is remembered in the session. Without one, the last remembered
    // value is used. The result is -1 when neither is present, and Long.parseLong throws on
    // non-numeric text.
    if((respIdStr != null) &&
       !("".equals(respIdStr)))
    {
      pageContext.putSessionValueRaw("navRespId", respIdStr);
    }
    else
    {
      respIdStr = (String)pageContext.getSessionValueRaw("navRespId");
    }
    if((respIdStr != null) && !("".equals(respIdStr)))
    {
      respId = Long.parseLong(respIdStr);
    }
    return respId;
  }


  //This method gets the responsibility Application ID as a string
  //If it is not null, the session is updated with the latest value
  //Else the existing value is picked up from the session
  protected static long getSelectedRespAppId(OAPageContext pageContext)
  {

    String respAppIdStr = null;
    long respAppId = -1;
    respAppIdStr = pageContext.getParameter("navRespAppId");
    // Same rule as for the responsibility id: the parameter overrides the session value, and the
    // default is -1.
    if((respAppIdStr != null) &&
       !("".equals(respAppIdStr)))
    {
      pageContext.putSessionValueRaw("navRespAppId", respAppIdStr);
    }
    else
    {
      respAppIdStr = (String)pageContext.getSessionValueRaw("navRespAppId");
    }
    if((respAppIdStr != null) && !("".equals(respAppIdStr)))
    {
      respAppId = Long.parseLong(respAppIdStr);
    }
    return respAppId;
  }


  //This method gets the menu ID as a string
  //If it is not null, the session is updated with the latest value
  //Else the existing value is picked up from the session
  protected static long getSelectedMenuId(OAPageContext pageContext)
  {
    String menuIdStr = null;
    long menuId = -1;
    menuIdStr = pageContext.getParameter("navMenuId");
    // Same rule: the parameter overrides the session value, and the default is -1, which callers
    // treat as "no menu".
    if((menuIdStr != null) &&
       !("".equals(menuIdStr)))
    {
      pageContext.putSessionValueRaw("navMenuId", menuIdStr);
    }
    else
    {
      menuIdStr = (String)pageContext.getSessionValueRaw("navMenuId");
    }
    if((menuIdStr != null) && !("".equals(menuIdStr)))
    {
      menuId = Long.parseLong(menuIdStr);
    }
    return menuId;
  }


  //This method gets the security group ID as a string
  //If it is not null, the session is updated with the latest value
  //Else the existing value is picked up from the session
  protected static long getSelectedSecGrpId(OAPageContext pageContext)
  {
    String secGrpIdStr = null;
    // Unlike the other ids, the default here is 0 rather than -1.
    long secGrpId = 0;
    secGrpIdStr = pageContext.getParameter("navSecGrpId");
    if((secGrpIdStr != null) &&
       !("".equals(secGrpIdStr)))
    {
      pageContext.putSessionValueRaw("navSecGrpId", secGrpIdStr);
    }
    else
    {
      secGrpIdStr = (String)pageContext.getSessionValueRaw("navSecGrpId");
    }
    if((secGrpIdStr != null) && !("".equals(secGrpIdStr)))
    {
      secGrpId = Long.parseLong(secGrpIdStr);
    }
    return secGrpId;
  }

  /**
     * Get the first executable function among the top-level menu items of a Responsibility.
     * Only the FND function types WWW, WWK, JSP, SERVLET, FORM and INTEROPJSP
     * are considered executable.
     * @param funcSec is the Function Security Object
     * @param respId is responsibility Id 
     * @param appId is responsibility application id
     * @param secGrpId is security group id 
     * @return String which is the destination url
     */
  public static String getFirstExecutableFunction(FunctionSecurity funcSec,
                                                 long respId, long appId, 
                                                 long secGrpId, OAPageContext pageContext)
  {
    int treeType = 1;
    long menuId = 0;
    int isMenu=0;
    Function functionObj = null;
    String destination = null;

    Node applicationNode = null;

    // Tree type 1 is requested here. Only direct children are scanned, so functions inside sub
    // menus are never chosen.
    applicationNode = getMenuTreeforSelectedNode(funcSec, respId, appId, secGrpId, -1L, treeType);

    if(applicationNode == null)
      return destination;

    // Scan the top-level menu items
    isMenu=applicationNode.getChildCount();
    for (int menuItem=0; menuItem < isMenu; menuItem++)
    {
        Node menu = (Node)applicationNode.getChildAt(menuItem);
        String menuPrompt = menu.getPrompt();
        if(!"".equals(menuPrompt) && ((menuPrompt) != null) && menu.isFunction())
        {
            menuId = menu.getMenuID();
            destination = null;
            functionObj = funcSec.getFunction(menu.getFunctionID());
            String type = functionObj.getType();
            if("WWW".equals(type) || "WWK".equals(type) || "JSP".equals(type) || 
               "SERVLET".equals(type) || "FORM".equals(type) || "INTEROPJSP".equals(type)) 
            {
              // The first qualifying child in menu order wins, with its own menu id used for the
              // url.
              destination = getDestination(menu, funcSec, respId, appId, secGrpId, menuId, pageContext);

              return destination;
            }
        }    
    }
    return destination;
  }
    
  /**
   * Removes the responsibilities hidden for this user from the given list.
   * The hidden responsibilities are stored with key "HOMEPAGE:<Userid>:HIDERESP".
   * @param am is the application module holding the hidden responsibilities view object
   * @param funcSec is the Function Security object
   * @param key is the entry used to find the hidden resps
   * @param Resps is the array of responsibilities to filter
   * @return the responsibilities that are not hidden
   */
  public static Resp[] getUserCustResps(OAApplicationModule am, 
                                        FunctionSecurity funcSec, String key, Resp[] Resps) 
  {
    Vector rSet = new Vector();
    // With no key, the default is built from the user id. User 1001 gives
    // "HOMEPAGE:1001:HIDERESP", and a key "HOMEPAGE:5" becomes "HOMEPAGE:5:HIDERESP".
    if((key == null) || "".equals(key)) 
    { 
      key = "HOMEPAGE:" + Long.toString(funcSec.getUser().getUserID()) +":HIDERESP";
    }
    if(!key.endsWith(":HIDERESP")) 
    {
      key = key + ":HIDERESP";
    }
    am.invokeMethod("initAppsNavHiddenRespsVO",new Serializable[]{key});
    OAViewObject vo = (OAViewObject)am.findViewObject("AppsNavHiddenRespsVO");
    if(vo != null) 
    {
      AppsNavHiddenRespsVORowImpl row = null;
      // No rows means no hidden responsibilities, so the input array itself is returned.
      if(vo.first() == null)
      {
        //No hidden responsibility preference 
        return Resps;
      }
      for(int j=0;j<Resps.length;j++)
      {
        // The view object is rewound for every responsibility, because each one needs a full scan
        // of the hidden rows.
        vo.reset();
        // Despite its name, "found" stays true only when no hidden row matches, and only then is
        // the responsibility kept.
        boolean found = true;
        while (vo.hasNext())
        {
          row = (AppsNavHiddenRespsVORowImpl)vo.next();
          // A hidden row must match both the responsibility id and the application id.
          if((Resps[j].getRespID() == row.getResponsibilityId().longValue()) && 
             (Resps[j].getRespApplID() == row.getResponsibilityApplicationId().longValue())) 
          {
            found = false;
            break;
          }
        }
        if(found)
        {
          rSet.addElement(Resps[j]);
        }
      }
    }
    else
    {
      //no hidden resps
      return Resps;
    }
    Resp[] rArr = new Resp[rSet.size()];
    rSet.copyInto(rArr);
    return rArr;
  }

  /**
   * Lists one menu level only. Executable functions are added directly, and sub menus are added as
   * entries only when something below them can be shown. Prompt-less children are skipped.
   */
  public static void populateTreeList(FunctionSecurity funcSec, Node rootNode, Resp resp, 
                                             ListDataObjectList executableList, int menuLevel) 
  {
    String prompt = "";
    String type = "";
    Function functionObj = null;
    Node userMenu = null;
    OAFunctionDataObject selectedFunction = null;
    OAMenuDataObject selectedSubMenu = null;
    Vector<Node> nonRunnableMenuNodes = new Vector<Node>();
    boolean isDisplayable = false;
    int N = rootNode.getChildCount();
    for (int menuItem=0; menuItem < N; menuItem++) 
    {
      userMenu = (Node)rootNode.getChildAt(menuItem);

      prompt = userMenu.getPrompt();
      if(!"".equals(prompt) && ((prompt) != null))
      {
        if(userMenu.isFunction()) 
        { 
          type = "";
          functionObj = funcSec.getFunction(userMenu.getFunctionID());
          type = functionObj.getType();
          if("WWW".equals(type) || "WWK".equals(type) || "JSP".equals(type) || 
             "SERVLET".equals(type) || "FORM".equals(type) || "INTEROPJSP".equals(type)) 
          {
            selectedFunction = new OAFunctionDataObject(resp, userMenu);
            executableList.addItem(selectedFunction);
          }
        }
        else 
        {
          // If there are no children then, it is not displayable.
          isDisplayable = isDisplayableNode(userMenu);
          if(isDisplayable) 
          {
            selectedSubMenu = new OAMenuDataObject(resp, userMenu, menuLevel);
            executableList.addItem(selectedSubMenu);
          } 
        }
      }
    }
  }

  /**
   * Flattens the menu of the passed Node into the executable list. Each
   * executable function is added with the prompts of its enclosing menus
   * as a prefix, and the sub menus are flattened recursively.
   * @param funcSec         this User's FunctionSecurity context
   * @param rootNode        the menu that needs to be flattened
   * @param useRootPrompt   true if the prompt of rootNode is not part of the prefix
   * @param rootNodePrompt  the prefix built from the enclosing menus
   * @param resp            the responsibility of the menu
   * @param executableList  Contains the flattened menu renderable as MenuItem
   * @param itemCount       the count of the items added so far
   * @param totalMenusCount the limit for the number of items
   * @return the count of the items added so far
   */

  public static int populateFlatList(FunctionSecurity funcSec, Node rootNode, 
                                         boolean useRootPrompt, 
                                         String rootNodePrompt, Resp resp, 
                                         ListDataObjectList executableList, int itemCount, 
                                         int totalMenusCount) 
  {
    String prompt = "";
    String type = "";
    int N = 0;
    int chosenItemCount = 0;
    chosenItemCount = itemCount;

    Function functionObj = null;
    Node menu = null;
    OAFunctionDataObject selectedFunction = null;
    ArrayList rootNodeChildren = null;

    // The limit is only checked before a menu is entered, so all direct functions of a menu are
    // added at once. The returned count can end above totalMenusCount.
    if((rootNode == null) || (itemCount > totalMenusCount)) 
      return chosenItemCount;

    prompt = rootNode.getPrompt();
    // A nested menu without a prompt is skipped together with its whole subtree.
    if(!useRootPrompt && (prompt == null || "".equals(prompt))) 
    { 
      return chosenItemCount; 
    }
    
    // The prefix grows by one prompt per level. With prefix "Payables", sub menu "Invoices" and
    // function "Entry", the item text becomes "Payables: Invoices: Entry".
    if(!useRootPrompt) 
    {
      // append this menu's prompt to the prefix
      if((rootNodePrompt != null) && !("".equals(rootNodePrompt)))
      {
        rootNodePrompt =rootNodePrompt + ": " + prompt;
      }
      else
      {
        rootNodePrompt = prompt;
      }
    }
    N = rootNode.getChildCount();
    rootNodeChildren = new ArrayList(N);
    for (int menuItem=0; menuItem < N; menuItem++) 
    {
      menu = (Node)rootNode.getChildAt(menuItem);
      prompt = menu.getPrompt();
      if(!"".equals(prompt) && prompt != null)
      {
        if(menu.isFunction()) 
        { 
          type = "";
          functionObj = funcSec.getFunction(menu.getFunctionID());
          type = functionObj.getType();
          if("WWW".equals(type) || "WWK".equals(type) || "JSP".equals(type) || 
             "SERVLET".equals(type) || "FORM".equals(type) || "INTEROPJSP".equals(type)) 
          {
            selectedFunction = new OAFunctionDataObject(resp, menu);
            String text = null;
            if((rootNodePrompt != null) && !("".equals(rootNodePrompt)))
                text = rootNodePrompt + ": " + prompt;
            else text = prompt;

            selectedFunction.setText(text);
            executableList.addItem(selectedFunction);
            ++chosenItemCount;
          }  
        }
        else 
        {
          rootNodeChildren.add(menu);
        }
      } // end check for null prompts
    }
    // at this point all the top level functions have been added. Now, look into the sub menu
    if(useRootPrompt) 
    {
      rootNodePrompt =null;
    }

    // Sub menus are flattened only after all direct functions of this menu, so those functions
    // always come first in the list.
    for(int i=0;i<rootNodeChildren.size();i++) 
    {
      // Finalize this menu if we have enough items to display
      if(chosenItemCount > totalMenusCount) 
      {
        break; 
      }
      menu = (Node)rootNodeChildren.get(i);
      chosenItemCount = populateFlatList(funcSec, menu, false, 
                                         rootNodePrompt, resp, executableList, 
                                         chosenItemCount, totalMenusCount);
    }
    return chosenItemCount;
  }

  private static Node initCurrNodeTree(FunctionSecurity funcSec, 
                                             Node menuVersion, Resp resp) 
  {
    Node appsMenuTree    = null;
    Resp selectedResp    = null;
    SecurityGroup currSecGrp = null; 
    if((menuVersion!= null) && (resp != null))
    {
      User user            = null;
      // The responsibility's own security group is preferred, falling back to funcSec's, and tree
      // type 1 is always requested.
      currSecGrp = resp.getSecurityGroup();
      if(currSecGrp == null)
      {
        currSecGrp = funcSec.getSecurityGroup();
      }  
      selectedResp = funcSec.getResp(resp.getRespID(), resp.getRespApplID());
      Menu menu = funcSec.getMenu(menuVersion.getMenuID());   
      user = funcSec.getUser();
      appsMenuTree = funcSec.getMenuTree(menu, user, selectedResp, currSecGrp, 1);
    }
    return appsMenuTree;
  }


  /**
   * A menu is displayable when it has a prompt and some prompted descendant is a function or a
   * non-menu node. The depth-first search stops at the first such node.
   */
  private static boolean isDisplayableNode(Node menuNode) 
  {
    String nodePrompt = menuNode.getPrompt();
    int N = 0;

    boolean isDisplayable = false;
    Node userMenu = null;

    if((nodePrompt != null) && !("".equals(nodePrompt))) 
    {
      N = menuNode.getChildCount();
      for (int menuItem=0; menuItem < N; menuItem++) 
      {
        userMenu = (Node)menuNode.getChildAt(menuItem);

        nodePrompt = userMenu.getPrompt();
        if(nodePrompt != null && !"".equals(nodePrompt)) 
        {
          // A child that is neither a function nor a menu also counts as displayable.
          if(userMenu.isFunction() || !userMenu.isMenu()) 
          { 
            isDisplayable = true;
            break; 
          } 
          else 
          {
            isDisplayable = isDisplayableNode(userMenu);
            if(isDisplayable) 
            {
              break; 
            }
          }
        }
      }
    }
    return isDisplayable;
  }


  /**
   * Takes the responsibilities collections and checks if the input respID 
   * is in the list of resps.
   * @param inputRespId is the responsibility id passed in request.
   * @param validResps is the list of responsibility collection after validation
   * @return the matching resp, or null if none matches
   */
  public static Resp getValidResp(String inputRespId, Resp[] validResps) 
  {
    int respCnt= validResps.length;
    Resp selResp = null;
    for(int i=0;i<respCnt;i++) 
    {
      // Matching compares the decimal text of the id, so "007" does not match 7 and a null input
      // matches nothing. The application id is not compared.
      if(("" + validResps[i].getRespID()).equals(inputRespId)) 
      {
        selResp = validResps[i];
        break;

      }
    }
    return selResp;
  }

  /**
   * Get the list of restricted responsibility version types for
   * SSWA responsibility lists.
   * @return Array of strings that contains list of responsibility version types.
   */
  public static String[] getSSWARestrictedRespVersions()
  {
    // A new array is built on each call, so callers may change it without affecting later calls.
    String[] restrictedVersions = new String[2];
    restrictedVersions[0] = "M";
    
    restrictedVersions[1] = "H";

    return restrictedVersions;
  }

  /**
   * Get the eligible set of SSWA responsibilities of the current user.
   * @param funSec is the FunctionSecurity object
   * @return All the eligible SSWA responsibilities of the user
   */
  public static Resp[] getSSWAResponsibilities(FunctionSecurity funSec)
  {
    Resp resp = null;
    
    String respVersion = null;
    // Get all the responsibilities for the user and find the SSWA responsibilities.
    Resp[] allResps = funSec.getUserResps(funSec.getUser());
    Vector sswaList = new Vector();
    int count = allResps.length;
    for (int i = 0; i < count; i++)
    { 
      resp = allResps[i];
      respVersion = resp.getVersion();
      if(respVersion == null)
        continue;
       
      // Versions W, X and 4 count as SSWA, case-insensitively. Responsibilities without a version
      // are skipped, and the input order is kept.
      if("W".equalsIgnoreCase(respVersion) || 
         "X".equalsIgnoreCase(respVersion))
      {
        sswaList.add(resp);
        continue;
      }
       
      if("4".equalsIgnoreCase(respVersion))
      sswaList.add(resp);
    }
    Resp[] sswaResps = new Resp[sswaList.size()];
    sswaList.copyInto(sswaResps);
    return sswaResps;
  }

  /**
   * Get the eligible set of SSWA responsibilities from all the active responsibility assignments.
   * @param funSec is the FunctionSecurity object
   * @param wac is the WebAppsContext object
   * @return All the eligible SSWA responsibilities
   */
  public static Resp[] getSSWAResponsibilities(FunctionSecurity funSec, WebAppsContext wac)
  {
    Resp resp = null;
    
    String respVersion = null;
    // Get all the responsibilities and find the SSWA responsibilities.
    Resp[] allResps = getTotalRespsForAdmin(funSec, wac);
    Vector sswaList = new Vector();
    int count = allResps.length;
    for (int i = 0; i < count; i++)
    { 
      resp = allResps[i];
      respVersion = resp.getVersion();
      if(respVersion == null)
        continue;
       
      // Same version filter as above, applied to every active assignment instead of the current
      // user's responsibilities.
      if("W".equalsIgnoreCase(respVersion) || 
         "X".equalsIgnoreCase(respVersion))
      {
        sswaList.add(resp);
        continue;
      }
       
      if("4".equalsIgnoreCase(respVersion))
      sswaList.add(resp);
    }
    Resp[] sswaResps = new Resp[sswaList.size()];
    sswaList.copyInto(sswaResps);
    return sswaResps;
  }

  static String USER_RESP_SQL =
        "select distinct furg.responsibility_id, furg.responsibility_application_id, " +
        "furg.security_group_id, furg.start_date, furg.end_date " +
        "from fnd_user_resp_groups furg, fnd_responsibility fr " +
        "where furg.responsibility_id = fr.responsibility_id and " +
        "furg.responsibility_application_id = fr.application_id and "+
        "furg.start_date <= sysdate and (furg.end_date is null or furg.end_date >= sysdate) and "+
        "fr.start_date <= sysdate and (fr.end_date is null or fr.end_date >= sysdate) "+
        "order by furg.responsibility_id, furg.responsibility_application_id, " +
        "furg.security_group_id";

  private static Resp[] getTotalRespsForAdmin(FunctionSecurity funSec, 
                                              WebAppsContext wac)
  {  
    Connection dbConn = wac.getExtraJDBCConnection();
    String sql = USER_RESP_SQL;

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    long rId;
    long rAppId;
    long secGrpId; 
    Date startDate;
    Date endDate;
    Resp resp = null; 
    Vector respList = new Vector();
    try 
    {
      stmt = (OraclePreparedStatement)dbConn.prepareStatement(sql);
      stmt.defineColumnType(1, Types.NUMERIC);    
      stmt.defineColumnType(2, Types.NUMERIC);  
      stmt.defineColumnType(3, Types.NUMERIC);
      stmt.defineColumnType(4, Types.DATE);
      stmt.defineColumnType(5, Types.DATE);
      rs = stmt.executeQuery();

      while (rs.next()) 
      { 
        rId      = rs.getLong(1);
        rAppId   = rs.getLong(2);
        secGrpId = rs.getLong(3);
        startDate = rs.getDate(4);
        endDate   = rs.getDate(5);
        
        // Assignments whose responsibility is not known to funSec are skipped.
        resp = funSec.getResp(rId, rAppId);
        if(resp == null) 
        { 
          continue; 
        }
        long now = System.currentTimeMillis();
        boolean isValidTime = true;
        // The start and end dates are checked again against the clock, and both bounds are
        // exclusive here. Only rows with security group 0 are kept.
        if(((startDate != null) && (startDate.getTime() >= now)) ||
           ((endDate != null) && (endDate.getTime() <= now)))
        {
          isValidTime = false;
        }  
        if((isValidTime) && (secGrpId == 0)) 
        {
          respList.addElement(resp);
        }  
      }
    } 
    catch (SQLException e)
    {
    }
    finally
    {
      if(dbConn != null)
      {
        wac.releaseExtraJDBCConnection(dbConn);
      }
      try
      {
        if(stmt != null)
          stmt.close();
        if(rs != null)
          rs.close();
      } catch (SQLException e)
      {
      }
    }
    Resp[] respArray = new Resp[respList.size()];
    respList.copyInto(respArray);
    // sort the arrays
    String[] respNames = new String[respArray.length];
    for(int i=0;i<respArray.length;i++)
    {
      respNames[i] = respArray[i].getRespName();
      if(respNames[i] != null)  
      {
        respNames[i] = respNames[i].toLowerCase();
      }
    }
    for(int i=0;i<respArray.length;i++)
    {
      for(int j=i+1;j<respArray.length;j++)
      {
        if((respNames[i] != null)&&(respNames[j] != null)&&
              (respNames[i].compareTo(respNames[j])> 0))
        {
          Resp tempresp = respArray[i];
          respArray[i]= respArray[j];
          respArray[j]= tempresp;
          String tempString = respNames[i];
          respNames[i]= respNames[j];
          respNames[j]= tempString;
        }
      }
    } 

    return respArray;
  }

  /**
    *This procedure searches the functions by prompt
    * and returns a vector array with search results
    *@param - searchString searchstring entered by the user 
    *@param - respList list of responsibilities whose functions are returned
   *@param - wac is then WebAppsContext object
   *@return - vector array of prompts, urls and function types, or null.
   */ 
  public static Vector[] getSearchedFunctions(String searchString,
                                                    Resp[] respList, 
                                                    WebAppsContext wac) 
  {

    Connection dbConn = wac.getExtraJDBCConnection();
    // Bind 1 is the search text, bind 2 returns the matching rows as a ref cursor, and bind 3
    // returns 'S' or 'N'. The reads below depend on the cursor column order: function id, url,
    // resp id, resp app id, security group id, menu id, prompt.
    final String sql = "declare x BOOLEAN; y varchar2(2);begin x :=FND_DATA_SECURITY.GET_FUNCTIONS_BY_PROMPT(:1,:2); "+
                           "if x then y := 'S'; else y :='N'; end if; :3 := y;end;";
    CallableStatement stmt = null;
    ResultSet rs = null;
    Vector[] respVec = null;
    FunctionSecurity funcSec = new FunctionSecurity(wac); 
    if (funcSec == null)
    return null;
    long rId;
    long rAppId;
    long secGrpId;
    String respname;
    String menuName ; 
    String promptname;
    String addName = "";
    String funcurl= null;
    String functionType = null;

    long funcId =-1;
    long menuId = -1;
    Resp resp = null;
    int count = 0;
    Menu menu = null;

    if (dbConn != null)
    {
        try 
        {
          stmt = dbConn.prepareCall(sql);
          stmt.setString(1, searchString);
          stmt.registerOutParameter(2, OracleTypes.CURSOR);
          stmt.registerOutParameter(3, Types.VARCHAR, 0);
          stmt.execute();
          rs = (ResultSet)stmt.getObject(2);
          if(rs!=null)
          {
            // The three vectors are parallel. Index i in each holds the display prompt, url and
            // function type of the same hit, so they must always be added together.
            respVec = new Vector[3];
            respVec[0] = new Vector();
            respVec[1] = new Vector();
            respVec[2] = new Vector();
            while(rs.next()) 
            { 

              funcId = rs.getLong(1);
              funcurl= rs.getString(2);
              rId      = rs.getLong(3);
              rAppId   = rs.getLong(4);
              secGrpId = rs.getLong(5); 
              menuId   = rs.getLong(6); 
              menu = funcSec.getMenu(menuId);
              menuName = "" ;
              if (menu != null)
                menuName = menu.getUserMenuName();
              promptname = rs.getString(7);
              addName = "";
              if (promptname == null)
              {
                if (Diagnostic.isOn())
                                    Diagnostic.println("While quering data for navigator slideout, prompt was null for function id: "+ funcId);
                // A null prompt aborts the whole search: the catch below turns it into a null
                // result, even if earlier rows matched.
                throw new SQLException("Prompt is null");
              }
              // The prompt comes in as segments joined by ":->". For "A:->B:->C" the inner segment
              // is kept as an " :-> B" suffix and "C" becomes the prompt; for "A:->B" only "B" is
              // kept and the suffix stays empty.
              String[] w = promptname.split(":->"); 
              if(w.length == 2)
              {
                promptname = w[1];
              }
              else
              {
                int k;
                for (k = 1 ; k< w.length-1 ;k++)
                    addName = addName+ " :-> "+w[k];
                promptname = w[k];
              
              }
              resp = funcSec.getResp(rId, rAppId);
              Function function = funcSec.getFunction(funcId);
              if(resp != null) 
              { 
                String funcPrompt = 
                  promptname + " (" +resp.getRespName() + addName +")";
                    
                // This url replaces the one read from the cursor. It is built with the
                // responsibility's own menu and no page context.
                funcurl = 
                   OAFrameworkProviderUtil.getFunctionURL(funcId, funcSec, 
                                                          rId, rAppId, 
                                                           secGrpId, resp.getMenuID(), null);
                if(function != null)
                {
                   functionType = function.getType();
                }
                if (resp != null)
                  respname  = resp.getRespName();
                else
                  respname = " ";
                // only functions of the given responsibilities are returned
                boolean addRespFlag = false;
                // Rows are matched on responsibility id alone. A null or empty respList therefore
                // yields three empty vectors, not null.
                if (respList != null && respList.length > 0)
                {
                  for (int i =0; i < respList.length; i++)
                  {
                    if (rId == respList[i].getRespID())
                    {
                      addRespFlag = true;
                      break;
                    }
                  }
                  if(addRespFlag)
                  {
                    respVec[0].add(count,funcPrompt);
                    respVec[1].add(count,funcurl); 
                    respVec[2].add(count,functionType);
                    count ++;
                  }
                }
              } 
            } //while

          }
        
        } catch (SQLException e)
        {
          // return null when the search fails
          respVec = null;
        }
        finally
        {
          if(dbConn != null)
          {
            wac.releaseExtraJDBCConnection(dbConn);
          }
          try
          {
            if(stmt != null)
            {
              stmt.close();
            }
            if(rs != null)
            {
              rs.close();
            }
          } 
          catch (SQLException e)
          {
          }
        }

    }
    return respVec;

  }

  /**
   * Returns application home page value from system preferences. 
   * If not set then looks into system profile.
   * @param pageContext The oapagecontext instance
   * @return Application home page value
   */
    public static String getAppHomePageValue(OAPageContext pageContext)
    {
      OADBTransactionImpl oadbtxn      = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
      AppsContext appsContext          = oadbtxn.getAppsContext();
      DBPreferenceStore perferenceStore = new DBPreferenceStore(appsContext);
      perferenceStore.setModule("FND");
      perferenceStore.setUser(oadbtxn.getUserName());
      perferenceStore.load();     
      // The user's FND preference APPHOMEPAGE overrides the APPLICATIONS_HOME_PAGE profile, which
      // is read only when no preference is set.
      String resp_id = perferenceStore.getPreference("APPHOMEPAGE");
      if( resp_id == null)
      {
        resp_id = pageContext.getProfile("APPLICATIONS_HOME_PAGE");
      }
      return resp_id;
    }
  
  /*
    * Returns the icon style of the current theme,
    * "square" when none is set.
    */

    public static String getIconStyle(OAPageContext pageContext)
    {
      String iconStyle = BaseLafUtils.getThemeIconStyle(pageContext.getRenderingContext());
      // An empty theme value is treated like a missing one.
      if (iconStyle == null || "".equals(iconStyle))
        iconStyle = "square";
      return iconStyle;
    }

  
}
