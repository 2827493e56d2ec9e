/*
 * Shows a fixed number of properties of the current tree data as rows inside a scroll box.
 * Subclasses supply labels, values and headers through getLabel, getValue and getHeader. init
 * builds the components and must run before update can fill them: until then update only records
 * the data and returns. update refreshes every row from the given data and remembers it, so the
 * one-argument getLabel and getHeader answer for the data shown. TreeNodeEvents reaching
 * processEvent are passed to each registered listener according to their id.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * A property sheet of a fixed number of properties, one row each: an
 * optional header line, a label and a text field. Subclasses give the
 * labels, headers and values of an item; edits they make are sent to the
 * listeners as node-updated events (processEvent).
 */
public abstract class SimplePropertySheet extends LWContainer implements TreePropertySheet
{
  public static final String RCS_ID = "$Header: SimplePropertySheet.java noship $";

  protected final TreeRepository m_repository;
  /**
   * Fixed at construction; every component array init builds has this length.
   */
  protected final int m_numProperties;
  protected final boolean m_updateable;
  protected LWLabel[] m_headers;
  protected LWLabel[] m_labels;
  protected LWTextField[] m_valueFields;
  protected LWContainer m_innerPanel;
  protected ScrollBox m_scrollBox;
  protected Font m_font;
  /**
   * The data last passed to update, or null after clear.
   */
  private TreeData m_currentData;
  private final Vector m_listeners = new Vector();

  public SimplePropertySheet(TreeRepository repository, int numProperties)
  {
    this(repository, numProperties, false);
  }

  public SimplePropertySheet(TreeRepository repository, int numProperties, boolean updateable)
  {
    super(new BorderLayout());
    m_repository = repository;
    m_numProperties = numProperties;
    m_updateable = updateable;
  }

  /** Builds the rows; subclasses set their prompts first. */
  public void init()
  {
    // The arrays are rebuilt on every call, so the row components always match m_numProperties.
    m_headers = new LWLabel[m_numProperties];
    m_labels = new LWLabel[m_numProperties];
    m_valueFields = new LWTextField[m_numProperties];
    for (int i = 0; i < m_numProperties; i++)
    {
      m_headers[i] = new LWLabel("");
      // Null data asks the subclass for the default label.
      m_labels[i] = new LWLabel(getLabel(null, i));
      m_valueFields[i] = new LWTextField(30);
      // The fields are read only unless the sheet was built with updateable true.
      m_valueFields[i].setEditable(m_updateable);
    }
    m_scrollBox = new ScrollBox(layoutPanel());
    // Drops earlier children, so the scroll box and the optional buttons are the only content.
    removeAll();
    add(m_scrollBox, BorderLayout.CENTER);
    LWContainer buttons = createButtonPanel();
    if (buttons != null)
      add(buttons, BorderLayout.SOUTH);
  }

