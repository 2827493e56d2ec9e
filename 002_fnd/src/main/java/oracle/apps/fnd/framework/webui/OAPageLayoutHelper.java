package oracle.apps.fnd.framework.webui;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.laf.theme.ThemeUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.FormattedTextBean;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import java.util.regex.Pattern;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAFlexibleContentListBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.RenderingContext;
import oracle.apps.fnd.framework.navigate.webui.OANavigateUtil;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import java.util.Enumeration;
import java.util.Vector;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalHeaderBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.NavigationContext;
import oracle.apps.fnd.functionSecurity.Node;
import java.math.BigDecimal;
import java.util.HashMap;
import javax.servlet.http.HttpServletRequest;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.framework.webui.mobile.GlobalButtonRenderedBoundValue;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.sso.SSOManager;
import java.util.HashSet;
import java.util.Set;
import javax.swing.tree.TreeNode;
import oracle.apps.fnd.common.AppInfo;
import oracle.apps.fnd.common.URLUtils;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.beans.layout.OAStyledItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStyledListBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;
import oracle.apps.fnd.functionSecurity.Menu;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.cabo.ui.beans.nav.GlobalHeaderBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.SideBarBean;
import oracle.cabo.ui.beans.nav.SideNavBean;
import oracle.cabo.ui.beans.nav.TabBarBean;
import java.util.Hashtable;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.cabo.ui.beans.ProductBrandingBean;
import oracle.cabo.ui.data.DataObject;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.laf.base.LafTranslatedBoundValue;

/**
 * Helper behind OAPageLayoutBean. One helper instance carries mCorporateBrandingImage from
 * setMetaDataProperties to addAkChildren. The static mOAPB keeps the product branding text from
 * the most recent getSimpleTextProdBranding call in any instance, and addGlobalButtons passes that
 * text to the slide menu utilities.
 */
public class OAPageLayoutHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID="$Header: OAPageLayoutHelper.java 120.81.12020000.96.1221000.2 2021/02/26 10:34:59 devuser ship $";
  /**
   * Evaluated once when the class is initialized; the call records RCS_ID against the package
   * through VersionInfo and the returned flag is stored here.
   */
  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID, 
                                                             "oracle.apps.fnd.framework.webui");

  /**
   * Corporate branding image path read from the metadata in setMetaDataProperties, with the
   * default image swapped for the skyros logo under a skyros look. addAkChildren reads it only for
   * non-JRAD metadata on non-PDA agents, prefixing the media directory, so setMetaDataProperties
   * must run on this helper before addAkChildren for the same page.
   */
  private String mCorporateBrandingImage;

  /**
   * Session key raised by putDeveloperPageDialogError and displaySystemErrorDialog after a menu or
   * access error; getPreferencesMenu and getInternalGlobalMenu each consume it by removing it and
   * returning null once.
   */
  private static final String GET_PREFERENCES_MENU_ERROR_FLAG = "errorInGetPreferencesMenu";
  /**
   * Session key under which getSimpleTextProdBranding keeps language, branding text, OAPB value
   * and OAFMID joined by %%, for example US%%My Product%%MY_FUNC%%1001, so a later page without
   * OAPB can reuse or recompute the branding.
   */
  private static final String SIMPLE_TEXT_BRANDING = "simpleTextBranding";
  /**
   * Image file that replaces FNDSSCORP.gif in the corporate branding path whenever the look and
   * feel extends skyros, both in setMetaDataProperties and in addAkChildren.
   */
  private static String skyrosCorporateBranding = "oracle_white_logo.png";

  /**
   * Keys and type values stored in the corporate and product branding maps by savePageLayout;
   * applySavedPageLayout reads the same keys to decide whether to rebuild text, image or
   * ProductBrandingBean branding.
   */
  private static final String PRODUCT_BRANDING_TYPE = "productBrandingType";
  private static final String PRODUCT_BRANDING_TYPE_BEAN = "productBrandingBean";
  private static final String PRODUCT_BRANDING_TYPE_IMAGE = "imageBean";
  private static final String CORPORATE_BRANDING_TYPE = "corporateBrandingType";
  private static final String CORPORATE_BRANDING_TYPE_TEXT = "text";
  private static final String CORPORATE_BRANDING_TYPE_IMAGE = "imageBean";

  /**
   * Map keys used in the saved privacy and branding maps; savePageLayout writes them and
   * applySavedPageLayout reads them back through the same literal strings.
   */
  private static final String TEXT_ATTR_STRING = "text";
  private static final String DESTINATION_ATTR_STRING = "destination";
  private static final String IMAGE_SOURCE_STRING = "source";
  private static final String SHORT_DESC_ATTR_STRING = "shortDesc";
  /**
   * Request parameter carrying the prompt of the selected side bar entry: displayMenus removes it
   * first, createNestedSideBar and _createNestedSideBar set it for the selected entry, and
   * getMenuSelectionText reads it when the start region is a SideBarBean.
   */
  private static final String SELECTED_SIDEBAR_PROMPT = "oaSelSideBar";

  /**
   * JAVASCRIPT_LEN, 11, is the length of the javascript: prefix; setFireActionSubmit checks that a
   * destination starts with that prefix and searches for submitForm from that offset.
   */
  private static final String JAVASCRIPT = "javascript:";
  private static final int JAVASCRIPT_LEN = 11;
  private static final String SUBMITFORM = "submitForm";
  private static final int SUBMITFORM_LEN = 11;
  /**
   * Matches the 1000-character limit on the encoded replay URL below which addGlobalButtons
   * records prefBackUrl for the preferences page.
   */
  private static final int _URL_MAX_LEN = 1000;

  /**
   * Static, so it holds the product branding text from the latest getSimpleTextProdBranding call
   * on any instance; addGlobalButtons passes it to OASlideMenuUtil.prepareNavAndFavList. It is
   * null until the first branding computation.
   */
  private static String mOAPB = null;
  private static long previousSelection = 0L;

  private static final String _PREF_MENU_TYPE = "PREFERENCES";
  private static final String _PREF_FUNC_NAME = "ICX_USER_PREFERENCES";
  /**
   * OAPF is the URL parameter naming the preferences menu context. OAPF_SET is a transient session
   * flag that addGlobalMenu sets only while _renderPrefSideBarMenu runs, making addMenuContextInfo
   * append OAPF= instead of OAMC= to the side bar URLs.
   */
  private static final String _OA_PREF_MENU_CONTEXT = "OAPF";
  private static final String _FLAG_TO_SET_OA_PREF_MENU_CONTEXT = "OAPF_SET";
  
/**
 * Creates a fresh OAPageLayoutBean per call. With metadata the full property copy runs; without it
 * only the UI node name is set. For JRAD metadata warnAboutChanges is copied onto the bean and,
 * when TRUE, switched on for the page context. The bean is finally registered as a request
 * finalize listener with the page context.
 */
