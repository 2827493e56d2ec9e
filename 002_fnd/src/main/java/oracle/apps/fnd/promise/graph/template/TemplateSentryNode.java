/*
 * Contract for invisible nodes that a walker passes through. Its moveToNode calls mark, then
 * leaving, then moveToExitNode, and repeats while the exit is itself a sentry. isExitNodePresent
 * lets the walker test an edge without moving.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

public
interface TemplateSentryNode
     extends    TemplateNodePromise {
/* $Header: TemplateSentryNode.java 120.0 2005/05/07 10:49:20 appldev ship $ */

  public static final String RCS_ID="$Header: TemplateSentryNode.java 120.0 2005/05/07 10:49:20 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.promise.graph.template");


  //---------------------------------------------------------------------------
  //                              INTERFACE METHODS
  //---------------------------------------------------------------------------


  public void mark(TemplateWalker walker)
              throws ReferenceException;
  /**
   * May return another sentry, which the walker then processes in the same way, or null, which
   * ends the move.
   */
  public TemplateNodePromise moveToExitNode(TemplateWalker walker)
                             throws ReferenceException;
  public boolean isExitNodePresent(TemplateWalker walker)
                 throws ReferenceException;
  public TemplateNodePromise getDefaultExitNode();


}
