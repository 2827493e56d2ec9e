// Stand-in for the outside class oracle.jbo.Variable: only the members this project uses; plain bodies.
package oracle.jbo;

public class Variable {
    public Variable() {
    }

    public String getName() {
        return null;
    }
}
