package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Data structure used to store the webBean type and object type
 */
class OAWebBeanTypeData {
  public static final String RCS_ID =
    "$Header: OAWebBeanTypeData.java 120.2 2006/08/01 20:34:17 builder1 noship $";
  /**
   * Initializing this constant records the RCS_ID version string when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public String code;
  public int applicationId;
  public String applicationModuleObjectType;
  public String webBeanObjectType;
  public String functionName;
}
