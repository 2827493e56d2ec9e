// Stand-in for the outside class oracle.cabo.ui.beans.ProductBrandingBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;

public class ProductBrandingBean implements UINode {
    public ProductBrandingBean() {
    }

    public ProductBrandingBean(String prodBranding) {
    }

    public void setAttributeValue(AttributeKey attributeKey, String productBrandingDesc) {
    }

    public void setRendered(boolean flag) {
    }
}