  /** Lays the rows out in the inner panel and returns it. */
  protected LWContainer layoutPanel()
  {
    // The panel is made once and reused; a subclass can set m_innerPanel before init to supply its
    // own.
    if (m_innerPanel == null)
      m_innerPanel = new TreePropertyPanel();
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 4, 2, 4);
    c.anchor = GridBagConstraints.WEST;
    // Each property takes two grid rows, the header across both columns and then label and field;
    // e.g. property 2 uses rows 4 and 5.
    int row = 0;
    for (int i = 0; i < m_numProperties; i++)
    {
      c.gridy = row++;
      c.gridx = 0;
      c.gridwidth = 2;
      c.fill = GridBagConstraints.NONE;
      m_innerPanel.add(m_headers[i], c);
      c.gridy = row++;
      // gridx is still 0 here, so the label sits in the first column.
      c.gridwidth = 1;
      m_innerPanel.add(m_labels[i], c);
      c.gridx = 1;
      c.fill = GridBagConstraints.HORIZONTAL;
      // Only the value field takes extra width; weightx goes back to 0 before the next header row.
      c.weightx = 1.0;
      m_innerPanel.add(m_valueFields[i], c);
      c.weightx = 0.0;
    }
    return m_innerPanel;
  }

  /** The buttons under the rows, or null for none. */
  protected LWContainer createButtonPanel()
  {
    return null;
  }

  /** The label of a property for the data (null data: the default label). */
  public abstract String getLabel(TreeData data, int column);

  /** The value of a property of the data, or null. */
  public abstract String getValue(TreeData data, int column);

  /** The label of a property for the data shown. */
  public String getLabel(int property)
  {
    return getLabel(m_currentData, property);
  }

  /** The header of a property for the data shown, or null. */
  public String getHeader(int property)
  {
    return getHeader(m_currentData, property);
  }

  /** The header shown above a property for the data, or null for none. */
  public String getHeader(TreeData data, int column)
  {
    return null;
  }

  public void update(TreeData data)
  {
    m_currentData = data;
    // Before init there are no components to fill, but the data is still recorded for getLabel and
    // getHeader.
    if (m_valueFields == null)
      return;
    for (int i = 0; i < m_numProperties; i++)
    {
      String header = getHeader(data, i);
      m_headers[i].setText(header == null ? "" : header);
      // A null header hides the header label, and its text becomes empty.
      m_headers[i].setVisible(header != null);
      m_labels[i].setText(getLabel(data, i));
      // getValue is never called with null data, so subclasses need not handle it there.
      String value = data == null ? null : getValue(data, i);
      m_valueFields[i].setText(value == null ? "" : value);
    }
    // Lays out again, because header visibility and text lengths may have changed.
    validate();
  }

  public void clear()
  {
    update((TreeData) null);
  }

  public TreeData getCurrentData()
  {
    return m_currentData;
  }

  protected void setCurrentData(TreeData data)
  {
    m_currentData = data;
  }

  public Component getPanel()
  {
    return this;
  }

  public boolean isUpdateable()
  {
    return m_updateable;
  }

  public TreeRepository getRepository()
  {
    return m_repository;
  }

  /** The text of a message of the application. */
  public String getText(String application, String name)
  {
    // Falls back to the message name when there is no repository, no resource manager or no such
    // message; e.g. getText("FND", "X") then gives "X".
    if (m_repository == null || m_repository.getResourceManager() == null)
      return name;
    String text = m_repository.getResourceManager().getResourceText(application, name);
    return text == null ? name : text;
  }

  public void setFont(Font font)
  {
    m_font = font;
    // The font is remembered in m_font as well as set on the container.
    super.setFont(font);
  }

  public void addTreeNodeListener(TreeNodeEventListener listener)
  {
    // A listener added twice is notified only once.
    if (!m_listeners.contains(listener))
      m_listeners.addElement(listener);
  }

  public void removeTreeNodeListener(TreeNodeEventListener listener)
  {
    m_listeners.removeElement(listener);
  }

  /** Sends tree node events to the listeners; other events go on as usual. */
  protected void processEvent(AWTEvent event)
  {
    // Other events take the usual AWT path; tree node events never reach the superclass.
    if (!(event instanceof TreeNodeEvent))
    {
      super.processEvent(event);
      return;
    }
    TreeNodeEvent e = (TreeNodeEvent) event;
    for (int i = 0; i < m_listeners.size(); i++)
    {
      TreeNodeEventListener l = (TreeNodeEventListener) m_listeners.elementAt(i);
      switch (e.getID())
      {
      case TreeNodeEvent.NODE_SELECTED: l.treeNodeSelected(e); break;
      case TreeNodeEvent.NODE_ACTIVATED: l.treeNodeActivated(e); break;
      case TreeNodeEvent.NODE_DISPLAYED: l.treeNodeDisplayed(e); break;
      case TreeNodeEvent.NODE_UPDATED: l.treeNodeUpdated(e); break;
      // Events with any other id reach no listener.
      default: break;
      }
    }
  }
}
