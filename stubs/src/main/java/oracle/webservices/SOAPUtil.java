// Stand-in for the outside class oracle.webservices.SOAPUtil: only the members this project uses; plain bodies.
package oracle.webservices;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import org.w3c.dom.Element;

public class SOAPUtil {
    public SOAPUtil() {
    }

    /**
     * Null in this stub; the library returns the converted element.
     */
    public static SOAPElement toSOAPElement(Element headerElement) throws SOAPException {
        return null;
    }
}
