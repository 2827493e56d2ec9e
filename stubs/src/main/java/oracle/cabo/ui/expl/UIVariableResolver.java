// Stand-in for the outside class oracle.cabo.ui.expl.UIVariableResolver: only the members this project uses.
package oracle.cabo.ui.expl;

/** Resolves the variables of page expressions by name; the base resolver knows none. */
public class UIVariableResolver {
    public UIVariableResolver() {
    }

    public Object resolveVariable(String name) {
        return null;
    }
}
