/*
 * Creates framework services lazily. The part of a descriptor before the first dot picks a class
 * name, an instance is made by reflection, and it is cached under the full descriptor. Only
 * Authenticator is registered, so "Authenticator.system" and "Authenticator.other" yield two
 * separate Authenticator objects.
 */
package oracle.apps.jtf.servicemanager;

import java.util.Hashtable;

import oracle.apps.jtf.security.base.Authenticator;

/**
 * Registry of framework services by descriptor name, e.g. "Authenticator.system". A service
 * is created on first request and shared afterwards.
 */
public class ServiceManager {

    private static final Hashtable sClasses = new Hashtable();
    private static final Hashtable sServices = new Hashtable();

    static {
        sClasses.put("Authenticator", Authenticator.class.getName());
    }

    public ServiceManager() {
    }

    /**
     * The service of the descriptor, or null when no class serves it.
     */
    public static synchronized Object getService(String descriptor) {
        // Hashtable lookups reject null, so descriptor must not be null; with no dot, the whole
        // descriptor is the kind.
        Object service = sServices.get(descriptor);
        if (service != null)
            return service;
        int dot = descriptor.indexOf('.');
        String kind = (dot < 0) ? descriptor : descriptor.substring(0, dot);
        String className = (String) sClasses.get(kind);
        if (className == null)
            return null;
        try {
            // newInstance needs a public no-argument constructor. Any failure becomes
            // IllegalStateException and nothing is cached, so the next call tries again.
            service = Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create service " + descriptor + ": " + e);
        }
        sServices.put(descriptor, service);
        return service;
    }
}
