/*
 * Holds every cache component of the JVM in a static map keyed by the full name "APP.key". It also
 * keeps a list of event listeners per name and a set of JVM-only registrations whose database
 * definition has not been read. A request first resolves its component, creating one from the
 * database definition when none is registered, then looks the key up; a miss calls the component's
 * loader and stores the value. Invalidation removes entries and notifies the listeners of that
 * full name. The class lock guards all three collections, while database reads and loader and
 * listener calls run outside it.
 */
package oracle.apps.jtf.cache;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheComponent;

/**
 * The cache of this JVM: registered cache components by application and component key, each
 * holding its entries and loading missing values through its loader.
 * <p>
 * Two calling forms exist. The short form names the component by its key and application
 * short name. The full-name form names it by getCacheFullName and passes the component
 * itself as the last argument.
 * <p>
 * Components are also defined in the database, as the cache administration pages keep them: a
 * component used before anything registered it is created from its definition, with an instance
 * of the loader class the definition names. A component registered for this JVM only takes the
 * loader of its definition, where there is one, on its first load.
 */
public class CacheManager {

    /** Seconds an unused entry stays cached unless its component sets its own idle time. */
    private static final long GLOBAL_IDLE_TIME =
        Long.getLong("jtf.cache.globalIdleTime", 1800L).longValue();

    /** full name -> CacheComponent */
    private static final Map sComponents = new HashMap();
    /** full name -> List of Listener */
    private static final Map sListeners = new HashMap();
    /** full names of components registered for this JVM only whose definition is still unread */
    private static final Set sUnread = new HashSet();

    /** The loader class of a component's definition, by application short name and component key. */
    private static final String SQL_DEFINITION =
        "select c.loader_class_name from jtf_prefab_ca_comps_vl c, fnd_application a"
        + " where a.application_id = c.application_id and a.application_short_name = ?"
        + " and c.component_key = ?";

    /**
     * One registration made by registerCacheEventListener: the event ids it wants and the listener
     * to call.
     */
    private static final class Listener {
        final int[] eventIds;
        final FWKCacheEventListener listener;

        Listener(int[] eventIds, FWKCacheEventListener listener) {
            this.eventIds = eventIds;
            this.listener = listener;
        }

        /**
         * A null id list accepts every event. Otherwise the ids are scanned in turn, so ids {2, 5}
         * accept 5 and reject 3, and an empty array accepts nothing.
         */
        boolean wants(int id) {
            if (eventIds == null)
                return true;
            for (int i = 0; i < eventIds.length; i++)
                if (eventIds[i] == id)
                    return true;
            return false;
        }
    }

    public CacheManager() {
    }

    public static String getCacheFullName(String appShortName, String componentKey) {
        if (appShortName == null || componentKey == null)
            throw new FrameworkException("Application short name and component key are required");
        // Only the application is upper-cased: ("jtf", "Comp") and ("JTF", "Comp") both give
        // "JTF.Comp", but "comp" names a different component. A null part raises
        // FrameworkException.
        return appShortName.toUpperCase() + "." + componentKey;
    }

    // ---- registration (used by CacheAdmin) ----

    static synchronized void register(String componentKey, String appName, CacheComponent comp,
                                      boolean jvmOnly) {
        // The key and application are written into the component. Events, statistics and the
        // loader lookup later rebuild its full name from them.
        comp.setComponentKey(componentKey);
        comp.setAppName(appName);
        String name = getCacheFullName(appName, componentKey);
        // A component already registered under the name is replaced; its listeners stay.
        sComponents.put(name, comp);
        // A JVM-only registration is marked for a definition read on its first load; a later
        // ordinary registration clears that mark.
        if (jvmOnly)
            sUnread.add(name);
        else
            sUnread.remove(name);
    }

    static synchronized boolean isRegistered(String componentKey, String appName) {
        return sComponents.containsKey(getCacheFullName(appName, componentKey));
    }

