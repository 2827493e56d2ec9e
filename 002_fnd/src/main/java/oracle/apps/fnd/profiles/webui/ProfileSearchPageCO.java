/*
 * Controller for a profile search page that works in two passes joined by the FND_QUERY_EXECUTE
 * transaction value. processFormRequest handles the Go button: it turns the typed user,
 * responsibility and application names into ids through application module methods, sets
 * FND_QUERY_EXECUTE to Y and forwards to the same page with URL parameters. processRequest reads
 * those parameters, picks the level results table or the name results table, and binds it to one
 * of four view objects. It runs initQuery unless the flag is N, raises any view-level errors as
 * one bundled exception, and finally resets the flag to N.
 */
package oracle.apps.fnd.profiles.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;

/**
 * Search page controller. Processes requests around searching for user profiles
 * or profile categories.<br>
 */
public class ProfileSearchPageCO extends OAControllerImpl
{
  /**
   * Header string that the next field registers with VersionInfo under this package when the class
   * is initialised.
   */
  public static final String RCS_ID = "$Header: ProfileSearchPageCO.java 120.0 2005/05/07 10:46:15 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass setup runs first, before any bean below is looked up or changed.
    super.processRequest(pageContext, webBean);   
    // Set when the page is opened from a category name link; it is kept on the URL by later
    // forwards, so it also changes how the Go button builds its parameters.
    String pCategoryName = pageContext.getParameter("pCategoryName"); // Category name
    // Site level search is off by default 
    OAMessageCheckBoxBean siteLevel = 
      (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("SiteLevel");
    // Stays null unless a query actually runs, so the bundled error check near the end only fires
    // after an executed query.
    ArrayList vErrors = null;
    boolean execFlag = true;
    // The query is skipped only when this value is exactly "N"; a missing value (null) still lets
    // it run. This method always stores N at its end, so a plain redisplay does not query again,
    // while a Go submit stores Y just before forwarding.
    Object excecParam = pageContext.getTransactionValue("FND_QUERY_EXECUTE");
    if ("N".equals(excecParam))
    {
      execFlag = false;
    }  

    // Defaults the checkbox to "N" only on first display, so a value the user already set is kept.
    if(siteLevel.getValue(pageContext)== null)
    {
      siteLevel.setValue(pageContext, "N");
    }

    // These flags come from the parameters that processFormRequest puts on the forward URL, or
    // from the category link.
    boolean bLevel = pageContext.getParameter("pSearchStyle") != null;
    boolean bCategory  = pCategoryName != null;
    boolean bNotAdmin = pageContext.getParameter("pAdmin") == null;
    // Because & binds tighter than |, this reads as bLevel or (bCategory and bNotAdmin). For
    // example, pCategoryName set with pAdmin present and no pSearchStyle gives false | (true &
    // false), which is false, so no search runs.
    if (bLevel | bCategory & bNotAdmin)
    {
      // A category parameter always selects the level table, even when pSearchStyle is "Name". The
      // name table branch below is reached only when there is no pCategoryName and the style is
      // not "Level".
      if ("Level".equals(pageContext.getParameter("pSearchStyle")) | bCategory)
      {
        String profileNameSearch = "";
        String profileSearchType = "";
        String pSiteValue = "";
        String searchAppId = "";
        String searchRespId = "";
        String logonId = "";
        String logonRespAppId = "";
        String pAdmin = "";

        // A request from a category name link queries that category for the
        // current user and hides the search controls
        if ( bCategory & bNotAdmin )
        {
          // The category name arrives URL-encoded and is decoded before it is used as the search
          // text.
          profileNameSearch = OAUrl.decode(pageContext, 
                                           pageContext.getParameter("pCategoryName"));
          profileSearchType = "CATEGORY";
          pSiteValue = "user";
          searchAppId = null;
          searchRespId = null;
          // The category view is always scoped to the logged-in user's own id, given as a string;
          // the application and responsibility filters stay null.
          logonId = new Integer(pageContext.getUserId()).toString();
          logonRespAppId = null;
          // Passed to initQuery as its last argument; in the other branch it is "N".
          pAdmin = "Y";
          webBean.findChildRecursive("ProfileSearchNameRegion").setRendered(false);
          webBean.findChildRecursive("GoControl").setRendered(false);
        }  
        else
        {  
          profileNameSearch = OAUrl.decode(pageContext, 
                                           pageContext.getParameter("pName"));
          // These values are the ones processFormRequest put on the forward URL in its Level
          // branch (pSearchType, pSiteValue, pAppId, pRespId, pUserId, pRespAppId).
          profileSearchType = pageContext.getParameter("pSearchType");
          pSiteValue = pageContext.getParameter("pSiteValue");
          searchAppId = pageContext.getParameter("pAppId");
          searchRespId = pageContext.getParameter("pRespId");
          logonId = pageContext.getParameter("pUserId");
          logonRespAppId = pageContext.getParameter("pRespAppId");
          pAdmin = "N";
          // When a category is in context but the request has its own search parameters, row1 is
          // hidden while the search controls stay visible.
          if (pCategoryName != null)
          {
            webBean.findChildRecursive("row1").setRendered(false);
          }  
        }
        // Setting initQuery argument
        Serializable args[] = {profileNameSearch, profileSearchType, pSiteValue, 
                               searchAppId, searchRespId, logonId, logonRespAppId, 
                               pAdmin};
        // The args array is positional and goes unchanged to initQuery of whichever view object is
        // chosen below, so its order has to match what that method expects.
        OATableBean tbProfile = 
          (OATableBean)webBean.findChildRecursive("FNDPROFILENAMESULTS_NestedRegi");

        // Both category search types use the category view object for the level table. Every
        // column is re-pointed to it, because the same table serves both view objects.
        if (profileSearchType.equals("CATEGORY") | 
            profileSearchType.equals("CATEGORYCODE"))
        {
          //Setting the view usage name for the OAMessageStyledTextBeans 
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("UserProfileOptionName")).setViewUsageName("ProfileNameCategoryVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Description")).setViewUsageName("ProfileNameCategoryVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("ProfileOptionName")).setViewUsageName("ProfileNameCategoryVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("SiteValue")).setViewUsageName("ProfileNameCategoryVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("AppValue")).setViewUsageName("ProfileNameCategoryVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("RespValue")).setViewUsageName("ProfileNameCategoryVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("UserValue")).setViewUsageName("ProfileNameCategoryVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("CategoryName")).setViewUsageName("ProfileNameCategoryVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("pAppId")).setViewUsageName("ProfileNameCategoryVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("pRespId")).setViewUsageName("ProfileNameCategoryVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("pUserId")).setViewUsageName("ProfileNameCategoryVO");          
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("FndProfileDetails")).setViewUsageName("ProfileNameCategoryVO");
          
          //Making the PROFILEADMINREGION_NestedItem render to be false
          webBean.findIndexedChildRecursive("PROFILEADMINREGION_NestedItem").setRendered(false);
          // initQuery is called only when the query flag allows it, but the table is still
          // prepared for rendering either way, so it shows whatever rows the view object already
          // holds.
          if (execFlag)
          {
            OAViewObject vo = 
              (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfileNameCategoryVO");
            vo.invokeMethod("initQuery", args);
          }
          tbProfile.prepareForRendering(pageContext);

          // getVoErrors is read only after initQuery has run on this same view object during this
          // request.
          if (execFlag)
          {
            //Get the list of View-level exceptions
            OAViewObject vo = 
              (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("ProfileNameCategoryVO");
            vErrors = (ArrayList)vo.invokeMethod("getVoErrors");
          }  
        }
        else
        {
          //Setting the view usage name for the OAMessageStyledTextBeans in the table
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("UserProfileOptionName")).setViewUsageName("ProfileNameProfileVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Description")).setViewUsageName("ProfileNameProfileVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("ProfileOptionName")).setViewUsageName("ProfileNameProfileVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("SiteValue")).setViewUsageName("ProfileNameProfileVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("AppValue")).setViewUsageName("ProfileNameProfileVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("RespValue")).setViewUsageName("ProfileNameProfileVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("UserValue")).setViewUsageName("ProfileNameProfileVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("CategoryName")).setViewUsageName("ProfileNameProfileVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("pAppId")).setViewUsageName("ProfileNameProfileVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("pRespId")).setViewUsageName("ProfileNameProfileVO");
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("pUserId")).setViewUsageName("ProfileNameProfileVO");          
          ((OAWebBeanData)tbProfile.findIndexedChildRecursive("FndProfileDetails")).setViewUsageName("ProfileNameProfileVO");

          // Only one results table is shown at a time: the admin (name) table is hidden while the
          // level table is used.
          webBean.findIndexedChildRecursive("PROFILEADMINREGION_NestedItem").setRendered(false);
          ((OAMessageStyledTextBean)tbProfile.findIndexedChildRecursive("CategoryName")).setRendered(false);
          // Same order as the category branch: run initQuery if allowed, prepare the table, then
          // collect view-level errors.
          if (execFlag)
          {
            OAViewObject vo = 
              (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfileNameProfileVO");
            vo.invokeMethod("initQuery", args);
          }  
          tbProfile.prepareForRendering(pageContext);
          // Bind the short description of the SiteValue column to the view object
          OAMessageStyledTextBean siteValueTex = 
            (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("SiteValue");

          // This bound value reads the SiteValue attribute of ProfileNameProfileVO row by row, so
          // each row's site value also becomes that cell's short description. The category branch
          // sets no such binding.
          OADataBoundValueViewObject filterValue = new 
            OADataBoundValueViewObject(siteValueTex, "SiteValue", "ProfileNameProfileVO");
          siteValueTex.setAttributeValue(SHORT_DESC_ATTR, filterValue);
          // The errors are read from the same view object that initQuery ran on above.
          if (execFlag)
          {
            //Get the list of View-level exceptions
            OAViewObject vo = 
              (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("ProfileNameProfileVO");
            vErrors =(ArrayList) vo.invokeMethod("getVoErrors");
          }  
        }
      }
      else
      {
       // Name-style search: initQuery here gets only the decoded name and the search type, two
       // arguments instead of eight.
       String profileNameSearch = OAUrl.decode(pageContext, 
                                               pageContext.getParameter("pName"));
       // A pSearchType of "CATEGORY" picks the category view object; any other value, CATEGORYCODE
       // included, falls through to the profile view object.
       String profileSearchType = pageContext.getParameter("pSearchType");
       // Setting initQuery argument
       Serializable args[] = {profileNameSearch, profileSearchType};
       OATableBean tbProfile = 
         (OATableBean)webBean.findChildRecursive("PROFILEADMINREGION_NestedItem");
       // Level, Context and Value are found with findChildRecursive, unlike the other columns,
       // which use findIndexedChildRecursive.
       if (profileSearchType.equals("CATEGORY"))
       {
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Friendlyname")).setViewUsageName("ProfilesByNameCategoryVO");
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Description2")).setViewUsageName("ProfilesByNameCategoryVO");
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Name")).setViewUsageName("ProfilesByNameCategoryVO");
         ((OAWebBeanData)tbProfile.findChildRecursive("Level")).setViewUsageName("ProfilesByNameCategoryVO");
         ((OAWebBeanData)tbProfile.findChildRecursive("Context")).setViewUsageName("ProfilesByNameCategoryVO");
         ((OAWebBeanData)tbProfile.findChildRecursive("Value")).setViewUsageName("ProfilesByNameCategoryVO");
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("CategoryName2")).setViewUsageName("ProfilesByNameCategoryVO");
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Lev")).setViewUsageName("ProfilesByNameCategoryVO");
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Contextid")).setViewUsageName("ProfilesByNameCategoryVO"); 
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("FndProfileDetails2")).setViewUsageName("ProfilesByNameCategoryVO");
         
         // The level results table is hidden so that only the name (admin) table shows.
         webBean.findIndexedChildRecursive("FNDPROFILENAMESULTS_NestedRegi").setRendered(false);
         
         // initQuery runs only when the flag allows it; prepareForRendering then runs either way.
         if (execFlag)
         {
           OAViewObject vo = 
             (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfilesByNameCategoryVO");

           vo.invokeMethod("initQuery", args);
         }
         // The table is prepared after the query, so it renders the rows that initQuery just
         // loaded.
         tbProfile.prepareForRendering(pageContext);

         // Errors are read only when the query was run in this request.
         if (execFlag)
         {
           //Get the list of View-level exceptions
           OAViewObject vo = 
             (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfilesByNameCategoryVO");
           vErrors = (ArrayList)vo.invokeMethod("getVoErrors");
         }  
       }
       else
       {
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Friendlyname")).setViewUsageName("ProfilesByNameProfileVO");
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Description2")).setViewUsageName("ProfilesByNameProfileVO");
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Name")).setViewUsageName("ProfilesByNameProfileVO");
         ((OAWebBeanData)tbProfile.findChildRecursive("Level")).setViewUsageName("ProfilesByNameProfileVO");
         ((OAWebBeanData)tbProfile.findChildRecursive("Context")).setViewUsageName("ProfilesByNameProfileVO");
         ((OAWebBeanData)tbProfile.findChildRecursive("Value")).setViewUsageName("ProfilesByNameProfileVO");
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("CategoryName2")).setViewUsageName("ProfilesByNameProfileVO");
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Lev")).setViewUsageName("ProfilesByNameProfileVO");
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("Contextid")).setViewUsageName("ProfilesByNameProfileVO"); 
         ((OAWebBeanData)tbProfile.findIndexedChildRecursive("FndProfileDetails2")).setViewUsageName("ProfilesByNameProfileVO");
         
         ((OAMessageStyledTextBean)tbProfile.findIndexedChildRecursive("CategoryName2")).setRendered(false);
         // The category column is hidden because plain profile searches have no category.
         webBean.findIndexedChildRecursive("FNDPROFILENAMESULTS_NestedRegi").setRendered(false);
         
         // Same order as the category branch: query if allowed, prepare the table, collect errors.
         if (execFlag)
         {
           OAViewObject vo = 
               (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfilesByNameProfileVO");
           vo.invokeMethod("initQuery", args);
         }  
         // The table is prepared even when the query is skipped, so it renders whatever rows the
         // view object already holds.
         tbProfile.prepareForRendering(pageContext);

         // Errors are collected only after a query that actually ran.
         if (execFlag)
         {
           OAViewObject vo = 
             (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfilesByNameProfileVO");
           // Get the list of View-level exceptions
           vErrors = (ArrayList)vo.invokeMethod("getVoErrors");
         }  
       }
       // Bind the level image's short description and source to the view object
       OAImageBean levelImage  = 
        (OAImageBean)webBean.findIndexedChildRecursive("LevelImage");
       // The level image in each row takes its short description from the Level attribute.
       OADataBoundValueViewObject levelValue = 
        new OADataBoundValueViewObject(levelImage, "Level");

       //Bind the level value
       levelImage.setAttributeValue(SHORT_DESC_VALUE, levelValue);
       
      // concat dynamic src
       FixedBoundValue fixedValue_src = new FixedBoundValue("/OA_MEDIA/");
       // The image source is "/OA_MEDIA/" joined with the row's LevelImage attribute. For example,
       // a LevelImage of "site.gif" gives the path "/OA_MEDIA/site.gif".
       OADataBoundValueViewObject bindLevelImage = 
        new OADataBoundValueViewObject(levelImage, "LevelImage");
       ConcatBoundValue boundValue_src  = 
          new ConcatBoundValue(
            new BoundValue[] { fixedValue_src, bindLevelImage });

       // Set it on levelImage
       levelImage.setAttributeValue(SOURCE_ATTR, boundValue_src);            
      }          
      // All view-level errors from the query are raised together as one bundled exception. This
      // stops the rest of the method, so the transaction values below are not updated in that
      // case.
      if (vErrors != null && vErrors.size() > 0)
      { 
        //Bundle and throw the OAException
        OAAttrValException.raiseBundledOAAttrValException(vErrors);
      }
    }
    else
    {
      // With no search to run, the results table is hidden; when a category is in context, row1 is
      // hidden as well.
      if (pCategoryName != null)
      {
        webBean.findChildRecursive("row1").setRendered(false);
      }
      webBean.findIndexedChildRecursive("FNDPROFILENAMESULTS_NestedRegi").setRendered(false);  
    }    
    // Remember the current URL on the transaction
    pageContext.putTransactionValue("FND_PROFILES_ADMIN", 
                                    pageContext.getCurrentUrl());
    // Reset FND_QUERY_EXECUTE to N on transaction                                
    pageContext.putTransactionValue("FND_QUERY_EXECUTE", "N");                                
  }

