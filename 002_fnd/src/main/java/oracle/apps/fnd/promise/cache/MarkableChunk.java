package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

/**
 * Correctly functioning chunks will provide this marking funtionality
 * when needed by the caches for which they function as the data element.
 */

public interface MarkableChunk extends Chunk
                                      ,Duplicable{

    public static final String RCS_ID = "$Header: MarkableChunk.java 120.0 2005/05/07 10:47:37 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * Marks a time that was never set. Long.MIN_VALUE sorts before every real timestamp.
     */
    public static final long UNSET = Long.MIN_VALUE;
    public static final long ALWAYS_CONFIRMED = Long.MAX_VALUE;
    /**
     * Since INVALID equals ALWAYS_CONFIRMED, no comparison can tell them apart; which one is meant
     * depends on where the value is read.
     */
    public static final long INVALID = Long.MAX_VALUE; // same value as ALWAYS_CONFIRMED

    public boolean isUsed();
    public User getLastUser();
    public long getLastUseTime();
    public void use(User user);
    public boolean isModified();
    public User getLastModifier();
    public long getLastModificationTime();
    public void setLastModificationTime(User user, long timeStamp);
    public void modify(User user);
    public long getLastConfirmationTime();
    public void setLastConfirmationTime(long time);
    public void confirmNow();
}
