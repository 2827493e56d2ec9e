/*
 * Holds the name and value of one environment variable of a service process in two mutable fields,
 * read and written through plain getters and setters that check nothing.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

import java.sql.SQLException;

/**
 * One environment variable of a service process: its name and value.
 */
public class SvcProcEnv
{
  public static final String RCS_ID = "$Header: SvcProcEnv.java noship $";

  /**
   * Both fields stay null until their setters run.
   */
  private String m_name;
  private String m_value;

  public SvcProcEnv() throws SQLException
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
