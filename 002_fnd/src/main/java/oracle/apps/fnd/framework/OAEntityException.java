package oracle.apps.fnd.framework;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeDef;

/**
  * This is the base OA Exception class which is used to represent errors
  * which exist on specific OAEntityImpl objects. 
  * Subclasses can derive from this.
  */
public class OAEntityException extends OAException 
{

  public static final String RCS_ID =
    "$Header: OAEntityException.java 120.1 2005/06/05 14:25:43 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");


  //------------------------------------------------------------------
  // clone needs to clone all of an exceptions members.
  //------------------------------------------------------------------
  protected Object clone()
  {
    // Built with only the message name, then filled by initClone. A subclass that overrides clone
    // should call initClone so these fields are copied.
    OAEntityException newEx = new OAEntityException(this.getMessageName());
    initClone(newEx);
    return newEx;
  }

  protected void initClone(OAEntityException ex)
  {
    // Superclass fields are copied first. The entity and attribute names are shared strings.
    super.initClone(ex);
    ex.mEntity = mEntity;
    ex.mAttribute = mAttribute;
  }
  

  //------------------------------------------------------------------
  // This constructor is used for cloning.
  //------------------------------------------------------------------
  private OAEntityException(String messageName)
  {
    super(messageName);
  }


  public OAEntityException(String productCode,
                           String messageName,
                           MessageToken[] tokens,
                           byte errorLevel,
                           Exception[] peerExceptions,
                           OAEntityImpl e,
                           AttributeDef attr)
  {
    super(productCode, messageName, tokens, errorLevel, peerExceptions);
    // Only the entity class name and the attribute name are stored, so the exception holds no
    // reference to the entity or the attribute definition.
    mEntity = e == null ? null : e.getClass().getName();
    mAttribute = attr == null ? null : attr.getName();
  }
  
  public OAEntityException(String productCode,
                           String messageName,
                           MessageToken[] tokens,
                           Exception[] peerExceptions,
                           OAEntityImpl e,
                           AttributeDef attr)
  {
    this(productCode, messageName, tokens, OAException.ERROR, peerExceptions, e, attr);
  }

  public OAEntityException(String productCode,
                           String messageName,
                           MessageToken[] tokens,
                           Exception peerException,
                           OAEntityImpl e,
                           AttributeDef attr)
  {
    // A single peer exception is wrapped in a one-element array, even when it is null.
    this(productCode, messageName, tokens, OAException.ERROR, 
         new Exception[] {peerException}, e, attr);
  }

  public OAEntityException(String productCode,
                           String messageName,
                           Exception peerException,
                           OAEntityImpl e,
                           AttributeDef attr)
  {
    this(productCode, messageName, null, OAException.ERROR, 
         new Exception[] {peerException}, e, attr);
  }
  
  public OAEntityException(String productCode,
                           String messageName,
                           MessageToken[] tokens,
                           OAEntityImpl e,
                           AttributeDef attr)
  {
    // Passes no peer exceptions and error level 0.
    this(productCode, messageName, tokens, OAException.ERROR, null, e, attr);
  }
  
  public OAEntityException(String productCode,
                           String messageName,
                           OAEntityImpl e,
                           AttributeDef attr)
  {
    this(productCode, messageName, null, OAException.ERROR, null, e, attr);
  }

  
  
  public String getEntityName()
  {
    return mEntity;
  }
  
  public String getAttributeName()
  {
    return mAttribute;
  }



  
  /**
   * Writes only this class's two fields. readObject must read them in the same order.
   */
  private final void writeObject(ObjectOutputStream out)
    throws IOException
  { // If you add/remove any fields in this class, you must update this
    // method to include the new fields (or remove the removed ones).
  	out.writeObject(mEntity);
  	out.writeObject(mAttribute);
  }
  private final void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  { // If you add/remove any fields in this class, you must update this
    // method to include the new fields (or remove the removed ones).
    mEntity = (String)in.readObject();
    mAttribute = (String)in.readObject();
  }


  //-----------------------------------------------------------------------
  // Private instance vars
  //-----------------------------------------------------------------------
  private String  mEntity;
  private String  mAttribute;
  
}
