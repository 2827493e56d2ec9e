/*
 * A Hashtable whose put removes the key from the previous put before adding the new one, so at
 * most one entry added through put is held at a time.
 */
package oracle.apps.fnd.oam.servlet.ui;

import java.util.Hashtable;
import java.util.Map;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Cache dictionary that keeps only the most recently added entry.
 */
public class OAMPageDescCacheDictionary extends Hashtable
{
    public OAMPageDescCacheDictionary()
    {
        super();
    }    
  
    public OAMPageDescCacheDictionary(int initialCapacity,
            float loadFactor)
    {
        super(initialCapacity,loadFactor);
    }

    public OAMPageDescCacheDictionary(int initialCapacity)
    {
        super(initialCapacity);
    }

    public OAMPageDescCacheDictionary(Map t)
    {
        super(t);
    }

    /**
     * A null key throws NullPointerException at the log call, before anything changes. Putting A
     * and then B leaves only B. Putting A twice removes A and adds it again, and the second call
     * returns null because the old mapping was already removed.
     */
    public Object put(Object pKey, Object pValue)
    {
        String methodName = "oracle.apps.fnd.oam.servlet.ui.OAMPageDescCacheDictionary.put";
        Logger.println(methodName,"put called with key: "+pKey.toString(),0);
        if (mLastTempFileKey !=null)
        {
            super.remove(mLastTempFileKey);
            Logger.println(methodName,"Removed: "+mLastTempFileKey,0);
        }
        mLastTempFileKey = pKey;
        Logger.println(methodName,"Adding: "+mLastTempFileKey,0);
        return super.put(pKey,pValue);
    }

    public static final String RCS_ID = "$Header: OAMPageDescCacheDictionary.java 120.0 2005/05/07 10:09:31 builder noship $";
    /**
     * Key from the most recent put. If that entry is removed by other means, this key goes stale,
     * and the next put's remove simply finds nothing.
     */
    private Object mLastTempFileKey;
    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.OAMPageDescCacheDictionary";
}
