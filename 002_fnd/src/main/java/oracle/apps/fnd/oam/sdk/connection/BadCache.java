/*
 * An ObjCache subclass that passes false to the ObjCache constructor and leaves its destroy hook,
 * internal_destroyObj, empty.
 */
package oracle.apps.fnd.oam.sdk.connection;

import oracle.apps.fnd.oam.sdk.common.cache.ObjCache;

public class BadCache extends ObjCache {
    public static final String RCS_ID = "$Header: BadCache.java 120.1 2005/06/20 22:55:34 auser noship $";
    
    public BadCache() {
        super(false);
    }

    protected void internal_destroyObj(Object o, Object o1) {
    }
}
