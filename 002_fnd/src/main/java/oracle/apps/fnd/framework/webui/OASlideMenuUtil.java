/*
 * Builds the navigator and favorites slide menu for a page, and the favorites XML that the menu
 * loads. prepareNavAndFavList reads localized menu texts from a lookup table into a per-language
 * cache that all requests share. It also decides whether the current page may be added to
 * favorites and produces HTML and script fragments: with the skyros look and feel these go into
 * session values, otherwise into a raw text bean added to the global button bar. It leaves
 * _reqUrl, _isDirty and _isBookmarkable in the session, and populateFavorites reads them to build
 * the favorites list and its flags, so prepareNavAndFavList has to run first for those flags to
 * mean anything. The remaining static helpers test pages, URLs and responsibilities, or read the
 * cached texts.
 */
package oracle.apps.fnd.framework.webui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.navigate.webui.OANavigateUtil;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.wf.worklist.service.client.webui.WorklistHeaderUtil;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * OASlideMenuUtil is the Util class used for rendering the Slide Menu fragment
 *
 */
public class OASlideMenuUtil
{
    public static final String RCS_ID="$Header: OASlideMenuUtil.java 120.8.12020000.56.1221000.2 2022/03/08 11:55:50 spunam ship $";
    /**
     * Registers the version header with VersionInfo when the class is initialized, under the
     * navigate package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.webui");

    /**
     * REST function name passed to prepareRFUrl to build the URL that initializePopup receives in
     * the page script.
     */
    private static final String mainMenuRestFunc = "MAINMENUREST";

    /**
     * Reads every slide menu lookup row for one language, which is bound as the only parameter.
     */
    private static String menuLkpQuery =
      "select lookup_code, meaning from fnd_lookup_values where lookup_type ='FND_SLIDEMENU_LKP' and LANGUAGE=:1";
    /**
     * Manage favorites, add to favorites, settings and help texts, by language, as the latest
     * lookup for that language read them.
     */
    private static Hashtable<String, String[]> menuTexts = new Hashtable<String, String[]>();
    /**
     * Initial capacity of the buffer that holds the JSP run-function parameters in
     * populateFavorites.
     */
    private static final int _URL_MAX_LEN = 1000;

