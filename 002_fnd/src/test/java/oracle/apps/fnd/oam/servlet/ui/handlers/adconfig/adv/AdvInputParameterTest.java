/*
 * Builds a list-of-values parameter with three options and parses them before setting the default
 * to "2". It then checks that getSelectedIndex returns "2".
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdvInputParameterTest {

    @Test
    public void selectedIndexIsTheChosenOption() {
        AdvInputParameter p = new AdvInputParameter();
        p.setType("listofvalues");
        p.setAttr("default", "small, medium, large");
        p.parseArgs();
        p.setDefaultValue("2");
        assertEquals("2", p.getSelectedIndex());
    }
}
