package oracle.apps.fnd.common.pool.event;

/**
 * Something told about what a pool does with an object it uses.
 */
public interface PoolListener
{
}
