/*
 * Checks that jservName survives a round trip. dump writes the fields into an XML element, and the
 * element's text is parsed back. load on a fresh JVMInfo must then give 8007 again.
 */
package oracle.apps.fnd.oam.diag.alerts;

import static org.junit.Assert.assertEquals;

import oracle.xml.parser.v2.XMLDocument;

import org.junit.Test;

public class JVMInfoTest {

    @Test
    public void dumpedJServPortLoadsBack() throws Exception {
        JVMInfo info = new JVMInfo();
        info.threadName = "main";
        info.apachePort = "8000";
        info.jservName = "8007";
        info.misc = "none";
        XMLElement2 node = XMLElement2.getInstance(new XMLDocument(), "JVMInfo");
        info.dump(node);

        JVMInfo loaded = new JVMInfo();
        loaded.load(XMLElement2.parse(node.getXMLString(), "JVMInfo"));

        assertEquals("8007", loaded.jservName);
    }
}
