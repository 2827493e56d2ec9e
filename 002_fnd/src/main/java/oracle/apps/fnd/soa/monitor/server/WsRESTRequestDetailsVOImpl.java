/*
 * View object for REST request details. Its query takes a single bind value, supplied through
 * initQuery.
 */
package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name:   oracle.apps.fnd.soa.monitor.server.WsRESTRequestDetailsVOImpl.java
 Desc:   View Object implementation for REST request details.
 */
public class WsRESTRequestDetailsVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: WsRESTRequestDetailsVOImpl.java 120.0.12020000.1 2019/03/05 10:16:07 devuser3 noship $";
    
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public WsRESTRequestDetailsVOImpl() {
    }

    /**
     * Unlike the other initQuery methods here, it sets no where clause and has no blank check. The
     * value bound at index 0 must therefore fit a placeholder already in the view object's own
     * query.
     */
    public void initQuery(String paramString) {
            setWhereClauseParams(null);
            setWhereClauseParam(0, paramString);
            executeQuery();
    }
}
