package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanStyledText;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;

/**
 * Helper for styled text. initialize binds the text and destination to data, and
 * setMetaDataProperties then applies URL, short description and invoke function from metadata.
 */
public abstract class OAWebBeanStyledTextHelper extends
  OAWebBeanDataAttributeHelper
{
  // ============================================================
  // Constructor
  // ============================================================

  public OAWebBeanStyledTextHelper()
  {
    super();
  }

  // ============================================================
  // Methods overriding OAWebBean interface
  // ============================================================

  /**
   * Abstract method for creating the bean.  Allows subclasses
   * to instantiate beans of the appropriate class.  Should be
   * overridden by subclasses in order to properly create their
   * beans.
   */
  protected abstract OAWebBean createWebBean(OAPageContext pageContext,
                                             OAWebBeanMetaData metaData,
                                             String objectName);

  // ============================================================
  // Methods overriding OAWebBeanDataAttribute interface
  // ============================================================

  /**
   * Sets all metadata-set properties from the OAWebBeanMetaData
   * object.  This method should be overridden by subclasses to
   * set class-specific properties, by first calling the superclass'
   * setMetaDataProperties.
   */
  protected void setMetaDataProperties(
    OAPageContext pageContext, OAWebBean bean,
    OAWebBeanMetaData metaData, String objectName)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, objectName);
    OAWebBeanStyledText styledText = (OAWebBeanStyledText) bean;

    // DESTINATION_ATTR is set unconditionally, to null when the metadata has no URL. It replaces
    // the bound URL value that initialize stores.
    styledText.setAttributeValue(DESTINATION_ATTR,
                                 metaData.getUrl(pageContext));
    // The URL is read a second time for the check below.
    String dest = metaData.getUrl(pageContext);


    // With a non-empty destination, the short description is bound to TEXT_ATTR, so it always
    // resolves to the text currently shown, including data-bound text.
    if (dest != null && dest.length() > 0)
    {
      // Bind the short description to the text attribute.
      styledText.setAttributeValue(SHORT_DESC_ATTR,
                                   new NodeAttributeBoundValue(styledText,
                                                               TEXT_ATTR));
    }
    // Set even when the metadata gives null.
    styledText.setAttributeValue(INVOKE_FUNCTION_NAME_ATTR,
                                 metaData.getInvokeFunctionName(pageContext));
  }

  // ============================================================
  // Methods implementing OAWebBean interface
  // ============================================================

  /**
   * Get the StyledText's text
   */
  public String getText(OAPageContext pageContext, OAWebBean bean)
  {
    // getText and setText only delegate to the superclass.
    return super.getText(pageContext, bean);
  }

  /**
   * Set the StyledText's text.
   */
  public void setText(OAPageContext pageContext, OAWebBean bean,
                      String text)
  {
    super.setText(pageContext, bean, text);
  }

  // ============================================================
  // Method Overriding OAWebBeanBase interface
  // ============================================================

  /**
   * Initialize default property values.  Subclasses should override
   * initialize() to initialize their appropriate properties, by first
   * calling their parent class' initialize().
   */
  public void initialize(OAWebBean bean, String objectName)
  {
    super.initialize(bean, objectName);
    OAWebBeanStyledText styledText = (OAWebBeanStyledText) bean;

    // Text is read from the bean's data through OADataBoundValue, and the destination through
    // OADataBoundValueURL.
    OADataBoundValue textValue = new OADataBoundValue(styledText);
    styledText.setAttributeValue(TEXT_ATTR, textValue);

    OADataBoundValueURL urlValue = new OADataBoundValueURL(styledText);
    styledText.setAttributeValue(DESTINATION_ATTR, urlValue);
  }

  // ============================================================
  // Constants
  // ============================================================
  static final public String RCS_ID =
    "$Header: OAWebBeanStyledTextHelper.java 120.1 2005/06/03 10:15:04 opsuser noship $";
  static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");
}
