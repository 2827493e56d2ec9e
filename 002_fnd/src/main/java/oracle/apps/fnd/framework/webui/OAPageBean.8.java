package oracle.apps.fnd.framework.webui;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.adf.mds.adapters.FileConstants;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.base.BaseLafUtils;

/**
 * This object is responsible for invoking the lifecycle methods on
 * the framework objects and objects that implement the lifecycle
 * methods on the page.
 */
public class OAPageBean extends Object  implements OAWebBeanConstants, FileConstants
{
    private OAWebBean mRootWebBean;
    private OAPageContextImpl mPageContext;
    private HttpSession mSession;
    private HttpServletRequest mRequest;
    private PageContext mJspPageContext;
    private boolean mPortletShowMode;
    private boolean mPortletEditMode;

    private int mRequestMode = -1;

    /**
     * Adds a hidden raw-text iframe named formsLauncher to the root bean, at most once per root
     * tree. The generated node name is kept in the session value "iFrame_Node_Name". A bean found
     * under that name counts as already present only when it is RAW_TEXT and its text contains
     * "id=formsLauncher". Both markup variants built below contain that text, so either one is
     * recognised.
     */
    private void addHiddenIFrame()
    {
      // Do not add the hidden iframe again if a forms launcher iframe is already
      // present in the root web bean.
      boolean addedInTransientMode = Boolean.FALSE;
      String iframeNodeName = (String)mPageContext.getSessionValue("iFrame_Node_Name");
      if (iframeNodeName != null )
        {
          OAWebBean bean = mRootWebBean.findChildRecursive(iframeNodeName);
            if (null != bean) { 
              String style  = bean.getStyle();
              if (null != style && "RAW_TEXT".equals(style) )
              {
                 String iframeText = (String) bean.getAttributeValue(TEXT_ATTR);
                 if (iframeText != null && iframeText.contains("id=formsLauncher"))
                 addedInTransientMode = Boolean.TRUE;
              }
            }
        }

       // Nothing is added for the email facet, the text look and feel, a PDA agent, or when the
       // iframe is already in this tree.
       if (!LafUtils.isEmailFacet(mPageContext) && !LafUtils.isTextLaf(mPageContext)
              && !MobileUtils.getMobileUtils().isAgentPDA(mPageContext) && !addedInTransientMode)
       {


         OAWebBeanFactory factory = mPageContext.getWebBeanFactory();

         // create a place holder raw text bean for the hidden iframe
         OARawTextBean iFrameWebBean = (OARawTextBean)  ((OAWebBeanFactoryImpl) factory).createWebBean(mPageContext,"RAW_TEXT");
         // Stored before the markup is set so that the next call in this session can find this
         // bean by name and skip adding a second iframe.
         String iFrameUiNodeName = iFrameWebBean.getUINodeName();  
         //save the generated node name to sessionValue. It is used above to check whether the hidden iframe already exists
         mPageContext.putSessionValue("iFrame_Node_Name",iFrameUiNodeName);

         //next step is to find the hidden iframe url
         OADBTransactionImpl oadbTxnImpl = (OADBTransactionImpl) mPageContext.getRootApplicationModule().getOADBTransaction();

         /* Create the iframe web bean. Include it in this web bean's hierarchy */
         String agentURLProfile = oadbTxnImpl.getProfile("APPS_FRAMEWORK_AGENT");

         // Ensure that there is a trailing slash before appending additional path.
         if( (agentURLProfile != null) && (agentURLProfile.trim().endsWith("/") == false))
         {
              // Example: a profile of " a/b " becomes "a/b/", giving "a/b/OA_HTML/blank.html"
              // below. A value that already ends in "/" is left as is, so the path never gets a
              // double slash.
              agentURLProfile =  agentURLProfile.trim().concat("/");
         }

         String blankPageUrl = agentURLProfile +  "OA_HTML/blank.html" ;
         // Create the iframe web bean. Render hidden attribute only in case of normal mode
         if (!"N".equalsIgnoreCase(mPageContext.getProfile("ICX_ACCESSIBILITY_FEATURES")))
         {
             iFrameWebBean.setAttributeValue(TEXT_ATTR,
                           "<iframe name=formsLauncher id=formsLauncher src=\"" + blankPageUrl +
                           "\" title=\"Forms Launcher\" height='5' width='5' scrolling=no frameborder=no "+
                           "style=\"position:absolute;top:-500px;visibility:hidden;\" "+
                           "onLoad=\"showFormsLauncher()\"></iframe>");
         }
         else
         {
             iFrameWebBean.setAttributeValue(TEXT_ATTR,
                           "<iframe name=formsLauncher id=formsLauncher src=\"" + blankPageUrl +
                           "\" title=\"Forms Launcher\" height='5' width='5' scrolling=no frameborder=no "+
                           " style=\"position:absolute;top:-500px;\" "+
                           "></iframe>");
        
         }
         // Add to page ...
         mRootWebBean.addIndexedChild(iFrameWebBean);
       }
    }

