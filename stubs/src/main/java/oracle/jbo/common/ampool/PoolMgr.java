// Stand-in for the outside class oracle.jbo.common.ampool.PoolMgr: only the members this project uses; plain bodies.
package oracle.jbo.common.ampool;

import java.util.Enumeration;
import java.util.Properties;

public class PoolMgr {
    public PoolMgr() {
    }

    public ApplicationPool findPool(String poolName, String mPoolClassName, String mAMName, String connectString, Properties oaPoolProperties) {
        return null;
    }

    public static PoolMgr getInstance() {
        return null;
    }

    public Enumeration getPools() {
        return null;
    }

    public Object getResourcePool(String poolName) {
        return null;
    }
}
