// Stand-in for the outside class oracle.adf.mds.MutableMElementList: only the members this project uses; plain bodies.
package oracle.adf.mds;

public class MutableMElementList {
    public MutableMElementList() {
    }

    public void add(MElement wrappedContentsFlexFiller) {
    }

    public void add(int pl, MElement wrappedOrigMEl) {
    }
}
