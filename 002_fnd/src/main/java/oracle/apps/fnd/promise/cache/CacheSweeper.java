package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Sweeps a Cache, using a CacheEnumerationFactory to enumerate its Chunks
 * and a CacheSweepHandler to handle the sweeping events.
 */
public class CacheSweeper {  
  public static final String RCS_ID = "$Header: CacheSweeper.java 120.0 2005/05/07 10:47:11 relacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");  

  private Cache cache;
  private CacheEnumerationFactory enumerationFactory;
  private CacheSweepHandler handler;
  /**
   * Counted in chunks, not bytes. The two-argument constructor leaves this and betweenSweepTimeout
   * at 0 and handler null until the setters are called.
   */
  private int sortAreaSize;
  private long betweenSweepTimeout;
  private Sweeper sweeper;
  private boolean stopSweeping;
  private boolean sweeping;

  /**
   * Construct a new CacheSweeper for the given Cache, which must give 
   * Enumeration objects of their constituent Chunk objects when asked
   * to do so.
   */
  public CacheSweeper(Cache cache, CacheEnumerationFactory enumerationFactory) {
    this.cache = cache;
    this.enumerationFactory = enumerationFactory;
  }  

  /**
   * Construct a new CacheSweeper for the given Cache, which must give 
   * Enumeration objects of their constituent Chunk objects when asked
   * to do so, the given CacheSweepHandler, the size (in number of entries)
   * of the sort area when sorting, and the time to wait between sweeps.
   */
  public CacheSweeper(Cache cache, CacheEnumerationFactory enumerationFactory, CacheSweepHandler handler, int sortAreaSize, long betweenSweepTimeout) {
    this(cache, enumerationFactory);
    this.handler = handler;
    this.sortAreaSize = sortAreaSize;
    this.betweenSweepTimeout = betweenSweepTimeout;
  }

  /**
   * Get the Cache object this CacheSweeper is responsible for.
   */
  public Cache getCache() {
    return cache;
  }

  /**
   * Get the CacheEnumerationFactory this CacheSweeper is using
   * for the Cache it is responsible for.
   */
  public CacheEnumerationFactory getEnumrationFactory() {
    return enumerationFactory;
  }

  public void setHandler(CacheSweepHandler handler) {
    this.handler = handler;
  }

  /**
   * Get the CacheSweepHandler this CacheSweeper is using to
   * handle the sweeping events it is publishing.
   */
  public CacheSweepHandler getHandler() {
    return handler;
  }

  public void setSortAreaSize(int sortAreaSize) {
    this.sortAreaSize = sortAreaSize;
  }

  /**
   * Get the size of the sort area used to build the sort before 
   * publishing sweeing events (in number of Chunks).
   */
  public int getSortAreaSize() {
    return sortAreaSize;
  }

  public void setBetweenSweepTimeout(long timeout) {
    betweenSweepTimeout = timeout;
  }

  /**
   * Get the timeout to use between sweepings (when the CacheSweeper
   * is running, that is), in milliseconds.
   */
  public long getBetweenSweepTimeout() {
    return betweenSweepTimeout;
  }

  /**
   * Start a new thread that sweeps the Cache that this CacheSweeper is
   * responsible for.  Call stop() to stop.
   */
  public synchronized void start() {
    this.stopSweeping = false;
    // At most one Sweeper thread is ever created, because this field is never reset; calling
    // start() again only clears the stop request.
    if(sweeper == null) {
      sweeper = new Sweeper();
      sweeper.start();
    }
  }

  /**
   * Request that sweeping stop and wake up any waiting threads.
   */
  public synchronized void stop() {
    stopSweeping = true;
    // Wakes threads waiting on this object's monitor; it neither interrupts nor joins the Sweeper
    // thread.
    this.notifyAll();
  }

  /**
   * Return whether or not we are currently sweeping.
   */
  public boolean isSweeping() {
    return sweeping;
  }

  /**
   * Sweep the Cache; blocks while another sweep is in progress.
   */
  public void sweep() {
    // Holds this object's monitor for its whole duration, so start() and stop() wait until it
    // returns.
    synchronized(this) {
      // Spin until no sweep is in progress.
      while(sweeping) {}
    }
  }

  /**
   * Subclass hook; does nothing in this class.
   */
  protected void processSweeping() {
  }

  /**
   * Subclass hook; does nothing in this class.
   */
  protected void processRemoval() {
  }

  private class Sweeper extends Thread {
    @Override
    public void run() {
      // Runs a single sweep(), after which the thread ends.
      sweep();
    }
  }  
}
