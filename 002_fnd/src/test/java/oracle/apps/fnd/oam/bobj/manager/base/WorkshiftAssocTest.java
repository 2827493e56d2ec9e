/*
 * Checks that a parameter string whose max_threads value is not a number makes
 * isThreadPerProcValid return false, rather than throw.
 */
package oracle.apps.fnd.oam.bobj.manager.base;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class WorkshiftAssocTest {

    @Test
    public void nonNumericMaxThreadsIsInvalid() throws Exception {
        WorkshiftAssoc ws = new WorkshiftAssoc(1, 0, 1, "Standard", "", 1, 30, null);
        ws.setParameters("oracle.apps.fnd.cp.opp.OPPServiceThread:2:0:max_threads=ten");
        assertFalse(ws.isThreadPerProcValid());
    }
}
