package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model FormElement element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanFormElement extends oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute
{
  /**
   * An RCS id
   */
  public static final String RCS_ID = "$Header: OAWebBeanFormElement.java 120.2 2005/06/02 20:34:52 builduser noship $";

  /**
   * An RCS flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * @return the name of the tag within the HTML form.
   */
  public String getName();

  /**
   * @param strName Sets the name of this similar to the HTML <INPUT> tag
   */
  public void setName(String strName);

  /**
   * @return returns client action to occur ONFOCUS.
   */
  public String getOnFocus();

  /**
   * Sets the value of the onFocus action
   * @param key to set OnFocus to
   */
  public void setOnFocus(String key);

  /**
   * @return returns client action to occur ONBLUR.
   */
  public String getOnBlur();

  /**
   * Sets the value of the onBlur action
   * @param key to set OnBlur to
   */
  public void setOnBlur(String key);
}