    //helper method #1
    private void addCommonBeansAndJavaScript(OAWebBean rootWebBean)
    {

        // Registers the page's JavaScript libraries and then adds meta tags, require.js, the other
        // libraries and the inline functions to rootWebBean as children, in that order. The
        // rich-menu libraries load only for a look and feel extended from "skyros".
        boolean isRuntimeLaf = BaseLafUtils.isExtendFromLAF(mPageContext.getRenderingContext().getLookAndFeel(),
        "skyros");
        // flag controlling whether the worklist library is loaded
        int firstClickPassed = 0;

        if (isRuntimeLaf)
            firstClickPassed = 1;

        // load the rich menu libraries only if the navigator and favorites rich menu is enabled
        if ("FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_DISABLE_NAVIGATOR_AND_FAVORITES_RICH_MENU"))
            && !"Y".equals(mPageContext.getEmbeddedMode()))
        {
            if (isRuntimeLaf)
                mPageContext.putJavaScriptLibrary("OAFSlideoutMenu",
                    "cabo/oajsLibs/OAFSlideoutMenu.js");

            // firstClickPassed is 1 only when isRuntimeLaf is true, so the worklist library also
            // loads only under that look and feel.
            if (firstClickPassed == 1)
                mPageContext.putJavaScriptLibrary("FNDWFWorklistService",
                    "cabo/oajsLibs/FNDWFWorklistService.js");
        }

        // rich menu disabled: reset the cached menu strings in the session
        if ("TRUE".equalsIgnoreCase(mPageContext.getProfile("FND_DISABLE_NAVIGATOR_AND_FAVORITES_RICH_MENU"))
            && mPageContext != null && !mPageContext.isGuestUser()
            && !MobileUtils.getMobileUtils().isAgentPDA(mPageContext))
        {
            // Each cached menu string that exists is replaced with an empty string rather than
            // left absent. dhtmlWorkliststr is removed only when dhtmlMenustr exists.
            if (mPageContext.getSessionValueDirect("dhtmlMenustr") != null)
            {
                mPageContext.removeSessionValueDirect("dhtmlMenustr");
                mPageContext.removeSessionValueDirect("dhtmlWorkliststr");
                StringBuffer menuBuffer = new StringBuffer("");
                mPageContext.putSessionValueDirect("dhtmlMenustr", menuBuffer.toString());
            }
            if (mPageContext.getSessionValueDirect("dhtmlMenustrNav") != null)
            {
                mPageContext.removeSessionValueDirect("dhtmlMenustrNav");
                StringBuffer menuBuffer = new StringBuffer("");
                mPageContext.putSessionValueDirect("dhtmlMenustrNav", menuBuffer.toString());
            }
            if (mPageContext.getSessionValueDirect("dhtmlMenustrFav") != null)
            {
                mPageContext.removeSessionValueDirect("dhtmlMenustrFav");
                StringBuffer menuBuffer = new StringBuffer("");
                mPageContext.putSessionValueDirect("dhtmlMenustrFav", menuBuffer.toString());
            }
        }

        // load the frame busting javascript unless frame busting is disabled
        if ("FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_DISABLE_FRAME_BUSTING")))
        {
            // Loaded only when the profile is explicitly "FALSE" (any case). A missing profile
            // leaves frame busting off, just as it leaves both rich-menu branches above unrun.
            mPageContext.putJavaScriptLibrary("oaFB", "cabo/oajsLibs/oafb.js");
        }

        // The frame busting library is already registered at this point, but a PDA agent returns
        // before any meta tag or script bean is added to the tree.
        if (MobileUtils.getMobileUtils().isAgentPDA(mPageContext))
        {
          // no javascript for mobile PDA
          return; 
        }

        // If it is an email facet we do not really need to render much of the framework java
        // objects like script libraries and other stuff.

        OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
        OAScriptBean script = null;

        // The email facet skips only this block. Meta tags and registered libraries are still
        // added below.
        if (!LafUtils.isEmailFacet(mPageContext))
        {
          // need to be loaded first.
          mPageContext.putJavaScriptLibrary("oafcore", "cabo/oajsLibs/oafcoreR122.js");
          // add require.js unless the caller disables it; use the debug version when diagnostics are on
          if (!"Y".equals(mPageContext.getParameter("disableRequireJS")))
          {
            String suffix = "require.js";   
            String diagnosticsProfile = mPageContext.getProfile("FND_DIAGNOSTICS");
            // Diagnostics count as on for "Y" or "YES" in any case. Any other value, or none,
            // keeps the non-debug require.js.
            if ("Y".equalsIgnoreCase(diagnosticsProfile) || "YES".equalsIgnoreCase(diagnosticsProfile))
            {
              suffix = "require-debug.js";
            }
            mPageContext.putJavaScriptLibrary("oraclejet", "oraclejet/js/libs/require/" + suffix);
          }

          String msgLoadText = mPageContext.getMessage("FND", "FWK_LOADING_TEXT", null);
          
          String isBypassPageCounter = OAPageContextImpl.getUrlParameter(mPageContext,"bypassPageCounterIncr");
          // admin personalization mode
          if ("7".equals(mPageContext.getParameter("amUsageMode")) ||
            "7".equals(mPageContext.getParameter("amMode")))
          {
            mPageContext.putJavaScriptLibrary("adminPers","cabo/oajsLibs/adminPers.js");
          }
          
         
          if (!LafUtils.isTextLaf(mPageContext) && !mPageContext.isFormSubmission())
          {
             String spinnerURL= "/OA_HTML/cabo/images/alta/spinner.gif";
             // Both loading containers are added together, so checking for the first one alone
             // keeps a second pass from adding both again. Form submissions and the text look and
             // feel never add them.
             if (this.mRootWebBean.findIndexedChildRecursive("_LoadContainer_") == null) {
               // load container div - for ppr support.
                String loadingHTML = "<div id='_ProcDiv_' class='oaf-screen-shadow' style='display: none; z-index:2000; width:200px; height:100px; vertical-align: middle; position: absolute' >" +
                                                     "<div class='oaf-screen-content'>" + 
                                                     "<img src='/OA_HTML/cabo/images/swan/t.gif' width='10' height='55' border='0' alt=''>" +
                                                     "<img src='" + spinnerURL + "' width='32' height='32' border='0' style='vertical-align:middle' alt=''>" +
                                                     "<span class='" + "oaf-screen-message" +"'>" + msgLoadText + "</span>" +
                                     "</div>"+
                                     "</div>";

                OARawTextBean rawbean = new OARawTextBean();
                rawbean.setText(loadingHTML);
                rawbean.setUINodeName("_LoadContainer_");
                mRootWebBean.addIndexedChild(rawbean);

               // load container div position tracker - for PPR support.
                loadingHTML = "<div id='_ProcPosDiv_' class='oaf-load-content-pos-rich' style='display: none;' >" +
                                "<img width='32' height='32' border='0' src='" + spinnerURL +"' style='vertical-align: middle;' alt=''>" +
                                "<span class='oaf-screen-message'>" + msgLoadText + "</span>" +
                                "</div>";

                rawbean = new OARawTextBean();
                rawbean.setText(loadingHTML);
                rawbean.setUINodeName("_LoadPosContainer_");
                mRootWebBean.addIndexedChild(rawbean);
             }
          }

          // The session value is removed unless the parameter is exactly "Y"; "y" still removes
          // it.
          if ((isBypassPageCounter  == null) || ("Y".equals(isBypassPageCounter) == false))
          {
                  // remove the session value for callingPageToFalse unless the page counter increment is bypassed
                  mPageContext.removeSessionValue("callingPageToFalse");
              }

          addJavascriptForNewFeatures(true);

          // popup support
          if (OAWebBeanUtils.findAllBeansOfStyle(mPageContext.getRootWebBean(), "POPUP") != null)
          {
            mPageContext.putJavaScriptLibrary("popup", "cabo/oajsLibs/popup.js");
          }

          // isDialogPopup acts once: it is consumed here and turned into renderDialogScript for
          // this request. Without it, any leftover renderDialogScript is cleared.
          if (mPageContext.getSessionValue("isDialogPopup") != null)
          {
            mPageContext.removeSessionValue("isDialogPopup");
            mPageContext.putSessionValue("renderDialogScript", Boolean.valueOf(true));
          }
          else
          {
            mPageContext.removeSessionValue("renderDialogScript");
          }
        }

        Enumeration metaTags = mPageContext.metaTags();
        OARawTextBean rawTextWebBean = null;
        String metaText = null;

        // add the meta tags
        while (metaTags.hasMoreElements())
        {
            metaText = (String)(metaTags.nextElement());
            rawTextWebBean = (OARawTextBean)factory.createWebBean(mPageContext,"RAW_TEXT");
            rawTextWebBean.setText(metaText);
            rootWebBean.addIndexedChild(rawTextWebBean);
        }
       
        // add the required require.js 
        String jsLibrary =  mPageContext.getJavaScriptLibrary("oraclejet");
        // require.js is added before every other library so it loads first. The loop below skips
        // any path containing require.js or require-debug.js so it is not added twice.
        if (jsLibrary != null)
        {
            script = (OAScriptBean)factory.createWebBean(mPageContext, "SCRIPT_BEAN");
            script.setSource(mPageContext.getAppsHtmlDirectory() + jsLibrary);
            rootWebBean.addIndexedChild(script);
        }
        // Add required JS libraries to the root webbean as script beans
        Enumeration libraries = mPageContext.javaScriptLibraries();
        Object rqLibraries = null;
        while (libraries.hasMoreElements())
        {
            rqLibraries = libraries.nextElement();
            // do not re-addd require.js
            jsLibrary = (String)rqLibraries;
            if (jsLibrary == null || jsLibrary.contains("require.js") || jsLibrary.contains("require-debug.js"))
              continue;
            script = (OAScriptBean)factory.createWebBean(mPageContext, "SCRIPT_BEAN");
            script.setSource(mPageContext.getAppsHtmlDirectory() + (String)rqLibraries);
            rootWebBean.addIndexedChild(script);
        }

        // Add the required JS functions as script beans
        Enumeration scripts = mPageContext.javaScriptFunctions();
        String jsFunction = null;
        while (scripts.hasMoreElements())
        {
            jsFunction  = (String)( scripts.nextElement());
            script = (OAScriptBean)factory.createWebBean(mPageContext, "SCRIPT_BEAN");
            script.setText(jsFunction);
            rootWebBean.addIndexedChild(script);
        }

    }

    /**
     * Adds a script that opens the login page in the top window when the ICX session cookie is no
     * longer in document.cookie. Nothing is added in portlet show or edit mode, without a cookie
     * name, or without a cookie value.
     */
    private void addJavaScriptForUserSecurity(OAWebBean rootWebBean)
    {
        if( mPortletEditMode || mPortletShowMode )
            return;
        String serverName = mRequest.getServerName();
        int serverPort = mRequest.getServerPort();
        OAScriptBean loginScript = null;

        String dbcName = OAJSPHelper.getDbcName();
        String icxSessionCookieName = OAJSPHelper.getIcxCookieName(mRequest, dbcName);
        if (icxSessionCookieName != null)
        {
            String icxSessionCookieValue = OAJSPHelper.getIcxCookie(mRequest);
            if (icxSessionCookieValue != null)
            {
                String phpLoginUrl = null;
                if(mPortletShowMode)
                    phpLoginUrl =  "PortletError" + ".jsp";
                else
                {
                    // Get the login url under a critical section
                    Object phpLock = null;
                    // The session monitor is held only long enough to get the per-session lock.
                    // The slower login-URL lookup then runs under that lock, so two requests in
                    // one session compute it at most once and share it through the transient
                    // session value.
                    synchronized (mSession)
                    {
                      // one lock per session
                      phpLock = getSessionLock(mSession);
                    }
                    synchronized(phpLock)
                    {
                        phpLoginUrl = (String)
                            mPageContext.getTransientSessionValueRaw("_phpLoginUrl");
                        if (phpLoginUrl == null)
                        {
                            phpLoginUrl = OAPageBean.getOALoginURL(mPageContext, mJspPageContext,mRequest,
                                                                                        "ICX", "ICX_SESSION_FAILED");
                            mPageContext.putTransientSessionValueRaw("_phpLoginUrl", phpLoginUrl);
                        }
                    }
                }

                StringBuffer element = new StringBuffer();
                element.append(icxSessionCookieName);
                element.append("=");
                element.append(icxSessionCookieValue);
                // Example: cookie name "C" and value "v" give "C=v". The script looks for that
                // exact text in document.cookie.
                String elementValue = element.toString();
                // open the login page in the top window when the session cookie is missing
                String jsForContent =
                  "if (document.cookie.indexOf(\""+elementValue +"\") == -1) { window.open(\"" + phpLoginUrl + "\", \"_top\"); }";

                loginScript = (OAScriptBean) mPageContext.getWebBeanFactory().createWebBean(mPageContext, "SCRIPT_BEAN");
                loginScript.setText(jsForContent);
                rootWebBean.addIndexedChild(loginScript);
            }
        }
    }

    // Create an concrete instance of OAPageContext.
    protected OAPageContextImpl createPageContext( ServletContext context,
                                           PageContext pageContext,
                                           HttpSession session,
                                           HttpServletRequest request,
                                           HttpServletResponse response,
                                           PrintWriter out,
                                           OAApplicationModule rootApplicationModule,
                                           OAWebBeanFactory webBeanFactory,
                                           String currentUrl,
                                           String baseUrl  )
  {
    return new OAPageContextImpl( context, pageContext,  session, request,
                                  response, out, rootApplicationModule,
                                  webBeanFactory, currentUrl, baseUrl );
  }

    /**
     * Create a root OAWebBean controlling region.
     **/
    //For internal use only
    protected OAWebBean  createRootWebBean(OAPageContext pageContext,
                                            String controllerClassName,
                                            int controllerAppId)
    {
      // Builds a BODY root for the page, with the controlling region from controllerClassName
      // below it. When the region is a page layout with a form, it is nested inside an HTMLFORM
      // bean. It then handles a return from the manage UI and list-search refreshes, both of which
      // end in a redirect to the current URL.
      OAWebBean rootWebBean = pageContext.getWebBeanFactory().createWebBean(pageContext, "BODY");
      rootWebBean.setAttributeValue(APPLICATION_MODULE, pageContext.getRootApplicationModule());
      rootWebBean.setAttributeValue(REGION_CODE, controllerClassName);
      rootWebBean.setAttributeValue(REGION_APPLICATION_ID, IntegerUtils.getInteger(controllerAppId));

      // Create the root, controlling webBean
      OAWebBean controllingWebBean
          = pageContext.getWebBeanFactory().createWebBean(pageContext, null, controllerClassName, controllerAppId);
      rootWebBean.setAttributeValue(LAUNCHED_WEBBEAN_ATTR, controllingWebBean);
      controllingWebBean.setAttributeValue(APPLICATION_MODULE, pageContext.getRootApplicationModule());

      // mark the first click as passed when the PPR event queue is enabled
      if ("N".equals(pageContext.getProfile("FND_PPR_EVENT_QUEUE_DISABLED")))
      {
        rootWebBean.setAttributeValue(FIRST_CLICK_PASSED_ATTR, Boolean.TRUE);
      }


      if (controllingWebBean instanceof OAPageLayoutBean)
      {
        OAPageLayoutBean pageWebBean = (OAPageLayoutBean)controllingWebBean;

        // A page layout bean must carry a Boolean FORM_PRESENT value; a null value here throws
        // NullPointerException.
        boolean formPresent = ((Boolean)pageWebBean.getAttributeValue(FORM_PRESENT)).booleanValue();
        if (formPresent)
        {
          OAFormBean formWebBean = (OAFormBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "HTMLFORM");
          rootWebBean.addIndexedChild(formWebBean);

          // Nest the controlling region inside the form
          formWebBean.addIndexedChild(pageWebBean);
          // The form gets this name only for the about page and only when mRequestMode is 2.
          if("/oracle/apps/fnd/framework/about/webui/OAAboutPG".equals(controllerClassName) && this.mRequestMode == 2)
           formWebBean.setName("_LOVResFrm");

        }
        else
        {
          rootWebBean.addIndexedChild(pageWebBean);
        }
      }
      else
      {
        // Move over the attributes
        controllingWebBean.setAttributeValue(OAWebBeanConstants.REGION_CODE, controllerClassName);
        controllingWebBean.setAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID, IntegerUtils.getInteger(controllerAppId));

        // Move the top bean over
        rootWebBean.addIndexedChild(controllingWebBean);

        // Propagate custom text to the root bean
        String textAttr = (String)controllingWebBean.getAttributeValue(TEXT_ATTR);
        // Only non-empty text is copied, so an empty value never overwrites text on the root bean.
        if ((textAttr != null) && (textAttr.length()>0))
        {
          rootWebBean.setAttributeValue(TEXT_ATTR, textAttr);
        }
      }

      // Propagate the style sheet filename up to the top level, if one is present
      String sheetName = (String)controllingWebBean.getAttributeValue(STYLE_SHEET_FILENAME);
      if (sheetName != null)
        rootWebBean.setAttributeValue(STYLE_SHEET_FILENAME, sheetName);


      // If the user has returned from the manage UI, re-apply the query in auto apply mode.

      pageContext.addTrustedParameter(OAQueryUtils.FROM_MANAGE_UI_FORWARD);
      String isFromMgrUIForward     = pageContext.getParameter(OAQueryUtils.FROM_MANAGE_UI_FORWARD);
      pageContext.addTrustedParameter(OAQueryUtils.FROM_MANAGE_UI_RESULTBEANUINODENAME);
      String fromMgrUIResultBeanUINodeName = pageContext.getParameter(OAQueryUtils.FROM_MANAGE_UI_RESULTBEANUINODENAME);
      String popupEvent = pageContext.getParameter("popupEvent");
      // reset server validation when the create search popup was applied
      if (popupEvent!=null && "createSearchPopupApply".equals(popupEvent))
      {
        pageContext.putParameter("serverValidate", "0");
      }


      // All three conditions must hold: the forward flag is the exact string "true" and a result
      // bean node name is present.
      if ((isFromMgrUIForward != null) && ("true".equals(isFromMgrUIForward)) && (fromMgrUIResultBeanUINodeName != null))
      {
        // remove the forwarding parameters and the stored query bean name
        pageContext.removeParameter(OAQueryUtils.FROM_MANAGE_UI_FORWARD);
        pageContext.removeParameter(OAQueryUtils.FROM_MANAGE_UI_RESULTBEANUINODENAME);
        pageContext.removeSessionValue("queryBeanName");


        OAWebBean resultBean = rootWebBean.findChildRecursive(fromMgrUIResultBeanUINodeName);
        if (resultBean != null)
        {
          OAQueryBean masterQueryBean =
            (OAQueryBean) OAWebBeanUtils.findParentByType(resultBean,
                                                          "QUERY_BEAN",
                                                          OAQueryBean.class,
                                                          10
                                                          );
          if (masterQueryBean != null)
          {
            // check if the query bean is for autocust and just needs to clear parms for reentry.
            if (masterQueryBean.isAutoCustomizationCriteria())
            {
              UINode[] advSearchBeanNodes = OAWebBeanUtils.findAllBeansOfStyle(masterQueryBean, "ADVANCED_SEARCH_BEAN");
              if (advSearchBeanNodes != null)
              {
                // Only the first advanced search bean under the query bean is cleared.
                OAQueryUtils.clearQueryBeanParametersForReentry(
                    true /* auto apply*/,
                    (OAAdvancedSearchBean) advSearchBeanNodes[0],
                    pageContext,
                    masterQueryBean,
                    false);
              }
            }
            else if (masterQueryBean.isResultsBasedSearch())
            {
              // results based search case.
              // setting parms in auto apply mode.
              OAWebBeanMetaData searchableMetadata = null;
              boolean hgridSearch = ( (resultBean instanceof OAWebBeanHGrid) ||
                                   (resultBean.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR)!=null));

              // Results-based search is only re-applied when the result bean has cached metadata.
              // The advanced search bean is rebuilt from the searchable subset of that metadata.
              if (resultBean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR)!=null)
              {
                 searchableMetadata =
                   ((OAQueryHelper) OAQueryBean.getHelper()).getSearchableData(pageContext, (OAWebBeanMetaData) resultBean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR), hgridSearch, masterQueryBean);

                 if (searchableMetadata != null)
                 {
                     UINode uinode = ((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).
                                          createWebBeanUsingHelper(pageContext, "ADVANCED_SEARCH_BEAN", searchableMetadata,null);
                     OAQueryUtils.clearQueryBeanParametersForReentry(
                       true /* auto apply*/,
                       (OAAdvancedSearchBean) uinode,
                       pageContext,
                       masterQueryBean,
                       false);
                 }
              }
            }
            // This runs in both the auto-customization and the results-based case. Every rendered
            // advanced search bean in the whole tree drops its saved search that is currently
            // being edited.
            UINode [] advSearchBeanNodes = OAWebBeanUtils.findAllBeansOfStyle(rootWebBean, "ADVANCED_SEARCH_BEAN");
            if ( advSearchBeanNodes != null)
            {
              for (int i =0; i<advSearchBeanNodes.length; i++)
              {
                if (advSearchBeanNodes[i] instanceof OAAdvancedSearchBean)
                {
                  OAAdvancedSearchBean adb = (OAAdvancedSearchBean) advSearchBeanNodes[i];
                  // process advanced search bean only if it is rendered.
                  if (adb.isRendered())
                  {
                    // reset all currently editing saved search values in session.
                    OAQueryUtils.clearCurrentlyEditingSavedSearch(pageContext, adb);
                  }
                }
              }
            }
            String  unencodedReturnUrl = pageContext.getCurrentUrlForRedirect();
            // Remove the disableDefaultCust parameter before redirecting.
            pageContext.removeParameter("disableDefaultCust");
            // disableDefaultCust is removed both from the request parameters and from the redirect
            // URL, so the redirected request does not carry it.
            unencodedReturnUrl = OAUrl.removeParamFromUrlString(unencodedReturnUrl, new String[] {"disableDefaultCust"});
            // Set before the redirect so that the redirected request is marked as internal.
            pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT", Boolean.TRUE);
            pageContext.redirectImmediately(
                                                       unencodedReturnUrl,
                                                       ((OAPageContextImpl)pageContext).getRetainAMValue(),
                                                       "S"
                                                       );
          }
        }
      }

      boolean doRefresh = (popupEvent != null) && "InspectViewOK".equals(popupEvent);

      Boolean fromListSearch = (Boolean)pageContext.getSessionValueDirect("ENABLING_LIST_SEARCH");
      Boolean disabFromListSearch = (Boolean)pageContext.getSessionValueDirect("DISABLING_LIST_SEARCH");

      boolean enablingSearch = ((fromListSearch == null) ? false : ((Boolean.TRUE).equals(fromListSearch)));
      boolean disablingSearch = ((disabFromListSearch == null) ? false : ((Boolean.TRUE).equals(disabFromListSearch)));
      // A refresh runs after the inspect view's OK or when either list-search session flag is
      // exactly Boolean.TRUE. A null flag counts as false.
      doRefresh = doRefresh || (enablingSearch || disablingSearch);
      if (doRefresh)
      {
        UINode [] queryBeanNodes = OAWebBeanUtils.findAllBeansOfStyle(rootWebBean, "QUERY_BEAN");
        if ( queryBeanNodes != null)
        {
          for (int i =0; i<queryBeanNodes.length; i++)
          {
            OAQueryBean qb = (OAQueryBean) queryBeanNodes[i];
            // The cached table data is keyed by each query bean's node name. For example, a bean
            // named "q1" uses "custRegionTableData_q1".
            if(pageContext.getSessionValueDirect("custRegionTableData_" + qb.getUINodeName())!=null)
            {
             pageContext.removeSessionValueDirect("custRegionTableData_" + qb.getUINodeName());
            }
            UINode [] advSearchBeanNodes = OAWebBeanUtils.findAllBeansOfStyle(qb, "ADVANCED_SEARCH_BEAN");
            if (advSearchBeanNodes != null)
            {
              OAQueryUtils.clearQueryBeanParametersForReentry(
                                         true /* auto apply*/,
                                         (OAAdvancedSearchBean) advSearchBeanNodes[0],
                                         pageContext,
                                         qb,
                                         false);
            }
          }
        }
        // The triggers are cleared before redirecting so that the redirected request does not
        // repeat this refresh.
        pageContext.removeSessionValueDirect("ENABLING_LIST_SEARCH");
        pageContext.removeSessionValueDirect("DISABLING_LIST_SEARCH");
        pageContext.removeParameter("popupEvent");
        String  unencodedReturnUrl = pageContext.getCurrentUrlForRedirect();
        // Remove the disableDefaultCust parameter before redirecting.
        pageContext.removeParameter("disableDefaultCust");
        unencodedReturnUrl = OAUrl.removeParamFromUrlString(unencodedReturnUrl, new String[] {"disableDefaultCust"});
        pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT", Boolean.TRUE);
        pageContext.redirectImmediately(
                                                   unencodedReturnUrl,
                                                   ((OAPageContextImpl)pageContext).getRetainAMValue(),
                                                   "S"
                            );
      }

      return rootWebBean;
    }

}
