// Stand-in for the outside class oracle.cabo.ui.beans.ImportScriptBean: only the members this project uses.
package oracle.cabo.ui.beans;

public class ImportScriptBean extends MarlinBean {
    public ImportScriptBean() {
        super("importScript");
    }
}
