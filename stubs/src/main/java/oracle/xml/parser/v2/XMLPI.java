// Stand-in for the outside class oracle.xml.parser.v2.XMLPI: a DOM processing instruction over a JDK one.
package oracle.xml.parser.v2;

import org.w3c.dom.DOMException;
import org.w3c.dom.ProcessingInstruction;

public class XMLPI extends XMLNode implements ProcessingInstruction {
    XMLPI(ProcessingInstruction node) {
        super(node);
    }

    public String getTarget() {
        return ((ProcessingInstruction) node).getTarget();
    }

    public String getData() {
        return ((ProcessingInstruction) node).getData();
    }

    public void setData(String data) throws DOMException {
        ((ProcessingInstruction) node).setData(data);
    }
}
