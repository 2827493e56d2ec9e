// Stand-in for the outside class oracle.forms.api.FException (forms client): an error of the forms client.
package oracle.forms.api;

public class FException extends Exception {
    public FException() {
    }

    public FException(String message) {
        super(message);
    }
}
