/*
 * Declares how listeners are registered together with their context, how they are removed, and how
 * they are told at a given level.
 */
package oracle.apps.fnd.common.pool.event;

import oracle.apps.fnd.common.AppsContext;

/**
 * A pooled object that tells its listeners (with the context each was added with) when the pool
 * takes it back.
 */
public interface PoolNotifier
{
  public PoolListener addListener(AppsContext context, PoolListener listener);

  public PoolListener removeListener(PoolListener listener);

  /** Tells the listeners; returns how many were told. */
  public int notifyListeners(int level);

  public int listenerCount();
}
