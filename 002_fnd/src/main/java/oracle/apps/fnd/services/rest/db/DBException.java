/*
 * Checked exception raised by the database helpers here when an entity or object cannot be loaded,
 * validated or counted, optionally wrapping the SQL error behind it.
 */
package oracle.apps.fnd.services.rest.db;

/**
 * Extends Throwable directly, so a catch of Exception does not intercept it; callers must catch or
 * declare it.
 */
public class DBException extends java.lang.Throwable {
    public static final String RCS_ID="$Header: DBException.java 120.0.12020000.1 2014/07/10 15:07:19 appldev noship $"; 
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.db.DBException");

    public DBException() {
    }
    
    public DBException(java.lang.String cause) {
        super(cause);
    }
    
    public DBException(java.lang.String cause, java.lang.Throwable cause2) {
        super(cause, cause2);
    }
}
