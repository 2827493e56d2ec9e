package oracle.apps.fnd.oam.bobj.config;

import java.sql.Timestamp;

/**
 * This class contains the AOL Profile information.
 */
public class AOLProfile {
   public static final String RCS_ID =  "$Header: AOLProfile.java 120.0 2005/05/07 10:16:01 appldev noship $";

   private String profileName;
   private String userProfileName;
   private String value;
   private String meaning;
   private java.lang.String sql_validation;
   private java.sql.Timestamp lastUpdated;
   private String updatedBy;
   /**
    * Whole days from the last update to the database SYSDATE, as read by AOLProfileList; a profile
    * with no value row gets 2, since its null update date is replaced by SYSDATE-2.
    */
   private int diff_lastUpdated_sysdate;

   /**
    * Sort column indexes for AOLProfileComparator and AOLProfileList.setSort; both accept only 0
    * to 3, so a new column needs both ranges widened.
    */
   public static final int COL_PROFILE_NAME = 0;
   public static final int COL_VALUE = 1;
   public static final int COL_UPDATED = 2;
   public static final int COL_UPDATED_BY = 3;

   /**
    * Default constructor.
    */
   public AOLProfile() {
        // Meaning has to start null, because AOLProfileList.setMeaning looks up a meaning only
        // while it is still null.
        profileName = null;
        userProfileName = null;
        sql_validation = null;
        value = null;
        meaning = null;
        lastUpdated = null;
        updatedBy = null;
        diff_lastUpdated_sysdate = 0;
   }

   /**
    *  Constructs a AOLProfile from data members.
    */
   public AOLProfile (String profileName, String value,
                      Timestamp lastUpdated, String updatedBy, int diff) {
      // Leaves userProfileName, meaning and sql_validation null; setMeaning then keeps the raw
      // value as the meaning, since there is no validation SQL.
      this.profileName = profileName;
      this.value = value;
      this.lastUpdated = lastUpdated;
      this.updatedBy = updatedBy;
      this.diff_lastUpdated_sysdate = diff;
   }

   /**
    * Sets the profileName.
    */
   public void setProfileName (String name) {
      profileName = name;
   }

   /**
    * Sets the userProfileName.
    */
   public void setUserProfileName (String UPname) {
      userProfileName = UPname;
   }

   /**
    *  Sets the profile value.
    */
   public void setValue (String value) {
      this.value = value;
   }

   /**
    *  Sets the profile meaning.
    */
   public void setMeaning (String meaning) {
      this.meaning = meaning;
   }

   /**
    * Sets the sql_validation.
    */
   public void setSql_validation (String sql_validation) {
      this.sql_validation = sql_validation;
   }
   /**
    * Sets the lastUpdate date.
    */
   public void setLastUpdated (java.sql.Timestamp lastUpdated) {
      this.lastUpdated = lastUpdated;
   }

   /**
    * Sets the updatedBy user name.
    */
   public void setUpdatedBy (String updatedBy) {
      this.updatedBy = updatedBy;
   }

   /**
    * Sets the diff between lastupdate and sysdate.
    */
   public void setDiff_lastUpdated_sysdate (int diff) {
      this.diff_lastUpdated_sysdate = diff;
   }

   /**
    * Returns the profileName.
    */
   public String getProfileName () {
      return profileName;
   }

   /**
    * Returns the userProfileName.
    */
   public String getUserProfileName () {
      return userProfileName;
   }

   /**
    * Returns the profile value.
    */
   public String getValue () {
      return value;
   }

   /**
    * Returns the profile meaning.
    */
   public String getMeaning () {
      return meaning;
   }

   /**
    *  Returns the sql_validation represents the validation sql.
    */
   public String getSql_validation () {
      return sql_validation;
   }

   /**
    *  Returns the lastUpdated date.
    */
   public java.sql.Timestamp getLastUpdated () {
      return lastUpdated;
   }

   /**
    *  Returns the updatedBy user name.
    */
   public String getUpdatedBy () {
      return updatedBy;
   }

   /**
    * Returns the diff between lastupdate and sysdate.
    */
   public int getDiff_lastUpdated_sysdate () {
      return diff_lastUpdated_sysdate;
   }
}
