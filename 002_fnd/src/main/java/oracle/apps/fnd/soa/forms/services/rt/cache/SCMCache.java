/*
 * Cache contract of keyed put and get plus two removals, one for a given name and one without
 * arguments.
 */
package oracle.apps.fnd.soa.forms.services.rt.cache;

public interface SCMCache {
    public static final String RCS_ID="$Header: SCMCache.java 120.0 2009/08/14 18:33:06 bkeller noship $";
	
    public void put(Object key, Object value) throws SCMCacheException;

    public Object get(Object key) throws SCMCacheException;
    
    public void remove(String cacheName)throws SCMCacheException;

    public void remove()throws SCMCacheException;
}
