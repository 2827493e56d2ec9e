/*
 * Holds the error details for one attribute in a serializable bean of paired getters and setters.
 * It stores the value, message, label, message type, attribute name, view usage, exception level,
 * row key and a table of errored rows. No method checks or transforms its input, so each getter
 * returns exactly what the matching setter last stored, or the field default.
 */
package oracle.apps.fnd.framework.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.Key;

/**
 * The OAErroredAttributes class is used to hold the error information
 * for an attribute.
 *
 */
class OAErroredAttributes implements Serializable
{

  public OAErroredAttributes()
  {
  }

  public void setAttributeValue(Object sValue)
  {
    mAttributeValue = sValue;
  }

  public Object getAttributeValue()
  {
    return mAttributeValue;
  }

  public void setAttributeMessage(String sValue)
  {
    mAttributeErrorMessage = sValue;
  }

  public String getAttributeMessage()
  {
    return mAttributeErrorMessage;
  }

  public void setAttributeLabel(String sValue)
  {
    mAttributeLabel = sValue;
  }

  public String getAttributeLabel()
  {
    return mAttributeLabel;
  }

  public void setMessageType(byte bValue)
  {
    mMessageType = bValue;
  }

  public byte getMessageType()
  {
    return mMessageType;
  }

  public void setMessageTypeValue(String sValue)
  {
    mMessageTypeValue = sValue;
  }

  public String getMessageTypeValue()
  {
    return mMessageTypeValue;
  }

  /**
   * Returns the live table rather than a copy, so entries a caller adds change this object. It
   * starts as an empty Hashtable, not null, until setErroredRows replaces it.
   */
  public Hashtable getErroredRows()
  {
    return mErroredRows;
  }

  /**
   * Accepts null, in which case getErroredRows then returns null instead of an empty table.
   */
  public void setErroredRows(Hashtable hValue)
  {
    mErroredRows = hValue;
  }


  public void setErroredRowNumber(int iValue)
  {
    mErroredRowNumber = iValue;
  }

  /**
   * Reads 0 when setErroredRowNumber was never called, because the field is a primitive int.
   */
  public int getErroredRowNumber()
  {
    return mErroredRowNumber;
  }

  public void setAttributeName(String sValue)
  {
    mAttributeName = sValue;
  }

  public String getAttributeName()
  {
    return mAttributeName;
  }

  public void setFullViewUsage(String sValue)
  {
    mFullViewUsage = sValue;
  }

  public String getFullViewUsage()
  {
    return mFullViewUsage;
  }

  public void setExceptionLevel(String sValue)
  {
    mExceptionLevel = sValue;
  }

  public String getExceptionLevel()
  {
    return mExceptionLevel;
  }

  public void setKey(Key sValue)
  {
    mKey = sValue;
  }

  public Key getKey()
  {
    return mKey;
  }


// ----------------------------------------------------------------------------
//   Data members
// ----------------------------------------------------------------------------

  // Revision Control ID
  public static final String RCS_ID =
    "$Header: OAErroredAttributes.java 120.1 2005/06/03 02:26:55 atgops1 noship $";
  /**
   * Evaluated once at class load, registering the header string with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Data Members

  protected      Object     mAttributeValue     = null;
  protected      String     mAttributeErrorMessage    = null;
  protected      String     mAttributeLabel     = null;
  /**
   * Primitive byte, so getMessageType returns 0 until setMessageType is called.
   */
  protected      byte       mMessageType;
  protected      String     mMessageTypeValue;
  /**
   * Created per instance, so each object gets its own table and two objects never share one by
   * default.
   */
  protected      Hashtable  mErroredRows        = new Hashtable();

  // the number of the errored row
  protected      int mErroredRowNumber;

  protected boolean mLabelIsUserDefined                                 = false;
  protected                String mAttributeName;

  // keep track of the view object and exception level
  protected      String mFullViewUsage, mExceptionLevel;

  // keep track of key if passed in
  protected      Key mKey;
}
