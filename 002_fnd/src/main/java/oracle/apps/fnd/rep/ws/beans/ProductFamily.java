/*
 * Serializable description of one product family: a full name, a short name, and its products held
 * two ways, as an array and as a List. The two are separate fields: setting one neither fills nor
 * updates the other, so callers must read the one they populated.
 */
package oracle.apps.fnd.rep.ws.beans;

import java.io.Serializable;
import java.util.List;

public class ProductFamily implements Serializable {
    public static final String RCS_ID =
        "$Header: ProductFamily.java 120.0.12020000.1 2015/04/22 17:10:28 asmith noship $";

    public ProductFamily() {
    }

    private String fullName;
    private String shortName;
    private ProductInfo[] product;
    private List<ProductInfo> productsList;

    /**
     * The accessors use Fullname, so bean tools expose the property as fullname, not fullName.
     */
    public void setFullname(String fullName) {
        this.fullName = fullName;
    }

    public String getFullname() {
        return fullName;
    }

    public void setProduct(ProductInfo[] product) {
        this.product = product;
    }

    public ProductInfo[] getProduct() {
        return product;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }
    
    public void setProductsList(List<ProductInfo> productsList) {
      this.productsList = productsList;
    }

    public List<ProductInfo> getProductsList() {
      return productsList;
    }
    
}
