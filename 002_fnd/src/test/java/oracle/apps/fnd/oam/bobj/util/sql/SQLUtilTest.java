/*
 * Checks that removeCommentsFromSQLFile reads the parameter reference &10 in a SQL file as the
 * tenth parameter. Ten values are supplied, and the bind table must end up holding exactly the
 * single entry {10=10}.
 */
package oracle.apps.fnd.oam.bobj.util.sql;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SQLUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tenthParameterIsBoundAsTen() throws Exception {
        File sql = tmp.newFile("q.sql");
        FileOutputStream out = new FileOutputStream(sql);
        out.write("select name from t where id = &10\n".getBytes("UTF-8"));
        out.close();
        Vector params = new Vector();
        // Supplies ten values, v1 to v10, so that a tenth parameter exists.
        for (int i = 1; i <= 10; i++) {
            params.add("v" + i);
        }
        Hashtable binds = new Hashtable();

        SQLUtil.removeCommentsFromSQLFile(binds, sql, "UTF-8", params, true);

        assertEquals("{10=10}", binds.toString());
    }
}
