package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.graph.Graph;

/**
 This abstract class implements the TemplateSubgraph interface
    for a Data-bound case, creating a DataIterator.
   
  */
public abstract class MaterialTemplateSubgraph implements TemplateSubgraph {

  /**
   SCCS revision information / command.
   "@(#)$Header: MaterialTemplateSubgraph.java 120.0 2005/05/07 10:49:11 appldev ship $"
   */
  public static final String RCS_ID =
    "$Header: MaterialTemplateSubgraph.java 120.0 2005/05/07 10:49:11 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.promise.graph.template");

  //---------------------------------------------------------------------------
  // Member variables
  //---------------------------------------------------------------------------

  private Graph graph;
  /**
   * Sentries are kept in registration order, and Vector synchronizes each add and remove.
   */
  private Vector sentries = new Vector(5);

  //---------------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------------

  /**
   Constructs a new MaterialTemplateSubgraph attached to the enclosing Graph.

   @param gr       The enclosing Graph
   */
  public MaterialTemplateSubgraph(Graph gr) {
    graph = gr;
  }


  //---------------------------------------------------------------------------
  // Subgraph interface implementation
  //---------------------------------------------------------------------------


  /**
   Returns the Graph this TemplateSubgraph inhabits

   @return         The enclosing Graph
   */
  public Graph getGraph() {
    return graph;
  }


  //---------------------------------------------------------------------------
  // TemplateSubgraph interface implementation
  //---------------------------------------------------------------------------


  /**
   Returns the TemplateSentryNodes registered with this TemplateSubgraph.

   @return         An Enumeration of the TemplateSentryNodes
   */
  public Enumeration getSentries() {
    // The Enumeration reads the live Vector, so sentries added or removed during enumeration may
    // show up in it.
    return sentries.elements();
  }


  /**
   When the TemplateSentryNode Node is created, this method must be called
   to add the Node to those which interact with this TemplateSubgraph.

   @param n        The TemplateSentryNode to add
   */
  public void addSentryNode(TemplateSentryNode n) {
    sentries.addElement(n);
  }


  /**
   When the TemplateSentryNode Node is freed, this method must be called
   to remove the Node from those which interact with this TemplateSubgraph.
   <p>
      This should happen from the <code>finalize</code> method of the
      Node.

   @param n        The TemplateSentryNode to remove
   */
  public void removeSentryNode(TemplateSentryNode n) {
    // Removal matches by equals; a node that was never registered is ignored.
    sentries.removeElement(n);
  }


  /**
   Returns the TemplateSentryNodes registered with this TemplateSubgraph.

   @return         An Enumeration of the TemplateSentryNodes
   @see TemplateSubgraph#getSources
   */
  public Enumeration getSources() {
    // Sources and sentries are the same set here.
    return getSentries();
  }


  /**
   Rather than looking for a dataiterator directly, the TemplateWalker stores
   it on this TemplateSubgraph.

   @param w        The TemplateWalker to get the existing DataIterator of
   @return         The existing DataIterator, if any
   @see TemplateWalker#getDataIterator
   */
  public DataIterator getDataIterator(TemplateWalker w) {
    // The iterator is held by the walker and keyed by this subgraph, so several walkers can
    // iterate the same subgraph independently.
    return w.getDataIterator(this);
  }


  /**
   Creates and returns a new DataIterator that is to be the data controller
   of iteration in this walker's Graph branch.

   @param g        The TemplateWalker to create a data iterator to
   @return         The new DataIterator
   */
  public abstract DataIterator createDataIterator(TemplateWalker g);
}
