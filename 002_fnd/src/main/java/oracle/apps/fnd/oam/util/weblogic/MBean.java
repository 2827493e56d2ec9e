/*
 * A static helper that reads one integer attribute of a pool MBean from the platform MBean server.
 * The MBean is named by a system property that may hold an ObjectName pattern.
 */
package oracle.apps.fnd.oam.util.weblogic;

import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Reads settings of the JDBC pool from the application server's MBeans.
 */
public class MBean
{
    public static final String RCS_ID = "$Header: MBean.java noship $";

    /** Object name (pattern) of the pool's connection parameters MBean. */
    public static final String POOL_MBEAN_PROPERTY = "oracle.apps.fnd.oam.jdbcPoolMBean";
    public static final String TIMEOUT_ATTRIBUTE = "InactiveConnectionTimeoutSeconds";

    /**
     * Not instantiable; the class has only static members.
     */
    private MBean()
    {
    }

    /**
     * The inactive connection timeout of the pool in seconds: the
     * InactiveConnectionTimeoutSeconds attribute of the first MBean matching
     * the name given by the property oracle.apps.fnd.oam.jdbcPoolMBean.
     *
     * @throws Exception when the property is not set or no MBean matches
     */
    public static int getInactiveConnectionTimeout() throws Exception
    {
        String name = System.getProperty(POOL_MBEAN_PROPERTY);
        if (name == null || name.length() == 0)
            throw new IllegalStateException("No pool MBean name: set " + POOL_MBEAN_PROPERTY);
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        // A pattern may match several MBeans, and the set's order is not defined, so with more
        // than one match the attribute is read from whichever the iterator gives first.
        Set names = server.queryNames(new ObjectName(name), null);
        Iterator it = names.iterator();
        if (!it.hasNext())
            throw new IllegalStateException("No MBean matches " + name);
        Object value = server.getAttribute((ObjectName) it.next(), TIMEOUT_ATTRIBUTE);
        // A Number is truncated to int. Anything else goes through its string form, so "300" gives
        // 300, and a null or non-numeric value throws NumberFormatException.
        return value instanceof Number ? ((Number) value).intValue()
                                       : Integer.parseInt(String.valueOf(value));
    }
}
