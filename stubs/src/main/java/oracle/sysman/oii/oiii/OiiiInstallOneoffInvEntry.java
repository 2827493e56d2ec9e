// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiInstallOneoffInvEntry (a one-off patch
// installed in a home): only the members this project uses.
package oracle.sysman.oii.oiii;

import java.util.Date;
import java.util.Vector;

public class OiiiInstallOneoffInvEntry {
    private final OiiiOneoffInstallID mId;
    private final Date mTimestamp;
    private final Vector mBaseComps;
    private final Vector mBugs;

    OiiiInstallOneoffInvEntry(String id, Date timestamp, Vector baseComps, Vector bugs) {
        mId = new OiiiOneoffInstallID(id);
        mTimestamp = timestamp;
        mBaseComps = baseComps;
        mBugs = bugs;
    }

    /** The components it applies to (OiiiCompIdOhPair). */
    public Vector getBaseComps() {
        return mBaseComps;
    }

    /** The bug numbers it fixes (String). */
    public Vector getBugs() {
        return mBugs;
    }

    public OiiiOneoffInstallID getID() {
        return mId;
    }

    public Date getTimestamp() {
        return mTimestamp;
    }
}
