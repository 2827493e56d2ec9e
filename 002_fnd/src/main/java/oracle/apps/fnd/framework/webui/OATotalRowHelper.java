package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATotalRowBean;

/**
 * Helper to manipulate / obtain properties of a Total Row Bean
 */
public class OATotalRowHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OATotalRowHelper.java 120.3 2009/08/12 11:23:14 buildbot ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.webui");

  /**
   * Constructor
   */
  public OATotalRowHelper()
  {
  }

  /**
   * Creates webBean based on meta data metadata parameter.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metadata,
                                    String nodeName)
  {
    OAWebBean webBean = new OATotalRowBean();

    //First: set meta data properties (if the meta data is there)
    if (metadata != null)
      setMetaDataProperties(pageContext, webBean, metadata, nodeName);
    // Ensure the UI Node Name is set
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nodeName);

    return webBean;
  }

  // This method sets values for different attributes of OATotalRowBean.
  protected void setMetaDataProperties(OAPageContext pageContext,
                                         OAWebBean webBean,
                                         OAWebBeanMetaData metadata,
                                         String nodeName)
  {
    // Base properties are set first; the readOnly and text values below are applied after them.
    super.setMetaDataProperties(pageContext, webBean, metadata, nodeName);

    OATotalRowBean totalRowBean = (OATotalRowBean)webBean;

    // The raw MDS element is read directly and used without a null check, so the metadata must
    // carry one.
    MElement totalRowElement = metadata.getJRADMElement(pageContext);

    MDSContext mdsContext = pageContext.getMDSContext();

    // Handle the readOnly attribute value
    Object readOnlyValue =
      totalRowElement.getAttributeValue(mdsContext, READ_ONLY_ATTR);
    // readOnly is set even when absent from the element. handleExpression receives Boolean.class
    // as the target type for the raw value.
    totalRowBean.setAttributeValue(READ_ONLY_ATTR,
                                   OAExpressionUtils.handleExpression(pageContext,
                                                                      totalRowBean,
                                                                      readOnlyValue,
                                                                      READ_ONLY_ATTR,
                                                                      Boolean.class));

    // Handle the text attribute value
    String text = (String)totalRowElement.getAttributeValue(mdsContext, TEXT_ATTR);
    // A missing or empty text leaves the bean's current text unchanged instead of clearing it.
    if (text != null && !("").equals(text) )
      totalRowBean.setText(text);
  }
}
