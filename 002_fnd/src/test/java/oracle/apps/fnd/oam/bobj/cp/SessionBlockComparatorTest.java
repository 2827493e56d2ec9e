/*
 * Checks that SessionBlockComparator on the program column puts a session with a null program
 * before one running FNDLIBR. Both argument orders must agree, and neither may fail on the null.
 */
package oracle.apps.fnd.oam.bobj.cp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SessionBlockComparatorTest {

    @Test
    public void sessionWithoutProgramSorts() {
        SessionBlock named = new SessionBlock();
        named.setProgram("FNDLIBR");
        SessionBlock unnamed = new SessionBlock();
        unnamed.setProgram(null);

        SessionBlockComparator comp = new SessionBlockComparator(SessionBlock.COL_PROGRAM);
        assertTrue(comp.compare(unnamed, named) < 0);
        assertTrue(comp.compare(named, unnamed) > 0);
    }
}
