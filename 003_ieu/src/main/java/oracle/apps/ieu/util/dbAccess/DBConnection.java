/*
 * Wraps one pooled JDBC connection together with a reference count and a priority, which the
 * selector uses to weigh connections when handing them out. setConnection must store a non-null
 * connection before the wrapper counts as valid. releaseConnection lowers the count and drops the
 * caller's listener. close ends the connection, runs the subclass release hook, tells every
 * registered listener about the loss, then clears listeners, validity and count. compareTo orders
 * connections by priority times reference count, so a lower score means a less weighted
 * connection.
 */
package oracle.apps.ieu.util.dbAccess;

import java.sql.Connection;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.collections.AdjustableMember;

public class DBConnection extends AdjustableMember implements oracle.apps.ieu.util.collections.Comparable
{
  public static final String RCS_ID = "$Header: DBConnection.java 120.0 2005/06/02 16:00:08 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.dbAccess");

    /**
     * Created lazily on the first addDBConnectionEventListener call and stays null until then.
     */
    protected Vector               m_listeners                 = null;
    protected DBAccess             m_dbAccess                  = null;

    private Connection             m_connection                = null;
    /**
     * Number of current holders; it never drops below zero and close resets it to zero.
     */
    private int                    m_refCount                  = 0;
    private Object                 m_refCountSync              = new Object();
    /**
     * DBAccess.setConnectionPriorities sets this to 1 for the high-priority share and 10 for the
     * rest; larger values raise the compareTo score.
     */
    private int                    m_priority                  = 1;
    private Object                 m_prioritySync              = new Object();
    private boolean                m_isValid                   = false;

    /** Index of the connection. This is used solely for managing the connections. */
    protected int                  m_index               = 0;


    protected DBConnection(DBAccess dbAccess, int index)
    {
      if( dbAccess == null )
        throw new IllegalStateException("The DatabaseAccess object cannot be null");
      m_dbAccess    = dbAccess;
      m_index = index;
    }

    public void addDBConnectionEventListener(DBConnectionEventListener listener)
    {
      // Locking on this stops two first callers from each creating a separate Vector; after that,
      // a listener already present is not added again.
      synchronized( this )
      {
          if( m_listeners == null )
            m_listeners    = new Vector(10);
      }

      if( listener != null)
      {
        if( m_listeners.contains(listener) == false)
          m_listeners.addElement(listener);
      }
    }

    public void removeDBConnectionEventListener(DBConnectionEventListener listener)
    {
      if( m_listeners != null && listener != null)
        m_listeners.removeElement(listener);
    }

    /**
     * Gets the Connection associated with the DBConnection
     * @return Connection
     */
    public synchronized Connection getConnection()
    {
      return m_connection;
    }

    /**
     * Call this method to inform owner of connection returned with getConnection()
     * is relinquishing it.
     * @param listener
     */
    public void releaseConnection(DBConnectionEventListener listener)
    {
      removeDBConnectionEventListener(listener);
      // The count floors at zero, so an extra release leaves it at zero instead of going negative.
      decrementRefCount();
      notifyPriorityChange();
      print("DBConnection.releaseConnection: ");
    }

    public void releaseConnection()
    {
      releaseConnection(null);
    }

    /**
     * Indicates whether this connection is invalid or not
     * @return boolean Returns true if the connection not closed or the connection has not
     * problems due to which it was closed.
     */
    public synchronized boolean isValid()
    {
      return m_isValid;
    }

    /**
     * Saves a connection after establishing it for the first time.
     * @param connection
     */
    protected synchronized void setConnection(Connection connection)
    {
      // A null connection is rejected with IllegalStateException, so m_isValid is only set once a
      // real connection is stored.
      validateConnection(connection);
      m_connection        = connection;
      m_isValid           = true;
    }

    private void validateConnection(Connection conn)
    {
      if( conn == null )
        throw new IllegalStateException("Connection cannot be null " );
    }

    /**
     * Closes the connection associated with the DBConnection
     */
    protected synchronized void close()
    {
      // Errors from closing are ignored; the field is cleared either way so the wrapper no longer
      // hands out the old connection.
      try{ m_connection.close(); }catch(Exception ex){}
      m_connection = null;

      // The subclass hook runs after the field is cleared and before listeners are told the
      // connection was lost.
      postReleaseProcess();

      //Notify the event to all the listeners.
      Vector snapshot = (m_listeners == null) ? null : (Vector)m_listeners.clone();
      // Loops over a clone, so a listener that removes itself inside connectionLost does not shift
      // the elements still to be visited.
      for( int cursor = 0; snapshot != null && cursor < snapshot.size(); cursor++ )
      {
        DBConnectionEventListener tempList = (DBConnectionEventListener)snapshot.elementAt(cursor);
          tempList.connectionLost();
      }

      removeAllListeners();

      m_isValid = false;
      // With the count at zero, a closed connection scores 0 in compareTo whatever its priority.
      m_refCount = 0;
    }

    public void print(String title)
    {
      Trace s_trace = DBAccess.s_trace;
      if( s_trace.doTrace(79) )
      {
        if( title == null )
          title = "DBConnection.print: ";

        try
        {
            StringBuffer buff = new StringBuffer(title);
            buff.append("[");
            buff.append(m_index);
            buff.append("] ");
            buff.append(m_connection);
            buff.append(m_isValid ? " Valid " : " INValid! ");
            buff.append(" Ref Ct ");
            buff.append(getRefCount() );
            // Autocommit is only reported when the selector keeps autocommit-off connections; if
            // m_connection is null after close, the resulting exception is swallowed by the catch
            // below.
            if( m_dbAccess.m_selector.supportAutoCommitCons() )
            {
                buff.append(" AutoCommit ");
                buff.append(m_connection.getAutoCommit());
            }
            s_trace.write(79, buff.toString());
        }
        catch (Exception e)
        {}
      }//Trace In
    }

    public void print()
    {
      print(null);
    }

    protected void postReleaseProcess() {}

    //+++++++++++++++++++++++++++PACKAGE METHODS++++++++++++++++++++++++++++++++

    void incrementRefCount()
    {
      synchronized( this.m_refCountSync )
        { m_refCount++; }
    }

    void decrementRefCount()
    {
      synchronized( this.m_refCountSync )
      {
        if( m_refCount > 0 )
          m_refCount--;
      }
    }

    int getRefCount()
    {
      synchronized( this.m_refCountSync ) { return m_refCount; }
    }

    void incrementPriority()
    {
      synchronized( this.m_prioritySync )
        { m_priority++; }
    }

    void decrementPriority()
    {
      synchronized( this.m_prioritySync )
      {
        // Stops at zero, matching validatePriority, which allows zero but rejects negatives.
        if( m_priority > 0 )
          m_priority--;
      }
    }

    void setPriority(int priority)
    {
      validatePriority(priority);
      synchronized( this.m_prioritySync )
        { m_priority = priority; }
    }

    int getPriority()
    {
      synchronized( this.m_prioritySync )
        { return m_priority; }
    }

  public int compareTo(oracle.apps.ieu.util.collections.Comparable comparable)
    throws NullPointerException, IllegalArgumentException
  {
      if( comparable == null)
        throw new NullPointerException("Argument passed to compareTo() cannot be null");

      DBConnection dbConn = null;

      try
      {
        // A wrong argument type is reported as IllegalArgumentException rather than
        // ClassCastException.
        dbConn = (DBConnection)comparable;
      }
      catch(ClassCastException ex)
      { throw new IllegalArgumentException("Argument passed should be of type DBConnection"); }

    /* Two db connections are compared by priority * number
     * of references.
     */
     int result = 0;
     // Example: priority 1 with 3 holders scores 3, and priority 10 with 1 holder scores 10, so
     // the busier high-priority connection compares as lower. Any unheld connection scores 0.
     int thisDBRef = this.getPriority() * this.getRefCount();
     int thatDBRef = dbConn.getPriority() * dbConn.getRefCount();

     if( thisDBRef < thatDBRef)
       result = -1 ;
     else if( thisDBRef > thatDBRef)
       result = 1 ;

     return result;
  }

  //+++++++++++++++++++++++++++PRIVATE METHODS++++++++++++++++++++++++++++++++
    /**
    * Remove all the listeners
    */
    protected void removeAllListeners()
    {
     if( m_listeners != null )
       m_listeners.removeAllElements();
    }

    private void validatePriority(int priority)
    {
      // Zero is accepted; only negative priorities throw.
      if(priority < 0)
        throw new IllegalStateException("Priority cannot be a negative number");
    }
}
