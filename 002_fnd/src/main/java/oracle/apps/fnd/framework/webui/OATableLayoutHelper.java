/*
 * Creates table layout beans. After the container setup, horizontal alignment is copied onto the
 * layout, but only for JRAD metadata; getHAlignFromAK converts the alignment string, and a null
 * alignment leaves the layout's alignment unchanged.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

public class OATableLayoutHelper extends OAWebBeanContainerHelper
{  
  public static final String RCS_ID="$Header: OATableLayoutHelper.java 120.1 2005/06/03 08:42:11 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OATableLayoutHelper()
  {  
  }
  
  protected OAWebBean createWebBean(OAPageContext   pageContext, 
                                    OAWebBeanMetaData metaData, 
                                    String          nodeName)
  {
    OATableLayoutBean _webBean=new OATableLayoutBean();
    
    //Set aKMetaData if any
    if(metaData != null)
    {
      setMetaDataProperties(pageContext,_webBean,metaData,nodeName);
    } else {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, _webBean, nodeName);
    }
    
    return _webBean;
  }

  protected void setMetaDataProperties(OAPageContext pageContext, 
                                       OAWebBean webBean, 
                                       OAWebBeanMetaData metaData, 
                                       String nodeName)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, nodeName);

    OATableLayoutBean oaLayout = (OATableLayoutBean)webBean;
    // Metadata that is null or not JRAD sets no alignment here.
    boolean isJRADMetaData = ((metaData != null) && 
                              metaData.isJRADMetaData(pageContext));

    if (isJRADMetaData)
    {
      String align = metaData.getHorizontalAlignment(pageContext);
      if (align != null)
        oaLayout.setHAlign(getHAlignFromAK(align));
    }
  }

}
