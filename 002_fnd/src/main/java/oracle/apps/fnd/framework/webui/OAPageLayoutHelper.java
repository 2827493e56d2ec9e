package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.laf.base.BaseLafUtils;

/**
 * Builds and configures OAPageLayoutBean instances from page metadata.
 */
public class OAPageLayoutHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID="$Header: OAPageLayoutHelper.java 120.81.12020000.96.1221000.2 2021/02/26 10:34:59 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID, 
                                                             "oracle.apps.fnd.framework.webui");

  /**
   * Holds the corporate image resolved by the latest setMetaDataProperties call.
   */
  private String mCorporateBrandingImage;

  private static final String GET_PREFERENCES_MENU_ERROR_FLAG = "errorInGetPreferencesMenu";
  private static final String SIMPLE_TEXT_BRANDING = "simpleTextBranding";
  private static String skyrosCorporateBranding = "oracle_white_logo.png";

  private static final String PRODUCT_BRANDING_TYPE = "productBrandingType";
  private static final String PRODUCT_BRANDING_TYPE_BEAN = "productBrandingBean";
  private static final String PRODUCT_BRANDING_TYPE_IMAGE = "imageBean";
  private static final String CORPORATE_BRANDING_TYPE = "corporateBrandingType";
  private static final String CORPORATE_BRANDING_TYPE_TEXT = "text";
  private static final String CORPORATE_BRANDING_TYPE_IMAGE = "imageBean";

  private static final String TEXT_ATTR_STRING = "text";
  private static final String DESTINATION_ATTR_STRING = "destination";
  private static final String IMAGE_SOURCE_STRING = "source";
  private static final String SHORT_DESC_ATTR_STRING = "shortDesc";
  private static final String SELECTED_SIDEBAR_PROMPT = "oaSelSideBar";

  private static final String JAVASCRIPT = "javascript:";
  /**
   * Equals the length of "javascript:".
   */
  private static final int JAVASCRIPT_LEN = 11;
  private static final String SUBMITFORM = "submitForm";
  private static final int SUBMITFORM_LEN = 11;
  private static final int _URL_MAX_LEN = 1000;

  private static String mOAPB = null;
  private static long previousSelection = 0L;

  private static final String _PREF_MENU_TYPE = "PREFERENCES";
  private static final String _PREF_FUNC_NAME = "ICX_USER_PREFERENCES";
  private static final String _OA_PREF_MENU_CONTEXT = "OAPF";
  private static final String _FLAG_TO_SET_OA_PREF_MENU_CONTEXT = "OAPF_SET";
  
/**
 * With metadata the bean takes its properties from it; without, it only gets its UI node name.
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
      Boolean warnAboutChanges = (Boolean)md.getAttribute(context,WARN_ABOUT_CHANGES);
      // Only an explicit TRUE turns the warning on for the page, so a null attribute leaves it
      // off.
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
    super.initialize(bean, name);
    OAPageLayoutBean web = (OAPageLayoutBean)bean;
  }

  @Override
  protected void setMetaDataProperties(OAPageContext context,
                                       OAWebBean bean,
                                       OAWebBeanMetaData md,
                                       String name)
  {
    
    // if we are showing the skyros look, but using the ebiz Corporate image,
    // need to update the corp image to match the skyros one.
    mCorporateBrandingImage = md.getCorporateBrandingImage(context);
    
    // The check is skipped when the image does not name FNDSSCORP.gif, so a custom corporate image
    // is kept under skyros as well.
    if ((BaseLafUtils.isExtendFromLAF(context.getRenderingContext().getLookAndFeel(), "skyros")) && 
         mCorporateBrandingImage.indexOf("FNDSSCORP.gif") > -1)
    {
      mCorporateBrandingImage = mCorporateBrandingImage.replaceAll("FNDSSCORP.gif", skyrosCorporateBranding);
    }    
    
    bean.setAttributeValue(AUTO_FOOTER_ATTR, md.getAttribute(context, AUTO_FOOTER_ATTR));
    
    // The flag is removed when the attribute is anything other than BIBEANS, so a value left by an
    // earlier page in the session does not carry over to this one.
    if("BIBEANS".equals((md.getAttribute(context,AttributeKey.getAttributeKey("user:attribute1")))))
    {
      context.putSessionValueDirect("_useBibeans","BIBEANS");
    }
    else
    {
      context.removeSessionValueDirect("_useBibeans");
    }

    // This runs after the footer and session flag are set and before the page-specific attributes
    // below, which read child 0 of this bean.
    super.setMetaDataProperties(context, bean, md, name);
   
    OAPageLayoutBean web = (OAPageLayoutBean)bean;
    if(md.isJRADMetaData(context))
    {
      // The bean default is kept when the metadata gives no value.
      if(md.getAttribute(context,BROWSER_CACHING_DISABLED) != null)
        web.setBrowserCachingDisabled((Boolean)md.getAttribute(context,BROWSER_CACHING_DISABLED));

      web.setPageFunctionName(JRAD2AKMapper.getInstance().getFunctionName(context, 
                                                                          md.getJRADMElement(context)));

      String sCorporateBrandingChild = null;
      String sProductBrandingChild = null;
      String sInContextBrandingChild = null;
      
      // Only the first child of each branding grouping is used, and a null array means the page
      // defines none of that kind.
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
      
      // Each child index is looked up by name just before its own removal, so earlier removals
      // shifting the indexes cannot make a later one remove the wrong child.
      if(sProductBrandingChild != null && sProductBrandingChild.length() > 0)
        rootWebBean.removeIndexedChild(context.findChildIndex(rootWebBean, sProductBrandingChild));
      
      if(sCorporateBrandingChild != null && sCorporateBrandingChild.length() > 0)
        rootWebBean.removeIndexedChild(context.findChildIndex(rootWebBean, sCorporateBrandingChild));

      
      if(sInContextBrandingChild != null && sInContextBrandingChild.length() > 0)
        rootWebBean.removeIndexedChild(context.findChildIndex(rootWebBean, sInContextBrandingChild));

    }
    else
    {
      // Non-JRAD metadata finds the function by region code and application id instead of by the
      // JRAD element.
      web.setPageFunctionName(
            ((OAWebBeanFactoryImpl)context.getWebBeanFactory()).getFunctionName(context, 
                                                      md.getRegionCode(context), 
                                                      md.getRegionApplicationId(context)));
    }

    bean.setAttributeValue(FORM_PRESENT,
                             BooleanUtils.getBoolean(md.isForm(context)));
    web.setAttributeValue(AM_STATE_REQUIRED, 
                          BooleanUtils.getBoolean(md.isAMStateRequired(context)));
                          
    // Set the preferences region code and application id
    web.setPreferencesRegionCode(md.getPrefRegionCode(context));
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
    if (quickLinksShown != null)
      web.setQuickLinksShown(quickLinksShown);
    
    OABreadCrumbsHelper.addBreadCrumbsWebBean(context,web);

    Boolean multiTabEnabled = (Boolean)md.getAttribute(context, MULTI_TAB_ENABLED);
    // The metadata value stays on unless the profile is "N" in any case, so an unset profile keeps
    // it. For example, metadata TRUE with profile "n" gives false.
    if (multiTabEnabled != null)
    {      
        //To turn off MultiTab, check the profile FND_MULTI_TAB_ENABLED (Y->ON/N->OFF) if Multitab set to ON
        web.setMultiTabEnabled(multiTabEnabled && 
                            !"N".equalsIgnoreCase(context.getProfile("FND_MULTI_TAB_ENABLED")));
    }    
  }

}
