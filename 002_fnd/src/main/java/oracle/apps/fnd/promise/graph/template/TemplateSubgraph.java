/*
 * A part of a template graph that owns sentry nodes and hands out data iterators. A walker keeps
 * one iterator per subgraph and asks createDataIterator for one the first time a sentry in this
 * subgraph needs it.
 */
package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.graph.Graph;

public
interface TemplateSubgraph
          extends Graph {
/* $Header: TemplateSubgraph.java 120.0 2005/05/07 10:49:22 appldev ship $ */

  public static final String RCS_ID="$Header: TemplateSubgraph.java 120.0 2005/05/07 10:49:22 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.promise.graph.template");


  public Graph getGraph();
  public Enumeration getSentries();

  public void addSentryNode(TemplateSentryNode sentry);
  public void removeSentryNode(TemplateSentryNode sentry);

  /**
   * A walker does not call this for its own iterator. It uses createDataIterator and caches the
   * result in its own table.
   */
  public DataIterator getDataIterator(TemplateWalker parent);
  public DataIterator createDataIterator(TemplateWalker parent);


}
