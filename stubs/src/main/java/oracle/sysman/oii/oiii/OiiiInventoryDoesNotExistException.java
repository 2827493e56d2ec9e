// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException: only the members this project uses.
package oracle.sysman.oii.oiii;

public class OiiiInventoryDoesNotExistException extends Exception {
    public OiiiInventoryDoesNotExistException() {
    }

    public OiiiInventoryDoesNotExistException(String message) {
        super(message);
    }
}
