/*
 * Adds an item type at index 2 of an empty BflowNodeList and checks that toXML still writes its
 * name, skipping the unfilled positions before it.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BflowNodeListTest {

    @Test
    public void xmlSkipsGapsLeftByAnAddPastTheEnd() {
        BflowNodeList list = new BflowNodeList();
        list.addToList(2, new ItemType("WFERROR"));

        StringBuffer xml = new StringBuffer();
        list.toXML(xml, null);

        assertTrue(xml.toString().contains("<ITEM_TYPE_NAME>WFERROR</ITEM_TYPE_NAME>"));
    }
}
