/*
 * Creates a table layout by passing true to its parent constructor and registering with a single
 * helper object that every instance shares under the FIELD_TABLE_LAYOUT type. The static and
 * instance accessors return that same helper.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAFieldTableLayoutHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

public class OAFieldTableLayoutBean extends OATableLayoutBean
{
  public static final String  RCS_ID = "$Header: OAFieldTableLayoutBean.java 120.5 2005/06/07 15:58:49 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  public OAFieldTableLayoutBean()
  {
    super(true);
    getWebBeanInstanceHelper().initialize(this, "FIELD_TABLE_LAYOUT");
  }

  static public OAWebBeanHelper getHelper()
  {
    return (mWebBeanHelper);
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return (mWebBeanHelper);
  }

  /**
   * The helper is created when the class is initialized, so it already exists when the constructor
   * calls getWebBeanInstanceHelper.
   */
  private static OAFieldTableLayoutHelper mWebBeanHelper = new OAFieldTableLayoutHelper();
}
