// Stand-in for the outside class oracle.AWXML.CubeDimRef: only the members this project uses; plain bodies.
package oracle.AWXML;

public class CubeDimRef {
    public CubeDimRef() {
    }

    public Dimension getDimension() {
        return null;
    }

    public Boolean isSparse() {
        return Boolean.FALSE;
    }
}
