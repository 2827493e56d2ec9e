/*
 * Adapts the generic tree control to help-tree editing. It wraps nodes in help link data, creates
 * new nodes and their keys, and gives each added item a display sequence. It keeps the viewer's
 * property sheet in step with selection, creation and deletion. Two flags pass context from
 * handlers to the hooks they reach: createNewNode's flag makes addChild clone node data and flag
 * the property sheet, and the array removeChildHandler's flag makes clearRoot also delete the root
 * row on the server. addChild and updateChild record their last status so callers can test for
 * success after going through inherited handlers.
 */
package oracle.apps.fnd.help.client;

import java.awt.event.ActionEvent;
import java.util.Random;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpKeyInfo;
import oracle.apps.fnd.help.common.HelpLinkData;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.client.DataManager;
import oracle.apps.fnd.hierarchy.client.DeferredParentItem;
import oracle.apps.fnd.hierarchy.client.SimpleParentItem;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreeDataSource;
import oracle.apps.fnd.hierarchy.client.TreeParentingItem;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeRootItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class HelpTreeControl extends TreeControl
{
  public static final String RCS_ID = "$Header: HelpTreeControl.java 120.0 2005/05/07 09:42:23 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client" );

  /**
   * Viewer that supplies the property sheet, custom level, both node lists and the new-root dialog
   * used throughout this class.
   */
  private HelpTreeViewer m_helpTreeViewer;
  /**
   * Status of the last addChild through the superclass; it is -1 until the first add, and
   * createNewNode reads it to decide whether to focus the prompt.
   */
  private int m_mostRecentAddChildStatus = -1;
  private int m_mostRecentUpdateChildStatus = -1;
  /**
   * Set only around the array form of removeChildHandler; clearRoot reads it to decide whether to
   * also delete the root row on the server.
   */
  private boolean m_removeChildHandlerFlag = false;
  /**
   * Set only while createNewNode calls the add handlers; addChild reads it to clone node data and
   * set the property sheet's new-node flag.
   */
  private boolean m_createNewNodeFlag = false;

  public HelpTreeControl(NodeData data, TreeRepository parentRepository,  HelpTreeViewer helpTreeViewer)
  {
    super(data, parentRepository, true);
    m_helpTreeViewer = helpTreeViewer;
    // These are static fields, so setting them here affects every deferred and simple parent item,
    // not just the items of this tree.
    DeferredParentItem.s_alwaysExpandable = true;
    SimpleParentItem.s_alwaysExpandable = true;
  }

	public LinkData createLinkData(KeyInfo keyInfo, NodeData nodeData)
	{
		return new HelpLinkData(keyInfo, nodeData);
	}

	public void removeChildHandler()
	{
    // The property sheet is marked before the inherited removal runs, so it knows the node it
    // shows is going away.
    m_helpTreeViewer.getHelpPropertySheet().setDeletedNodeFlag(true);
    super.removeChildHandler();
	}

	public void removeChildHandler(DTreeItem[] itemArray)
	{
    m_removeChildHandlerFlag = true;
	  super.removeChildHandler(itemArray);
    m_removeChildHandlerFlag = false;
	}


  /**
   * When the property sheet cannot store the edits of the previously selected node, this returns
   * true without consulting the superclass.
   */
  public boolean selectionChanging(DTreeRangeSet arg0,DTreeRangeSet arg1)
  {
    if (m_helpTreeViewer.getHelpPropertySheet().updatePreviousData())
    {
      return super.selectionChanging(arg0, arg1);
    }
    else
    {
      return true;
    }
  }

  /**
   * Adds a blank node under or beside the single selected item, or opens the new-root dialog when
   * the tree is empty; with a non-empty tree and no single selection it does nothing.
   */
  public void createNewNode()
  {
    TreeRepository repository = getRepository();
    DTreeRootItem rootItem = getRoot();
    DTreeItem firstLevelItem = rootItem.getItem(0);
    DTreeItem selectedItem = oneItemSelected();
    if ((isEmpty() == false) && selectedItem == null)
    {
      return;
    }
    String nodeKey = "";
    String parentKey = "";
    String parentApplication = "";
    if (isEmpty())
    {
      m_helpTreeViewer.showNewRootDialog();
      return;
    }
    else
    {
      HelpLinkData oldLinkData = (HelpLinkData) getItemData(selectedItem);
      HelpNodeData oldNodeData = (HelpNodeData) oldLinkData.getData();
      HelpKeyInfo oldKeyInfo = oldNodeData.getHelpKeyInfo();

      String type;
      // The first-level item never gets a peer here: the node takes it as parent with type NODE,
      // and expanding it makes the check below choose the child branch if it is a parenting item.
      if (selectedItem == firstLevelItem)
      {
        parentKey = oldKeyInfo.getNodeKey();
        parentApplication = oldKeyInfo.getNodeApplication();
        type = "NODE";
        selectedItem.setExpanded(true);
      }
      else
      {
        parentKey = oldKeyInfo.getParentKey();
        parentApplication = oldKeyInfo.getParentApplication();
        type = oldNodeData.getType();
      }
      HelpKeyInfo keyInfo = new HelpKeyInfo(oldKeyInfo.getLanguage(), parentApplication,
      parentKey, oldKeyInfo.getNodeApplication(), oldKeyInfo.getNodeApplication(),
      nodeKey, nodeKey, m_helpTreeViewer.getCustomLevel());

      HelpNodeData nodeData = null;
      // DOCUMENT nodes use the constructor with the extra -2 argument; every other type uses the
      // shorter one.
      if (oldNodeData.getType().compareTo("DOCUMENT") == 0)
      {
        nodeData = new HelpNodeData(keyInfo, " ", "", "",
        oldNodeData.getDisplaySequence(), type, "", -2);
      }
      else
      {
        nodeData = new HelpNodeData(keyInfo, " ", "", "",
        oldNodeData.getDisplaySequence(), type, "");
      }

      DataManager parentDataSource = repository.getServer();
      // The row is created on the server before the node key is set below.
      parentDataSource.createRow(nodeData);

      TreeData nodeDataArray[] = new TreeData[1];
      nodeDataArray[0] = nodeData;

      // An expanded parent gets the node as its first child, with a key built from its own node
      // key; otherwise the node is added as a peer, with a key built from the selected item's
      // parent key.
      if (selectedItem instanceof TreeParentingItem && selectedItem.isExpanded())
      {
        keyInfo.setNodeKey(createNewNodeKey(oldKeyInfo.getNodeKey()));
        m_createNewNodeFlag = true;
        this.addChildHandler(nodeDataArray, 0);
        m_createNewNodeFlag = false;
      }
      else
      {
        keyInfo.setNodeKey(createNewNodeKey(oldKeyInfo.getParentKey()));
        m_createNewNodeFlag = true;
        this.addPeerHandler(nodeDataArray);
        m_createNewNodeFlag = false;
      }
      if (this.getMostRecentAddChildStatus() >= 0) // creation succeeded
      {
        m_helpTreeViewer.getHelpPropertySheet().requestFocusOnPrompt();
      }
    }
  }

	/**
	 * Handles new node, delete and paste from the right-mouse menu; every other command, and the
	 * paste event after any rewrite, goes on to the superclass.
	 */
	public void actionPerformed(ActionEvent ev)
	{
    if (ev.getSource() instanceof LWMenuItem)
    {
      String command = ev.getActionCommand();

      if (command == "RT_NEW_NODE")
      {
        this.createNewNode();
        return;
      }
      else if (command == "RT_DELETE")
      {
        DTreeItem itemArray[] = new DTreeItem[1];
        itemArray[0] = (DTreeItem)m_rightMouseItem;
        // The array form sets the remove flag, so if clearRoot is reached it also deletes the row
        // on the server.
        removeChildHandler(itemArray);
        return;
      }

      else if (command == "RT_PASTE")
      {
        DTreeItem firstLevelItem = getRoot().getItem(0);
        if (m_rightMouseItem != firstLevelItem)
        {
          // For items other than the first-level one, paste goes next to the item unless it is an
          // expanded parenting item; in that case RT_PASTE passes on unchanged.
          if (!(m_rightMouseItem instanceof TreeParentingItem) || !(m_rightMouseItem.isExpanded()))
          {
            // do not want to allow users to paste next to the root node so change event to PASTE_NEXTTO
            ev = new ActionEvent(ev.getSource(), ev.getID(), "RT_PASTE_NEXTTO");
          }
        }
      }
    }
		super.actionPerformed(ev);

	}

  /**
   * Returns false if the inherited clear fails or the server rejects the delete; on success from
   * the array remove path it also marks the tree dirty and empties both node lists.
   */
  public boolean clearRoot()
  {
    NodeData data = null;
    // The data must be read before super.clearRoot removes the item, since the server delete below
    // needs its key.
    if (getRoot().getItem(0) != null)
    {
      data = (NodeData)getItemData(getRoot().getItem(0)).getData();
    }
    if (m_helpTreeViewer.getHelpPropertySheet() != null)
    {
      m_helpTreeViewer.getHelpPropertySheet().update((TreeData) null);
    }
    if (super.clearRoot() == false)
    {
      return false;
    }

    if (m_removeChildHandlerFlag)
    {
      int updateAccepted = getRepository().getServer().deleteRow(data.getKeyInfo());
      if (updateAccepted < 0)
      {
        return false;
      }
      setDirty(true);
      m_helpTreeViewer.getDocumentNodeList().clear();
      m_helpTreeViewer.getNonDocumentNodeList().clear();

    }
    return true;
  }

  /**
   * Rebuilds the selected item from linkData at the same index under the same parent, then
   * reselects it; it needs exactly one selected item whose parent is a parenting item.
   */
  public void changeSelectedItemType(HelpLinkData linkData)
  {
    DTreeItem selectedItem = oneItemSelected();
    int i = selectedItem.getIndex();
    TreeParentingItem parent = (TreeParentingItem)selectedItem.getParent();
    TreeDataSource treeDataSource = parent.getTreeDataSource();
    treeDataSource.removeChildFromDTree(i);
    treeDataSource.addChildToDTree(linkData, i);
    selectItem(parent.getItem(i));
  }

  public int getMostRecentAddChildStatus()
  {
    return m_mostRecentAddChildStatus;
  }

  public int getMostRecentUpdateChildStatus()
  {
    return m_mostRecentUpdateChildStatus;
  }

  /**
   * Link data is always cloned, and node data is cloned when the parent is not the root and the
   * node is a DOCUMENT or is being built by createNewNode. On success under a non-root parent, it
   * then fixes the parent key, display sequence, custom level and any '^' placeholder key.
   */
  protected int addChild(TreeParentingItem parent, TreeData data, int index)
  {
    int tempIndex = index;
    TreeData newData;
    if(data instanceof HelpLinkData)
      newData = (TreeData)((HelpLinkData)data).clone();
    else if ((data instanceof HelpNodeData) && !(parent instanceof DTreeRootItem) &&
            (((HelpNodeData)data).getType().compareTo("DOCUMENT") == 0 || m_createNewNodeFlag)) {
      newData = (TreeData)((HelpNodeData)data).clone();
      if (m_helpTreeViewer.getHelpPropertySheet() != null) {
        m_helpTreeViewer.getHelpPropertySheet().setNewNodeFlag(true);
      }
    }
    else
      newData = data;

    int status = super.addChild(parent, newData, tempIndex);

    m_mostRecentAddChildStatus = status;

    // An index of -1 means append, so it is turned into the last position; with 4 children after
    // the add, index becomes 3.
    if (index == -1)
    {
      index = parent.getItemCount() - 1;
    }
    if (status >= 0) // adding data to server succeeded
    {
      // An add under the root returns 0 and skips the key fix-up and the selection below.
      if (parent instanceof DTreeRootItem)
      {
        return 0;
      }
      String parentKey = ((HelpKeyInfo)parent.getTreeDataSource().getParentKey()).getNodeKey();
      String parentApp = ((HelpKeyInfo)parent.getTreeDataSource().getParentKey()).getNodeApplication();

      // Update the parent key in the newData object right after adding it.
      ((HelpKeyInfo)newData.getKeyInfo()).setParentKey(parentKey);
      ((HelpKeyInfo)newData.getKeyInfo()).setParentApplication(parentApp);

      // The sequence and key are set on the data read back from the parent's data source at index,
      // not on newData.
      HelpLinkData helpLinkData = (HelpLinkData)parent.getTreeDataSource().getData(index);
      double newDisplaySeq = getNewDisplaySequenceAfterInsertion(parent, index);
      helpLinkData.setDisplaySequence(newDisplaySeq);

      helpLinkData.getHelpKeyInfo().setCustomLevel(m_helpTreeViewer.getCustomLevel());

      // For example, parent key "HELP_ROOT_NODE_A" keeps its last 10 characters "OOT_NODE_A", and
      // node key "^COPY1" becomes "OOT_NODE_A_COPY1".
      if (helpLinkData.getHelpKeyInfo().getNodeKey().length() >= 1 && helpLinkData.getHelpKeyInfo().getNodeKey().charAt(0) == '^') // to be replaced with key
      {
        // New node key should always be based on parent key to make a unique value
        String finalParentKey = helpLinkData.getHelpKeyInfo().getParentKey();
        final int maxParentKeyLength = 10;
        if (finalParentKey.length() > maxParentKeyLength)
        {
          finalParentKey = finalParentKey.substring(finalParentKey.length() - maxParentKeyLength, finalParentKey.length());
        }
        String keyToAppend = helpLinkData.getHelpKeyInfo().getNodeKey().substring(1);
        final int maxKeyToAppendLength = 20;
        if (keyToAppend.length() > maxKeyToAppendLength)
        {
          keyToAppend = keyToAppend.substring(0, maxKeyToAppendLength);
        }
        String newNodeKey = finalParentKey + "_" + keyToAppend;
        helpLinkData.getHelpKeyInfo().setNodeKey(newNodeKey);
      }
    }

    // Runs whether the add succeeded or not.
    selectItem(parent.getItem(index));
    return status;
  }

  protected int updateChild(DTreeItem item, TreeData data)
  {
    int status = super.updateChild(item,data);
    m_mostRecentUpdateChildStatus = status;
    return status;
  }

	/**
	 * Cut, copy and properties have no case in actionPerformed here, so they go to the superclass
	 * handler.
	 */
	protected LWPopupMenu createRightMouseMenu()
	{
		LWPopupMenu menu = new LWPopupMenu();
		LWMenuItem menuItem;

		menuItem = new LWMenuItem(getText("FND", "HE_NEW_NODE"));
		menuItem.addActionListener(this);
		menuItem.setActionCommand("RT_NEW_NODE");
		menu.add(menuItem);
		menu.add(new LWMenuSeparator());

		menuItem = new LWMenuItem(getText("FND", "HE_CUT"));
		menuItem.addActionListener(this);
		menuItem.setActionCommand("RT_CUT");
		menu.add(menuItem);

		menuItem = new LWMenuItem(getText("FND", "HE_COPY"));
		menuItem.addActionListener(this);
		menuItem.setActionCommand("RT_COPY");
		menu.add(menuItem);

		menuItem = new LWMenuItem(getText("FND", "HE_PASTE"));
		menuItem.addActionListener(this);
		menuItem.setActionCommand("RT_PASTE");
		menu.add(menuItem);

		menuItem = new LWMenuItem(getText("FND", "HE_DELETE"));
		menuItem.addActionListener(this);
		menuItem.setActionCommand("RT_DELETE");
		menu.add(menuItem);

		menu.add(new LWMenuSeparator());

		menuItem = new LWMenuItem(getText("FND", "HE_PROP_MENU"));
		menuItem.addActionListener(this);
		menuItem.setActionCommand("RT_PROPERTIES");
		menu.add(menuItem);

		return menu;

	}

  /**
   * Gives the midpoint sequence for a slot before the item is inserted, where index == size means
   * append. With sequences 1.0 and 3.0, index 1 gives 2.0, index 2 gives (3.0+5.0)/2 = 4.0, and
   * index 0 gives (-1.0+1.0)/2 = 0.0; an empty list gives 0.0.
   */
  private double getNewDisplaySequenceBeforeInsertion(TreeParentingItem parent, int index)
  {
    TreeDataSource parentDataSource = parent.getTreeDataSource();
    final int size = parentDataSource.getItemCount();
    final double dif = 2.0;
    double newDisplaySeq = 0.0;
    double prevSeq = 0.0;
    double nextSeq = 0.0;
    if (index > 0)
    {
      prevSeq = getDisplaySequence(parent, index - 1);
      if (index == size) // appending to the end of list so need to add fixed value
      {
        nextSeq = prevSeq + dif;
      }
      else
      {
        nextSeq = getDisplaySequence(parent, index);
      }
    }
    else // index == 0 i.e inserting in front of list
    {
      if (index == size) // empty list so no need to subtract
      {
        nextSeq = 0.0;
        prevSeq = 0.0;
      }
      else
      {
        nextSeq = getDisplaySequence(parent, index);
        prevSeq = nextSeq - dif;
      }
    }
    newDisplaySeq = (nextSeq + prevSeq) / 2.0;
    return newDisplaySeq;
  }

  /**
   * Works like the method above, but the new item already sits at index, so its neighbours are
   * index-1 and index+1 and size counts it. For [1.0, new, 3.0] this gives 2.0, for [1.0, 3.0,
   * new] it gives 4.0, for [new, 1.0] it gives 0.0, and a lone item gets 0.0.
   */
  private double getNewDisplaySequenceAfterInsertion(TreeParentingItem parent, int index)
  {
    TreeDataSource parentDataSource = parent.getTreeDataSource();
    final int size = parentDataSource.getItemCount();
    final double dif = 2.0;
    double newDisplaySeq = 0.0;
    double prevSeq = 0.0;
    double nextSeq = 0.0;
    if (index > 0)
    {
      prevSeq = getDisplaySequence(parent, index - 1);
      if (index == size - 1) // appending to the end of list so need to add fixed value
      {
        nextSeq = prevSeq + dif;
      }
      else
      {
        nextSeq = getDisplaySequence(parent, index + 1);
      }
    }
    else // index == 0 i.e inserting in front of list
    {
      if (index == size - 1) // only one item so no need to subtract
      {
        nextSeq = 0.0;
        prevSeq = 0.0;
      }
      else
      {
        nextSeq = getDisplaySequence(parent, index + 1);
        prevSeq = nextSeq - dif;
      }
    }
    newDisplaySeq = (nextSeq + prevSeq) / 2.0;
    return newDisplaySeq;
  }
  /**
   * The item at index must carry HelpLinkData, or the cast fails.
   */
  private double getDisplaySequence(TreeParentingItem parent, int index)
  {
    double displaySequence = ((HelpLinkData)parent.getTreeDataSource().getData(index)).getDisplaySequence();
    return displaySequence;
  }
  /**
   * Joins the last 10 characters of parentKey, an underscore and a random long in decimal, which
   * may begin with a minus sign; for "ABC" the result is "ABC_" followed by that number. A long in
   * decimal, sign included, has at most 20 characters, so the cut at 20 leaves it whole.
   */
  private String createNewNodeKey(String parentKey)
  {

    String finalParentKey = parentKey;
    final int maxParentKeyLength = 10;
    if (finalParentKey.length() > maxParentKeyLength)
    {
      finalParentKey = finalParentKey.substring(finalParentKey.length() - maxParentKeyLength, finalParentKey.length());
    }
    String keyToAppend = String.valueOf(new Random().nextLong());
    final int maxKeyToAppendLength = 20;
    if (keyToAppend.length() > maxKeyToAppendLength)
    {
      keyToAppend = keyToAppend.substring(0, maxKeyToAppendLength);
    }
    String newNodeKey = finalParentKey + "_" + keyToAppend;
    return newNodeKey;
  }
}
