/*
 * Builds the per-request rendering Configuration for a page. It picks a LAF id, the accessibility,
 * PPR, stylesheet and extension settings, and joins them into a key string. It creates a base
 * Configuration, fills it from profiles and request parameters, registers it and stores it on the
 * rendering context. Only then does it resolve the look and feel, because that resolution reads
 * from the context. One static LookAndFeelManager is shared by all requests, so LAFs registered
 * here or through the static helpers stay available to every later page.
 */
package oracle.apps.fnd.framework.webui;

import java.io.File;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.laf.theme.ThemeUtils;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.i18n.common.util.Deviation;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.share.config.ApplicationConfiguration;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.style.UserStyleSheet;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.laf.LookAndFeel;
import oracle.cabo.ui.laf.LookAndFeelExtension;
import oracle.cabo.ui.laf.LookAndFeelManager;
import oracle.cabo.ui.laf.LookAndFeelScorer;
import oracle.cabo.ui.laf.NameOnlyScorer;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.cabo.ui.laf.skyros.desktop.SkyrosDesktopUtils;

/**
 * ConfigurationFactory to be used for constructing Configuration
 * objects, keeping into consideration all factors affecting Look and Feel,
 * structure of the application, profiles etc.
 */
public class OAConfigurationFactory implements OAWebBeanConstants
{

