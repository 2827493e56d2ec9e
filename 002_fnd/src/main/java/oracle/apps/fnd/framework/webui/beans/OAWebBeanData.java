package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model Data element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanData extends oracle.apps.fnd.framework.webui.beans.OAWebBean
{
  /**
   * Rcs id
   */
  public static final String RCS_ID = "$Header: OAWebBeanData.java 120.2 2005/06/02 20:23:01 builduser noship $";

  /**
   * Rcs flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * @return The name of the view usage this element uses.
   */
  public String getViewUsageName();

  /**
   * @param strViewUsageName Sets the name of the view usage this element should use
   */
  public void setViewUsageName(String strViewUsageName);


  /**
   * @return the name of the data object for this element
   */
  public String getDataObjectName();



  /**
   * @return Returns whether this object is CUSTOMIZABLE or not.
   */
  public boolean isUserCustomizable();

  /**
   * @param bCustomizable Sets whether this Attribute is CUSTOMIZABLE or not.
   */
  public void setUserCustomizable(boolean bCustomizable);

  /**
   * @return the Customization Code of this object
   */
  public String getCustomizationCode();

  /**
   * @return the Customization Application Id of this object
   */
  public String getCustomizationApplicationId();

  /**
   * Sets the Customization Code and the Customization Application Id.
   * @param code customization Code
   * @param appId customization Application Id
   */
  public void setCustomization(String code, String appId);
}
