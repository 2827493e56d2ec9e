/*
 * Holds request parameters as name to String[] in a Hashtable, with a Vector keeping first-seen
 * name order. Only package code fills it, through put, usually from RequestFactory; callers then
 * read it much like a servlet request. Arrays are copied on the way in and on the way out, so
 * callers never share the stored arrays.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The parameters of a request, taken from whatever carried them (a servlet
 * request or a page event). Each parameter has one or more values; the
 * first is its value.
 */
public class Request {

	public static final String RCS_ID = "$Header: Request.java noship $";

	private final Hashtable params = new Hashtable();
	private final Vector names = new Vector();

	Request() {
	}

	/** Adds the values of a parameter (later values of the same name are added after). */
	void put(String name, String[] values) {
		// Hashtable rejects null keys and values, so such input is dropped here instead of
		// throwing.
		if (name == null || values == null)
			return;
		String[] old = (String[]) params.get(name);
		if (old == null) {
			names.addElement(name);
			// Copied so that later changes to the caller's array do not reach the stored values.
			params.put(name, values.clone());
		} else {
			// A repeated name keeps its first place in names; append returns a new String[] with
			// the new values after the old ones, so "a","b" followed by "c" gives "a","b","c".
			params.put(name, ObjectArray.append(old, values));
		}
	}

	/** The first value of the parameter, or null. */
	public String getParameter(String name) {
		String[] v = (String[]) params.get(name);
		return v == null || v.length == 0 ? null : v[0];
	}

	/** All values of the parameter, or null. */
	public String[] getParameterValues(String name) {
		String[] v = (String[]) params.get(name);
		return v == null ? null : v.clone();
	}

	/** The parameter names, in the order they were given. */
	public Enumeration getParameterNames() {
		return names.elements();
	}

	/** Writes the parameters to standard error. */
	public void debug() {
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			String[] v = (String[]) params.get(name);
			StringBuffer sb = new StringBuffer(name).append('=');
			// Values are comma-separated, and a null value prints as "null".
			for (int j = 0; j < v.length; j++)
				sb.append(j > 0 ? "," : "").append(v[j]);
			System.err.println(sb.toString());
		}
	}
}
