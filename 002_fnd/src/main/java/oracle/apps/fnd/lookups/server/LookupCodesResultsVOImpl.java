/*
 * Narrows LookupCodesVOImpl by overriding its one- and two-argument initQuery methods. Each turns
 * its non-blank arguments into a WHERE clause with positional binds, replaces any earlier bind
 * parameters, and runs the query. Unlike the parent's two-argument form, the language argument
 * here is bound as a value rather than switching on a userenv('LANG') comparison.
 */
package oracle.apps.fnd.lookups.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class LookupCodesResultsVOImpl extends LookupCodesVOImpl {

    public static final String RCS_ID = "$Header: LookupCodesResultsVOImpl.java 120.0 2005/05/07 08:31:35 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.server");

    /**This is the default constructor (do not remove)
     */
    public LookupCodesResultsVOImpl() {
    }

    /**
     * Filters on lookup type alone: "T" gives " LOOKUP_TYPE = :1" with params {"T"}, while null or
     * whitespace gives an empty clause and no params.
     */
    public void initQuery(String lookupType) {
        StringBuffer b = new StringBuffer(100);
        Vector<String> v = new Vector<String>(1);
        int conditionCount = 1; // Keeps count of conditional queries
        int bindCount = 0; // Keeps count of bind variables
        setWhereClauseParams(null);
        if (lookupType != null && !"".equals(lookupType.trim())) {
            b.append(" LOOKUP_TYPE = :");
            b.append(++bindCount);
            v.addElement(lookupType);
            conditionCount++;
        }
        setWhereClause(b.toString());
        setWhereClauseParams(null);
        if (bindCount > 0) {
            Object bindParam[] = new Object[bindCount];
            v.copyInto(bindParam);
            setWhereClauseParams(bindParam);
        }
        executeQuery();
    }

    /**
     * A blank type with "US" yields " LANGUAGE = :1", and both set yields " LOOKUP_TYPE = :1 AND
     * LANGUAGE = :2" with params {type, language}.
     */
    public void initQuery(String lookupType, String language) {
        StringBuffer b = new StringBuffer(100);
        Vector<String> v = new Vector<String>(1);
        int conditionCount = 1; // Keeps count of conditional queries
        int bindCount = 0; // Keeps count of bind variables

        if (lookupType != null && !"".equals(lookupType.trim())) {
            b.append(" LOOKUP_TYPE = :");
            b.append(++bindCount);
            v.addElement(lookupType);
            conditionCount++;
        }

        if (language != null && !"".equals(language.trim())) {
            // conditionCount is above 1 only when the type clause was written, so AND appears only
            // between two conditions.
            if (conditionCount > 1) {
                b.append(" AND");
            }
            b.append(" LANGUAGE = :");
            b.append(++bindCount);
            v.addElement(language);
            conditionCount++;
        }

        setWhereClause(b.toString());
        setWhereClauseParams(null);

        if (bindCount > 0) {
            Object bindParam[] = new Object[bindCount];
            v.copyInto(bindParam);
            setWhereClauseParams(bindParam);
        }

        executeQuery();
    }

}
