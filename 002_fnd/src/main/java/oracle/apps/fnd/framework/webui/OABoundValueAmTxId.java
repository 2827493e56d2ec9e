package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;

/**
 * A BoundValue which returns a counter value kept in the transaction and
 * the session. When the transaction has none yet, the session value is
 * incremented (or started at 1) and stored in both.
 */
public class OABoundValueAmTxId extends OAAbstractBoundValue
{
    public static final String RCS_ID = 
        "$Header: OABoundValueAmTxId.java 120.1 2005/06/02 15:38:04 relmgr1 noship $";

    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.webui");

    
    public OABoundValueAmTxId(OAWebBean oaWebBean)
    {
        super(oaWebBean);
    }

    /**
     * Within one transaction every call returns the same value. Each new transaction takes the
     * session value plus one, so session "4" gives "5". A non-numeric session value throws
     * NumberFormatException.
     */
    public Object getValue(RenderingContext ctx)
    {
        OAPageContext oaContext = getOAPageContext(ctx);
        
        // Search for a transaction level AM counter.
        String amTxId = 
            (String)oaContext.getTransactionValue("_AM_TX_ID_COUNTER");

        // If no transaction level value was found, derive it from the session value.
        if (amTxId == null)
        {
            // check if the AM TxId needs to be determined from a previously used TxId.
            String oldTxId = 
                (String)oaContext.getSessionValue("_AM_TX_ID_COUNTER");

            if (oldTxId == null)
            {
                // oldTxId is null so make 1 the start. 
                amTxId = "1";
            }
            else
            {
                // The new value is oldtxid + 1
                int curTxIdInt = Integer.parseInt(oldTxId);
                amTxId = Integer.toString(++curTxIdInt);
            }
            
            // Now set this to the session as well as the transaction level
            oaContext.putSessionValue("_AM_TX_ID_COUNTER",
                                      amTxId);

            oaContext.putTransactionValue("_AM_TX_ID_COUNTER",
                                          amTxId);
        }

        return amTxId;
    }
}
