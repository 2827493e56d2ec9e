// Stand-in for the outside class oracle.cabo.servlet.event.EventResult: only the members this project uses.
package oracle.cabo.servlet.event;

import javax.servlet.ServletRequest;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;

/**
 * The outcome of an event handler: its result (usually the page to show next) and named properties. The result
 * of the current request is kept as a request attribute.
 */
public class EventResult extends ArrayMap {
    private static final String REQUEST_KEY = EventResult.class.getName();

    private Object mResult;

    public EventResult() {
    }

    public EventResult(Object result) {
        mResult = result;
    }

    public static EventResult getEventResult(BajaContext context) {
        ServletRequest request = (context == null) ? null : context.getServletRequest();
        return (request == null) ? null : (EventResult) request.getAttribute(REQUEST_KEY);
    }

    /** Keeps the result of the current request's event (TrivialPageFlowEngine). */
    static void setEventResult(BajaContext context, EventResult result) {
        context.getServletRequest().setAttribute(REQUEST_KEY, result);
    }

    public Object getResult() {
        return mResult;
    }

    public Object getProperty(String key) {
        return get(key);
    }

    public void setProperty(String key, Object value) {
        put(key, value);
    }
}
