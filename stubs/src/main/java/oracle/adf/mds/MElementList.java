// Stand-in for the outside class oracle.adf.mds.MElementList: only the members this project uses; plain bodies.
package oracle.adf.mds;

public class MElementList {
    public MElementList() {
    }

    public MElement element(int i) {
        return null;
    }

    public int length() {
        return 0;
    }
}
