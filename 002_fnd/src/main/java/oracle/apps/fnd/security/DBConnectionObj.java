/*
 * Holds one database connection together with its session id, time, owner and the user,
 * responsibility and NLS settings copied from an EnvironmentStore, and implements
 * ConnectionContainer. The constructors that take an environment snapshot it through setEnvVars.
 * Afterwards the NLS getters reread the store only when their field is still null. The
 * need-alternate-session and need-app-init flags start true only in the constructor given both a
 * connection and an environment, and setters change them. Equality depends solely on the wrapped
 * Connection.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;

public class DBConnectionObj implements ConnectionContainer
{
    /**
     * CVS ID string, recorded with the version details when the
     * class is loaded.
     */
    public static final String RCS_ID=
    VersionInfo.recordVersion("$Header: DBConnectionObj.java 120.1 2005/09/28 12:49:55 devuser2 ship $",
                              DBConnectionObj.class);
    Connection mConn;
    String mSessionId;
    long mTime;
    String mOwner;
    boolean mNew;
    boolean mNeedAltSession;
    boolean mNeedAppInit;
    String mDBIdentifier;
    String mLang;
    String mUser;
    String mResp;
    String mDate;
    String mDateLang;
    String mNumericChar;
    /**
     * Read by setEnvVars and the lazy NLS getters; set only by the two constructors that take an
     * environment.
     */
    EnvironmentStore mEnv;



/**
 * env must be non-null because setEnvVars reads it at once. Both session flags start true, so a
 * new wrapper reports that setup is needed until the setters clear them.
 */
