/*
 * Presents a choice node's options as a node list. When the node's attribute under the given key
 * resolves to a DataObjectList, each item becomes an OptionBean on demand, built from its "value",
 * "text" and "selected" entries. Otherwise size and lookup fall through to the indexed children
 * captured at construction. The attribute is re-read on every call, so results follow the current
 * rendering context.
 */
package oracle.apps.fnd.oam.patch.uibeans.renderer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.collection.UINodeListProxy;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;

/**
 * Node list that builds OptionBeans from a DataObjectList attribute of the
 * node, falling back to the node's indexed children.
 */
public class ChoiceUINodeList extends UINodeListProxy
{
  public final static String   RCS_ID = "$Header: ChoiceUINodeList.java 120.0 2005/05/07 10:27:21 appldev noship $";

  private BaseMutableUINode _node = null;
  /**
   * Captured at construction, so if the node's indexed list is later replaced by this object, it
   * still refers to the earlier list.
   */
  private UINodeList _list = null;
  private AttributeKey _key;

  public ChoiceUINodeList( BaseMutableUINode node,
      AttributeKey key )
  {
    _node = node;
    _list = node.getIndexedNodeList();
    _key = key;
  }

  protected UINodeList getUINodeList( RenderingContext context )
  {
    return _list;
  }

  public int size( RenderingContext rc )
  {
    DataObjectList list = (DataObjectList) _node.getAttributeValue( rc,
        _key );
    if ( list != null )
      return list.getLength();
    return super.size( rc );
  }

  public UINode getUINode( RenderingContext rc,
      int index )
  {
    DataObjectList list = (DataObjectList) _node.getAttributeValue( rc,
        _key );
    if ( list != null )
    {
      // A null item produces a null node rather than an empty option.
      DataObject valueObject = list.getItem( index );
      if ( valueObject == null )
        return null;
      String value = null;
      String text = null;
      Object tmp = valueObject.selectValue( rc,
          "value" );
      Object tmpText = valueObject.selectValue( rc,
          "text" );
      if ( tmp != null )
        value = tmp.toString();
      if ( tmpText != null )
        text = tmpText.toString();
      OptionBean choiceItem = new OptionBean( text,
          value );

      // Only a true Boolean marks the option selected; a missing entry leaves the OptionBean's
      // default.
      Boolean selectedValue = (Boolean) valueObject.selectValue( rc,
          "selected" );
      if ( selectedValue != null )
      {
        if ( selectedValue.booleanValue() == true )
          choiceItem.setSelected( true );
      }

      return choiceItem;
    }
    else
    {
      UINodeList nodeList = getUINodeList( rc );
      if ( nodeList != null )
        return nodeList.getUINode( rc,
            index );
    }
    return null;

  }
}
