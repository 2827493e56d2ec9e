/*
 * Declares a factory that builds an OrderingChunk for a discoverable promise, from the promise's
 * identity key, the requesting user and a lockable cache store. Implementations may throw
 * ReferenceException or DeadlockDetectedException, so callers must handle both.
 */
package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.OrderingChunk;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

public interface OrderingChunkFactory
{
    /**
     * creates an ordering chunk for a discoverable promise with the given identity.
     */
    public OrderingChunk createOrderingChunk(PrimaryKey identityKey, User user,
                                             LockingRandomlyAccessable cacheStore)
        throws ReferenceException, DeadlockDetectedException;

    public static final String RCS_ID = "$Header: OrderingChunkFactory.java 120.0 2005/05/07 10:48:48 buildacct noship $";
    /**
     * Computed when the interface is initialized, since interface fields are implicitly static.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID, "oracle.apps.fnd.promise.cache");
}
