/*
 * Adapts a PL/SQL diagnostic package to QATestInterface by calling its procedures through JDBC
 * anonymous blocks. init must run first: it checks the package name through DBMS_ASSERT, then
 * fetches the test's name, description and default inputs. The default inputs arrive as a
 * collection that QAPLSQLinputtbl maps into QAPLSQLinputs rows. runTest sends the values given to
 * setInputValues to RUNTEST as a JTF_DIAG_INPUTTBL and stores the report. It then asks the package
 * for the error, the fix info and the warning and fatal flags. Each phase borrows a connection
 * from TransactionScope and returns it in a finally block.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * Runs a legacy diagnostic test written as a PL/SQL package. The package describes itself
 * (GETTESTNAME, GETTESTDESC, GETDEFAULTTESTPARAMS), runs with RUNTEST(inputs, report) and
 * tells its outcome through GETERROR, GETFIXINFO, ISWARNING and ISFATAL.
 */
public class QAPLSQLAdapter implements QATestInterface {

    private String mPackage;
    private String mTestName;
    private String mTestDesc;
    /**
     * Default inputs from GETDEFAULTTESTPARAMS, kept in the package's row order and appended to
     * only by init.
     */
    private final List mInputs = new ArrayList();
    /**
     * Values actually sent to RUNTEST, keyed by input name; never null, because setInputValues
     * swaps null for an empty table.
     */
    private Hashtable mInputValues = new Hashtable();
    private final Version mVersion = new Version();

    private String mReport;
    private String mError;
    private String mFixInfo;
    private boolean mWarning;
    /**
     * Set when init cannot read the package or when ISFATAL answers true; while it is set, runTest
     * returns false without using the database.
     */
    private boolean mFatal;

    public QAPLSQLAdapter() {
    }

    public QAPLSQLAdapter(String packageName) {
        mPackage = packageName;
    }

    /**
     * Reads name, description and inputs of the test from its package.
     */
    public void init() {
        Connection conn = null;
        try {
            conn = TransactionScope.getConnection();
            // Later blocks splice mPackage into SQL text, so it is replaced by the checked result
            // of qualified before any of them is built.
            mPackage = qualified(conn, mPackage);
            mTestName = callString(conn, "GETTESTNAME", 1000);
            mTestDesc = callString(conn, "GETTESTDESC", 10000);
            OracleCallableStatement cs =
                (OracleCallableStatement) conn.prepareCall("begin " + mPackage + ".GETDEFAULTTESTPARAMS(:1); end;");
            try {
                cs.registerOutParameter(1, Types.ARRAY, QAPLSQLinputtbl.SQL_NAME);
                cs.execute();
                QAPLSQLinputtbl tbl = (QAPLSQLinputtbl) cs.getORAData(1, QAPLSQLinputtbl.getFactory());
                QAPLSQLinputs[] rows = (tbl == null) ? null : tbl.getArray();
                // A null collection or null array leaves mInputs empty rather than failing.
                for (int i = 0; rows != null && i < rows.length; i++)
                    mInputs.add(new QATestInput(rows[i].getName(), rows[i].getValue()));
            } finally {
                cs.close();
            }
        } catch (SQLException e) {
            mError = "Cannot read the test package " + mPackage + ": " + e.getMessage();
            mFatal = true;
        } finally {
            TransactionScope.releaseConnection(conn);
        }
    }

    private static String qualified(Connection conn, String name) throws SQLException {
        // DBMS_ASSERT.QUALIFIED_SQL_NAME returns its input when it is a valid qualified SQL name
        // and raises an error otherwise, which reaches the caller as SQLException.
        CallableStatement cs = conn.prepareCall("begin :1 := SYS.DBMS_ASSERT.QUALIFIED_SQL_NAME(:2); end;");
        try {
            cs.registerOutParameter(1, Types.VARCHAR);
            cs.setString(2, name);
            cs.execute();
            return cs.getString(1);
        } finally {
            cs.close();
        }
    }

