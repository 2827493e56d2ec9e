/*
 * Keeps per-column filter conditions (match, not-match, like, inclusive and exclusive ranges) plus
 * sort orders, and converts all of it to and from one string. The constructor registers each
 * filterable column name with its index and value type. getFilter(String) decodes seven nested
 * arrays and replays every condition through the set methods, and toString writes the same seven
 * arrays back. Each bound type code fixes how many parameters a condition uses: none for -1 and
 * -2, two for 11 and 12, and one for the others.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.util.Enumeration;
import java.util.Vector;

public class ConvFilter extends FilterAbstract implements Filter {

	public static final String RCS_ID = "$Header: ConvFilter.java 120.0 2005/05/07 10:26:46 builduser noship $";

	/**
	 * Column i is stored under its name with index i and value type ftype[i]; initp receives the
	 * column count.
	 */
	public ConvFilter(String[] fcol, int[] ftype) {
		GenError.notNull(fcol, "filterable columns cannot be null");
		GenError.dimcheck(fcol, ftype, "columns", "types");
		types = ftype;
		for (int i = 0; i < fcol.length; i++)
			table.put(fcol[i], new int[] { i });
		initp(types.length);
	}
	
	protected ConvFilter() {}

	/**
	 * Copies the state of any FilterAbstract into a new ConvFilter so it can be written with this
	 * class's string form.
	 */
	public static ConvFilter getFilter(FilterAbstract f) {
		ConvFilter cf = new ConvFilter();
		f.copyInto(cf);
		return cf;
	}
	
	public void clearFilter() {
		// Keeps the column table, count and types. All bound lists become new empty lists of the
		// same length.
		initp(types.length);
	}

	/**
	 * The decoded layout is: [0] column names, [1] column types, [2] the column of each condition,
	 * [3] its bound type, [4] all parameters as DBObjects, [5] order columns, and [6] order flags.
	 * Parameters are consumed in sequence; for example, bound types {11, 1} take params 0 and 1,
	 * then 2.
	 */
	public static ConvFilter getFilter(String s) {
		String[] aos = ObjectArray.toStringArray(s);

		String[] fcol = ObjectArray.toStringArray(aos[0]);
		int[] ftype = ObjectArray.toIntArray(aos[1]);
		ConvFilter f = new ConvFilter(fcol, ftype);

		String[] colNames = ObjectArray.toStringArray(aos[2]);
		int[] boundTypes = ObjectArray.toIntArray(aos[3]);
		DBObject[] dbos = ObjectArray.toDBArray(aos[4]);

		// Unwraps each DBObject to its plain value before the values are handed to the set
		// methods.
		Object[] params = new Object[dbos.length];
		for (int i = 0; i < dbos.length; i++)
			params[i] = dbos[i].getObject();

		int param_count = 0;
		for (int i = 0; i < colNames.length; i++) {
			String colname = colNames[i];
			Object lowParam = null, highParam = null;
			switch (boundTypes[i]) {
			case -2:
				f.setNotMatch(colname, null);
				break;
			case -1:
				f.setMatch(colname, null);
				break;
			case 1:
				f.setLike(colname, (String) params[param_count++]);
				break;
			case 2:
				f.setRange(colname, params[param_count++], null);
				break;
			case 3:
				f.setRange(colname, null, params[param_count++]);
				break;
			case 4:
				f.setExRange(colname, params[param_count++], null);
				break;
			case 5:
				f.setExRange(colname, null, params[param_count++]);
				break;
			case 6:
				f.setMatch(colname, params[param_count++]);
				break;
			case 7:
				f.setNotMatch(colname, params[param_count++]);
				break;
			case 11:
				// Java evaluates arguments left to right, so the low bound is params[n] and the
				// high bound is params[n+1].
				f.setRange(colname, params[param_count++], params[param_count++]);
				break;
			case 12:
				f.setExRange(colname, params[param_count++], params[param_count++]);
				break;
			default:
				throw new IllegalStateException(
						"unsupported boundary type: "
						+ boundTypes[i]);
			}
		}
		
		String[] orderName = ObjectArray.toStringArray(aos[5]);
		int[] orderType = ObjectArray.toIntArray(aos[6]);
		// A flag of 1 is passed as true and any other value as false, matching the 1/0 written by
		// copyIntoInt.
		for (int i = 0; i < orderName.length; i++)
			f.setOrder(orderName[i], orderType[i] == 1);
		
		return f;
	}

	/**
	 * Builds mainVec in the layout that getFilter(String) reads. Conditions are grouped by column
	 * in the order table.keys() returns. Each condition adds its column name and bound type, plus
	 * its parameters wrapped with the column's value type.
	 */
	public String toString() {
		if (table == null)
			throw new IllegalStateException(
					"internal structure 'table' is null. Aborting.");
		if (types == null)
			throw new IllegalStateException(
					"internal structure 'types' is null. Aborting.");

		DBObject[] dbos;
		int[] ints;
		
		String[] mainVec = new String[7];
		mainVec[1] = ObjectArray.toString(types);
		String[] tempVec = new String[types.length];
		
		String colname;
		Vector colNames = new Vector();
		Vector boundTypes = new Vector();
		Vector params = new Vector();
		Object param, param2;
		
		for (Enumeration ek = table.keys(); ek.hasMoreElements();) {
			colname = (String) ek.nextElement();

			int intptr[] = (int[]) table.get(colname);
			if (intptr == null)
				continue;

			// Puts the column name at each index it maps to, rebuilding the name list read back as
			// [0].
			for (int j = 0; j < intptr.length; j++)
				tempVec[intptr[j]] = colname;

			// The first index of a column supplies its value type and its condition lists.
			int posptr = intptr[0];
			int currType = types[posptr];

			for (int j = 0; j < ptype[posptr].size(); j++) {
				int tempType = ((Integer) ptype[posptr].elementAt(j)).intValue();
				colNames.addElement(colname);
				boundTypes.addElement(new Integer(tempType));
				param = this.param[posptr].elementAt(j);
				param2 = this.param2[posptr].elementAt(j);

				switch (tempType) {
				case -2:
				case -1:
					break;
				case 1:
				case 2:
				case 4:
				case 6:
				case 7:
					params.addElement(new DBObject(param, currType));
					break;
				// Codes 3 and 5 are upper-only bounds, so their value is stored in param2 rather
				// than param.
				case 3:
				case 5:
					params.addElement(new DBObject(param2, currType));
					break;
				case 11:
				case 12:
					params.addElement(new DBObject(param, currType));
					params.addElement(new DBObject(param2, currType));
					break;
				default:
					throw new IllegalStateException(
							"unsupported boundary type: "
							+ tempType);
				}
			}
		}

		String[] sva = new String[colNames.size()];
		colNames.copyInto(sva);
		
		ints = new int[boundTypes.size()];
		copyInto(boundTypes, ints);
		
		dbos = new DBObject[params.size()];
		params.copyInto(dbos);
		
		String[] orderName = new String[ordername.size()];
		ordername.copyInto(orderName);
		int[] orderType = new int[position.size()];
		copyIntoInt(position, orderType);
		
		mainVec[0] = ObjectArray.toString(tempVec);
		mainVec[2] = ObjectArray.toString(sva);
		mainVec[3] = ObjectArray.toString(ints);
		mainVec[4] = ObjectArray.toString(dbos);
		mainVec[5] = ObjectArray.toString(orderName);
		mainVec[6] = ObjectArray.toString(orderType);
		return ObjectArray.toString(mainVec);
		}
	
	private static void copyInto(Vector from, int[] to) {
		for (int i = 0; i < from.size(); i++)
			to[i] = ((Integer) from.elementAt(i)).intValue();
	}
	
	/**
	 * Stores true as 1 and false as 0.
	 */
	private static void copyIntoInt(Vector from, int[] to) {
		for (int i = 0; i < from.size(); i++)
			to[i] = ((Boolean) from.elementAt(i)).booleanValue() ? 1 : 0;
	}
	
	/**
	 * Returns {column value type, bound type} for the i-th condition on col; getParam returns that
	 * condition's {param, param2}, with null in unused slots.
	 */
	public int[] getType(String col, int i) {
		int posptr = getId(col)[0];
		int currType = this.types[posptr];
		int tempType = ((Integer) this.ptype[posptr].elementAt(i)).intValue();
		return new int[] { currType, tempType };
	}
	
	public Object[] getParam(String col, int i) {
		int posptr = getId(col)[0];
		Object param = this.param[posptr].elementAt(i);
		Object param2 = this.param2[posptr].elementAt(i);
		return new Object[] { param, param2 };
	}
}
