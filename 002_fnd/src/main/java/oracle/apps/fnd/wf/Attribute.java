/*
 * Keeps two parallel vectors, m_rows of ItemRow and m_fields of TextField, filled in the same
 * order at construction; every later step pairs them by index. Field text is compared with the
 * row's value, with null treated as empty, so only edited values reach the server. A row takes its
 * new value only after the server has accepted it.
 */
package oracle.apps.fnd.wf;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import oracle.ewt.lwAWT.LWButton;

/**
 * The administrator's dialog for changing the item attributes of the
 * monitored item: one field per attribute, filled with its current value.
 * OK sends each changed value to the engine API of the monitor's server
 * (text, number or date setter after the attribute's type), keeps the new
 * values in the item and refreshes the monitor's attribute sheet. The
 * dialog is built once and reused; showing it again reloads the values.
 */
public class Attribute extends LWCommonDialog implements ActionListener
{
  public static final String RCS_ID = "$Header: Attribute.java noship $";

  private final Monitor theMon;
  private final Vector m_rows = new Vector();
  private final Vector m_fields = new Vector();
  private final LWButton okButton;
  private final LWButton cancelButton;

  public Attribute()
  {
    // With no monitor, the dialog has no rows, uses the fallback texts, and its OK button does
    // nothing.
    this(null);
  }

  public Attribute(Monitor mon)
  {
    super(mon == null ? null : mon.parentFrame, true);
    theMon = mon;
    WFResourceManager res = mon == null ? null : mon.context.wResStore;
    setTitle(text(res, "WFMON_UPDATE_ATTRIBUTES", "Update Item Attributes"));

    Panel grid = new Panel(new GridLayout(0, 2, 6, 4));
    if (mon != null && mon.item != null && mon.item.rows != null)
    {
      for (int i = 0; i < mon.item.rows.size(); i++)
      {
        ItemRow row = (ItemRow) mon.item.rows.elementAt(i);
        String type = row.type == null ? "" : row.type;
        // Example: display name Due with format YYYY gives the label "Due (YYYY)"; a null or empty
        // format adds nothing, and a null display name falls back to the internal name.
        String label = (row.dispName == null ? row.name : row.dispName)
          + (row.format == null || row.format.length() == 0 ? "" : " (" + row.format + ")");
        grid.add(new Label(label));
        TextField field = new TextField(row.value == null ? "" : row.value, 30);
        grid.add(field);
        m_rows.addElement(row);
        m_fields.addElement(field);
      }
    }
    ScrollPane scroll = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
    scroll.add(grid);
    // Height is 40 plus 28 per row, with at least one row counted and a cap of 400: 3 rows give
    // 124, and 20 rows give 400 instead of 600.
    scroll.setSize(520, Math.min(400, 40 + 28 * Math.max(1, m_rows.size())));
    add("Center", scroll);

    okButton = new LWButton(text(res, "WFMON_OK", "OK"));
    okButton.addActionListener(this);
    cancelButton = new LWButton(text(res, "WFMON_CANCEL", "Cancel"));
    cancelButton.addActionListener(this);
    addButton(okButton, true);
    addButton(cancelButton, false);
    pack();
    center();
  }

  private static String text(WFResourceManager res, String key, String fallback)
  {
    if (res == null)
      return fallback;
    String s = res.getResourceText("WF", key);
    // A null or empty resource text also falls back to the given default.
    return s == null || s.length() == 0 ? fallback : s;
  }

  /** Showing the dialog reloads the fields from the item's current values. */
  public void setVisible(boolean visible)
  {
    if (visible)
    {
      for (int i = 0; i < m_rows.size(); i++)
      {
        ItemRow row = (ItemRow) m_rows.elementAt(i);
        ((TextField) m_fields.elementAt(i)).setText(row.value == null ? "" : row.value);
      }
    }
    super.setVisible(visible);
  }

  private static String setterFor(String type)
  {
    String t = type == null ? "" : type.toUpperCase();
    // Matched by prefix on the upper-cased type, so number(10) also selects the number setter; a
    // null or any other type is sent as text.
    if (t.startsWith("NUMBER"))
      return "SetItemAttrNumber";
    if (t.startsWith("DATE"))
      return "SetItemAttrDate";
    return "SetItemAttrText";
  }

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == cancelButton)
    {
      setVisible(false);
      return;
    }
    if (source != okButton || theMon == null)
      return;

    theMon.setCursorBusy();
    // Hiding does not reload the fields (only showing does), so the loop below still reads the
    // edited text.
    setVisible(false);
    boolean changed = false;
    try
    {
      for (int i = 0; i < m_rows.size(); i++)
      {
        ItemRow row = (ItemRow) m_rows.elementAt(i);
        String newValue = ((TextField) m_fields.elementAt(i)).getText();
        String oldValue = row.value == null ? "" : row.value;
        // Unchanged fields send no request.
        if (newValue.equals(oldValue))
          continue;
        // Both the attribute name and the new value pass through WFUtil.convertSpecialChars before
        // going into the query string; the item type and key use the monitor's converted fields.
        String url = "WF_MONITOR.EngApi?api_name=" + setterFor(row.type)
          + "&x_item_type=" + theMon.item.name_converted
          + "&x_item_key=" + theMon.item.key_converted
          + "&x_access_key=" + theMon.accessKey
          + "&third_arg=" + WFUtil.convertSpecialChars(row.name)
          + "&forth_arg=" + WFUtil.convertSpecialChars(newValue);
        ErrorDialog err = WFUtil.handleUrl(theMon, theMon.parentFrame, theMon.context, url);
        if (err != null)
        {
          // the first refused value ends the update; earlier ones are kept
          err.setVisible(true);
          err.toFront();
          break;
        }
        // Updated only after handleUrl returned no error, so showing the dialog again reloads what
        // the server accepted.
        row.value = newValue;
        changed = true;
      }
      // The monitor's attribute sheet is refreshed only when at least one value was accepted.
      if (changed)
        theMon.updateItemAttribute();
    }
    finally
    {
      // The cursor is restored even when a request throws.
      theMon.resetCursor();
    }
  }
}
