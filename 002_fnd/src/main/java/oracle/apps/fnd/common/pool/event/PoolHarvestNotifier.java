/*
 * Declares a getter and setter pair for an object's release level.
 */
package oracle.apps.fnd.common.pool.event;

/**
 * A pooled object with a release level: how readily (0 not at all, up to 2) the pool may take
 * it back from its holder.
 */
public interface PoolHarvestNotifier
{
  public int getReleaseLevel();

  public void setReleaseLevel(int releaseLevel);
}
