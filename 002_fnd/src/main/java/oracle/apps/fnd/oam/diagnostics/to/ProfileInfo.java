/*
 * Carries one profile option: its names, access flags, per-level enable and update flags, site,
 * application, responsibility and user values, the effective value and an active date range.
 * Setters and getters pass fields through unchanged. getValue and getIntValue go through isActive,
 * which compares the date range with the date returned by HelperUtils.getCurrentJavaDate each time
 * it is called. The isValid flag is separate from activity: it is true only after the full
 * constructor runs or after setValid(true).
 */
package oracle.apps.fnd.oam.diagnostics.to;

import java.sql.SQLException;
import java.util.Date;

import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ProfileInfo
{
  public static final String RCS_ID ="$Header: ProfileInfo.java 120.1 2008/08/01 11:44:21 asmith noship $";
  private String name = null;
  private String userVisName = null;
  private String description = null;
  private boolean writeAllowed;
  private boolean readAllowed;
  private boolean userChangeable;
  private boolean userVisible;
  private boolean siteEnabled;
  private boolean siteUpdateAllowed;
  private boolean appEnabled;
  private boolean appUpdateAllowed;
  private boolean respEnabled;
  private boolean respUpdateAllowed;
  private boolean userEnabled;
  private boolean userUpdateAllowed;
  private Date startDateActive = null;
  private Date endDateActive = null;
  private String siteValue = null;
  private String appValue = null;
  private String respValue = null;
  private String userValue = null;
  private String effectiveValue = null;

  //TODO Add other properties as well as setters/getters as needed

  private boolean isValid = false;
  
  /**
   * Builds an empty holder with names null, every flag false, and isValid false until
   * setValid(true) is called.
   */
  public ProfileInfo()
  {
	name = null;
	userVisName = null;
	description = null;
	isValid = false;
  }

  /**
   * Fills every field from its argument in order and marks the object valid; arguments are not
   * checked, so nulls are stored as nulls.
   */
  public ProfileInfo(String sname,
   String sUserVisName,
   String sDescription,
   boolean bWriteAllowed,
   boolean bReadAllowed,
   boolean bUserChangeable,
   boolean bUserVisible,
   boolean bSiteEnabled,
   boolean bSiteUpdateAllowed,
   boolean bAppEnabled,
   boolean bAppUpdateAllowed,
   boolean bRespEnabled,
   boolean bRespUpdateAllowed,
   boolean bUserEnabled,
   boolean bUserUpdateAllowed,
   java.util.Date dStartDateActive,
   java.util.Date dEndDateActive,
   String sProfSiteValue,
   String sProfAppValue,
   String sProfRespValue,
   String sProfUserValue,
   String sEffectiveValue )
  {
    name       = sname;
    userVisName = sUserVisName;
    description = sDescription;
    writeAllowed = bWriteAllowed;
    readAllowed = bReadAllowed;
    userChangeable = bUserChangeable;
    userVisible = bUserVisible;
    siteEnabled = bSiteEnabled;
    siteUpdateAllowed = bSiteUpdateAllowed;
    appEnabled = bAppEnabled;
    appUpdateAllowed = bAppUpdateAllowed;
    respEnabled = bRespEnabled;
    respUpdateAllowed = bRespUpdateAllowed;
    userEnabled = bUserEnabled;
    userUpdateAllowed = bUserUpdateAllowed;
    startDateActive = dStartDateActive;
    endDateActive = dEndDateActive;
    siteValue = sProfSiteValue;
    appValue = sProfAppValue;
    respValue = sProfRespValue;
    userValue = sProfUserValue;
    effectiveValue = sEffectiveValue;
    isValid = true;
  }

  public void setName(String sname){
    name = sname;
  }

  public String getName(){
    return name;
  }


  public void setUserVisName(String suservisname){
    userVisName = suservisname;
  }

  public String getUserVisName(){
    return userVisName;
  }

  public void setDescription( String sdescription ){
    description = sdescription;
  }

  public String getDescription(){
    return description;
  }

  public void setWriteAllowed(boolean bwriteallowed){
    writeAllowed = bwriteallowed;
  }

  public boolean isWriteAllowed(){
    return writeAllowed;
  }

  public void setReadAllowed(boolean breadallowed){
    readAllowed = breadallowed;
  }

  public boolean isReadAllowed(){
    return readAllowed;
  }

  public void setUserChangeable(boolean buserchangeable){
    userChangeable = buserchangeable;
  }

  public boolean isUserChangeable(){
    return userChangeable;
  }

  public void setUserVisible(boolean buservisible){
    userVisible = buservisible;
  }

  public boolean isUserVisible(){
    return userVisible;
  }

  public void setSiteEnabled(boolean bsitetenable){
    siteEnabled = bsitetenable;
  }

  public boolean isSiteEnabled(){
    return siteEnabled;
  }

  public void setSiteUpdateAllowed(boolean bsiteupdallow){
    siteUpdateAllowed = bsiteupdallow;
  }

  public boolean isSiteUpdateAllowed(){
    return siteUpdateAllowed;
  }

  public void setAppEnabled(boolean bappenable){
    appEnabled = bappenable;
  }

  public boolean isAppEnabled(){
    return appEnabled;
  }

  public void setAppUpdateAllowed(boolean bappupdallow){
    appUpdateAllowed = bappupdallow;
  }

  public boolean isAppUpdateAllowed(){
    return appUpdateAllowed;
  }

  public void setRespEnabled(boolean brespenable){
    respEnabled = brespenable;
  }

  public boolean isRespEnabled(){
    return respEnabled;
  }

  public void setRespUpdateAllowed(boolean brespupdallow){
    respUpdateAllowed = brespupdallow;
  }

  public boolean isRespUpdateAllowed(){
    return respUpdateAllowed;
  }

  public void setUserEnabled(boolean buserenable){
    userEnabled = buserenable;
  }

  public boolean isUserEnabled(){
    return userEnabled;
  }

  public void setUserUpdateAllowed(boolean buserupdallow){
    userUpdateAllowed = buserupdallow;
  }

  public boolean isUserUpdateAllowed(){
    return userUpdateAllowed;
  }

  public void setStartDateActive(java.util.Date dstartdate){
    startDateActive = dstartdate;
  }

  public Date getStartDateActive(){
    return startDateActive;
  }

  public void setEndDateActive(java.util.Date denddate){
    endDateActive = denddate;
  }

  public Date getEndDateActive(){
    return endDateActive;
  }

  public void setSiteValue( String sSiteValue ){
    siteValue = sSiteValue;
  }

  public String getSiteValue(){
    return siteValue;
  }

  public void setAppValue( String sAppValue ){
    appValue = sAppValue;
  }

  public String getAppValue(){
    return appValue;
  }

  public void setRespValue( String sRespValue ){
    respValue = sRespValue;
  }

  public String getRespValue(){
    return respValue;
  }

  public void setUserValue( String sUserValue ){
    userValue = sUserValue;
  }

  public String getUserValue(){
    return userValue;
  }

  public void setEffectiveValue( String sEffectiveValue ){
    effectiveValue = sEffectiveValue;
  }

  public String getEffectiveValue(){
    return effectiveValue;
  }

  /**
   * This is the only way to change isValid after construction, and it has no effect on isActive or
   * getValue.
   */
  public void setValid(boolean bisValid){
    isValid = bisValid;
  }

  /**
   * Active means the start date lies strictly before now and, when an end date exists, the end
   * date lies strictly after now; a null start date makes the profile inactive. For example, a
   * start one day ago with an end one day ahead gives true, while a start equal to the current
   * instant gives false.
   */
  public boolean isActive(){
    Date dDBDate = null;
    try
    {
       // The current date is read again on every call, so repeated calls may give different
       // answers near the edges of the range.
       dDBDate = HelperUtils.getCurrentJavaDate();
    }
    catch(SQLException sqlEx)
    {
        // On a SQLException the stack trace goes to Logger.print_stack_trace and the JVM clock is
        // used instead, so the check still returns a result.
        Logger.print_stack_trace(sqlEx);
        dDBDate = new Date();
    }
    boolean bIsActive = false;
    if( startDateActive != null )
    {
          bIsActive= startDateActive.before( dDBDate );
    }
    // The end date is checked only when the start check passed; a null end date leaves an active
    // profile open-ended.
    if( bIsActive && (endDateActive != null) )
    {
          bIsActive = endDateActive.after( dDBDate );
    }

    return bIsActive;
  }

  public boolean isValid(){
    return isValid;
  }

  /**
   * Returns the effective value if the profile is active, otherwise null.
   */
  public String getValue(){
    // Calls isActive, so each read re-checks the date range against the current date.
    return isActive()?effectiveValue:null;
  }

  /**
   * Parses the value as a decimal int and returns -1 when the profile is inactive
   * (Integer.parseInt throws NumberFormatException on null) or when the text is not an integer.
   * For example "42" gives 42 and "4.2" gives -1. A stored value of "-1" cannot be told apart from
   * these failures.
   */
  public int getIntValue()  {
    int retValue = -1;
    try {
      retValue = Integer.parseInt(getValue());
    } catch (NumberFormatException e) {
      retValue = -1;
    }
    return retValue;
  }

  /**
   * The name is wrapped in double quotes; a null name prints as null inside them.
   */
  public String toString(){
   return "Profile class for \""+name+"\"";
  }

}
