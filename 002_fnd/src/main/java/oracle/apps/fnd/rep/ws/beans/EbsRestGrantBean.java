/*
 * Holds one grant record as five independent string properties (service, operation, class type,
 * grantee and grantee type), each with a plain getter and setter and no validation, so any of them
 * may be null. toString renders four of them as a brace-delimited, tab-aligned multi-line listing.
 */
package oracle.apps.fnd.rep.ws.beans;

public class EbsRestGrantBean {
  public static final String RCS_ID =
    "$Header: EbsRestGrantBean.java 120.0.12020000.1 2014/03/12 09:39:06 jdoe noship $";
  private String serviceName;
  private String operationName;
  private String classType;
  private String grantee;
  private String granteeType;


  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  public String getServiceName() {
    return serviceName;
  }

  public void setGrantee(String grantee) {
    this.grantee = grantee;
  }

  public String getGrantee() {
    return grantee;
  }

  public void setGranteeType(String granteeType) {
    this.granteeType = granteeType;
  }

  public String getGranteeType() {
    return granteeType;
  }

  @Override
  public String toString() {
    // Starts with room for 100 characters and grows as needed. A null field prints as the word
    // null. classType is not included, so two beans that differ only in class type print the same
    // text.
    StringBuffer buff = new StringBuffer(100);
    buff.append("{");
    buff.append("\n\t").append("serviceName").append("\t:\t").append(serviceName).append(",");
    buff.append("\n\t").append("operationName").append("\t:\t").append(operationName).append(",");
    buff.append("\n\t").append("grantee").append("\t:\t").append(grantee).append(",");
    buff.append("\n\t").append("granteeType").append("\t:\t").append(granteeType);
    buff.append("\n}");
    return buff.toString();
  }

  public String getOperationName() {
    return operationName;
  }

  public void setOperationName(String operationName) {
    this.operationName = operationName;
  }

  public String getClassType() {
    return classType;
  }

  public void setClassType(String classType) {
    this.classType = classType;
  }
}
