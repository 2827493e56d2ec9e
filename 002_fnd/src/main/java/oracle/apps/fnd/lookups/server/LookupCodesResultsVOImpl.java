package oracle.apps.fnd.lookups.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Inherits the row behaviour of LookupCodesVOImpl. In its two-argument initQuery the language is
 * bound as a value instead of being taken from the session.
 */
public class LookupCodesResultsVOImpl extends LookupCodesVOImpl {

    public static final String RCS_ID = "$Header: LookupCodesResultsVOImpl.java 120.0 2005/05/07 08:31:35 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.server");

    /**This is the default constructor (do not remove)
     */
    public LookupCodesResultsVOImpl() {
    }

    /**
     * Filters by lookup type only. A null or blank type leaves no where clause and binds nothing.
     */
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
        // Clears bindings left from an earlier query so that an unfiltered call binds nothing
        // stale.
        setWhereClauseParams(null);
        if (j > 0) {
            Object bindParam[] = new Object[j];
            v.copyInto(bindParam);
            setWhereClauseParams(bindParam);
        }
        executeQuery();
    }

    /**
     * For example, ("X", "Y") gives " LOOKUP_TYPE = :1 AND LANGUAGE = :2" with params {"X", "Y"}.
     * A blank argument adds neither its condition nor its bind.
     */
    public void initQuery(String s, String s1) {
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
            if (i > 1) {
                b.append(" AND");
            }
            b.append(" LANGUAGE = :");
            b.append(++j);
            v.addElement(s1);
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
