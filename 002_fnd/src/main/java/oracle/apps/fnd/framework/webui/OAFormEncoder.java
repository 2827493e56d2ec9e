/*
 * Encodes form values and client parameters during rendering. When the rendering context has MAC
 * enabled, the work is handed to a shared OAFormValueEncoder. startForm and endForm bracket the
 * current form name. Setters for table, security mode and encoder mode set the context that each
 * later encode call passes along. Values that are not sent to the value encoder are recorded as
 * non-MAC elements on the current page's MAC list. When MAC is disabled, both encode methods
 * return their input unchanged.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.url.FormEncoder;

/******
 * FormEncoder to be used for URL encoding process.
 */
class OAFormEncoder extends FormEncoder
{
  public static final String RCS_ID =
    "$Header: OAFormEncoder.java 120.1 2005/06/03 03:04:35 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OARenderingContext mRenderingContext = null;
  // name of the Form  - passed in to startForm
  protected Object mFormName = null;
  protected boolean mIsMACEnabled = false;
  private boolean mInTable = false;
  private boolean mInShuttle = false;
  /**
   * Defaults to 0, NON_MAC_ENCODER. encodeFormValue has no case for that value, so it takes the
   * same default path as SHUTTLE_ENCODER.
   */
  private int mEncoderMode;
  private Object mSecurityMode = null;
  private boolean mInColorField =false;

  static final int NON_MAC_ENCODER = 0;
  static final int FORM_VALUE_ENCODER = 1;
  static final int SHUTTLE_ENCODER = 2;
  static final int OAWEBBEAN_PICKLIST_ENCODER = 3;

  /**
   * These are static, so every OAFormEncoder uses the same value and shuttle encoder instances,
   * and per-form context is passed as arguments on each call.
   */
  private static OAFormValueEncoder mFormValueEncoder = new OAFormValueEncoder();
  private static OAShuttleEncoder mShuttleEncoder = new OAShuttleEncoder();

  String mTableName = null;

//Methods

  OAFormEncoder(OARenderingContext renderingContext)
  {
      mRenderingContext = renderingContext;
  }


  public void startForm(Object formName)
  {
    mFormName = formName;
  }

  public void endForm()
  {
    mFormName = null;
  }

  /*
   *
   * Encodes a form value of the current form; values that are not
   * encoded are registered as non-MAC elements.
   *
   */

  public Object encodeFormValue(Object encodingName,
                                Object encodingValue)
  {
    // With MAC disabled, the value passes through unchanged and nothing is added to the non-MAC
    // list.
    if (!mRenderingContext.isMACEnabled())
    {
        return encodingValue;
    }

    switch (mEncoderMode)
    {
    // Form value mode and picklist mode take the same path. The shared value encoder receives the
    // current form name, security mode, in-table flag and table name.
    case FORM_VALUE_ENCODER :
      return getFormValueEncoder().encodeClientParameter(mRenderingContext,
                                                         getFormName(),
                                                         encodingName,
                                                         encodingValue,
                                                         getSecurityMode(),
                                                         isInTable(),
                                                         getTableName());
    case OAWEBBEAN_PICKLIST_ENCODER :
      return getFormValueEncoder().encodeClientParameter(mRenderingContext,
                                                         getFormName(),
                                                         encodingName,
                                                         encodingValue,
                                                         getSecurityMode(),
                                                         isInTable(),
                                                         getTableName());
    // Shuttle mode, and any other mode including the default NON_MAC_ENCODER, leaves the value
    // unencoded and records its name as a non-MAC element.
    case SHUTTLE_ENCODER :
    default:
      addToNonMACList(getFormName(),encodingName);
      return encodingValue;
    }
  }

  /*
   *
   * Encodes a client parameter of the given form.
   *
   */
  public Object encodeClientParameter(Object oldFormName,
                                      Object formElementName,
                                      Object formValue)
  {
    if (!mRenderingContext.isMACEnabled())
    {
        return formValue;
    }

    // Unlike encodeFormValue, this ignores the encoder mode and uses the caller's form name
    // instead of the current one; only the security mode and table context come from this encoder.
    return getFormValueEncoder().encodeClientParameter(mRenderingContext,
                                                       oldFormName,
                                                       formElementName,
                                                       formValue,
                                                       getSecurityMode(),
                                                       isInTable(),
                                                       getTableName());
  }

  /**
   * Registers the name as non-MAC whether or not MAC is enabled.
   */
  public void registerFormParameter(Object encodingName)
  {
    addToNonMACList(getFormName(), encodingName);
  }

  void addToNonMACList(Object formName,Object formParameter)
  {
      // A null parameter name is skipped. Otherwise the name is cast to String and added to the
      // MAC list of the page context reached through the rendering context.
      if (formParameter == null)
        return;

      ((OAPageContextImpl)OARenderingContext.getOAPageContext(mRenderingContext)).getCurrentPageMACList().addNonMACElement((String)formParameter);
  }

  static OAFormValueEncoder getFormValueEncoder()
  {
    return mFormValueEncoder;
  }

  static OAShuttleEncoder getShuttleEncoder()
  {
    return mShuttleEncoder;
  }

  void setInTable(boolean inTable)
  {
    mInTable = inTable;
  }

  boolean isInTable()
  {
    return mInTable;
  }

  void setInShuttle(boolean inShuttle)
  {
    mInShuttle = inShuttle;
  }

  boolean isInShuttle()
  {
    return mInShuttle;
  }

   void setEncoderMode(int nEncoderMode)
  {
      mEncoderMode = nEncoderMode;
  }

  int getEncoderMode()
  {
     return mEncoderMode;
  }

   void setSecurityMode(Object securityParams)
  {
      mSecurityMode = securityParams;
  }

  Object getSecurityMode()
  {
      return mSecurityMode;
  }

  Object getFormName()
  {
    return mFormName;
  }

  String getTableName()
  {
    return mTableName;
  }

  void setTableName(String tableName)
  {
    mTableName = tableName;
  }

  void setInColorField(boolean inColorField)
  {
    mInColorField = inColorField;
  }

  boolean isInColorField()
  {
    return mInColorField;
  }
  
}
