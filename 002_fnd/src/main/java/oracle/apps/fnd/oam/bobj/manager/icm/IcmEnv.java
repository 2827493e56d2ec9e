/*
 * Holds the name and value of one environment variable of the internal concurrent manager in two
 * mutable fields, read and written through plain getters and setters that check nothing.
 */
package oracle.apps.fnd.oam.bobj.manager.icm;

import java.sql.SQLException;

/**
 * One environment variable of the internal concurrent manager: its name and value.
 */
public class IcmEnv
{
  public static final String RCS_ID = "$Header: IcmEnv.java noship $";

  /**
   * Both fields stay null until their setters run.
   */
  private String m_name;
  private String m_value;

  public IcmEnv() throws SQLException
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
