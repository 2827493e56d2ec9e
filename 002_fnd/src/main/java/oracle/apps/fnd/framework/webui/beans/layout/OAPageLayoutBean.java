package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPageLayoutHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalHeaderBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideNavBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATabBarBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.PageLayoutBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.BreadCrumbsBean;
import oracle.cabo.ui.beans.nav.GlobalHeaderBean;
import oracle.cabo.ui.beans.nav.QuickLinksBean;
import oracle.cabo.ui.beans.nav.TabBarBean;
import oracle.cabo.ui.beans.nav.TrainBean;
import oracle.cabo.ui.data.BoundValue;

public class OAPageLayoutBean extends PageLayoutBean
                              implements OAWebBeanContainer,OAWebBeanConstants
{
    //
    //               OAWebBeanContainer interface to create and set attributes on beans.
    //

    /************************************************************************
     * @return the application module class
     */
    public final String getApplicationModuleClass()
    {
        return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
    }


    /**
     * @param value
     */
    public final void setApplicationModuleClass(String value)
    {
        setAttributeValue(APPLICATION_MODULE_CLASS, value);
    }

    public Object getAttributeValueImpl(RenderingContext rc, AttributeKey key, boolean pElement)
    {
        return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this, getAttributeMap(), key, pElement);
    }

    public void setAttributeValue(AttributeKey key, Object value)
    {
        // The flag passed to getAttributeMap is true only for a non-null value, so a null value is
        // handed to the helper together with the map fetched with that flag false.
        boolean isBound = (value != null);

        getWebBeanInstanceHelper().setAttributeValue(this, 
                                           getAttributeMap(isBound),
                                           key,
                                           value);
    }


    /************************************************************************
     *   This Class associated Controller
     *   @return the Class associated Controller
    */
    public final String getControllerClass()
    {
        return (String)getAttributeValue(CONTROLLER_CLASS);
    }


    /**
     *  Controller Class Associated with this UINode
     *   @param value pass the Controller class , Associated with this UINode
     */
    public final void setControllerClass(String value)
    {
        setAttributeValue(CONTROLLER_CLASS, value);
    }

    /************************************************************************
     * @return String
     * CSS style class used for this UINode
     */
    public final String getCSSClass()
    {
        // The CSS class and the style class are the same value; setting either changes both
        // accessors.
        return getStyleClass();
    }


    /************************************************************************
     * CSS style class used for this UINode
     * @param styleClass String
     */
    public final void    setCSSClass(String styleClass)
    {
        setStyleClass(styleClass);
    }

    /************************************************************************
     *  Gets the data attribute name.
     */
    public String getDataAttributeName()
    {
        return getWebBeanInstanceHelper().getDataAttributeName(this);
    }

    /************************************************************************
     *  Gets the dataObject name.
     */
    public String getDataObjectName()
    {
        return getWebBeanInstanceHelper().getDataObjectName(this);
    }

    /************************************************************************
     * @return String
     * Gets the prompt attribute
     */
    public final String getLabel()
    {
        return(String)getAttributeValue(PROMPT_ATTR);
    }

    /************************************************************************
     * Sets the prompt attribute
     * @param value String
     */
    public final void setLabel(String value)
    {
        setAttributeValue(PROMPT_ATTR, value);
    }

    /************************************************************************
     * Gets the label CSS Class Name, falling back to the style class
     * @return String
     */
    public final String getLabelCSSClassName()
    {
        String value = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
        // With no label class set, this falls back to the style class that getCSSClass() also
        // returns.
        return value == null ? getStyleClass() : value;
    }

    /************************************************************************
     * Sets the label CSS Class Name
     * @param value String
     */
    public final void setLabelCSSClassName(String value)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
    }

    /************************************************************************
     * @return the required attribute.
     */
    public final String getRequired()
    {
        return(String)getAttributeValue(REQUIRED_ATTR);
    }

    /**
     * sets the required attribute
     */
    public final void setRequired(String value)
    {
        setAttributeValue(REQUIRED_ATTR, value);
    }


    /**
     * @return the optional style attribute for this uinode
     */
    public final String getStyle()
    {
        return(String)getAttributeValue(STYLE);
    }


    /**
     * @return the tabular function code of this node.
     */
    public final String getTabularFunctionCode()
    {
        return (String)getAttributeValue(TABULAR_FUNCTION);
    }


    /**
     * sets the tabular function code of this node.
     */
    public final void setTabularFunctionCode(String value)
    {
        setAttributeValue(TABULAR_FUNCTION, value);
    }


    /**
     * @return the export-by view attribute name
     */
    public final String getExportByViewAttrName()
    {
        return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }


    /**
     * Sets the export-by view attribute name.
     */
    public final void setExportByViewAttrName(String value)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
    }


    /************************************************************************
     * Gets the view attribute name.
     */
    public final String getViewAttributeName()
    {
        return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }


    /**
     * Sets the view attribute name.
     *
     * @param value String
     */
    public final void setViewAttributeName(String value)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
    }

    /************************************************************************
     * @return String
     * Gets the View Usage Name for Attribute
     */
    public final String getViewUsageName()
    {
        return (String)getAttributeValue(VIEW_USAGE_NAME);
    }

    /**
     * Sets the view usage name attribute
     *
     * @param value String
     */
    public final void setViewUsageName(String value)
    {
        setAttributeValue(VIEW_USAGE_NAME, value);
    }


    /**
     * @return String
     * Gets the Name of the UINode
     */
    public final String getUINodeName()
    {
        return (String)getAttributeValue(NAME);
    }


    /**
     * Sets the Name of the UINode
     *
     * @param value String
     */
    public final void setUINodeName(String value)
    {
        setAttributeValue(NAME, value);
    }

    public final boolean isQueryable()
    {
        // Only the exact string "yes" counts; null or any other value reads as false.
        return "yes".equals((String)getAttributeValue(QUERYABLE));
    }

    public final void setQueryable(boolean queryable)
    {
        setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
    }


    public final boolean isSortable()
    {
        // Same rule as isQueryable: only "yes" is true.
        return "yes".equals((String)getAttributeValue(SORTABLE));
    }

    public final void setSortable(boolean sortable)
    {
        setAttributeValue(SORTABLE, sortable ? "yes" : "no");
    }

    /**
     * Delegates processRequest to the web bean helper.
     *
     * @param oapageContext OAPageContext the standard context
     *                                object for the OA Framework.
     */
    public void processRequest(OAPageContext oapageContext)
    {
        getWebBeanInstanceHelper().processRequest(oapageContext, this);
    }


    /**
     * Delegates processFormData to the web bean helper.
     *
     * @param oapageContext OAPageContext the standard context
     *                                object for the OA Framework.
     */
    public void processFormData(OAPageContext oapageContext)
    {
        getWebBeanInstanceHelper().processFormData(oapageContext, this);
    }


    /**
     * Delegates processFormRequest to the web bean helper.
     *
     * @param oapageContext OAPageContext the standard context
     *                                object for the OA Framework.
     */
    public void processFormRequest(OAPageContext oapageContext)
    {
        getWebBeanInstanceHelper().processFormRequest(oapageContext, this);
    }


    /**
     * Delegates finalizeRequest to the web bean helper.
     *
     * @param oapageContext OAPageContext the standard context
     *                                object for the OA Framework.
     */
    public void finalizeRequest(OAPageContext oapageContext)
    {
        getWebBeanInstanceHelper().finalizeRequest(oapageContext, this);
    }

    /************************************************************************
     *  Remove the node from indexed Children's List
     */
    public UINode removeIndexedChild(int index)
    {
        // The helper is told before the removal, while the child is still at this index;
        // replaceIndexedChild below tells it after, once the new node is in place.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);
        return super.removeIndexedChild(index);
    }

    /************************************************************************
     *   Replace the indexed node with a given index
     */
    public void replaceIndexedChild(int pos, UINode newNode)
    {
        // The replacement goes into the tree first, so the helper sees newNode already at pos.
        super.replaceIndexedChild(pos, newNode);
        getWebBeanInstanceHelper().replaceIndexedChild(this, pos, newNode);
    }

    /************************************************************************
     *   Clear all the indexed Children for this UINode
     */
    public void clearIndexedChildren()
    {
        // The helper runs while the children are still attached; after
        // super.clearIndexedChildren() there is nothing left for it to see.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }


    /**
     * set the named child
     *
     * @param name The named child part of UINode
     * @param child the UINode.
     */
    public void setNamedChild(String name, UINode child)
    {
        // The helper sees the named child before super stores it, as addIndexedChild does below.
        getWebBeanInstanceHelper().setNamedChild(this, name, child);
        super.setNamedChild(name, child);
    }


    /**
     * constructor for the root bean
     */
    public OAPageLayoutBean()
    {
        // This constructor registers the bean with the shared helper under "PAGE_LAYOUT".
        // Subclasses that call the boolean constructor skip this step.
        getWebBeanInstanceHelper().initialize(this, "PAGE_LAYOUT");
    }

    /**
     * protected constructor that takes a dummy argument for subclasses
     * to bypass the helper initialization.
     */
    protected OAPageLayoutBean(boolean bypassInit)
    {
    }

    /**
     * The helper is one static instance shared by every page layout bean, so it must keep no
     * per-bean state. Subclasses may override this method, but getHelper() always returns the
     * static instance.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return mWebBeanHelper;
    }

    public static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

    // This method will delegate to the helper class to get a renderer
    protected Renderer getRenderer(RenderingContext rc, UINode uiNode)
    {
        // The helper is cast to OAPageLayoutHelper, so an override of getWebBeanInstanceHelper
        // must return that type or this cast fails.
        return ((OAPageLayoutHelper)getWebBeanInstanceHelper()).getRenderer(this, rc, uiNode);
    }


    // Delegates the preparation for rendering to the helper.
    public void prepareForRendering(OAPageContext pageContext)
    {
        ((OAPageLayoutHelper)getWebBeanInstanceHelper()).prepareForRendering(pageContext, this);
    }


    public static final String RCS_ID = "$Header: OAPageLayoutBean.java 120.5.12020000.5 2017/03/16 05:56:31 relbuild ship $";

    /**
     * This initializer runs when the class loads and records the header string with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion("$Header: OAPageLayoutBean.java 120.5.12020000.5 2017/03/16 05:56:31 relbuild ship $",
                                           "oracle.apps.fnd.framework.webui.beans.layout");

    /**
     * Reference to the HashMap used as the PPR map of this page layout.
     */
    private HashMap  mBeanMap;

    /**
     * Helper shared by all page layout beans.
     */
    private static OAPageLayoutHelper mWebBeanHelper =
                            new OAPageLayoutHelper();

    /**
     * Is this page initialized in developer mode?
     */
    private transient boolean mDeveloperMode = false;

    /*************************************************************************************
      Attribute(s) which describe the different Menu name for a page
    *************************************************************************************/
    public final void setRetainPreviousMenu(boolean toRetain)
    {
        setAttributeValue(RETAIN_PREVIOUS_MENU_ENABLED, BooleanUtils.getBoolean(toRetain));
    }


    public boolean isRetainPreviousMenu()
    {
        Boolean toRetain = (Boolean)getAttributeValue(RETAIN_PREVIOUS_MENU_ENABLED);
        // An unset value reads as false.
        if(toRetain == null)
            return false;
        else
            return toRetain.booleanValue();
    }


    public final void setSelectedFunction(String value)
    {
        setAttributeValue(SELECTED_FUNCTION, value);
    }

    public final String getSelectedFunction()
    {
        return (String)getAttributeValue(SELECTED_FUNCTION);
    }

    public final String getGlobalMenu()
    {
        return (String)getAttributeValue(GLOBAL_MENU);
    }


    public final void setGlobalMenu(String value)
    {
        setAttributeValue(GLOBAL_MENU, value);
    }

    public final String getApplicationMenu()
    {
        return (String)getAttributeValue(APPL_MENU);
    }

    public final void setApplicationMenu(String value)
    {
        setAttributeValue(APPL_MENU, value);
    }

    public final String getPageMenu()
    {
        return (String)getAttributeValue(PAGE_MENU);
    }

    public final void setPageMenu(String value)
    {
        setAttributeValue(PAGE_MENU, value);
    }


    /**
     * Gets the page title
     */
    public final String getPageTitle()
    {
        return (String)getAttributeValue(PAGE_TITLE);
    }

    /**
     *
     * Set the page title
     */
    public final void setPageTitle(String pageTitle)
    {
        setAttributeValue(PAGE_TITLE, pageTitle);
    }


    /**
     * Gets the window title
     */
    public final String getWindowTitle()
    {
        return (String)getAttributeValue(WINDOW_TITLE);
    }


    /**
     * Set the window title
     */
    public final void setWindowTitle(String windowTitle)
    {
        setAttributeValue(WINDOW_TITLE, windowTitle);
    }



    /**
     * Gets the copyright text attribute.
     */
    public final String getCopyrightText()
    {
        return(String)getAttributeValue(COPYRIGHT);
    }

        /**
     * Sets the copyright text attribute.
     */
    public final void setCopyrightText(String copyright)
    {
        setAttributeValue(COPYRIGHT, copyright);
    }

    /**
     * Gets the Privacy Statement text attribute.
     */
    public final String getPrivacyStatementText()
    {
      return (String)getAttributeValue(PRIVACY_STATEMENT_TEXT);
    }

    /**
     * Sets the Privacy Statement text attribute.
     */
    public final void setPrivacyStatementText(String text)
    {
        setAttributeValue(PRIVACY_STATEMENT_TEXT, text);
    }

    /**
     * Gets the Privacy Statement target attribute.
     */
    public final String getPrivacyStatementTarget()
    {
        return (String)getAttributeValue(PRIVACY_STATEMENT_TARGET);
    }

    /**
     * Sets the Privacy Statement target attribute.
     */
    public final void setPrivacyStatementTarget(String target)
    {
        setAttributeValue(PRIVACY_STATEMENT_TARGET, target);
    }


    /**
     * Gets the help target attribute.
     */
    public final String getHelpTarget()
    {
        return (String)getAttributeValue(HELP_TARGET);
    }

    /**
     * Sets the help target attribute.
     */
    public final void setHelpTarget(String helpTarget)
    {
        setAttributeValue(HELP_TARGET, helpTarget);
    }

    /**
     * Gets the URL of the corporate branding image.
     */
    public final String getCorporateBrandingImage()
    {
        return (String)getAttributeValue(CORPORATE_BRANDING_IMAGE);
    }


    /**
     * Sets the corporate branding image with an empty alt text.
     */
    public final void setCorporateBrandingImage(String corporateBrandingImage)
    {
        // The alt text is "", never null, so the two-argument form always builds an image bean
        // here, even when the URL is null.
        setCorporateBrandingImage(corporateBrandingImage, "");
    }

    /**
     * Gets the URL of the product branding image.
     */
    public final String getProductBrandingImage()
    {
        return (String)getAttributeValue(PRODUCT_BRANDING_IMAGE);
    }


    /**
     * Gets the image source of the product branding node, if any.
     */
        public final String getProductBrandingImage(OAPageContext pageContext)
        {
                // This reads IMAGE_SOURCE from the node itself, so it can differ from
                // getProductBrandingImage() when the node was set through the UINode overload.
                // pageContext is used only when a branding node exists.
                String           productImageURL = null;
                UINode productBranding = getProductBranding();
                if (productBranding != null)
                {
                  RenderingContext renderingContext = pageContext.getRenderingContext();
                  productImageURL = (String)productBranding.getAttributeValue(renderingContext, IMAGE_SOURCE);
          }
          return productImageURL;
      }


    /**
     * Sets the product branding image with an empty alt text.
     */
    public final void setProductBrandingImage(String productBrandingImage)
    {
        // As with the corporate image, the "" alt text means a null URL still yields an image bean
        // with a null source.
        setProductBrandingImage(productBrandingImage, "");
    }

    /**
     * Sets whether bread crumbs are enabled on this UINode.
     */
    public void setBreadCrumbEnabled(boolean breadCrumbEnabled)
    {
        // This attribute uses a plain string name rather than a key constant, so the getter must
        // use the same spelling.
        setAttributeValue("breadCrumbEnabled",
                          BooleanUtils.getBoolean(breadCrumbEnabled));
    }

    /**
     * Returns whether bread crumbs are enabled on this UINode.
     */
    public boolean isBreadCrumbEnabled()
    {
        // Default is enabled.
        Boolean pref = (Boolean)getAttributeValue("breadCrumbEnabled");
        // When unset, breadcrumbs default to enabled, unlike most flags here, which default to
        // false.
        if(pref == null)
            return true;
        else
            return pref.booleanValue();
    }

    /**
     * Sets whether the breadcrumb text defaults to the window title.
     */
    public void defaultBreadCrumbTextFromWindowTitle(boolean defaultBreadCrumbTextFromWindowTitle)
    {
        setAttributeValue(BCRUMB_TEXT_FROM_WINDOW_TITLE,
                          BooleanUtils.getBoolean(defaultBreadCrumbTextFromWindowTitle));
    }

    /**
     * Returns whether the breadcrumb text defaults to the window title.
     */
    public boolean isDefaultBreadCrumbTextFromWindowTitle()
    {
        // Default is disabled.
        Boolean pref = (Boolean)getAttributeValue(BCRUMB_TEXT_FROM_WINDOW_TITLE);
        if(pref == null)
            return false;
        else
            return pref.booleanValue();
    }

    /**
     * Returns whether application module state is required for this
     * page layout; false if not set.
     */
    public boolean isAMStateRequired()
    {
        Boolean pref = (Boolean)getAttributeValue(AM_STATE_REQUIRED);
        // An unset value reads as false.
        if(pref == null)
            return false;
        else
            return pref.booleanValue();
    }

    /**
     * Gets the preferences region customization code
     */
    public final String getPreferencesRegionCode()
    {
        return (String)getAttributeValue(PREFERENCES_REGION_CODE);
    }


    /*************************************************************************************
     *   Returns whether bookmarking is enabled on this Uinode; true if not set.
     *************************************************************************************/
    public boolean isBookmarkEnabled()
    {
        // An unset value means bookmarking is enabled. A set value must be a Boolean for the cast
        // below.
        if(getAttributeValue(BOOKMARK_ENABLE)==null)
          return true;
        return ((Boolean)getAttributeValue(BOOKMARK_ENABLE)).booleanValue();
    }


    /*************************************************************************************
     *   Method to set Bookmark attribute set on this Uinode
     *************************************************************************************/
    public void setBookmarkEnabled(boolean bCustomization)
    {
        setAttributeValue(BOOKMARK_ENABLE, Boolean.valueOf(bCustomization));
    }


    /**
     * Sets the preferences region customization code
     */
    public final void setPreferencesRegionCode(String customizationCode)
    {
        setAttributeValue(PREFERENCES_REGION_CODE, customizationCode);
    }

    /**
     * Gets the preferences region application id
     */
    public final Integer getPreferencesRegionApplicationId()
    {
        return (Integer)getAttributeValue(PREFERENCES_REGION_APPL_ID);
    }

    /**
     * Sets the preferences region application id
     */
    public final void setPreferencesRegionApplicationId(Integer applId)
    {
        setAttributeValue(PREFERENCES_REGION_APPL_ID, applId);
    }


    //Only records whether quick links are shown; the node itself is not kept.
    public void setQuickLinks(UINode quickLinks)
    {
        // Only the shown flag is kept; the node passed in is dropped, which is why getQuickLinks()
        // always returns null.
        setQuickLinksShown(quickLinks!= null);
    }

    public UINode getQuickLinks()
    {
        // The quick links child is null.
        return null;
    }

    /**
     * For "location", returns the first child of a stack layout instead
     * of the stack layout itself, or null if that child is a quick links bean.
     **/
    public UINode getNamedChild(RenderingContext rc, String name)
    {
        // Only "location" is special; every other name goes straight to super.
        if (!"location".equals(name))
            return super.getNamedChild(rc, name);
        UINode location = super.getNamedChild(rc, name);
        // When the location is a stack layout, only its first child is considered. For example, a
        // stack of [QuickLinksBean, BreadCrumbsBean] returns null, and a stack of
        // [BreadCrumbsBean, ...] returns the breadcrumbs.
        if (location instanceof StackLayoutBean)
        {
            UINode locatorChild = location.getIndexedChild(rc, 0);
            if (locatorChild instanceof QuickLinksBean)
                return null;

            return locatorChild;
        }
        return location;
    }


    public void setContentFooter(UINode contentFooter) { super.setContentFooter(contentFooter); }

    public UINode getContentFooter() { return super.getContentFooter(); }

    public void setCopyright(String copyright)
    {
        if ( copyright == null )
        {
          setCopyright((UINode)null);
        }
      else
    {
            OAStaticStyledTextBean textBean = new OAStaticStyledTextBean();
            textBean.setText(copyright);
            setCopyright(textBean);
    }
    }


    /**
     * Breadcrumbs and train both occupy the location slot, so each setter replaces whatever the
     * other one set.
     */
    public void setBreadCrumbsLocator(UINode breadCrumbsLocator) { setLocation(breadCrumbsLocator); }


    public void setCobrandingImage(String cobranding, String cobrandingAltText)
    {
        if ( cobranding == null && cobrandingAltText == null )
        {
          setCobranding((UINode)null);
        }
      else
    {
            OAImageBean cobrandingBean = new OAImageBean();
            cobrandingBean.setSource(cobranding);
            cobrandingBean.setShortDesc(cobrandingAltText);
            setCobranding(cobrandingBean);
    }
    }


    public void setCobrandingImage(UINode cobrandingImage) { setCobranding(cobrandingImage); }


    public void setContentFooterChild(UINode contentFooterChild)
    {
          if ( contentFooterChild == null )
        {
                setContentFooter((UINode)null);
          }
        else
        {
         // The child is wrapped in a fresh content footer, so this replaces any footer set
         // earlier, including page buttons.
         OAContentFooterBean footer = new OAContentFooterBean();
         footer.addIndexedChild(contentFooterChild);
         setContentFooter(footer);
        }
    }


    public void setCorporateBrandingImage(String corporateBranding, String corporateBrandingAltText)
    {
        // The URL attribute is stored first and even when null, so getCorporateBrandingImage()
        // reflects the last string passed, whatever happens to the node.
        setAttributeValue(CORPORATE_BRANDING_IMAGE, corporateBranding);
        // The node is removed only when both URL and alt text are null; either one alone is enough
        // to build an image bean.
        if ( corporateBranding == null && corporateBrandingAltText == null )
        {
          setCorporateBranding((UINode)null);
        }
      else
    {
            OAImageBean brandingBean = new OAImageBean();
            brandingBean.setSource(corporateBranding);
            brandingBean.setShortDesc(corporateBrandingAltText);

            // default size for the standard corporate image
            if (corporateBranding != null && corporateBranding.indexOf("FNDSSCORP.gif")!=-1){
                String height = brandingBean.getHeight();
                if(height==null || "".equals(height.trim()))
                    brandingBean.setHeight(23);
                String width = brandingBean.getWidth();
                if(width==null || "".equals(width.trim()))
                    brandingBean.setWidth(134);
            }

            setCorporateBranding(brandingBean);
    }
    }


    public void setCorporateBrandingImage(UINode corporateBrandingImage)
    {
        setCorporateBranding(corporateBrandingImage);
    }


    /**
     * The end column is the layout's end slot; getEndColumn reads the same slot.
     */
    public void setEndColumn(UINode end) { setEnd(end); }

    public UINode getEndColumn() { return getEnd(); }


    public void setFooterCopyright(String copyright)
    {
    if ( copyright == null )
    {
      setCopyright((UINode)null);
    }
    else
    {
            OAStaticStyledTextBean textBean = new OAStaticStyledTextBean();
            textBean.setText(copyright);
            setCopyright(textBean);
    }
    }

    public void setFooterCopyright(UINode copyright)
    {
        setCopyright(copyright);
    }


    public void setGlobalButtons(UINode[] buttons)
    {
        if (buttons == null)
    {
      setGlobalButtons((UINode)null);
    }
    else
    {
            // A non-null array, even an empty one, yields a button bar; only null removes the
            // global buttons.
            OAGlobalButtonBarBean bar = new OAGlobalButtonBarBean();
            bar.addIndexedChildren(buttons);
            setGlobalButtons(bar);
    }
    }


    public void setGlobalHeader(UINode header) { setPageHeader(header); }


    public void setGlobalHeaderLinks(
        UINode[] links,
        int selectedIndex)
    {
        // A null array removes the whole page header, including any text set by
        // setGlobalHeaderText.
        if (links == null)
    {
      setPageHeader((UINode)null);
    }
    else
    {
            OAGlobalHeaderBean header = new OAGlobalHeaderBean();
            header.addIndexedChildren(links);
            header.setSelectedIndex(selectedIndex);
            setPageHeader(header);
    }
    }


    public void setGlobalHeaderLinks(
        UINode[] links,
        BoundValue selectedIndex)
    {
        if (links == null)
    {
      setPageHeader((UINode)null);
    }
    else
    {
            OAGlobalHeaderBean header = new OAGlobalHeaderBean();
            header.addIndexedChildren(links);
            // The bound value is stored under the selected-index key instead of a fixed int, so
            // the index is resolved when it is read.
            header.setAttributeValue(SELECTED_INDEX_ATTR, selectedIndex);
            setPageHeader(header);
    }
    }


    public void setGlobalHeaderText(String text)
    {
        UINode globalHeader = getPageHeader();
        if ( text == null )
        {
          if ( globalHeader == null || !(globalHeader instanceof GlobalHeaderBean) )
      {
                setPageHeader((UINode)null);
      }
      else
      {
             ((GlobalHeaderBean)globalHeader).setText(null);
      }
        }
        else
        {
          // A page header that is not a GlobalHeaderBean is replaced by a new header that carries
          // only the text.
          if ( globalHeader == null || !(globalHeader instanceof GlobalHeaderBean) )
      {
              OAGlobalHeaderBean header = new OAGlobalHeaderBean();
              header.setText(text);
              setPageHeader(header);
      }
      else
      {
             ((GlobalHeaderBean)globalHeader).setText(text);
      }
        }
    }


    public void setPageButtons(UINode[] buttons)
    {
        if (buttons == null)
    {
      setContentFooter((UINode)null);
    }
    else
    {
            // The buttons go into a button bar inside a new content footer, which replaces any
            // footer set by setContentFooterChild. An empty array still produces an empty bar.
            OAContentFooterBean footer = new OAContentFooterBean();
            OAPageButtonBarBean bar = new OAPageButtonBarBean();
            bar.addIndexedChildren(buttons);
            footer.addIndexedChild(bar);
            setContentFooter(footer);
    }
    }


    public void setProductBrandingImage(String productBranding, String productBrandingAltText)
    {
        // As in the corporate variant, the URL attribute is recorded before the node is built or
        // removed.
        setAttributeValue(PRODUCT_BRANDING_IMAGE, productBranding);
        if ( productBranding == null && productBrandingAltText == null )
        {
          setProductBranding((UINode)null);
        }
      else
    {
            OAImageBean brandingBean = new OAImageBean();
            brandingBean.setSource(productBranding);
            brandingBean.setShortDesc(productBrandingAltText);

            setProductBranding(brandingBean);
    }
    }


    public void setProductBrandingImage(UINode productBrandingImage)
    {
        setProductBranding(productBrandingImage);
    }



    /**
     * The side nav is the layout's start slot, which the setSideNavLinks overloads also replace.
     */
    public void setSideNav(UINode sideNav) { setStart(sideNav); }


    public void setSideNavLinks(
        UINode[] links,
        int selectedIndex)
    {
        if (links == null)
    {
      setStart((UINode)null);
    }
    else
    {
            // A null array removes the start column entirely; any side nav set through setSideNav
            // is replaced.
            OASideNavBean sideNav = new OASideNavBean();
            sideNav.addIndexedChildren(links);
            sideNav.setSelectedIndex(selectedIndex);
            setStart(sideNav);
    }
    }


    public void setSideNavLinks(
        UINode[] links,
        BoundValue selectedIndex)
    {
        if (links == null)
    {
      setStart((UINode)null);
    }
    else
    {
            OASideNavBean sideNav = new OASideNavBean();
            sideNav.addIndexedChildren(links);
            sideNav.setAttributeValue(SELECTED_INDEX_ATTR, selectedIndex);
            setStart(sideNav);
    }
    }


    public void setTabBar(UINode tabBar) { setTabs(tabBar); }


    public void setTabLinks(
        UINode[] links,
        int selectedIndex)
    {
        if (links == null)
    {
      setTabs((UINode)null);
    }
    else
    {
            // A null array removes the tabs slot; otherwise a new tab bar replaces the previous
            // one.
            OATabBarBean tabBar = new OATabBarBean();
            tabBar.addIndexedChildren(links);
            tabBar.setSelectedIndex(selectedIndex);
            setTabs(tabBar);
    }
    }


    public void setTabLinks(
        UINode[] links,
        BoundValue selectedIndex)
    {
        if (links == null)
    {
      setTabs((UINode)null);
    }
    else
    {
            OATabBarBean tabBar = new OATabBarBean();
            tabBar.addIndexedChildren(links);
            tabBar.setAttributeValue(SELECTED_INDEX_ATTR, selectedIndex);
            setTabs(tabBar);
    }
    }


    public void setTrainLocator(UINode trainLocator) { setLocation(trainLocator); }


    public UINode getTrainLocator()
    {
        // The location may be a single locator or a stack layout holding several; in a stack, the
        // first TrainBean found is returned.
        BaseMutableUINode breadCrumbs = (BaseMutableUINode)getLocation();
        if ((breadCrumbs != null) && (breadCrumbs instanceof StackLayoutBean))
        {
            int ncount = breadCrumbs.getIndexedChildCount();
            for (int i = 0; i < ncount; i++)
            {
                UINode br = (UINode)breadCrumbs.getIndexedChild(i);
                if (br instanceof TrainBean)
                    return br;
            }
        }
        else if ((breadCrumbs != null) && (breadCrumbs instanceof TrainBean))
            return breadCrumbs;

        return null;
    }


    public UINode getBreadCrumbsLocator()
    {
        // Same search as getTrainLocator, looking for the first BreadCrumbsBean.
        BaseMutableUINode breadCrumbs = (BaseMutableUINode)getLocation();
        if ((breadCrumbs != null) && (breadCrumbs instanceof StackLayoutBean))
        {
            int ncount = breadCrumbs.getIndexedChildCount();
            for (int i = 0; i < ncount; i++)
            {
                UINode br = (UINode)breadCrumbs.getIndexedChild(i);
                if (br instanceof BreadCrumbsBean)
                    return br;
            }
        }
        else if ((breadCrumbs != null) && (breadCrumbs instanceof BreadCrumbsBean))
            return breadCrumbs;

        return null;
    }


    public UINode getSideNav() { return getStart(); }


    public UINode getTabBar()
    {
        UINode tabBar = getTabs();
        if (tabBar == null)
            return null;
        // A tabs node that is not a TabBarBean is reported as no tab bar.
        return (tabBar instanceof TabBarBean) ? tabBar : null;
    }


    public UINode getGlobalHeader()
    {
        // This getter has a side effect: when no page header exists, an empty global header is
        // created and installed. It returns the existing node even when that node is not a
        // GlobalHeaderBean.
        UINode globalHeader = getPageHeader();
        if (globalHeader == null)
        {
            globalHeader = new OAGlobalHeaderBean();
            setPageHeader(globalHeader);
        }
        return globalHeader;
    }

    //---------------------------------------------------------------------
    //    Setter method for the OA Help application code.
    //---------------------------------------------------------------------
    public void setiHelpApplicationCode(String value)
    {
        setAttributeValue(HELP_TARGET_APP_CODE, value);
    }

    //---------------------------------------------------------------------
    //    Getter method for the OA Help application code.
    //---------------------------------------------------------------------
    public String getiHelpApplicationCode()
    {
        return (String)getAttributeValue(HELP_TARGET_APP_CODE);
    }


    /**
     * Adds the key and value to the PPR map, creating it when needed.
     * @param key AttributeKey
     * @param value Object
     */
    public void populatePPRMap(AttributeKey key, Object value)
    {
        // The map is created lazily with initial capacity 10. getPPRMap() returns null until the
        // first put, and after that the live map.
        if (mBeanMap == null)
            mBeanMap = new HashMap(10);
        mBeanMap.put(key, value);
    }

    /**
     * Gets the mBeanMap.
     * @return HashMap
     */
    public HashMap getPPRMap()
    {
        return this.mBeanMap;
    }


    public Object getAttributeValue(String localName)
    {
         return super.getAttributeValue(localName );
    }


    public Object getAttributeValue(RenderingContext rc, String localName)
    {
         return super.getAttributeValue( rc,  localName );
    }


    public final boolean isWrapEnabled()
    {
        // A null or blank value means wrapping is on. Otherwise the value must equal "yes"
        // untrimmed: "yes" is true, while "no" and " yes" are false.
        String value = (String)getAttributeValue(WRAP_ENABLED);

        // A non-blank value enables wrapping only if it is "yes".
        if(value != null && !value.trim().equals(""))
            return "yes".equals(value);
        else
            // Wrap is enabled by default.
            return true;
    }

    public final void setWrapEnabled(boolean doWrap)
    {
        // Set the Wrap enabled value.
        setAttributeValue(WRAP_ENABLED, doWrap ? "yes" : "no");
    }



    public void addIndexedChild(String localName)
    {
        // The helper builds the node from localName and returns it; only that returned node is
        // added here.
        super.addIndexedChild( getWebBeanInstanceHelper().addIndexedChild(this,localName) );
    }


        public void addIndexedChild(UINode child)
        {
                getWebBeanInstanceHelper().addIndexedChild(this,child);
                // The helper is notified before the child is added, so at that point the child is
                // not yet in the indexed list.
                super.addIndexedChild(child);
        }


        public void addIndexedChild(int pos, UINode child)
        {
                getWebBeanInstanceHelper().addIndexedChild(this,pos, child);
                // Same order as the one-argument form: helper first, then the insert at pos.
                super.addIndexedChild( pos,child);
        }


        public OAWebBean createLabel(OAWebBean view, String attrName)
        {
                return  getWebBeanInstanceHelper().createLabel(view,attrName);
        }


        public OAWebBean createLabel(String attrName)
        {
                return  getWebBeanInstanceHelper().createLabel(this,attrName);
        }


        public OAWebBean findIndexedChild(OAWebBean parent, String localName)
        {
                // This searches the given parent, not this bean.
                return parent.findIndexedChildRecursive(localName);
        }


        public OAWebBean findIndexedChild(String name)
        {
                // The first indexed child must be an OAStackLayoutBean, and only that layout's
                // children are searched. The rendering context passed is null.
                OAStackLayoutBean layout = (OAStackLayoutBean)getIndexedChild(null,0);
                return getWebBeanInstanceHelper().findIndexedChild(layout.getIndexedNodeList(), name);
        }


        public OAWebBean findChildRecursive(String localName)
        {
                return getWebBeanInstanceHelper().findChildRecursive(this,localName);
        }


    public OAWebBean findIndexedChildRecursive(String localName)
        {
           return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),localName);
        }



    public final String getApplicationModuleDefinitionName() {
        return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }
    public final String getApplicationModuleUsageName() {
        return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }
    public final void setApplicationModuleDefinitionName(String appModuleDefinitionName) {
        setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, appModuleDefinitionName);
    }
    public final void setApplicationModuleUsageName(String appModuleUsageName) {        
        setAttributeValue(APPLICATION_MODULE_USAGE_NAME, appModuleUsageName);
    }


    public final boolean isAddIndexedChildrenEnabled()
    {
        Boolean enabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
        // An unset value reads as false.
        if(enabled == null)
            return false;
        else
            return enabled.booleanValue();
    }

    public final boolean isStandalone()
    {
        Boolean standaloneValue = (Boolean)getAttributeValue(STANDALONE);
        // An unset value reads as false.
        if(standaloneValue == null)
            return false;
        else
            return standaloneValue.booleanValue();
    }


        /**
         * Sets the standalone attribute of this UINode.
         */
        public final void setStandalone(boolean standAlone)
        {
                setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standAlone));
        }

    /**
     * Sets the text attribute.
     */
    public final void setText(String text)
    {
        setAttributeValue(TEXT_ATTR, text);
    }


    /**
     * Gets the text that was set in setText.
     */
    public final String getText() { return(String)getAttributeValue(TEXT_ATTR); }


    //---------------------------------------------------------------------
    //    Methods to get and set the Warn About Changes property of this
    //    page.
    //---------------------------------------------------------------------
    public final void setWarnAboutChanges(boolean warnAboutChanges)
    {
        setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warnAboutChanges));
    }

    public final boolean isWarnAboutChangesEnabled()
    {
        return resolveBoolean((Boolean)getAttributeValue(WARN_ABOUT_CHANGES));
    }

    //---------------------------------------------------------------------
    //    Set to true (default is false) to disable browser caching on this
    //    page.
    //---------------------------------------------------------------------
    public final void setBrowserCachingDisabled(boolean isDisabled)
    {
        setAttributeValue(BROWSER_CACHING_DISABLED, BooleanUtils.getBoolean(isDisabled));
    }

    public final boolean isBrowserCachingDisabled()
    {
        // An unset value resolves to false, so caching stays on unless it was disabled explicitly.
        return resolveBoolean((Boolean)getAttributeValue(BROWSER_CACHING_DISABLED), false);
    }

    public final boolean isMultiTabEnabled()
    {
        return resolveBoolean((Boolean)getAttributeValue(MULTI_TAB_ENABLED), false);
    }

    public final void setMultiTabEnabled(boolean isEnabled)
    {
        setAttributeValue(MULTI_TAB_ENABLED, BooleanUtils.getBoolean(isEnabled));
    }

    public final boolean isUserCustomizable()
    {
        return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
    }

    public final void setUserCustomizable(boolean userCustomizable)
    {
            setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
    }


    /**
     * @return the customization code of this page layout.
     */
    public final String getCustomizationCode()
    {
        return (String)getAttributeValue(CUSTOMIZATION_CODE);
    }

    public final String getCustomizationApplicationId()
    {
        return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }

    public final void setCustomization(String code, String applId)
    {
        // Code and application id are always written together, so passing null for one clears it.
        setAttributeValue(CUSTOMIZATION_CODE, code);
        setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applId);
    }

    /**
     * The function name attribute to indicate the
     * Application Function of this page.
     */
    public void setPageFunctionName(String pageFunctionName)
    {
        setAttributeValue(PAGE_FUNCTION_NAME_ATTR,
                          pageFunctionName);
    }


    public String getPageFunctionName()
    {
        return (String)getAttributeValue(PAGE_FUNCTION_NAME_ATTR);
    }

        /********************************************************************
    * Return true if the developer mode is set in the page context.
    */
   public final boolean isDeveloperMode()
    {
        // The field is transient, so a deserialized bean reads false until setDeveloperMode is
        // called again.
        return mDeveloperMode;
    }

        /**********************************************************************
    * Set the developer mode by querying the page context.
    *
    * @param pageContext The current pageContext for the request.
    */
    public final void setDeveloperMode(OAPageContext pageContext)
    {
        // The value is copied once from pageContext, which must be non-null; later changes to the
        // context do not show here.
        mDeveloperMode = pageContext.isDeveloperMode();
    }

}
