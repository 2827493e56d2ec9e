/*
 * Finds product directories and reads file versions for support tests. Directory names are read
 * from environment variables, falling back to Java system properties of the same name through env.
 * getProdTop asks fnd_application for the product's base path on a connection from
 * TransactionScope and always hands that connection back. displayFileVersions joins these steps:
 * product top, then subdirectory and file, then the RCS header read by readHeader. It writes one
 * line or a warning to the report and turns every failure into a report exception.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.regress.qatool.report.Report;

/**
 * File helpers for support tests: product directories and the versions of product files.
 */
public class FileUtility {

    /**
     * Bound with the upper-cased short name; only the first row is used.
     */
    private static final String BASEPATH_SQL =
        "select basepath from fnd_application where application_short_name = :1";

    public FileUtility() {
    }

    /**
     * Tries the environment variable first, then the system property of the same name; null when
     * neither is set.
     */
    private static String env(String name) {
        String v = System.getenv(name);
        return (v == null) ? System.getProperty(name) : v;
    }

    /**
     * The applications top directory (APPL_TOP).
     */
    public static Object getApplTop() {
        return env("APPL_TOP");
    }

    /**
     * The top directory of a product: the environment variable named by the product's base
     * path (e.g. FND_TOP).
     */
    public static Object getProdTop(String appShortName) throws SQLException {
        // Default name used when the table has no row or a null base path, e.g. "fnd" gives
        // FND_TOP; appShortName must not be null.
        String basepath = appShortName.toUpperCase() + "_TOP";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(BASEPATH_SQL);
            ps.setString(1, appShortName.toUpperCase());
            rs = ps.executeQuery();
            // A row with a non-null base path replaces the default name. That name is then looked
            // up with env, so the result is null when the variable is unset.
            if (rs.next() && rs.getString(1) != null)
                basepath = rs.getString(1);
        } finally {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
            // Runs even when the query fails, so the connection goes back to TransactionScope.
            TransactionScope.releaseConnection(conn);
        }
        return env(basepath);
    }

    /**
     * The RCS version string ("$Header: name version ...") found in the file, or null.
     */
    static String readHeader(File f) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(f));
        try {
            // Bytes are compared one by one as they are read, so no more of the file is held than
            // the header itself.
            byte[] marker = "$Header: ".getBytes("ISO-8859-1");
            int matched = 0;
            int c;
            while ((c = in.read()) >= 0) {
                if (c == marker[matched]) {
                    matched++;
                    if (matched == marker.length) {
                        StringBuffer sb = new StringBuffer();
                        // Collects the header up to the closing '$', the end of the line or 200
                        // characters, whichever comes first; e.g. "$Header: a.java 120.3 ship $"
                        // gives "a.java 120.3 ship".
                        while ((c = in.read()) >= 0 && c != '$' && c != '\n' && sb.length() < 200)
                            sb.append((char) c);
                        return sb.toString().trim();
                    }
                } else {
                    // On a mismatch the match restarts, counting the current byte as a first
                    // marker byte when it is '$'.
                    matched = (c == marker[0]) ? 1 : 0;
                }
            }
            // Reached at end of file when the full marker was never seen.
            return null;
        } finally {
            in.close();
        }
    }

    /**
     * Shows the version, size and date of a file in a directory of a product top.
     */
    public static void displayFileVersions(Report report, String appShortName, String subDir,
                                           String fileName) {
        try {
            Object top = getProdTop(appShortName);
            if (top == null) {
                report.printWarning("The top directory of " + appShortName + " is not set", null);
                return;
            }
            File f = new File(new File(top.toString(), subDir), fileName);
            if (!f.exists()) {
                report.printWarning("File " + f.getPath() + " was not found", null);
                return;
            }
            String header = readHeader(f);
            String version = null;
            if (header != null) {
                // The second whitespace-separated word is the version, e.g. "a.java 120.3 ship"
                // gives 120.3; a one-word header is used whole.
                String[] parts = header.split("\\s+");
                version = (parts.length > 1) ? parts[1] : parts[0];
            }
            report.println(f.getPath() + "  version " + (version == null ? "unknown" : version)
                           + ", " + f.length() + " bytes, "
                           + new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss").format(new Date(f.lastModified())));
        } catch (Exception e) {
            // Any failure, SQL or I/O included, is printed as a report error naming the file
            // instead of propagating.
            report.printException(e, " while reading the version of " + fileName);
        }
    }
}
