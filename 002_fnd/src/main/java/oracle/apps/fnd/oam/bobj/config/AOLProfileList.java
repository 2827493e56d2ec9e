package oracle.apps.fnd.oam.bobj.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.profiles.ProfileValidation;
import oracle.apps.fnd.util.JDBC;

/**
 * The AOLProfileList class defines an AOL Profile list.
 */
public class AOLProfileList {
   public static final String RCS_ID =  "$Header: AOLProfileList.java 120.2 2005/10/10 10:33:57 devuser noship $";
   private ArrayList m_list;
   private String m_appsName;
   private String mUpdateTime;
   /**
    * Sorted by last update until setSort picks another column; the flag is handed to
    * JavaUtil.sortList as its order argument.
    */
   private int     m_sortAttrib         = AOLProfile.COL_UPDATED;
   private boolean m_sortOrder          = false;

   /**
    * Constructs a AOLProfileList.
    */
   public AOLProfileList() {
      m_list = new ArrayList();
   }

   /**
    * Constructs a AOLProfileList with appsname.
    */
   public AOLProfileList (String appsName) {
      m_appsName = appsName;
      m_list = new ArrayList();
   }

   /**
    * Returns an AOLProfile of this list with index.
    */
   public AOLProfile get (int index) {
      return (AOLProfile)m_list.get(index);
   }

   /**
    * Returns an ArrayList of this list
    */
   public ArrayList getList () {
      // Returns the internal list. A later sort swaps in a new list, leaving this one unsorted,
      // while a later retrieveList clears m_list in place.
      sortList();
      return m_list;
   }

   /**
    * Get the apps name of this AOLProfileList
    */
   public String getAppsName () {
      return m_appsName;
   }

   public void setUpdateTime(String time) {
      mUpdateTime = time;
   }

   public String getUpdateTime() {
      return mUpdateTime;
   }

   /**
    * Returns the size of the object list.
    */
   public int size() {
    return m_list.size();
   }

   /**
    * Checks for empty of the AOLProfileList object.
    */
   public boolean isEmpty() {
    return m_list.isEmpty();
   }

   /**
    *  retrieve list from database.
    */
   public void retrieveList (Connection conn, String pName,
                             String from_date, String to_date)
   throws SQLException, Exception {

      String sql = null;

      // Both lists are built from the same non-empty tests in the same order, pname, from_date,
      // to_date. Entry i of each therefore refers to the same filter, and getSql names its
      // placeholder :(i+3).
      ArrayList search_params = getSearchParams(pName, from_date, to_date);
      ArrayList search_criteria = getSearchCriteria(pName, from_date, to_date);
      sql = getSql(search_params);
      retrieveList(conn, sql, search_params, search_criteria);
   }

