package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 This object is a derivation of a Material Node, which is a Node that 
    knows about the item of material it represents. This is a Material Node
    that can also be walked by a TemplateWalker.
  
 <p> If the data of the Node is a String, nodes derived from this implementation
     are displayable objects. This class makes no guarantees about whether
     the data is representable or usable.
  
 <p> Graph object that utilizes this object is responsible for ensuring that
     data is not null.
  */
public class MaterialTemplateNode extends MaterialNode
  implements HashableTemplateNodePromise {

  /**
   SCCS revision information / command.
   "@(#)$Header: MaterialTemplateNode.java 120.0 2005/05/07 10:49:08 appldev ship $"
   */
  public static final String RCS_ID =
    "$Header: MaterialTemplateNode.java 120.0 2005/05/07 10:49:08 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.promise.graph.template");

  //---------------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------------


  /**
   Constructs a new MaterialTemplateNode for the specified Graph and associated
   with an item of data.  Like the base class, this Node will be
   referable by the unique ID.

   @param id       The id
   @param gr       The Graph this Node inhabits
   @param o        The data to be associated with this Node
   */
  public MaterialTemplateNode(int id, Graph gr, Object o) {
    super(id, gr, o);
  }


  /**
   Returns a node that pairs this Node with the Walker: a hashable one when
   the Walker is hashable.

    @param w            The TemplateWalker currently walking the Graph
    @return             The node for this Node in the Walker
    */
  public NodePromise getTemplatedNode(TemplateWalker w) {
    // Hashing and equality of the hashable node are those of the walker's position and iterators.
    return (w instanceof HashableTemplateWalker)
           ? new HashableTemplatedNodePromise(this, (HashableTemplateWalker)w)
           : new TemplatedNodePromise(this, w);
  }

  /**
   Returns the data to use. In this base class case the data is the current
     value of the data node. This method exists for this routine to be
     overridden for other possibilities, like bind variables.

    @param w            The TemplateWalker into the construct
    @return             This object's content
    */
  public Object getTemplatedData(TemplateWalker w) {
    // The walker is ignored: every walker sees the same data here.
    return getData();
  }


  /**
   Does nothing.
   */
  public void leaving() {
    return;
  }

}
