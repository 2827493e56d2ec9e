/*
 * An LRUCache that still holds an entry must become collectable once no strong reference to it
 * remains.
 */
package oracle.apps.fnd.ihelp.util;

import static org.junit.Assert.assertNull;

import java.lang.ref.WeakReference;

import org.junit.Test;

public class LRUCacheTest {

    @Test
    public void aDiscardedCacheCanBeCollected() throws Exception {
        LRUCache cache = new LRUCache(10);
        cache.put("key", new byte[1024]);
        WeakReference<LRUCache> ref = new WeakReference<LRUCache>(cache);
        cache = null;

        // System.gc is only a request, so it is repeated up to 50 times with 20 ms pauses, about
        // one second in all. The loop stops as soon as the reference clears.
        for (int i = 0; i < 50 && ref.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(ref.get());
    }
}
