/*
 * Describes one method of an interface: its method name, name, operation name, description, a
 * synch flag, an overload sequence and its deployment status. Status is held both overall and
 * separately for the GET, POST, PUT and DELETE verbs. All values are strings except the overload
 * sequence. Nothing here ties the per-verb flags to the overall deployed value, so callers set
 * each one separately.
 */
package oracle.apps.fnd.rep.ws.beans;

public class MethodInfo {
  public static final String RCS_ID =
    "$Header: MethodInfo.java 120.0.12020000.3 2019/03/29 12:51:23 rlee noship $";
  String methodName;
  String name;
  String operationName;
  String description;
  String synch;
  String deployed; 
  /**
   * A primitive int, so it reads 0 until set. It is exposed as the OverloadSeq property through
   * setOverloadSeq and getOverloadSeq despite the underscore in the field name.
   */
  int overload_seq;
  private String getDeployed;
  private String postDeployed;
  private String putDeployed;
  private String deleteDeployed;

  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }

  public String getMethodName() {
    return methodName;
  }

  public void setSynch(String synch) {
    this.synch = synch;
  }

  public String getSynch() {
    return synch;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public void setDeployed(String deployed) {
    this.deployed = deployed;
  }

  public String getDeployed() {
    return deployed;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setOperationName(String operationName) {
    this.operationName = operationName;
  }

  public String getOperationName() {
    return operationName;
  }

  public void setOverloadSeq(int overload_seq) {
    this.overload_seq = overload_seq;
  }

  public int getOverloadSeq() {
    return overload_seq;
  }

    /**
     * For a property named getDeployed the bean pattern yields the accessor getGetDeployed, so
     * binding tools see the property as getDeployed.
     */
    public void setGetDeployed(String getDeployed) {
        this.getDeployed = getDeployed;
    }

    public String getGetDeployed() {
        return getDeployed;
    }

    public void setPostDeployed(String postDeployed) {
        this.postDeployed = postDeployed;
    }

    public String getPostDeployed() {
        return postDeployed;
    }

    public void setPutDeployed(String putDeployed) {
        this.putDeployed = putDeployed;
    }

    public String getPutDeployed() {
        return putDeployed;
    }

    public void setDeleteDeployed(String deleteDeployed) {
        this.deleteDeployed = deleteDeployed;
    }

    public String getDeleteDeployed() {
        return deleteDeployed;
    }
}
