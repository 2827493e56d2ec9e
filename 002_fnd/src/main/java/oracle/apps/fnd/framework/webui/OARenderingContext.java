package oracle.apps.fnd.framework.webui;

import java.io.File;
import java.io.PrintWriter;
import java.util.Dictionary;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.laf.theme.ThemeStyleProvider;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.ServletURLEncoder;
import oracle.cabo.share.util.CaboHttpUtils;
import oracle.cabo.style.StyleProvider;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIExtension;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.expl.UIVariableResolver;

// ---------------------------------------------------------------------
// ---    File:        OARenderingContext.java
// ---    Description: Oracle Applications extension of the cabo
// ---                 ServletRenderingContext. It carries the OAPageContext,
// ---                 locale, configuration and facet used for rendering.
// --------------------------------------------------------------------
public class OARenderingContext extends ServletRenderingContext implements OAWebBeanConstants
{
    public static final String RCS_ID="$Header: OARenderingContext.java 120.6.12020000.6 2018/04/09 07:24:01 atgops1 ship $";
    /**
     * Evaluated when the class loads, recording this version for the package.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    private boolean mIsMACEnabled;
    
    // Constructor
    OARenderingContext(PageContext jspPageContext,
                       Dictionary componentState,
                       OAPageContext pageContext,
                       PrintWriter out)
    {
        // The order matters: configure runs before prepareForOutput, so the page context, locale,
        // configuration, facet and form encoder are already set when the content type is chosen
        // and output is prepared.
        super(jspPageContext);
        configure(jspPageContext, pageContext, componentState);
        prepareForOutput(jspPageContext, pageContext, out);
    }

    // ---------------------------------------------------------------------
    // ---    Method:   configure
    // ---    Input:    PageContext jspPageContext
    // ---    Input:    OAPageContext pageContext
    // ---    Input:    Dictionary componentState
    // ---    Output:   None
    // ---    Comments: Associates the component state dictionary and the page
    // ---              context with this rendering context and initializes
    // ---              locale, configuration, facet and MAC handling.
    // ---------------------------------------------------------------------
    void  configure(PageContext jspPageContext,
                    OAPageContext pageContext,
                    Dictionary componentState)
    {
        try
        {
            // Create the dictionary object for storing framework BC-specific data.
            setDataObjectDictionary("oracle.apps.fnd.framework", componentState);

            // The page context is stored before the later steps, so anything that reads it back
            // from this context finds it. The variable resolver and pushRenderedChild both do
            // this.
            setOAPageContext(pageContext);
            
            initLocaleContext(pageContext);
            
            // Config
            initConfiguration(pageContext);

            // Initial Facet
           initFacet(pageContext);


            // Determine the flag indicating with MAC browser
            setMACEnabled((OAPageContextImpl)pageContext );

            // We need to add Form Encoding only if it is a Mac
            // enabled.    
            if(isMACEnabled())
            {
                // The form encoder is replaced only for MAC-enabled requests. Other requests keep
                // the default.
                setFormEncoder(new OAFormEncoder(this));
            }
        }
        catch (Exception exception)
        {
           // Any failure here, including a ClassCastException from the OAPageContextImpl casts, is
           // rethrown as an OAException, so the constructor fails.
           throw OAException.wrapperException(exception);
        }

    } // configure(...)

    // ---------------------------------------------------------------------
    // ---    Method:   prepareForOutput
    // ---    Input:    PageContext jspPageContext
    // ---    Input:    OAPageContext pageContext.
    // ---    Input:    PrintWriter out
    // ---    Output:   None
    // ---    Comments: Sets the response content type and prepares the
    // ---              output with the client encoding.
    // ---------------------------------------------------------------------
    void prepareForOutput(PageContext    jspPageContext,
                          OAPageContext  pageContext,
                          PrintWriter    out) 
    {
        try
        {
            // Step 1: Determine the encoding to use for the outgoing data.
            String      clientIANAEncoding = pageContext.getClientIANAEncoding();
            ServletRequest request_ = jspPageContext.getRequest();
            String accept_ = null;
            if (request_ instanceof HttpServletRequest)
                accept_ = ((HttpServletRequest)request_).getHeader("Accept");
            // A non-HTTP request gives a null Accept value. With a content type of "text/html" and
            // a client encoding of "UTF-8", the response gets "text/html; charset=UTF-8". With no
            // client encoding, only "text/html" is set and the look and feel default applies.
            String contentType = getLookAndFeel().getContentType(CaboHttpUtils.decodeQValueString(accept_));

            // Step 2: Determine the mime type and result the response content type.
            if (clientIANAEncoding == null)
            {
                // No client encoding; the default encoding from LAF will be used.
                jspPageContext.getResponse().setContentType(contentType);
            }
            else
            {
                // Explicitly set the content type with the client encoding.
                jspPageContext.getResponse().setContentType(contentType+"; charset=" + clientIANAEncoding);
            }

            // Step 3: Tell the LAF to use the appropriate mime type and encoding.
            prepareOutput(out, null, contentType, clientIANAEncoding);
        } catch(Exception e)
        {
            throw OAException.wrapperException(e);
        }
    }

    // ---------------------------------------------------------------------
    // ---    Method:   setOAPageContext
    // ---    Input:    OAPageContext pageContext.
    // ---    Output:   None
    // ---    Comments: Stores the pagecontext as a property of the
    // ---              renderingContext.
    // ---------------------------------------------------------------------
    final void setOAPageContext(OAPageContext pageContext)
    {
        // This key pair must match the one read by both getOAPageContext methods.
        setProperty("oracle.apps.fnd.framework",
                    "OAPAGECONTEXT",
                    pageContext);
    }

    // ---------------------------------------------------------------------
    // ---    Method:   getOAPageContext
    // ---    Input:    None
    // ---    Output:   OAPageContext pageContext.
    // ---    Comments: Gets the pagecontext from the RenderingContext
    // ---------------------------------------------------------------------
    final OAPageContext getOAPageContext()
    {
          // Returns null until setOAPageContext has run.
          return (OAPageContext)getProperty("oracle.apps.fnd.framework",
                                            "OAPAGECONTEXT");
    }

    /**
     * Use this API to get the page context from the <code>RenderingContext</code>.
     * @return
     * <ul>
     *   <li>If the <code>RenderingContext</code> is not null, it extracts the <code>OAPageContext</code>
     * from the <code>RenderingContext</code> and returns it.</li>
     *   <li>If the <code>RenderingContext</code> is null, it returns null.</li>
     * </ul>
     */
    public static OAPageContext getOAPageContext(RenderingContext rc)
    {
      // A null rendering context yields null instead of throwing.
      if (rc != null)
      {
        return (OAPageContext)rc.getProperty("oracle.apps.fnd.framework",
                                          "OAPAGECONTEXT");
      }
      else
      {
        return null;
      }
    }

