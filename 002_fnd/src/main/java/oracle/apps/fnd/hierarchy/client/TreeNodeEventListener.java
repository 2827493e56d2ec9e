/*
 * Listener for the four kinds of tree node event; every method has an empty default, so an
 * implementation overrides only the kinds it needs.
 */
package oracle.apps.fnd.hierarchy.client;

import java.util.EventListener;

/**
 * Receives tree node events; each method defaults to doing nothing.
 */
public interface TreeNodeEventListener extends EventListener
{
  default void treeNodeSelected(TreeNodeEvent event)
  {
  }

  default void treeNodeActivated(TreeNodeEvent event)
  {
  }

  default void treeNodeDisplayed(TreeNodeEvent event)
  {
  }

  default void treeNodeUpdated(TreeNodeEvent event)
  {
  }
}
