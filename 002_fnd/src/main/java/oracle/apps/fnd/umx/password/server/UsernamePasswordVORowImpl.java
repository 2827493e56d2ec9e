/*
 * Row class for a user and password view object that exposes ten attributes through typed getters
 * and setters, plus a link to the underlying user entity. Each accessor reads or writes the row's
 * attribute storage by a fixed index constant. Each call is wrapped in begin and end diagnostics,
 * which are written only when PROCEDURE logging is enabled on the owning view object.
 * getAttrInvokeAccessor and setAttrInvokeAccessor map those same indexes back to the typed
 * accessors, so index-based access goes through them as well, including the lower-casing of the
 * user name. Indexes outside 0 to 9 are handed to the superclass.
 */
package oracle.apps.fnd.umx.password.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.umx.userAdmin.server.FNDUserEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class UsernamePasswordVORowImpl extends OAViewRowImpl {

  /**
   * Prefix for diagnostic module names; getUserId, for example, traces under
   * "fnd.umx.UsernamePasswordVORowImpl.getUserId.begin" and "…getUserId.end".
   */
  private final String gClassName = "fnd.umx.UsernamePasswordVORowImpl";
  public static final String RCS_ID =
      "$Header: UsernamePasswordVORowImpl.java 120.0.12020000.2 2013/09/26 19:41:15 devuser ship $";
  /**
   * Evaluated once, when the class is initialized; it passes the RCS_ID header string to
   * VersionInfo.recordClassVersion and keeps the boolean result.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // ---------------------------------------------------------------------
  // ---    Entity Object Implementation Details
  // ---------------------------------------------------------------------
  
  public FNDUserEOImpl getFNDUserEO() {
    // The owning view object supplies both the logging check and the writeDiagnostics output. The
    // cast assumes the row belongs to an OAViewObjectImpl; if it does not, a ClassCastException is
    // thrown before anything else runs.
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".getFNDUserEO";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
    // USERID is 0 and is used here as an entity index rather than an attribute index, so this
    // returns the row's first entity usage cast to FNDUserEOImpl. The ".end" trace is written
    // before this lookup, so a failing cast still leaves an exit entry in the log.
    return ((FNDUserEOImpl)getEntity(USERID));
  }

  // *************************************************************
  //             ACCESSOR  METHODS
  // *************************************************************

  /**
   * Gets the attribute value.UserId.
   * @return the attribute value
   */
  public Number getUserId() {
    // Every accessor below follows this pattern. methodName stays null unless logging was on at
    // entry, and the end message is built only inside a second logging check.
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".getUserId";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
    // Returns the stored value unchanged, null included; the only conversion is the cast to
    // oracle.jbo.domain.Number.
    return (Number)getAttributeInternal(USERID);
  }

  /**
   * Sets <code>value</code> as the attibute value for UserId.
   * @param value value to set the UserId.
   */
  public void setUserId(Number value) {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".setUserId";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
      // The value is logged through toString, guarded so that a null value prints "null" instead
      // of throwing.
      vo.writeDiagnostics(methodName, "value=" + 
                          (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // setAttributeInternal stores the value directly rather than going back through
    // setAttrInvokeAccessor, so this setter is not called again recursively.
    setAttributeInternal(USERID, value);
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value.UserName.
   * @return the attribute value
   */
  public String getUserName() {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".getUserName";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    // user name is returned in lower case
    String userName = (String)getAttributeInternal(USERNAME);
    // The stored value keeps its case. Only the returned copy is lower-cased, using the default
    // locale, so a stored "JDoe" comes back as "jdoe", and null comes back as null.
    if (userName != null)
         userName = userName.toLowerCase();
    
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
    return userName;
  }

  /**
   * Sets <code>value</code> as the attibute value for UserName.
   * @param value value to set the UserName.
   */
  public void setUserName(String value) {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".setUserName";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
      vo.writeDiagnostics(methodName, "value=" + 
                          (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // No case change happens on write. setUserName("JDoe") stores "JDoe", yet getUserName then
    // returns "jdoe", so a read after a write need not equal the value written.
    setAttributeInternal(USERNAME, value);
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value.PersonPartyId.
   * @return the attribute value
   */
  public Number getPersonPartyId() {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".getPersonPartyId";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
    // Returned exactly as stored; null is returned as is when the row holds no person party value.
    return (Number)getAttributeInternal(PERSONPARTYID);
  }

  /**
   * Sets <code>value</code> as the attibute value for PersonPartyId.
   * @param value value to set the PersonPartyId.
   */
  public void setPersonPartyId(Number value) {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".setPersonPartyId";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
      vo.writeDiagnostics(methodName, "value=" + 
                          (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // Written without any check on the number, so null or any numeric value is accepted here.
    setAttributeInternal(PERSONPARTYID, value);
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value.EmailAddress.
   * @return the attribute value
   */
  public String getEmailAddress() {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".getEmailAddress";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
    // Unlike the user name, the e-mail address is returned exactly as stored, with no change of
    // case.
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**
   * Sets <code>value</code> as the attibute value for EmailAddress.
   * @param value value to set the EmailAddress.
   */
  public void setEmailAddress(String value) {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".setEmailAddress";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
      vo.writeDiagnostics(methodName, "value=" + 
                          (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // When tracing is on, the full address string has already been written to the diagnostics log
    // above.
    setAttributeInternal(EMAILADDRESS, value);
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value.StartDate.
   * @return the attribute value
   */
  public Date getStartDate() {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".getStartDate";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
    // Returned as stored. These date accessors apply no ordering rule between the start date and
    // the end date.
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as the attibute value for StartDate.
   * @param value value to set the StartDate.
   */
  public void setStartDate(Date value) {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".setStartDate";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
      vo.writeDiagnostics(methodName, "value=" + 
                          (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // Stored without comparing against the end date, so a start date later than the current end
    // date is accepted by this setter.
    setAttributeInternal(STARTDATE, value);
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value.EndDate.
   * @return the attribute value
   */
  public Date getEndDate() {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".getEndDate";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
    // Returned as stored; null is passed through unchanged.
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as the attibute value for EndDate.
   * @param value value to set the EndDate.
   */
  public void setEndDate(Date value) {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".setEndDate";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
      vo.writeDiagnostics(methodName, "value=" + 
                          (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // Stored without comparing against the start date, so an end date before the start date is
    // accepted by this setter.
    setAttributeInternal(ENDDATE, value);
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value.CreatedBy.
   * @return the attribute value
   */
  public Number getCreatedBy() {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".getCreatedBy";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
    // Returned as stored, as an oracle.jbo.domain.Number cast from the attribute storage.
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attibute value for CreatedBy.
   * @param value value to set the CreatedBy.
   */
  public void setCreatedBy(Number value) {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".setCreatedBy";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
      vo.writeDiagnostics(methodName, "value=" + 
                          (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // Any Number, or null, is stored as given; this setter derives nothing from the current
    // session.
    setAttributeInternal(CREATEDBY, value);
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value.GeneratePasswordMethod.
   * @return the attribute value
   */
  public String getGeneratePasswordMethod() {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".getGeneratePasswordMethod";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
    // Returned as stored; no default value is supplied when the attribute is null.
    return (String)getAttributeInternal(GENERATEPASSWORDMETHOD);
  }

  /**
   * Sets <code>value</code> as the attibute value for GeneratePasswordMethod.
   * @param value value to set the GeneratePasswordMethod.
   */
  public void setGeneratePasswordMethod(String value) {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".setGeneratePasswordMethod";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    // Unlike the id, name, e-mail, date and CreatedBy setters, this one does not write the
    // incoming value to the diagnostics log, only the begin and end entries.
    setAttributeInternal(GENERATEPASSWORDMETHOD, value);
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value.UnencryptedPassword.
   * @return the attribute value
   */
  public String getUnencryptedPassword() {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".getUnencryptedPassword";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
    // Returned exactly as stored. Unlike getUserName, this getter applies no case change, so its
    // case is preserved.
    return (String)getAttributeInternal(UNENCRYPTEDPASSWORD);
  }

  /**
   * Sets <code>value</code> as the attibute value for UnencryptedPassword.
   * @param value value to set the UnencryptedPassword.
   */
  public void setUnencryptedPassword(String value) {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".setUnencryptedPassword";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    // The incoming value is not written to the diagnostics log, so tracing records only entry and
    // exit for this setter.
    setAttributeInternal(UNENCRYPTEDPASSWORD, value);
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value.UnencryptedConfirmPassword.
   * @return the attribute value
   */
  public String getUnencryptedConfirmPassword() {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".getUnencryptedConfirmPassword";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
    // Returned as stored. This accessor does not compare it with the password attribute, so
    // matching is left to callers.
    return (String)getAttributeInternal(UNENCRYPTEDCONFIRMPASSWORD);
  }

  /**
   * Sets <code>value</code> as the attibute value for UnencryptedConfirmPassword.
   * @param value value to set the UnencryptedConfirmPassword.
   */
  public void setUnencryptedConfirmPassword(String value) {
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    String methodName = null;
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".setUnencryptedConfirmPassword";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }

    // Stored independently of the password attribute and, like it, kept out of the diagnostics
    // log.
    setAttributeInternal(UNENCRYPTEDCONFIRMPASSWORD, value);
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @param index index of the attribute whose value is to be retrieved
   * @return the attribute value
   * @throws Exception
   * @param attrDef
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Each case calls the typed getter, so that getter's tracing and behaviour also apply to reads
    // by index. For index 1, a stored "JDoe" is returned as "jdoe".
    switch (index) {
    case USERID:
      return getUserId();
    case USERNAME:
      return getUserName();
    case PERSONPARTYID:
      return getPersonPartyId();
    case EMAILADDRESS:
      return getEmailAddress();
    case STARTDATE:
      return getStartDate();
    case ENDDATE:
      return getEndDate();
    case CREATEDBY:
      return getCreatedBy();
    case GENERATEPASSWORDMETHOD:
      return getGeneratePasswordMethod();
    case UNENCRYPTEDPASSWORD:
      return getUnencryptedPassword();
    case UNENCRYPTEDCONFIRMPASSWORD:
      return getUnencryptedConfirmPassword();
    default:
      // Any index outside 0 to 9 goes to the superclass unchanged.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * @param index index of the attribute whose value is to be set
   * @throws Exception
   * @param value
   * @param attrDef
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Each case casts the value to the attribute's type before calling its setter. A value of the
    // wrong type, such as a String for index 0, throws ClassCastException out of this method,
    // while null passes any cast.
    switch (index) {
    case USERID:
      setUserId((Number)value);
      return;
    case USERNAME:
      setUserName((String)value);
      return;
    case PERSONPARTYID:
      setPersonPartyId((Number)value);
      return;
    case EMAILADDRESS:
      setEmailAddress((String)value);
      return;
    case STARTDATE:
      setStartDate((Date)value);
      return;
    case ENDDATE:
      setEndDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case GENERATEPASSWORDMETHOD:
      setGeneratePasswordMethod((String)value);
      return;
    case UNENCRYPTEDPASSWORD:
      setUnencryptedPassword((String)value);
      return;
    case UNENCRYPTEDCONFIRMPASSWORD:
      setUnencryptedConfirmPassword((String)value);
      return;
    default:
      // Any index outside 0 to 9 is delegated to the superclass.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  // Attribute number constants
  protected static final int USERID = 0;
  /**
   * Each constant is the previous one plus one, so the indexes run from USERID 0 and USERNAME 1 up
   * to UNENCRYPTEDCONFIRMPASSWORD 9. Inserting or reordering one constant shifts every later index
   * used by the accessors and by both switches.
   */
  protected static final int USERNAME = USERID + 1;
  protected static final int PERSONPARTYID = USERNAME + 1;
  protected static final int EMAILADDRESS = PERSONPARTYID + 1;
  protected static final int STARTDATE = EMAILADDRESS + 1;
  protected static final int ENDDATE = STARTDATE + 1;
  protected static final int CREATEDBY = ENDDATE + 1;
  protected static final int GENERATEPASSWORDMETHOD = CREATEDBY + 1;
  protected static final int UNENCRYPTEDPASSWORD =
    GENERATEPASSWORDMETHOD + 1;
  /**
   * Highest index, 9; both switches pass anything above it to the superclass.
   */
  protected static final int UNENCRYPTEDCONFIRMPASSWORD =
    UNENCRYPTEDPASSWORD + 1;
}
