/*
 * Row implementation behind the preferences view object, mapping each attribute index to a typed
 * getter and setter through two dispatch switches. Seven getters return the user's profile value
 * from the apps context instead of the row. Many setters write the row and also put the value into
 * the transaction, keyed by a profile option code or by a transient key. SMTP credentials load
 * lazily with one PL/SQL call per row object and are cached in fields, and the simple home page
 * flag is computed from the home page mode attribute.
 */
package oracle.apps.fnd.preferences.server;

import java.sql.CallableStatement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class PreferencesVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: PreferencesVORowImpl.java 120.9.12020000.10 2018/08/14 08:43:45 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");

 /**
  * Attribute positions used by getAttributeInternal, setAttributeInternal and both dispatch
  * switches; they have to match the attribute order of the view definition, so adding or
  * reordering attributes means renumbering here too.
  */
 public static final int DATEFORMATMASK = 0;
 public static final int NLSNUMERICCHARACTERS = 1;
 public static final int NLSTERRITORY = 2;
 public static final int NOTIFSW = 3;
 public static final int TIMEZONE = 4;
 public static final int ENCODING = 5;
 public static final int ACCESSIBILITY = 6;
 public static final int CURRENCY = 7;
 public static final int PREFERREDLANGUAGE = 8;
 public static final int LANG2 = 9;
 public static final int NLSLANGUAGE = 10;
 public static final int KNOWNAS = 11;
 public static final int LANGUAGECODE = 12;
 public static final int MAILPREF = 13;
 public static final int NLSDATELANGUAGE = 14;
 public static final int USERID = 15;
 public static final int SMTPUID = 16;
 public static final int SMTPPWD = 17;
 public static final int EMPID = 18;
 public static final int BRANDINGSIZE = 19;
 public static final int TOPLEVELMENUDISPLAYMODE = 20;
 public static final int SELFSERVICEPERSONALHOMEPAGEMODE = 21;
 public static final int ICONSTYLE = 22;
 public static final int ISSIMPLEHOMEPAGE = 23;
  private static final String _PROFILE                            = "Profile ";
  private static final String _SPACE                              = " ";

  /**
   * Put in place of null whenever a setter stores into the transaction, so a cleared field still
   * writes a non-null value.
   */
  private static final String _NO_VALUE                           = "";

  private static final String _YES                                = "Y";

  // Transient Items
  private static final String _KNOWNAS                    = "_KNOWNAS";
  /**
   * Transaction keys for values that have no profile option: setMailpref, setKnownAs and setLang2
   * store under these.
   */
  private static final String _NEW_NOTIF                          = "_NEW_NOTIF";
  private static final String _NEW_ICX_SESSIONS_LANG              = "_NEW_ICX_SESSIONS_LANG";

  // Profile Options
  private static final String _CLIENT_TIMEZONE_ID                 = "CLIENT_TIMEZONE_ID";
  /**
   * Profile option codes: getters read them from the profile store, and setters reuse the same
   * codes as transaction keys through _saveProfile.
   */
  private static final String _FND_NATIVE_CLIENT_ENCODING         = "FND_NATIVE_CLIENT_ENCODING";
  private static final String _ICX_PREFERRED_CURRENCY             = "ICX_PREFERRED_CURRENCY";
  private static final String _JTF_PROFILE_DEFAULT_CURRENCY       = "JTF_PROFILE_DEFAULT_CURRENCY";
  private static final String _ICX_ACCESSIBILITY_FEATURES         = "ICX_ACCESSIBILITY_FEATURES";
  private static final String _ICX_LANGUAGE                       = "ICX_LANGUAGE";
  private static final String _ICX_DATE_FORMAT_MASK               = "ICX_DATE_FORMAT_MASK";
  private static final String _ICX_NUMERIC_CHARACTERS             = "ICX_NUMERIC_CHARACTERS";
  private static final String _ICX_TERRITORY                      = "ICX_TERRITORY";
  private static final String _SMTPUid                          = "SMTP_USER_ID";
  private static final String _SMTPPwd                          = "SMTP_PASSWORD";
  private static final String _FND_BRANDING_SIZE="FND_BRANDING_SIZE"; 
  private static final String _FND_TOP_LEVEL_MENU_DISPLAY_MODE="FND_TOP_LEVEL_MENU_DISPLAY_MODE";
  private static final String _APPLICATIONS_HOME_PAGE="APPLICATIONS_HOME_PAGE";  
  /**
   * Cached SMTP values; null means not loaded yet, and both the getters and the setters fill them.
   */
  private String smtpuid;
  private String smtppwd;
  /**
   * Set in finally once the fetch has run, whether it succeeded or not, so the database is queried
   * at most once per row object.
   */
  private boolean dmCredentialsAlreadyFetched = false;
  /**
   * Three positional markers: the user name goes in, and the second and third come back as the
   * credential values.
   */
  private static final String getSMTPCredentialsSQL =
        "begin fnd_delivery.get_smtp_credentials(:A, :B, :C); end;";


  /**This is the default constructor (do not remove)
   */
  public PreferencesVORowImpl()
  {
  }
  
  /**
   * Reads straight from the profile store of the application module's apps context and passes on
   * whatever it returns, null included.
   */
  private String _getProfile( String profOptCode )
  {
    String retVal = null;
    OADBTransactionImpl txn = (OADBTransactionImpl)getApplicationModule().getTransaction();
    retVal = txn.getAppsContext().getProfileStore().getProfile(profOptCode);
    return retVal;
  }
  
  /**
   * Writes no profile. It only puts the value into the transaction's value store under the profile
   * option code, with null replaced by _NO_VALUE.
   */
  private void _saveProfile( String profOptCode, String profOptVal )
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)getApplicationModule().getTransaction();
    if( profOptVal == null )
      profOptVal = _NO_VALUE;
    
    txn.putValue(profOptCode, profOptVal);
  }
  
  /**
   * Sets date format mask attribute value
   */
  public void setDateFormatMask(String value)
  {
    // Row attribute first, then the transaction copy; every profile-backed setter below keeps
    // these two steps together.
    setAttributeInternal(DATEFORMATMASK, value);
    _saveProfile( _ICX_DATE_FORMAT_MASK, value );
  }
  
  /**
   * Sets Number characters attribute value
   */
  public void setNlsNumericCharacters(String value)
  {
    setAttributeInternal(NLSNUMERICCHARACTERS, value);
    _saveProfile( _ICX_NUMERIC_CHARACTERS, value );
  }
  
  /**
   * Sets Nls Territory attribute value
   */
  public void setNlsTerritory(String value)
  {
    setAttributeInternal(NLSTERRITORY, value);
    _saveProfile( _ICX_TERRITORY, value );
  }

  
  /**
   * Gets the Preferred Language profile value
   */
  public String getPreferredLanguage()
  {
    // Returns the ICX_LANGUAGE profile, not the row attribute. After setPreferredLanguage("X"),
    // the row and the transaction hold X while this still returns the profile store's value. The
    // same split holds for time zone, encoding, accessibility, currency, branding size and top
    // level menu mode.
    String savedLang = _getProfile(_ICX_LANGUAGE);
    return savedLang;
  }
  
  /**
   * Sets Preferred Language attribute value
   */
  public void setPreferredLanguage(String value)
  {
    setAttributeInternal(PREFERREDLANGUAGE, value);
    _saveProfile( _ICX_LANGUAGE, value );
  }
  
  /**
   * Gets the Timezone Value 
   */
  public String getTimeZone()
  {
    String savedTimezone = _getProfile(_CLIENT_TIMEZONE_ID);
    return savedTimezone;
  }
  
  /**
   * Sets Timezone attribute value
   */
  public void setTimeZone(String value)
  {
    setAttributeInternal(TIMEZONE, value);
    _saveProfile( _CLIENT_TIMEZONE_ID, value );
  }

  /**
   * Gets the Encoding Value 
   */
  public String getEncoding()
  {
    String savedEncoding = _getProfile(_FND_NATIVE_CLIENT_ENCODING);
    return savedEncoding;
  }
  
  /**
   * Sets Encoding attribute value
   */
  public void setEncoding(String value)
  {
    setAttributeInternal(ENCODING, value);
    _saveProfile( _FND_NATIVE_CLIENT_ENCODING, value );
  }

  /**
   *  Gets the Accessibility Value 
   */
  
  public String getAccessibility()
  {
    String savedAccessibility = _getProfile(_ICX_ACCESSIBILITY_FEATURES);
    return savedAccessibility;
  }

  /**
   *  Sets the Accessibility Value 
   */
  public void setAccessibility(String value)
  {
    setAttributeInternal(ACCESSIBILITY, value);
    _saveProfile( _ICX_ACCESSIBILITY_FEATURES, value );
  }
  
  
  /**
   *  Gets the Currency Value 
   */
  
  public String getCurrency()
  {
    String savedCurrency = _getProfile(_ICX_PREFERRED_CURRENCY);
    return savedCurrency;
  }
  
  
  /**
   *  Sets the Currency Value 
   */
  
  public void setCurrency(String value)
  {
    // One value is saved under two profile codes, so both transaction entries always match;
    // getCurrency reads back only ICX_PREFERRED_CURRENCY.
    setAttributeInternal(CURRENCY, value);
    _saveProfile( _ICX_PREFERRED_CURRENCY, value );
    _saveProfile( _JTF_PROFILE_DEFAULT_CURRENCY, value );
  }
 
  /**
   * Sets Email Preference attribute value
   */
  public void setMailpref(String value)
  {
    // The value goes to the transaction under the transient _NEW_NOTIF key rather than a profile
    // code.
    setAttributeInternal(MAILPREF, value);
    // persisted into session
    OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();
    // Store an empty value instead of null
    if( value == null )
      value = _NO_VALUE;
    txn.putValue(_NEW_NOTIF, value);
  }

  /**
   * Sets knownas attribute value  - transient - not stored any profile
   */
  public void setKnownAs(String value)  {
    // Same pattern as setMailpref, under the _KNOWNAS key.
    setAttributeInternal(KNOWNAS, value);
    // persisted into session
    OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();
    // Store an empty value instead of null
    if( value == null )
      value = _NO_VALUE;
    txn.putValue(_KNOWNAS, value);
  }



  /**
   * Gets DateFormatMask attribute value
   */
  public String getDateFormatMask()
  {
    return (String)getAttributeInternal(DATEFORMATMASK);
  }
  
  /**
   * Gets NlsNumericCharacters attribute value
   */
  public String getNlsNumericCharacters()
  {
    return (String)getAttributeInternal(NLSNUMERICCHARACTERS);
  }
  
  /**
   * Gets NlsTerritory attribute value
   */
  public String getNlsTerritory()
  {
    return (String)getAttributeInternal(NLSTERRITORY);
  }
  
  /**
   * Gets NotifSw attribute value
   */
  public String getNotifSw()
  {
    return (String)getAttributeInternal(NOTIFSW);
  }
  
  /**
   * Sets NotifSw attribute value
   */
  public void setNotifSw(String value)
  {
    setAttributeInternal(NOTIFSW, value);
  }

  /**getAttrInvokeAccessor: dispatches attribute reads by index.
   */
  protected Object getAttrInvokeAccessor(int index, 
    AttributeDefImpl attrDef) throws Exception
  {
    // Framework reads arrive here by index. Profile-backed indexes are read from the profile store
    // on every call, and SMTPUID and SMTPPWD may trigger the one-time database fetch.
    // ISSIMPLEHOMEPAGE is computed, and any index not listed goes to the superclass.
    switch (index)
    {
    case DATEFORMATMASK: return getDateFormatMask();
    case NLSNUMERICCHARACTERS: return getNlsNumericCharacters();
    case NLSTERRITORY: return getNlsTerritory();
    case NOTIFSW: return getNotifSw();
    case TIMEZONE: return getTimeZone();
    case ENCODING: return getEncoding();
    case ACCESSIBILITY: return getAccessibility();
    case CURRENCY: return getCurrency();
    case PREFERREDLANGUAGE: return getPreferredLanguage();
    case LANG2: return getLang2();
    case NLSLANGUAGE: return getNlsLanguage();
    case KNOWNAS: return getKnownAs();
    case LANGUAGECODE: return getLanguageCode();
    case MAILPREF: return getMailpref();
    case NLSDATELANGUAGE: return getNlsDateLanguage();
    case USERID: return getUserId();
    case SMTPUID: return getSMTPUid();
    case SMTPPWD: return getSMTPPwd();
    case EMPID: return getEmpId();
    case BRANDINGSIZE: return getBrandingSize();//FND_BRANDING_SIZE
    case TOPLEVELMENUDISPLAYMODE:return getTopLevelMenuDisplayMode();//FND_TOP_LEVEL_MENU_DISPLAY_MODE
    case SELFSERVICEPERSONALHOMEPAGEMODE:return getSelfServicePersonalHomePageMode();
    case ICONSTYLE:return getIconstyle();
    // Computed from the home page mode, not from the value last stored with setisSimpleHomePage.
    case ISSIMPLEHOMEPAGE: return getisSimpleHomePage();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches attribute writes by index.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef)
    throws Exception
  {
    // Framework writes arrive here by index and are cast to the setter's type, so a value of
    // another type fails with ClassCastException. USERID expects oracle.jbo.domain.Number,
    // ISSIMPLEHOMEPAGE a Boolean, and all others a String.
    switch (index)
    {
    case DATEFORMATMASK:
      setDateFormatMask((String)value);
      return;
    case NLSNUMERICCHARACTERS:
      setNlsNumericCharacters((String)value);
      return;
    case NLSTERRITORY:
      setNlsTerritory((String)value);
      return;
    case NOTIFSW:
      setNotifSw((String)value);
      return;
    case TIMEZONE:
      setTimeZone((String)value);
      return;
    case ENCODING:
      setEncoding((String)value);
      return;
    case ACCESSIBILITY:
      setAccessibility((String)value);
      return;
    case CURRENCY:
      setCurrency((String)value);
      return;
    case PREFERREDLANGUAGE:
      setPreferredLanguage((String)value);
      return;
    case LANG2:
      setLang2((String)value);
      return;
    case NLSLANGUAGE:
      setNlsLanguage((String)value);
      return;
    case KNOWNAS:
      setKnownAs((String)value);
      return;
    case MAILPREF:
      setMailpref((String)value);
      return;
    case NLSDATELANGUAGE:
      setNlsDateLanguage((String)value);
      return;
    case USERID:
      setUserId((oracle.jbo.domain.Number)value);
      return;
    case SMTPUID:
      setSMTPUid((String)value);
      return;
    case SMTPPWD:
      setSMTPPwd((String)value);
      return;
    case EMPID:
      setEmpId((String)value);
      return;
    case BRANDINGSIZE:
      setBrandingSize((String)value);
      return;
    case TOPLEVELMENUDISPLAYMODE:
      setTopLevelMenuDisplayMode((String)value);
      return;
    case SELFSERVICEPERSONALHOMEPAGEMODE:
      setSelfServicePersonalHomePageMode((String)value);
      return;
    case ICONSTYLE:
      setIconstyle((String)value);
      return;
    case ISSIMPLEHOMEPAGE:
      setisSimpleHomePage((Boolean)value);
        return;
    default:
      // LANGUAGECODE has no case above, so writes at that index also land here.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
  
  /**
   * Sets Lang2 attribute value
   */
  public void setLang2(String value)
  {
    setAttributeInternal(LANG2, value);
    // persisted into session
    OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();
    // Unlike setMailpref and setKnownAs, a null value is put into the transaction as is, with no
    // substitution.
    txn.putValue(_NEW_ICX_SESSIONS_LANG, value);
  }
  
  /**
   * Gets Lang2 attribute value
   */
  public String getLang2()
  {
    return (String)getAttributeInternal(LANG2);
  }

  /**
   * Gets Nls Lanaguage attribute value
   */
  public String getNlsLanguage()
  {
    return (String)getAttributeInternal(NLSLANGUAGE);
  }

  /**
   * Sets NlsLanguage attribute value
   */
  public void setNlsLanguage(String value)
  {
    setAttributeInternal(NLSLANGUAGE, value);
  }

  /** returns knownas field - transient field - not stored in profile
   */
  public String getKnownAs() {
    return (String)getAttributeInternal(KNOWNAS);
  }


  /**
   * Gets Mailpref attribute value 
   */
  public String getMailpref() {
    return (String)getAttributeInternal(MAILPREF);
  }

  /**
   * Gets NlsDateLanguage attribute value
   */
  public String getNlsDateLanguage()
  {
    return (String)getAttributeInternal(NLSDATELANGUAGE);
  }

  /**
   * Sets NlsDateLanguage attribute value
   */
  public void setNlsDateLanguage(String value)
  {
    setAttributeInternal(NLSDATELANGUAGE, value);
  }

  /**
   * Gets LanguageCode attribute value
   */
  public String getLanguageCode()
  {
    return (String)getAttributeInternal(LANGUAGECODE);
  }

  /**
   * Sets LanguageCode attribute value
   */
  public void setLanguageCode(String value)
  {
    setAttributeInternal(LANGUAGECODE, value);
  }


  /**
   * Gets UserId attribute value
   */
  public oracle.jbo.domain.Number getUserId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(USERID);
  }

  /**
   * Sets UserId attribute value
   */
  public void setUserId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(USERID, value);
  }

  
  /**
   * Gets Smtp User attribute value
   */
  public String getSMTPUid()
  {
    // On the first call the cache is null, so the shared fetch runs, a null result becomes "" and
    // is copied into the attribute. Once smtpuid is non-null, only the attribute is read. For
    // example, if the fetch returns null, smtpuid and the attribute both become "" and later calls
    // return "" without a database call.
    if (smtpuid==null)   {
    getSmtpValuesInternal();
    if( smtpuid == null )
      smtpuid = "";
    setAttributeInternal(SMTPUID, smtpuid);
    }
    return (String)getAttributeInternal(SMTPUID);
  }

  
  /**
   * Sets Smtp User attribute value
   */
  public void setSMTPUid(String value)
  {
    // Null becomes "", and filling the cache field means a later getSMTPUid skips the database
    // fetch and returns this value.
    if( value == null )
      value = "";
    smtpuid = value;   
    setAttributeInternal(SMTPUID, value);
  }


  /**
   * Gets Smtp Password attribute value
   */
  public String getSMTPPwd()
  {
    // Mirrors getSMTPUid for the password; the copy into the attribute happens only when the
    // cached field is null on entry, and one fetch fills both fields.
    if (smtppwd==null)   {
    getSmtpValuesInternal();
    if( smtppwd == null )
      smtppwd = "";
    setAttributeInternal(SMTPPWD, smtppwd);
    }
    return (String)getAttributeInternal(SMTPPWD);
  }

  
  /**
   * Sets Smtp Password attribute value
   */
  public void setSMTPPwd(String value)
  {
    // Null is stored as "", as in setSMTPUid.
    if( value == null )
      value = "";
    smtppwd = value;
    setAttributeInternal(SMTPPWD, value);
  }


  /**
   * Calls fnd_delivery.get_smtp_credentials for the apps context user name and stores both results
   * in the cache fields. Any failure sets both fields to "", and once the flag is set the method
   * returns at once.
   */
  private void getSmtpValuesInternal()   {
    if (dmCredentialsAlreadyFetched)
      return;
    OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();
    String userName = ((OADBTransactionImpl)txn).getAppsContext().getUserName();
    String initialUid = "";
    String initialPwd = "";
    CallableStatement st = null;
    try {
      st = txn.createCallableStatement(getSMTPCredentialsSQL, OADBTransaction.DEFAULT);
      st.setString(1, userName);
      // Binding input values before the out registration makes markers 2 and 3 in-out parameters.
      st.setString(2, initialUid);
      st.setString(3, initialPwd);
      st.registerOutParameter(2, java.sql.Types.VARCHAR, 0);
      st.registerOutParameter(3, java.sql.Types.VARCHAR, 0);
      st.execute();
      smtpuid = st.getString(2);
      smtppwd = st.getString(3);
    } catch (Exception e) {
      // Errors are swallowed; the credentials fall back to empty values.
      smtpuid="";
      smtppwd="";
    } finally {
      // A close failure is dropped, leaving the fetched or defaulted values in place.
      try {
        if (st != null)
          st.close();
      } catch (Exception e) {
        // ignored
      }
      // Set in finally so a failed fetch is not retried; later reads rely on the cache fields and
      // attributes.
      dmCredentialsAlreadyFetched=true;
    }
        
  }

  /**
   * Gets EmpId attribute value
   */
  public String getEmpId()
  {
    return (String)getAttributeInternal(EMPID);
  }

  /**
   * Sets EmpId attribute value
   */
  public void setEmpId(String value)
  {
    setAttributeInternal(EMPID, value);
  }
  
  /**
   * Same write pattern as the other profile-backed setters; the getter below reads
   * FND_BRANDING_SIZE from the profile store, not the row.
   */
  public void setBrandingSize(String value)
  {
    setAttributeInternal(BRANDINGSIZE, value);
    _saveProfile(_FND_BRANDING_SIZE, value);
    
  }
  public String getBrandingSize()
  {
    return _getProfile(_FND_BRANDING_SIZE);
    
  }  

  /**
   * Exportable sample method; does nothing.
   */
  public void samplePreferencesVORowImplExportable()
  {
    

  }




  /**
   * Exportable sample method; does nothing.
   */
  public void samplePreferencesVORowImplExportable2(String getter) {
   
  }

  public String getTopLevelMenuDisplayMode() {
    return _getProfile(_FND_TOP_LEVEL_MENU_DISPLAY_MODE);
  }
  
  public void setTopLevelMenuDisplayMode(String attr){
    setAttributeInternal(TOPLEVELMENUDISPLAYMODE, attr);
    _saveProfile(_FND_TOP_LEVEL_MENU_DISPLAY_MODE, attr);
    
  }

  /**
   * Plain row attribute with no profile or transaction link; getisSimpleHomePage is derived from
   * it.
   */
  public String getSelfServicePersonalHomePageMode() {
    return  (String)getAttributeInternal(SELFSERVICEPERSONALHOMEPAGEMODE);
  }
  
  public void setSelfServicePersonalHomePageMode(String attr){
    setAttributeInternal(SELFSERVICEPERSONALHOMEPAGEMODE, attr);
    
  }
  public String getIconstyle()
  {
    return (String)getAttributeInternal(ICONSTYLE);
  }

  public void setIconstyle(String value)
  {
    setAttributeInternal(ICONSTYLE, value);
  }
  
  /**
   * True only for the exact string "FWK_SIMPLE". A null mode or any other value, such as
   * "fwk_simple", gives false, because equals is called on the literal.
   */
  public Boolean getisSimpleHomePage()   {
      return "FWK_SIMPLE".equals(getSelfServicePersonalHomePageMode());
  }
  


  /**
   * Sets issimplehomepage attribute value
   */
  public void setisSimpleHomePage(Boolean s)
  {
      // Stores the flag on the row, but getisSimpleHomePage and the read dispatch do not consult
      // this stored value.
      setAttributeInternal(ISSIMPLEHOMEPAGE, s);
  }
  
}
