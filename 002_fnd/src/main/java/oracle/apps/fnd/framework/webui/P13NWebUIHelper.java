package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.personalization.Configuration;
import oracle.apps.fnd.framework.personalization.OAPersonalizationUtil;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OABorderLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultDoubleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPanelSplitterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.jbo.ViewObject;

/**
 * Helper methods used by the personalization UI.
 */

public final class P13NWebUIHelper
{
  public static final String RCS_ID = 
    "$Header: P13NWebUIHelper.java 120.25.12020000.5 2016/07/13 08:19:39 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public static final String SIMPLE_STRUCTURAL_VIEW = "SPS";
  public static final String COMPLETE_STRUCTURAL_VIEW = "CLS";


  /**
   * Adds a form value bean to the parent bean for every non-null entry of
   * the given map, using the key as ID and name.
   */
  public static OAWebBean addFormValues(OAPageContext pageContext,
                                        OAWebBean parentBean,
                                        HashMap uc)
  {
    if (uc == null || uc.size() == 0)
    {
      return parentBean;
    }

    for(Iterator it = uc.keySet().iterator(); it.hasNext();)
    {
      // HashMap order is unspecified, so the order of the added children is too. Each key serves
      // as both ID and name.
      Object key = it.next();
      Object value = uc.get(key);
      if (value == null)
        continue;

      OAFormValueBean fvb = new OAFormValueBean();
      fvb.setID(key.toString());
      fvb.setName(key.toString());
      fvb.setValue(value.toString());
      parentBean.addIndexedChild(fvb);
    }

    return parentBean;
  }
  
  public static int getApplicationID(OAPageContext pageContext, String refToBePersonalized)
  {
    if (pageContext == null)
    {
      throw new IllegalArgumentException("Invalid page context: null.");
    }
    if (refToBePersonalized == null)
    {
      throw new IllegalArgumentException("Invalid full reference: null.");
    }
    // For example, "/oracle/apps/fnd/x/PG" gives the short name "fnd". With no "/" after the
    // prefix, substring throws StringIndexOutOfBoundsException.
    String prefix = "/oracle/apps/";
    int indexOfPrefix = refToBePersonalized.indexOf(prefix);
    if (indexOfPrefix == -1)
    {
      throw new OAException(
        "FND",
        "FND-INVALID APPLICATION",
        new MessageToken[] { new MessageToken("APPL", refToBePersonalized) });
    }
    refToBePersonalized = refToBePersonalized.substring(indexOfPrefix + prefix.length());
    String appShortName = refToBePersonalized.substring(0, refToBePersonalized.indexOf("/"));
    return OAWebBeanFactoryImpl.getAppId(pageContext.getRootApplicationModule(), appShortName);
  }

  static String getGlobalFunctionParameterValue(OAPageLayoutBean pageBean, OAPageContext pageContext)
  {
    String globalFunctionValue = (String)pageContext.getSessionValue("P13NOAIG");
    
    // Only the personalization tool page keeps the saved value.
    Object refFor = pageBean.getAttributeValue("user:attribute1");
    // Any page other than the tool drops the saved value, so it lasts only until a non-tool page
    // asks for it.
    if (!"P13NTOOL".equals(refFor))
    {
      if (globalFunctionValue != null)
        pageContext.removeSessionValue("P13NOAIG");
      return null;
    }

    return globalFunctionValue;
  }

  /**
   * Saves the global function request parameter in the session so that the
   * personalization tool can pick it up later.
   */
  public static void saveGlobalFunctionParameterValue(OAPageContext pageContext)
  {
    String globalFunctionValue =
      OAPageContextImpl.getUrlParameter(pageContext, "OAIG");
    if (globalFunctionValue != null)
    {
      pageContext.putSessionValue(
        "P13NOAIG",
        globalFunctionValue);
    }
    return;
  }
  
  private static final String _OA_PERZ_MENU_CONTEXT = "PERZ";

  // Returns the portlet reference path, or null when not rendering in a portlet.
  private static String getPortletReferencePath(OAPageContext context)
  {
    if (!isPortlet(context))
    {
      return null;
    }
    Object referencePath =
      ((OAPageContextImpl)context).getReferencePath();
    return (referencePath == null)? null: referencePath.toString();
  }

  private static String getToolExitURI(OAPageContext context)
  {
    String toolExitURI = null;

    // If we are rendering under a portlet, use the BACK url
    // given by the provider.
    if (isPortlet(context))
      toolExitURI = OAFrameworkProviderUtil.getPortalBackUrl(context);

    if (toolExitURI == null)
    {
      toolExitURI = context.getCurrentUrlForRedirect();
      if (toolExitURI != null)
      {
        StringBuilder sb = new StringBuilder(toolExitURI);
        // For example, "OA.jsp?page=X" becomes
        // "OA.jsp?page=X&PersonalizationParam=PersonalizationParamAdmin&retainAM=Y".
        String str = (toolExitURI.indexOf("?") < 0)? "?": "&";
        sb.append(str).append("PersonalizationParam")
          .append('=')
          .append("PersonalizationParamAdmin");
        toolExitURI = setRetainAMFlagToY(sb.toString());
      }
    }
    return toolExitURI;
  }

  public static String setRetainAMFlagToY(String url)
  {
    if (url == null)
      return null;

    // Check wether it contains retainAM=Y in the URL, if so, then no need to
    // append the retainAM parameter
    if (url.indexOf("retainAM=Y") >= 0)
      return url;

    // Only the first "retainAM=N" is cut, and the separator before it stays. For example,
    // "a?retainAM=N&b=1" becomes "a?&b=1&retainAM=Y".
    int index = url.indexOf("retainAM=N");
    if (index >= 0)
    {
      // we have found retainAM=N, so let's remove it.
      url = url.substring(0, index)
        + url.substring(index+"retainAM=N".length());
    }

    return (url.indexOf("?") < 0)? url +"?retainAM=Y":
      url + "&retainAM=Y";
  }

  /**
   * Invalidates the cached content of the portlet whose reference path
   * is passed in the request.
   */
  public static void invalidatePortlet(OAPageContext context)
  {
    WebAppsContext wctx = null;
    String refPath = null;
    // Nothing is done unless the parameter is present and non-empty.
    if ((refPath = context.getParameter(PORTLET_REFERENCE_PATH)) != null &&
        refPath.length() > 0)
    {
      try
      {
        wctx = getWebAppsContext(context);
        OAFrameworkProviderUtil.incrementPortletCachingKey(wctx, refPath, wctx.getUserId());
      } finally
      {
        // The context is released even when incrementing the caching key throws.
        if (wctx != null)
        {
          releaseWebAppsContext(context, wctx);
        }
      }
    }
  }

  /**
   * Returns the customization layers of the preview helper.
   */
  static CustomizationLayer[] getCustomizationLayers(OAPageContext context)
  {
    oracle.apps.fnd.framework.personalization.PreviewHelper pph =
      PersonalizationHelper.getPreviewHelper(context);
    return pph.getCustomizationLayers();
  }
  
  private static final String PORTLET_REFERENCE_PATH = "p13npttrp";
  
