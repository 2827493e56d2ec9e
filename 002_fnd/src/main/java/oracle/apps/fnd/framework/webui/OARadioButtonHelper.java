/*
 * Builds radio button beans: the overridden factory method creates the bean, configures it from
 * metadata when metadata is given or only names it otherwise, then sets its ID to the node name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OARadioButtonBean;

public class OARadioButtonHelper extends OAWebBeanRadioButtonHelper
{

  public OARadioButtonHelper()
  {
  }

  @Override
  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData, String s)
  {
    OARadioButtonBean radioButtonBean = new OARadioButtonBean();
    // Without metadata, this method only generates a node name from s and applies no other
    // properties.
    if(metaData != null)
    {
      setMetaDataProperties(pageContext, radioButtonBean, metaData, s);
    } else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, radioButtonBean, s);
    }
    // The ID is set after either branch, so it always matches the node name that branch left.
    radioButtonBean.setID(radioButtonBean.getUINodeName());
    return radioButtonBean;
  }

  public static final String RCS_ID = "$Header: OARadioButtonHelper.java 120.1 2005/06/03 07:08:59 builduser noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: OARadioButtonHelper.java 120.1 2005/06/03 07:08:59 builduser noship $", "oracle.apps.fnd.framework.webui");

}
