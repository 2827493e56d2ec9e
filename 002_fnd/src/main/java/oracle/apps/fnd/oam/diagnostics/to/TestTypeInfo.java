/*
 * Describes a diagnostic test type by its id, its name and the class names of its adapter and
 * execution classes, held as plain strings. The two class-name getters only return their field.
 * They still declare checked exceptions, which every caller must catch or declare.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import java.io.IOException;
import java.sql.SQLException;

import org.xml.sax.SAXException;

/**
 * A type of diagnostic test as the test type metadata names it: its id and
 * name, and the classes that adapt and run tests of the type.
 */
public class TestTypeInfo
{
  public static final String RCS_ID = "$Header: TestTypeInfo.java noship $";

  private String id;
  private String name;
  private String adapterClassName;
  private String executionClassName;

  public TestTypeInfo()
  {
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getId()
  {
    return id;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public void setAdapterClassName(String adapterClassName)
  {
    this.adapterClassName = adapterClassName;
  }

  /**
   * Only the stored string is returned; none of the declared exceptions is thrown here, but the
   * throws clause still binds callers.
   */
  public String getAdapterClassName()
    throws IOException, SAXException, ClassNotFoundException, InstantiationException,
           IllegalAccessException, SQLException
  {
    return adapterClassName;
  }

  public void setExecutionClassName(String executionClassName)
  {
    this.executionClassName = executionClassName;
  }

  /**
   * As with the adapter, the stored name is returned as is and nothing loads the class here.
   */
  public String getExecutionClassName()
    throws IOException, SAXException, ClassNotFoundException, InstantiationException,
           IllegalAccessException
  {
    return executionClassName;
  }
}
