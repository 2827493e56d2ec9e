// Stand-in for the outside class oracle.AWXML.SolveDefinition: only the members this project uses; plain bodies.
package oracle.AWXML;

public class SolveDefinition {
    public SolveDefinition() {
    }

    public Object getId() {
        return null;
    }

    public Object getName() {
        return null;
    }
}
