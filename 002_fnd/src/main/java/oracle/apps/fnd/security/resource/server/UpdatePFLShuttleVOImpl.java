/*
 * View object for a shuttle search whose query is driven by two named where-clause bind
 * parameters, resource_name and res_type. initializeQuery is the entry point. It copies the
 * resName and resType entries of the search Hashtable into those binds through the setters, then
 * executes the query only when asked. The getters read the current bind values back from the view
 * object.
 */
package oracle.apps.fnd.security.resource.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UpdatePFLShuttleVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: UpdatePFLShuttleVOImpl.java 120.0.12020000.1 2019/03/06 13:13:08 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.security.resource.server");


    /**
     * This is the default constructor (do not remove)
     */
    public UpdatePFLShuttleVOImpl() {
    }

    /**
     * The query runs only when doNotExecuteQuery is non-null and true. With null or false the
     * binds are set but left for a later executeQuery. A missing key binds null, and a null
     * pattern throws NullPointerException.
     */
    public void initializeQuery(Hashtable pattern,
                                Boolean doNotExecuteQuery) {
        setresource_name((String) pattern.get("resName"));
        setres_type((String) pattern.get("resType"));
        if (doNotExecuteQuery != null && doNotExecuteQuery) {
            executeQuery();
        }
    }

    public String getresource_name() {
        return (String) getNamedWhereClauseParam("resource_name");
    }

    public void setresource_name(String value) {
        setNamedWhereClauseParam("resource_name", value);
    }

    public void sampleUpdatePFLShuttleVOImplExportable() {
        return;
    }

    public void sampleUpdatePFLShuttleVOImplExportable2(String text) {
        return;
    }

    public String getres_type() {
        return (String) getNamedWhereClauseParam("res_type");
    }

    public void setres_type(String value) {
        setNamedWhereClauseParam("res_type", value);
    }
}
