package oracle.apps.fnd.hierarchy.client;

import oracle.ewt.lwAWT.LWContainer;

/**
 * An invisible panel that takes the keyboard focus while the rest of the
 * window must not receive keys.
 */
public class KeyGrabPanel extends LWContainer
{
  public static final String RCS_ID = "$Header: KeyGrabPanel.java noship $";

  public KeyGrabPanel()
  {
    setSize(0, 0);
  }

  public boolean isFocusTraversable()
  {
    return true;
  }
}
