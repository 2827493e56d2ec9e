package oracle.apps.fnd.oam.patch.uibeans.dbview;

/**
 * This interface is defined to govern how a row of data are formatted so that a
 * table can be displayed.  The
 * <A HREF="DBParser.html#parseRow(java.lang.Object[], oracle.apps.fnd.oam.patch.uibeans.dbview.DBObject[])">parseRow()</A>
 * method takes in a row of data returned from a database query and returns
 * an <B>array of formatted strings</B>.
 */
public interface DBParser {
	// for versioning only
	public static final String RCS_ID = "$Header: DBParser.java 120.0 2005/05/07 10:26:51 appldev noship $";

	/**
	 * Returns an array of <B>formatted</B> String objects for one row of raw
	 * data.  The i <SUP>th</SUP> value in rawRow corresponds to the
	 * <B>i</B> <SUP>th</SUP> type in returnTypes.
	 * 
	 * @param rawRow
	 *            The row of raw objects returned from the database.
	 * @param returnTypes
	 *            The DBObjects that produced the rawRow.  It is a good idea to
	 *            inspect these to determine how to format the column they are in.
	 * @return the formatted data.
	 */
	public String[] parseRow(Object[] rawRow, DBObject[] returnTypes);
}
