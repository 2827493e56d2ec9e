/*
 * Builds the viewer's menu bar from four popup menus, each made by an overridable factory method.
 * Every item is labelled with an FND message looked up through the viewer. Each item sends its
 * action command string, such as SAVE or VERTICAL_STYLE, to the viewer, which is the one action
 * listener for all items. The View menu's checkbox items are kept in public fields so the viewer
 * can read and set their states.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

/**
 * The menu bar of a tree viewer: File, Edit, View and Help menus whose
 * items send their action commands to the viewer. Subclasses change the
 * menus by overriding the create methods.
 */
public class TreeMenu extends LWMenuBar
{
  public static final String RCS_ID = "$Header: TreeMenu.java noship $";

  protected final TreeViewer m_viewer;
  protected LWMenuItem m_quitItem;

  public LWCheckboxMenuItem showListCheck;
  public LWCheckboxMenuItem showPropCheck;
  public LWCheckboxMenuItem toolbarCheck;
  public LWCheckboxMenuItem statusbarCheck;
  public LWCheckboxMenuItem vertStyleCheck;
  public LWCheckboxMenuItem interStyleCheck;
  public LWCheckboxMenuItem orgStyleCheck;

  /**
   * The create methods are called from this constructor, so an override in a subclass runs before
   * that subclass's own field initializers and constructor body, and must not rely on them.
   */
  public TreeMenu(TreeViewer viewer)
  {
    // Set first, because item labels are looked up through the viewer and every create method
    // needs it.
    m_viewer = viewer;
    add(new LWMenu(getFndText("HE_FILE"), createFileMenu()));
    add(new LWMenu(getFndText("HE_EDIT"), createEditMenu()));
    add(new LWMenu(getFndText("HE_VIEW"), createViewMenu()));
    add(new LWMenu(getFndText("HE_HELP"), createHelpMenu()));
  }

  /** Text of the FND message of that name. */
  private String getFndText(String name)
  {
    return m_viewer.getFndText(name);
  }

  /** A menu item whose actions go to the viewer. */
  protected LWMenuItem createMenuItem(String label)
  {
    LWMenuItem item = new LWMenuItem(label);
    item.addActionListener(m_viewer);
    return item;
  }

  /**
   * Unlike item, this uses the label as given rather than looking it up as a message name.
   */
  protected LWCheckboxMenuItem createCheckItem(String label, String command, boolean state)
  {
    LWCheckboxMenuItem item = new LWCheckboxMenuItem(label, state);
    item.setActionCommand(command);
    item.addActionListener(m_viewer);
    return item;
  }

  /**
   * Looks up the label as a message name, then sets the command string that the viewer's
   * actionPerformed receives.
   */
  private LWMenuItem item(String label, String command)
  {
    LWMenuItem item = createMenuItem(getFndText(label));
    item.setActionCommand(command);
    return item;
  }

  protected LWPopupMenu createFileMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();
    menu.add(item("HE_SAVE", "SAVE"));
    menu.add(item("HE_RELOAD", "REFRESH"));
    menu.add(item("HE_PRINT", "PRINT"));
    menu.add(new LWMenuSeparator());
    // Kept in a field so the exit item can still be reached after the menu is built.
    m_quitItem = item("HE_EXIT", "EXIT");
    menu.add(m_quitItem);
    return menu;
  }

  protected LWPopupMenu createEditMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();
    menu.add(item("HE_CUT", "CUT"));
    menu.add(item("HE_COPY", "COPY"));
    menu.add(item("HE_PASTE", "PASTE"));
    menu.add(item("HE_PASTE_NEXTTO", "PASTE_NEXTTO"));
    menu.add(item("HE_DELETE", "DELETE"));
    menu.add(new LWMenuSeparator());
    menu.add(item("HE_PROPERTIES", "PROPERTIES"));
    return menu;
  }

  protected LWPopupMenu createViewMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();
    showListCheck = createCheckItem(getFndText("HE_SHOW_LIST"), "SHOW_LIST", true);
    showPropCheck = createCheckItem(getFndText("HE_SHOW_PROP_SHEET"), "SHOW_PROP_SHEET", true);
    toolbarCheck = createCheckItem(getFndText("HE_TOOLBAR"), "TOOLBAR", true);
    statusbarCheck = createCheckItem(getFndText("HE_STATUSBAR"), "STATUSBAR", true);
    // The three style items start with vertical on, matching the tree's default style; they are
    // not in a group, and nothing here unchecks the others when one is chosen.
    vertStyleCheck = createCheckItem(getFndText("HE_VERTICAL_STYLE"), "VERTICAL_STYLE", true);
    interStyleCheck =
      createCheckItem(getFndText("HE_INTERLEAVED_STYLE"), "INTERLEAVED_STYLE", false);
    orgStyleCheck = createCheckItem(getFndText("HE_ORG_CHART_STYLE"), "ORG_CHART_STYLE", false);
    menu.add(showListCheck);
    menu.add(showPropCheck);
    menu.add(new LWMenuSeparator());
    menu.add(toolbarCheck);
    menu.add(statusbarCheck);
    menu.add(new LWMenuSeparator());
    menu.add(vertStyleCheck);
    menu.add(interStyleCheck);
    menu.add(orgStyleCheck);
    menu.add(new LWMenuSeparator());
    menu.add(item("HE_PREFERENCES", "PREFERENCES"));
    return menu;
  }

  protected LWPopupMenu createHelpMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();
    // This item sends FND_SHOW_HELP_URL rather than a command named after its label.
    menu.add(item("HE_HELP", "FND_SHOW_HELP_URL"));
    menu.add(item("HE_ABOUT", "ABOUT"));
    return menu;
  }
}
