/*
 * Groups the string names the log configuration pages share: request parameter names, message
 * names, category codes, view object instance names, lookup pairs, button labels, page URLs, a
 * sequence name and view attribute names. Each nested interface holds one group. Their fields are
 * implicitly public static final, so callers read them as LogUIConstants.Pages.CONFIRM_SEL_SERVICE
 * and the like.
 */
package oracle.apps.fnd.soa.log.webui;

import oracle.apps.fnd.common.VersionInfo;

public interface LogUIConstants {
	
	public static final String RCS_ID="$Header: LogUIConstants.java 120.2 2011/04/13 12:40:59 devuser1 noship $";
	/**
	 * The call runs when the interface is initialized and records RCS_ID with VersionInfo; storing
	 * its result here is what makes it part of static initialization.
	 */
	public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	public interface PageParameters {
		public static final String LOG_SEVERITY="LogSeverity";
		public static final String DIALOG_MSG="DIALOG_MSG"; 
		public static final String EXECUTE="EXECUTE_VO";
		
	}

	/**
	 * These are message names, not message text.
	 */
	public interface Messages {
		public static final String MIN_CRITERIA_MSG = "IREP_SOA_LOG_MIN_SEARCH_CRIT";
		public static final String NO_USER_FOUND_MSG = "IREP_SOA_LOG_NO_USER_FOUND";
		public static final String HANDLE_EXCEPTION_MSG = "IREP_SOA_LOG_HANDLE_EXCEP";
		public static final String CREATE_LOG_CONFIRM = "IREP_SOA_LOG_CREATE_LOG_CONF";
		public static final String DELETE_LOG_CONFIRM = "IREP_SOA_LOG_DELETE_LOG_CONF";
		public static final String NO_CATEGORY_VAL = "IREP_SOA_LOG_NO_CATEGORY_VAL";
	}

	public interface Category {
		public static final String USER = "USER";
		public static final String SITE = "SITE";
	}

	/**
	 * Names of view object instances to look up on an application module; LogServiceDetailsVO and
	 * TempLogServiceDetailsVO are the same names ServiceHgridRNCO and ServiceDetailsPopupRNCO pass
	 * as literals to findViewObject.
	 */
	public interface ViewObjectInstances {

		public static final String ALL_CATEGORY_USER = "CategoryUserVO";
		public static final String ALL_CATEGORY_SITE = "CategorySiteVO";
		public static final String LOG_CATEGORY = "LogCategoryVO";
		public static final String LOG_SERVICE_DETAILS = "LogServiceDetailsVO";
		public static final String TEMP_LOG_SERVICE_DETAILS = "TempLogServiceDetailsVO";
		public static final String INSERT_LOG_CATEGORY = "LogCategoryInsertVO";
		public static final String INSERT_LOG_SERVICE_DETAILS = "LogServiceDetailsInsertVO";
		public static final String INTERFACE_LOG_TABLE = "InterfaceLogTableVO1";

	}

	public interface LookupVO {

		/**
		 * Each inner array is a pair: a lookup view object instance name, then the lookup type it
		 * holds. FndLookupsLogSevLevelVO is the name ServiceHgridRNCO passes to
		 * LogConfigAMImpl.getMeaning to get severity display text.
		 */
		public static final String[][] FND_LOOKUPS = { {
				"FndLookupsLogSevLevelVO", "FND_LOG_SEVERITY_LEVEL" }, {
				"FndLookupsProfileLevelsVO", "FND_PROFILE_LEVELS" } };

	}

	public interface ButtonAction {
		public static final String APPLY_BUTTON = "Apply";
		public static final String CANCEL_BUTTON = "Cancel";
		public static final String SUBMIT_BUTTON = "Submit";
		public static final String DELETE_BUTTON = "Delete";

	}

	public interface Pages {
		public static final String LOG_LANDING = "OA.jsp?page=/oracle/apps/fnd/soa/log/webui/LogLandingPG";
		/**
		 * Unlike the other entries, this is a bare region path without the OA.jsp?page= prefix.
		 */
		public static final String SERVICE_DETAIL_POPUP = "/oracle/apps/fnd/soa/log/webui/ServiceDetailsPopupRN";
		public static final String LOG_INTERFACE_SEARCH = "OA.jsp?page=/oracle/apps/fnd/soa/log/webui/LogInterfaceSearchPG";
		/**
		 * ServiceHgridRNCO forwards here after filling TempLogServiceDetailsVO with the selected
		 * services.
		 */
		public static final String CONFIRM_SEL_SERVICE = "OA.jsp?page=/oracle/apps/fnd/soa/log/webui/ConfirmSelServicePG";
		public static final String LOG_SETUP_PAGE="OA.jsp?page=/oracle/apps/fnd/soa/log/webui/LogConfigurationPG";

	}

	public interface Sequence {

		public static final String FND_SOA_LOG_CATEGORY_S = "FND_SOA_LOG_CATEGORY_S";

	}

	public interface FND_SOA_LOG_SERVICE_DETAILS {

		public static final String CLASS_ID = "ClassId";
		public static final String FUNCTION_ID = "FunctionId";
		
	}

	public interface FND_SOA_LOG_CATEGORY {

		public static final String CATEGORY    = "Category";
		public static final String CATEGORY_VALUE = "CategoryValue";
		
	}

	/**
	 * Extends both attribute-name interfaces, so through TableAttributes a caller sees Category,
	 * CategoryValue, ClassId and FunctionId as well as the two declared here.
	 */
	public interface TableAttributes extends FND_SOA_LOG_CATEGORY,
			FND_SOA_LOG_SERVICE_DETAILS {
		
		public static final String CATEGORY_ID = "CategoryId";
		public static final String LOG_LEVEL = "LogLevel";

	}
}
