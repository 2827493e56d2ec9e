package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model Container element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanContainer extends oracle.apps.fnd.framework.webui.beans.OAWebBeanData
{
  /**
   * Rcs id
   */
  public static final String RCS_ID = "$Header: OAWebBeanContainer.java 120.2 2005/06/02 20:22:23 builduser noship $";

  /**
   * Rcs flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * @return The container's text
   */
  public String getText();

  /**
   * Sets the text for the container
   * @param text new text
   */
  public void setText(String text);

  /**
   * @return The application module definition name
   */
  public String getApplicationModuleDefinitionName();

  /**
   * @param strDefName The name of the application module definition
   */
  public void setApplicationModuleDefinitionName(String strDefName);

  /**
   * @return The controller class name
   */
  public String getControllerClass();

  /**
   * @param controllerClass The controller class name
   */
  public void setControllerClass(String controllerClass);

  /**
   * @return The application module usage name
   */
  public String getApplicationModuleUsageName();

  /**
   * @param applicationModuleUsageName the application module usage name
   */
  public void setApplicationModuleUsageName(String applicationModuleUsageName);

  /**
   * @return Whether or not to add indexed children.
   */
  public boolean isAddIndexedChildrenEnabled();

  /**
   * @return Whether or not this is a standalone document.
   */
  public boolean isStandalone();

  /**
   * @param bStandalone Set to true if this is a standalone document.
   */
  public void setStandalone(boolean bStandalone);
}
