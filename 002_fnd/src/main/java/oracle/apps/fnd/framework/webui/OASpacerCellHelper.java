package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;

/**
 * Helper class for the OASpacerCell ADF BC-based web beans.
 * Adjusts the white space between the page component
 * and the left and right edge. Default width is 5%.
 *
 */
public class OASpacerCellHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OASpacerCellHelper.java 120.1 2005/06/03 07:59:23 buildops noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.webui");

  // This is called to create OASpacerCellBeans, when OA framework
  // does not have an ADF BC metadata file available.
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData metaData,
    String           nodeName)
  {
    OASpacerCellBean bean = new OASpacerCellBean();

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

  /**
   * Sets the standard metadata properties
   */

  protected void setMetaDataProperties(
    OAPageContext pageContext,
    OAWebBean bean,
    OAWebBeanMetaData metaData,
    String nodeName)
  {
    OASpacerCellBean cbean = (OASpacerCellBean)bean;

    // Call the super's method to set "standard" attributes.
    super.setMetaDataProperties(pageContext, bean, metaData, nodeName);


  }

 /**
  * Add the OASpacerBean along with the CellBean
  */
 public void initialize(OAWebBean bean, String uiNodeName)
  {
    // The spacer is always added as indexed child 0. getSpacerWidth and setSpacerWidth read and
    // write only that index.
    OASpacerBean spacerBean = new OASpacerBean();
    spacerBean.setWidth("12");

    OASpacerCellBean cbean = (OASpacerCellBean)bean;
    cbean.setWidth("5%");
    cbean.addIndexedChild(spacerBean);
  }

  //
  // Implement the Basic Configuration APIs for OACellFormatBean
  // forward them to contained indexed child (OASpacerBean).
  //

  public String getSpacerWidth(OASpacerCellBean cbean)
  {
      String retval = null;
      // Returns null if the cell is null, has no children, or its first child is null.
      if ((cbean != null) && (cbean.getIndexedChildCount() > 0))
      {
          OASpacerBean spacerBean = (OASpacerBean) cbean.getIndexedChild(0);
          if (spacerBean != null)
          {
              retval = spacerBean.getWidth();
          }
      }
      return retval;
  }

  public void setSpacerWidth(OASpacerCellBean cbean, String width)
  {
      // If the cell is null or has no children, nothing happens.
      if ((cbean != null) && (cbean.getIndexedChildCount() > 0))
      {
          OASpacerBean spacerBean = (OASpacerBean) cbean.getIndexedChild(0);
          if (spacerBean != null)
          {
              spacerBean.setWidth(width);
          }
      }
  }
}
