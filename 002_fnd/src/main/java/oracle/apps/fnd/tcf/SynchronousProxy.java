package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.VersionInfo;

public interface SynchronousProxy extends Proxy
{
    public final static String RCS_ID="$Header: SynchronousProxy.java 120.0 2005/05/07 11:11:57 appldev ship $";

    // Registers this class's version string when the interface is loaded
    static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

    /**
     * Handles one item synchronously with the given dispatcher and returns the resulting item.
     */
    Item readSynch( Item item, Dispatcher dispatcher );
}
