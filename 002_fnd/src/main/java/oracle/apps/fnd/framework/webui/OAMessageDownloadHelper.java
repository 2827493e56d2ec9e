package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDownloadBean;

/**
 *  This class is responsible for construction, customization and rendering
 *   support for the MessageDownload bean.
 *
 */

public class OAMessageDownloadHelper 
    extends OAWebBeanDownloadHelper
{
  /**
   * Registered with VersionInfo under this package when the class is loaded.
   */
  public static final String RCS_ID = 
   "$Header: OAMessageDownloadHelper.java 120.4 2006/09/12 02:53:25 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAMessageDownloadHelper()
  {
    super();
  }
  
  /**
   * Creates a design-time download bean.
   */
  
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                                OAWebBeanMetaData metaData,
                                                String relAddressPfx)
  {
    OAMessageDownloadBean bean = new OAMessageDownloadBean(); 

    // With metadata, properties and the node name come from it; otherwise a node name is generated
    // from relAddressPfx. Either way the node name is set before it becomes the ID.
    if(metaData != null)
    { 
      setMetaDataProperties(pageContext, (OAWebBean)bean, 
                                        metaData, relAddressPfx);
    }
    else
    { 
      // set the UI node name. 
      OAWebBeanHelper.createAndSetUINodeName(pageContext, (OAWebBean)bean, 
                                             relAddressPfx);
    }
    
    // Make webbean nodeid as the ID attribute
    bean.setID(bean.getUINodeName());

    return (OAWebBean)bean;
  }
  
  /**
   * Initializes the bean; delegates to the parent initialization.
   */
  public void initialize(OAWebBean webBean, String relAddressPfx)
  {
    // No bean-specific initialization is added here.
    super.initialize(webBean, relAddressPfx);
  }

  protected void setMetaDataProperties(OAPageContext pageContext, 
                                                     OAWebBean webBean, 
                                                     OAWebBeanMetaData metaData,
                                                     String relAddressPfx)
  {
    // The parent properties are applied first, then the message properties. The cast requires the
    // bean to implement OAWebBeanMessage.
    super.setMetaDataProperties(pageContext, webBean, metaData, relAddressPfx);
    // Pass same metaData object to set properties.
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, (OAWebBeanMessage)webBean, metaData);
  }
  
}
