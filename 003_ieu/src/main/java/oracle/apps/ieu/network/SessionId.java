/*
 * Identifies a session by a remote id, a normalized local id and a numeric uid. equals needs all
 * three to match, while hashCode uses only the remote id, so equal ids always hash alike and
 * SessionTable can key sessions by it. The uid stays -1 until the three-argument constructor or
 * setUid sets it. Serialization is custom: the fields are written as two UTF strings followed by a
 * long, not through default field serialization.
 */
package oracle.apps.ieu.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class SessionId
	implements Serializable
{
    public static final String RCS_ID="$Header: SessionId.java 120.0 2005/06/02 15:41:33 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

    /**
     * Used in place of a null or all-whitespace local id.
     */
    private static final String defaultLocalId = "AML_CLIENT";


    static final long serialVersionUID = 7444642054169578350L;
    protected String m_localId;
    protected String m_remoteId;
   protected long m_uid = -1;

    public SessionId()
    {
    }

    /**
     * The local id is normalized through validateLocalId rather than stored as given.
     */
    public SessionId(String remoteId, String localId, long uid)
    {
		m_remoteId = remoteId; 
		validateLocalId(localId);
		m_uid = uid;
     }


	/**
	 * Trims the id and joins its whitespace-separated tokens with single underscores, so "  front
	 * desk  01 " becomes "front_desk_01"; null or blank input yields defaultLocalId instead.
	 */
	private void validateLocalId(String localId)
	{
		if (localId!=null){
			m_localId = localId.trim();
			if (m_localId.equals(""))
			{
				m_localId = defaultLocalId;
				return;
			}

			StringTokenizer st = new StringTokenizer(m_localId);
			StringBuffer buf = new StringBuffer();
			boolean first = true;
			while (st.hasMoreTokens())
			{
				if (first)
				{
					first = false;
				}
				else
				{
					buf.append("_");
				}

				buf.append(st.nextToken());
			}
			m_localId = new String(buf);
		}
		else{
			m_localId = defaultLocalId;
		}
	}
	
    public String getRemoteId()
    {
		return m_remoteId;
    }


    protected synchronized void setRemoteId(String id)
    {
		m_remoteId = id;
    }


    public String getLocalId()
    {
        return m_localId;
    }


    protected synchronized void setUid(long id)
    {
		m_uid = id;
    }


    public long getUid()
    {
        return m_uid;
    }


    public boolean equals(Object obj)
    {

		if (obj == null) return false;

		if (obj instanceof SessionId && ((SessionId)obj).m_remoteId.equals(m_remoteId) && ((SessionId)obj).m_localId.equals(m_localId) &&  (((SessionId)obj).m_uid == m_uid))
		{
 			return true;
		}

		return false;
    }


    /**
     * Matches on the remote id alone and ignores local id and uid, so it can return true where
     * equals(Object) returns false.
     */
    public boolean equals(String remoteId)
    {
     if (m_remoteId.equals(remoteId)) return true;

		return false;
    }


    /**
     * Hashing only the remote id keeps the hashCode contract, because any two equal ids share a
     * remote id.
     */
    public int hashCode()
    {
	return m_remoteId.hashCode();
    }


    public String toString()
    {
		return "[" + m_remoteId + ", " + m_localId + ", " + m_uid + "]";
    }

    private void writeObject(ObjectOutputStream out)
	throws IOException
	{
		out.writeUTF(m_remoteId);
		out.writeUTF(m_localId);
		out.writeLong(m_uid);
	}
	private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException
	{
		m_localId = in.readUTF();
		m_remoteId = in.readUTF();
		m_uid = in.readLong();
	}

	public void writeExternal(ObjectOutput out)
		throws IOException
    {
		out.writeUTF(m_remoteId);
		out.writeUTF(m_localId);
		out.writeLong(m_uid);
		out.flush();
    }


	public void readExternal(ObjectInputStream in)
		throws IOException, ClassNotFoundException
    {
		m_localId = in.readUTF();
		m_remoteId = in.readUTF();
		m_uid = in.readLong();
    }

    public static void main (String[] args){
    }

}
