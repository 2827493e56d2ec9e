/*
 * Carries the outcome of handling an event as one result object plus a Hashtable of key/value
 * properties. Its static helpers store and fetch that object on a FrameworkContext through the
 * context's package-visible field.
 */
package oracle.apps.fnd.oam.patch.uibeans.wrapper;

import java.util.Enumeration;
import java.util.Hashtable;

/**
  * This class encapsulates information returned from event processing,
  * together with a hashtable of arbitrary properties.
  */

public class EventResult
{
    public static final String RCS_ID = "$Header: EventResult.java " +
        "120.1 2005/06/08 01:46:38 devuser noship $";

    private Object result;
    private Hashtable properties;

    public EventResult()
    {
        this(null);
    }

    public EventResult(Object result)
    {
        this.result = result;
        this.properties = new Hashtable();
    }

    public Object getProperty(Object key)
    {
        return properties.get(key);
    }

    public Enumeration getPropertyKeys()
    {
        return properties.keys();
    }

    public Object getResult()
    {
        return result;
    }

    public void setProperty(Object key, Object value)
    {
        // Hashtable throws a NullPointerException on a null key or value, so both arguments must
        // be non-null.
        properties.put(key, value);
    }

    public void setResult(Object newValue)
    {
        result = newValue;
    }

    public static void setEventResult ( FrameworkContext ctx, 
                                        EventResult eventResult ){
        // Each context holds one EventResult, so a later call replaces the one stored before.
        ctx.eventResult = eventResult;
    }

    public static EventResult getEventResult ( FrameworkContext ctx ){
        return ctx.eventResult;
    }
}
