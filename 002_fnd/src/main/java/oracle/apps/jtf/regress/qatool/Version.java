/*
 * Tracks the version of a test and of the classes it lists, read at runtime from each class's
 * public static RCS_ID header. setClass puts the test's own class first and takes its version as
 * the id. addClassName appends other classes without duplicates, and getClassVersions resolves
 * every listed class again on each call. Static helpers report the installed release from the
 * database and the tool's own version.
 */
package oracle.apps.jtf.regress.qatool;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.apps.jtf.aom.transaction.TransactionScope;

/**
 * Versions of the classes a diagnostic test is made of. Each class states its version in its
 * RCS_ID field ("$Header: File.java 120.3 date time author state $"); the version is the
 * third token.
 */
public class Version {

    /** Version of the diagnostics tool itself. */
    private static final String TOOL_VERSION = "2.0";

    private static final String UNKNOWN = "unknown";

    private static final String RELEASE_SQL = "select release_name from fnd_product_groups";

    private String mId;
    /**
     * Ordered and free of duplicates; setClass keeps the test's own class at index 0.
     */
    private final List mClassNames = new ArrayList();

    public Version() {
    }

    /**
     * A version read from an RCS header string.
     */
    public Version(String versionStr) throws SQLException {
        mId = parse(versionStr);
    }

    /**
     * Takes the third whitespace token when the first starts with "$Header", e.g. "$Header:
     * Foo.java 120.3 ..." gives "120.3". Any other string is returned trimmed, and a "$Header"
     * string with fewer than three tokens yields null.
     */
    private static String parse(String header) {
        if (header == null)
            return null;
        StringTokenizer st = new StringTokenizer(header);
        String[] t = new String[3];
        for (int i = 0; i < 3 && st.hasMoreTokens(); i++)
            t[i] = st.nextToken();
        if (t[0] != null && t[0].startsWith("$Header"))
            return t[2];
        return header.trim();
    }

    /**
     * Makes the class of the test the main class of this version.
     */
    public void setClass(Object test) {
        String name = test.getClass().getName();
        // Removing the name first keeps it from appearing twice when setClass is called again.
        mClassNames.remove(name);
        mClassNames.add(0, name);
        mId = get(name);
    }

    public void addClassName(String className) {
        if (!mClassNames.contains(className))
            mClassNames.add(className);
    }

    /**
     * The version of the named class, from its RCS_ID field; null when it has none.
     */
    public String get(String className) {
        try {
            // The class must be loadable and expose a public RCS_ID; a missing class or field, a
            // non-static field, a non-String value, or a linkage failure during loading all give
            // null.
            Field f = Class.forName(className).getField("RCS_ID");
            return parse((String) f.get(null));
        } catch (Exception e) {
            return null;
        } catch (LinkageError e) {
            return null;
        }
    }

    public String[] getClassNames() {
        return (String[]) mClassNames.toArray(new String[mClassNames.size()]);
    }

    /**
     * The versions of getClassNames, in the same order; "unknown" for a class without one.
     */
    public String[] getClassVersions() {
        String[] v = new String[mClassNames.size()];
        for (int i = 0; i < v.length; i++) {
            // Looked up again on every call rather than cached.
            v[i] = get((String) mClassNames.get(i));
            if (v[i] == null)
                v[i] = UNKNOWN;
        }
        return v;
    }

    public String getID() {
        return mId;
    }

    public String toString() {
        return mId;
    }

    /**
     * The release of the installed applications.
     */
    public static String getInstallVersion() {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(RELEASE_SQL);
            rs = ps.executeQuery();
            // Only the first row's release name is used; no rows or any SQL error gives null.
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            return null;
        } finally {
            // Close errors are ignored so that the connection is still released below.
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (SQLException e) {
            }
            TransactionScope.releaseConnection(conn);
        }
    }

    public static String getToolVersion() {
        return TOOL_VERSION;
    }
}
