/*
 * Abstract base for queue wrappers. Subclasses implement enqueue and dequeue against a WFContext,
 * and this class holds the message handle, a timeout flag and a correlation string they share.
 */
package oracle.apps.fnd.wf;

import java.math.BigDecimal;

import oracle.sql.RAW;

public abstract class WFQueue
{
    public static final String RCS_ID =
        "$Header: WFQueue.java 120.2 2007/12/21 12:46:10 devuser2 ship $";

    public static BigDecimal REMOVE = new BigDecimal(3);

    public static BigDecimal FIRSTMESSAGE = new BigDecimal(1);
    public static BigDecimal NEXTMESSAGE = new BigDecimal(3);

    // The message id to be used during dequeue.
    protected RAW messageHandle;


    protected boolean timeOut;
    public abstract boolean enqueue(WFContext ctx)
    throws WFException;

    public abstract boolean dequeue(WFContext ctx)
    throws WFException;

    // correlation is maintained through this class (WFQueue).
    public String correlation;

    /**
     * Stores a fresh String copy of the argument; a null argument throws NullPointerException. The
     * field is also public and can be set directly.
     */
    public void correlation(String correlation)
    {
        this.correlation = new String(correlation);
    }

    public String getCorrelation()
    {
        return correlation;
    }
}
