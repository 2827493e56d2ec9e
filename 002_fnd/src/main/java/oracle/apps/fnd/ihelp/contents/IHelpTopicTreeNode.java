/*
 * A tree node whose topic and children are loaded on demand through an IHelpTOCHelper that all
 * nodes of one tree share. One public constructor builds a root node with the given view. The
 * other builds a child that takes its parent's view. Both delegate to the private constructor,
 * which asks the helper for the topic by (app, key). createChildren overrides the
 * DynamicTopicTreeNode hook and hands this node's (app, key) to the helper to build the child
 * nodes.
 */
package oracle.apps.fnd.ihelp.contents;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.help.common.DynamicTopicTreeNode;
import oracle.help.common.View;

class IHelpTopicTreeNode extends DynamicTopicTreeNode
{
  /**
   * Constructs a child node, taking the view from its parent.
   * @see DynamicTopicTreeNode#DynamicTopicTreeNode(View, Topic, TopicTreeNode)
   */
  public IHelpTopicTreeNode( IHelpTOCHelper helper, 
                             IHelpTopicTreeNode parent, String app, String key )
  {
    // The parent must be non-null, because its view is read before delegating.
    this( helper, parent, parent.getView(), app, key );      
  }
  
  /**
   * Constructs a root node.
   * @see DynamicTopicTreeNode#DynamicTopicTreeNode(View, Topic, TopicTreeNode)
   */
  public IHelpTopicTreeNode( IHelpTOCHelper helper,
                             View            view,
                             String          app,
                             String          key    )
  {
    this( helper, null, view, app, key );      
  }

  /**
   * @see DynamicTopicTreeNode#createChildren()
   */
  protected ArrayList createChildren()
  {
    // The helper caches the child key list per "app:key" but builds new node objects on each call,
    // each with this node as parent.
    return _helper.createChildTopicTreeNodes( this, _app, _key );
  } 

  // --- Implementation ---
  
  private IHelpTopicTreeNode( IHelpTOCHelper     helper, 
                              IHelpTopicTreeNode parent,
                              View               view,
                              String             app,
                              String             key )
  {
    // The topic is resolved before the fields are set. The helper returns null when the provider
    // has no info for (app, key), and that null is passed to the superclass unchanged.
    super( view, helper.getTopic( app, key ), parent );
    _app = app;
    _key = key;      
    _helper = helper;
  }
  
  // --- Data members ---
  private final IHelpTOCHelper _helper;
  private final String _app;
  private final String _key;
      
  // --- Checkin information ---
  public static final String RCS_ID =
    "$Header: IHelpTopicTreeNode.java 120.0 2005/08/26 11:51:09 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.contents");
}
