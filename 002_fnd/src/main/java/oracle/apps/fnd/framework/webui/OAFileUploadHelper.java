package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFileUploadBean;

/** helper class for OAFileUploadBean */
public class OAFileUploadHelper extends OAWebBeanFileUploadHelper
{
  public OAFileUploadHelper()
  {
  }

  /**
   * Creates an OAFileUploadBean instance
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData,
                                    String uiNodeName)
  {
    // Get basic setup done
    OAFileUploadBean webBean = new OAFileUploadBean();
    // Both paths set the UI node name. The ID is then copied from it, replacing any ID that came
    // from metadata.
    if (metaData != null)
        setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    else
        OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);

    // Set ID based on UINodeName instead of attribute id
    webBean.setID(webBean.getUINodeName());
    return webBean;
  }

  /**
   * Sets all the metadata properties for attributes for this WebBean
   */
  protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean webBean,
                                       OAWebBeanMetaData metaData, String uiNodeName)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    // This override assumes an OAFileUploadBean and throws ClassCastException otherwise.
    OAFileUploadBean fileUploadBean = (OAFileUploadBean) webBean;

    // Virus scan support for file upload.
    Boolean  bVirusScan = (Boolean)metaData.getAttribute(pageContext, ATTACH_VIRUS_SCAN);
    // Virus scanning is set only when the metadata carries the attribute. Otherwise the bean keeps
    // its default.
    if(bVirusScan!=null)
      fileUploadBean.setVirusScanEnabled(bVirusScan);

  }

  // Revision Control ID
  public static final String RCS_ID =
      "$Header: OAFileUploadHelper.java 120.2 2011/12/23 07:13:39 lmodugul ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
