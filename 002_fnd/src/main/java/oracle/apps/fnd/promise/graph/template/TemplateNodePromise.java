/*
 * Node contract used by a template walker. Before moving off a node, the walker calls leaving.
 * getTemplatedNode turns the node into the node that callers see for a given walker, and
 * getTemplatedData supplies the value that the walker's getData returns.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

public
interface TemplateNodePromise
          extends NodePromise {
/* $Header: TemplateNodePromise.java 120.0 2005/05/07 10:49:19 appldev ship $ */

  public static final String RCS_ID="$Header: TemplateNodePromise.java 120.0 2005/05/07 10:49:19 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.promise.graph.template");


  public NodePromise getTemplatedNode(TemplateWalker activator);
  public Object getTemplatedData(TemplateWalker walker)
                throws ReferenceException;
  public void leaving() throws ReferenceException;


}
