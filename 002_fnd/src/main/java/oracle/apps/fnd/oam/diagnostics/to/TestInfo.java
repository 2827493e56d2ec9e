/*
 * Describes one diagnostic test keyed by application short name, group and executable name, plus
 * its version, description, display name, type, flags and audit data. The constructor throws
 * DiagnosticsException when a key part is missing, so every built instance has all three set. Two
 * setters put in defaults: a null version becomes a new Version and an empty description becomes
 * fixed text. The other setters store their values as given.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import java.util.Date;
import java.util.List;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.jtf.regress.qatool.Version;

public class TestInfo {
  public static final String RCS_ID ="$Header: TestInfo.java 120.11 2010/09/09 10:57:28 bjones ship $";

  private String groupName     = "";
  private Date endDate = null;
  private boolean hasInputs;
  private boolean isLegacyTest;
  public String getGroupName() {
    return groupName;
  }
  public boolean hasInputs(){
    return hasInputs;
  }

  private String appShortName  = "";
  private String testType;
  public String getAppShortName() {
    return appShortName;
  }

  public String getTestType(){
    return testType;
  }

  public TestInfo (String appShortName, String groupName, String executableName) throws DiagnosticsException
  {
    // Throws with the key NULL_APP_GRP_TEST_ERROR when JavaUtil.isNullOrEmpty flags any of the
    // three; for example, an empty groupName fails even if the other two are set.
    if (JavaUtil.isNullOrEmpty(appShortName)||JavaUtil.isNullOrEmpty(groupName)||JavaUtil.isNullOrEmpty(executableName)) {
      throw new DiagnosticsException("NULL_APP_GRP_TEST_ERROR",
      "App Short Name and/or group name and /or test executable name can not be null or empty");
    }
   else {
    this.appShortName = appShortName;
    this.groupName = groupName;
    // Field initializers such as executableName = "" run before the constructor body even though
    // they are written below it, so the value assigned here is the one that stays.
    this.executableName = executableName;
   }
  }

  private String executableName = "";
  private Version version;
  private String description;
  private String name;

  public String getExecutableName() {
    return executableName;
  }

  public void setHasInput(boolean input){
    hasInputs = input;
  }

  public void setTestType(String testType){
    this.testType = testType;
  }

  public void setLegacyTest(boolean flag){
    isLegacyTest = flag;
  }

  public boolean isLegacyTest(){
    return isLegacyTest;
  }

  private int sensitivity;
  private boolean isSeeded;
  private int lastUpdatedBy;
  private boolean isSingleThreaded;
  private List validApps;

  /* Gets the version information */
  public Version getVersion(){
    // Returns null until setVersion is called, because the field has no initializer.
    return version;
  }

  /* set the version of the test */
  public void setVersion(Version version){
    // A null argument is replaced by a new Version, so once setVersion has been called the getter
    // never returns null.
    if (version != null)
      this.version = version;
    else
      this.version = new Version();
  }

  /* Get the description odf the test */
  public String getDescription(){
    return description;
  }

  /* Sets the test description */
  public void setDescription(String desc){
    // Null or empty text is replaced by the fixed message, so after this call getDescription never
    // returns empty text.
    description = (JavaUtil.isNullOrEmpty(desc))?"No description available for the test": desc;
  }

  /* Sets the sensitivity factor */
  public void setSensitivity(int sensitivity){
    this.sensitivity = sensitivity;
  }

  /* returns the sensitivity factor */
  public int getSensitivity(){
    return sensitivity;
  }

  /* Sets the isSeeded flag */
  public void setIsSeeded(boolean flag){
    isSeeded = flag;
  }

  /* Gets the isSeeded flag */
  public boolean isSeeded(){
    return isSeeded;
  }

  /* Sets the last update by information */
  public void setLastUpdatedBy(int lastUpdatedBy){
    this.lastUpdatedBy = lastUpdatedBy;
  }

  /* Gets the last updated by information */
  public int getLastUpdatedBy(){
    return lastUpdatedBy;
  }

  /* Flag indicating if the test is single threaded */
  public boolean isSingleThreaded(){
    return isSingleThreaded;
  }

  /* Sets the single threaded flag */
  public void setIsSingleThreaded(boolean flag){
    isSingleThreaded = flag;
  }

  /**
   * Returns the list as stored, by reference, or null if it was never set.
   */
  public List getValidApps(){
    return validApps;
  }

  public void setValidApps(List validApps){
    this.validApps = validApps;
  }

  public void setEndDate(Date date)
  {
    this.endDate = date;
  }

  public Date getEndDate()
  {
    return this.endDate;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return this.name;
  }
}
