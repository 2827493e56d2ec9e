/*
 * Carries one procedure argument's data type and IN/OUT direction from the dictionary query to the
 * binding step in PlSqlAdaptor, which keeps it in a map keyed by argument name.
 */
package oracle.apps.fnd.services.rest.adaptor;

import oracle.apps.fnd.common.VersionInfo;

public class PlSqlHelperBean {
  public static final String RCS_ID = "$Header: PlSqlHelperBean.java 120.0 2009/08/16 19:43:44 user03 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.adaptor");
  private String dataType;
  /**
   * Holds the in_out column text, which PlSqlAdaptor compares exactly against OUT and IN/OUT.
   */
  private String inout;
  
  public PlSqlHelperBean() {
    
  }

  public String getDataType() {
    return dataType;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  public String getInout() {
    return inout;
  }

  public void setInout(String in_out) {
    this.inout = in_out;
  }

  public boolean validate() {
    // no validation is done; every argument is accepted
    return true;
  }
}
