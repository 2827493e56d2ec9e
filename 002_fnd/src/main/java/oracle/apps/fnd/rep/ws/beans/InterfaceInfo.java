/*
 * Describes one interface entry for XML binding: package, name, description, type, deployed and
 * generated flags, WADL and WSDL strings, and the method names it exposes. It mixes private and
 * package-private fields, and the package-private ones can be assigned directly by other classes
 * in this package without going through the setters.
 */
package oracle.apps.fnd.rep.ws.beans;

import javax.xml.bind.annotation.XmlAttribute;

import org.eclipse.persistence.oxm.annotations.XmlCDATA;

public class InterfaceInfo {
  public static final String RCS_ID =
    "$Header: InterfaceInfo.java 120.0.12020000.1 2015/04/22 17:09:12 asmith noship $";
  private String packageName;
  private String name;
  /**
   * Annotated for EclipseLink MOXy to write the description inside a CDATA section, so markup
   * characters in it appear in the XML without escaping.
   */
  @XmlCDATA
  String description;
  private String type;
  /**
   * Annotated to be mapped as an XML attribute of the interface element rather than as a child
   * element.
   */
  @XmlAttribute
  String deployed;
  String generated;
  String wadl;
  String wsdl; 
  /**
   * Method names, kept by reference from setMethods.
   */
  String[] methods;

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setMethods(String[] methods) {
    this.methods = methods;
  }

  public String[] getMethods() {
    return methods;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

  public void setDeployed(String deployed) {
    this.deployed = deployed;
  }

  public String getDeployed() {
    return deployed;
  }

  public void setGenerated(String generated) {
    this.generated = generated;
  }

  public String getGenerated() {
    return generated;
  }

  public void setWadl(String wadl) {
    this.wadl = wadl;
  }

  public String getWadl() {
    return wadl;
  }

  public void setWsdl(String wsdl) {
    this.wsdl = wsdl;
  }

  public String getWsdl() {
    return wsdl;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
