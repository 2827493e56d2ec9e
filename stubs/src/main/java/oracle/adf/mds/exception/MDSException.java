// Stand-in for the outside class oracle.adf.mds.exception.MDSException: only the members this project uses; plain bodies.
package oracle.adf.mds.exception;

public class MDSException extends Exception {
    public MDSException() {
    }
}
