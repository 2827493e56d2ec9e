/*
 * Supplies the data for one responsibility node in a navigator tree, either looked up or computed
 * per key. selectValue first asks the superclass for a stored value and computes one only when
 * none exists, using the Resp, FunctionSecurity, session values and request parameters. The
 * computed description, expandable and text values are written back through the setters. For
 * "nodes", the menu tree is fetched from FunctionSecurity on first use and kept in mRespTree, then
 * turned into child data objects. The destination keys build a launch URL through createRespURL
 * and getRespUrlForHomePage, and setState must run before "nodes" or "expandable" is selected,
 * because both read mIniState.
 */
package oracle.apps.fnd.framework.navigate.webui;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OAPageBean;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;

public class OAResponsibilityDataObject extends SimpleTreeData
 implements OAWebBeanConstants
{

  /**
   * Responsibility shown by this node; the description key and initRespTree tolerate null, but the
   * other computed keys call methods on it directly.
   */
  private Resp mResp;
  /**
   * Menu tree for the responsibility, null until the first "nodes" lookup calls initRespTree, then
   * reused for later lookups.
   */
  private Node mRespTree;
  private boolean mAutoExpand;
  /**
   * Stays -1 unless the last constructor sets it; only values above 1 switch "nodes" to the
   * consolidated list path and select the four-argument getMenuTree call.
   */
  private int mMenuConsolFuncCount = -1;
  /**
   * Compared with the numeric session value "iniState" to decide expansion, and handed to each
   * child OAMenuDataObject; -1 until setState is called.
   */
  private int mIniState = -1;
  private String mRespKey;
  /**
   * Base URL for launch links; when null, createRespURL fills it from the home page server and
   * keeps it for later calls.
   */
  private String mAppsFrameworkAgent;

  // this peculiarity is to allow the dual pane navigator to control the 
  // eagerness of the expansion of menu nodes
  public void setState(int pIniState)
  {
    mIniState = pIniState;
  }
  public void setRespKey(String pRespKey)
  {
    mRespKey = pRespKey;
  }

  /**
   * The web bean argument is not used; the agent stays null and the consolidation count stays -1.
   */
  public OAResponsibilityDataObject(OAWebBean pWebBean, Resp pResp)
  {
    mResp = pResp;
    mRespTree = null;
  }

  public OAResponsibilityDataObject(OAWebBean pWebBean, Resp pResp, String pAppsFrameworkAgent)
  {
    mAppsFrameworkAgent = pAppsFrameworkAgent;
    mResp = pResp;
    mRespTree = null;
  }
  
  public OAResponsibilityDataObject(Resp pResp, String pAppsFrameworkAgent)
  {
    mAppsFrameworkAgent = pAppsFrameworkAgent;
    mResp = pResp;
    mRespTree = null;
  }
  
  /**
   * A count above 1 turns on the consolidated "nodes" listing and the full menu tree fetch in
   * initRespTree.
   */
  public OAResponsibilityDataObject(Resp pResp, int pMenuConsolFuncCount, String pAppsFrameworkAgent)
  {
    mAppsFrameworkAgent = pAppsFrameworkAgent;
    mResp = pResp;
    mRespTree = null;
    mMenuConsolFuncCount = pMenuConsolFuncCount;
  }

  public Object selectValue(RenderingContext pRenderingCtx, Object pKey)
  {
    // The computation below runs only when the superclass holds no value for the key, so a value
    // already stored for a key is returned unchanged.
    Object value = super.selectValue(pRenderingCtx, pKey);
    
    // These lookups run for every key, including keys whose branch never uses them.
    OAPageContext pageContext = OARenderingContext.getOAPageContext(pRenderingCtx);
    WebAppsContext appsContext = OAFrameworkProviderUtil.getWebAppsContext(pageContext);
    FunctionSecurity currentFunctionSecurity = OAFrameworkProviderUtil.getFunctionSecurity(pageContext);
    
    if (value == null) 
    {             
      if ("description".equals(pKey))
      {
        // A null Resp gives an empty description rather than failing.
        String resetDescriptionValue = (mResp == null) ? "" : mResp.getRespName();
        setDescription(resetDescriptionValue);
        value = resetDescriptionValue;    
      }
      else if ("expandable".equals(pKey))
      {
        String expandable = null;        
        setAutoExpand(pageContext);
        String selectedValue = "collapsed";
        String navRespId = (String)pageContext.getSessionValueRaw("navRespId");
        
        // The id is turned into a decimal string because the session holds navRespId as a string;
        // for id 50412 the two must both read "50412".
        String currentRespId = new Long(mResp.getRespID()).toString(); 
        
        if ( (navRespId != null)  && (navRespId.equals(currentRespId)) ) 
        {
          // we are here if a) a user has hand selected a responsibility to expand
          // or b) on page load the responsibility found in the url param stays expanded 
          expandable = "expanded";
        }
        else  
        {    
          selectedValue = (String)pageContext.getSessionValueRaw("state"); // value could be EXPANDED or COLLAPSED
          String iniStateValue = (String)pageContext.getSessionValueRaw("iniState");        
                 
          // Trace: state null, iniState "3" and mIniState 3 give expanded, while mIniState -1
          // gives collapsed; a non-numeric iniState makes Integer.parseInt throw
          // NumberFormatException.
          if ( ((String)pageContext.getSessionValueRaw("state")) == null  )
          {
            // no object has set the session value yet
            // initially the state will either be NULL, COLLAPSED or EXPANDED
            // but COLLAPSED means the iniState is NULL
            if ( ((String)pageContext.getSessionValueRaw("iniState")) != null )
            {
              // get iniState value and see if it matches this state               
              if( mIniState == Integer.parseInt((String)pageContext.getSessionValueRaw("iniState")) )
              {
                // this is the state, so expand
                expandable = "expanded";
              }
              else
              {
                // not interested in this iniState, so collapse
                expandable = "collapsed";
              }
            }
            else
            {
              // this must be the init case
              // no matter what this object is, its gets collapsed 
              expandable = "collapsed";
            }
          }
          else
          {
            // a navigator has set the state, so this responsibility stays collapsed
            expandable = "collapsed";    
          }                  
        }
        
        // Storing the result lets later lookups of "expandable" come from the superclass.
        setExpandable(expandable);
        value = expandable;
      }
      else if ("nodes".equals(pKey))
      {           
        // The tree is built only once per instance, so later "nodes" lookups reuse the cached
        // tree.
        if (mRespTree == null)
        {
          setAutoExpand(pageContext);
          initRespTree(currentFunctionSecurity);
        }
        
        // Example with a count of 10: if the flat listing returns 14, which exceeds 10, a
        // tree-shaped list replaces it; if it returns 8, the flat list built here is added as is.
        if( mMenuConsolFuncCount > 1)
        {
          // count the number of nodes
          ListDataObjectList lRespTreeList = new ListDataObjectList();
          int lListSize = OANavigateUtil.populateFlatList( currentFunctionSecurity, mRespTree, true, null, mResp, lRespTreeList, 0, mMenuConsolFuncCount );
          
          if (lListSize > mMenuConsolFuncCount)
          {
            ListDataObjectList listDataObjectList = new ListDataObjectList();
            OANavigateUtil.populateTreeList( currentFunctionSecurity, mRespTree, mResp, listDataObjectList, mMenuConsolFuncCount );          
            addChildren(listDataObjectList);  
          }
          else 
          {
            addChildren(lRespTreeList);
          } 
        }
        else
        {     
              
          // A null tree yields zero iterations, so no children are added in this path.
          int childCount = (mRespTree == null) ? 0 : mRespTree.getChildCount();
        
          for (int i = 0; i < childCount; i++)
          {
            Node curChild = (Node)mRespTree.getChildAt(i);
            String prompt = curChild.getPrompt();
                            
          
            // Entries with a null or empty prompt are skipped; menus become OAMenuDataObject
            // children that inherit mIniState.
            if ((prompt != null) && (!"".equals(prompt)) && (!(curChild.isFunction())) && (curChild.isMenu()))
            {
              OAMenuDataObject menu = new OAMenuDataObject(mResp, curChild);
              menu.setState(mIniState);
              addChild(menu);
            }
            else if (((prompt != null) && (!"".equals(prompt)) && (curChild.isFunction())))
            {
              // Only functions whose type is one of the seven listed values get a child; any other
              // type is dropped.
              String funcType = currentFunctionSecurity.getFunction(curChild.getFunctionID()).getType();
              
              if (("WWW".equals(funcType)) || ("WWK".equals(funcType)) || ("JSP".equals(funcType)) || ("SERVLET".equals(funcType)) || ("FORM".equals(funcType)) || ("INTEROPJSP".equals(funcType)) || ("ADFX".equals(funcType)))
              {
                addChild(new OAFunctionDataObject(mResp, curChild));
              }
            }
          }
        }
        
        // Read back from the superclass after the children are added, so the returned value
        // reflects what addChild and addChildren stored.
        value = super.selectValue(pRenderingCtx, "nodes");
      }
      else if ("selected".equals(pKey))
      {
        // True only when no menu is chosen, a responsibility is chosen and it is this one; when a
        // menu is chosen or another responsibility is, the result is FALSE.
        if(    (((String)pageContext.getSessionValueRaw("navMenuId") == null))
                                                                           // no menu is chosen
            && (((String)pageContext.getSessionValueRaw("navRespId")) != null)
                                                                             // a resp is chosen 
            && ((((String)pageContext.getSessionValueRaw("navRespId"))).equals(new Long(mResp.getRespID()).toString()))
                                                                             // and this is the chosen resp 
            )     
        {
          // With a security group, navSecGrpId must hold a numeric string for the Long conversion;
          // if the ids differ, value stays null rather than FALSE.
          if ( mResp.getSecurityGroup() == null
               || (mResp.getSecurityGroup() != null
                   && new Long(mResp.getSecurityGroup().getSecurityGroupID()).equals(new Long(((String)pageContext.getSessionValueRaw("navSecGrpId"))))) )
          {
            // we are here if the resp has no sec fig or its sec fig matches the chosen one
            value = Boolean.TRUE;
          }
        }
        else
        {
          value = Boolean.FALSE;  
        }
      }
      else if ("text".equals(pKey))
      { 
        SecurityGroup secGrp = mResp.getSecurityGroup();  
        String prompt = null;
           
        if (secGrp != null )
        {
          // Example: name "Payables" with group "Standard" gives the text "Payables, Standard".
          prompt = mResp.getRespName()+", "+secGrp.getSecurityGroupName();
        }
        else
        {
          prompt = mResp.getRespName();
        }

        // Covers a null responsibility name when no security group is present.
        if (prompt == null) prompt = "";

        setText(prompt);
        value = prompt;
      }
      else if ("HOMEPAGE_RESPDEST_KEY".equals(pKey)
               ||
               "PORTLET_RESPDEST_KEY".equals(pKey))
      {  
        // Returns at once without storing, so the URL is rebuilt on every lookup of either key.
        String destURL =  createRespURL(pageContext, appsContext, currentFunctionSecurity, mResp);
        return(destURL);
      }
      else if ("PORTLET_RESPDEST_KEY".equals(pKey))
      {                  
        String  respDestKey   = null;
        String  respIdString = (new Long(mResp.getRespID())).toString();
        String  appIdString   = (new Long(mResp.getRespApplID())).toString();
        long    securityGroupID  = 0;
        String  secGrpIdString = "0";
        
        if ( "HOMEPAGE".equals( currentFunctionSecurity.getMenu( mResp.getMenuID() ).getType() ) )
        {
          respDestKey = OANavigateUtil.getFirstExecutableFunction( currentFunctionSecurity, mResp.getRespID(), mResp.getRespApplID(), securityGroupID, pageContext);  
          if (respDestKey != null)
          {
            return respDestKey;
          }
        }
            
        if (mResp.getSecurityGroup() != null)
        {
          securityGroupID = mResp.getSecurityGroup().getSecurityGroupID();
          secGrpIdString = (new Long(securityGroupID)).toString();
        }  
        DictionaryData sessionParameters= (DictionaryData) pageContext.getNamedDataObject("_SessionParameters");
        HttpServletRequest request = (HttpServletRequest)sessionParameters.selectValue(null,"HttpServletRequest"); 
        StringBuffer destination = new StringBuffer(200);
  

        try 
        {
          if (pageContext.isPortal())
          {
            destination.append((new URL(OAFrameworkProviderUtil.getHomePageServer(appsContext))).toString());
          } 
          else 
          {
            destination.append((new URL(request.getScheme(), request.getServerName(),request.getServerPort(), "/")).toString());   
          }
        } 
        catch (MalformedURLException mfEx) 
        {
          destination.append('/');
        }

        if (   ("FND_NAVIGATE_PAGE".equals(pageContext.getParameter("akRegionCode")))
            || ("Y".equals(getHomePageParam(pageContext)))
           )
        {
          destination.append("OA_HTML/OA.jsp?"); 
          destination.append("akRegionCode=FNDDUALPANENAVREFRESHPORTLET");
          destination.append("&akRegionApplicationId=0");
          destination.append("&iniState="+mIniState);
        } 
        else 
        {
          destination.append("OA_HTML/OA.jsp?page=/oracle/apps/fnd/framework/navigate/webui/AppsNavigateMainPG&akRegionApplicationId=0&OAFunc=FNDNAVIGATEFLAT");
        }

        destination.append("&navRespId=");
        destination.append(respIdString);
        destination.append("&navRespAppId=");
        destination.append(appIdString);
        destination.append("&navSecGrpId=");
        destination.append(secGrpIdString);

        if ( mRespKey != null  )
        {
          destination.append("&RespKey=");
          destination.append(mRespKey);
        }
            
        String refPath = (String) pageContext.getReferencePath();
        destination.append("&_referencepath=").append(refPath);

        String backUrl = pageContext.getParameter("_page_url");
        if(backUrl == null)
          backUrl = pageContext.getParameter("_back_url");
        if(backUrl == null)
          backUrl = pageContext.getCurrentUrl();
        destination.append("&_backurl=");
        destination.append(OAUrl.encode(pageContext, backUrl));
        value = (new OAUrl(destination.toString())).createURL(pRenderingCtx);
      }
      else if ("icon".equals(pKey))
      { 
        // Every responsibility node gets the same folder icon.
        value = (new OAUrl("/OA_MEDIA/fwkhp_folder.gif")).createURL(pRenderingCtx);  
      }
      else if ("SHORT_DESC_KEY".equals(pKey))
      {
        // Any profile value other than "N", null included, produces the description; "N" leaves
        // the value null.
        String accessibilityProfileValue = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
        if(!"N".equals(accessibilityProfileValue))
        {
          StringBuffer  respInfo = new StringBuffer (250);
          // Prefers the non-empty description and falls back to the name; the security group part
          // follows the same rule after a comma.
          respInfo.append((mResp.getDescription() != null && !"".equals(mResp.getDescription())) ? mResp.getDescription() : mResp.getRespName());

          SecurityGroup secGrp = mResp.getSecurityGroup();
          if(secGrp != null)
          {
            respInfo.append(", ");
            respInfo.append((secGrp.getDescription() != null && !"".equals(secGrp.getDescription())) ? secGrp.getDescription() : secGrp.getSecurityGroupName());
          }
          value = respInfo.toString();
        }
        
      }
      else if ("STYLE_CLASS_KEY".equals(pKey) )
      {
        // Selected ids come from OANavigateUtil, so the match does not depend on the session keys
        // used by the "selected" branch.
        long currentRespId = OANavigateUtil.getSelectedRespId(pageContext);
        long currentSecGrpId = OANavigateUtil.getSelectedSecGrpId(pageContext);
  
        // If the responsibility matches but its group id differs from the selected one, value
        // stays null.
        if (mResp.getRespID()==currentRespId)
        {
    
          if (mResp.getSecurityGroup() == null )
          {
             value = "OraNav3Selected";
          }
          else if (mResp.getSecurityGroup() != null && mResp.getSecurityGroup().getSecurityGroupID()==currentSecGrpId)
          {
             value = "OraNav3Selected";
          }
          
        }     
        else
        { 
          // get the style class value from the parent
          value = ((OAStaticStyledTextBean)pRenderingCtx.getAncestorNode(0)).getAttributeValue(OANavigateFlatPageCO.classAttr);
        }
      }
    }
     
    return value;
  }
  
   /**
    * Returns the "homePage" request parameter, falling back to the session value when the
    * parameter is null or empty; the result can still be null.
    */
   protected static String getHomePageParam(OAPageContext pageContext)
   {
     String homePageParam = pageContext.getParameter("homePage");

     if ((homePageParam == null) || ("".equals(homePageParam)))
     {
       homePageParam = (String)pageContext.getSessionValueRaw("homePage");
     }

     return homePageParam;
   }
  
  /**
   * Re-fetches the Resp by id and application id from FunctionSecurity and uses its menu; without
   * its own security group, the one from FunctionSecurity is used.
   */
  private void initRespTree(FunctionSecurity pFunctionSecurity) 
  {
    if (mResp != null) 
    {
      SecurityGroup secFig = mResp.getSecurityGroup();

      if (secFig == null)
        secFig = pFunctionSecurity.getSecurityGroup();

      Resp resp = pFunctionSecurity.getResp(mResp.getRespID(), mResp.getRespApplID());
      // The consolidated path uses the four-argument getMenuTree; otherwise the overload with the
      // extra argument 1 is used.
      if( mMenuConsolFuncCount > 1)
      {
        mRespTree = pFunctionSecurity.getMenuTree(pFunctionSecurity.getMenu(resp.getMenuID()),
                                                  pFunctionSecurity.getUser(), resp, secFig);    
      }
      else
      {
        mRespTree = pFunctionSecurity.getMenuTree(pFunctionSecurity.getMenu(resp.getMenuID()),
                                                  pFunctionSecurity.getUser(), resp, secFig, 1);    
      }
    }
  }

  /**
   * The parameter named mResp hides the field of the same name, so the Resp passed in is the one
   * used.
   */
  private String createRespURL(OAPageContext pageContext, WebAppsContext mAppsContext, FunctionSecurity functionSecurity,
                               Resp mResp)
  {
    StringBuffer destination = new StringBuffer(200);
    String  respDestKey   = null;
    String  respIdString = (new Long(mResp.getRespID())).toString();
    String  appIdString   = (new Long(mResp.getRespApplID())).toString();
    long    securityGroupID  = 0;
    String  secGrpIdString = "0";

    // securityGroupID is set before the home page check, so getFirstExecutableFunction sees the
    // responsibility's own group id, or 0 without a group.
    if (mResp.getSecurityGroup() != null)
    {
      securityGroupID = mResp.getSecurityGroup().getSecurityGroupID();
      secGrpIdString = (new Long(securityGroupID)).toString();
    }  
    DictionaryData sessionParameters= (DictionaryData)pageContext.getNamedDataObject("_SessionParameters");
    HttpServletRequest request = (HttpServletRequest)sessionParameters.selectValue(null,"HttpServletRequest"); 
    
    // For a menu of type HOMEPAGE, the first executable function's key is returned as is when one
    // is found; otherwise the URL is built below.
    if ( "HOMEPAGE".equals( functionSecurity.getMenu( mResp.getMenuID() ).getType() ) )
    {
      respDestKey = OANavigateUtil.getFirstExecutableFunction( functionSecurity, mResp.getRespID(), mResp.getRespApplID(), securityGroupID, pageContext);  
      if (respDestKey != null)
      {
        return respDestKey;
      }
    }
     
    try 
    {
      // Resolving once here and keeping the result in the field avoids repeating the home page
      // server lookup on later calls.
      if (mAppsFrameworkAgent == null)
      {
        mAppsFrameworkAgent = OAFrameworkProviderUtil.getHomePageServer(mAppsContext);
      }
      // A malformed base URL falls back to "/", so the result becomes the site-relative path
      // "/OA_HTML/OA.jsp?...".
      destination.append((new URL(mAppsFrameworkAgent)).toString());
    } 
    catch (MalformedURLException mfEx) 
    {
      destination.append('/');
    }

    destination.append(getRespUrlForHomePage(pageContext, mAppsContext, respIdString, appIdString, secGrpIdString));
    return destination.toString();
}

  /**
   * Carries the current page's OAFunc, or else its page, or in portlet show mode the flat
   * navigator page, then appends the responsibility ids; example:
   * "OA_HTML/OA.jsp?OAFunc=X&akRegionApplicationId=0&navRespId=50&navRespAppId=20&navSecGrpId=0".
   */
  private String getRespUrlForHomePage(OAPageContext oauiBean, WebAppsContext appsContext, String mRespIdString, String mAppIdString, String mSecGrpIdString)
  {
    StringBuffer destination = new StringBuffer(256);
    destination.append("OA_HTML/OA.jsp?");
    
    if(oauiBean.getParameter("OAFunc") != null && !"".equals(oauiBean.getParameter("OAFunc")))
      destination.append("OAFunc="+OAUrl.encode(oauiBean, oauiBean.getParameter("OAFunc")));
    else if (oauiBean.getParameter("page")!= null && !"".equals(oauiBean.getParameter("page")) )
      destination.append("page="+OAUrl.encode(oauiBean, oauiBean.getParameter("page")));
    else if(OAPageBean.isPortletRenderModeShow(oauiBean))
      destination.append("page=").append("/oracle/apps/fnd/framework/navigate/webui/AppsNavigateFlatPG").append("&OAFunc=FNDNAVIGATEFLAT");   
    destination.append("&akRegionApplicationId=0");
    destination.append("&navRespId=");
    destination.append(mRespIdString);
    destination.append("&navRespAppId=");
    destination.append(mAppIdString);
    destination.append("&navSecGrpId=");
    destination.append(mSecGrpIdString);
    // The reference path is added, encoded, only when the request has a non-empty value.
    if((oauiBean.getParameter("_referencepath") != null && !"".equals(oauiBean.getParameter("_referencepath"))))
      destination.append("&_referencepath="+OAUrl.encode(oauiBean, oauiBean.getParameter("_referencepath")));
    
    return (destination.toString());
  }  

  
  private int hasDisplayableMenu()
  {
    return -1;
  }
    
  /**
   * True when either the RespKey or the MenuName request parameter is non-empty, otherwise false.
   */
  private void setAutoExpand(OAPageContext pPageContext)
  {
    boolean bAutoExpand = true;
    
    if( (pPageContext.getParameter("RespKey") != null )&&(!"".equals(pPageContext.getParameter("RespKey"))))
        bAutoExpand = true;
    else if( (pPageContext.getParameter("MenuName") != null )&&(!"".equals(pPageContext.getParameter("MenuName"))))
        bAutoExpand = true;
    else
        bAutoExpand = false;
        
    mAutoExpand  = bAutoExpand;  
  }

     

  public static final String RCS_ID="$Header: OAResponsibilityDataObject.java 120.10 2010/04/05 09:53:49 devuser ship $";
  /**
   * Runs once when the class initializes, registering the header string for this package with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.webui");

}
