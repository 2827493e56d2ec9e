package oracle.apps.fnd.framework.toolbox.tutorial.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object of the full details of purchase orders (header with supplier and buyer).
 */
public class PoDetailsFullVOImpl extends OAViewObjectImpl
{
  /**
   * This is the default constructor (do not remove)
   */
  public PoDetailsFullVOImpl()
  {
  }
}
