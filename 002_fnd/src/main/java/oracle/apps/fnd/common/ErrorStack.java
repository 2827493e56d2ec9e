package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Collects the messages (with their tokens and exceptions) raised while a context does its work,
 * and hands them back: the next* calls take them off, newest first; the peek* calls leave them.
 */
public class ErrorStack implements DatabaseClass
{
  public static final String RCS_ID = "$Header: ErrorStack.java 120.0 2005/05/07 09:28:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /** Separator of the fields of an encoded message. */
  private static final char ENC = '\u0000';

  private static final String SQL_GET_ENCODED =
    "begin :1 := fnd_message.get_encoded; end;";

  /** Messages in the order they were added; the last one is the current one. */
  private final Vector mMessages = new Vector();
  private Context mCtx;

  public ErrorStack()
  {
  }

  public ErrorStack(Context appsContext)
  {
    mCtx = appsContext;
  }

  /** Adds a message built elsewhere; it becomes the current message. */
  public synchronized void addMessage(Message msg)
  {
    if (msg != null)
      mMessages.addElement(msg);
  }

  /** Adds the message of the given application and name; it becomes the current message. */
  public synchronized void addMessage(String appShortName, String messageName)
  {
    mMessages.addElement(new Message(appShortName, messageName));
  }

  /** Attaches an exception to the current message, adding a generic one if there is none. */
  public synchronized void addStackTrace(Throwable e)
  {
    if (e == null)
      return;
    if (mMessages.isEmpty())
    {
      addMessage("FND", "AOLJ_JAVA_EXCEPTION");
      addToken("MESSAGE", e.toString());
    }
    current().setException(e);
  }

  /** Sets a (not translated) token on the current message. */
  public synchronized void addToken(String key, Object value)
  {
    if (mMessages.isEmpty())
      return;
    current().setToken(key, value == null ? null : value.toString(), false);
  }

  public synchronized void clear()
  {
    mMessages.removeAllElements();
  }

  public synchronized int getMessageCount()
  {
    return mMessages.size();
  }

  /** All messages, newest first; the stack is left as it is. */
  public synchronized Message[] getAllMessageObjects()
  {
    int n = mMessages.size();
    Message[] ret = new Message[n];
    for (int i = 0; i < n; i++)
      ret[i] = (Message) mMessages.elementAt(n - 1 - i);
    return ret;
  }

  /** The text of all messages, newest first, one a line; the stack is left as it is. */
  public synchronized String getAllMessages()
  {
    StringBuffer sb = new StringBuffer();
    Message[] all = getAllMessageObjects();
    for (int i = 0; i < all.length; i++)
    {
      if (i > 0)
        sb.append('\n');
      sb.append(textOf(all[i]));
    }
    return sb.toString();
  }

  /** Takes the newest message off and returns it, or null. */
  public synchronized Message nextMessageObject()
  {
    if (mMessages.isEmpty())
      return null;
    return (Message) mMessages.remove(mMessages.size() - 1);
  }

  /** Takes the newest message off and returns its text, or null. */
  public synchronized String nextMessage()
  {
    Message m = nextMessageObject();
    return m == null ? null : textOf(m);
  }

  /** Takes the newest message off and returns it in encoded form, or null. */
  public synchronized String nextEncodedMessage()
  {
    Message m = nextMessageObject();
    return m == null ? null : m.getEncodedText();
  }

  /** The text of the newest message, which stays on the stack, or null. */
  public synchronized String peekNextMessage()
  {
    return mMessages.isEmpty() ? null : textOf(current());
  }

  /** The oldest message (the root of the trouble), which stays on the stack, or null. */
  public synchronized Message peekRootMessageObject()
  {
    return mMessages.isEmpty() ? null : (Message) mMessages.firstElement();
  }

  /**
   * Builds a message from its encoded form: application, name, then for each token its
   * translated flag (Y/N), name and value, all separated by NUL characters.
   */
  public static Message parseEncodedMessage(String encoded)
  {
    if (encoded == null || encoded.length() == 0)
      return null;
    Vector f = new Vector();
    int start = 0;
    int p;
    while ((p = encoded.indexOf(ENC, start)) >= 0)
    {
      f.addElement(encoded.substring(start, p));
      start = p + 1;
    }
    if (start < encoded.length())
      f.addElement(encoded.substring(start));
    if (f.size() < 2)
      return new Message(null, encoded);
    Message m = new Message((String) f.elementAt(0), (String) f.elementAt(1));
    for (int i = 2; i + 1 < f.size(); i += 3)
    {
      boolean tr = "Y".equals(f.elementAt(i));
      String name = (String) f.elementAt(i + 1);
      String value = i + 2 < f.size() ? (String) f.elementAt(i + 2) : "";
      m.setToken(name, value, tr);
    }
    return m;
  }

  /**
   * Fetches the message the database code left on the given connection and adds it.
   * @return the encoded message, or null when there is none
   */
  public String retrievePLSQLError(Connection conn)
  {
    if (conn == null)
      return null;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(SQL_GET_ENCODED);
      cs.registerOutParameter(1, Types.VARCHAR);
      cs.execute();
      String enc = cs.getString(1);
      if (enc != null && enc.length() > 0)
        addMessage(parseEncodedMessage(enc));
      return enc;
    }
    catch (SQLException e)
    {
      addMessage("FND", "SQL_PLSQL_ERROR");
      addToken("ROUTINE", "ErrorStack.retrievePLSQLError");
      addToken("REASON", e.getMessage());
      addStackTrace(e);
      return null;
    }
    finally
    {
      if (cs != null)
        try { cs.close(); } catch (SQLException e) { }
    }
  }

  /** As retrievePLSQLError(Connection), on the connection of this stack's context. */
  public void retrievePLSQLError()
  {
    if (mCtx == null)
      return;
    Connection conn = mCtx.getJDBCConnection();
    retrievePLSQLError(conn);
  }

  private Message current()
  {
    return (Message) mMessages.lastElement();
  }

  /**
   * The text of the message from the context's resource store, else its name and tokens.
   * Messages the lookup itself adds (a failed connection, say) are dropped again, so that
   * reading the stack never makes it grow.
   */
  private synchronized String textOf(Message m)
  {
    int before = mMessages.size();
    ResourceStore rs = null;
    try
    {
      if (mCtx != null)
        rs = mCtx.getResourceStore();
      String t = rs == null ? null : m.getMessageText(rs);
      return t == null ? plainText(m) : t;
    }
    catch (RuntimeException e)
    {
      return plainText(m);
    }
    finally
    {
      while (mMessages.size() > before)
        mMessages.removeElementAt(mMessages.size() - 1);
    }
  }

  /** Application, name and tokens, for when no resource store can give the text. */
  static String plainText(Message m)
  {
    StringBuffer sb = new StringBuffer();
    if (m.getAppName() != null)
      sb.append(m.getAppName()).append('-');
    sb.append(m.getName());
    java.util.Stack st = m.getTokenStack();
    if (st != null)
      for (int i = 0; i < st.size(); i++)
      {
        MessageToken t = (MessageToken) st.elementAt(i);
        sb.append(" (").append(t.getTokenName()).append('=').append(t.getTokenValue()).append(')');
      }
    return sb.toString();
  }
}
