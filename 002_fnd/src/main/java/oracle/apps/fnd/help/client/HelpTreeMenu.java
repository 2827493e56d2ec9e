/*
 * Builds the help editor's menus on top of the generic tree menu. The file menu is built from
 * scratch, the edit and view menus start from the inherited ones and are reshaped by inserting and
 * removing entries by position, and the help menu is left as inherited. Labels come from the
 * viewer's FND message text, and each item gets an action command string.
 */
package oracle.apps.fnd.help.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.client.TreeMenu;
import oracle.apps.fnd.hierarchy.client.TreeViewer;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class HelpTreeMenu extends TreeMenu {

  public static final String RCS_ID = "$Header: HelpTreeMenu.java 120.0 2005/05/07 09:42:25 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client");

  public HelpTreeMenu(TreeViewer viewer) {
    super(viewer);
  }

  protected LWPopupMenu createFileMenu() {
    LWPopupMenu menu = new LWPopupMenu();
    LWMenuItem menuItem;

    menuItem = createMenuItem(getFndText("HE_NEW"));
    menuItem.setActionCommand("NEW");
    menu.add(menuItem);

    menuItem = createMenuItem(getFndText("HE_OPEN"));
    menuItem.setActionCommand("OPEN");
    menu.add(menuItem);

    menuItem = createMenuItem(getFndText("HE_SAVE"));
    menuItem.setActionCommand("SAVE");
    menu.add(menuItem);

    menuItem = createMenuItem(getFndText("HE_RELOAD"));
    menuItem.setActionCommand("REFRESH");
    menu.add(menuItem);

    menuItem = createMenuItem(getFndText("HE_PRINT"));
    menuItem.setActionCommand("PRINT");
    menu.add(menuItem);

    menu.add(new LWMenuSeparator());

    menuItem = createMenuItem(getFndText("HE_HELP_EXIT"));
    menuItem.setActionCommand("EXIT");
    menu.add(menuItem);

    // The exit item is kept in the inherited quit-item field.
    m_quitItem = menuItem;

    return menu;
  }

  protected LWPopupMenu createEditMenu() {
    LWPopupMenu menu = super.createEditMenu();
    LWMenuItem menuItem;
    menuItem = createMenuItem(getFndText("HE_NEW_NODE"));
    menuItem.setActionCommand("NEW_NODE");
    // Both are inserted at position 0, the separator first, so the new-node item ends up on top
    // with the separator just below it.
    menu.add(new LWMenuSeparator(), 0);
    menu.add(menuItem, 0);
    // After the two insertions, position 5 holds what was the inherited menu's fourth entry.
    menu.remove(5);
    return menu;
  }

  protected LWPopupMenu createViewMenu() {
    LWPopupMenu menu = super.createViewMenu();
    LWMenuItem menuItem;

    menuItem = createMenuItem(getFndText("HE_HELP_FIND_DOCUMENTS"));
    menuItem.setActionCommand("FIND_DOCUMENT");

    LWMenuItem menuItem2 = createMenuItem(getFndText("HE_HELP_FIND_NON_DOCUMENTS"));
    menuItem2.setActionCommand("FIND_NON_DOCUMENT");

    // The new entries are appended at the end, so the removals at position 0 below drop only
    // inherited entries, as long as there are at least four.
    menu.add(new LWMenuSeparator());
    menu.add(menuItem);
    menu.add(menuItem2);
    // drop the first four inherited entries
    menu.remove(0);
    menu.remove(0);
    menu.remove(0);
    menu.remove(0);
    return menu;
  }

  protected LWPopupMenu createHelpMenu() {
    LWPopupMenu menu = null;

    menu = super.createHelpMenu();
    return menu;
  }

  /**
   * Looks up the tag in the FND message set through the viewer.
   */
  private String getFndText(String tag) {
    String text = m_viewer.getText("FND", tag);
    return text;

  }
}
