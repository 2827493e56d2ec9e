/*
 * View object for workflow roles, used for search results and role lists. initQuery rebuilds the
 * WHERE clause and its positional bind values from the search inputs, then clears the cache and
 * re-executes. orderByAddedFlag is a per-instance marker that RoleCategoriesVORowImpl reads and
 * sets so the ORDER BY is appended to this view object's query only once. initQuery does not read
 * or change that flag.
 */
package oracle.apps.fnd.umx.roleHierarchy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WfRolesLovVOImpl extends OAViewObjectImpl {
    // 1. Logging information
    private final String gClassName = "fnd.umx.WfRolesLovVOImpl";

    public static final String RCS_ID =
        "$Header: WfRolesLovVOImpl.java 120.0 2005/05/07 12:22:39 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /** This is the default constructor (do not remove).
     */
    public WfRolesLovVOImpl() {
        super();
    }

    /**
     * Whether the ORDER BY clause has already been added to the query.
     */

    private boolean orderByAddedFlag = false;


    /**
     * Only stores the flag, with optional logging. Callers change the query text themselves.
     */
    public void setOrderByAddedFlag(boolean val) {

        final String methodName = gClassName + ".setOrderByAddedFlag";

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "value=" + val,
                             OAFwkConstants.PROCEDURE);
        }
        orderByAddedFlag = val;

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".end",
                             "Exiting Method " + methodName,
                             OAFwkConstants.PROCEDURE);
        }
    }

    public boolean getOrderByAddedFlag() {

        final String methodName = gClassName + ".getOrderByAddedFlag";

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
        }


        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".end",
                             "Exiting Method " + methodName,
                             OAFwkConstants.PROCEDURE);
        }
        return orderByAddedFlag;
    }


    /**
     * Builds and runs a filtered query. Name and code are prefix matches. The owner tag is
     * optional and ignored when blank. A non-null active flag limits results to ACTIVE status.
     * searchType selects the origin-system filter, and searchCategory applies only to the
     * ACCESS_ROLES and OTHER_ROLES types.
     */
    public void initQuery(String searchType, String searchCategory,
                          String searchName, String searchCode,
                          String searchOwnerTag,
                          String searchActiveOnlyFlag) {


        final String methodName = gClassName + ".initQuery";
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);

            writeDiagnostics(methodName, "searchType=" +((searchType != null) ? searchType.toString() : "null"), OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "searchCategory=" +((searchCategory != null) ? searchCategory.toString() : "null"), OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "searchName=" + ((searchName != null) ? searchName.toString() : "null"), OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "searchCode=" + ((searchCode != null) ? searchCode.toString() : "null"), OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "searchOwnerTag=" + ((searchOwnerTag != null) ? searchOwnerTag.toString() : "null"), OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "searchActiveOnlyFlag=" + ((searchActiveOnlyFlag != null) ? searchActiveOnlyFlag.toString() : "null"), OAFwkConstants.PROCEDURE);
        }

        //Description for search
        StringBuffer whereClause = new StringBuffer(100);
        String whereClauseStr = null;
        //reset the where clause
        this.setWhereClauseParams(null);
        boolean hasCategory    = false;
        boolean hasOwnerTag    = false;
        // bind is the 1-based number written into the SQL text (":1"), and bindIndex is the
        // 0-based index for setWhereClauseParam. Both advance once per placeholder, so ":n"
        // receives the value set at index n-1.
        int bind = 1;
        int bindIndex = 0;
        // The post-increments write ":1" and ":2" into the text and leave bind at 3.
        whereClause.append(" UPPER(GridData) like :"+bind+++" and Code like :"+bind+++" ");
        String name   = "%";
        String code   = "%";

        if (searchName != null){
            name = searchName + "%";
        }
        if (searchCode != null) {
            // At the binding step another "%" is appended, so "ABC" binds as "ABC%%", which
            // matches the same codes as "ABC%".
            code = searchCode + "%";
        }

        // a blank owner tag means no owner tag filter
        if(searchOwnerTag != null && "".equals(searchOwnerTag.trim()))
        {
            // An owner tag of only whitespace is treated as absent.
            searchOwnerTag=null;
        }

        if (searchOwnerTag != null) {
            // Whenever present, the owner tag takes the next bind number, which is always :3.
            whereClause.append("  AND owner_tag = :"+bind++);
            hasOwnerTag  = true;
        }

        if (searchActiveOnlyFlag != null) {
            // Uses a literal with no bind value, so the bind numbering is unchanged.
            whereClause.append(" AND Status = 'ACTIVE' ");
        }

        // a blank search type matches any type
        if(searchType != null && "".equals(searchType.trim())){
            // A blank type becomes "%", and a null type becomes "" just below. Neither equals
            // ACCESS_ROLES or OTHER_ROLES, so both take the general filter.
            searchType="%";
        }
        
        if (null == searchType) {
            searchType = "";
        }
        
        // OTHER_ROLES searches filter on Orig_system instead of Category_code.
	    if (searchType != null) {
	        // ACCESS_ROLES keeps UMX and FND_RESP roles, and OTHER_ROLES excludes them. Any other
	        // type keeps UMX, FND_RESP, or an origin system listed in lookup
	        // UMX_OTHER_CATEGORY_LOOKUP.
	        if ("ACCESS_ROLES".equals(searchType)) {
	            whereClause.append(" AND  ( Orig_system = 'UMX' or Orig_system = 'FND_RESP' ) ");
	        } else if ("OTHER_ROLES".equals(searchType)) {
	            
	        	whereClause.append(" AND ( Orig_system <> 'UMX' AND orig_system <> 'FND_RESP')");
	        
	        } else {
	        	
	        	//any specific search
	            whereClause.append(" AND (  ( Orig_system = 'UMX' ) OR "+
	            		"  ( Orig_system = 'FND_RESP' ) OR "+
	            		"  ( Orig_system in ( select lookup_code from fnd_lookup_values_vl "+
	            		"                      where lookup_type = 'UMX_OTHER_CATEGORY_LOOKUP' ) )"+
	            		" )");
	            
	        }
	    }

        // For any other search type, searchCategory is ignored and no bind is added.
        if (searchCategory != null && !"".equals(searchCategory.trim())) {
            if ("ACCESS_ROLES".equals(searchType))
            {
                // A null category code is compared as MISC, so searching MISC finds roles with no
                // category. The value is bound as given, so it matches exactly unless the caller
                // includes wildcards.
                whereClause.append(" AND NVL(CATEGORY_CODE,'MISC') like :"+bind++);
                hasCategory    = true;
            }
            // for a specific OTHER category the filter is on Orig_system instead of category.
            else if ("OTHER_ROLES".equals(searchType))
            {
	            whereClause.append(" AND Orig_system like :"+bind++);
	            hasCategory    = true;
            }
        }

        whereClauseStr = whereClause.toString();
        // Example: ACCESS_ROLES, name "adm", code null, owner "fnd", category "MISC", active null.
        // This gives the clause "... like :1 and Code like :2 AND owner_tag = :3 AND (UMX/FND_RESP
        // filter) AND NVL(CATEGORY_CODE,'MISC') like :4" with values "ADM%", "%%", "FND", "MISC".
        this.setWhereClause(whereClauseStr);
        // The name is upper-cased to match UPPER(GridData). The code pattern is also upper-cased,
        // although the Code column is compared without UPPER.
        this.setWhereClauseParam(bindIndex++,name.toUpperCase());
        this.setWhereClauseParam(bindIndex++,code.toUpperCase()+"%");
        if (hasOwnerTag) {
            this.setWhereClauseParam(bindIndex++,searchOwnerTag.toUpperCase());
        }

        // the search category binds to Orig_system or Category_code, depending on the search type
        if (hasCategory) {
            // The category is bound unchanged, with no case conversion or added wildcard.
            this.setWhereClauseParam(bindIndex++,searchCategory);
        }

        // Cached rows from the earlier search are discarded before the new query runs.
        this.clearCache();
        this.executeQuery();

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName, "whereClause=" +
                             ((whereClause != null)? whereClause.toString() :
                              "null"), OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName + ".end",
                             "Exiting Method " + methodName,
                             OAFwkConstants.PROCEDURE);
        }
    }


}