    /**
     * Util Method to:
     * 1. Get Navigator and Favorite texts from FND_LOOKUP_VALUES
     * 2. Populate the required session variables
     *
     * @param oaPageCtx   The OAPageContextImpl object.
     * @param headerBean  The global button bar bean the slide menu is added to.
     * @param pageUrl     The page URL stored in session for adding a favorite.
     */
  @SuppressWarnings("unchecked")
  public static void prepareNavAndFavList (OAPageContextImpl oaPageCtx,
                                           OAGlobalButtonBarBean headerBean,
                                           String pageUrl, boolean isOASTriggered)
  {
    OARawTextBean slideMenuBean = null;
    // filterNav suppresses the full navigator build, and favOnly marks the home-page request where
    // only the favorites part is built. Together they decide near the end whether the menu is
    // attached.
    boolean filterNav = false;
    boolean favOnly = false;
    StringBuffer dhtmlMenuStrBuffN = null;
    StringBuffer dhtmlMenuStrBuffF = null;
    StringBuffer dhtmlMenuStrBuffNav = null;
    StringBuffer dhtmlMenuStrBuffFav = null;
    StringBuffer dhtmlRespMenuStrBuffFav = null;
    StringBuffer pFavStringSML = null;
    StringBuffer pFavStringMED = null;
    StringBuffer pFavStringREG = null;
    StringBuffer emptyMenuStr = null;
    String navigator       = "Navigator";
    String favorites       = "Favorites";
    String mngFav          = "Manage Favorites";
    String addFav          = "Add to Favorites";
    String pSettingsText   = null;
    String pHelpText       = null;
    
    OADBTransactionImpl oadbTxn =
              (OADBTransactionImpl)oaPageCtx.getRootApplicationModule().getOADBTransaction();

    WebAppsContext ctx = (WebAppsContext) oadbTxn.getAppsContext();
    // A negative value means no current operating unit, and SOrgId is stored only when the value
    // is zero or more.
    long currentOrgId = oadbTxn.getMultiOrgCurrentOrgId();    
    
    // Optional request parameters that name a responsibility to switch the session to. All three
    // must be present before any switch is tried.
    String respId = oaPageCtx.getParameter("favRespId");
    String respApplId = oaPageCtx.getParameter("favRespAppId");
    String secGrpId = oaPageCtx.getParameter("favSecGrpId");    
    if (respId != null && respApplId != null && secGrpId != null)
    {
      try {
        // A value that is not an integer throws NumberFormatException, which is swallowed so the
        // session context stays unchanged. A -1 in any of the three, or a combination the user
        // does not hold according to isUserResp, also leaves it unchanged.
        int nRespId = Integer.valueOf(respId).intValue();
        int nRespApplId = Integer.valueOf(respApplId).intValue();
        int nSecGrpId = Integer.valueOf(secGrpId).intValue();
        if (nRespId != -1 && nRespApplId != -1 && nSecGrpId != -1 &&
            isUserResp(oaPageCtx.getFunctionSecurity(), nRespId, nRespApplId, nSecGrpId))
          ctx.updateSessionContext(nRespApplId, nRespId, nSecGrpId);
      } catch (NumberFormatException e) {}    
    }  
    boolean isSkyros = BaseLafUtils.isExtendFromLAF(oaPageCtx.getRenderingContext().getLookAndFeel(), "skyros");
    // In the skyros branches the favorites buttons are built only when this is null.
    Integer pSession = ((WebAppsContext) oadbTxn.getAppsContext()).isProxySession();
    String family = oaPageCtx.getRenderingContext().getLookAndFeel().getFamily();
    // Falls back to swan when the look and feel reports no family. The family becomes the id of
    // each stylesheet link element built below.
    if (family == null)
    {
      family = "swan";
    }        
    // Single quotes are escaped with a backslash because this text goes inside a single-quoted
    // JavaScript argument of initializePopup. For example, it's becomes it\'s.
    String lpDataText = oaPageCtx.getMessage("FND", "FND_LOV_DATA_PROGRESS", null).replaceAll("'", "\\\\'");

    // The menu is built only when the disabling profile is FALSE (ignoring case), the user is not
    // a guest and the agent is not a PDA. A null profile value skips the build just as TRUE does.
    // The same test is repeated further down, so slideMenuBean is created wherever it is later
    // used.
    if ("FALSE".equalsIgnoreCase(oaPageCtx.getProfile("FND_DISABLE_NAVIGATOR_AND_FAVORITES_RICH_MENU")) &&
        !oaPageCtx.isGuestUser() && !MobileUtils.getMobileUtils().isAgentPDA(oaPageCtx))
    {
      slideMenuBean = new OARawTextBean();
      slideMenuBean.setID("MainMenu");
      slideMenuBean.setUINodeName("MainMenu");
      RenderingContext rc = oaPageCtx.getRenderingContext();
      String slideMenuStr = null;

      String currUrl = oaPageCtx.getRequestUrl();
      // populateFavorites reads this value and removes it, then passes it to isGlobalPage.
      oaPageCtx.putSessionValueDirect("_reqUrl", currUrl);

      boolean isDirty = ((OADBTransactionImpl)oaPageCtx.getRootApplicationModule().getOADBTransaction()).isDirty();
      // Stored for populateFavorites, which reports it as IsDirtyNode.
      oaPageCtx.putSessionValueDirect("_isDirty", isDirty);
      String warnAboutChanges="false";
      if("Y".equals(oaPageCtx.getTransactionValue("_warnAboutChanges"))) warnAboutChanges="true";

      boolean bEnableFavorite=false;
      
      boolean globalPage = isGlobalPage(oaPageCtx, currUrl);

      // When the transaction has pending changes, the favorite session values and _isBookmarkable
      // keep whatever the previous clean page stored.
      if (!isDirty)
      {
        long _funcId = oaPageCtx.getFunctionId();
        FunctionSecurity _fSecurity = oaPageCtx.getFunctionSecurity();

        // A function ID of -1 means the context has none, so the ID is resolved from the function
        // name on the request. If that also fails, the ID stays -1 and the favorite block below is
        // skipped.
        if ( _funcId == -1)
        {

          String functionName = OAPageBean.getFunctionName(oaPageCtx.getRequest(),
                                                           oaPageCtx.getRootApplicationModule());
          if(functionName != null){
             Function f = _fSecurity.getFunction(functionName);            
             if(f != null){
               _funcId = f.getFunctionID();
             }
          }
        }

        // Changes for handling Bookmarked favorite start here.
        // Initialzing here.
        boolean isBookmarkable = false;

        // Favorite data is recorded only for pages tied to a function and not counted as global by
        // isGlobalPage.
        if(_funcId != -1 && !globalPage)
        {
          bEnableFavorite = true; 
          OAPageLayoutBean oaPageLay = (OAPageLayoutBean) oaPageCtx.getPageLayoutBean();
          Object amState = oaPageLay.getAttributeValue(OAWebBeanConstants.AM_STATE_REQUIRED);
          Object secMode = oaPageLay.getAttributeValue(OAWebBeanConstants.SECURITY_MODE);
          boolean isValidAMState = !("true".equalsIgnoreCase(amState.toString()));
          boolean isValidsecMode = "selfSecured".equalsIgnoreCase(secMode.toString());
          // A page is bookmarkable only when it needs no retained application module state, is
          // self-secured, has bookmarking enabled on its layout and has a URL that passes
          // isValidUrl.
          isBookmarkable = (isValidAMState && isValidsecMode && oaPageLay.isBookmarkEnabled() && isValidUrl(oaPageCtx));
          String spgTitle = oaPageLay.getPageTitle();
          if (oaPageLay != null )
          { 
            // A page layout with a non-blank title is not treated as bookmarkable.
            if(oaPageLay.getTitle() != null && (oaPageLay.getTitle()).trim().length()>0)
            {
              isBookmarkable = false;
            }  
          }
          
          if (isBookmarkable){
             // When the current URL already matches one of the user's favorites, that favorite's
             // prompt comes back and the page is not offered as bookmarkable again.
             String forUserFavList = isFavoritePresentInUserFavList(oaPageCtx);
             if (forUserFavList != null && !"".equals(forUserFavList.trim()))
             {
               isBookmarkable = false;
             }
          }
          // These S-prefixed session values describe the current page so it can be added as a
          // favorite.
          oaPageCtx.putSessionValueDirect("SpgTitle", spgTitle);           
          oaPageCtx.putSessionValueDirect("SRespId", String.valueOf(oaPageCtx.getResponsibilityId())); 
          oaPageCtx.putSessionValueDirect("SRespAppId", oaPageCtx.getResponsibilityApplicationId()); 
          // Setting OrgID in session when a current org is set.
          if (currentOrgId >= 0)
          {
            oaPageCtx.putSessionValueDirect("SOrgId", String.valueOf(currentOrgId));
          }
          SecurityGroup sec = _fSecurity.getSecurityGroup();          
          // Zero is stored when the function security context has no security group.
          long lSecGrpId = 0;
          if (sec != null)
            lSecGrpId = sec.getSecurityGroupID();
          oaPageCtx.putSessionValueDirect("SSecGrpId", lSecGrpId); 
          oaPageCtx.putSessionValueDirect("SFuncId", _funcId); 
          oaPageCtx.putSessionValueDirect("SUserId", oaPageCtx.getUserId());
          oaPageCtx.putSessionValueDirect("SUrl", oaPageCtx.getCurrentUrl());                
          // Encoding the pageURL. replacing the blank space with '20'.
          if (pageUrl!=null)                 
            pageUrl = pageUrl.replaceAll(" ", "20");                                                                          
          oaPageCtx.putSessionValueDirect("SOAPBFAV", OAUrl.encode(oaPageCtx, pageUrl));
        }
        // Saved for populateFavorites, which reports it as isBookmarkablePg.
        oaPageCtx.putSessionValueDirect("_isBookmarkable", isBookmarkable);
      }

      // Getting the current branding size
      String branding = oaPageCtx.getProfile("FND_BRANDING_SIZE");
      // Any value other than SML, MED or REG, null included, becomes MED. For example, LRG gives
      // MED.
      if(branding == null || 
        (!branding.equalsIgnoreCase("SML") && !branding.equalsIgnoreCase("MED")  && !branding.equalsIgnoreCase("REG")))
        branding = "MED";

      // Without a request URL, no lookup texts are loaded and no favorites-only menu is built.
      if (currUrl != null)
      {                                  
        OracleConnection conn = null;
        OraclePreparedStatement ps = null;
        OracleResultSet rset = null;
                                  
        try
        {
          conn = (OracleConnection)oadbTxn.getJdbcConnection();                            
          ps = (OraclePreparedStatement)conn.prepareStatement(menuLkpQuery, ResultSet.TYPE_SCROLL_INSENSITIVE, 
                                                              ResultSet.CONCUR_UPDATABLE);
          // Binds the session language, so only that language's rows are read.
          ps.setString(1, oaPageCtx.getCurrentLanguage());
          rset = (OracleResultSet)ps.executeQuery();                             
          while(rset.next())
          {
            String lookupCode = rset.getString(1);
            String lookupMeaning = rset.getString(2);                                  
            // Codes are matched ignoring case, and a later row overwrites an earlier one. A
            // missing row keeps the default. Settings and Help stay null until a row supplies them.
            if ("Navigator".equalsIgnoreCase(lookupCode))
              navigator = lookupMeaning;
            if ("Favorites".equalsIgnoreCase(lookupCode))
              favorites = lookupMeaning;
            if ("MNG_FAV".equalsIgnoreCase(lookupCode))
              mngFav = lookupMeaning;
            if ("ADD_FAV".equalsIgnoreCase(lookupCode))
              addFav = lookupMeaning;
            if ("Settings".equalsIgnoreCase(lookupCode))
              pSettingsText = lookupMeaning;
            if ("Help".equalsIgnoreCase(lookupCode))
              pHelpText = lookupMeaning;
          }
          rset.close();
          ps.close();
          // The cache is updated only after a successful read. The key is the language as text, so
          // a null language is stored under "null". A later read for the same language replaces
          // its entry. Array slots are 0 manage, 1 add, 2 settings and 3 help, and the getters
          // below rely on that order.
          menuTexts.put(String.valueOf(oaPageCtx.getCurrentLanguage()),
                        new String[] {mngFav, addFav, pSettingsText, pHelpText});
        }
        catch(SQLException sqle)
        {
          // On failure the defaults stay in use for this request, and the cache keeps its previous
          // entry for the language.
          try
          {
            if (rset != null)
              rset.close(); 
            if (ps != null)
              ps.close();
          } 
          catch(SQLException sqlex){}
        }             
        // Table cells for the favorites link in the MED, REG and SML branding sizes, each labelled
        // with the localized favorites text.
        pFavStringMED = new StringBuffer("");
        pFavStringMED.append("<td><div class=\"Menu_ItemLink\" style=\"padding-left: 2px\" >").
        append("<a rel=\"FavList\" href=\"#\" name=\"Fav\" id=\"SFAV\">").
        append("<div><img class=\"drimage1\" style=\"border:none;\" src=\"/OA_MEDIA/favorites.png\" title=\"").
        append(favorites).append("\" alt=\"").append(favorites).append("\" ></div></a></div>");
        pFavStringREG = new StringBuffer("");
        pFavStringREG.append("<td><div class=\"Menu_ItemLink\" style=\"padding-left: 2px\" >").
        append("<a rel=\"FavList\" href=\"#\" name=\"Fav\" id=\"SFAV\">").
        append("<div><img class=\"drimage1\" style=\"border:none;\" src=\"/OA_MEDIA/favorites.png\" title=\"").
        append(favorites).append("\" alt=\"").
        append(favorites).append("\" ></div>").
        append("<div style=\"display:inline\">").append(favorites).
        append("&nbsp;").append("<img class=\"drimage1\" style=\"border:none;\" alt=\"\" src=").
        append("/OA_HTML/cabo/images/skyros/scroll_arrow_down_ena.png").append("></div>").
        append("</a></div>");

        pFavStringSML = new StringBuffer("");
        pFavStringSML.append("<td><div class=\"Menu_ItemLink\">")
        .append("<a rel=\"FavList\" href=\"#\" name=\"Fav\" id=\"SFAV\">").
        append(favorites).append("&nbsp;").append("<img class=\"drimage1\" style=\"border:none;\" alt=\"\" src=").
        append("/OA_HTML/cabo/images/skyros/scroll_arrow_down_ena.png").append(">").
        append("</a></div>");
        
        // A favorites link with id SFAVR. The favorites-only branch below replaces this buffer
        // with a blank one.
        dhtmlMenuStrBuffF = new StringBuffer("<div>").
        append("<a rel=\"FavList\" href=\"#\" name=\"Fav\" id=\"SFAVR\">").          
        append("<img class=\"drimage1\" style=\"border:none;\" src=\"/OA_MEDIA/resp_favorites.png\" title=\"").
        append(favorites).append("\" alt=\"").append(favorites).append("\"><span style=\"vertical-align:super;padding-left:5px\">"+favorites+"</span></a></div>");  

  
        String retUrl = oaPageCtx.getCurrentUrlForRedirect();
        // On the navigator and favorites customization pages, NAV_BACK_URL is left untouched so
        // the value stored by the page before them survives.
        if (currUrl.indexOf("CustomizeNavigatePG") == -1 &&
            currUrl.indexOf("CustomizeFavoritesPG") == -1 &&
            currUrl.indexOf("AddtoFavoritesPG") == -1)
          {
            // Inside a portal, or when there is no redirect URL, the stored back URL is cleared
            // instead.
            if (retUrl != null  && !oaPageCtx.isPortal())
            {
              oaPageCtx.putSessionValueDirect("NAV_BACK_URL", retUrl);
            }
            else
            {
              oaPageCtx.removeSessionValueDirect("NAV_BACK_URL");                 
            }
          }
                            
        // On the login page the navigator is not built, and no menu is attached unless favOnly is
        // also set.
        if (currUrl.indexOf("MainLoginPG") != -1)
        {
          filterNav = true;
        }

        // Boolean.valueOf gives false for a missing parameter. The parameter is removed once it
        // has been read.
        boolean renderHP = Boolean.valueOf(oaPageCtx.getParameter("IN_HOMEPG_REQ"));
        oaPageCtx.removeParameter("IN_HOMEPG_REQ");
        String homePgValue = OANavigateUtil.getAppHomePageValue(oaPageCtx);
        boolean isSimpleHomePg = "FWK_SIMPLE".equalsIgnoreCase(homePgValue) || "FWK_SIMPLE_MASONRY".equalsIgnoreCase(homePgValue);
        // Only a home-page request without the simple home page takes the favorites-only path.
        // FAVONLY stays in the session until the next request that reaches the navigator build,
        // which clears it.
        if(renderHP && !isSimpleHomePg)
        {
          oaPageCtx.putSessionValueDirect("FAVONLY", "YES");
          filterNav = true;
          favOnly = true;


          String mainmenuURL = OARESTUtil.prepareRFUrl(oaPageCtx, mainMenuRestFunc);

          // All menu buffers are built from scratch here.
          dhtmlMenuStrBuffN = new StringBuffer(" "); 
          dhtmlMenuStrBuffF = new StringBuffer(" "); 
          dhtmlMenuStrBuffNav = new StringBuffer(""); 
          dhtmlMenuStrBuffFav = new StringBuffer("");
          dhtmlRespMenuStrBuffFav = new StringBuffer("");

          // reading direction 2 is right-to-left
          if (rc.getLocaleContext().getReadingDirection() == 2)
          {          
            String favmenuCss = "OAFSlideoutMenu_rtl_skyros.css" ;
            // Each buffer starts with a link to the slide-out stylesheet, right-to-left or
            // left-to-right, so the CSS arrives together with the markup.
            dhtmlMenuStrBuffFav = new StringBuffer("<link id=\"" + family+ "\" rel=\"stylesheet\" type=\"text/css\" href=\"/OA_HTML/cabo/styles/" + favmenuCss + "\" />");
            dhtmlRespMenuStrBuffFav = new StringBuffer("<link id=\"" + family+ "\" rel=\"stylesheet\" type=\"text/css\" href=\"/OA_HTML/cabo/styles/" + favmenuCss + "\" />");
            dhtmlMenuStrBuffNav = new StringBuffer(" ");   
          } else 
          {
            String favmenuCss = "OAFSlideoutMenu_skyros.css";
            dhtmlMenuStrBuffFav = new StringBuffer("<link id=\"" + family+ "\" rel=\"stylesheet\" type=\"text/css\" href=\"/OA_HTML/cabo/styles/" + favmenuCss + "\" />");
            dhtmlRespMenuStrBuffFav = new StringBuffer("<link id=\"" + family+ "\" rel=\"stylesheet\" type=\"text/css\" href=\"/OA_HTML/cabo/styles/" + favmenuCss + "\" />");
            dhtmlMenuStrBuffNav = new StringBuffer(" ");              
          }

          if (isSkyros)
          {
            //via the LAF integration, we just put the favorite part to the right side header
            String favoritesIcon = BaseLafUtils.getThemedIconPath(oaPageCtx.getRenderingContext(),"/OA_MEDIA/favorites.png"); 
            String arrowIcon = BaseLafUtils.getThemedIconPath(oaPageCtx.getRenderingContext(),"/OA_MEDIA/scroll_arrow_down_ena.png");
               
              if (pSession == null)
              {
                  // dhtmlRespMenuStrBuffFav gets the MED form of the favorites button whatever the
                  // branding. dhtmlMenuStrBuffFav below follows the branding size.
                  dhtmlRespMenuStrBuffFav.append("<div style=\"display: inline-block; position: relative;\">")          
                    .append("<a href=\"#\" id=\"SFAV\" data-displayMode=\"MED\" class=\"universalGlobalButton\" role=\"dialog\" aria-haspopup=\"true\"").
                    append(" aria-label=\"").append(favorites).append("\">").append("<div style=\"text-align: center\">").
                    append("<img src=\"").append(favoritesIcon).append("\" title=\"").append(favorites).append("\" alt=\"").
                    append(favorites).append("\"></div></a></div>");
              }
             // MED shows only the icon, REG shows icon, text and arrow, and SML (the remaining
             // case) shows text and arrow.
             if ("MED".equalsIgnoreCase(branding))
             {
                 if (pSession == null)
                 {
                     dhtmlMenuStrBuffFav.append("<div style=\"display: inline-block; position: relative;\">")
                     .append("<a href=\"#\" id=\"SFAV\" data-displayMode=\"MED\" class=\"universalGlobalButton\" ")
                     .append("role=\"dialog\" aria-haspopup=\"true\"").append(" aria-label=\"").append(favorites).append("\">")
                     .append("<div style=\"text-align: center\">").append("<img src=\"").append(favoritesIcon).append("\" title=\"").
                     append(favorites).append("\" alt=\"").append(favorites).append("\"></div></a></div>");   
                 }

             } else if ("REG".equalsIgnoreCase(branding))
             {
                 if (pSession == null)
                 {
             dhtmlMenuStrBuffFav.append("<div style=\"display: inline-block; position: relative;\">")          
                .append("<a href=\"#\" id=\"SFAV\" data-displayMode=\"REG\" class=\"universalGlobalButton\" role=\"dialog\" aria-haspopup=\"true\"").
                append(" aria-label=\"").append(favorites).append("\">").
                append("<div role=\"presentation\" style=\"text-align: center\">").
                append("<img src=\"").append(favoritesIcon).append("\" title=\"").append(favorites).append("\" alt=\"").append(favorites).append("\"></div>").
                append("<div style=\"display: inline-block;\"><span>").append(favorites).append("</span>").append("<img src=\"").
                append(arrowIcon).append("\" alt=\"\" style=\"padding-left: 3px;\"></div></a></div>"); 
                    }
                } 
             else 
             {
                 if (pSession == null)
                 {
                     dhtmlMenuStrBuffFav.append("<div style=\"display: inline-block; position: relative;\">")
                      .append("<a href=\"#\" id=\"SFAV\" data-displayMode=\"SML\" class=\"universalGlobalButton\" role=\"dialog\" aria-haspopup=\"true\"").
                        append(" aria-label=\"").append(favorites).append("\">")
                        .append("<div style=\"display: inline-block;\">").append("<span>").append(favorites).
                        append("</span>").append("<img src=\"").append(arrowIcon).append("\" alt=\"\"></div></a></div>");   
                 }
             }
              String eventName = null;
             // add a javascript statement as you  would add an event in the event script bean
              FunctionSecurity fs = oaPageCtx.getFunctionSecurity();
              // The same initializePopup call is appended to both buffers. The URL goes through
              // JavaScript escape, and lpDataText was quote-escaped above.
              eventName = "initializePopup(escape('"+ mainmenuURL+"'),false,'"+ lpDataText + "')";
              dhtmlMenuStrBuffFav.append("<script type=\"text/javascript\">").append(eventName).append("</script>");
              dhtmlRespMenuStrBuffFav.append("<script type=\"text/javascript\">").append(eventName).append("</script>");

          } //if skyros
          else
          {
            FunctionSecurity fs = oaPageCtx.getFunctionSecurity();
          }
          // slideMenuStr is set only on this path, and it holds just the favorites part.
          slideMenuStr = dhtmlMenuStrBuffFav.toString();
        }
      } //if (currUrl != null)
      // Normal path: builds the navigator and favorites unless the login page or a favorites-only
      // request set filterNav.
      if (!filterNav)
      {
        boolean regenerateTree = true;
        // A FAVONLY flag left by an earlier favorites-only request is consumed here.
        if ("YES".equalsIgnoreCase(String.valueOf(oaPageCtx.getSessionValueDirect("FAVONLY"))))
        {
          regenerateTree = false;
          oaPageCtx.removeSessionValueDirect("FAVONLY");
        }
        // slideMenuStr is still null whenever filterNav is false, because only the favorites-only
        // branch sets it, so this block runs on each such request.
        if (slideMenuStr == null ||  "null".equalsIgnoreCase(slideMenuStr) ||  !regenerateTree)
        {
          String mainmenuURL = OARESTUtil.prepareRFUrl(oaPageCtx, mainMenuRestFunc);
          // reading direction 2 is right-to-left
          if (rc.getLocaleContext().getReadingDirection() == 2)
          {         
            
            String navmenuCss = "OAFSlideoutMenu_rtl_skyros.css";
            dhtmlMenuStrBuffFav = new StringBuffer("<link id=\"" + family+ "\" rel=\"stylesheet\" type=\"text/css\" href=\"/OA_HTML/cabo/styles/" + navmenuCss + "\" />"); 
            dhtmlRespMenuStrBuffFav = new StringBuffer("<link id=\"" + family+ "\" rel=\"stylesheet\" type=\"text/css\" href=\"/OA_HTML/cabo/styles/" + navmenuCss + "\" />"); 
            dhtmlMenuStrBuffNav = new StringBuffer("");            
          } 
          else 
          {
            String navmenuCss = "OAFSlideoutMenu_skyros.css" ;
            dhtmlMenuStrBuffFav = new StringBuffer("<link id=\"" + family+ "\" rel=\"stylesheet\" type=\"text/css\" href=\"/OA_HTML/cabo/styles/" + navmenuCss + "\" />");  
            dhtmlRespMenuStrBuffFav = new StringBuffer("<link id=\"" + family+ "\" rel=\"stylesheet\" type=\"text/css\" href=\"/OA_HTML/cabo/styles/" + navmenuCss + "\" />");  
            dhtmlMenuStrBuffNav = new StringBuffer("");            
          }

          if (isSkyros)
          {
            String navigatorIcon = BaseLafUtils.getThemedIconPath(oaPageCtx.getRenderingContext(),"/OA_MEDIA/navigator.png"); 
            // The navigator button goes into its own buffer, ahead of the favorites part, and has
            // no branding variants.
            dhtmlMenuStrBuffNav.append("<div style=\"display: inline-block; position: relative;\">")
              .append("<a href=\"#\" id=\"SNAV\" data-displayMode=\"MED\" class=\"OraUniversalNavigator\" role=\"dialog\" aria-haspopup=\"true\"")
              .append(" aria-label=\"").append(navigator).append("\">").append("<div style=\"text-align: center\">")
              .append("<img src=\"").append(navigatorIcon).append("\" title=\"").append(navigator).append("\" alt=\"").append(navigator)
              .append("\"></div></a></div>");   
            // add a javascript statement as if you would add an event in the event script bean
            String eventName = null;
            eventName = "initializePopup(escape('"+ mainmenuURL+"'),false,'"+ lpDataText + "')";
            dhtmlMenuStrBuffFav.append("<script type=\"text/javascript\">").append(eventName).append("</script>");  
            dhtmlRespMenuStrBuffFav.append("<script type=\"text/javascript\">").append(eventName).append("</script>");
          } else 
          {
            // Outside skyros, and only when the agent application code is not 2, initializePopup
            // runs from the body onload handler rather than an inline script.
            if (oaPageCtx.getRenderingContext().getAgent().getAgentApplication() != 2)
            {            
              OAWebBean bean = oaPageCtx.getRootWebBean();
              String existing = (String) bean.getAttributeValue(oaPageCtx.getRenderingContext(),UIConstants.ON_LOAD_ATTR);
              // onload does not exist ,then create a new one
              String eventName = null;
              // A new handler is set when none exists. Otherwise the call is appended once, and
              // the contains check keeps a second copy out when the page renders again.
              if (existing == null)
              {
                eventName = "initializePopup(escape('"+ mainmenuURL+"'), false,'"+ lpDataText + "');";
                ((OABodyBean) bean).setOnLoad(eventName);
                
              } else
              {            
                // onload exists
               if( !existing.contains("initializePopup") )
               {
                eventName = "initializePopup(escape('"+ mainmenuURL+"'), false,'"+ lpDataText + "');";
                ((OABodyBean) bean).setOnLoad(existing.concat(eventName));                
               } 
              }
            }
          }
          
          FunctionSecurity fs = oaPageCtx.getFunctionSecurity();
          // The favorites buttons follow the same branding rules as the favorites-only path. In a
          // proxy session, or outside skyros, only the navigator part is produced.
          if (isSkyros && (pSession == null))
          {
            String favoritesIcon = BaseLafUtils.getThemedIconPath(oaPageCtx.getRenderingContext(),"/OA_MEDIA/favorites.png"); 
            String arrowIcon = BaseLafUtils.getThemedIconPath(oaPageCtx.getRenderingContext(),"/OA_MEDIA/scroll_arrow_down_ena.png");
            dhtmlRespMenuStrBuffFav.append("<div style=\"display: inline-block; position: relative;\">")          
                .append("<a href=\"#\" id=\"SFAV\" data-displayMode=\"MED\" class=\"universalGlobalButton\" role=\"dialog\" aria-haspopup=\"true\"").
                append(" aria-label=\"").append(favorites).append("\">").append("<div style=\"text-align: center\">")
                .append("<img src=\"").append(favoritesIcon).append("\" title=\"").append(favorites).append("\" alt=\"")
                .append(favorites).append("\"></div></a></div>");
             if ("MED".equalsIgnoreCase(branding))
             {
                 dhtmlMenuStrBuffFav.append("<div style=\"display: inline-block; position: relative;\">")
                  .append("<a href=\"#\" id=\"SFAV\" data-displayMode=\"MED\" class=\"universalGlobalButton\" role=\"dialog\" aria-haspopup=\"true\"").
                    append(" aria-label=\"").append(favorites).append("\">")
                    .append("<div style=\"text-align: center\">").append("<img src=\"").append(favoritesIcon)
                    .append("\" title=\"").append(favorites).append("\" alt=\"").append(favorites).append("\"></div></a></div>")
                    ;   
             } else if ("REG".equalsIgnoreCase(branding)) {
                 dhtmlMenuStrBuffFav.append("<div style=\"display: inline-block; position: relative;\">")          
                .append("<a href=\"#\" id=\"SFAV\" data-displayMode=\"REG\" class=\"universalGlobalButton\" role=\"dialog\" aria-haspopup=\"true\"").
                    append(" aria-label=\"").append(favorites).append("\">").
                        append("<div role=\"presentation\" style=\"text-align: center\">").
                        append("<img src=\"").append(favoritesIcon)
                    .append("\" title=\"").append(favorites).append("\" alt=\"").append(favorites).append("\"></div>").
                        append("<div style=\"display: inline-block;\"><span>").append(favorites).append("</span>")
                        .append("<img src=\"").append(arrowIcon).append("\" alt=\"\" style=\"padding-left: 3px;\"></div></a></div>"); 
                    
                }
             else
             {
                 dhtmlMenuStrBuffFav.append("<div style=\"display: inline-block; position: relative;\">")
                  .append("<a href=\"#\" id=\"SFAV\" data-displayMode=\"SML\" class=\"universalGlobalButton\" role=\"dialog\" aria-haspopup=\"true\"").
                    append(" aria-label=\"").append(favorites).append("\">")
                     .append("<div style=\"display: inline-block;\">").append("<span>").append(favorites).append("</span>")
                     .append("<img src=\"").append(arrowIcon).append("\" alt=\"\"></div></a></div>");   
             }
             
          }          
          // Navigator markup comes first, followed by the stylesheet link, the script and the
          // favorites markup held in dhtmlMenuStrBuffFav.
          slideMenuStr = dhtmlMenuStrBuffNav.toString() + dhtmlMenuStrBuffFav.toString();
        }
      }
      //set the slide menu content on the raw text bean

     
      slideMenuBean.setText(slideMenuStr);

    }
    // Same gate as the build block above, so slideMenuBean has been created whenever this block
    // runs.
    if ("FALSE".equalsIgnoreCase(oaPageCtx.getProfile("FND_DISABLE_NAVIGATOR_AND_FAVORITES_RICH_MENU"))
        && !oaPageCtx.isGuestUser() && !MobileUtils.getMobileUtils().isAgentPDA(oaPageCtx))
    {
    // The menu is attached when the navigator was built or on the favorites-only path. A login
    // page that is not favorites-only gets nothing.
    if (!filterNav || favOnly)
    {
      OAWebBean slidemenuAlready = null;
      // Searching the header bean first avoids adding a second MainMenu child when this method
      // runs again against the same bean tree.
      if (headerBean != null)
        slidemenuAlready = headerBean.findIndexedChildRecursive("MainMenu");
      if (slidemenuAlready == null)
      {
        slideMenuBean.setAttributeValue(UIConstants.NAME_ATTR,"MainMenu");
        slideMenuBean.setID("MainMenu");
        slideMenuBean.setUINodeName("MainMenu");
        // Outside skyros, the raw text bean renders the menu inside the global button bar. With
        // skyros the fragments go to the session instead and the bean is not added.
        if (!isSkyros)
          {
            headerBean.addIndexedChild(slideMenuBean);
          }
        else
          {
            // dhtmlMenustr is emptied because skyros keeps the navigator and favorites fragments
            // under separate keys.
            oaPageCtx.putSessionValueDirect("dhtmlMenustr", "");
            oaPageCtx.putSessionValueDirect("dhtmlRespMenustrFav", dhtmlRespMenuStrBuffFav.toString());
            oaPageCtx.putSessionValueDirect("dhtmlMenustrFav", dhtmlMenuStrBuffFav.toString());
            oaPageCtx.putSessionValueDirect("dhtmlMenustrNav", dhtmlMenuStrBuffNav.toString());
            // When branding is not MED and no responsive worklist header is cached yet, several
            // steps run in order. The profile store is set to MED, the worklist header is rendered
            // and its dhtmlWorkliststr output is copied to dhtmlRespWorkliststr, and the override
            // is cleared with null. This order matters, because the second render below overwrites
            // dhtmlWorkliststr using the real branding.
            ProfileStore ps = ((OADBTransactionImpl)oaPageCtx.getRootApplicationModule().getOADBTransaction()).getAppsContext().getProfileStore();
            String mediumBranding = oaPageCtx.getProfile("FND_BRANDING_SIZE");
            if(!"MED".equals(mediumBranding) && oaPageCtx.getSessionValueDirect("dhtmlRespWorkliststr") == null)
            {
              ps.setProfile("FND_BRANDING_SIZE", "MED");
              WorklistHeaderUtil.renderWorklistHeader(oaPageCtx, lpDataText);
              oaPageCtx.putSessionValueDirect("dhtmlRespWorkliststr", oaPageCtx.getSessionValueDirect("dhtmlWorkliststr"));
              ps.setProfile("FND_BRANDING_SIZE", null);   
            }

            WorklistHeaderUtil.renderWorklistHeader(oaPageCtx, lpDataText);
            // With MED branding, or when the earlier copy stored null, the responsive worklist
            // header is the same as the normal one.
            if(oaPageCtx.getSessionValueDirect("dhtmlRespWorkliststr") == null)
            {
              oaPageCtx.putSessionValueDirect("dhtmlRespWorkliststr", oaPageCtx.getSessionValueDirect("dhtmlWorkliststr"));
            }
            
          }


        }

      }
    } else if (isSkyros && "TRUE".equalsIgnoreCase(oaPageCtx.getProfile("FND_DISABLE_NAVIGATOR_AND_FAVORITES_RICH_MENU")) &&
			   (oaPageCtx != null && !oaPageCtx.isGuestUser() && !MobileUtils.getMobileUtils().isAgentPDA(oaPageCtx) ))
      {
        // With skyros and the menu disabled by a TRUE profile, the session fragments are removed
        // and reset to empty strings, so no menu from an earlier page stays in the session.
        // dhtmlWorkliststr is removed but not reset. A profile that is neither TRUE nor FALSE
        // reaches neither branch.
        oaPageCtx.removeSessionValueDirect("dhtmlMenustr");
        oaPageCtx.removeSessionValueDirect("dhtmlWorkliststr");
        oaPageCtx.removeSessionValueDirect("dhtmlMenustrFav");
        oaPageCtx.removeSessionValueDirect("dhtmlMenustrNav");
        //empty the menu indicators
        emptyMenuStr = new StringBuffer("");
        if (pSession == null)
        {
            emptyMenuStr.append(""); 
        }
        oaPageCtx.putSessionValueDirect("dhtmlMenustr", emptyMenuStr.toString());
        oaPageCtx.putSessionValueDirect("dhtmlRespMenustrFav", emptyMenuStr.toString());
        oaPageCtx.putSessionValueDirect("dhtmlMenustrFav", emptyMenuStr.toString());
        oaPageCtx.putSessionValueDirect("dhtmlMenustrNav", emptyMenuStr.toString());
      }
  }

