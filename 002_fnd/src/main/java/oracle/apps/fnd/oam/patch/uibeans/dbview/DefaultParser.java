package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * This class is a default implementation for DBParser and CaboParser.
 * Subclasses may override
 *       String parseElem(String colname, Object av, int colType)
 *       String parseElem(Object av, int colType, int row, int col)
 * to format single elements.
 */
public class DefaultParser implements CaboParser, DBType {
	/** for versioning only */
	public static final String RCS_ID = "$Header: DefaultParser.java 120.0 2005/05/07 10:26:55 appldev noship $";

	/**
	 * A shared static DecimalFormat is not thread-safe. "#.00" gives 3.5f as "3.50" and 0.25f as
	 * ".25".
	 */
	static DecimalFormat df = new DecimalFormat("#.00");

	protected Vector extra;
	protected Vector basic;

	protected Object[] __row;
	protected DBObject[] __rtype;

	/**
	 * new String makes an instance no other string is == to, so returning UNDEF is unambiguous
	 * even against "<internal>".
	 */
	private static String UNDEF = new String("<internal>"); // alwaze equals() false, must compare by ==

	/** default functionality, performs useful conversions then calls DBObject.toString(value) */
	protected String parseElem(Object av, int colType) {
		switch (colType) {
			case FLOAT:
				// A null float prints as "null".
				if (av == null)
					return "" + av;
				return df.format(((Float) (av)).floatValue());
			case DBType.TIMESTAMP:
				return "" + (Timestamp) av;
			default:
				return DBObject.toString(av, colType);
		}
	}

	// overridable hook with the element's position; defaults to parseElem(av, colType)
	protected String parseElem(Object av, int colType, int row, int col) {
		return parseElem(av, colType);
	}

	protected String parseElem(String colname, Object av, int colType) {
		return UNDEF;
	} // note, you must do a == check here

	// adds a name/value pair to the extra columns of the current row
	protected void set(String name, Object value) {
		// Valid only inside parseCaboRow, since extra is null otherwise. Each call adds two
		// elements, name then value.
		extra.addElement(name);
		extra.addElement(value);
	}

	/**
	 * Valid only during parseCaboRow. Each return column's getObject() must be a String, and a
	 * null name throws.
	 */
	protected Object getVal(String name) {
		for (int i = 0; i < __rtype.length; i++) {
			// allow for using name while returning name=null Object
			if (name.equals((String) __rtype[i].getObject())) { return __row[i]; }
		} // for
		return null;
	}

	/** default implementation of the DBParser; casts the result of parseCaboRow() to Strings */
	@Override
	public String[] parseRow(Object[] row, DBObject[] rtype) {
		Object[] o = parseCaboRow(row, rtype);
		String[] ret = new String[o.length];
		for (int i = 0; i < o.length; i++) {
			// Values added through set() are not converted, so a non-String value makes this cast
			// fail.
			ret[i] = (String) o[i];
		}
		return ret;
	} //method

	/** implementation of the CaboParser to parse Java Objects */
	@Override
	public Object[] parseCaboRow(Object[] row, DBObject[] rtype) {

		this.__row = row;
		this.__rtype = rtype;

		basic = new Vector();
		extra = new Vector();
		for (int col = 0; col < rtype.length; col++) {
			String str = UNDEF;
			if (rtype[col].getObject() != null)
				str = parseElem((String) rtype[col].getObject(), row[col], rtype[col].getType());
			// The identity check means the by-name hook did not handle this column, so the
			// positional hook is used instead.
			if (str == UNDEF) // 'equivalence' comparison!!!
				str = parseElem(row[col], rtype[col].getType(), col + 1, rtype.length);

			// Null results are dropped, so later values shift left and the end of the basic range
			// stays null.
			if (str != null)
				basic.addElement(str);
		} // outer for

		// basic values first, then the name/value pairs added through set()
		Object[] ret = new Object[row.length + extra.size()];

		// Extra pairs always start at row.length, however many basic values were kept.
		for (int i = 0; i < basic.size(); i++) {
			ret[i] = (String) basic.elementAt(i);
		}
		for (int i = 0; i < extra.size(); i++) {
			ret[row.length + i] = (i % 2 == 0) ? ((String) extra.elementAt(i)) : extra.elementAt(i); // we're promised that we always add
		} // inner each-in-vec (for i = 0...)
		// by twoes so we can always call this right without extra if else checks.
		// by twoes we mean first element as header name, then rest of vec as value.

		this.basic = null;
		// Cleared so set() outside a parse fails instead of adding to a stale row.
		this.extra = null;

		return ret;
	} // method
} // class
