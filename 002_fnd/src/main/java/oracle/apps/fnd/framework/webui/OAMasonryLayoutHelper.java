/*
 * Creates masonry layout beans and copies their sizing and pagination settings from metadata.
 * createWebBean either applies metadata or just assigns a node name, and sets no ID.
 * setMetaDataProperties runs the superclass handling first. Then, only for JRAD metadata, it reads
 * pixel width and height, column and row counts, and the pagination flag, and sets them on the
 * bean.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMasonryLayoutBean;

/**
 * Affords appropriate page authoring tweaking of the MasonryLayout bean.
 */
public class OAMasonryLayoutHelper
        extends OAWebBeanContainerHelper
{
  final public static String RCS_ID = "$Header: OAMasonryLayoutHelper.java 120.0.12020000.2 2018/01/22 06:37:10 atgops1 noship $";
  final public static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   *  Overriden to create the OAMasonryLayoutBean
   **/
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String uiNodeName)
  {
    OAMasonryLayoutBean bean = new OAMasonryLayoutBean();
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, uiNodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, bean, uiNodeName);
    }
    // No ID is assigned, unlike the LOV helpers.
    return bean;
  }

  /**
   * Overriden to process the OAMasonryLayoutBean attributes
   * from metadata
   **/
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       OAWebBeanMetaData metaData,
                                       String uiNodeName)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
      OAMasonryLayoutBean masonryLayoutBean = (OAMasonryLayoutBean) webBean;
      // only JRAD metadata carries these properties
      if(metaData.isJRADMetaData(pageContext))
      {
        // The cast is valid only because isJRADMetaData returned true.
        JRADWebBeanMetaData jradMetadata = (JRADWebBeanMetaData) metaData;

        // Each of these five attributes must be present: unboxing a null Integer or Boolean throws
        // NullPointerException.
        int widthInPixels =
          (Integer) jradMetadata.getAttribute(pageContext, WIDTH_IN_PIXELS_ATTR);
        int heightInPixels =
          (Integer) jradMetadata.getAttribute(pageContext, HEIGHT_IN_PIXELS_ATTR);

          masonryLayoutBean.setWidthInPixels(widthInPixels);
          masonryLayoutBean.setHeightInPixels(heightInPixels);

        // Column and row counts are copied as read, with no range check here.
        int layoutCols =
          (Integer) jradMetadata.getAttribute(pageContext, LAYOUT_COLS_ATTR);
        int layoutRows =
          (Integer) jradMetadata.getAttribute(pageContext, LAYOUT_ROWS_ATTR);
        masonryLayoutBean.setLayoutCols(layoutCols);
        masonryLayoutBean.setLayoutRows(layoutRows);

        // The pagination flag comes from the metadata attribute; a missing attribute fails when it
        // is unboxed, as above.
        boolean paginationEnabled = (Boolean) jradMetadata.getAttribute(pageContext, PAGINATION_ENABLED_ATTR);
        masonryLayoutBean.setPaginationEnabled(paginationEnabled);
      }
    }
}
