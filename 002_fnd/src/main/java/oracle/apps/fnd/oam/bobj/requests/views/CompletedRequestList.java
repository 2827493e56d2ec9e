/*
 * Builds the count and result SQL for completed requests, those with phase code 'C', over the
 * program, user, request, responsibility and application tables. A one-hour flag narrows the rows
 * to recent completions, and the result form appends the NLS columns and the parent's sort order.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

public class CompletedRequestList  extends RequestListWrapper {
    public static final String RCS_ID = "$Header: CompletedRequestList.java 120.0 2005/05/07 10:21:23 builder noship $";

    public CompletedRequestList() {
	super();
    }

    public String getQueryCountString() {
	return _getCompletedRequestQuery(0);
    }

    public String getQueryResultString() {
	return _getCompletedRequestQuery(1);
    }

    private String _getBasicQueryString(int qryType)
    {
	String qryStr = 	    
	    " From "                            +
	    "Fnd_Concurrent_Programs_vl CP, "   +
	    " Fnd_User U, "                     +
	    "Fnd_Concurrent_Requests R, "       +
	    "Fnd_Responsibility_Tl RES, "       +
	    " Fnd_Application A "               +
	    " Where  "                          +
	    "A.application_id = CP.Application_ID "            +
	    " And CP.Application_ID = R.Program_Application_ID " +
	    " And CP.Concurrent_Program_ID = R.Concurrent_Program_ID " +
	    " And nvl(R.Phase_Code,0) = 'C'" +
	    " And RES.application_id = R.responsibility_application_id " +
	    " And RES.responsibility_id = R.responsibility_id "  + 
	    " AND RES.language(+)=USERENV('LANG') " +
	    " And U.User_ID = R.Requested_By ";

        // Date subtraction gives days, so multiplying by 1440 gives minutes. A request completed
        // 45 minutes ago gives 45 and is kept; one completed 90 minutes ago gives 90 and is
        // dropped.
        if ( showOneHourRequests()) {
	    qryStr = qryStr + " AND ((sysdate - actual_completion_date) * (1440)) <= 60 ";   
        }

	// Count queries (qryType 0) skip the sort clause.
	if (qryType !=0) {
	    qryStr = qryStr +  getSortCondition( );
	}

	return qryStr;

    }
    /**
     * Returns the FROM/WHERE text alone, with no select list and no sort.
     */
    public String getRealQueryString() {
	return _getBasicQueryString( 0 );
    }

    private String _getCompletedRequestQuery(int qryType) {
	String qryStr = null;
	if(qryType==0) {/* QRY_COUNT_STR */
	    qryStr  = " Select count(distinct(R.Request_ID)) "; 
	} else {
	    qryStr  = "Select " + getQueryItem();
	}
	qryStr = qryStr +   _getBasicQueryString( qryType) ;

	return qryStr;
    }

    public void setOneHourRequests(boolean m_60) {
	this.m_60 = m_60;
    }

    public String getDefaultSortCondition()
    {
	return " order by " + _sortConditions[_default_conditions[3] ] + " desc" ;
    }


    public String getQueryItem()
    {
	return super.getQueryItem() + ","  +
	" R.NLS_LANGUAGE,"                       + 
	" R.NLS_TERRITORY,"                      + 
	" R.NLS_NUMERIC_CHARACTERS"  ;  
    }

    /**
     * Uses the parent's select list, without the three NLS columns that getQueryItem adds.
     */
    public String 	getQueryResultStringLessThan1159() {
	return "Select " + super.getQueryItem() + _getBasicQueryString(1);
    }

    

}
