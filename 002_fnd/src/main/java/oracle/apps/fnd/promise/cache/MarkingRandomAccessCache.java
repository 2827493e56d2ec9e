/*
 * Adds use and modification marking to lookups on a wrapped RandomlyAccessable, while the
 * inherited delegate forwards containsChunk, chunks and clear unchanged. Read checkout marks the
 * chunk as used. Write checkout first requires the chunk to be modifiable and then marks it
 * modified. Both check-ins do nothing, because nothing is held between checkout and check-in.
 * Stored chunks must be MarkableChunk.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * This wrapper is for logging use of keys and knowing when something was modified.
 */
public class MarkingRandomAccessCache extends MarkingRandomlyAccessable.DelegateMarkingRandomlyAccessable{

    public static final String RCS_ID = "$Header: MarkingRandomAccessCache.java 120.0 2005/05/07 10:47:38 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    public MarkingRandomAccessCache(RandomlyAccessable cache){
        super(cache);
    }    

    public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException{
        MarkableChunk chunk = (MarkableChunk)this.cache.getChunk(key,chunkKey);
        // A missing chunk returns null without marking anything.
        if(chunk != null)
            chunk.use(user);
        return chunk;
    }

    public void checkinChunkForRead(User user, Chunk chunk)
                       throws DataAccessException{
    }

    public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException{

        MarkableChunk chunk = (MarkableChunk)this.cache.getChunk(key,chunkKey);
        if(chunk == null)
            return null;
        // The chunk is rejected before modify(), so an unmodifiable chunk, such as
        // MaximumOrderingChunk, is never marked as modified.
        if(!chunk.isModifiable())
            throw new IllegalArgumentException("The chunk at "+key+", "+chunkKey+" is not modifiable.");
        chunk.modify(user);
        return chunk;
    }

    public void checkinChunkForWrite(User user, Chunk chunk)
                       throws DataAccessException{
    }

    public Chunk putChunk(User user, Chunk chunk)
                       throws DataAccessException{
        // Casting the argument makes a non-MarkableChunk fail before it is stored; a null result
        // still passes the outer cast.
        return (MarkableChunk)cache.putChunk((MarkableChunk)chunk);
    }

    public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey)
                       throws DataAccessException{
        return (MarkableChunk)cache.removeChunk(key, chunkKey);
    }

}
