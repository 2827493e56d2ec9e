package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.oam.patch.uibeans.compat.FrameworkException;

/**
 * Static helpers that run a SQLStmt through DBOpen and close it on every path.
 */
public class DBView {
	// for versioning only
	public static final String RCS_ID = "$Header: DBView.java 120.0 2005/05/07 10:26:54 appldev noship $";

	// argument checks
	static void check(SQLStmt co) {
		if (co == null)
			throw new IllegalArgumentException("SQLStmt cannot be null");
	} // null is bad

	static void check(DBParser par) {
		if (par == null)
			throw new IllegalArgumentException("DBParser cannot be null");
	} // null is bad

	static void check(String[] titles) {
		if (titles == null)
			throw new IllegalArgumentException("titles cannot be null");
	} // null is bad

	/**
	 * A size of -1 is accepted and means no row limit.
	 */
	static void check(int off, int len) {
		if (off < 0) {
			throw new IllegalArgumentException("offset cannot be negative");
		}
		if (len < -1) {
			throw new IllegalArgumentException("size must be -1 or non-negative");
		}
	}

	protected DBView() {
	}

	/**
	 * Executes the statement's count query.
	 * 
	 * @return the number of rows in the query returned by
	 *         SQLStmt.getCountQuery.
	 */
	public static int count(SQLStmt co) throws FrameworkException, SQLException {
		check(co); // null is baaad
		// The row count is set to -1 only while the count query is built. It is restored in
		// finally even if a getter throws.
		int oldRows = co.getRowCount(); // save this for resetting on exit
		String queryCount;
		DBObject[] queryArgs;
		try {
			co.setRowCount(-1);
			queryCount = co.getCountQuery(); // value for this call below
			queryArgs = co.getQueryArgs();
		} finally {
			co.setRowCount(oldRows); // done w/getCount query, reset
		}
		// from here it's just using  DBOpen...
		DBOpen qr = new DBOpen(DBView.class);
		try {
			ResultSet rs = qr.open(queryCount, queryArgs);
			// The count query must return at least one row. Only column 1 of the first row is
			// read.
			if (rs.next()) {
				return rs.getInt(1);
			} else {
				throw new FrameworkException("no data found");
			}
		} finally {
			// A failed open() has already cleaned up after itself. close() is needed only when it
			// succeeded or a connection was given.
			if (qr.isOpen()) {
				qr.close();
			}
		}
	}

	/**
	 * Returns a filled-out table[DBoffset..DBoffset + pagesize][] executing the
	 * given query, each row holding the values read by the statement's return
	 * row.
	 * 
	 * @param co
	 *            The statement to be executed.
	 * @param DBoffset
	 *            the number of leading rows to skip.
	 * @param pageSize
	 *            the rows returned in each iteration.
	 * @return a two-dimensional Object table of the query with data from
	 *         <B>only</B> those rows indicated by
	 *         <B>DBoffset to DBoffset+pageSize</B>, first row by column.
	 */
	public static Object[][] getTable(SQLStmt co, int DBoffset, int pageSize) throws FrameworkException, SQLException {

		check(co);
		check(DBoffset, pageSize);

		int oldRows = co.getRowCount(); // save this, reset this
		String query;
		DBObject[] queryArgs;
		DBObject[] rtype;
		try {
			// With offset 20 and pageSize 10 the statement gets row count 30, and the loop below
			// skips the first 20 rows read.
			co.setRowCount(pageSize == -1 ? -1 : DBoffset + pageSize);
			query = co.getQuery(); // value for this call below
			queryArgs = co.getQueryArgs();
			rtype = co.getReturnRow();
		} finally {
			co.setRowCount(oldRows); // done w/getquery, reset
		}

		Object[][] outtable = null; // return value
		DBOpen qr = new DBOpen(DBView.class);
		try {
			ResultSet rs = qr.open(query, queryArgs);

			Vector v = new Vector();
			int count = 0;
			while (rs.next()) {
				// Every row after the first DBoffset is kept. Nothing here stops at pageSize.
				if (count++ < DBoffset) {
					continue;
				}

				Object[] tempRow = new Object[rtype.length];

				for (int i = 0; i < tempRow.length; i++) {
					// Return-row entry i reads result column i + 1, because JDBC columns are
					// 1-based.
					tempRow[i] = rtype[i].getArg(rs, i + 1);
				}

				v.addElement(tempRow);
			}
			outtable = new Object[v.size()][];
			v.copyInto(outtable);
		} finally {
			if (qr.isOpen()) {
				qr.close();
			}
		}
		return outtable;
	}

	/**
	 * Same as getTable(co, DBoffset, pageSize), but each row is run through
	 * the given DBParser.
	 * 
	 * @param co
	 *            The statement to be executed.
	 * @param dbpar
	 *            the parser formatting each row.
	 * @param DBoffset
	 *            the number of leading rows to skip.
	 * @param pageSize
	 *            the rows returned in each iteration.
	 * @return a presentation-format of each record after being run through the
	 *         DBParser. The table is a 2D String array first row by column.
	 */
	public static String[][] getTable(SQLStmt co, DBParser dbpar, int DBoffset, int pageSize) throws FrameworkException, SQLException {
		check(co);
		check(dbpar); // must be checked like others
		check(DBoffset, pageSize);

		DBObject[] retrow = co.getReturnRow();

		Object[][] pretable = getTable(co, DBoffset, pageSize);
		Vector v = new Vector();
		for (int i = 0; i < pretable.length; i++) {
			v.addElement(dbpar.parseRow(pretable[i], retrow));
		}
		String[][] outtable = new String[v.size()][];
		v.copyInto(outtable);
		return outtable;
	}
}
