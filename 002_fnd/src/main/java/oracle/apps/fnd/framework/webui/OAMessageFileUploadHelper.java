/*
 * Builds the message file upload bean. Its node name comes from metadata or the address prefix and
 * is then used as the bean ID. setMetaDataProperties applies the parent's and the shared message
 * helper's metadata, then aligns the bean vertically to middle. processRequestAfterController only
 * delegates to the parent.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageFileUploadBean;
import oracle.cabo.ui.UIConstants;

/**
 *  This class is responsible for construction and rendering
 *   support for the MessageFileUpload component.
 */

public class OAMessageFileUploadHelper extends OAWebBeanFileUploadHelper
{
  public static final String RCS_ID = 
   "$Header: OAMessageFileUploadHelper.java 120.3.12020000.2 2015/09/07 07:03:33 spunam ship $";
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
 
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                                OAWebBeanMetaData metaData,
                                                String relAddressPfx)
  {
    // As in the other helpers, the ID is copied from the node name after either naming path runs.
    OAMessageFileUploadBean bean = new OAMessageFileUploadBean(); 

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
   * Set metadata properties
   */
  protected void setMetaDataProperties(OAPageContext pageContext, 
                                                     OAWebBean webBean, 
                                                     OAWebBeanMetaData metaData,
                                                     String relAddressPfx)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, relAddressPfx);
    // Cast once here so both the message helper and the alignment call below work on the upload
    // bean type.
    OAMessageFileUploadBean bean = (OAMessageFileUploadBean)webBean;

    // Pass same metaData object to set properties.
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, bean, metaData);
    // Set after the message helper runs, so middle alignment replaces any vertical alignment set
    // earlier in this method.
    bean.setAttributeValue(UIConstants.V_ALIGN_ATTR, "middle");
  }
    public void processRequestAfterController(
        OAPageContext pageContext, 
        OAWebBean     webBean)
    {
        super.processRequestAfterController( pageContext,   webBean);

    }
}
