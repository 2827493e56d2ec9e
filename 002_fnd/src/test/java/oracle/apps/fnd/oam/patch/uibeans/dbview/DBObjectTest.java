/*
 * Checks that DBObject.toString, told that the type is CLOB, returns the full text of a CLOB. CLOB
 * character positions start at 1, as JDBC numbers them.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

import static org.junit.Assert.assertEquals;

import java.sql.Types;

import oracle.sql.CLOB;

import org.junit.Test;

public class DBObjectTest {

    @Test
    public void clobIsReadFromFirstCharacter() throws Exception {
        CLOB clob = new CLOB();
        clob.setString(1, "abc");

        assertEquals("abc", DBObject.toString(clob, Types.CLOB));
    }
}
