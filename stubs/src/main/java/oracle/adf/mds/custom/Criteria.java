// Stand-in for the outside class oracle.adf.mds.custom.Criteria: only the members this project uses; plain bodies.
package oracle.adf.mds.custom;

import java.util.Hashtable;

public class Criteria extends Hashtable {
    public Criteria() {
    }

    public void add(Criterion crit) {
    }

    public Criterion get(int localIndex) {
        return null;
    }

    /**
     * Always 0 here, unlike Hashtable, whose size counts the stored keys.
     */
    public int size() {
        return 0;
    }
}
