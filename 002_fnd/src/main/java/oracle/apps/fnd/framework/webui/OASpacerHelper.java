package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAButtonSpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;

/**
 * Helper class for the OASpacer ADF BC-based web beans
 *
 *
 * @see oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean
 */
public class OASpacerHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OASpacerHelper.java 120.1 2005/06/03 08:01:43 buildops noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.webui");

  // This is called to create OASpacerBeans, when OA framework
  // does not have an ADF BC metadata file available
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData metaData,
    String           nodeName)
  {
    OASpacerBean bean = new OASpacerBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, nodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, bean, nodeName);
    }

    return bean;
  }

  protected void setMetaDataProperties(
    OAPageContext pageContext,
    OAWebBean bean,
    OAWebBeanMetaData metaData,
    String nodeName)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, nodeName);

    OASpacerBean sbean = (OASpacerBean)bean;

    // First check if the metaData is available
    boolean summaryDataExist = ((metaData != null) &&
      (metaData.isJRADMetaData(pageContext)));

    String width;
    String height;

    // JRAD metadata supplies width and height as strings. Otherwise the numeric display length and
    // height are turned into strings.
    if(summaryDataExist)
    {
      width  = (String)metaData.getAttribute(pageContext, WIDTH_ATTR);
      height = (String)metaData.getAttribute(pageContext, HEIGHT_ATTR);
    }
    else
    {
      width  = String.valueOf(metaData.getDisplayLength(pageContext));
      height = String.valueOf(metaData.getDisplayHeight(pageContext));
    }
    // check for the default values

    // Never set a spacer height or width less than 1 pixel
    // except for percentage values.
    if ((width != null) && (height == null))
    {
      // If only one dimension is given, the other defaults to "1".
      height = "1";
    }
    else if ((height != null) && (width == null))
    {
      width = "1";
    }

    // A dimension is applied only if it is a percentage or a positive integer. Empty, zero or
    // negative values leave the bean's default. Any other text causes Integer.parseInt to throw
    // NumberFormatException.
    if (
        (height != null) && 
        (height.length() > 0) &&
        ((height.indexOf('%') != -1) ||
         (Integer.parseInt(height) > 0)))
    {
      sbean.setHeight(height);
    }
    // Button spacers never have their width set from metadata.
    if (   !(sbean instanceof OAButtonSpacerBean) &&
         (width != null) &&
         (width.length() > 0) &&
         ((width.indexOf('%') != -1) ||
          (Integer.parseInt(width) > 0)))
    {
      sbean.setWidth(width);
    }
  }
}
