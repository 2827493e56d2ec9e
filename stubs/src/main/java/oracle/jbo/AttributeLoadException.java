// Stand-in for the outside class oracle.jbo.AttributeLoadException: only the members this project uses.
package oracle.jbo;

public class AttributeLoadException extends JboException {
    public AttributeLoadException() {
    }

    public AttributeLoadException(String message) {
        super(message);
    }

    public AttributeLoadException(Throwable cause) {
        super(cause);
    }

    public AttributeLoadException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
