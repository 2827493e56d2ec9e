package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Common interface for classes that handle the events published by a
 * CacheSweeper.
 */
public interface CacheSweepHandler {  
  /**
   * Sweep callbacks bracket a pass over every chunk; removal callbacks bracket the check of
   * candidates, starting with byte and chunk totals passed to removalBeginning.
   */
  public static final String RCS_ID = "$Header: CacheSweepHandler.java 120.0 2005/05/07 10:47:09 relacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * Called at the beginning of a sweeping of a Cache.
   */
  public void sweepBeginning(Cache cache);

  /**
   * Called at the end of a sweeping of a Cache.
   */
  public void sweepEnding(Cache cache);

  /**
   * Get the relative priority for the given Chunk, which must belong to the 
   * Cache.
   */
  public long getChunkPriority(Cache cache, Chunk chunk);

  /**
   * Called for every Chunk belonging to the Cache while it is being swept.
   */
  public boolean processSweepingChunk(Cache cache, Chunk chunk);

  /**
   * Called at the beginning of the removal of Chunks from a Cache.
   */
  public void removalBeginning(Cache cache, long bytes, int chunks);

  /**
   * Called at the end of the removal of Chunks from a Cache.
   */
  public void removalEnding(Cache cache);
  
  /**
   * Called for every Chunk belonging to the Cache to be checked for removal,
   * together with its priority, its index and the bytes and chunks counted
   * so far.
   */    
  public boolean processRemovingChunk(Cache cache, Chunk chunk, long priority, int index, long bytes, int chunks);
}
