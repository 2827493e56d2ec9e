/*
 * The contract for a property sheet. update shows the properties of one node's data, clear empties
 * it and getPanel gives the component to place in the viewer. Edits reach registered listeners as
 * node-updated events.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Component;
import java.awt.Font;

import oracle.apps.fnd.hierarchy.common.TreeData;

/**
 * Shows (and may edit) the properties of the selected tree item; edits are
 * sent to the listeners as node-updated events.
 */
public interface TreePropertySheet
{
  void addTreeNodeListener(TreeNodeEventListener listener);

  /** Shows the properties of the data (nothing for null). */
  void update(TreeData data);

  /** Shows nothing. */
  void clear();

  /** The data shown, or null. */
  TreeData getCurrentData();

  /** The component that shows the sheet. */
  Component getPanel();

  void setFont(Font font);
}
