/*
 * Wraps a query's parameter table for client storage and names the file it is kept under after the
 * apps name.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.request;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.storage.ClientStorage;

public class RequestQuery implements ClientStorage {
    public final static String RCS_ID="$Header: RequestQuery.java 120.0 2005/05/07 10:00:26 asmith noship $";
    
    private Hashtable ht;
    private String appsname;
    private String defaultfilename="oamreq.qry";
    private String _postfix="_req.qry";

    public RequestQuery(Hashtable params) {
        ht=params;
    }
    
    public Hashtable getQuery() {
        return ht;
    }
    
    public String getFileName() {
        // With no apps name set this is "oamreq.qry"; otherwise, for example, "PROD" gives
        // "PROD_req.qry".
        if (appsname==null)
            return defaultfilename;
        else
            return appsname+_postfix;
    }
    
    public void setAppsName(String str) {
        appsname=str;
    }
    
    
    // override
    public Object clone() {
        // The copy holds the same Hashtable reference as the original, not a copy of the table.
        RequestQuery req=new RequestQuery(ht);
        req.setAppsName(appsname);
        return req;
    }
}