  /**
   * Handles a form submit request, vetting user input.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    // Only a submit that carries the GoControl parameter is handled here; any other submit leaves
    // the page as it is.
    super.processFormRequest(pageContext, webBean);

    if (null != pageContext.getParameter("GoControl")) 
    {
      String profileNameSearch = pageContext.getParameter("ProfileName");
      String profileSearchType = pageContext.getParameter("SearchType");
      String appSearch = pageContext.getParameter("AppName");
      String responsibilitySearch = pageContext.getParameter("RespName");
      String loginID = pageContext.getParameter("UserName");
      String[] strResultLogin;
      String[] strResultResp;
      String[] strResultApp;

      // This one-element array is reused for all three lookups below, each one overwriting args[0]
      // before its call.
      String args[] = new String[1];
      String args1[] = new String[2];
      String args2[] = new String[3];
      String args3[] = new String[2];
      String logonId = "";
      String logonUserName = "";
      // An empty user field means no user filter; logonId stays "" and later counts toward
      // choosing a Name-style search.
      if (loginID == null || loginID.equals("")) 
      {
        logonId = "";
        logonUserName = "";
      }
      else 
      {
        OAWebBean userNameSearchBean = 
          (OAWebBean)webBean.findIndexedChildRecursive("UserName");
        try 
        {
          // The user name is upper-cased before the lookup. getUserDetails is read as returning
          // the id at index 0 and the display name at index 1.
          args[0] = loginID.toUpperCase();
          strResultLogin = 
            (String[])(String[])pageContext.getApplicationModule(webBean).invokeMethod("getUserDetails", args);
        }
        catch (Exception ex)
        {
          // On any failure of the lookup, the error is attached to the UserName field and the
          // method returns at once. It does not forward, and FND_QUERY_EXECUTE is not set to Y.
          OAException msg = 
                new OAException("FND", 
                                "FND_PROFILES_INVALID_USER", null, //tokens
                                OAException.ERROR, null);
          pageContext.putAttrDialogMessage(userNameSearchBean,msg);
          // exit this do not proceed.
          return;                        
        }
        // The resolved name is written back into the LOV field, so the form shows the canonical
        // name rather than the text the user typed.
        logonId = strResultLogin[0];
        logonUserName = strResultLogin[1];
        ((OAMessageLovInputBean)userNameSearchBean).setValue(pageContext, logonUserName);
      }
      String appQueryId = "";
      String respQueryId = "";
      String respQueryAppId = "";
      String respQueryName = "";
      if (responsibilitySearch == null || 
                    responsibilitySearch.equals("")) 
      {
        respQueryId = "";
        respQueryAppId = "";
        respQueryName = "";
      }
      else 
      {
        OAWebBean respNameSearchBean = 
        (OAWebBean)webBean.findIndexedChildRecursive("RespName");
        try
        {
          // getRespDetails is read as returning [id, application id, name]; all three are passed
          // on in a Level search.
          args[0] = responsibilitySearch;
          strResultResp = 
            (String[])(String[])pageContext.getApplicationModule(webBean).invokeMethod("getRespDetails", args);
        }
        catch (Exception ex)
        {
          // A failed responsibility lookup puts a message on the RespName field and ends the
          // request without forwarding.
          OAException msg = 
                new OAException("FND", 
                                "FND_PROFILES_INVALID_RESP", null, //tokens
                                OAException.ERROR, null);
          pageContext.putAttrDialogMessage(respNameSearchBean,msg);
          // exit this do not proceed.
          return;                        
        }
        respQueryId = strResultResp[0];
        respQueryAppId = strResultResp[1];
        respQueryName = strResultResp[2];
        ((OAMessageLovInputBean)respNameSearchBean).setValue(pageContext, respQueryName);
      }
      String pAppName = "";
      if (appSearch == null || appSearch.equals("")) 
      {
        appQueryId = "";
        pAppName = "";
      }
      else 
      {
        OAWebBean appNameSearchBean = 
          (OAWebBean)webBean.findIndexedChildRecursive("AppName");
        try
        {
          // getAppDetails is read as returning [id, name] for the application.
          args[0] = appSearch;
          
          strResultApp = 
            (String[])(String[])pageContext.getApplicationModule(webBean).invokeMethod("getAppDetails", args);
        }  
        catch (Exception ex)
        {
          // A failed application lookup puts a message on the AppName field and ends the request
          // without forwarding.
          OAException msg = 
                new OAException("FND", 
                                "FND_PROFILES_INVALID_APPL", null, //tokens
                                OAException.ERROR, null);
          pageContext.putAttrDialogMessage(appNameSearchBean,msg);
          // exit this do not proceed.
          return;
        }                                  
        appQueryId = strResultApp[0];
        pAppName = strResultApp[1];
        ((OAMessageLovInputBean)appNameSearchBean).setValue(pageContext, pAppName);
      }
      // The checkbox parameter is compared with "on" below; a null value means the box was not
      // sent.
      String siteLevelSearch = pageContext.getParameter("SiteLevel");
      HashMap qpar = new HashMap(5);

      // Have the next request execute the query
      pageContext.putTransactionValue("FND_QUERY_EXECUTE", "Y");
      // With no user, responsibility or application filter and site level not ticked, a Name-style
      // search is built. Any one filter, or the ticked box, switches to a Level search that
      // carries all the ids.
      if (appQueryId.equals("") & respQueryId.equals("") & 
          logonId.equals("") & !"on".equals(siteLevelSearch)) 
      {
          qpar.put("pSearchStyle", "Name");
          if(pageContext.getParameter("pCategoryName") != null)
          {
            // With a category in context the search type becomes CATEGORYCODE, and the category
            // name is passed in place of the typed profile name.
            profileSearchType = "CATEGORYCODE";
            qpar.put("pName", pageContext.getParameter("pCategoryName"));
          }
          else
          {
            // The typed name is URL-encoded here; processRequest decodes pName again before
            // querying.
            qpar.put("pName", 
                          OAUrl.encode(pageContext, profileNameSearch));
          }
          qpar.put("pSearchType", profileSearchType);

      }
      else 
      {
        if(siteLevelSearch == null)
        {
          // An unsent checkbox is turned into "off", so pSiteValue always has a value in a Level
          // search.
          siteLevelSearch = "off";
        }
        if(pageContext.getParameter("pCategoryName") != null)
        {
          // The category override applies to Level searches too; processRequest then sends the
          // level table to the category view object.
          profileSearchType = "CATEGORYCODE";
          qpar.put("pName", pageContext.getParameter("pCategoryName"));
        }
        else
        {
          qpar.put("pName", OAUrl.encode(pageContext,profileNameSearch));
        }  

        // The display names are carried on the URL next to the ids; processRequest reads only the
        // id parameters when it builds its query arguments.
        qpar.put("pAppName", OAUrl.encode(pageContext,pAppName));  
        qpar.put("pRespName", OAUrl.encode(pageContext,respQueryName));  
        qpar.put("pProfileUserName", OAUrl.encode(pageContext,logonUserName));  
        qpar.put("pSearchStyle", "Level");  
        qpar.put("pSearchType", profileSearchType);  
        qpar.put("pAppId", OAUrl.encode(pageContext,appQueryId));
        qpar.put("pRespId", OAUrl.encode(pageContext,respQueryId));
        qpar.put("pUserId", OAUrl.encode(pageContext,logonId));
        qpar.put("pRespAppId", 
          OAUrl.encode(pageContext,respQueryAppId));
        // The site value passed here becomes the third initQuery argument in the level branch of
        // processRequest.
        qpar.put("pSiteValue", OAUrl.encode(pageContext,siteLevelSearch));
      }
      // Forwards to this same page with the built parameters, keeping the application module and
      // ignoring pending messages; processRequest then performs the search.
      pageContext.setForwardURLToCurrentPage(qpar, true, /* retain AM */ 
                                              "N", 
                                              OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
}
