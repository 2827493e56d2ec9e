// Stand-in for the outside class oracle.AWXML.AggregationDefinition: only the members this project uses; plain bodies.
package oracle.AWXML;

import java.util.Vector;

public class AggregationDefinition extends SolveDefinition {
    public AggregationDefinition() {
    }

    public Vector getCalculationSpecification() {
        return new java.util.Vector();
    }
}
