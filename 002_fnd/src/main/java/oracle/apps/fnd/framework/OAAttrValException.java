package oracle.apps.fnd.framework;

import com.sun.java.util.collections.List;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;

/**
 * Exception for attribute values. It carries the row definition, row key,
 * attribute name and attribute value where the error occurred.
 */

public class OAAttrValException extends OAViewObjectException 
{

  /**
   * The header string is recorded once, when the class loads, through
   * VersionInfo.recordClassVersion.
   */
  public static final String RCS_ID = 
    "$Header: OAAttrValException.java 120.8 2006/05/24 12:14:56 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  /**
   * Constructs an OAAttrValException.
   * @param objType the type of object reference:
   *                VIEW_ROW if the reference is a view row or
   *                ENTITY if the reference is an entity
   * @param rowDefFullName the fully qualified class name that corresponds 
   *                       to the objType.
   *                       This must be a fully qualified class name and
   *                       not just the name.
   * @param rowKey the oracle.jbo.Key for the row where the error occurred
   * @param attrName the attribute name where the error occurred
   * @param attrVal the value of the attribute
   * @param productCode specific product code
   * @param messageName to retrieve message from MessageBundle
   */
  public OAAttrValException(int objType, String rowDefFullName,
                            Key rowKey, String attrName, Object attrVal,
                            String productCode, String messageName)
  {
    // Passes no tokens, error level 0, no peer exceptions and a false peer flag. Every public
    // constructor ends in the eleven-argument one, so init always runs.
    this(objType, rowDefFullName, rowKey, attrName, attrVal,
         productCode, messageName, null, (byte) 0, 
         null, false); 
  }

  public OAAttrValException(int objType, String rowDefFullName,
                            Key rowKey, String attrName, Object attrVal,
                            String productCode, String messageName,
                            MessageToken[] tokens)
  {
    this(objType, rowDefFullName, rowKey, attrName, attrVal, 
         productCode, messageName, tokens, (byte) 0, 
         null, false); 
  }

  public OAAttrValException(int objType, 
                            String rowDefFullName,
                            Key rowKey, 
                            String attrName, 
                            Object attrVal,
                            String productCode, 
                            String messageName,
                            MessageToken[] tokens,
                            byte errorLevel)
  {
    this(objType, rowDefFullName, rowKey, attrName, attrVal,
         productCode, messageName, tokens, errorLevel, 
         null, false /* no peer exceptions */); 
  }

  public OAAttrValException(int objType, 
                            String rowDefFullName,
                            Key rowKey, 
                            String attrName, 
                            Object attrVal,
                            String productCode, 
                            String messageName,
                            MessageToken[] tokens,
                            byte errorLevel,
                            Exception[] peerExceptions)
  {
    this(objType, rowDefFullName, rowKey, attrName, attrVal,
         productCode, messageName, tokens, errorLevel, 
         peerExceptions, false); 
  }

  /**
   * This is the only constructor that calls init. Call super first, then init, which fills the
   * attribute fields.
   */
  public OAAttrValException(int objType, 
                            String rowDefFullName,
                            Key rowKey, 
                            String attrName, 
                            Object attrVal,
                            String productCode, 
                            String messageName,
                            MessageToken[] tokens,
                            byte errorLevel,
                            Exception[] peerExceptions,
                            boolean hasPeerException)
  {
    super(productCode, messageName, tokens, errorLevel, peerExceptions);
    init(objType, rowDefFullName, attrName, attrVal, rowKey, hasPeerException);
  }

  /**
   * Bundling constructor used by getBundledOAAttrValException. It skips init, so object type,
   * names, keys and value stay 0 or null. Only the peer list and the peer flag are set.
   */
  private OAAttrValException(Exception[] peerExceptions)
  {
    super("OAAttrValBundledException");
    setExceptions(peerExceptions);
    mHasPeerException = true;
  }

