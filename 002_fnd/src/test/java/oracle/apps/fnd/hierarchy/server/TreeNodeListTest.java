package oracle.apps.fnd.hierarchy.server;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.NodeData;

import org.junit.Test;

public class TreeNodeListTest {

    private static NodeData node() {
        return new NodeData(new KeyInfo() { }) {
            public String getLabel() { return null; }
            public int compare(NodeData other) { return 0; }
        };
    }

    /**
     * After a row in the middle is removed, its key no longer resolves and later keys find their own nodes.
     */
    @Test
    public void removingAMiddleNodeKeepsLookupsRight() {
        TreeNodeList list = new TreeNodeList(new NodeLookup());
        NodeData a = node(), b = node(), c = node();
        list.addNode(a);
        list.addNode(b);
        list.addNode(c);

        list.removeNode(b.getKeyInfo());

        assertNull(list.lookupData(b.getKeyInfo()));
        assertSame(a, list.lookupData(a.getKeyInfo()));
        assertSame(c, list.lookupData(c.getKeyInfo()));
    }
}
