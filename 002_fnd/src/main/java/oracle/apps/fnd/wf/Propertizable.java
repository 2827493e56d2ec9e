package oracle.apps.fnd.wf;

import java.util.Vector;

/**
 * Something the monitor can show the properties of.
 */
public interface Propertizable
{
  /** The properties (Property2) to show, in order. */
  Vector getProperties();
}
