/*
 * Builds a Request by copying parameters from whichever carrier is given: a servlet request, a
 * page event or a map. An existing Request is returned as it is, not copied. The two-argument form
 * reads the event first and then fills gaps from the page's properties, so an event parameter
 * always wins over a page property of the same name.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;

/**
 * Makes a Request from a servlet request, a page event or a map of names to
 * values (String or String[]).
 */
public class RequestFactory {

	public static final String RCS_ID = "$Header: RequestFactory.java noship $";

	private RequestFactory() {
	}

	/**
	 * @throws InvalidArgumentException for any other kind of object
	 */
	public static Request getRequest(Object source) {
		GenError.notNull(source, "request source cannot be null");
		if (source instanceof Request)
			return (Request) source;
		Request r = new Request();
		if (source instanceof HttpServletRequest) {
			HttpServletRequest req = (HttpServletRequest) source;
			for (Enumeration e = req.getParameterNames(); e.hasMoreElements();) {
				String name = (String) e.nextElement();
				r.put(name, req.getParameterValues(name));
			}
		} else if (source instanceof PageEvent) {
			PageEvent ev = (PageEvent) source;
			for (Enumeration e = ev.getParameterNames(); e.hasMoreElements();) {
				String name = (String) e.nextElement();
				String[] values = ev.getParameterValues(name);
				// An event may answer getParameter for a name whose value list is null; that
				// single value is then wrapped so it is not lost.
				if (values == null && ev.getParameter(name) != null)
					values = new String[] { ev.getParameter(name) };
				r.put(name, values);
			}
		} else if (source instanceof Map) {
			// Names follow the map's own iteration order, and a null key becomes the name "null".
			for (Object o : ((Map) source).entrySet()) {
				Map.Entry en = (Map.Entry) o;
				Object v = en.getValue();
				// A String[] value is taken whole, and put copies it. Any other value becomes a
				// one-element array of its toString, and a null value becomes a one-element array
				// holding null.
				r.put(String.valueOf(en.getKey()),
				      v instanceof String[] ? (String[]) v
				                            : new String[] { v == null ? null : v.toString() });
			}
		} else {
			throw new InvalidArgumentException("cannot read parameters from "
			                                   + source.getClass().getName());
		}
		return r;
	}

	/**
	 * The parameters of the page event, then the page's properties that the event does not
	 * carry.
	 */
	public static Request getRequest(PageEvent event, Page page) {
		// This resolves to getRequest(Object), so a null event fails here with
		// InvalidArgumentException.
		Request r = getRequest(event);
		if (page != null) {
			for (Enumeration e = page.getProperties().keys(); e.hasMoreElements();) {
				String name = String.valueOf(e.nextElement());
				// Only names with no first value are filled, so an event parameter is never
				// overridden.
				if (r.getParameter(name) == null && page.getProperty(name) != null)
					r.put(name, new String[] { page.getProperty(name) });
			}
		}
		return r;
	}
}
