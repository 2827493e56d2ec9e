// Stand-in for the outside class oracle.jbo.common.ServiceUtils: only the members this project uses; implementation names are kept in memory.
package oracle.jbo.common;

import java.sql.Connection;
import java.util.Hashtable;

public class ServiceUtils {
    private static final Hashtable CACHE = new Hashtable();

    public ServiceUtils() {
    }

    public static String getImplementationNameFromCache(String logicalBeanName) {
        return (String) CACHE.get(logicalBeanName);
    }

    /** This stand-in has no repository; it answers from the names registered here. */
    public static String getImplementationNameFromIRepByQName(Connection conn, String logicalBeanName) {
        return getImplementationNameFromCache(logicalBeanName);
    }
}
