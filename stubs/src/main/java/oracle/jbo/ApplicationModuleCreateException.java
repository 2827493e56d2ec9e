// Stand-in for the outside class oracle.jbo.ApplicationModuleCreateException: only the members this project uses.
package oracle.jbo;

public class ApplicationModuleCreateException extends JboException {
    public ApplicationModuleCreateException() {
    }

    public ApplicationModuleCreateException(String message) {
        super(message);
    }

    public ApplicationModuleCreateException(Throwable cause) {
        super(cause);
    }

    public ApplicationModuleCreateException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
