/*
 * Contract between a pool and the objects it lends. The pool compares initializationCost across
 * its available objects to pick one, calls initialize to fit the chosen one to the request, and
 * checks isUsable before lending and isReusable on return. dispose comes last, after which the
 * object is not used. The two primaryKey methods let an object and a request's attributes be
 * matched by the same key.
 */
package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * An object a Pool lends out. The pool builds it with a public constructor taking the request
 * attributes (a Hashtable), asks what it would cost to make it fit another request
 * (initializationCost: -1 when it cannot), makes it fit (initialize), and disposes of it when it
 * is no longer usable or reusable.
 */
public interface Poolable
{
  /**
   * The constant below calls VersionInfo.recordClassVersion when the interface is initialized;
   * that call always returns true, so the header is recorded as a side effect.
   */
  public static final String RCS_ID = "$Header: Poolable.java 120.0 2005/05/07 09:29:05 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /** Makes the object fit the request attributes; false when it could not. */
  public boolean initialize(Hashtable attributes);

  /** What initialize would cost for these attributes: 0 nothing, -1 impossible. */
  public int initializationCost(Hashtable attributes);

  /** Whether the object can still be lent out. */
  public boolean isUsable();

  /** Whether the object may go back among the available ones when it is returned. */
  public boolean isReusable();

  /** A key the object is known by in the pool, or null to be known by itself. */
  public Object primaryKey();

  /** The key of the object the attributes stand for, or null. */
  public Object primaryKey(Hashtable attributes);

  /** Frees what the object holds; it is not used again. */
  public void dispose();

  /** The thread the object is lent to, or null when the pool keeps track of it. */
  public Thread getBorrowingThread();
}
