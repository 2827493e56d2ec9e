/*
 * Writes a small indented XML file and loads it with TXKXML.loadDoc. It checks that element text,
 * attributes and XPath lookups survive and that indentation text nodes are dropped. It then saves
 * with saveDoc into a subdirectory that does not exist yet and loads the result again.
 */
package oracle.apps.fnd.txk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.NodeList;

public class TXKXMLTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadsWithoutWhitespaceAndSavesWhatItLoaded() throws Exception {
        File in = tmp.newFile("in.xml");
        FileWriter w = new FileWriter(in);
        w.write("<?xml version=\"1.0\"?>\n<nodes>\n  <node name=\"db\" port=\"1521\">dbhost</node>\n"
                + "  <node name=\"web\">webhost</node>\n</nodes>\n");
        w.close();

        XMLDocument doc = TXKXML.loadDoc(in);
        XMLElement root = (XMLElement) doc.getDocumentElement();
        NodeList nodes = root.getChildrenByTagName("node");
        assertEquals(2, nodes.getLength());
        // By default whitespace has no meaning, so only the two elements remain.
        assertEquals(2, root.getChildNodes().getLength());
        assertEquals("1521", ((XMLElement) nodes.item(0)).getAttribute("port"));
        // valueOf returns the text content of the first node the expression selects.
        assertEquals("webhost", doc.valueOf("/nodes/node[@name='web']"));

        // The sub directory does not exist, so saveDoc has to create it for isFile to pass.
        File out = new File(tmp.getRoot(), "sub/out.xml");
        TXKXML.saveDoc(out, doc);
        assertTrue(out.isFile());
        XMLDocument again = TXKXML.loadDoc(out);
        assertEquals("dbhost", again.valueOf("/nodes/node[@name='db']"));
        assertEquals(2, again.selectNodes("//node").getLength());
    }
}
