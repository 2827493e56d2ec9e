/*
 * View object for a shuttle search that binds res_name and res_type as named where-clause
 * parameters. initializeQuery fills both binds from the resName and resType entries of a
 * Hashtable, then optionally executes. The getters and setters read and write the same named binds
 * directly.
 */
package oracle.apps.fnd.security.resource.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UpdatePFRShuttleVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: UpdatePFRShuttleVOImpl.java 120.0.12020000.1 2019/03/06 13:37:49 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.security.resource.server");


    /**
     * This is the default constructor (do not remove)
     */
    public UpdatePFRShuttleVOImpl() {
    }

    /**
     * Execution happens only for a non-null true flag; otherwise the binds stay set for a later
     * query. An absent key binds null, and a null pattern throws NullPointerException before
     * either bind is set.
     */
    public void initializeQuery(Hashtable pattern,
                                Boolean doNotExecuteQuery) {
        setres_name((String) pattern.get("resName"));
        setres_type((String) pattern.get("resType"));
        if (doNotExecuteQuery != null && doNotExecuteQuery) {
            executeQuery();
        }

    }

    public String getres_name() {
        return (String) getNamedWhereClauseParam("res_name");
    }

    public void setres_name(String value) {
        setNamedWhereClauseParam("res_name", value);
    }

    public void sampleUpdatePFRShuttleVOImplExportable() {

        return;
    }

    public void sampleUpdatePFRShuttleVOImplExportable2(String text) {
        return;
    }

    public String getres_type() {
        return (String) getNamedWhereClauseParam("res_type");
    }

    public void setres_type(String value) {
        setNamedWhereClauseParam("res_type", value);
    }
}
