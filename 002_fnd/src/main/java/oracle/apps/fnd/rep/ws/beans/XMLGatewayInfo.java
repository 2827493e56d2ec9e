/*
 * Describes one XML Gateway map entry: a map code, an irepName, a display name, a description, a
 * standard and a root element. All six are package-private strings with plain getters and setters.
 * Each starts null and is stored without checks, and classes in the same package can also assign
 * them directly.
 */
package oracle.apps.fnd.rep.ws.beans;

public class XMLGatewayInfo {
  public static final String RCS_ID =
    "$Header: XMLGatewayInfo.java 120.0.12020000.1 2016/06/01 09:42:09 builduser noship $";
  String mapCode;
  String irepName;
  String displayName;
  String description;
  String standard;
  String rootElement;

  public void setMapCode(String mapCode) {
    this.mapCode = mapCode;
  }

  public String getMapCode() {
    return mapCode;
  }

  public void setIrepName(String irepName) {
    this.irepName = irepName;
  }

  public String getIrepName() {
    return irepName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public void setStandard(String standard) {
    this.standard = standard;
  }

  public String getStandard() {
    return standard;
  }

  public void setRootElement(String rootElement) {
    this.rootElement = rootElement;
  }

  public String getRootElement() {
    return rootElement;
  }
}
