/*
 * Builds SQL text for the advanced request search in two forms, a count and a result, which share
 * one FROM/WHERE fragment held in mFromTableList. setQueryString swaps that fragment between the
 * base program, user, request, responsibility and application tables and the Fnd_amp_requests_v
 * view. It must therefore be called before the getters for the choice to take effect.
 * _getAdvRequestQuery then adds the select list, extra conditions from the parent, an optional
 * hierarchical request subquery and, for results only, the sort clause.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

/**
 * Request list for the advanced search; the FROM clause can be switched
 * between the base tables and the FND_AMP_REQUESTS_V view.
 */


public class AdvancedSrchRequestList extends RequestListWrapper {
    public static final String RCS_ID = "$Header: AdvancedSrchRequestList.java 120.4 2006/08/15 17:22:49 jdoe noship $";
    
    /**
     * Default fragment used until setQueryString runs; it ends inside the WHERE clause so that
     * later text can begin with "and".
     */
    String  mFromTableList = " From  "           +
	"Fnd_Concurrent_Programs_vl CP, "  +
	" Fnd_User U, "                    + 
	"Fnd_Concurrent_Requests R, "      +
	"Fnd_Responsibility_Tl RES, "      +
	" Fnd_Application_vl A "           + 
	" Where  "                         +
	"A.application_id = CP.Application_ID "  + 
	" And R.Program_Application_ID = CP.Application_ID  " + 
	" And R.Concurrent_Program_ID = CP.Concurrent_Program_ID " + 
	" And RES.application_id = R.responsibility_application_id " + 
	" And RES.responsibility_id = R.responsibility_id " +
	" And RES.language(+)=USERENV('LANG') " + 
	" And U.User_ID = R.Requested_By " ;

    public AdvancedSrchRequestList() {
	super();
    }

    public String getQueryCountString() {
	return _getAdvRequestQuery(0);
    }


    public String getQueryResultString() {
	return _getAdvRequestQuery(1);
    }


    
    
    /**
     * Any nonzero queryType adds fnd_concurrent_worker_requests as CWR to the FROM list, with no
     * join condition added here. With mAmpView true, the program name and enabled-flag select
     * expressions are also redirected to the view's own columns, and only rows whose phase_code is
     * 'P' are kept.
     */
    public void setQueryString(int queryType, boolean mAmpView) {
	String rn_clause = "";
	if (queryType != 0 ) {
	    rn_clause = " ,fnd_concurrent_worker_requests CWR ";
	}

	if (mAmpView)  {
	    mQI_ENABLED_FLAG              =                " R.Enabled_Flag "; 
	    mQI_USER_CONCURRENT_PROGRAM_NAME = " R.User_Concurrent_Program_Name ";
	    mQI_CONCURRENT_PROGRAM_NAME   =  " R.Concurrent_Program_Name ";		
	    mFromTableList = " From  "              +
		"Fnd_Application A, "                   + 
		" Fnd_amp_requests_v R "                   + 
		rn_clause                               +
		" Where "                                   +
		" R.phase_code = 'P' " + 
		" And A.Application_ID = R.Program_Application_ID "  ;
	} else {
	    mFromTableList = " From  "               + 
		"Fnd_Concurrent_Programs_vl CP, "    + 
		" Fnd_User U, "                     + 
		"Fnd_Concurrent_Requests R, "        +
		"Fnd_Responsibility_Tl RES, "        +
		" Fnd_Application_vl A "            + 
		rn_clause                             +
		" Where "                             + 
		" A.application_id = CP.Application_ID "+   
		" And R.Program_Application_ID = CP.Application_ID  " +   
		" And R.Concurrent_Program_ID = CP.Concurrent_Program_ID "+  
		" And RES.application_id = R.responsibility_application_id " + 
		" And RES.responsibility_id = R.responsibility_id " + 
		" AND RES.language=USERENV('LANG') "  + 
		" And U.User_ID = R.Requested_By " ;
	}
    }
    /**
     * qryType 0 yields "Select count(distinct(R.Request_ID))" with no ORDER BY; any other value
     * yields the full select list followed by getSortCondition().
     */
    private String _getAdvRequestQuery(int qryType) {
	String qryStr = null;
	if(qryType==0) {/* QRY_COUNT_STR */
	    qryStr  = " Select count(distinct(R.Request_ID)) "; 
	} else {
	    qryStr  = "Select " + getQueryItem();
	}
	qryStr = qryStr + mFromTableList;

	String ac = getAdditionalConditions();
	if ( ac != null ) 
	{
	    qryStr = qryStr + "and " + ac;	    
	}
	// When a connect-by condition is set, requests are limited to those found by a hierarchical
	// subquery on fnd_concurrent_requests, and the condition text is appended directly after the
	// level filter.
	if (getConnectByCondition() != null ) 
	{    
	    String stage = getStage();

	    String cc = " and R.request_id in (select K.request_id from fnd_concurrent_requests K where (level=2 and K.concurrent_program_id!=36034) or (level=3 and K.concurrent_program_id!=36034) " 
		+ getConnectByCondition() + ") " ;
	    // A stage value of "true", in any case, keeps level 2 only and drops the program-ID
	    // exclusion; any other value keeps levels 2 and 3 but excludes that program ID.
	    if (stage.equalsIgnoreCase("true"))
	    {
		cc = " and R.request_id in (select K.request_id from fnd_concurrent_requests K where level=2" 
		    + getConnectByCondition() + ") " ;
	    }

	    qryStr = qryStr + cc ;
	}
	if (qryType !=0) {
	    qryStr = qryStr +  getSortCondition( );
	}
	return qryStr;
    }



    /**
     * Always false, so results are never reported as cached.
     */
    public boolean ifCached() {
	return false;
    }


    public String getDefaultSortCondition() {
	return " order by " +  _sortConditions[_default_conditions[5]] + " desc" ; 
    }


    public String getQueryItem()
    {
	String qryStr = null;
	// When isVersionLessThan1159 is true, the NLS language, territory and numeric-character
	// columns are left off.
	if ( isVersionLessThan1159() )
	{
	    qryStr = super.getQueryItem();
        } else {
	    qryStr = super.getQueryItem() + ","  +
		" R.NLS_LANGUAGE,"                       + 
		" R.NLS_TERRITORY,"                      + 
		" R.NLS_NUMERIC_CHARACTERS"  ;  
	}

 	return qryStr;
    }

    /**
     * Same text as getQueryResultString; the version check in getQueryItem still decides the
     * columns.
     */
    public String 	getQueryResultStringLessThan1159() {
	return _getAdvRequestQuery(1);
    }
    
}
