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
        return new java.util.Vector();
    }

    public Vector getMeasures() {
        return new java.util.Vector();
    }

    public Object getName() {
        // Always null here, unlike the real Cube, which gives its name, so AW.findCube can match a
        // cube only by its id.
        return null;
    }

    public Vector getSolveDefinitions() {
        return new java.util.Vector();
    }

    public Vector getSourceMapGroup() {
        return new java.util.Vector();
    }
}
