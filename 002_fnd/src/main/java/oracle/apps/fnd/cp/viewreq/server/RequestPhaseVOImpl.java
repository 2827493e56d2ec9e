/*
 * Queries lookup rows for the CP_PHASE_CODE bind and translates a phase code into its displayed
 * meaning by filtering the fetched rows in memory. initQuery must run first so getUserPhaseCode
 * has rows to search.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/**
 * Lookup VO for the concurrent request phase codes
 */
public class RequestPhaseVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: RequestPhaseVOImpl.java 120.1.12020000.2 2013/02/07 22:58:51 jmaker ship $" ;
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.cp.viewreq.server");

    public RequestPhaseVOImpl() {
    }

    public void initQuery() {      
      // Old binds are cleared so CP_PHASE_CODE is the only bind value.
      setWhereClauseParams(null);
      setWhereClauseParam(0, "CP_PHASE_CODE");
      executeQuery(); 
    }
    
    public String getUserPhaseCode(String phase) {
        
        String userPhaseCode = "";

        // A range size of -1 spans all fetched rows, and reset rewinds the iterator, so the filter
        // sees every row rather than one page.
        this.setRangeSize(-1);
        this.reset();
        
        String filter = null;
        String value = null; 
        filter = "LookupCode";
        value = phase;
        // Matches rows whose LookupCode equals the phase; when several match the first row's
        // Meaning is used, and with no match an empty string is returned.
        Row[] lResult = this.getFilteredRows(filter,value);

        int length = lResult.length;

         if(lResult != null && lResult.length > 0) {
            userPhaseCode = (String)lResult[0].getAttribute("Meaning");

         }

        return userPhaseCode;
    }

}
