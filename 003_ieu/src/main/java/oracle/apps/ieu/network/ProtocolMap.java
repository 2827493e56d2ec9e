/*
 * Maps a protocol name to the session factory that serves it, through one shared instance created
 * at class load. HTTP is registered from the start, and further factories can be added or swapped
 * at run time. Names are upper-cased both on lookup and on install, so "http" and "HTTP" find the
 * same entry.
 */
package oracle.apps.ieu.network;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

public class ProtocolMap
{
    public final static String RCS_ID =
        "$Header: ProtocolMap.java 120.0 2005/06/02 15:43:54 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

    private Hashtable m_factoryMap = new Hashtable(1);
    private static ProtocolMap s_instance = new ProtocolMap();

    /* Constructors */
    private ProtocolMap()
    {
        //Register the default HTTP factory
        m_factoryMap.put("HTTP", HttpSessionFactory.getInstance());
    }

    //Factory Pattern for this map
    protected static SessionFactoryInterface getFactory(String protocolName)
    {
        if(protocolName == null)
            return null;

        return (SessionFactoryInterface) s_instance.m_factoryMap.get(protocolName.toUpperCase());
    }

    public static void installSessionFactory(String protocolName, SessionFactoryInterface factory)
    {
        synchronized(s_instance)
        {
            s_instance.m_factoryMap.put(protocolName.toUpperCase(), factory);
        }
    }
}
