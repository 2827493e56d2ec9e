/*
 * An ObjCache subclass that passes false to the ObjCache constructor, with an empty destroy hook
 * and a stopMonitor that does nothing.
 */
package oracle.apps.fnd.oam.sdk.connection;

import oracle.apps.fnd.oam.sdk.common.cache.ObjCache;

public class IdleCache extends ObjCache
{
    public static final String RCS_ID = "$Header: IdleCache.java 120.1 2005/06/20 22:55:50 auser noship $";
    
    public IdleCache()
    {
        super(false);
    }

    protected void internal_destroyObj(Object o, Object o1)
    {
    }

    public void stopMonitor()
    {
    }
}
