package oracle.apps.fnd.lookups.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Lookup codes view object. Each initQuery overload rebuilds the where clause and the bind list
 * from scratch and then runs the query.
 */
public class LookupCodesVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: LookupCodesVOImpl.java 120.2.12020000.2 2012/07/18 14:49:58 nabhosal ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.server");

    /**
     * The second argument only switches on the session-language filter; its value is never bound.
     * For example, ("X", "Z") gives " LOOKUP_TYPE = :1 AND LANGUAGE = userenv('LANG') " with
     * params {"X"}.
     */
    public void initQuery(String s, String s1) {
        StringBuffer b = new StringBuffer(100);
        Vector<String> v = new Vector<String>(1);
        int i = 1; // Keeps count of conditional queries
        int j = 0; // Keeps count of bind variables
        // The trim makes a whitespace-only argument count as absent.
        if (s != null && !"".equals(s.trim())) {
            b.append(" LOOKUP_TYPE = :");
            b.append(++j);
            v.addElement(s);
            i++;
        }
        if (s1 != null && !"".equals(s1.trim())) {

            b.append(b.length() > 0 ? " AND" : "");
            b.append(" LANGUAGE =  userenv('LANG') ");

        }
        setWhereClause(b.toString());

        // Clears the previous query's bindings before the new ones are set, so a call with no
        // filters runs with no parameters.
        setWhereClauseParams(null);
        if (j > 0) {
            Object bindParam[] = new Object[j];
            v.copyInto(bindParam);
            setWhereClauseParams(bindParam);
        }
        executeQuery();
    }

    /**
     * Each non-blank argument adds one condition and one bind, numbered in the order they appear.
     * Skipping one renumbers the later binds: ("X", null, "Y") gives :1 for the type and :2 for
     * the language.
     */
    public void initQuery(String s, String s1, String s2) {
        StringBuffer b = new StringBuffer(100);
        Vector<String> v = new Vector<String>(1);
        int i = 1; // Keeps count of conditional queries
        int j = 0; // Keeps count of bind variables

        if (s != null && !"".equals(s.trim())) {
            b.append(" LOOKUP_TYPE = :");
            b.append(++j);
            v.addElement(s);
            i++;
        }

        if (s1 != null && !"".equals(s1.trim())) {
            b.append(b.length() > 0 ? " AND" : "");
            b.append(" LOOKUP_CODE = :");
            b.append(++j);
            v.addElement(s1);
            i++;
        }

        if (s2 != null && !"".equals(s2.trim())) {
            b.append(b.length() > 0 ? " AND" : "");
            b.append(" LANGUAGE = :");
            b.append(++j);
            v.addElement(s2);
            i++;
        }

        setWhereClause(b.toString());

        setWhereClauseParams(null);
        if (j > 0) {

            Object bindParam[] = new Object[j];
            v.copyInto(bindParam);
            setWhereClauseParams(bindParam);
        }
        executeQuery();
    }

    public void initQuery(String s) {
        StringBuffer b = new StringBuffer(100);
        Vector<String> v = new Vector<String>(1);
        int i = 1; // Keeps count of conditional queries
        int j = 0; // Keeps count of bind variables
        setWhereClauseParams(null);
        if (s != null && !"".equals(s.trim())) {
            b.append(" LOOKUP_TYPE = :");
            b.append(++j);
            v.addElement(s);
            i++;
        }
        setWhereClause(b.toString());
        setWhereClauseParams(null);
        if (j > 0) {
            Object bindParam[] = new Object[j];
            v.copyInto(bindParam);
            setWhereClauseParams(bindParam);
        }
        executeQuery();
    }

    public void initQuery(String s, String s1, String s2, String s3) {
        StringBuffer b = new StringBuffer(100);
        Vector<String> v = new Vector<String>(1);
        int i = 1; // Keeps count of conditional queries
        int j = 0; // Keeps count of bind variables

        if (s != null && !"".equals(s.trim())) {
            b.append(" LOOKUP_TYPE = :");
            b.append(++j);
            v.addElement(s);
            i++;
        }

        if (s1 != null && !"".equals(s1.trim())) {
            b.append(b.length() > 0 ? " AND" : "");
            b.append(" LOOKUP_CODE = :");
            b.append(++j);
            v.addElement(s1);
            i++;
        }

        // This condition adds no bind, so j does not advance and the application id takes the next
        // number. With all four arguments set, the binds are :1, :2 and :3, with params {s, s1,
        // s3}.
        if (s2 != null && !"".equals(s2.trim())) {
            b.append(b.length() > 0 ? " AND" : "");
            b.append(" LANGUAGE = userenv('LANG')");
        }

        if (s3 != null && !"".equals(s3.trim())) {
            b.append(b.length() > 0 ? " AND" : "");
            b.append(" VIEW_APPLICATION_ID = :");
            b.append(++j);
            v.addElement(s3);
            i++;
        }

        setWhereClause(b.toString());

        setWhereClauseParams(null);
        if (j > 0) {

            Object bindParam[] = new Object[j];
            v.copyInto(bindParam);
            setWhereClauseParams(bindParam);
        }
        executeQuery();
    }
}
