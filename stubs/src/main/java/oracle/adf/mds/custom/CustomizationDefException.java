// Stand-in for the outside class oracle.adf.mds.custom.CustomizationDefException: only the members this project uses; plain bodies.
package oracle.adf.mds.custom;

public class CustomizationDefException extends Exception {
    public CustomizationDefException() {
    }

    public String getMessage() {
        return null;
    }
}
