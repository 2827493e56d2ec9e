// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiInstallCompInvEntry (a component
// installed in a home): only the members this project uses.
package oracle.sysman.oii.oiii;

public class OiiiInstallCompInvEntry {
    private final String mName;
    private final String mVersion;

    OiiiInstallCompInvEntry(String name, String version) {
        mName = name;
        mVersion = version;
    }

    public Object getName() {
        return mName;
    }

    public Object getVersion() {
        return mVersion;
    }
}
