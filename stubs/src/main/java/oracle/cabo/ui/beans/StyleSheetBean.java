// Stand-in for the outside class oracle.cabo.ui.beans.StyleSheetBean: only the members this project uses.
package oracle.cabo.ui.beans;

public class StyleSheetBean extends MarlinBean {
    public StyleSheetBean() {
        super("styleSheet");
    }

    /**
     * This stub gives null; the UIX method returns a shared StyleSheetBean instance.
     */
    public static StyleSheetBean sharedInstance() {
        return null;
    }
}
