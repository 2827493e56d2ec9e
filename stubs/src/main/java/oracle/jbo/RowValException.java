// Stand-in for the outside class oracle.jbo.RowValException: only the members this project uses.
package oracle.jbo;

public class RowValException extends ValidationException {
    private String mRowDefFullName;
    private Key mRowKey;

    public RowValException() {
    }

    public RowValException(String message) {
        super(message);
    }

    public RowValException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }

    /**
     * Both fields are never set in this stub, so these getters always give null; the library class
     * reports the failing row.
     */
    public String getRowDefFullName() {
        return mRowDefFullName;
    }

    public Key getRowKey() {
        return mRowKey;
    }
}
