/*
 * Drives the favorites customization page, in two modes chosen per request by the funcAdminResp
 * parameter. With funcAdminResp=Y it edits the seeded default list; otherwise it edits one user's
 * list. On render, processRequest shows or hides regions for the mode and loads the favorite
 * entries and function search results through application-module methods. With ADD_OUTSIDE_LINK
 * set, it instead appends a blank row to the entries already held. On submit, processFormRequest
 * acts on the posted button or table event: search, add, reorder, remove, save, apply or cancel.
 * Save and Apply validate names, apply the changes, commit, then redirect, confirm, or hand a back
 * URL to the session.
 */
package oracle.apps.fnd.framework.favorites.webui;

import java.io.Serializable;
import java.net.URLDecoder;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.favorites.server.FavoriteEntriesVOImpl;
import oracle.apps.fnd.framework.favorites.server.FavoriteEntriesVORowImpl;
import oracle.apps.fnd.framework.favorites.server.FavoritesFuncSearchResultVOImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAJSPHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPortletControllerImpl;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.security.HTMLProcessor;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.jbo.Row;

/**
 * Keeps no instance state: the seeding flag and the reference-path fallback are worked out again
 * from the request in both processRequest and processFormRequest, so the two phases must derive
 * them the same way.
 */
public class ICXFavoritesCustomizeCO extends OAPortletControllerImpl
{
  public static final String RCS_ID="$Header: ICXFavoritesCustomizeCO.java 120.9.12020000.16.1221000.3 2022/03/08 11:43:55 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
                                        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
                                        

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    savePortletParamsOnTransaction(pageContext);
    OAApplicationModule activeApplicationModule = pageContext.getApplicationModule(webBean);
    OAApplicationModule rootApplicationModule = (OAApplicationModule) pageContext.getRootApplicationModule();
    OADBTransactionImpl srvOADBTransaction = (OADBTransactionImpl) rootApplicationModule.getOADBTransaction();
    WebAppsContext ctx = (WebAppsContext) srvOADBTransaction.getAppsContext();
    FunctionSecurity fs = new FunctionSecurity(ctx);
    fs.isAdminUser(pageContext.getUserName());
    int userId = pageContext.getUserId();

    // Seeding mode is on only when funcAdminResp equals Y, ignoring case, so both "Y" and "y" turn
    // it on; an absent or other value means per-user editing.
    boolean forSeeding = false;
    if (pageContext.getParameter("funcAdminResp") != null && "Y".equalsIgnoreCase(pageContext.getParameter("funcAdminResp")))
    {
      forSeeding = true;
    }
    // invokeMethod takes Serializable arguments, so the flag is sent as the string "true" or
    // "false" rather than as a boolean.
    Serializable[] initResponsibilityVOParameters = new Serializable[] {forSeeding+""};

