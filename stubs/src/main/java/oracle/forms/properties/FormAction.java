// Stand-in for the outside class oracle.forms.properties.FormAction (forms client): the named actions a key can be bound to.
package oracle.forms.properties;

public class FormAction {
    public static final FormAction FA_CLEAR_FORM = new FormAction("CLEAR_FORM");
    public static final FormAction FA_COMMIT = new FormAction("COMMIT");
    public static final FormAction FA_DISPLAY_ERROR = new FormAction("DISPLAY_ERROR");
    public static final FormAction FA_EXIT = new FormAction("EXIT");
    public static final FormAction FA_HELP = new FormAction("HELP");
    public static final FormAction FA_LIST_TAB_PAGES = new FormAction("LIST_TAB_PAGES");
    public static final FormAction FA_PRINT = new FormAction("PRINT");
    public static final FormAction FA_SHOW_KEYS = new FormAction("SHOW_KEYS");

    private final String name;

    protected FormAction(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
