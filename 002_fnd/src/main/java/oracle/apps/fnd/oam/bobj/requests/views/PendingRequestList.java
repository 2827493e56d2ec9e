/*
 * Builds the count and result SQL for pending requests from Fnd_amp_requests_v. It keeps rows
 * whose phase code is 'P' and whose displayed phase matches the CP_PHASE_CODE lookup meaning for
 * code 'P'. Unlike the inactive list, it adds no extra conditions from the parent, and it writes
 * each query built through _getPendingRequestQuery to the log.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class PendingRequestList extends RequestListWrapper {

    public static final String RCS_ID = "$Header: PendingRequestList.java 120.3 2008/01/10 15:39:58 bjones ship $";
    

    /**
     * Points the program name and enabled-flag select expressions at the view's own columns, since
     * the FROM list has no program table.
     */
    public PendingRequestList() {
	super();
	mQI_ENABLED_FLAG                =                                    " R.Enabled_Flag ";
	mQI_USER_CONCURRENT_PROGRAM_NAME = "R.User_Concurrent_Program_Name";
	mQI_CONCURRENT_PROGRAM_NAME = "R.Concurrent_Program_Name";
    }

    public String getQueryCountString() {
	return _getPendingRequestQuery(0);
    }

    public String getQueryResultString() {
	return _getPendingRequestQuery(1);
    }

    /**
     * Static count over the same FROM/WHERE text, with no sort clause.
     */
    public static String getBasicCountQuery() {
	return  " Select count(distinct(R.Request_ID)) " + getBasicQuery( ) ;
    }

    /**
     * qryType 0 returns the bare FROM/WHERE text; any other value adds the sort clause.
     */
    private String _getBasicQueryString(int qryType)
    {
	String qryStr = getBasicQuery();
	if (qryType !=0) {
	    qryStr = qryStr +  getSortCondition( );
	}

        return qryStr;

    }
    public String getRealQueryString() {
	return _getBasicQueryString( 0 );
    }

    private static String getBasicQuery() {
	    return   " From "                         +
                     "Fnd_Application A, "                + 
                     " Fnd_amp_requests_v R, "                  +  
		     " Fnd_lookups l "                + 
 		     " Where "                             + 
 		     " R.phase_code = 'P' "                +
                     " and l.meaning = R.phase "           +
                     " and l.lookup_code = 'P' "            +
                     " and l.lookup_type = 'CP_PHASE_CODE' " +
 		     " And A.Application_ID = R.Program_Application_ID " ;
				       
				           

    }


    private String _getPendingRequestQuery(int qryType) {

	String qryStr = null;
	if(qryType==0) {/* QRY_COUNT_STR */
	    qryStr  = " Select count(distinct(R.Request_ID)) "; 
	} else {
	    qryStr  = "Select " + getQueryItem();

	}
		    qryStr = qryStr + _getBasicQueryString( qryType) ;

		    // Logs the full query text each time one is built here.
		    Logger.systemOutPrintln( "Pending Request Querry:" + qryStr);
	return qryStr;
    }


    public String getDefaultSortCondition()
    {
	return " order by " +  _sortConditions[_default_conditions[5]] + " desc" ; 
    }



    public String getQueryItem()
    {
	// Building the select list sets mShallRetriveUserPhaseMeaning as a side effect; the count
	// query never calls this method.
	mShallRetriveUserPhaseMeaning = true;

	return super.getQueryItem() + ","           +
	    " R.STATUS status_meaning,"                   + 
	    " R.NLS_LANGUAGE,"                       + 
	    " R.NLS_TERRITORY,"                      + 
	    " R.NLS_NUMERIC_CHARACTERS"  ;  
    }


    /**
     * Uses the parent's select list, so the status and NLS columns are left out and the flag set
     * in getQueryItem is not touched.
     */
    public String 	getQueryResultStringLessThan1159() {
	return "Select " + super.getQueryItem() + _getBasicQueryString(1);
    }



    /**
     * Runs one result fetch over a direct JDBC connection and ignores any exception.
     */
    public static void main ( String[] argv ) {

	String url   = "jdbc:oracle:thin:@dbhost.example:1525:oamdev";
	try {
	    Class.forName("oracle.jdbc.OracleDriver");
	    Connection con = DriverManager.getConnection(url,"apps","PASSWORD_PLACEHOLDER");
	    PendingRequestList cl = new PendingRequestList();
	    cl.setConn(con);
	    cl.getResult();
	    con.close();
	} catch ( Exception ee){
	}
    }


}