    static synchronized void unregister(String componentKey, String appName) {
        String name = getCacheFullName(appName, componentKey);
        sComponents.remove(name);
        // Listeners are dropped with the component, so they must be registered again after a
        // re-registration.
        sListeners.remove(name);
        sUnread.remove(name);
    }

    /**
     * The registered component, else one made from its database definition (read through the
     * applications context of the cache context, else one with this JVM's settings file).
     */
    private static CacheComponent component(String componentKey, String appName,
                                            oracle.apps.jtf.cache.generic.CacheContext c) {
        String name = getCacheFullName(appName, componentKey);
        // The first check is under the lock and the database read runs outside it, so a slow query
        // does not block other cache calls.
        synchronized (CacheManager.class) {
            if (sComponents.containsKey(name))
                return (CacheComponent) sComponents.get(name);
        }
        CacheLoader loader = definedLoader(componentKey, appName, c);
        // Without a registration or a definition that names a loader, the component cannot be
        // used.
        if (loader == null)
            throw new FrameworkException("Cache component " + name + " is not registered");
        synchronized (CacheManager.class) {
            // Checked again because another thread may have registered the name during the read.
            // Its component then wins and the loader just made is dropped. A component made here
            // counts as an ordinary registration.
            if (!sComponents.containsKey(name)) {
                CacheComponent comp = new CacheComponent();
                comp.setLoader(loader);
                register(componentKey, appName, comp, false);
            }
            return (CacheComponent) sComponents.get(name);
        }
    }

    private static CacheComponent component(String componentKey, String appName) {
        return component(componentKey, appName, null);
    }

    /**
     * A new instance of the loader class that the component's database definition names; null
     * when there is no definition or it names no loader.
     */
    static CacheLoader definedLoader(String componentKey, String appName,
                                     oracle.apps.jtf.cache.generic.CacheContext c) {
        // An AppsCacheContext lends its applications context; otherwise a new AppsContext is made
        // and freed at the end.
        AppsContext ctx = (c instanceof AppsCacheContext) ? ((AppsCacheContext) c).getAppsContext() : null;
        boolean ownCtx = (ctx == null);
        if (ownCtx)
            ctx = new AppsContext();
        // Remembered so that a connection the caller's context already held is left open, while
        // one opened for this read is released.
        boolean held = ctx.hasConnectionAlready();
        PreparedStatement ps = null;
        ResultSet rs = null;
        String className = null;
        try {
            Connection conn = ctx.getJDBCConnection();
            ps = conn.prepareStatement(SQL_DEFINITION);
            ps.setString(1, appName);
            ps.setString(2, componentKey);
            rs = ps.executeQuery();
            if (rs.next())
                className = rs.getString(1);
        } catch (SQLException e) {
            // A query failure carries the full name as detail.
            throw new FrameworkException(e, getCacheFullName(appName, componentKey));
        } finally {
            JDBC.close(ps, rs);
            if (ownCtx)
                ctx.free();
            else if (!held)
                ctx.releaseJDBCConnection();
        }
        // A blank class name counts as no loader.
        if (className == null || className.trim().length() == 0)
            return null;
        try {
            // The loader class needs a public no-argument constructor. Any failure to load,
            // instantiate or cast it becomes a FrameworkException naming the class.
            return (CacheLoader) Class.forName(className.trim()).newInstance();
        } catch (Exception e) {
            throw new FrameworkException("Cannot create the loader " + className + " of cache component "
                                         + getCacheFullName(appName, componentKey) + ": " + e);
        }
    }

    /** The loader of the component, first taken from its definition where that is still unread. */
    private static CacheLoader loader(CacheComponent comp, oracle.apps.jtf.cache.generic.CacheContext c) {
        String name = getCacheFullName(comp.getAppName(), comp.getComponentKey());
        synchronized (CacheManager.class) {
            // Fast path: once the definition has been read, the component's loader is used as it
            // stands.
            if (!sUnread.contains(name))
                return comp.getLoader();
        }
        CacheLoader defined = definedLoader(comp.getComponentKey(), comp.getAppName(), c);
        synchronized (CacheManager.class) {
            // Rechecked under the lock so that only one thread's definition loader is set. The
            // mark is removed even when there is no definition, so later loads skip the query.
            if (defined != null && sUnread.contains(name))
                comp.setLoader(defined);
            sUnread.remove(name);
            return comp.getLoader();
        }
    }

