package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.Key;

/**
 * OAAttrValException whose attribute information can be set after
 * construction through setAttrInfo.
 */

public class OADataCreationException extends OAAttrValException 
{
  
  public static final String RCS_ID = 
    "$Header: OADataCreationException.java 120.1 2005/06/05 14:23:31 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");
    
  /**
   * Create a new OADataCreationException.
   * @param objType the type of object reference:
   *                VIEW_ROW if the reference is a view row or
   *                ENTITY if the reference is an entity
   * @param rowDefFullName the fully qualified class name that corresponds to the objType.
   *                       This must be a fully qualified class name and not just the name.
   * @param rowKey the oracle.jbo.Key for the row where the error occurred
   * @param attrName the attribute name where the error occurred
   * @param attrVal the value of the attribute
   * @param productCode specific product code
   * @param messageName to retrieve message from MessageBundle
   * @param tokens array containing message tokens
   * @param errorLevel error level for this exception
   * @param peerExceptions array of peer exceptions for this exception
   */
  public OADataCreationException(int objType, String rowDefFullName,
                                 Key rowKey, String attrName, Object attrVal,
                                 String productCode, String messageName,
                                 MessageToken[] tokens, byte errorLevel,
                                 Exception peerExceptions[])
  {
    // Passes a false peer flag.
    this(objType, rowDefFullName, rowKey, attrName, attrVal, 
         productCode, messageName, tokens, errorLevel, 
         peerExceptions, false /* no peer exceptions */);
  }
  
  public OADataCreationException(int objType, String rowDefFullName,
                                 Key rowKey, String attrName, Object attrVal,
                                 String productCode, String messageName,
                                 MessageToken[] tokens, byte errorLevel,
                                 Exception peerExceptions[],
                                 boolean hasPeerException)
  {
    super(objType, rowDefFullName, rowKey, attrName, attrVal, productCode, messageName,
          tokens, errorLevel, peerExceptions, hasPeerException);
  }
  
  /**
   * Resets the attribute info with a null key. mKey becomes null, and for type 121 mEntityKey does
   * too. The peer flag is set to false.
   */
  public void setAttrInfo(int objType, String rowDefFullName,
                          String attrName, Object attrVal)
  {
    // No row key is set here.
    Key rowKey = null;
    init(objType, rowDefFullName, attrName, attrVal, rowKey, false);
  }
  
  public void setAttrInfo(int objType, String rowDefFullName, Key rowKey,
                          String attrName, Object attrVal)
  {
    // Same as the other overload but keeps the given key. It also sets the peer flag to false,
    // even on a bundle.
    init(objType, rowDefFullName, attrName, attrVal, rowKey, false);
  }
  
}
