/*
 * Loads the first print action of one concurrent request and, when none is stored, builds that row
 * in memory from the request details view object. The details view object must already be queried,
 * because its first row supplies the printer and copy count. The built row is inserted into this
 * view object but nothing here commits it.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestDetailPrintVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: RequestDetailPrintVOImpl.java 120.0.12020000.2 2019/08/14 17:55:19 jmaker ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
    /**
     * This is the default constructor (do not remove)
     */
    public RequestDetailPrintVOImpl()
    {
    }

    public void initPrintDetails(String reqId)
    {      
        // Clause and binds are cleared first so no filter from an earlier call carries over; with
        // a null or empty id nothing is queried.
        setWhereClause(null);
        setWhereClauseParams(null);

        if(reqId != null && !reqId.equals(""))
        {
            // Matches only action type 1 at sequence 1 of the request; :1 is filled by bind index
            // 0.
            setWhereClause(" concurrent_request_id = :1 and action_type = 1 and sequence = 1");
            // The id must be a numeric string, for example "4521" binds as 4521.
            setWhereClauseParam(0, new Integer(reqId));
            executeQuery();

            // A missing stored row is not an error; a default row is built instead.
            if(this.getFetchedRowCount() == 0)
            {        
                OARow row = (OARow)createRow();
        
                // Now grab the printer name and num copies from the Req Details VO
                OAViewObjectImpl ReqDetailsVO = (OAViewObjectImpl) 
                this.getApplicationModule().findViewObject("RequestDetailsVO");

                if(ReqDetailsVO != null)
                {
                    // Rewinds the details iterator so first returns its top row wherever an
                    // earlier caller left it.
                    ReqDetailsVO.reset();
                    RequestDetailsVORowImpl rReqDetails = 
                    (RequestDetailsVORowImpl) ReqDetailsVO.first();
        
                    // If the details view object has no rows, nothing is inserted and this view
                    // object stays empty.
                    if(rReqDetails != null)
                    {
                        row.setAttribute("Printer", rReqDetails.getPrinter());
                        row.setAttribute("Copies", rReqDetails.getNumberOfCopies());
                        // These key values mirror the where clause, so the built row looks like
                        // one the query would have returned.
                        row.setAttribute("Sequence", Integer.valueOf(1));
                        row.setAttribute("ConcurrentRequestId", Integer.valueOf(Integer.parseInt(reqId)));
                        row.setAttribute("ActionType", Integer.valueOf(1));
                        this.insertRow(row);        
                    }
                }            
                reset();            
            }
        }
    }
}
