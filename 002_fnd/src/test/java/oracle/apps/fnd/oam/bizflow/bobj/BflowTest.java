/*
 * Checks that the XML from Bflow.toXML parses and gives back "&" and "<" in the flow name and
 * description as plain text. It also checks that removeNotExisting drops two adjacent item types
 * whose checkExist is false.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.sql.Connection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class BflowTest {

    @Test
    public void flowXMLKeepsMarkupCharactersOfNameAndDescription() throws Exception {
        String xml = new Bflow("K1", "Order & Pay", "a < b", "Y", true).toXML();

        // A raw "&" or "<" would make parsing fail, so a parse plus the exact text shows both were
        // escaped.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        assertEquals("Order & Pay", doc.getElementsByTagName("FLOW_NAME").item(0).getTextContent());
        assertEquals("a < b", doc.getElementsByTagName("FLOW_DESC").item(0).getTextContent());
    }

    @Test
    public void removesAdjacentMissingItemTypes() throws Exception {
        Bflow flow = new Bflow("K1", "Flow", "", "Y", true);
        flow.addActiveChild(new MissingItemType("A"));
        flow.addActiveChild(new MissingItemType("B"));

        // A null connection is enough because the override below never uses it.
        flow.removeNotExisting(null);

        assertEquals(0, flow.getOrderedChildren().size());
    }

    /**
     * Reports itself as not existing without touching a database.
     */
    private static class MissingItemType extends ItemType {
        MissingItemType(String name) {
            super(name);
        }

        @Override
        protected boolean checkExist(Connection con) {
            return false;
        }
    }
}