    /**
     * Use this API to get the Application module for an <code>OAWebBean</code>
     */
    public static OAApplicationModule getApplicationModule(RenderingContext rc,
                                                           UINode          node)
    {      
       // If rc is null, a null page context is passed on to the helper.
       OAApplicationModule am =
                        OAWebBeanHelper.getApplicationModule(getOAPageContext(rc),
                                                             node);       
       return am;
    }
    
     
    
    /**
     * Provides a hook to do some handling before the node gets rendered.
     * In developer mode, every OAWebBean's HTML rendering
     * is preceded by an HTML comment so that its position and attributes can be
     * identified in "view source".
     */
    @Override
    public void pushRenderedChild(RenderingContext rc, UINode uinode)
    {
      // This reads this context's own page context rather than rc's. The debug comment lists
      // missing attributes as "null".
      if (getOAPageContext().isDeveloperMode())
      {
        if (uinode instanceof OAWebBean)
        {
         Object name = uinode.getAttributeValue(rc, NAME);
         Object rcode = uinode.getAttributeValue(rc, REGION_CODE);
         Object appid = uinode.getAttributeValue(rc, REGION_APPLICATION_ID);
         Object jtype = uinode.getAttributeValue(rc, STYLE);
         StringBuffer strbuf = new StringBuffer(100);
         strbuf.append("OAWebBean="); strbuf.append(jtype);
         strbuf.append(", UINodeName="); strbuf.append(name);
         strbuf.append(", RegionCode="); strbuf.append(rcode);
         strbuf.append(", RegionApplId="); strbuf.append(appid);
         // A failure to write the debug comment is ignored, so developer mode never stops
         // rendering.
         try
           { getOutputMethod().writeComment(strbuf.toString()); }
          catch(Exception ex)
            {/* Do nothing */ }
        }        
      }
    // The superclass is called in every mode and for every node type.
    super.pushRenderedChild(rc, uinode);    
    }

