/*
 * Limits the search view's rows by rebuilding its where clause and positional binds before each
 * execution. Both initQuery variants first clear the row cache and reset the clause and binds, so
 * filters from an earlier search never carry into the next one.
 */
package oracle.apps.fnd.oam.pat.ws.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WsSearchVOImpl extends OAViewObjectImpl {

	public static final String RCS_ID = "$Header: WsSearchVOImpl.java 120.1 2005/10/07 03:38 kbuilder noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.server");

    // Queries the requests of the last seven days
    public void initQuery() {
        clearCache();
	    String whereClause = "";
	    setWhereClause(null);
        setWhereClauseParams(null);
        // Truncates the request timestamp to its day and compares it with SYSDATE minus seven
        // days, which keeps the current time of day. At noon on day D, a request from D-7 maps to
        // midnight and is excluded, so days D-6 through D remain.
        whereClause = " ( ( TO_DATE(TO_CHAR(REQDATETIME,'dd-mm-yyyy'),'dd-mm-yyyy')) >=(SYSDATE-7)) "; 
	    setWhereClause(whereClause);
 	  executeQuery();
    }

    /**
     * Builds one parenthesised condition per non-empty filter, joined by and, and numbers the
     * binds :1, :2 and so on in the order they are added. For example, name Inv%, status ANY and
     * user 5 give WEB_SERVICE_NAME like :1 and USER_ID = :2 with parameters Inv% and 5, because
     * ANY skips the status filter.
     */
    public void initQuery(java.util.Date reqFromDate, java.util.Date reqToDate, String webServiceName, String userId, String status) {
	    clearCache();
	    String whereClause = "";
	    boolean alreadyExists = false; 
	    int i = 1; //the ith bind variable
	    //the variables are stored in a vector, need to create count.
	    Vector parameters = new Vector();
	    setWhereClause(null);
        setWhereClauseParams(null);
        if(webServiceName != null && !"".equals(webServiceName)) {
    		// A % anywhere in the name switches from equality to a LIKE pattern.
    		if(webServiceName.indexOf("%") == -1)
            	whereClause +=" (WEB_SERVICE_NAME = :"+ (i++)  + " ) ";
				else
				whereClause +=" (WEB_SERVICE_NAME like :"+ (i++)  + " ) ";
      		parameters.addElement(webServiceName);
      		alreadyExists=true;
        }
	    if(status != null && !"".equals(status) && !"ANY".equals(status)) {
	        if(alreadyExists) whereClause+=" and ";
  	        whereClause +=" (STATUS = :"+ (i++)  + " ) ";
  	        parameters.addElement(status);
	  	    alreadyExists=true;
	    }
	    if(userId != null && !"".equals(userId)) {
	        if(alreadyExists) whereClause+=" and ";
  		    whereClause +=" (USER_ID = :"+ (i++) + " ) ";
  		    parameters.addElement(userId);
        	alreadyExists=true;
    	}
		if(reqFromDate != null && !"".equals(reqFromDate)) {
			if(alreadyExists) whereClause+=" and ";
			// Date bounds are inclusive and compared by day only.
			whereClause +=" ( TO_DATE(TO_CHAR(REQDATETIME,'dd-mm-yyyy'),'dd-mm-yyyy') >= :"+ (i++) + ")"; 
	        parameters.addElement(reqFromDate);
	        alreadyExists=true;
		}
		if(reqToDate != null && !"".equals(reqToDate)) {
			if(alreadyExists) whereClause+=" and ";
			whereClause +=" ( TO_DATE(TO_CHAR(REQDATETIME,'dd-mm-yyyy'),'dd-mm-yyyy') <= :"+ (i++) + ")"; 
	        parameters.addElement(reqToDate);
	        alreadyExists=true;
		}
	    setWhereClause(whereClause);
	    for (int k = 0; k < parameters.size(); k++) {
        	// Parameter index k binds to :k+1, which matches the order in which the conditions
        	// were appended.
        	setWhereClauseParam(k,parameters.elementAt(k));
	    }

        executeQuery();
    }

}
