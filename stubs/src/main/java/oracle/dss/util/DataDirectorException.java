// Stand-in for the outside class oracle.dss.util.DataDirectorException: only the members this project uses; plain bodies.
package oracle.dss.util;

public class DataDirectorException extends RuntimeException {
    public DataDirectorException() {
    }
}
