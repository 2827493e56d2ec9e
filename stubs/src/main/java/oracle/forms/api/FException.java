// Stand-in for the outside class oracle.forms.api.FException: only the members this project uses; plain bodies.
package oracle.forms.api;

public class FException extends Exception {
    public FException() {
    }

    public String getMessage() {
        return null;
    }
}
