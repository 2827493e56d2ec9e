/*
 * Opens one JMX connection to the SOA server in its constructor and reuses it for every call until
 * release. Each method invokes a management bean operation by name and wraps any failure,
 * including an unset bean name property, in ISGManagementException. A typical sequence calls
 * fetchCompositeServiceName to find a service's bean, then assignLogLevel with that bean's name.
 */
package oracle.apps.fnd.isg.mgmt.client;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.apps.fnd.isg.mgmt.common.error.ISGManagementException;

/**
 * Client of the management beans of the deployed composites on the SOA
 * server, over JMX: log levels, logs and purging of instances. The server
 * address and credentials are the system properties
 * oracle.apps.fnd.isg.soaJmxURL, oracle.apps.fnd.isg.soaUser and
 * oracle.apps.fnd.isg.soaPassword; the management bean of the composites is
 * named by oracle.apps.fnd.isg.soaCompositeMBean.
 */
public class CompositeServiceProxy
{
  public static final String RCS_ID = "$Header: CompositeServiceProxy.java noship $";

  /**
   * Set by the constructor and cleared by release. After release every call fails with a wrapped
   * exception, and there is no reconnect, so a new proxy must come from the factory.
   */
  private JMXConnector m_connector;
  private MBeanServerConnection m_server;

  CompositeServiceProxy() throws ISGManagementException
  {
    String url = System.getProperty("oracle.apps.fnd.isg.soaJmxURL");
    if (url == null || url.length() == 0)
      throw new ISGManagementException("No SOA server address: set oracle.apps.fnd.isg.soaJmxURL");
    Map env = new HashMap();
    String user = System.getProperty("oracle.apps.fnd.isg.soaUser");
    // Credentials are sent only when soaUser is set, as a user and password pair.
    if (user != null)
      env.put(JMXConnector.CREDENTIALS,
              new String[] { user, System.getProperty("oracle.apps.fnd.isg.soaPassword") });
    try
    {
      // A connection failure here means no proxy is returned, so callers never hold an unconnected
      // instance.
      m_connector = JMXConnectorFactory.connect(new JMXServiceURL(url), env);
      m_server = m_connector.getMBeanServerConnection();
    }
    catch (IOException e)
    {
      throw new ISGManagementException(e);
    }
  }

  private ObjectName composites() throws Exception
  {
    // Read on every call, so a change to the property takes effect without reconnecting. When it
    // is unset the ObjectName constructor throws and the call fails wrapped.
    return new ObjectName(System.getProperty("oracle.apps.fnd.isg.soaCompositeMBean"));
  }

  /** The management bean name of a service of a composite. */
  public ObjectName fetchCompositeServiceName(String compositeName, String serviceName)
    throws ISGManagementException
  {
    try
    {
      // The signature lists the parameter class names in order so the server can choose the
      // matching operation; here that is two Strings.
      return (ObjectName) m_server.invoke(composites(), "getServiceMBeanName",
        new Object[] { compositeName, serviceName },
        new String[] { String.class.getName(), String.class.getName() });
    }
    catch (Exception e)
    {
      throw new ISGManagementException(e);
    }
  }

  /** Sets the log level of the service whose management bean is named. */
  public void assignLogLevel(String serviceMBeanName, String level) throws ISGManagementException
  {
    try
    {
      m_server.invoke(new ObjectName(serviceMBeanName), "setLogLevel", new Object[] { level },
                      new String[] { String.class.getName() });
    }
    catch (Exception e)
    {
      throw new ISGManagementException(e);
    }
  }

  /** The log records of a composite between two dates (text as the server takes it). */
  public CompositeData[] logs(String compositeName, String startDate, String endDate)
    throws ISGManagementException
  {
    try
    {
      // The server must return a CompositeData array; any other result fails the cast, which is
      // wrapped like other errors.
      return (CompositeData[]) m_server.invoke(composites(), "getLogs",
        new Object[] { compositeName, startDate, endDate },
        new String[] { String.class.getName(), String.class.getName(), String.class.getName() });
    }
    catch (Exception e)
    {
      throw new ISGManagementException(e);
    }
  }

  /** Purges the composite instances created between the dates. */
  public void purge(Date start, Date end) throws ISGManagementException
  {
    try
    {
      // Dates go to the server as Date objects, whereas logs passes them as text.
      m_server.invoke(composites(), "purge", new Object[] { start, end },
                      new String[] { Date.class.getName(), Date.class.getName() });
    }
    catch (Exception e)
    {
      throw new ISGManagementException(e);
    }
  }

  /** Closes the connection to the server. */
  public void release()
  {
    // Close errors are ignored and the fields are cleared either way, so calling release twice is
    // harmless.
    try
    {
      if (m_connector != null)
        m_connector.close();
    }
    catch (IOException e)
    {
    }
    m_connector = null;
    m_server = null;
  }
}
