/*
 * Runs the lookup-codes query with a WHERE clause rebuilt on each initQuery call from whichever
 * arguments are non-null and non-blank after trimming. Every overload follows the same path: it
 * appends conditions joined by AND, numbers each bound value :1, :2 and so on in the order added,
 * clears the previous where-clause parameters, installs the new ones if any, and then executes. In
 * the two- and four-argument forms a present language only switches on a LANGUAGE comparison with
 * userenv('LANG') and binds nothing, while the three-argument form binds it as a value.
 */
package oracle.apps.fnd.lookups.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LookupCodesVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: LookupCodesVOImpl.java 120.2.12020000.2 2012/07/18 14:49:58 nabhosal ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.server");

    /**
     * With ("T", "US") the clause is " LOOKUP_TYPE = :1 AND LANGUAGE =  userenv('LANG') " with
     * params {"T"}, so the language text itself never reaches the query.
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

            // The length check writes AND only after an earlier condition, so a blank type leaves
            // the language test first with no leading AND.
            b.append(b.length() > 0 ? " AND" : "");
            b.append(" LANGUAGE =  userenv('LANG') ");

        }
        setWhereClause(b.toString());

        // This call clears the parameters first so that bind values from an earlier call do not
        // stay attached when this call binds nothing.
        setWhereClauseParams(null);
        if (bindCount > 0) {
            Object bindParam[] = new Object[bindCount];
            v.copyInto(bindParam);
            setWhereClauseParams(bindParam);
        }
        executeQuery();
    }

    /**
     * With all three arguments set, the clause is " LOOKUP_TYPE = :1 AND LOOKUP_CODE = :2 AND
     * LANGUAGE = :3". With a blank type, the code and language shift to :1 and :2.
     */
    public void initQuery(String lookupType, String lookupCode, String language) {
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

        // The blank test uses trim, but the value that gets bound is the untrimmed one.
        if (lookupCode != null && !"".equals(lookupCode.trim())) {
            b.append(b.length() > 0 ? " AND" : "");
            b.append(" LOOKUP_CODE = :");
            b.append(++bindCount);
            v.addElement(lookupCode);
            conditionCount++;
        }

        if (language != null && !"".equals(language.trim())) {
            b.append(b.length() > 0 ? " AND" : "");
            b.append(" LANGUAGE = :");
            b.append(++bindCount);
            v.addElement(language);
            conditionCount++;
        }

        setWhereClause(b.toString());

        setWhereClauseParams(null);
        if (bindCount > 0) {

            // The array is sized by bindCount, which rises exactly once per value added to v, so
            // copyInto fills it exactly.
            Object bindParam[] = new Object[bindCount];
            v.copyInto(bindParam);
            setWhereClauseParams(bindParam);
        }
        executeQuery();
    }

    /**
     * Filters on lookup type only, like the one-argument form in LookupCodesResultsVOImpl, and a
     * blank type leaves the clause empty with no params.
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

    public void initQuery(String lookupType, String lookupCode, String language, String viewApplicationId) {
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

        if (lookupCode != null && !"".equals(lookupCode.trim())) {
            b.append(b.length() > 0 ? " AND" : "");
            b.append(" LOOKUP_CODE = :");
            b.append(++bindCount);
            v.addElement(lookupCode);
            conditionCount++;
        }

        // This condition adds no bind, so bindCount does not advance and the application id takes
        // the next number. With all four arguments set, the binds are :1, :2 and :3, with params
        // {lookupType, lookupCode, viewApplicationId}.
        if (language != null && !"".equals(language.trim())) {
            b.append(b.length() > 0 ? " AND" : "");
            b.append(" LANGUAGE = userenv('LANG')");
        }

        // If lookupCode is blank, the application id is bound as :2 after the type, giving params
        // {lookupType, viewApplicationId}.
        if (viewApplicationId != null && !"".equals(viewApplicationId.trim())) {
            b.append(b.length() > 0 ? " AND" : "");
            b.append(" VIEW_APPLICATION_ID = :");
            b.append(++bindCount);
            v.addElement(viewApplicationId);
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
