/*
 * Builds a window of labelled search inputs in a two-column grid and turns the filled-in ones into
 * query criteria. Each addTextCriterion or addChoiceCriterion call appends a query field name to
 * m_fields and its input component to m_inputs at the same index, so the two vectors stay
 * parallel. Check boxes go into the grid only and never become criteria. getQueryCriteriaFields
 * and getQueryCriteriaValues walk the same inputs with the same blank filter, so their arrays line
 * up element by element.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Choice;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.util.Vector;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * A window to enter search criteria: text fields and choices, each for a
 * query field, and check boxes. The fields with a value and their values
 * make the query criteria.
 */
public class FindDialog extends LWWindow
{
  public static final String RCS_ID = "$Header: FindDialog.java noship $";

  /** A text criterion: the value entered for a query field. */
  public static class TextCriterion
  {
    private final TextField m_field;

    TextCriterion(TextField field)
    {
      m_field = field;
    }

    public String getValue()
    {
      return m_field.getText();
    }

    public void setValue(String value)
    {
      // Null clears the field.
      m_field.setText(value == null ? "" : value);
    }
  }

  private final TreeViewer m_viewer;
  private final LWContainer m_panel = new LWContainer(new GridLayout(0, 2, 4, 4));
  /**
   * Query field names, parallel by index to m_inputs.
   */
  private final Vector m_fields = new Vector();
  /**
   * Holds one TextField or Choice per query field; criteria() casts each element to one of the
   * two.
   */
  private final Vector m_inputs = new Vector();

  /**
   * @param application application of the title message
   * @param titleName name of the title message
   */
  public FindDialog(TreeViewer viewer, String application, String titleName)
  {
    m_viewer = viewer;
    setTitle(viewer.getText(application, titleName));
    setContent(m_panel);
  }

  /** Adds a text field for a query field; its label is the FND message named. */
  public TextCriterion addTextCriterion(String labelName, String field, boolean required)
  {
    TextField text = new TextField(20);
    // A trailing asterisk marks a required field; nothing in this class checks that it was filled.
    m_panel.add(new Label(m_viewer.getText("FND", labelName) + (required ? " *" : "")));
    m_panel.add(text);
    m_fields.addElement(field);
    m_inputs.addElement(text);
    return new TextCriterion(text);
  }

  /** Adds a choice of values (the first is no choice) for a query field. */
  public void addChoiceCriterion(String labelName, String field, String[] values)
  {
    Choice choice = new Choice();
    // An empty first entry lets the user choose no value, which criteria() then skips as blank.
    choice.add("");
    for (int i = 0; i < values.length; i++)
      choice.add(values[i]);
    m_panel.add(new Label(m_viewer.getText("FND", labelName)));
    m_panel.add(choice);
    m_fields.addElement(field);
    m_inputs.addElement(choice);
  }

  /** Adds a check box labelled with the FND message named. */
  public LWCheckbox addCheckbox(String labelName)
  {
    LWCheckbox box = new LWCheckbox(m_viewer.getText("FND", labelName));
    m_panel.add(box);
    // An empty label fills the second grid column, so the next row starts in the first column
    // again.
    m_panel.add(new Label(""));
    return box;
  }

  /** The query fields that have a value. */
  public String[] getQueryCriteriaFields()
  {
    return criteria(true);
  }

  /** The values of the query fields that have one, in the same order. */
  public String[] getQueryCriteriaValues()
  {
    return criteria(false);
  }

  private String[] criteria(boolean fields)
  {
    Vector v = new Vector();
    for (int i = 0; i < m_inputs.size(); i++)
    {
      Object in = m_inputs.elementAt(i);
      // Anything that is not a TextField is cast to Choice, so only those two kinds may be added
      // to m_inputs.
      String value = in instanceof TextField ? ((TextField) in).getText()
                                             : ((Choice) in).getSelectedItem();
      // Blank values are skipped and the rest trimmed; e.g. inputs "A", "  ", "B " give two
      // entries, with values "A" and "B" and the fields of the first and third inputs.
      if (value != null && value.trim().length() > 0)
        v.addElement(fields ? m_fields.elementAt(i) : value.trim());
    }
    String[] r = new String[v.size()];
    v.copyInto(r);
    return r;
  }
}