    private static oracle.apps.jtf.cache.generic.CacheContext ctx(Object o) {
        // A wrong object in a context position fails here with ClassCastException; null passes
        // through as no context.
        return (oracle.apps.jtf.cache.generic.CacheContext) o;
    }



    private static String str(Object o) {
        return (o == null) ? null : o.toString();
    }

    public static CacheComponent getCacheComponent(String componentKey, String applicationShortName) {
        return component(componentKey, applicationShortName);
    }

    public static synchronized CacheComponent[] getAllCacheComponents() {
        // A snapshot: components registered afterwards are not in the array.
        return (CacheComponent[]) sComponents.values().toArray(new CacheComponent[sComponents.size()]);
    }

    public static int getGlobalIdleTime() {
        return (int) GLOBAL_IDLE_TIME;
    }

    // ---- get ----

    private static Object get(CacheComponent comp, Object key, oracle.apps.jtf.cache.generic.CacheContext c) {
        CacheComponent.Entry e = comp.lookup(key, c, GLOBAL_IDLE_TIME);
        // A hit returns the stored value. lookup gets the global idle time for components that set
        // none.
        if (e != null)
            return e.value;
        CacheLoader loader = loader(comp, c);
        // Without a loader, a miss returns null and stores nothing.
        if (loader == null)
            return null;
        // The loader is given the context only when there is one. Two threads missing the same key
        // both call it, and each stores its own value.
        Object value = (c != null) ? loader.load(key, c) : loader.load(key);
        comp.store(key, value, c);
        return value;
    }

    public static Object get(String componentKey, String applicationShortName, Object key) {
        return get(component(componentKey, applicationShortName), key, null);
    }

    /**
     * get(componentKey, appName, key, cacheContext), or in full-name form
     * get(fullName, key, cacheContext, component).
     */
    public static Object get(String name, Object a, Object b, Object c) {
        // The last argument decides the form. A CacheComponent selects the full-name form, where
        // the name is not consulted: compare get("JTF.Comp", k, cc, comp) with get("Comp", "JTF",
        // k, cc).
        if (c instanceof CacheComponent)
            return get((CacheComponent) c, a, ctx(b));
        return get(component(name, str(a), ctx(c)), b, ctx(c));
    }

    // ---- put ----

    public static void put(String componentKey, String applicationShortName, Object key, Object value,
                           boolean distribute) {
        // Stores directly, without calling the loader and without notifying listeners.
        component(componentKey, applicationShortName).store(key, value, null);
    }

    /**
     * put(componentKey, appName, key, value, cacheContext, distribute), or in full-name form
     * put(fullName, key, value, cacheContext, distribute, component).
     */
    public static void put(String name, Object a, Object b, Object c, Object d, Object e) {
        // In the short form d is the context and e the distribute flag. In the full-name form a, b
        // and c are the key, the value and the context.
        if (e instanceof CacheComponent)
            ((CacheComponent) e).store(a, b, ctx(c));
        else
            component(name, str(a), ctx(d)).store(b, c, ctx(d));
    }

    // ---- isPresent / keys ----

    public static boolean isPresent(String componentKey, String applicationShortName, Object key) {
        // Only looks: a missing or expired entry is not loaded.
        return component(componentKey, applicationShortName).lookup(key, null, GLOBAL_IDLE_TIME) != null;
    }

    /**
     * isPresent(componentKey, appName, key, cacheContext), or in full-name form
     * isPresent(fullName, key, cacheContext, component).
     */
    public static boolean isPresent(String name, Object a, Object b, Object c) {
        if (c instanceof CacheComponent)
            return ((CacheComponent) c).lookup(a, ctx(b), GLOBAL_IDLE_TIME) != null;
        return component(name, str(a), ctx(c)).lookup(b, ctx(c), GLOBAL_IDLE_TIME) != null;
    }