  private static CustomizationContext getCustomizationContext(
    OAPageContext context)
  {
    CustomizationContext cctx = null;
    MDSContext mctx = context.getMDSContext();

    // When OA customizations are disabled, use the default context if one is set.
    if ("Y".equalsIgnoreCase(context.getProfile("FND_DISABLE_OA_CUSTOMIZATIONS")))
    {
      CustomizationContext ctx = (CustomizationContext)mctx.getProperty("_OA_DEFAULT_CONTEXT");
      if (ctx != null)
        return ctx;
    }

    cctx = mctx.getCustomizationContext();

    return cctx;
  }

  private static String getPersonalizeLink(
    OAPageContextImpl context,
    String refToBePersonalized,
    boolean bypassErrorPage,
    String focusedLocalRef,
    String structuralView)
  {
    OAApplicationModule am = null;
    String toolURI = refToBePersonalized;
    String toolExitURIKey = OAPersonalizationUtil.getReturnURIKey(refToBePersonalized);
    Configuration config = new Configuration(toolURI);
    CustomizationContext cctx = getCustomizationContext(context);
    config.initPortletValue = (String)cctx.getProperty("portlet");
    config.initUserValue = (String)cctx.getProperty("user");
    config.initLocalizationValue = (String)cctx.getProperty("localization");
    config.initOrganizationValue = (String)cctx.getProperty("org");
    config.initResponsibilityValue = (String)cctx.getProperty("responsibility");
    config.initApplicationID =
      Integer.toString(context.getResponsibilityApplicationId());
    config.initSiteValue = (String)cctx.getProperty("site");
    config.initVerticalizationValue = (String)cctx.getProperty("verticalization");
    config.initFunctionValue = (String)cctx.getProperty("function");
    // The URL carries only the session key. The exit URI itself is stored in the session under
    // that key just below.
    config.toolExitURI = toolExitURIKey;

    // Store the exit URI in the session under the return URI key instead of
    // passing it in the URL.
    ((WebAppsContext)((OADBTransactionImpl)context.getRootApplicationModule().getOADBTransaction())
      .getAppsContext()).setSessionAttribute(toolExitURIKey, P13NWebUIHelper.getToolExitURI(context));
    config.focusedLocalRef = focusedLocalRef;
    config.preferredView = structuralView;
    StringBuffer toolLauncherURLBuffer = new StringBuffer(1024);

    toolLauncherURLBuffer.append(context.getApplicationJSP());
    toolLauncherURLBuffer.append(
      "?page=/oracle/apps/fnd/framework/personalization/webui/ChooseContextPG&retainAM=Y&addBreadCrumb=S&");
    toolLauncherURLBuffer.append(_OA_PERZ_MENU_CONTEXT);
    toolLauncherURLBuffer.append("=Y&");
    // Only pass bypass=y when requested by the caller.
    if (bypassErrorPage)
    {
      toolLauncherURLBuffer.append("bypass");
      toolLauncherURLBuffer.append("=");
      toolLauncherURLBuffer.append("y");
      toolLauncherURLBuffer.append("&");
    }
    // For portlets, pass the reference path returned from the portlet provider.
    String refPath = getPortletReferencePath(context);
    if (refPath != null)
    {
      toolLauncherURLBuffer.append(PORTLET_REFERENCE_PATH).append("=")
        .append(OAUrl.encode(context, refPath)).append("&");
    }

    // Pass the configuration as request parameters.
    toolLauncherURLBuffer.append(config.toURIParameters(context));
    am = context.getRootApplicationModule();
    // Pass the root application module definition.
    if (am != null)
    {
      toolLauncherURLBuffer.append("&").append("amMode");
      toolLauncherURLBuffer.append("=").append("7");
      toolLauncherURLBuffer.append("&").append("baseAM");
      toolLauncherURLBuffer.append("=").append(am.getDefFullName());
    }
    // Pass the root region code and application ID.
    String rootRegionCode = context.getRootRegionCode();
    // Region code and application ID are appended only when non-empty. They are not URL encoded,
    // unlike the portlet path.
    if (rootRegionCode != null && !"".equals(rootRegionCode))
    {
      toolLauncherURLBuffer.append("&").append("baseRC");
      toolLauncherURLBuffer.append("=").append(rootRegionCode);
    }
    String rootRegionAppID = context.getRootRegionApplicationId();
    if (rootRegionAppID != null && !"".equals(rootRegionAppID))
    {
      toolLauncherURLBuffer.append("&").append("baseAppId");
      toolLauncherURLBuffer.append("=").append(rootRegionAppID);
    }

    return toolLauncherURLBuffer.toString();
  } // getPersonalizeLink()

  /**
   * Returns the URL that launches the personalization tool for the given
   * reference.
   */
  public static String getPersonalizeLink(
    OAPageContext context,
    String refToBePersonalized)
  {
    // The context must be an OAPageContextImpl, or this cast throws ClassCastException.
    return getPersonalizeLink((OAPageContextImpl)context, refToBePersonalized);
  }
  public static String getPersonalizeLink(
    OAPageContextImpl context,
    String refToBePersonalized)
  {
    // Links built here never pass bypass=y and always ask for the complete structural view. Page
    // links use the simple view.
    return getPersonalizeLink(context,
      findActualPage(context.getMDSContext(), refToBePersonalized),
      false, null, COMPLETE_STRUCTURAL_VIEW);
  } // getPersonalizeLink()

  public static String getManageLevelsLink(OAPageContext context, String refToBePersonalized)
  {
    if (refToBePersonalized == null)
      throw new IllegalArgumentException("Invalid document reference: null.");
    refToBePersonalized =
      findActualPage(context.getMDSContext(), refToBePersonalized);
    Configuration config = new Configuration(refToBePersonalized);
    CustomizationContext cctx = getCustomizationContext(context);
    config.initPortletValue = (String)cctx.getProperty("portlet");
    config.initUserValue = (String)cctx.getProperty("user");
    config.initLocalizationValue = (String)cctx.getProperty("localization");
    config.initOrganizationValue = (String)cctx.getProperty("org");
    config.initResponsibilityValue = (String)cctx.getProperty("responsibility");
    config.initApplicationID =
      Integer.toString(context.getResponsibilityApplicationId());
    config.initSiteValue = (String)cctx.getProperty("site");
    config.initVerticalizationValue = (String)cctx.getProperty("verticalization");
    config.initFunctionValue = (String)cctx.getProperty("function");

    // Return to the current page once the levels are managed.
    config.toolExitURI = getToolExitURI(context);
    config.toolURI = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/ManageLevelsPG";

    StringBuffer toolLauncherURLBuffer = new StringBuffer(1024);

    toolLauncherURLBuffer.append(context.getApplicationJSP());
    toolLauncherURLBuffer.append(
      "?page=/oracle/apps/fnd/framework/personalization/webui/ChooseContextPG&addBreadCrumb=S&retainAM=Y&");
    // The levels link always asks for bypass=y.
    toolLauncherURLBuffer.append("bypass");
    toolLauncherURLBuffer.append("=");
    toolLauncherURLBuffer.append("y");
    toolLauncherURLBuffer.append("&");
    toolLauncherURLBuffer.append(_OA_PERZ_MENU_CONTEXT);
    toolLauncherURLBuffer.append("=Y&");

    // For portlets, pass the reference path returned from the portlet provider.
    String refPath = getPortletReferencePath(context);
    if (refPath != null)
    {
      toolLauncherURLBuffer.append(PORTLET_REFERENCE_PATH).append("=")
        .append(OAUrl.encode(context, refPath)).append("&");
    }
    // Pass the configuration as request parameters.
    toolLauncherURLBuffer.append(config.toURIParameters(context));
    return toolLauncherURLBuffer.toString();
  }

