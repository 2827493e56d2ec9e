/*
 * Narrows a row exception to one attribute. The constructor passes the row identity and messages
 * up to ServiceRowException, then records the attribute name and value as parameters, and the
 * getters read them back.
 */
package oracle.apps.fnd.framework.service;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

/**
 * A service exception raised for one attribute of a row. The attribute name and value are kept
 * in the inherited parameter storage under ATTR_NAME_PARAM and ATTR_VALUE_PARAM.
 */
public class ServiceAttributeException extends ServiceRowException
{
  public static final String ATTR_NAME_PARAM = "ATTR_NAME_PARAM";
  public static final String ATTR_VALUE_PARAM = "ATTR_VALUE_PARAM";

  /**
   * attrValue is typed Serializable because setParameter accepts only Serializable values.
   * getAttributeValue hands it back as a plain Object.
   */
  public ServiceAttributeException(String name, HashMap key, String attrName,
                                   Serializable attrValue, String messageName, String message,
                                   ServiceException[] exceptions, ServiceException[] warnings)
  {
    super(name, key, messageName, message, exceptions, warnings);
    setParameter(ATTR_NAME_PARAM, attrName);
    setParameter(ATTR_VALUE_PARAM, attrValue);
  }

  public String getAttributeName()
  {
    return (String)getParameter(ATTR_NAME_PARAM);
  }

  public Object getAttributeValue()
  {
    return getParameter(ATTR_VALUE_PARAM);
  }
}
