/*
 * Single-column layout bean built on the table layout bean; it overrides getWebBeanInstanceHelper
 * with its own shared helper, so inherited calls through that hook use it, and the public
 * constructor registers each instance under DEFAULT_SINGLE_COLUMN.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADefaultSingleColumnHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

public class OADefaultSingleColumnBean extends OADefaultTableLayoutBean
{

  public static final String RCS_ID="$Header: OADefaultSingleColumnBean.java 120.5 2005/06/07 15:52:13 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  public OADefaultSingleColumnBean()
  {
    // The parent's protected constructor skips initialize, so the instance is registered once,
    // below, with this class's helper.
    super(true);
    // attaches this instance to the instance helper
    getWebBeanInstanceHelper().initialize(this, "DEFAULT_SINGLE_COLUMN");
  }

  protected OADefaultSingleColumnBean(boolean defaultsEnabled)
  {
    super(defaultsEnabled);
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  // helper shared by all instances
  private static OADefaultSingleColumnHelper mWebBeanHelper =
                            new OADefaultSingleColumnHelper();
}