@Override protected OAWebBean createWebBean(OAPageContext context,
                                              OAWebBeanMetaData md,
                                              String name)
  {

    OAPageLayoutBean web;

    web = new OAPageLayoutBean();

    if(md != null)
      setMetaDataProperties(context, web, md, name);
    else
      OAWebBeanHelper.createAndSetUINodeName(context, web, name);

    if(md != null && md.isJRADMetaData(context))
    {    
      web.setAttributeValue(WARN_ABOUT_CHANGES,md.getAttribute(context,WARN_ABOUT_CHANGES));
      // The attribute is read again as a Boolean; only TRUE activates warn-about-changes on the
      // page context, and null is tested before the unboxing.
      Boolean warnAboutChanges = (Boolean)md.getAttribute(context,WARN_ABOUT_CHANGES);
      if (warnAboutChanges != null && warnAboutChanges)
      {
        context.activateWarnAboutChanges();
      }
    }

    // Register with the page.
    ((OAPageContextImpl)context).addRequestFinalizeEventListener(web);

    return web;
  }

  /**
   * @see oracle.apps.fnd.framework.webui.OAWebBeanContainerHelper#initialize(oracle.apps.fnd.framework.webui.beans.OAWebBean, java.lang.String)
   */
  @Override
  public void initialize(OAWebBean bean, String name)
  {
    // All initialization is delegated to the container helper; no page layout specific state is
    // set here.
    super.initialize(bean, name);
    OAPageLayoutBean web = (OAPageLayoutBean)bean;
  }

  /**
   * Copies page-level settings from metadata onto the bean. The corporate branding image, auto
   * footer flag and _useBibeans flag are settled before the container properties; after them JRAD
   * pages get their function name through JRAD2AKMapper and lose their branding children from the
   * tree, while AK pages get the function name by region code. Form, AM state, preferences region,
   * help code, title, quick links, breadcrumbs and multi-tab follow.
   */
  @Override
  protected void setMetaDataProperties(OAPageContext context,
                                       OAWebBean bean,
                                       OAWebBeanMetaData md,
                                       String name)
  {
    
    // if we are showing the skyros look, but using the ebiz Corporate image,
    // need to update the corp image to match the skyros one.
    mCorporateBrandingImage = md.getCorporateBrandingImage(context);
    
    // The indexOf call needs the metadata to return a non-null image path. Example: under a skyros
    // look, /OA_MEDIA/FNDSSCORP.gif becomes /OA_MEDIA/oracle_white_logo.png, and any other image
    // path is kept as it is.
    if ((BaseLafUtils.isExtendFromLAF(context.getRenderingContext().getLookAndFeel(), "skyros")) && 
         mCorporateBrandingImage.indexOf("FNDSSCORP.gif") > -1)
    {
      mCorporateBrandingImage = mCorporateBrandingImage.replaceAll("FNDSSCORP.gif", skyrosCorporateBranding);
    }    
    
    // Stored as given, possibly null; addAkChildren later appends the standard footer only when
    // this attribute equals Boolean.TRUE.
    bean.setAttributeValue(AUTO_FOOTER_ATTR, md.getAttribute(context, AUTO_FOOTER_ATTR));
    
    // The _useBibeans session flag follows the latest page layout processed: set when
    // user:attribute1 is BIBEANS, removed otherwise, so an earlier page's setting does not carry
    // over.
    if("BIBEANS".equals((md.getAttribute(context,AttributeKey.getAttributeKey("user:attribute1")))))
    {
      context.putSessionValueDirect("_useBibeans","BIBEANS");
    }
    else
    {
      context.removeSessionValueDirect("_useBibeans");
    }

    super.setMetaDataProperties(context, bean, md, name);
   
    OAPageLayoutBean web = (OAPageLayoutBean)bean;
    // JRAD metadata carries the function name and branding as child elements; AK metadata is
    // resolved through the factory in the else branch.
    if(md.isJRADMetaData(context))
    {
      // Only a present attribute overrides the bean's default; processRequest and
      // processFormRequest later read isBrowserCachingDisabled to decide response caching.
      if(md.getAttribute(context,BROWSER_CACHING_DISABLED) != null)
        web.setBrowserCachingDisabled((Boolean)md.getAttribute(context,BROWSER_CACHING_DISABLED));

      web.setPageFunctionName(JRAD2AKMapper.getInstance().getFunctionName(context, 
                                                                          md.getJRADMElement(context)));

      String sCorporateBrandingChild = null;
      String sProductBrandingChild = null;
      String sInContextBrandingChild = null;
      
      // getChildrenOfGroupingName yields null when a grouping is empty; only the first child of
      // each branding grouping is used, here only to learn its UI node name.
      JRADWebBeanMetaData[] corporateBrandings = ((JRADWebBeanMetaData)md).getChildrenOfGroupingName(context,JRAD_CORPORATEBRANDING_GROUPING);
      if(corporateBrandings!= null)
        sCorporateBrandingChild = corporateBrandings[0].getUINodeName(context);
      
      JRADWebBeanMetaData[] productBrandings = ((JRADWebBeanMetaData)md).getChildrenOfGroupingName(context,JRAD_PRODUCTBRANDING_GROUPING);
      if(productBrandings!= null)
        sProductBrandingChild = productBrandings[0].getUINodeName(context);      

      JRADWebBeanMetaData[] inContextBrandings = ((JRADWebBeanMetaData)md).getChildrenOfGroupingName(context,JRAD_INCONTEXTBRANDING_GROUPING);
      if(inContextBrandings!= null)
        sInContextBrandingChild = inContextBrandings[0].getUINodeName(context);      
      
      // DO SOME MANIPULATION ON THE TREE TO NOT DISPLAY BRANDING ELEMENTS
      OAWebBean rootWebBean = (OAWebBean)web.getIndexedChild(null, 0);
      
      // The first indexed child holds the metadata children; the branding children are removed
      // from it by name so they are not rendered as page content, and addAkChildren builds
      // branding from the same groupings instead. Null or empty names leave the tree alone.
      if(sProductBrandingChild != null && sProductBrandingChild.length() > 0)
        rootWebBean.removeIndexedChild(context.findChildIndex(rootWebBean, sProductBrandingChild));
      
      if(sCorporateBrandingChild != null && sCorporateBrandingChild.length() > 0)
        rootWebBean.removeIndexedChild(context.findChildIndex(rootWebBean, sCorporateBrandingChild));

      
      if(sInContextBrandingChild != null && sInContextBrandingChild.length() > 0)
        rootWebBean.removeIndexedChild(context.findChildIndex(rootWebBean, sInContextBrandingChild));

    }
    else
    {
      // AK metadata has no JRAD element, so the page function name is looked up by the factory
      // from region code and region application id.
      web.setPageFunctionName(
            ((OAWebBeanFactoryImpl)context.getWebBeanFactory()).getFunctionName(context, 
                                                      md.getRegionCode(context), 
                                                      md.getRegionApplicationId(context)));
    }

    // FORM_PRESENT and AM_STATE_REQUIRED are stored as Boolean objects made from the metadata
    // booleans.
    bean.setAttributeValue(FORM_PRESENT,
                             BooleanUtils.getBoolean(md.isForm(context)));
    web.setAttributeValue(AM_STATE_REQUIRED, 
                          BooleanUtils.getBoolean(md.isAMStateRequired(context)));
                          
    // Set the preferences region code and application id
    web.setPreferencesRegionCode(md.getPrefRegionCode(context));
    // The application id is wrapped as an Integer; addGlobalButtons builds its own preferences URL
    // only when both this id and the preferences region code are non-null.
    web.setPreferencesRegionApplicationId(
         IntegerUtils.getInteger(
           md.getPrefRegionApplicationId(context)));
    web.setiHelpApplicationCode((String)md.getAttribute(context,HELP_TARGET_APP_CODE));

    String title = (String)md.getAttribute(context,TITLE_ATTR);
    // The minute we don't set a Title in metadata, we want to make sure
    // that we do not reset the page title.

    if( title != null && title.length() > 0 )
      web.setTitle(title);
    // Only set quick links when the metadata specifies them, so the
    // default is honored.

    Boolean quickLinksShown =
                       (Boolean)md.getAttribute(context, QUICK_LINKS_SHOWN_ATTR);
    // A null value leaves the bean's default quick links setting untouched; addAkChildren may
    // still switch quick links on when it meets a QUICK_LINKS_BEAN nested region.
    if (quickLinksShown != null)
      web.setQuickLinksShown(quickLinksShown);
    
    // Breadcrumbs are attached here at metadata time; OABreadCrumbsHelper.displayBreadCrumbs shows
    // them later from prepareForRendering.
    OABreadCrumbsHelper.addBreadCrumbsWebBean(context,web);

    Boolean multiTabEnabled = (Boolean)md.getAttribute(context, MULTI_TAB_ENABLED);
    // Example: metadata TRUE with profile FND_MULTI_TAB_ENABLED null or Y enables multi-tab; the
    // profile value n or N disables it; metadata FALSE disables it whatever the profile says; a
    // null attribute leaves the bean's default.
    if (multiTabEnabled != null)
    {      
        //To turn off MultiTab, check the profile FND_MULTI_TAB_ENABLED (Y->ON/N->OFF) if Multitab set to ON
        web.setMultiTabEnabled(multiTabEnabled && 
                            !"N".equalsIgnoreCase(context.getProfile("FND_MULTI_TAB_ENABLED")));
    }    
  }

   /*===========================================================================
     Base Class overrides
    ===========================================================================*/

  /***************************************************************************
   * Adds the page layout's children from its metadata: corporate, product and
   * in-context branding, the named children, the footer contents and the
   * favorites image.
   *
   * @param context - the page context
   * @param bean - The Web Bean to be initialized for child elements
   * @param nd - The corresponding metadata for the Web Bean
   **************************************************************************/
  protected void addAkChildren(OAPageContext context,
                               OAWebBean bean,
                               OAWebBeanMetaData nd)
  {
    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean)bean;
    OAWebBeanFactory factory = context.getWebBeanFactory();
    // The stack is the first child added to the page layout; every content child whose style is
    // not handled specially is appended to it in metadata order, so it carries the page body.
    OAStackLayoutBean stackBean = (OAStackLayoutBean)factory.createWebBean(context, "STACK_LAYOUT");
    
    pageLayoutBean.addIndexedChild(stackBean);

    String corporateBracndingImage = null;
    String corporateLabel = null;

    String productBrandingLocalName = null;
    String inContextLabel = null;
    String inContextLocalName = null;
    String inContextDescription = null;

    // On PDA agents the corporate branding is a fixed image with a message label, and the metadata
    // corporate branding is not consulted at all.
    if (MobileUtils.getMobileUtils().isAgentPDA(context))
    {
      OAImageBean corporateBrandingImage = (OAImageBean)factory.createWebBean(context, "IMAGE");
      corporateBrandingImage.setSource(context.getAppsMediaDirectory() + "oracle7.gif");
      corporateBrandingImage.setShortDesc(context.getMessage("FND",
                                                             "FND_ORACLE_LOGO", null));
      pageLayoutBean.setCorporateBranding(corporateBrandingImage);
    }
    else
      if (nd.isJRADMetaData(context))
      {
        JRADWebBeanMetaData[] c = ((JRADWebBeanMetaData)nd).getChildrenOfGroupingName(context,
                                                                                      JRAD_CORPORATEBRANDING_GROUPING);

        String lafImgSrc = null;
        // A null grouping means the page defines no corporate branding; no image is chosen then
        // and corporateLabel stays null.
        if (c != null)
        {
          // Image priority: a look-and-feel logo wins while the metadata still names the default
          // FNDSSCORP.gif; next the FND_CORPORATE_BRANDING_IMAGE profile, again only for the
          // default image; otherwise the metadata image itself. Example: metadata FNDSSCORP.gif,
          // no theme logo and profile /OA_MEDIA/custom.gif give /OA_MEDIA/custom.gif.
          String profileImgSrc = context.getProfile("FND_CORPORATE_BRANDING_IMAGE");
          String adfImgSrc = c[0].getImageFileName(context);
          //search for laf defined logo image & use it if one has been defined. 
          lafImgSrc = ThemeUtils.getLogoImage(context); 
          //for laf handling.
          //If logo image has been set by laf, use it as a priority
          if (lafImgSrc != null && adfImgSrc.indexOf("FNDSSCORP.gif") != -1)
          {
            corporateBracndingImage = lafImgSrc;
          }
          else
          if (profileImgSrc != null && adfImgSrc != null && adfImgSrc.indexOf("FNDSSCORP.gif") != -1)
          {
            corporateBracndingImage = profileImgSrc;
          }
          else
          {            
            // under the skyros look and feel the default image is replaced by the white logo
            boolean isSkyrosExtendingFromLaf = 
            BaseLafUtils.isExtendFromLAF( 
                context.getRenderingContext().getLookAndFeel(), 
                "skyros");
            // A non-default metadata image is kept; under skyros the default name is swapped for
            // the white logo, the same rule setMetaDataProperties applies.
            corporateBracndingImage = adfImgSrc;
            if (isSkyrosExtendingFromLaf && 
            corporateBracndingImage.indexOf("FNDSSCORP.gif") > -1)
            corporateBracndingImage = corporateBracndingImage.replaceAll("FNDSSCORP.gif",
                        skyrosCorporateBranding);
          }
          corporateLabel = c[0].getLabel(context);
        }
        
        // The three standard logo files, matched by file name after getImageName strips the path,
        // always get the FND_ORACLE_LOGO message as label, overriding any metadata label. Only
        // other images with a blank label fall back to the profile option description.
        if ("FNDSSCORP.gif".equals(getImageName(corporateBracndingImage)) || 
            "oracle_logo.png".equals(getImageName(corporateBracndingImage)) ||
            "oracle_white_logo.png".equals(getImageName(corporateBracndingImage)))
        {
          corporateLabel = context.getMessage("FND", "FND_ORACLE_LOGO",  
                                              null); 
        }   
        else if (corporateLabel == null || "".equals(corporateLabel))
        {
          // no label given, so take the description of the branding image profile option
          OraclePreparedStatement pStmt = null; 
          OracleResultSet rSet = null; 
 
          try
          { 
            // The description of the FND_CORPORATE_BRANDING_IMAGE profile option becomes the
            // label; if several rows come back the last one wins. Any failure is swallowed,
            // leaving the label null, and result set and statement are closed in the finally
            // block.
            String SQL = 
              "select description from FND_PROFILE_OPTIONS_VL where profile_option_name='FND_CORPORATE_BRANDING_IMAGE'"; 
            pStmt = (OraclePreparedStatement)((OracleConnection)((OADBTransactionImpl)context.getRootApplicationModule().
              getOADBTransaction()).getJdbcConnection()).prepareStatement(SQL); 
            rSet = (OracleResultSet)pStmt.executeQuery(); 
 
            while (rSet.next()) 
            { 
              corporateLabel = rSet.getString(1);
            } 
          }
          catch (Exception exn) { } 
          finally 
          { 
            try 
            { 
              if (rSet != null) 
                rSet.close(); 
              if (pStmt != null) 
                pStmt.close(); 
            } 
            catch (Exception exn) {} 
          } 
        }
        // Without a theme logo the path is reduced to its file name and re-rooted in the media
        // directory; a theme logo keeps its path unless it has no slash. Example:
        // /OA_MEDIA/oracle_white_logo.png becomes oracle_white_logo.png, then media directory plus
        // that name, and when that equals /OA_MEDIA/oracle_white_logo.png it is replaced by the
        // themed icon path.
        if ((corporateBracndingImage != null) &&
            (corporateBracndingImage.length() > 0))
        {
          if(lafImgSrc == null)
          {
            corporateBracndingImage = getImageName(corporateBracndingImage);
          }
          if (corporateBracndingImage.indexOf('/') == -1)
          {
            corporateBracndingImage = context.getAppsMediaDirectory() + corporateBracndingImage;
         } 
         if("/OA_MEDIA/oracle_white_logo.png".equals(corporateBracndingImage)){
            corporateBracndingImage=BaseLafUtils.getThemedIconPath(context.getRenderingContext(), corporateBracndingImage);
          }             
          
          // The image is only assigned inside the c != null branch, so reaching here means c[0]
          // exists; its displayed flag becomes the image's rendered value.
          setCorporateBrandingImage(context, pageLayoutBean, corporateBracndingImage,
                                    corporateLabel, c[0].isDisplayed(context));
        }
      }
      else
      {
        // Non-JRAD metadata uses the field set in setMetaDataProperties, relative to the media
        // directory, with an empty description.
        pageLayoutBean.setCorporateBrandingImage(context.getAppsMediaDirectory() + mCorporateBrandingImage,"");
      }

    // Product branding, in-context branding and flexible contents come from JRAD groupings; AK
    // metadata only gets the simple text product branding.
    if (nd.isJRADMetaData(context))
    {
      JRADWebBeanMetaData[] c = ((JRADWebBeanMetaData)nd).getChildrenOfGroupingName(context,
                                                                     JRAD_PRODUCTBRANDING_GROUPING);
      MDSContext mdsContext = context.getMDSContext();
      
      // The local name of the product branding element, such as image or formattedText, feeds the
      // developer check below.
      if (c != null)
        productBrandingLocalName = c[0].getJRADMElement(context).getLocalName(context.getMDSContext());
      // Product branding combines the JRAD element, the session's simple text branding and the
      // OAPBFAV parameter; see setJRADProductBranding.
      setJRADProductBranding(context, pageLayoutBean, nd);


      // in-context Branding
      c = ((JRADWebBeanMetaData)nd).getChildrenOfGroupingName(context,
                                                              JRAD_INCONTEXTBRANDING_GROUPING);
      if (c != null)
      {
        inContextLabel = c[0].getLabel(context);
        inContextDescription = c[0].getDescription(context);
        inContextLocalName = c[0].getJRADMElement(context).getLocalName(mdsContext);       
      }
      //adding developer exception only if ProductBranding is set to custom image and incontextBranding is set on.
      if(context.isDeveloperMode() && 
        (IMAGE_ATTR.toString().equals(productBrandingLocalName) && c!= null))
      {
       // Here c is the in-context branding grouping, so this developer exception is raised only in
       // developer mode when the product branding is an image element and in-context branding is
       // also defined.
       OAException ex =  new OAException(context.getMessage("FND",
                                                     "FND_INCONTEXT_ERROR_MSG",
                                                     null));
       ((OADBTransactionImpl)(context.getRootApplicationModule().getOADBTransaction())).raiseDeveloperException(ex);
      }
      // Only a formattedText in-context element changes the bean: a label gives a
      // FormattedTextBean rendered per the element's displayed flag, and a blank label clears
      // in-context branding. Other element types leave it as it was.
      if ((c != null) && 
          "formattedText".equals(inContextLocalName))
      {
        if ((inContextLabel != null) && !"".equals(inContextLabel))
        {
          FormattedTextBean textBean = new FormattedTextBean(inContextLabel);
          textBean.setShortDesc(inContextDescription);
          textBean.setStyleUsage("inContextBranding");
          
          textBean.setRendered(c[0].isDisplayed(context));
          
          pageLayoutBean.setInContextBranding(textBean);
        }
        else 
        {
          pageLayoutBean.setInContextBranding((UINode)null);        
        }
      }
      // The flexible contents grouping is handled once here; the child loop below skips children
      // of that grouping.
      c = ((JRADWebBeanMetaData)nd).getChildrenOfGroupingName(context,
                                                              FLEXIBLE_CONTENTS_KEY);
      if(c != null)
      {
         addFlexibleContentsChild(context,pageLayoutBean,c[0]);
      }
    }
    else
    {
      setAKProductBranding(context, pageLayoutBean, nd);
    }

    // An empty help target is ignored so the bean keeps any earlier value; addGlobalButtons needs
    // a non-null help target to show the help button.
    String helpTarget = nd.getHelpTarget(context);
    if ((helpTarget != null) && (helpTarget.length() > 0))
    {
      pageLayoutBean.setHelpTarget(helpTarget);
    }

    //AutoFooter
    OAWebBeanMetaData[] nclist = nd.getWebBeanChildrenMetaData(context);
    // A null child list counts as zero children, so the loop below does nothing.
    int numChildren;
    numChildren  = (nclist == null) ? 0 : nclist.length;
    boolean autoFooterAdded = false;

    // The standard footer is appended only when autoFooter is TRUE and isAutoFooterSet, called
    // with the child count, finds that the last child is not already the FndStandardFooter nested
    // region. Example: three children, the last a plain region, give a four-element list whose
    // last entry is the first child of FND_AUTOFOOTER_REGION.
    if (Boolean.TRUE.equals(pageLayoutBean.getAttributeValue("autoFooter")) &&
        (! isAutoFooterSet(context, nclist, numChildren)))
    {
      OAWebBeanMetaData ncAutoFooter = ((OAWebBeanFactoryImpl)factory).
        getWebBeanMetaData(context, "FND_AUTOFOOTER_REGION",0);

      if((ncAutoFooter != null)&& ncAutoFooter.isJRADMetaData(context))
      {
        OAWebBeanMetaData[] nclAutoFooter = ncAutoFooter.getWebBeanChildrenMetaData(context);
        if((nclAutoFooter != null) && (nclAutoFooter.length > 0 ))
        {
          OAWebBeanMetaData ncFooter = nclAutoFooter[0];
          OAWebBeanMetaData[] nclist1  = new OAWebBeanMetaData[numChildren+1];
          for(int i = 0; i < numChildren; i++)
          {
            nclist1[i] = nclist[i];
          }
          nclist1[numChildren] =  ncFooter;

          numChildren++;
          nclist =  nclist1;
          nd.setWebBeanChildrenMetaData(context,nclist);
          autoFooterAdded = true;
        }
      }
    }

    // Embedded mode Y keeps footer regions out of the page; see the FOOTER handling below.
    String embeddedMode = context.getEmbeddedMode();

    OAWebBeanMetaData nc = null;

    for (int i=0; i<numChildren; i++)
    {
        // Null entries are skipped before any getter is called on them.
        if (nclist[i] == null)
          continue;
        // Style must be non-null for every child that reaches the style dispatch below, since
        // style.equals is called on it.
        String style = nclist[i].getStyle(context);
        String bLabel = nclist[i].getLabel(context);
        String bMenuName = nclist[i].getMenuName(context);
        String uiNodeName = nclist[i].getUINodeName(context);

        if ((nclist[i] != null) && nclist[i].isJRADMetaData(context))
        {
          bLabel = nclist[i].getLabel(context);
          String bUrl = nclist[i].getUrl(context);
          if((nclist[i].getGrouping() != null) &&
             nclist[i].getGrouping().toString().equals("copyright")                &&
             nclist[i].isDisplayed(context))
          {
            if((autoFooterAdded == false) && (bLabel != null) && bLabel.length() > 0)
              pageLayoutBean.setCopyrightText(bLabel);
            continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("privacy")                &&
                   nclist[i].isDisplayed(context))
          {
            if((autoFooterAdded == false)  && (bLabel != null) && bLabel.length() > 0)
              pageLayoutBean.setPrivacyStatementText(bLabel);

            if((autoFooterAdded == false) && (bUrl != null) && bUrl.length() > 0)
              pageLayoutBean.setPrivacyStatementTarget(bUrl);
            continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("returnNavigation")                &&
                   nclist[i].isDisplayed(context))
          {
              // Return navigation, user info, footnote and page status each get a bean created by
              // UI node name and stored in a dedicated slot of the page layout, not in the body
              // stack.
              OAWebBean returnNavBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
              pageLayoutBean.setReturnNavigation(returnNavBean);
              continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("userInfo"))
          {
            OAWebBean userInfoBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
            pageLayoutBean.setUserInfo(userInfoBean);
            continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("footnote"))
          {
            OAWebBean footnoteBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
            pageLayoutBean.setFootnote(footnoteBean);
            continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("pageStatus"))
          {
            OAWebBean pageStatusBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
            pageLayoutBean.setPageStatus(pageStatusBean);
            continue;
          }
          else if ((nclist[i].getGrouping() != null) &&
                   nclist[i].getGrouping().toString().equals("hideShowSubTabLayout"))
          {
            OAWebBean hideShowSubTabLayoutBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
            pageLayoutBean.addIndexedChild(hideShowSubTabLayoutBean);
            continue;
          }
          else if((nclist[i].getGrouping() != null ) && 
                   nclist[i].getGrouping().toString().equals(FLEXIBLE_CONTENTS_KEY.getAttributeName()))
          {
           continue; //already added above -- so skip it.
          }
        }

        OAWebBean webBean= null;

        // Gesture children produce no bean. A GLOBAL_MENU child stores its menu name unless it is
        // ICX_GLOBAL_MENU; displayMenus loads that menu separately through getPreferencesMenu in
        // the old menu style.
        if (style.equals("gesture"))
        {
          continue;
        }
        else if ("GLOBAL_MENU".equals(style))
        {
           // skip the icx global menu
           if (bMenuName != null && !("ICX_GLOBAL_MENU".equals(bMenuName)))
              pageLayoutBean.setGlobalMenu(bMenuName);
        }
        else if ("APPL_MENU".equals(style))
        {
          // Application and page menu names are stored only when non-empty; displayMenus turns
          // them into tabs or side navigation, and a page with none of the three names uses the
          // new menu style driven by the menu context.
          if (bMenuName != null && bMenuName.length() > 0)
          {
            pageLayoutBean.setApplicationMenu(bMenuName);
          } 
        }
        else if ("PAGE_MENU".equals(style))
        {
	  if (bMenuName != null && bMenuName.length() > 0)
          {
            pageLayoutBean.setPageMenu(bMenuName);
          }
	}
        else if ("PAGE_TITLE".equals(style))
        {
          // The page title is also handed to OALogSequenceManager.
          if (bLabel != null && bLabel.length() > 0)
          {
            pageLayoutBean.setPageTitle(bLabel);
            OALogSequenceManager.setTitle(context, bLabel);
          }
        }
        // want to create object out of Train, Footer or generic beans
        else if ("NESTED_REGION".equals(style))
        {
          webBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
          String nestedRegionStyle = webBean.getStyle();
          if ("TRAIN".equals(nestedRegionStyle))
          {
            pageLayoutBean.setLocation(webBean);
          }
          else if ("CONTENT_FOOTER_BEAN".equals(nestedRegionStyle))
          {
            pageLayoutBean.setContentFooter(webBean);
          }
          else if ("QUICK_LINKS_BEAN".equals(nestedRegionStyle))
          {
            // A quick links region only switches quick links on; the created bean itself is not
            // placed anywhere.
            pageLayoutBean.setQuickLinksShown(webBean != null);
          }
          else if ("FOOTER".equals(nestedRegionStyle) &&
                   (!Boolean.FALSE.equals(webBean.getAttributeValue(context.getRenderingContext(), RENDERED_ATTR)) ||
                    isRenderedBound(context, webBean)) && (!"Y".equals(embeddedMode)))
          {
            // The footer itself is not added; its copyright and privacy entries are set on the page layout.
            // Skipped if rendered is false, unless rendered is bound.
            OAWebBeanMetaData footerMetaData = 
                (OAWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);

            OAWebBeanMetaData nclist2[] = footerMetaData.getWebBeanChildrenMetaData(context);
            int numChildren2 = 0;
            numChildren2  = (nclist2 == null) ? 0 : nclist2.length;

            for (int j=0; j<numChildren2; j++)
            {
              nc = nclist2[j];
              String nestedUINodeName = nc.getUINodeName(context);
              String nestedLabel = nc.getLabel(context);
              String nestedUrl = nc.getUrl(context);

              // get copyright
              if (("ICX_COPYRIGHT".equalsIgnoreCase(nestedUINodeName) ||
                   "CopyRight".equalsIgnoreCase(nestedUINodeName)) && nc.isDisplayed(context))
              {
                              // use the label if one exists, else the standard wording
                              String message = context.getMessage("FND",
                                      "FND_COPYRIGHT", null);
                              if ((nestedLabel != null) &&
                                  (nestedLabel.length() > 0))
                                 message = nestedLabel;
                              pageLayoutBean.setCopyrightText(message);
              }
              // get the privacy statement
              else if (("ICX_PRIVACY".equalsIgnoreCase(nestedUINodeName) ||
                   "Privacy".equalsIgnoreCase(nestedUINodeName)) && nc.isDisplayed(context))
              {

                // Text and target are set independently, so a label without a URL leaves the
                // privacy target as it was; displayFooter renders the link only when both are
                // non-empty.
                if ((nestedLabel != null) && (nestedLabel.length() > 0))
                  pageLayoutBean.setPrivacyStatementText(nestedLabel);

                if ((nestedUrl != null) &&
                    (nestedUrl.length() > 0))
                  pageLayoutBean.setPrivacyStatementTarget(nestedUrl);
              }
               //... other footer elements skipped
            }//for (int j=0; j<numChildren2; j++)
          } // FOOTER
          else if ("PAGE_BUTTON_BAR_BEAN".equals(nestedRegionStyle))
          {
            // Page buttons get their own slot. A FOOTER that failed the test above reaches the
            // last branch: in embedded mode it is dropped, otherwise it is added to the stack even
            // though its rendered attribute is FALSE.
            pageLayoutBean.setPageButtons(webBean);
          }
          else if (!"FOOTER".equals(nestedRegionStyle) ||
                   !"Y".equals(embeddedMode))
          {
            // In embedded mode the footer region is not added.
            stackBean.addIndexedChild(webBean);
          }
        }
        else
        {
          // Any child with another style, with or without a metadata grouping, becomes a bean by
          // UI node name appended to the body stack.
          webBean = factory.createWebBean(context, pageLayoutBean, uiNodeName);
          stackBean.addIndexedChild(webBean);
        }

      }
      // A dirty transaction suppresses the favorites image, except that requests carrying
      // popupEvent AddFav or CancelFav are treated as clean.
      boolean dirty = ((OADBTransactionImpl)(context.getRootApplicationModule().getOADBTransaction())).isDirty();
      String currentEvent = context.getParameter("popupEvent");
      if (currentEvent != null && (currentEvent.equals("AddFav") || currentEvent.equals("CancelFav"))) 
      {

          dirty = false;
      }
      // userObjectMenuLoad needs no AM state requirement, a selfSecured security mode and a URL
      // accepted by OASlideMenuUtil.isValidUrl; the SECURITY_MODE attribute must be set, since
      // toString is called on it.
      boolean amPresent = (boolean)nd.isAMStateRequired(context);
      boolean secureModePresent =  "selfSecured".equalsIgnoreCase(
          (String) pageLayoutBean.getAttributeValue(SECURITY_MODE).toString());
      boolean userObjectMenuLoad = (!amPresent && secureModePresent &&
                            (OASlideMenuUtil.isValidUrl(context))?true:false);
      boolean isGlobalPage = OASlideMenuUtil.isGlobalPage(context, 
                                            context.getRequestUrl());
      boolean proxyPresent = false;
      Integer isProxyPresent = 
        ((WebAppsContext)((OADBTransactionImpl)(context.getRootApplicationModule().
          getOADBTransaction())).getAppsContext()).isProxySession();
      // isGlobalPage is inverted below, so from then on it means that the page is not one of the
      // global pages.
      boolean baseTsPresent = userObjectMenuLoad;
      // from here on isGlobalPage is true when the page is not a global page
      if(!isGlobalPage)
      {
        isGlobalPage = true;
      }
      else
      {
        isGlobalPage = false;
      }

      proxyPresent = !(isProxyPresent == null);
      // The image appears only with no proxy session, a non-global page, a clean transaction,
      // userObjectMenuLoad true and a non-guest user. Example: a clean self-secured page in a
      // proxy session gets no image.
      if  ((!proxyPresent && isGlobalPage) && (!dirty && baseTsPresent) && !context.isGuestUser())
      {
         // A non-blank result means the page is already in the user's favorites: the image then
         // links to the customize favorites page instead of opening the add popup.
         String customizeImageLabel = OASlideMenuUtil.isFavoritePresentInUserFavList(
           context);
         OAWebBeanFactory   bigWebBeanFactory =  context.getWebBeanFactory();
         OAImageBean    bbBetterButton =
           (OAImageBean)bigWebBeanFactory.createWebBean(context, "IMAGE",
                                                        null, "addFavoritesImage");
         // page already in the favorites: link to manage them, else offer to add it
         if (customizeImageLabel != null && 
             !"".equals(customizeImageLabel.trim()))
         {
           bbBetterButton.setSource("/OA_MEDIA/remove_from_favorites_24.png");
           bbBetterButton.setDestination("OA.jsp?page=/oracle/apps/fnd/framework/favorites/webui/CustomizeFavoritesPG");
           bbBetterButton.setShortDesc(OASlideMenuUtil.getManageFavoritesText(context));
         }
         else
         {  
        
          bbBetterButton.setSource("/OA_MEDIA/add_to_favorites_24.png");
          bbBetterButton.setShortDesc(OASlideMenuUtil.getAddFavoritesText(context));
          // The add popup becomes an indexed child of the page layout and opens on click through
          // its id, which matches the image's popup id addToFavPopup.
          OAPopupBean popupBean = (OAPopupBean) bigWebBeanFactory.createWebBean (context, "POPUP", null, "addToFavPopup");

          popupBean.setID("addToFavPopup"); 

          popupBean.setUINodeName("addToFavPopup");
          popupBean.setRegion("/oracle/apps/fnd/framework/favorites/webui/AddToFavoritesRN");
          popupBean.setHeight("200");
          popupBean.setWidth("400");
          popupBean.setTitle("Add To Favorites");
          popupBean.setParameters("&title=Add%20To%20Favorite");
          popupBean.setModal(true);

          popupBean.setType("ParameterizedPopup");
          // Pages whose metadata title is blank get auto position 0 on the popup.
          String title = (String) nd.getAttribute(context, TITLE_ATTR);
          if(title == null || title.trim().length() == 0)
          {
              popupBean.setAutoPosition(0);
          }
          bbBetterButton.setPopupEnabled(true);
          bbBetterButton.setPopupRenderEvent("onClick");
          bbBetterButton.setPopupID("addToFavPopup");
          bbBetterButton.setAttributeValue("role","button");
          pageLayoutBean.addIndexedChild(popupBean);
        }
          // Both variants share the text and id addFavoritesImage.
          bbBetterButton.setText("addFavoritesImage");
          bbBetterButton.setID("addFavoritesImage");


          // DIRTY_ATTR is bound to the transaction through OABoundValueTxnDirty, except for AddFav
          // and CancelFav events. processRequestAfterController separately hides the bookmarkChild
          // named child when the transaction is dirty.
          OABoundValueTxnDirty oav = new OABoundValueTxnDirty(bbBetterButton);
     
          if(currentEvent == null || 
            !(currentEvent.equals("AddFav") || currentEvent.equals("CancelFav")) )
          {
             bbBetterButton.setAttributeValue(DIRTY_ATTR, oav);
          }
          pageLayoutBean.setNamedChild("bookmarkChild", bbBetterButton);
      }
  }

    /**
     * Creates the flexible content list bean through the factory, with the page layout as parent,
     * only when the grouping element has contents children; beyond logging its id nothing else is
     * done with the returned bean here.
     */
    private void addFlexibleContentsChild(
      OAPageContext  pContext,
      OAWebBean      pWebBeanParent,
      OAWebBeanMetaData pMetaData)
    {
      if(pContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pContext.writeDiagnostics(this, "Entered OAPageLayoutHelper.addFlexibleContentsChild", OAFwkConstants.PROCEDURE);

      MDSContext mdsContext = pContext.getMDSContext();
      MElementList lstElements =
        pMetaData.getJRADMElement(mdsContext).getChildren(mdsContext,
                              CONTENTS_GROUPING_ATTR);

      if (lstElements != null &&  lstElements.length() != 0)
      {
        OAFlexibleContentListBean contentsChild =
          (OAFlexibleContentListBean)pContext.getWebBeanFactory().createWebBean(pContext,
           pWebBeanParent, pMetaData.getUINodeName(pContext));
        if (pContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            pContext.writeDiagnostics(this, "OAPageLayoutHelper.addFlexibleContentsChild - FlexibleContentList Bean created with id="+contentsChild.getID(), OAFwkConstants.STATEMENT);
        }
        if(pContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pContext.writeDiagnostics(this, "Exit OAPageLayoutHelper.addFlexibleContentsChild", OAFwkConstants.PROCEDURE);
      }
      else
      {
        if (pContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pContext.writeDiagnostics(this, "OAPageLayoutHelper.addFlexibleContentsChild - no flexibleContent  children.", OAFwkConstants.STATEMENT);
      }
    } // end of addFlexibleContentsChild

    /**
     * Sets PRODUCT_BRANDING_IMAGE even when it is null. Null source and description clear product
     * branding; otherwise an image bean with the description and a width derived from
     * FND_BRANDING_SIZE becomes the branding.
     */
    private void setProductBrandingImage(
        OAPageContext context,
        OAPageLayoutBean bean,
        String imageSource,
        String shortDesc)
    {

        bean.setAttributeValue(PRODUCT_BRANDING_IMAGE, imageSource);
        if (imageSource == null && shortDesc == null)
        {
            bean.setProductBranding((UINode)null);
        }
        else
        {
            OAImageBean image1 =
                 (OAImageBean)context.getWebBeanFactory().createWebBean(context, "IMAGE");

            image1.setShortDesc(shortDesc);
            // The profile is checked without case, and null or anything other than SML, MED or REG
            // becomes MED. Exactly REG gives width 340, exactly MED gives 346, and SML leaves the
            // width unset.
            String brndSize = context.getProfile("FND_BRANDING_SIZE");
            if( brndSize == null ||
              (!brndSize.equalsIgnoreCase("SML") &&
               !brndSize.equalsIgnoreCase("MED") &&
               !brndSize.equalsIgnoreCase("REG")) )
              brndSize = "MED";
            if( "REG".equals(brndSize) )
            {
                image1.setWidth(340);
            }
            else if( "MED".equals(brndSize) )
            {
              image1.setWidth(346);
            }

            bean.setProductBranding(image1);
        }
    }

    /**
     * Same as the four-argument overload, plus the rendered flag on the created image.
     */
    private void setProductBrandingImage(
        OAPageContext context,
        OAPageLayoutBean bean,
        String imageSource,
        String shortDesc,
        boolean rendered)
    {

        bean.setAttributeValue(PRODUCT_BRANDING_IMAGE, imageSource);
        if (imageSource == null && shortDesc == null)
        {
            bean.setProductBranding((UINode)null);
        }
        else
        {
            OAImageBean image1 =
                 (OAImageBean)context.getWebBeanFactory().createWebBean(context, "IMAGE");

            image1.setShortDesc(shortDesc);
            String brndSize = context.getProfile("FND_BRANDING_SIZE");
            if( brndSize == null ||
              (!brndSize.equalsIgnoreCase("SML") &&
               !brndSize.equalsIgnoreCase("MED") &&
               !brndSize.equalsIgnoreCase("REG")) )
              brndSize = "MED";
            if( "REG".equals(brndSize) )
            {
                image1.setWidth(340);
            }
            else if( "MED".equals(brndSize) )
            {
              image1.setWidth(346);
            }

            image1.setRendered(rendered);

            bean.setProductBranding(image1);
        }
    }

    /**
     * Sets CORPORATE_BRANDING_IMAGE, then either clears corporate branding when source and
     * description are both null or installs an image with id CorpBrand, the given source,
     * description and rendered flag.
     */
    private void setCorporateBrandingImage(
        OAPageContext context,
        OAPageLayoutBean bean,
        String imageSource,
        String shortDesc,
        boolean rendered)
    {

        bean.setAttributeValue(CORPORATE_BRANDING_IMAGE, imageSource);
        if (imageSource == null && shortDesc == null)
        {
            bean.setCorporateBranding((UINode)null);
        }
        else
        {
            OAImageBean image2 =
                 (OAImageBean)context.getWebBeanFactory().createWebBean(
                    context, "IMAGE");

            image2.setSource(imageSource);
            image2.setShortDesc(shortDesc);
            image2.setRendered(rendered);
            image2.setID("CorpBrand");

            bean.setCorporateBranding(image2);
        }
    }


    // Returns true if the previous sibling is a "NESTED_REGION" whose
    // component reference is "FndStandardFooter"; false otherwise.
    private boolean isAutoFooterSet(OAPageContext context, OAWebBeanMetaData[] regionChildren,
                            int currentChildIndex)
    {
        // Called with the child count, so currentChildIndex-1 is the last child. Example: five
        // children inspect index 4; zero children or a null array give false.
        OAWebBeanMetaData prevSiblingRegionMetaData = null;
        if (regionChildren != null && currentChildIndex > 0)
            prevSiblingRegionMetaData = regionChildren[currentChildIndex-1];
        if (prevSiblingRegionMetaData != null)
        {
            prevSiblingRegionMetaData.getStyle(context);

            if ("NESTED_REGION".equals(
              prevSiblingRegionMetaData.getStyle(context)) &&
              "FndStandardFooter".equals(prevSiblingRegionMetaData.getUINodeName(context)))
            {
              return true;
            }
        }
        return false;
    }

    // Override super.processRequestAfterController to do any processing
    // after child elements are processed.
    protected void processRequestAfterController(OAPageContext context,
                                               OAWebBean bean)
    {
        // remove bookmark (favorites) image for dirty page
        OADBTransactionImpl baseTransaction = (OADBTransactionImpl)context.getRootApplicationModule().getOADBTransaction();
        // After the controllers ran: the favorites image is hidden on a dirty transaction, train
        // gestures are flagged, the container helper finishes, then the focus id is validated, the
        // background class added, the WYSIWYG preview settled, rendering prepared once, global
        // buttons copied for rich personalization, and the universal header and multi-tab links
        // built.
        boolean dirty = (baseTransaction).isDirty();
        String popupEvent = context.getParameter("popupEvent") ;
        if (popupEvent != null &&
            (popupEvent.equals("AddFav") || popupEvent.equals("CancelFav")) )
          dirty = false;
        if (dirty)
        {
            UINode bookmark = ((OAPageLayoutBean)bean).getNamedChild("bookmarkChild");
            if (bookmark != null)
            {
               ((OAImageBean)bookmark).setRendered(false);
            }
        }

        // attach train gestures when the page has page buttons and a train.
        if( !"FALSE".equalsIgnoreCase( context.getProfile("FND_TOUCH_GESTURES_ENABLED") ) )
        {
          // Unless FND_TOUCH_GESTURES_ENABLED is FALSE, ATTACH_TRAIN_GESTURES is put as a
          // parameter when the page buttons are a page button bar and the location slot holds a
          // train.
          OAPageLayoutBean apl =(OAPageLayoutBean)bean;
          UINode pb = apl.getPageButtons();
          if(  pb != null &&  pb instanceof OAPageButtonBarBean && (OAPageButtonBarBean)pb != null
            && apl.getLocation() != null && apl.getLocation() instanceof OATrainBean
           )
            context.putParameter("ATTACH_TRAIN_GESTURES", true);
        }
        // The container helper's post-controller processing runs after the dirty check and before
        // focus validation and rendering preparation.
        super.processRequestAfterController(context, bean);

        // validate the passed initialFocusId (from Body bean) value in this block. allow only ids which can be valid.
        // obviously OK to ignore any passed invalid string values.
        String valuePassed = ( (OABodyBean)context.getRootWebBean()).getInitialFocusId();
        // Only ids made entirely of letters, digits, dot, colon, underscore and slash are kept;
        // any other value is cleared and reported. The reported value has a space after each
        // character, so a;b is shown as a ; b followed by a space.
        if (valuePassed != null && !Pattern.matches("[a-zA-Z0-9.:_/]+", valuePassed))
        {
          ( (OABodyBean)context.getRootWebBean()).setInitialFocusId("");
          char[] valuePassedArray = valuePassed.toCharArray();
          char[] charspaceArray = new char[valuePassedArray.length*2];
          for (int i=0; i<valuePassedArray.length; i++)
          {
            charspaceArray[2*i] = valuePassedArray[i];
            charspaceArray[2*i+1] = ' ';
          }
          OAException oae = new OAException("FND", "FND_PARAMVAL_SCAN_FAILED",
            new MessageToken[]{
            new MessageToken("VAL", new String(charspaceArray))
          });
          OADialogManager.displaySystemError(context, oae );
        }
        // Example: an existing class foo becomes OraPageBackgroundImage foo; with no class, just
        // OraPageBackgroundImage.
        String existingCSSClass = bean.getCSSClass();
        String cssClass = "OraPageBackgroundImage";
        if( existingCSSClass != null )
          cssClass = cssClass + " " + existingCSSClass;
        bean.setCSSClass(cssClass);

        // when Wysiwyg is rendered change the main preview panel
        if( "wysiwygMode".equals(context.getParameter("persMode")) )
        {
          // get Panel in the preview that preserves the current customization mode
          // layoutPreview or contentPreview
          OAStackLayoutBean custPreviewPanel =
              (OAStackLayoutBean)bean.findIndexedChildRecursive("WYSIWYGRN");
          // In WYSIWYG mode processRequest put the customized region at index 0 of both
          // LayoutPreview and ContentPreview. Here that region is taken from LayoutPreview,
          // removed from both panels, and kept in the session under WysiwygBeanHier.
          context.getMDSContext();
          if( custPreviewPanel != null )
          {
            OAWebBean layoutPreview = null, contentPreview = null;
            layoutPreview = custPreviewPanel.findIndexedChildRecursive("LayoutPreview");
            contentPreview = custPreviewPanel.findIndexedChildRecursive("ContentPreview");
            OAWebBean realRegion = null;
            realRegion = (OAStackLayoutBean)layoutPreview.getIndexedChild(context.getRenderingContext(), 0);
            if(layoutPreview != null)
              layoutPreview.removeIndexedChild(0);

            if(contentPreview != null)
              contentPreview.removeIndexedChild(0);

            if(realRegion!= null)
              context.putSessionValueDirect("WysiwygBeanHier",(OAWebBean) realRegion);
          }
        }

        //Get the preparedForRendering attribute
        Boolean preparedForRendering = (Boolean)bean.getAttributeValue(PREPARED_FOR_RENDERING);

        // get the Look
        String look = context.getProfile("APPS_LOOK_AND_FEEL");
        // Without the APPS_LOOK_AND_FEEL profile the look counts as alta; only swan.desktop skips
        // the universal header buttons below.
        if( look == null )
            look = "alta";


        // Prepare the page for rendering if it has not been prepared yet.
        if(
            (preparedForRendering == null || preparedForRendering == false) )
        {
            // prepareForRendering sets PREPARED_FOR_RENDERING to TRUE at its end, so menus, footer
            // and user info are built once per bean even if this method runs again.
            prepareForRendering(context, bean);
        }

        //Copy the globalbuttons of top nested page layout to current nested page layout.
        if (Boolean.TRUE.equals(bean.getAttributeValue(RICH_PERZ_ATTR)))
        {
            // Rich personalization beans reuse the global buttons of the first page layout found
            // below the root bean.
            OAPageLayoutBean pl = findTopPL(context.getRootWebBean());
            if(pl != null)
                ((OAPageLayoutBean)bean).setGlobalButtons(pl.getGlobalButtons());
        }

        // Universal global header buttons are skipped for the swan.desktop look,
        // for OAMC=N and ChangePasswordPG urls and for rich personalization.
        if(!"swan.desktop".equalsIgnoreCase(look))
        {
          // The universal header buttons read the global buttons built by prepareForRendering
          // above. They are skipped when the URL carries OAMC=N or ChangePasswordPG, and for rich
          // personalization.
          String currentURL = context.getCurrentUrl();
          if((currentURL.indexOf("OAMC=N") == -1)
             && ( currentURL.indexOf("ChangePasswordPG") == -1) &&
               !Boolean.TRUE.equals(bean.getAttributeValue(RICH_PERZ_ATTR)))
            initializeUniversalGlobalHeaderButtons(context, bean);
        }

        // Multi-tab open or close links are added last.
        processMultiTabLinks(context, bean);
    }

    // Override processRequest to override default
    // behavior (tree traversal)
    public void processRequest(OAPageContext context, OAWebBean bean)
    {
        // If we are NOT in DeveloperConsoleRN region, remove the values from session.
        if(!"/oracle/apps/fnd/framework/webui/DeveloperConsoleRN".equals(context.getRootRegionCode()))
        {
          // Values kept for the developer console survive only while the console region itself is
          // the root region.
          context.removeSessionValueDirect("_devConsolePCValuesMap");
        }

        // The developer console popup and button are added when FND_DIAGNOSTICS is Y, the request
        // is not for a popup region and the page is not a dialog page.
        boolean isDevConsoleEnabled = "Y".equals(context.getProfile("FND_DIAGNOSTICS"));

        if( isDevConsoleEnabled  && !"Y".equals(context.getParameter("isPopupRegion"))
            && !OADialogManager.isDialogPage(context.getCurrentUrl()) )
        {
            String dcText = context.getMessage("FND", "FND_DIAGNOSTIC_CONSOLE_TXT", null);

            OAPopupBean popup = new OAPopupBean();
            popup.setUINodeName("DeveloperConsolePopup");
            popup.setID("DeveloperConsolePopup");
            popup.setType("ParameterizedPopup");
            popup.setRegion("/oracle/apps/fnd/framework/webui/DeveloperConsoleRN");
            popup.setAutoPosition(0);
            popup.setAutoResizeEnable(true);
            popup.setModal(true);
            popup.setTitle(dcText);

            // The popup parameters carry the base application module, root region code and
            // application id, a usage mode of 6 and the encoded redirect URL, joined with &.
            StringBuffer param = new StringBuffer(10);
            param.append("baseAppMod=").append(context.getRootApplicationModule().getDefFullName());
            param.append("&baseRegionCode=").append(context.getRootRegionCode());
            param.append("&baseRegionApplId=").append(bean.getAttributeValue(REGION_APPLICATION_ID));
            param.append("&amUsageMode=").append("6");
            param.append("&redirectUrl=").append(OAUrl.encode(context,context.getRequestUrlForRedirect()));

            popup.setParameters(param.toString());

            OAFlowLayoutBean flow = new OAFlowLayoutBean();
            OAButtonBean diagMageButton =  new OAButtonBean();
            diagMageButton.setText(dcText);
            diagMageButton.setPopupEnabled(true);
            diagMageButton.setPopupID("DeveloperConsolePopup");
            diagMageButton.setPopupRenderEvent("onclick");
            diagMageButton.setUINodeName("DeveloperConsoleButton");
            diagMageButton.setID("DeveloperConsoleButton");

            OAStackLayoutBean sb = new OAStackLayoutBean();

            // Set the style.
            CSSStyle cssStyle = new CSSStyle();
            cssStyle.setProperty("display","block");

            // reading direction 2: right to left
            if(context.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
               cssStyle.setProperty("text-align","left");
            else
               cssStyle.setProperty("text-align","right");

            sb.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);
            // Set the dataBoundValue on the rendered attribute of the rendered element.
            diagMageButton.setAttributeValue(RENDERED_ATTR,
             new OADataBoundValueDeveloperConsoleButton(diagMageButton));
            // The button's rendered attribute is bound to OADataBoundValueDeveloperConsoleButton,
            // so its visibility is decided by that bound value rather than here.
            sb.addIndexedChild(diagMageButton);
            flow.addIndexedChild(sb);

            flow.addIndexedChild(popup);
            bean.addIndexedChild(flow);
            // refreshBasePageAfterAnInterval submits event triggerDevConsole after 100
            // milliseconds; processFormRequest reacts to that event by appending
            // progClickDevConsoleButton() to the body onLoad, which clicks DeveloperConsoleButton
            // again after the refresh.
            context.putJavaScriptFunction("functionToRefreshWebPage", "function refreshBasePageAfterAnInterval() { setTimeout(function(){ submitForm(0,0,{'event':'triggerDevConsole'}); }, 100);  }");
            context.putJavaScriptFunction("functionToClickDevConsoleProgramatically", "function progClickDevConsoleButton() { document.getElementById('DeveloperConsoleButton').click();  }");
        }

        OAPageLayoutBean pageLayoutBean =(OAPageLayoutBean)bean;

        // Springboard menus use the simplified menu.
        OAApplicationMenuUtils utils = new OAApplicationMenuUtils (context);
        // Springboard menus switch the page to the simplified menu here and get the FuseHomePage
        // library and a gridToStrip onLoad call below.
        if(utils.sSpringboardMenuEnabled)
        {
            pageLayoutBean.setSimplifiedMenu(Boolean.TRUE);
        }
        // In printable mode the attribute is Y and the rendering facet is printable; getRenderer
        // later moves Y to P and P to N.
        if (isPrintable(context))
        {
            pageLayoutBean.setAttributeValue(IS_PRINTABLE_MODE, "Y");
            context.getRenderingContext().setFacet("printable");
        }
        //Remove the persMode parameter if coming from Personalization Admin flow, we dont want to get redirected
        //to the Wysiwyg in the main page.
        if("PersonalizationParamAdmin".equals(context.getParameter("PersonalizationParam")))
         context.removeParameter("persMode");

        // bypassWysiwyg is read and then removed from the parameters, so only this request's check
        // sees it. persMode was already dropped above for the personalization admin flow.
        String bypassWysiwyg = context.getParameter("bypassWysiwyg");
        context.removeParameter("bypassWysiwyg");
        String persMode = context.getParameter("persMode");

        if( utils.sSpringboardMenuEnabled)
        {
            context.putJavaScriptLibrary("fuseHomePage", "cabo/oajsLibs/FuseHomePage.js");
            OABodyBean body = (OABodyBean)context.getRootWebBean();
            String onLoadProp = null;
            if( body != null)
            {
                onLoadProp = body.getOnLoad();
                // Example: an existing onLoad init(); becomes init();gridToStrip(); with no
                // separator added, and a missing one becomes gridToStrip();.
                if (onLoadProp == null)
                {
                    onLoadProp = "gridToStrip();";
                }
                else
                {
                    onLoadProp += "gridToStrip();";
                }
                body.setOnLoad(onLoadProp);
            }
        }

        // WYSIWYG mode replaces the page content: all current children are removed from index 0
        // one by one, the region is rebuilt from the page's document reference under only the last
        // customization layer, the original customization context is restored, and the preview
        // panel holding the rebuilt region is inserted at index 0.
        if ("wysiwygMode".equals(persMode)
                    && !"Y".equals(bypassWysiwyg))
        {
            // If Wysiwyg is requested figure out where it will be attached, clear the current children
            // and RE-create the custo/expSeeded beans.
            int childCount = pageLayoutBean.getIndexedChildCount(context.getRenderingContext());

            for (int i = 0; i < childCount; i++)
            {
                pageLayoutBean.removeIndexedChild(0);
            }

            Object regionApplId = pageLayoutBean.getAttributeValue(REGION_APPLICATION_ID);
            // A missing region application id becomes -1 for the factory calls below.
            int applId = (regionApplId ==  null) ? -1 : ((Integer)regionApplId).intValue();
            MDSContext mdsContext = context.getMDSContext();
            CustomizationContext custContext = mdsContext.getCustomizationContext();

            JRADWebBeanMetaData pageLayoutMetaData =
                (JRADWebBeanMetaData)pageLayoutBean.getAttributeValue(META_DATA_CACHE_ATTR);
            String pageLayoutRegionRef = pageLayoutMetaData.getJRADMElement(mdsContext).getDocumentReference(mdsContext);

            setCustomizationLevel(context);

            // restore the original customization context
            OAWebBean custRegion = (OAWebBean)(context.getWebBeanFactory().createWebBean(
                       context, pageLayoutRegionRef, applId)).getIndexedChild(context.getRenderingContext(), 0);
            // setCustomizationLevel narrowed the MDS customization context to a single layer; the
            // saved custContext is put back right after the region is built, so only this creation
            // sees the narrowed context.
            context.getMDSContext().setCustomizationContext(custContext);

            OAWebBean custPreviewPanel =
                 context.getWebBeanFactory().createWebBean(context,"/oracle/apps/fnd/framework/personalization/webui/MainPreviewPG.WYSIWYGRN", applId);

            // get Panel in the preview that preserves the current customization mode
            // layoutPreview or contentPreview
            OAWebBean layoutPreview = custPreviewPanel.findIndexedChildRecursive("LayoutPreview");
            OAWebBean contentPreview = custPreviewPanel.findIndexedChildRecursive("ContentPreview");

            // now attach the custo (or exp) region to the Wysiwyg page
            if( custRegion != null )
            {
                // The same custRegion instance goes in at index 0 of both LayoutPreview and
                // ContentPreview when they exist; processRequestAfterController removes it from
                // both again.
                if(layoutPreview!= null)
                  layoutPreview.addIndexedChild(0,custRegion);

                if(contentPreview!= null)
                 contentPreview.addIndexedChild(0,custRegion);

            }

            //Finally, attach the custRegion or the expseeded region to the wysiwyg
            pageLayoutBean.addIndexedChild(0,custPreviewPanel);
        }
        // Add the multi-tab dialog popup when multi-tab is enabled.
        if( !OADialogManager.isDialogPage(context.getCurrentUrl())  &&  !"Y".equals(context.getEmbeddedMode()) &&
            pageLayoutBean.isMultiTabEnabled())
        {
                // The multi-tab error popup is added only for multi-tab pages that are neither
                // dialog pages nor embedded, and addMultiTabDialogPopup adds it only when not
                // already present.
                addMultiTabDialogPopup(context, bean);
        }

        // Keep the branding size in the session.
        String brndSize = context.getProfile("FND_BRANDING_SIZE");
        // A null FND_BRANDING_SIZE profile leaves any earlier _brandingSize session value in
        // place.
        if( brndSize != null )
        {
          context.putSessionValueDirect("_brandingSize", brndSize);
        }

        super.processRequest(context, bean);


        if ("Y".equals(context.getEmbeddedMode()))
        {
            pageLayoutBean.setAttributeValue(IS_EMBEDDED_MODE, "Y");
        }

        // Response caching is based on both disableBrowserCache() and forcePageRefresh() booleans.
        String forcePageRefreshProfValue = context.getRootApplicationModule().getOADBTransaction().getProfile("FND_FORCE_PAGE_REFRESH");
        boolean forcePageRefresh = "Y".equals(forcePageRefreshProfValue);
        boolean disableBrowserCache = pageLayoutBean.isBrowserCachingDisabled();

        // Add javascript to the base page so that popups can refresh it.
        if(!"Y".equals(context.getParameter("isPopupRegion")))
        context.putJavaScriptFunction("refreshBasePageFromErrorPageInPopup", "function refreshBasePageFromErrorPageInPopup() { submitForm(0,0,null); }");

        // Inform ServletContext whether page is cached or not
        if(context.isLoggingEnabled(OAFwkConstants.STATEMENT))
          context.writeDiagnostics(this, "OAPageLayoutHelper.processRequest - setResponseCached : "+forcePageRefresh+","+disableBrowserCache, OAFwkConstants.STATEMENT);

        context.setResponseCached(!forcePageRefresh && !disableBrowserCache);
    }

    // Default implementation to traverse the hierarchy for Form data.
    public void processFormRequest(OAPageContext context, OAWebBean bean)
    {
        OAPageLayoutBean pageLayoutBean =(OAPageLayoutBean)bean;
        if("triggerDevConsole".equals(context.getParameter("event")))
        {
          String Onloadfn = ( (OABodyBean)context.getRootWebBean()).getOnLoad();
          if(Onloadfn != null && !"".equals(Onloadfn))
            ((OABodyBean)context.getRootWebBean()).setOnLoad(Onloadfn + ";" + "progClickDevConsoleButton();");
          else
            ((OABodyBean)context.getRootWebBean()).setOnLoad("progClickDevConsoleButton();");
        }
        if (isPrintable(context))
        {
            pageLayoutBean.setAttributeValue(IS_PRINTABLE_MODE, "Y");
            context.putParameter(IS_PRINTABLE_MODE.toString(), "Y");
            context.redirectImmediately(context.getCurrentUrlForRedirect(), true, "S");
        }
        else
        {
            //Show the printable mode button
            showPrintableModeButton(pageLayoutBean);

            super.processFormRequest(context, bean);
        }

        // Response caching is based on both disableBrowserCache() and forcePageRefresh() booleans.
        String forcePageRefreshProfValue = context.getRootApplicationModule().getOADBTransaction().getProfile("FND_FORCE_PAGE_REFRESH");
        boolean forcePageRefresh = "Y".equals(forcePageRefreshProfValue);
        boolean disableBrowserCache = pageLayoutBean.isBrowserCachingDisabled();

        // Inform ServletContext whether page is cached or not
        if(context.isLoggingEnabled(OAFwkConstants.STATEMENT))
            context.writeDiagnostics(this, "OAPageLayoutHelper.processRequest - setResponseCached : "+forcePageRefresh+","+disableBrowserCache, OAFwkConstants.STATEMENT);

        context.setResponseCached(!forcePageRefresh && !disableBrowserCache);
    }

    private static boolean isPrintable(OAPageContext context)
    {
        return LafUtils.isPrintableFacet(context);
    }

    public Renderer getRenderer(OAPageLayoutBean basePage, RenderingContext rcContext, UINode node)
    {
        RendererManager rm = rcContext.getRendererManager();
        if("Y".equals(node.getAttributeValue(rcContext, IS_PRINTABLE_MODE)))
        {
            basePage.setAttributeValue(IS_PRINTABLE_MODE, "P");
            //Hide the printable mode button
            hidePrintableModeButton(basePage);
        }
        else if("P".equals(node.getAttributeValue(rcContext, IS_PRINTABLE_MODE)))
            basePage.setAttributeValue(IS_PRINTABLE_MODE, "N");


    return rm.getRenderer(node);
  }
  public void prepareForRendering(OAPageContext context, OAWebBean bean)
  {
    if(isPerzWorkBench(context, bean))
        return;

    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean)bean;
    OAPageContextImpl pageContextImpl = (OAPageContextImpl)context;
    // Reset tabs, page header, start and global buttons before regenerating them.
    pageLayoutBean.setTabs(null);
    pageLayoutBean.setPageHeader(null);
    pageLayoutBean.setStart(null);
    // each PL will create its own globalButton (even if global buttons are same)
    pageLayoutBean.setGlobalButtons( (UINode)null);


    //We dont put any About Menu for OAPages rendering on a Mobile Device.
    //MobileUtils.getMobileUtils().isAgentPDA(pageContextImpl) -> Returns true if access from Mobile Device.
    if(!MobileUtils.getMobileUtils().isAgentPDA(pageContextImpl) && OAAboutUtils.isAboutLinkNeeded(pageContextImpl))
      OAAboutUtils.addAboutLink(pageContextImpl, pageLayoutBean);

    displayMenus(pageContextImpl, pageLayoutBean);
    displayFooter(context, pageLayoutBean);
    displayProxyUserInfo(context, pageLayoutBean);
    addPageNameFormValue(context, pageLayoutBean);

    //Multi-tab + breadcrumbs
    OABreadCrumbsHelper.displayBreadCrumbs(pageContextImpl, pageLayoutBean);
    pageLayoutBean.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);

  }

  // Moves the universal header global buttons (home, switch user, proxy return, alerts,
  // close, settings, user info, help and logout) onto named children of the page layout.
    private void initializeUniversalGlobalHeaderButtons(OAPageContext pageContext,
                                  OAWebBean pageLayoutBean)
  {
       String pageUrl = pageContext.getRequestUrl();
        
        if(pageUrl.indexOf("MainLoginPG") != -1)
        {
            pageContext.removeSessionValueDirect("dhtmlMenustr");
            pageContext.removeSessionValueDirect("dhtmlMenustrNav");
            pageContext.removeSessionValueDirect("dhtmlMenustrFav");
            pageContext.removeSessionValueDirect("dhtmlWorkliststr");
            return;
        }    
        OAPageLayoutBean layoutBean = (OAPageLayoutBean) pageLayoutBean;
        OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
        
        String brandingSize = pageContextImpl.getProfile("FND_BRANDING_SIZE");
        
        String iconSize="MED"; // Default size
        // If valid value set otherwise keep default
        if(brandingSize != null )
        {
            if ((brandingSize.equalsIgnoreCase("SML")) ||
                (brandingSize.equalsIgnoreCase("MED")) ||
                (brandingSize.equalsIgnoreCase("REG")))
            iconSize= brandingSize;
            
        }
        // Global buttons as provided by function security
        OAGlobalButtonBarBean globalButtonBean = (OAGlobalButtonBarBean)layoutBean.getGlobalButtons();
        
        if(globalButtonBean != null) {
            layoutBean.setNamedChild("customGlobalButtons", generateCustomGlobalButtons(pageContextImpl, 
                                                                                      pageUrl, globalButtonBean));
            
            /*              
             * Get the "Home" button from function security. Its rendering is only
             * adjusted when the "page" parameter is one of
             *      NewHomePG
             *      OASimpleHomePG
             *      OAMasonryHomePG
             * and the button exists. In that case the "Home" button is rendered when
             * the user has exactly one responsibility and the window title is not "Home",
             * or when the persMode parameter is present.
             */
            OAGlobalButtonBean homeButton =   (OAGlobalButtonBean)globalButtonBean.findChildRecursive("ICX_RETURN_TO_PORTAL");
            String myPrefPageUrl =  pageContextImpl.getParameter("page");
            String chameleonTypePersonalization = pageContextImpl.getParameter("persMode");
           
          if( myPrefPageUrl!= null && (myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/NewHomePG")    || 
                                       myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/OASimpleHomePG")|| 
                                       myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/OAMasonryHomePG"))
                                       && homeButton != null )
            {
                             Resp[] respArr =null;
                             
                             if((myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/NewHomePG")    || 
                                 myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/OASimpleHomePG")|| 
                                 myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/OAMasonryHomePG")))
                             {
                                 WebAppsContext  context = (WebAppsContext) 
                                                         ((OADBTransactionImpl) pageContextImpl.getRootApplicationModule().getOADBTransaction()).getAppsContext();
                                 // Get the current responsibilities for user.
                                 
                                 respArr = (Resp[])pageContextImpl.getParameterObject("RESP_AR");
                                 
                                 if(respArr == null)
                                 {
                                            FunctionSecurity fs = new FunctionSecurity(context);
                                            respArr = OANavigateUtil.getSSWAResponsibilities(fs);
                                 }
                                 
                                 int respCount= respArr.length;
                                 
                                // Get window title
                                 String  windowTitle =null;
                                 if(pageContextImpl.getPageLayoutBean() != null)
                                 {  
                                           windowTitle =    pageContextImpl.getPageLayoutBean().getWindowTitle();
                                 }      

                                 // With a single responsibility the home button is rendered unless
                                 // the page is already "Home".
                                 if((respCount == 1 && !("Home".equalsIgnoreCase(windowTitle))))
                                    homeButton.setRendered(true);
                                 else{
                                     // By Default home button is not rendered.
                                          homeButton.setRendered(false);
                                         // if personalization, then render.
                                         if(chameleonTypePersonalization != null)
                                            homeButton.setRendered(true);
                                         
                                 }// else
                            
                              }
                              else
                              {
                                  homeButton.setRendered(false);
                                  if(chameleonTypePersonalization != null)
                                     homeButton.setRendered(true);
                              }
            }// if chamleon
            layoutBean.setNamedChild("homeGlobalButton", homeButton);
            
             
             // Get the "Switch User" button from function security
            OAGlobalButtonBean switchUserButton =   (OAGlobalButtonBean)globalButtonBean.findChildRecursive("ICX_SWITCH_USER");
            
            // If "Switch User" button is null 
            // the "Switch User" button is non-rendered.
            // Else, set the button icon to the expected icon
            if (switchUserButton != null) {
                switchUserButton.setIcon("/OA_MEDIA/switchuser.png");
               layoutBean.setNamedChild("switchUserGlobalButton", switchUserButton);
            }
            
            // Get the "ICX_PROXY_RETURN" button from function security
            OAGlobalButtonBean proxyReturnToSelfButton =   (OAGlobalButtonBean)globalButtonBean.findChildRecursive("ICX_PROXY_RETURN_TO_SELF");
            
            // If proxy return button is null 
            // the button is non-rendered.
            // Else, set the button icon to the expected icon
            if (proxyReturnToSelfButton != null) {
                proxyReturnToSelfButton.setIcon("/OA_MEDIA/switchuser.png");
               layoutBean.setNamedChild("proxyReturnToSelfGlobalButton", proxyReturnToSelfButton);
            }
            
            // Get the alerts button from function security
            OAGlobalButtonBean ualertButton =
                (OAGlobalButtonBean)globalButtonBean.findChildRecursive("OAM_UALERT_PAGE");

            if (ualertButton != null)
            {
               layoutBean.setNamedChild("oamUalertPage", ualertButton);
            }
              
            // Get the "Close" button from function security
            OAGlobalButtonBean closeButton =
                (OAGlobalButtonBean)globalButtonBean.findChildRecursive("ICX_CLOSE");
                                
            if (closeButton != null)
            {
               layoutBean.setNamedChild("closeGlobalButton", closeButton);
            }
            
            
            /* 
             * If this is not a proxy session, render the "Settings" button after its
             * data is prepared from the function security buttons. See
             * prepareSettingsData method for details.  
             */
            WebAppsContext waContext = (WebAppsContext)
                   ((OADBTransactionImpl) pageContextImpl.getRootApplicationModule().getOADBTransaction()).getAppsContext();
            if(waContext.isProxySession() == null)
            {
                OAGlobalButtonBean sessionPreferencesBtn =prepareSettingsData(pageContext,layoutBean);
                layoutBean.setNamedChild("settingsButton", sessionPreferencesBtn);
            }
            
            // Expose the user info as a named child
            layoutBean.setNamedChild("universalUserInfo", layoutBean.getUserInfo());
            
            // Help is statically included in all global header.
            OAGlobalButtonBean helpButton = (OAGlobalButtonBean)pageContextImpl.getWebBeanFactory().createWebBean(
                                             pageContextImpl, "GLOBAL_BUTTON_BEAN", null, "helpGlobalButton");

            helpButton.setDestination("javascript:top.help_window()");
            helpButton.setText(OASlideMenuUtil.getHelpText(pageContextImpl));  // set the text
            helpButton.setIcon("/OA_MEDIA/help.png");  // set the icon

            // Add the button to the bean
            layoutBean.setNamedChild("helpGlobalButton", helpButton);

           if (pageContextImpl.getJavaScriptFunction("help_window") == null)
           {
               helpButton.setRendered(false);
           }

            // Get the "Log Out" button from function security
            OAGlobalButtonBean logOutButton =
                (OAGlobalButtonBean)globalButtonBean.findChildRecursive("ICX_LOGOUT");
            
            // Set this button as named-child of layoutBean
            // with name "logoutGlobalButton", even when it is null.
            layoutBean.setNamedChild("logoutGlobalButton", logOutButton);
           
        } // FND Global buttons non-null
        else // No global buttons: clear the cached menu strings
        {
            pageContextImpl.removeSessionValueDirect("dhtmlMenustr");
            pageContextImpl.removeSessionValueDirect("dhtmlMenustrNav");
            pageContextImpl.removeSessionValueDirect("dhtmlMenustrFav");
            pageContextImpl.removeSessionValueDirect("dhtmlWorkliststr");
        }
    
    }

  private  OAGlobalButtonBean   prepareSettingsData(OAPageContext pageContext, OAPageLayoutBean layoutBean)
  {
    OAGlobalButtonBarBean globalBtnBean = (OAGlobalButtonBarBean)layoutBean.getGlobalButtons();
    OAGlobalButtonBarBean sessionPrefGlobalButtonBarBean = (OAGlobalButtonBarBean)pageContext.getWebBeanFactory().createWebBean(pageContext ,"GLOBAL_BUTTON_BAR_BEAN", null, "settingsGlobalButtonBar"); 		
    OAMenuBean sessionPrefMenu = new OAMenuBean();
		sessionPrefMenu.setSelectionEnabled(false);
		sessionPrefMenu.setReorderEnabled(false);
		sessionPrefMenu.setID("settingsMenu");
		boolean isBtnRendered = false;         
       
                String pageName = pageContext.getParameter("page");

                if( (globalBtnBean.findChildRecursive("ICX_CUSTOM_EDIT"))!= null       && !("/oracle/apps/fnd/framework/personalization/webui/MainPG".equalsIgnoreCase(pageName)       )  
                    && !("/oracle/apps/fnd/framework/personalization/webui/ChooseContextPG".equalsIgnoreCase(pageName)) && !("/oracle/apps/fnd/framework/personalization/webui/ManageLevelsPG".equalsIgnoreCase(pageName))
                    && !("/oracle/apps/fnd/framework/personalization/bc4jperz/webui/BC4JPerzPG".equalsIgnoreCase(pageName))     && !("/oracle/apps/fnd/framework/personalization/webui/RichPersonalizationPG".equalsIgnoreCase(pageName)) 
                    && !("/oracle/apps/fnd/framework/personalization/bc4jperz/webui/DynamicVOPG".equalsIgnoreCase(pageName))    && pageContext.getParameter("persMode")==null &&  globalBtnBean.findChildRecursive("ICX_CUSTOM_EDIT").isRendered()                                            
                   )
                {
					isBtnRendered = true;        	
                OAGlobalButtonBean tempButton =(OAGlobalButtonBean)globalBtnBean.findChildRecursive("ICX_CUSTOM_EDIT");
				OAMenuItemBean personalizeMenuItem = new OAMenuItemBean();
				personalizeMenuItem.setText(tempButton.getText());
				personalizeMenuItem.setID("PersonalizePage");
				String target = tempButton.getDestination();
                if(target != null && target.indexOf("/OA_HTML/") != -1)
                    target = target.substring(target.indexOf("/OA_HTML/") +"/OA_HTML/".length() );
				personalizeMenuItem.setDestination(target);
				sessionPrefMenu.addIndexedChild(personalizeMenuItem);
				sessionPrefGlobalButtonBarBean.addIndexedChild(tempButton);
                }
                
                if( (globalBtnBean.findChildRecursive("ICX_USER_PREFERENCES"))!= null &&
                    pageContext.getCurrentUrl().indexOf("PreferencesPG") == -1 &&  globalBtnBean.findChildRecursive("ICX_USER_PREFERENCES").isRendered())
                {
					isBtnRendered = true;
                    OAGlobalButtonBean tempButton =(OAGlobalButtonBean)globalBtnBean.findChildRecursive("ICX_USER_PREFERENCES");
					OAMenuItemBean preferencesMenuItem = new OAMenuItemBean();
					preferencesMenuItem.setText(tempButton.getText());
					preferencesMenuItem.setID("Preferences");
					String target = tempButton.getDestination();
                    if(target != null && target.indexOf("/OA_HTML/") != -1)
                        target = target.substring(target.indexOf("/OA_HTML/") +"/OA_HTML/".length() );
					preferencesMenuItem.setDestination(target);
					sessionPrefMenu.addIndexedChild(preferencesMenuItem);
					sessionPrefGlobalButtonBarBean.addIndexedChild(tempButton);            	
                }
                
	           if( (globalBtnBean.findChildRecursive("ICX_DIAGNOSTICS"))!= null &&
	               pageContext.getCurrentUrl().indexOf("FND_DIAGNOSTICS_PAGE") == -1 && globalBtnBean.findChildRecursive("ICX_DIAGNOSTICS").isRendered())
	           {
					isBtnRendered = true;
					OAGlobalButtonBean tempButton =(OAGlobalButtonBean)globalBtnBean.findChildRecursive("ICX_DIAGNOSTICS");
					OAMenuItemBean diagnosticsMenuItem = new OAMenuItemBean();
					diagnosticsMenuItem.setText(tempButton.getText());
					diagnosticsMenuItem.setID("Diagnostics");
					String target = tempButton.getDestination();
                    if(target != null && target.indexOf("/OA_HTML/") != -1)
                        target = target.substring(target.indexOf("/OA_HTML/") +"/OA_HTML/".length());
					diagnosticsMenuItem.setDestination(target);
					sessionPrefMenu.addIndexedChild(diagnosticsMenuItem);
					sessionPrefGlobalButtonBarBean.addIndexedChild(tempButton);            	
	           }

	           if( (globalBtnBean.findChildRecursive("FND_MANAGE_PROXIES"))!= null   &&
	               pageContext.getCurrentUrl().indexOf("ManageProxiesPG") == -1      && globalBtnBean.findChildRecursive("FND_MANAGE_PROXIES").isRendered())
	           {
					isBtnRendered = true;
					OAGlobalButtonBean tempButton =(OAGlobalButtonBean)globalBtnBean.findChildRecursive("FND_MANAGE_PROXIES");
					OAMenuItemBean manageProxiesMenuItem = new OAMenuItemBean();
					manageProxiesMenuItem.setText(tempButton.getText());
					manageProxiesMenuItem.setID("ManageProxies");
					String target = tempButton.getDestination();
                    if(target != null && target.indexOf("/OA_HTML/") != -1)
                        target = target.substring(target.indexOf("/OA_HTML/") +"/OA_HTML/".length());
					manageProxiesMenuItem.setDestination(target);
					sessionPrefMenu.addIndexedChild(manageProxiesMenuItem);
					sessionPrefGlobalButtonBarBean.addIndexedChild(tempButton);            	
	           }
           
	           // UMX_MY_APP_ACCESS Responsibility Launch
	           if( (globalBtnBean.findChildRecursive("UMX_MY_APP_ACCESS"))!= null    &&
	               pageContext.getCurrentUrl().indexOf("MyAppAccessPG") == -1 && globalBtnBean.findChildRecursive("UMX_MY_APP_ACCESS").isRendered())
	           {
					isBtnRendered = true;
					OAGlobalButtonBean tempButton =(OAGlobalButtonBean)globalBtnBean.findChildRecursive("UMX_MY_APP_ACCESS");
					OAMenuItemBean myAppAccessMenuItem = new OAMenuItemBean();
					myAppAccessMenuItem.setText(tempButton.getText());
					myAppAccessMenuItem.setID("AccessRequests");
					String target = tempButton.getDestination();
                    if(target != null && target.indexOf("/OA_HTML/") != -1)
                        target = target.substring(target.indexOf("/OA_HTML/") +"/OA_HTML/".length());
					myAppAccessMenuItem.setDestination(target);
					sessionPrefMenu.addIndexedChild(myAppAccessMenuItem);
					sessionPrefGlobalButtonBarBean.addIndexedChild(tempButton);            	
	           }
	     // UMX_MY_APP_ACCESS Responsibility Launch End

	           OAGlobalButtonBean button3 = new OAGlobalButtonBean();
	           if (!isBtnRendered)
	           {
					button3.setRendered(false);
	           }
        String brandingSize = pageContext.getProfile("FND_BRANDING_SIZE");
        
        String size="MED"; // Default size
        // If valid value set otherwise keep default
        if(brandingSize != null )
        {
            if ((brandingSize.equalsIgnoreCase("SML")) ||
                (brandingSize.equalsIgnoreCase("MED")) ||
                (brandingSize.equalsIgnoreCase("REG")) )
            size=brandingSize;
        }
				// Themed down arrow icon
        String downArrowPath = BaseLafUtils.getThemedIconPath(pageContext.getRenderingContext(), "/OA_MEDIA/scroll_arrow_down_ena.png");        

		if("MED".equalsIgnoreCase(size)){        
	           button3.setIcon("/OA_MEDIA/preferences.png");	       	  
	           button3.setShortDesc(OASlideMenuUtil.getSettingsText(pageContext));
	           button3.setMenu(sessionPrefMenu);
	           button3.setStyleClass("universalGlobalButton");
		}else if("REG".equalsIgnoreCase(size)){
			OAImageBean settingsImage = new OAImageBean();
			settingsImage.setID("settingsImage");
			settingsImage.setSource(downArrowPath);
			settingsImage.setShortDesc("");
			CSSStyle style = new CSSStyle();
			style.setProperty("padding-left", "3px");
			settingsImage.setInlineStyle(style);
			button3.addIndexedChild(settingsImage);
	           button3.setMenu(sessionPrefMenu);
			button3.setText(OASlideMenuUtil.getSettingsText(pageContext));
	           button3.setIcon("/OA_MEDIA/preferences.png");
	           button3.setStyleClass("universalGlobalButton");
			button3.setShortDesc(OASlideMenuUtil.getSettingsText(pageContext));
		}else{
			button3.setText(OASlideMenuUtil.getSettingsText(pageContext));
	           button3.setMenu(sessionPrefMenu);
			OAImageBean settingsDownArrow = new OAImageBean();
			settingsDownArrow.setID("settingsDownArrow");
			settingsDownArrow.setSource(downArrowPath);
			settingsDownArrow.setShortDesc("");
			button3.addIndexedChild(settingsDownArrow);
		}
		return button3;
  }
  

  private void addPageNameFormValue(OAPageContext pageContext, 
                                           OAPageLayoutBean layoutBean)
  {
                OAFormValueBean pageNameFormValue = 
                    (OAFormValueBean)layoutBean.findIndexedChildRecursive("_fwkAbsolutePageName");
                // If it does not exist, we could add it
                if (pageNameFormValue == null)
                {
                    pageNameFormValue =
                        (OAFormValueBean)pageContext.getWebBeanFactory().
                        createWebBean(pageContext, "HIDDEN", null, "_fwkAbsolutePageName");
                    
                    // Need to lookup document name
                    String pageURL = pageContext.getCurrentUrlForRedirect();
                    String documentName = OAAboutUtils.getDocPath(pageContext, pageURL);
                    pageNameFormValue.setValue(documentName+":::");
                    
                    layoutBean.addIndexedChild(pageNameFormValue);
                }
  }
    private class MenuSelectionInfo
    {
      int    mWeight;
      Node mFunction;
    }

    /**
     * This method renders Framework Menus.
     */
    protected void displayMenus(OAPageContextImpl pageContext, OAPageLayoutBean bean )
    {
      if(pageContext.getParameter("oaSelSideBar") != null)
        pageContext.removeParameter("oaSelSideBar");
      String pageTitle = (String)bean.getAttributeValue(pageContext.getRenderingContext(), PAGE_TITLE);
      String helpTarget = bean.getHelpTarget();
      String genServName = "ICX_GLOBAL_MENU";

      String gloMenuName = bean.getGlobalMenu();
      String appMenuName = bean.getApplicationMenu();
      String pageMenuName = bean.getPageMenu();

      String selectedFunc = bean.getSelectedFunction();

      boolean renderGlobalContents = false;
      Node selectedGloFucNode = null;
      Node gloMenuTreeNode = null;
      Node appMenuTreeNode = null;
      Node pageMenuTreeNode = null;
      pageContext.getFunctionSecurity();

      boolean isPageMenuHidden = false;
      // 1 when OAMC=N (navigator only), 0 otherwise
      int isPageMenu=0;

      if ( pageContext.getCurrentUrl().indexOf("OAMC=N") != -1)
      {
         isPageMenuHidden = true;
         isPageMenu = 1;
      }
      else if ( pageContext.getCurrentUrl().indexOf("OAMC=G") != -1)
      {
         isPageMenuHidden = true;
      }


      boolean isNewMenu=false;
      if (gloMenuName == null && appMenuName == null && pageMenuName == null)
          isNewMenu = true;

      NavigationContext menuContext = pageContext.getMenuContext();

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(this,
        "Page's Application Menu = " + appMenuName, OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(this,
        "Page's Global Menu = " + gloMenuName, OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(this,
        "Page's Page Menu = " + pageMenuName, OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(this,
        "OAPageContext.isPageMenuHidden()" + isPageMenuHidden, OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(this,
            "MenuContext = " + menuContext,
            OAFwkConstants.STATEMENT);
      }
    	if ( menuContext != null && isNewMenu )
    	{
     		if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
     		{
     			pageContext.writeDiagnostics(this,
     											    "This is new menu style context context.", OAFwkConstants.STATEMENT);
     		    pageContext.writeDiagnostics(this,
     				   "HomePage Menu Name = " + pageContext.getHomePageMenuName(), OAFwkConstants.STATEMENT);
     			pageContext.writeDiagnostics(this,
     					"HomePage selected function = " + pageContext.getSelectedMenuFunctionName(), OAFwkConstants.STATEMENT);
     		}
     		Node gloRootNode = menuContext.getMainMenu();
     		 String selectedGlobalFunctionParameterValue = OAPageContextImpl.getUrlParameter(pageContext, "OAIG");
      	if(selectedGlobalFunctionParameterValue==null)selectedGlobalFunctionParameterValue = P13NWebUIHelper.getGlobalFunctionParameterValue(bean,pageContext);
      	if(selectedGlobalFunctionParameterValue!=null&&!"".equals(selectedGlobalFunctionParameterValue))
      		selectedGloFucNode = getInternalGlobalFunction(pageContext,selectedGlobalFunctionParameterValue);

      	if(selectedGloFucNode == null)
      		selectedGloFucNode = menuContext.getSelectedFunction();
     		boolean glovalMenuRendered = false;
     		if(isPageMenu == 0)
     			glovalMenuRendered = addGlobalMenu(pageContext, bean, selectedGloFucNode, gloRootNode, true);

     		renderGlobalContents = glovalMenuRendered | addInternalGlobalMenu(pageContext, bean, selectedGloFucNode);

     		if (!isPageMenuHidden && !"true".equalsIgnoreCase(pageContext.getParameter("ATTACHMENT_HIDE_MENUS")))
     			createApplicationMenu(pageContext, bean, selectedGloFucNode, gloRootNode, 1,true);

     	}
     	else
     	{
 				if(menuContext != null && isPageMenuHidden)
 				{
 					return;
 				}
 				if( !isPageMenuHidden || isPageMenu == 0 )
 				{
 				     if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
 				     {
 				         pageContext.writeDiagnostics(this,
 			                      "This is old menu style. MenuContext is set to null.", OAFwkConstants.STATEMENT);
 				     }
 				     pageContext.setMenuContext(null);
 				     if(bean.isRetainPreviousMenu())
 				     {
 				       restoreSavedMenu(pageContext, bean);
 				       gloMenuName = bean.getGlobalMenu();
 				       appMenuName = bean.getApplicationMenu();
 				       pageMenuName = bean.getPageMenu();

 				       if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
 				       {
 				          pageContext.writeDiagnostics(this, "Retaining previous page menu:", OAFwkConstants.STATEMENT);
 				          pageContext.writeDiagnostics(this, "Page's Application Menu = " + appMenuName, OAFwkConstants.STATEMENT);
 				          pageContext.writeDiagnostics(this, "Page's Global Menu = " + gloMenuName, OAFwkConstants.STATEMENT);
 				          pageContext.writeDiagnostics(this, "Page's Page Menu = " + pageMenuName, OAFwkConstants.STATEMENT);
 				       }
 				     }

 				     clearAOLjExceptionStack(pageContext);
 				     Node preferencesMenuTreeNode = getPreferencesMenu(pageContext);
 				     OAException gex = getAOLjExceptionStack(pageContext);
 				     if(gex != null)
 				         putDeveloperPageDialogError(pageContext, gex);

 				     if (gloMenuName != null && gloMenuName.trim().length() != 0)
 				     {
 				       clearAOLjExceptionStack(pageContext);
 				       gloMenuTreeNode = getMenuTree(pageContext, gloMenuName);
 				       gex = getAOLjExceptionStack(pageContext);
 				       if(gex != null)
 				         putDeveloperPageDialogError(pageContext, gex);
 				     }

 				     if (appMenuName != null && appMenuName.trim().length() != 0)
 				     {
 				       clearAOLjExceptionStack(pageContext);
 				       appMenuTreeNode = getMenuTree(pageContext, appMenuName);

 				       gex = getAOLjExceptionStack(pageContext);
 				       if(gex != null)
 				         putDeveloperPageDialogError(pageContext, gex);
 				     }

 				     if (pageMenuName != null && pageMenuName.trim().length() != 0)
 				     {
 				       gex = getAOLjExceptionStack(pageContext);
 				       pageMenuTreeNode = getMenuTree(pageContext, pageMenuName);
 				       gex= getAOLjExceptionStack(pageContext);
 				       if(gex != null)
 				         putDeveloperPageDialogError(pageContext, gex);
 				     }

          Node tempFuncNode = null;

          MenuSelectionInfo gloCurrent = null;
          MenuSelectionInfo prfCurrent = null;
          MenuSelectionInfo appCurrent = null;
          MenuSelectionInfo best = null;

          Node appNextNode = null;

          int appMenuType = -1;


          if (gloMenuTreeNode != null)
          {
              if (selectedFunc != null)
                tempFuncNode = findFunctionInNodeTree(pageContext, gloMenuTreeNode, selectedFunc);

              gloCurrent = getMenuSelectionInfo(pageContext,  gloMenuTreeNode, tempFuncNode);
          }
           if (preferencesMenuTreeNode != null)
          {
              if (selectedFunc != null)
                tempFuncNode = findFunctionInNodeTree(pageContext, preferencesMenuTreeNode, selectedFunc);

              prfCurrent = getMenuSelectionInfo(pageContext, preferencesMenuTreeNode, tempFuncNode);
          }

          if (appMenuTreeNode != null)
          {
              appNextNode = appMenuTreeNode;
              appMenuType = 1;
          }
          else if (pageMenuTreeNode != null)
          {
              appNextNode = pageMenuTreeNode;
              appMenuType = 3;
          }

          if(appNextNode != null)
          {
             if (selectedFunc != null)
                tempFuncNode = findFunctionInNodeTree(pageContext, appNextNode, selectedFunc);

              appCurrent = getMenuSelectionInfo(pageContext, appNextNode, tempFuncNode);
          }


          if(appCurrent != null)
             best = appCurrent;
          if (gloCurrent != null &&
              (best == null ||  best.mWeight < gloCurrent.mWeight))
          {
              best = gloCurrent;
              if (best != null && best.mFunction != null)
                renderGlobalContents = true;
          }

          if (prfCurrent != null &&
              (best == null ||  best.mWeight < prfCurrent.mWeight ))
          {
              best = prfCurrent;
              if (best != null && best.mFunction != null)
                  renderGlobalContents = true;
          }

          if(best == null)
              selectedGloFucNode = null;
          else
              selectedGloFucNode = best.mFunction;

          // reset the global buttons
          bean.setGlobalButtons((UINode)null);


          if (gloMenuTreeNode != null)
             addGlobalMenu(pageContext, bean, selectedGloFucNode, gloMenuTreeNode, false);

          if (preferencesMenuTreeNode != null)
             addGlobalMenu(pageContext, bean, selectedGloFucNode, preferencesMenuTreeNode, false);

           if (appNextNode != null)
              createApplicationMenu(pageContext, bean, selectedGloFucNode, appNextNode, appMenuType, false);
 				}

      }
      pageContext.putParameter("globalSelectionExists", renderGlobalContents? "Y" : "N");

      // Do not set the page header when OAPF is passed.
      String myParam = OAPageContextImpl.getUrlParameter(pageContext, "OAPF");
      if(myParam == null || myParam.trim().equals("")) {
          if (bean.getPageHeader() == null){
              //set page header to a global header bean
             bean.setPageHeader(new OAGlobalHeaderBean());
          }
      }

    }

    /**
     * Stores the page's menu names in the session.
     */
    static void saveMenu(OAPageContext pageContext, OAPageLayoutBean bean)
    {
      OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
      if(bean.getGlobalMenu() != null)
         pageContextImpl.putSessionValue("FWKGlobalMenu", bean.getGlobalMenu());
      if(bean.getApplicationMenu() != null)
         pageContextImpl.putSessionValue("FWKApplicationMenu", bean.getApplicationMenu());
      if(bean.getPageMenu() != null)
         pageContextImpl.putSessionValue("FWKPageMenu", bean.getPageMenu());
    }

    /**
     * Sets the menu names saved in the session by saveMenu on the bean.
     */
    static void restoreSavedMenu(OAPageContext pageContext, OAPageLayoutBean bean)
    {
      OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
      String gloMenuName  = (String)pageContextImpl.getSessionValue("FWKGlobalMenu");
      if(gloMenuName != null)
         bean.setGlobalMenu(gloMenuName);
      String appMenuName  = (String)pageContextImpl.getSessionValue("FWKApplicationMenu");
      if(appMenuName != null)
         bean.setApplicationMenu(appMenuName);
      String pageMenuName  = (String)pageContextImpl.getSessionValue("FWKPageMenu");
      if(pageMenuName != null)
         bean.setPageMenu(pageMenuName);
    }

    /**
     * This method renders the footer.
     */
    protected void displayFooter( OAPageContext pageContext,OAPageLayoutBean bean )
    {

      String copyrightString = bean.getCopyrightText();
      String footerString = bean.getPrivacyStatementText();
      String destination = bean.getPrivacyStatementTarget();

      //Renders copyright
      OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();

      if ( copyrightString != null && copyrightString.length() > 0 )
      {
         OAStaticStyledTextBean tx = (OAStaticStyledTextBean)webBeanFactory.createWebBean(pageContext, "LABEL");
         tx.setText(copyrightString);
         bean.setCopyright(tx);
      }

      //Renders privacy policy link
      if((footerString != null) && (footerString.length() > 0) &&
              (destination != null) && (destination.length() > 0))
      {
        OALinkBean lb  = (OALinkBean)webBeanFactory.createWebBean(pageContext, "LINK_BEAN");
        lb.setText(footerString);

        // targets outside OA.jsp open in a new window
        if (destination.indexOf("OA.jsp") == -1)
          lb.setTargetFrame("_blank");


        lb.setDestination(destination);
        bean.setPrivacy(lb);
      }
    }

    /**
     * Adds the buttons of the internal global menu, if there is one.
     */
    protected boolean addInternalGlobalMenu( OAPageContextImpl pageContext,OAPageLayoutBean bean, Node selectedFunc )
    {
      boolean buttonsAdded= false;
      Node gloMenuNode = getInternalGlobalMenu(pageContext);
      if(gloMenuNode!=null)
      {
    	  buttonsAdded = addGlobalButtons(pageContext, bean, gloMenuNode, selectedFunc, null, true);
      }
      return buttonsAdded;
    }
    protected boolean addGlobalMenu( OAPageContextImpl pageContext,
                               OAPageLayoutBean bean,
                               Node selectedFunc,
                               Node gloMenuTree,
                               boolean isRequestMenu )
    {
      boolean retVal = false;
      String helpTarget =  bean.getHelpTarget();

      Node gloMenuNode = null;

      int baseShift = -1, shift = -1;

      if (isRequestMenu && gloMenuTree!=null)
      {
        int childCount = gloMenuTree.getChildCount();
        for ( int i=0; i<childCount; i++ )
       {
          gloMenuNode= (Node) gloMenuTree.getChildAt(i);

          if (isNodeMenuOfType(pageContext, gloMenuNode, "GLOBAL"))
          {
              if(addGlobalButtons(pageContext,bean,gloMenuNode, selectedFunc,
                                helpTarget, isRequestMenu))
                retVal = true;

          }
        }
      }
      else if(gloMenuTree!=null)
      {
        retVal = addGlobalButtons(pageContext, bean, gloMenuTree, selectedFunc,
                         helpTarget, isRequestMenu);
      }

      if(retVal)
      {
          String myParam = OAPageContextImpl.getUrlParameter(pageContext, "OAPF");
          if(myParam != null && !myParam.trim().equals("")) {
            pageContext.putTransientSessionValue("OAPF_SET", "Y");
            _renderPrefSideBarMenu( pageContext, bean );
            pageContext.removeTransientSessionValue("OAPF_SET");
          }
          // render the side navigation that holds the selected function
          if(selectedFunc != null)
          {
            Node parentNode=(Node)selectedFunc.getParent();
            if(isNodeMenuOfType(pageContext,parentNode,"SIDENAV"))
            {
               renderApplicationMenu(pageContext, bean,  selectedFunc,parentNode, 2, isRequestMenu);
            }
          }
      }
      return retVal;
    }

    /**
     * takes a node in the menu tree and returns all of its children
     *  @param menuTree Node in the menu tree
     *  @return array of children, sorted by entry sequence
     */
    Node[] getMenuChildren( Node menuTree )
    {
      Vector v = new Vector();
      Enumeration enum1 = menuTree.children();
      while ( enum1.hasMoreElements() )
        v.addElement(enum1.nextElement());
      return (Node[])sortByEntrySequence(
        (Node[])OACommonUtils.toArray( new Node[ v.size() ], v ));
    }

    /*
     * takes an array of nodes and sorts in entry sequence order
     */
    Node[] sortByEntrySequence(Node[] nodes)
    {
      if(nodes == null || nodes.length < 1)
        return null;
      int mNumElements = nodes.length;
      Node  tmpMenuEntry;
      int  errors;
      do {
        errors = 0;
        for (int i=0; i<(mNumElements-1); i++)
        {
          if (nodes[i].getEntrySequence() > nodes[i+1].getEntrySequence() )
          {
            tmpMenuEntry        = nodes[i];
            nodes[i]   = nodes[i+1];
            nodes[i+1] = tmpMenuEntry;
            errors++;
          }
        }
      } while (errors != 0);
      return nodes;
    }

    /*
     * Returns the children of the node, sorted by entry sequence
     */
    Node[] getAllMenuLeaves( OAPageContextImpl pageContext,Node node )
    {
      return getMenuChildren(node);
    }

  /**
   * Adds global buttons to the page layout bean
   */
  protected boolean addGlobalButtons(
    OAPageContextImpl  pageContext,
    OAPageLayoutBean   pageLayoutBean,
    Node               funcNode,
    Node               selectedNode,
    String             helpUrl,
    boolean            includeSubMenu
    )
  {
    boolean selected = false;

    pageContext.removeSessionValueDirect("_undoUrl");

    UINode gButtons = pageLayoutBean.getGlobalButtons();
    OAGlobalHeaderBean oaGlobalHeaderBean = new OAGlobalHeaderBean();

    if ((gButtons == null) ||
        (!(gButtons instanceof OAGlobalButtonBarBean)))
    {
      gButtons = pageContext.getWebBeanFactory().
        createWebBean(pageContext, "GLOBAL_BUTTON_BAR_BEAN");
      pageLayoutBean.setGlobalButtons(gButtons);
    }

    OAGlobalButtonBarBean buttonBar =
                             (OAGlobalButtonBarBean) gButtons;

    pageContext.putSessionValueDirect("_logoutFlag", "True");

    // Added for slide menu utilities
    OASlideMenuUtil.prepareNavAndFavList(pageContext,(OAGlobalButtonBarBean)buttonBar,mOAPB, true);

    //Entries of the global menus skip the function access check.
    String mainFunc = getNodeName(pageContext, funcNode);

    boolean accessibilityMode = false;
    if("ICX_GLOBAL_MENU_INTERNAL".equals(mainFunc) || "ICX_GLOBAL_MENU".equals(mainFunc) || "ICX_PLOGIN_MENU".equals(mainFunc))
    {
      accessibilityMode = true;
    }

    HttpServletRequest request = pageContext.getRequest();
    pageContext.getServletContext();
    Node[] children;
    String name;
    String prompt;
    long id;
    String url;
    Node tempNode;
    boolean guestUser = pageContext.isGuestUser();

    FunctionSecurity functionSecurity = pageContext.getFunctionSecurity();
    OADBTransactionImpl oadbtransaction =
      (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    WebAppsContext wabContext = (WebAppsContext)oadbtransaction.getAppsContext();
    String oaFrameworkAgent = wabContext.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");

    if(oaFrameworkAgent != null && !oaFrameworkAgent.trim().endsWith("/"))
    {
      oaFrameworkAgent = oaFrameworkAgent.trim();
      oaFrameworkAgent = oaFrameworkAgent.concat("/");
    }

    String displayUserAlerts = pageContext.getProfile("OAM_UALERT_SHOW_ICON");

    // Icon of the last global button that had one.
    String helpImg = null;

    if (includeSubMenu)
    {
      children = getAllMenuLeaves(pageContext, funcNode);
    }
    else
    {
      children = getMenuChildren(funcNode);
    }

    //Get the custom definition profile
    String customDefintion = oadbtransaction.getProfile("FND_CUSTOM_OA_DEFINTION");

    for (int i = 0; ((children != null) && (i < children.length)); i++)
    {
      Node globButton = children[i];
      name = getNodeName(pageContext, globButton);
      prompt = globButton.getPrompt();
      id = globButton.getFunctionID();

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(this, "Global menu entry: name=" +
               name + ", id=" + id + ", prompt=" + prompt,
               OAFwkConstants.STATEMENT );
      }
      if (((prompt == null) || (!globButton.isFunction())) ||
          (accessibilityMode) || (isFunctionAccessible(pageContext, name)))
      {
        // On the processing page only the logout, return and close buttons are shown.
        String requestUrl = pageContext.getRequestUrlForRedirect();
        String processUrl = OAProcessingManager.getProcessingPageUrl();
        int biLoc = requestUrl.indexOf(processUrl);
        if ((biLoc == -1) ||
             "ICX_LOGOUT".equals(name) || "ICX_RETURN_TO_PORTAL".equals(name) || "ICX_CLOSE".equals(name))
        {
          if( (OAJSPApplicationRegistry.getTabId(pageContext) == null) ||
               "ICX_LOGOUT".equals(name) || "ICX_CLOSE".equals(name))
          {
          //Custom definition check for the custom global button
          boolean bCustDefValue = "Y".equals(customDefintion);
          boolean isDiagnosticMode = oadbtransaction.isDiagnosticMode();
          boolean bIsEDIT = "ICX_REGION_EDIT".equals(name);
          boolean bIsDiagnostic = "ICX_DIAGNOSTICS".equals(name);
          boolean bIsCustE = "ICX_CUSTOM_EDIT".equals(name);
          boolean bIsHelp = "ICX_HELP".equals(name);
          boolean isFormFunction = pageContext.isCalledFromForm();
          boolean convertToForm = false;
          if (prompt != null &&
              (!bIsDiagnostic || (bIsDiagnostic && isDiagnosticMode)) &&
              (!bIsCustE || (bIsCustE && bCustDefValue)) &&
              (!bIsHelp || (bIsHelp && helpUrl != null)))
          {
            // Generate the URL for the global button setting the default
            // URL to the global button's web html call.
            String imgDirectory = pageContext.getAppsHtmlDirectory();
            String webHTMLCall = getNodeWebHTMLCall(pageContext, globButton);

            if ("".equals(webHTMLCall))
            {
              if (globButton.isMenu() && globButton.isLeaf())
              {
                continue;
              }
              else
              {
                //Use a function under this menu entry that the user can access.
                tempNode = this.getEntryAccessibleFunctionObj(pageContext, globButton);

                //Omit the node
                if (tempNode == null)
                {
                  continue;
                }
                //If we can access some function,Reset globButton
                else
                  globButton = tempNode;

                webHTMLCall = getNodeWebHTMLCall(pageContext, globButton);
              }
            }

            if (bIsDiagnostic == true)
            {
              webHTMLCall = webHTMLCall + "&retainAM=Y&LogRetUrl=" +
                OAUrl.encode(pageContext, pageContext.getCurrentUrl());
            }

            if (bIsCustE)
            {
              final String match = "x.jsp?x=x";
              final int len = match.length();

              boolean isPersonalize = true;

              // check if there is a global button parameter string associated with
              // custom definition global button.
              String paramString = addGlobalInternalMenuInfo(pageContext,
                                                             globButton,
                                                             match);
              if ((paramString != null) && (paramString.length() > len))
              {
                pageContext.putParameter("FND_P13N_GLOBAL_BUTTON_PARAMS",
                                         paramString.substring(len));
              }

              // check here if application pages exists.
              boolean flowAndPageCodesExists = ((pageContext.getParameter(
                    "flowCode") != null) && (pageContext.getParameter(
                    "pageCode") != null));
              String finalURI = null;

              OAWebBeanMetaData metadata =
                pageContext.getWebBeanMetaData(pageLayoutBean);
              boolean _isJRADFlow =
                ((metadata != null) && (metadata.isJRADInstance()));

              if (!flowAndPageCodesExists && isPersonalize && _isJRADFlow)
              {
                // JRAD page without flow and page codes: go to the
                // Personalize Page.
                prompt     = pageContext.getMessage(
                                "FND",
                                "FND_MENU_PERSONALIZE_PAGE",
                                null);
                url        = getUrlWithSessionInfo(pageContext,
                                                   globButton,
                                                   imgDirectory,
                                                   P13NWebUIHelper.getPersonalizePageURI(pageContext, pageLayoutBean, true),
                                                   includeSubMenu,
                                                   0);

                Object undoPerZCount = pageContext.getSessionValueDirect("undoPerzCount:" + pageContext.getRootRegionCode());
                if(undoPerZCount != null && (((Integer)undoPerZCount).intValue() > 0))
                {
                  pageContext.putSessionValueDirect("_undoUrl", url);
                }
                 // save here the page layout bean.
                if (pageLayoutBean != null)
                  pageContext.savePageLayout(pageLayoutBean);
              }
              else
              {
                // Otherwise go to the custom region page of the current
                // region; a JRAD instance also passes its ":jradRef".
                OAWebBeanMetaData _jradMetadata =
                  pageContext.getWebBeanMetaData(pageLayoutBean);
                String akRegionCode = pageContext.getParameter("akRegionCode");
                String akRegionApplId =
                  pageContext.getParameter("akRegionApplicationId");

                //pass custRegionCode and custRegionApplId, and the current
                // URL as back URL.
                finalURI    = webHTMLCall +
              "&custRegionCode=" +
              akRegionCode +
              '&' +
              "custRegionApplId" +
              '=' +
              akRegionApplId +
                "&isFromGlobalButton" +
                '=' +
                'Y' +
                '&' +
                "_backurl" +
                '=' +
                OAUrl.encode(pageContext,
                                pageContext.getCurrentUrlForRedirect());

                if ((_jradMetadata != null) &&
                    (_jradMetadata.isJRADInstance()))
                {
                  finalURI              =
                    OACommonUtils.replace(finalURI,
                                          "FNDCUSTOMSYSLEVELPAGE",
                                          "CustomJRADSysLevelPage");

                  // Point to the actual page of the nested JRAD region.
                  finalURI =
                      finalURI + "&jradRef=" +

                      P13NWebUIHelper.findActualPage(pageContext.getMDSContext(),
                                                     _jradMetadata.getJRADNestedRegionCode(pageContext));
                }

                String _aftFlowCode = pageContext.getParameter("flowCode");
                String _aftPageCode = pageContext.getParameter("pageCode");

                // Pass the flow and page parameters on when both codes are present.
                if ((_aftFlowCode != null) && (_aftPageCode != null))
                {
                  String _aftFlowAppId =
                    pageContext.getParameter("flowApplicationId");

                  String _aftPageAppId =
                    pageContext.getParameter("pageApplicationId");

                  String _aftChoiceType =
                    pageContext.getParameter("searchType");

                  // add parameters for AFT Flow support
                  finalURI            = finalURI +
                                        "&flowCode=" +
                                        _aftFlowCode +
                                        '&' +
                                        "flowApplicationId" +
                                        '=' +
                                        _aftFlowAppId +
                                        '&' +
                                        "pageCode" +
                                        '=' +
                                        _aftPageCode +
                                        '&' +
                                        "pageApplicationId" +
                                        '=' +
                                        _aftPageAppId +
                                        '&' +
                                        "searchType" +
                                        '=' +
                                        _aftChoiceType;
                }

                url = getUrlWithSessionInfo(pageContext,
                                            globButton,
                                            imgDirectory,
                                            finalURI,
                                            includeSubMenu,
                                            0);

                // save here the page layout bean.
                if (pageLayoutBean != null)
                  pageContext.savePageLayout(pageLayoutBean);
              }

              // Leaving the page for customization does not warn about changes.
              convertToForm  = true;
            }
            else if (bIsHelp)
            {
              url  = "javascript:top.help_window()";
              // If there are backslashes in the url, this escapes them.
              String temp = OACommonUtils.replace(getiHelpUrl(pageContext, pageLayoutBean, oadbtransaction, helpUrl),
                                                  "\\", "\\\\");
              pageContext.putJavaScriptFunction("help_window",
                                                ("function help_window() { help_win = window.open(\"" +
                                                 temp +
                                                 "\", \"help_win\",\"resizable=yes,scrollbars=yes,toolbar=yes,width=600,height=500\")}"));
            }
            else if ("ICX_LOGOUT".equals(name))
            {
              // The SSO logout URL is kept in the session.
              url                = getUrlWithSessionInfo(pageContext, globButton, imgDirectory, webHTMLCall, includeSubMenu,  0);
              String logoutUrl = SSOManager.getLogoutUrl(request, wabContext);
              request.getSession(true).putValue("FWK_ICX_LOGOUT_URL", logoutUrl);
            }
            else if ("ICX_RETURN_TO_PORTAL".equals(name))
            {

              String lUrl=null;
              String tempUrl = (String)pageContext.getSessionValue("PV_SESSION_MODE");
              String returnLinkUrl  = (String)pageContext.getSessionValue("_returnLinkUrl");
              String returnLinkPrompt = (String)pageContext.getSessionValue("_returnLinkPrompt");

              if(returnLinkUrl != null)
              {
                prompt  = returnLinkPrompt!=null?returnLinkPrompt:prompt;
                lUrl    = returnLinkUrl;
              }
              else if(pageContext.isPortal())
              {
                lUrl    = getUrlWithSessionInfo(pageContext,globButton,  null,  "/OA_HTML/"+pageContext.getApplicationJSP()+"?akRegionCode=FNDPORTALRELEASEAM&akRegionApplicationId=0", includeSubMenu, 0);
              }
              else if(MobileUtils.getMobileUtils().isAgentPDA(pageContext))
              {
                String landingURL = oaFrameworkAgent+"OA_HTML/OA.jsp?page=/oracle/apps/fnd/framework/navigate/webui/AppsNavigateMobilePG&homePage=Y";
                lUrl = OAUrl.encode(pageContext, landingURL);
              }
              else
              {
                OADBTransactionImpl oaDBTx = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
                lUrl = SSOManager.getHomePageURL((WebAppsContext)oaDBTx.getAppsContext());
              }
             // Any other return URL is kept in the session and reached through the release AM region.
             if(lUrl != null && lUrl.indexOf("OAPortalReleaseAMRG") == -1 &&
                               lUrl.indexOf("FNDPORTALRELEASEAM")   == -1)
              {
                 int a = pageContext.getApplicationJSP().length();
                 int b = lUrl.length();
                 StringBuffer sbUrl = new StringBuffer(95+a+b);//Approx. len
                 ((WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext()).setSessionAttribute("_userOrSSWAPortalUrl", lUrl);
                 sbUrl.append(pageContext.getApplicationJSP())
                      .append("?akRegionCode=FNDPORTALRELEASEAM&akRegionApplicationId=0&retainAM=N");
                 lUrl = sbUrl.toString();
               }

              url = getUrlWithSessionInfo(pageContext,globButton,  null,  lUrl, includeSubMenu, 0);
          }
          else if ("OAM_UALERT_PAGE".equals(name) && "Y".equals(displayUserAlerts))
            {
              url = "javascript:top.openUserAlert()";
              String pageselectbtxt = (String)pageLayoutBean.getAttributeValue(pageContext.getRenderingContext(),
                                                                               PAGE_TITLE);

              // UALERT.pID carries some URL parameters of the current page.
              String[] params = {"OAFunc", "akRegionCode", "akRegionApplicationId", "page"};
              StringBuffer urlParams = new StringBuffer(50);

              for (int j = 0; j < params.length; j++)
              {
                String value = OAPageContextImpl.getUrlParameter(pageContext, params[j]);

                if (value != null)
                {
                  urlParams.append(params[j] + ":" + value + " ");
                }
              }

              StringBuffer uaUrl = new StringBuffer(100);
              uaUrl.append("/OA_HTML/").append(webHTMLCall).
                append("&UALERT.pSN=").append(OAUrl.encode(pageContext, pageselectbtxt)).
                append("&UALERT.pID=").append(OAUrl.encode(pageContext, urlParams.toString()));

              OAUrl oaUrl = new OAUrl(uaUrl.toString());
              String uaUrlStr = oaUrl.createURL(pageContext);

              pageContext.putJavaScriptFunction("openUserAlert",
                                                ("function openUserAlert() {" + "openWindow(self, '" + uaUrlStr + "', " + "'UserAlertWindow', " + "{width:750, height:550, resizable:'yes'}, 'True')" + "}"));
            }
            else if ("ICX_USER_PREFERENCES".equals(name))
            {
              // Make it return the URL based on currentUrl.

              // If any framework function available, use that else create

              // the own URL.
              Function prefsFunc = pageContext.getFunctionSecurity().getFunction("ICX_SSWA_USER_PREFERENCES");

              StringBuffer urlBuf = new StringBuffer(64);
              urlBuf.append(pageContext.getCurrentUrlForRedirect());

              String currentContext = (String)pageContext.getSessionValue("OA_CURRENT_MENU_CONTEXT");

              if (currentContext != null)
              {
                urlBuf.append("&OAMC=").append(currentContext);
              }

              String replayUrl = urlBuf.toString();
              String url1      = replayUrl + "&retainAM=Y";

              if (url1.indexOf("addBreadCrumb=") != -1)
              {
                url1  = OACommonUtils.replace(url1, "addBreadCrumb=Y", "addBreadCrumb=S");
                url1  = OACommonUtils.replace(url1, "addBreadCrumb=N", "addBreadCrumb=S");
                url1  = OACommonUtils.replace(url1, "addBreadCrumb=RS", "addBreadCrumb=S");
                url1  = OACommonUtils.replace(url1, "addBreadCrumb=RP", "addBreadCrumb=S");
              }
              else
              {
                url1  = url1 + "&addBreadCrumb=S";
              }

              String theUrl1 = OAUrl.encode(pageContext, url1);

              theUrl1    = OACommonUtils.replace(theUrl1, "language_code", "_JUNK");
              theUrl1    = OACommonUtils.replace(theUrl1, "lang_code", "_JUNK");

              // If any framework function available, using that.
              if (prefsFunc != null)
              {
                String funcUrl = getUrlWithSessionInfo(pageContext,
                                                       globButton,
                                                       imgDirectory,
                                                       prefsFunc.getWebHTMLCall(),
                                                       includeSubMenu,
                                                       0);
                StringBuffer sb = new StringBuffer(132);

                sb.append(funcUrl).append("&addBreadCrumb=S");

                // Save the back URL of the preferences page if it is short
                // enough, there is no OAPF parameter and the current page is
                // not the preferences page.
                if (theUrl1.length() < 1000)
                {
                  String pageForm = OAPageContextImpl.getUrlParameter(pageContext, "OAPF");
                  if (((pageForm == null) || (pageForm.trim().equals(""))) && (theUrl1.indexOf("PreferencesPG") == -1))
                   {
                     String tempUrl = OAUrl.decode(pageContext, theUrl1);
                     String prefBackUrl = (String)pageContext.getSessionValueDirect("prefBackUrl");
                     if (prefBackUrl == null)
                       pageContext.putSessionValueDirect("prefBackUrl", tempUrl);
                     else
                     {
                       pageContext.putSessionValueDirect("PREF_BACK_BUTTON_URL", prefBackUrl);
                       pageContext.putSessionValueDirect("prefBackUrl", tempUrl);
                      }
                  }
                 }


                sb.append("&").append("OAPF").append("=Y");

                replayUrl  = sb.toString();

                OAUrl oaUrl = new OAUrl(replayUrl);
                url         = oaUrl.createURL(pageContext);
              }
              else
              {
                // Creating own URL.
                String prefRegionCode = pageLayoutBean.getPreferencesRegionCode();
                Integer prefRegionAppId =
                  pageLayoutBean.getPreferencesRegionApplicationId();

                if ((prefRegionCode != null) && (prefRegionAppId != null))
                {
                  String generatedPrefUrl = "/OA_HTML/" +
                                            pageContext.getApplicationJSP() +
                                            "?akRegionCode=" +
                                            prefRegionCode +
                                            "&akRegionApplicationId=" +
                                            prefRegionAppId +
                                            "&addBreadCrumb=S";


                  // if under the character limit, and not OAPF

                  // param from an external site, and not from the preferences page
                  if (theUrl1.length() < 1000)
                  {
                    String pageForm = OAPageContextImpl.getUrlParameter(pageContext, "OAPF");
                    if (((pageForm == null) || (pageForm.trim().equals(""))) && (theUrl1.indexOf("PreferencesPG") == -1))
                    {
                      String tempUrl = OAUrl.decode(pageContext, theUrl1);
                      String prefBackUrl = (String)pageContext.getSessionValueDirect("prefBackUrl");
                      if (prefBackUrl == null)
                        pageContext.putSessionValueDirect("prefBackUrl", tempUrl);
                      else
                      {
                        pageContext.putSessionValueDirect("PREF_BACK_BUTTON_URL", prefBackUrl);
                        pageContext.putSessionValueDirect("prefBackUrl", tempUrl);
                       }
                    }
                  }


                  OAUrl oaUrl = new OAUrl(generatedPrefUrl);
                  url         = oaUrl.createURL(pageContext);
                }
                else
                {
                  url = pageContext.createRFURL("ICX_USER_PREFERENCES", null, request);
                }
              }
            }
            else if ("ICX_CLOSE".equals(name))
            {
              // Asks to close the current window.
              url = getUrlWithSessionInfo(pageContext, globButton, imgDirectory, webHTMLCall+"?closeWindow=true", includeSubMenu, 0);
              pageContext.getSession().putValue("CloseGlobalButtonMsg",
                                        pageContext.getMessage("FND",
                                        "FND_CLOSE_GLOBAL_BUTTON_MSG", null));
            }
            else if ("ICX_SWITCH_USER".equals(name) ||
                     "ICX_PROXY_RETURN_TO_SELF".equals(name))
            {
              // Switch User and Return to Self are shown only on a home page
              // and only for the proxy link of the user.
              WebAppsContext webAppsContext = (WebAppsContext)((OADBTransactionImpl)
                                              pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
              String currentPage   = pageContext.getCurrentUrlForRedirect();
              Integer effectiveUserId = webAppsContext.isProxySession();
              int uId            = (effectiveUserId != null)?effectiveUserId.intValue(): pageContext.getUserId();
              String homePageName  = getProxyLink(webAppsContext, new BigDecimal(uId));
              boolean atHomePage   = false;// Flag to indicate whether we are at the home page.

              if (currentPage != null)
              {
                if ((currentPage.indexOf("/oracle/apps/fnd/framework/navigate/webui/HomePG") != -1) ||
                    (currentPage.indexOf("/oracle/apps/fnd/framework/navigate/webui/NewHomePG") != -1) ||
                    (currentPage.indexOf("/oracle/apps/fnd/framework/navigate/webui/OASimpleHomePG") != -1) ||
                    (currentPage.indexOf("/oracle/apps/fnd/framework/navigate/webui/OAMasonryHomePG") != -1) ||
                    (currentPage.indexOf("OAFunc=OAHOMEPAGE") != -1) ||
                    (currentPage.indexOf("OAFunc=OANEWHOMEPAGE") != -1) ||
                    (currentPage.indexOf("OAFunc=OASIMPLEHOMEPAGE") != -1))
                  atHomePage  = true;
              }
              if (atHomePage == false && (currentPage.indexOf("OAFunc=OAMASONRYHOMEPAGE") != -1))
                atHomePage  = true;

              if (atHomePage == false || (! name.equals(homePageName)))
                continue;
              url = getUrlWithSessionInfo(pageContext, globButton, imgDirectory, webHTMLCall, includeSubMenu, 0);
            }
            else
            {
              url = getUrlWithSessionInfo(pageContext, globButton, imgDirectory, webHTMLCall, includeSubMenu, 0);
            }

            // Icon of the global button.
            String imgSrc = getNodeWebIcon(pageContext, globButton);

            if ((imgSrc != null) && !("".equals(imgSrc.trim())))
            {
              if (OAPageBean.isRunningOnJDeveloperIAS(pageContext))
                helpImg = request.getRealPath(pageContext.getAppsMediaDirectory() +
                                              imgSrc);
              else
              {
                helpImg = "/OA_MEDIA/" + imgSrc;
              }
            }

            OAGlobalButtonBean globalButton = (OAGlobalButtonBean)pageContext.
              getWebBeanFactory().createWebBean(pageContext,
                                                "GLOBAL_BUTTON_BEAN");
            if (convertToForm == true)
              globalButton.setAttributeValue(OAWebBeanConstants.IGNORE_WARN_ABOUT_CHANGES_ATTR,
                                           Boolean.TRUE);

            globalButton.setText(prompt);
            globalButton.setIcon(helpImg);
            globalButton.setDestination(url);

            //Popup Enabled for the global button.
            HashMap hMap = new HashMap();
            OARESTUtil.parseFunctionParameters(getFunctionFromNode(pageContext, globButton), hMap);
            if(hMap != null){
              String popup = (String)hMap.get("popup");
              String regionCode = (String)hMap.get("regionCode");
              String params = (String)hMap.get("params");
              String popupType = (String)hMap.get("popupType");
              String title = (String)hMap.get("title");
              String height = (String)hMap.get("height");
              String width = (String)hMap.get("width");
              String viewName = (String)hMap.get("viewName");

              if("Y".equals(popup))
              {
                if(pageLayoutBean.findIndexedChildRecursive("globPopup_"+name) == null)
                {
                  OAPopupBean popupBean = (OAPopupBean) pageContext.getWebBeanFactory()
                                  .createWebBean(pageContext,"POPUP",null,"globPopup_"+name);
                  popupBean.setID("globPopup_"+name);
                  popupBean.setUINodeName("globPopup_"+name);
                  if(regionCode != null)
                  {
                    popupBean.setRegion(regionCode);
                  }
                  if(height != null)
                  {
                    popupBean.setHeight(height);
                  }
                  if(width != null)
                  {
                    popupBean.setWidth(width);
                  }
                  if(title != null)
                  {
                    popupBean.setTitle(title);
                  }
                  if(popupType == null)
                  {
                    popupType = "EmbeddedPopup";
                  }

                  pageContext.getPageLayoutBean().addIndexedChild(popupBean);

                  if(viewName != null)
                  {
                    pageContext.putParameter("globPopup_"+name, viewName);
                  }
                  if("ParameterizedPopup".equals(popupType) && params != null)
                  {
                    params = params.replaceAll("::","&");
                    params = params.replace(":","=");
                    popupBean.setParameters(params);
                    popupBean.setType("ParameterizedPopup");
                  }
                  else
                  {
                    popupBean.setType("EmbeddedPopup");
                  }
                  globalButton.setPopupEnabled(true);
                  globalButton.setPopupID("globPopup_"+name);
                }
              }
            }
            //Popup End
            globalButton.setName(name);
            globalButton.setUINodeName(name);
            globalButton.setAttributeValue(RENDERED_ATTR,new GlobalButtonRenderedBoundValue(globalButton));

            if (_isSelectedButton(pageContext, selectedNode, globButton,
                                  name))
            {
              String gbname = prompt;

              // select it unless the URL asks not to
              if ((url.indexOf("&oaGlobalButtonSelected=false") == -1) &&
                  (url.indexOf("?oaGlobalButtonSelected=false") == -1))
              {
                globalButton.setSelected(true);
              }

              selected = true;
              pageContext.putSessionValue("currentUrl", url);
              pageContext.putSessionValue("currentFunctionName", prompt);
            }

            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
              pageContext.writeDiagnostics(this,
                                           "Adding Global Button: name=" +
                  name + ", prompt=" + prompt + ", url=" + url,
                     OAFwkConstants.STATEMENT );
            }

            // Add the Global Button
            buttonBar.addIndexedChild(globalButton);

            if(("ICX_USER_PREFERENCES".equals(name)) && (_hasNoGenPref(pageContext)) &&
               _hasNoAppPref(pageContext, functionSecurity.getRespTree(pageContext.getSecurityDataContext())))
            {
             globalButton.setRendered(false);
            }
            if((isFormFunction && ("ICX_LOGOUT".equals(name) || "ICX_RETURN_TO_PORTAL".equals(name))) ||
               (!isFormFunction && "ICX_CLOSE".equals(name))
               || (guestUser && "ICX_LOGOUT".equals(name))
               || ((pageContext.getMDSContext() != null) && bIsEDIT))
            {
              globalButton.setRendered(false);
            }

            // Portlet links may open in a new window.
            boolean bPortletRenderMode = false;
            if("Y".equalsIgnoreCase(String.valueOf(pageContext.getSessionValueDirect("FND_PORTLET_LINK_NEWWINDOW"))))
            {
              bPortletRenderMode = true;
              pageContext.removeSessionValueDirect("FND_PORTLET_LINK_NEWWINDOW");
            }

            if( ((pageContext.isPortal()) || (pageContext.getParameter(Const.PORTAL_REDIRECT) != null) ||
                  pageContext.isPortletRenderModeShow() || pageContext.isPortletRenderModeEdit() || bPortletRenderMode) &&
                ("Y".equalsIgnoreCase(pageContext.getProfile("FND_PORTLET_LINK_NEWWINDOW_ENABLED"))))
            {
              pageContext.putSessionValueDirect("FND_PORTLET_LINK_NEWWINDOW","Y");
              if("ICX_CLOSE".equals(name))
              {  globalButton.setRendered(true);  }
              if("ICX_RETURN_TO_PORTAL".equals(name))
              {  globalButton.setRendered(false); }
            }

            String _curURL = pageContext.getCurrentUrl();
            boolean isDialogPage     = OADialogManager.isDialogPage(_curURL);
            boolean isProcessingPage = OAProcessingManager.isProcessingPage(_curURL);

            if((isDialogPage || isProcessingPage) && bIsCustE)
            {
              globalButton.setDisabled(true);
            }

            // User alerts are hidden unless the profile enables them.
            if("OAM_UALERT_PAGE".equals(name) && !"Y".equals(displayUserAlerts))
            {
              globalButton.setRendered(false);
            }

          } // prompt != null
        } // tab id == null
	  }// biLoc==-1
      }
      else if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(this, "Function: name=" +
               name + ", id=" + id + ", prompt=" + prompt + ", IS NOT granted.",
               OAFwkConstants.STATEMENT );
      }
    }

    return selected;
  }


  private String getiHelpUrl(OAPageContext oapagecontext, OAPageLayoutBean oapagelayoutbean, OADBTransactionImpl oadbtransactionimpl, String helpUrl)
  {
    String helpAppCode = oapagelayoutbean.getiHelpApplicationCode();
    int rootRegionAppId = Integer.parseInt(oapagecontext.getRootRegionApplicationId());
    AppInfo appinfo = null;
    if(helpAppCode != null)
      appinfo = oadbtransactionimpl.getAppsContext().getAppInfo(helpAppCode.toUpperCase());
    else
      appinfo = oadbtransactionimpl.getAppsContext().getAppInfo(rootRegionAppId);
    if(helpAppCode != null && appinfo == null)
    {
      MessageToken amessagetoken[] = new MessageToken[1];
      amessagetoken[0] = new MessageToken("CODE", helpAppCode);
      throw new OAException("FND", "FND_INVALID_HELPTARGET_APPCODE", amessagetoken);
    }
    URLUtils urlutils = oadbtransactionimpl.getAppsContext().getURLUtils();
    if(!"YES".equals(oapagecontext.getSessionValue("IN_OAHOMEPAGE")))
      return urlutils.getURL(appinfo.getShortName(), helpUrl, true);
    else
      return urlutils.getURL(appinfo.getShortName(), helpUrl, false);
  }

  /**
   * For ICX_USER_PREFERENCES only a non-blank OAPF parameter matters, and the nodes are ignored.
   * Otherwise a null node or a function id below zero is never selected. A match is the same node
   * or an equal function id, so button must be non-null when selectedNode differs from it.
   */
  private static boolean _isSelectedButton(OAPageContextImpl oapagecontextimpl, Node selectedNode, Node button, String functionName)
  {
    if(functionName.equals("ICX_USER_PREFERENCES"))
    {
      String prefMenuContext = OAPageContextImpl.getUrlParameter(oapagecontextimpl, "OAPF");
      if(prefMenuContext == null || prefMenuContext.trim().equals(""))
        return false;
      return true;
    }
    if(selectedNode == null || selectedNode.getFunctionID() <= -1L)
      return false;
    if(selectedNode == button || selectedNode.getFunctionID() == button.getFunctionID())
      return true;
    else
      return false;
  }

  private boolean _hasDirectGrant(OAApplicationModule oaapplicationmodule, long functionId)
  {
    ViewObject viewobject = oaapplicationmodule.findViewObject("FunctionParentDirectGrantVO");
    if(viewobject == null)
    {
      String query = "select GRANT_GUID from FND_GRANTS g, FND_MENU_ENTRIES me where g.MENU_ID = me.MENU_ID and sysdate between g.START_DATE and nvl(g.END_DATE, sysdate) and me.FUNCTION_ID = :1";
      viewobject = oaapplicationmodule.createViewObjectFromQueryStmt("FunctionParentDirectGrantVO", query);
    }
    if(viewobject == null)
      return false;
    viewobject.setWhereClauseParam(0, String.valueOf(functionId));
    viewobject.executeQuery();
    Row row = viewobject.first();
    return row != null;
  }

  private void _renderPrefSideBarMenu(OAPageContextImpl oapagecontextimpl, OAPageLayoutBean oapagelayoutbean)
  {
    String prefBackUrl = oapagecontextimpl.getParameter("prefBackUrl");
    if(prefBackUrl != null)
      oapagecontextimpl.putSessionValue("prefBackUrl", prefBackUrl);
    FunctionSecurity functionsecurity = oapagecontextimpl.getFunctionSecurity();
    OASideBarBean oasidebarbean = (OASideBarBean)oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "SIDE_BAR_BEAN");
    Node prefMenuNode = null;
    Node respTree = null;
    if(!"YES".equals(oapagecontextimpl.getSessionValue("IN_OAHOMEPAGE")))
      respTree = functionsecurity.getRespTree(oapagecontextimpl.getSecurityDataContext());
    if(respTree == null)
    {
      prefMenuNode = getMenuTree(oapagecontextimpl, "FND_PREF_MENU_SIDEBAR");
    } else
    {
      Menu menu = functionsecurity.getMenu("FND_PREF_MENU_SIDEBAR");
      if(menu != null)
      {
        // The responsibility tree's own copy of the preference sidebar menu is reused. If there is
        // none, a copy is built and attached, so later submenu lookups in respTree find it.
        Node anode[] = respTree.getDescendantsWithSubMenuID(menu.getMenuID());
        if(anode != null && anode.length > 0)
        {
          prefMenuNode = anode[0];
        } else
        {
          prefMenuNode = getMenuTree(oapagecontextimpl, "FND_PREF_MENU_SIDEBAR");
          respTree.add(prefMenuNode);
        }
      }
    }
    Node selectedNode = null;
    String prefMenuContext = OAPageContextImpl.getUrlParameter(oapagecontextimpl, "OAPF");
    if(prefMenuContext != null && !"Y".equals(prefMenuContext))
    {
      Node subMenuNode = prefMenuNode;
      // OAPF is "<subMenuId>_<navigationContext>"
      int i = prefMenuContext.indexOf('_');
      String subMenuId = prefMenuContext.substring(0, i);
      String navigationContext = prefMenuContext.substring(i + 1);
      if(respTree != null)
      {
        Node subMenuNodes[] = respTree.getDescendantsWithSubMenuID(Long.valueOf(subMenuId));
        if(subMenuNodes != null && subMenuNodes.length > 0)
          subMenuNode = subMenuNodes[0];
      }
      selectedNode = functionsecurity.getNavigationContext(subMenuNode).parseNavigationContext(navigationContext).getSelectedFunction();
    } else
    {
      selectedNode = _getFirstLeaf(prefMenuNode);
    }
    OAWebBean oawebbean = null;
    if(!_hasNoGenPref(oapagecontextimpl))
    {
      oawebbean = _createNestedSideBar(oapagecontextimpl, oapagelayoutbean, selectedNode, (Node)prefMenuNode.getFirstChild(), 4, true);
      if(_hasNoAppPref(oapagecontextimpl, respTree) && !_hasChildren(oawebbean))
        return;
      oasidebarbean.addIndexedChild(oawebbean);
    }
    if(respTree != null)
    {
      Enumeration enumeration = respTree.breadthFirstEnumeration();
      Set set = new HashSet();
      while(enumeration != null && enumeration.hasMoreElements())
      {
        Node menuNode = (Node)enumeration.nextElement();
        if(!isNodeMenuOfType(oapagecontextimpl, menuNode, "PREFERENCES") || menuNode == null || menuNode.getChildCount() <= 0 || set.contains(menuNode.getSubMenuID()))
          continue;
        set.add(menuNode.getSubMenuID());
        oasidebarbean.addIndexedChild(createNestedSideBar(oapagecontextimpl, oapagelayoutbean, selectedNode, (Node)menuNode.getFirstChild(), 4, true));
      }

    }
    oapagelayoutbean.setStart(oasidebarbean);
  }

  private static boolean _hasNoGenPref(OAPageContextImpl oapagecontextimpl)
  {
    return "N".equals(oapagecontextimpl.getProfile("FND_SHOW_GEN_PREF"));
  }

  private static boolean _hasChildren(UINode uinode)
  {
    if(uinode == null)
      return false;
    int i = uinode.getIndexedChildCount();
    if(i > 1)
      return true;
    if(i == 0)
      return false;
    if(i == 1)
      return _hasChildren(uinode.getIndexedChild(0));
    else
      return false;
  }

  private static Node _getFirstLeaf(Node node)
  {
    if(node == null)
      return null;
    if(node.isLeaf() && node.getPrompt() != null)
      return node;
    for(Node child = (Node)node.getFirstChild(); child != null; child = (Node)child.getNextSibling())
      if(child.getPrompt() != null)
        return _getFirstLeaf(child);

    return null;
  }

  private static boolean _hasNoAppPref(OAPageContextImpl oapagecontextimpl, Node node)
  {
    if(node == null)
      return true;
    for(Enumeration enumeration = node.breadthFirstEnumeration(); enumeration != null && enumeration.hasMoreElements();)
    {
      Node menuNode = (Node)enumeration.nextElement();
      if(isNodeMenuOfType(oapagecontextimpl, menuNode, "PREFERENCES"))
        return false;
    }

    return true;
  }

  private OAWebBean _createNestedSideBar(OAPageContextImpl oapagecontextimpl, OAPageLayoutBean oapagelayoutbean, Node selectedNode, Node firstNode, int level, boolean newMenuStyle)
  {
    OAStyledListBean oastyledlistbean = (OAStyledListBean)oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "STYLED_LIST_BEAN");
    OAStyledListBean nestedList = null;
    if(level % 2 == 0)
      oastyledlistbean.setListStyle("circle");
    else
      oastyledlistbean.setListStyle("disc");
    int j = 0;
    int k = -1;
    Node anode[] = null;
    FunctionSecurity functionsecurity = oapagecontextimpl.getFunctionSecurity();
    Node parentNode = (Node)firstNode.getParent();
    if(parentNode != null)
      anode = getMenuChildren(parentNode);
    int entryCount = anode.length;
    for(int entryIndex = 0; anode != null && entryIndex < entryCount; entryIndex++)
    {
      Node entry = anode[entryIndex];
      String name = getNodeName(oapagecontextimpl, entry);
      String prompt = entry.getPrompt();
      Node functionNode = getEntryAccessibleFunctionObj(oapagecontextimpl, entry);
      if(entry.isMenu() && functionNode != null && entry.getChildCount() > 0)
        nestedList = (OAStyledListBean)_createNestedSideBar(oapagecontextimpl, oapagelayoutbean, selectedNode, (Node)entry.getFirstChild(), level + 1, newMenuStyle);
      if(functionNode == null)
        continue;
      OAApplicationModule oaapplicationmodule = oapagecontextimpl.getRootApplicationModule();
      if(!_hasDirectGrant(oaapplicationmodule, functionNode.getFunctionID()))
        return oastyledlistbean;
      Function function = functionsecurity.getFunction(functionNode.getFunctionID());
      if(function == null)
        continue;
      String webHTMLCall = function.getWebHTMLCall();
      if(webHTMLCall != null && "".equals(webHTMLCall))
        webHTMLCall = null;
      if(prompt == null || webHTMLCall == null)
        continue;
      String url = getUrlWithSessionInfo(oapagecontextimpl, functionNode, oapagecontextimpl.getAppsHtmlDirectory(), webHTMLCall, newMenuStyle, level);
      String linkText = entry.getPrompt();
      OALinkBean oalinkbean = (OALinkBean)oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "LINK_BEAN");
      oalinkbean.setText(linkText);
      if(!setFireActionSubmit(oalinkbean, url))
        oalinkbean.setDestination(url);
      oalinkbean.setName(name);
      oalinkbean.setUINodeName(name);
      OAStyledItemBean oastyleditembean = new OAStyledItemBean();
      oastyleditembean.addIndexedChild(oalinkbean);
      if(entry.isMenu() && functionNode != null && nestedList != null)
      {
        nestedList.setListLabel(oastyleditembean);
        oastyledlistbean.addIndexedChild(nestedList);
      } else
      {
        oastyledlistbean.addIndexedChild(oastyleditembean);
      }
      if(selectedNode != null && selectedNode.isNodeAncestor(entry))
        k = j;
      if(selectedNode != null && selectedNode == entry)
      {
        oastyledlistbean.setSelectedIndex(k);
        oapagecontextimpl.putSessionValue("currentUrl", url);
        oapagecontextimpl.putSessionValue("currentFunctionName", linkText);
        oapagecontextimpl.putParameter("oaSelSideBar", linkText);
      }
      j++;
    }

    return oastyledlistbean;
  }

  /**
   * Walks from the selected node (selectedNode) toward the root menu (rootNode). If that path passes
   * through a GLOBAL menu, or selectedNode is not under rootNode, or nothing is selected, only
   * rootNode's first level is rendered. Otherwise each path node below rootNode is rendered at its own
   * level.
   */
  protected void createApplicationMenu(OAPageContextImpl oapagecontextimpl, OAPageLayoutBean oapagelayoutbean, Node selectedNode, Node rootNode, int level, boolean newMenuStyle)
  {
    TreeNode atreenode[] = null;
    boolean leavesRoot = false;
    if(selectedNode != null)
    {
      atreenode = selectedNode.getPath();
      if(atreenode != null)
      {
        for(int j = 0; j < atreenode.length; j++)
        {
          Node pathNode = (Node)atreenode[j];
          if(!isNodeMenuOfType(oapagecontextimpl, pathNode, "GLOBAL"))
            continue;
          leavesRoot = true;
          break;
        }

        if(!leavesRoot && !selectedNode.isNodeAncestor(rootNode))
          leavesRoot = true;
      }
    }
    if(leavesRoot || rootNode != null && selectedNode == null)
    {
      if(rootNode.getChildCount() == 0)
        return;
      renderApplicationMenu(oapagecontextimpl, oapagelayoutbean, null, (Node)rootNode.getFirstChild(), level, newMenuStyle);
      if(selectedNode == null)
        return;
      Node parentNode = (Node)selectedNode.getParent();
      boolean parentIsSideNav = false;
      if(parentNode.isMenu())
        if(getMenuType(oapagecontextimpl, parentNode) == null || isNodeMenuOfType(oapagecontextimpl, parentNode, "SIDENAV"))
          parentIsSideNav = true;
      if(leavesRoot && parentIsSideNav)
        renderApplicationMenu(oapagecontextimpl, oapagelayoutbean, selectedNode, selectedNode, 3, newMenuStyle);
    } else
    {
      if(atreenode == null || selectedNode == null)
        return;
      Node rootOnPath = null;
      // After rootNode is reached, each later path node is rendered at the current level, which then
      // grows by one; nothing renders from level 4 on. With the new style, a SUBTAB node below level 2
      // jumps level to 2 and a SIDENAV or SIDEBAR node below level 3 jumps level to 3, without rendering
      // that node or adding one. Example: level=1 and path A, B(SIDENAV), C gives A at 1, B skipped
      // with level=3, C at 3.
      for(int k = 0; k < atreenode.length; k++)
      {
        Node pathNode = (Node)atreenode[k];
        if(rootOnPath == null && rootNode != null && pathNode == rootNode)
          rootOnPath = pathNode;
        else
        if(rootOnPath != null)
        {
          if(level < 4)
          {
            String menuType = getMenuType(oapagecontextimpl, pathNode);
            if(newMenuStyle && level < 2 && "SUBTAB".equals(menuType))
            {
              level = 2;
              continue;
            }
            if(newMenuStyle && level < 3 && ("SIDENAV".equals(menuType) || "SIDEBAR".equals(menuType)))
            {
              level = 3;
              continue;
            }
            renderApplicationMenu(oapagecontextimpl, oapagelayoutbean, selectedNode, pathNode, level, newMenuStyle);
          }
          level++;
        }
      }

    }
  }

  protected void renderApplicationMenu(OAPageContextImpl oapagecontextimpl, OAPageLayoutBean oapagelayoutbean, Node selectedNode, Node menuNode, int level, boolean newMenuStyle)
  {
    OAWebBean oawebbean = null;
    OAApplicationMenuUtils oaapplicationmenuutils = new OAApplicationMenuUtils(oapagecontextimpl);
    if(level == 1)
    {
      if(!oaapplicationmenuutils.sSpringboardMenuEnabled)
        oawebbean = oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "TAB_BAR_BEAN");
      else
        oawebbean = oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "SPRINGBOARD");
    } else
    if(level == 2)
      oawebbean = oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "GLOBAL_HEADER_BEAN");
    else
    if(level == 3)
      oawebbean = oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "SIDE_NAV_BEAN");
    if(oapagecontextimpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
      oapagecontextimpl.writeDiagnostics(this, "Rendering menu at level = " + level + ", new menu style = " + newMenuStyle, OAFwkConstants.STATEMENT);
    int j = 0;
    int k = -1;
    int i1 = 0;
    Node anode[] = null;
    FunctionSecurity functionsecurity = oapagecontextimpl.getFunctionSecurity();
    Node parentNode = (Node)menuNode.getParent();
    if(parentNode != null)
      anode = getMenuChildren(parentNode);
    int entryCount = anode.length;
    boolean sideBarBuilt = false;
    if(level == 3 && (isNodeMenuOfType(oapagecontextimpl, menuNode, "SIDEBAR") || isNodeMenuOfType(oapagecontextimpl, parentNode, "SIDEBAR")))
    {
      createNestedSideBar(oapagecontextimpl, oapagelayoutbean, selectedNode, menuNode, level, newMenuStyle);
      sideBarBuilt = true;
    }
    for(int entryIndex = 0; anode != null && entryIndex < entryCount && !sideBarBuilt; entryIndex++)
    {
      Node entry = anode[entryIndex];
      if(newMenuStyle && (isNodeMenuOfType(oapagecontextimpl, entry, "GLOBAL") || level == 1 && (isNodeMenuOfType(oapagecontextimpl, entry, "SUBTAB") || isNodeMenuOfType(oapagecontextimpl, entry, "SIDENAV")) || level == 2 && (isNodeMenuOfType(oapagecontextimpl, entry, "TAB") || isNodeMenuOfType(oapagecontextimpl, entry, "SIDENAV")) || level == 3 && (isNodeMenuOfType(oapagecontextimpl, entry, "TAB") || isNodeMenuOfType(oapagecontextimpl, entry, "SUBTAB"))))
        continue;
      int l1 = entry.getPath().length - i1 - 2;
      String name = getNodeName(oapagecontextimpl, entry);
      String prompt = entry.getPrompt();
      Node functionNode = getEntryAccessibleFunctionObj(oapagecontextimpl, entry);
      if(functionNode == null)
        continue;
      Function function = functionsecurity.getFunction(functionNode.getFunctionID());
      if(function == null)
        continue;
      String webHTMLCall = function.getWebHTMLCall();
      if(webHTMLCall != null && "".equals(webHTMLCall))
        webHTMLCall = null;
      if(oapagecontextimpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
        oapagecontextimpl.writeDiagnostics(this, "Menu entry: name=" + name + ", id=" + function.getFunctionID() + ", prompt=" + prompt, OAFwkConstants.STATEMENT);
      if(prompt == null || webHTMLCall == null)
        continue;
      if(level == 1 && oaapplicationmenuutils.sSpringboardMenuEnabled)
      {
        oawebbean.setID("SpringBoardHeader");
        String springboardPrompt = entry.getPrompt();
        String springboardUrl = getUrlWithSessionInfo(oapagecontextimpl, functionNode, oapagecontextimpl.getAppsHtmlDirectory(), webHTMLCall, newMenuStyle, level);
        oaapplicationmenuutils.prepareSpringboardMenu(oapagecontextimpl, springboardUrl, entry, oawebbean, functionNode, name);
        if(oapagecontextimpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
          oapagecontextimpl.writeDiagnostics(this, "Adding to: " + oawebbean.getStyle() + " menu item: name=" + name + ", prompt=" + springboardPrompt + ", url=" + springboardUrl, OAFwkConstants.STATEMENT);
        if(selectedNode != null && selectedNode.isNodeAncestor(entry))
        {
          k = j;
          oaapplicationmenuutils.getSpringboardState(selectedNode, oapagecontextimpl, oawebbean);
        }
        if(selectedNode != null && selectedNode == entry)
        {
          oapagecontextimpl.putSessionValue("currentUrl", springboardUrl);
          oapagecontextimpl.putSessionValue("currentFunctionName", springboardPrompt);
        }
        j++;
        continue;
      }
      String url = getUrlWithSessionInfo(oapagecontextimpl, functionNode, oapagecontextimpl.getAppsHtmlDirectory(), webHTMLCall, newMenuStyle, level);
      String linkText = entry.getPrompt();
      OALinkBean linkBean = (OALinkBean)oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "LINK_BEAN");
      linkBean.setText(linkText);
      linkBean.setName(name);
      String iconName = null;
      if(level != 3)
      {
        if(functionNode.isFunction())
          if(iconName != null)
            linkBean.setIcon("/OA_MEDIA/" + iconName);
          else
            linkBean.setIcon("/OA_MEDIA/Analysis.png");
        if(functionNode.isMenu());
      }
      linkBean.setDestination(url);
      linkBean.setUINodeName(name);
      if(!setFireActionSubmit(linkBean, webHTMLCall))
        linkBean.setDestination(url);
      oawebbean.addIndexedChild(linkBean);
      if(oapagecontextimpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
        oapagecontextimpl.writeDiagnostics(this, "Adding to: " + oawebbean.getStyle() + " menu item: name=" + name + ", prompt=" + linkText + ", url=" + url, OAFwkConstants.STATEMENT);
      if(selectedNode != null && selectedNode.isNodeAncestor(entry))
        k = j;
      if(selectedNode != null && selectedNode == entry)
      {
        oapagecontextimpl.putSessionValue("currentUrl", url);
        oapagecontextimpl.putSessionValue("currentFunctionName", linkText);
      }
      j++;
    }

    if(oawebbean != null && oawebbean.getIndexedChildCount() > 0 && !sideBarBuilt)
    {
      oawebbean.setAttributeValue(SELECTED_INDEX_ATTR, IntegerUtils.getInteger(k));
      switch(level)
      {
      case 1:
        oapagelayoutbean.setTabs(oawebbean);
        oaapplicationmenuutils.mDefaultCount = 0;
        break;

      case 2:
        oapagelayoutbean.setPageHeader(oawebbean);
        break;

      case 3:
        oapagelayoutbean.setStart(oawebbean);
        break;
      }
    }
    if(oapagelayoutbean.getPageHeader() == null)
      oapagelayoutbean.setPageHeader(oapagecontextimpl.getWebBeanFactory().createWebBean(oapagecontextimpl, "GLOBAL_HEADER_BEAN"));
  }

  static boolean isGlobalHomeAMReleasePage(HttpServletRequest httpservletrequest)
  {
    if(httpservletrequest == null)
      return false;
    String region = httpservletrequest.getParameter("region");
    String rc = httpservletrequest.getParameter("_rc");
    String akRegionCode = httpservletrequest.getParameter("akRegionCode");
    if("/oracle/apps/fnd/framework/webui/OAPortalReleaseAMRG".equals(region) || "FNDPORTALRELEASEAM".equals(rc) || "FNDPORTALRELEASEAM".equals(akRegionCode))
      return true;
    else
      return false;
  }


  /**
   * Builds a nested styled list for the side bar out of the siblings of
   * <code>parentNode</code>. At level 3 the list is set as the start
   * region of the page layout.
   */
  private OAWebBean createNestedSideBar(OAPageContextImpl pageContextImpl,
                                     OAPageLayoutBean pageLayout,
                                     Node selectedNode,
                                     Node parentNode,
                                     int level,
                                         boolean isPFUrl)
  {
    OAStyledListBean styledListBean =
      (OAStyledListBean)pageContextImpl.getWebBeanFactory().createWebBean(pageContextImpl,
                                                                          "STYLED_LIST_BEAN");

    OAStyledListBean subMenuListBean = null;
    // alternate the bullet style between nesting levels
    if (level % 2 == 0)
      styledListBean.setListStyle("circle");
    else
      styledListBean.setListStyle("disc");

    OASideBarBean  sideBarBean = null;

    OALinkBean link = null;
    OAStyledItemBean styledItemBean = null;
    String functionName = null;
    String functionPromt = null;
    String url = null;
    int selectedIndex = -1;
    Node node = null;
    int index = 0;
    int i =0;
    Node[]       menuChildren = null;
    FunctionSecurity functionSecurity = pageContextImpl.getFunctionSecurity();

    Node menuNode = (Node)parentNode.getParent();
    if (menuNode != null)
      menuChildren = getMenuChildren(menuNode);

    int pageChildCount = menuChildren.length;
    while (menuChildren != null && i < pageChildCount)
    {
      node = menuChildren[i];
      i++;
      functionName =getNodeName(pageContextImpl, node);
      functionPromt = node.getPrompt();
      Node tempNode = getEntryAccessibleFunctionObj(pageContextImpl, (Node) node);
      if (node.isMenu() && tempNode != null)
       if (node.getChildCount() > 0)
       subMenuListBean=(OAStyledListBean)createNestedSideBar(pageContextImpl,
                                                                  pageLayout,selectedNode,
                                                                  (Node) node.getFirstChild(),level+1, isPFUrl);

      if (tempNode != null)
      {
        Function function =functionSecurity.getFunction(tempNode.getFunctionID());
        if (function == null)
          continue;

        url  = function.getWebHTMLCall();
        if (url != null) {
          if ("".equals(url)) url = null;
        }

        if (functionPromt != null && url != null)
        {
          url = getUrlWithSessionInfo(pageContextImpl, tempNode,
                  pageContextImpl.getAppsHtmlDirectory(), url, isPFUrl, level);
          functionPromt = node.getPrompt();

          link = (OALinkBean)pageContextImpl.getWebBeanFactory().createWebBean(pageContextImpl,
                                                                    "LINK_BEAN");
          link.setText(functionPromt);
          if(!setFireActionSubmit(link, url))
            link.setDestination(url);

          link.setName(functionName);
          link.setUINodeName(functionName);

          styledItemBean = new OAStyledItemBean();
          styledItemBean.addIndexedChild(link);
          // a sub menu gets the link as its list label
          if (node.isMenu() && tempNode != null && subMenuListBean!= null) {
              subMenuListBean.setListLabel(styledItemBean);
              styledListBean.addIndexedChild(subMenuListBean);
          }
          else

          styledListBean.addIndexedChild(styledItemBean);

          if((selectedNode != null && selectedNode.isNodeAncestor((Node)node)))
              selectedIndex = index;

          if((selectedNode != null && selectedNode== node))
          {
              styledListBean.setSelectedIndex(selectedIndex);
              // store the url so the item can be found again
              // when the user refreshes the page.
              pageContextImpl.putSessionValue("currentUrl", url);
              pageContextImpl.putSessionValue("currentFunctionName", functionPromt);

              pageContextImpl.putParameter("oaSelSideBar", functionPromt);
          }

          // increment index.
          index++;
        }
      }
    }
    if (level == 3)
    {
          if (styledListBean.getIndexedChildCount() >0)
          {
            sideBarBean = (OASideBarBean)pageContextImpl.getWebBeanFactory().createWebBean(pageContextImpl,
                                                                                "SIDE_BAR_BEAN");
            sideBarBean.addIndexedChild(styledListBean);
            pageLayout.setStart(sideBarBean);
          }
          else if (subMenuListBean != null && subMenuListBean.getIndexedChildCount() > 0)
          {
            sideBarBean = (OASideBarBean)pageContextImpl.getWebBeanFactory().createWebBean(pageContextImpl,
                                                                                "SIDE_BAR_BEAN");
            sideBarBean.addIndexedChild(subMenuListBean);
            pageLayout.setStart(sideBarBean);
          }
    }

    return styledListBean;
  }

  /**
   * find page selected function from the <code> menuTreeRoot </code>.
   * This utilizes some weighting logic to find the function that is closest
   * to the current url.
   * @return MenuSelectionInfo <code> Node </code> and the weight.
   */
  protected MenuSelectionInfo findPageSelectedFunction(OAPageContextImpl pageContextImpl,
                                                    Node menuTreeRoot)
  {
    Node function = null;
    Node previousBestFunction = null;

    int functionWeight = 0;
    int tempWeight = 0;

    boolean isPFRedirectedToTopLevelMenu =
      "Y".equals(pageContextImpl.getParameter("menu"));

    String compareToUrl = pageContextImpl.getCurrentUrl();

    String previousUrl =
      (String)pageContextImpl.getSessionValue("currentUrl");

    Function nodeFunction = null;
    FunctionSecurity functionSecurity = pageContextImpl.getFunctionSecurity();
    Enumeration enumerator = menuTreeRoot.breadthFirstEnumeration();
    while (enumerator.hasMoreElements())
    {
        Node currentNode = (Node)enumerator.nextElement();
        String temp2 =null;

        String currentFunctionUrl = null;
        String currentFunctionPromt= null;

        // compare the current url against the web html call of each function.
        if(currentNode.isFunction())
        {
          nodeFunction = functionSecurity.getFunction(currentNode.getFunctionID());

          currentFunctionUrl = nodeFunction.getWebHTMLCall();

          currentFunctionPromt = currentNode.getPrompt();

            if((currentFunctionPromt != null && !isFunctionAccessible(pageContextImpl, currentNode)) ||
                 currentFunctionUrl == null)
              continue;

          temp2 = getUrlWithSessionInfo(pageContextImpl, currentNode,
            null, currentFunctionUrl, false, 0);
          tempWeight = OAUrl.compareUrls(temp2, compareToUrl, true);

          // no match with the current url; check the url kept in session.
          if(tempWeight == 0 && !isPFRedirectedToTopLevelMenu &&
              previousUrl != null &&
              OAUrl.compareUrls(getUrlWithSessionInfo(pageContextImpl, currentNode,
                null, currentFunctionUrl, false, 0), previousUrl, true) > 0)
          {
            previousBestFunction = currentNode;
            continue;
          }

          if(tempWeight > functionWeight)
          {
            functionWeight = tempWeight;
            function = currentNode;

            if(compareToUrl != null)
              pageContextImpl.putSessionValue("currentUrl", compareToUrl);
            if(currentFunctionPromt != null)
              pageContextImpl.putSessionValue("currentFunctionName", currentFunctionPromt);
          }
        }
    }

    MenuSelectionInfo menuSelection = new MenuSelectionInfo();
    menuSelection.mFunction = (function == null)?previousBestFunction : function;
    menuSelection.mWeight = functionWeight;

    return menuSelection;

  }

  /**
   * obtain the function that matches current url or the modified url
   * stored in session variable currentUrl.
   * @param menuTreeRoot Node menu tree root.
   * @param selectedFunction Node already selected function, if any.
   */
  protected MenuSelectionInfo getMenuSelectionInfo(OAPageContextImpl pageContextImpl,
                                                   Node menuTreeRoot,
                                                   Node selectedFunction)
  {
    if(menuTreeRoot == null) return null;

    MenuSelectionInfo info = null;
    // get the function from menu tree that matches currently selected url.
    if(selectedFunction == null)
      info = findPageSelectedFunction(pageContextImpl, menuTreeRoot);
    else
    {
      info = new MenuSelectionInfo();
      info.mFunction = selectedFunction;
      info.mWeight = Integer.MAX_VALUE; // very high value.
    }

    final String currentFunctionName = "currentFunctionName";

    if(info == null) return null;
    else if (info.mFunction != null)
    {
      // remember the selected function's url and prompt in session.
      String url = getNodeWebHTMLCall(pageContextImpl, info.mFunction);
      if(url != null) pageContextImpl.putSessionValue("currentUrl", url);

      String functionName = info.mFunction.getPrompt();
      if(functionName != null) pageContextImpl.putSessionValue(currentFunctionName, functionName);
    }
    return info;
  }


  /**
   * returns the node itself if it is an accessible leaf, otherwise the first
   * accessible child of the parent of its first leaf that lies under it.
   */
  protected Node getEntryAccessibleFunctionObj(OAPageContextImpl pageContextImpl,
                                        Node menuNode)
  {
    if (menuNode.isLeaf())
    {
      if (isFunctionAccessible(pageContextImpl, menuNode))
      {
        return menuNode;
      } else if (pageContextImpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        String msg = "Function with ID= " + menuNode.getFunctionID() + ", IS NOT granted.";
        pageContextImpl.writeDiagnostics(this, msg, OAFwkConstants.STATEMENT);
      } // end of if-else
      return null;
    }
    else
    {
      Node menuFirstLeaf = (Node) menuNode.getFirstLeaf();
      if (menuFirstLeaf != null)
      {
        Node parent = (Node) menuFirstLeaf.getParent();
        if (parent != null)
        {
          Node[] menuChildren = getMenuChildren(parent);
          for (int i = 0; i < menuChildren.length; i++)
          {
            if (menuChildren[i].isNodeAncestor(menuNode) &&
                isFunctionAccessible(pageContextImpl, menuChildren[i]))
            {
              return menuChildren[i];
            }
          }
        }
      }
    }
    return null;
  }


  /**
   * this API examines <code> webHTMLCall </code> and builds the url for it.
   * it will prepend the context path and append menu context and menu
   * parameters as necessary.
   * @param pageContextImpl OAPageContextImpl page context bean instance.
   * @param structuresNode Node Node in menu structures.
   * @param contextPath String context path.
   * @param webHTMLCall String webHTMLCall url.
   * @param isTopLevelMenuUrl boolean whether menu context info is added.
   * @param menuLevel int the menu level number for side navs.
   * @return String appropriately formatted url with session info.
   */
  protected String getUrlWithSessionInfo(OAPageContextImpl pageContextImpl,
                                  Node structuresNode,
                                  String contextPath,
                                  String webHTMLCall,
                                  boolean isTopLevelMenuUrl,
                                  int menuLevel)

  {
    String webHTMLTrimmed_lowerCase = (webHTMLCall != null) ? webHTMLCall.toLowerCase().trim() : null;

    Function currentFunction = getFunctionFromNode(pageContextImpl, structuresNode);
    String type = (currentFunction != null) ? currentFunction.getType() : null;
    String urlWithSessionInfo;

	if((webHTMLTrimmed_lowerCase != null) &&
     ((webHTMLTrimmed_lowerCase.startsWith("javascript:"))))
  {
		urlWithSessionInfo = (new OAUrl(webHTMLCall).createURL(pageContextImpl));
  }
  	else if((webHTMLTrimmed_lowerCase != null) &&(webHTMLTrimmed_lowerCase.startsWith("mailto:")))
  {
		urlWithSessionInfo = (new OAUrl(webHTMLCall).createURL(pageContextImpl));
  }
    else
    {
      if("UNKNOWN".equals(type))
        return currentFunction.getWebHTMLCall();

      boolean isInteropJsp = false;
      String jspPath = null;
      // a non framework jsp gets the embedded mode parameters and is
      // routed through the application jsp.
      if("INTEROPJSP".equals(type))
      {
        String functionWebHTMLCall = currentFunction.getWebHTMLCall();
        if(functionWebHTMLCall != null && !"".equals(functionWebHTMLCall) &&
           !OAPageContextImpl.isOAFrameworkCall(functionWebHTMLCall, pageContextImpl.getRequest()))
        {
	    StringBuffer str = new StringBuffer(functionWebHTMLCall.length() + 90);
	    str.append(functionWebHTMLCall);
	    // check if the jsp already has query params present.
	    if(functionWebHTMLCall.indexOf("?") >= 0)
	      str.append("&");
	    else
	      str.append("?");

	    str.append(OAEmbeddedModeHelper.JTT_OA_PARAMETERS);
	    isInteropJsp = true;

	    String newStr = str.toString();
	    int index1 = newStr.indexOf("?");
	    jspPath = newStr.substring(0, index1);
	    webHTMLCall = pageContextImpl.getApplicationJSP() + newStr.substring(index1);
        }
      }

    if(contextPath != null)
    {
      StringBuffer tempStr = new StringBuffer(contextPath.length() + webHTMLCall.length());
      tempStr.append(contextPath).append(webHTMLCall);
      webHTMLCall = tempStr.toString();
    }

    urlWithSessionInfo = resolveUrlTokens(pageContextImpl, (new OAUrl(webHTMLCall)).createURL(pageContextImpl));

    if(isTopLevelMenuUrl)
    {
      Menu internalGlobalMenu = pageContextImpl.getFunctionSecurity().getMenu("ICX_GLOBAL_MENU_INTERNAL");
      long internalGlobalMenuId = -1L;
      if(internalGlobalMenu != null)
        internalGlobalMenuId = internalGlobalMenu.getMenuID();
      boolean isInternalGlobalMenuNode =
        internalGlobalMenuId == ((Node)structuresNode.getParent()).getSubMenuID();

      if(urlWithSessionInfo != null)
      {
        boolean hasOAFunc = urlWithSessionInfo.indexOf("OAFunc=") != -1;
        boolean hasRegionCode = urlWithSessionInfo.indexOf("akRegionCode=") != -1 ||
                                urlWithSessionInfo.indexOf("_rc=") != -1;
        boolean hasPage = urlWithSessionInfo.indexOf("page=") != -1;
        if(!hasOAFunc || (hasOAFunc && hasRegionCode) || (hasOAFunc && hasPage))
        {
          if(isInternalGlobalMenuNode)
            urlWithSessionInfo = addGlobalInternalMenuInfo(pageContextImpl, structuresNode, urlWithSessionInfo);
          else
            urlWithSessionInfo = addMenuContextInfo(pageContextImpl, structuresNode, urlWithSessionInfo);
        }
      }
    }

    if(webHTMLCall != null &&
        (webHTMLCall.indexOf("OAFunc=") == -1 ||
        (webHTMLCall.indexOf("akRegionCode") != -1 ||
        webHTMLCall.indexOf("akRegionApplicationId") != -1  ||
        webHTMLCall.indexOf("page") != -1 ||
        webHTMLCall.indexOf("region") != -1)))
    {
      StringBuffer tempStr = new StringBuffer(urlWithSessionInfo.length() + 7 +
                                          (menuLevel > 0 ? 15 : 0)); // for optional oamenulevel param.
      tempStr.append(urlWithSessionInfo);

      if(urlWithSessionInfo.indexOf("?") >= 0)
        tempStr.append("&menu=Y");
      else
        tempStr.append("?menu=Y");

      if(menuLevel > 0) tempStr.append("&oaMenuLevel=").append(menuLevel);
      urlWithSessionInfo = tempStr.toString();
    }

    // point the interop jsp url back to the jsp itself.
    if(urlWithSessionInfo != null && isInteropJsp)
    {
      int index1 = urlWithSessionInfo.indexOf(pageContextImpl.getApplicationJSP());
      if(index1 >= 0)
        urlWithSessionInfo = jspPath +
          urlWithSessionInfo.substring(index1 + pageContextImpl.getApplicationJSP().length());
    }
    }

    return new OAUrl(urlWithSessionInfo).createURL(pageContextImpl);
  }

  String addGlobalInternalMenuInfo(OAPageContextImpl pageContextImpl,
                                             Node structuresNode,
                                             String destinationURL)
  {
    if((destinationURL == null) || (structuresNode == null))
        return null;
    else
    {
        StringBuffer urlBuffer = new StringBuffer(128);
        urlBuffer.append(destinationURL);
        if(destinationURL.indexOf('?') != -1)
            urlBuffer.append("&");
        else
            urlBuffer.append("?");

        // only the function ID is passed in the OAIG parameter.
        urlBuffer.append("OAIG").append('=').append(structuresNode.getFunctionID());

        return urlBuffer.toString();
    }
  }

  String addMenuContextInfo(OAPageContextImpl pageContextImpl, Node structuresNode, String destinationURL)
  {
    if((destinationURL == null) || (structuresNode == null))
      return null;

    // menu context is added for framework calls only.
    if(!OAPageContextImpl.isOAFrameworkCall(destinationURL, pageContextImpl.getRequest()))
     return destinationURL;

    NavigationContext navContext = pageContextImpl.getFunctionSecurity().getNavigationContext((Node)structuresNode.getRoot());

    navContext.setSelectedFunction(structuresNode);
    String context = pageContextImpl.toNavigationContextId(navContext);
    if(context == null)
      return destinationURL;

    StringBuffer urlBuffer = new StringBuffer(128);
    urlBuffer.append(destinationURL);
    if(destinationURL.indexOf('?') != -1)
      urlBuffer.append("&");
    else
      urlBuffer.append("?");

    if("Y".equals(pageContextImpl.getTransientSessionValue("OAPF_SET")))
    {
      urlBuffer.append("OAPF").append("=").append(context);
    }
    else
      urlBuffer.append("OAMC").append('=').append(context);

    return urlBuffer.toString();

  }


  /**
   * return the preferences tree for the given user.
   * @return Preferences menu tree.
   */
  protected Node getPreferencesMenu(OAPageContextImpl pageContextImpl)
  {
    Node menuRootNode = null;

    if(pageContextImpl.getSessionValue("errorInGetPreferencesMenu") != null)
    {
      // clear the error flag set by a previous failure.
      pageContextImpl.removeSessionValue("errorInGetPreferencesMenu");
      return null;
    }

    final String poorManLoginCode = "FNDLOGINPAGE";
    String globalMenuCode = null;
    String regCode = (String)pageContextImpl.getRootWebBean().getAttributeValue(REGION_CODE);

    if(regCode.equals(poorManLoginCode))  globalMenuCode = "ICX_PLOGIN_MENU";
    else globalMenuCode = "ICX_GLOBAL_MENU";

    //clear exception stack to begin with.
    clearAOLjExceptionStack(pageContextImpl);
    menuRootNode = getMenuTree(pageContextImpl, globalMenuCode);

    OAException oaException = getAOLjExceptionStack(pageContextImpl);

    if(oaException != null)
      putDeveloperPageDialogError(pageContextImpl, oaException);

    return menuRootNode;

  }


  /**
   * return Internal Global Menu node for the given user and function
   * and null if menu/function is not found.
   * @return Function Node Object.
   */
  protected static Node getInternalGlobalFunction(OAPageContextImpl pageContextImpl, String value)
  {
    if(value == null)
      return null;

    int key = -1;

    try
    {
      key = Integer.parseInt(value);
    }
    catch(NumberFormatException nfe)
    {
      key = -1;
    }
    if(key == -1)
      return null;

    Node menuRootNode = getInternalGlobalMenu(pageContextImpl);

    if(menuRootNode == null) return null;


    Enumeration enumerator = menuRootNode.breadthFirstEnumeration();
    while((enumerator != null) && (enumerator.hasMoreElements()))
    {
      Node currentNode = (Node)enumerator.nextElement();
      if(currentNode.getFunctionID() == key)
        return currentNode;
    }

    return null;


  }


  /**
   * return Internal Global Menu tree for the given user
   * and null if the menu is not found.
   * @return Internal Global Menu tree
   */
  protected static Node getInternalGlobalMenu(OAPageContextImpl pageContextImpl)
  {


    if(pageContextImpl.getSessionValue("errorInGetPreferencesMenu") != null)
    {
      // clear the error flag set by a previous failure.
      pageContextImpl.removeSessionValue("errorInGetPreferencesMenu");
      return null;
    }

    String globalMenuCode = null;
    globalMenuCode = "ICX_GLOBAL_MENU_INTERNAL";

    Node menuRootNode = null;

      clearAOLjExceptionStack(pageContextImpl);
      menuRootNode = getMenuTree(pageContextImpl, globalMenuCode);

      OAException oaException = getAOLjExceptionStack(pageContextImpl);

      if(oaException != null)
        putDeveloperPageDialogError(pageContextImpl, oaException);

    return menuRootNode;


  }



  /**
   * This method is the convenience way to generate a string representation
   * of the current menu tree selection. It will return in the format: tab: subtab: popuptab
   */
  static String getMenuSelectionText(OAPageContext pageContext, OAPageLayoutBean pageLayoutBean)
  {
    UINode tabBar = pageLayoutBean.getTabs();
    UINode headerBar = pageLayoutBean.getPageHeader();
    UINode sideNav = pageLayoutBean.getStart();

    String tabLabel = null, subtabLabel = null, popuptabLabel=null;

    if((tabBar != null) && (tabBar instanceof TabBarBean))
    {
      TabBarBean tabs = (TabBarBean)tabBar;
      int index = tabs.getSelectedIndex();
      if(index >= 0 && tabBar.getIndexedChildCount(null) > 0)
      {
        UINode tab = tabBar.getIndexedChild(null, index);
        if(tab != null)
          tabLabel = ((LinkBean)tab).getText();
      }
    }

    if((headerBar != null) && (headerBar instanceof GlobalHeaderBean))
    {
      GlobalHeaderBean subtabs = (GlobalHeaderBean)headerBar;
      int index = subtabs.getSelectedIndex();
      if(index >= 0 && headerBar.getIndexedChildCount(null) > 0)
      {
        UINode subTab = headerBar.getIndexedChild(null, index);
        if(subTab != null)
          subtabLabel = ((LinkBean)subTab).getText();
      }
      else if("Y".equals(pageContext.getParameter("globalSelectionExists")))
      {
        GlobalHeaderBean headerBean = (GlobalHeaderBean)headerBar;
        subtabLabel = headerBean.getText();
        if(subtabLabel == null &&
           pageContext.getSessionValue("currentUrl") != null &&
           ((String)pageContext.getSessionValue("currentUrl")).indexOf("&OAPF=Y") == -1)
           subtabLabel = (String)pageContext.getSessionValue("currentFunctionName");
      }
    }

    if(sideNav != null)
    {
      if(sideNav instanceof SideNavBean)
      {
      	SideNavBean sideNavBean = (SideNavBean)sideNav;
      	int index = sideNavBean.getSelectedIndex();
       	if(index >= 0 && sideNav.getIndexedChildCount(null) > 0)
       	{
          UINode popUpTab = sideNav.getIndexedChild(null, index);
      	  if(popUpTab != null)
            popuptabLabel = ((LinkBean)popUpTab).getText();
       }
      }
      else if(sideNav instanceof SideBarBean)
      {
        popuptabLabel = pageContext.getParameter("oaSelSideBar");
      }
    }


    String menuSelStr = null;
    if(tabLabel != null) menuSelStr = tabLabel;
    if(subtabLabel != null)
    {
      if(menuSelStr == null)
        menuSelStr = subtabLabel;
      else
        menuSelStr += (": " + subtabLabel);
    }
    if(popuptabLabel != null)
    {
      if(menuSelStr == null)
        menuSelStr = popuptabLabel;
      else
        menuSelStr += (": " + popuptabLabel);
    }

    return menuSelStr;

  }


  private static void displaySystemErrorDialog(OAPageContextImpl pageContextImpl, OAException oaException)
  {

    if(!isPrintable(pageContextImpl))
    {
      pageContextImpl.putSessionValue("errorInGetPreferencesMenu", "Y");
      OADialogPage dialogPage = new OADialogPage(OAException.ERROR, oaException, null, null, null);
      dialogPage.setReusePageLayout(false);
      pageContextImpl.redirectToDialogPage(dialogPage);
    }

  }

  private static void  putDeveloperPageDialogError(OAPageContextImpl pageContextImpl,
                                                   OAException oaException)
  {
    if(!isPrintable(pageContextImpl))
    {
      pageContextImpl.putSessionValue("errorInGetPreferencesMenu", "Y");

      // put the exception for developer benefit
      if(pageContextImpl.isDeveloperMode())
        pageContextImpl.putDialogMessage(oaException);
    }

    // log for the developer
    if(pageContextImpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      oaException.setApplicationModule(pageContextImpl.getRootApplicationModule());
      pageContextImpl.writeDiagnostics("OAPageLayoutHelper", oaException.getMessage(),
                                     OAFwkConstants.STATEMENT);

    }
  }


  protected boolean isFunctionAccessible(OAPageContextImpl pageContextImpl, String functionName)
  {
    return pageContextImpl.isFunctionAccessible(functionName);
  }

  protected boolean isFunctionAccessible(OAPageContextImpl pageContextImpl, Function function)
  {
    return pageContextImpl.isFunctionAccessible(function.getFunctionName());
  }


  protected boolean isFunctionAccessible(OAPageContextImpl pageContextImpl, Node functionNode)
  {
    if(functionNode == null) return false;
    else if(!functionNode.isFunction()) return true;

    Function function = pageContextImpl.getFunctionSecurity().getFunction(functionNode.getFunctionID());

    if(function == null) return false;

    // ungranted functions must be registered when registered functions exist
    if(((!"Y".equals(functionNode.getGrantFlag())) && (pageContextImpl.hasRegisteredFunctions())) &&
        (!pageContextImpl.isFunctionInstanceRegistered(function.getFunctionName())))
      return false;
    else
      return pageContextImpl.isFunctionAccessible(function.getFunctionName());
  }
    /**
     * Save the footer/header settings in session so that they can be reused in
     * subsequent screens.
     * @param pageContext
     * @param pageLayoutBean
     */

    static void savePageLayout(OAPageContext pageContext,
                                       OAPageLayoutBean pageLayoutBean)
    {
        pageContext.putSessionValue("pageLayoutInUse", "Y");

        UINode copyright = null;
        if ((copyright = pageLayoutBean.getCopyright()) != null)
        {
            String copyrightText =
                    (String)copyright.getAttributeValue(pageContext.getRenderingContext(),
                                                        TEXT_ATTR);
            pageContext.putSessionValue("copyright".toString(), copyrightText);
        }

        UINode privacy = null;
        if ((privacy = pageLayoutBean.getPrivacy()) != null)
        {
            String privacyText =
                    (String)privacy.getAttributeValue(pageContext.getRenderingContext(),
                                                      TEXT_ATTR);
            String destinationURL =
                    (String)privacy.getAttributeValue(pageContext.getRenderingContext(),
                                                      DESTINATION_ATTR);
            com.sun.java.util.collections.HashMap privacyStatement =
                    new com.sun.java.util.collections.HashMap();
            privacyStatement.put("text", privacyText);
            privacyStatement.put("destination", destinationURL);

            ((OAPageContextImpl)pageContext).putSessionValue("privacy".toString(),
                                                             privacyStatement);
        }

        UINode corpBranding = null;
        if ((corpBranding = pageLayoutBean.getCorporateBranding()) != null)
        {
            com.sun.java.util.collections.HashMap corpBrandingStmt =
                    new com.sun.java.util.collections.HashMap();
            if (corpBranding instanceof OAImageBean)
            {
                corpBrandingStmt.put("corporateBrandingType", "imageBean");
                corpBrandingStmt.put("source",
                                     corpBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    IMAGE_SOURCE));
                corpBrandingStmt.put("shortDesc",
                                     corpBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    SHORT_DESC_ATTR));
            }
            else
            {
                corpBrandingStmt.put("corporateBrandingType", "text");
            }
            ((OAPageContextImpl)pageContext).putSessionValue("corporateBranding".toString(),
                                                             corpBrandingStmt);
        }

        UINode prodBranding = null;
        if ((prodBranding = pageLayoutBean.getProductBranding()) != null)
        {
            com.sun.java.util.collections.HashMap prodBrandingStmt =
                    new com.sun.java.util.collections.HashMap();
            if (prodBranding instanceof ProductBrandingBean)
            {
                prodBrandingStmt.put("productBrandingType", "productBrandingBean");
                prodBrandingStmt.put("text",
                                     prodBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    TEXT_ATTR));
                prodBrandingStmt.put("shortDesc",
                                     prodBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    SHORT_DESC_ATTR));
            }


            ((OAPageContextImpl)pageContext).putSessionValue("productBranding".toString(),
                                                             prodBrandingStmt);
        }

        UINode inctxtBranding = null;
        if ((inctxtBranding = pageLayoutBean.getInContextBranding()) != null)
        {
            com.sun.java.util.collections.HashMap inctxtBrandingStmt =
                    new com.sun.java.util.collections.HashMap();
            inctxtBrandingStmt.put("text",
                                   inctxtBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    TEXT_ATTR));
            inctxtBrandingStmt.put("shortDesc",
                                   inctxtBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    SHORT_DESC_ATTR));

            ((OAPageContextImpl)pageContext).putSessionValue("inContextBranding".toString(),
                                                             inctxtBrandingStmt);
        }
    }

    /**
     * Apply the saved page layout config settings onto the new page layout bean.
     * Menus from the previous page are retained.
     * @param pageContext
     * @param pageLayoutBean
     */

    static void applySavedPageLayout(OAPageContext pageContext,
                                     OAPageLayoutBean pageLayoutBean)
    {
        applySavedPageLayout(pageContext, pageLayoutBean, true);
    }

    /**
     * Apply the saved page layout config settings onto the new page layout bean.
     * You can control whether menus from previous page should be brought in, or not.
     * @param pageContext
     * @param pageLayoutBean
     * @param preserveMenuState
     */

    static void applySavedPageLayout(OAPageContext pageContext,
                                     OAPageLayoutBean pageLayoutBean,
                                     boolean preserveMenuState)
    {
        OAWebBeanFactory wbf = pageContext.getWebBeanFactory();

        if (!"Y".equals((String)pageContext.getSessionValue("pageLayoutInUse")))
        {
            return;
        }

        String copyrightString = null;
        if ((copyrightString = (String)pageContext.getSessionValue("copyright".toString())) !=
            null && copyrightString.length() > 0)
        {
            OAStaticStyledTextBean copyright =
                (OAStaticStyledTextBean)wbf.createWebBean(pageContext, "LABEL");
            copyright.setText(copyrightString);
            pageLayoutBean.setCopyright(copyright);
        }

        com.sun.java.util.collections.HashMap privacyStatement = null;
        if ((privacyStatement =
             (com.sun.java.util.collections.HashMap)pageContext.getSessionValue("privacy".toString())) != null)
        {
            String privacyText = (String)privacyStatement.get("text");
            String destinationURL = (String)privacyStatement.get("destination");

            if (privacyText != null && privacyText.length() > 0 && destinationURL != null &&
                destinationURL.length() > 0)
            {
                OALinkBean link = (OALinkBean)wbf.createWebBean(pageContext, "LINK_BEAN");
                link.setText(privacyText);
                //destinations outside OA.jsp open in a new window
                if (destinationURL.indexOf("OA.jsp") == -1)
                {
                    link.setTargetFrame("_blank");
                }
                link.setDestination(destinationURL);
                pageLayoutBean.setPrivacy(link);
            }
        }

        com.sun.java.util.collections.HashMap corpBrandingStatement = null;
        if ((corpBrandingStatement =
             (com.sun.java.util.collections.HashMap)pageContext.getSessionValue("corporateBranding".toString())) != null)
        {
            if ("text".equals((String)corpBrandingStatement.get("corporateBrandingType")))
            {
                OAFormattedTextBean corpBranding =
                    (OAFormattedTextBean)wbf.createWebBean(pageContext,
                                                           "FORMATTED_TEXT_BEAN");
                corpBranding.setText("ORACLE<sup>&reg;</sup>");
                corpBranding.setCSSClass("OraInlineErrorText");
                pageLayoutBean.setCorporateBranding(corpBranding);
            }
            else
            {
                String imageSrc = (String)corpBrandingStatement.get("source");
                String imageShortDesc = (String)corpBrandingStatement.get("shortDesc");
                if (imageSrc != null || imageShortDesc != null)
                {
                    OAImageBean corpBranding =
                        (OAImageBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                                   "IMAGE");
                    corpBranding.setSource(imageSrc);
                    corpBranding.setShortDesc(imageShortDesc);
                    if (imageSrc != null && imageSrc.indexOf("FNDSSCORP.gif") != -1)
                    {
                        String height = corpBranding.getHeight();
                        if (height == null || "".equals(height.trim()))
                        {
                            corpBranding.setHeight(20);
                        }
                        String width = corpBranding.getWidth();
                        if (width == null || "".equals(width.trim()))
                        {
                            corpBranding.setWidth(155);
                        }
                    }
                    pageLayoutBean.setCorporateBranding(corpBranding);
                }
                else
                {
                    pageLayoutBean.setCorporateBranding((UINode)null);
                }
            }
        }

        com.sun.java.util.collections.HashMap prodBrandingStatement = null;
        if ((prodBrandingStatement =
             (com.sun.java.util.collections.HashMap)pageContext.getSessionValue("productBranding".toString())) !=
            null)
        {
            String productBrandingText = null;
            String productBrandingDesc = null;
            if ("productBrandingBean".equals((String)prodBrandingStatement.get("productBrandingType")))
            {
                productBrandingText = (String)prodBrandingStatement.get("text");
                productBrandingDesc = (String)prodBrandingStatement.get("shortDesc");
                ProductBrandingBean productBranding = new ProductBrandingBean(productBrandingText);
                productBranding.setAttributeValue(SHORT_DESC_ATTR, productBrandingDesc);
                pageLayoutBean.setProductBranding(productBranding);
            }
        }

        com.sun.java.util.collections.HashMap inctxtBrandingStatement = null;
        if ((inctxtBrandingStatement =
             (com.sun.java.util.collections.HashMap)pageContext.getSessionValue("inContextBranding".toString())) !=
            null)
        {
            String inctxtBrandingText = (String)inctxtBrandingStatement.get("text");
            String inctxtBrandingDesc = (String)inctxtBrandingStatement.get("shortDesc");
            FormattedTextBean inctxtBranding = new FormattedTextBean(inctxtBrandingText);
            inctxtBranding.setShortDesc(inctxtBrandingDesc);
            inctxtBranding.setStyleUsage("inContextBranding");
            pageLayoutBean.setInContextBranding(inctxtBranding);
        }

        pageLayoutBean.setRetainPreviousMenu(preserveMenuState);
    }

    /**
     * Remove the session settings so that subsequent pages dont get the old
     * stuff applied
     * @param pageContext
     */

    static void removeSavedPageLayout(OAPageContext pageContext)
    {
        if (!"Y".equals(pageContext.getSessionValue("pageLayoutInUse")))
        {
            return;
        }
        pageContext.removeSessionValue("pageLayoutInUse");
        pageContext.removeSessionValue("copyright".toString());
        pageContext.removeSessionValue("privacy".toString());
        pageContext.removeSessionValue("corporateBranding".toString());
        pageContext.removeSessionValue("productBranding".toString());
    }

    /**
     * Called after a webbean tree has been built.
     * @param pageContext
     * @param webBean
     **/
    @Override
    public void finalizeRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.finalizeRequest(pageContext, webBean);
        saveMenu(pageContext, (OAPageLayoutBean)webBean);
    }
    
     /** 
     * Finds the Printable mode button and hides it.
     */
    void hidePrintableModeButton(OAPageLayoutBean pageLayout) 
    {
      OAWebBean icxPrintablePageButton;
      icxPrintablePageButton = pageLayout.findChildRecursive("IcxPrintablePageButton");
      if (icxPrintablePageButton != null)
      {
        //store the previous-rendered for restore when show button is called.
        icxPrintablePageButton.setAttributeValue(PREVIOUS_RENDERED_ATTR, icxPrintablePageButton.getAttributeValue(RENDERED_ATTR));
        icxPrintablePageButton.setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
      } 
    }
    
    /** 
     * Finds the Printable mode button and restores/shows it.
     */
    void showPrintableModeButton(OAPageLayoutBean pageLayout) 
    {
      OAWebBean icxPrintablePageButton = 
                pageLayout.findIndexedChildRecursive("IcxPrintablePageButton");
      if(icxPrintablePageButton != null)
      {
        icxPrintablePageButton.setAttributeValue(RENDERED_ATTR,
                                                 icxPrintablePageButton.getAttributeValue(PREVIOUS_RENDERED_ATTR));
      } 
    }

  /**
   * Clear the AOLJ exception stack.
   */
  private static void clearAOLjExceptionStack(OAPageContext pageContext)
  {
    ((OADBTransactionImpl)pageContext.getRootApplicationModule().
                          getOADBTransaction()).getAppsContext().getErrorStack().clear();
  }

  /**
   * Check the current AOL exception stack and retrieve the error message
   * if there was a problem.
   */
  private static OAException getAOLjExceptionStack(OAPageContext pageContext)
  {
    return OAExceptionUtils.processAOLJErrorStack(((OADBTransactionImpl)pageContext.getRootApplicationModule().
                                                  getOADBTransaction()).getAppsContext().getErrorStack());

  }
    
    static boolean menuClicked(OAPageContext pageContext)
    {
        return "Y".equals(pageContext.getParameter("menu"));
    }

    /**
     * Inspect the page layout bean to see if the page as specified is accessible by the
     * user.
     * Check if .....
     *   1. "Function" is specified and not null, and
     *   2. if the function is accessible from the user's current  job role. If either is false,
     *   it posts a dialog error with message saying that the user does not have permission
     *   to access this function.
     *
     * @param pageContext
     * @param pageLayoutBean
     */
    void isPageAccessible(OAPageContextImpl pageContext,
                                        OAPageLayoutBean pageLayoutBean)
    {
        //Access problems may also be reported on the AOLJ error stack, so it is
        //cleared before the check and inspected afterwards.

        String pageFunction = pageLayoutBean.getPageFunctionName();
        if ((pageFunction != null) && (!pageFunction.trim().equals("")))
        {
            clearAOLjExceptionStack(pageContext);
            boolean oaAccess = isFunctionAccessible(pageContext, pageFunction);
            OAException aolException = getAOLjExceptionStack(pageContext);
            if (!oaAccess || aolException != null)
            {
              OADBTransactionImpl dbt = (OADBTransactionImpl)pageContext.getRootApplicationModule().
                                                               getOADBTransaction();
              displaySystemErrorDialog(pageContext,
                                         new OAException("FND", "FND_NO_ACCESS_TO_FN",
                                                         new MessageToken[]
                                                         {
                                                         new MessageToken("RESP_NAME", dbt.getResponsibilityName()),
                                                         new MessageToken("FUNC_NAME",
                                                                          pageFunction)
                                                         }));
            }
        }
    }

    private String getNodeWebIcon(OAPageContextImpl pageContext, Node node)
    {
        String nodeIcon = null;
        // if there is a node
        if (null != node)
        {
            Function func = getFunctionFromNode(pageContext, node);
            // if we have one
            if (null != func)
            {
                nodeIcon = func.getWebIcon();
            }
        }
        if (nodeIcon == null)
        {
            return "";
        }
        return nodeIcon;
    }

    private String getNodeWebHTMLCall(OAPageContextImpl pageContext, Node node)
    {
        String nodeIcon = null;
        // if there is a node
        if (null != node)
        {
            Function func = getFunctionFromNode(pageContext, node);
            // if we have one
            if (null != func)
            {
                nodeIcon = func.getWebHTMLCall();
            }
        }
        if (nodeIcon == null)
        {
            return "";
        }
        return nodeIcon;
    }


    private String getNodeName(OAPageContextImpl pageContext, Node node)
    {
        String name = null;
        Function func = getFunctionFromNode(pageContext, node);
        if (null != func)
        {
            name = func.getFunctionName();
        }
        else
        {
            Menu menu = getMenuFromNode(pageContext, node);
            if (null != menu)
            {
                name = menu.getMenuName();
            }
        }
        return name;
    }

    private Function getFunctionFromNode(OAPageContextImpl pageContext,
                                                 Node node)
    {
        Function func = null;
        if (null == node)
        {
            return null;
        }
        FunctionSecurity fs = pageContext.getFunctionSecurity();
        if (node.isFunction())
        {
            func = fs.getFunction(node.getFunctionID());
        }
        return func;
    }


    private Menu getMenuFromNode(OAPageContextImpl pageContext, Node node)
    {
        Menu menu = null;
        if (null == node)
        {
            return null;
        }
        FunctionSecurity fs = pageContext.getFunctionSecurity();
        if (node.isMenu())
        {
            menu = fs.getMenu(node.getSubMenuID());
        }
        return menu;
    }

    /**
     *  Determine if the passed in node is a menu of the given type.
     */
    private static boolean isNodeMenuOfType(OAPageContextImpl pageContext,
                                            Node node, String menuType)
    {
        if (null == menuType || null == node)
        {
            return false;
        }

        String type = getMenuType(pageContext, node);
        return (null != type && menuType.equals(type));

    }

    /**
     * retrieve the menu type of the submenu
     * @return String menuType if the node is a submenu
     * @return null if the node is not a submenu, or if the menu is not found
     */
    private static String getMenuType(OAPageContextImpl pageContext, Node node)
    {
        if (null == node || !node.isMenu())
        {
            return null;
        }
        FunctionSecurity fs = pageContext.getFunctionSecurity();
        Menu menu = fs.getMenu(node.getSubMenuID());
        return (null == menu) ? null : menu.getType();
    }

    private Node findFunctionInNodeTree(OAPageContextImpl pageContext,
                                                Node node, String functionName)
    {
        if ((functionName == null) || (node == null))
        {
            return null;
        }
        pageContext.getFunctionSecurity();

        Enumeration treeEnum = node.breadthFirstEnumeration();
        while (treeEnum.hasMoreElements())
        {
            Node nextNode = (Node)treeEnum.nextElement();
            Function nodeFunc = getFunctionFromNode(pageContext, nextNode);
            if ((nodeFunc != null) && functionName.equals(nodeFunc.getFunctionName()))
            {
                return nextNode;
            }
        }
        return null;
    }

    /**
     * Looks up the named menu and returns its menu tree for the current
     * security data context. If the menu does not exist, a developer error
     * is posted.
     *
     * @return the root node of the menu tree, or null if the menu is not found.
     */
    private static Node getMenuTree(OAPageContextImpl pageContext, String menuName)
    {

        FunctionSecurity fs = pageContext.getFunctionSecurity();
        DataContext dataContext = pageContext.getSecurityDataContext();
        Menu menu = fs.getMenu(menuName);
        if (menu == null)
        {
            MessageToken[] tokens = { new MessageToken("MENU_NAME", menuName) };
            putDeveloperPageDialogError(pageContext,
                                          new OAException("FND", "FND_INVALID_MENUNAME", tokens));
            return null;
        }
        return fs.getMenuTree(menu, dataContext);
    }

    String resolveUrlTokens(OAPageContextImpl pageContext, String urlString)
    {
        String resolvedUrl = urlString;
        DataObject parameterDFRow = pageContext.getFunctionParameterDataObject();

        if (parameterDFRow != null)
        {
            if (new OAUrl(resolvedUrl).getTokenList().capacity() > 0)
            {
                resolvedUrl = new OAUrl(resolvedUrl).createURL(parameterDFRow, pageContext);
            }
            else
            {
                OAUrl currentURL = new OAUrl(OAUrl.decode(pageContext, pageContext.getCurrentUrl()));
                String tempURL = currentURL.createURL(parameterDFRow, pageContext);
                Vector vecTokenList = currentURL.getTokenList();
                Hashtable nameValMapFromURL = OAUrl.getNameValueMapFromURL(tempURL);
                String tempURLString = "";
                for (int i = 0; i < vecTokenList.size() && nameValMapFromURL != null; i++)
                {
                    String tokenName = (String)vecTokenList.elementAt(i);
                    String tokenValue = (String)nameValMapFromURL.get(tokenName);
                    if (tokenValue != null && !"".equals(tokenValue))
                    {
                        tempURLString = tempURLString + "&" + tokenName + "=" + tokenValue;
                    }
                }
                if (tempURLString.length() > 0)
                {
                    resolvedUrl = resolvedUrl + tempURLString;
                }
            }
        }

        return resolvedUrl;
    }

    private String getImageName(String source)
    {
        if (source == null)
        {
            return null;
        }
        int lastIdx = source.lastIndexOf("/");
        if (lastIdx != -1 && lastIdx + 1 < source.length())
        {
            return source.substring(lastIdx + 1, source.length());
        }
        return source;
    }

    static boolean isSideNavClicked(OAPageContext pageContext)
    {
        boolean sideNavClicked = false;
        String menuLevelParam = pageContext.getParameter("oaMenuLevel");
        if (menuLevelParam != null)
        {
            int menuLevel = Integer.parseInt(menuLevelParam);
            sideNavClicked = menuLevel > 2;
        }
        return sideNavClicked;
    }

    private String getSimpleTextProdBranding(OAPageContext pageContext, boolean prodBrandingSet)
    {
                String prodBranding = null;

        String oapb = pageContext.getParameter("OAPB");
        String parts[] = null;
        String delim = "%%";
        
        if (oapb == null || "".equals(oapb.trim()))
        {
            //see whether the session has a previous value for functionID or function name
            //Need to do a split.

            String savedBranding = (String)((OAPageContextImpl)pageContext).getSessionValue("simpleTextBranding");
            if (savedBranding == null)
            {
                return savedBranding;
            }
            parts = savedBranding.split(delim);
            //If the language is unchanged, reuse the saved branding
            if (parts[0].equals(pageContext.getCurrentLanguage()))
            {
                return parts[1];
            }
            //use the function from the previous page.
            oapb = parts[2];
            //And restore the OAFMID parameter from the previous page
            pageContext.putParameter("OAFMID", parts[3]);

        }

        Function f = pageContext.getFunctionSecurity().getFunction(oapb);
        if (f != null)
        {
            prodBranding = f.getUserFunctionName();
        }
        else if ("_OAFMID".equals(oapb) && !prodBrandingSet)
        {
                  //If the OAPB is not set, get the value from menuHistory(OAFMID) if function is 
                  //not set(OARespId, _OAFMID).
                  //This will be used in case of the results Page  where the FunctionID 
                  //or OAPB is not passed in the parameters
                  if (pageContext.getParameter("OAFMID")!=null&&
                            !"-1".equals(pageContext.getParameter("OAFMID")))
                  {                      
                                 prodBranding = getMenuPrompt(pageContext,
                                                 new Long(pageContext.getParameter("OAFMID")).longValue());                       
                  }

            //if prodBranding is null still, then set it to Responsibility name
            if (prodBranding == null)
            {
                              Resp resp = pageContext.getFunctionSecurity().getResp();
                              if (resp != null)
                                {
                                  prodBranding = resp.getRespName();
                                }              
            }
          }

        //also set the new value in session
        if (prodBranding != null)
        {
            StringBuilder simpleProdBranding = new StringBuilder();
            simpleProdBranding.append(pageContext.getCurrentLanguage())
                .append(delim).append(prodBranding).append(delim).append(oapb).
                append(delim).append(pageContext.getParameter("OAFMID"));
            ((OAPageContextImpl)pageContext).putSessionValue("simpleTextBranding", simpleProdBranding.toString());        }

         mOAPB=prodBranding;
        return prodBranding;
    }

        /**
         * This method searches the resp tree for nodes with the passed oafmid as
         * submenuID. If there is any such node, the prompt of the first one is returned.
         */
    private String getMenuPrompt(OAPageContext pageContext,long menuID)
        {
            
            String prompt= null;
            Node respTree=pageContext.getFunctionSecurity().getRespTree();
            
            Node[] descendants=respTree.getDescendantsWithSubMenuID(menuID);
              
            if (descendants != null && descendants.length > 0)
            {
              Node descendant = (Node)descendants[0];  
              if(descendant != null)
              {
                prompt = descendant.getPrompt();
              }
             }               
            
            return prompt;
        }
    

    /**
     * If the product branding is present in JRAD mode, then we need to extract the values from there
     * and override the session stuff.
     *
     * Otherwise use the simple text branding from the session,
     * or the OAPB parameter or function name (if using OA.jsp)
     * @param pageContext
     * @param pageLayoutBean
     * @param extractor
     */
    private void setJRADProductBranding(OAPageContext pageContext,
                                        OAPageLayoutBean pageLayoutBean,
                                        OAWebBeanMetaData extractor)
    {

        String prodBranding = null;
        String shortdesc = null;
        String prodBrandingDesc = null;
        String elementName = null;
        ProductBrandingBean productBranding = null;
        boolean hasProdBranding = false;

        //For JRAD mode pages, get the children of the productBranding grouping
        JRADWebBeanMetaData jradDoc = (JRADWebBeanMetaData)extractor;
        JRADWebBeanMetaData[] fooAttrs =
            jradDoc.getChildrenOfGroupingName(pageContext, JRAD_PRODUCTBRANDING_GROUPING);
        String productBrandingJraaS = null;
        pageContext.getMDSContext();
        productBrandingJraaS = pageContext.getParameter("OAPBFAV");
        //replace "20" with spaces
        if (productBrandingJraaS != null)
            productBrandingJraaS = escapeMarkup(productBrandingJraaS.replaceAll("20", " "));

        if (fooAttrs != null)
        {
            prodBranding = fooAttrs[0].getLabel(pageContext);
            shortdesc = fooAttrs[0].getDescription(pageContext);
            elementName = fooAttrs[0].getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext());
        }


        if (shortdesc != null && shortdesc.length() > 0)
        {
            prodBrandingDesc = shortdesc;
        }
        else if (prodBranding != null && prodBranding.length() > 0)
        {
            prodBrandingDesc = prodBranding;
        }

        /*----------------------------------------------------------------------
          The productBranding grouping may hold a text or a formattedText
          element. The branding label is taken from it here only when the
          element is formattedText.
          ----------------------------------------------------------------------*/


        if ("formattedText".equals(elementName) && prodBranding != null && !"".equals(prodBranding))
        {
            productBranding = new ProductBrandingBean(prodBranding);
            productBranding.setAttributeValue(SHORT_DESC_ATTR, prodBrandingDesc);
            productBranding.setRendered(fooAttrs[0].isDisplayed(pageContext));
            hasProdBranding = true;
        }


        //Get the simple text branding from session or OA.jsp/aoljpage.
        prodBranding = getSimpleTextProdBranding(pageContext, hasProdBranding);

        // The OAPBFAV parameter takes precedence.
        //Note that we override the earlier set text.
        if (productBrandingJraaS != null)
        {
            prodBranding = productBrandingJraaS;
        }
        if (prodBranding != null && !"".equals(prodBranding))
        {
            productBranding = new ProductBrandingBean(prodBranding);
            productBranding.setAttributeValue(SHORT_DESC_ATTR, prodBranding);

            //Keep the rendered setting of the JRAD element, if there is one.
            if (fooAttrs != null && fooAttrs[0] != null)
                productBranding.setRendered(fooAttrs[0].isDisplayed(pageContext));
        }
        pageLayoutBean.setProductBranding(productBranding);

    }

    private static String escapeMarkup(String text)
    {
        // Each markup character becomes its entity, and all other characters are copied unchanged.
        // For example "A&B<1>" becomes "A&amp;B&lt;1&gt;".
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

  // Method to handle the case where page submit is initiated
  // by javascript:submitForm() functions: the bean gets a fire action
  // for submit built from the parameters of the javascript call.
  boolean setFireActionSubmit(
          OAWebBean bean,
          String    destinationVal)
  {
      Hashtable params   = null;
      Hashtable unvalMap = null;
      String    event    = null;
      boolean   serverValidate = false;

      do
      {
          if (destinationVal == null)
          {
              return false;
          }

          if (destinationVal.indexOf("javascript:") != 0)
          {
              return false;
          }

          // javascript:submitForm(0, false);
          if (destinationVal.indexOf("submitForm", 11) == -1)
          {
              return false;
          }

          int startFuncParams = destinationVal.indexOf('(') + 1;
          int endFuncParams = destinationVal.lastIndexOf(')');

          int startCurrParam = destinationVal.indexOf(',', startFuncParams) + 1;

          // From javascript:submitForm(0, false) can be like (0,false) or (0, false);
          // we are interested in 2nd param
          int endCurrParam = destinationVal.indexOf(',', startCurrParam);

          if (endCurrParam == -1)
          {
              endCurrParam = endFuncParams;
          }
          String fromServer = stripString(destinationVal, startCurrParam, endCurrParam);

          if ("1".equals(fromServer))
          {
              serverValidate = false;
          }
          else if ("0".equals(fromServer))
          {
              serverValidate = true;
          }

          // Now parse the {} portion, which can be empty like; {}
          startCurrParam = destinationVal.indexOf('{') + 1;
          endCurrParam = destinationVal.lastIndexOf('}');
          if ((startCurrParam == -1) || (endCurrParam == -1))
          {
              break;
          }

          fromServer = stripString(destinationVal, startCurrParam, endCurrParam);
          if ((fromServer == null) || (fromServer.length() == 0))
          {
              // param value is not provided.
              break;
          }

          // Now params has the name, value pair info;
          params = new Hashtable(11);

          int  startCurrPair = startCurrParam;
          int  endCurrPair = destinationVal.indexOf(',', startCurrParam);

          // The loop handles ALL preceding name, value pairs and the
          // code after it parses the last pair.
          while(endCurrPair > 0)
          {
              String[] currPair = parseNameValuePair(destinationVal,
                                                     startCurrPair,
                                                     endCurrPair);

              if ("event".equals(currPair[0]))
              {
                  event = currPair[1];
              }
              else if("serverValidate".equals(currPair[0]))
              {
                  // a serverValidate pair is ignored and not passed on as a parameter
              }
              else
              {
                  // a pair with a missing name or value is skipped
                  if ((currPair[0] == null) || (currPair[1] == null))
                  {
                  }
                  else
                  {
                      params.put(currPair[0], currPair[1]);
                  }
              }

              // find the next pair and loop
              startCurrPair = endCurrPair + 1;
              endCurrPair = destinationVal.indexOf(',', startCurrPair);
          } // End while

          // Process the last pair.
          String[] currPair = parseNameValuePair(destinationVal,
                                                 startCurrPair,
                                                 endCurrParam);

          if ("event".equals(currPair[0]))
          {
              event = currPair[1];
          }
          else if("serverValidate".equals(currPair[0]))
          {
              // a serverValidate pair is ignored and not passed on as a parameter
          }
          else
          {
              // a pair with a missing name or value is skipped
              if ((currPair[0] == null) || (currPair[1] == null))
              {
              }
              else
              {
                  params.put(currPair[0], currPair[1]);
              }
          }
      }
      while (false);

      bean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
                             OAWebBeanUtils.getFireActionForSubmit(bean,
                                                                   event,
                                                                   params,
                                                                   unvalMap,
                                                                   serverValidate,
                                                                   false));

      return true;
  }



  // Helper function parses name, value pair from the
  // given string of the format : name:value
  String[] parseNameValuePair(
          String originalStr,
          int    start,
          int    end)
  {
      int colon = originalStr.indexOf(':', start);
      int paramValueStart = colon + 1;  // Value starts after :
      int paramNameEnd = colon; // Name between start and colon
      int paramValueEnd= end; // Value between colon and end

      String[] returnVal = new String[2];

      returnVal[0] = stripString(originalStr, start, paramNameEnd);
      returnVal[1] = stripString(originalStr, paramValueStart, paramValueEnd);

      return returnVal;
  }


  // Helper method to strip string of single quotes and spaces between the
  // specified start and end position
  String stripString(String originalStr,
                     int start,
                     int end)
  {
    if (start > end)
    {
        return null;
    }
    
    while (start < end )
    {

      char ch = originalStr.charAt(start);

      if (ch == ' ' || ch == '\'')
      {
          start++;
      }
      else
      {
          break;
      }
    } // End while

    
    while(start < end)
    {
        char ch = originalStr.charAt(end - 1);

        if (ch == ' ' || ch == '\'')
            end--;
        else
            break;
    }

    if (start == end)
        return null;        // since entire string has spaces
    else
        return originalStr.substring(start, end);
  }

  /**
   * Sets up Product Branding
   * @param pageContext
   * @param pageLayoutBean
   * @param oaWebBeanMetaData
   */
  private void setAKProductBranding(OAPageContext        pageContext, 
                                    OAPageLayoutBean     pageLayoutBean, 
                                    OAWebBeanMetaData    oaWebBeanMetaData)
  {
    String user_label = null;
    user_label = getSimpleTextProdBranding(pageContext, false);
    
    // get the Product branding object.
    ProductBrandingBean productBranding = null;
    if ((user_label != null) && (!"".equals(user_label)))
    {
      productBranding = new ProductBrandingBean(user_label);
      productBranding.setAttributeValue(SHORT_DESC_ATTR, user_label);
    }
    pageLayoutBean.setProductBranding(productBranding);
  }

  // Set the Customization Level: only the last available
  // customization layer is kept active.
  private void setCustomizationLevel(OAPageContext pageContext)
  {
    // Get the Customization context.
    MDSContext         mdsCtx   = pageContext.getMDSContext();
    mdsCtx.getCustomizationContext();

    // Get a list of options possible at this time.
    CustomizationLayer[] layers = P13NWebUIHelper.getCustomizationLayers(pageContext);

    if (layers.length > 0){

      int l = layers.length-1;

      String type  = layers[l].getType();
      String value = layers[l].getValue();

      CustomizationLayer[] cLayers = new CustomizationLayer[1];
      cLayers[0] = new CustomizationLayer(type, value);

      mdsCtx.setCustomizationContext(new CustContextImpl(cLayers));
    }
    
  }

  // Returns the function of the proxy link for the current session: return to
  // self in a proxy session, otherwise switch user if that function is granted.
  private String getProxyLink(WebAppsContext webAppsContext, 
                              BigDecimal     language)
  {
    String proxyLink = null; 
    boolean  functionExist = false;
    FunctionSecurity functionSecurity = new FunctionSecurity(webAppsContext); 
    
    if (webAppsContext.isProxySession() != null)
      proxyLink = "ICX_PROXY_RETURN_TO_SELF";
    else
    {
      functionExist = functionSecurity.testFunction(
        functionSecurity.getFunction("ICX_SWITCH_USER")); 
      if (functionExist)
         proxyLink = "ICX_SWITCH_USER";
    }

    return proxyLink;
  }
 
  // for proxy relation, display login stamp, proxy message etc
  private void displayProxyUserInfo(OAPageContext pageContext,
                                    OAPageLayoutBean pageLayoutBean)
  {
    WebAppsContext webAppsContext =
          (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
    Integer behalfUserId = webAppsContext.isProxySession();
    int userId = (behalfUserId != null)?behalfUserId.intValue():pageContext.getUserId();

    // outside the skyros look and feel the user info is only changed when a proxy
    // link applies to the current user.
    boolean isSkyros = BaseLafUtils.isExtendFromLAF(pageContext.getRenderingContext().getLookAndFeel(), "skyros");
    if (!isSkyros)
    {
      if (getProxyLink(webAppsContext, new BigDecimal(userId)) == null)
        return;
    }

    boolean loginStampExist = false;
  
    // user info bean
    UINode userInfo = pageLayoutBean.getUserInfo();
    
    // the converter context
    OARenderingContext rdCtx = pageContext.getRenderingContext();

    // the user info stack is reused if there is one, otherwise a new stack is created.
    int numOfUserInfoBeans = 0; 
    OAWebBeanFactory webBeanFac = pageContext.getWebBeanFactory();
    
    OAStackLayoutBean stackFrom;
    if (userInfo instanceof OAStackLayoutBean) 
    {
      stackFrom = (OAStackLayoutBean)userInfo;
    }
    else 
    {
      stackFrom = (OAStackLayoutBean)webBeanFac.createWebBean(pageContext, 
                                                        "STACK_LAYOUT", 
                                                        null, 
                                                        "proxyUserInfoStackRN");
    }
    // the page may have no user info
    if (userInfo != null)
    {
      numOfUserInfoBeans = userInfo.getIndexedChildCount(rdCtx);
      
      String greetUserInfo =
        pageContext.getMessage("FND", 
                         "FND_OAHOMEPAGE_USER_INFO",
                         null);
      
      loginStampExist = isLoginStampExists(userInfo, pageContext);
      
      if (!(userInfo instanceof OAStackLayoutBean) && !isSkyros)
      {
        stackFrom.addIndexedChild(userInfo);
      }
    }
      
    if (!(pageContext.isGuestUser()))
    {
      if (!loginStampExist)
      {
        String userName = null;
        
        if (webAppsContext.isProxySession() != null) 
          userName = pageContext.getFunctionSecurity().getUser(userId).getUserName();
        else 
          userName = pageContext.getUserName();
        
        OAFlowLayoutBean loginStampLayoutBean = (OAFlowLayoutBean)webBeanFac.createWebBean(pageContext,
                                                                             "FORM", 
                                                                             null, 
                                                                             "userLoginStampLayout");
        OAStyledTextBean loginStampLabel = (OAStyledTextBean)webBeanFac.createWebBean(pageContext,         
                                                                     "TEXT", 
                                                                     null, 
                                                                     "userLoginStampPrompt");
        OAStyledTextBean loginStampText = (OAStyledTextBean)webBeanFac.createWebBean(pageContext,         
                                                                    "TEXT", 
                                                                    null, 
                                                                    "userLoginStampText");
        loginStampLabel.setCSSClass("OraPageStampLabel");
        loginStampLabel.setText(pageContext.getMessage("FND", 
                                                 "FND_OAHOMEPAGE_USER_INFO", null) + " ");
        loginStampText.setCSSClass("OraPageStampText");
        loginStampText.setText(userName);
        loginStampLayoutBean.addIndexedChild((UINode)loginStampLabel);
        loginStampLayoutBean.addIndexedChild((UINode)loginStampText);
        stackFrom.addIndexedChild((UINode)loginStampLayoutBean);                   
      }
      
      if (webAppsContext.isProxySession() != null)
      {
        OAFlowLayoutBean proxyLoginStampLayoutBean = 
          (OAFlowLayoutBean)webBeanFac.createWebBean(pageContext, 
                                               "FORM", 
                                               null, 
                                               "proxyLoginStampLayout");
        OARawTextBean proxyLoginStampText = 
              (OARawTextBean)webBeanFac.createWebBean(pageContext,         
                                              "RAW_TEXT", 
                                              null, 
                                              "proxyLoginStampPrompt");
        MessageToken[] tokens = {new MessageToken("PROXY_USER_NAME", 
                                                  "<span class='OraPageStampLabel'>" +
                                                  pageContext.getUserName() + "</span>")};

        StringBuffer proxyMsg = new StringBuffer();

        proxyMsg.append("<span class='OraPageStampText'>");
        proxyMsg.append(pageContext.getMessage("FND", 
                                "FND_PROXY_MODE_USER_INFO", 
                                tokens));
        proxyMsg.append("</span>");

        proxyLoginStampText.setText(proxyMsg.toString());
        proxyLoginStampLayoutBean.addIndexedChild((UINode)proxyLoginStampText);        
        stackFrom.addIndexedChild((UINode)proxyLoginStampLayoutBean);                           
      }

      if (isSkyros && userInfo != null && !(userInfo instanceof OAStackLayoutBean))
      {
        stackFrom.addIndexedChild(userInfo);
      }

      pageLayoutBean.setUserInfo(stackFrom);        
    }
    else  
    {
      if (userInfo != null)
           pageLayoutBean.setUserInfo(stackFrom); 
      else pageLayoutBean.setUserInfo(null);
    }
  } 

  // Checks whether the node or one of its descendants already shows the user login stamp message
  private boolean isLoginStampExists(
          UINode uiNode, 
          OAPageContext      pageContext)
  {
    boolean loginStampExist = false;
    OARenderingContext rdCtx = pageContext.getRenderingContext();
    int numOfUserInfoBeans = uiNode.getIndexedChildCount(rdCtx);
    String greetUserInfo =
        pageContext.getMessage("FND", 
                "FND_OAHOMEPAGE_USER_INFO",
                null);
    
    // a single bean without children
    if ((numOfUserInfoBeans == 0) && !(uiNode instanceof OAWebBeanContainer) &&
        (uiNode instanceof OAWebBean))
    {
      OAWebBean webBean = (OAWebBean)uiNode;
      if (   (webBean.getAttributeValue(rdCtx,TEXT_ATTR) != null && 
              ((String)webBean.getAttributeValue(rdCtx,TEXT_ATTR)).indexOf(greetUserInfo) != -1) ||
             (webBean.getAttributeValue(rdCtx,PROMPT_ATTR) != null && 
              ((String)webBean.getAttributeValue(rdCtx,PROMPT_ATTR)).indexOf(greetUserInfo) != -1))
      {
        loginStampExist = true;
      }
    }

    for (int i = 0; i < numOfUserInfoBeans; i++)
    {
      UINode currentChild = uiNode.getIndexedChild(rdCtx, i);

      // if the user info bean is "container", we should go one-level down to verify its children
      // recursively for login stamp.
      if(currentChild instanceof OAWebBeanContainer)
      {
        loginStampExist = isLoginStampExists(currentChild, pageContext); 
        if (loginStampExist)
          break;
      }
      else if (currentChild instanceof OAWebBean)
      {
        OAWebBean webBean = (OAWebBean)currentChild;
        if (   (webBean.getAttributeValue(rdCtx,TEXT_ATTR) != null && 
                ((String)webBean.getAttributeValue(rdCtx,TEXT_ATTR)).indexOf(greetUserInfo) != -1) ||
               (webBean.getAttributeValue(rdCtx,PROMPT_ATTR) != null && 
                ((String)webBean.getAttributeValue(rdCtx,PROMPT_ATTR)).indexOf(greetUserInfo) != -1))
        {
          return true;
        } 
      }
    }
    return loginStampExist;
  }

  // method to add multiTab error dialog popup to a page ONLY if it is not present.
  private void addMultiTabDialogPopup(OAPageContext pageContext, 
                                      OAWebBean webBean)
  {
     OAPopupBean multiTabPopup = 
         (OAPopupBean)pageContext.getPageLayoutBean().findChildRecursive("multiTabErrorPopup");

     // multiTab Error Popup bean is NOT present in the page.. add it to webBean.
     if (multiTabPopup == null)
     {
         OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();
         multiTabPopup = (OAPopupBean)webBeanFactory.createWebBean(pageContext, 
                                                                   "POPUP", 
                                                                   null, 
                                                                   "multiTabErrorPopup");
         multiTabPopup.setID("multiTabErrorPopup");
         multiTabPopup.setType("EmbeddedPopup");
         multiTabPopup.setParameters("");
         multiTabPopup.setModal(true);

         multiTabPopup.setHeight("240");
         multiTabPopup.setWidth("600");
         if (AgentUtils.isTouchDevice(pageContext))
         {
           multiTabPopup.setWidth("400");
         }
         multiTabPopup.setAutoResizeEnable(true);
         multiTabPopup.setAutoPosition(0);
         multiTabPopup.setHideCloseButton(true);

         // set the region path for the multiTab error dialog Popup.
         multiTabPopup.setRegion("/oracle/apps/fnd/framework/webui/OAMultiTabDialogPopupRN");
         webBean.addIndexedChild(multiTabPopup);
     }
  }

  // method to process Multi-Tab related links: a close link for pages opened in a tab,
  // otherwise an open link for multiTab enabled pages.
  private void processMultiTabLinks(OAPageContext pageContext, 
                                    OAWebBean webBean)
  {
    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean) webBean;
    OAPageContextImpl pageContextImpl = (OAPageContextImpl) pageContext;
    String currentRequest = OAPageBean.getCurrentRequestUrl(pageContext, pageContextImpl.getJSPPageContext(), 
                                            pageContextImpl.getRequest());

    // Get the executing request to generate the destination URL.
    if ((currentRequest == null) || ("".equals(currentRequest)))
    {
      // do nothing.
      return;
    }

    if (currentRequest.contains("tabId")) 
    {
        // generate close link with a global button class
        OALinkBean closeLink = generateMultiTabLinkBean("multiTab_closeLink", 
                                     "#", 
                                     new LafTranslatedBoundValue("MULTI_TAB_CLOSE_LINK_TEXT"), 
                                     "return handleTabClose(event);");
        pageLayoutBean.setNamedChild("multiTabCloseBean", closeLink);  
        
        // Add the slideout menu stylesheet for a page opened in a tab
        OARawTextBean cssLinkBean = new OARawTextBean();
        String l_lyFmly = pageContext.getRenderingContext().getLookAndFeel().getFamily();
                
        if (l_lyFmly == null)
        {
            l_lyFmly = "swan";
        } 
        
        // right-to-left reading direction uses its own stylesheet
        String cssLink = "OAFSlideoutMenu_skyros.css";
        if (pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
        {
           cssLink = "OAFSlideoutMenu_rtl_skyros.css";
        }
        
        cssLinkBean.setText("<link id=\"" 
                            + l_lyFmly + 
                            "\" rel=\"stylesheet\" type=\"text/css\" href=\"/OA_HTML/cabo/styles/" 
                            + cssLink + "\" />"); 
        
        pageLayoutBean.addIndexedChild(cssLinkBean);
    }
    else
    {
        // We should generate new tab link ONLY from pages integrated with multiTab 
        // framework and not from OAHomepage.
        if (pageLayoutBean.isMultiTabEnabled() && 
              !"YES".equals(pageContext.getSessionValue("IN_OAHOMEPAGE")))
        {
            OALinkBean openLink = generateMultiTabLinkBean("multiTab_openLink", 
                                                       currentRequest, 
                                                       new LafTranslatedBoundValue("MULTI_TAB_OPEN_LINK_TEXT"),
                                          "return handleNewTabClick(event);");
            pageLayoutBean.setNamedChild("multiTabOpenBean", openLink); 
        }      
    }
  }
  
  // create a link bean instance and return it.
  private OALinkBean generateMultiTabLinkBean(String linkId,
                                              String destinationURL,
                                              BoundValue linkText,
                                              String onclickJS)
  {
    // the link gets a global button class
    OALinkBean link = new OALinkBean();
    link.setID(linkId);
    link.setAttributeValue(TEXT_ATTR, linkText); 
    link.setDestination(destinationURL);
    link.setAttributeValue(ON_CLICK_ATTR, onclickJS);
    link.setCSSClass("universalGlobalButton");

    return link;
  }

  // create Global Button Bar bean with the custom global buttons of the given bar;
  // the standard global buttons are left out, and dialog pages get an empty bar.
  private OAGlobalButtonBarBean generateCustomGlobalButtons(
          OAPageContext     pageContext,
          String            defaultRegionPath,
          OAGlobalButtonBarBean inGlobalButtonBar)
  {
    OAGlobalButtonBarBean globalButtonBar = 
      (OAGlobalButtonBarBean)pageContext.getWebBeanFactory().createWebBean(pageContext, 
                            "GLOBAL_BUTTON_BAR_BEAN",
                            null, 
                            "customGlobalButtonBar");

    if (!OADialogManager.isDialogPage(defaultRegionPath))
    {
        int tmpGBBIdx = inGlobalButtonBar.getIndexedChildCount(pageContext.getRenderingContext());
        
        for (int i = 0; i < tmpGBBIdx; i++)
        {
          OAWebBean tmpChildBean = (OAWebBean)inGlobalButtonBar.getIndexedChild(pageContext.getRenderingContext(), i);
        
          if (tmpChildBean instanceof OAGlobalButtonBean) 
          {
            String id = tmpChildBean.getUINodeName();
            
            if ( 
                !"ICX_RETURN_TO_PORTAL".equals(id) &&
                !"ICX_HELP".equals(id) &&
                !"ICX_SWITCH_USER".equals(id) &&
                !"ICX_LOGOUT".equals(id) &&
                !"ICX_CUSTOM_EDIT".equals(id) &&
                !"ICX_DIAGNOSTICS".equals(id) &&
                !"ICX_USER_PREFERENCES".equals(id) &&
                !"ICX_PROXY_RETURN_TO_SELF".equals(id) &&
                !"ICX_CLOSE".equals(id) &&
                !"UMX_MY_APP_ACCESS".equals(id) &&
                !"FND_MANAGE_PROXIES".equals(id) &&
                !"OAM_UALERT_PAGE".equals(id) 
               )
            {
              globalButtonBar.addIndexedChild(tmpChildBean);  
            }   
          }
        }
    }
    
    return globalButtonBar;
  }
  
  // Finds the first page layout bean below the given bean, searching depth first.
  private OAPageLayoutBean findTopPL(OAWebBean top)
  {
     OAWebBean child = null;
     if (top != null)
     {
       int tmpIdx = top.getIndexedChildCount();
       for (int i = 0; i < tmpIdx; i++)
       {
          child = (OAWebBean)top.getIndexedChild(i);
          if (child != null && 
              child instanceof OAPageLayoutBean)
          {
            return (OAPageLayoutBean)child;
          }
          else if (child != null && 
                  child instanceof OAWebBean)
          {
            OAPageLayoutBean pageLayoutBean = findTopPL(child);
         
            if (pageLayoutBean != null) return pageLayoutBean;
          }
       }
     }  
     return null;
  }
  
  // Returns whether the bean is used for rich personalization. If it is, the bean gets the
  // global buttons of the top page layout, and the custom global buttons get its
  // application module.
  private boolean isPerzWorkBench(
          OAPageContext     pageContext, 
          OAWebBean         childBean)
  {
    if (!Boolean.TRUE.equals(childBean.getAttributeValue(RICH_PERZ_ATTR)))
    {
      return false;
    }
    
    OAWebBean root = pageContext.getRootWebBean();
    OAPageLayoutBean topPageLayout = findTopPL(root);
      
    if (topPageLayout != null)
    {        
      UINode globalButtons = topPageLayout.getGlobalButtons();
         
      ((OAPageLayoutBean)childBean).setGlobalButtons(globalButtons);

      if (globalButtons != null)
      {
        OAApplicationModule appMod = pageContext.getApplicationModule(childBean);
        
        int tmpGBBIdx = globalButtons.getIndexedChildCount(pageContext.getRenderingContext());
          
        for (int i = 0; i < tmpGBBIdx; i++)
        {
          OAWebBean tmpChildBean = (OAWebBean)globalButtons.getIndexedChild(pageContext.getRenderingContext(), i);
          
          if (tmpChildBean instanceof OAGlobalButtonBean) 
          {
            String id = tmpChildBean.getUINodeName();
            
            if ( 
                !"ICX_RETURN_TO_PORTAL".equals(id) &&
                !"ICX_HELP".equals(id) &&
                !"ICX_SWITCH_USER".equals(id) &&
                !"ICX_LOGOUT".equals(id) &&
                !"ICX_CUSTOM_EDIT".equals(id) &&
                !"ICX_DIAGNOSTICS".equals(id) &&
                !"ICX_USER_PREFERENCES".equals(id) &&
                !"ICX_PROXY_RETURN_TO_SELF".equals(id) &&
                !"OAM_UALERT_PAGE".equals(id) &&
                !"UMX_MY_APP_ACCESS".equals(id) &&
                !"FND_MANAGE_PROXIES".equals(id) &&
                !"ICX_REGION_EDIT".equals(id) &&
                !"ICX_CLOSE".equals(id)
               )
            {
              tmpChildBean.setAttributeValue(APPLICATION_MODULE, appMod);  
            }
          }
        }
      }  
    }
    return true;
  }

}
