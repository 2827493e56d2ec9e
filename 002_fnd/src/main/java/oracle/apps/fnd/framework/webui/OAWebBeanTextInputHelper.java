package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Helper for text input web beans.
 */
public abstract class OAWebBeanTextInputHelper extends
  OAWebBeanFormElementHelper
{
  // ============================================================
  // Constructor
  // ============================================================

  public OAWebBeanTextInputHelper()
  {
    super();
  }

  // ============================================================
  // Methods overriding OAWebBean
  // ============================================================

  /**
   * Abstract method for creating the bean.  Allows subclasses
   * to instantiate beans of the appropriate class.  Should be
   * overridden by subclasses to properly create their beans.
   */
  protected abstract OAWebBean createWebBean(OAPageContext pageContext,
                                             OAWebBeanMetaData metaData,
                                             String objectName);

  // ============================================================
  // Methods overriding OAWebBeanBase
  // ============================================================

  /**
   * Sets all metadata-set properties from the OAWebBeanMetaData
   * object.  This method should be overridden by subclasses to
   * set class-specific properties, by first calling the
   * superclass' setMetaDataProperties.
   */
  protected void setMetaDataProperties(
    OAPageContext pageContext, OAWebBean bean,
    OAWebBeanMetaData metaData, String objectName)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, objectName);

    // Set metadata properties specific to this bean
    OAWebBeanTextInput td = (OAWebBeanTextInput)bean;

    boolean userCustomizable = metaData.isUserCustomizable(pageContext);
    td.setUserCustomizable(userCustomizable);
    // Rows come from the display height and columns from the display length.
    td.setRows(metaData.getDisplayHeight(pageContext));
    td.setColumns(metaData.getDisplayLength(pageContext));

    // VALUE_LENGTH goes through OAExpressionUtils.handleExpression with Number as the expected
    // type before becoming the maximum length.
    Object valueLength = metaData.getAttribute(pageContext, VALUE_LENGTH);
    td.setAttributeValue(MAXIMUM_LENGTH_ATTR, 
              OAExpressionUtils.handleExpression(pageContext, td, 
              valueLength, MAXIMUM_LENGTH_ATTR, Number.class));
    // The default value is stored even when it is null. getDefaultValue reads it back as "" when
    // unset.
    td.setDefaultValue(metaData.getDefaultValue(pageContext));
  }

  // ============================================================
  // Methods overriding OAWebBean
  // ============================================================

  /**
   * Get the webBean's text
   */
  public String getText(OAPageContext pageContext, OAWebBean bean)
  {
    return super.getText(pageContext, bean);
  }

  /**
   * Set the webBean's text.
   */
  public void setText(OAPageContext pageContext, OAWebBean bean,
                      String text)
  {
     super.setText(pageContext, bean, text);
  }

  /**
   * Sets the value, except for secret fields that are not bound
   * to view object data.
   */
  protected void setValue(OAPageContext pageContext, OAWebBean bean,
                          Object text, boolean autoSetUserDefined,
                          boolean overrideFramework)
  {
     OAWebBeanTextInput textInput = (OAWebBeanTextInput)bean;
     boolean setValue = true;

     // Secret fields whose data object name is "_NON_VIEW_OBJECT_DATA" never receive a value here.
     // A missing SECRET_ATTR counts as false.
     if (BaseWebBean.resolveBoolean(textInput.getAttributeValue(SECRET_ATTR),
                                    false) &&
        "_NON_VIEW_OBJECT_DATA".equals(textInput.getDataObjectName()))
     setValue = false;

    if (setValue)
    {
  super.setValue(pageContext, bean, text, autoSetUserDefined, overrideFramework);
    }
  }

  public String getDefaultValue(OAWebBean bean)
  {
    OAWebBeanTextInput webBean = (OAWebBeanTextInput)bean;
    String returnval =
      (String) webBean.getAttributeValue(DEFAULT_VALUE);
    // An unset default reads as "", never null.
    returnval = (returnval == null) ? "" : returnval;
    return returnval;
  }

  /**
   * Initialize default property values.  Subclasses should override
   * initialize() to initialize their appropriate properties, by first
   * calling their parent class' initialize().
   */
  public void initialize(OAWebBean bean, String objectName)
  {
    super.initialize(bean, objectName);

    // Bind the text attribute to the bean's data.
    OAWebBeanTextInput field  = (OAWebBeanTextInput)bean;
    // Text is bound to the bean's data, not stored as a fixed string.
    OADataBoundValue value  = new OADataBoundValue(field);
    field.setAttributeValue(TEXT_ATTR, value);

    // Flag is set at initialize and set again in processRequestAfterController when rendering the
    // printable facet.
    field.setAttributeValue(HACK_2669974_ATTR, "true");
  }


  // ============================================================
  // Method Over-riding
  // ============================================================
  protected void processRequestAfterController(OAPageContext pageContext,
                                               OAWebBean bean)
  {
    super.processRequestAfterController(pageContext, bean);

    // Set the flag again for the printable facet.
    if (LafUtils.isPrintableFacet(pageContext))
    {
      // Re-set after the superclass step, so a value cleared earlier in the request is restored
      // for printable output.
      bean.setAttributeValue(HACK_2669974_ATTR, "true");
    }
  }

  // ============================================================
  // Constants
  // ============================================================
  static final public String RCS_ID = 
    "$Header: OAWebBeanTextInputHelper.java 120.2 2010/07/28 10:16:39 opsuser ship $";
  static final public boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");

  /** Attribute key set to "true" on every text input bean.
   */
  static final public AttributeKey HACK_2669974_ATTR =
    AttributeKey.getAttributeKey("_hack2669974");

}
