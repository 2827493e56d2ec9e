/*
 * Unchecked exception that carries structured error data to service clients. The constructor fixes
 * the message, message name and nested exceptions, while the type, path and named parameters are
 * set afterwards through setters. Subclasses such as ServiceAttributeException store their own
 * details as parameters rather than as fields.
 */
package oracle.apps.fnd.framework.service;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

/**
 * The exception a service raises to its clients. Besides the message it carries the message name,
 * the message type (ERROR, WARNING, INFORMATION, CONFIRMATION or SEVERE), the path of the object
 * that failed, nested exceptions and warnings, and named parameters that subclasses use for
 * their own details.
 */
public class ServiceException extends RuntimeException
{
  private String mMessageName;
  private String mType;
  private String mPath;
  private ServiceException[] mExceptions;
  private ServiceException[] mWarnings;
  /**
   * Created on the first setParameter call, so exceptions without parameters carry no map.
   */
  private HashMap mParameters;

  public ServiceException()
  {
    super();
  }

  /**
   * @param messageName name (code) of the message
   * @param message translated message text
   * @param exceptions peer exceptions, or null
   * @param warnings nested exceptions reported with this one, or null
   */
  public ServiceException(String messageName, String message, ServiceException[] exceptions,
                          ServiceException[] warnings)
  {
    // The no-argument constructor leaves the message name, exceptions and warnings null.
    super(message);
    mMessageName = messageName;
    mExceptions = exceptions;
    mWarnings = warnings;
  }

  public String getMessageName()
  {
    return mMessageName;
  }

  public ServiceException[] getExceptions()
  {
    return mExceptions;
  }

  public ServiceException[] getWarnings()
  {
    return mWarnings;
  }

  public String getType()
  {
    return mType;
  }

  public void setType(String type)
  {
    mType = type;
  }

  public String getPath()
  {
    return mPath;
  }

  public void setPath(String path)
  {
    mPath = path;
  }

  /**
   * Returns null both when no parameter was ever set and when the name is unknown.
   */
  public Object getParameter(String name)
  {
    return (mParameters == null) ? null : mParameters.get(name);
  }

  public void setParameter(String name, Serializable value)
  {
    if (mParameters == null)
      mParameters = new HashMap();
    mParameters.put(name, value);
  }
}
