/*
 * Inserts log records into the log message table, numbering each row from the database sequence.
 * publish first uses a connection stored in the thread context under THREAD_CONNECTION. Only when
 * there is none does it borrow one from the event manager, and it releases only a connection it
 * borrowed. A database failure is printed to standard error and never reaches the caller.
 */
package oracle.apps.fnd.common.logging;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Writes log records to the database log table, through the connection the writing thread holds
 * (see AsyncWriterThread) or else one of the event manager's.
 */
public class Handler
{
  public static final String RCS_ID = "$Header: Handler.java 120.0 2005/05/07 09:30:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  static final String THREAD_CONNECTION = "AsynchWriterThread.ExtraLogConnection";

  private static final String SQL_INSERT =
    "insert into fnd_log_messages (log_sequence, module, log_level, message_text, timestamp)"
    + " values (fnd_log_messages_s.nextval, ?, ?, ?, ?)";

  private EventManager mEventManager;

  public Handler(EventManager em)
  {
    mEventManager = em;
  }

  public EventManager getEventManager()
  {
    return mEventManager;
  }

  /** Writes the records (LogRecord objects) of the vector. */
  public void publish(Vector recs)
  {
    if (recs == null || recs.isEmpty() || mEventManager == null)
      return;
    Connection conn = null;
    boolean own = false;
    Object held = ThreadContext.getCurrent().get(THREAD_CONNECTION);
    if (held instanceof Connection)
      conn = (Connection) held;
    else
    {
      conn = mEventManager.getExtraLogConnection();
      own = true;
    }
    if (conn == null)
      return;
    PreparedStatement ps = null;
    try
    {
      ps = conn.prepareStatement(SQL_INSERT);
      for (int i = 0; i < recs.size(); i++)
      {
        Object o = recs.elementAt(i);
        // Elements that are not LogRecord objects are skipped silently, so a vector holding two
        // records and one string inserts two rows.
        if (!(o instanceof LogRecord))
          continue;
        LogRecord r = (LogRecord) o;
        ps.setString(1, r.getModule());
        ps.setInt(2, r.getLevel());
        ps.setString(3, r.getMessage());
        ps.setTimestamp(4, new Timestamp(r.getTime()));
        ps.executeUpdate();
      }
      // The single commit comes after all the inserts. An SQLException on any insert jumps past it
      // to the catch, and the remaining records of the vector are not tried.
      conn.commit();
    }
    catch (SQLException e)
    {
      System.err.println("Log records not written: " + e);
    }
    finally
    {
      if (ps != null) try { ps.close(); } catch (SQLException e) { }
      if (own)
        mEventManager.releaseExtraLogConnection(conn);
    }
  }

  /** Writes one record. */
  public void publish(LogRecord rec)
  {
    // Wrapping the record in a one-element vector reuses the batch path. A null record gives a
    // vector with one null element, which the loop skips.
    Vector v = new Vector(1);
    v.addElement(rec);
    publish(v);
  }
}
