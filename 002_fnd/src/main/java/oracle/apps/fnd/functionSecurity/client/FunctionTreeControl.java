package oracle.apps.fnd.functionSecurity.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.common.FunctionLinkData;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreeDataSource;
import oracle.apps.fnd.hierarchy.client.TreeParentingItem;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.dTree.DTreeRootItem;

/**
 * Function Component Tree Control
 */
public class FunctionTreeControl extends TreeControl
{
  /** SCCS id */
  public static final String RCS_ID = "$Header: FunctionTreeControl.java 120.0 2005/05/07 09:32:34 appldev ship $";
  /** SCCS id */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.client");

  //---------------------------------------------------------------------------
  /**
   * Construct tree control.
   *
   *
   * @param repository application's tree repository
   */
  public FunctionTreeControl
  (
    NodeData rootData,
    TreeRepository repository
  )
  {
    super(rootData, repository, false);
  }


  //---------------------------------------------------------------------------
  public LinkData createLinkData(KeyInfo keyInfo, NodeData data)
  {
    // A new link starts with no prompt and no description, and entry sequence -1 means not yet
    // numbered.
    return new FunctionLinkData(keyInfo, data, null, null, -1);
  }


  //---------------------------------------------------------------------------
  /**
   * Adds the TreeData as a child of the given parent.
   */
  protected int addChild(TreeParentingItem parentItem, TreeData child, int row)
  {
    int retval = super.addChild(parentItem, child, row);
    // Row -1 means the child was appended, so the row becomes the last index of the parent.
    if (row==-1)
      row = parentItem.getItemCount() - 1;

    // Only a successful add is numbered. A child added under the DTreeRootItem gets no entry
    // sequence, and the method returns 0 there.
    if (retval >=0)
    {
      // Go register the entry sequence
      if (parentItem instanceof DTreeRootItem) 
        return 0;
      
      FunctionLinkData data = (FunctionLinkData)parentItem.getTreeDataSource().getData(row);
      data.setEntrySeq(getNewEntrySeq(parentItem, row));
    }
    return retval;
  }

  //---------------------------------------------------------------------------
  private int getEntrySeq(TreeParentingItem item, int row)
  {
    TreeDataSource source = item.getTreeDataSource();
    FunctionLinkData data = (FunctionLinkData)source.getData(row);
    return data.getEntrySeq();
  }

  //---------------------------------------------------------------------------
  // Requirement : Check for the following
  // If there are multiple siblings of this new node, then
  // this new node must be distinct from all of them ie.
  // no 2 siblings must have the same number. To do this, this code
  // must do all the magic to renumber entries if needed.
  //---------------------------------------------------------------------------
  private int getNewEntrySeq(TreeParentingItem item, int row)
  {
    TreeDataSource source = item.getTreeDataSource();
    int itemCount = source.getItemCount();

    // The first row numbers after 0, so it gets 1.
    int prev = row>0 ? getEntrySeq(item, row-1) : 0;
    
    int ret = prev + 1;

    // If this happens to be the last item, or no renumbering is needed,
    if (row>=itemCount-1 || getEntrySeq(item, row+1) - prev > 1)
      return ret;
    
    // need to renumber!! 
    int i = row+1;
    // Shifts the following siblings up by one, until it finds a gap that absorbs the shift.
    // Example: with sequences 1,2,new,3,5 and the new child at row 2, the child gets 3. The old 3
    // becomes 4, and the loop stops because 5 - 3 > 1, giving 1,2,3,4,5.
    while (i<itemCount)
    {
      int currEntrySeq = getEntrySeq(item, i++);
      // The last sibling has no next value, so -1 stands in; the while test then ends the loop.
      int nextEntrySeq = (i<itemCount) 
                         ? getEntrySeq(item, i)
                         : -1;
      FunctionLinkData data = (FunctionLinkData)source.getData(i-1);
      data.setEntrySeq(currEntrySeq + 1);

      if (nextEntrySeq-currEntrySeq > 1)
        break;
    }
    return ret;
  }



}
