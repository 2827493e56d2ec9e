package oracle.apps.fnd.wf;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A common base class for creating Dialog type objects<br>
 *
 * CommonDialog provides a framework for a dialog box with buttons. This
 * includes horizontally laying out any number of buttons in a panel East of
 * any additional component. It also keeps a maximum preferred dimension
 * for use by the Frame's size packing methods and offers a center method.
 * <p>
 * Add additional components like checkboxes by calling the add(Component) method.<p>
 *
 * You must ensure that the dialog is packed with the pack method after
 * adding components to choose an appropriate size.<p>
 *
 * Notice that this class displays the dialog's command buttons on the right.
 */
public class CommonDialog extends Frame
{
  /**
   * Each class records this header string under its package name when the class initializes.
   */
  public static final String RCS_ID = "$Header: CommonDialog.java 120.0 2005/05/07 11:31:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  /**
   * Use this value to denote the "default" button<p>
   */
  static public final int DEFAULT_BUTTON = KeyEvent.VK_ENTER;

  /**
   * Use this value to denote the "cancel" button<p>
   */
  static public final int CANCEL_BUTTON = KeyEvent.VK_ESCAPE;

  /**
   * Use this value when you do not wish to define a key mnemonic<p>
   */
  static public final int NO_SHORTCUT = 0;

  //key code constants
  static private final int KEY_RETURN   = KeyEvent.VK_ENTER;
  static private final int KEY_ESCAPE   = KeyEvent.VK_ESCAPE;
  static private final int KEY_TAB      = KeyEvent.VK_TAB;
  /**
   * Horizontal pixel gap used both between buttons in the grid and around the button row in the
   * flow layout.
   */
  static private final int BUTTON_SEP = 30;
  static private final int VERT_SEP = 10;

  private Panel buttonPanel;
  private Button cancelButton;
  private Button defaultButton;
  private Component priorFocusable;
  private Component priorTabbable;

  private Vector tabList = new Vector();
  private int tabbableButtonCount = 0;
  private boolean sizeLimited = false;
  private Dimension sizeLimit;

  /**
   * The default size limit is set in inches and converted to pixels at the screen resolution. At
   * 96 dpi this gives 648 x 456.
   */
  private static final double INCHES_WIDE = 6.75;
  private static final double INCHES_HIGH = 4.75;

  /**
   * Create a new Frame with an empty button row at the bottom right<br>
   *
   * @param owner not used
   * @param modal not used
   */
  public CommonDialog(Frame owner, boolean modal)
  {
    /* initialize state */
    super();

    setFont(new Font("Helvetica", Font.PLAIN, 12));

    buttonPanel = new Panel();
    // Because the row count is nonzero, GridLayout ignores the column count of 3. Any number of
    // buttons stay in one row, all of equal width.
    buttonPanel.setLayout(new GridLayout(1,3,BUTTON_SEP,0));

    Panel horizontalPanel = new Panel();
    // Right alignment keeps the button grid at its preferred size against the right edge, with
    // VERT_SEP above and below it.
    horizontalPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,BUTTON_SEP, VERT_SEP));
    horizontalPanel.add(buttonPanel);

    Panel verticalPanel = new Panel();
    verticalPanel.setLayout(new BorderLayout());
    verticalPanel.add("East",horizontalPanel);

    // The button row goes into South of the Frame's default BorderLayout, so components added by
    // subclasses can use Center.
    add("South", verticalPanel);

  }

 /**
  * Position the object in the middle of the screen<br>
  *
  * NOTE: It is suggested that you call this method after your
  * dialog is packed using the pack() method.
  */
  public void center()
  {
    // This reads the current size, so before pack() the size may be 0 x 0 and the dialog's
    // top-left corner lands at screen center.
    Dimension size = this.getSize();
    Dimension screenSize = getToolkit().getScreenSize();

    // Integer division. A 400 x 300 dialog on a 1024 x 768 screen is placed at (312, 234). A
    // dialog larger than the screen gets negative coordinates.
    setLocation(screenSize.width/2 - size.width/2,
             screenSize.height/2 - size.height/2);
  }

  /**
   * Returns the best size that the dialog would like to have,
   * limited to the current maximum preferred size when size
   * limiting is on<br>
   *
   * @return the current preferred size the dialog would like to have
   */
  @Override
  public synchronized Dimension getPreferredSize()
  {
    Dimension result = super.getPreferredSize();
    // The limit is filled in lazily because it needs the toolkit's screen resolution.
    initializeSizeLimit();

    if ( sizeLimited )
    {
      // Each axis is clamped on its own, so a wide but short layout keeps its height.
      if ( result.width > sizeLimit.width )
      {
        result.width = sizeLimit.width;
      }

      if ( result.height > sizeLimit.height )
      {
        result.height = sizeLimit.height;
      }
    }

    return result;
  }

  /**
   * Return the current maximum preferred dimension to be used for
   * determining the best size<br>
   *
   * @return the current maximum dimension for sizing
   * @see #setMaximumPreferredSize
   */
  public Dimension getMaximumPreferredSize()
  {
    initializeSizeLimit();
    // This returns the stored object itself, so changes a caller makes to it change later
    // clamping.
    return sizeLimit;
  }

  /**
   * Set the maximum preferred dimension to be used by this class<br>
   *
   * @param dim the new maximum dimension
   * @see #getMaximumPreferredSize
   */
  public void setMaximumPreferredSize( Dimension dim )
  {
    // Passing null makes the next read rebuild the screen-based default.
    sizeLimit = dim;
  }

  // Defaults the limit to a fixed size in inches at the screen resolution
  private void initializeSizeLimit()
  {
    if ( sizeLimit == null )
    {
      double screenRes = getToolkit().getScreenResolution();
      // The cast truncates, so fractional pixels are dropped.
      sizeLimit = new Dimension( (int) (screenRes * INCHES_WIDE),
                                 (int) (screenRes * INCHES_HIGH));
    }
  }

  /**
    * Add buttons to the dialog in a left to right fashion with
    * the first one added appearing the most left<br>
    *
    * Unless you have set the maximum preferred size you should call
    * this method before calling the pack() method.
    *
    * @param b the button you are adding
    * @param inTabOrder a flag denoting if this component should be in the tab list
    * @param mnemonic a value denoting if this component should be the default or cancel button. You
    * 	may use the CANCEL_BUTTON or DEFAULT_BUTTON constants for this. Buttons
    * 	that should not have a mnemonic can use the NO_SHORTCUT
    * 	option.
    */
  public void addButton( Button b, boolean inTabOrder, int mnemonic )
  {
    // A later button given the same mnemonic replaces the earlier one as default or cancel button.
    if ( mnemonic == DEFAULT_BUTTON )
    {
      defaultButton = b;
    }

    if ( mnemonic == CANCEL_BUTTON )
    {
      cancelButton = b;
    }

    // Only buttons placed in the tab order are counted.
    if ( inTabOrder )
    {
      tabList.addElement(b);
      tabbableButtonCount++;
    }

    // Appended last, so this button appears rightmost in the row.
    buttonPanel.add(b);
  }

  /**
    * Add buttons to the dialog in a left to right fashion with
    * the first one added appearing the most left<br>
    *
    * Unless you have set the maximum preferred size you should call
    * this method before calling the pack() method.
    *
    * @param b the button you are adding
    * @param inTabOrder a flag denoting if this component should be in the tab list
    */
  public void addButton( Button b, boolean inTabOrder )
  {
    addButton(b, inTabOrder, NO_SHORTCUT);
  }

}
