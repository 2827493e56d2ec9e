// Stand-in for the outside class oracle.jbo.common.ServiceUtils: only the members this project uses; plain bodies.
package oracle.jbo.common;

import java.sql.Connection;

public class ServiceUtils {
    public ServiceUtils() {
    }

    public static String getImplementationNameFromCache(String logicalBeanName) {
        return null;
    }

    public static String getImplementationNameFromIRepByQName(Connection conn, String logicalBeanName) {
        return null;
    }
}
