package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADefaultDoubleColumnHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

/** Default table layout bean initialized as a DEFAULT_DOUBLE_COLUMN
 * region; its behaviour is supplied by OADefaultDoubleColumnHelper.
 */

public class OADefaultDoubleColumnBean extends OADefaultTableLayoutBean
{
  static public final String RCS_ID = "$Header: OADefaultDoubleColumnBean.java 120.5 2005/06/07 15:45:46 atgops1 noship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  // --------------------------------------------------------------------
  // Constructor
  // --------------------------------------------------------------------
  public OADefaultDoubleColumnBean()
  {
    // Uses the parent's protected constructor. Initialization then happens here with this class's
    // type name.
    super(true);
    // This virtual call returns this class's static helper, which already exists when the class
    // loads.
    getWebBeanInstanceHelper().initialize(this, "DEFAULT_DOUBLE_COLUMN");
  }

  // PROTECTED constructor called by subclasses.
  // this constructor is not intended for public use.
  protected OADefaultDoubleColumnBean(boolean safeConstructor)
  {
    // This constructor does not initialize. A subclass that uses it must call initialize itself.
    super(safeConstructor);
  }

  // ---------------------------------------------------------------------
  // beanHelper
  // ---------------------------------------------------------------------
  private static OADefaultDoubleColumnHelper mWebBeanHelper =
    new OADefaultDoubleColumnHelper();

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Overriding this routes every inherited helper call to this class's helper.
    return mWebBeanHelper;
  }
}
