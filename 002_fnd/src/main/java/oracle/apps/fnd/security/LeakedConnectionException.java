/*
 * Records connection leaks. record turns a CallStack into an instance that copies its message,
 * stack trace, timestamp and identity hash, then prints the trace to System.err and/or attaches it
 * to the anonymous AppsLog, as the s_stderr and s_log flags allow. Each construction takes the
 * next sequence number and appends the instance to a static list that keeps only the newest 100.
 * All shared static state is guarded by the class's own monitor, and removeRecord drops entries by
 * identity hash.
 */
package oracle.apps.fnd.security;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.AttachmentWriter;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * LeakedConnectionException represents the scenario when, at the end of a request,
 * there are unreleased but currently pooled database connections.
 * 
 * <P>
 * 
 * Depending on the pool leak settings, this exception's stack dump is written
 * to System.err and/or to the AppsLog. The most recent instances are kept in
 * memory.
 */
public final class LeakedConnectionException
extends   CallStack
implements DatabaseClass
{
  public static final String _Copyright_2006_Oracle_All_Rights_Reserved_ = null;

  public static final Class SELF = LeakedConnectionException.class;
  public static final String RCS_ID =
    "$Header: LeakedConnectionException.java 120.4 2010/11/23 12:10:26 bjones ship $";
  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion( RCS_ID, LeakedConnectionException.class );

  /**
   * Both flags are static final, so the leak settings are read once, when the class initializes.
   */
  private static final boolean s_log =
    Pool.LeakSettings.getMode( 4 );

  private static final boolean s_stderr =
    Pool.LeakSettings.getMode( 3 );

  private static final int s_max_instances = 100;

  private static final ArrayList s_instances =
    new ArrayList( s_max_instances );

  /**
   * Counts every instance ever constructed, while s_instances holds at most s_max_instances;
   * getInstanceCount and getInstancesSize report these two numbers.
   */
  private static long s_count = 0L;
  
  /**
   * -1 means no identity hash was set, and removeRecord never matches such entries.
   */
  private int identityHashCode              = -1;
  private long    m_sequence = 0L;

  private LeakedConnectionException(String msg)
  {
    super( msg );

    // SELF is the same Class object that the static synchronized methods lock, so construction and
    // those accessors exclude each other.
    synchronized( SELF )
    {
      m_sequence = ++s_count;

      // ArrayList.add always returns true. Once the list reaches 101 entries, the oldest one, at
      // index 0, is dropped.
      if( s_instances.add(this) )
        if( s_instances.size() > s_max_instances )
          s_instances.remove( 0 );
    }
  }

  /**
   * factory creator method
   * 
   */
  static LeakedConnectionException getInstance( final CallStack stack )
  {
    LeakedConnectionException e =
        new LeakedConnectionException( stack.getMessage() );

    // Copying the trace makes the report point to where the CallStack was captured rather than to
    // this factory.
    e.setStackTrace( stack.getStackTrace() );
    e.setTimestamp( stack.getTimestamp() );
    e.setIdentityHashCode( stack.getIdentityHashCode() );    
    return e;
  }

  /**
   * Records creation of this class according to system settings: the stack
   * dump is written to System.err and/or attached to the AppsLog.
   */
  static LeakedConnectionException record( final CallStack stack )
  {
    if( null == stack )
      throw new NullPointerException( "stack must not be null" );

    final LeakedConnectionException e = getInstance( stack );

    final String traceMessage = StackTrace.getStackTrace( e );

    if( s_stderr )
      synchronized( System.err )
      {
        System.err.println( traceMessage );
      }

    if( s_log )
    {
      final AppsLog log = AppsLog.getAnonymousLog();

      // With no anonymous log, logging is skipped silently.
      if( null != log )
      {
        final Message m  = new Message( "FND", "CONNECTION_LEAK" );
        m.setToken( "LEAK_NAME", String.valueOf( e ), false );
        m.setException( e );
        AttachmentWriter w = null;

        try
        {
          w = log.getAttachmentWriter(
                                        SELF.getName(),
                                        m,
                                        6
                                      );
          // A null writer still leaves a note in the log, but without the trace.
          if( null != w )
            w.println( traceMessage );
          else
            log.write(
                       SELF.getName(),
                       "Null AttachmentWriter. Stack trace not supplied with leak.",
                       AppsLog.UNEXPECTED
                     );
        }
        catch( Exception ex )
        {
          // Failures while writing are logged, not thrown, so record still returns the exception;
          // close errors below are ignored for the same reason.
          log.write(
                     SELF.getName(),
                     ex
                   );
        }
        finally
        {
          if( null != w )
            try
            {
              w.close();
            }
            catch( Exception ex )
            {;}
        }
      }
    }

    return e;
  }

  public static synchronized long getInstanceCount()
  {
    return s_count;
  }
  
  public static synchronized long getInstancesSize()
  {
    return s_instances.size();
  }

  /**
   * Returns the internal list itself, not a copy. The lock is held only for the return, so
   * iterating the list later does not hold it.
   */
  public static synchronized List list()
  {
    return s_instances;
  }

  public static synchronized Iterator iterator()
  {
    return s_instances.iterator();
  }

  public static synchronized ListIterator listIterator()
  {
    return s_instances.listIterator();
  }

  public static synchronized ListIterator listIterator(final int offset)
  {
    return s_instances.listIterator(offset);
  }

  @Override
  public long getSequence()
  {
    return m_sequence;
  }
  
  @Override
  public int getIdentityHashCode( )
  {
    return identityHashCode;
  }

  public void setIdentityHashCode( int identityHashCode )
  {
    this.identityHashCode = identityHashCode ;
  }
  
  /**
   * Collects matches first and removes them afterwards, so the list is not modified during
   * iteration. Every entry with a matching hash is removed, and true means at least one was.
   */
  public static synchronized boolean removeRecord( int identityHashCode )
  {
    boolean removed = false;
    List removeList = new ArrayList( s_instances.size() );

    Iterator iterator = s_instances.iterator();
    while ( iterator.hasNext() )
    {
      LeakedConnectionException element =
        (LeakedConnectionException) iterator.next();

      int elementHashCode = element.getIdentityHashCode();

      if ( elementHashCode != -1 && elementHashCode == identityHashCode )
        removeList.add( element );
    }

    if( removeList.size() > 0 )
    {
      removed = true;
      s_instances.removeAll(removeList);
      removeList.clear();
    }

    return removed;
  }
}
