// Stand-in for the outside class oracle.AWXML.Measure: only the members this project uses; plain bodies.
package oracle.AWXML;

public class Measure {
    public Measure() {
    }

    public String getDataType() {
        return null;
    }

    public Object getName() {
        return null;
    }
}