    /**
     * Calls a package procedure that has one VARCHAR OUT argument and returns that argument, which
     * is null if the procedure leaves it unset.
     */
    private String callString(Connection conn, String proc, int size) throws SQLException {
        CallableStatement cs = conn.prepareCall("begin " + mPackage + "." + proc + "(:1); end;");
        try {
            cs.registerOutParameter(1, Types.VARCHAR);
            cs.execute();
            return cs.getString(1);
        } finally {
            cs.close();
        }
    }

    public String getTestName() {
        return mTestName;
    }

    public String getTestDesc() {
        return mTestDesc;
    }

    public Version getVersion() {
        return mVersion;
    }

    public String[] getInputNames() {
        String[] names = new String[mInputs.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = ((QATestInput) mInputs.get(i)).getName();
        return names;
    }

    /**
     * Linear search by exact, case-sensitive name; returns null when nothing matches and the first
     * match when names repeat.
     */
    public QATestInput getInput(String name) {
        for (int i = 0; i < mInputs.size(); i++) {
            QATestInput in = (QATestInput) mInputs.get(i);
            if (in.getName() != null && in.getName().equals(name))
                return in;
        }
        return null;
    }

    public void setInputValues(Hashtable inputs) {
        mInputValues = (inputs == null) ? new Hashtable() : inputs;
    }

    public void setUserInfo(UserInfo userInfo) {
    }

    /**
     * Runs RUNTEST with the input values and reads the outcome from the package.
     */
    public boolean runTest(HttpServletRequest req, HttpServletResponse res) {
        // A failed init or a fatal outcome from an earlier run stops here.
        if (mFatal)
            return false;
        Connection conn = null;
        try {
            conn = TransactionScope.getConnection();
            Object[] rows = new Object[mInputValues.size()];
            StructDescriptor sd = StructDescriptor.createDescriptor(QAPLSQLinputs.SQL_NAME, conn);
            int i = 0;
            // Positions are numbered 0, 1, 2 in the Hashtable's key enumeration order; for example
            // {A="1", B=null} gives two rows at positions 0 and 1, one with value "1" and one with
            // SQL NULL.
            for (Enumeration e = mInputValues.keys(); e.hasMoreElements(); i++) {
                Object name = e.nextElement();
                Object v = mInputValues.get(name);
                rows[i] = new STRUCT(sd, conn, new Object[] { new Integer(i), name.toString(),
                                                               v == null ? null : v.toString() });
            }
            // An empty Hashtable gives an empty collection, and the STRUCT attributes above follow
            // the JTF_DIAG_INPUTS order of position, name, value.
            ARRAY inputs = new ARRAY(ArrayDescriptor.createDescriptor(QAPLSQLinputtbl.SQL_NAME, conn), conn, rows);
            CallableStatement cs = conn.prepareCall("begin " + mPackage + ".RUNTEST(:1,:2); end;");
            try {
                cs.setObject(1, inputs);
                cs.registerOutParameter(2, Types.VARCHAR);
                cs.execute();
                mReport = cs.getString(2);
            } finally {
                cs.close();
            }
            // The outcome procedures run after RUNTEST on the same connection, so they can see
            // package state that RUNTEST left in that session.
            mError = callString(conn, "GETERROR", 10000);
            mFixInfo = callString(conn, "GETFIXINFO", 10000);
            // Only the text "true" in any case sets a flag: "TRUE" gives true, while "yes", an
            // empty string or null give false.
            mWarning = "true".equalsIgnoreCase(callString(conn, "ISWARNING", 10));
            mFatal = "true".equalsIgnoreCase(callString(conn, "ISFATAL", 10));
            // Success means no error text; the warning and fatal flags do not change the return
            // value.
            return mError == null || mError.length() == 0;
        } catch (SQLException e) {
            // Unlike a failure in init, a database failure here does not itself set mFatal.
            mError = e.getMessage();
            return false;
        } finally {
            TransactionScope.releaseConnection(conn);
        }
    }

    public String getReport() {
        return mReport;
    }

    public String getError() {
        return mError;
    }

    public String getFixInfo() {
        return mFixInfo;
    }

    public boolean isFatal() {
        return mFatal;
    }

    public boolean isWarning() {
        return mWarning;
    }
}
