// Stand-in for the outside class oracle.AWXML.Cube: only the members this project uses; plain bodies.
package oracle.AWXML;

import java.util.Vector;

public class Cube extends BaseObject {
    public Cube() {
    }

    public AggregationDefinition findAggregationDefinition(Object object) {
        return null;
    }

    public AllocationDefinition findAllocationDefinition(Object object) {
        return null;
    }

    public ForecastDefinition findForecastDefinition(Object object) {
        return null;
    }

    public Measure findMeasure(Object object) {
        return null;
    }

    public Vector getCubeDimRefs() {
        return null;
    }

    public Vector getMeasures() {
        return null;
    }

    public Object getName() {
        return null;
    }

    public Vector getSolveDefinitions() {
        return null;
    }

    public Vector getSourceMapGroup() {
        return null;
    }
}
