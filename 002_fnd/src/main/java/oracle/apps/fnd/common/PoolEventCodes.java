/*
 * Defines the fixed event indexes 0 to 17 into a Pool's statistics array, which Pool sizes as
 * getMaximum()+1 from the instance createEventCodes returns. Counted events are incremented by
 * Pool.newEvent, while Pool.getStatistics fills the gauge slots with live values instead.
 */
package oracle.apps.fnd.common;

/**
 * The events a Pool counts; each code is an index into the pool's statistics. Subclasses add
 * codes after NUMBER_OF_EVENTS.
 */
public class PoolEventCodes
{
  public static final String RCS_ID = "$Header: PoolEventCodes.java 120.0 2005/05/07 09:29:05 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /** Objects kept by a thread that ended without returning them. */
  public static final int ABANDONED = 0;
  /** Available objects removed (not usable, or beyond the buffer). */
  public static final int AVAILABLE_REMOVED = 1;
  /** Objects being created now (a gauge). */
  public static final int BEING_CREATED = 2;
  /** Requests that found no available object. */
  public static final int BUFFER_EMPTY = 3;
  /** Threads waiting for an object now (a gauge). */
  public static final int CLIENT_WAITING = 4;
  public static final int CREATED = 5;
  public static final int CREATED_BY_THREAD = 6;
  public static final int CREATE_FAILED = 7;
  public static final int CREATE_FAILED_BY_THREAD = 8;
  public static final int DESTROYED = 9;
  public static final int DESTROYED_BY_THREAD = 10;
  /** The most objects lent out at once (a gauge). */
  public static final int MAXIMUM_LOCKED = 11;
  /** Available objects now (a gauge). */
  public static final int NUMBER_AVAILABLE = 12;
  /** Objects lent out now (a gauge). */
  public static final int NUMBER_LOCKED = 13;
  /** Objects in the pool now (a gauge). */
  public static final int POOL_SIZE = 14;
  /**
   * Counted once at the start of every borrowObject call, before any wait or creation.
   */
  public static final int REQUEST = 15;
  public static final int REQUEST_SUCCESSFUL = 16;
  public static final int REQUEST_TIMED_OUT = 17;
  /**
   * One past the last code. A subclass that adds codes from here on must also override getMaximum,
   * or Pool.newEvent drops those codes because the array is too short.
   */
  public static final int NUMBER_OF_EVENTS = 18;

  public PoolEventCodes()
  {
  }

  /** The highest event code. */
  public int getMaximum()
  {
    // 17 here, which gives Pool an 18-entry array.
    return NUMBER_OF_EVENTS - 1;
  }
}
