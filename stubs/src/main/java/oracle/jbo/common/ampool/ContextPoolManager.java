// Stand-in for the outside class oracle.jbo.common.ampool.ContextPoolManager: only the members this project uses.
package oracle.jbo.common.ampool;

public class ContextPoolManager {
    public ContextPoolManager() {
    }

    public Object[] getAllPoolMgrs() {
        return new Object[] {PoolMgr.getInstance()};
    }
}
