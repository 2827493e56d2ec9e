package oracle.apps.fnd.ui;

import java.awt.Color;

/**
 * What the fields of a client dialog share: the colors of required and of
 * queryable fields.
 */
public class CommonDialog
{
  public static final String RCS_ID = "$Header: CommonDialog.java noship $";

  private Color m_requiredFieldColor = new Color(255, 255, 200);
  private Color m_queryableFieldColor = new Color(230, 230, 255);

  public CommonDialog()
  {
  }

  public Color getRequiredFieldColor() { return m_requiredFieldColor; }
  public void setRequiredFieldColor(Color c) { m_requiredFieldColor = c; }

  public Color getQueryableFieldColor() { return m_queryableFieldColor; }
  public void setQueryableFieldColor(Color c) { m_queryableFieldColor = c; }
}
