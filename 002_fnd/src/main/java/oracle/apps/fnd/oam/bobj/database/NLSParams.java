/*
 * Holds one database NLS parameter name and value as a bean.
 */
package oracle.apps.fnd.oam.bobj.database;

import java.sql.SQLException;

/**
 * One NLS parameter of the database: its name and value.
 */
public class NLSParams
{
  public static final String RCS_ID = "$Header: NLSParams.java noship $";

  private String m_name;
  private String m_value;

  /**
   * The constructor and setters declare SQLException without throwing it, yet callers must still
   * catch or declare it.
   */
  public NLSParams() throws SQLException
  {
  }

  public String getName()
  {
    return m_name;
  }

  public void setName(String name) throws SQLException
  {
    m_name = name;
  }

  public String getValue()
  {
    return m_value;
  }

  public void setValue(String value) throws SQLException
  {
    m_value = value;
  }
}