   /**
    * builds the Profile object list using a result set.  This method updates
    * the current profile list.
    * @param conn db connection.
    * @param sql the sql that will be used to obtain db profile data
    * @param search_params search parameter names, in bind order.
    * @param search_criteria search values matching search_params.
    */
   public void retrieveList (Connection conn, String sql,
                             ArrayList search_params,
                             ArrayList search_criteria)
   throws SQLException{

      AOLProfile profile = null;

      // Each retrieval replaces the previous rows rather than appending.
      if (!m_list.isEmpty())
         m_list.clear();

      PreparedStatement  stmt = null;
      ResultSet          rset = null;

      try {
         stmt = conn.prepareStatement(sql);

         //set up parameter value in order.
         int param_cnt = 0;
         // Placeholders :1 and :2 sit in the outer-joined level filter and are always bound first.
         // Search values therefore start at position 3, as getSql numbers them.
         stmt.setInt(param_cnt+1, 10001);
         stmt.setInt(param_cnt+2, 0);
         if (search_params != null && search_criteria != null) {
            for (int i=0; i<search_params.size(); i++) {
               if (((String)search_params.get(i)).equals("pname")) {
                  // Upper-cased and given a trailing % to make a prefix match against the
                  // upper-cased name: "abc" binds "ABC%".
                  stmt.setString(i+3, ((String)search_criteria.get(i)).toUpperCase()+"%");
               }
               else if (((String)search_params.get(i)).equals("from_date")) {
                  // Date criteria are the java.sql.Date objects built by getDateFromStr; any other
                  // type in this slot fails the cast.
                  stmt.setDate(i+3, (java.sql.Date)search_criteria.get(i));
               } else if (((String)search_params.get(i)).equals("to_date")) {
                  stmt.setDate(i+3, (java.sql.Date)search_criteria.get(i));
               }
            }
         }

         rset = stmt.executeQuery();

         // Column positions follow the select list of getSql(ArrayList): name, internal name,
         // validation, value, update date, user, day difference.
         while (rset != null && rset.next())  {
            profile = new AOLProfile();
            profile.setUserProfileName(rset.getString(1));
            profile.setProfileName(rset.getString(2));
            profile.setSql_validation(rset.getString(3));
            profile.setValue(rset.getString(4));
            profile.setLastUpdated(rset.getTimestamp(5));
            profile.setUpdatedBy(rset.getString(6));
            profile.setDiff_lastUpdated_sysdate(rset.getInt(7));
            m_list.add(profile);
         }
      } catch (SQLException ex) {
         // Rethrown unchanged so the caller sees the error, while finally still closes the
         // statement and result set.
         throw ex;
      } finally {
         try {
            if (rset  != null)
               rset.close ();
            if (stmt!=null)
               stmt.close();
         } catch (SQLException ex) {
            /* ignore close error */
         }
      }
    }

//set the meaning to the returned value.
public static void setMeaning(Connection conn, AOLProfile profile)
   throws AOLProfileException {

    String tmp_profileName = null;
    String tmp_sql_validation = null;
    String tmp_sql = null;
    ProfileValidation prv = null;
    ResultSet rs = null;
    String[] oCols = null;
    PreparedStatement stmt = null;
    String tmp_meaning = null;
    String tmp_colName = null;
    String tmp_value = null;

    // A meaning that is already set is kept, so repeated calls do not query again.
    if (profile.getMeaning() != null) {
       return;
    }

    tmp_value = profile.getValue();
    // A null or blank value leaves the meaning null.
    if (isNullOrEmpty (profile.getValue())) {
       return;
    }

    // The raw value stays the meaning when there is no validation SQL, when the query returns no
    // row, or when any exception is caught below.
    tmp_meaning = tmp_value; //the default meaning.
    tmp_profileName = profile.getProfileName();
    Logger.println("profile:"+tmp_profileName, 0);
    try {
       tmp_sql_validation = profile.getSql_validation();
       if (!isNullOrEmpty(tmp_sql_validation)) {

          prv = new ProfileValidation(tmp_profileName, tmp_sql_validation);
          tmp_sql = prv.getValidationSQL();
          Logger.println("validate sql:"+tmp_sql, 0);
          if (!isNullOrEmpty(tmp_sql)) {
             oCols = prv.getColumns();
             stmt = null;
             rs = null;
             stmt = conn.prepareStatement(tmp_sql);
             // The validation SQL must take the profile value as its first and only bind.
             stmt.setString(1, profile.getValue());
             // The first column named by getColumns holds the meaning; surrounding double quotes
             // are removed because getString looks columns up by their plain label, e.g.
             // "\"MEANING\"" becomes MEANING.
             tmp_colName = oCols[0].trim();

             rs = stmt.executeQuery();
             while (rs!=null && rs.next())  {
                if (tmp_colName.startsWith("\"")) {
                   tmp_colName = tmp_colName.substring(1);
                }
                if (tmp_colName.endsWith("\"")) {
                   tmp_colName = tmp_colName.substring(0, tmp_colName.length()-1);
                }
                // With several rows, the last row read supplies the meaning.
                tmp_meaning = rs.getString(tmp_colName);
             }
          }
       }
    } catch (SQLException ex) {
       Logger.println("ProfileValidation.java gives a wrong validation sql for Profile:"+tmp_profileName+". The profile value is shown for this profile in the page.", 0);
       Logger.println(ex, 0);
    } catch (Exception ex) {
       Logger.println("There is an exception occurred for profile:"+tmp_profileName+". The profile value is shown for this profile in the page.", 0);
       Logger.println(ex, 0);
    } finally {
       JDBC.close(stmt, rs);
    }
    profile.setMeaning(tmp_meaning);
}