    public static Object[] keys(String componentKey, String applicationShortName) {
        return component(componentKey, applicationShortName).keys(null);
    }

    /**
     * keys(componentKey, appName, cacheContext), or in full-name form
     * keys(fullName, cacheContext, component).
     */
    public static Object[] keys(String name, Object a, Object b) {
        if (b instanceof CacheComponent)
            return ((CacheComponent) b).keys(ctx(a));
        return component(name, str(a), ctx(b)).keys(ctx(b));
    }

    // ---- invalidate ----

    /**
     * Clears every component.
     */
    public static void invalidate() {
        // Each component is cleared and gets its own INVALIDATE_ALL event, in array order.
        CacheComponent[] all = getAllCacheComponents();
        for (int i = 0; i < all.length; i++) {
            all[i].clear(null);
            fire(all[i], FWKCacheEvent.INVALIDATE_ALL, null, null, null);
        }
    }

    public static void invalidate(String componentKey, String applicationShortName) {
        CacheComponent comp = component(componentKey, applicationShortName);
        comp.clear(null);
        fire(comp, FWKCacheEvent.INVALIDATE_ALL, null, null, null);
    }

    /**
     * invalidate(componentKey, appName, key), or, when the last argument is a cache context,
     * clears the component's entries of that context.
     */
    public static void invalidate(String componentKey, Object applicationShortName, Object key) {
        CacheComponent comp = component(componentKey, str(applicationShortName));
        // A context in the key position clears only that context's entries and is reported as
        // INVALIDATE_ALL with that context. Any other key is removed with no context and reported
        // as INVALIDATE_KEY.
        if (key instanceof oracle.apps.jtf.cache.generic.CacheContext) {
            comp.clear((oracle.apps.jtf.cache.generic.CacheContext) key);
            fire(comp, FWKCacheEvent.INVALIDATE_ALL, null, null, ctx(key));
        } else {
            comp.remove(key, null);
            fire(comp, FWKCacheEvent.INVALIDATE_KEY, null, key, null);
        }
    }

    public static void invalidate(String componentKey, String appName, Serializable key,
                                  oracle.apps.jtf.cache.generic.CacheContext cacheContext) {
        CacheComponent comp = component(componentKey, appName);
        comp.remove(key, cacheContext);
        fire(comp, FWKCacheEvent.INVALIDATE_KEY, null, key, cacheContext);
    }

    /**
     * invalidate(componentKey, appName, key, cacheContext, distribute), or in full-name form
     * invalidate(fullName, key, cacheContext, distribute, component).
     */
    public static void invalidate(String name, Object a, Object b, Object c, Object d) {
        CacheComponent comp;
        Object key;
        oracle.apps.jtf.cache.generic.CacheContext cc;
        // With a component last, a and b are the key and the context. Otherwise a, b and c are the
        // application, the key and the context, and d is the distribute flag.
        if (d instanceof CacheComponent) {
            comp = (CacheComponent) d;
            key = a;
            cc = ctx(b);
        } else {
            comp = component(name, str(a));
            key = b;
            cc = ctx(c);
        }
        comp.remove(key, cc);
        fire(comp, FWKCacheEvent.INVALIDATE_KEY, null, key, cc);
    }

    // ---- events ----

    public static synchronized void registerCacheEventListener(String componentKey, String appName,
                                                               int[] eventIds,
                                                               FWKCacheEventListener listener) {
        // The component need not exist yet. Listeners are appended and called in registration
        // order, and one added twice is called twice.
        String name = getCacheFullName(appName, componentKey);
        List l = (List) sListeners.get(name);
        if (l == null) {
            l = new ArrayList();
            sListeners.put(name, l);
        }
        l.add(new Listener(eventIds, listener));
    }

    /**
     * Makes the business event eventName invalidate entries of the component.
     */
    public static void registerDBEvent(String componentKey, String appName, String eventName) {
        // Resolving the component may create it from its database definition.
        component(componentKey, appName).addDBEventName(eventName);
    }

