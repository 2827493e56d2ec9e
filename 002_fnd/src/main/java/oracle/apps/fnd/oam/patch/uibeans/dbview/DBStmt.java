package oracle.apps.fnd.oam.patch.uibeans.dbview;

/**
 * Query text plus positional arguments. The i-th argument goes with the i-th '?' in the query.
 */
public interface DBStmt {
	// for versioning only
	public static final String RCS_ID = "$Header: DBStmt.java 120.0 2005/05/07 10:26:52 appldev noship $";

	/**
	 * Provides access to the statement's query string.
	 * 
	 * @return The query string.
	 */
	public String getQuery();

	/**
	 * Provides access to the arguments of the query, if any.
	 * 
	 * @return An array of DBObject objects, one for each '?' in the
	 *         query string, in the same order that they appear in the query
	 *         string; may be null if there are no arguments.
	 */
	public DBObject[] getQueryArgs();
}
