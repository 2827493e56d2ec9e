package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**************************************************************************
 *   This is the definition for a class that extends OAViewObjectImpl
 ***************************************************************************
 */
public class ResponseAttrVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor (do not remove)
   */
  public ResponseAttrVOImpl() {
  }
}
