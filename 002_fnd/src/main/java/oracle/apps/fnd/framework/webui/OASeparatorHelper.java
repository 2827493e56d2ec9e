/*
 * Creates separator beans. Metadata properties are applied when metadata is given; otherwise only
 * a UI node name is derived from the view usage name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASeparatorBean;

public class OASeparatorHelper extends OAWebBeanHelper 
{

  public static final String RCS_ID=
    "$Header: OASeparatorHelper.java 120.1 2005/06/03 07:33:39 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Create a separator web bean instance
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData,
                                    String vUsageName)
  {
    OASeparatorBean separatorBean = new OASeparatorBean();

    // With null metadata only createAndSetUINodeName runs, so the bean carries no metadata
    // properties.
    if(metaData != null)
    {
      setMetaDataProperties(pageContext, separatorBean, metaData, vUsageName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, separatorBean, 
                                             vUsageName);
    }

    return separatorBean;
  }
}
