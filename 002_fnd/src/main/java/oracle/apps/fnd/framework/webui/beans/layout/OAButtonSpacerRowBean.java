/*
 * Spacer row bean for button areas whose static and instance helper lookups both return one shared
 * helper. The public constructor hands true to the superclass and then initializes the bean
 * through that helper under BUTTON_SPACER_ROW. A subclass using the protected constructor gets no
 * such initialization from this class.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAButtonSpacerRowHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 *
 * OA Framework button spacer row bean
 */
public class OAButtonSpacerRowBean
  extends OASpacerRowBean implements OAWebBean, OAWebBeanConstants
{
/* Header */
  public static final String  RCS_ID = "$Header: OAButtonSpacerRowBean.java 120.5 2005/06/07 15:37:09 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  private static OAButtonSpacerRowHelper mWebBeanHelper = new OAButtonSpacerRowHelper();


  public OAButtonSpacerRowBean()
  {
    super(true);
    getWebBeanInstanceHelper().initialize(this, "BUTTON_SPACER_ROW");
  }

  protected OAButtonSpacerRowBean(boolean calledFromSubClass)
  {
    // Only forwards the flag; unlike the public constructor, it makes no helper initialize call.
    super(calledFromSubClass);
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
}
