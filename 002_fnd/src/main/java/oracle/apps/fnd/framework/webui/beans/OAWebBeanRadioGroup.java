package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model RadioGroup element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanRadioGroup extends oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList
{
  /**
   * An  rcs id
   */
  public static final String RCS_ID = "$Header: OAWebBeanRadioGroup.java 120.2 2005/06/02 20:48:45 builduser noship $";

  /**
   * An rcs flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");
}
