// Stand-in for the outside class oracle.xml.parser.v2.XMLCDATA: a DOM CDATA section over a JDK one.
package oracle.xml.parser.v2;

import org.w3c.dom.CDATASection;

public class XMLCDATA extends XMLText implements CDATASection {
    XMLCDATA(CDATASection node) {
        super(node);
    }
}
