// Stand-in for the outside class oracle.AWXML.CubeMapGroup: only the members this project uses; plain bodies.
package oracle.AWXML;

public class CubeMapGroup {
    public CubeMapGroup() {
    }

    public Object getName() {
        return null;
    }
}
