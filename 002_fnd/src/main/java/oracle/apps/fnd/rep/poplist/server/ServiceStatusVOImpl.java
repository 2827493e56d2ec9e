/*
 * View object that lists status rows for one service name, rebinding and rerunning its query each
 * time initQuery is called.
 */
package oracle.apps.fnd.rep.poplist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ServiceStatusVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: ServiceStatusVOImpl.java 120.0.12020000.1 2015/02/26 12:15:41 devuser3 noship $";

    /**
     * This is the default constructor (do not remove).
     */
    public ServiceStatusVOImpl() {
    }
    
   public void initQuery(String serviceNameParam) {
    // Drops rows cached for the previous service name and resets any dynamic where clause before
    // the new value is bound.
    clearCache();
        setWhereClause(null);
        setWhereClauseParam(0, serviceNameParam);
       setPreparedForExecution(true);
        executeQuery();
                 }
    
   /**
    * Only delegates to the framework.
    */
   public void executeQuery() {
        super.executeQuery();
   }  
}
