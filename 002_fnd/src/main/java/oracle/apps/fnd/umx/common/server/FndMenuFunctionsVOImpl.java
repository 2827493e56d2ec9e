/*
 * Runs the menu-functions query for one menu name, optionally narrowed by an extra condition and a
 * second bind value. The one-argument initQuery delegates to the three-argument form with both
 * extras null. Either form does nothing once the view object is already prepared for execution.
 */
package oracle.apps.fnd.umx.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object over the functions of a menu, queried by menu name.
 */
public class FndMenuFunctionsVOImpl extends OAViewObjectImpl {


    /**
     * the RCS tag for this file.
     */
    public static final String RCS_ID=
	"$Header: FndMenuFunctionsVOImpl.java 120.1 2005/10/28 16:09:27 jdoe noship $";

    /**
     * This is the companion RCS marker.
     */
    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     *  Initialize query framework for bind variable 0.
     */
    public void initQuery(String menuName) {
        initQuery(menuName, null, null);
    }

    /**
     *  Initialize query framework. The menu name binds to :1; an optional
     *  extra condition is and-ed to the where clause, with an optional
     *  second bind value.
     */
    public void initQuery(String menuName, String additionalWhere,
                          String extraParam) {


        // Runs only while the view object is not yet prepared, so repeated calls keep the first
        // query's results.
        if (!isPreparedForExecution()) {


            // Earlier clause and binds are cleared first, so a null menu name queries with no
            // where clause and ignores both extras.
            this.setWhereClause(null);
            this.setWhereClauseParams(null);

            if (menuName != null) {

                StringBuffer tmpBuf = new StringBuffer();
                tmpBuf.append("menu_name = :1");
                // For example, menu FOO with extra condition function_code = :2 and value X gives
                // menu_name = :1 and function_code = :2, bound to FOO and X.
                if (additionalWhere != null) {

                    tmpBuf.append(" and ");
                    tmpBuf.append(additionalWhere);
                }

                this.setWhereClause(tmpBuf.toString());
                this.setWhereClauseParam(0, menuName);

                if (extraParam != null) {

                    this.setWhereClauseParam(1, extraParam);
                }
            }


            this.executeQuery();
        }

    }

    
    
}
