package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**************************************************************************
 *   This is the definition for a class that extends OAViewObjectImpl
 ***************************************************************************
 */
public class WorkflowAttributesVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor (do not remove)
   */
  public WorkflowAttributesVOImpl() {
  }
}
