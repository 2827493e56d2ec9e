/*
 * Static helpers for look-and-feel handling. The facet and text-LAF checks read the OARF and OALAF
 * request parameters. Registration reads the APPLICATION_LOOK_AND_FEEL lookup and turns each code
 * into a LAF by loading an XML file from a cabo/lafs directory under the given path, following
 * registerCustomLookAndFeels, then createLookAndFeel, then registerLookAndFeelProvider. All of
 * these work against the LookAndFeelManager held by OAConfigurationFactory, so an id that is
 * already registered is skipped on later calls. The compatibility checks test the current
 * rendering LAF and the browser version.
 */
package oracle.apps.fnd.framework.webui.laf;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.LookupObject;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAConfigurationFactory;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.error.BaseErrorLog;
import oracle.cabo.share.io.DefaultNameResolver;
import oracle.cabo.share.io.FileInputStreamProvider;
import oracle.cabo.ui.laf.LookAndFeel;
import oracle.cabo.ui.laf.LookAndFeelExtension;
import oracle.cabo.ui.laf.LookAndFeelManager;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.cabo.ui.laf.config.ConfigLookAndFeelProvider;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Contains utility APIs for LAF related functions.
 */
public class LafUtils implements OAWebBeanConstants
{

  /**
   * CVS Version string.
   */
  public static final String RCS_ID =
   "$Header: LafUtils.java 120.17.12020000.5 2017/01/02 08:58:26 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.laf");

  private LafUtils()
  {
  }


  /**
   * Called to check if the PrintablePage facet is active.
   * @return boolean - true if we are painting a printable facet, false otherwise
   */
  public static boolean isPrintableFacet(OAPageContext pageContext)
  {
      //
      // We detect printability via PrintablePageButton OR
      // via supplying OARF=printable
      //
      String printableButton = pageContext.getParameter("IcxPrintablePageButton");
      // Any non-null IcxPrintablePageButton value, even an empty one, makes the page printable;
      // otherwise OARF must equal printable exactly, so OARF=Printable does not match.
      String facet           = pageContext.getParameter(LafConstants.OA_RENDER_FACET);
      return printableButton != null || LafConstants.FACET_PRINTABLE.equals(facet);
  }

  /**
   * Determines if the request is for a portlet facet.
   */
  public static boolean isPortletFacet(OAPageContext pageContext)
  {
      // A missing OARF parameter gives null, which equals does not match, so the result is false.
      return LafConstants.FACET_PORTLET.equals(pageContext.getParameter(LafConstants.OA_RENDER_FACET));
  }

  /**
   * Determines if the request is for an email facet.
   */
  public static boolean isEmailFacet(OAPageContext pageContext)
  {
      return LafConstants.FACET_EMAIL.equals(pageContext.getParameter(LafConstants.OA_RENDER_FACET));
  }

  /**
   * Determines if the request is for a text LAF.
   */
  public static boolean isTextLaf(OAPageContext pageContext)
  {
      // OALAF must equal oaText exactly; oatext or a missing parameter returns false.
      return LafConstants.LAF_TEXT.equals(pageContext.getParameter(LafConstants.OA_RENDER_LAF));
  }

  /**
   * Registers the custom LookAndFeels listed in the APPLICATION_LOOK_AND_FEEL lookup.
   */
  public static void registerCustomLookAndFeels(OAPageContext pageContext)
  {
    // The lookup is read through the apps context of the root application module's transaction, so
    // a root module with a transaction must be available here.
    Lookups lookups =
       new Lookups(((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext());

    LookupObject[]  lafList = lookups.getLookupObjectArray("APPLICATION_LOOK_AND_FEEL");

    if ( lafList != null )
    {
      // This overload takes the directory from pageContext.getPath() and catches nothing, so one
      // failing code stops the remaining ones, and it does not register the Alta LAFs.
      for(int i = 0; i < lafList.length; i++) 
      {
        lafList[i].getLookupCode();
        //Create Cabo LookAndfeel
        createLookAndFeel(pageContext.getPath(), lafList[i].getLookupCode().toLowerCase());
      }
    }
  }

  public static void registerCustomLookAndFeels(OAPageContext pageContext, String path)
  {
    // A null or blank path returns before the lookup is read, so nothing is registered, not even
    // Alta.
    if(path == null || path.trim().length() == 0 )
      return;
   
    Lookups lookups =
       new Lookups(((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext());

    // register LookAndFeels listed in the lookup
    LookupObject[]  lafList = lookups.getLookupObjectArray("APPLICATION_LOOK_AND_FEEL");

    if ( lafList != null )
    {
      for(int i = 0; i < lafList.length; i++) 
      {
        // Lookup codes are lowercased, so a code CUSTOM is checked as custom and loads custom.xml;
        // a failure is only logged and the loop goes on.
        try
        {
          //Create Cabo LookAndfeel
          createLookAndFeel(path, lafList[i].getLookupCode().toLowerCase());
        }
        catch (Exception e)
        {
          // The failure is only logged; the remaining LookAndFeels are still registered.
          if(pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
          {
            pageContext.writeDiagnostics("FND","Could not load Custom LAF " + lafList[i].getLookupCode().toLowerCase(),OAFwkConstants.ERROR);
          }
        }
      }
    }

    // Register the Alta LookAndFeels
    registerAltaLAF(path);

  }


  /**
   * Example: path /web and name custom on a Unix host read /web/cabo/lafs/custom.xml, with
   * templates resolved from the directory built by getTemplateDirectoryPath.
   */
  public static void createLookAndFeel(String path, String lookandfeel)
  {
    // Oracle LAFs and already registered LAFs are skipped.
    if( !isOracleLaf(lookandfeel))
    {
      boolean bRegisterLAF = false;
      // A non-null result means the id is already registered, so the method returns without
      // reading any file.
      if( OAConfigurationFactory.getLookAndFeel(lookandfeel) == null)
        bRegisterLAF = true;
      
      if(!bRegisterLAF)
        return;

      //Lookup LookAndFeelFile
      File lafFile = new File(getLafDirectoryPath(path) + lookandfeel + ".xml");
      // A missing file is not an error: the name stays unregistered, and a later call will look
      // for the file again.
      if (!lafFile.exists())
      {
        return;
      }
      
      // Get LookAndFeel
      ConfigLookAndFeelProvider  provider = new ConfigLookAndFeelProvider(null, new FileInputStreamProvider(lafFile));
      File templateDir = new File(getTemplateDirectoryPath(path, lookandfeel));
      // The resolver roots template lookups at the per-LAF template directory; any registration
      // exception is swallowed inside registerLookAndFeelProvider.
      registerLookAndFeelProvider(provider, new DefaultNameResolver( templateDir, null ));
    }
  }

  /**
   * Only these five names match, case-insensitively, so BLAF counts while alta.desktop does not
   * and is loaded from its XML file by registerAltaLAF.
   */
  public static boolean isOracleLaf(String lookandfeel)
  {
    // return true for Oracle LAFs
    return("blaf".equalsIgnoreCase(lookandfeel)
          || "minimal".equalsIgnoreCase(lookandfeel)
          || "simple.desktop".equalsIgnoreCase(lookandfeel)
          || "base.desktop".equalsIgnoreCase(lookandfeel)
          || "oaText".equalsIgnoreCase(lookandfeel));
  }

  public static void registerLookAndFeelProvider(ConfigLookAndFeelProvider provider, DefaultNameResolver resolver)
  {
    // Because every exception from registration is caught here, callers can learn whether the LAF
    // was registered only by looking it up again.
    BaseErrorLog errorLog = new BaseErrorLog();
    LookAndFeelManager lafManager = OAConfigurationFactory.getLookAndFeelManager();
    try
    {
      provider.registerLookAndFeel(lafManager, resolver, errorLog);
    }
    catch(Exception e)
    {
       // Registration failures are ignored.
    }
  }

  /**
   * Returns the style sheet file name for the given LAF.
   */
  public static String getStyleSheetNameForLaf(String lookAndFeelName)
  {
    // Example: alta gives alta.xss, with no directory added.
    return lookAndFeelName + ".xss";
  }

  public static String getLafDirectoryPath(String path)
  {
    // Example: /web on a Unix host gives /web/cabo/lafs/; the trailing separator lets
    // createLookAndFeel append the file name directly.
    return path + File.separator + "cabo" + File.separator + "lafs" + File.separator;
  }

  public static String getTemplateDirectoryPath(String path, String lookandfeel)
  {
    // The path is prepended as given, with no separator added before cabo; a path of /web/ and LAF
    // custom give /web/cabo/templates/custom/.
    return path + "cabo" + File.separator + "templates" + File.separator + lookandfeel + File.separator;
  }

  public static void registerAltaLAF(String path)
  {
    // alta.desktop

     String altaLAFId = "alta.desktop";
     // Registered only if absent; createLookAndFeel also returns quietly when alta.desktop.xml is
     // missing.
     if(OAConfigurationFactory.getLookAndFeel(altaLAFId) == null) 
     {   
       createLookAndFeel(path, altaLAFId);
     }

    // alta.tablet: when not yet registered, it is created and then unregistered again.
      
     String altaTabletLAFId = "alta.tablet";
     // An already registered alta.tablet ends the method with nothing changed.
     if(OAConfigurationFactory.getLookAndFeel(altaTabletLAFId) != null) 
     { 
         return;
     }

     // The tablet LAF is created and then unregistered through the scorer the manager keeps for
     // it, which requires the LAF found by id to be a LookAndFeelExtension.
     createLookAndFeel(path, altaTabletLAFId); 
     LookAndFeelManager manager = OAConfigurationFactory.getLookAndFeelManager();
       
     manager.unregisterLookAndFeel(
        manager.getLookAndFeelScorer((LookAndFeelExtension) manager.getLookAndFeelById(altaTabletLAFId)));
  }

  public static boolean checkLAFAndMinVerSupport(OAPageContext pageContext)
  {
      // The browser check runs only when the LAF check passes, because && short-circuits.
      return (checkAltaLAFSupport(pageContext) && checkMinBrowserVersion(pageContext));
  }

  public static boolean checkAltaLAFSupport(OAPageContext pageContext)
  {
      
      LookAndFeel laf = pageContext.getRenderingContext().getLookAndFeel();               
      String lafId = laf.getId();               
      String lafFamily = laf.getFamily();     
      // A null id is accepted at once, which also keeps isCustomLAF from lowercasing a null id;
      // otherwise the LAF must extend alta or count as custom.
      return ( lafId == null || 
              //lafId ('alta' family or base laf of 'alta') OR other than alta and olderlafs
              (BaseLafUtils.isExtendFromLAF(laf, LafConstants.LAF_ALTA) ||  isCustomLAF(laf, lafId, lafFamily)) );
  }

  /**
   * Example: a LookAndFeelExtension with id custom.desktop and family custom, whose base LAF
   * extends base, is custom; the same LAF with family skyros is not, since skyros is in olderLafs.
   */
  private static boolean isCustomLAF(LookAndFeel laf, String lafId, String lafFamily)
  {
      // other than alta and olderlafs
      return ( !(olderLafs.contains(lafId.toLowerCase()) || olderLafs.contains(lafFamily.toLowerCase())) && (laf instanceof LookAndFeelExtension &&
          BaseLafUtils.isExtendFromLAF(((LookAndFeelExtension)laf).getBaseLookAndFeel(), LafConstants.LAF_BASE_ID) ));
  }

  /**
   * Holds lowercase values because isCustomLAF lowercases the id and family before contains; an
   * anonymous HashSet subclass adds the entries in its instance initializer.
   */
  private static final Set<String> olderLafs = new HashSet<String>()  {{add(LafConstants.LAF_SKYROS_ID);
                                                            add(LafConstants.LAF_SWAN);
                                                            add(LafConstants.LAF_BLAF);
                                                            add(LafConstants.LAF_MLAF);
                                                            add(LafConstants.LAF_TEXT_ID);
                                                            add(LafConstants.LAF_SIMPLE_ID);
                                                            add(LafConstants.LAF_BASE_ID);
                                                            add(LafConstants.LAF_ORACLE_ID);
                                                            }};

  /* IE/FF - minimum version supported (9 / 31) 
     - if older than this it fails. Other browsers are accepted.
     - If the Firefox major version cannot be parsed, the browser is accepted.
   */
  private static final int MIN_IE_VERSION = 9;
  private static final int MIN_FIREFOX_VERSION = 31; 
  private static final String FF_STR = "Firefox/";
  /**
   * Returned by getFirefoxMajorVersion when no version can be read; checkMinBrowserVersion then
   * accepts the browser.
   */
  private static final int FF_VERSION_ERROR = -1;
   
  public static boolean checkMinBrowserVersion(OAPageContext pageContext)
  {
      Agent ag = pageContext.getHttpAgent();
      int agentApp = ag.getAgentApplication();
      boolean saveFlag = true; // assume version is supported
       
      // 2: Internet Explorer
      if(agentApp == 2)
      {
        // Example: major version 8 is below 9 and fails, while 9 and above pass.
        if(ag.getAgentMajorVersion() < MIN_IE_VERSION)
           saveFlag = false;
      }
      // 3: Firefox
      else if(agentApp == 3)
      {
          // Firefox is judged from the raw User-Agent header rather than from the agent's major
          // version.
          int ffVersion = getFirefoxMajorVersion((HttpServletRequest)pageContext.getRenderingContext().getServletRequest());
          
          // Example: Firefox/30.0 fails, Firefox/31.0 passes, and an unreadable version gives -1,
          // which skips the check.
          if (ffVersion != FF_VERSION_ERROR && ffVersion < MIN_FIREFOX_VERSION)
          {
              saveFlag = false;
          }
      }
      return saveFlag;
  }
                                            
  private static int getFirefoxMajorVersion(HttpServletRequest request)
  {
      String userAgent = request.getHeader("User-Agent");
      int fxIndex = userAgent.indexOf(FF_STR);
      
      int majorVer = FF_VERSION_ERROR;
      if (fxIndex != -1)
      {   
          // Example: Mozilla/5.0 Firefox/45.0 leaves 45.0 after the marker, which is cut at the
          // first dot to 45.
          String substr = userAgent.substring(fxIndex + FF_STR.length());
          int dotIndex = substr.indexOf(".");
          
          String versionStr = substr;
          // Without a dot the whole remainder is parsed, so Firefox/45 also gives 45.
          if (dotIndex != -1)
          {
              versionStr = substr.substring(0, dotIndex);
          }
          try
          {
            // Any text that is not a plain integer, such as 45a or 45 followed by more tokens,
            // throws NumberFormatException, and majorVer stays -1.
            majorVer = Integer.parseInt(versionStr);
          }
          catch( NumberFormatException ne )
          {
          }
      }
      return majorVer;
  }
}
