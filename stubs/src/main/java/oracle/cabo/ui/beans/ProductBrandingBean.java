// Stand-in for the outside class oracle.cabo.ui.beans.ProductBrandingBean: only the members this project uses.
package oracle.cabo.ui.beans;

public class ProductBrandingBean extends MarlinBean {
    public ProductBrandingBean() {
        super("productBranding");
    }

    public ProductBrandingBean(String prodBranding) {
        super("productBranding");
    }
}
