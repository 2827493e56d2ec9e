/*
 * Builds a dynamic, case-insensitive WHERE clause for the help-file summary query from a map of
 * search criteria and can run the query straight away. initQuery reads the keys in a fixed order
 * and adds one condition for each key that has a value, joining them with AND. It collects the
 * bind values in a Vector in the same order as the numbered :n placeholders it writes. It then
 * installs the clause and its binds on the view object together.
 */
package oracle.apps.fnd.gfm.server;

import com.sun.java.util.collections.HashMap;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndHelpSummaryVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: FndHelpSummaryVOImpl.java 120.3 2006/09/29 17:42:13 devuser noship $";
    /**
     * Runs at class load and registers the header string with VersionInfo under this package.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.server");

    /**
     * This is the default constructor (do not remove).
     */
    public FndHelpSummaryVOImpl() {
    }

    /**
     * A null criteria map throws NullPointerException. Keys missing from the map add no condition.
     * With no conditions at all, the where clause is set to an empty string and no binds are set.
     */
    public void initQuery(HashMap hmSearchCriteria, Boolean queryAlways) {

        StringBuffer buffWhereClause = new StringBuffer(300);
        Vector queryParams = new Vector(3);

        // colno counts the conditions written so far and decides when an AND separator is needed.
        // paramNum is the last bind number used, and at the end it is also the number of binds.
        int colno = 0;
        int paramNum = 0;
	
	// Clears binds left over from an earlier call first, so a call with no criteria does not keep
	// stale values.
	setWhereClauseParams(null) ;

        String strValue = null;
        String strCaseChk = null;
	
	hmSearchCriteria.size();

        // Start with the Content Type
        strValue = (String)hmSearchCriteria.get("contentType");
        if(strValue != null) {
            // Match the exact type or the type followed by parameters
            strCaseChk = strValue + ";%";

            if (colno > 0)
                buffWhereClause.append(" AND ");
	    
	    buffWhereClause.append("(");

            buffWhereClause.append(" UPPER(FILE_CONTENT_TYPE) like UPPER(:");
            buffWhereClause.append(++paramNum);
            buffWhereClause.append(")");
            queryParams.addElement(strValue);

            buffWhereClause.append(" OR UPPER(FILE_CONTENT_TYPE) like UPPER(:");
            buffWhereClause.append(++paramNum);
            buffWhereClause.append(")");
            queryParams.addElement(strCaseChk);

	    buffWhereClause.append(")");
	    
            colno++;
        }

        // Next, the file name
        strValue = (String)hmSearchCriteria.get("fileName");
        if(strValue != null) {
            // Prefix match
            strCaseChk = strValue + '%';

            if (colno > 0)
                buffWhereClause.append(" AND ");

            buffWhereClause.append(" UPPER(FILE_NAME) like UPPER(:");
            buffWhereClause.append(++paramNum);
            buffWhereClause.append(")");
            queryParams.addElement(strCaseChk);
            colno++;
        }

        // Next, program tag
        String strApp = (String)hmSearchCriteria.get("helpAppl");
        String strCLevel = (String)hmSearchCriteria.get("helpCustomLevel");
            strValue = null;
            // There are 3 options: App:Clevel, App:%, %:CLevel
            // Composite should be the most selective, think of that
            // one first.
            if((strApp != null && !("".equals(strApp.trim()))) &&
               (strCLevel != null && !("".equals(strCLevel.trim())))) {

                 // For helpAppl "FND" and helpCustomLevel "100" the bind is "FND:100". Blank or
                 // whitespace-only values count as absent, but non-blank values are used
                 // untrimmed.
                 strValue = strApp + ":" + strCLevel;
            } else {
                // At most one of these two ifs assigns a value, because the case where both are
                // non-blank is handled above. If neither is non-blank, strValue stays null and no
                // condition is added.
                if(strApp != null && !("".equals(strApp.trim())))
                     strValue = strApp + ":%";
                if(strCLevel != null && !("".equals(strCLevel.trim())))
                     strValue = "%:" + strCLevel;

            }
	    if(strValue != null) {
	      
            strCaseChk = strValue;

            if (colno > 0)
                buffWhereClause.append(" AND ");

            buffWhereClause.append(" UPPER(PROGRAM_TAG) like UPPER(:");
            buffWhereClause.append(++paramNum);
            buffWhereClause.append(")");
            queryParams.addElement(strCaseChk);
            colno++;
        }

        // Do We have another LIKE case for help title?
        strValue = (String)hmSearchCriteria.get("helpTitle");
        if(strValue != null) {
            // Prefix match
            strCaseChk = strValue + '%';

            if (colno > 0)
                buffWhereClause.append(" AND ");

            buffWhereClause.append(" UPPER(TITLE) like UPPER(:");
            buffWhereClause.append(++paramNum);
            buffWhereClause.append(")");
            queryParams.addElement(strCaseChk);
            colno++;
        }

        // Do We have another LIKE case for help Target?
        strValue = (String)hmSearchCriteria.get("helpTarget");
        if(strValue != null) {
            // Prefix match
            strCaseChk = strValue + '%';

            if (colno > 0)
                buffWhereClause.append(" AND ");

	    // Matches files that have any target whose name starts with the value. The inline
	    // ++paramNum embeds the bind number, which keeps it in step with the addElement below.
	    buffWhereClause.append(" FILE_ID in (SELECT DISTINCT FHT.FILE_ID "+
	                           "FROM FND_HELP_TARGETS FHT "+
				   "WHERE UPPER(FHT.TARGET_NAME) LIKE UPPER(:"+(++paramNum)+")) ");
				   
            queryParams.addElement(strCaseChk);
            colno++;
        }

        // Finally, set the where clause string and params
        String strWhereClause = buffWhereClause.toString();
        this.setWhereClause(strWhereClause);
        // Each ++paramNum is paired with exactly one addElement, so the Vector holds paramNum
        // values in bind order, at most six. copyInto fills the array in that same order.
        if (paramNum > 0) {
            Object[] params = new Object[paramNum];
            queryParams.copyInto(params);
            this.setWhereClauseParams(params);
        }
        // Only Boolean.TRUE runs the query now. Null or false leaves the clause and binds in place
        // for a later execution.
        if (queryAlways != null && queryAlways.booleanValue())
            this.executeQuery();
    }


}