  /**
   * Convenience method that gets the personalization URL for this page.
   * @param context The PageContext for this request
   * @return a URI for the Tool Chooser page
  */
  public static String getPersonalizePageURI(
    OAPageContextImpl context,
    OAPageLayoutBean page)
  {
    return getPersonalizePageURI(context, page, false);
  }

  /**
   * Returns the personalization URL for the given MDS page. Throws an
   * OAException if the page is not provided by MDS.
   */
  static String getPersonalizePageURI(
    OAPageContextImpl context,
    OAPageLayoutBean page,
    boolean fromVolatileApps)
  {
    OAWebBeanMetaData md = context.getWebBeanMetaData(page);
    if (!md.isJRADInstance())
    {
      throw new OAException("Personalization is supported only for pages provided by MDS.");
    }
    MElement mEl = ((JRADWebBeanMetaData)md).getJRADMElement(context);
    MDSContext mdsc = context.getMDSContext();
    String refToBePersonalized = OAFwkUtils.getStringReference(mdsc, mEl);
    return getPersonalizeLink(context,
      findActualPage(context.getMDSContext(), refToBePersonalized),
      fromVolatileApps, null, SIMPLE_STRUCTURAL_VIEW);
  }
  
  /**
   * Return the reference to the base page of the given reference.
   */
  static String findActualPage(MDSContext mctx, String refToBePersonalized)
  {
    if (refToBePersonalized == null)
      return null;

    String actualPage = null;

    try
    {
      MElement mEl = MElement.findElement(mctx, refToBePersonalized);
      mEl = JRAD2AKMapper.getInstance().getBaseMElement(mctx, mEl);
      if (mEl != null)
        actualPage = OAFwkUtils.getStringReference(mctx, mEl);
    } catch(MetadataDefException mde)
    {
      throw OAException.wrapperException(mde);
    }
    
    // For non-null input, this method either returns a reference or throws. It never returns null.
    if (actualPage == null)
    {
      throw new OAException("Unable to resolve the full reference to be personalized. fullRef = " + refToBePersonalized);
    }
    
    return actualPage;
  }
  
  /**
   * Return the first reference in the inheritance chain that is not
   * under a regionMap.
   */
  private static String findFirstNonRegionMapReference(MDSContext mctx, String refToBePersonalized)
  {
    if (refToBePersonalized == null)
      return null;

    String nonRegionMapRef = refToBePersonalized;

    try
    {
      MElement mEl = MElement.findElement(mctx, nonRegionMapRef);
      // Find the first element that is not under regionMap/ (instance).
      while(mEl != null && nonRegionMapRef.indexOf("/regionMap/") >= 0)
      {
        mEl = OAFwkUtils.getInheritingFromElement(mctx, mEl);
        if (mEl != null)
        {
          nonRegionMapRef = OAFwkUtils.getStringReference(mctx, mEl);
        }
      }

      // The chain ended on a regionMap element, which leads to the exception below.
      if (nonRegionMapRef.indexOf("/regionMap/") >= 0)
      {
        // The hierarchy has no non-instance element in it.
        nonRegionMapRef = null;
      }
    } catch(MetadataDefException mde)
    {
      throw OAException.wrapperException(mde);
    }

    if (nonRegionMapRef == null)
    {
      throw new OAException("Unable to resolve the full reference to be personalized. fullRef = " + refToBePersonalized);
    }

    return nonRegionMapRef;
  }

  // Simple utility method that checks whether this page is running under a portlet
  private static boolean isPortlet(OAPageContext context)
  {
    // This is true only in a portal request on an OAPageContextImpl whose portlet render mode is
    // "1".
    return (context.isPortal() &&
              (context instanceof OAPageContextImpl) &&
              ("1".equals(((OAPageContextImpl)context).getPortletRenderMode())));
  }