  protected void init(int objType, 
                      String rowDefFullName,
                      String attrName, 
                      Object attrVal,
                      Key rowKey,
                      boolean hasPeerException)
  {
    // The type must be stored before setRowDefFullName and setRowKey below, because both branch on
    // mObjType.
    mObjType = objType;
    // object type 111: view row
    if (objType == 111)
    {
      // For any other type the mapping flag is left as it was. A reused instance, as in
      // OADataCreationException.setAttrInfo, keeps its earlier setting.
      setNeedsEntityToVOMapping(false);
    }
    mBaseAttrName = attrName;
    // While entity to VO mapping is needed, getAttrName returns
    // mBaseAttrName instead of mAttrName.
    mAttrName = attrName;
    setRowDefFullName(rowDefFullName);
    setRowKey(objType, rowKey);
    mAttrVal = attrVal;
    mHasPeerException = hasPeerException;
  }
  
  public int getObjType()
  {
      return mObjType;
  }
  
  public String getObjTypeName()
  {
      return getTypeNameFromId(getObjType());
  }

  public String getObjName()
  {
      return mObjName;
  }
  
  public Key getRowKey()
  {
      return mKey;
  }
  
  public Key getEntityKey()
  {
      return mEntityKey;
  }

  /**
   * Uses the stored mObjType, so call it only after the type is set.
   */
  public void setRowKey(Key rowKey)
  {
    setRowKey(mObjType, rowKey);
  }
  
  /**
   * Every type stores the key as mKey. Type 121 also keeps it in mEntityKey, which
   * doEntityToVOMapping sends for translation while mKey gets the result. For other types
   * mEntityKey is left unchanged.
   */
  public void setRowKey(int objType, Key rowKey)
  {
    // object type 121: entity
    if(objType == 121)
    {
        mEntityKey = rowKey;
    }
    mKey = rowKey;
  }

  public Object getAttrValue()
  {
    return mAttrVal;
  }

  /**
   * Types 111 and 141 keep the whole name. Other types keep only the part after the last dot, so
   * "a.b.EmpEO" gives "EmpEO". A name with no dot, or whose only dot is at index 0, is kept whole.
   * A null name gives a null object name.
   */
  public void setRowDefFullName(String rowDefFullName)
  {
    mRowDefFullName = rowDefFullName;
    String objName = null;
    // object types 111 and 141 keep the full name
    if (mObjType == 111 || mObjType == 141)
    {
      objName = rowDefFullName;
    }
    else
    {
      if (rowDefFullName != null)
      {
        if(rowDefFullName.lastIndexOf('.') > 0)
          objName = rowDefFullName.substring(rowDefFullName.lastIndexOf('.') + 1);
        else
          objName = rowDefFullName;
      }
    }
    mObjName = objName;
  }

  /**
   * While the mapping flag is set this returns the base name. Otherwise it returns mAttrName,
   * which doEntityToVOMapping may have replaced with the mapped name.
   */
  public String getAttrName()
  {
    if (needsEntityToVOMapping())
    {
       return mBaseAttrName;
    }
    else
    {
       return mAttrName;
    }
  }

  public String getBaseAttrName()
  {
    return mBaseAttrName;
  }

  public String getRowDefFullName()
  {
    return mRowDefFullName;
  }
  
