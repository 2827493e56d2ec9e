package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;

/**
 * This interface provides methods to interact with a randomly accessable(non-sequential) cache.
 */

public interface MarkingRandomlyAccessable extends Cache{

    public static final String RCS_ID = "$Header: MarkingRandomlyAccessable.java 120.0 2005/05/07 10:47:39 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");


    /**
     * Returns a chunk with the corresponding keys.
     *
     * @param user the user object to identify for the transaction
     * @param key the primary key to identify the transaction
     * @param chunkKey the chunkKey, or element key to find a particular element
     */
    public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException;

    public void checkinChunkForRead(User user, Chunk chunk)
                       throws DataAccessException;

    public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException;

    public void checkinChunkForWrite(User user, Chunk chunk)
                       throws DataAccessException;

    public Chunk putChunk(User user, Chunk chunk)
                       throws DataAccessException;

    /**
     * Removes an item form the cache.
     *
     * @param user the user object to identify for the transaction
     * @param key the primary key to identify the transaction
     * @param chunkKey the chunkKey, or element key to find a particular element
     */
    public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException;

    public boolean containsChunk(User user, PrimaryKey key, Object chunkKey);

    public ClosableEnumeration chunks();

    /**
     * Base delegate that passes every call straight to a RandomlyAccessable. The user argument is
     * ignored, nothing is marked and no locks are taken. MarkingRandomAccessCache overrides the
     * checkouts to add the marking.
     */
    public static class DelegateMarkingRandomlyAccessable implements MarkingRandomlyAccessable
                                                                    ,LocallyCached{

        protected RandomlyAccessable cache;

        public DelegateMarkingRandomlyAccessable(RandomlyAccessable cache){
            this.cache = cache;
        }
        public boolean isGuaranteedNotToBlock(){
            // Non-blocking only if the wrapped cache is LocallyCached and itself reports that it
            // never blocks.
            return cache instanceof LocallyCached && ((LocallyCached) cache).isGuaranteedNotToBlock();
        }
        public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException{
            // Plain lookup that returns null when the chunk is absent.
            return this.cache.getChunk(key, chunkKey);
        }

        /**
         * Nothing was taken on checkout, so check-in does nothing.
         */
        public void checkinChunkForRead(User user, Chunk chunk)
                       throws DataAccessException{
        }

        public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException{
            // Identical to the read checkout: at this level there is no isModifiable check and no
            // modification mark.
            return this.cache.getChunk(key, chunkKey);
        }

        public void checkinChunkForWrite(User user, Chunk chunk)
                       throws DataAccessException{
        }

        public Chunk putChunk(User user, Chunk chunk)
                       throws DataAccessException{
            // The user is dropped; the wrapped cache only sees the chunk.
            return this.cache.putChunk(chunk);
        }

        public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException{
            return this.cache.removeChunk(key, chunkKey);
        }

        public boolean containsChunk(User user, PrimaryKey key, Object chunkKey){
            return this.cache.containsChunk(key, chunkKey);
        }

        public void clear(){ this.cache.clear();
        }

        public ClosableEnumeration chunks(){ return this.cache.chunks();
        }
    }
}
