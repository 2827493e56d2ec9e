package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model HideShow element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanHideShow extends OAWebBeanContainer, OAWebBeanDataAttribute
{
  /**
   * An RCS id
   */
  public static final String RCS_ID = "$Header: OAWebBeanHideShow.java 120.2 2005/06/02 20:37:47 builduser noship $";

  /**
   * An RCS flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * Sets the default disclosure state for this section.
   * @param defaultDisclosed Whether or not this section is to be default opened
   * @param context Operating context for this request.
   */
  public void setDefaultDisclosed(OAPageContext context, Boolean defaultDisclosed);

  /**
   * Gets the state of the section to determine if it is currently opened.
   * @param context Operating context for this request.
   */
  public boolean isDisclosed(OAPageContext context);
}
