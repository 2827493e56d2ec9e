/*
 * A root item that fetches its first level as soon as it is built.
 */
package oracle.apps.fnd.hierarchy.client;

/**
 * The root of a tree whose first level is fetched at once.
 */
public class DeferredRootItem extends SimpleRootItem
{
  public static final String RCS_ID = "$Header: DeferredRootItem.java noship $";

  public DeferredRootItem(RootDataSource rds)
  {
    super(rds);
    // Fetches the first level at once instead of waiting until it is first needed.
    instantiate();
  }
}
