// Stand-in for the outside class oracle.jbo.common.ampool.PoolMgr: only the members this project uses; pools by name, made on first request.
package oracle.jbo.common.ampool;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import oracle.jbo.JboException;

public class PoolMgr {
    private static final PoolMgr INSTANCE = new PoolMgr();
    private final Hashtable mPools = new Hashtable();

    public PoolMgr() {
    }

    public static PoolMgr getInstance() {
        return INSTANCE;
    }

    /** The pool of that name; made from the pool class on first request. */
    public synchronized ApplicationPool findPool(String poolName, String poolClassName, String amClassName,
                                                 String connectString, Properties env) {
        ApplicationPool pool = (ApplicationPool) mPools.get(poolName);
        if (pool == null) {
            ApplicationPoolImpl impl;
            try {
                impl = poolClassName == null ? new ApplicationPoolImpl()
                        : (ApplicationPoolImpl) Class.forName(poolClassName).newInstance();
            } catch (Exception e) {
                throw new JboException(e);
            }
            impl.initialize(poolName, amClassName, connectString, env);
            mPools.put(poolName, impl);
            pool = impl;
        }
        return pool;
    }

    public Enumeration getPools() {
        return mPools.elements();
    }

    public Object getResourcePool(String poolName) {
        return mPools.get(poolName);
    }
}
