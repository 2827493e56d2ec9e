/*
 * Declares the single callback through which a listener gives up the connection named in a harvest
 * event.
 */
package oracle.apps.fnd.common.pool.event;

/**
 * Told when the pool takes back a connection its holder still has: the holder releases it.
 */
public interface PoolHarvestListener extends PoolListener
{
  public void releaseConnection(PoolHarvestEvent event);
}
