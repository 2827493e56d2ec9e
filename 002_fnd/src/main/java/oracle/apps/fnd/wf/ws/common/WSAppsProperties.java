/*
 * Extends the web service properties with per-message state: the JDBC connection, message ids, a
 * counter for MIME part order, the main document id and the MIME part records. The logger and
 * applications context are static thread locals. They are shared by every instance on the same
 * thread and are set separately from any message.
 */
package oracle.apps.fnd.wf.ws.common;

import java.sql.Connection;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.sql.CLOB;

/**
 * The properties of one web service message in the applications: its
 * connection and message ids, and the MIME parts (attachments) stored while
 * it is handled. The logger and applications context are kept per thread.
 */
public class WSAppsProperties extends WSProperties
{
    /**
     * Values stay on the thread until replaced; nothing here removes them.
     */
    private static final ThreadLocal sLogger = new ThreadLocal();
    private static final ThreadLocal sContext = new ThreadLocal();

    private Connection mConnection;
    private String mMsgId;
    private String mTransportReplyMsgId;
    private int mIndex;
    private int mMainDocId = -1;
    private Vector mMimePartInfos = new Vector();
    private String mAttachmentMaps;

    public WSAppsProperties()
    {
    }

    /** The logger of the current thread. */
    public static WSLogger getWSLogger()
    {
        return (WSLogger) sLogger.get();
    }

    public static void setWSLogger(WSLogger logger)
    {
        sLogger.set(logger);
    }

    public static void setContext(AppsContext context)
    {
        sContext.set(context);
    }

    /**
     * The applications context of the current thread, made from a new
     * workflow context when none was set.
     */
    public static AppsContext getContext() throws BusinessEventException
    {
        // The first call on a thread without a context builds one from a new workflow context and
        // caches it, so later calls on that thread reuse it.
        AppsContext ctx = (AppsContext) sContext.get();
        if (ctx == null)
        {
            try
            {
                Context c = new WorkflowContext().getContext();
                // A context of any other type, or a runtime error while building it, becomes a
                // BusinessEventException with no cause attached.
                if (!(c instanceof AppsContext))
                    throw new BusinessEventException();
                ctx = (AppsContext) c;
                sContext.set(ctx);
            }
            catch (RuntimeException e)
            {
                throw new BusinessEventException();
            }
        }
        return ctx;
    }

    /** Stores a CLOB property (null clears it). */
    public void put(String name, CLOB clob) throws WSException
    {
        // A null name is rejected before the value is examined.
        if (name == null)
            throw new WSException("Property name is null", null);
        // A null CLOB is stored as an empty string rather than removing the entry.
        if (clob == null)
            super.put(name, "");
        else
            super.put(name, clob);
    }

    public Connection getJDBCConnection()
    {
        return mConnection;
    }

    public void setJDBCConnection(Connection connection)
    {
        mConnection = connection;
    }

    public String getMsgId()
    {
        return mMsgId;
    }

    public void setMsgId(String msgId)
    {
        mMsgId = msgId;
    }

    /** The id of the reply message; the message id when none was set. */
    public String getTransportReplyMsgId()
    {
        // Returns null only when both ids are null.
        return mTransportReplyMsgId != null ? mTransportReplyMsgId : mMsgId;
    }

    public void setTransportReplyMsgId(String msgId)
    {
        mTransportReplyMsgId = msgId;
    }

    /** The order index of the next MIME part (0, 1, 2 ...). */
    public int getIndex()
    {
        // Post-increment: the first call returns 0 and the next returns 1, so each call reserves
        // one index; reading it twice skips a number.
        return mIndex++;
    }

    /** The document id of the stored main part, -1 until one is stored. */
    public int getMainDocId()
    {
        return mMainDocId;
    }

    public void setMainDocId(int docId)
    {
        mMainDocId = docId;
    }

    public Vector getMimePartInfos()
    {
        // Returns the live Vector, so changes made by callers affect this object.
        return mMimePartInfos;
    }

    public void setMimePartInfos(Vector v)
    {
        mMimePartInfos = v;
    }

    public String getAttachmentMaps()
    {
        return mAttachmentMaps;
    }

    public void setAttachmentMaps(String maps)
    {
        mAttachmentMaps = maps;
    }
}
