/*
 * Checks that resolveAttrVal replaces each %name% token with the named node's attribute value.
 */
package oracle.apps.fnd.oam.sdk.util.appsctx;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;

public class CtxtFileTmplTest {

    private static CtxtNode node(String attr, String value) {
        CtxtNode n = new CtxtNode("n", "");
        n.setAttributeVal(attr, value);
        return n;
    }

    @Test
    public void resolvesTokenAfterShorterValue() {
        CtxtFileTmpl t = new CtxtFileTmpl();
        t.setCtxtNodeForOaVar("s_top", node("default", "X"));
        t.setCtxtNodeForOaVar("s_sub", node("default", "Y"));

        // Once %s_top% becomes the shorter X, the next token's position has moved; it must still
        // resolve, giving X/Y.
        assertEquals("X/Y", t.resolveAttrVal("default", "%s_top%/%s_sub%", null, new Hashtable()));
    }
}
