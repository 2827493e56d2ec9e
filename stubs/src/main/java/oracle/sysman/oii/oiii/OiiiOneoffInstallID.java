// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiOneoffInstallID (the id of a one-off
// patch): only the members this project uses.
package oracle.sysman.oii.oiii;

public class OiiiOneoffInstallID {
    private final String mId;

    OiiiOneoffInstallID(String id) {
        mId = id;
    }

    public Object getID() {
        return mId;
    }
}
