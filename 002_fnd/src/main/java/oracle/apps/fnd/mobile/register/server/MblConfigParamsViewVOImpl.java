package oracle.apps.fnd.mobile.register.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * ---------------------------------------------------------------------
 * ---    File: MblConfigParamsViewVOImpl.java
 * ----------------------------------------------------------------------
 */
public class MblConfigParamsViewVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: MblConfigParamsViewVOImpl.java 120.0.12020000.1 2014/07/18 07:41:45 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public MblConfigParamsViewVOImpl() {
        super();
    }

    /**
     * This method sets the query on this parameters view VO based on the application type passed as a param.
     *
     * @param applicationType
     */
    public void initQuery(String applicationType) {
        // Clears the cached rows and the previous filter and binds before the new ones are
        // applied.
        this.clearCache();
        this.setWhereClause(null);  
        this.setWhereClauseParams(null); 
        // Matches parameters whose file belongs to any config file of the given type. A null type
        // matches nothing, because "= NULL" is never true in SQL.
        this.setWhereClause("file_id in (select file_id from fnd_mbl_config_files where application_type = :1)");        
        this.setWhereClauseParam(0, applicationType);
        executeQuery();
    }
}