    //Method to check whether the page you are navigating is already favorite page or not.   
    public static String isFavoritePresentInUserFavList(OAPageContext oaPageCtx)
    {        
        // Returns the prompt of the user's favorite whose stored URL contains the current URL with
        // its transactional parameters removed. When several rows match, the last row read wins.
        // Null means there was no match or the query failed.
        OracleResultSet rset = null;
        OracleConnection conn = null;
        OraclePreparedStatement ps = null;
        // Favorites are stored in the custom menu entries table under the reference path HOMEPAGE:
        // followed by the user ID.
        String favKey = "HOMEPAGE:" + oaPageCtx.getUserId();
        String lUrl = null;
        String pgUrlTemp = null;
        String favTitle = null;

        try {
                conn = (OracleConnection) oaPageCtx.getRootApplicationModule().getOADBTransaction().getJdbcConnection();
                ps = (OraclePreparedStatement) conn.prepareStatement("select ice.FUNCTION_TYPE, ice.prompt, ice.URL, " +
                  "ice.FUNCTION_ID," +
                  "ice.RESPONSIBILITY_ID, ice.RESPONSIBILITY_APPLICATION_ID, ice.SECURITY_GROUP_ID, ice.NEW_WINDOW FROM ICX_CUSTOM_MENU_ENTRIES ice  Where ice.REFERENCE_PATH = :1 and ice.USER_ID = :2",
                                                                     ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
                ps.setString(1, favKey);
                ps.setLong(2, oaPageCtx.getUserId());
                rset = (OracleResultSet) ps.executeQuery();
                // Stripping per-request parameters lets a stored URL match the current page even
                // though those values change from request to request.
                pgUrlTemp = OASlideMenuUtil.removeTransactionalValues(oaPageCtx.getCurrentUrl());
                while (rset.next())
                {
                  lUrl = rset.getString(3);                  
                  // The test is containment, not equality, so a stored URL that carries extra
                  // parameters still matches.
                  if (lUrl!=null && lUrl.contains(pgUrlTemp))                  
                  {
                    favTitle = rset.getString(2);
                  }
                }
                rset.close();
                ps.close();
        
        }catch(Exception e)
        {
          try
          {
           if(rset != null)
             rset.close(); 
           if(ps != null)
             ps.close();
          } 
          catch(SQLException sqlex){}
        }
        finally
        {
          try
          {
           if(rset != null)
            rset.close(); 
           if(ps != null)
            ps.close();
          } 
          catch(SQLException sqlex){}          
        }                        
        return( favTitle);  
      }
    
    /**
     * Removes the first occurrence of &oas, &_ti, &transactionid, &language_code and &oapc, in
     * that order, each together with its value, and keeps the rest of the URL. For example,
     * a?page=X&oas=1&b=2 becomes a?page=X&b=2, and a?page=X&oas=1 becomes a?page=X because nothing
     * follows. A parameter that merely starts with one of these names, such as &oasX, is removed
     * too.
     */
    private static String removeTransactionalValues(String pgUrlTemp)
    {
      if(pgUrlTemp.indexOf("&oas")!= -1)
      {
        String head ="";
        String tail = "";
        head = pgUrlTemp.substring(0, pgUrlTemp.indexOf("&oas"));
        // The search starts past the ampersand of the matched name so that it finds the next
        // parameter's ampersand, which the tail keeps.
        if(pgUrlTemp.indexOf("&",(pgUrlTemp.indexOf("&oas"))+1)>0)
          tail = pgUrlTemp.substring(pgUrlTemp.indexOf("&",(pgUrlTemp.indexOf("&oas"))+2),pgUrlTemp.length());
        pgUrlTemp= head+tail;
      }
      if(pgUrlTemp.indexOf("&_ti")!= -1)
      {
        String head ="";
        String tail = "";
        head = pgUrlTemp.substring(0, pgUrlTemp.indexOf("&_ti"));
        if(pgUrlTemp.indexOf("&",(pgUrlTemp.indexOf("&_ti"))+1)>0)
          tail = pgUrlTemp.substring(pgUrlTemp.indexOf("&",(pgUrlTemp.indexOf("&_ti"))+2),pgUrlTemp.length());
        pgUrlTemp= head+tail;
      }
      if(pgUrlTemp.indexOf("&transactionid")!= -1)
      {
        String head ="";
        String tail = "";
        head = pgUrlTemp.substring(0, pgUrlTemp.indexOf("&transactionid"));
        if(pgUrlTemp.indexOf("&",(pgUrlTemp.indexOf("&transactionid"))+1)>0)
          tail = pgUrlTemp.substring(pgUrlTemp.indexOf("&",(pgUrlTemp.indexOf("&transactionid"))+2),pgUrlTemp.length());
        pgUrlTemp= head+tail;
      }
      if(pgUrlTemp.indexOf("&language_code")!= -1)
      {
        String head ="";
        String tail = "";
        head = pgUrlTemp.substring(0, pgUrlTemp.indexOf("&language_code"));
        if(pgUrlTemp.indexOf("&",(pgUrlTemp.indexOf("&language_code"))+1)>0)
          tail = pgUrlTemp.substring(pgUrlTemp.indexOf("&",(pgUrlTemp.indexOf("&language_code"))+2),pgUrlTemp.length());
        pgUrlTemp= head+tail;
      }
      if(pgUrlTemp.indexOf("&oapc")!= -1)
      {
        String head ="";
        String tail = "";
        head = pgUrlTemp.substring(0, pgUrlTemp.indexOf("&oapc"));
        if(pgUrlTemp.indexOf("&",(pgUrlTemp.indexOf("&oapc"))+1)>0)
          tail = pgUrlTemp.substring(pgUrlTemp.indexOf("&",(pgUrlTemp.indexOf("&oapc"))+2),pgUrlTemp.length());
        pgUrlTemp= head+tail;
      }
      return pgUrlTemp;
    }

    /**
     * Creates an XML element containing a list of favorites to be rendered
     * available in the slide menu.
     *
     * @param oaPageCtx   The OAPageContext object.
     * @param fSec        The Function Security object.
     * @param doc         The Document object.
     *
     * @return  XML element containing the favorites to be rendered in rich UI menu.
     */

  public static Element populateFavorites(OAPageContext oaPageCtx,
                                 FunctionSecurity fSec,
                                 Document doc)
  {
    
    // String.valueOf turns a missing value into the text null, which isGlobalPage then tests like
    // any URL. The value is removed, so only this call sees it.
    String pRedirectURL = String.valueOf(oaPageCtx.getSessionValueDirect("_reqUrl"));
    oaPageCtx.removeSessionValueDirect("_reqUrl");

    Element favorites = doc.createElement("FavInfo");  
    Element addInfo = doc.createElement("AddInfo");    
    Element favList = doc.createElement("Favorites");
    long uId = fSec.getUser().getUserID();   
    // The user ID is narrowed to int before the HOMEPAGE key and the user bind are built from it.
    int userId = new Long(uId).intValue();    
    String favKey = "HOMEPAGE:" + userId;
    
    OracleConnection conn = null;
    OraclePreparedStatement ps = null;
    OracleResultSet rSet = null;

    // Holds the function ID of the last row read. It stays 0 when no row is read, and it drives
    // addFavNode below.
    long hpFunctionID = 0;
    try
    {
      conn = (OracleConnection)((OADBTransactionImpl)oaPageCtx.getRootApplicationModule().getOADBTransaction()).getJdbcConnection();                    
      ps = (OraclePreparedStatement) conn.prepareStatement("select ice.FUNCTION_TYPE, ice.prompt, ice.URL, "+
                                         "ice.FUNCTION_ID,ice.RESPONSIBILITY_ID, ice.RESPONSIBILITY_APPLICATION_ID, ice.SECURITY_GROUP_ID, ice.NEW_WINDOW FROM " +
                                         "ICX_CUSTOM_MENU_ENTRIES ice  Where ice.REFERENCE_PATH = :1 and ice.USER_ID = :2",
                                         ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
      ps.setString(1, favKey);
      ps.setLong(2, userId);       
      rSet = (OracleResultSet)ps.executeQuery();      

      String shortname = null;
      int maxLen = -1; 
      Resp[] pResps = fSec.getUserResps(fSec.getUser());    
      boolean bIsTouch = AgentUtils.isTouchDevice(oaPageCtx);

      while(rSet.next())
      {
        String func_type = rSet.getString(1);
        hpFunctionID = rSet.getLong(4);
        long rspId = rSet.getLong(5);
        long rspApplId = rSet.getLong(6);
        long secGrpId = rSet.getLong(7);
           
        boolean bMatchResp = false;
        // Form functions are dropped on touch devices.
        if ("FORM".equals(func_type) && bIsTouch)
        { 
          continue;
        }
        
        // External links (type XXX) skip the responsibility check. Any other entry is kept only
        // when the user holds its responsibility and testFunction returns true for the function in
        // that responsibility and security group.
        if(!"XXX".equalsIgnoreCase(func_type))
        {
         if (pResps != null)
         {
           for (int i=0; i<pResps.length; i++)
           {
            // A responsibility without a security group counts as group 0, which matches the way
            // favorites store it.
            if ((pResps[i].getRespID() == rspId) &&
               (pResps[i].getRespApplID() == rspApplId) &&
               (( pResps[i].getSecurityGroup()!=null ? pResps[i].getSecurityGroup().getSecurityGroupID() : 0) == secGrpId))
            {             
              bMatchResp = true;                        
              break;
            }                     
           }
         }        
         boolean bExcluded = false;
         if (bMatchResp)
         {
           bExcluded = fSec.testFunction(fSec.getFunction(hpFunctionID),
                                        fSec.getUser(),
                                        fSec.getResp(rspId, rspApplId),
                                        fSec.getSecurityGroup(secGrpId));
         }
         
         if (!bMatchResp || !bExcluded)
         {
           continue;
         }
        }
        // The entry is appended before its content is known, and it is removed again below if its
        // function cannot be found.
        Element favoriteEntry = doc.createElement("Favorite");
        favList.appendChild(favoriteEntry);

        Element favName = doc.createElement("FavName");      
        Element favUrl = doc.createElement("FavUrl");
        Element favFuncType =  doc.createElement("FavType");
        Element favNewWindow =  doc.createElement("NewWindow"); 

        favoriteEntry.appendChild(favName);
        favoriteEntry.appendChild(favUrl);
        favoriteEntry.appendChild(favFuncType);
        favoriteEntry.appendChild(favNewWindow);

        // shortname keeps the longest raw prompt seen so far, measured before XSS encoding.
        String _prompt = rSet.getString(2);
        
        if (_prompt != null)
        {
          if (_prompt.length() > maxLen)
          {
            shortname = _prompt;
            maxLen = _prompt.length();
          }
          _prompt = OAWebBeanUtils.encodeXSSString(_prompt);
        }
        if (hpFunctionID == 0 || hpFunctionID == -1)
        {
          //function id is null or zero indicating a direct url 
          String directUrl = rSet.getString(3);
          String urlFunction = rSet.getString(8);
          boolean bOpenWindow = false;
          // A NEW_WINDOW value of Y opens a new window. Anything else, null included, gives N.
          if (urlFunction!= null && "Y".equals(String.valueOf(urlFunction)))
            bOpenWindow = true;

          if ("XXX".equalsIgnoreCase(func_type))
          {
            // this is an external link, add http prefix
            String finalDirectUrl = directUrl;
            if (finalDirectUrl!= null && !"".equalsIgnoreCase(finalDirectUrl.trim()) )
            {
              String httpPrefix = "http://"; //default to http
              // A non-blank external link without a scheme separator gets the http prefix. A link
              // that already has one is kept as it is.
              if (finalDirectUrl.indexOf("://") == -1)  
              {
                finalDirectUrl =  httpPrefix + finalDirectUrl;
              }
              directUrl= finalDirectUrl;  
            }
          }          
          favName.appendChild(doc.createTextNode(_prompt));
          // Direct URLs are XSS-encoded here, while function URLs built below are appended as they
          // come back.
          favUrl.appendChild(doc.createTextNode(OAWebBeanUtils.encodeXSSString(directUrl,true)));          
          favFuncType.appendChild(doc.createTextNode(func_type));
          if (bOpenWindow)
            favNewWindow.appendChild(doc.createTextNode("Y"));
          else
            favNewWindow.appendChild(doc.createTextNode("N"));             
          // Direct URL entries are complete at this point, so the menu tree search is skipped.
          continue;
         }
        String directUrl = rSet.getString(3);

        // Cuts at &oas and drops everything after it. For example, X?page=A&oas=9&c=1 becomes
        // X?page=A.
        if (directUrl != null && directUrl.indexOf("&oas") != -1)
        {
          directUrl = directUrl.substring(0, directUrl.indexOf("&oas"));
        }
          
        // When this gives a non-null URL, that URL is kept. The function URL is built only where
        // it is null.
        String finalUrl = new OAUrl(directUrl).createURL(oaPageCtx.getRenderingContext());

        Function function = fSec.getFunction(hpFunctionID);
        // An entry whose function ID is unknown is taken back out of the list.
        if (function == null)
        {
          favList.removeChild(favoriteEntry);
          continue;
        }
        String functionName = function.getFunctionName();
        Resp resp = fSec.getResp(rspId, rspApplId);
        SecurityGroup securityGroup=null;
        // A security group of -1 maps to group 0.
        if (secGrpId!=-1)
          securityGroup = fSec.getSecurityGroup(secGrpId);
        else
          securityGroup = fSec.getSecurityGroup(0);

        // Menu tree for the favorite's responsibility. Only the immediate children of the returned
        // node are scanned.
        Node menuTree = OANavigateUtil.getMenuTreeforSelectedNode(fSec, rspId, rspApplId, secGrpId, -1, 1);                                               
        
        int treeSize = menuTree.getChildCount();
        long menuID = 0;
        Node theNode;
        String sPrompt;
        boolean namesDontMatch = true;

        for (int j = 0; j < treeSize; j++)
        {
          theNode = (Node)menuTree.getChildAt(j);
          sPrompt = theNode.getPrompt();
          // Children with a blank or null prompt are skipped.
          if ("".equals(sPrompt) || sPrompt == null)
          {
            continue;
          }  
          if (theNode.isFunction())
          {
            menuID = theNode.getMenuID();
            Function function1 = fSec.getFunction(theNode.getFunctionID());
            String functionType = function1.getType();

            String fName1 = function1.getFunctionName();
            // A child running the same function, compared by name ignoring case, supplies the
            // entry's content. Text nodes are appended for each matching child.
            if (fName1.equalsIgnoreCase(functionName))
            {
              namesDontMatch = false;

              StringBuffer sb =  new StringBuffer(_URL_MAX_LEN);
              // When the matching child has another function type, the entry gets no text, because
              // namesDontMatch is already false.
              if ("WWW".equals(functionType) || "WWK".equals(functionType) ||
                  "JSP".equals(functionType) || "SERVLET".equals(functionType) ||
                  "FORM".equals(functionType) || "INTEROPJSP".equals(functionType) || "ADFX".equals(functionType))
              {
                if (finalUrl == null)
                {
                  boolean isJsp = ("JSP".equals(functionType) || "INTEROPJSP".equals(functionType));
                  if ( isJsp )
                  {
                    if (sb != null && !"".equals(sb))
                      sb.append("&");
                    // JSP functions get the menu ID passed as OAFMID.
                    sb.append("OAFMID="+ menuID+ "&OAPB=_OAFMID");
                    finalUrl = fSec.getRunFunctionURL(function1, resp, securityGroup, sb.toString());
                  }
                  else
                  {
                    finalUrl = fSec.getRunFunctionURL(function1, resp, securityGroup, "");
                    // Form URLs are wrapped in a launchForm JavaScript call.
                    if ("FORM".equals(functionType))
                      finalUrl = "javascript:launchForm('" + finalUrl + "')";
                  }
                }
                favName.appendChild(doc.createTextNode(_prompt));
                favUrl.appendChild(doc.createTextNode(finalUrl));
                favFuncType.appendChild(doc.createTextNode(func_type));
                favNewWindow.appendChild(doc.createTextNode("N"));                
              }
            }
          }
        }

        // When no menu child matches, the run-function URL is built directly, and FORM is tested
        // on the row's own type.
        if (namesDontMatch)
        {
          if (finalUrl == null)
          {
            finalUrl = fSec.getRunFunctionURL(function, resp, securityGroup, null);
            if ("FORM".equals(func_type))
              finalUrl = "javascript:launchForm('" + finalUrl + "')";

          }
          favName.appendChild(doc.createTextNode(_prompt));
          favUrl.appendChild(doc.createTextNode(finalUrl));
          favFuncType.appendChild(doc.createTextNode(func_type));
          favNewWindow.appendChild(doc.createTextNode("N"));
        }
      }
      rSet.close();
      ps.close();
    }
    catch(Exception e)
    {
      // On any failure the entries appended so far stay in the list, and the flags below are still
      // added.
      try
      {
        if (rSet != null)
          rSet.close(); 
        if (ps != null)
          ps.close();
      }
      catch(SQLException sqlex){}
    }
    
    // to handle addfave indicator here 
    boolean isDirty = Boolean.valueOf(String.valueOf(oaPageCtx.getSessionValueDirect("_isDirty"))); 
    // Boolean.valueOf on the text form gives false when a flag was never stored.
    boolean isBookmarkable = Boolean.valueOf(String.valueOf(oaPageCtx.getSessionValueDirect("_isBookmarkable")));
    boolean isGlobalPage = isGlobalPage(oaPageCtx, pRedirectURL);
    boolean bEnableFavorite = false;
    // Add to favorites is enabled when hpFunctionID is not -1 and the page is not global. For
    // example, a user with no favorites leaves it at 0, which enables it on a non-global page.
    if(hpFunctionID != -1 && !isGlobalPage)
    {
      bEnableFavorite = true;
    }    
    // AddInfo carries four Y or N flags, beside the Favorites list, inside FavInfo.
    Element eleIsDirty = doc.createElement("IsDirtyNode");
    Element globalPageF = doc.createElement("IsGlobalPageNode");
    Element addToFav = doc.createElement("addFavNode");  
    Element isBookmarkPg = doc.createElement("isBookmarkablePg");  
    Text textD = null;
    Text textE = null;
    Text textF = null;
    Text textG = null;
    if(isDirty){
      textD = doc.createTextNode("Y");
    }
    else{
      textD = doc.createTextNode("N");
    }  
    eleIsDirty.appendChild(textD);
    
    if(isGlobalPage){
      textE = doc.createTextNode("Y");
    }
    else{
      textE = doc.createTextNode("N");
    }  
    globalPageF.appendChild(textE);
    if(bEnableFavorite){
      textF = doc.createTextNode("Y");
    }
    else{
      textF = doc.createTextNode("N");
    }  
    addToFav.appendChild(textF);
    // isBookmarkable is the flag prepareNavAndFavList saved in this session for the latest page
    // with a clean transaction.
    if(isBookmarkable){
      textG = doc.createTextNode("Y");
    }
    else{
      textG = doc.createTextNode("N");
    }  
    isBookmarkPg.appendChild(textG);
    addInfo.appendChild(eleIsDirty);
    addInfo.appendChild(globalPageF);
    addInfo.appendChild(addToFav);
    addInfo.appendChild(isBookmarkPg);
    favorites.appendChild(favList);
    favorites.appendChild(addInfo);
    
    return(favorites);
  }
    /**
     * Decodes the URL and returns true when it contains any listed marker of a home, preferences,
     * personalization, about, diagnostics, worklist, notification or favorites customization page.
     * It also returns true when persMode is wysiwygMode and PersonalizationParam is not
     * PersonalizationParamAdmin. A null URL is not global.
     */
    protected static boolean isGlobalPage(OAPageContext pageCtx, String currUrl)
    {
      boolean bGlobalPage = false;
      if (currUrl != null)
      {
        String pageUrl = OAUrl.decode(pageCtx,currUrl);                
        if (pageUrl.indexOf("CustomizeNavigatePG") == -1 &&
            pageUrl.indexOf("CustomizeFavoritesPG") == -1 &&
            pageUrl.indexOf("AddtoFavoritesPG") == -1 &&
            pageUrl.indexOf("OAHOMEPAGE") == -1 &&
            pageUrl.indexOf("OASIMPLEHOMEPAGE") == -1 &&
            pageUrl.indexOf("/navigate/webui/HomePG") == -1 &&
            pageUrl.indexOf("/navigate/webui/NewHomePG") == -1 &&
            pageUrl.indexOf("/navigate/webui/OASimpleHomePG") == -1 &&
            pageUrl.indexOf("/navigate/webui/OAMasonryHomePG") == -1 &&
            pageUrl.indexOf("/preferences/webui/PreferencesPG") == -1 &&
            pageUrl.indexOf("/framework/personalization/") == -1 &&
            pageUrl.indexOf("/framework/about/webui/OAAboutPG") == -1 &&
            pageUrl.indexOf("FND_DIAGNOSTICS_PAGE") == -1 &&
            pageUrl.indexOf("wf/worklist/webui/AdvancWorklistPG") == -1&&
            pageUrl.indexOf("WFNTFWORKLISTFNPAGE") == -1&&
            pageUrl.indexOf("wf/worklist/webui/NotifDetailsPG") == -1&&
            pageUrl.indexOf("FND_WFNTF_DETAILS") == -1&&
            (!"wysiwygMode".equals(pageCtx.getParameter("persMode")) || 
             "PersonalizationParamAdmin".equals(pageCtx.getParameter("PersonalizationParam"))))
          {
           bGlobalPage = false;
          }
        else
          bGlobalPage = true;       
      }
      return bGlobalPage;
    }
  
  /**
   * Null until a Settings lookup row has been read for the page's language.
   */
  public static String getSettingsText(OAPageContext pageCtx)
  {
    // Slot 2 holds the Settings text in the array that prepareNavAndFavList stores.
    String[] texts = menuTexts.get(String.valueOf(pageCtx.getCurrentLanguage()));
    return (texts == null) ? null : texts[2];
  }
  
  /**
   * Null until a Help lookup row has been read for the page's language.
   */
  public static String getHelpText(OAPageContext pageCtx)
  {
    // Slot 3 holds the Help text in the array that prepareNavAndFavList stores.
    String[] texts = menuTexts.get(String.valueOf(pageCtx.getCurrentLanguage()));
    return (texts == null) ? null : texts[3];
  }
  
  /**
   * Falls back to the English default when no lookup has been cached for the page's language. Slot
   * 1 holds the add text.
   */
  public static String getAddFavoritesText(OAPageContext pageCtx)
  {
    String[] texts = menuTexts.get(String.valueOf(pageCtx.getCurrentLanguage()));
    return (texts == null) ? "Add to Favorites" : texts[1];  
  }
  
  /**
   * Falls back to the English default when no lookup has been cached for the page's language. Slot
   * 0 holds the manage text.
   */
  public static String getManageFavoritesText(OAPageContext pageCtx)
  {
    String[] texts = menuTexts.get(String.valueOf(pageCtx.getCurrentLanguage()));
    return (texts == null) ? "Manage Favorites" : texts[0];  
  }
  
  /**
   * True only when the user holds a responsibility with this ID, application ID and security
   * group, where no security group counts as 0. A null function security object gives false.
   */
  private static boolean isUserResp(FunctionSecurity fSec, long respId, long respApplId, long secGrpId)
  {
    if (fSec == null)
      return false;
    Resp[] resps = fSec.getUserResps(fSec.getUser());
    if (resps != null)
    {
      for (int i = 0; i < resps.length; i++)
      {
        if (resps[i].getRespID() == respId &&
            resps[i].getRespApplID() == respApplId &&
            (resps[i].getSecurityGroup() != null ? resps[i].getSecurityGroup().getSecurityGroupID() : 0) == secGrpId)
          return true;
      }
    }
    return false;
  }

  /**
   * One of the conditions prepareNavAndFavList requires before it marks a page bookmarkable.
   */
  public static boolean isValidUrl(OAPageContext pageCtx)
  {
    boolean isValidUrl = true;
    String currentURL = pageCtx.getCurrentUrl();
    /* Parsing the URL for valid values: a page URL will contain (page=), popup and tabs pages will contain (OAFunc),
     * local search results pages will contain (akRegionCode...)
     */
    if (!(currentURL.contains("page=") || currentURL.contains("OAFunc") || currentURL.contains("akRegionCode")))
    {
      isValidUrl = false;
    }
    return isValidUrl;
  }
    
}
