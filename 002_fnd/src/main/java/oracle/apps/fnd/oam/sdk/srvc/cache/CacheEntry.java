/*
 * Package-private record for one cached value with its creation, last-access and lifetime numbers;
 * its fields have no accessors.
 */
package oracle.apps.fnd.oam.sdk.srvc.cache;

class CacheEntry {
    public static final String  RCS_ID = "$Header: CacheEntry.java 120.0 2005/05/07 10:30:44 appldev noship $";
    Object                  value;
    long                    creationTime;
    long                    lastAccessTime;
    long                    timeToLive;
}
