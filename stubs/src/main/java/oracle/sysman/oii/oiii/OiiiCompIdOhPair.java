// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiCompIdOhPair (a component a one-off
// patch applies to): only the members this project uses. The component id is its name.
package oracle.sysman.oii.oiii;

public class OiiiCompIdOhPair {
    private final String mCompId;

    OiiiCompIdOhPair(String compId) {
        mCompId = compId;
    }

    public Object getCompID() {
        return mCompId;
    }
}
