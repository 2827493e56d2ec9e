/*
 * Shared codes for business flow exceptions: integer sort-attribute ids used by the comparator and
 * the alert list's ORDER BY builder, plus severity, category and status strings and column names
 * for sorting.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.excep;

public interface BflowExcepConstants
{
	public static final String RCS_ID = 
		"$Header: BflowExcepConstants.java 120.0 2005/05/07 10:10:04 appldev noship $";
	
	/**
	 * The ids run from 0 to 11 without gaps. The comparator keeps any value from D_MIN through
	 * D_MAX and replaces anything else with D_SEVERITY.
	 */
	public static final int D_ID = 0;
	public static final int D_UNIQUE_EXCEP_ID = 1;
	public static final int D_COMP = 2;
	public static final int D_SEVERITY = 3;
	public static final int D_MSG = 4;
	public static final int D_APP_SHORT_NAME = 5;
	public static final int D_USER = 6;
	public static final int D_TIME = 7;
	public static final int D_CREATION_DATE = 8;
	public static final int D_PROCESSED = 9;
	public static final int D_CATEGORY = 10;
	public static final int D_COUNT = 11;
	public static final int D_MIN = 0;
	public static final int D_MAX = 12;
	
	public static final String SEV_CRITICAL 				= "CRITICAL";
	public static final String SEV_ERROR 		 			= "ERROR";
	public static final String SEV_WARNING 					= "WARNING";	
	
	
	public static final String CAT_SYSTEM					= "SYSTEM";
	public static final String CAT_PRODUCT			 		= "PRODUCT";
	public static final String CAT_SECURITY 				= "SECURITY";
	
	/**
	 * Single-letter status codes, matching the status value that the alert list copies into the
	 * processed field.
	 */
	public static final String ST_NEW             = "N";
	public static final String ST_OPEN            = "O";
	public static final String ST_CLOSED          = "C";

	
	//Sort Column Ids
	public static final String SC_ALRT_UID = "flue.unique_exception_id";
	/**
	 * The flue prefix matches the alias the alert query gives fnd_log_unique_exceptions in its
	 * inner SELECT.
	 */
	public static final String SC_ALRT_SEVERITY = "flue.severity";
	public static final String SC_ALRT_CATEGORY = "flue.category";
	public static final String SC_ALRT_CREATION_DATE = "flue.creation_date";
	public static final String SC_ALRT_STATUS = "flue.status";
	public static final String SC_ALRT_LAST_UPDATE_DATE = "flue.last_update_date";
	public static final String SC_ALRT_ENGLISH_MSG = "flue.english_message";
	public static final String SC_ALRT_ENCODED_MSG = "flue.encoded_message";
	
	//Common Sort Ids
	public static final String SC_SESSION_MODULE = "fle.session_module";
	/**
	 * The fle prefix matches the alias for fnd_log_exceptions in that same query.
	 */
	public static final String SC_SESSION_ACTION = "fle.session_action";

}
