package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.fnd.hierarchy.style.StyleTree;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.bali.share.datatransfer.ObjectTransferable;
import oracle.ewt.dTree.DTreeActivateListener;
import oracle.ewt.dTree.DTreeDragSupport;
import oracle.ewt.dTree.DTreeDropSupport;
import oracle.ewt.dTree.DTreeEvent;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeMultipleSelection;
import oracle.ewt.dTree.DTreeRange;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeRootItem;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dnd.DropTarget;
import oracle.ewt.dnd.DropTargetDragEvent;
import oracle.ewt.dnd.DropTargetDropEvent;
import oracle.ewt.dnd.DropTargetEvent;
import oracle.ewt.dnd.DropTargetListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

/**
 * Tree view control.
 */
public class TreeControl extends StyleTree implements TreeItemFactory, 
  DTreeExpansionListener, DTreeActivateListener, DTreeSelectionListener, 
  DropTargetListener, ActionListener, ClipboardOwner
{
  /** @see #TreeControl(NodeData, TreeRepository, boolean, boolean, int) **/
  public static final int DEFER_UNTIL_EXPANDED = 0;
  /** @see #TreeControl(NodeData, TreeRepository, boolean, boolean, int) **/
  public static final int DEFER_UNTIL_VISIBLE = 1;


  public static final int FIRST_CHILD = 0;

  /**
   * addChild turns LAST_CHILD into the current child count. FIRST_CHILD is simply index 0.
   */
  public static final int LAST_CHILD = -1;

  private Communicator m_comm;

  private DataManager m_server;

  private ClientResourceManager m_resourceMgr;

  private TreeRepository m_repository;

  protected int m_deferralMode;

  private boolean m_isUpdateable;
  private boolean m_isAutoSorted;

  private boolean m_isDirty;

  protected Image m_parentIcon;

  protected Image m_leafIcon;

  protected TreeItemPainter m_painter;

  protected Color   m_lineColor;

  protected LWPopupMenu m_rightMouseMenu;
  protected DTreeItem m_rightMouseItem;
  
  public DropTarget m_newRootDropTarget;

  private Clipboard m_clipboard;

  private ListenerManager m_treeNodeListeners;

  // Constructors

  /**
   * Creates a tree view control.
   * 
   * @param displayedNode Root node to display.
   * If <code>null</code>, then control is initially blank.
   * @param repository Tree repository supplying server, communicator and resources.
   * @param isUpdateable If <code>true</code>,
   * then the control allows modifications of the tree structure,
   * including adding nodes,
   * removing nodes,
   * changing node content,
   * and altering node location.
   * If <code>false</code>, the control allows no modifications.
   */
  public TreeControl(NodeData displayedNode, 
                     TreeRepository repository, 
                     boolean isUpdateable)
  {
    // By default the tree is not auto-sorted and items defer work until they are visible.
    this(displayedNode, repository, isUpdateable, false, DEFER_UNTIL_VISIBLE);
  }

  /**
   * Creates a tree view control.
   * 
   * @param displayedNode Root node to display.
   * If <code>null</code>, then control is initially blank.
   * @param tr Tree repository supplying server, communicator and resources.
   * @param isUpdateable If <code>true</code>,
   * then the control allows modifications of the tree structure,
   * including adding nodes,
   * removing nodes,
   * changing node content,
   * and altering node location.
   * If <code>false</code>, the control allows no modifications.
   * @param deferralMode Specifies when the children of a new tree item
   * are created and retrieved.  Can be specified as
   * {@link #DEFER_UNTIL_EXPANDED}
   * or {@link #DEFER_UNTIL_VISIBLE}.
   * @see DeferredRootItem
   */
  public TreeControl(NodeData displayedNode, TreeRepository tr, 
    boolean isUpdateable, boolean isAutoSorted, int deferralMode)
  {
    // cache server connection, communicator
    m_repository = tr;
    m_server = m_repository.getServer();
    m_comm = m_repository.getCommunicator();
    m_resourceMgr = m_repository.getResourceManager();

    // cache updateability
    m_isUpdateable = isUpdateable;
    m_isAutoSorted = isAutoSorted;
    m_deferralMode = deferralMode;
    m_isDirty = false;

    // create painter, images
    m_painter = createItemPainter();
    m_parentIcon = m_repository.getImage("PARENT_ICON");
    m_leafIcon = m_repository.getImage("LEAF_ICON");
    
    // create root
    setRoot(createRoot(displayedNode));

    // create drag and drop support
    if (m_isUpdateable)
    {
      // Items can be dragged out only from an updateable control.
      new DTreeDragSupport(this);
    }
    
    m_newRootDropTarget = new DropTarget(this, this);        
    
    // Once a node is shown, the new-root drop target is detached. Drops then go only to
    // DTreeDropSupport, and only when updateable.
    if(displayedNode != null) {
      m_newRootDropTarget.setComponent(null);
              
      if (m_isUpdateable)
        new DTreeDropSupport(this);        
    }

    // set tree properties
    setInterLevelSpace(30);
    setInterItemSpace(20);

    // set selection handler
    setSelection(new DTreeMultipleSelection());

    // add activate listener
    addActivateListener(this);

    // add expansion listener
    addExpansionListener(this);

    // add selection listener
    addSelectionListener(this);
    
    // get system clipboard
    m_clipboard = m_repository.getClipboard();

    // create right mouse click menu
    m_rightMouseMenu = createRightMouseMenu();
  }

  // Public
  
  public void setRootData(TreeData rootData) {
  
    // clearRoot returns false when the user cancels or a save or rollback fails. The current tree
    // is kept in that case.
    if(!this.clearRoot())
      return;

    if(rootData == null)
      return;
      
    addChild((TreeParentingItem)this.getRoot(), rootData, this.LAST_CHILD);    
    // addChild marks the tree dirty, but a newly set root is not treated as an unsaved change.
    m_isDirty = false;
    
    m_newRootDropTarget.setComponent(null);
    if (m_isUpdateable) {
      new DTreeDropSupport(this);
    }
  }
  
  public boolean clearRoot() {

    // The root item is a container; the displayed tree hangs from its single child at index 0.
    // Adding peers under it is refused elsewhere, so it never has more than one child.
    DTreeItem oldRoot = (DTreeItem) getRoot().getItem(0);

    if (oldRoot != null) 
    {
      // check if dirty
      if (m_isDirty)
      {
        int result;
        // Answer 1 commits, 2 rolls back, and anything else cancels and keeps the current tree. A
        // negative commit or rollback result also stops the clear.
        int which = m_comm.questionPopup("FND", "HE_COMMIT_CHANGES");

        switch (which)
        {
          case 1:
            result = commit();
            break;
          case 2:
            result = rollback();
            break;
          default:
            return false;
        }

        if (result < 0)
          return false;
      }
     
      // After clearing, the blank control accepts a dropped root again. An updateable control gets
      // a new drop target; otherwise the existing target is reattached to this component.
      if (m_isUpdateable)
        m_newRootDropTarget = new DropTarget(this, this);        
      else
        m_newRootDropTarget.setComponent(this);
     
      removeChild(oldRoot);
      m_isDirty = false;
      selectItem(null);
    }
    
    return true;
  }

  /**
   * Creates root data source and root tree item. 
   */
  private DTreeRootItem createRoot(NodeData rootNode)
  {
    RootDataSource rds = null;
    Object rootItem;

    if(rootNode != null) {
      LinkData rootData = createLinkData(null, rootNode);
      rds = new RootDataSource(rootData, m_server, this);
    }
    else
      rds = new RootDataSource(null, m_server, this);

    // Only DEFER_UNTIL_VISIBLE selects the deferred item classes. Any other value, including
    // DEFER_UNTIL_EXPANDED, gets the simple ones.
    if (m_deferralMode == DEFER_UNTIL_VISIBLE)
      rootItem = new DeferredRootItem(rds);
    else
      rootItem = new SimpleRootItem(rds);

    return (DTreeRootItem) rootItem;
  }

  /**
   * Creates tree item for the specified link data object.
   * 
   * Whether the tree item is a parent or
   * a leaf is determined from
   * the number of children of the linked node.
   */
  public DTreeItem createTreeItem(LinkData child)
  {
    // The child's own key becomes the parent key of the data source that later fetches its
    // children. Any child count other than -2, including 0, produces a parent item.
    KeyInfo key = child.getData().getKeyInfo();
    DTreeItem item;

    // determine if parent or leaf node
    int nChildren = child.getNumChildren();

    // if child denoted as leaf (-2), create a leaf item
    if (nChildren == -2)
    {
      if (m_deferralMode == DEFER_UNTIL_VISIBLE)
        item = new DeferredLeafItem(m_leafIcon, m_painter);
      else
        item = new SimpleLeafItem(m_leafIcon, m_painter);
    }

    // else if child denoted as parent,
    // *defer* children retrieval only
    else
    {
      // create data source for retrieving children of parent.    
      TreeDataSource tds = createDataSource(key);
                
      if (m_deferralMode == DEFER_UNTIL_VISIBLE)
      {
        DeferredParentItem ltp = new DeferredParentItem(tds, m_parentIcon, m_painter);
        item = ltp;
      }
      else
      {
        SimpleParentItem ltp = new SimpleParentItem(tds, m_parentIcon, m_painter);
        item = ltp;
      }
    }

    return item;
  }

  /**
   * Creates paintable item painter.
   * 
   * This method can be overridden.
   */
  protected TreeItemPainter createItemPainter()
  {
    return new TreeItemPainter();
  }

  /**
   * Creates data source for retrieving the children of the specified parent
   * and for inserting, deleting, and updating children.
   * 
   * This method can be overridden.
   * 
   * @param parentKey Parent key to find children of.
   */
  protected TreeDataSource createDataSource(KeyInfo parentKey)
  {
    TreeDataSource source;
    source = new TreeDataSource(parentKey, m_server, this);
    return source;
  }

  /**
   * Creates instance of <code>LinkData</code>.
   * 
   * This method can be overridden.
   * 
   * @param linkInfo Info on the relationship between the parent and child node.
   * @param nodeData Data on the node of the child.
   */
  public LinkData createLinkData(KeyInfo linkInfo, NodeData nodeData)
  {
    LinkData data = new LinkData(linkInfo, nodeData);
    return data;
  }

  /**
   * Finds <code>LinkData</code> object
   * associated with the specified tree item.
   */
  public static LinkData getItemData(DTreeItem item)
  {
    TreeParentingItem parent = (TreeParentingItem) item.getParent();
    // Link data is held by the parent item and indexed by child position. The result therefore
    // follows the item's current index.
    LinkData linkData = (LinkData) parent.getChildLinkData(item.getIndex());
    return linkData;
  }

  /**
   * Finds <code>LinkData</code> objects
   * associated with the specified tree items,
   * one object for each tree item.
   */
  public static LinkData[] getItemData(DTreeItem[] items)
  {
    int n = items.length;
    LinkData[] linkData = new LinkData[n];

    for (int i = 0; i < n; i++)
      linkData[i] = getItemData(items[i]);

    return linkData;
  }

  /**
   * Finds clone of <code>LinkData</code> objects
   * associated with the specified tree items,
   * one object for each tree item.
   */
  public static LinkData[] copyItemData(DTreeItem[] items)
  {
    int n = items.length;
    LinkData[] linkData = new LinkData[n];

    // Copy stores clones, while cut stores the items' own link data, since those items are
    // removed.
    for (int i = 0; i < n; i++)
      linkData[i] = (LinkData) getItemData(items[i]).clone();

    return linkData;
  }

  /**
   * Selects specified item in tree,
   * by default highlighting and moving the focus to it.
   */
  public void selectItem(DTreeItem item)
  {
    getSelection().selectItem(item);
    setFocusedItem(item);
  }

  /**
   * Determines whether a tree item is currently selected.
   */
  public boolean isNodeSelected()
  {
    DTreeRangeSet set = getSelection().getSelectionRanges();

    if (set.getCount() == 0)
      return false;

    return true;
  }

  /**
   * Determines whether there is a single tree item currently selected,
   * and if so, finds that item.
   */
  public DTreeItem oneItemSelected()
  {
    DTreeRangeSet set = getSelection().getSelectionRanges();

    // Exactly one item is selected only when there is a single range of length one. The item is
    // then found from the range's parent and start index.
    if (set.getCount() == 1)
    {
      DTreeRange range = set.getRange(0);
      if (range.getCount() == 1)
      {
        DTreeItem item = range.getParent();
        return item.getItem(range.getStartIndex());
      }

      return null;
    }

    return null;
  }

  /**
   * Finds tree items currently selected.
   */
  public DTreeItem[] getCurrentItems()
  {
    DTreeRangeSet set = getSelection().getSelectionRanges();

    if (set.getCount() == 0)
      return null;

    // The buffer starts at 20 slots and doubles when full. The 21st item grows it to 40, the 41st
    // to 80, and the result is trimmed to size at the end. No selection returns null, not an empty
    // array.
    int allocated = 20;
    DTreeItem[] selection = new DTreeItem[allocated];
    int offset = 0;
    DTreeItem rangeParent;
    DTreeItem[] newSelection;
    int n = 0;

    // loop through and process each range
    for (int i = 0; i < set.getCount(); i++)
    {
      // get range
      DTreeRange range = set.getRange(i);

      // get range parent
      rangeParent = range.getParent();

      // get range start index
      offset = range.getStartIndex();

      // get row count
      int rows = range.getCount();

      // loop through and add selected items to array
      for (int j = 0; j < rows; j++)
      {
        // if out of space, double it
        if (n >= allocated)
        {
          newSelection = selection;
          allocated *= 2;
          selection = new DTreeItem[allocated];

          // copy array
          System.arraycopy(newSelection, 0, selection, 0, n);
        }

        // get item and add to array
        selection[n++] = rangeParent.getItem(offset + j);
      }
    }

    // copy into final array and return
    newSelection = new DTreeItem[n];
    System.arraycopy(selection, 0, newSelection, 0, n);

    return newSelection;
  }

  /**
   * Finds data associated with tree items currently selected.
   * 
   * @return Array of link data, one datum for each item currently selected.
   */
  public LinkData[] getCurrentData()
  {
    DTreeRangeSet set = getSelection().getSelectionRanges();

    if (set.getCount() == 0)
      return null;

    // Same growth and trimming as getCurrentItems; it returns null when nothing is selected.
    int allocated = 20;
    LinkData[] selection = new LinkData[allocated];
    int offset = 0;
    DTreeItem rangeParent;
    LinkData[] newSelection;
    int n = 0;

    // loop through and process each range
    for (int i = 0; i < set.getCount(); i++)
    {
      // get range
      DTreeRange range = set.getRange(i);

      // get range parent
      rangeParent = range.getParent();

      // get range start index
      offset = range.getStartIndex();

      // get row count
      int rows = range.getCount();

      // loop through and add selected items to array
      for (int j = 0; j < rows; j++)
      {
        // if out of space, double it
        if (n >= allocated)
        {
          newSelection = selection;
          allocated *= 2;
          selection = new LinkData[allocated];

          // copy array
          System.arraycopy(newSelection, 0, selection, 0, n);
        }

        // get item and add to array
        selection[n++] = getItemData(rangeParent.getItem(offset + j));
      }
    }

    // copy into final array and return
    newSelection = new LinkData[n];
    System.arraycopy(selection, 0, newSelection, 0, n);

    return newSelection;
  }

  /**
   * Determines whether tree control can be updated
   * with additions, deletions, etc.
   * 
   * @return <code>true</code> if updateable, <code>false</code> if not.
   */
  public boolean isUpdateable()
  {
    return m_isUpdateable;
  }

  public boolean isAutoSorted()
  {
    return m_isAutoSorted;
  }
  
  /**
   * Determines whether tree control needs to be saved due to updates.
   * 
   * @return <code>true</code> if dirty, <code>false</code> if saved.
   */
  public boolean isDirty()
  {
    return m_isDirty;
  }

  /**
   * Sets whether tree control has been updated.
   * 
   * Use {@link #isDirty()} to test for update status.
   */
  public void setDirty(boolean isDirty)
  {
    m_isDirty = isDirty;
  }
  
  /**
   * Determines whether tree view is empty.
   */
  public boolean isEmpty()
  {
    return (getRoot().getItemCount() == 0) ? true : false;
  }

  /**
   * Finds painter used for drawing tree items.
   * 
   * {@link TreeItemPainter#setLineColor(Color)} sets color
   * used for drawing lines between descendants and ancestors.
   */
  public TreeItemPainter getItemPainter()
  {
    return m_painter;
  }

  /**
   * Returns application communicator.
   */
  public Communicator getCommunicator()
  {
    return m_comm;
  }

  // Event handlers
  
  /**
   * Handles insertion of arrays of TreeData objects. 
   */  
  public void addChildHandler(TreeData[] treeData, int insertPos) {
    
    if(treeData == null || treeData.length == 0) {
      m_comm.errorMessage("FND", "HE_NO_ROWS_TO_INSERT");
      return;    
    }

    // A null target means nothing is selected or more than one item is. With nothing selected and
    // an empty tree, a single datum becomes the root; more than one is refused.
    DTreeItem targetItem = oneItemSelected();    
    if(targetItem == null) {
      if(!isNodeSelected()) {
        if(isEmpty()) {
          if(treeData.length > 1) {
            m_comm.errorMessage("FND", "HE_MULTIPLE_ROOTS");
            return;
          }
          
          setRootData(treeData[0]);
          return;
        }
        
        m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_ADD");
      }
      else
        m_comm.errorMessage("FND", "HE_MULT_SELECTED_ADD");

      return;
    }

    addChildHandler(targetItem, treeData, insertPos);
  }

  public void addChildHandler(DTreeItem targetItem, TreeData[] treeData, int insertPos) {
    
    if(treeData == null || treeData.length == 0) {
      m_comm.errorMessage("FND", "HE_NO_ROWS_TO_INSERT");
      return;    
    }

    if(!(targetItem instanceof TreeParentingItem)) {
      m_comm.errorMessage("FND", "HE_ADD_CHILD_TO_LEAF");
      return;
    }

    for(int i=0; i < treeData.length; i++) {

      int result = addChild((TreeParentingItem)targetItem, treeData[i], insertPos);      
      // Advancing the position keeps the inserted items in array order. LAST_CHILD stays -1, so
      // each item is appended. A failure is reported for that item only, and the loop goes on with
      // the rest.
      if(insertPos != LAST_CHILD)
        insertPos++;

      // -50000: user cancelled
      if(result >= 0 || result == -50000)
        continue;
      
      m_comm.oracleError("HE_INSERT_ERR", result);
    }  
  }
  
  /**
   * Adds an array of TreeData nodes as a peer node.
   */
  public void addPeerHandler(TreeData[] treeData) {

    // if the tree is empty, set the data as the root
    if(isEmpty()) {
      addChildHandler(treeData, LAST_CHILD);
      return;
    }
    
    if(treeData == null || treeData.length == 0) {
      m_comm.errorMessage("FND", "HE_NO_ROWS_TO_INSERT");
      return;    
    }

    DTreeItem targetItem = oneItemSelected();
    if(targetItem == null) {
      if(!isNodeSelected())
        m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_ADD");
      else
        m_comm.errorMessage("FND", "HE_MULT_SELECTED_ADD");  
        
      return;
    }
    
    DTreeItem parent = targetItem.getParent();
    int index = targetItem.getIndex(); 

    // A sibling of the displayed root would be a second root, so it is refused.
    if(parent == this.getRoot()) {
      m_comm.errorMessage("FND", "HE_MULTIPLE_ROOTS");
      return;   
    }

    // index+1 inserts the new data directly after the selected item.
    addChildHandler(parent, treeData, index+1);
  }
  
  /**
   * Removes one or more tree items from their parents.
   */
  public void removeChildHandler() {
    if (!isUpdateable())
    {
      m_comm.beep();
      return;
    }
    
    if (!isNodeSelected())
    {
      m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_DEL");
      return;
    }

    removeChildHandler(getCurrentItems());
   }
  
  /**
   * Removes specified tree items from their parents.
   */
  public void removeChildHandler(DTreeItem[] items) {
    if (!isUpdateable()) {
      m_comm.beep();
      return;
    }
    
    // if removing root, call clear root handler
    DTreeItem oldRoot = (DTreeItem) getRoot().getItem(0);
    
    // If the displayed root is among the items, the whole tree is cleared through clearRoot, which
    // may ask whether to save. The other items are not processed separately.
    for(int i=0; i < items.length; i++) {
      if(items[i] != oldRoot)
        continue;
        
      clearRoot();
      return;
    }

    // delete all selected items
    TreeParentingItem parent = null;
    int removeAt = -1;
    DTreeItem item = null;
    int j = 0;

    // loop through tree items
    while(j < items.length) {

      // delete item from parent 
      TreeParentingItem itemParent = (TreeParentingItem) items[j].getParent();
      // Parent and index are captured before removal so that selection afterwards can use the
      // position the item held.
      int itemIndex = items[j].getIndex();

      // Removal stops at the first failure or cancel. Items removed before it stay removed.
      int result = removeChild(items[j]);
      
      if(result >= 0) {
        // remember position of last successful removal
        parent = itemParent;
        removeAt = itemIndex;
        j++;
        continue;
      }
      else if(result != -50000)
        m_comm.oracleError("HE_DELETE_ERR", result);
        
      break;
    }
   
    // get last row and select it
    if(removeAt != -1) {
      
      // When the last child was removed, removeAt equals the new item count. The previous sibling
      // is selected then, or the parent if it has no children left. For example, removing index 2
      // of 3 children leaves 2, so index 1 is selected.
      if(removeAt == parent.getItemCount()) {
        if(parent.getItemCount() == 0)
          item = parent;
        else  
          item = (DTreeItem) parent.getItem(removeAt-1);
      }
      else
        item = (DTreeItem) parent.getItem(removeAt);
    }
    
    // select last item
    selectItem(item);
  }
  
  /**
   * Updates the TreeData object of the currently selected node.
   */  
  public void updateChildHandler(TreeData treeData[]) {
    
    if(!isNodeSelected())
      return;

    DTreeItem selItem = (DTreeItem)oneItemSelected();
    if(selItem == null)
      return;
    this.repaint();
    
    if(getItemData(selItem).getKeyInfo() != treeData[0].getKeyInfo())
      return;

    int result = updateChild(selItem, treeData[0]);
    this.invalidate(); 
    this.repaint();
    
    if(result >= 0 || result == -50000)
      return;
      
    m_comm.oracleError("HE_UPDATE_ERR", result);
  }
  
  // Clipboard support

  /**
   * <code> lostOwnership </code> implements the <code> ClipboardOwner </code>
   * interface.  
   */
  public void lostOwnership(Clipboard cb, Transferable t) {
  }
 
  /**
   * Cuts selected tree items from their parents to clipboard.
   */
  public void cut(DTreeItem[] items)
  {
    if (!isUpdateable())
    {
      m_comm.beep();
      return;
    }

    if (items == null)
      return;

    m_comm.setCursorBusy();
    // The clipboard is filled before removal. The data stays there even if the removal then fails
    // or is cancelled.
    setClipboardData(getItemData(items));
    removeChildHandler(items);
    m_comm.resetCursor();
  }

  /**
   * Cuts currently selected tree items from their parents to clipboard.
   * 
   */
  public void cut()
  {
    if (!isUpdateable())
    {
      m_comm.beep();
      return;
    }

    if (!isNodeSelected())
    {
      m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_CUT");
      return;
    }

    cut(getCurrentItems());
  }

  /**
   * Copies specified tree items to clipboard.
   */
  public void copy(DTreeItem[] items)
  {
    if (!isUpdateable())
    {
      m_comm.beep();
      return;
    }

    if (items == null)
      return;

    m_comm.setCursorBusy();
    setClipboardData(copyItemData(items));
    m_comm.resetCursor();
  }

  /**
   * Copies currently selected tree items to clipboard.
   * 
   */
  public void copy()
  {
    if (!isUpdateable())
    {
      m_comm.beep();
      return;
    }

    if (!isNodeSelected())
      return;

    copy(getCurrentItems());
  }

  public void paste(DTreeItem parentItem)
  {
    if (!isUpdateable())
    {
      m_comm.beep();
      return;
    }

    // A leaf cannot take children, so pasting into it is refused.
    if (!(parentItem instanceof TreeParentingItem))
    {
      m_comm.errorMessage("FND", "HE_ADD_CHILD_TO_LEAF");      
      return;
    }

    TreeData[] items = copyClipboardData();

    if (items != null)
    {
      addChildHandler(parentItem, items, FIRST_CHILD);   
    }
  }
  
  /**
   * Pastes clipboard data 
   * into the first child of the currently selected tree item.
   * 
   */
  public void paste()
  {
    if (!isUpdateable())
    {
      m_comm.beep();
      return;
    }

    // get clipboard data  
    TreeData[] items = copyClipboardData();

    if (items != null)
    {
      addChildHandler(items, FIRST_CHILD);
    }
  }

  public void pasteNextTo(DTreeItem paste)
  {
    TreeData[] items = copyClipboardData();

    if (items != null)
    {
      DTreeItem parent = paste.getParent();
      int index = paste.getIndex(); 

      if(parent == this.getRoot()) {
        m_comm.errorMessage("FND", "HE_MULTIPLE_ROOTS");
        return;   
      }      
        
      addChildHandler(parent, items, index+1);   
    }
  }
  
  /**
   * Pastes clipboard data next to the currently selected node.
   * 
   */
  public void pasteNextTo()
  {
    TreeData[] items = copyClipboardData();

    if (items != null)
    {
      addPeerHandler(items);
    }
  }

  /**
  * Returns a copy of the data flavor clipboard data.
  *
  * @return a copy of the data flavor clipboard data.
  */
  protected TreeData[] copyClipboardData() {
    
    if (!isUpdateable())
    {
      m_comm.beep();
      return null;
    }
    
    Transferable cb = m_clipboard.getContents(this);

    // check if clipboard is empty
    if (cb == null)
    {
      m_comm.beep();
      return null;
    }

    try {
      
      // get data from clipboard
      TreeData[] clipData = (TreeData[]) cb.getTransferData(TreeDropTarget.s_dataArrayFlavor);
      // clone the data
      TreeData[] copyData = new TreeData[clipData.length];
            
      // Each datum is cloned, so pasting the same clipboard contents more than once never inserts
      // the same objects twice.
      for(int i=0; i<clipData.length; i++)
        copyData[i] = (TreeData)((TreeData)clipData[i]).clone();

      return copyData;
  
      // catch exceptions
    } catch (UnsupportedFlavorException ufe) {
      m_comm.beep();      
      return null;        
    } catch (IOException ioe) {
      m_comm.beep();      
      return null;        
    }
  }

  /**
  * Sets the data flavor clipboard data.
  * 
  * @param clipData the new data flavor clipboard data. 
  */
  protected void setClipboardData(TreeData[] clipData) {
    
    // A read-only control never writes to the clipboard.
    if (!isUpdateable())
    {
      m_comm.beep();
      return;
    }

    // put a copy in the clipboard
    m_clipboard.setContents(ObjectTransferable.createTransferable(clipData), this);
  }
  
  
  
  /**
   * Rolls back local cache to server persistent state.
   * All unsaved changes, additions, and deletions will be lost.
   * 
   * @return Result code; negative on error.
   * 
   * @see DataManager#rollback()
   */
  public int rollback(boolean silent)
  {
    m_comm.setCursorBusy();
    int result = m_server.rollback();
    if(result >= 0)
    {
      // The success message appears only for an updateable control when not silent. Errors are
      // suppressed when silent or when the user cancelled (-50000). The dirty flag is cleared only
      // on success.
      if(m_isUpdateable && !silent)
        m_comm.messageLine("FND", "HE_ROLLEDBACK");
      m_isDirty = false;
    }
    else if(result != -50000 && !silent)
      m_comm.oracleError("HE_ROLLBACK_ERR", result);
    m_comm.resetCursor();
    return result;
  }

  /**
   * Rolls back local cache to server persistent state.
   * All unsaved changes, additions, and deletions will be lost.
   * 
   * @return Result code; negative on error.
   * 
   * @see DataManager#rollback()
   */
  public int rollback()
  {
    return rollback(false);
  }

  /**
   * Commits all pending changes to server.
   * 
   * @return Result code; negative on error.
   * 
   * @see DataManager#commit()
   */
  public int commit(boolean silent)
  {
    m_comm.setCursorBusy();
    int result = m_server.commit();
    // Same reporting rules as rollback; the dirty flag is cleared only after a successful commit.
    if(result >= 0)
    {
      if(m_isUpdateable && !silent)
        m_comm.messageLine("FND", "HE_SAVED");
      m_isDirty = false;
    }
    else if(result != -50000 && !silent)
      m_comm.oracleError("HE_COMMIT_ERR", result);
    m_comm.resetCursor();
    return result;
  }

  /**
   * Commits all pending changes to server.
   * 
   * @return Result code; negative on error.
   * 
   * @see DataManager#commit()
   */
  public int commit()
  {
    return commit(false);
  }

  // Protected
  
  /**
   * Adds specified tree data
   * as child of specified tree item,
   * before item at given insertion position. 
   * 
   * @param index Insertion position,
   * or {@link #LAST_CHILD} to add as last element,
   * or {@link #FIRST_CHILD} to add as first element.
   * Valid index is no greater than current size of parent.
   * @return Result code; -1 if the index is not valid.
   */
  protected int addChild(TreeParentingItem parent, TreeData childData, int index)
  {
    m_comm.setCursorBusy();

    // LAST_CHILD (-1) becomes a real position only after the parent's children are loaded. For
    // example, a parent with 3 children gives index 3, so the new child is appended after the last
    // one.
    if (index == LAST_CHILD)
    {
      parent.instantiate();
      index = parent.getItemCount();
    }

    // get tree data source
    TreeDataSource parentTDS = parent.getTreeDataSource();
    int count = parentTDS.getItemCount();

    // A count of -1 means this parent's children have not been fetched yet. They are fetched first
    // so the index check below runs against the real child count.
    if (count == -1)
    {
      parentTDS.instantiateChildren();
      count = parentTDS.getItemCount();
    }
    
    // return if index is not valid
    if (index < 0 || index > count)
    {
      // The cursor was set busy above, so it must be reset on this early return too.
      m_comm.resetCursor();
      return -1;
    }

    // expand node
    if (!parent.isExpanded())
      parent.setExpanded(true);

    // add child as appropriate linked data type
    KeyInfo parentInfo = parentTDS.getParentKey();
    int result;
    
    // A LinkData is inserted as it is, which lets moveChildren reinsert existing link data. Plain
    // node data is first wrapped with this parent's key.
    if(childData instanceof LinkData) 
      result = parentTDS.addChild((LinkData)childData, index);
    else  
      result = parentTDS.addChild(createLinkData(parentInfo, (NodeData)childData), index);
      
    // Only a successful insert marks the tree dirty; a failed or cancelled one leaves the flag
    // unchanged.
    if (result >= 0)
      m_isDirty = true;

    m_comm.resetCursor();
    return result;
  }
  
  /**
   * Adds children to specified parent.
   */
  protected int addChildren(TreeParentingItem parent, TreeData[] children, int insertAt)
  {
    int result = 0;

    m_comm.setCursorBusy();

    for (int n = 0; n < children.length; n++)
    {
      // The loop stops at the first failure and returns that status; children added before it
      // remain.
      int status = addChild(parent, children[n], insertAt++);
      if (status < 0)
      {
        result = status;
        break;
      }
    }

    m_comm.resetCursor();
    return result;
  }

  protected int updateChild(DTreeItem item, TreeData updated)
  {
    m_comm.setCursorBusy();

    // parent  
    TreeParentingItem parent = (TreeParentingItem) item.getParent();
    // index in parent
    int index = item.getIndex();
    
    // get parent tree data source
    TreeDataSource parentTDS = parent.getTreeDataSource();

    int result = parentTDS.updateChild(index, updated);

    if (result >= 0)
      m_isDirty = true;

    m_comm.resetCursor();
    return result;
  }
  
  /**
   * Removes tree item child
   * from its parent.
   */
  protected int removeChild(DTreeItem item)
  {
    m_comm.setCursorBusy();

    // parent  
    TreeParentingItem parent = (TreeParentingItem) item.getParent();
    // index in parent
    int index = item.getIndex();

    // get parent tree data source
    TreeDataSource parentTDS = parent.getTreeDataSource();

    int result = parentTDS.removeChild(index);

    if (result >= 0)
      m_isDirty = true;

    m_comm.resetCursor();
    return result;
  }

  protected int moveChildren(DTreeItem[] items, TreeParentingItem target, int insertAt)
  {
    int result = 0;
    
    for (int i = 0; i < items.length; i++)
    {
      // parent  
      DTreeItem item = items[i];
      // The link data is read before removal, because afterwards it can no longer be looked up by
      // the item's position.
      LinkData data = getItemData(item);
      TreeParentingItem parent = (TreeParentingItem) item.getParent();
      // index in parent
      int index = item.getIndex();

      // remove child
      result = removeChild(item);
      // On failure the loop stops, and items already moved stay where they went. The negative code
      // is returned.
      if(result < 0)
        break;
        
      // adjust insert position      
      if (parent == target && index < insertAt)
        insertAt--;

      // insert already cloned data in position
      result = addChild(target, data, insertAt++);
      // When the item came from the same parent at a lower index, insertAt was decremented above.
      // For example, moving index 1 to insertAt 4 under the same parent removes it first, so it
      // lands at 3. The post-increment keeps later items in their original order.
      if(result < 0)
        break;
    }
      
    return result;        
  }

  // DropTargetListener

  public void dragEnter(DropTargetDragEvent event) {
  }

  public void dragOver(DropTargetDragEvent event) {
  }

  public void dropActionChanged(DropTargetDragEvent event) {
  }

  public void dragExit(DropTargetEvent event) {
  }

  public void drop(DropTargetDropEvent event) {
    
    try {
      TreeData[] treeData = (TreeData[]) (event.getTransferable().getTransferData(TreeDropTarget.s_dataArrayFlavor));       

      // A drop on the blank control sets a single root, so a drop with several data is rejected.
      if(treeData.length > 1) {
        m_comm.errorMessage("FND", "HE_MULTIPLE_ROOTS");
        event.rejectDrop();
        return;     
      }

      setRootData(treeData[0]);
      event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
      event.dropComplete(true);

    } catch(UnsupportedFlavorException e) {
      m_comm.beep();      
    } catch(IOException e) {
      m_comm.beep();      
    }
  }

  // Right mouse click menu functions

  protected LWPopupMenu createRightMouseMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();
    LWMenuItem menuItem;
    
    if (isUpdateable())
    {
      menuItem = new LWMenuItem(getFndText("HE_CUT"));
      menuItem.addActionListener(this);
      menuItem.setActionCommand("RT_CUT");
      menu.add(menuItem);

      menuItem = new LWMenuItem(getFndText("HE_COPY"));
      menuItem.addActionListener(this);
      menuItem.setActionCommand("RT_COPY");
      menu.add(menuItem);

      menuItem = new LWMenuItem(getFndText("HE_PASTE"));
      menuItem.addActionListener(this);
      menuItem.setActionCommand("RT_PASTE");
      menu.add(menuItem);
      
      // Paste-next-to places data at a chosen position, so it is offered only when the tree is not
      // auto-sorted.
      if (!isAutoSorted())
      {
        menuItem = new LWMenuItem(getFndText("HE_PASTE_NEXTTO"));
        menuItem.addActionListener(this);
        menuItem.setActionCommand("RT_PASTE_NEXTTO");
        menu.add(menuItem);
      }

      menu.add(new LWMenuSeparator());
    }

    menuItem = new LWMenuItem(getFndText("HE_PROP_MENU"));
    menuItem.addActionListener(this);
    menuItem.setActionCommand("RT_PROPERTIES");
    menu.add(menuItem);

    return menu;
  }

  // Protected events

  /**
   * Notifies tree node listeners that an item was activated.
   */
  public void dTreeItemActivate(DTreeItemEvent event)
  {
    DTreeItem item = event.getItem();
    // 2001: tree node activated
    processEvent(new TreeNodeEvent(this, 2001, getItemData(item)));
  }
  
  /**
   * Gathers children if node is collapsed
   * or not previously expanded.
   */
  public void dTreeItemExpanding(DTreeItemEvent event)
  { 
     // Expansion does nothing when the session check fails.
     if(!m_comm.checkSession())
       return;
     
    DTreeItem item = event.getItem();
    if (item instanceof TreeParentingItem)
    {
      // With a scheduler, the children are fetched by a scheduled task: events are disabled and
      // the cursor is left busy here. Without one, they are fetched inline and the cursor is reset
      // right away.
      m_comm.setCursorBusy();

      // add a custom task timer.
      if (m_comm.getTaskScheduler() != null)
      {
        // 3: instantiate children on expansion
        BusyTask task = new BusyTask(item, null, 3, m_comm);
        m_comm.disableEvents();
        m_comm.getTaskScheduler().schedule(task, 0);
      }
      else
      {
        TreeParentingItem parentItem = (TreeParentingItem)item;  
        parentItem.instantiate();
        m_comm.resetCursor();
      }
    }
    
    _dumpEvent(event, "ITEM_EXPANDING");
  }
  
  public void dTreeItemExpanded( DTreeItemEvent event)
  {
    _dumpEvent(event, "ITEM_EXPANDED");
  }
  
  public void dTreeItemCollapsing( DTreeItemEvent event)
  {
    _dumpEvent(event, "ITEM_COLLAPSING");
  }
  
  public void dTreeItemCollapsed( DTreeItemEvent event)
  {
    _dumpEvent(event, "ITEM_COLLAPSED");
  }
  
  public void dTreeSelectionChanging( DTreeSelectionEvent event)
  {
    _dumpEvent(event, "SELECTION_CHANGING");
  }
  
  public void dTreeSelectionChanged( DTreeSelectionEvent event)
  {
    TreeNodeEvent selectionEvent;
    LinkData selectedData[];
    
    // Create event (2000: tree node selected)
    selectedData = getCurrentData();
    // The event carries every selected datum, or null when nothing is selected.
    selectionEvent = new TreeNodeEvent(this, 2000, selectedData);
    
    // Queue event for anyone listening
    oneItemSelected();
    processEvent(selectionEvent);
  }
  
  private void _dumpEvent(DTreeEvent event, String eventType)
  {
    m_comm.clearMessageLine();
  }
  
  // Overridden methods

  /**
   * Paints tree items using specified graphics context.
   * 
   * Color for line segments connecting ancestors and descendants
   * is set to color set by {@link TreeItemPainter#setLineColor(Color)}.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    // The previous color is restored after the superclass paints, so the line color does not carry
    // over to later drawing.
    Color prev = g.getColor();
    Color line = m_painter.getLineColor();

    if (line != null)
      g.setColor(line);

    super.paintCanvasInterior(g);
    g.setColor(prev);
  }

  /**
   * Gets minimum size that can be assigned to this component.
   */
  public Dimension getMinimumSize()
  {
    // A zero minimum size lets containers shrink the control freely.
    return new Dimension(0, 0);
  }
  
  /**
   * Override the processEvent, so we can catch our custom events
   * and dispatch them to the listener list.
   */
  protected void processEventImpl(AWTEvent aev)
  {
    // TreeNodeEvents go only to registered tree node listeners and never reach the superclass.
    // With no listeners they are dropped, and IDs other than 2000 to 2003 are ignored.
    if ( aev instanceof TreeNodeEvent )
    {
      TreeNodeEvent tevt = (TreeNodeEvent)aev;

      if (m_treeNodeListeners != null)
      {
        Enumeration iterator = m_treeNodeListeners.getListeners();

        switch(tevt.getID())
        {
          // selected
          case 2000:
            while (iterator.hasMoreElements())
            {
              TreeNodeEventListener listener = (TreeNodeEventListener)iterator.nextElement();
              listener.treeNodeSelected(tevt);
            }
            break;
    
          // activated
          case 2001:
            while (iterator.hasMoreElements())
            {
              TreeNodeEventListener listener = (TreeNodeEventListener)iterator.nextElement();
              listener.treeNodeActivated(tevt);
            }
            break;
   
          // displayed
          case 2002:
            while (iterator.hasMoreElements())
            {
              TreeNodeEventListener listener = (TreeNodeEventListener)iterator.nextElement();
              listener.treeNodeDisplayed(tevt);
            }
            break;
          
          // updated
          case 2003:
            while (iterator.hasMoreElements())
            {
              TreeNodeEventListener listener = (TreeNodeEventListener)iterator.nextElement();
              listener.treeNodeUpdated(tevt);
            }
            break;
          
          default:
            break;
        }
      }
    }  
    else
    {
      super.processEventImpl(aev);  
    }
  }

  /**
   * The listener manager is created on the first registration.
   */
  public synchronized void addTreeNodeListener(TreeNodeEventListener listener)
  {
    if(m_treeNodeListeners == null)
    {
      m_treeNodeListeners = new ListenerManager();
    }

    m_treeNodeListeners.addListener(listener);
  }

  public synchronized void removeTreeNodeListener(TreeNodeEventListener listener)
  {
    if(m_treeNodeListeners != null)
    {
      m_treeNodeListeners.removeListener(listener);
    }
  }
  
  /**
   * Handles commands from the right mouse click menu.
   */
  public void actionPerformed(ActionEvent actionevent)
  {
    LinkData ld;

    if (actionevent.getSource() instanceof LWMenuItem )
    {
      String commandStr = actionevent.getActionCommand();

      if (commandStr == "RT_PROPERTIES")
      {
        ld = (LinkData) getItemData(m_rightMouseItem);
        processEvent( new TreeNodeEvent(this, 2002, ld));
      }
      else if (commandStr == "RT_CUT")
      {
        DTreeItem[] selItems = new DTreeItem[1];
        selItems[0] = m_rightMouseItem;
        cut(selItems);
      }
      else if (commandStr == "RT_COPY")
      {
        DTreeItem[] selItems = new DTreeItem[1];
        selItems[0] = m_rightMouseItem;
        copy(selItems);
      }
      else if (commandStr == "RT_PASTE")
      {
        paste(m_rightMouseItem);
      }
      else if (commandStr == "RT_PASTE_NEXTTO")
      {
        pasteNextTo(m_rightMouseItem);
      }
    }
  }
  
  /**
   * Checks for keyboard actions (cut, copy, and paste)
   * on pressed keys.
   */
  public void processKeyEvent(KeyEvent e)
  {
    // trap specified key event
    super.processKeyEvent(e);

    // Keys already handled by the superclass are left alone.
    if (e.isConsumed())
      return;
    
    // The platform menu shortcut modifier is used: Ctrl on most systems, Command on macOS.
    int ControlKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
    boolean isPressed = (e.getID() == KeyEvent.KEY_PRESSED);

    if( ((e.getModifiers() & ControlKeyMask) != 0) && isPressed )
    {
      Object source = e.getSource();
      int keyCode = e.getKeyCode();

      switch (keyCode)
      {
        case KeyEvent.VK_X:
          ((TreeControl) source).cut();
          e.consume();
          break;
          
        case KeyEvent.VK_C:
          ((TreeControl) source).copy();
          e.consume();
          break;

        case KeyEvent.VK_V:
          ((TreeControl) source).paste();
          e.consume();
          break;
          
        default:
          break;
      }
    }
  }
  
  /**
   * Shows the right mouse click menu when the popup trigger
   * occurs over a tree item.
   */
  public void processMouseEvent(MouseEvent event)
  {
    // dispatch event
    super.processMouseEvent(event);

    if (event.isConsumed())
      return;

    // Hit testing uses canvas coordinates, while the menu is positioned with the event's own
    // coordinates relative to this component.
    Point p = convertOuterToCanvas(event.getX(), event.getY());
    int xPos = p.x;
    int yPos = p.y;

    if (event.isPopupTrigger())
    {
      m_rightMouseItem = (DTreeItem) getItemAt(xPos, yPos);
      if (m_rightMouseItem != null)
      {
        int itemX = m_rightMouseItem.getX();
        int itemY = m_rightMouseItem.getY();
        Dimension size = m_rightMouseItem.getSize();

        // The menu opens only when the point lies inside the item's own bounds, not just on its
        // row.
        if (xPos >= itemX && xPos <= (itemX + size.width)
        && yPos >= itemY && yPos <= (itemY + size.height))
        {
          m_rightMouseMenu.popup(this, event.getX(), event.getY());
          event.consume();
        }
      }
    }
  }

  public String getText(String bundle, String key)
  {
    // Without a resource manager, the key itself is used as the text.
    if (m_resourceMgr == null)
      return key;
    else
      return m_resourceMgr.getResourceText(bundle, key);
  }

  String getFndText(String key)
  {
    return getText("FND", key);
  }

  public TreeRepository getRepository()
  {
    return m_repository;
  }

  /**
   * RCS ID for this class.
   */
  public static final String RCS_ID = "$Header: TreeControl.java 120.2.12020000.3 2017/12/06 09:15:18 devuser ship $";

  /*
   * Records the class version information.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.hierarchy.client");

}
