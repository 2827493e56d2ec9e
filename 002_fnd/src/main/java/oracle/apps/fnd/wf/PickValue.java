/*
 * Builds the find row, a header label, an AWT list and a button row, and forwards every action to
 * the owning Reassign. The rows and header come from data sources that the owner fills. Each list
 * line joins the shown columns of one row with a fixed separator; a column is shown unless the
 * owner says it is hidden. The incremental match reads the data source rather than the list text,
 * so the row indices it selects are the ones passed to valuePicked.
 */
package oracle.apps.fnd.wf;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Stack;

import oracle.ewt.dataSource.ArrayOneDDataSource;

/**
 * The body of the reassign dialog: a find field, the list of found rows and
 * OK/Cancel buttons. Find asks the owner to search (the rows arrive in the
 * data source and findPressedAfter shows them); OK or a double click picks
 * the selected row. Typing in the find field while rows are shown selects
 * the first row whose first shown column starts with the text; each typed
 * character pushes the matched row on a stack, and backspace pops it.
 */
public class PickValue extends Panel implements ActionListener
{
  public static final String RCS_ID = "$Header: PickValue.java noship $";

  private static final String COLUMN_SEPARATOR = "  |  ";

  private final Reassign m_owner;
  private final WFTwoDDataSource m_data;
  private final ArrayOneDDataSource m_header;
  private final WFContext m_context;
  private final boolean m_findOnOpen;

  private final TextField m_find = new TextField(30);
  private final Button m_findButton;
  private final List m_list = new List(12, false);
  private final Label m_headerLabel = new Label();
  private final Button m_ok;
  private final Button m_cancel;
  /**
   * Boxed row indices selected by successive typed prefixes; the top of the stack is the current
   * match.
   */
  private final Stack m_matchStack = new Stack();
  private int[] m_widths = new int[0];

  public PickValue()
  {
    // With no owner, the buttons and the find field do nothing, and every column counts as shown.
    this(null, new WFTwoDDataSource(), new ArrayOneDDataSource(), null, false);
  }

