package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**************************************************************************
 *   This is the definition for a class that extends OAViewObjectImpl
 ***************************************************************************
 */
public class ViewXMLExpVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor (do not remove)
   */
  public ViewXMLExpVOImpl() {
  }
}
