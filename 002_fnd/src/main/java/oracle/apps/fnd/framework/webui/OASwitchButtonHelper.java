package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASwitchButtonBean;

/*
 * This helper is to create switch button bean. The bean id is reset
 * to the UI node name.
 */
public class OASwitchButtonHelper  extends OAWebBeanSwitchButtonHelper
{
  public static final String RCS_ID="$Header: OASwitchButtonHelper.java 120.0.12020000.2 2019/02/18 14:47:41 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * The ID copies the UI node name, so it is reset only after either branch has assigned that
   * name.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData, 
                                    String nodeName)
  {
    OASwitchButtonBean switchButton = new OASwitchButtonBean();
      
      
    //Set aKMetaData if any
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, switchButton, metaData, nodeName);
    }
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, 
                                             switchButton, 
                                             nodeName);
    /**
     * Reset the ID.
     */
    switchButton.setID(switchButton.getUINodeName());
    return switchButton;
  }
}
