/*
 * Queries the details of one concurrent request, limited to requests the current user submitted or
 * may see through the data grant on the request view function. Multi-org context is set in the
 * database session first. When no row is visible, the method raises an OAException naming the
 * request id.
 */
package oracle.apps.fnd.cp.viewreq.server;

import java.sql.CallableStatement;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

public class RequestDetailsVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: RequestDetailsVOImpl.java 120.5.12020000.2 2017/08/30 18:12:54 jmaker ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");

  // ---------------------------------------------------------------------
  // ---    This is the default constructor (do not remove)
  // ---------------------------------------------------------------------
  public RequestDetailsVOImpl()
  {
  }

    public void initDetails(String reqId)
    {
        CallableStatement cs = null;
        OADBTransactionImpl txn = ((OADBTransactionImpl)getDBTransaction());
        // The current user's id is bound to requested_by below.
        int userId = txn.getUserId();
        Integer Uid = new Integer(userId);
        
        try
        {
          // Runs mo_global.init with 'M' so org-based security is set before the details query;
          // any failure is rethrown as an OAException carrying only its message.
          cs = getDBTransaction().createCallableStatement
          ("DECLARE BEGIN mo_global.init('M'); end;", 
          1);
          cs.execute();
          cs.close();
        }
        catch(Exception e)
        {
          throw new OAException(e.getMessage());
        }    
    
        setWhereClause(null);
        setWhereClauseParams(null);
        // The id must be a numeric string, for example "4521" binds as 4521 to :2.
        Integer RequestId = new Integer(reqId);

        String whereClausePredicate;  
        if (reqId != null && !reqId.equals(""))
        {
            String separator = "   ";
            FunctionSecurity functionSecurity = txn.getFunctionSecurity();
            // Builds a SQL predicate from the user's grants on FND_CP_REQ_VIEW over
            // FND_CONCURRENT_REQUESTS, written against the QRSLT alias.
            String predicate = functionSecurity.getSecurityPredicate(
            functionSecurity.getFunction("FND_CP_REQ_VIEW"), 
            functionSecurity.getDataContext(null, "FND_CONCURRENT_REQUESTS",
                null, null, null, null, null),
            null, null, "QRSLT");

            // Fall back to the requester-only filter when the grant predicate denies all rows
            if(!"(1=2)".equals(predicate))
            {
              // With a grant predicate P the clause becomes "( requested_by =:1  or P) and
              // request_id = :2", so own or granted requests are returned.
              whereClausePredicate = "( requested_by" +" =:1  or "+ predicate+")" ;
            }
            else
            {
              whereClausePredicate = "( requested_by" +" =:1)" ;
            }
           
            setWhereClause(whereClausePredicate+" and request_id = :2");
            // Indexes 0 and 1 fill :1 and :2.
            setWhereClauseParam(0, Uid);
            setWhereClauseParam(1, RequestId);
            executeQuery(); 
            
        }

        // Zero rows covers both a request that does not exist and one the user may not see; both
        // get the same message with the id as the REQUEST_ID token.
        if(this.getRowCount() == 0)
        {
          // throw an exception if not found
          MessageToken[] tokens = { new MessageToken("REQUEST_ID", reqId) };
            throw new OAException("FND", "FND_CONC NO ROWS FOUND", tokens);
        }

    }


}
