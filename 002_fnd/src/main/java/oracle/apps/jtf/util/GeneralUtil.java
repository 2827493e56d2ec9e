/*
 * Caches collection type descriptors by connection and type name, creating each one on first
 * request so that repeat lookups skip the database.
 */
package oracle.apps.jtf.util;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.sql.ArrayDescriptor;

/**
 * General database helpers.
 */
public class GeneralUtil {

    /** connection -> (type name -> descriptor) */
    private static final Map sDescriptors = new WeakHashMap();

    public GeneralUtil() {
    }

    /**
     * The descriptor of the database collection type, kept per connection once made.
     */
    public static ArrayDescriptor getArrayDescriptor(String typeName, Connection conn) throws SQLException {
        // One lock guards both map levels, so two threads never create the same descriptor at the
        // same time.
        synchronized (sDescriptors) {
            Map byType = (Map) sDescriptors.get(conn);
            if (byType == null) {
                byType = new java.util.HashMap();
                sDescriptors.put(conn, byType);
            }
            ArrayDescriptor d = (ArrayDescriptor) byType.get(typeName);
            if (d == null) {
                // A creation failure throws SQLException before anything is stored, so the next
                // call tries again.
                d = ArrayDescriptor.createDescriptor(typeName, conn);
                byType.put(typeName, d);
            }
            return d;
        }
    }
}
