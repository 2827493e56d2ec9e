// Stand-in for the outside class HTTPClient.ModuleException: a step of handling a request failed.
package HTTPClient;

public class ModuleException extends Exception {
    public ModuleException() {
    }

    public ModuleException(String message) {
        super(message);
    }
}
