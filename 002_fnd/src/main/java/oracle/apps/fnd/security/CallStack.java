/*
 * Builds a diagnostic marker exception that records a creation sequence number, the wall-clock
 * time, the current thread and, optionally, an object's hash codes; its stack trace shows where
 * getInstance was called. A class-wide counter, guarded by the class lock, numbers every instance
 * in creation order. getInstance formats the message and stores the timestamp, getStackTraceString
 * renders the captured trace through StackTrace, and toString prefixes the class name and sequence
 * to the message.
 */
package oracle.apps.fnd.security;

import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

public class CallStack extends RuntimeException implements DatabaseClass
{
  public static final String _Copyright_2006_Oracle_All_Rights_Reserved_ = null;
  public static final Class SELF = CallStack.class;

  public static final String RCS_ID = "$Header: CallStack.java 120.3 2010/11/23 12:10:54 vijnagar ship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion (RCS_ID, SELF);

  /**
   * Date and time are joined by a literal plus sign and followed by the zone offset;
   * SimpleDateFormat keeps mutable state, so every use locks on this shared instance.
   */
  public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd'+'HH:mm:ss.SSSZ");
  
  /**
   * Guarded by the class lock: the constructor increments it and the static synchronized
   * getInstanceCount reads it under that same lock.
   */
  private static long s_count = 0;

  private long m_sequence, m_timestamp;
  /**
   * Stays -1 when no object was supplied to getInstance.
   */
  private int identityHashCode = -1;
  protected CallStack(String toString)
    {
      super(toString);
      synchronized (CallStack.class)
        {
          // Pre-increment, so the first instance gets sequence 1 and the counter equals the number
          // created.
          m_sequence = ++s_count;
        }
    }
  
  protected CallStack(int identityHashCode, String message)
  {
      this(message); this.identityHashCode = identityHashCode;
  }

  public static CallStack getInstance()
    {
      return getInstance (null);
    }

  public static CallStack getInstance(Object object)
    {
      long currentTimeMillis = System.currentTimeMillis();
      String timestamp;
      synchronized (TIMESTAMP_FORMAT)
        {
          timestamp = TIMESTAMP_FORMAT.format(new Date (currentTimeMillis));
        }
      String currentThread = String.valueOf (Thread.currentThread());

      // The 14 spare characters cover "0x", up to 8 hex digits and two ", " separators (2 + 8 + 2
      // + 2).
      StringBuffer sb = new StringBuffer (14 + currentThread.length() + timestamp.length());
      int identityHashCode = -1;
      if (null != object)
        {
          // The stored value is the identity hash, but the message shows hashCode(), which differs
          // when the object overrides it.
          identityHashCode = System.identityHashCode(object);
          String memAddress = Integer.toHexString (object.hashCode());
          sb.append("0x").append(memAddress);
        }

      sb.append(", ").append(timestamp).append(", ").append(currentThread);
      // Without an object, the message starts with ", ", for example ", <timestamp>, Thread[...]".
      return new CallStack (identityHashCode, sb.toString()).setTimestamp(currentTimeMillis);
    }

  protected final CallStack setTimestamp (long timestamp)
    {
      m_timestamp = timestamp;
      return this;
    }
  
  public final long getTimestamp()
    {
      return m_timestamp;
    }

  public long getSequence()
    {
      return m_sequence;
    }

  public int getIdentityHashCode()
  {
      return identityHashCode;
  }
  
  public final String getStackTraceString()
    {
      return StackTrace.getStackTrace (this);
    }

  public static synchronized long getInstanceCount()
    {
      return s_count;
    }

  public String toString()
    {
      String className = getClass().getName();
      String sequence = String.valueOf (getSequence());
      String messageString = String.valueOf (getMessage());

      // The 3 extra characters are the space and the ", " separator.
      StringBuffer sb = new StringBuffer (3 + messageString.length() + className.length() + sequence.length());
      sb.append(className).append(" ").append(sequence).append(", ").append(messageString);
      return sb.toString();
    }
}
