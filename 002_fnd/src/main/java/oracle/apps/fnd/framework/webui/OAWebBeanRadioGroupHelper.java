package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioGroup;

/**
 * Helper for radio groups, built on the pick-list helper. Subclasses create the bean through
 * createWebBean.
 */
public abstract class OAWebBeanRadioGroupHelper extends
  OAWebBeanPickListHelper
{
  // ============================================================
  // Constructor
  // ============================================================

  public OAWebBeanRadioGroupHelper()
  {
    super();
  }

  // ============================================================
  // Methods overriding OAWebBean
  // ============================================================

  /**
   * Abstract method for creating the bean.  Allows subclasses
   * to instantiate beans of the appropriate class.  Should be
   * overridden by subclasses to properly create their beans.
   */
  protected abstract OAWebBean createWebBean(OAPageContext pageContext,
                                             OAWebBeanMetaData metaData,
                                             String objectName);

  // ============================================================
  // Methods overriding OAWebBeanBase
  // ============================================================

  public void initialize(OAWebBean bean, String objectName)
  {
    super.initialize(bean, objectName);

    // TYPE_ATTR is set after super.initialize, so "radio" replaces any type the pick-list helper
    // stored, and every item in the group gets this type.
    OAWebBeanRadioGroup radioGroup  = (OAWebBeanRadioGroup)bean;

    // Ensure that all items in the field have the right type.
    radioGroup.setAttributeValue(TYPE_ATTR, "radio");
  }

  // ============================================================
  // Constants
  // ============================================================
  static final public String RCS_ID =
    "$Header: OAWebBeanRadioGroupHelper.java 120.1 2005/06/03 10:12:41 opsuser noship $";
  static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");
}
