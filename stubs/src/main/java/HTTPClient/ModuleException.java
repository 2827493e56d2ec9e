// Stand-in for the outside class HTTPClient.ModuleException: only the members this project uses; plain bodies.
package HTTPClient;

public class ModuleException extends Exception {
    public ModuleException() {
    }

    public ModuleException(String msg) {
        super(msg);
    }
}
