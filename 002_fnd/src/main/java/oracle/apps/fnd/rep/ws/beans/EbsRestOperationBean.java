/*
 * Describes one REST operation: its name, an int overload sequence that tells same-named
 * operations apart, the HTTP verbs it accepts and its resource path. Setters store what they are
 * given with no checks. The verbs array is kept by reference, so later changes to the caller's
 * array show through getSupportedVerbs.
 */
package oracle.apps.fnd.rep.ws.beans;

public class EbsRestOperationBean {
  public static final String RCS_ID =
    "$Header: EbsRestOperationBean.java 120.0.12020000.1 2014/03/12 09:48:54 jdoe noship $";
  private String operationName;
  /**
   * A primitive int, so it reads 0 until setOverloadSequence is called.
   */
  private int overloadSequence;
  private String[] supportedVerbs;
  private String resourcePath;

  public void setOperationName(String operationName) {
    this.operationName = operationName;
  }

  public String getOperationName() {
    return operationName;
  }

  public void setOverloadSequence(int overloadSequence) {
    this.overloadSequence = overloadSequence;
  }

  public int getOverloadSequence() {
    return overloadSequence;
  }

  public void setSupportedVerbs(String[] supportedVerbs) {
    this.supportedVerbs = supportedVerbs;
  }

  public String[] getSupportedVerbs() {
    return supportedVerbs;
  }

  public void setResourcePath(String resourcePath) {
    this.resourcePath = resourcePath;
  }

  public String getResourcePath() {
    return resourcePath;
  }

  @Override
  public String toString() {
    // Prints the name, overload sequence and resource path only; supportedVerbs is left out of the
    // text.
    StringBuffer buff = new StringBuffer(100);
    buff.append("{");
    buff.append("\n\t").append("operationName").append("\t:\t").append(operationName).append(",");
    buff.append("\n\t").append("overloadSequence").append("\t:\t").append(overloadSequence).append(",");
    buff.append("\n\t").append("resourcePath").append("\t:\t").append(resourcePath);
    buff.append("\n}");
    return buff.toString();
  }
}
