package oracle.apps.fnd.oam.patch.uibeans.dbview;

/**
 * Cloneable is extended and clone() made public, so callers can copy a statement through this
 * interface.
 */
public interface DynSQLStmt extends SQLStmt, Cloneable {
	// for versioning only
	public static final String RCS_ID = "$Header: DynSQLStmt.java 120.0 2005/05/07 10:26:58 appldev noship $";

	public int[] getStaticTypes();

	// names of the dynamic columns; the visible ones only, or all of them
	String[] getVisibleDynamicNames();

	String[] getAllDynamicNames();

	public String[] getReturnRowNames();

	public void setVisible(String fieldName, boolean isVisible);

	public Object clone();
}
