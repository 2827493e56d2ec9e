// Stand-in for the outside class oracle.jbo.VariableManager: only the members this project uses; plain bodies.
package oracle.jbo;

public class VariableManager {
    public VariableManager() {
    }

    public Variable findVariable(String pName) {
        return null;
    }

    public Variable[] getVariablesOfKind(String string) {
        return null;
    }
}
