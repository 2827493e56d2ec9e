/*
 * Keeps the single table that maps SessionId keys to Session objects for the package. The static
 * get, put, containsKey and remove take a SessionId, so calls with that argument type resolve to
 * them, and each reaches the inherited Hashtable method through a private my helper that calls
 * super. put notifies every thread waiting on the instance, which is how an idle SessionSweeper
 * waiting on an empty table resumes. remove posts an event to the EventQueue before it takes the
 * entry out.
 */
package oracle.apps.ieu.network;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class wraps a Hashtable with additional factory methods for
 * accessing a singleton instance of the Hashtable.
 *
 */
public class SessionTable
        extends Hashtable
{
    public static final String RCS_ID="$Header: SessionTable.java 120.0 2005/06/02 15:58:54 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


    /**
     * The initial capacity comes from AsyncMessageLayer.s_numUsers, read when this class is
     * initialized.
     */
    private static SessionTable s_instance = new SessionTable(AsyncMessageLayer.s_numUsers);


    private SessionTable(int tableSize)
    {
        super(tableSize);
	if ((SjmLog.s_logLevel & 1) == 1)
	{
	    SjmLog.write((short) 1, "SessionTable.<init>: Table size = " + tableSize);
	}
    }

    /**
       calls SessionId.hashCode() to get hash value
    */

    public static Session get(SessionId key) {
	return (Session) s_instance.myGet(key);
    }

    private Object  myGet(Object key) {
	return super.get(key);
    }

    public static SessionTable getInstance()
    {
        return s_instance;
    }

    /**
       calls SessionId.hashCode() to get hash value
    */


    public static Object put(SessionId key, Session value)
    {
	synchronized (s_instance)
	{
	    Object    result = s_instance.myPut(key, value);
	    //
	    // notify everyone waiting on the table
	    //
	    s_instance.notifyAll();

	    return result;
	}
    }

    private Object  myPut(Object key, Object value)
    {
	return super.put(key, value);
    }

    public static boolean containsKey(SessionId connectionId)
    {
	boolean result;

	synchronized (s_instance)
	{
	    result =  s_instance.myContainsKey(connectionId);
	}

	return result;
    }

    private boolean myContainsKey(Object id)
    {
	return super.containsKey(id);
    }

    public static Object remove(SessionId key)
    {

        synchronized (s_instance)
        {
	    // first make sure it is in the table, if not return
	    if (!s_instance.myContainsKey(key)) return null;

	    // construct and post event

	    SessionEvent se = new SessionEvent((short) 4, key);
	    // Absent keys return null without an event; for a present key the event is queued while
	    // the table lock is still held, before the entry is removed.
	    ResourceInfo ri = new ResourceInfo(4);

	    Object[] array = new Object[1];
	    array[0] = key.m_remoteId;
	    ri.setParams(array);
	    se.setResourceInfo(ri);
	    EventQueue.getInstance().enqueue(se);

            return s_instance.myRemove(key);
        }
    }

    private Object myRemove(Object key)
    {
        return super.remove(key);
    }

    /**
     * Overrides the inherited isEmpty to lock the singleton, the same monitor SessionSweeper waits
     * on.
     */
    public boolean isEmpty()
    {
        boolean result;
	synchronized (s_instance)
	{
	    result =  s_instance.myIsEmpty();
	}

        return result;
    }

    private boolean myIsEmpty()
    {
        return super.isEmpty();
    }

    /**
     * The lock covers only the creation of the enumeration, not the iteration over it.
     */
    public static Enumeration getElements() {
        Enumeration result;

        synchronized (s_instance) {
            result = s_instance.myElements();
        }

        return result;
    }

    private Enumeration myElements() {
        return super.elements();
    }

    /**
     * Writes each key's toString on its own line, plus the count, through SjmLog.write(String),
     * which has no level check.
     */
    public static void debugPrint() {
        synchronized (s_instance) {
            StringBuffer buffer = new StringBuffer();
            int count = 0;
            Enumeration keys = s_instance.keys();

            while (keys.hasMoreElements()) {
                Object key = keys.nextElement();
                buffer.append("\t\t" + key.toString() + "\n");
                count++;
            }

            SjmLog.write("\n\t\tSESSION TABLE DUMP:\n\tTOTAL NUMBER OF ENTRIES: <" + count + ">\n" + buffer.toString());
        }
    }
}
