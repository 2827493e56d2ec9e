/*
 * Creates Proxy instances by reflection from a class name, using the class's public no-argument
 * constructor. Any failure is logged through the optional Log set by setLog and yields null.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

public class DefaultProxyFactory implements ProxyFactory
{
    public static final String RCS_ID = "$Header: DefaultProxyFactory.java 120.1 2005/10/12 12:33:26 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");
    /**
     * Stays null until setLog is called; while it is null, creation failures return null without
     * any record.
     */
    private Log m_log;
    public Proxy newProxy(String aProxyClassName)
    {
        Object newObj = null;
        try
        {
            Class cl = Class.forName(aProxyClassName);
            newObj = cl.newInstance();
        }
        catch (Exception e)
        {
            if ( m_log != null )
                m_log.write("Exception " + e + " raised creating proxy " + aProxyClassName, Log.EXCEPTION);
        }
        catch (Throwable e)
        {
            if ( m_log != null )
                m_log.write("Throwable " + e + " raised creating proxy " + aProxyClassName, Log.EXCEPTION);
        }
        // The cast sits outside the try, so a loaded class that does not implement Proxy throws
        // ClassCastException to the caller instead of returning null.
        return (Proxy) newObj;
    }


    void setLog(Log aLog)
    {
        m_log = aLog;
    }
}
