/*
 * A plain container laid out with GridBagLayout, into which the rows of a property sheet are
 * placed.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.GridBagLayout;

import oracle.ewt.lwAWT.LWContainer;

/**
 * The panel the rows of a property sheet (header, label, value) are laid
 * out in.
 */
public class TreePropertyPanel extends LWContainer
{
  public static final String RCS_ID = "$Header: TreePropertyPanel.java noship $";

  public TreePropertyPanel()
  {
    super(new GridBagLayout());
  }
}
