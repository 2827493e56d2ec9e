/*
 * Serializable JAXB wrapper around an array of ProductFamily entries. Field access is used, so the
 * private array is bound directly and each entry is written as a ProductFamily element.
 */
package oracle.apps.fnd.rep.ws.beans;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ProductFamilies implements Serializable {
    public static final String RCS_ID =
        "$Header: ProductFamilies.java 120.0.12020000.1 2015/04/22 17:10:00 asmith noship $";

    public ProductFamilies() {
    }

    /**
     * When the array is null, no ProductFamily elements are produced.
     */
    @XmlElement(name = "ProductFamily")
    private ProductFamily[] productFamily;
    
    public void setProductFamily(ProductFamily[] productFamily) {
        this.productFamily = productFamily;
    }

    public ProductFamily[] getProductFamily() {
        return productFamily;
    }

}