    /**
     * Delivers a business event: every component registered for it drops the keys its loader
     * derives from the event key, and its listeners are told.
     */
    public static void handleDBEvent(String eventName, String eventKey,
                                     oracle.apps.jtf.cache.generic.CacheContext cacheContext) {
        // Works on a snapshot of the components. Event names must match exactly, case included.
        CacheComponent[] all = getAllCacheComponents();
        for (int i = 0; i < all.length; i++) {
            String[] events = all[i].getDBEventNameList();
            boolean registered = false;
            for (int j = 0; j < events.length && !registered; j++)
                registered = events[j].equals(eventName);
            if (!registered)
                continue;
            FWKCacheEvent event =
                new FWKCacheEvent(FWKCacheEvent.INVALIDATE_DB_EVENT, CacheManager.class,
                                  all[i].getAppName(), all[i].getComponentKey(), eventName,
                                  eventKey, cacheContext);
            // The registered loader is used as it stands, even for a JVM-only component whose
            // definition is still unread. Without a loader, the event key itself is the only key.
            CacheLoader loader = all[i].getLoader();
            Object[] keys = (loader != null) ? loader.stringToKey(eventKey, event)
                                             : new Object[] { eventKey };
            // A null key array removes nothing, but the listeners are still told.
            for (int k = 0; keys != null && k < keys.length; k++)
                all[i].remove(keys[k], cacheContext);
            notifyListeners(event);
        }
    }

    private static void fire(CacheComponent comp, int id, String eventName, Object key,
                             oracle.apps.jtf.cache.generic.CacheContext cc) {
        // Events fired here carry no event name; only handleDBEvent sets one.
        notifyListeners(new FWKCacheEvent(id, CacheManager.class, comp.getAppName(),
                                          comp.getComponentKey(), eventName, key, cc));
    }

    private static void notifyListeners(FWKCacheEvent event) {
        List copy;
        // The list is copied under the lock so that listeners run without it. They may then
        // register listeners themselves without disturbing this loop.
        synchronized (CacheManager.class) {
            List l = (List) sListeners.get(getCacheFullName(event.getAppName(), event.getComponentKey()));
            if (l == null)
                return;
            copy = new ArrayList(l);
        }
        for (Iterator it = copy.iterator(); it.hasNext();) {
            Listener li = (Listener) it.next();
            // Each listener gets only the event ids it asked for, as decided by Listener.wants.
            if (li.wants(event.getEventId()))
                li.listener.handleEvent(event);
        }
    }

    // ---- statistics ----

    /**
     * Writes the hit and miss counts of the components that keep statistics to the log.
     */
    public static void statsWriter(CacheComponent[] components) {
        if (components == null)
            return;
        for (int i = 0; i < components.length; i++) {
            CacheComponent c = components[i];
            // Components without statistics are skipped.
            if (!c.getCacheComponentPolicy().isStatisticsEnabled())
                continue;
            // Printed to standard output, one line per component, e.g. "Cache statistics JTF.Comp:
            // objects=3 hits=10 misses=2".
            System.out.println("Cache statistics " + getCacheFullName(c.getAppName(), c.getComponentKey())
                               + ": objects=" + c.size() + " hits=" + c.getHits()
                               + " misses=" + c.getMisses());
        }
    }

    /**
     * Summary of all components, as served to the monitoring console.
     */
    public static CacheSummary getCacheComponentSummaryData() {
        CacheComponent[] all = getAllCacheComponents();
        // One summary per component of the snapshot, in the same order; the memory figure is the
        // component's own estimate.
        CacheComponentSummary[] sums = new CacheComponentSummary[all.length];
        for (int i = 0; i < all.length; i++) {
            sums[i] = new CacheComponentSummary(all[i].getAppName(), all[i].getComponentKey(),
                                                all[i].getHits(), all[i].getMisses(), all[i].size(),
                                                all[i].estimateMemory());
        }
        return new CacheSummary(sums, null);
    }
}
