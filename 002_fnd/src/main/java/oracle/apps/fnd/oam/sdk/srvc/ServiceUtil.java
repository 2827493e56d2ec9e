/*
 * Looks up services stored as ServletContext attributes by name, reachable from a ServletContext,
 * a BajaContext or a RenderingContext. Each overload narrows its context down to the
 * ServletContext and delegates to the next.
 */
package oracle.apps.fnd.oam.sdk.srvc;

import javax.servlet.ServletContext;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;

public final class ServiceUtil {
    public static final String RCS_ID = "$Header: ServiceUtil.java 120.0 2005/05/07 10:31:12 appldev noship $";
    /**
     * Returns whatever the ServletContext holds under service_name, or null if there is none; the
     * caller must cast it.
     */
    public static Object getService( ServletContext sc, String service_name ) {
        return sc.getAttribute( service_name );
    }

    // Intentionally does nothing; services are not stored here.
    public static void setService( ServletContext sc, String service_name, Object service_handler ) {
    }

    public static Object getService( BajaContext ctx, String service_name ) {
        // Fetches the ServletContext that the BajaContext offers as a service; the
        // RenderingContext overload first unwraps its BajaContext and lands here.
        return getService( (ServletContext)ctx.getService(ServletContext.class, null), service_name );
    }

    public static void setService( BajaContext ctx, String service_name, Object service_handler ) {
        setService( (ServletContext)ctx.getService(ServletContext.class, null), service_name, service_handler );
    }

    public static Object getService( RenderingContext rc, String service_name ) {
        return getService( BajaRenderingContext.getBajaContext(rc), service_name );
    }

    public static void setService( RenderingContext rc, String service_name, Object service_handler ) {
        setService( BajaRenderingContext.getBajaContext(rc), service_name, service_handler );
    }
}
