/*
 * Filters the file summary view, either with a case-insensitive WHERE clause built from search
 * criteria or by narrowing it to a single file id. initQuery adds one AND-joined UPPER(...) like
 * UPPER(:n) condition for each key that has a value, and adds its bind value in matching order. It
 * then installs the clause and binds and can run the query. initFndLobsQuery replaces whatever
 * clause is set and always executes.
 */
package oracle.apps.fnd.gfm.server;

import com.sun.java.util.collections.HashMap;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndLobsSummaryVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: FndLobsSummaryVOImpl.java 120.3 2006/09/05 05:27:24 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.server");

    /**
     * This is the default constructor (do not remove).
     */
    public FndLobsSummaryVOImpl() {
    }

    public void initQuery(HashMap hmSearchCriteria, Boolean queryAlways) {

        StringBuffer buffWhereClause = new StringBuffer(300);
        Vector queryParams = new Vector(3);

        int colno = 0;
        int paramNum = 0;
        // Clears earlier binds first, so a call with no criteria leaves no stale values behind.
        setWhereClauseParams(null) ;
        String strValue = null;
        String strCaseChk = null;

	hmSearchCriteria.size();
        // Start with the Content Type
        strValue = (String)hmSearchCriteria.get("contentType");
        if(strValue != null) {
            // Match the exact type or the type followed by a suffix
            strCaseChk = strValue + ":%";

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

        // Next, Program_Name
	strValue = (String)hmSearchCriteria.get("genPrgName");
	// No wildcard is added, so "FND%" matches by prefix while "FNDHELP" must match the whole name,
	// ignoring case.
	if(strValue != null) {

            if (colno > 0)
                buffWhereClause.append(" AND ");

            buffWhereClause.append(" UPPER(PROGRAM_NAME) like UPPER(:");
            buffWhereClause.append(++paramNum);
            buffWhereClause.append(")");
            queryParams.addElement(strValue);
            colno++;
	}

	strValue = (String)hmSearchCriteria.get("genPrgTag");
	if(strValue != null) {
	    
	    // Prefix match on the tag; for example, "FND" binds "FND%".
	    strCaseChk = strValue + '%';
            if (colno > 0)
                buffWhereClause.append(" AND ");

            buffWhereClause.append(" UPPER(PROGRAM_TAG) like UPPER(:");
            buffWhereClause.append(++paramNum);
            buffWhereClause.append(")");
            queryParams.addElement(strCaseChk);
            colno++;
	}
	
            // Finally, set the where clause string and params
            String strWhereClause = buffWhereClause.toString();
            this.setWhereClause(strWhereClause);
            // At most five binds can be written here. The array size equals the Vector size
            // because each bind number has exactly one element.
            if (paramNum > 0) {
                Object[] params = new Object[paramNum];
                queryParams.copyInto(params);
                this.setWhereClauseParams(params);
            }
            // Runs only for Boolean.TRUE. Null or false leaves the filter set for a later
            // execution.
            if (queryAlways != null && queryAlways.booleanValue())
                this.executeQuery();
    }
    
    /**
     * Sets the clause to file_id = :1 and binds vFileId at index 0, which fills :1. This discards
     * any criteria clause built by initQuery and executes immediately, returning the rows with
     * that id.
     */
    public void initFndLobsQuery(String vFileId) {

        setWhereClauseParams(null);
        setWhereClause("file_id = :1");
        setWhereClauseParam(0, vFileId);
        executeQuery();
    
    }
   	//Begin Sample Exportable Code
	public void sampleFndLobsSummaryVOImplExportable(){
	}

	public void sampleFndLobsSummaryVOImplExportable2(String dummyParam){
	}
	//End Sample Exportable Code
}
