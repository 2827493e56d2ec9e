package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;

/**
 * Strategy to rendering a Cell Format
 * OACellFormatHelper is helper class for rendering the Cell Format
 */
public class OACellFormatHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = 
    "$Header: OACellFormatHelper.java 120.4 2009/08/12 11:10:48 builder1 ship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui");
  
  @Override
  protected OAWebBean createWebBean
                (
                  OAPageContext  pageContext, 
                  OAWebBeanMetaData       metaData,
                  String        nameSpace
                )
  {
    OAWebBean webBean = new OACellFormatBean();
    
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nameSpace);
    }

    
    return webBean;
  }
  
  /**
   * Sets any attributes on the cell format bean based on the metaData.
   */
    @Override
  protected void setMetaDataProperties
    (
      OAPageContext  pageContext, 
      OAWebBean  webBean,
      OAWebBeanMetaData       metaData,
      String         namespace
    )
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, namespace);
    
    OACellFormatBean bean = (OACellFormatBean)webBean;

    // Alignment, size and spans are read only from JRAD metadata; other metadata gets just the
    // base properties.
    if ((metaData != null) && metaData.isJRADMetaData(pageContext))
    {
      // first set all the normal metaData properties
      setMetaDataProperties(bean, metaData.getHorizontalAlignment(pageContext),
                            metaData.getVerticalAlignment(pageContext),
                            (String)metaData.getAttribute(pageContext,
                                                          WIDTH_ATTR),
                            (String)metaData.getAttribute(pageContext,
                                                          HEIGHT_ATTR));

      // read the row and column spans from the JRAD element
          MDSContext mdsContext = pageContext.getMDSContext();

      MElement jradmDef = metaData.getJRADMElement(mdsContext);

      Integer rowSpan = 
        (Integer)jradmDef.getAttributeValue(mdsContext, 
                                            ROW_SPAN_ATTR);

      Integer colSpan =
        (Integer)jradmDef.getAttributeValue(mdsContext, 
                                            COLUMN_SPAN_ATTR);

      // A missing span leaves the bean's default span unchanged.
      if (rowSpan != null)
        bean.setRowSpan(rowSpan);
      if (colSpan != null)
        bean.setColumnSpan(colSpan);
    }    
  }

  /**
   * Sets the alignment, width and height attributes on the cell format bean.
   */
  protected void setMetaDataProperties
    (
      OACellFormatBean bean,
      String            horizontalAlignment,
      String            verticalAlignment,
      String            width,
      String            height
    )
  {
    if (horizontalAlignment != null)
    {
      // Alignment values arrive in AK form and are translated before being set on the bean.
      bean.setHAlign(getHAlignFromAK(horizontalAlignment));
    }
    
    if (verticalAlignment != null)
    {
      bean.setVAlign(getVAlignFromAK(verticalAlignment));
    }
    
    // only a positive width is set
    if ((width != null) && (width.length() > 0))
    {
      // allow widths in the format "10%"
      if (width.indexOf('%') != -1)
      {
        bean.setWidth(width);
      }
      else if (Integer.parseInt(width) > 0)
      {
        bean.setWidth(width);
      }
    }
    
    // only a positive height is set
    if ((height != null) && (height.length() > 0))
    {
      // allow heights in the format "10%"
      if (height.indexOf('%') != -1)
      {
        bean.setHeight(height);
      }
      else if (Integer.parseInt(height) > 0)
      {
        bean.setHeight(height);
      }
    }
  }
}
