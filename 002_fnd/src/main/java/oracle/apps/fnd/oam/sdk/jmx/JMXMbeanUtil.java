/*
 * Offers a JMX helper API for MBean object names, registration, remote attribute reads and
 * operation calls, but every method body is empty or returns a constant: the object-name getters,
 * attribute and operation calls and getJMXConnector return null, sameJVMAsOAM returns false, and
 * the void methods do nothing. No fields exist, so host and instance values passed to constructors
 * or setters are not retained, and none of the declared exceptions is thrown.
 */
package oracle.apps.fnd.oam.sdk.jmx;

import java.io.IOException;

import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.naming.NamingException;

public class JMXMbeanUtil
{
    public static final String RCS_ID = "$Header: JMXMbeanUtil.java 120.10 2010/06/21 19:24:13 devone ship $";
    
    /**
     * Returns null without building a name, so callers receive a null ObjectName rather than a
     * MalformedObjectNameException.
     */
    public static ObjectName getAMPoolMbeanObjName() throws MalformedObjectNameException
    {
        return null;
    }

    public static ObjectName getConnPoolMbeanObjName() throws MalformedObjectNameException
    {
        return null;
    }

    public static ObjectName getCacheMgrMbeanObjName() throws MalformedObjectNameException 
    {
        return null;
    }

    public JMXMbeanUtil() 
    {
    }

    public JMXMbeanUtil(String host) 
    {
    }
    

    public JMXMbeanUtil(String host, String oc4jInstanceName) 
    {
    }
    
    /**
     * Returns false for any host argument, null included, without inspecting it.
     */
    public static boolean sameJVMAsOAM(String host)
    {
        return false;
    }
    
    public void registerMbeansForOAM()
    {
    }
    
    public void unregisterMbeansForOAM()
    {
    }

    /**
     * Returns normally for any arguments, so registering a duplicate name does not raise
     * InstanceAlreadyExistsException.
     */
    public void registerMBean(java.lang.Object mbean, java.lang.String mbeanName) 
            throws MBeanRegistrationException,
                   NotCompliantMBeanException, InstanceAlreadyExistsException, MalformedObjectNameException
    {
    }
    
    public void unregisterMBean(java.lang.String mbeanName)
            throws MalformedObjectNameException,  InstanceNotFoundException, MBeanRegistrationException
    {
    }
    
    /**
     * Returns null without contacting a server, so the result cannot be told apart from an
     * attribute whose value is null.
     */
    public Object getAttribute(JMXConnector connector, 
            ObjectName objName,
            String fieldName) throws IOException, 
                                     javax.management.InstanceNotFoundException, 
                                     javax.management.MBeanException, 
                                     javax.management.ReflectionException, 
                                     javax.naming.NamingException, 
                                     javax.management.AttributeNotFoundException 
    {
        return null;
    }

    public Object getAttribute(String host, String oc4jInstanceName, ObjectName objName,
            String fieldName) throws IOException, 
                                     InstanceNotFoundException, MBeanException, 
                                     ReflectionException, NamingException, 
                                     AttributeNotFoundException
    {
        return null;
    }
    
    /**
     * Returns null rather than an empty AttributeList, so iterating the result without a null
     * check throws NullPointerException.
     */
    public AttributeList getAttributes(String host, String oc4jInstanceName, ObjectName objName,
             String[] fieldNames) throws IOException, InstanceNotFoundException, MBeanException, ReflectionException,
                              NamingException, AttributeNotFoundException
    {
        return null;
    }
    
    public AttributeList getAttributes(JMXConnector connector, ObjectName objName,
                             String[] fieldNames) throws IOException, InstanceNotFoundException, MBeanException, ReflectionException,
                                              NamingException, AttributeNotFoundException
    {
        return null;
    }
    
    /**
     * Returns null without invoking anything; operParams and operSig are not checked against each
     * other.
     */
    public Object invokeOperation(JMXConnector connector, 
            ObjectName objName,
            String operName,
            Object[] operParams,
            String[] operSig)
        throws IOException, InstanceNotFoundException, MBeanException, ReflectionException, NamingException {
        return null;
    }
    
    public Object invokeOperation(String host, String oc4jInstanceName,
            ObjectName objName,
            String operName,
            Object[] operParams,
            String[] operSig)
        throws IOException, InstanceNotFoundException, MBeanException, ReflectionException, NamingException {
        return null;
    }
    
    /**
     * Returns null and opens no connection, so passing this result to the connector-taking
     * overloads also yields null.
     */
    public JMXConnector getJMXConnector(String host, String oc4jInstanceName) throws NamingException,
                                                                        IOException {
        return null;
    }


    /**
     * Discards both arguments; no credentials are kept for later calls.
     */
    public void retrieveJMXUserCredentials(String jmxusername, String jmxpassword) {
    }
    
    /**
     * Keeps nothing, so getHost still returns null after this call.
     */
    public void setHost(String host) {
    }
    
    public String getHost() {
        return null;
    }
    
    /**
     * The name is discarded, so getOc4jInstanceName still returns null.
     */
    public void setOc4jInstanceName(String oc4jInstanceName) {
    }
    
    public String getOc4jInstanceName() {
        return null;
    }
}