    /**
      * A hook for applications to register their UIExtensions 
      * with the look and feel manager.
      * @param x any UIExtension
      */    
    public static void registerUIExtension(UIExtension x)
    {
      // This is static. The extension is registered on the factory's look and feel manager, not on
      // this context.
      OAConfigurationFactory.getInstance().getLookAndFeelManager().registerUIExtension(x);   
    }

    /**
      * Sets a ServletURLEncoder based on the current URL, without the
      * framework-internal parameters.
      * @param pageContext Instance of an OAPageContextImpl
      * @param res Instance of HttpServletResponse from which 
      * to create the ServletURLEncoder
      */    
    void setServletURLEncoderForLov(OAPageContextImpl pageContext,
                                    HttpServletResponse res)
    {
       // Missing input leaves the current URL encoder unchanged.
       if (pageContext == null || res == null ) return;
       String currentUrl = pageContext.getCurrentUrl();
       // An empty current URL also keeps the existing encoder.
       if (currentUrl == null || "".equals(currentUrl)) return; 

       // remove the framework-internal parameters from the URL
       currentUrl = OAUrl.removeParamFromUrlString(currentUrl,
                                                   fwkInternalParams);

       // also remove the redirect=... part if this is a popup region
       if (currentUrl.contains("isPopupRegion=Y"))
       {
          // This applies only when the URL contains the literal text "isPopupRegion=Y".
          currentUrl = OAUrl.removeParamFromUrlString(currentUrl, new String[] {"redirect"});
       }
       setURLEncoder(new ServletURLEncoder(res, currentUrl));
    }

   /**
     * Removes a given parameter (name, '=' and value up to the next '&')
     * from a URL (or parameter line of a URL).
     * @param urlwoanchor theURL to process
     * @param boundary the parameter name to remove
     * @return the URL without the parameter included
     */
      static final String purgeLovUrl(String urlwoanchor, String boundary)
      {
          // Null and empty URLs are returned unchanged.
          if (urlwoanchor == null || "".equals(urlwoanchor))
          {
              return urlwoanchor;
          }
  
          // Locate the parameter name and the position right after it
          int bptr = urlwoanchor.indexOf(boundary);
          // Worked example: purgeLovUrl("a=1&redirect=x&b=2", "redirect") gives lowend "a=1&" and
          // hiend "b=2", so the result is "a=1&b=2". When the parameter is last, as in
          // "a=1&redirect=x", the result is "a=1&" with the '&' kept. Only the first occurrence of
          // the name is examined. When it is not found, bcommaptr is meaningless, but the bptr
          // check below stops it from being used.
          int bcommaptr = bptr + boundary.length();
  
          // It's only the parameter if the name is followed by an '='
          // AND there is either nothing in front of it, or it directly
          // follows a '&'.
          if ((bptr != -1)&&
              (bcommaptr < urlwoanchor.length())&&
              (urlwoanchor.charAt(bcommaptr) == '=')&&
              ((bptr == 0)||
               (urlwoanchor.charAt(bptr - 1) == '&')))
          {
              String bfollows = urlwoanchor.substring(bcommaptr);
              int bfollowsEncEnd = bfollows.indexOf('&');
              String lowend = urlwoanchor.substring(0, bptr);
              String hiend = (bfollowsEncEnd == -1) ? ""
                               : bfollows.substring(bfollowsEncEnd + 1, bfollows.length());
    
            return (lowend + hiend);
          }
          return urlwoanchor;
      }
    
