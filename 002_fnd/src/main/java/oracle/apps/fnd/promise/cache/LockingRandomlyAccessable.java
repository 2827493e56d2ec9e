package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

/**
 * This interface provides methods to interact with a randomly accessable(non-sequential) cache.
 */

public interface LockingRandomlyAccessable extends Cache{

    public static final String RCS_ID = "$Header: LockingRandomlyAccessable.java 120.0 2005/05/07 10:47:36 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * Retrieves the chunk with the corresponding key and element key.
     *
     * note that the cache item must conform to LockableChunk or some exception will be thrown
     * during the calls.
     *
     * @param user the user object to identify for the transaction
     * @param key the primary key to identify the transaction
     * @param chunkKey the chunkKey, or element key to find a particular element
     */
    public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException
                             ,DeadlockDetectedException;

    /**
     * Returns the chunk.
     *
     * @param user the user object to identify for the transaction
     * @param chunk to be checked into the cache.
     */
    public void checkinChunkForRead(User user, Chunk chunk)
                       throws DataAccessException;

    /**
     * Retrieves the chunk with the corresponding key and element key.
     *
     * note that the cache item must conform to LockableChunk or some exception will be thrown
     * during the calls.
     *
     * @param user the user object to identify for the transaction
     * @param key the primary key to identify the transaction
     * @param chunkKey the chunkKey, or element key to find a particular element
     */
    public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException
                             ,DeadlockDetectedException;

    /**
     * Returns the chunk.
     *
     * @param user the user object to identify for the transaction
     * @param chunk to be checked into the cache.
     */
    public void checkinChunkForWrite(User user, Chunk chunk)
                       throws DataAccessException;

    /**
     * Promotes a chunk to have a write lock instead of a share lock.
     *
     * note that the cache item must conform to LockableChunk or some exception will be thrown
     * during the calls.
     *
     * @param user the user object to identify for the transaction
     * @param chunk the chunk to be promoted
     */
    public Chunk promoteChunkToWrite(User user, Chunk chunk)
                       throws DataAccessException
                             ,DeadlockDetectedException;

    /**
     * Demotes a chunk to have a read lock instead of a write lock.
     *
     * @param user the user object to identify for the transaction
     * @param chunk the chunk to be demoted
     */
    public Chunk demoteChunkToRead(User user, Chunk chunk)
                       throws DataAccessException;

    /**
     * Adds a chunk.
     *
     * note that the cache item must conform to LockableChunk or some exception will be thrown
     * during the calls.
     *
     * @param user the user object to identify for the transaction
     * @param chunk a chunk to be put into the cache.
     */
    public Chunk putChunk(User user, Chunk chunk)
                       throws DataAccessException
                             ,DeadlockDetectedException;

    /**
     * Removes a chunk.
     *
     * @param user the user object to identify for the transaction
     * @param key the primary key to identify the transaction
     * @param chunkKey the chunkKey, or element key to find a particular element
     */
    public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException
                             ,DeadlockDetectedException;

    /**
     * Answers weither or not the chunk is in the cache.
     *
     * @param user the user object to identify for the transaction
     * @param key the primary key to identify the transaction
     * @param chunkKey the chunkKey, or element key to find a particular element
     */
    public boolean containsChunk(User user, PrimaryKey key, Object chunkKey);

    public ClosableEnumeration chunks();

    /**
     * Exposes a MarkingRandomlyAccessable through the locking interface by plain delegation. It
     * takes no locks of its own, so whatever exclusion callers get comes from the wrapped cache.
     */
    public static class DelegateLockingRandomlyAccessable implements LockingRandomlyAccessable
                                                                    ,LocallyCached{

        protected MarkingRandomlyAccessable cache;

        public DelegateLockingRandomlyAccessable(MarkingRandomlyAccessable cache){
            this.cache = cache;
        }
        public boolean isGuaranteedNotToBlock(){
            // Non-blocking only if the wrapped cache is LocallyCached and itself reports that it
            // never blocks.
            return cache instanceof LocallyCached && ((LocallyCached) cache).isGuaranteedNotToBlock();
        }
        public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey)
                throws DataAccessException
                , DeadlockDetectedException {
            // Returns whatever the wrapped cache returns, null included.
            return this.cache.checkoutChunkForRead(user, key, chunkKey);
        }
        public void checkinChunkForRead(User user, Chunk chunk) throws DataAccessException {
            this.cache.checkinChunkForRead(user, chunk);
        }
        public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException
                             ,DeadlockDetectedException{

            return this.cache.checkoutChunkForWrite(user, key, chunkKey);
        }
        public void checkinChunkForWrite(User user, Chunk chunk) throws DataAccessException {
            this.cache.checkinChunkForWrite(user, chunk);
        }
        public Chunk promoteChunkToWrite(User user, Chunk chunk)
                       throws DataAccessException
                             ,DeadlockDetectedException{

            // The keys are read before check-in so that the chunk can be found again by key
            // afterwards.
            PrimaryKey key = chunk.getPrimaryKey();
            Object chunkKey = chunk.getChunkKey();
            // Promotion here is check-in followed by check-out, not an atomic upgrade. Between the
            // two calls another thread can take or replace the chunk. The returned chunk may then
            // be a different instance from the argument, or null if the wrapped cache returns
            // null.
            this.cache.checkinChunkForRead(user, chunk);
            return this.cache.checkoutChunkForWrite(user, key, chunkKey);
        }
        public Chunk demoteChunkToRead(User user, Chunk chunk)
                       throws DataAccessException{
            // Same two-step pattern as promoteChunkToWrite. The write is checked in before the
            // read checkout, so the chunk can change in between and the result may be another
            // instance.
            PrimaryKey key = chunk.getPrimaryKey();
            Object chunkKey = chunk.getChunkKey();
            this.cache.checkinChunkForWrite(user, chunk);
            return this.cache.checkoutChunkForRead(user, key, chunkKey);
        }
        public Chunk putChunk(User user, Chunk chunk)
                       throws DataAccessException
                             ,DeadlockDetectedException{
            return this.cache.putChunk(user, chunk);
        }
        public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException
                             ,DeadlockDetectedException{
            return this.cache.removeChunk(user, key, chunkKey);
        }
        public boolean containsChunk(User user, PrimaryKey key, Object chunkKey){ return this.cache.containsChunk( user, key, chunkKey);
        }
        public void clear(){ this.cache.clear();
        }
        public ClosableEnumeration chunks(){ return this.cache.chunks();
        }
    }
}
