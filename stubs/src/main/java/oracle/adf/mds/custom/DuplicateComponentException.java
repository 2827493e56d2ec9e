// Stand-in for the outside class oracle.adf.mds.custom.DuplicateComponentException: only the members this project uses; plain bodies.
package oracle.adf.mds.custom;

public class DuplicateComponentException extends RuntimeException {
    public DuplicateComponentException() {
    }

    public String getMessage() {
        return null;
    }
}
