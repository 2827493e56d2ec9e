/*
 * Supplies the top level of a tree: the single root link given, or the server's children for a
 * null parent key when no root is given.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.hierarchy.common.LinkData;

/**
 * The first level of a tree: the one root link given, or the server's roots
 * when none is given.
 */
public class RootDataSource extends TreeDataSource
{
  public static final String RCS_ID = "$Header: RootDataSource.java noship $";

  private final LinkData m_rootData;

  public RootDataSource(LinkData rootData, DataManager server, TreeControl tree)
  {
    // The parent key is null, so the superclass's fetch asks the server for the roots.
    super(null, server, tree);
    m_rootData = rootData;
  }

  protected LinkData[] fetchChildren()
  {
    if (m_rootData != null)
      return new LinkData[] { m_rootData };
    return super.fetchChildren();
  }
}
