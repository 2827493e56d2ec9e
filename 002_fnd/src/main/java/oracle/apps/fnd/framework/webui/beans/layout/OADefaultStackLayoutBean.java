/*
 * Stack layout bean built on the header bean; it overrides getWebBeanInstanceHelper with its own
 * shared helper, and the public constructor registers each instance with that helper under
 * DEFAULT_STACK_LAYOUT.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADefaultStackLayoutHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

public class OADefaultStackLayoutBean extends OAHeaderBean
{
  public static final String RCS_ID="$Header: OADefaultStackLayoutBean.java 120.5 2005/06/07 15:54:23 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  public OADefaultStackLayoutBean()
  {
    // Chains to the protected constructor, which only passes defaultsEnabled up and leaves
    // initialize to the line below.
    this(true);
    // attaches this instance to the instance helper
    getWebBeanInstanceHelper().initialize(this, "DEFAULT_STACK_LAYOUT");
  }

  protected OADefaultStackLayoutBean(boolean defaultsEnabled)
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
  private static OADefaultStackLayoutHelper mWebBeanHelper =
                                   new OADefaultStackLayoutHelper();
}
