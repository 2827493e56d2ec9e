package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAResetButtonBean;

// ---------------------------------------------------------------------
// ---    File:        OAResetButtonHelper
// ---    Description: OAResetButtonHelper implements the helper methods for 
// ---        the OAResetButtonBean class: it creates the bean and applies
// ---        its metadata properties.
// ---------------------------------------------------------------------
public class OAResetButtonHelper extends OAWebBeanHelper
{
  public static final String RCS_ID=
    "$Header: OAResetButtonHelper.java 120.1.12020000.2 2015/07/09 06:32:43 spunam ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAResetButtonHelper()
  {
    super();
  }

  /**
   * @param bean - webbean for which the attributes need to be initialized.
   * @param metaData - metadata of the bean.
   */
  @Override
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean bean,
                                       OAWebBeanMetaData metaData,
                                       String      localName)
  {
    // The base properties are applied first, so the label and icons set below are applied after
    // them.
    super.setMetaDataProperties(pageContext, bean, metaData,localName);
        
    // The cast assumes an OAResetButtonBean. createWebBean always passes one.
    OAResetButtonBean resetButtonBean = (OAResetButtonBean)bean;
     
    resetButtonBean.setText(metaData.getLabel(pageContext));
    // Icon attributes are copied only when the metadata defines them. Otherwise the bean keeps its
    // own values. iconName is reused for both attributes.
    String iconName = (String)metaData.getAttribute(pageContext, ICON_POSITION_ATTR);
    if (iconName != null)
      resetButtonBean.setAttributeValue(ICON_POSITION_ATTR, iconName);
    iconName = (String)metaData.getAttribute(pageContext, ICON_ATTR);
    if (iconName != null)
      resetButtonBean.setAttributeValue(ICON_ATTR, iconName);
  }


  /**
   * Creates the reset button bean and applies the metadata when present.
   */
  @Override
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                   OAWebBeanMetaData metaData,
                                   String      uiNodeName)
  {
    OAResetButtonBean resetButtonBean = new OAResetButtonBean();

    // Without metadata, only the UI node name is set: no label and no icons.
    if (metaData != null)
      setMetaDataProperties(pageContext, resetButtonBean, metaData, uiNodeName);
    else
      createAndSetUINodeName(pageContext, resetButtonBean, uiNodeName);
 
    return resetButtonBean;
  }

  /* In addition to the processRequest() method of OAWebBeanHelper, 
   * adds a hidden field to the form if needed.
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Let the superclass method handle general processing.
    super.processRequest(pageContext, webBean);

    // Add a hidden element to the Form if needed for this button.
    OASubmitButtonHelper.addHiddenFieldIfNeeded(pageContext, webBean);
  } 
}
