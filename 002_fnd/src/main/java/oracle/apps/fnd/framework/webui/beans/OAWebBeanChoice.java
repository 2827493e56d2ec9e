package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model Choice element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanChoice extends oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList
{
  /**
   * An rcs id
   */
  public static final String RCS_ID = "$Header: OAWebBeanChoice.java 120.2 2005/06/02 20:20:56 builduser noship $";

  /**
   * An rcs flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * Set whether NULL is a valid selection
   * This tells the server if it needs to validate for NULL. The client
   * handles setting the attribute.
   * @param bEnable boolean flag that enables entity level handling of submitted
   * choice, if provided.
   */
  public void setAllowBlankValue(boolean bEnable);
  
  /**
   * Determines whether the choice will accept a null value.
   * @return It returns the value as a boolean value.
   */
  public boolean isAllowBlankValue();
}
