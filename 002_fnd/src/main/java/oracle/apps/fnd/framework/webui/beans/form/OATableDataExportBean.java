/*
 * An export-button bean that reuses OAExportBean but uses its own shared static helper. The
 * constructor takes the superclass's flag constructor, then initializes itself with the
 * EXPORT_BUTTON type through the overridden hook.
 */
package oracle.apps.fnd.framework.webui.beans.form;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OATableDataExportHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

public class OATableDataExportBean extends OAExportBean

{
  // --------------------- Revision Control ---------------------
  static public final String RCS_ID =
    "$Header: OATableDataExportBean.java 120.0.12020000.1 2016/02/22 16:17:52 asmith noship $";

  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");

  public OATableDataExportBean()
  {
    super(true);
    // Calls made through getWebBeanInstanceHelper here reach the export helper.
    getWebBeanInstanceHelper().initialize(this, "EXPORT_BUTTON");
  }

  /**
   * OAWebBean interface implementation.
   */
  private static OATableDataExportHelper mWebBeanHelper = new OATableDataExportHelper();

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
}
