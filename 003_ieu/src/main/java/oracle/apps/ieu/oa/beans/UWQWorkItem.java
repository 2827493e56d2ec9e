/*
 * Holds one work-item parameter as three strings: name, value and type, each null until its setter
 * runs. Nothing here converts the value according to the type, and both are stored as given.
 */
package oracle.apps.ieu.oa.beans;

import oracle.apps.fnd.common.VersionInfo;

public class UWQWorkItem
{
  public static final String RCS_ID=
    "$Header: UWQWorkItem.java 120.1.12020000.1 2013/01/17 09:51:26 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private String PARAM_NAME;
  private String PARAM_VALUE;
  private String PARAM_TYPE;

  public String getPARAM_NAME()
  {
    return PARAM_NAME;
  }

  public void setPARAM_NAME(String PARAM_NAME)
  {
    this.PARAM_NAME = PARAM_NAME;
  }

  public String getPARAM_VALUE()
  {
    return PARAM_VALUE;
  }

  /**
   * Any string is accepted, including null.
   */
  public void setPARAM_VALUE(String PARAM_VALUE)
  {
    this.PARAM_VALUE = PARAM_VALUE;
  }

  public String getPARAM_TYPE()
  {
    return PARAM_TYPE;
  }

  public void setPARAM_TYPE(String PARAM_TYPE)
  {
    this.PARAM_TYPE = PARAM_TYPE;
  }
}
