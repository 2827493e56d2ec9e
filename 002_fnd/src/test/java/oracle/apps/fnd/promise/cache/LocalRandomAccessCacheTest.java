/*
 * Puts three chunks into a local cache and opens two enumerations, moving the second one past its
 * first element. It then removes the first two chunks and checks that both enumerations next
 * return the remaining chunk.
 */
package oracle.apps.fnd.promise.cache;

import static org.junit.Assert.assertSame;

import oracle.apps.fnd.promise.MaterialPromise;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;

import org.junit.Test;

public class LocalRandomAccessCacheTest
{
  /** Two enumerations on adjacent chunks both move on when those chunks are removed. */
  @Test
  public void removingAdjacentChunksForwardsBothEnumerations()
  {
    PrimaryKey range = new MaterialPromise().getPrimaryKey();
    PrimaryKey other = new MaterialPromise().getPrimaryKey();
    LocalRandomAccessCache cache = new LocalRandomAccessCache();
    MinimumOrderingChunk min = new MinimumOrderingChunk(new MinimumOrderingChunk.MinimumElementPrimaryKey(range), range);
    MaximumOrderingChunk max = new MaximumOrderingChunk(new MaximumOrderingChunk.MaximumElementPrimaryKey(range), range);
    MinimumOrderingChunk last = new MinimumOrderingChunk(new MinimumOrderingChunk.MinimumElementPrimaryKey(other), other);
    cache.putChunk(min);
    cache.putChunk(max);
    cache.putChunk(last);

    ClosableEnumeration first = cache.chunks();
    ClosableEnumeration second = cache.chunks();
    // The second enumeration now waits on max while the first still waits on min. Each removal
    // therefore hits a position held by an open enumeration, and both must skip forward to last.
    second.nextElement();
    cache.removeChunk(min.getPrimaryKey(), OrderingChunk.KEY);
    cache.removeChunk(max.getPrimaryKey(), OrderingChunk.KEY);

    assertSame(last, second.nextElement());
    assertSame(last, first.nextElement());
  }
}
