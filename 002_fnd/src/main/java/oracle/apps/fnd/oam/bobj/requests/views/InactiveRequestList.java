/*
 * Builds the count and result SQL for inactive requests from Fnd_amp_requests_v. It keeps rows
 * whose phase code is 'P' and whose displayed phase matches the CP_PHASE_CODE lookup meaning for
 * code 'I'. The constructor points the program name and enabled-flag columns at the view. The
 * instance queries add the parent's extra conditions and, for results, the sort order.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

import java.sql.Connection;
import java.sql.DriverManager;

public class InactiveRequestList extends RequestListWrapper { 

    public static final String RCS_ID = "$Header: InactiveRequestList.java 120.4 2008/01/10 15:39:28 bjones ship $";

    public InactiveRequestList() {
	super();
	mQI_ENABLED_FLAG                =                                    " R.Enabled_Flag ";
	mQI_USER_CONCURRENT_PROGRAM_NAME = "R.User_Concurrent_Program_Name";
	mQI_CONCURRENT_PROGRAM_NAME = "R.Concurrent_Program_Name";
    }

    public String getQueryCountString() {
	return _getInactiveRequestQuery(0);
    }


    public String getQueryResultString() {
	return _getInactiveRequestQuery(1);
    }


    /**
     * Static, so unlike getQueryCountString it adds no extra conditions from an instance.
     */
    public static String getBasicCountQuery() {
	return  " Select count(distinct(R.Request_ID)) " + getBasicQuery() ;
    }
    private static String getBasicQuery() {
	return
	    " From "              +
	    "Fnd_Application A, " + 
	    " Fnd_amp_requests_v R, "  +  
	    " Fnd_lookups l " + 
 	    " Where "                             + 
 	    " R.phase_code = 'P' "        +
 	    " and l.meaning = R.phase "           +
 	    " and l.lookup_code = 'I' "           +
 	    " and l.lookup_type = 'CP_PHASE_CODE' " +
 	    " And A.Application_ID = R.Program_Application_ID " ;
    }


    private String _getInactiveRequestQuery(int qryType) {
	String qryStr = null;
	if(qryType==0) {/* QRY_COUNT_STR */
	    qryStr  = " Select count(distinct(R.Request_ID)) "; 
	} else {
	    qryStr  = "Select " + getQueryItem();
	}
	qryStr = qryStr + getBasicQuery();
	String ac = getAdditionalConditions();
	if ( ac != null ) 
	{
	    // The basic query ends inside the WHERE clause, so the extra conditions continue it with
	    // "and".
	    qryStr = qryStr + "and " + ac;	    
	}
	if (qryType !=0) {
	    qryStr = qryStr +  getSortCondition( );
	}
	  return qryStr;
    }


    public String getDefaultSortCondition()
    {
	return " order by " +  _sortConditions[_default_conditions[0]] + " desc" ; 
    }

    public String getQueryItem()
    {
	// Building this select list sets mShallRetriveUserPhaseMeaning as a side effect; neither the
	// count query nor getQueryResultStringLessThan1159 calls this method.
	mShallRetriveUserPhaseMeaning = true;

	return super.getQueryItem() + ","           +
	    " R.STATUS status_meaning,"                   + 
	    " R.NLS_LANGUAGE,"                       + 
	    " R.NLS_TERRITORY,"                      + 
	    " R.NLS_NUMERIC_CHARACTERS"  ;  
    }


    public String 	getQueryResultStringLessThan1159() {
	return "Select " + super.getQueryItem() + getBasicQuery();
    }


    /**
     * Runs one result fetch over a direct JDBC connection and ignores any exception.
     */
    public static void main ( String[] argv ) {

	String url   = "jdbc:oracle:thin:@dbhost.example:1525:oamdev";
	try {
	    Class.forName("oracle.jdbc.OracleDriver");
	    Connection con = DriverManager.getConnection(url,"apps","PASSWORD_PLACEHOLDER");
	    InactiveRequestList cl = new InactiveRequestList();
	    cl.setConn(con);
	    cl.getResult();
	    con.close();
	} catch ( Exception ee){
	}
    }
    
}