    // Seeding mode shows the global-list and Save buttons and hides the per-user URL, new-window
    // and outside-link columns. It swaps the ResponsibilityName poplist for the RespLovChoice
    // field and retitles the page and selected-table header.
    if(forSeeding)
    { 
      ((OASubmitButtonBean)webBean.findChildRecursive("addToGlobalList")).setRendered(true);
      (webBean.findChildRecursive("Save")).setRendered(true);
      
      (webBean.findChildRecursive("columnGroup1")).setRendered(false);  
      (webBean.findChildRecursive("Add")).setRendered(false);  
      (webBean.findChildRecursive("URLColumn")).setRendered(false);  
      (webBean.findChildRecursive("NewWindowColumn")).setRendered(false);  
      (webBean.findChildRecursive("addOutsideLink")).setRendered(false);  
      (webBean.findChildRecursive("FavNameNoUpdTxt")).setRendered(false);  
      (webBean.findChildRecursive("OraWindowOnly")).setRendered(false);  
      
      (webBean.findChildRecursive("ResponsibilityName")).setRendered(false);
      (webBean.findChildRecursive("RespLovChoice")).setRendered(true);
    
      // No message tokens are passed, so both texts are used exactly as stored.
      String mngFavTitle = activeApplicationModule.getOADBTransaction().getMessage("FND", "FND_MNG_DEF_FAV", null);
      String activeFavHeader = activeApplicationModule.getOADBTransaction().getMessage("FND", "FND_ACTIVE_DEF_FAV", null);
      ((OAPageLayoutBean)webBean).setTitle(mngFavTitle);
      
      ((OAHeaderBean)(webBean.findChildRecursive("selectedTableHeader"))).setText(activeFavHeader);      
    }
    else if(!forSeeding)
    {
      // Only per-user mode initializes the responsibility view object, always with "false" here
      // because this branch runs only when forSeeding is false.
      activeApplicationModule.invokeMethod("initResponsibilityVO", initResponsibilityVOParameters);
      (webBean.findChildRecursive("ResponsibilityName")).setRendered(true);
      (webBean.findChildRecursive("RespLovChoice")).setRendered(false);    
    }
    else if("true".equalsIgnoreCase(pageContext.getParameter("returnToMngFav")))
    {
      pageContext.removeParameter("returnToMngFav");
      
      boolean respFound = false;
      String selectedRespName = pageContext.getParameter("selectedRespName");
      if(selectedRespName != null)
      {
        OAMessageChoiceBean respChoiceBean = (OAMessageChoiceBean)(webBean.findChildRecursive("ResponsibilityName"));
        DataObject respLovList = respChoiceBean.getList(pageContext);
        if(respLovList != null)
        {
          DataSet respList = (DataSet)respLovList;
          for(int i = 0; i < respList.getLength(); i++)
          {
            DataObject newObj = (DataObject)respList.getItem(i);
            if(newObj == null)
            {
              continue;
            }
            String respLovValue = (String)newObj.selectValue(pageContext.getRenderingContext(),
                                                             respChoiceBean.getListValueAttribute());
            if(respLovValue.equals(selectedRespName))       
            {
              respFound = true;
              break;
            }
          }
        }
      }
      if(respFound == false)
      {
        FavoritesFuncSearchResultVOImpl viewObject =  (FavoritesFuncSearchResultVOImpl) activeApplicationModule.findViewObject("FavoritesFuncSearchResultVO");
      
        viewObject.clearCache();
      } 
    }   
    // The reference path keys whose list is edited; when it is absent or empty it falls back to
    // the user's home page key, e.g. user 1005 gives "HOMEPAGE:1005". processFormRequest rebuilds
    // the same key for Add, so the two fallbacks must stay alike.
    String referencePath = (String) pageContext.getReferencePath();

