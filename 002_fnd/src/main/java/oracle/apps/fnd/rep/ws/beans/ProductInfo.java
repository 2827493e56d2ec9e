/*
 * Mutable holder for a product's name and code, read back exactly as set; nothing here changes the
 * code's case.
 */
package oracle.apps.fnd.rep.ws.beans;

/**
 * Holds one product of a product family: its name and its (upper-case) code.
 */
public class ProductInfo {
  String name;
  String code;

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }
}
