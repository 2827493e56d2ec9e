/*
 * Exception for a failure tied to one row. It records the row's name and key as parameters of the
 * inherited ServiceException, under NAME_PARAM and KEY_PARAM, and getName and getKey read them
 * back from there.
 */
package oracle.apps.fnd.framework.service;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceRowException extends ServiceException
{
  public static final String RCS_ID = "$Header: ServiceRowException.java 120.3 2005/06/13 08:18:40 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service");

  public static final String NAME_PARAM = "NAME_PARAM";
  public static final String KEY_PARAM = "KEY_PARAM";
  
  /**
   * The message, code, nested exceptions and warnings go to the superclass first, and only then
   * are the name and key stored. getName and getKey cast the stored values back, so storing other
   * types under these keys would make those casts fail.
   */
  public ServiceRowException(String name, HashMap key, String message, String msgCode, ServiceException[] exceptions, ServiceException[] warnings)
  {
    super(message, msgCode, exceptions, warnings);
    setParameter(NAME_PARAM, name);
    setParameter(KEY_PARAM, key);    
  }
  
  public String getName()
  {
    return (String)getParameter(NAME_PARAM);
  }

  public HashMap getKey()
  {
    return (HashMap)getParameter(KEY_PARAM);
  }  
}
