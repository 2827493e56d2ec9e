/*
 * Checks that PortList.populate and updateXMLDoc both run without throwing on a document whose
 * oa_context root has no children.
 */
package oracle.apps.fnd.oam.bobj.cln;

import oracle.xml.parser.v2.XMLDocument;

import org.junit.Test;

public class PortListTest {

    @Test
    public void documentWithoutPortsIsReadAndUpdated() {
        XMLDocument doc = new XMLDocument();
        doc.appendChild(doc.createElement("oa_context"));
        PortList ports = new PortList();
        ports.populate(doc, null);
        ports.updateXMLDoc(doc);
    }
}
