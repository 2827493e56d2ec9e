/*
 * Builds row layout beans and, for JRAD metadata, copies the metadata's horizontal and vertical
 * alignment onto them. createWebBean makes a new OARowLayoutBean. With metadata it goes through
 * the overridden setMetaDataProperties; without metadata it only derives a UI node name from the
 * view usage name. setMetaDataProperties applies the inherited defaults first and then the
 * alignment step, so the alignment calls run after the defaults.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;

public class OARowLayoutHelper extends OAWebBeanContainerHelper
{
  /**
   * Evaluated when the class is initialized, so the header string is registered with VersionInfo
   * under this package at that moment.
   */
  public static final String RCS_ID=
    "$Header: OARowLayoutHelper.java 120.1 2005/06/03 07:24:49 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  //create webbean
  protected OAWebBean createWebBean(
    OAPageContext pageContext, 
    OAWebBeanMetaData metaData,
    String viewUsageName)
  {
    OARowLayoutBean layoutWebBean = new OARowLayoutBean();

    // A null metadata means no properties are applied at all; the bean only gets a node name
    // derived from viewUsageName.
    if(metaData != null)
    {
      setMetaDataProperties(pageContext, layoutWebBean, metaData, 
        viewUsageName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, layoutWebBean, 
                                             viewUsageName);
    }

    return layoutWebBean;
  }
  
  /**
   * setMetaDataProperties
   *
   * Overriding to default the configuration based on the HAlign and VAlign
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       OAWebBeanMetaData metaData,
                                       String vUsageName)
  {
    // Inherited defaults run before the alignment settings below, so those settings are applied
    // last.
    super.setMetaDataProperties(pageContext, webBean, metaData, vUsageName);
    // The cast holds because createWebBean passes an OARowLayoutBean; any other bean type reaching
    // here throws ClassCastException.
    OARowLayoutBean layoutBean = (OARowLayoutBean)webBean;
    // framework interpreted metadata properties handled here
    if(metaData != null && metaData.isJRADMetaData(pageContext))
    {

      // set the rows horizontal alignment attribute 
      String hAlign = metaData.getHorizontalAlignment( pageContext );

      // A missing alignment leaves the bean's own default in place. A present one is first
      // translated by getHAlignFromAK, and the vertical case below uses getVAlignFromAK in the
      // same way.
      if ( hAlign != null )
      {
        layoutBean.setHAlign(getHAlignFromAK(hAlign));
      }
      
      // set the rows vertical alignment attribute 
      String vAlign = metaData.getVerticalAlignment( pageContext );

      if ( vAlign != null )
      {
        layoutBean.setVAlign(getVAlignFromAK(vAlign));
      }
    }
  }
}
