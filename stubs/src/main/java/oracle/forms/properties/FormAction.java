// Stand-in for the outside class oracle.forms.properties.FormAction: only the members this project uses; plain bodies.
package oracle.forms.properties;

public class FormAction {
    public static final Object FA_CLEAR_FORM = null;
    public static final Object FA_COMMIT = null;
    public static final Object FA_DISPLAY_ERROR = null;
    public static final Object FA_EXIT = null;
    public static final Object FA_HELP = null;
    public static final Object FA_LIST_TAB_PAGES = null;
    public static final Object FA_PRINT = null;
    public static final Object FA_SHOW_KEYS = null;

    public FormAction() {
    }
}
