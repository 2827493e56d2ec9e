/*
 * Turns int, String and DBObject arrays into single strings and back, and concatenates arrays.
 * Every conversion goes through the private join and split pair, so the text format lives in one
 * place. DBObject values are written as nested two-element arrays of type and text, and toDBArray
 * splits twice to undo that. Request uses append to grow a parameter's values.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.util.ArrayList;

/**
 * Joins arrays and writes arrays to strings and back. An array is written
 * as its element count and then each element as its length and text
 * ("2:3:abc1:x"); a null element is written with length -1, so any text,
 * including other written arrays, survives.
 */
public class ObjectArray {

	public static final String RCS_ID = "$Header: ObjectArray.java noship $";

	private ObjectArray() {
	}

	/** The elements of a followed by those of b, in an array of a's type. */
	public static Object[] append(Object[] a, Object[] b) {
		// The result takes a's runtime component type, so appending to a String[] yields a
		// String[]; an element of b that this type cannot hold makes arraycopy throw
		// ArrayStoreException.
		Object[] r = (Object[]) java.lang.reflect.Array.newInstance(
			a.getClass().getComponentType(), a.length + b.length);
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	public static int[] append(int[] a, int[] b) {
		int[] r = new int[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	public static String toString(String[] values) {
		return join(values);
	}

	public static String toString(int[] values) {
		String[] s = new String[values.length];
		for (int i = 0; i < values.length; i++)
			s[i] = String.valueOf(values[i]);
		return join(s);
	}

	/** Each value is written as its java.sql.Types type and its text. */
	public static String toString(DBObject[] values) {
		String[] s = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			DBObject o = values[i];
			// A null entry stays a null element; a value whose object is null keeps its type but
			// writes its text as null, so toDBArray rebuilds it as new DBObject(null, type).
			s[i] = o == null ? null
			       : join(new String[] { String.valueOf(o.getType()),
			                             o.getObject() == null ? null : o.toString() });
		}
		return join(s);
	}

	public static String[] toStringArray(String s) {
		return split(s);
	}

	public static int[] toIntArray(String s) {
		String[] parts = split(s);
		int[] r = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			r[i] = Integer.parseInt(parts[i]);
		return r;
	}

	public static DBObject[] toDBArray(String s) {
		String[] parts = split(s);
		DBObject[] r = new DBObject[parts.length];
		for (int i = 0; i < parts.length; i++) {
			// A null element of the outer array stays null in the result.
			if (parts[i] == null)
				continue;
			String[] tv = split(parts[i]);
			int type = Integer.parseInt(tv[0]);
			r[i] = tv[1] == null ? new DBObject(null, type) : DBObject.parseObj(tv[1], type);
		}
		return r;
	}

	private static String join(String[] values) {
		StringBuffer sb = new StringBuffer();
		// An empty array is written as "0:", and an empty string element as "0:" with no text
		// after it, which split keeps apart from a null element written as "-1:".
		sb.append(values.length).append(':');
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				sb.append("-1:");
			else
				sb.append(values[i].length()).append(':').append(values[i]);
		}
		return sb.toString();
	}

	private static String[] split(String s) {
		if (s == null)
			throw new InvalidArgumentException("no array text");
		// Text without the expected colons, or with a length that is not a number, makes substring
		// or parseInt throw an unchecked exception.
		int colon = s.indexOf(':');
		int count = Integer.parseInt(s.substring(0, colon));
		ArrayList list = new ArrayList(count);
		int pos = colon + 1;
		// Tracing "2:3:abc1:x": count is 2 and pos starts at 2; the first length 3 moves pos to 4,
		// takes "abc" and leaves pos at 7; the second length 1 takes "x". Lengths count
		// characters, so colons inside an element's text are skipped and never read as separators.
		for (int i = 0; i < count; i++) {
			colon = s.indexOf(':', pos);
			int len = Integer.parseInt(s.substring(pos, colon));
			pos = colon + 1;
			if (len < 0) {
				list.add(null);
			} else {
				list.add(s.substring(pos, pos + len));
				pos += len;
			}
		}
		return (String[]) list.toArray(new String[list.size()]);
	}
}
