/*
 * Wraps a RandomlyAccessable so that each chunk is checked out and checked in under its own shared
 * or exclusive lock. A checkout looks the chunk up, refuses if the current thread already holds
 * its lock, takes the lock, then looks it up again to confirm it is still the entry stored under
 * those keys. If the entry was replaced while the thread waited, it drops the lock and returns
 * null. Callers pair each checkout with the matching checkin on the same thread, and switch modes
 * through promoteChunkToWrite and demoteChunkToRead. Every chunk in the wrapped cache must be a
 * LockableChunk, or the casts throw ClassCastException.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.fnd.util.lock.LockManager;

/**
 * A randomly accessable cache that uses locking to ensure correct consistent
 * and exclusive access.  you can decide whether to use one per thread or how
 * you will want to split it.
 */
public class LockingRandomAccessCache implements LockingRandomlyAccessable
                                                 ,LocallyCached{

    public static final String RCS_ID = "$Header: LockingRandomAccessCache.java 120.0 2005/05/07 10:47:34 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * Source of every chunk. It is looked up both before and after locking, and again on check-in,
     * to compare chunk identity.
     */
    private RandomlyAccessable cache;
    /**
     * A new LockManager is created for each instance and exposed by getLockManager. The methods
     * here lock through each chunk's own getLock().
     */
    private LockManager manager;

    public LockingRandomAccessCache(RandomlyAccessable cache){
        this.cache = cache;
        this.manager = new LockManager();
    }

    public RandomlyAccessable getOriginalRandomAccessable(){
        return this.cache;
    }
    public LockManager getLockManager(){
        return this.manager;
    }
    /**
     * True only if the wrapped cache implements LocallyCached. Unlike the delegate classes, it
     * does not also ask that cache's own isGuaranteedNotToBlock.
     */
    public boolean isGuaranteedNotToBlock(){
        return this.cache instanceof LocallyCached;
    }

    public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException
                             ,DeadlockDetectedException{

        // The chunk must already be in the cache. A null result would make getLock() below throw
        // NullPointerException.
        LockableChunk lockableChunk = (LockableChunk)this.cache.getChunk(key,chunkKey);
        // A lock held in any mode blocks a second checkout, so a thread holding a read must use
        // promoteChunkToWrite instead of calling checkoutChunkForWrite.
        if(lockableChunk.getLock().isOwnedByCurrentThread())
            throw new IllegalStateException("The chunk is already locked by the current thread: "+lockableChunk);
        lockableChunk.getLock().lockShared();
        // The check uses identity (!=), not equals. For example, thread A gets C1 and waits while
        // B holds it exclusively and replaces the entry with C2; after B releases, A sees C2 and
        // gets null, so the caller must look the chunk up again.
        if(((LockableChunk)this.cache.getChunk(key,chunkKey)) != lockableChunk){
            lockableChunk.getLock().releaseShared();
            return null;
        }else{
            // The read is marked only once the lock is held and the chunk's identity has been
            // confirmed.
            lockableChunk.use(user);
            return lockableChunk;
        }
    }

    public void checkinChunkForRead(User user, Chunk chunk)
                       throws DataAccessException{

        // The caller must pass back the exact object from checkoutChunkForRead; a chunk of any
        // other type fails this cast.
        LockableChunk lockableChunk = (LockableChunk)chunk;

        // 1 = shared lock
        if(lockableChunk.getLock().isOwnedByCurrentThread(1) == false)
            throw new IllegalMonitorStateException("Shared lock not owned by current thread: "+lockableChunk);

        // this is kind of a hack, but we will check it again just to be safe!
        if(lockableChunk != this.cache.getChunk(lockableChunk.getPrimaryKey()
                                                 ,lockableChunk.getChunkKey()))
            throw new IllegalStateException("You can not release a chunk that is not in this cache.");

        // The lock is released only after both checks pass. A failed check throws while the shared
        // lock is still held.
        lockableChunk.getLock().releaseShared();
    }

    public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException
                             ,DeadlockDetectedException{

        LockableChunk lockableChunk = (LockableChunk)this.cache.getChunk(key,chunkKey);
        if(lockableChunk.getLock().isOwnedByCurrentThread())
            throw new IllegalStateException("The chunk is already locked by the current thread: "+lockableChunk);
        lockableChunk.getLock().lockExclusive();
        if(((LockableChunk)this.cache.getChunk(key,chunkKey)) != lockableChunk){
            lockableChunk.getLock().releaseExclusive();
            return null;
        }else{
            // The write is marked while the exclusive lock is held, so no reader sees the chunk in
            // the middle of the change.
            lockableChunk.modify(user);
            return lockableChunk;
        }
    }

    public void checkinChunkForWrite(User user, Chunk chunk)
                       throws DataAccessException{

        LockableChunk lockableChunk = (LockableChunk)chunk;

        // 0 = exclusive lock
        if(lockableChunk.getLock().isOwnedByCurrentThread(0) == false)
            throw new IllegalMonitorStateException("Shared lock not owned by current thread: "+lockableChunk);

        // this is kind of a hack, but we will check it again just to be safe!
        if(chunk != this.cache.getChunk(lockableChunk.getPrimaryKey()
                                                 ,lockableChunk.getChunkKey()))
            throw new IllegalStateException("You can not release a chunk that is not in this cache.");

        // The exclusive lock is freed last, after the ownership and identity checks.
        lockableChunk.getLock().releaseExclusive();
    }

    public Chunk promoteChunkToWrite(User user, Chunk chunk)
                       throws DataAccessException
                             ,DeadlockDetectedException{

        LockableChunk lockableChunk = (LockableChunk)chunk;

        // 1 = shared lock
        if(lockableChunk.getLock().isOwnedByCurrentThread(1) == false)
            throw new IllegalMonitorStateException("You can only promote a shared lock: "+lockableChunk);
        // The exclusive lock is requested while the shared lock is still held; this method never
        // releases the shared lock.
        lockableChunk.getLock().lockExclusive();
        if(((LockableChunk)this.cache.getChunk(lockableChunk.getPrimaryKey()
                                                ,lockableChunk.getChunkKey())) != lockableChunk){
            // On a mismatch, the exclusive lock just taken is given back and the method throws,
            // unlike a checkout, which returns null.
            lockableChunk.getLock().releaseExclusive();
            throw new IllegalStateException("Can not promote a chunk not in the cache: "+lockableChunk);
        }else{
            lockableChunk.modify(user);
            return lockableChunk;
        }
    }

    public Chunk demoteChunkToRead(User user, Chunk chunk)
                       throws DataAccessException{
        LockableChunk lockableChunk = (LockableChunk)chunk;

        // 0 = exclusive lock
        if(lockableChunk.getLock().isOwnedByCurrentThread(0) == false)
            throw new IllegalMonitorStateException("You can only demote an exclusive lock: "+lockableChunk);

        if(((LockableChunk)this.cache.getChunk(lockableChunk.getPrimaryKey()
                                                ,lockableChunk.getChunkKey())) != lockableChunk)
            throw new IllegalStateException("Can not demote a chunk not in the cache: "+lockableChunk);
        // No shared lock is acquired here, so after this release the thread holds only the locks
        // it had apart from the exclusive one.
        lockableChunk.getLock().releaseExclusive(); // we dont do anything else.
        return lockableChunk;
    }

    public Chunk putChunk(User user, Chunk chunk)
                       throws DataAccessException
                             ,DeadlockDetectedException{ return null;
    }

    public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException
                             ,DeadlockDetectedException{ return null;
    }

    public boolean containsChunk(User user, PrimaryKey key, Object chunkKey){ return false;
    }

    public ClosableEnumeration chunks(){ return null;
    }
    /**
     * Clears the wrapped cache directly, without taking any chunk lock.
     */
    public void clear(){ this.cache.clear();
    }

}
