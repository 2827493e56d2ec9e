package oracle.apps.ad.clone;

import java.util.HashMap;

/**
 * State of a file system clone of the application tier: whether the running tool clones a
 * file system, and the original data source properties (data source name -> its properties,
 * e.g. "url") to carry over.
 */
public class FSCloneApplyAppsTier {

    private static final boolean sFSClone = Boolean.getBoolean("ad.clone.fsclone");
    private static final HashMap sDSPropMap = new HashMap();

    public FSCloneApplyAppsTier() {
    }

    public static boolean isFSClone() {
        return sFSClone;
    }

    public static HashMap getDSPropMap() {
        return sDSPropMap;
    }
}
