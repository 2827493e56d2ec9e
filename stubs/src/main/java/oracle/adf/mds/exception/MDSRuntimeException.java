// Stand-in for the outside class oracle.adf.mds.exception.MDSRuntimeException: only the members this project uses; plain bodies.
package oracle.adf.mds.exception;

public class MDSRuntimeException extends RuntimeException {
    public MDSRuntimeException() {
    }

    public MDSRuntimeException(String string) {
    }
}
