/*
 * An ObjCache subclass that passes false to the ObjCache constructor and leaves its destroy hook,
 * internal_destroyObj, empty.
 */
package oracle.apps.fnd.oam.sdk.connection;

import oracle.apps.fnd.oam.sdk.common.cache.ObjCache;

public class Cache extends ObjCache {
    public static final String RCS_ID = "$Header: Cache.java 120.1 2005/06/20 22:55:38 auser noship $";
    
    public Cache() {
        super(false);
    }

    protected void internal_destroyObj(Object o, Object o1) {
    }
}
