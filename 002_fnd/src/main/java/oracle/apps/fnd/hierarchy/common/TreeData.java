/*
 * The base of everything a tree item can show, with abstract access to key, label and child count,
 * copying between items and ordering.
 */
package oracle.apps.fnd.hierarchy.common;

/**
 * What a tree shows for an item: a node (NodeData) or a node under a given
 * parent (LinkData).
 */
public abstract class TreeData implements Cloneable
{
  public static final String RCS_ID = "$Header: TreeData.java noship $";

  /** The key of the node. */
  public abstract KeyInfo getKeyInfo();

  /** The text shown for the item. */
  public abstract String getLabel();

  /** The number of children of the node, -1 while unknown. */
  public abstract int getNumChildren();

  /** Takes over the values of another item of the same kind. */
  public abstract boolean copy(TreeData source);

  /** Orders nodes: negative, zero or positive as this comes before, with or after node. */
  public abstract int compare(NodeData node);

  /** A shallow copy; subclasses copy what they must not share. */
  public Object clone()
  {
    try
    {
      // This class implements Cloneable, so Object.clone does not throw here; the catch only turns
      // the checked exception into an unchecked one.
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new IllegalStateException(e.toString());
    }
  }
}
