/*
 * Called by TreeContextPanel once per setContext, with an event holding the new values.
 */
package oracle.apps.fnd.hierarchy.client;

import java.util.EventListener;

/**
 * Receives changes of the tree context.
 */
public interface TreeContextEventListener extends EventListener
{
  void contextChanged(TreeContextEvent event);
}