  /**
   * Creates a web bean for the given MDS element through the web bean
   * factory helper.
   */
  public static OAWebBean createOAWebBean(
    OAPageContext pageContext,
    String instrValue,
    String instrAttribute,
    MElement mEl)
  {
    MDSContext mdsc = pageContext.getMDSContext();
    JRADWebBeanMetaData md = JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsc, mEl);
    OAWebBeanFactoryImpl wbf = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
    return wbf.createWebBeanUsingHelper(pageContext, instrAttribute, md, instrValue);
  }

  ///////////////////////////////////////////////////////////////////
  //
  // Methods for Data Filter UI generation (via the Advanced Search Bean)
  //
  ///////////////////////////////////////////////////////////////////

  public static OAAdvancedSearchBean createDataFilterBean(
    OAWebBean oaWebBeanKey,
    OAPageContext pageContext,
    String instruction,
    MElement mEl,
    Criteria defaults)
  {
    MDSContext mdsc = pageContext.getMDSContext();
    OAWebBeanMetaData md = JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsc, mEl);
    MElementList mEls = mEl.getChildren(mdsc, Constants.CONTENTS);
    // The array has one slot per contents child, in the same order.
    OAWebBeanMetaData[] children = new OAWebBeanMetaData[mEls.length()];
    for(int i = 0; i < mEls.length(); i++)
      children[i] = JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsc, mEls.element(i));
    md.setWebBeanChildrenMetaData(pageContext, children);
    md.setAttribute(pageContext, OAWebBeanConstants.CONTROLLER_CLASS, "");

    return OAAdvancedSearchHelper.createWebBean(
      oaWebBeanKey,
      pageContext,
      instruction,
      md,
      defaults);
  }

  public static boolean isFromDataFilterAddButton(OAPageContext pageContext, OAAdvancedSearchBean pageAdvSBean)
  {
    return OAAdvancedSearchHelper.isFromAddButton(pageContext, pageAdvSBean);
  }

  public static Criteria validateDataFilterBean(OAPageContext pageContext, OAAdvancedSearchBean pageAdvSBean)
  {
    return OAAdvancedSearchHelper.validateCriteria(pageContext, pageAdvSBean);
  }

  public static void clearDataFilterValues(OAPageContext pageContext, OAAdvancedSearchBean pageAdvSBean)
  {
    OAAdvancedSearchHelper.clearValues(pageContext, pageAdvSBean);
  }

  ///////////////////////////////////////////////////////////////////
  //
  // Breadcrumb methods used by the personalization framework.
  //
  ///////////////////////////////////////////////////////////////////

  public static void removeLastBreadCrumb(OAPageContext pageContext)
  {
    OABreadCrumbsHelper.removeLastBreadCrumb(pageContext);
  }

  ///////////////////////////////////////////////////////////////////
  //
  // Methods for language personalization
  //
  ///////////////////////////////////////////////////////////////////

  /**
   * Session attribute that caches the base language of the installation.
   */
  private static final String BASE_LANGUAGE_SESSION_ATTR = "_p13n_baselang";
  
  /**
   * Returns the base language that the current installation is using.
   * 
   * @param pageContext 
   *   current page context 
   *   
   * @return
   *   Returns a String array with the following values, or null if no
   *   base language is found:
   *   <ul>
   *   <li>[0] = Language code, for example 'en-US'</li>
   *   <li>[1] = Language description</li>
   *   </ul>
   */
  public static String[] getBaseLanguage(OAPageContext pageContext)
  {
    String[] baseLanguage = (String[])pageContext.getSessionValue(BASE_LANGUAGE_SESSION_ATTR);
    if (baseLanguage == null)
    {
      final String[][] langs = getLanguages(pageContext, true);
      int l = langs.length;
      if (l > 0)
      {
        // Only a found language is cached. When none is found, null is returned and the query runs
        // again on the next call.
        baseLanguage = new String[] { langs[0][0], langs[0][1] };
        putSessionValue(pageContext, BASE_LANGUAGE_SESSION_ATTR, baseLanguage);
      }
    }
    return baseLanguage;
  }
  
  /**
   * Gets the list of languages supported by this installation.
   * @return
   *   <p>Returns a matrix of all of languages available to be used with this 
   *   installation. The first column is the language code, the second is the
   *   language description and the third is the installation flag. For example,
   *   for English, the content of the first column would be: 'en-US'.</p>
   */
  public static String[][] getAvailableLanguages(OAPageContext pageContext)
  {
    return getLanguages(pageContext, false);
  }
  
  private static final String SQL_GET_ALL_LANGUAGES =
    "select iso_language, iso_territory, description, installed_flag from fnd_languages_vl order by description";
  private static final String SQL_GET_BASE_LANGUAGE =
    "select iso_language, iso_territory, description, installed_flag from fnd_languages_vl where installed_flag = 'B'";

  private static String[][] getLanguages(OAPageContext pageContext, boolean gettingBaseLanguage)
  {
    final ArrayList languages = new ArrayList(50);

    HttpServletRequest request =
      ((OAPageContextImpl)pageContext).getRequest();
    WebAppsContext wctx =
      OAServerDelegate.getWebAppsContext(request, OAJSPHelper.getDbcName());

    Connection jdbcConnection = wctx.getJDBCConnection();
    OAException exception = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());
    if (exception != null)
      throw exception;
    if (jdbcConnection == null)
      throw new OAException("Failed to establish the database connection.");

    PreparedStatement pstmnt = null;
    ResultSet rs = null;
    OAException ex = null;

    try
    {
      // The base language query filters on installed_flag 'B'. The full list is ordered by
      // description, except that any base row is moved to index 0.
      pstmnt = jdbcConnection.prepareStatement((gettingBaseLanguage)? SQL_GET_BASE_LANGUAGE: SQL_GET_ALL_LANGUAGES);
      if (pstmnt != null)
      {
        rs = pstmnt.executeQuery();
        if (rs != null)
        {
          while(rs.next())
          {
            String iso_language = rs.getString(1);
            String iso_territory = rs.getString(2);
            String desc = rs.getString(3);
            String installed_flag = rs.getString(4);

            if (iso_language != null && iso_territory != null)
            {
              // aliases = he, id, and yi
              iso_language = iso_language.toLowerCase();
              if (iso_language.equals("iw"))
                iso_language = "he";
              if (iso_language.equals("in"))
                iso_language = "id";
              if (iso_language.equals("ji"))
                iso_language = "yi";
              String lang = iso_language + "-" + iso_territory.toUpperCase();
              String[] ls = new String[] { lang, desc, installed_flag };
              // The base language always comes first.
              if ("B".equals(installed_flag))
                languages.add(0, ls);
              else
                languages.add(ls);
            }
          } // while(rs)
        } // if(rs)
      } // if (psmnt)
    } catch(Exception e)
    {
      ex = OAException.wrapperException(e);
    } finally
    {
      if (rs != null) { try { rs.close(); } catch(SQLException se) { /* we don't care */ } }
      if (pstmnt != null) { try { pstmnt.close(); } catch(SQLException se) { /* we don't care */ } }
      if (jdbcConnection != null)
      {
        // do not close, it's pooled
        jdbcConnection = null;
      }
      // The context is released on every path. An error left on its stack is then thrown from the
      // finally block, and that error wins over a wrapped query exception in ex.
      OAServerDelegate.releaseWebAppsContext(request, wctx);

      exception = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());
      if (exception != null)
        throw exception;
    }
    
    if (ex != null)
      throw ex;

    // When no row matches, this is an empty array, never null.
    return (String[][])languages.toArray(new String[languages.size()][]);
  }
  
  ///////////////////////////////////////////////////////////////////
  //
  // Helper methods for easy set up and use from JSPs or other sources
  //
  ///////////////////////////////////////////////////////////////////

  /**
   * This method is for internal use only.
   */
  public static WebAppsContext getWebAppsContext(OAPageContext pageContext)
  {
    return
      OAServerDelegate.getWebAppsContext(
        ((OAPageContextImpl)pageContext).getRequest(), OAJSPHelper.getDbcName());
  }

  /**
   * This method is for internal use only.
   */
  public static void releaseWebAppsContext(OAPageContext pageContext, WebAppsContext ctx)
  {
    OAServerDelegate.releaseWebAppsContext(((OAPageContextImpl)pageContext).getRequest(), ctx);
  }

  public static HttpServletRequest getRequest(OAPageContext pageContext)
  {
    return((OAPageContextImpl)pageContext).getRequest();
  }

  public static void putSessionValue(OAPageContext pageContext, String name, Object value)
  {
    ((OAPageContextImpl)pageContext).putSessionValue(name, value);
  }

  public static void addPartialAction(
    OAPageContext pageContext,
    OAWebBean partialAdapterPage,
    String partialActionName,
    Boolean includeHeader,
    Boolean includeFooter)
  {
    OAWebBeanHelper.addPartialAction(pageContext, partialAdapterPage, partialActionName, includeHeader, includeFooter);
  }

  /**
   * Registers a dictionary data object for the view usage of the given
   * rendered bean, unless one is already registered under its data object
   * name.
   */
  public static void addLevelDataObject(
    OAPageContext context,
    OAWebBean bean,
    OAApplicationModule am)
  {
    OAWebBeanData webBean = (OAWebBeanData)bean;
    // Only an explicit FALSE skips the bean. A null or bound rendered value counts as rendered.
    if (!Boolean.FALSE.equals(webBean.getAttributeValue(
      context.getRenderingContext(),
      UIConstants.RENDERED_ATTR)))
    {
      String viewUsage = webBean.getViewUsageName();
      if (viewUsage != null && !"".equals(viewUsage.trim()))
      {
        String dataObjectName = webBean.getDataObjectName();
        
        // If it already exists, keep using the same data.
        oracle.apps.fnd.framework.webui.OADictionaryDataString cds = 
          (oracle.apps.fnd.framework.webui.OADictionaryDataString)context.getNamedDataObject(dataObjectName);
        // A data object already registered under this name is kept. A new one is built only when
        // the name is free.
        if ( cds == null )
        {
          ViewObject vo = am.findViewObject(viewUsage);
          OADictionaryDataViewObject dictVO = 
            new OADictionaryDataViewObject(am, vo, viewUsage);
          context.putNamedDataObject(dataObjectName, dictVO);
        }
      }
    }
  }

  /**
   * Turns a camel-case local name into a display name, for example
   * "fooBar" into "Foo Bar".
   */
  public static String guessStyleName(String local)
  {
    if (local == null || (local.length() == 0))
      return "";

    int idx = 0;
    int length = local.length();
    StringBuffer sb = new StringBuffer(length+5);

    // The first character is uppercased and never gets a space before it. For example, "ABC"
    // becomes "A B C".
    sb.append(String.valueOf(local.charAt(idx)).toUpperCase());
    idx++;

    for(; idx < length; idx++)
    {
      char ch = local.charAt(idx); // won't throw an StringIndexOutOfBoundsException exception
      if (Character.isUpperCase(ch))
        sb.append(' ');
      sb.append(ch);
    }

    return sb.toString();
  }

  /**
   * Returns false only for a leaf OAWebBean that holds no entry. Every other node returns true. A
   * node keeps its own entry only when at least one direct child returned false. Otherwise its
   * entry, if it has one, is set not rendered rather than removed, so wrappers and recorded IDs
   * stay valid.
   */
  private static boolean reducePersonalizationEntries(UINode sourceNode)
  {
    if (!(sourceNode instanceof OAWebBean))
      return true;

    OAWebBean sourceWebBean = (OAWebBean)sourceNode;
    int idx = 0;
    boolean insertedHasChild = false;
    int numberChildren = sourceNode.getIndexedChildCount();

    if (numberChildren == 0)
    {
      // The entry key is set on the wrapper or on the bean that got the div, so a leaf answers for
      // itself only.
      return sourceWebBean.getAttributeValue(P13N_ENTRY_WEB_BEAN_KEY) != null;
    }

    for(; idx < numberChildren; idx ++)
    {
      if (!reducePersonalizationEntries(sourceNode.getIndexedChild(idx)))
      {
        insertedHasChild = true;
      }
    }

    if (insertedHasChild)
      return insertedHasChild;
    
    OAWebBean entryBean = (OAWebBean)sourceWebBean.getAttributeValue(P13N_ENTRY_WEB_BEAN_KEY);
    if (entryBean != null)
    {
      entryBean.setRendered(false);
    }

    return true;
  }

  /**
   * Adds a personalization entry link to the given node when it is a
   * supported region with at least one admin customizable child.
   */
  private static void addPersonalizationToolEntry(
    UINode node,
    boolean mandatoryToolLaunch,
    OAPageContextImpl context,
    OAWebBean baseData,
    boolean baseDataIsLov,
    ArrayList recordIDs,
    boolean minimalPerzEntry)
  {
    // First, we don't care of non-OAWebBeans objects.
    if (!(node instanceof OAWebBean))
      return;
    
    OAWebBean qnode = (OAWebBean)node;
    OAWebBeanMetaData md =
      (OAWebBeanMetaData)qnode.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR);
    String regionCode = null;
    String regionAppID = null;

    // For tables on a page with a list of values, take the region code
    // from the cached meta data.
    if (baseDataIsLov && (node instanceof OAWebBeanBaseTable) && md != null)
    {
      regionCode = md.getRegionCode(context);
    }
    else
    {
      regionCode =
        (String)qnode.getAttributeValue(OAWebBeanConstants.REGION_CODE);
    }
    Object aid = null;
    // A missing attribute becomes "", so the blank test below rejects it.
    regionAppID =
      (aid =
        qnode.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID)) == null? "": aid.toString();
    
    if (regionCode == null)
      return;
    if (regionCode.trim().length() == 0)
      return;
    if (regionAppID == null)
      return;
    if (regionAppID.trim().length() == 0)
      return;

    // 1. No personalization link for flex beans.
    if (qnode instanceof OAWebBeanFlex)
      return;
    
    // 2. Skip beans that belong to a flexfield.
    if (qnode.getAttributeValue(OAWebBeanConstants.FLEXFIELD_REFERENCE) != null)
      return;
    
    // 3. Skip flexfield segment beans.
    if (qnode.getAttributeValue(OAWebBeanConstants.FLEXFIELD_SEGMENT_REFERENCE) != null)
      return;

    OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl)context.getWebBeanFactory();

    // Use the region code and application ID to get the meta data for the region.
    if (md == null)
      md = factory.getWebBeanBaseData(context, regionCode, Integer.parseInt(regionAppID));

    if (md == null)
    {
      return;
    }

    String jradRef = null;

    // The following block is only for JRAD
    if (md.isJRADInstance())
    {
      // From here on, md is the region meta data, so the child check below uses the region's
      // children.
      md = md.getRegionMData();
      String jRef = md.getJRADNestedRegionCode(context);
      if ( jRef != null )
      {
        jradRef = findFirstNonRegionMapReference(context.getMDSContext(), jRef);
      }
      else
      {
        // Without the nested region reference there is nothing to personalize.
        return;
      }
    }

    // With a mandatory launch, only tables go past this point.
    if (mandatoryToolLaunch && !(qnode instanceof OAWebBeanTable))
      return;

    // Only continue if at least one of the children meta data is
    // admin customizable.
    OAWebBeanMetaData[] mds = md.getWebBeanChildrenMetaData(context);
    if (mds == null)
      return;

    boolean hasAdminCustomizable = false;
    for(int i = 0; i < mds.length; i++)
    {
      if (mds[i].isAdminCustomizable(context))
      {
        hasAdminCustomizable = true;
        break;
      }
    }

    if (!hasAdminCustomizable)
    {
      return;
    }

    // When region links are enabled on the bean, a mandatory launch adds nothing. Otherwise the
    // entry wraps the bean.
    if (Boolean.TRUE.equals(qnode.getAttributeValue(OAWebBeanConstants.PERSONALIZATION_REGION_LINK_ENABLED)))
    {
      if ( !mandatoryToolLaunch )
      {
        insertPersonalizationEntry(
          qnode,
          createCustomizeLink(
            context,
            regionCode,
            regionAppID, 
            jradRef, 
            true,
            getPersonalizationEntryHint(context, qnode, md, minimalPerzEntry),
            minimalPerzEntry), 
          context,
          true,
          recordIDs);
      }
    } 
    else if (qnode instanceof OAWebBeanTable)
    {
      OAStaticStyledTextBean entry = 
        createCustomizeLink(
          context, 
          regionCode,
          regionAppID, 
          jradRef, 
          !mandatoryToolLaunch, 
          getPersonalizationEntryHint(context, qnode, md, minimalPerzEntry),
          minimalPerzEntry);
      // Only the mandatory launch gets this extra parameter. Its link also skips the tool URL
      // built from the reference, because generateLinkInformation is false.
      if (mandatoryToolLaunch)
        entry.setDestination(entry.getDestination()+"&isInqFT=N");
      insertPersonalizationEntry(
        qnode,
        entry,
        context,
        true,
        recordIDs);
    }
    else if (qnode instanceof OADefaultSingleColumnBean ||
             qnode instanceof OADefaultDoubleColumnBean ||
             qnode instanceof OADefaultStackLayoutBean  ||
             qnode instanceof OATableLayoutBean)
    {
      insertPersonalizationEntry(
        qnode, 
        createCustomizeLink(
          context, 
          regionCode, 
          regionAppID, 
          jradRef, 
          true,
          getPersonalizationEntryHint(context, qnode, md, minimalPerzEntry),
          minimalPerzEntry), 
        context,
        true,
        recordIDs);
    }
    else if (qnode instanceof OAStackLayoutBean   ||
             qnode instanceof OAContentFooterBean ||
             qnode instanceof OAHeaderBean        ||
             qnode instanceof OAFlowLayoutBean)
    {
      insertPersonalizationEntry(
        qnode, 
        createCustomizeLink(
          context, 
          regionCode, 
          regionAppID, 
          jradRef, 
          true,
          getPersonalizationEntryHint(context, qnode, md, minimalPerzEntry),
          minimalPerzEntry), 
        context,
        false,
        recordIDs);
    }
  }

  /**
   * Places the personalization entry next to the given bean. Without
   * wrapping, the entry is added in a div as the bean's first child.
   * Otherwise the bean is replaced in its parent by a border layout that
   * has the entry on top and the bean as content; the bean and wrapper IDs
   * are recorded in recordIDs.
   */
  private static void insertPersonalizationEntry(
    OAWebBean webBean,
    OAWebBean entry,
    OAPageContextImpl context,
    boolean wrapBean,
    ArrayList recordIDs)
  {
    // Without wrapping, the entry sits inside the bean in a div at child index 0, ahead of the
    // existing children. The entry key goes on the bean itself.
    if (!wrapBean)
    {
      OAHTMLWebBean div = new OAHTMLWebBean("div");
      div.addIndexedChild(0, entry);
      webBean.addIndexedChild(0, div);
      webBean.setAttributeValue(P13N_ENTRY_WEB_BEAN_KEY, entry);
      return;
    }

    boolean found = false;
    int idx = -1;
    MutableUINode parent = null;
    boolean inSubTab = false;
    UINode parentNode = (UINode)webBean.getAttributeValue(null, OAWebBeanConstants.PARENT);
    if (parentNode != null && parentNode instanceof MutableUINode)
    {
      parent = (MutableUINode)parentNode;
      if (parentNode instanceof OASubTabLayoutBean)
        inSubTab = true;
      idx = 0;
      int numberChildren = parent.getIndexedChildCount();
      for(; idx < numberChildren; idx++)
      {
        // The match is by identity, so an equal but distinct bean is not found.
        if (parent.getIndexedChild(idx) == webBean)
        {
          found = true;
          break;
        }
      }
    }

    // Only beans found under a mutable parent can be wrapped.
    if (!found)
      return;

    // For example, a bean with ID "region1" gets a wrapper with ID "region1_p13n". The same ID is
    // passed to the factory and set again below.
    String wrapperID = webBean.getID() + "_p13n";
    OABorderLayoutBean wrapper = (OABorderLayoutBean)context.getWebBeanFactory()
      .createWebBean(context, "BORDER_LAYOUT_BEAN", null, wrapperID);
    wrapper.setTop(entry);
    wrapper.addIndexedChild(webBean);
    wrapper.setID(wrapperID);
    wrapper.setAttributeValue(P13N_ENTRY_WEB_BEAN_KEY, entry);

    // Under a sub-tab layout, a FALSE rendered value is moved from the bean to the wrapper and the
    // bean is set TRUE. The wrapper then alone decides whether the pair shows.
    if (inSubTab)
    {
      // Move a false rendered flag from the bean to the wrapper.
      Object rendered;
      // For a BaseMutableUINode, the stored value is read from its attribute map rather than
      // through getAttributeValue.
      if (webBean instanceof BaseMutableUINode)
        rendered = ((BaseMutableUINode)webBean).getAttributeMap()
          .getAttribute(context.getRenderingContext(), OAWebBeanConstants.RENDERED_ATTR);
      else
        rendered = webBean.getAttributeValue(context.getRenderingContext(), OAWebBeanConstants.RENDERED_ATTR);
      if (Boolean.FALSE.equals(rendered))
      {
        wrapper.setAttributeValue(OAWebBeanConstants.RENDERED_ATTR, rendered);
        webBean.setAttributeValue(OAWebBeanConstants.RENDERED_ATTR, Boolean.TRUE);
      }
      // The parent still holds the original bean at idx here, because the swap below runs last.
      // The flag is therefore copied from the bean itself.
      OAWebBean tabChild = (OAWebBean)parent.getIndexedChild(idx);
      if (tabChild != null)
      {
        wrapper.setAttributeValue(OAWebBeanConstants.SUB_TAB_LAYOUT_PR_CALLED,
          tabChild.getAttributeValue(OAWebBeanConstants.SUB_TAB_LAYOUT_PR_CALLED));
      }
    }
    else
    {
      // The wrapper is rendered whenever the wrapped bean is.
      wrapper.setAttributeValue(OAWebBeanConstants.RENDERED_ATTR,
        new NodeAttributeBoundValue(webBean, OAWebBeanConstants.RENDERED_ATTR));
    }

    // The first two children of a panel splitter are its panels. The panel slot is set first, and
    // then the child at the same index is swapped. Later indexes use a plain replace.
    if (parent instanceof OAPanelSplitterBean && idx < 2)
    {
      if (idx == 0)
        ((OAPanelSplitterBean)parent).setFirstPanel(wrapper);
      else
        ((OAPanelSplitterBean)parent).setSecondPanel(wrapper);
      parent.removeIndexedChild(idx);
      parent.addIndexedChild(idx, wrapper);
    }
    else
    {
      parent.replaceIndexedChild(idx, wrapper);
    }

    if (recordIDs == null)
      recordIDs = new ArrayList(5);
    // Each record is a pair: [0] is the wrapped bean's ID and [1] is the wrapper's ID.
    recordIDs.add(new String[] { webBean.getID(), wrapperID });
  }

  private static void insertPersonalizationEntryRecursive(
    UINode sourceNode,
    boolean mandatoryToolLaunch,
    OAPageContextImpl context,
    OAWebBean baseData,
    boolean baseDataIsLov,
    ArrayList recordIDs,
    boolean minimalPerzEntry)
  {
    // Call first against yourself
    addPersonalizationToolEntry(sourceNode, mandatoryToolLaunch, context, baseData, baseDataIsLov, recordIDs, minimalPerzEntry);

    // Don't go into flex beans.
    if ( sourceNode instanceof OAWebBeanFlex )
    {
      return;
    }
    // Don't go into tables either.
    if ( sourceNode instanceof OAWebBeanTable )
    {
      return;
    }

    int idx = 0;
    // The child count is read after the self call, so it includes a div that the call may have
    // just inserted at index 0. A wrapped node is replaced only in its parent, so its own children
    // are still walked here.
    for(int numberChildren = sourceNode.getIndexedChildCount(); idx < numberChildren; idx++)
    {
      insertPersonalizationEntryRecursive(sourceNode.getIndexedChild(idx), mandatoryToolLaunch, context, baseData, baseDataIsLov, recordIDs, minimalPerzEntry);
    }

    // Page Layout beans have named children that need to be
    // iterated as well.
    if (sourceNode instanceof OAPageLayoutBean)
    {
      OAPageLayoutBean plb = (OAPageLayoutBean)sourceNode;
      UINode qs = plb.getNamedChild(context.getRenderingContext(), "quickSearch");
      if (qs != null)
      {
        insertPersonalizationEntryRecursive(qs, mandatoryToolLaunch, context, baseData, baseDataIsLov, recordIDs, minimalPerzEntry);
      }
      qs = plb.getNamedChild(context.getRenderingContext(), "end");
      if (qs != null)
      {
        insertPersonalizationEntryRecursive(qs, mandatoryToolLaunch, context, baseData, baseDataIsLov, recordIDs, minimalPerzEntry);
      }
    }
  }

  private static final AttributeKey P13N_ENTRY_WEB_BEAN_KEY = AttributeKey.getAttributeKey("P13NEntryWebBean");

  /**
   * Adds the personalization entry links to the regions under sourceNode.
   * With mandatoryToolLaunch only tables get an entry. recordIDs collects
   * the IDs of the wrapped beans.
   */
  static void addPersonzliationToolEntries(
    UINode sourceNode,
    boolean mandatoryToolLaunch,
    OAPageContextImpl context,
    OAWebBean baseData,
    ArrayList recordIDs)
  {
    // When baseData holds any list of values, tables take their region code from the cached meta
    // data instead of the REGION_CODE attribute.
    UINode[] vals =
      OAWebBeanUtils.findAllBeansOfStyle(baseData, "LIST_OF_VALUES");
    boolean hasLov = (vals != null && vals.length > 0);
    // A mandatory launch ignores the request parameter and all the profiles below, and it never
    // uses minimal entries.
    if (mandatoryToolLaunch)
      insertPersonalizationEntryRecursive(sourceNode, true, context, baseData, hasLov, recordIDs, false);
    else if (!"Y".equalsIgnoreCase(
      context.getParameter("FND_PERSONALIZATION_REGION_LINK_DISABLED")))
    {
      String perzLinkFlag =
            context.getProfile("FND_PERSONALIZATION_REGION_LINK_ENABLED");

      // In a portal request the links are not added when portlet links
      // open in a new window, nor when the personalization workbench is enabled.
      if (("Y".equalsIgnoreCase(perzLinkFlag) || "MIN".equalsIgnoreCase(perzLinkFlag))
          && (!OAFrameworkProviderUtil.isPortalRequest()
              || !"Y".equalsIgnoreCase(context.getProfile("FND_PORTLET_LINK_NEWWINDOW_ENABLED")))
          && !"Y".equals(context.getProfile("FND_ENABLE_PERSONALIZATION_WORKBENCH")))
      {
        insertPersonalizationEntryRecursive(sourceNode, false, context, baseData, hasLov, recordIDs, "MIN".equalsIgnoreCase(perzLinkFlag));
        // Reduction must run after every entry is inserted, because it reads the entry key that
        // insertion sets.
        if("MIN".equalsIgnoreCase(perzLinkFlag))
            reducePersonalizationEntries(sourceNode);
      }
    }
  }

  private static String getPersonalizationEntryHint(
    OAPageContextImpl pageContext,
    OAWebBean webBean,
    OAWebBeanMetaData webBeanMetaData,
    boolean minimalPerzEntry)
  {
    // Without meta data, the generic region link message is used.
    if (webBeanMetaData == null)
      return pageContext.getMessage(
        "FND",
        "FND_PERSONALIZE_REGION_LINK", (MessageToken[])null);

    String ssName = null;
    OAWebBeanFactoryImpl wbf = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
    if ( webBeanMetaData instanceof JRADWebBeanMetaData )
    {
      boolean firstComponent = false;
      ssName = (String)webBeanMetaData.getAttribute(pageContext, OAWebBeanConstants.PROMPT_ATTR);

      // The prompt may be an expression, so evaluate it first.
      if ( ( ssName != null ) && ( webBean != null ) )
      {
        Object handledObject = OAExpressionUtils.handleExpression(
          pageContext,
          webBean,
          ssName,
          OAWebBeanConstants.PROMPT_ATTR,
          String.class); // Automatic expression handling for Strings only
        if ( handledObject instanceof BoundValue )
        {
          ssName = (String)((BoundValue)handledObject).getValue(pageContext.getRenderingContext());
        }
      }

      // The label falls back in this order: prompt, text, window title, title, short description,
      // region name. An empty string counts as missing.
      if (ssName == null || ssName.length() == 0)
      {
        ssName = (String)webBeanMetaData.getAttribute(
          pageContext,
          OAWebBeanConstants.TEXT_ATTR);
      }
      if (ssName == null || ssName.length() == 0)
      {
        ssName = (String)webBeanMetaData.getAttribute(
          pageContext,
          OAWebBeanConstants.WINDOW_TITLE);
      }
      if (ssName == null || ssName.length() == 0)
      {
        ssName = (String)webBeanMetaData.getAttribute(
          pageContext,
          OAWebBeanConstants.TITLE_ATTR);
      }
      if (ssName == null || ssName.length() == 0)
      {
        ssName = (String)webBeanMetaData.getAttribute(
          pageContext,
          OAWebBeanConstants.SHORT_DESC_ATTR);
        // The short description might be long, so it gets trimmed.
        if (ssName != null && ssName.length() > 0)
          firstComponent = true;
      }
      // Fall back to the region name of the element.
      if (ssName == null || ssName.length() == 0)
      {
        MElement mEl = ((JRADWebBeanMetaData)webBeanMetaData).getJRADMElement(pageContext);
        if ( mEl != null )
        {
          Object uiName = OAFwkUtils.getNonInheritedAttributeValue(pageContext.getMDSContext(), mEl, OAWebBeanConstants.REGION_NAME);
          if ( uiName != null )
            ssName = uiName.toString();
          if ( ssName != null && ssName.length() > 0 )
            firstComponent = true;
        }
      }

      if (ssName != null && ssName.length() > 0)
      {
        // Add three dots if the name is longer than 34 characters.
        ssName = (firstComponent && (ssName.length() > 34))? ssName.substring(0, 34) + "...": ssName;
        ssName = "\""+ssName+"\"";

        ssName = pageContext.getMessage(
          "FND",
          "FND_CUSTOM_CONFIGURE_LINK",
          new MessageToken[]{new MessageToken("REGIONNAME", ssName)});
      }
      else
      {
        ssName = pageContext.getMessage(
          "FND",
          "FND_PERSONALIZE_REGION_LINK",
          (MessageToken[])null);
        MElement mEl = ((JRADWebBeanMetaData)webBeanMetaData).getJRADMElement(pageContext);
        if ( mEl != null )
        {
          String[] refs = getRefToBePersonalized(pageContext, OAFwkUtils.getStringReference(pageContext.getMDSContext(), mEl), minimalPerzEntry);
          // For example, a suffix "region1" gives ": (region1)". A null suffix adds nothing.
          String regionName = (refs[1] == null)? "": ": (" + refs[1] + ")";
          ssName = guessStyleName(mEl.getLocalName(pageContext.getMDSContext()))+regionName;
          ssName = pageContext.getMessage(
            "FND",
            "FND_CUSTOM_CONFIGURE_LINK",
            new MessageToken[]{new MessageToken("REGIONNAME", ssName)});
        }
      }
    }
    else
    {
      // Non-JRAD meta data uses its label only. A null label gives the generic message.
      ssName = webBeanMetaData.getLabel(pageContext);
      if (ssName != null)
        ssName = pageContext.getMessage(
          "FND",
          "FND_CUSTOM_CONFIGURE_LINK",
          new MessageToken[]{new MessageToken("REGIONNAME", ssName)});
      else
        ssName = pageContext.getMessage(
          "FND",
          "FND_PERSONALIZE_REGION_LINK",
          (MessageToken[])null);
    }

    return ssName;
  }

  /**
   * Returns the references used to personalize the given MDS reference:
   * <UL>
   * <LI>[0] the reference shown to the user</LI>
   * <LI>[1] its suffix below the document reference, or null</LI>
   * <LI>[2] the reference passed to the personalization tool</LI>
   * <LI>[3] the focused local reference, or null</LI>
   * <LI>[4] "y" if the actual page differs from the reference, or null</LI>
   * </UL>
   */
  private static String[] getRefToBePersonalized(OAPageContextImpl pageContext, String mdsRef, boolean minimalPerzEntry)
  {
    String docRef, docOperation = null, pRef, docSuffix = null;
    String[] personalRef = null;

    if (minimalPerzEntry)
    {
      mdsRef = findFirstNonRegionMapReference(pageContext.getMDSContext(), mdsRef);
      docRef = PersonalizationHelper.getDocumentReference(mdsRef);
      // This assumes mdsRef starts with docRef plus one separator. The +1 skips that separator.
      // For example, docRef "/a/PG" and mdsRef "/a/PG/r1" give "r1".
      docSuffix = (!docRef.equals(mdsRef)? mdsRef.substring(docRef.length()+1): null);
      personalRef = new String[]
      {
        mdsRef,
        docSuffix,
        docRef,
        docSuffix,
        docOperation
      };
    }
    else
    {
      // Both branches first step past regionMap instances. Only the full form then also resolves
      // the base page and flags a difference in [4].
      mdsRef = findFirstNonRegionMapReference(pageContext.getMDSContext(), mdsRef);
      pRef = findActualPage(pageContext.getMDSContext(), mdsRef);
      if (pRef != null && !pRef.equals(mdsRef))
        docOperation = "y";

      docRef = PersonalizationHelper.getDocumentReference(pRef);
      // In the full form, [0] and [2] are both the base page and [3] is always null, so the tool
      // gets no focused local reference.
      personalRef = new String[]
      {
        pRef,
        docSuffix = (!docRef.equals(pRef)? pRef.substring(docRef.length()+1): null),
        pRef, null, docOperation
      };
    }
    return personalRef;
  }
  
  private static OAStaticStyledTextBean createCustomizeLink(
    OAPageContextImpl pageContext,
    String regionCode,
    String regionAppID,
    String jradRegionCode,
    boolean generateLinkInformation,
    String ssName,
    boolean minimalPerzEntry)
  {
    OAStaticStyledTextBean entry = (OAStaticStyledTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "LABEL");
    entry.setText(ssName);

    String htmlShortDesc = null;
    StringBuffer fndCustPgStringBuf = null;
    if ( generateLinkInformation && ( jradRegionCode != null ) )
    {
      String refAndSuffix[] = getRefToBePersonalized(pageContext, jradRegionCode, minimalPerzEntry);
      
      // [2] is the reference given to the tool, [3] the focused local reference, and [0] the name
      // shown in the short description.
      fndCustPgStringBuf = new StringBuffer(getPersonalizeLink(pageContext, refAndSuffix[2], true, refAndSuffix[3], COMPLETE_STRUCTURAL_VIEW));

      htmlShortDesc = pageContext.getMessage("FND", 
        "FND_CUSTOM_CONFIGURE_LINK", 
        new MessageToken[]{new MessageToken("REGIONNAME", refAndSuffix[0])});
    }
    else
    {
      // Without link information, the link goes to the system level page. The JRAD page is used
      // when a JRAD reference exists.
      fndCustPgStringBuf = new StringBuffer(80);
      fndCustPgStringBuf.append(pageContext.getApplicationJSP());

      if (jradRegionCode != null)
        fndCustPgStringBuf.append(
          "?akRegionCode=CustomJRADSysLevelPage&akRegionApplicationId=0&retainAM=Y&");
      else
        fndCustPgStringBuf.append(
          "?akRegionCode=FNDCUSTOMSYSLEVELPAGE&akRegionApplicationId=0&retainAM=Y&");

      // Pass the region code and application id being customized.
      fndCustPgStringBuf.append("custRegionCode");
      fndCustPgStringBuf.append('=');
      fndCustPgStringBuf.append(regionCode);
      fndCustPgStringBuf.append('&');
      fndCustPgStringBuf.append("custRegionApplId");
      fndCustPgStringBuf.append('=');
      fndCustPgStringBuf.append(regionAppID);
      // and back to the current URL from where we came from.
      fndCustPgStringBuf.append('&');
      fndCustPgStringBuf.append("_backurl");
      fndCustPgStringBuf.append('=');
      // Only the back URL is encoded. Region and flow values are appended as they come.
      fndCustPgStringBuf.append(OAUrl.encode(pageContext, pageContext.getCurrentUrlForRedirect()));

      // Pass the flowcode/pagecode as well so that return link will work
      String flowCode = pageContext.getParameter("flowCode");
      String pageCode = pageContext.getParameter("pageCode");
      // The flow parameters are passed only when both flowCode and pageCode are present. Their
      // application IDs and search type may then be null.
      if ((flowCode != null) && (pageCode != null))
      {
        fndCustPgStringBuf.append('&');
        fndCustPgStringBuf.append("flowCode");
        fndCustPgStringBuf.append('=');
        fndCustPgStringBuf.append(flowCode);
        fndCustPgStringBuf.append('&');
        fndCustPgStringBuf.append("flowApplicationId");
        fndCustPgStringBuf.append('=');
        fndCustPgStringBuf.append(pageContext.getParameter("flowApplicationId"));
        fndCustPgStringBuf.append('&');
        fndCustPgStringBuf.append("pageCode");
        fndCustPgStringBuf.append('=');
        fndCustPgStringBuf.append(pageCode);
        fndCustPgStringBuf.append('&');
        fndCustPgStringBuf.append("pageApplicationId");
        fndCustPgStringBuf.append('=');
        fndCustPgStringBuf.append(pageContext.getParameter("pageApplicationId"));
        fndCustPgStringBuf.append('&');
        fndCustPgStringBuf.append("searchType");
        fndCustPgStringBuf.append('=');
        fndCustPgStringBuf.append(pageContext.getParameter("searchType"));
      }

      fndCustPgStringBuf.append('&');
      fndCustPgStringBuf.append("showTree");
      fndCustPgStringBuf.append('=');
      fndCustPgStringBuf.append('N');

      // Pass the JRAD Region Code as well if it's needed
      if ( jradRegionCode != null )
      {
        fndCustPgStringBuf.append('&');
        fndCustPgStringBuf.append("jradRef");
        fndCustPgStringBuf.append('=');
        fndCustPgStringBuf.append(jradRegionCode);
      }

      htmlShortDesc = pageContext.getMessage(
        "FND",
        "FND_CUSTOM_CONFIGURE_LINK",
        new MessageToken[]{new MessageToken("REGIONNAME", regionCode+":"+regionAppID)});
    }

    // Append the global button parameters, if any.
    String expString = (String)pageContext.getParameterObject("FND_P13N_GLOBAL_BUTTON_PARAMS");
    if (expString != null)
    {
      // The parameters are appended with no separator of their own after the last value.
      fndCustPgStringBuf.append(expString);
    }

    // The link is marked to skip the warning about unsaved changes.
    entry.setAttributeValue(OAWebBeanConstants.IGNORE_WARN_ABOUT_CHANGES_ATTR, Boolean.TRUE);
    entry.setDestination(fndCustPgStringBuf.toString());
    entry.setShortDesc(htmlShortDesc);
    return entry;
  } // createCustomizeLink()
}