  /**
   * @param findOnOpen whether to search with an empty criteria at once, so
   *                   the list is filled when the dialog opens
   */
  public PickValue(Reassign reassign, WFTwoDDataSource dataSource,
                   ArrayOneDDataSource headerSource, WFContext context, boolean findOnOpen)
  {
    super(new BorderLayout());
    m_owner = reassign;
    m_data = dataSource;
    m_header = headerSource;
    m_context = context;
    m_findOnOpen = findOnOpen;

    m_findButton = new Button(text("WFMON_FIND", "Find"));
    m_ok = new Button(text("WFMON_OK", "OK"));
    m_cancel = new Button(text("WFMON_CANCEL", "Cancel"));

    Panel top = new Panel(new BorderLayout());
    Panel findRow = new Panel(new FlowLayout(FlowLayout.LEFT));
    findRow.add(m_find);
    findRow.add(m_findButton);
    top.add(findRow, BorderLayout.NORTH);
    top.add(m_headerLabel, BorderLayout.SOUTH);
    add(top, BorderLayout.NORTH);
    add(m_list, BorderLayout.CENTER);
    Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(m_ok);
    buttons.add(m_cancel);
    add(buttons, BorderLayout.SOUTH);

    m_find.addActionListener(this);
    m_findButton.addActionListener(this);
    m_list.addActionListener(this);
    m_ok.addActionListener(this);
    m_cancel.addActionListener(this);
    m_find.addKeyListener(new KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        // Enter is left to the action listener, which starts a search.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
          return;
        // Backspace drops the latest match and reselects the one before it instead of matching the
        // shorter text again; once the stack is empty, the selection stays where it is.
        if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
        {
          if (!m_matchStack.isEmpty())
            m_matchStack.pop();
          if (!m_matchStack.isEmpty())
            m_list.select(((Integer) m_matchStack.peek()).intValue());
          return;
        }
        // Any other key matches the whole field text again.
        matchTyped(m_find.getText());
      }
    });
    showHeader();
    // The empty-criteria search runs during construction, after the listeners and the header are
    // in place.
    if (m_findOnOpen && m_owner != null)
      m_owner.findPressed("");
  }

  private String text(String key, String fallback)
  {
    if (m_context == null || m_context.wResStore == null)
      return fallback;
    String s = m_context.wResStore.getResourceText("WF", key);
    return s == null || s.length() == 0 ? fallback : s;
  }

  private boolean isShown(int column)
  {
    if (m_owner == null)
      return true;
    try
    {
      return m_owner.isColumnVisible(column);
    }
    catch (RuntimeException e)
    {
      // no column description from the server: show the column
      return true;
    }
  }

  private void showHeader()
  {
    if (m_header == null)
      return;
    StringBuilder sb = new StringBuilder();
    // Header labels follow the same shown-column rule as the rows, so they appear in the same
    // order as the values.
    for (int c = 0; c < m_header.getItemCount(); c++)
    {
      if (!isShown(c))
        continue;
      if (sb.length() > 0)
        sb.append(COLUMN_SEPARATOR);
      Object o = m_header.getData(c);
      sb.append(o == null ? "" : o.toString());
    }
    m_headerLabel.setText(sb.toString());
  }

  /** The width wanted for a column, in pixels; it widens the list. */
  public void setColumnWidth(int index, int width)
  {
    if (index >= m_widths.length)
    {
      // Example: a length-2 array and index 4 give a length-5 array, with slots 2 and 3 left at 0.
      int[] w = new int[index + 1];
      System.arraycopy(m_widths, 0, w, 0, m_widths.length);
      m_widths = w;
    }
    m_widths[index] = width;
    // Pixels become text columns at 7 per character, and the result sets the find field's width,
    // kept between 20 and 80. Example: widths 140 and 210 give 20 + 30 = 50 columns. A total of 0
    // leaves the field unchanged.
    int chars = 0;
    for (int i = 0; i < m_widths.length; i++)
      chars += m_widths[i] / 7;
    if (chars > 0)
      m_find.setColumns(Math.max(20, Math.min(chars, 80)));
  }

  /** Fills the list from the data source once a search has brought its rows. */
  public void findPressedAfter()
  {
    m_list.removeAll();
    // A new result set makes the old row indices meaningless, so the match stack is emptied.
    cleanMatchStack();
    int rows = m_data.getRowCount();
    int cols = m_data.getColumnCount();
    for (int r = 0; r < rows; r++)
    {
      StringBuilder sb = new StringBuilder();
      for (int c = 0; c < cols; c++)
      {
        if (!isShown(c))
          continue;
        if (sb.length() > 0)
          sb.append(COLUMN_SEPARATOR);
        Object o = m_data.getData(c, r);
        sb.append(o == null ? "" : o.toString());
      }
      m_list.add(sb.toString());
    }
    if (rows > 0)
    {
      m_list.select(0);
      // Focus moves to the list only when there is a row to pick.
      setGridFocus();
    }
    // The owner's cursor is reset even when no rows came back.
    if (m_owner != null)
      m_owner.resetCursor();
  }

  private void matchTyped(String typed)
  {
    if (typed == null || typed.length() == 0)
    {
      // Clearing the field forgets every match, so the next typed text starts a fresh stack.
      cleanMatchStack();
      return;
    }
    // The prefix match ignores case: typed "sm" matches both "SMITH" and "Smythe", and the first
    // such row in data order wins.
    String prefix = typed.toUpperCase();
    int first = firstShownColumn();
    for (int r = 0; r < m_data.getRowCount(); r++)
    {
      Object o = m_data.getData(first, r);
      if (o != null && o.toString().toUpperCase().startsWith(prefix))
      {
        // Only a hit is pushed; when no row matches, the selection and the stack stay as they
        // were.
        m_matchStack.push(Integer.valueOf(r));
        m_list.select(r);
        m_list.makeVisible(r);
        return;
      }
    }
  }

  private int firstShownColumn()
  {
    for (int c = 0; c < m_data.getColumnCount(); c++)
      if (isShown(c))
        return c;
    // With no shown column, or no columns at all, column 0 is used.
    return 0;
  }

  /** Forgets the rows matched while typing. */
  public void cleanMatchStack()
  {
    m_matchStack.clear();
  }

  public void setGridFocus()
  {
    m_list.requestFocus();
  }

  public void setInitialFocus()
  {
    m_find.requestFocus();
  }

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (m_owner == null)
      return;
    if (source == m_find || source == m_findButton)
    {
      // Enter in the find field and the Find button both search with the field text as it stands.
      m_owner.findPressed(m_find.getText());
    }
    else if (source == m_list || source == m_ok)
    {
      // A double click on a list item and OK both pick the selected row; with nothing selected the
      // index is -1 and nothing happens.
      int row = m_list.getSelectedIndex();
      if (row >= 0)
        m_owner.valuePicked(row);
    }
    else if (source == m_cancel)
    {
      m_owner.cancel();
    }
  }
}
