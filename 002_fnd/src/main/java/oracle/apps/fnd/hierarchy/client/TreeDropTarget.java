/*
 * Holds only the shared data flavor under which an array of tree data moves between trees; the
 * private constructor keeps the class from being instantiated.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.datatransfer.DataFlavor;

import oracle.apps.fnd.hierarchy.common.TreeData;

/**
 * The data flavor of tree data dragged, cut or copied between trees: an
 * array of TreeData.
 */
public class TreeDropTarget
{
  public static final String RCS_ID = "$Header: TreeDropTarget.java noship $";

  public static final DataFlavor s_dataArrayFlavor =
    new DataFlavor(TreeData[].class, "Tree data");

  private TreeDropTarget()
  {
  }
}
