/*
 * Holds one name and value pair of a servlet engine environment as a bean.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.io.IOException;

/**
 * One environment variable of a servlet engine: its name and value.
 */
public class JservEnv
{
  public static final String RCS_ID = "$Header: JservEnv.java noship $";

  private String m_name;
  private String m_value;

  /**
   * The constructor and setters declare IOException and InterruptedException without throwing
   * them, yet callers must still catch or declare both.
   */
  public JservEnv() throws IOException, InterruptedException
  {
  }

  public String getName()
  {
    return m_name;
  }

  public void setName(String name) throws IOException, InterruptedException
  {
    m_name = name;
  }

  public String getValue()
  {
    return m_value;
  }

  public void setValue(String value) throws IOException, InterruptedException
  {
    m_value = value;
  }
}
