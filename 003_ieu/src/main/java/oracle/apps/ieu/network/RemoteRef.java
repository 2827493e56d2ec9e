/*
 * Identifies a remote object by an integer id paired with a timestamp. Two references are equal
 * only when both values match, and hashCode is built from the same two fields. They are marshalled
 * as a raw int followed by a long, which RemoteCallbackStub uses when it writes and reads a stub.
 */
package oracle.apps.ieu.network;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.apps.fnd.common.VersionInfo;

public class RemoteRef implements UwqRemoteRef, Externalizable
{


    public final static String RCS_ID=
        "$Header: RemoteRef.java 120.0 2005/06/02 15:50:07 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");
    /* Members */
    private int  m_oid     = -1;
    private long m_objectTs;

    public RemoteRef()
    {
       // A reference made this way gets the current time as its timestamp, so two default
       // instances created in different milliseconds are not equal.
       m_objectTs = System.currentTimeMillis();
    }

   //Constructors
    protected RemoteRef(int oid, long objectTs)
    {
        m_oid = oid;
        m_objectTs = objectTs;
    }

    /* Setters */
    public void setOid(int oid)
    {
        synchronized(this)
        {
            m_oid = oid;
        }
    }

    /* Getters */
    public int getOid()
    {
        return m_oid;
    }

    public void setObjectTs(long ts)
    {
        synchronized(this)
        {
            m_objectTs = ts;
        }
    }

    public long getObjectTs()
    {
        return m_objectTs;
    }

    /* Comparator, compares two remote references
     * other : other remote reference to compare to
     */
    public boolean equals(UwqRemoteRef other)
    {
        // Compares through the other object's getters, so any UwqRemoteRef implementation with the
        // same id and timestamp counts as equal.
        if(m_oid == other.getOid() &&
            m_objectTs == other.getObjectTs())
        {
            return true;
        }

        return false;
    }

    public boolean equals(Object other)
    {
        // Overrides Object.equals so that collections such as Hashtable match references by id and
        // timestamp.
        return (other instanceof UwqRemoteRef) && equals((UwqRemoteRef) other);
    }

    public int hashCode()
    {
        // Folds the 64-bit timestamp into 32 bits before mixing in the id. Example: oid 5, ts
        // 0x100000002 gives (int)(0x100000002 ^ 1) = 3, and 5 ^ 3 = 6.
        return m_oid ^ (int) (m_objectTs ^ (m_objectTs >>> 32));
    }

    /* Object Message
     */
    public String toString()
    {
        return "oid: " + m_oid + ", timestamp: " + m_objectTs;
    }

    /* Externalizable Interface Methods */

    /*
     * write the object to output
     */
    public void writeExternal(ObjectOutput os)
        throws java.io.IOException
    {
        if ((SjmLog.s_logLevel & 1) == 1)
            SjmLog.write((short) 1, "RemoteRef.writeExternal: Marshalling Remote Object: " + this);

        try
        {
            /*
             * Marshal the references
             */
            os.writeInt(m_oid);
            os.writeLong(m_objectTs);
            // Flushes so that the 12 bytes of reference data are pushed out before whatever the
            // caller writes next.
            os.flush();

            return;
        }
        catch(IOException e)
        {
            throw e;
        }
    }

    public void readExternal(ObjectInput is)
        throws java.io.IOException, java.lang.ClassNotFoundException
    {
        if ((SjmLog.s_logLevel & 1) == 1)
            SjmLog.write((short) 1, "RemoteRef.readExternal: Unmarshalling Remote object: " + this);

        try
        {
            //Unmarshall the remote reference
            m_oid      = is.readInt();
            m_objectTs = is.readLong();

            return;
        }
        catch(Exception e)
        {
            // Any failure while reading, including a stream that ends early, is rethrown as an
            // IOException with this fixed text.
            throw new IOException("Class not Found");
        }
    }
}
