/*
 * Holds a caller-supplied result string in a new in-memory row added by each insertData call;
 * calling it again adds another row.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Row;

public class RequestPPResultsVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: RequestPPResultsVOImpl.java 120.2 2012/01/10 21:23:25 jmaker noship $" ;
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.cp.viereq.server");

    public RequestPPResultsVOImpl() {
    }

    public void insertData(String restExp) {

        // A max fetch size of 0 stops this view object from fetching database rows, so it holds
        // only inserted rows.
        if(getMaxFetchSize() != 0)
        { 
            setMaxFetchSize(0);  
        }

            OAViewRowImpl row = (OAViewRowImpl)createRow();
        
            row.setAttribute("PublisherReturnResults", restExp );
            insertRow(row);
            // STATUS_INITIALIZED keeps the row from being treated as new, so a commit does not try
            // to post it.
            row.setNewRowState(Row.STATUS_INITIALIZED);

    }
}