  /**
   * See if this OAAttrValException or any bundled OAAttrValExceptions contain
   * an attribute exception for the specified attribute view usage and row
   * definition name.
   *
   * @param rowDefFullName optional row definition (can be null)
   * @param attrName required attribute name
   * @return matching OAAttrValException object or null
   */
  public OAAttrValException getAttributeException(String rowDefFullName,
                                                 String attrName)
  {
    // attrName must not be null. When the name matches but the row definition differs, this
    // returns null without searching the bundled exceptions.
    if (attrName.equals(getAttrName()))
    {
      String rowDefFullNameToUse = null;
      // A null rowDefFullName skips the row definition check. A null row definition on this
      // exception also matches any requested one.
      if (rowDefFullName != null)
      {
        rowDefFullNameToUse = getRowDefFullName();
      }
      
      if (rowDefFullNameToUse != null)
      {
        if (rowDefFullName.equals(rowDefFullNameToUse))
          return this;
        else
          return null;
      }
      else
      {
        // If no row definition was specified and the attribute matches, then we've
        // got one.
        return this;
      }
    }
    
    // If this OAAttrValException didn't match, see if a bundled exception
    // does.
    Throwable[] nestedExceptions = getExceptions();
    if (nestedExceptions != null)
    {
      // Bundled exceptions are searched from last to first, so the most recently added match wins.
      for (int i = nestedExceptions.length - 1; i >= 0; i--)
      {
        if (nestedExceptions[i] instanceof OAAttrValException)
        {
          OAAttrValException match = 
            ((OAAttrValException) nestedExceptions[i]).
              getAttributeException(rowDefFullName, attrName);
              
          if (match != null)
            return match;
        }
      }
    }
    
    // There were no matching attribute errors.
    return null;
  }
  
  /**
   * See if this OAAttrValException or any bundled OAAttrValExceptions contain
   * an attribute exception for the specified attribute, regardless of the
   * row definition.
   *
   * @param attrName required attribute name
   * @return true if a matching OAAttrValException exists
   */
  public boolean hasAttributeException(String attrName)
  {
    // Passes a null row definition, so a match on any row definition counts.
    return (getAttributeException(null, attrName) != null);
  }
    
  /**
  * This API will perform any needed Entity to ViewObject mapping by
  * transforming the row definition name, attribute name and entity key
  * of this exception.
  */    
  public void doEntityToVOMapping(ApplicationModule am, ViewObject[] voPath)
  {    
    // if needed replace entity info with vo info
    if (needsEntityToVOMapping() && (mRowDefFullName != null))
    {
      // Two parameters go in: attribute names and entity key. Three come back, in this order:
      // object name, attribute names and key.
      String[] attributes = new String[] { this.getAttrName() };
   
      // If the transform throws, the error is swallowed. Fields assigned before the failure keep
      // their new values, and the rest are unchanged.
      try 
      {
        Object vals[] = new Object[] { attributes, 
                                       mEntityKey };
        vals = am.transformExceptionParams(voPath, mRowDefFullName,
                                           "oracle.jbo.AttrValException", vals);
                                           
        // Set class members based on new mapped values
        mObjName = (String)vals[0];
        // Only mAttrName and mKey take the mapped values. mBaseAttrName and mEntityKey keep the
        // entity values.
        attributes = (String[])vals[1];
        mAttrName = attributes[0];
        mKey = (Key)vals[2];
      }
      catch (Exception e) {}
    }
    
    // Runs after this class's fields are mapped, and also runs when no mapping was needed here.
    super.doEntityToVOMapping(am, voPath);
  }
  
  public String getViewObjectName()
  {
    return getObjName();
  }
  
  public String getFullViewUsageName()
  {
    return super.getFullViewUsageName();
  }
  
  public String getAttributeName()
  {
    return getAttrName();
  }
  
  public int getRowIndex()
  {
    return super.getRowIndex();
  }
  
  /**
   * Throws nothing for a null or empty list. Otherwise it throws the bundle.
   */
  public static void raiseBundledOAAttrValException(List peerExceptions)
  {
    OAAttrValException e = getBundledOAAttrValException(peerExceptions);
    if (e != null)
      throw e;
  }


  /**
  * Returns a bundled OAAttrValException for the specified list of peer exceptions. The 
  * peer exceptions must contain OAExceptions.
  * @param peerExceptions list of peer exceptions (to be bundled)
  * @return bundled OAAttrValException or null if peerExceptions is null or empty.
  */
  public static OAAttrValException getBundledOAAttrValException(List peerExceptions)
  {
    if (peerExceptions == null)
      return null;
    
    int size = peerExceptions.size();

    if (size == 0)
      return null;
    
    // Every element is checked before the array copy, so a wrong element is reported as an
    // IllegalArgumentException.
    for (int i = 0; i < size; i++)
    {
      if (!(peerExceptions.get(i) instanceof OAException))
      {
        throw new IllegalArgumentException("peerExceptions list should only contain OAException elements.");
      }
    }

    // List order is kept, and getAttributeException searches it from the end.
    return new OAAttrValException
        ((OAException[])peerExceptions.toArray(new OAException[size]));
    
  }