    if (referencePath == null || "".equals(referencePath))
    {    
      referencePath = "HOMEPAGE:" + userId;
    }
    // A normal render reloads the entries from the database. When the "add" event has set
    // ADD_OUTSIDE_LINK and forwarded here with the application module kept, the reload is skipped,
    // so unsaved edits survive and only a blank row is added.
    if (!"true".equalsIgnoreCase(pageContext.getParameter("ADD_OUTSIDE_LINK")))
    {    
      if(forSeeding)
      {
        activeApplicationModule.invokeMethod("initFavoriteEntriesVOBySeededFavorite", new Serializable[] {"false"});
      }
      else
      {
        activeApplicationModule.invokeMethod("initFavoriteEntriesVO", new Serializable[] {referencePath, userId + "", "false", forSeeding+""});
      }
    }
    else
    {
      // Remove ADD_OUTSIDE_LINK request parameter
      pageContext.removeParameter("ADD_OUTSIDE_LINK");
      // Create a blank row and add it to one below the last row
      FavoriteEntriesVOImpl favoriteEntriesVO = (FavoriteEntriesVOImpl)activeApplicationModule.findViewObject("FavoriteEntriesVO");
      // Set the maximum fetch size to 0 before creating the new row
      favoriteEntriesVO.setMaxFetchSize(0);
      FavoriteEntriesVORowImpl favoriteEntriesRow = (FavoriteEntriesVORowImpl) favoriteEntriesVO.createRow();
      // Get Fetched RowCount, which is the number of rows held in cache.
      int fetchedRowCount =  favoriteEntriesVO.getFetchedRowCount();
    
      OABodyBean bodyBean = (OABodyBean)OAWebBeanUtils.findParentByType(webBean, "BODY", OABodyBean.class);
    
      OAAdvancedTableBean 
          favoritesTableBean =  (OAAdvancedTableBean)webBean.findChildRecursive("FavoritesTable");
    
      // Sets the table as the initial focus target so the user lands on the table that gets the
      // new blank row.
      OABodyBean.setInitialFocusId(favoritesTableBean, "FavoritesTable");
      // Get the number of rows being displayed in the table
      int numberOfRowsDisplayed = favoritesTableBean.getNumberOfRowsDisplayed(pageContext);
      // If there are more rows than the number of rows displayed in the table
      if (fetchedRowCount >= numberOfRowsDisplayed)
      {
        // Set the VO to be positioned at the last row displayed in table
        favoriteEntriesVO.setCurrentRowAtRangeIndex(numberOfRowsDisplayed - 1);
      }
      else
      {
        // Else set the current row to the last row in the VO and add the row as the next row
        favoriteEntriesVO.last();
        // last() then next() moves past the final cached row, so the blank row goes after the
        // existing ones. With 4 fetched rows and 10 displayed it becomes the fifth. With 25
        // fetched and 10 displayed, the branch above instead positions at range index 9, keeping
        // the insertion on the visible page.
        favoriteEntriesVO.next();
      }
      // Insert the newly created row into the view object
      favoriteEntriesVO.insertRow(favoriteEntriesRow);
    }
    // Whether each row's URL is required is read per row from the view-object attribute ReqdUrl
    // rather than fixed on the bean.
    OAMessageTextInputBean 
        urlBean = (OAMessageTextInputBean) webBean.findChildRecursive("URL");
    urlBean.setAttributeValue(REQUIRED_ATTR, 
                              new OADataBoundValueViewObject(urlBean, "ReqdUrl"));                                  
    OAMessageTextInputBean responsibility = (OAMessageTextInputBean)webBean.findChildRecursive("Responsibility");                     
    OAMessageCheckBoxBean 
       newWindowBean = (OAMessageCheckBoxBean)webBean.findChildRecursive("NewWindow");
    // The new-window checkbox is always rendered, and whether it is required comes per row from
    // the NewWindow attribute.
    newWindowBean.setAttributeValue(RENDERED_ATTR, 
                              Boolean.valueOf(true));
    newWindowBean.setAttributeValue(REQUIRED_ATTR, 
                              new OADataBoundValueViewObject(newWindowBean, "NewWindow"));
    // Reads the search fields' current values so a search already made is run again on every
    // render and its results stay on screen.
    OAMessageTextInputBean functionNodePromptBean =(OAMessageTextInputBean) webBean.findChildRecursive("FunctionNodePrompt");
    String functionNodePrompt = functionNodePromptBean.getText(pageContext);
    OAMessageChoiceBean respBean = (OAMessageChoiceBean)webBean.findChildRecursive("ResponsibilityName");
    String respName = (String)respBean.getValue(pageContext);
    OAMessageTextInputBean functionDescriptionBean = (OAMessageTextInputBean) webBean.findChildRecursive("FunctionDescription");
    String functionDescription = functionDescriptionBean.getText(pageContext);
    // If only the description holds a value, initFavoritesFunc still throws
    // FND_FAVCUST_FUNCRESP_REQUIRED, because it needs a prompt or a responsibility.
    if (functionNodePrompt != null || respName != null || functionDescription != null)
    {
      initFavoritesFunc (activeApplicationModule,functionNodePrompt,respName,functionDescription);
    }
  }

  /**
   * Logic to execute when a form submission occurs in this region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule activeApplicationModule = pageContext.getApplicationModule(webBean);
    // Any non-null jsr168 value marks a JSR 168 portlet. After Save, Apply or Cancel it skips the
    // caching-key update, the redirect and the dialog message, and instead passes a back URL
    // through the HTTP session.
    String jsr168 = pageContext.getParameter("jsr168");   

    boolean forSeeding = false;
    if(pageContext.getParameter("funcAdminResp") != null && "Y".equalsIgnoreCase( pageContext.getParameter("funcAdminResp") ))
    {
      forSeeding = true;
    }   

    // The branches below are exclusive and tried in order, so when several parameters are posted
    // only the first match is handled: Go, Add, addToGlobalList, moveUp/moveDown, remove, then
    // Cancel/Apply/Save, then add.
    if (pageContext.getParameter("Go") != null)
    {
      String functionNodePrompt = pageContext.getParameter("FunctionNodePrompt");
      String respName ="";
      // In seeding mode the ResponsibilityName poplist is hidden, so the chosen responsibility
      // arrives in HiddenFormValue instead.
      if (forSeeding)
      {
         respName = pageContext.getParameter("HiddenFormValue");
      }
      else
      {
         respName =pageContext.getParameter("ResponsibilityName");
      }
      String functionDescription = pageContext.getParameter("FunctionDescription");
      initFavoritesFunc(activeApplicationModule,functionNodePrompt,respName,functionDescription);
    }
    else if (pageContext.getParameter("Add") != null)
    {
      // currentRange is the table's displayed row count, or 0 when the table bean is absent; it is
      // passed to addFavorites as a string.
      int currentRange = 0;
      if (webBean.findChildRecursive("FavoritesTable")!=null)
      { 
        OAAdvancedTableBean 
            favoritesTableBean =  (OAAdvancedTableBean)webBean.findChildRecursive("FavoritesTable");
        currentRange = favoritesTableBean.getNumberOfRowsDisplayed(pageContext);
      } 
      String referencePath = (String) pageContext.getReferencePath();

      if (referencePath == null || "".equals(referencePath))
      {    
        referencePath = "HOMEPAGE:" + pageContext.getUserId();
      }                                             
      activeApplicationModule.invokeMethod("addFavorites",
                                           new Serializable[] { referencePath, Integer.toString(currentRange), "Add" });
    }
    else if (pageContext.getParameter("addToGlobalList") != null)
    {
      int currentRange = 0;
      if (webBean.findChildRecursive("FavoritesTable")!=null)
      { 
        OAAdvancedTableBean 
            favoritesTableBean =  (OAAdvancedTableBean)webBean.findChildRecursive("FavoritesTable");
        currentRange = favoritesTableBean.getNumberOfRowsDisplayed(pageContext);
      }       
      // The global list always uses the fixed key "HOMEPAGE:-1" rather than a user's key, and the
      // last argument tells addFavorites which button was pressed.
      activeApplicationModule.invokeMethod("addFavorites",
                                           new Serializable[] { "HOMEPAGE:-1", Integer.toString(currentRange), "addToGlobalList" });
    }    
    else if ("moveUp".equals(pageContext.getParameter("event"))
             || "moveDown".equals(pageContext.getParameter("event")))
    {
      // The row reference, event name and row index are passed through as posted strings;
      // moveFavoriteRow decides the direction from the event.
      String tableRowReference = pageContext.getParameter("evtSrcRowRef");
      String event = pageContext.getParameter("event");
      String index = pageContext.getParameter("evtSrcRowIdx");
      activeApplicationModule.invokeMethod("moveFavoriteRow",
                                           new Serializable[] { tableRowReference, event, index });
    }
    else if ("remove".equals(pageContext.getParameter("event")))
    {
      // Removal sends the current search criteria back, led by a "true"/"false" flag that says
      // whether both required search fields are blank.
      activeApplicationModule.invokeMethod("removeFavEntry", getParamsForFavFuncSearchResultVO(pageContext));
    }
    else if(pageContext.getParameter("Cancel") != null ||
            pageContext.getParameter("Apply") != null  ||
            pageContext.getParameter("Save") != null)
    {    
      int userId = pageContext.getUserId();
      String portletId = null;
      String backUrl = null;

      // String.valueOf turns a missing session value into the text "null", which is why the check
      // below compares against "null" as well as null.
      backUrl = String.valueOf(pageContext.getSessionValueDirect("NAV_BACK_URL"));
      String referencePath =(String) pageContext.getReferencePath();

      try
      {
        if ((backUrl == null) || ("null".equalsIgnoreCase(backUrl)))
        {
          // Chooses where Cancel returns to. A reference path that is set and is not this user's
          // home key, such as a portlet's path, uses the portal URL. Otherwise the session
          // returnUrl is used when non-empty, else the default home page. For user 1005 with path
          // "HOMEPAGE:1005", returnUrl is used.
          if ((referencePath != null) && (!"".equals(referencePath))
                  && (referencePath.compareTo("HOMEPAGE:" + userId) != 0))
          {
            backUrl = getPortalURLOnTransaction(pageContext);
          }
          else
          {
            String homePageUrl = (String) pageContext.getSessionValue("returnUrl");
            
            if( (!"".equals(homePageUrl)) && (homePageUrl != null))
            {
              backUrl = homePageUrl;
            }
            else
            {
              backUrl = "OA.jsp?OAFunc=OAHOMEPAGE";
            }   
          }
        }

        // For a path without "HOMEPAGE:", and outside a JSR 168 portlet, the caching key is
        // updated before anything is applied.
        if (pageContext.getParameter("Apply") != null)
        {
          if (referencePath != null && referencePath.indexOf("HOMEPAGE:") == -1)
          {
            if (jsr168 == null)
            {
              updateCachingKeyFromTransaction(pageContext, webBean);
            }
          }
          portletId = pageContext.getParameter("_portletid");
          
          String emptyFavorite = "No";          
          OAViewObject favoritesVO = (OAViewObject)activeApplicationModule.findViewObject("FavoriteEntriesVO");
          // Scans every row from the start and stops at the first null FavoriteName. Any such row
          // aborts with FND_FAV_NO_VAL before apply or commit runs, so nothing is saved.
          if (favoritesVO != null)
          {
            favoritesVO.reset();
            while(favoritesVO.hasNext())
            {
              favoritesVO.next();
              Row currentRow = favoritesVO.getCurrentRow();
              if(currentRow.getAttribute("FavoriteName") == null)
              {    
                emptyFavorite = "Yes";
                break;
              }
            }
          }
          if(emptyFavorite.equalsIgnoreCase("Yes"))
          {
            throw new OAException("FND","FND_FAV_NO_VAL");                   
          }           
          
          if(forSeeding)
          {
            activeApplicationModule.invokeMethod("applySeededFavoriteChanges", new Serializable[] {portletId});
          }
          else
          {
            activeApplicationModule.invokeMethod("applyChanges",
                                                new Serializable[] { referencePath, portletId, Integer.toString(userId) });
          }
          (pageContext.getApplicationModule(webBean)).getOADBTransaction().commit();
          // Only Apply in seeding mode raises the default-favorites event, and only after the
          // commit. A failed raise is just logged and does not undo the committed changes.
          if(forSeeding)
          {
             if ( raiseEvent() )
              {
                  if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
                  {
                      pageContext.writeDiagnostics(this, "Event 'oracle.apps.fnd.framework.favorites.default.create' has been raised !", OAFwkConstants.EVENT );
                  }
              }
              else
              {
                  if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
                  {
                      pageContext.writeDiagnostics(this, "Got issue while  raising the event 'oracle.apps.fnd.framework.favorites.default.create' !", OAFwkConstants.EVENT );
                      
                  }
              }
          }         
        }                           

        // Save repeats Apply's caching-key update, empty-name scan and apply/commit. In seeding
        // mode it also runs the HTML check on names, and it never raises the event.
        if (pageContext.getParameter("Save") != null)
        {
          if (referencePath != null && referencePath.indexOf("HOMEPAGE:") == -1)
          {
            if (jsr168 == null)
            {
              updateCachingKeyFromTransaction(pageContext, webBean);
            }
          }
          portletId = pageContext.getParameter("_portletid");
          
          String emptyFavorite = "No";          
          OAViewObject favoritesVO = (OAViewObject)activeApplicationModule.findViewObject("FavoriteEntriesVO");
          if (favoritesVO != null)
          {
            favoritesVO.reset();
            while(favoritesVO.hasNext())
            {
              favoritesVO.next();
              Row currentRow = favoritesVO.getCurrentRow();
              if(currentRow.getAttribute("FavoriteName") == null)
              {    
                emptyFavorite = "Yes";
                break;
              }
            }
          }
          if(emptyFavorite.equalsIgnoreCase("Yes"))
          {
            throw new OAException("FND","FND_FAV_NO_VAL");                   
          }           
          
          if(forSeeding)
          {     
            // This runs after the empty-name scan has passed, so here it rejects names that
            // HTMLProcessor flags.
            checkForFavInvalidInput(favoritesVO);
            activeApplicationModule.invokeMethod("applySeededFavoriteChanges", new Serializable[] {portletId});
          }
          else
          {
            activeApplicationModule.invokeMethod("applyChanges",
                                                new Serializable[] { referencePath, portletId, Integer.toString(userId) });
          }
          (pageContext.getApplicationModule(webBean)).getOADBTransaction().commit();          
        }            

        // A JSR 168 portlet gets no redirect or dialog. The jsrRedirect flag is set, and
        // wsrpBackUrl is decoded with the ICX_CLIENT_IANA_ENCODING profile, or UTF-8 when that is
        // unset, then stored in the HTTP session.
        if (jsr168 != null)
        {
          HttpSession session = ((HttpServletRequest)(pageContext.getRenderingContext().getServletRequest())).getSession();
          OAJSPHelper.putSessionValueRaw(session, "jsrRedirect","true");
          OAApplicationModule rootApplicationModule = (OAApplicationModule) pageContext.getRootApplicationModule();
          OADBTransactionImpl srvOADBTransaction = (OADBTransactionImpl) rootApplicationModule.getOADBTransaction();
          WebAppsContext ctx = (WebAppsContext) srvOADBTransaction.getAppsContext();
          String wsrpBackUrl = ctx.getSessionAttribute("wsrpBackUrl");
          String backUrlEncoding = null;    
          backUrlEncoding = ctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
          if ((backUrlEncoding == null))
          {
              backUrlEncoding = "UTF-8";
          }

          if (wsrpBackUrl != null)
          {
            OAJSPHelper.putSessionValueRaw(session,"wsrpBackUrl",
                                           URLDecoder.decode(wsrpBackUrl, backUrlEncoding));
          }
        }         
        else
        {
          // Cancel only redirects. Neither the Apply nor the Save block ran for it, so pending
          // edits are neither applied nor committed.
          if (pageContext.getParameter("Cancel") != null)
          {
            pageContext.sendRedirect(backUrl);      
          }
          else 
          {
            OAException dialogMsg = null;    
            // When both Save and Apply are posted, Save's confirmation wins because it is tested
            // first.
            if (pageContext.getParameter("Save") != null)    
            {
              dialogMsg = new OAException("FND","FND_FAV_SAVE_SUCCESS",null,OAException.CONFIRMATION,null);
            }
            else if (pageContext.getParameter("Apply") != null)
            {
              dialogMsg = new OAException("FND","FND_FAV_SAVE_APPLY_SUCCESS",null,OAException.CONFIRMATION,null);
            }
            pageContext.putDialogMessage(dialogMsg);
          }
        }

      }
      catch (Exception e)
      {
        // Every failure in this block, including the FND_FAV_NO_VAL and invalid-name OAExceptions,
        // is passed through OAException.wrapperException before it leaves the method.
        throw OAException.wrapperException(e);   
      } 
    }
    else if ("add".equals(pageContext.getParameter("event")))
    {
      // The flag must be set before forwarding. The forward keeps the application module, so
      // processRequest sees ADD_OUTSIDE_LINK, appends one blank row to the unsaved entries and
      // then removes the flag.
      pageContext.putParameter("ADD_OUTSIDE_LINK", "true");
      pageContext.forwardImmediatelyToCurrentPage(null, // No region change
                                                          true, // Retain am
                                                           "N");  // No AM Pooling
      
    }
  }

  /**
   * Normalizes the search input, then runs the function search or refuses it. The prompt is
   * trimmed, and a prompt made only of '%' signs, e.g. "%%%", counts as no prompt. An empty
   * trimmed prompt matches the empty '%' string too and also becomes null. The responsibility is
   * trimmed. At least one of prompt or responsibility must be non-blank, else
   * FND_FAVCUST_FUNCRESP_REQUIRED is thrown. The description is passed on untrimmed and is never
   * required.
   */
  private void initFavoritesFunc ( OAApplicationModule activeApplicationModule,
                                     String functionNodePrompt,String respName,String functionDescription)
  {                                   
    if(functionNodePrompt != null)
    {
      functionNodePrompt = functionNodePrompt.trim();
      StringBuffer stars = new StringBuffer(20);
      for (int i=0; i< functionNodePrompt.length(); i++)
      {
        stars.append('%');
      }
      if (stars != null && functionNodePrompt.equals(stars.toString()))
      {
        functionNodePrompt = null;
      }
    }   

    if(respName != null)
    {
      respName = respName.trim();
    }
    if  ((functionNodePrompt == null || "".equals(functionNodePrompt)) &&
         (respName == null || "".equals(respName)))
    {
        throw new OAException("FND", "FND_FAVCUST_FUNCRESP_REQUIRED");
    }  
    else
    {
      activeApplicationModule.invokeMethod("initFavoritesFuncSearchResultVO", new Serializable[] {functionNodePrompt,respName,functionDescription});
    }

  }

  // Checks favorite names for invalid characters
  private void checkForFavInvalidInput(OAViewObject favoritesVO)
  {
    String invalidFavorite = "No";
    String invalidFavouriteName = "";
    if (favoritesVO != null)
    {
      favoritesVO.reset();
      while(favoritesVO.hasNext())
      {
        favoritesVO.next();
        Row currentRow = favoritesVO.getCurrentRow();
        invalidFavouriteName = (String) currentRow.getAttribute("FavoriteName");
        if(invalidFavouriteName != null)
        {
          int result = HTMLProcessor.processInput(invalidFavouriteName);
          if(result != -1)
          {
            invalidFavorite = "Yes";
            break;
          }
        }
        else
        {
          invalidFavorite = "Yes";
          break;
        }
      }
    }
    if(invalidFavorite.equalsIgnoreCase("Yes"))
    {
      // Each character of the rejected name is followed by a space in the token, doubling its
      // length; for example "ab<" becomes "a b < ".
      char[] faultyFragmentArr = invalidFavouriteName.toCharArray();
      {
        char[] faultyFragment = new char[faultyFragmentArr.length * 2];
        for(int i =0; i < faultyFragmentArr.length; i++)
        {
          faultyFragment[2 * i] = faultyFragmentArr[i];
          faultyFragment[2 * i + 1] = ' ';
        }
        MessageToken[] msgToks =
                  { new MessageToken("VAL", new String(faultyFragment)) };
        throw new OAException("FND", "FND_PARAMVAL_SCAN_FAILED", msgToks);
      }
    }
  }

  // Raises the default favorites create business event
  private boolean raiseEvent()
  {
    String eventName = null;
    WorkflowContext ctx = null;
    Connection connection = null;
    boolean isEventRaisedSuccessfully = true;

    try
    {
        ctx = new WorkflowContext();
        connection = ctx.getJDBCConnection();
    }
    catch(Exception e)
    {
        return false;
    }
    CallableStatement callableStatement = null;

    /* Event key has to be unique, so a random number is appended to it. */
    eventName = "oracle.apps.fnd.framework.favorites.default.create";
    Random rgen = new Random();
    // nextInt can be negative, so a key like "DefaultFavoritesCreate-1234" is possible; the key is
    // random on each call.
    String eventKey = "DefaultFavoritesCreate" + rgen.nextInt();

    // The event name and key are embedded as quoted literals; event data and send date are empty
    // strings and parameters are null.
    String callStmt = "begin WF_EVENT.raise("
            + "p_event_name => '" + eventName + "',"
            + "p_event_key => '" + eventKey + "',"
            + "p_event_data => '',"
            + "p_parameters => null,"
            + "p_send_date => ''"
            + ");" + "commit;"
            + "end;";
    try
    {
      callableStatement = connection.prepareCall(callStmt);
      callableStatement.executeUpdate();

      connection.commit();
    }

    catch(SQLException e)
    {
      return false;
    }
    finally
    {
      if (connection != null)
      {
        try
        {
          connection.close();
        }
        catch (Exception ignoredException) {}
      }
      if (callableStatement != null)
      {
        try
        {
          callableStatement.close();
        }
        catch (Exception ignoredException) {}
      }
      if(ctx != null)
      {
        ctx.releaseJDBCConnection();
      }
    }
    // The flag is never reassigned, so reaching this line always returns true; every failure
    // returns false earlier.
    return isEventRaisedSuccessfully;
  }

  /**
   * Normalizes the search fields exactly as initFavoritesFunc does but, instead of throwing,
   * returns {blank-flag, prompt, responsibility, description}. It always reads ResponsibilityName,
   * never HiddenFormValue. Example: prompt "%%" and responsibility "  " give {"true", null, "",
   * description}.
   */
  private Serializable[] getParamsForFavFuncSearchResultVO(OAPageContext pageContext)
  {
    String functionNodePrompt = pageContext.getParameter("FunctionNodePrompt");
    String respName = pageContext.getParameter("ResponsibilityName");
    String functionDescription = pageContext.getParameter("FunctionDescription");
    if(functionNodePrompt != null)
    {
      functionNodePrompt = functionNodePrompt.trim();
      StringBuffer stars = new StringBuffer(20);
      for (int i=0; i< functionNodePrompt.length(); i++)
      {
        stars.append('%');
      }
      if (stars != null && functionNodePrompt.equals(stars.toString()))
      {
        functionNodePrompt = null;
      }
    }

    if(respName != null)
    {
      respName = respName.trim();
    }
    boolean areReqdFieldsNull = false;
    if  ((functionNodePrompt == null || "".equals(functionNodePrompt)) &&
         (respName == null || "".equals(respName)))
    {
      areReqdFieldsNull = true;
    }
    return (new Serializable[] {areReqdFieldsNull+"",functionNodePrompt,respName,functionDescription});
  }  

}
