// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.ChoiceRenderer: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

public class ChoiceRenderer {
    public ChoiceRenderer() {
    }
}
