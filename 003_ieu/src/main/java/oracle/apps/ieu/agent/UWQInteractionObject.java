/*
 * Tracks the lifecycle of one interaction. Each instance gets a process-wide sequential string ID
 * when it is built, and its state moves from waiting to delivered with start(), then to completed
 * with end() or to error with error(). Creation, start and end times are recorded in milliseconds.
 * The object also holds the delivered work item, the blended and requested flags, an activity ID
 * and a transaction that is created lazily. reset() clears the per-interaction data but keeps the
 * ID, while initialize() also takes a new ID and creation time. Equality and hashing both use only
 * that ID.
 */
package oracle.apps.ieu.agent;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQTransactionObject;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.util.Trace;

public class UWQInteractionObject implements Serializable
{
    public static final String RCS_ID="$Header: UWQInteractionObject.java 120.0 2005/06/02 15:58:11 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.agent");
    static final long serialVersionUID = 2369042421405449817L;

    public static final int NOT_APPLICABLE = -1;
    /**
     * Values held by m_iState: 1 on creation or reset, 2 after start(), 3 after error(), 4 after
     * end(); setState can store any int.
     */
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_WORK_ITEM_DELIVERED = 2;
    public static final int STATUS_WORK_ITEM_ERROR = 3;
    public static final int STATUS_WORK_ITEM_COMPLETED = 4;

    public UWQInteractionObject()
    {
        initialize();
    }
    
    //The next unique Interaction ID
    private static Object s_IDLock = new Object();
    private static long s_ID = 0;
    
    /**
     * IDs are issued under s_IDLock, so concurrent constructors never get the same value. The
     * counter is incremented before it is read, so the first call returns "1". Once the counter
     * reaches Long.MAX_VALUE - 1 it restarts at 0, and the next call returns "1" again.
     */
    public static String getNextUniqueID()
    {
        String sz = null;
        synchronized(s_IDLock) 
        {
            if(s_ID >= Long.MAX_VALUE - 1)
                s_ID = 0;
            s_ID++;
            sz = Long.toString(s_ID);
        }
        return sz;
    }


    /**
     * Besides clearing state, this takes a new ID and creation time, so calling it again on an
     * existing object changes the identity used by equals and hashCode.
     */
    public void initialize()
    {
        Trace Log = UWQServerLauncher.trace;


        m_iState = STATUS_WAITING;
        m_lCreateTime = System.currentTimeMillis();
        m_szWorkItemID = getNextUniqueID();
        if(Log.doTrace(Trace.LEVEL_TRACE))
        {
            Log.write(Trace.LEVEL_TRACE, "Created Interaction object with ID [" + m_szWorkItemID  + "]");
        }
        m_lStartTime  = 0;
        m_lEndTime = 0;
        m_CWorkItem = null;
        m_bIsBlended = false;
        m_bIsRequestedItem = true;
        m_CTransaction = null;
        m_isInitialized = true;
        m_isReset = false;
    }


    /**
     * Unlike initialize(), this keeps the ID and activity ID and sets the creation time to 0, so a
     * later start() logs the full clock value as the turnaround.
     */
    public void reset()
    {
        m_iState = STATUS_WAITING;
        m_lCreateTime = 0;
        m_lStartTime  = 0;
        m_lEndTime = 0;
        m_CWorkItem = null;
        m_bIsBlended = false;
        m_bIsRequestedItem = true;
        m_CTransaction = null;
        m_isInitialized = false;
        m_isReset = true;
    }


    public boolean isReset() {
        return m_isReset;
    }
    public boolean isInitialized() {
        return m_isInitialized;
    }


    /**
     * The transaction is created only if absent, but start() is called on it every time, including
     * on one given to setTransaction.
     */
    public void startTransaction()
    {
        if (m_CTransaction == null)
        {
            m_CTransaction = new UWQTransactionObject();
        }

        m_CTransaction.start();
    }


    public void setTransaction( UWQTransactionObject obj)
    {
        m_CTransaction = obj;
    }


    /**
     * Never returns null: a missing transaction, even after reset() or setTransaction(null), is
     * created and started here.
     */
    public UWQTransactionObject getTransaction()
    {
        if(m_CTransaction == null)
        {
            m_CTransaction = new UWQTransactionObject();
            m_CTransaction.start();
        }

        return m_CTransaction;
    }


    public String getID()
    {
        return m_szWorkItemID;
    }


    public long getActivityID()
    {
        return m_activityID;
    }


    public void setActivityID( long id)
    {
        m_activityID = id;
    }


    public void start()
    {
        Trace Log = UWQServerLauncher.trace;

        m_iState = STATUS_WORK_ITEM_DELIVERED;
        m_lStartTime = System.currentTimeMillis();

        // Turnaround is the time from creation to delivery, e.g. created at 1000 ms and started at
        // 1250 ms gives 250.
        long lTime = m_lStartTime - m_lCreateTime;

        if(Log.doTrace(Trace.LEVEL_TRACE))
        {
            Log.write(Trace.LEVEL_TRACE, "Interaction Started :"
                + m_szWorkItemID + " Turnaround time :" + lTime);
        }
    }


    /**
     * Meaningful only after start() followed by end() or error(), e.g. a start at 5000 and an end
     * at 7500 give 2500.
     */
    public long getInteractionTime()
    {
        return (m_lEndTime - m_lStartTime);
    }


    public void error()
    {
        m_iState = STATUS_WORK_ITEM_ERROR;
        m_lEndTime = System.currentTimeMillis();
    }


    public void end()
    {
        m_iState = STATUS_WORK_ITEM_COMPLETED;
        m_lEndTime = System.currentTimeMillis();
    }


    public void setWorkItem( UWQWorkItem item)
    {
        m_CWorkItem = item;
    }


    public UWQWorkItem getWorkItem()
    {
        return m_CWorkItem;
    }


    public int getState()
    {
        return m_iState;
    }


    public void setState( int i)
    {
        m_iState = i;
    }


    public void setBlended( boolean b)
    {
        m_bIsBlended = b;
    }


    public boolean isBlended()
    {
        return m_bIsBlended;
    }


    public boolean isRequestedItem()
    {
        return m_bIsRequestedItem;
    }


    public void setRequestedFlag( boolean flag)
    {
        m_bIsRequestedItem = flag;
    }


    public long getStartTime()
    {
        return m_lStartTime;
    }


    /**
     * Equal only when the IDs match. A null argument or one of another type throws inside the try,
     * and the result stays false.
     */
    public boolean equals(Object obj)
    {
        boolean bEquals = false;

        try{
            UWQInteractionObject interaction = (UWQInteractionObject)obj;
            String szID = interaction.m_szWorkItemID;
            if(szID.equals(m_szWorkItemID) )
            {
                bEquals = true;
            }
        }catch(Exception exp){}

        return bEquals;
    }


    /**
     * Hashes the same ID that equals compares, so equal objects share a hash code; a null ID gives
     * 0.
     */
    public int hashCode()
    {
        return (m_szWorkItemID == null) ? 0 : m_szWorkItemID.hashCode();
    }


    protected long m_lCreateTime = 0;
    protected long m_lStartTime = 0;
    protected long m_lEndTime = 0;
    protected int m_iState = STATUS_WAITING;
    protected UWQWorkItem m_CWorkItem = null;
    protected long m_activityID;
    boolean m_bIsBlended = false;  // was this interaction blended
    protected boolean m_bIsRequestedItem = true;

    protected String m_szWorkItemID;

    //the UWQ Transaction object
    UWQTransactionObject m_CTransaction = null;
    
    //transient flags to prevent unnecessary methods calls
    protected transient boolean m_isReset = false;
    /**
     * Both flags are transient, so they read false after deserialization whatever they held
     * before.
     */
    protected transient boolean m_isInitialized = false; 
}