  public final static String RCS_ID = "$Header: OAConfigurationFactory.java 120.25.12020000.41 2019/02/18 07:13:09 user01 ship $";
  /**
   * Runs once at class load and records RCS_ID with VersionInfo under this package name.
   */
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID    , "oracle.apps.fnd.framework.webui");

  // Global instance of the factory.
  static private OAConfigurationFactory sInstance = new OAConfigurationFactory();

  // Instance of LookAndFeelManager to search for LAF definitions
  static private LookAndFeelManager sAppsLookAndFeel = LookAndFeelManager.createDefaultLookAndFeelManager();

  // Defines the type of server on which we are running
  private static final int APACHE_SERVER    = 0;
  /**
   * getConfiguration chooses between these two values and places the chosen one first in the cache
   * key.
   */
  private static final int JDEV_IAS_SERVER  = 1;

  private static final String POCKET_PC_XSS = "pocketPC.xss";
  private static final String CUSTOM_XSS="custom.xss";
  /**
   * Appended to a LAF id to form an extension id, for example "alta" becomes "altaEXTN".
   */
  private static final String EXTN = "EXTN";
  private static final String SEPARATOR = "_";


  /**
   * Package-private, so outside code gets the factory only through getInstance.
   */
  OAConfigurationFactory() {}

  static OAConfigurationFactory getInstance()
  {
    return sInstance;
  }

  /**
   * Expects both ctx and pageCtx to be non-null and to be the OA implementations, because later
   * steps cast them to OAPageContextImpl and OARenderingContext. The configuration is registered
   * and attached to ctx before the LAF is resolved, since sAppsLookAndFeel.getLookAndFeel(ctx)
   * reads it from there.
   */
  ConfigurationImpl getConfiguration(RenderingContext ctx, OAPageContext pageCtx)
  {
    // determine on which type of server are we deployed
    int fServerType = OAPageBean.isRunningOnJDeveloperIAS(pageCtx) ?
    JDEV_IAS_SERVER : APACHE_SERVER;

    // get the global LAF id that we are going to use
    String fLafId   = getLAFId(pageCtx);

    // Set the content security policy level on the rendering context.
    String cspLevel = null;
    if (null != pageCtx)
    {
      cspLevel = pageCtx.getProfile("FND_CONTENT_SECURITY_POLICY_LEVEL");
    }
    if(null != cspLevel && null != ctx)
    {
      // Profile values "N" and "F" both map to "None" and "R" maps to "Report". Any other value
      // sets no CSP_LEVEL property.
      if ("N".equals(cspLevel)||"F".equals(cspLevel))
      {
        ctx.setProperty("/", "CSP_LEVEL", "None");
      }
      else if ("R".equals(cspLevel))
      {
        ctx.setProperty("/", "CSP_LEVEL", "Report");
      }
    }
    ctx.setProperty("/", "FND_CSP_INLINE_SCRIPTING", pageCtx.getProfile("FND_CSP_INLINE_SCRIPTING"));

    // Save the LAF id in the session
    ((OAPageContextImpl)pageCtx).getSession().setAttribute("_lafid", fLafId);

    // cache accessibility flag since it ends up on the key
    // for caching the Configuration as well
    String fAccessibilityKey = getAccessibilityKey(pageCtx);

    // cache the disable accesskey flag
    String fDisableAccessKey = getDisableAccessKeys(pageCtx);

    // cache partial page rendering mode
    int fPPR = PPRHelper.isPPRDisabled(pageCtx) ? 0 : -1;

    // cache PPR back button support, so that it can be included in the cache key.
    int fBackButtonSupport = PPRHelper.isPPRBackButtonSupportDisabled(pageCtx) ? 0 : 1;

    // This name goes into the cache key. The preview stylesheet chosen further down replaces it in
    // the configuration only, so the key still carries this value.
    String fStyleSheetName = getStyleSheetName(ctx, pageCtx, fLafId);

    // find out whether we are supposed to render extension styles
    boolean fEnableEXTNStyles = OAPageBean.isMacEnabled(((OAPageContextImpl)pageCtx).getRequest());
    // When extension styles are off, "*" stands in the key for "no extension".
    String fLookAndFeelExtension = fEnableEXTNStyles ? fLafId + EXTN : "*";

    // now that all parameters that affect the cache key
    // have been determined, create the key
    StringBuffer key = new StringBuffer(40);
    // With all settings known, the key reads, for example, "0_alta_*_-1_1_custom.xss_*". That is
    // Apache, LAF alta, no accessibility, PPR enabled (-1), back button on (1), the default
    // stylesheet and no extension.
    key.append(fServerType).append("_")
       .append(fLafId).append("_")
       .append(fAccessibilityKey).append("_")
       .append(fPPR).append("_")
       .append(fBackButtonSupport).append("_")
       .append(fStyleSheetName).append("_")
       .append(fLookAndFeelExtension);

    // get the base configuration
    ConfigurationImpl config = getBaseConfiguration(pageCtx, key.toString());

    // The page parameter is compared ignoring case. Only this one page gets
    // outputHasReadOnlyContent set to TRUE; every other page gets FALSE explicitly.
    if(   "/oracle/apps/fnd/framework/personalization/webui/RichPersonalizationPG".
                                     equalsIgnoreCase(pageCtx.getParameter("page"))
          )
    {
      config.putProperty("outputHasReadOnlyContent",Boolean.TRUE);
    } else {
      config.putProperty("outputHasReadOnlyContent",Boolean.FALSE);
    }

    // set the LookAndFeelManager
    config.putProperty(Configuration.LOOK_AND_FEEL_MANAGER, sAppsLookAndFeel);

    // Always enable AutoTableControl labelled-by checking

    config.putProperty("enableAutoTableCtrlLabels", Boolean.TRUE);

    // client IANA encoding
    config.putProperty("ICX_CLIENT_IANA_ENCODING", pageCtx.getClientIANAEncoding());

    // determine the directory structure for the application
    setDirectoryStructure(pageCtx, config, fServerType, ctx);

    // set the accessibilityKey
    setAccessibilityKey(config, fAccessibilityKey);
    // set the DisableAccessKey
    setDisableAccessKeys(config, fDisableAccessKey);

    config.putProperty("triStateCheckBoxEnabled", Boolean.TRUE);

    // Set partial page rendering (disabled or enabled)
    if (0 == fPPR)
    {
      // When PPR is enabled, nothing is written here, so the Configuration's own default for
      // DISABLE_PARTIAL_RENDERING applies.
      config.putProperty(Configuration.DISABLE_PARTIAL_RENDERING, Boolean.TRUE);
    }

    // Set PPR back button support.
    config.putProperty("enablePartialBackSupport",
                       (0 == fBackButtonSupport) ? Boolean.FALSE: Boolean.TRUE);

    // register this configuration
    config.register();

    // set the Configuration object, so that users can retrieve it at any
    // point
    ((OARenderingContext)ctx).setConfiguration(config);

    // register any custom LAFs that may be defined for this page
    LafUtils.registerCustomLookAndFeels(pageCtx,getPath(ctx));

    // set the look and feel
    LookAndFeel laf = sAppsLookAndFeel.getLookAndFeelById(fLafId);

    // When the id names a registered LAF, its family is stored. Otherwise the raw id is stored
    // first, and the manager then resolves a LAF from ctx, which now carries this configuration.
    if (laf != null)
    {
      config.putProperty(Configuration.LOOK_AND_FEEL, laf.getFamily());
    }
    else     // request for a Page LAF
    {
      config.putProperty(Configuration.LOOK_AND_FEEL, fLafId);

      // In case of a Page LAF, look up the LookAndFeel from the rendering context.
      laf = sAppsLookAndFeel.getLookAndFeel(ctx);

      // If we need to render Extension styles, base the extension id on the resolved LAF
      if (laf != null && fEnableEXTNStyles)
      {
        // The extension id is rebuilt from the resolved LAF's id instead of the requested page-LAF
        // id, so the extension is based on a LAF that actually exists.
        fLookAndFeelExtension = laf.getId() + EXTN;
      }
      if(laf!=null)
      {
        // The stylesheet name is recomputed for the resolved LAF id. This only changes the
        // configuration; the cache key built above is not affected.
        fStyleSheetName =  getStyleSheetName(ctx, pageCtx, laf.getId());
      }
    }

    	 // Both the Skyros pageLayout renderer and the universal and responsive global header
    	 // flags depend on the resolved LAF extending "skyros".
    	 boolean isExtendFromAlta = BaseLafUtils.isExtendFromLAF(laf,
                                            "skyros");
    	 if(isExtendFromAlta){		    
    	      SkyrosDesktopUtils.registerRenderer((LookAndFeelExtension)laf, 
                                              "pageLayout");
    	 }

    	 if (isExtendFromAlta) {
    	      config.putProperty(Configuration.isUniversalGlobalHeader, true);
    	      config.putProperty(Configuration.isResponsiveGlobalHeader, true);
    	 }

    String fndBrandingSize = pageCtx.getProfile("FND_BRANDING_SIZE");
    // Only SML, MED or REG are accepted, in any letter case. Null or any other value falls back to
    // MED.
    if (fndBrandingSize != null && (fndBrandingSize.equalsIgnoreCase("SML") || fndBrandingSize.equalsIgnoreCase("MED") || fndBrandingSize.equalsIgnoreCase("REG"))) {
      config.putProperty(Configuration.FND_BRANDING_SIZE, fndBrandingSize);
    } else {
      // setting default
      config.putProperty(Configuration.FND_BRANDING_SIZE, "MED");
    }
      // If deviation.cfg cannot be read, the error is logged when exception logging is enabled. An
      // empty Deviation is then used so that rendering can go on.
      Deviation deviation = null;
    try {
      deviation = Deviation.getDeviation();
    } catch (Exception e) {
      if (pageCtx.isLoggingEnabled(OAFwkConstants.EXCEPTION))
          {
          pageCtx.writeDiagnostics(this, "Exception occurred while parsing deviation.cfg: "
                                         + e.getMessage()
                                         + " Skipping deviation.cfg.",
                                   OAFwkConstants.EXCEPTION);
        }
    // creating a blank deviation
      deviation = new Deviation();        
      }
      config.putProperty(Configuration.DEVIATION,deviation);

    // register and set the LAF extension
    if (fEnableEXTNStyles)
    {
      // This has to run after the configuration is attached to ctx, because it resolves the base
      // LAF from ctx. It also overwrites the LOOK_AND_FEEL property set above with the extension
      // id.
      setLookAndFeelExtension(ctx, fLookAndFeelExtension, config);
    }

    boolean enableDebugging = PPRHelper.isPPRDebuggingEnabled(pageCtx);
    if (enableDebugging)
    {
      // PPR debugging switches on both general debug output and debugging of partial responses.
      config.setDebug(true);
      config.putProperty(ApplicationConfiguration.DEBUG_PARTIAL_RESPONSES, Boolean.TRUE);
    }

    // LAF preview
    String tempStyleSheetName = getPreviewStyleSheetName(ctx, pageCtx);
    // For a theme preview, the normal stylesheet is kept as basePageStyleSheetName and the preview
    // path takes its place. An absent or empty preview leaves fStyleSheetName unchanged.
    if(tempStyleSheetName!=null && !"".equals(tempStyleSheetName))
    {
        config.putProperty("basePageStyleSheetName",fStyleSheetName);
        fStyleSheetName = tempStyleSheetName;
        config.putProperty("previewThemeCode",tempStyleSheetName);
    }
    // These profile flags default differently when unset. HTML5 doctype, touch gestures, IE11 edge
    // mode and the JET colour picker are TRUE unless explicitly turned off ("N" or "FALSE").
    // Gesture diagnostics is FALSE unless the profile is "TRUE".
    config.putProperty(Configuration.STYLE_SHEET_NAME, fStyleSheetName);

    // disable HTML5 doctype profile handle
    config.putProperty("APPS_ENABLE_HTML5_DOCTYPE", "N".equalsIgnoreCase(pageCtx.getProfile("APPS_ENABLE_HTML5_DOCTYPE")) ? Boolean.FALSE : Boolean.TRUE);
    // Enable touch gestures Profile handle
    config.putProperty("FND_TOUCH_GESTURES_ENABLED", "FALSE".equalsIgnoreCase(pageCtx.getProfile("FND_TOUCH_GESTURES_ENABLED")) ? Boolean.FALSE : Boolean.TRUE);
    // Enable grid gesture diagnostics Profile handle
    config.putProperty("FND_TOUCH_GESTURE_DIAGNOSTICS_ENABLED", "TRUE".equalsIgnoreCase(pageCtx.getProfile("FND_TOUCH_GESTURE_DIAGNOSTICS_ENABLED")) ? Boolean.TRUE : Boolean.FALSE);
    // Enable IE11 edge mode profile
    config.putProperty("FND_ENABLE_IE11_EDGE_MODE", "FALSE".equalsIgnoreCase(pageCtx.getProfile("FND_ENABLE_IE11_EDGE_MODE")) ? Boolean.FALSE : Boolean.TRUE);
    //Use toggle button presentation for table control bar
    config.putProperty("tableControlBarRenderingStyle", "icon");
    // Enable JET based color picker
    String jetColorPickerPrf = pageCtx.getProfile("FND_ENABLE_JET_COLORPICKER");
    config.putProperty("FND_ENABLE_JET_COLORPICKER", (null != jetColorPickerPrf && "N".equalsIgnoreCase(jetColorPickerPrf)) ? Boolean.FALSE : Boolean.TRUE);

    // FND_MESSAGE_COMPONENT_LAYOUT_PREFERRED_WIDTH
    config.putProperty("FND_MESSAGE_COMPONENT_LAYOUT_PREFERRED_WIDTH", pageCtx.getProfile("FND_MESSAGE_COMPONENT_LAYOUT_PREFERRED_WIDTH"));

    // The returned object is the same one already registered and attached to ctx, so any later
    // changes to it are visible to the renderers.
    return config;
  }

  /**
   * Utility routine to return the path information from RC.
   */
  private String getPath(RenderingContext context)
  {
      // Get request object from CTX
      PageContext jspCtx = ServletRenderingContext.getJspPageContext(context);
      // Wraps the JSP page context so that both the servlet context and the request can be
      // reached.
      ServletRenderingContext srctx = new ServletRenderingContext(jspCtx);

      String path =null;
      ServletContext srvContext = srctx.getServletContext();
      if(srvContext!=null)
        path = srvContext.getRealPath("/");

      // The servlet context's real path of "/" is preferred. The request's real path is used only
      // when that path is null, and the method returns null if neither is available.
      if(path!=null) return path;
      ServletRequest req = srctx.getServletRequest();

      if(req!=null)
         return req.getRealPath("/");
      else
         return null;
  }
  /**
   * Returns the stylesheet name for the preview theme
   */
  private String getPreviewStyleSheetName(RenderingContext context, OAPageContext pageCtx)
  {
      String selectedStyle = pageCtx.getParameter("previewThemeCode");
      // With no previewThemeCode parameter, null is returned and no theme file is looked up.
      if(selectedStyle!=null && !"".equals(selectedStyle))
      {
          String themesXmlPath = this.getPath(context);
          String stylePath = ThemeUtils.getThemeFilePath(themesXmlPath,selectedStyle);
          // An empty path from ThemeUtils means the theme could not be mapped, and that is
          // reported as null, which the caller treats as "no preview".
          if("".equals(stylePath))
              stylePath = null;
          return stylePath;
      }
      return null;
  }
  /**
   * Returns the stylesheet name for a given LAF, taken from the user theme
   * profile or custom.xss by default.
   */
  private String getStyleSheetName(RenderingContext context, OAPageContext pageCtx, String currentLookAndFeel)
  {
      // default stylesheet
      String styleSheetName = CUSTOM_XSS;
      // custom.xss stays in force unless FND_USER_THEME is set and ThemeUtils maps it to a
      // non-empty file path.
      String selectedStyle = pageCtx.getProfile("FND_USER_THEME");

      if(selectedStyle!=null && !"".equals(selectedStyle))
      {
          String themesXmlPath = this.getPath(context);
          String stylePath = ThemeUtils.getThemeFilePath(themesXmlPath,selectedStyle);
          if(!"".equals(stylePath))
              styleSheetName = stylePath;
      }
      return styleSheetName;
  }


  /**
   * The server type is recomputed on every request. Any value other than the two constants would
   * set no directories, but getConfiguration only produces those two.
   */
  private void setDirectoryStructure(OAPageContext pageCtx,
                                     ConfigurationImpl config,
                                     int fServerType,
                                     RenderingContext ctx)
  {
    // choose the server type
    switch(fServerType)
    {
      case APACHE_SERVER:
                          // now set the locations in config
                          // need to do this on every request since even location
                          // _can_ change at runtime
                          setApacheDirectoryStructure(pageCtx, config, ctx);
                          // Apache locations are rebuilt on every call because the real path and
                          // the portlet mode can change between requests.
                          break;
      case JDEV_IAS_SERVER:
                          setJdevIASDirectoryStructure(config);
                          break;
    }
  }

  private void setJdevIASDirectoryStructure(ConfigurationImpl config)
  {
    // Fixed relative URIs under /OA_HTML and /OA_MEDIA; they do not depend on the request.
    config.putRelativeURI(Configuration.BASE_DIRECTORY,"/OA_HTML/cabo/");
    config.putRelativeURI(Configuration.IMAGES_DIRECTORY,"/OA_MEDIA/cabo/");
    config.putRelativeURI(Configuration.STYLES_DIRECTORY,"/OA_HTML/cabo/styles/");
    config.putRelativeURI(Configuration.JSLIBS_DIRECTORY,"/OA_HTML/cabo/jsLibs/");
    config.putRelativeURI(Configuration.JSPS_DIRECTORY,"/OA_HTML/cabo/jsps/");
  }

  private void setApacheDirectoryStructure(OAPageContext pageCtx, ConfigurationImpl config, RenderingContext ctx)
  {
    String realPath =
      ((OAPageContextImpl)pageCtx).getServletContext().getRealPath("/");

    String appsHtmlRoot;

    // A separator is added when missing, so "/srv/html" and "/srv/html/" both become
    // "/srv/html/cabo".
    if(!realPath.trim().endsWith(File.separator))
    {
      realPath += File.separator;
    }

    realPath += "cabo";

    // use the apps HTML directory instead of /OA_HTML/cabo, if running inside portlet.     
    String portletRenderMode = ((OAPageContextImpl)pageCtx).getPortletRenderMode(); 
    // Portlet render modes "1" and "2" point the base directory at a URL built from the apps HTML
    // directory. Every other mode, including null, uses "/OA_HTML/cabo".
    if (portletRenderMode != null && !("").equals(portletRenderMode) &&
       ("1".equals(portletRenderMode) || 
        "2".equals(portletRenderMode))) 
    {
      appsHtmlRoot = new OAUrl(pageCtx.getAppsHtmlDirectory()+"cabo").createURL(ctx);
      config.putFullURIAndPath(Configuration.BASE_DIRECTORY,
                             appsHtmlRoot,
                             realPath);
    }  
    else
    {
      config.putFullURIAndPath(Configuration.BASE_DIRECTORY,"/OA_HTML/cabo",realPath);
    }
  }

  /*
   * get the Configuration object that is common to all LAF
   */
  private ConfigurationImpl getBaseConfiguration(OAPageContext pageCtx, String key)
  {
    // A new ConfigurationImpl is built on every call, so properties set for one request do not
    // leak into another request's object.
    ConfigurationImpl config = new ConfigurationImpl("OAConfig");
    // set the LookAndFeelManager
    config.putProperty(Configuration.LOOK_AND_FEEL_MANAGER, sAppsLookAndFeel);

    // set UIX cookie scope to session
    config.putProperty("scope-of-uix-cookie", "session");

    // the text LAF configuration is not registered with the servlet context
    if (key != null && !key.contains("_oaText_")) 
    {
      // The key for the text LAF contains "_oaText_", for example "0_oaText_*_-1_1_custom.xss_*".
      // Such configurations are skipped here, while all others are registered with the servlet
      // context.
      config.register(((OAPageContextImpl) pageCtx).getServletContext());
    }
       
    return config;
  }

  /*
   * Returns the given LAF id unchanged.
   */
  private String getSupportedLAFId(OAPageContext pageCtx, String aId)
  {
    // Returns the id unchanged, with no check against the registered LAFs.
    return (aId);
  }

  /*
   * Determines and returns the LAF id.It is determined from the following
   * in the given order of importance :
   * 1. From the "OALAF" url parameter
   * 2. From the APPS_LOOK_AND_FEEL profile
   * 3. From the User Agent header in the HTTP header
   * 4. Defaults to Alta LAF
   */
  private String getLAFId(OAPageContext pageCtx)
  {
    // First check the OALAF of url, if it has a value then it is given
    // precedence to over other sources like the database or useragent header
    String  fLafId;
    // A non-empty OALAF parameter wins. "oaText" is matched in any case and returned in its
    // canonical spelling, and any other value is passed through with its case kept.
    String  lafUrlParam = pageCtx.getParameter("OALAF");
    if (lafUrlParam != null && !("").equals(lafUrlParam))
    {
      if (("oaText").equalsIgnoreCase(lafUrlParam)) {
        return "oaText";
      }
      return getSupportedLAFId(pageCtx, lafUrlParam);
    }
    // get the LAF from the database
    fLafId = pageCtx.getProfile("APPS_LOOK_AND_FEEL");

    // The profile is checked for "oaText" before the null test, which is safe because
    // equalsIgnoreCase returns false for null.
    if (("oaText").equalsIgnoreCase(fLafId)) {
      return "oaText";
    }

    if (fLafId != null && !("").equals(fLafId))
    {
      // Unlike the URL parameter, the profile value is lowercased, so "ALTA" becomes "alta".
      return getSupportedLAFId(pageCtx, fLafId.toLowerCase());
    }
    else
    {
      // With no parameter and no profile, a PDA user agent gets "blaf" and everything else gets
      // "alta".
      MobileUtils mu = MobileUtils.getMobileUtils();
      if (mu.isAgentPDA(pageCtx))
      {
        return "blaf";
      }
      else
      {
        return getSupportedLAFId(pageCtx, "alta");
      }

    }
  }

  /**
   * get the accessibility key for this request.
   * @param pageCtx
   * @return accesibility key, * if accessibility is not enabled.
   */
  private String getAccessibilityKey(OAPageContext pageCtx)
  {
    // "Y" or "S" is returned as written, in whatever case it arrived (for example "y"). Anything
    // else, including null, becomes "*", so all non-accessible requests share one cache-key value.
    String fProfile = pageCtx.getProfile("ICX_ACCESSIBILITY_FEATURES");

    if("Y".equalsIgnoreCase(fProfile) || "S".equalsIgnoreCase(fProfile) )
      return fProfile;
    else
      return "*";
  }

  /**
   * set accessibility mode on Configuration object.
   * @param config
   * @param accessibilityKey key returned by getAccessibilityKey()
   */
  private void setAccessibilityKey(ConfigurationImpl config, String accessibilityKey)
  {
    // Case-insensitive "Y" maps to the default accessibility mode and "S" to screen-reader mode.
    // Every other key, including "*", maps to inaccessible mode.
    if ("Y".equalsIgnoreCase(accessibilityKey))
    {
      config.putProperty(Configuration.ACCESSIBILITY_MODE, AccessibilityMode.DEFAULT_MODE);
    }
    else if ("S".equalsIgnoreCase(accessibilityKey))
    {
      config.putProperty(Configuration.ACCESSIBILITY_MODE, AccessibilityMode.SCREEN_READER_MODE);
    }
    else
    {
      config.putProperty(Configuration.ACCESSIBILITY_MODE, AccessibilityMode.INACCESSIBLE_MODE);
    }
  }



  /**
   * Registers a LookAndFeelExtension with the given id, based on the LAF of the
   * rendering context, if none is registered yet, and sets it on the Configuration.
   * @param ctx RenderingContext
   * @param lafId id of the extension LAF
   * @param config Configuration
   */
  void setLookAndFeelExtension(RenderingContext ctx, String lafId, ConfigurationImpl config)
  {
    // The extension is built only the first time an id is seen. Later calls reuse the LAF already
    // registered in the shared manager and only set the property.
    if (sAppsLookAndFeel.getLookAndFeelById(lafId) == null)
    {
      // The base LAF comes from ctx, so ctx must already carry a configuration whose LAF resolves
      // to a non-null value.
      LookAndFeel baseLaf             = sAppsLookAndFeel.getLookAndFeel(ctx);
      LookAndFeelScorer baseLafScorer = sAppsLookAndFeel.getLookAndFeelScorer(baseLaf);

      LookAndFeelExtension oaLaf = new LookAndFeelExtension(baseLaf, lafId,baseLaf.getFamily());

      // Each proxy wraps the base LAF's renderer for one UIX node name. The pick-list and table
      // proxies also receive that node name.
      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "formValue", null,
                             new OAFormValueRendererProxy(baseLaf));
      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "formParameter", null,
                             new OAFormParameterRendererProxy(baseLaf));
      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "shuttle",null, new OAShuttleRendererProxy(baseLaf));

      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "choice", null,
                             new OAWebBeanPickListRendererProxy(baseLaf,"choice"));
      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "messageChoice", null,
                             new OAWebBeanPickListRendererProxy(baseLaf,"messageChoice"));
      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "radioGroup", null,
                             new OAWebBeanPickListRendererProxy(baseLaf,"radioGroup"));
      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "messageRadioGroup", null,
                             new OAWebBeanPickListRendererProxy(baseLaf,"messageRadioGroup"));
      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "ratingBar", null,
                             new OAWebBeanPickListRendererProxy(baseLaf,"ratingBar"));
      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "messageRatingBar", null,
                             new OAWebBeanPickListRendererProxy(baseLaf,"messageRatingBar"));
      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "ratingBarContainer", null,
                             new OAWebBeanPickListRendererProxy(baseLaf,"ratingBarContainer"));

      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "table", null,
                             new OAWebBeanTableRendererProxy(baseLaf,"table"));
      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "hGrid", null,
                             new OAWebBeanTableRendererProxy(baseLaf,"hGrid"));
      oaLaf.registerRenderer("http://xmlns.oracle.com/uix/ui", "colorField",null,
                             new OAColorFieldRendererProxy(baseLaf));

      // The scorer matches this id by name and delegates to the base LAF's scorer, which lets the
      // manager select the extension by its id.
      LookAndFeelScorer customScorer = new NameOnlyScorer(lafId, baseLafScorer);
      sAppsLookAndFeel.registerLookAndFeel(customScorer, oaLaf);
    }

    // Track that we do have a special LookAndFeel.
    config.putProperty(Configuration.LOOK_AND_FEEL, lafId);
  }

  public static LookAndFeelManager getLookAndFeelManager()
  {
    return sAppsLookAndFeel;
  }

  public static synchronized void registerLookAndFeel(LookAndFeel laf)
  {
    // Only LookAndFeelExtension instances are accepted. Null and plain LAFs are ignored without
    // any error.
    if ((laf != null) && (laf instanceof LookAndFeelExtension))
    {
      String lafId = laf.getId();
      // Registration happens once per id. The method is synchronized so that concurrent callers
      // cannot register the same id twice.
      if (sAppsLookAndFeel.getLookAndFeelById(lafId) == null)
      {
        LookAndFeel baseLaf = ((LookAndFeelExtension)laf).getBaseLookAndFeel();
        LookAndFeel baseLookAndFeel = sAppsLookAndFeel.getLookAndFeelById(baseLaf.getId());
        // Unlike setLookAndFeelExtension, the scorer here is keyed on the LAF's family rather than
        // its id, and it is based on the scorer of the registered base LAF.
        LookAndFeelScorer scorer = new NameOnlyScorer(laf.getFamily(),
                                                      sAppsLookAndFeel.getLookAndFeelScorer(baseLookAndFeel));
        sAppsLookAndFeel.registerLookAndFeel(scorer,laf);
      }
    }
  }

  public static LookAndFeel getLookAndFeel(String lafId)
  {
    // Returns null when no LAF with that id is registered.
    return sAppsLookAndFeel == null ? null : sAppsLookAndFeel.getLookAndFeelById(lafId);
  }
  
  /*
   * Fetches the User Style Sheet from the session for a LAF preview request.
   */
  private void setUserStyleSheet(OAPageContext pageCtx, ConfigurationImpl config)
  {
    // Nothing is set unless the LAFPreview parameter is present. The stylesheet is then read raw
    // from the session under "lafUserStyleSheet".
    if(pageCtx.getParameter("LAFPreview")!=null)
    {
        UserStyleSheet userStyleSheet= (UserStyleSheet)pageCtx.getSessionValueRaw(
                ("lafUserStyleSheet")); 
        config.putProperty(Configuration.USER_STYLE_SHEET, userStyleSheet);
    }
  }

  public static void unregisterLookAndFeel(String lafId)
  {
    // Removes the LAF by looking up its scorer, because the manager registers LAFs against their
    // scorers.
    sAppsLookAndFeel.unregisterLookAndFeel(sAppsLookAndFeel.getLookAndFeelScorer(getLookAndFeel(lafId)));
  }

 /**
   * set disable access keys on Configuration object.
   * @param config
   * @param disableAccKeys value returned by getDisableAccessKeys()
   */
  private void setDisableAccessKeys(ConfigurationImpl config, String disableAccKeys)
  {
    // Only case-insensitive "Y" sets the flag. Any other value leaves DISABLE_ACCESS_KEY unset.
    if ("Y".equalsIgnoreCase(disableAccKeys))
    {
      config.putProperty(Configuration.DISABLE_ACCESS_KEY, Boolean.TRUE);
    }
  }

    /**
     * @param pageCtx
     * @return String (whether to disable access keys)
     */
  private String getDisableAccessKeys(OAPageContext pageCtx)
  {
    String disableAccKeys = pageCtx.getProfile("FND_DISABLE_ACCESS_KEYS");

    // An unset profile is reported as "N", so the caller never receives null.
    if(disableAccKeys != null)
      return disableAccKeys;
    else
      return "N";
  }
}
