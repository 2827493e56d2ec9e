package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanSwitchButton;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;

/**
 * Helper for switch buttons. getTrueValueObject and getFalseValueObject always return "Y" and "N",
 * whatever value is stored on the bean.
 */
public abstract class OAWebBeanSwitchButtonHelper extends OAWebBeanFormElementHelper
{
    // ============================================================
    // Constructor
    // ============================================================
    public OAWebBeanSwitchButtonHelper() {
        super();
    }
    // ============================================================
    // Methods overriding OAWebBeanFormElement
    // ============================================================
    /**
   * Abstract method for creating the bean.  Allows subclasses
   * to instantiate beans of the appropriate class.  Should be
   * overridden by subclasses to properly create their beans.
   */
    protected abstract OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData, String objectName);
    // ============================================================
    // Methods overriding OAWebBeanFormElement
    // ============================================================
    /**
   * Set metadata-set properties from the OAWebBeanMetaData object
   */
    protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean bean, OAWebBeanMetaData metaData, String objectName) {
        super.setMetaDataProperties(pageContext, bean, metaData, objectName);
        // Also handle some child-specific properties
        OAWebBeanSwitchButton switchButton = (OAWebBeanSwitchButton)bean;
        // A null CSS label class leaves the style class unchanged.
        if (metaData.getCSSLabelClassName(pageContext) != null)
            switchButton.setStyleClass(metaData.getCSSLabelClassName(pageContext));
        // If the switch button label is not null, move it to the text
        // attribute so that it is rendered inline.
        String label = switchButton.getLabel();
        // The label is moved to TEXT_ATTR so it renders inline and is not shown twice.
        if ((label != null) && (!"".equals(label)))    {
          switchButton.setLabel(null);
          switchButton.setAttributeValue(TEXT_ATTR, label);
        }
            
            
        String enableInlinePromptAttr = (String)metaData.getAttribute(pageContext, WEBBEAN_ENABLE_INLINE_PROMPT_ATTR);
         if (enableInlinePromptAttr != null && enableInlinePromptAttr.length() > 0) {
            switchButton.setAttributeValue("enableInlinePrompt", enableInlinePromptAttr);
         }
         
        String promptAlignAttr = (String)metaData.getAttribute(pageContext, WEBBEAN_PROMPT_ALIGN_ATTR);
        if (promptAlignAttr != null && promptAlignAttr.length() > 0) {
            switchButton.setAttributeValue("promptAlign", promptAlignAttr);
        }    
    }
    // ============================================================
    // Methods overriding OAWebBeanFormElement
    // ============================================================
    /** Convenience method for extracting the typed version of trueValue **/
    public String getTrueValue(OAWebBean bean) {
        return (String)getTrueValueObject(bean);
    }
    /** Convenience method for extracting the typed version of falseValue **/
    public String getFalseValue(OAWebBean bean) {
        return (String)getFalseValueObject(bean);
    }
    /**
   * Get the component's label
   */
    public String getText(OAPageContext pageContext, OAWebBean bean) {
        return (String)bean.getAttributeValue(TEXT_ATTR);
    }
    /**
   * Set the component's label.
   */
    public void setText(OAPageContext pageContext, OAWebBean bean, String label) {
        bean.setAttributeValue(TEXT_ATTR, label);
    }
    /**
   * Returns the "user specified" parameter value for the element.
   * This is the data that was actually posted to the server
   * by the browser.
   * Child classes should be overriding this method if the bean they
   * represent has non-trivial semantics for converting the posted data
   * into the local value for the element.
   */
    protected String getParameterValue(OAPageContext pageContext, OAWebBean bean) {
        // Let "BaseFormElement" have its shot at extracting a value.
        String parameterValue = super.getParameterValue(pageContext, bean);
        OAWebBeanSwitchButton webBean = (OAWebBeanSwitchButton)bean;
        // Only beans not explicitly unrendered are converted. Otherwise the posted value is
        // returned as it came.
        if (!Boolean.FALSE.equals(webBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR))) {    
        // "_oa_dis" marks a discarded field and yields null. A value equal to the false value is
        // kept, and any other value becomes the true value. Example: posted "N" stays "N", and
        // posted "on" becomes "Y".
        if (parameterValue != null)//If parameter value is available from request object.
        {
            //If parameter value is discarded.
            if (parameterValue.equals("_oa_dis"))
              parameterValue = null;
            else
              // Anything other than the false value means the switch is on
              if (!parameterValue.equals(webBean.getFalseValue()))
              {
              parameterValue = webBean.getTrueValue();
              }
        }else// if no parameter value was posted.
        {
            // With nothing posted, a hidden value named "_hdfp" plus the bean name tells a
            // discarded switch from one left off. If no discard is found, the false value is
            // returned.
            OARenderingContext renderingContext = pageContext.getRenderingContext();
            OAWebBean oafv = null;
            //get the bean to which this switch button is attached.
            OAWebBean parent = (OAWebBean)bean.getAttributeValue(PARENT);
            // A message layout or switcher between the switch and its container is skipped by one
            // level, so the lookup starts at the enclosing container.
            if (parent instanceof OAMessageComponentLayoutBean || parent instanceof OASwitcherBean) {
                parent = (OAWebBean)parent.getAttributeValue(PARENT);
            }
            String gridColumnStr = "_hdfp" + bean.getAttributeValue(null,NAME_ATTR);
            String gridColumnValue = null;
            String discardValue =null;
            // Inside a table or HGrid, the hidden value is read with getTableParameter under the
            // table's name. A table without a name yields no value.
            if (parent instanceof OAHGridBean||parent instanceof OAWebBeanBaseTable){
               String gridName = (String)parent.getAttributeValue(pageContext.getRenderingContext(),NAME_ATTR);
                if(gridName!=null){
                  gridColumnValue = pageContext.getTableParameter(gridColumnStr,gridName);
                }
            }
            // Outside a table, or when the table gave no value, the hidden field is searched among
            // the parent's children. Here a discard returns "_oa_dis" itself, not null as for a
            // posted "_oa_dis".
            if (!(parent instanceof OAHGridBean||parent instanceof OAWebBeanBaseTable) || gridColumnValue == null){              
                oafv = (OAFormValueBean)parent.findIndexedChildRecursive(gridColumnStr);
                if(oafv!=null && "_oa_dis".equals(oafv.getAttributeValue(renderingContext,VALUE_ATTR))){
                    discardValue = "_oa_dis";
                    return discardValue; 
                }
            }
                else
                  if("_oa_dis".equals(gridColumnValue)){
                    discardValue = "_oa_dis";
                    return discardValue;
            }
            //If no value is available from the request object, return the unset value.
            parameterValue = webBean.getFalseValue();
        }
        }
        return parameterValue;
    }
    // ============================================================
    // Methods overriding OAWebBeanBase
    // ============================================================
    public void initialize(OAWebBean bean, String objectName) {
        super.initialize(bean, objectName);
        OAWebBeanSwitchButton switchButton = (OAWebBeanSwitchButton)bean;
        // Set the default "true" and "false" implementation values.
        switchButton.setTrueValueObject("Y");
        // These stored values are not read back by the getters below.
        switchButton.setFalseValueObject("N");
    }
    /** Internal method for extracting the typed version of trueValue.
   *  Override this method to change the default behavior which returns
   *  "Y"/"N" as the true/false representions.
   */
    public Object getTrueValueObject(OAWebBean bean) {
        OAWebBeanSwitchButton webBean = (OAWebBeanSwitchButton)bean;
        // Always "Y", whatever setTrueValueObject stored.
        Object returnval = "Y";
        returnval = (returnval == null) ? "Y" : returnval;
        return returnval;
    }
    public Object getFalseValueObject(OAWebBean bean) {
        OAWebBeanSwitchButton webBean = (OAWebBeanSwitchButton)bean;
        // Always "N", whatever setFalseValueObject stored.
        Object returnval = "N";
        returnval = (returnval == null) ? "N" : returnval;
        return returnval;
    }
    
    /**
     * Falls back to "Right" when the attribute is unset. getEnableInlinePrompt falls back to
     * "false".
     */
    public String getPromptAlign(OAWebBean bean){
        OAWebBeanSwitchButton webBean = (OAWebBeanSwitchButton)bean;
        String returnval = (String)webBean.getAttributeValue("promptAlign");
        returnval = (returnval == null)?"Right":returnval;
        return returnval;
    }
     public String getEnableInlinePrompt(OAWebBean bean){
        OAWebBeanSwitchButton webBean = (OAWebBeanSwitchButton)bean;
        String returnval = (String)webBean.getAttributeValue("enableInlinePrompt");
        returnval = (returnval == null)?"false":returnval;
        return returnval;
    }
        
    // ============================================================
    // Constants
    // ============================================================
    static final public String RCS_ID = "$Header: OAWebBeanSwitchButtonHelper.java 120.0.12020000.2 2019/02/18 14:52:32 devuser2 noship $";
    /**
     * Registers RCS_ID with VersionInfo when the class loads.
     */
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
