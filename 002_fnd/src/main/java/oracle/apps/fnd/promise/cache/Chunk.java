package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * Common interface for Chunks; all chunks must provide the fields defined here.
 */
public interface Chunk extends ByteSized {
  /**
   * A chunk is identified by its PrimaryKey together with its chunk key; LocalRandomAccessCache
   * indexes by both, so neither may change while the chunk is stored.
   */
  public static final String RCS_ID = "$Header: Chunk.java 120.0 2005/05/07 10:47:12 relacct ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * Get the chunk key for this Chunk that must uniquely identify it from 
   * all other Chunks that share the same PrimaryKey.
   */
  public Object getChunkKey();

  /**
   * Get the PrimaryKey of this Chunk.
   */
  public PrimaryKey getPrimaryKey();
  
  /**
   * Canonize the PrimaryKey; store the given PrimaryKey whose value is equal 
   * to the one returned by getPrimaryKey().
   */
  public void canonizePrimaryKey(PrimaryKey primaryKey);
  
  /**
   * Is this Chunk modifiable?
   */
  public boolean isModifiable();
}
