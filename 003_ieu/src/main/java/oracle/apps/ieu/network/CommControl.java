/*
 * Control message sent on the session channel alongside callbacks, made of a one-byte type and,
 * for pings, a payload and timing stamps. The custom writeObject and readObject send only the
 * type, adding payload and send time for PING and PING_RESPONSE; the long fields are transient, so
 * default serialization skips them. A PING is stamped with the clock when it is written. The peer
 * sends it back as a PING_RESPONSE carrying that stamp, and reading the response records the
 * arrival time, so getRoundTrip() returns the difference.
 */
package oracle.apps.ieu.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Object is used to communicate control information between
 * application protocol (DOO) entities.
 *
 */
public class CommControl implements Serializable
{
    /**
     * Version header string handed to VersionInfo.recordClassVersion when the class loads.
     */
    public static final String RCS_ID = "$Header: CommControl.java 120.0 2005/06/02 15:43:58 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

    //Fixed serial UID for objects sent over the network
    static final long serialVersionUID = 7680098593591205016L;

    /**
     * Constant states that message sent is to keep connnection opened
     */
    protected static final byte KEEPALIVE  = 75;  // ASCII = 'K'

    /**
     * Constant states that this connection should be closed immediately
     * for reasons QOS related
     */
    protected static final byte CLOSE = 67;       // ASCII = 'C'

    /**
     * Constant states that the connection timed out
     */
    protected static final byte TIMEOUT = 84;     // ASCII = 'T'

    /**
     * Constant states that the user wants to initate a PING call for
     * connection latency statistics msgRecTime - msgSendTime
     */
    protected static final byte PING = 80;        // ASCII = 'P'

    /**
     * Constant states that the user has sent a successful PING request
     * and is returning the response. This will allow the user to get
     * round trip stamps
     */
    protected static final byte PING_RESPONSE = 82;        //ASCII =  'R'

    /**
     * Constant states that the client should reset its pusher
     */
    protected static final byte RESET = 69;        //ASCII =  'E'

    /**
     * Holds the type of Message
     */
    protected byte m_type = KEEPALIVE;

    /**
     * Payload
     */
    protected transient long m_payload = 0;

    /**
     * RoundTrip Stamps for PING Latency Calculations
     */
    protected transient long m_sendTime = 0;

    /**
     * Set only when a PING_RESPONSE is read; otherwise zero.
     */
    protected transient long m_responseTime = 0;

    /**
     * A new instance has type KEEPALIVE.
     */
    public CommControl()
    {
    }

    /** Constructor for a particular control object
    */
    protected CommControl(byte type)
    {
        m_type = type;
    }

    /*
     * Sets the payload of the PING command, you can place anything there
     *
     * @param payload contains the payload of the PING
     */
    public void setPayload(long payload)
    {
        this.m_payload = payload;
    }

    /*
     * Returns the payload, a PING can have something there
     * a KEEPALIVE/CLOSE will not
     *
     * @return the payload of the PING
     */
    public long getPayload()
    {
        return m_payload;
    }

    /*
     * Returns the round trip time to this point
     *
     * @return long contains the round trip time
     */
    public long getRoundTrip()
    {
        // For example, a ping written at 1000 ms whose response is read at 1250 ms gives 250. For
        // an object not read as a PING_RESPONSE, m_responseTime is zero.
        return (m_responseTime - m_sendTime);
    }

    /**
     * Serialize the command and payload value
     *
     * @param output the outgoing objects
     * @throws IOException for communication errors
     */
    private void writeObject(ObjectOutputStream output) throws IOException
    {
        // The order written here must match readObject: the type byte, then for PING and
        // PING_RESPONSE the payload followed by a send time.
        output.writeByte(m_type);

        //save payload if the command is valid
        if(m_type == PING)
        {
            // For a PING the written send time is the clock at serialization, not m_sendTime.
            output.writeLong(m_payload);

            //Only serialize out a send_time if this is a ping request
            output.writeLong( System.currentTimeMillis() );
        }
        else if (m_type == PING_RESPONSE)
        {
            output.writeLong(m_payload);
            output.writeLong(m_sendTime);
        }
        output.flush();
    }

    private void readObject(ObjectInputStream input) throws IOException
    {
        // Other types carry nothing more, so their payload and times stay at zero.
        m_type = input.readByte();

        if (m_type == PING)
        {
            m_payload = input.readLong();
            m_sendTime = input.readLong();
        }
        else if (m_type == PING_RESPONSE)
        {
            m_payload = input.readLong();
            m_sendTime = input.readLong(); //Time we made the PING call

            // Stamped while deserializing, so the measured round trip includes the time spent
            // reading on this side.
            m_responseTime = System.currentTimeMillis();
        }
    }

    /**
     * Simple String output
     *
     * @return String
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer("Command: ");
        // RESET and any unlisted value print as UNKNOWN.
        switch(m_type)
        {
        case KEEPALIVE:
            sb.append("KEEPALIVE");
            break;
        case CLOSE:
            sb.append("CLOSE");
            break;
        case TIMEOUT:
            sb.append("TIMEOUT");
            break;
        case PING:
            sb.append("PING");
            sb.append("\n\tSend Time: ");
            sb.append(m_sendTime);
            sb.append("\n\tResponse Time: ");
            sb.append(m_responseTime);
            sb.append("\n\tPayload: ");
            sb.append(m_payload);
            break;
        case PING_RESPONSE:
            sb.append("PING_RESPONSE");
            sb.append("\n\tSend Time: ");
            sb.append(m_sendTime);
            sb.append("\n\tResponse Time: ");
            sb.append(m_responseTime);
            sb.append("\n\tPayload: ");
            sb.append(m_payload);
            break;
        default:
            sb.append("UNKNOWN");
            break;
        }
        return sb.toString();
    }

    public static void main( String[] args)
    {
    }

}
