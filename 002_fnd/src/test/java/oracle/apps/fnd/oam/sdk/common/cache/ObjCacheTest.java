/*
 * Stores one object under two keys, then checks that removeObj(obj) drops both entries, returning
 * 2, and leaves nothing for removeObj(obj, "a").
 */
package oracle.apps.fnd.oam.sdk.common.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ObjCacheTest {

    @Test
    public void removeObjRemovesTheObjectFromEveryKey() {
        ObjCache cache = new ObjCache(false);
        Object obj = new Object();
        cache.putObj(obj, "a");
        cache.putObj(obj, "b");

        assertEquals(2, cache.removeObj(obj));
        assertEquals(0, cache.removeObj(obj, "a"));
    }
}
