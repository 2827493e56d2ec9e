/*
 * Runs the help builder's tree editor on top of the generic tree viewer. createRootData turns the
 * client parameters into a root key, and initializeComponents places two query lists, documents
 * and non-documents, on a tab panel beside the tree. The two find dialogs collect criteria, and
 * actionPerformed turns them into a criteria string prefixed with "D" or "N". It runs that query
 * on the matching list and selects the list's tab. Activating one non-document row makes it the
 * tree root. Methods that use the list and page fields need initializeComponents to have run
 * first, and init stops early once exitWithFailure has set its flag.
 */
package oracle.apps.fnd.help.client;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;

import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpKeyInfo;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.client.FindDialog;
import oracle.apps.fnd.hierarchy.client.NodeSelector;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreeDialog;
import oracle.apps.fnd.hierarchy.client.TreeMenu;
import oracle.apps.fnd.hierarchy.client.TreeNodeEvent;
import oracle.apps.fnd.hierarchy.client.TreeParentingItem;
import oracle.apps.fnd.hierarchy.client.TreePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreeTask;
import oracle.apps.fnd.hierarchy.client.TreeViewer;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.fnd.util.ParameterList;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;

/**
*	<b>PUBLIC</b>: The Oracle Help Builder is invoked through this
*	class.
*/
public class HelpTreeViewer extends TreeViewer
  implements TabPanelListener, FocusListener
{
  public static final String RCS_ID = "$Header: HelpTreeViewer.java 120.0.12020000.2 2013/08/13 06:46:54 devuser ship $";
  /**
   * recordClassVersion runs while the class initializes, because it is called from a static field
   * initializer; RCS_ID_RECORDED holds its result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client");

  /**
   * These ids are given to the Find and New buttons in createToolBar and matched in
   * toolBarItemActionPerformed.
   */
  protected static final int FIND_BUTTON = 100;
  protected static final int NEW_BUTTON = 101;

  private static String s_helpTreeTableName = HelpKeyInfo.s_helpTreeTableName;
  // Tasks ...
  private TaskScheduler m_scheduler = new TaskScheduler();

  // Dialogs ...
  private FindDialog m_findDocumentsDialog;
  /**
   * A new dialog instance is built each time it is shown while not already showing;
   * actionPerformed compares the event source with these references to tell which find dialog sent
   * it.
   */
  private FindDialog m_findNonDocumentsDialog;
  /**
   * Read only when the documents dialog sends its event; when checked, the query gets the
   * exclusion clause.
   */
  private LWCheckbox m_findDocumentsCheckbox;
  /**
   * Rebuilt by showNewRootDialog unless the current one is still showing.
   */
  private RootDialog m_rootDialog;
  private TreeDialog m_aboutDialog;

  // Misc ...
  private NodeSelector m_documentNodeList;
  /**
   * The page fields stay null until createNodePanel runs; tabPanelSelectionChanged checks for
   * that.
   */
  private TabPanelPage m_documentNodeListPage;
  private NodeSelector m_nonDocumentNodeList;
  private TabPanelPage m_nonDocumentNodeListPage;

  // Client parameters ...
  private String m_language = null;
  /**
   * Both are set only in createRootData, so they stay null until it runs. They prefill the find
   * dialogs and are passed to RootDialog and the About text.
   */
  private String m_customLevel = null;

  // Misc. flags ...
  private boolean m_exitWithFailureFlag = false;


  /**
   * Called by the viewing environment after all parameters have been
   * provided.
   */
  public void init()
  {
    super.init();

    // When exitWithFailure ran during super.init, the flag is set and the rest of the window
    // set-up is skipped.
    if (m_exitWithFailureFlag)
      return;

    m_mainWindow.setTitle("");

    // With no root data, the non-documents finder opens so the user can pick a root to load.
    if (m_rootData == null)
      showFindNonDocumentsDialog();

    getFrame().setLocation(0, 0);
    // Puts the frame at the screen origin and sizes it to its maximum size, then lays it out
    // again.
    getFrame().setSize(getFrame().getMaximumSize());
    getFrame().validate();
  }


  /**
   * Creates root node based on client parameters.
   *
   * @return      Root node data.
   */
  public NodeData createRootData()
  {
    // Get client parameters ...
    String language = getNonNullParameter("language");
    // getNonNullParameter turns each missing parameter into "", so HelpKeyInfo never gets a null
    // part.
    String customLevel = getNonNullParameter("custom_level");
    String rootParentApplication = getNonNullParameter("root_parent_application");
    String rootParentKey = getNonNullParameter("root_parent_key");
    String rootNodeApplication = getNonNullParameter("root_node_application");
    String rootNodeKey = getNonNullParameter("root_node_key");

    // Save parameters for About box ...
    m_language = language;
    // The node application and node key are each passed twice to the HelpKeyInfo constructor, and
    // the key's string form is what the server's getRoot receives.
    m_customLevel = customLevel;

    // Create root key info ...
    HelpKeyInfo rootKeyInfo = new HelpKeyInfo(
      language, rootParentApplication, rootParentKey,
      rootNodeApplication, rootNodeApplication,
      rootNodeKey, rootNodeKey, customLevel);

    // Return root data ...
    return getServer().getRoot(rootKeyInfo.toString());
  }


  /**
   * Shows Find Help documents dialog.
   */
  public void showFindDocumentsDialog()
  {
    // If already showing the dialog, move to front only ...
    if ((m_findDocumentsDialog != null) && m_findDocumentsDialog.isShowing())
    {
      // Reuses the open dialog instead of building a second one, so the reference in
      // m_findDocumentsDialog keeps matching the window on screen.
      m_findDocumentsDialog.moveToFront();
      return;
    }

    // Set busy ...
    setCursorBusy();

    // Get default node application from the root tree item, if any ...
    DTreeItem focusItem = m_dtree.getRoot().getItem(0);
    // Stays "" when the tree has no top item, which leaves the application criterion blank.
    String defaultNodeApplication = "";
    if (focusItem != null)
    {
      NodeData focusData = TreeControl.getItemData(focusItem).getData();
      HelpKeyInfo focusKeyInfo = (HelpKeyInfo) focusData.getKeyInfo();
      // The cast holds only while the top node's key info is a HelpKeyInfo, which is the type
      // getKeyInfoFactory produces.
      defaultNodeApplication = focusKeyInfo.getNodeApplication();
    }

    // Show dialog ...
    m_findDocumentsDialog = new FindDialog(this, "FND", "HE_HELP_FIND_DOCUMENTS");
    // Each criterion pairs a label resource with the column it filters; the aliases documents and
    // targets are the same ones the exclusion clause in actionPerformed refers to.
    m_findDocumentsDialog.addTextCriterion("HE_HELP_DOCUMENT_TITLE", "documents.title", false);
    m_findDocumentsDialog.addTextCriterion("HE_HELP_TARGET", "targets.target_name", false);
    m_findDocumentsDialog.addTextCriterion("HE_HELP_FILE_NAME", "documents.file_name", false);
    // Prefilled with the top node's application and with the language from createRootData, which
    // is null if that method has not run.
    m_findDocumentsDialog.addTextCriterion("HE_HELP_APPLICATION", "documents.application", false).setValue(defaultNodeApplication);
    m_findDocumentsDialog.addTextCriterion("HE_HELP_LANGUAGE", "documents.language", false).setValue(m_language);
    m_findDocumentsDialog.addTextCriterion("HE_HELP_VERSION", "documents.version", false);
    m_findDocumentsCheckbox = m_findDocumentsDialog.addCheckbox("HE_HELP_EXCLUDE_TREE_DOCUMENTS");
    // The dialog joins the desktop and is given the main window's menu bar, tool bar and status
    // bar through client properties.
    m_desktop.addWindow(m_findDocumentsDialog, false);
    m_findDocumentsDialog.putClientProperty("mdiMenuBar", m_menu);
    m_findDocumentsDialog.putClientProperty("mdiHorizontalToolBar", m_toolbar);
    m_findDocumentsDialog.putClientProperty("mdiStatusBar", m_status);
    m_findDocumentsDialog.pack();
    m_findDocumentsDialog.setVisible(true);
    // The task is scheduled with no delay.
    TreeTask task = new TreeTask(m_findDocumentsDialog, 1);
    m_scheduler.schedule(task, 0);

    // Set not busy ...
    resetCursor();
  }


  /**
   * Shows Find Help non-documents dialog.
   */
  public void showFindNonDocumentsDialog()
  {
    // If already showing the dialog, move to front only ...
    if ((m_findNonDocumentsDialog != null) && m_findNonDocumentsDialog.isShowing())
    {
      m_findNonDocumentsDialog.moveToFront();
      return;
    }

    // Set busy ...
    setCursorBusy();

    // Get default node application from the root tree item, if any ...
    DTreeItem focusItem = m_dtree.getRoot().getItem(0);
    String defaultNodeApplication = "";
    if (focusItem != null)
    {
      NodeData focusData = TreeControl.getItemData(focusItem).getData();
      HelpKeyInfo focusKeyInfo = (HelpKeyInfo) focusData.getKeyInfo();
      defaultNodeApplication = focusKeyInfo.getNodeApplication();
    }

    // Show dialog ...
    m_findNonDocumentsDialog = new FindDialog(this, "FND", "HE_HELP_FIND_NON_DOCUMENTS");
    // The non-documents criteria filter tree columns instead of document columns.
    m_findNonDocumentsDialog.addTextCriterion("HE_HELP_PROMPT", "tree.prompt", false);
    m_findNonDocumentsDialog.addTextCriterion("HE_HELP_DESCRIPTION", "tree.description", false);
    m_findNonDocumentsDialog.addTextCriterion("HE_HELP_DATA", "tree.data", false);
    m_findNonDocumentsDialog.addTextCriterion("HE_HELP_ICON", "tree.icon", false);
    m_findNonDocumentsDialog.addTextCriterion("HE_HELP_NODE_APPLICATION", "tree.node_application", false).setValue(defaultNodeApplication);
    m_findNonDocumentsDialog.addTextCriterion("HE_HELP_NODE_KEY", "tree.node_key", false);
    m_findNonDocumentsDialog.addTextCriterion("HE_HELP_LANGUAGE", "tree.language", false).setValue(m_language);
    // The type criterion offers only ROOT and NODE as choices.
    m_findNonDocumentsDialog.addChoiceCriterion("HE_HELP_TYPE", "tree.type", new String[] { "ROOT", "NODE" });
    m_desktop.addWindow(m_findNonDocumentsDialog, false);
    m_findNonDocumentsDialog.putClientProperty("mdiMenuBar", m_menu);
    m_findNonDocumentsDialog.putClientProperty("mdiHorizontalToolBar", m_toolbar);
    m_findNonDocumentsDialog.putClientProperty("mdiStatusBar", m_status);
    m_findNonDocumentsDialog.pack();
    m_findNonDocumentsDialog.setVisible(true);
    TreeTask task = new TreeTask(m_findNonDocumentsDialog, 1);
    m_scheduler.schedule(task, 0);

    // Set not busy ...
    resetCursor();
  }


  /**
   * Shows new root node dialog.
   */
  public void showNewRootDialog()
  {
    // If already showing dialog, move to front only ...
    if ((m_rootDialog != null) && m_rootDialog.isShowing())
    {
      m_rootDialog.moveToFront();
      return;
    }

    // Set cursor to busy ...
    setCursorBusy();

    // Show dialog ...
    m_rootDialog = new RootDialog(this, m_language, m_customLevel);
    m_desktop.addWindow(m_rootDialog, false);
    // Ties the dialog to the main window as its leader.
    m_rootDialog.setLeader(m_mainWindow);
    m_rootDialog.pack();
    m_rootDialog.setVisible(true);
    TreeTask task = new TreeTask(m_rootDialog, 1);
    m_scheduler.schedule(task, 0);

    // Set cursor to reset.
    resetCursor();
  }

  /**
   * Handles action events.
   *
   * @param  event Event object.
   */
  public void actionPerformed(ActionEvent event)
  {
    // Clears any earlier message before this action can post a new one.
    clearMessageLine();

    // Dialog "okPressed" ...
    Object source = event.getSource();

    // Only the two find dialogs send events with themselves as source, so this branch handles
    // their OK action.
    if ((source == m_findDocumentsDialog) || (source == m_findNonDocumentsDialog))
    {
      String[] fields;
      String[] values;

      // Get query criteria ...
      if (source == m_findDocumentsDialog)
      {
        fields = m_findDocumentsDialog.getQueryCriteriaFields();
        values = m_findDocumentsDialog.getQueryCriteriaValues();
      }
      else
      {
        fields = m_findNonDocumentsDialog.getQueryCriteriaFields();
        values = m_findNonDocumentsDialog.getQueryCriteriaValues();
      }

      // Validate parameters ...
      if (fields.length != values.length)
        return;
      // With no criteria at all, the user gets a beep and a popup, and no query runs.
      if (fields.length < 1)
      {
        errorMessage("FND", "HE_FIND_CRITERIA");
        return;
      }

      // Create criteria string ...
      ParameterList parms = new ParameterList();
      // Fields and values are paired by index; for example, field 0 goes with value 0.
      for (int i = 0; i < fields.length; i++)
        parms.addParameter(fields[i], values[i]);

      // Exclude already added document file names ...
      if ((source == m_findDocumentsDialog) && (m_findDocumentsCheckbox.getState()))
        parms.addParameter("exclude", " and not exists (select null from fnd_help_tree where UPPER(data) = UPPER(documents.file_name)) and ((targets.target_name is null) or not exists (select null from fnd_help_tree where UPPER(data) = '@'||UPPER(targets.target_name)))");

      String criteria = parms.getString();

      // Set query criteria ...
      if (source == m_findDocumentsDialog)
      {
        ((HelpSelector) m_documentNodeList).setQueryCriteria("D" + criteria);
        // The criteria were just set with a "D" prefix on this branch and an "N" prefix on the
        // other. queryRows reruns the list, and selecting its tab brings the results into view.
        m_documentNodeList.queryRows();
        m_documentNodeListPage.setSelected(true);
      }
      else
      {
        ((HelpSelector) m_nonDocumentNodeList).setQueryCriteria("N" + criteria);
        m_nonDocumentNodeList.queryRows();
        m_nonDocumentNodeListPage.setSelected(true);
      }
    }

    // Menu item ...
    if (source instanceof LWMenuItem)
    {
      // The comparison is by reference, so a command matches only when it is the same string
      // instance as the literal.
      String command = event.getActionCommand();  // Commands with interned names
      if (command == "FIND_DOCUMENT")
      {
        showFindDocumentsDialog();
        return;
      }
      else if (command == "FIND_NON_DOCUMENT")
      {
        showFindNonDocumentsDialog();
        return;
      }
      else if (command == "NEW_NODE")
      {
        getHelpTreeControl().createNewNode();
        return;
      }
      else if (command == "NEW")
      {
        // The dialog opens only when clearRoot returns true; otherwise the current tree stays and
        // nothing else happens.
        if (m_dtree.clearRoot())
          showNewRootDialog();
        return;
      }
      else if (command == "OPEN")
      {
        if (m_dtree.clearRoot())
          showFindNonDocumentsDialog();
        return;
      }
      else if (command == "KEY")
      {
        // Opens the HELP_BUILDER URL from the dispatcher in the HELP_BUILDER_TARGET browser
        // window.
        showDocument(getDispatcher().getURL("FND", "HELP_BUILDER"));
        return;
      }
      else if (command == "EXIT")
      {
        // Closes the main window when there is one; otherwise exit is called directly.
        if (m_mainWindow != null)
          m_mainWindow.close();
        else
          exit();
        return;
      }
      else if (command == "PASTE")
      {
        // PASTE becomes PASTE_NEXTTO when exactly one item is selected, it is not the top item,
        // and it is not an expanded parenting item. Otherwise PASTE reaches super unchanged.
        DTreeItem rootItem = m_dtree.getRoot().getItem(0);
        DTreeItem selectItem = m_dtree.oneItemSelected();

        if ((selectItem != null) && (selectItem != rootItem) &&
            (!((selectItem instanceof TreeParentingItem) && (selectItem.isExpanded()))))
        {
          // The new event keeps the original source and id, so super sees the same menu item
          // sending a different command.
          event = new ActionEvent(event.getSource(), event.getID(), "PASTE_NEXTTO");
        }
      }
    }

    // Super processing ...
    super.actionPerformed(event);
  }

  /**
   * Called when a tool bar item is activated.
   *
   * @param  event Tool bar item event object.
   */
  public void toolBarItemActionPerformed(ToolBarEvent event)
  {
    // The Find button opens only the documents finder, and New creates a node just as the NEW_NODE
    // menu command does; every other id goes to super.
    int id = event.getItem().getID();
    if (id == FIND_BUTTON)
      showFindDocumentsDialog();
    else if (id == NEW_BUTTON)
      getHelpTreeControl().createNewNode();
    else
      super.toolBarItemActionPerformed(event);
  }

  /**
   * Called by the tree control when a node is activated.
   * Sets root node for tree control and consequently the
   * focus.
   */
  public void treeNodeActivated()
  {
    // Get selected node ...
    NodeData[] nodes;
    // The visible tab decides which list's selection is used; with neither tab selected, nothing
    // happens.
    if (m_documentNodeListPage.isSelected())
      nodes = m_documentNodeList.getSelectedRows();
    else if (m_nonDocumentNodeListPage.isSelected())
      nodes = m_nonDocumentNodeList.getSelectedRows();
    else
      return;

    // Validate selected node ...
    if ((nodes == null) || (nodes.length != 1))
      return;
    // Only exactly one selected row that is not of type DOCUMENT can become the root.
    if (((HelpNodeData) nodes[0]).getType().compareTo("DOCUMENT") == 0)
      return;

    // Set root ...
    if (m_dtree.clearRoot())
    {
      // After the old root is cleared, the new root data is set and laid out, and the top item is
      // selected.
      m_dtree.setRootData(nodes[0]);
      m_dtree.validate();
      m_dtree.selectItem(m_dtree.getRoot().getItem(0));
    }
  }


  /**
   * Method called by the repository when a tree node
   * is updated; refreshes the tree's children when they
   * have changed.
   *
   * @param event       TreeNodeEvent object.
   */
  public void treeNodeUpdated(TreeNodeEvent event)
  {
    TreeData[] records = event.getData();
    // Only events with id 2003 refresh the tree's children; every other id is ignored.
    if (event.getID() == 2003)
      m_dtree.updateChildHandler(records);
  }


  /**
   * Sets up attributes and styles for tree control based on user preferences.
   */
  public void startupPreferences()
  {
    super.startupPreferences();
    // Runs after super so this style setting is the one left in place.
    setStyle(m_dtree, 0);
  }


  /**
   * Gets property sheet component.
   *
   * @return  Help property sheet component.
   */
  public HelpPropertySheet getHelpPropertySheet()
  {
    // Return property sheet component.
    return (HelpPropertySheet) m_propSheet;
  }


  /**
   * Gets help tree control component.
   *
   * @return  Help tree control component.
   */
  public HelpTreeControl getHelpTreeControl()
  {
    // Return help tree control component.
    return (HelpTreeControl) m_dtree;
  }


  /**
   * Gets document nodes selector component.
   *
   * @return    Documents node selector component.
   */
  public HelpSelector getDocumentNodeList()
  {
    // The cast holds because createNodeList(boolean) always returns a HelpSelector.
    return (HelpSelector) m_documentNodeList;
  }


  /**
   * Gets non-documents nodes selector component.
   *
   * @return    Non-documents node selector component.
   */
  public HelpSelector getNonDocumentNodeList()
  {
    return (HelpSelector) m_nonDocumentNodeList;
  }


  /**
   * Returns title for this tree.
   *
   * @return  Title for this tree.
   */
  public String getTitle()
  {
    return getResourceManager().getResourceText("FND", "HE_HELP_TITLE");
  }


  /**
   * Loads preferences.
   */
  public void loadPreferences()
  {
    super.loadPreferences();
    // There is no null check here, so this needs initializeComponents to have created both lists.
    m_documentNodeList.setFont(m_currFont);
    m_nonDocumentNodeList.setFont(m_currFont);
    m_nodePanel.validate();
  }


  /**
   * Clears tree.
   */
  public void clearTreeViewer()
  {
    super.clearTreeViewer();
    // The lists are null-checked because this can run before initializeComponents has created
    // them.
    if (m_documentNodeList != null)
      m_documentNodeList.clear();
    if (m_nonDocumentNodeList != null)
      m_nonDocumentNodeList.clear();
  }


  /**
   * Called when the selection changes in a tab panel.
   *
   * @param   event     Tab panel event.
   */
  public void tabPanelSelectionChanged(TabPanelEvent event)
  {
    // Does nothing until createNodePanel has created both pages.
    if ((m_documentNodeListPage != null) && (m_nonDocumentNodeListPage != null))
    {
      // Get selected document or non-document node ...
      NodeData[] selectedNodes;
      // The property sheet shows the one selected row of the visible list. It is cleared with null
      // when zero or several rows are selected.
      if (m_documentNodeListPage.isSelected())
        selectedNodes = m_documentNodeList.getSelectedRows();
      else if (m_nonDocumentNodeListPage.isSelected())
        selectedNodes = m_nonDocumentNodeList.getSelectedRows();
      else
        return;

      // Update property sheet ...
      if ((selectedNodes == null) || (selectedNodes.length != 1))
        m_propSheet.update(null);
      else
        m_propSheet.update(selectedNodes[0]);
    }
  }


  /**
   * Called before the selection in a tab panel changes.
   *
   * @param   event     Tab panel event.
   */
  public void tabPanelSelectionChanging(TabPanelEvent event)
  {}

  /**
   * Called when the focus is gained.
   */
  public void focusGained(FocusEvent event)
  {
  }


  /**
   * Called when the focus is lost.
   */
  public void focusLost(FocusEvent event)
  {
  }


  /**
   * Method called to report an exit with failure.
   *
   * @param message     Message text to display.
   * @param url         URL of web page to display.
   */
  public void exitWithFailure(String message, String url)
  {
    // Super processing ...
    super.exitWithFailure(message, url);

    // Set after super so that init, checking the flag, skips the rest of its set-up.
    m_exitWithFailureFlag = true;
  }


  /**
   * Returns custom level.
   *
   * @return  Custom level.
   */
  public String getCustomLevel()
  {
    return m_customLevel;
  }


  /**
   * Beeps and shows an error message popup.
   *
   * @param application   Application short name.
   * @param messageName   Message name.
   */
  public void errorMessage(String application, String messageName)
  {
    // Beeps, then shows the named message from the given application in a popup.
    beep();
    messagePopup(application, messageName);
  }

  /**
   * Creates the toolbar.
   *
   * @return  Toolbar component.
   */
  protected ToolBar createToolBar()
  {
    // The Find and New buttons are inserted next to the first existing item, with New placed next
    // to Find, and their hover texts come from FND resources.
    ToolBar toolBar = super.createToolBar();
    ToolBarButton findButton = createToolBarButton(FIND_BUTTON, "affind.gif");
    ToolBarButton newButton = createToolBarButton(NEW_BUTTON, "affldnew.gif");
    toolBar.addItem(findButton, toolBar.getItem(0));
    toolBar.addItem(newButton, findButton);
    findButton.setHelpText(getText("FND", "HE_HELP_FIND_DOCUMENTS"));
    newButton.setHelpText(getText("FND", "HE_NEW_NODE"));

    // Remove the paste buttons ...
    toolBar.removeItem(toolBar.getItemById(8));
    // The ids removed here and the reload id below are looked up in the tool bar built by super.
    toolBar.removeItem(toolBar.getItemById(9));
    toolBar.removeItem(toolBar.getItemById(10));

    // Reload button ...
    toolBar.getItemById(7).setHelpText(getText("FND", "HE_RELOAD"));

    return toolBar;
  }


  /**
   * Creates tree menu component.
   *
   * @return          Tree menu component.
   */
  protected TreeMenu createMenu()
  {
    // Uses a HelpTreeMenu, so the menu's action commands reach actionPerformed with this viewer as
    // target.
    return new HelpTreeMenu(this);
  }


  /**
   * Gets factory for creating (this class's) particular
   * type of key info objects.
   *
   * @return  Factory for creating key info objects.
   */
  protected KeyInfoFactory getKeyInfoFactory()
  {
    return HelpKeyInfo.getFactory();
  }


  /**
   * Returns factory for creating (this class's) particular
   * type of node data objects.
   *
   * @return  Factory for creating node data objects.
   */
  protected NodeDataFactory getNodeDataFactory()
  {
    return HelpNodeData.getFactory();
  }


  /**
   * Returns main tree control component, a help tree
   * control component.
   *
   * @return  Main tree control component.
   */
  protected TreeControl createTreeControl()
  {
    // Registers this viewer as focus listener; focusGained and focusLost have empty bodies.
    TreeControl dTree = new HelpTreeControl(null, getRepository(), this);
    dTree.addFocusListener(this);
    return dTree;
  }


  /**
   * Do not call, implemented to satisfy the TreeViewer
   * interface.
   *
   * @return  Null always.
   */
  protected NodeSelector createNodeList()
  { return null; }

  /**
   * Create node list.
   *
   * @param c Help selector list type, true for documents
   *          and false for non-documents.
   * @return  Help selector list component.
   */
  protected NodeSelector createNodeList(boolean c)
  {
    // The busy cursor covers building both the source and the selector. The flag c picks the
    // documents source when true and the non-documents source when false.
    setCursorBusy();
    HelpSelectorSource selectorSource =
      new HelpSelectorSource(getRepository(), c);
    HelpSelector helpSelector =
      new HelpSelector(selectorSource, getRepository(), this);
    resetCursor();
    return helpSelector;
  }


  /**
   * Creates tree property sheet component.
   *
   * @return  Tree property sheet component.
   */
  protected TreePropertySheet createPropertySheet()
  {
    HelpPropertySheet propertySheet = new HelpPropertySheet(getRepository(), this);
    // Passes the clientBrowser and apps_web_agent parameters on to the property sheet.
    propertySheet.setClientInfo(getParameter("clientBrowser"), getParameter("apps_web_agent"));

    return propertySheet;
  }


  /**
   * Loads all resources associated with this viewer.
   */
  protected void loadResources()
  {
    super.loadResources();

    // Resources from FND ...
    Resource[] res = {
      new Resource("FND", "HE_HELP_PROMPT"),
      new Resource("FND", "HE_HELP_DESCRIPTION"),
      new Resource("FND", "HE_HELP_DISPLAY_SEQUENCE"),
      new Resource("FND", "HE_HELP_DATA"),
      new Resource("FND", "HE_HELP_ICON"),
      new Resource("FND", "HE_HELP_TYPE"),
      new Resource("FND", "HE_HELP_NODE_KEY"),
      new Resource("FND", "HE_HELP_NODE_APPLICATION"),
      new Resource("FND", "HE_HELP_LANGUAGE"),
      new Resource("FND", "HE_HELP_CUSTOM_LEVEL"),
      new Resource("FND", "HE_HELP_TITLE"),
      new Resource("FND", "HE_RELOAD"),
      new Resource("FND", "HE_FIND"),
      new Resource("FND", "HE_NEW_NODE"),
      new Resource("FND", "HE_APPLY_PROPERTY_CHANGES"),
      new Resource("FND", "HE_HELP_ROOT_TITLE"),
      new Resource("FND", "HE_HELP_APPLICATION"),
      new Resource("FND", "HE_HELP_FILE_NAME"),
      new Resource("FND", "HE_HELP_DOCUMENT_TITLE"),
      new Resource("FND", "HE_HELP_DOCUMENTS"),
      new Resource("FND", "HE_HELP_NON_DOCUMENTS"),
      new Resource("FND", "HE_HELP_FIND_DOCUMENTS"),
      new Resource("FND", "HE_HELP_FIND_NON_DOCUMENTS"),
      new Resource("FND", "HE_HELP_VERSION"),
      null };
    // Loads these FND texts after the ones loaded by super; the array, including its trailing null
    // entry, is passed as built.
    getResourceManager().loadResources(res);
  }


  /**
   * Returns about box title.
   *
   * @return  About box title.
   */
  protected String getAboutTitle()
  {
    return getText("FND", "HE_HELP_ABOUT_TITLE");
  }


  /**
   * Returns about box text.
   *
   * @return  About box text.
   */
  protected String getAboutText()
  {
    String copyright = getText("FND", "FND_COPYRIGHT");

    String loginInfo = getText("FND", "VERSION_LOGIN_INFO");

    String dbServer = getText("FND", "VERSION_DATABASE_SERVER");

    String responsibility =
      getText("FND", "VERSION_RESPONSIBILITY") + " : " +
      getParameter("resp_id");

    String securityGroup =
      getText("FND", "VERSION_SECURITY_GROUP_NAME") + " : " +
      getParameter("security_group");

    String user =
      getText("FND", "VERSION_USER") + " : " +
      getParameter("user");

    String docLanguage = m_language;
    String language =
      getText("FND", "HE_HELP_LANGUAGE") + " : " + docLanguage;
    String customLevel =
      getText("FND", "HE_HELP_CUSTOM_LEVEL") + " : " + m_customLevel;

    String fndnam =
      getText("FND", "VERSION_SERVER_SCHEMA") + " : " +
      getParameter("fndnam");

    String twoTask =
      getText("FND", "VERSION_SID") + " : " +
      getParameter("two_task");

    String version = getVersionInfo();

    // For example, with language and custom level unset, the last two lines read the label
    // followed by " : null".
    return (copyright + "\n" +
            version + "\n" +
            "----------------------------------------" + "\n" +
            loginInfo + "\n" +
            "----------------------------------------" + "\n" +
            language + "\n" +
            customLevel + "\n" +
            "\n" + "");
  }


  /**
   * Initializes main viewing screen components.
   */
  protected void initializeComponents()
  {
    // Create component for use on main viewer screen ...
    HelpPropertySheet.s_mainPropertySheetFlag = true;
    // The static flag is true only while super builds its components, so the property sheet
    // created there sees true. Sheets created afterwards see false.
    super.initializeComponents();
    HelpPropertySheet.s_mainPropertySheetFlag = false;

    // The lists are built after super's components. The panel holds both lists, and this viewer
    // listens to them only when both exist.
    m_documentNodeList = createNodeList(true);
    m_nonDocumentNodeList = createNodeList(false);
    m_nodePanel = createNodePanel(m_documentNodeList, m_nonDocumentNodeList);
    if ((m_documentNodeList != null) && (m_nonDocumentNodeList != null))
    {
      m_documentNodeList.addTreeNodeListener(this);
      m_nonDocumentNodeList.addTreeNodeListener(this);
    }
  }


  /**
   * Creates node panel.  Override to provide custom components.
   *
   * @param selectList1   Selector list 1.
   * @param selectList2   Selector list 2.
   * @return              Node panel component.
   */
  protected LWContainer createNodePanel(NodeSelector selectList1, NodeSelector selectList2)
  {
    // Returns no panel unless both lists exist, so the page fields then stay null.
    if ((selectList1 == null) || (selectList2 == null))
      return null;

    TabPanel tabPanel = new TabPanel();
    tabPanel.addTabPanelListener(this);
    m_documentNodeListPage = tabPanel.addPage(getText("FND", "HE_HELP_DOCUMENTS"), selectList1);
    m_nonDocumentNodeListPage = tabPanel.addPage(getText("FND", "HE_HELP_NON_DOCUMENTS"), selectList2);
    LWContainer panel = new LWContainer();
    // The tab panel fills the center of a container with a fixed border.
    panel.setBorderPainter(new FixedBorderPainter(2, 0, 2, 5));
    panel.setLayout(new DirectionalBorderLayout());
    panel.add(tabPanel, "Center");
    return panel;
  }

  // Shows the given URL in the help builder browser target ...
  void showDocument(String url)
  {
    try
    {
      // Any exception, including a malformed URL string, is swallowed, and no document is shown.
      getAppletContext().showDocument(new URL(url), "HELP_BUILDER_TARGET");
    }
    catch (Exception e) {}
  }

  private String getNonNullParameter(String s)
  {
    // Returns "" in place of null, so callers can build strings and keys from the result directly.
    String returnString = getParameter(s);
    if (returnString == null)
      returnString = "";
    return returnString;
  }
}
