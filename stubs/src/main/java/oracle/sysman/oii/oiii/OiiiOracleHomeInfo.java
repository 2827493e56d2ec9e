// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiOracleHomeInfo (one home of the central
// inventory): only the members this project uses.
package oracle.sysman.oii.oiii;

public class OiiiOracleHomeInfo {
    private final String mLocation;
    private final int mIndex;

    OiiiOracleHomeInfo(String location, int index) {
        mLocation = location;
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getLocation() {
        return mLocation;
    }
}
