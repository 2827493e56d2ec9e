/*
 * Event carrying a cache item's name and life value, raised from the given source. EventObject
 * rejects a null source, and both values are fixed at construction.
 */
package oracle.apps.fnd.oam.sdk.srvc.cache;

import java.util.EventObject;

public class CacheEvent extends EventObject {
    public static final String  RCS_ID = "$Header: CacheEvent.java 120.0 2005/05/07 10:30:45 appldev noship $";
    private String m_name;
    private long m_life;
    public CacheEvent( Object source, String name, long life ) {
        super( source );
        m_name = name;
        m_life = life;
    }
    public String   getName() {return m_name;}
    public long getLife() {return m_life;}
}
