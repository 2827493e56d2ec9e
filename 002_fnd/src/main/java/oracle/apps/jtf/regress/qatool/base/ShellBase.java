/*
 * Runs a product shell script as a support test. setupInputs adds the schema user, password and
 * timeout inputs after the inherited ones. runSupportTest reads each input's value from the report
 * context in getInputNames order and lets validateInputs veto them. It then finds the script under
 * FND_TOP/bin and runs it through OSUtility.runOSCommands, with the values quoted as arguments.
 * getConnectionForRun and releaseConnectionForRun keep the run's connection in a field, so
 * getConnection can return it while the run lasts.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.report.Report;
import oracle.jdbc.OracleConnection;

/**
 * Base of support tests that run a shell script of the product ($FND_TOP/bin/<script>). The
 * script gets the APPS schema credentials and the other inputs as arguments, in the order the
 * inputs are declared; its output becomes the report.
 */
public abstract class ShellBase extends DiagBase {

    /**
     * Input names, which are also the keys of their values in the report context.
     */
    public static final String APPS_USERNAME = "APPS Schema Username";
    public static final String APPS_PASSWORD = "APPS Schema Password";
    public static final String TIMEOUT = "Timeout in seconds";

    private String mShellTestName;
    /**
     * Set by getConnectionForRun and cleared by releaseConnectionForRun; null outside a run.
     */
    private Connection mConnection;

    public ShellBase() {
        super();
        version.addClassName(ShellBase.class.getName());
    }

    public void setShellTestName(String scriptName) {
        mShellTestName = scriptName;
    }

    public String getShellTestName() {
        return mShellTestName;
    }

    protected void setupInputs() {
        super.setupInputs();
        addInput(new QATestInput(APPS_USERNAME, "APPS"));
        addInput(new QATestInput(APPS_PASSWORD, "", Boolean.TRUE));
        // The timeout defaults to 300 seconds; its value is not passed to the script.
        addInput(new QATestInput(TIMEOUT, "300"));
    }

    /**
     * The connection of the current run.
     */
    public OracleConnection getConnection() {
        return (OracleConnection) mConnection;
    }

    protected Connection getConnectionForRun() throws SQLException {
        mConnection = TransactionScope.getConnection();
        return mConnection;
    }

    protected void releaseConnectionForRun(Connection conn) {
        // Cleared before the release, so getConnection never returns a connection already handed
        // back.
        mConnection = null;
        TransactionScope.releaseConnection(conn);
    }

    /**
     * Checks the input values (in declaration order) before the script runs; a test reports
     * what is wrong and returns false to stop the run.
     */
    protected boolean validateInputs(Report report, String[] inputs) {
        return true;
    }

    protected void runSupportTest(Report report) {
        String[] names = getInputNames();
        String[] values = new String[names.length];
        // values[i] belongs to names[i], so validateInputs and the script arguments see the same
        // order.
        for (int i = 0; i < names.length; i++)
            values[i] = report.getReportContext().get(names[i]);
        if (!validateInputs(report, values))
            return;

        String fndTop = System.getenv("FND_TOP");
        if (fndTop == null)
            fndTop = System.getProperty("FND_TOP");
        // Without FND_TOP, the script is looked for in bin under the working directory.
        File script = new File(new File(fndTop == null ? "." : fndTop, "bin"), mShellTestName);
        if (!script.canRead()) {
            report.printError("Cannot read the script " + script.getPath(),
                              "Check that the script is installed and readable");
            return;
        }
        StringBuffer cmd = new StringBuffer();
        // On Unix the script runs through sh, so it must be readable but need not be executable.
        cmd.append(OSUtility.isWindows() ? "" : "sh ").append(quote(script.getPath()));
        for (int i = 0; i < names.length; i++) {
            if (TIMEOUT.equals(names[i]))
                continue;
            // Missing values become empty quoted arguments, so later arguments keep their
            // positions.
            cmd.append(' ').append(quote(values[i] == null ? "" : values[i]));
        }
        int timeout = 0;
        try {
            // A missing or non-numeric timeout leaves 0, which runOSCommands turns into its
            // 60-second default.
            timeout = Integer.parseInt(report.getReportContext().get(TIMEOUT));
        } catch (NumberFormatException e) {
        }
        report.beginSection(getTestName());
        String out = OSUtility.runOSCommands(report, new String[] { cmd.toString() }, timeout);
        // Null output (the shell failed) and empty output both give a warning; any other output is
        // shown escaped in a preformatted block.
        if (out == null || out.length() == 0)
            report.printWarning("The script " + mShellTestName + " printed nothing", null);
        else
            report.printSqlLink(out);
        report.endSection();
    }

    /**
     * Quotes one argument for the shell. On Unix each single quote is closed, escaped and
     * reopened, e.g. it's becomes 'it'\''s'. On Windows double quotes are removed and the whole is
     * wrapped in double quotes.
     */
    private static String quote(String s) {
        if (OSUtility.isWindows())
            return "\"" + s.replace("\"", "") + "\"";
        return "'" + s.replace("'", "'\\''") + "'";
    }
}
