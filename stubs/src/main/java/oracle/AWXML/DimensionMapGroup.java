// Stand-in for the outside class oracle.AWXML.DimensionMapGroup: only the members this project uses; plain bodies.
package oracle.AWXML;

public class DimensionMapGroup {
    public DimensionMapGroup() {
    }

    public String getName() {
        return null;
    }
}
