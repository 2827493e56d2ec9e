/*
 * Stores filter conditions for numbered columns and later replays them onto another Filter or
 * copies them into a clone. A subclass must fill table and types and call initp before any bound
 * can be set. Each setter sorts its arguments into one bound kind, and add checks the values
 * against the column type. add then appends the kind and values to the parallel lists of every
 * number the column has. applyFilterTo reads back only the first number of each column and sends
 * each bound through the target's public setters.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Conditions on columns and the ordering of a filter. Columns are numbered;
 * table maps a column name to its numbers (a column may appear at several
 * levels of a query) and types gives the java.sql.Types type of each. For
 * each column number ptype lists the kinds of bound set on it, with their
 * values in param and param2:
 * <pre>
 *  -2 not null          -1 null            1 like (param)
 *   2 &gt;= (param)        3 &lt;= (param2)       4 &gt; (param)     5 &lt; (param2)
 *   6 equal (param)      7 not equal (param)
 *  11 between, ends included (param, param2)
 *  12 between, ends excluded (param, param2)
 * </pre>
 * For kinds 3 and 5 the bound is kept in param as well. Ordering is kept as
 * column names (ordername) and directions (position, true ascending).
 */
public abstract class FilterAbstract {

	public static final String RCS_ID = "$Header: FilterAbstract.java noship $";

	/**
	 * Keys are column names and values are int arrays of column numbers, which index types, ptype,
	 * param and param2.
	 */
	protected Hashtable table = new Hashtable();
	protected int[] types;
	/**
	 * ptype, param and param2 are parallel: entry j of each list for a number describes one bound.
	 */
	protected Vector[] ptype;
	protected Vector[] param;
	protected Vector[] param2;
	protected Vector ordername = new Vector();
	protected Vector position = new Vector();

	/** Creates empty bound lists for the given number of columns. */
	protected void initp(int length) {
		ptype = new Vector[length];
		param = new Vector[length];
		param2 = new Vector[length];
		for (int i = 0; i < length; i++) {
			ptype[i] = new Vector();
			param[i] = new Vector();
			param2[i] = new Vector();
		}
	}

	/** Adds the column number c to the numbers of column obj in q. */
	protected void stor(Hashtable q, String obj, int c) {
		// Each call builds a new, longer array and never changes the old one; for example, stor(q,
		// "NAME", 3) and then stor(q, "NAME", 5) leaves [3, 5], and duplicate numbers are allowed.
		int[] old = (int[]) q.get(obj);
		int[] ids;
		if (old == null) {
			ids = new int[] { c };
		} else {
			ids = new int[old.length + 1];
			System.arraycopy(old, 0, ids, 0, old.length);
			ids[old.length] = c;
		}
		q.put(obj, ids);
	}

	/**
	 * The numbers of a column.
	 * @throws InvalidArgumentException when the column cannot be filtered
	 */
	public int[] getId(String col) {
		int[] ids = (int[]) table.get(col);
		// A name missing from table cannot take a bound, and this stops every setter before it
		// changes anything.
		if (ids == null)
			throw new InvalidArgumentException("column " + col + " cannot be filtered");
		return ids;
	}

	/** How many values a bound of the kind takes. */
	public static int fields(int kind) {
		// For example, NOT NULL takes 0 values, RANGE takes 2 and LIKE takes 1, and unknown kinds
		// count as taking 1.
		switch (kind) {
		case -2:
		case -1:
			return 0;
		case 11:
		case 12:
			return 2;
		default:
			return 1;
		}
	}

	/** A readable name of a bound kind. */
	public static String name(int kind) {
		switch (kind) {
		case -2: return "NOT NULL";
		case -1: return "NULL";
		case 1: return "LIKE";
		case 2: return ">=";
		case 3: return "<=";
		case 4: return ">";
		case 5: return "<";
		case 6: return "EQUAL";
		case 7: return "NOT EQUAL";
		case 11: return "RANGE";
		case 12: return "EXCLUSIVE RANGE";
		default: return "kind " + kind;
		}
	}

	private void add(String col, int kind, Object p1, Object p2) {
		// The bound goes to every number of the column, so all levels of the query are filtered
		// alike.
		int[] ids = getId(col);
		for (int i = 0; i < ids.length; i++) {
			int id = ids[i];
			// Each value is checked against the type of each number; if a later number fails, the
			// earlier numbers of this column already hold the bound.
			if (p1 != null && !DBObject.check(p1, types[id]))
				throw new InvalidArgumentException("value " + p1 + " of column " + col
				                                   + " is not of type " + DBObject.name(types[id]));
			if (p2 != null && !DBObject.check(p2, types[id]))
				throw new InvalidArgumentException("value " + p2 + " of column " + col
				                                   + " is not of type " + DBObject.name(types[id]));
			ptype[id].addElement(new Integer(kind));
			param[id].addElement(p1);
			param2[id].addElement(p2);
		}
	}

