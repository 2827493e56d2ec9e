/*
 * A graph view that wraps a template graph so that its sources can be walked. Each source returned
 * is presented through its own new walker, which starts on that source with no pool. The wrapped
 * template graph is fixed at construction.
 */
package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.Graph;

public
class TemplateWalkerGraph
      implements Graph {
/* $Header: TemplateWalkerGraph.java 120.0 2005/05/07 10:49:24 appldev ship $ */

  public static final String RCS_ID="$Header: TemplateWalkerGraph.java 120.0 2005/05/07 10:49:24 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.promise.graph.template");


  //---------------------------------------------------------------------------
  //                              INSTANCE VARIABLES
  //---------------------------------------------------------------------------

  private Graph templateGraph;


  //---------------------------------------------------------------------------
  //                                CONSTRUCTOR
  //---------------------------------------------------------------------------


  public TemplateWalkerGraph(Graph templateGraph) {
    // Stored without checks. A null graph fails only later, when sources are requested.
    this.templateGraph = templateGraph;
  }


  //---------------------------------------------------------------------------
  //                             TEMPLATE WALKER GRAPH
  //---------------------------------------------------------------------------


  public Graph getTemplateGraph() {
    return templateGraph;
  }


  //---------------------------------------------------------------------------
  //                                GET SOURCES
  //---------------------------------------------------------------------------


  public Enumeration getSources() {
    // Each call starts a fresh pass over the template graph's sources.
    return new TemplateWalkerEnumeration(this);
  }


  //--------------------------------------------------------------------------
  //                               CLASS TWALKER ENUMERATION
  //--------------------------------------------------------------------------


  static class TemplateWalkerEnumeration
         implements Enumeration {

    private TemplateWalkerGraph graph;
    private Enumeration sources;

    //---------------------------------------------------------------------------
    //                                   CONSTRUCTOR
    //---------------------------------------------------------------------------

    public TemplateWalkerEnumeration(TemplateWalkerGraph graph) {
      this.graph = graph;
      // The wrapped graph's sources are read once, when the enumeration is created.
      this.sources = graph.getTemplateGraph().getSources();
    }

    //---------------------------------------------------------------------------
    //                               ENUMERATION METHODS
    //---------------------------------------------------------------------------

    public boolean hasMoreElements() {
      return sources.hasMoreElements();
    }

    public Object nextElement() {
      TemplateNodePromise promise;
      // Every source is expected to be a TemplateNodePromise; any other type fails here with a
      // ClassCastException.
      promise = (TemplateNodePromise)sources.nextElement();
      // Each element gets its own walker without a pool, so copies made from it duplicate every
      // iterator instead of borrowing from a pool.
      return promise.getTemplatedNode(new TemplateWalker(graph, promise, null));
    }

  }


}
