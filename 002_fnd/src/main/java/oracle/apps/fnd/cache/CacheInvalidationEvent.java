package oracle.apps.fnd.cache;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Represents a DB change event that affects a cache.
 */
public class CacheInvalidationEvent
{
    public final static String RCS_ID =
       "$Header: CacheInvalidationEvent.java 120.0 2005/05/07 08:13:41 buildacct noship $";
    public final static boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");


    /**
     * DB Id of the instance generating the event.
     */
    public static final String PROPERTY_DATABASE_ID = "BES_DATABASE_ID";

    /**
     * The security group Id for the event.
     */
    public static final String PROPERTY_SECURITY_GROUP_ID = "BES_SECURITY_GROUP_ID";

    private String eventName;
    private String eventKey;
    private HashMap eventProperties;

    /**
     * The property map is stored as given, not copied. A null map makes getProperty throw
     * NullPointerException.
     */
    CacheInvalidationEvent( String eventName, String eventKey, HashMap eventProps )
    {
        this.eventName = eventName;
        this.eventKey = eventKey;
        this.eventProperties = eventProps;
    }

    public String getEventName()
    {
        return this.eventName;
    }

    public String getEventKey()
    {
        return this.eventKey;
    }

    /**
     * Gets an event property.
     *
     * @return the property associated with the given name. Could be null if not found.
     */
    public Object getProperty( String name )
    {
        // Null when the name is absent from the map.
        return this.eventProperties.get( name );
    }
}
