/*
 * Checks that a new AppsCtxtNode with no value accepts a dependent value: setDependentValue
 * returns true and getDependentValue returns the value.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppsCtxtNodeTest {

    @Test
    public void dependentValueIsRecordedForANodeWithoutValue() {
        AppsCtxtNode node = new AppsCtxtNode();
        assertTrue(node.setDependentValue("/u01/app"));
        assertEquals("/u01/app", node.getDependentValue());
    }
}