   /**
    * check whether the meaning of profile is null string or empty string
    */
   private static boolean isNullOrEmpty (String s) {
      boolean ret = false;
      if (s == null) {
         ret = true;
      } else if (s.equals("")) {
         ret = true;
      } else if (s.trim().equals("")) {
         ret = true;
      }
      return ret;
   }

   /**
    *  get array of search_params to indicate the search method
    * @param pName profile name prefix to search.
    * @param fromDate profile updated date from.
    * @param toDate profile updated date to.
    */
    private ArrayList getSearchParams(String pName, String fromDate, String toDate) {
       ArrayList search_params = new ArrayList();

       // Empty strings count as absent filters; the order of these checks must match
       // getSearchCriteria.
       if (pName != null && !pName.equals(""))
          search_params.add("pname");
       if (fromDate != null && !fromDate.equals(""))
          search_params.add("from_date");
       if (toDate != null && !toDate.equals(""))
          search_params.add("to_date");

       return search_params;
    }

    /**
     *  get array of search_criteria to indicate the search key words
     * @param pName profile name prefix to search.
     * @param fromDate profile updated date from.
     * @param toDate profile updated date to.
     */
   private ArrayList getSearchCriteria(String pName, String fromDate, String toDate)
      throws ParseException {

      ArrayList search_criteria = new ArrayList();

      if (pName != null && !pName.equals(""))
         search_criteria.add(pName);
      if (fromDate != null && !fromDate.equals(""))
         search_criteria.add(getDateFromStr(fromDate));
      if (toDate != null && !toDate.equals(""))
         search_criteria.add(getDateFromStr(toDate));
      return search_criteria;
   }

   /**
    *   transform date format of string  into java.sql.date format.
    * @param dateStr date str.
    */
   private static java.sql.Date getDateFromStr(String dateStr) throws ParseException {
      // Input must begin with a two-digit-year date such as 03/15/07. parse(String) throws
      // ParseException when it cannot read one.
      SimpleDateFormat formater = new SimpleDateFormat("MM/dd/yy");
      java.util.Date d = null;
      java.sql.Date ret = null;

      if (dateStr != null) {
         d = formater.parse(dateStr);
         ret = new java.sql.Date(d.getTime());
      }
      return ret;
   }

    /**
     * get sql to build AOL Profile object list.
     * @param search_type search type.
     * @param fromDate profile updated date from.
     * @param toDate profile updated date to.
     */
    private static String getSql(String search_type, String fromDate, String toDate) {
       String sql =
          "select user_profile_option_name upo_name, "+
          " ovl.profile_option_name, sql_validation, "+
          " profile_option_value po_value, "+
          "v.last_update_date lupd, "+
          " u.user_name uname, "+
          "TRUNC(SYSDATE-nvl(v.last_update_date, SYSDATE-2)) theDiff"+
          "   from fnd_profile_options_vl ovl, fnd_profile_option_values v,"+
          " fnd_user u"+
          " where ovl.start_date_active <= SYSDATE"+
          "    and (nvl(ovl.end_date_active, SYSDATE) >= SYSDATE)"+
          "    and v.level_id(+) = :1 and v.level_value(+) = :2"+
          "    and ovl.profile_option_id = v.profile_option_id(+)"+
          "    and ovl.application_id = v.application_id(+)"+
          "    and v.last_updated_by = u.user_id(+) ";

       if (search_type == null || fromDate == null || toDate == null)
          return sql;

       if ("upname".equals(search_type)) {
          sql += "and upper(user_profile_option_name) LIKE :3 ";
       } else if ("name".equals(search_type)) {
          sql += "and upper(profile_option_name) LIKE :3 ";
       }

       return sql;
    }

