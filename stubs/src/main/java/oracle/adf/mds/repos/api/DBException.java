// Stand-in for the outside class oracle.adf.mds.repos.api.DBException: only the members this project uses; plain bodies.
package oracle.adf.mds.repos.api;

public class DBException extends RuntimeException {
    public DBException() {
    }

    public String getErrorMsgKey() {
        return null;
    }

    public String getMessage() {
        return null;
    }
}
