/*
 * Spacer bean for button areas whose helper lookups all return one static helper shared by every
 * instance. The public constructor passes true to the superclass and then registers the bean under
 * BUTTON_SPACER. The protected constructor only forwards its flag and skips that registration.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAButtonSpacerHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 *
 * OA Framework button spacer bean
 */
public class OAButtonSpacerBean extends OASpacerBean implements OAWebBean
{
/* Header */
  public static final String  RCS_ID = "$Header: OAButtonSpacerBean.java 120.5 2005/06/07 15:35:03 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  private static OAButtonSpacerHelper mWebBeanHelper = new OAButtonSpacerHelper();


  public OAButtonSpacerBean()
  {
    super(true);
    getWebBeanInstanceHelper().initialize(this, "BUTTON_SPACER");
  }

  protected OAButtonSpacerBean(boolean calledFromSubclass)
  {
    super(calledFromSubclass);
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Returns the same object as the static getHelper.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
}
