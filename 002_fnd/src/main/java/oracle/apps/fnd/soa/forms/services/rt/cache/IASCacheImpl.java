/*
 * Caches key/value pairs in one named region of the IAS cache behind the SCMCache interface. The
 * constructor defines the region and every later call opens its own CacheAccess handle on that
 * region by name and closes it in a finally block, so no handle is held between calls. The only
 * state kept is the region name, so instances for the same name share the same cached data. Every
 * CacheException subtype is rethrown wrapped in SCMCacheException, except an existing region, an
 * existing key on put and a missing key on get.
 */
package oracle.apps.fnd.soa.forms.services.rt.cache;

import oracle.ias.cache.CacheAccess;
import oracle.ias.cache.CacheException;
import oracle.ias.cache.CacheNotAvailableException;
import oracle.ias.cache.InvalidHandleException;
import oracle.ias.cache.NullObjectNameException;
import oracle.ias.cache.ObjectExistsException;
import oracle.ias.cache.ObjectNotFoundException;

public class IASCacheImpl implements SCMCache{
    
    public static final String RCS_ID="$Header: IASCacheImpl.java 120.1 2009/11/12 18:22:02 amorgan noship $";
    /**
     * Region name fixed by the constructor; each method uses it to open a fresh access handle.
     */
    private String cacheName = null;

    public IASCacheImpl(String cacheName) throws SCMCacheException {
        this.cacheName = cacheName;
        CacheAccess access = null;
        // If defineRegion throws ObjectExistsException, getAccess is skipped and access stays
        // null, so the finally block closes nothing.
        try {
            // Try and define the region
            CacheAccess.defineRegion(cacheName);
            // Region either exists or was created, try and get access, if you can then we're OK
            access = CacheAccess.getAccess(cacheName);
        } catch (NullObjectNameException e) {
            throw new SCMCacheException(e);
        }
        catch (ObjectExistsException e) {
            // Do nothing
        }
        catch (CacheNotAvailableException e) {
            throw new SCMCacheException(e);
        }
        catch (CacheException e) {
            throw new SCMCacheException(e);
        }
        
        finally {
            if (access != null) {
                access.close();
            }
        }
    }
    
    public void put(Object key, Object value) throws SCMCacheException {
        CacheAccess access = null;
        try {
            access = CacheAccess.getAccess(cacheName);
            access.put(key, value);
        } catch (ObjectExistsException e) {
            try {
                access.replace(key, value);
            } catch (CacheException ex) {
                throw new SCMCacheException(ex);
            }
        } catch (CacheException e) {
            throw new SCMCacheException(e);
        } finally {
            if (access != null) {
                access.close();
            }
        }
    }

    public Object get(Object key) throws SCMCacheException {
        CacheAccess access = null;
        try {
            access = CacheAccess.getAccess(cacheName);
            return access.get(key);
        } catch (InvalidHandleException e) {
            throw new SCMCacheException(e);
        } catch (ObjectNotFoundException e) {
            // Do nothing
        } catch (CacheException e) {
            throw new SCMCacheException(e);
        }
        finally {
            if (access != null) {
                access.close();
            }
        }
        
        return null;
    }

    public void remove() throws SCMCacheException {
        CacheAccess access = null;
        // Invalidates the cached object whose name equals the region name, using an access handle
        // on this region.
        try {
            access = CacheAccess.getAccess(cacheName);
            access.invalidate(cacheName);
        }
        catch (CacheNotAvailableException e) {
            throw new SCMCacheException(e);
        }
        catch (CacheException e) {
            throw new SCMCacheException(e);
        }
        finally {
            if (access != null) {
                access.close();
            }
        }
    }

    public void remove(String cacheName) throws SCMCacheException {
        CacheAccess access = null;
        try {
            // The field selects the region to open, while the parameter of the same name selects
            // what is destroyed within it.
            access = CacheAccess.getAccess(this.cacheName);
            access.destroy(cacheName);
        }
        catch (CacheNotAvailableException e) {
            throw new SCMCacheException(e);
        }
        catch (CacheException e) {
            throw new SCMCacheException(e);
        }
        finally {
            if (access != null) {
                access.close();
            }
        }
    }
}
