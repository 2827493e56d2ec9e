// Stand-in for the outside class oracle.AWXML.AllocationDefinition: only the members this project uses; plain bodies.
package oracle.AWXML;

import java.util.Vector;

public class AllocationDefinition extends SolveDefinition {
    public AllocationDefinition() {
    }

    public Vector getAllocations() {
        return new java.util.Vector();
    }
}
