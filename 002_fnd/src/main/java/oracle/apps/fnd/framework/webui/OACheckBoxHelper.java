package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OACheckBoxBean;

/**
 * The OACheckBoxHelper class is responsible for helping to populate
 * attribute values for the OACheckBox.
 *
 */
public class OACheckBoxHelper extends OAWebBeanCheckBoxHelper
{
  public static final String  RCS_ID = "$Header: OACheckBoxHelper.java 120.1 2005/06/02 16:48:29 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Builds a new check box bean. With metadata, its properties come from that metadata; without
   * it, only a UI node name is generated in the given namespace. In both cases the ID is then
   * copied from the node name.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                  OAWebBeanMetaData metaData,
                                  String namespace)                                  
  {
    OACheckBoxBean checkBoxBean = new OACheckBoxBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, checkBoxBean, metaData, namespace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, checkBoxBean, namespace);
    }

    // we always want the name of the field to equal the UI node name.
    checkBoxBean.setID(checkBoxBean.getUINodeName());
    return checkBoxBean;
  }
}
