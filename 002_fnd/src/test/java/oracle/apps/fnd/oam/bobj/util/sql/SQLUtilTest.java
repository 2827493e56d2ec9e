package oracle.apps.fnd.oam.bobj.util.sql;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.cabo.share.config.ConfigurationImpl;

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
        for (int i = 1; i <= 10; i++) {
            params.add("v" + i);
        }
        Hashtable binds = new Hashtable();

        SQLUtil.removeCommentsFromSQLFile(binds, sql, "UTF-8", params, true);

        assertEquals("{10=10}", binds.toString());
    }

    @Test(timeout = 20000)
    public void passwordsGoOnTheInputNotTheCommandLine() throws Exception {
        File home = tmp.newFolder("oh");
        File sqlplus = new File(home, "sqlplus");
        FileOutputStream out = new FileOutputStream(sqlplus);
        // The script prints its arguments, then reads two lines and prints them space-separated,
        // so the expected text has the arguments on one line and the gateway and apps passwords on
        // the next.
        out.write("#!/bin/sh\necho \"$@\"\nread gw; read apps; echo \"$gw $apps\"\n".getBytes("UTF-8"));
        out.close();
        sqlplus.setExecutable(true);
        ConfigurationImpl config = new ConfigurationImpl("oracle.apps.fnd.oam.oracle_home");
        config.putProperty("ORACLE_HOME", home.getPath() + "/");
        config.putProperty("SQLPLUS_BIN", home.getPath() + "/");
        config.register();
        File cmd = new File(tmp.getRoot(), "cmd.sql");
        File result = new File(tmp.getRoot(), "result.txt");
        try {
            SQLUtil.executeSQLFile("apps", new String[] { "AMERICAN", "AMERICA", "UTF8" },
                                   new CpConnectInfo(null, "APPS", "appspw", "GUEST", "gwpw", null, null, null,
                                                     null, null, "host:1521:DB", null),
                                   tmp.newFile("q.sql"), cmd, result, null, tmp.getRoot().getPath(), null);
        } finally {
            // Unregistering in the finally block undoes the registration even when the run throws,
            // so this home is not left configured for other tests.
            config.unregister();
        }

        assertEquals("-s /nolog @" + cmd.getPath() + "\ngwpw appspw\n",
                     new String(Files.readAllBytes(result.toPath()), "UTF-8"));
    }
}