    // ---------------------------------------------------------------------
    // ---    Method:   initConfiguration
    // ---    Input:    OAPageContext pageContext.
    // ---    Output:   None
    // ---    Comments: Method which sets the configuration in rendering Context 
    // ---
    // ---------------------------------------------------------------------
    private void initConfiguration(OAPageContext pageContext)
    {
       // Get the Configuration from the OAConfigurationFactory
       Configuration configuration = OAConfigurationFactory.getInstance().getConfiguration(this, pageContext);
       // Must run before initFacet and prepareForOutput, which rely on the context being
       // configured.
       setConfiguration(configuration);
    }

    // ---------------------------------------------------------------------
    // ---    Method:   defineDirStructure
    // ---    Input: pageContext Used to get the context root
    // ---    Input:configImpl A to be populated with directory
    // ---    structure
    // ---    Output:None
    // ---    Comments: Method which sets the directory structure of the 
    // ---    virtual root in the configuration.
    // ---------------------------------------------------------------------
    private void defineDirStructure(OAPageContext pageContext, 
                                    ConfigurationImpl configImpl) 
    {
        // A null configuration leaves nothing defined.
        if (configImpl != null)
        {
            // JDeveloper runs get a relative URI for each cabo directory, all under the apps HTML
            // or media directory.
            if (OAPageBean.isRunningOnJDeveloperIAS(pageContext)) 
            {
                configImpl.putRelativeURI(Configuration.BASE_DIRECTORY, 
                                         pageContext.getAppsHtmlDirectory() + "cabo/");
                configImpl.putRelativeURI (Configuration.IMAGES_DIRECTORY,
                                         pageContext.getAppsMediaDirectory() +"cabo/");
                configImpl.putRelativeURI(Configuration.STYLES_DIRECTORY,
                                          pageContext.getAppsHtmlDirectory() + "cabo/styles/");
                configImpl.putRelativeURI(Configuration.JSLIBS_DIRECTORY,
                                          pageContext.getAppsHtmlDirectory() + "cabo/jsLibs/");
                configImpl.putRelativeURI(Configuration.JSPS_DIRECTORY,
                                          pageContext.getAppsHtmlDirectory() + "cabo/jsps/");
            } 
            else 
            {
                // The real path gets exactly one trailing separator before "cabo" is added. For
                // example, "/srv/app" becomes "/srv/app/cabo".
                String baseDir = ((OAPageContextImpl)pageContext).getServletContext().getRealPath("/");
                if( !(baseDir.trim().endsWith(File.separator)) )
                    baseDir = baseDir + File.separator ;
                baseDir = baseDir + "cabo";

                // When portlets are rendered, a fully qualified URL is used
                // for BASE_DIRECTORY.
                boolean isPortletRendered = pageContext.isPortal() && "1".equals(((OAPageContextImpl)pageContext).getPortletRenderMode());
                       
                // A full URL is used only when the page is in a portal and the portlet render mode
                // is "1".
                if(isPortletRendered)            
                    configImpl.putFullURIAndPath(Configuration.BASE_DIRECTORY,
                                                 new OAUrl(pageContext.getAppsHtmlDirectory() + 
                                                 "cabo").createURL(this), baseDir);   
                else           
                    configImpl.putFullURIAndPath(Configuration.BASE_DIRECTORY, pageContext.getAppsHtmlDirectory() + "cabo", baseDir);
            }
        }
    }

    // ---------------------------------------------------------------------
    // ---    Method:   initFacet
    // ---    Input:    OAPageContext pageContext.
    // ---    Output:   None
    // ---    Comments: Method which sets the facet in rendering Context 
    // ---
    // ---------------------------------------------------------------------
    private void initFacet(OAPageContext pageContext)
    {
         // Without an OARF parameter, the facet is left as the superclass set it.
         String oarf = pageContext.getParameter("OARF");
         if (oarf != null)
         {
            // Any other OARF value sets printable first, then portlet. If neither matches, the
            // facet is unchanged.
            if ("default".equals(oarf) == true)
            {
               setFacet("default");            
            }
            else if ("email".equals(oarf) == true)
            {
                setFacet("email");
            }
            else
            {
               // check to see if the facet is "printable" or "portlet"
               if (LafUtils.isPrintableFacet(pageContext) == true)
               {
                 setFacet("printable");             
               }
               else if (LafUtils.isPortletFacet(pageContext) == true)
               {
                 setFacet("portlet");
               }
            }
         }
    }
    
