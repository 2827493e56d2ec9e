// Stand-in for the outside class oracle.cabo.ui.expl.UIVariableResolver: only the members this project uses; plain bodies.
package oracle.cabo.ui.expl;

public class UIVariableResolver {
    public UIVariableResolver() {
    }
}
