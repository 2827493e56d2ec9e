package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;

/** *
 * <p>An interface for caches which permit chunks to be retrieved,
 * stored and removed by key.</p>
 *
 *
 */
public interface RandomlyAccessable extends Cache
{
  /**
   * Version header passed to VersionInfo below. Being a compile-time constant, reading it does not
   * initialize this interface.
   */
  public static final String RCS_ID =
  "$Header: RandomlyAccessable.java 120.0 2005/05/07 10:47:57 appldev noship $";
  /**
   * An interface cannot have a static initializer block, so this field initializer is where the
   * recording call runs. It runs when the interface is initialized and registers RCS_ID under this
   * package name. Reading this non-constant field is what triggers that initialization.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
  
  /**
   * Retrieves the chunk associated with the given key.
   *
   * @param key The key for the element whose chunk should be retrieved
   *
   * @param type The type associated with this get; must not be
   * <code>null</code>
   *
   * @return The chunk associated with the given key, or
   * <code>null</code> if there is no such chunk
   *
   * @exception DataAccessException When a non-deterministically
   * thrown exceptional event ocurred which can be retried
   *
   */
  public Chunk getChunk(PrimaryKey key, Object type) throws DataAccessException;
  
  /**
   * Puts a chunk into this cache.
   *
   * @param chunk The chunk to put
   *
   * @return The chunk replaced by <code>chunk</code>'s insertion,
   * which may be <code>null</code> if there was no such chunk
   *
   * @exception DataAccessException When a non-deterministically
   * thrown exception occurs which can be retried
   *
   */
  public Chunk putChunk(Chunk chunk) throws DataAccessException;
  
  /**
   * Removes a chunk for the given key from this cache.
   * 
   * @param key The key whose chunk should be removed
   * 
   * @param type The type for which this removal
   * should be done; must not be <code>null</code>
   * 
   * @return The chunk removed by issuing this call, which
   * may be <code>null</code> if there was no such chunk
   * 
   * @exception DataAccessException When a non-deterministically
   * thrown exception occurs when retrieving which can be retried
   * 
   */
  public Chunk removeChunk(PrimaryKey key, Object type) throws DataAccessException;
  
  /** *
   * Determines if this cache knows about the given chunk.
   *
   *
   * @param key The key for the element whose chunk should be checked for
   *
   * @param type The type this check will be based upon; must not be <code>null</code>
   *
   * @return <code>true</code> if this cache knows about the given key, <code>false</code>
   * if it does not know about it.
   *
   */
  public boolean containsChunk(PrimaryKey key, Object type);
    
  /** *
   * Returns an enumeration of the chunks in this cache.
   *
   * @return An enumeration object for the objects contained
   * here
   *
   */
  public ClosableEnumeration chunks();
}
