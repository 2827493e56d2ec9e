package oracle.apps.fnd.framework.webui.rest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;

/**
 * OARESTParameter is to encapsulate REST parameters
 */
public class OARESTParameter {
  
  private Class mParamType;
  private String      mParamName;
  private Serializable      mParamValue;
  /**
   * Set by the first setParamType(Class) call; later calls are ignored, so the type and converted
   * value are fixed from then on.
   */
  private transient boolean isSerialized = false;

  public static final String RCS_ID = 
    "$Header: OARESTParameter.java 120.1 2009/06/01 07:06:11 sette noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

  /**
   * Constructor to set the parameter name and value. The value is converted
   * into the actual object once the type is set through setParamType(Class).
   * @param name
   * @param value
   */
  public OARESTParameter(String name, Serializable value) 
  {
      mParamValue = value;
      mParamName = name;
  }
  
  /**
   * This will set the parameter type of the current OARESTParameter and will
   * automatically converts the string value into the actual object.
   * @param type
   */
  public void setParamType(Class type)
  {
      if(!isSerialized) 
      {
        mParamType = type;
        // Only a String value is converted. Any other value is kept as is, though the type is
        // still recorded and the flag set.
        if(mParamValue instanceof String)
        {
          // For example, int.class with "42" yields an Integer of 42.
          mParamValue = getSerializedObject(type,(String)mParamValue);
        }
        isSerialized = true;
      }
  }

  /**
  * This method does nothing; the value is converted based on the type set
  * through setParamType(Class).
  * @param type
  */
  public void setParamType(String type){}

  /**
   * This will return the parameter type of the current object
   * @return
   */
  public Class getParamType()
  {
    return mParamType;
  }

  /**
   * This will set the parameter name of the current object
   * @param name
   */
  public void setParamName(String name)
  {
    mParamName = name;
  }

  /**
   * This will return the parameter name of the current object
   * @return
   */
  public  String getParamName()
  {
    return mParamName;
  }

  /**
   * This will set the parameter value of the current object
   * @param value
   */
  public  void setParamValue(Serializable value)
  {
      // Does not convert, even if the type was set earlier.
      mParamValue = value;
  }

  /**
   * This will retun the full parameter value of the current object
   * @return
   */
  public Serializable getParamValue()
  {
    return mParamValue;
  }
  
  /**
   * Returns boolean based on whether the current paramValue is in serialized form or not
   * @return
   */
  public boolean isSerialized()
  {
    return isSerialized;
  }

  /**
   * Filled once in the static block below with the eight primitive types; void.class has no entry.
   */
  final static Map<Class, Class> primitiveWrapperTypeMap = new HashMap<Class, Class>(8);

  static 
  {
    primitiveWrapperTypeMap.put(boolean.class, Boolean.class);
    primitiveWrapperTypeMap.put(byte.class, Byte.class);
    primitiveWrapperTypeMap.put(char.class, Character.class);
    primitiveWrapperTypeMap.put(double.class, Double.class);
    primitiveWrapperTypeMap.put(float.class, Float.class);
    primitiveWrapperTypeMap.put(int.class, Integer.class);
    primitiveWrapperTypeMap.put(long.class, Long.class);
    primitiveWrapperTypeMap.put(short.class, Short.class);
  }
  
  /**
   * This will convert the string value into the serializable object
   * 
   * @param type
   * @param value
   * @return
   */
  public static Serializable getSerializedObject(Class type,String value) 
  {
    // Primitive classes have no constructors, so they are swapped for their wrapper, for example
    // int for Integer.
    Class classz = primitiveWrapperTypeMap.get(type);
    if (classz!=null) 
    {
      type = classz;
    }
    try 
    {
      // Requires a public constructor taking one String. Any failure, such as "abc" for Integer, a
      // type without that constructor, or a non-Serializable result, is reported as
      // FND_REST_SERIALIZATION_ERROR with the value as token.
      return (Serializable) type.getConstructor(String.class).newInstance(value);
    }
    catch(Exception e) 
    {
      throw new OARESTException("FND", "FND_REST_SERIALIZATION_ERROR", new MessageToken[] { new MessageToken("PARAM",
                                                                                                              value) }, e);
    }
  }
}