  //-----------------------------------------------------------------------
  // Private instance variables
  //-----------------------------------------------------------------------
  private String mRowDefFullName;
  private int    mObjType;
  private String mObjName;
  private Key    mKey;
  private Key    mEntityKey;  
  private String mAttrName;
  private String mBaseAttrName;
  
  private Object mAttrVal;

  //-----------------------------------------------------------------------
  // Private methods
  //-----------------------------------------------------------------------

  // Custom Serialization.
  private final void writeObject(ObjectOutputStream out)
    throws IOException
  { // If you add/remove any fields in this class, you must update this
    // method to include the new fields (or remove the removed ones).
    out.writeObject(mRowDefFullName);
    // The write order must match readObject exactly. mAttrVal is written as an Object, so it must
    // itself be serializable.
    out.writeInt(mObjType);
    out.writeObject(mObjName);
    out.writeObject(mKey);
    out.writeObject(mEntityKey);
    out.writeObject(mAttrName);
    out.writeObject(mBaseAttrName);
    out.writeObject(mAttrVal);
  }

  /**
   * Reads the fields in the same order writeObject wrote them.
   */
  private final void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  { // If you add/remove any fields in this class, you must update this
    // method to include the new fields (or remove the removed ones).
    mRowDefFullName = (String)in.readObject();
    mObjType    = in.readInt();
    mObjName    = (String)in.readObject();
    mKey        = (Key)in.readObject();
    mEntityKey  = (Key)in.readObject();
    mAttrName   = (String)in.readObject();
    mBaseAttrName = (String)in.readObject();
    mAttrVal    = in.readObject();
  }
 
  /**
   * Localize the OAAttrValException. If a MESSAGE token is present, its
   * value is used as the message text and the attribute name, attribute
   * value, object name, key and precision are substituted into it.
   * Otherwise the superclass message is returned.
   **/
  public String getLocalizedMessage(Locale l)
  {
    String message = null;

    // Search for the message token in the message token array.
    // Its value is used as the actual text of the message instead of
    // the message bundle.
    MessageToken[] tokens = getMessageTokensArray();
    if (tokens != null)
    {
      for (int i = 0; i < tokens.length; i++)
      {
        MessageToken token = tokens[i];
        // The first MESSAGE token wins. Token names are compared case-sensitively.
        if (token.getTokenName().equals("MESSAGE"))
        {
          message = token.getTokenValue();
          break;
        }
      }
    }
    if (message != null)
    {
      // A placeholder whose value is null stays in the text as it is. "Value $$ATTR_VALUE is
      // invalid" with mAttrVal 42 becomes "Value 42 is invalid". This uses mAttrName, the possibly
      // mapped name, not the base name.
      if (mAttrName != null)
        message = substituteToken(message, "$$ATTR_NAME", mAttrName);
      if (mAttrVal != null)
        message = substituteToken(message, "$$ATTR_VALUE", mAttrVal.toString());
      if (mObjName != null)
        message = substituteToken(message, "$$OBJECT_NAME", mObjName);
      if (mKey != null)
        message = substituteToken(message, "$$KEY", mKey.toString());
      // $$PREC is filled only for error code 27010, from the first error parameter.
      if ("27010".equals(getErrorCode()))
      {
         String precision = (String) getErrorParameters()[0];
         if (precision!=null)
           message = substituteToken(message, "$$PREC", precision.toString());
      }         
    }
    else
    {
      // Without a MESSAGE token, no $$ placeholders are substituted.
      message = super.getLocalizedMessage(l);
    }
    return message;
  }
  
  private String substituteToken(String message, String token, String value)
  {
    return OACommonUtils.replace(message, token, value);
  }

}
