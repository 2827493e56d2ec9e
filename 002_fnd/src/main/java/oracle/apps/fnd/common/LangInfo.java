/*
 * Value holder for one language row: code, NLS language, territory and codeset, installed flag and
 * description, plus an ISO language set after construction. toString renders every field for
 * diagnostics.
 */
package oracle.apps.fnd.common;

public class LangInfo
{
  public static final String RCS_ID = "$Header: LangInfo.java 120.0 2005/05/07 09:28:27 buildacct ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Arguments map in order to code, NLS language, territory, codeset, installed flag and
   * description; any of them may be null.
   */
  public LangInfo(String code, String lang, String terr, String cpage, String flag, String name)
  {
    mLangCode = code;
    mNLSLanguage = lang;
    mNLSTerritory = terr;
    mNLSCodeset = cpage;
    mInstalledFlag = flag;
    mDescription = name;
  }

  public String getLangCode() {
    return mLangCode;
  }

  public String getNLSLanguage() {
    return mNLSLanguage;
  }
  
  public String getInstalledFlag() {
    return mInstalledFlag;
  }

  public String getNLSTerritory() {
    return mNLSTerritory;
  }

  public String getNLSCodeset() {
    return mNLSCodeset;
  }
  
  public String getISOLanguage() {
    return m_isoLanguage;
  }

  
  /**
   * Package-private, so only code in this package, such as Languages, fills the ISO language after
   * building the object.
   */
  void setISOLanguage(String language) {
    m_isoLanguage = language;
  }
  
  
  public String toString() {
     Class cls = LangInfo.class;
    // Only a capacity hint: 50 plus the class name, the inherited toString and each field's text
    // length, where String.valueOf counts a null field as the four characters "null".
    StringBuffer buffer = new StringBuffer(50 + 
               cls.getName().length() + super.toString().length() + 
               String.valueOf(mLangCode).length() + 
               String.valueOf(mNLSLanguage).length() + 
               String.valueOf(mNLSTerritory).length() +
               String.valueOf(mNLSCodeset).length() + 
               String.valueOf(m_isoLanguage).length() + 
               String.valueOf(mInstalledFlag).length() +
               String.valueOf(mDescription).length());
    // Produces "[class@hash $Revision: 120.0 $ extends <inherited toString>
    // {code,language,territory,codeset,iso,flag,description}]", so a LangInfo("US", null, null,
    // null, "B", "American") with ISO "en" shows "{US,null,null,null,en,B,American}".
    buffer.append("[");
    buffer.append(cls.getName());
    buffer.append("@");
    buffer.append(Integer.toHexString(hashCode()));
    buffer.append(" ");
    buffer.append("$Revision: 120.0 $");
    buffer.append(" extends ");
    buffer.append(super.toString());
    buffer.append(" {");
    buffer.append(mLangCode);     buffer.append(",");
    buffer.append(mNLSLanguage);  buffer.append(",");
    buffer.append(mNLSTerritory); buffer.append(",");
    buffer.append(mNLSCodeset);   buffer.append(",");
    buffer.append(m_isoLanguage); buffer.append(",");
    buffer.append(mInstalledFlag);buffer.append(",");
    buffer.append(mDescription);  buffer.append("}");
    buffer.append("]");
    return buffer.toString();


  }
    
  
  
  private String mLangCode;
  private String mNLSLanguage;
  private String mNLSTerritory;
  private String mNLSCodeset;
  private String mInstalledFlag;
  private String mDescription;
  
  private String m_isoLanguage;
  
}
