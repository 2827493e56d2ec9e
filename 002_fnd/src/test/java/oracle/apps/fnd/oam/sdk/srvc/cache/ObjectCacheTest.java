/*
 * Checks that setting a second OAMConBObj under a key that already holds one replaces it, so
 * getObject returns the second instance. Both objects are do-nothing proxies of the interface, so
 * only their identity matters.
 */
package oracle.apps.fnd.oam.sdk.srvc.cache;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import oracle.apps.fnd.oam.sdk.bobj.OAMConBObj;

import org.junit.Test;

public class ObjectCacheTest {

    @Test
    public void connectionObjectStoredAgainUnderItsKeyStays() {
        ObjectCache cache = new ObjectCache();
        Object first = conBObj();
        Object second = conBObj();
        cache.setObject("APPS.users", first, 60000);
        cache.setObject("APPS.users", second, 60000);

        assertSame(second, cache.getObject("APPS.users"));
    }

    private Object conBObj() {
        return Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {OAMConBObj.class}, (p, m, a) -> null);
    }
}
