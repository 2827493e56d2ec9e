/*
 * Describes one controller command and builds its UI: a menu item always, and a toolbar button
 * when an image file is given. The shorter constructors chain to the full one, filling in no
 * image, literal labels, group index -1, no tooltip key and menu tooltips on as needed. The full
 * constructor ends in registerItem, which fetches the lookup table from the work controller once,
 * keeps it in a static field and uses it to translate keys. The processor is stored so the code
 * handling the command can call its execute with this command.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Image;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.toolBar.ToolBarButton;

public class ControllerCommand
{
  public static final String RCS_ID = "$Header: ControllerCommand.java 120.0 2005/06/02 15:45:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ControllerCommand.java 120.0 2005/06/02 15:45:13 appldev noship $", "oracle.apps.ieu.ui.controller");
  private static String CLASS = "ControllerCommand: ";
  private String m_menuLabelKey;
  private String m_toolTipKey;
  private String m_groupName;
  private String m_imageFileName = null;

  private Image m_icon = null;
  private boolean m_isIcon = true;
  private boolean m_useKeys;
  private boolean m_useMenuTooltips = true;
  private int m_groupIndex = 0;
  private int m_id;
  private LWMenuItem m_menuItem = null;
  private ToolBarButton m_tbButton = null;
  private ControllerCommandProcessorIF m_processor = null;
  /**
   * Shared lookup table, loaded on the first registerItem call and reused by every later command.
   */
  private static Hashtable s_table = null;

  public ControllerCommand(String menuLabelKey, String groupName, int groupIndex, String toolTipKey, int id, boolean useKeys, String imageFileName, ControllerCommandProcessorIF processor, boolean useMenuTooltips)
  {
    this.m_menuLabelKey = menuLabelKey;
    this.m_toolTipKey = toolTipKey;
    this.m_groupName = groupName;
    this.m_groupIndex = groupIndex;
    this.m_imageFileName = imageFileName;

    if (this.m_imageFileName == null) {
      this.m_isIcon = false;
    } else {
      this.m_icon = loadImage(this.m_imageFileName);
    }
    this.m_id = id;
    this.m_useKeys = useKeys;
    this.m_useMenuTooltips = useMenuTooltips;
    this.m_processor = processor;
    registerItem();
  }

  public ControllerCommand(String menuLabelKey, String groupName, int groupIndex, String toolTipKey, int id, boolean useKeys, ControllerCommandProcessorIF processor)
  {
    this(menuLabelKey, groupName, groupIndex, toolTipKey, id, useKeys, null, processor, true);
  }

  public ControllerCommand(String menuLabelKey, String groupName, int groupIndex, String toolTipKey, int id, ControllerCommandProcessorIF processor)
  {
    this(menuLabelKey, groupName, groupIndex, toolTipKey, id, false, processor);
  }

  public ControllerCommand(String menuLabelKey, String groupName, String toolTipKey, int id, ControllerCommandProcessorIF processor)
  {
    this(menuLabelKey, groupName, -1, toolTipKey, id, processor);
  }

  public ControllerCommand(String menuLabelKey, String groupName, int id, ControllerCommandProcessorIF processor)
  {
    this(menuLabelKey, groupName, null, id, processor);
  }

  void registerItem()
  {
    // Loading is done under a lock on the runtime class; the cast requires the work controller to
    // be a SingleWorkControllerImpl.
    synchronized (getClass())
    {
      if (s_table == null)
        s_table = ((SingleWorkControllerImpl)UWQClientController.getInstance().getWorkController()).getLookupTable();
    }
    String menuTooltip = null;
    // With keys, the label key is translated into the menu item and the tooltip key is translated
    // through the table. Without keys, the label and the tooltip key are used as literal texts.
    if (this.m_useKeys) {
      this.m_menuItem = getMenuItem(this.m_menuLabelKey, s_table);
      if (this.m_toolTipKey != null)
        menuTooltip = UIUtils.getTranslatedValue(s_table, this.m_toolTipKey);
    }
    else {
      this.m_menuItem = new LWMenuItem(this.m_menuLabelKey);
      menuTooltip = this.m_toolTipKey;
    }
    if (this.m_useMenuTooltips) {
      this.m_menuItem.setToolTipValue(menuTooltip);
    }
    // A failure building the button is swallowed, leaving m_tbButton null while m_isIcon stays
    // true; setEnabled tolerates this by catching the NullPointerException.
    if (this.m_isIcon)
      try {
        this.m_tbButton = new ToolBarButton(this.m_id, this.m_icon);
        if (this.m_toolTipKey != null)
          this.m_tbButton.setHelpText(menuTooltip);
      }
      catch (Exception e)
      {
      }
  }

  public static Image loadImage(String imageFileName)
  {
    // Loads from the images folder beside this class and scales to 17 by 18 pixels with the
    // default hint.
    return ImageUtils.getImageResource(ControllerCommand.class, "images/" + imageFileName).getScaledInstance(17, 18, Image.SCALE_DEFAULT);
  }

  void setEnabled(boolean en)
  {
    this.m_menuItem.setEnabled(en);
    if (this.m_isIcon)
      try {
        this.m_tbButton.setEnabled(en);
      }
      catch (NullPointerException npe)
      {
      }
  }

  /**
   * Reports only the menu item's state, which setEnabled keeps in step with the button.
   */
  public boolean getEnabled()
  {
    return this.m_menuItem.isEnabled();
  }

  public ToolBarButton getTBButton()
  {
    return this.m_tbButton;
  }

  public LWMenuItem getMenuItem() {
    return this.m_menuItem;
  }

  public int getGroupIndex() {
    return this.m_groupIndex;
  }

  public String getGroupName() {
    return this.m_groupName;
  }

  public boolean isIcon() {
    return this.m_isIcon;
  }

  public void setIsIcon(boolean en) {
    this.m_isIcon = false;
  }

  public void setUseMenuTooltips(boolean useMenuTooltips)
  {
    this.m_useMenuTooltips = useMenuTooltips;
  }

  private LWMenuItem getMenuItem(String toolTipKey, Hashtable lookupTable)
  {
    LWMenuItem item = new LWMenuItem();
    // Passes an index two characters before the end of the key, raised to 1 for keys of three
    // characters or fewer. For a nine-character key the index is 7.
    int mnemonicIndex = toolTipKey.length() - 2;
    if (mnemonicIndex <= 0)
      mnemonicIndex = 1;
    UIUtils.validateTranslation(lookupTable, toolTipKey, item, mnemonicIndex);
    return item;
  }

  int getID() {
    return this.m_id;
  }

  ControllerCommandProcessorIF getProcessor() {
    return this.m_processor;
  }
}
