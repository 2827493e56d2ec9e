// Stand-in for the outside class oracle.ias.cache.InvalidHandleException: only the members this project uses; plain bodies.
package oracle.ias.cache;

public class InvalidHandleException extends Exception {
    public InvalidHandleException() {
    }
}
