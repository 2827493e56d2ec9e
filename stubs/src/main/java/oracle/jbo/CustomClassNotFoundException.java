// Stand-in for the outside class oracle.jbo.CustomClassNotFoundException: only the members this project uses.
package oracle.jbo;

public class CustomClassNotFoundException extends JboException {
    public CustomClassNotFoundException() {
    }

    public CustomClassNotFoundException(String message) {
        super(message);
    }

    public CustomClassNotFoundException(Throwable cause) {
        super(cause);
    }

    public CustomClassNotFoundException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