    // ---------------------------------------------------------------------
    // ---    Method:   initLocaleContext
    // ---    Input:    OAPageContext pageContext.
    // ---    Output:   None
    // ---    Comments: Method which sets the localecontext in rendering Context 
    // ---
    // ---------------------------------------------------------------------
    private void initLocaleContext(OAPageContext pageContext)
    {
        // This assumes the root application module's transaction is an OADBTransactionImpl.
        LocaleContext localeContext = 
              ((OADBTransactionImpl)
                      (pageContext.getRootApplicationModule()).getOADBTransaction()).getOANLSServices()
                      .getUserLocaleContext();

        // A null user locale context keeps the locale already in place.
        if(localeContext != null)
            this.setLocaleContext(localeContext);
    }
   
   // ---            Method: isMACEnabled
   // ---    Input:  NA
   // ---    Output: NA
   // ---    Comments:Method which determines if it is a Mac
   // ---             enabled Browser or not.
   boolean isMACEnabled()
   {
       return mIsMACEnabled;
   }
   
    // ---            Method: setMACEnabled
    // ---    Input:  OAPageContext
    // ---    Output: NA
    // ---    Comments:Method which sets the value of mIsMACEnabled Variable
    // ---             based on the request.
    private void setMACEnabled(OAPageContextImpl pageContext)
    {
        // The flag is fixed once during configure from the current request.
        mIsMACEnabled = OAPageBean.isMacEnabled(pageContext.getRequest());
    }
   
   protected UIVariableResolver createVariableResolver()
   {
      // Depends on setOAPageContext having run. Otherwise the resolver receives a null page
      // context.
      return new OAServletVariableResolver(getJspPageContext(), getOAPageContext());
   }

  /**
    * Exposes the superclass's resolveStyleSheetPath(String) publicly.
    */
  @Override
  public String resolveStyleSheetPath(String filename)
  {
    // This only makes the inherited method public; the behaviour is unchanged.
    return super.resolveStyleSheetPath(filename);  
  }

  // ---------------------------------------------------------------------
  // ---    Method: getCachePath
  // ---    Output: String
  // ---    Comments: Method which returns the cache path.
  // ---------------------------------------------------------------------
  @Override
  public String getCachePath()
  {
    // This only makes the inherited method public.
    return super.getCachePath();
  }

  /**
   * Returns a StyleProvider for the given style sheet name. When a theme
   * is being previewed, content compression is disabled and a theme style
   * provider is returned; otherwise the superclass provider is used.
   */
  @Override
  protected StyleProvider createStyleProvider(String xssFileName,String javaScriptPrefix)
  {
    Configuration config = getConfiguration();  
    // A non-null previewThemeCode property means a theme is being previewed.
    Object sessionThemeValue = config.getProperty("previewThemeCode");
    if (sessionThemeValue != null)
    {
      // Turn OFF content compression when previewing a theme
      ConfigurationImpl configImpl = (ConfigurationImpl) config;
      // This writes into the configuration object itself, so compression stays disabled for later
      // readers of that object. The cast assumes the configuration is a ConfigurationImpl.
      configImpl.putProperty (Configuration.DISABLE_CONTENT_COMPRESSION, Boolean.TRUE);
      return ThemeStyleProvider.getInstance(this, xssFileName, javaScriptPrefix);
    }
    else {
      return super.createStyleProvider(xssFileName, javaScriptPrefix);
    }            
  }

   // Framework-internal request parameters removed from the current URL
   // before it is used for the LOV URL encoder.
   private static String[] fwkInternalParams =
   {
     "source", "event", OAWebBeanConstants.PARTIAL_TARGETS_ATTR.toString(), "partial",
     OAWebBeanConstants.SEARCH_TEXT_ATTR.toString()
   };
   

}