  /**
   * get sql based on search parameters to build AOL Profile object list.
   * @param search_params an arrayList of search parameters to indicate the search methods.
   */
   private static String getSql(ArrayList search_params) {
      // nvl gives profiles with no value row a difference of 2 days, since SYSDATE minus
      // (SYSDATE-2) is 2.
      String sql =
         "select user_profile_option_name upo_name, "+
         " ovl.profile_option_name, sql_validation, "+
         " profile_option_value po_value, "+
         "v.last_update_date lupd, "+
         " u.user_name uname, "+
         "TRUNC(SYSDATE-nvl(v.last_update_date, SYSDATE-2)) theDiff"+
         "   from fnd_profile_options_vl ovl, fnd_profile_option_values v,"+
         " fnd_user u"+
         " where ovl.start_date_active <= SYSDATE"+
         "    and (nvl(ovl.end_date_active, SYSDATE) >= SYSDATE)"+
         "    and v.level_id(+) = :1 and v.level_value(+) = :2"+
         "    and ovl.profile_option_id = v.profile_option_id(+)"+
         "    and ovl.application_id = v.application_id(+)"+
         "    and v.last_updated_by = u.user_id(+) ";

      if (search_params != null) {
         for (int i=0; i<search_params.size(); i++) {
            if (((String)search_params.get(i)).equals("pname")) {
               // Placeholders are numbered by list position, e.g. [pname, to_date] produces :3 on
               // the name and :4 on the date, matching the setX indexes in retrieveList.
               sql = sql + " and upper(user_profile_option_name) LIKE :"+(i+3);
            }
            else if (((String)search_params.get(i)).equals("from_date")) {
               sql = sql + "  and v.last_update_date >= :"+(i+3);
            } else if (((String)search_params.get(i)).equals("to_date")) {
               // Subtracting a day admits rows updated up to midnight after the to-date. A to-date
               // of day D thus covers the whole of D.
               sql = sql + "  and v.last_update_date-1 <= :"+(i+3);
            }
         }
      }
      return sql;
   }

   /**
    *  includes the sql part for selecting AOL Profile options info.
    */
    private static String getSql() {

       String sql =
          "select user_profile_option_name upo_name, "+
          "profile_option_value po_value, "+
          "v.last_update_date lupd, "+
          " u.user_name uname, "+
          "TRUNC(SYSDATE-nvl(v.last_update_date, SYSDATE-2)) theDiff"+
          "   from fnd_profile_options_vl ovl, fnd_profile_option_values v,"+
          " fnd_user u"+
          " where ovl.start_date_active <= SYSDATE"+
          "    and (nvl(ovl.end_date_active, SYSDATE) >= SYSDATE)"+
          "    and v.level_id(+) = :1 and v.level_value(+) = :2"+
          "    and ovl.profile_option_id = v.profile_option_id(+)"+
          "    and ovl.application_id = v.application_id(+)"+
          "    and v.last_updated_by = u.user_id(+) ";

      return sql;
    }


   /**
    * Sets the sort attribute and order.
    */
   public void setSort (int compAttrib, boolean ascending) {
      // An out-of-range attribute is ignored, and then the order flag is not changed either.
      if (compAttrib >= AOLProfile.COL_PROFILE_NAME && compAttrib <= AOLProfile.COL_UPDATED_BY) {
         m_sortAttrib = compAttrib;
         m_sortOrder  = ascending;
      }
   }

   /**
    * Returns the sort attribute.
    */
   public int getSortAttrib() {
      return m_sortAttrib;
   }

   /**
    *  Get the desired order of sorting.
    */
   public boolean getSortOrder () {
      return m_sortOrder;
   }

   /**
    * Sorts the profile list.
    */
   public void sortList (int sortAttrib, boolean sortOrder) {
      setSort (sortAttrib, sortOrder);
      sortList();
   }

   private void sortList () {
      AOLProfileComparator profile_comparator = new AOLProfileComparator(m_sortAttrib);
      // Replaces m_list with a new list, so references taken earlier keep the old order.
      m_list = new ArrayList(JavaUtil.sortList(m_list, profile_comparator, m_sortOrder));
   }

   /**
    * Sorts first, then returns at most range rows from startRow. Example: 25 rows, startRow 20,
    * range 10 gives rows 20 to 24. A startRow outside the list, or a range of 0 or less, gives an
    * empty list.
    */
   public ArrayList getList (int startRow, int range) {
      ArrayList snapList = new ArrayList();
      int listSize = m_list.size();

      sortList();

      if (startRow < 0 || startRow >= listSize) {
         return snapList;
      }

      for (int i=0; i<range; i++) {
         if ((startRow+i)<listSize) {
            snapList.add(m_list.get(i+startRow));
         } else {
            // Past the last row; this ends the loop.
            i = range+1;
         }
      }

      return snapList;
   }

}
