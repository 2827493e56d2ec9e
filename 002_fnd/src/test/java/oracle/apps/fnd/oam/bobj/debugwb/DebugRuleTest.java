/*
 * Checks that a new DebugRule with nothing set, given a null argument, looks up nothing and leaves
 * its component short name null.
 */
package oracle.apps.fnd.oam.bobj.debugwb;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DebugRuleTest {

    @Test
    public void ruleWithoutComponentTypeLooksUpNothing() throws Exception {
        DebugRule rule = new DebugRule();
        rule.retrieveComponentInstanceNames(null);
        assertNull(rule.getCompShortName());
    }
}
