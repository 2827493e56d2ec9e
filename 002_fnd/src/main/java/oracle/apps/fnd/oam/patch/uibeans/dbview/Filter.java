/*
 * Declares a filter contract whose setters take a column name with two bounds, a value or a string
 * pattern, plus ordering and applyFilterTo, which receives another Filter; all behaviour lies with
 * implementations.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

public interface Filter {
	// for versioning only
	public static final String RCS_ID = "$Header: Filter.java 120.0 2005/05/07 10:26:59 appldev noship $";

	public void setRange(String colName, Object low, Object high);

	public void setExRange(String colName, Object low, Object high);

	public void setMatch(String columnName, Object data);

	public void setNotMatch(String columnName, Object data);

	public void setLike(String columnName, String pattern);

	public void applyFilterTo(Filter filterToSetWithContext);

	public void setOrder(String columnName, boolean direction);
}