DBConnectionObj(Connection conn, String sessionId, long time,
                String dbIdentifier, EnvironmentStore env)
  {
    mConn=conn;
    mSessionId=sessionId;
    mTime=time;
    mDBIdentifier = dbIdentifier;
    mEnv = env;
    setEnvVars();
    mNeedAltSession = true;
    mNeedAppInit = true;
  }

  /**
   * mConn stays null until setConnection is called, and the two session flags keep their default
   * false.
   */
  DBConnectionObj(String sessionId, long time, String dbIdentifier,
                  EnvironmentStore env)
  {
    mConn = null;
    mTime = time;
    mDBIdentifier = dbIdentifier;
    mSessionId = sessionId;
    mEnv = env;
        setEnvVars();
  }

  /**
   * Takes no environment, so setEnvVars does not run and the time is 0. All settings fields stay
   * null.
   */
  DBConnectionObj(Connection conn)
  {
    mConn = conn;
    mSessionId = null;
  }
  
  public void status()
  {
  }

  /**
   * Equal only to another DBConnectionObj whose connection is non-null and equals this one's.
   * Session id and settings play no part.
   */
  public boolean equals(Object object)
  {
  if ( object instanceof DBConnectionObj )
    {
    DBConnectionObj dbObj = (DBConnectionObj)object;
    return dbObj.getConnection() != null && dbObj.getConnection().equals(mConn) ;
  }
  return false;
  }


  public Connection getConnection()
  {
    return mConn;
  }

  public  String getLang(){
    // The lazy refill reads NLS_LANGUAGE only; unlike setEnvVars, it does not fall back to
    // DISPLAY_LANGUAGE.
    if(mLang == null) mLang = mEnv.getEnv(Const.NLS_LANGUAGE);
    return mLang;
  }

  public String getUser(){
    return mUser;
  }

  public String getResp(){
    return mResp;
  }

  public void setDate(String date){
    mDate = date;
  }

  public  String getDate(){
    if(mDate == null) mDate = mEnv.getEnv(Const.NLS_DATE_FORMAT);
    return mDate;
  }

  public void setDateLang(String dateLang){
    mDateLang = dateLang;
  }

  public  String getDateLang(){
    if(mDateLang == null) mDateLang = mEnv.getEnv(Const.NLS_DATE_LANGUAGE);
    return mDateLang;
  }

  public void setNumericChar(String numericChar){
    mNumericChar = numericChar;
  }

  public  String getNumericChar(){
    if(mNumericChar == null) mNumericChar =
                               mEnv.getEnv(Const.NLS_NUMERIC_CHARACTERS);
    return mNumericChar;
  }

  public  void setNeedAltSession(boolean need){
    mNeedAltSession = need ;
  }

  public  boolean needAltSession(){
    return mNeedAltSession;
  }

  public void setNeedAppInit(boolean need){
    mNeedAppInit = need;
  }

  public boolean needAppInit(){
    return mNeedAppInit;
  }

  /**
   * Overwrites every settings field, including values set earlier through the setters. Language
   * falls back to DISPLAY_LANGUAGE when NLS_LANGUAGE gives null.
   */
  void setEnvVars()
  {
    // get mLang from NLS_LANGUAGE
    mLang = mEnv.getEnv(Const.NLS_LANGUAGE);
    if ( mLang == null )
      mLang = mEnv.getEnv(Const.DISPLAY_LANGUAGE);

    // get mUser from USER_ID
    mUser = mEnv.getEnv(Const.USER_ID);

    // get mResp from RESP_ID
    mResp = mEnv.getEnv(Const.RESP_ID);

    // get mDate from NLS_DATE_FORMAT
    mDate = mEnv.getEnv(Const.NLS_DATE_FORMAT);

    // get mDateLang from NLS_DATE_LANGUAGE
    mDateLang = mEnv.getEnv(Const.NLS_DATE_LANGUAGE);

    // get mNumericChar from NLS_NUMERIC_CHARACTERS
    mNumericChar = mEnv.getEnv(Const.NLS_NUMERIC_CHARACTERS);

  }

  public void setConnection(Connection conn){
    mConn = conn;
  }

  String getSessionId()
  {
    return mSessionId;
  }

  void setOwner(String owner)
  {
    mOwner = owner;
  }

  void setTime(long time)
  {
    mTime = time;
  }

  long getTime()
  {
    return mTime;
  }

  void setDBIdentifier(String dbIdentifier)
  {
    mDBIdentifier = dbIdentifier;
  }

  String getDBIdentifier()
  {
    return mDBIdentifier;
  }

  void setNew(boolean newValue)
  {
    mNew = newValue;
  }

  boolean isNew()
  {
    return mNew;
  }

  public String toString()
  {
    String h3 = String.valueOf(mConn);
    // Estimates the capacity as 240 for labels and non-string fields plus the length of each
    // string field, with null counting as 0. For example, a 30-character connection text and a
    // 10-character session id, with all other strings null, give 280.
    int len = 240+h3.length() +
              (null==mSessionId?0:mSessionId.length()) +
              (null==mOwner?0:mOwner.length()) +
              (null==mDBIdentifier?0:mDBIdentifier.length()) +
              (null==mLang?0:mLang.length()) +
              (null==mUser?0:mUser.length()) +
              (null==mResp?0:mResp.length()) +
              (null==mDate?0:mDate.length()) +
              (null==mDateLang?0:mDateLang.length()) +
              (null==mNumericChar?0:mNumericChar.length());
    StringBuffer sb = new StringBuffer(len);
    sb.append("[").append(this.getClass().getName()).append("@");
    sb.append(Integer.toHexString(this.hashCode())).append(" {");
    try {
      sb.append(h3).append(",SessionId=").append(mSessionId).append(",Time=").append(mTime)
        .append(",Owner=").append(mOwner).append(",New=").append(mNew).append(",NeedAltSession=").append(mNeedAltSession)
        .append(",NeedAppInit=").append(mNeedAppInit).append(",DBIdentifier=").append(mDBIdentifier).append(",Lang=").append(mLang)
        .append(",User=").append(mUser).append(",Resp= ").append(mResp).append(",Date=").append(mDate)
          .append(",DateLang=").append(mDateLang).append(",NumericChar=").append(mNumericChar);
    } catch (Exception ignored)
    {
    }
    finally {
        // Appended in finally, so the text stays bracketed even if appending a field throws.
        sb.append("}");
    }
    sb.append("]");
    return sb.toString();

  }

}