	/** low &lt;= column &lt;= high; either end may be null for no bound. */
	public void setRange(String colname, Object low, Object high) {
		// Passing both ends as null adds nothing; passing only high stores kind 3 with high in
		// both param and param2.
		if (low != null && high != null)
			add(colname, 11, low, high);
		else if (low != null)
			add(colname, 2, low, null);
		else if (high != null)
			add(colname, 3, high, high);
	}

	/** low &lt; column &lt; high; either end may be null for no bound. */
	public void setExRange(String colname, Object low, Object high) {
		// This works like setRange with exclusive kinds 12, 4 and 5; passing both ends as null
		// adds nothing.
		if (low != null && high != null)
			add(colname, 12, low, high);
		else if (low != null)
			add(colname, 4, low, null);
		else if (high != null)
			add(colname, 5, high, high);
	}

	/** column = value, or column is null for a null value. */
	public void setMatch(String column, Object value) {
		// A null value asks for IS NULL, so it takes kind -1 with no values instead of an equality
		// test.
		if (value == null)
			add(column, -1, null, null);
		else
			add(column, 6, value, null);
	}

	/** column &lt;&gt; value, or column is not null for a null value. */
	public void setNotMatch(String colname, Object value) {
		if (value == null)
			add(colname, -2, null, null);
		else
			add(colname, 7, value, null);
	}

	/** column like pattern. */
	public void setLike(String colname, String pattern) {
		add(colname, 1, pattern, null);
	}

	/** Orders by the column, ascending when asc. */
	public void setOrder(String order, boolean asc) {
		// Each call adds another ordering column after the earlier ones; nothing removes
		// duplicates.
		ordername.addElement(order);
		position.addElement(Boolean.valueOf(asc));
	}

	/** Sets this filter's bounds and ordering on another filter. */
	public void applyFilterTo(Filter f) {
		// Columns are visited in Hashtable order, which is not defined, so the target receives
		// bounds in no fixed column order.
		for (Enumeration e = table.keys(); e.hasMoreElements();) {
			String col = (String) e.nextElement();
			// Only the first number is read, because add gave every number of a column the same
			// bounds.
			int id = ((int[]) table.get(col))[0];
			// Bounds are replayed in the order they were added, and the target's setters check
			// types and spread each bound over its own numbers.
			for (int j = 0; j < ptype[id].size(); j++) {
				int kind = ((Integer) ptype[id].elementAt(j)).intValue();
				Object p1 = param[id].elementAt(j);
				Object p2 = param2[id].elementAt(j);
				switch (kind) {
				case -2: f.setNotMatch(col, null); break;
				case -1: f.setMatch(col, null); break;
				case 1: f.setLike(col, (String) p1); break;
				case 2: f.setRange(col, p1, null); break;
				// The upper bound is read from param2; for kinds 3 and 5 param holds the same
				// value.
				case 3: f.setRange(col, null, p2); break;
				case 4: f.setExRange(col, p1, null); break;
				case 5: f.setExRange(col, null, p2); break;
				case 6: f.setMatch(col, p1); break;
				case 7: f.setNotMatch(col, p1); break;
				case 11: f.setRange(col, p1, p2); break;
				case 12: f.setExRange(col, p1, p2); break;
				default:
					// Only kinds that add stores are expected here; any other value stops the
					// replay partway.
					throw new IllegalStateException("unsupported boundary type: " + kind);
				}
			}
		}
		// Ordering is replayed after all bounds and keeps the order in which it was added.
		for (int i = 0; i < ordername.size(); i++)
			f.setOrder((String) ordername.elementAt(i),
			           ((Boolean) position.elementAt(i)).booleanValue());
	}

	public void copyInto(ConvFilter clone) {
		// Both overloads lead to copyFields; they differ only in how visible they are to callers.
		copyFields(clone);
	}

	protected void copyInto(DBFilter clone) {
		copyFields(clone);
	}

	/** Copies the column table, types, bounds and ordering into the clone. */
	private void copyFields(FilterAbstract clone) {
		// The Hashtable copy is shallow and shares the int arrays, which is harmless because stor
		// always puts in a new array.
		clone.table = (Hashtable) table.clone();
		clone.types = types == null ? null : types.clone();
		// With no bound lists in this filter, the clone's lists are left as they were.
		if (ptype != null) {
			// The clone gets fresh lists, so bounds added to either filter later do not show in
			// the other.
			clone.initp(ptype.length);
			for (int i = 0; i < ptype.length; i++) {
				// The bound values themselves are shared between the two filters; only the lists
				// are new.
				clone.ptype[i].addAll(ptype[i]);
				clone.param[i].addAll(param[i]);
				clone.param2[i].addAll(param2[i]);
			}
		}
		clone.ordername = (Vector) ordername.clone();
		clone.position = (Vector) position.clone();
	}
}
