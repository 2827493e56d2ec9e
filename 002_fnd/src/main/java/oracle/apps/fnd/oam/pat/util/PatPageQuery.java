/*
 * Builds the Oracle SQL behind the analytics pages and hands it back for the caller to run. It
 * covers day, week, month and year activity charts; per-application, language, responsibility,
 * page, session, user and mid-tier summaries; page-flow listings; and advanced search. Most
 * methods fill a fixed template through PatUtil.patStaticBindingReplacement, pairing the :0, :1,
 * :2 markers with values by position, and return the text, or an empty string or a fixed default
 * on any exception. The fragment builders make WHERE or AND text that fits the marker slots of the
 * main templates. The two methods that take a Connection return a PreparedStatement with dates and
 * session id bound through JDBC, or null on failure.
 */
package oracle.apps.fnd.oam.pat.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Every member is static and no mutable state is kept, so the methods can be called in any order,
 * and each call builds new text or a new statement.
 */
public class PatPageQuery
{
    public static final String RCS_ID="$Header: PatPageQuery.java 120.12.12020000.2 2019/12/09 15:40:53 devuser ship $";
    /**
     * Evaluated once when the class is initialised: it passes the header string and this package
     * name to VersionInfo.recordClassVersion and keeps the boolean returned, so that call happens
     * as a side effect of first touching the class.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.fnd.oam.pat.util");

   /**
    * Builds the yearly chart query: one row per calendar year Y with page, distinct session and
    * distinct user counts, in ascending year order. argAppFilter is placed at the :0 marker right
    * after the view name inside the inline view, so it must be text that may follow a FROM item,
    * such as a WHERE clause, or empty for all rows.
    */
   public static String patYearlyChartQuery(String argAppFilter){
      String query="";
      try{

          // Null becomes an empty string so the replacement always receives text; an empty filter
          // leaves the view unfiltered.
          if((argAppFilter==null)||("".equals(argAppFilter)))
          {
               argAppFilter="";
          }

          // Pages counts only rows whose TECH_STACK is JTF, OAF, FORM or AUDIT; any other stack
          // adds 0. Null session and user ids are mapped to -1 before the distinct count because
          // COUNT skips nulls: sessions 7, 7, null, null give 2 (7 and -1). The inner select also
          // derives the week, month and display columns shared with the weekly and monthly
          // templates; only Y is grouped here.
          query = PatUtil.patStaticBindingReplacement("select SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)) pages," +
          "count(unique(decode(sessionid,null,-1,sessionid))) sessions, "+
          " count(unique(decode(userid,null,-1,userid))) users,"+
          "Y from "+
          "(select day as intday,to_char(day, 'MON-DD') day,next_day(trunc(day,'mm')-8,  to_char(to_date('24/07/2005', 'DD/MM/RRRR'), 'DY')),"+
          "trunc( (day-next_day(trunc(day,'mm')-8, to_char(to_date('24/07/2005', 'DD/MM/RRRR'), 'DY')))/7 )+1 Week, "+
          " to_char(day,'MM') as M,to_char(day,'yyyy') as \tY,"+
          "TECH_STACK,sessionid,userid,to_char(day,'DD-MON-YYYY') internalday from   JTF_PF_ALL_ACTIVITY_VL :0 ) group by Y  order by Y ASC ",":0",argAppFilter);
      }
      catch(Exception e)
      {
          // Any failure while building, including one thrown by the replacement, yields an empty
          // string, so callers must treat an empty result as no query.
          query="";
      }
      return query;
   }
  /**
   * Builds the weekly chart query with the same counts as the yearly one, grouped by year, month
   * and week of month and labelled as 'Week n Of Mon  yyyy'. Rows are ordered by month number,
   * then week, then year, so the same month of different years sits side by side.
   */
  public static String patWeeklyChartQuery(String argAppFilter)
  {
        String query="";
        try{
          if((argAppFilter==null)||("".equals(argAppFilter)))
          {
                  argAppFilter="";
          }

           // Week of month: trunc(day,'mm')-8 is eight days before the first of the month, and
           // next_day returns the first later date on the weekday of the fixed reference date,
           // always 1 to 7 days before the first. Whole weeks since that anchor plus one give the
           // week: with the anchor 3 days before the first, the 1st gives trunc(3/7)+1 = 1 and the
           // 5th gives trunc(7/7)+1 = 2. The month label places M on the first of a fixed year
           // only to read its abbreviated name.
           query = PatUtil.patStaticBindingReplacement(" select SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)) pages, " +
         "count(unique(decode(sessionid,null,-1,sessionid))) sessions, "+
         " count(unique(decode(userid,null,-1,userid))) users,'Week ' || Week|| ' Of '||to_char(to_date(M||'01/2005','MM/DD/YYYY'),'Mon')|| '  '||Y\tWeekInfo   from (select day as intday,"+
         "to_char(day, 'MON-DD') day,next_day(trunc(day,'mm')-8,to_char(to_date('24/07/2005', 'DD/MM/RRRR'), 'DY')),"+
         "trunc( (day-next_day(trunc(day,'mm')-8,  to_char(to_date('24/07/2005', 'DD/MM/RRRR'), 'DY')))/7 )+1 Week,"+
         "to_char(day,'MM') as M,to_char(day,'yyyy') as \tY,"+
         "TECH_STACK,sessionid,userid,  to_char(day,'DD-MON-YYYY') internalday from JTF_PF_ALL_ACTIVITY_VL  :0  ) group by Y,M,WEEK order by M,Week,Y ASC",":0",argAppFilter);
        }
        catch(Exception e){query="";}
       return query;
    }
  /**
   * Builds the monthly chart query: the same three counts grouped by year and month, labelled 'Mon
   * - yyyy' and ordered by month number before year, so the same month across years appears
   * together.
   */
  public static String patMonthlyChartQuery(String argAppFilter)
  {
      String query="";
      try
      {
        if((argAppFilter==null)||("".equals(argAppFilter)))
        {
           argAppFilter="";
        }

      // As in the other chart templates, the filter sits inside the inline view right after the
      // view name, so it restricts rows before any grouping or counting.
      query = PatUtil.patStaticBindingReplacement(" select SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)) pages,count(unique(decode(sessionid,null,-1,sessionid))) sessions, "+
      " count(unique(decode(userid,null,-1,userid))) users,"+
      "to_char(to_date(M||'01/2005','MM/DD/YYYY'),'Mon') || ' - '|| Y Month from "+
      "(select day as intday,  to_char(day, 'MON-DD') day,next_day(trunc(day,'mm')-8,"+
      "to_char(to_date('24/07/2005', 'DD/MM/RRRR'), 'DY')),"+
      "trunc( (day-next_day(trunc(day,'mm')-8,  to_char(to_date('24/07/2005', 'DD/MM/RRRR'), 'DY')))/7 )+1 Week,"+
      "to_char(day,'MM') as M,to_char(day,'yyyy') as \tY,"+
      "TECH_STACK,sessionid,userid,  to_char(day,'DD-MON-YYYY') internalday from JTF_PF_ALL_ACTIVITY_VL :0 ) group by Y,M order by M,Y ASC",":0",argAppFilter);

      }
         catch(Exception e)
         {
             query="";
         }
      return query;
  }
  /****************************************************************
   * This function is used for Page hits chart                    *
   *****************************************************************/
  public static String patDailyChartMainQuery(String argAppFilter)
  {
      String query="";
     try
     {
          if((argAppFilter==null)||("".equals(argAppFilter)))
          {
                  argAppFilter="";
          }
        // One row per distinct day, with its 'MON-DD' label, the page count and distinct session
        // and user counts, nulls counted as -1. No ORDER BY is given, so the row order is left to
        // the database.
        query = PatUtil.patStaticBindingReplacement(" select to_char(day, 'MON-DD') day,"+
                                                    "SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)) cnt_pages_all,  "+
                                                    "count(unique(decode(sessionid,null,-1,sessionid)))  "+
                                                    "cnt_sessions,count(unique(decode(userid,null,-1,userid))) "+
                                                    " cnt_users " +
                                                    " from JTF_PF_ALL_ACTIVITY_VL" +
                                                    " :0 group by day ",":0",argAppFilter);


      }
        catch(Exception e)
        {
            query="";

        }
      return  query;
  }
  /**
   * Builds the per-day usage summary. It counts pages, distinct sessions, users, applications,
   * responsibilities and languages, and adds the 'DD-MON-YYYY' key and a label naming which stacks
   * the pages came from. The filter goes at :0 after the view name and before GROUP BY.
   */
  public static String patAppUsageMainQuery(String argAppFilter)
  {
      String query="";
      try{
          if((argAppFilter==null)||("".equals(argAppFilter)))
          {
                  argAppFilter="";
          }
          // tech_stacks compares the page total with per-stack sums in order, and DECODE returns
          // the label of the first equal one. A zero total gives null, a total equal to the JTF
          // sum gives 'JTF', and so on through the two-stack pairs, with 'JTF, OAF, FORM' as the
          // fallback. With 3 JTF and 2 OAF pages, 5 matches none of the single sums (3, 2, 0) but
          // equals JTF+OAF, giving 'JTF, OAF'. AUDIT counts with FORM. A null or empty langid
          // counts as '-1'.
          query = PatUtil.patStaticBindingReplacement(" select day day_default, day day_display,"+
                  "SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)) cnt_pages_all, "+
                  " count(unique(decode(sessionid,null,-1,sessionid))) cnt_sessions,"+
                  "count(unique(decode(userid,null,-1,  userid))) cnt_users,count(unique(decode(appid,null,-1,appid))) cnt_apps,"+
                  "count(unique(decode(respid,null,-1,  respid))) cnt_resps,count(unique(decode(langid,null,'-1','','-1',langid))) cnt_langs, to_char(day,'DD-MON-YYYY') internalday,"+
                  "  decode(SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)),  0, null, sum(decode(tech_stack, 'JTF', 1, 0)), 'JTF', "+
                  "sum(decode(tech_stack, 'OAF', 1, 0)), 'OAF',  sum(decode(tech_stack, 'FORM', 1, 'AUDIT', 1, 0)),  'FORM', sum(decode(tech_stack, 'JTF', 1, 'OAF', 1, 0)), "+
                  "'JTF, OAF',  sum(decode(tech_stack, 'JTF', 1, 'FORM', 1, 'AUDIT', 1, 0)), 'JTF, FORM',  sum(decode(tech_stack, 'OAF', 1, 'FORM', 1, 'AUDIT',  "+
                  "1, 0)), 'OAF, FORM', 'JTF, OAF, FORM') tech_stacks from JTF_PF_ALL_ACTIVITY_VL :0 group by day",":0",argAppFilter);

      }
      catch(Exception e)
      {
          query="";
      }
     return query;
 }
/******************************************************************************************************
   * This function is used for Application info page in Product Analytics                             *
   *******************************************************************************************************/
   public static String patAppMainQuery(String argAppFilter,String argHavingQuery)
   {
       String query="";
         try
        {
          if((argAppFilter==null)||("".equals(argAppFilter)))
          {
                 argAppFilter="";
          }
           // Position in the Vector decides the marker: argHavingQuery fills :0 and argAppFilter
           // fills :1. Both land after alias X and before GROUP BY, so the first must open a
           // clause that may follow a FROM item, as patDateQuery's ' where Day ...' text does. The
           // second must continue it, as the ' and ...' conditions from patSessionSubQuery do.
           // Swapping the two adds would put the AND text first.
           Vector param = new Vector();
           param.add(argHavingQuery);
           param.add(argAppFilter);

           // Per-application rows. The inner view maps null ids to -1 and outer-joins
           // fnd_application_vl, so activity for an application with no match still appears, with
           // a null name. Because the -1 mapping happens inside X, the outer counts can use plain
           // count(unique(...)) and still count missing values once.
           query = PatUtil.patStaticBindingReplacement(" select MAX(Day) Day,MAX(application_name) Application,appId," +
                  "SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)) pages_all, "+
                  " decode(count(*),  0, '', sum(decode(tech_stack, 'JTF', 1, 0)), 'JTF', sum(decode(tech_stack, 'OAF', 1, 0)), 'OAF',  "+
                  "sum(decode(tech_stack, 'FORM', 1, 'AUDIT', 1, 0)),  'FORM', sum(decode(tech_stack, 'JTF', 1, 'OAF', 1, 0)), 'JTF, OAF',  sum(decode(tech_stack, "+
                  "'JTF', 1, 'FORM', 1, 'AUDIT', 1, 0)), 'JTF, FORM',  sum(decode(tech_stack, 'OAF', 1, 'FORM', 1, 'AUDIT',  1, 0)), 'OAF, FORM', "+
                  "'JTF, OAF, FORM') tech_stacks,count(unique(sessionid)) sessions,count(unique(userid)) users,count(unique(respid)) resps,  " +
                  "count(unique(langid)) langs from ( select decode(appid,null,-1,appid) as appId,decode(sessionid,null,-1,sessionid) as sessionid,application_name,  " +
                  "decode(userid,null,-1,userid) as userid,decode(respid,null,-1,respid) as respid,tech_stack,decode(langid,null,'-1','','-1',langid) as langid, "+
                  " day from JTF_PF_ALL_ACTIVITY_VL,fnd_application_vl "+
                  "where fnd_application_vl.APPLICATION_ID(+)=JTF_PF_ALL_ACTIVITY_VL.APPID " +
                  " ) X :0 :1 group by appId",param);
     }
     catch(Exception e)
       {
           query="";
       }
         return query;
   }
 /******************************************************************************************************
   * This function is used for LANGUAGE info page in Analytics                                         *
   *******************************************************************************************************/

   public static String patLangMainQuery(String argAppFilter, String argHavingQuery)
   {
       String query="";
         try
        {
           if((argAppFilter==null)||("".equals(argAppFilter)))
           {
                  argAppFilter="";
           }
          // Same order as the other summaries: the having text goes to :0 and the filter to :1.
          Vector param = new Vector();
          param.add(argHavingQuery);
          param.add(argAppFilter);
             // Per-language rows. Names come from an outer join on upper-cased language codes, so
             // a case difference between the activity langId and language_code still matches, and
             // unknown codes keep a null name. Grouping is on the langid from X, where null and
             // empty values are already '-1'.
             query = PatUtil.patStaticBindingReplacement(" select MAX(Day) Day,MAX(languageNM) languageNM,langId,SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)) pages_all, "+
                  "decode(SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)),  0, '', sum(decode(tech_stack, 'JTF', 1, 0)), "+
                  "'JTF', sum(decode(tech_stack, 'OAF', 1, 0)), 'OAF', sum(decode(tech_stack, 'FORM', 1, 'AUDIT', 1, 0)),  'FORM', sum(decode(tech_stack, 'JTF', "+
                  "1, 'OAF', 1, 0)), 'JTF, OAF', sum(decode(tech_stack, 'JTF', 1, 'FORM', 1, 'AUDIT', 1, 0)), 'JTF, FORM',  sum(decode(tech_stack, 'OAF', 1, 'FORM', 1, "+
                  "'AUDIT', 1, 0)), 'OAF, FORM', 'JTF, OAF, FORM') tech_stacks,count(unique(sessionid)) " +
                  "sessions,count(unique(userid)) users, count(unique(respid))resps, count(unique(appid)) apps from ( select decode(appid,null,-1,appid) " +
                  "as appId, decode(sessionid,null,-1,sessionid) as sessionid,fnd_languages_vl.NLS_LANGUAGE as languageNM,decode(userid,null, -1,userid) " +
                  "as userid,decode(respid,null,-1,respid) as respid,tech_stack,decode(langid,null,'-1','','-1',langid) as langid, " +
                  "day from JTF_PF_ALL_ACTIVITY_VL,fnd_languages_vl where upper(fnd_languages_vl.language_code(+))= UPPER(JTF_PF_ALL_ACTIVITY_VL.langId) ) " +
                  "X :0 :1 group by langid",param);
         }
         catch(Exception e)
         {
           query="";
         }
        return query;
   }

       /**************************************************************************************************
   * This function is used for Responsibility info page in Product Analytics                         *
     *******************************************************************************************************/

   public static String patRespMainQuery(String argAppFilter, String argHavingQuery)
   {
       String query="";
         try
         {
          if((argAppFilter==null)||("".equals(argAppFilter)))
          {
                 argAppFilter="";
          }
          // The having text goes to :0 and the filter to :1, both placed after alias X.
          Vector param = new Vector();
          param.add(argHavingQuery);
          param.add(argAppFilter);

         // Per-responsibility rows. responsibility_key from FND_RESPONSIBILITY, outer-joined on
         // responsibility_id, serves as respname, so responsibilities with no match are still
         // counted, with a null name. Grouping uses the -1-mapped respId from X.
         query = PatUtil.patStaticBindingReplacement("  select MAX(Day) Day,MAX(responsibility_key) respname,SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)) pages_all,  "+
                  "decode(SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)),  0, '', sum(decode(tech_stack, 'JTF', 1, 0)), "+
                  "'JTF', sum(decode(tech_stack, 'OAF', 1, 0)), 'OAF',  sum(decode(tech_stack, 'FORM', 1, 'AUDIT', 1, 0)),  'FORM', sum(decode(tech_stack, 'JTF'" +
                  ", 1, 'OAF', 1, 0)), 'JTF, OAF',  sum(decode(tech_stack, 'JTF', 1, 'FORM', 1, 'AUDIT', 1, 0)), 'JTF, FORM',  sum(decode(tech_stack, 'OAF', 1, " +
                  "'FORM', 1, 'AUDIT',  1, 0)), 'OAF, FORM', 'JTF, OAF, FORM') tech_stacks," +
                  "count(unique(sessionid)) sessions,count(unique(userid)) users,count(unique(appid)) apps,  count(unique(langid)) langs," +
                  "respId from (select decode(appid,null,-1,appid) as appId," +
                  "decode(sessionid,null,-1,sessionid) as sessionid,  " +
                  "responsibility_key,decode(userid,null,-1,userid) as userid," +
                  "decode(respid,null,-1,respid) as respid,tech_stack,  " +
                  "decode(langid,null,'-1','','-1',langid) as langid," +
                  "day from JTF_PF_ALL_ACTIVITY_VL,FND_RESPONSIBILITY " +
                  "where FND_RESPONSIBILITY.responsibility_id(+)=JTF_PF_ALL_ACTIVITY_VL.RESPID " +
                  " ) X :0 :1 group by respId",param);


         }
        catch(Exception e)
        {
          query="";
        }
       return query;
   }

   /****************************************************************************************************
   * This function is used for Transaction info page in Product Analytics                            *
   *******************************************************************************************************/
       public static String patPageMainQuery(String argAppFilter, String argHavingQuery)
   {
       String query="";

       try{
          if((argAppFilter==null)||("".equals(argAppFilter)))
           {
                 argAppFilter="";
           }
           // The having text goes to :0 and the filter to :1; both follow the closing of X,
           // outside its own WHERE on tech_stack.
           Vector param = new Vector();
           param.add(argHavingQuery);
           param.add(argAppFilter);

          // Per-page rows over JTF, OAF, AUDIT and FORM activity only. page_fails counts status
          // -100 and page_forward counts -200. avg_execT is total execT over the row count,
          // divided by 1000, so rows with 2000 and 4000 give 3. last_appearance is the latest
          // start plus its execution time. For FORM rows page_name joins pagename, '<' and the
          // form name for the same application. Grouping is on raw pagename, and MAX picks one
          // page_name per group.
          query =  PatUtil.patStaticBindingReplacement(" select MAX(Day) Day,'N' Details,MAX(page_name) page_name,count(unique(sessionid)) sessions,"+
                   "decode(SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)),  0, '', sum(decode(tech_stack, 'JTF', 1, 0)),  "+
                   "'JTF', sum(decode(tech_stack, 'OAF', 1, 0)), 'OAF', sum(decode(tech_stack, 'FORM', 1, 'AUDIT', 1, 0)),  'FORM', " +
                   "sum(decode(tech_stack,  'JTF', 1, 'OAF', 1, 0)), 'JTF, OAF', sum(decode(tech_stack, 'JTF', 1, 'FORM', 1, 'AUDIT', 1, 0)), 'JTF, FORM',  "+
                   "sum(decode(tech_stack, 'OAF',  1, 'FORM', 1, 'AUDIT', 1, 0)), 'OAF, FORM', 'JTF, OAF, FORM') tech_stack,SUM(DECODE(TECH_STACK, "+
                   "'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)) page_hits,  SUM(decode(statuscode,-100,1,0)) page_fails,SUM(decode(statuscode,-200,1,0)) page_forward,"+
                   "count(*) - count(sessionid) anon_hits,  SUM(exect)/COUNT(*)/1000 avg_execT,MIN(startt) first_appearance,MAX(startt+exect) last_appearance,pagename as pagetemp from "+
                   "(select startT,  execT,statuscode,decode(tech_stack, 'FORM', CONCAT ( CONCAT (pagename, '<') ,  " +
                   "(SELECT f.form_name from fnd_form_VL f where f.form_id = pagename and f.application_id = appid) ),  pagename) page_name,decode(appid,null,-1,appid) as appId"+
                   ",decode(sessionid,null,-1,sessionid) as sessionid,decode(userid,null,-1,userid) as userid,  "+
                   "decode(respid,null,-1,respid) as respid,pagename,tech_stack,decode(langid,null,'-1','','-1',langid) as langid,day from JTF_PF_ALL_ACTIVITY_VL   " +
                   "where upper(tech_stack)='OAF' or upper(tech_stack)='AUDIT' or upper(tech_stack)='JTF' or upper(tech_stack)='FORM'   "+
                   ") X :0 :1 group by pagename",param);

       }
         catch(Exception e)
           {
               query="";
           }
       return query;

   }

     /**************************************************************************************************
      * This function is used for Session info page in Product Analytics                              *
        *******************************************************************************************************/

       public static String patSessionMainQuery(String argAppFilter, String argHavingQuery, String argNestedSubQuery)
      {
        String query="";
         try{

          if((argAppFilter==null)||("".equals(argAppFilter)))
           {
                 argAppFilter="";
           }
            // The having text goes to :0 and the filter to :1 of the template below.
            Vector param = new Vector();
            param.add(argHavingQuery);
            param.add(argAppFilter);

              // Per-session rows. First and last appearance come from JTF_PF_SESSION_SUMM start
              // and end times matched by session id, and user_name comes from fnd_user, both
              // through outer joins, so activity without a summary or a known user is kept. Unlike
              // the other summaries the session id is not mapped to -1, so rows with a null
              // session form one group with a null key.
              String argNestedSqub = " select MAX(Day) Day,sessionid,MAX(user_name) as user_name,decode(SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)),  0, '', sum(decode(tech_stack, 'JTF', 1, 0)), " +
                            "'JTF', sum(decode(tech_stack,  'OAF', 1, 0)), 'OAF', sum(decode(tech_stack, 'FORM', 1, 'AUDIT', 1, 0)),  " +
                            "'FORM', sum(decode(tech_stack, 'JTF', 1, 'OAF', 1, 0)),  " +
                            "'JTF, OAF', sum(decode(tech_stack, 'JTF', 1, 'FORM', 1, 'AUDIT', 1, 0)), 'JTF, FORM', " +
                            " sum(decode(tech_stack, 'OAF', 1, 'FORM', 1,  'AUDIT', 1, 0)), 'OAF, FORM', 'JTF, OAF, FORM') tech_stacks," +
                            "SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)) pages_all,  SUM(exect)/ COUNT(*)/1000 avg_execT," +
                            "Min(first_appearance) as first_appearance,Max(last_appearance) as last_appearance from (select JTF_PF_SESSION_SUMM.startt first_appearance,  " +
                            "JTF_PF_SESSION_SUMM.endt last_appearance,execT,decode(appid,null,-1,appid) as appId,JTF_PF_ALL_ACTIVITY_VL.sessionid as sessionid,  " +
                            "fnd_user.user_name as user_name,decode(JTF_PF_ALL_ACTIVITY_VL.userid,null,-1,JTF_PF_ALL_ACTIVITY_VL.userid) as userid,  " +
                            "decode(respid,null,-1,respid) as respid,decode(pagename,null,'-1','','-1',pagename) as pagename," +
                            "tech_stack,decode(langid,null,  '-1','','-1',langid) as langid," +
                            "JTF_PF_ALL_ACTIVITY_VL.day as day from JTF_PF_ALL_ACTIVITY_VL," +
                            "fnd_user,JTF_PF_SESSION_SUMM where fnd_user.user_id(+)=  JTF_PF_ALL_ACTIVITY_VL.userid and " +
                            "JTF_PF_ALL_ACTIVITY_VL.sessionid = JTF_PF_SESSION_SUMM.sessionid(+) ) X :0 :1 group by sessionid ";

                           query =  PatUtil.patStaticBindingReplacement(argNestedSqub,param);
          }
          catch(Exception e)
           {
               query="";
           }
           return query;
    }

/****************************************************************************************************
   * This function is used to create Sub Query for Different Requirements                             *
   *******************************************************************************************************/

  public static String patSessionSubQuery(String argAppsFilter, String argRespFilter, String argLanguageFilter
  									, String argActivitySearchDimension, String argActivitySearchQuery)
  {
          // Builds AND conditions that narrow activity to an application, responsibility and/or
          // language, and optionally to a page or a user. The text is spliced after a WHERE clause
          // such as patDateQuery's. Every piece starts with ' and', so the result is never a
          // complete clause on its own, and it is empty when no filter or dimension applies.
          String argSessionSubQuery="";
         try{
              // A filter counts as present only when it is non-null and non-empty. Each of the
              // seven non-empty combinations has its own branch below; with none present the text
              // stays empty.
              boolean hasApps = argAppsFilter!= null && !argAppsFilter.equals("");
              boolean hasResp = argRespFilter!= null && !argRespFilter.equals("");
              boolean hasLanguage = argLanguageFilter!= null && !argLanguageFilter.equals("");

              java.util.Vector param1 = new java.util.Vector();

              // Each branch fills the Vector in the order of its template's markers, which is not
              // always argument order: the language-with-application and
              // language-with-responsibility branches put the language first, at :0. Values land
              // inside single quotes as literals. langid is upper-cased on both sides, so its case
              // does not matter.
              if(hasApps && hasResp && hasLanguage)
              {
                  param1.add(argAppsFilter);
                  param1.add(argRespFilter);
                  param1.add(argLanguageFilter);
                  argSessionSubQuery =  PatUtil.patStaticBindingReplacement(" and appid=':0' and respid=':1' and upper(langid)=upper(':2') ",param1);
              }
              else if(hasApps && hasResp)
              {
                  param1.add(argAppsFilter);
                  param1.add(argRespFilter);
                  argSessionSubQuery =  PatUtil.patStaticBindingReplacement(" and appid=':0' and respid=':1'",param1);
              }
              else if(hasApps && hasLanguage)
              {
                  param1.add(argLanguageFilter);
                  param1.add(argAppsFilter);
                  argSessionSubQuery =  PatUtil.patStaticBindingReplacement(" and upper(langid)=upper(':0') and appid=':1'",param1);
              }
              else if(hasResp && hasLanguage)
              {
                  param1.add(argLanguageFilter);
                  param1.add(argRespFilter);
                  argSessionSubQuery =  PatUtil.patStaticBindingReplacement(" and upper(langid)=upper(':0') and respid=':1'",param1);
              }
              //Only The Application Is Not NULL
              else if(hasApps)
              {
                  param1.add(argAppsFilter);
                  argSessionSubQuery =  PatUtil.patStaticBindingReplacement(" and appid=':0'",param1);
              }
              //Only The Responsibility Is Not NULL
              else if(hasResp)
              {
                  param1.add(argRespFilter);
                  argSessionSubQuery =  PatUtil.patStaticBindingReplacement(" and respid=':0'",param1);
              }
              //Only The Language Is Not NULL
              else if(hasLanguage)
              {
                  param1.add(argLanguageFilter);
                  argSessionSubQuery =  PatUtil.patStaticBindingReplacement(" and upper(langid)=upper(':0')",param1);
              }
              param1 = null;

                          // The activity dimension adds at most one more condition: PAGEHIT
                          // filters on page name and USER on user id, and any other value adds
                          // nothing.
                          if((argActivitySearchDimension != null) && !"".equals(argActivitySearchDimension))
                          {
                                  if(("PAGEHIT".equals(argActivitySearchDimension)))
                                  {
                                          // For pages, a null query or the [ANONYMOUS] or [N/A]
                                          // markers select rows with no page name. Any other value
                                          // must equal the page name exactly, case-insensitively;
                                          // no LIKE wildcards are used.
                                          if((argActivitySearchQuery==null)||("[ANONYMOUS]".equals(argActivitySearchQuery))||("[N/A]".equals(argActivitySearchQuery)))
                                          {
                                                  argSessionSubQuery += " and pagename is null ";
                                          }
                                          else
                                          {
                                            Vector param = new Vector();
                                            param.add(argActivitySearchQuery);

                                              argSessionSubQuery +=  PatUtil.patStaticBindingReplacement(" and upper(pagename)=upper(':0')",param);
                                              param = null;

                                           }
                                      }
                                  // This is a separate if rather than else-if, but the dimension
                                  // cannot equal both strings, so at most one of the two blocks
                                  // runs.
                                  if("USER".equals(argActivitySearchDimension))
                                  {
                                          // For users, null or empty selects rows with a null
                                          // userid; otherwise the value is compared as a quoted
                                          // literal.
                                          if((argActivitySearchQuery==null)||("".equals(argActivitySearchQuery)))
                                          {
                                                  argSessionSubQuery += " and userid is null ";
                                          }
                                          else
                                          {
                                            Vector param = new Vector();
                                            param.add(argActivitySearchQuery);
                                            argSessionSubQuery += PatUtil.patStaticBindingReplacement(" and userid=':0'",param);
                                            param = null;
                                          }
                                      }
                          }

                  return argSessionSubQuery;
         }
             catch(Exception e)
             {
                 // Any failure discards the conditions already built and returns an empty string,
                 // which leaves the outer query unnarrowed by these filters.
                 return "";

             }
       }

   /**************************************************************************************************
   * This function is used for getting Date qualifier for search criteria in Product Analytics       *
   *******************************************************************************************************/

    public static String patDateQuery(String argGoFrom, String argGoGoup)
    {
        // Returns a WHERE clause on Day for the summary templates. Date text is parsed by to_date
        // with the mask from PatUtil.getDateMask, so callers must pass dates written in that mask.
        try
        {
            String argDateQuery = "";
	String argDateMask = PatUtil.getDateMask();

        // Create the Vector
        java.util.Vector param1 = new java.util.Vector();

	// Add the 3 Paramaters to the Vector
	param1.add(argGoFrom);
        // Position fixes the marker: the from date is :0, the to date :1 and the mask :2. All
        // three are always added, and branches that use only one date leave the other entry
        // unreferenced.
        param1.add(argGoGoup);
	param1.add(argDateMask);

	String argDateClause;
	// Neither date gives the last seven days up to now. Only a to date gives Day <= to, only a
	// from date gives Day >= from, and both give an inclusive BETWEEN. With from F and to T the
	// clause reads where Day between to_date('F', mask) AND to_date('T', mask).
	if((argGoFrom==null || argGoFrom.equals("")) && (argGoGoup==null || argGoGoup.equals("")))
	{
	  argDateClause = argDateQuery + " where Day between sysdate - 7 and sysdate";
	}
	else if((argGoFrom==null || argGoFrom.equals("")) && (argGoGoup!=null && !argGoGoup.equals("")))
	{
	  argDateClause =  argDateQuery + " where Day <= to_date(':1',':2')";

	}
	else if((argGoFrom!=null && !argGoFrom.equals("")) && (argGoGoup==null || argGoGoup.equals("")))
	{
	   argDateClause = argDateQuery + " where Day >= to_date(':0',':2')";

	}
	else
	{
		 argDateClause = argDateQuery + " where Day between to_date(':0',':2') AND to_date(':1',':2')";

	}
	argDateQuery = PatUtil.patStaticBindingReplacement(argDateClause,param1);
	param1 = null;
            return argDateQuery;
        }
        catch(Exception e)
        {
            // On failure the seven-day default is returned instead of an empty string, so the
            // outer query still gets a date limit.
            return " where Day between sysdate - 7 and sysdate";
        }

    }

    /*****************************************************************************************************
   * This function is used for User info page in Product Analytics                                      *
	*******************************************************************************************************/
      public static String patUserMainQuery(String argAppFilter, String argHavingQuery)
     {
        String query="";
         try{

          if((argAppFilter==null)||("".equals(argAppFilter)))
          {
                 argAppFilter="";
          }

           // The having text goes to :0 and the filter to :1, after alias X.
           Vector param = new Vector();
           param.add(argHavingQuery);
           param.add(argAppFilter);

          // Per-user rows grouped on the -1-mapped userid, with user_name from an outer join on
          // fnd_user and counts of distinct pages, applications, responsibilities and languages.
          // Null or empty page names count as '-1', so they add one distinct page. avg_execT and
          // the appearance times are worked out as in the page summary.
          query =  PatUtil.patStaticBindingReplacement(" select MAX(Day) Day ,'N' Details,MAX(user_name) user_name,count(unique(sessionid)) sessions,decode(SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM', 1,'AUDIT',1, 0)),  0, '', sum(decode(tech_stack, 'JTF', 1, 0)), "+
                    " 'JTF', sum(decode(tech_stack, 'OAF', 1, 0)), 'OAF', sum(decode(tech_stack, 'FORM', 1, 'AUDIT', 1, 0)),  'FORM', sum(decode(tech_stack, "+
                    " 'JTF', 1, 'OAF', 1, 0)), 'JTF, OAF', sum(decode(tech_stack, 'JTF', 1, 'FORM', 1, 'AUDIT', 1, 0)), 'JTF, FORM',  sum(decode(tech_stack, "+
                    " 'OAF', 1, 'FORM', 1, 'AUDIT', 1, 0)), 'OAF, FORM', 'JTF, OAF, FORM') tech_stacks,SUM(DECODE(TECH_STACK, 'JTF', 1, 'OAF', 1, 'FORM',  1,'AUDIT',1, 0)) pages_all,"+
                    "SUM(exect)/ COUNT(*)/1000 avg_execT,count(unique(pagename)) distinct_pages,count(unique(appid)) distinct_apps,  count(unique(respid)) distinct_resps,count(unique(langid))"+
                    " distinct_langs,MIN(startT) first_appearance,MAX(startT+execT) last_appearance,  userid" +
                    " from ( select startT, execT, decode(appid,null,-1,appid)" +
                    " as appId, decode(sessionid,null,-1,sessionid) as sessionid,  fnd_user.user_name as user_name,decode(userid,null,-1,userid) as" +
                    " userid,decode(respid,null,-1,respid) as respid,decode(pagename,  null,'-1','','-1',pagename) as pagename,tech_stack,decode(langid,null,'-1','','-1',langid)" +
                    " as langid,day from JTF_PF_ALL_ACTIVITY_VL,fnd_user" +
                    "   where fnd_user.user_id(+)= JTF_PF_ALL_ACTIVITY_VL.userid) X :0 :1 group by userid",param);
         }
         catch(Exception e)
          {
             query="";
          }
        return query;
    }

  /****************************************************************************************************
   * This function is used for Flow page in Product Analytics                                        *
   *******************************************************************************************************/public static String patPageFlowQuery(String argSessionId, String argSubQuery)
      {
          String query="";
         try{
               // A null, empty or [ANONYMOUS] session id selects the anonymous-activity table and
               // ignores the id. argSubQuery is then the only value, at :0 right after the inner
               // select, so it must start a WHERE clause.
               if((argSessionId==null)||("".equals(argSessionId))||("[ANONYMOUS]".equals(argSessionId)))
               {
                   // rownum is read in the outer select over an inline view already ordered by
                   // startT, so seqid1 numbers the steps 1, 2, 3 in start order. statusCode -200
                   // becomes 'Server Side Forward', -100 becomes 'FAILED' and any other value
                   // 'OK'. FORM rows take name and description from the first matching fnd_form_VL
                   // row. JTF rows show the physical page description as their name and the raw
                   // page name as their description.
                   query =  PatUtil.patStaticBindingReplacement( "select rownum as seqid1,'N'Details,sessionid,seqid,pagename,tech_stack,description, startT,execT,thinkT,statuscode,  Day_Default,Day_Display,appsname,respname,langname,  " +
                     "username from (select seqid,sessionid,tech_stack,decode ( a.tech_stack, 'FORM', (select f.form_name from fnd_form_VL f where f.form_id = a.pagename and rownum = 1 ) ,'JTF',c.physical_page_description,  " +
                     "pagename) pagename,decode ( a.tech_stack, 'FORM', (select f.description from fnd_form_VL f where f.form_id = a.pagename  and rownum = 1 ), 'AUDIT', 'AUDITDESC','JTF',pagename, " +
                     "c.physical_page_description) description,   startT,execT,thinkT,decode(statusCode,-200,'Server Side Forward',-100,'FAILED','OK') statuscode,Day as Day_Default,TO_CHAR(Day,'DD-MON-YYYY') Day_Display," +
                     "(select application_name as appsname  FROM fnd_application_vl where fnd_application_vl.APPLICATION_ID=appId) as appsname,   (select fnd_responsibility_vl.RESPONSIBILITY_NAME FROM fnd_responsibility_vl " +
                     "where fnd_responsibility_vl.RESPONSIBILITY_ID=respid) as respname,(select fnd_languages_vl.NLS_LANGUAGE  from  fnd_languages_vl where language_code=langid) as langname,   (SELECT user_name FROM fnd_user_view " +
                     "where user_id=userid) as username from (select  Day,seqid,sessionid,pagename, tech_stack, startT, execT, thinkT,statusCode, PO poid,userid,appid,respid,langid from " +
                     "(select * from JTF_PF_ANON_ACTIVITY  where upper(tech_stack)='OAF' or upper(tech_stack)=   'AUDIT' or upper(tech_stack)='JTF' or upper(tech_stack)='FORM') :0" +
                     ") a,   jtf_dpf_physical_pages_vl c where a.pagename = c.physical_page_name(+) order by startT)", ":0", argSubQuery);
                }
                else
                {
                     // For a named session argSubQuery fills :0 and the id fills :1. The template
                     // follows :0 with "and sessionid = ':1'", so argSubQuery must already open a
                     // WHERE clause, as patDateQuery's text does, or the generated SQL will not
                     // parse.
                     java.util.Vector param2 = new java.util.Vector();

                    param2.add(argSubQuery);
                    param2.add(argSessionId);

                     // Session rows come from JTF_PF_SES_ACTIVITY. FORM names are matched on both
                     // form id and application id, and the responsibility name is found through
                     // the key of the outer-joined FND_RESPONSIBILITY row.
                     String argNestedSqub =  "select rownum as seqid1,'N'Details,sessionid,seqid,pagename,tech_stack,description, startT,execT,thinkT,statuscode,  Day_Default,Day_Display,appsname,respname,langname," +
                                            "username from (select'N'Details,seqid,sessionid,  decode ( a.tech_stack, 'FORM', (select f.form_name from fnd_form_VL f where   f.form_id = a.pagename and " +
                                            " f.application_id = a.appid ) ,'JTF',c.physical_page_description, pagename)  pagename,tech_stack,decode ( a.tech_stack, 'FORM',   (select f.description from " +
                                            "fnd_form_VL f where f.form_id = a.pagename and f.application_id = a.appid),'JTF',pagename,  c.physical_page_description) description,startT,execT,thinkT, " +
                                            "decode(statusCode,-200,'Server Side Forward',-100,'FAILED','OK') statuscode,Day as Day_Default,  TO_CHAR(Day,'DD-MON-YYYY') Day_Display,\t " +
                                            "(select application_name as appsname  FROM fnd_application_vl where fnd_application_vl.APPLICATION_ID=appId) as appsname, " +
                                            " (select fnd_responsibility_vl.RESPONSIBILITY_NAME FROM fnd_responsibility_vl where fnd_responsibility_vl.RESPONSIBILITY_KEY=b.responsibility_key) as respname, " +
                                            " (select fnd_languages_vl.NLS_LANGUAGE  from  fnd_languages_vl where UPPER(language_code)=UPPER(a.langId)) as langname," +
                                            "(SELECT user_name FROM fnd_user_view where user_id=userId)  as username from (select sessionid,Day,seqid,pagename , tech_stack," +
                                            " startT,  execT, thinkT, statusCode, appId, respId, langId,userId from (select * from JTF_PF_SES_ACTIVITY where upper(tech_stack)" +
                                            "=  'OAF' or upper(tech_stack)='AUDIT' or upper(tech_stack)='JTF' or upper(tech_stack)='FORM' ) :0 and  sessionid = " +
                                            "':1' ) a,  fnd_responsibility b,jtf_dpf_physical_pages_vl c where a.respId = b.responsibility_id(+) and a.pagename = c.physical_page_name(+) order by startT )";

                    query =  PatUtil.patStaticBindingReplacement(argNestedSqub,param2);
                }
            }
              catch(Exception e){query="";}
          return query;
    }

    /**
     * Builds the mid-tier summary over jtf_pf_host_summ, leaving out rows whose server name is
     * 'N/A'. The filter at :0 follows the closed inline view, so it must be text that may follow a
     * FROM item, such as a WHERE clause.
     */
    public static String patMidTierMainQuery(String argAppFilter)
     {
         String query="";
        try{

                if((argAppFilter==null)||("".equals(argAppFilter))){argAppFilter="";}

                // Server names are cut at the first dot, so 'host.dom' shows as 'host'; a name
                // with no dot gives instr 0 and a length of -1, for which Oracle's substr returns
                // null. Averages divide summed execution time by hits, with 0 hits replaced by 1
                // to avoid division by zero, then by 1000, rounded to two places: 4500 over 3 hits
                // gives 1.5.
                query = PatUtil.patStaticBindingReplacement("select Day,DayDisplay,servername,serverport,jservs,jtfAvgExecTime,pagehits_jtf,oafAvgExecTime," +
                            "pagehits_oaf,  " +
                            "fails,pages,badpages from (SELECT Day ,TO_CHAR(day,'DD-MON-YYYY') DayDisplay,substr(servername,1,instr(servername,'.') - 1) " +
                            "servername,  " +
                            "serverport,jservs,round(SUM_EXECT_JTF / decode(PAGEHITS_JTF,0,1,PAGEHITS_JTF) / 1000,2) jtfAvgExecTime,pagehits_jtf,  " +
                            "round(SUM_EXECT_OAF / decode(PAGEHITS_OAF,0,1,PAGEHITS_OAF) / 1000,2) " +
                            "oafAvgExecTime,pagehits_oaf,fails,pages,  " +
                            "badpages FROM jtf_pf_host_summ where servername <> 'N/A') :0 ",":0",argAppFilter);

            }
            catch(Exception e){query="";}
            return query;
    }



 /*Function Name: patAdvSearchMainQuery
   * *****************************************************************
   * Description:                                                  *
   * This function is used for constructing the main query of      *
   * Product Adoption Analytics Advanced Search section            *
   *****************************************************************/
   public static String patAdvSearchMainQuery(String argAppFilter)
       {
           // Builds the advanced search listing: one row per session with user, responsibility and
           // application names. :0 sits between the inline view and GROUP BY and can refer to its
           // columns, such as app_names, resp_names, pagename, sessionid, user_name and day.
           // patAdvSearchSubQuery produces WHERE text on exactly those columns.
           String query="";
          try{

              // Only null is normalised here; an empty string passes through as it is and leaves
              // the search unfiltered.
              if(argAppFilter==null){argAppFilter="";}

          // Each activity row is inner-joined to its user, responsibility and translated
          // application name, so rows lacking any of these, or whose language has no application
          // translation, are dropped; only the session summary is outer-joined. Per session,
          // JTF_PF_CONV_PKG.GROUP_CONCAT joins with ',' the responsibility keys and the
          // application names in the row's language, collected as JTF_PF_TABLETYPE. Grouping then
          // keeps the earliest start, latest end and first day.
          query = PatUtil.patStaticBindingReplacement("SELECT sessionid, user_name, resp_names, app_names, min(starttime), max(endtime),min(day) as dayformat" +
          " FROM \t(SELECT ses_o.SESSIONID sessionid,ses_o.USERID userid,FND_USER.USER_NAME user_name," +
          "ses_o.RESPID respId," +
          "   JTF_PF_CONV_PKG.GROUP_CONCAT(cast( multiset (SELECT res.RESPONSIBILITY_KEY FROM (SELECT DISTINCT sessionid," +
          "   respid FROM jtf_pf_ses_activity) ses_i, FND_RESPONSIBILITY res WHERE ses_i.RESPID = res.RESPONSIBILITY_ID AND " +
          "ses_i.sessionid = ses_o.sessionid) as JTF_PF_TABLETYPE ),',') resp_names,   " +
          "ses_o.APPID appid,\tJTF_PF_CONV_PKG.GROUP_CONCAT(cast( multiset (SELECT app.APPLICATION_NAME " +
          "FROM (select distinct sessionid, appid, langid from JTF_PF_SES_ACTIVITY) ses_i,   FND_APPLICATION_TL app " +
          "WHERE ses_i.APPID = app.APPLICATION_ID AND ses_i.LANGID = app.LANGUAGE AND ses_i.sessionid=ses_o.sessionid)" +
          " as JTF_PF_TABLETYPE ),',') app_names,   ses_o.pagename pagename,ses_o.Day day," +
          "ses_o.STARTT starttime,JTF_PF_SESSION_SUMM.ENDT endtime " +
          "FROM JTF_PF_SES_ACTIVITY ses_o, FND_USER, FND_RESPONSIBILITY, FND_APPLICATION_TL,   JTF_PF_SESSION_SUMM " +
          "WHERE ses_o.userid = FND_USER.user_id AND ses_o.RESPID = FND_RESPONSIBILITY.RESPONSIBILITY_ID AND " +
          "ses_o.APPID = FND_APPLICATION_TL.APPLICATION_ID AND JTF_PF_SESSION_SUMM.SESSIONID(+)   = ses_o.SESSIONID" +
          " AND ses_o.LANGID = FND_APPLICATION_TL.LANGUAGE ) :0 group by sessionid, user_name, resp_names, app_names",        ":0",argAppFilter);
          }
        catch(Exception e)
          {
            query="";
          }
          return query;
     }


   /*Function Name: patAdvSearchSubQuery
   * *****************************************************************
   * Description:                                                  *
   * This function is used to create Sub Query for Advanced Search *
   * Requirements for Product Adoption Analytics                   *
   ****************************************************************/

   public static String patAdvSearchSubQuery(String argAppsFilter, String argRespFilter, String argUserFilter, String argFromDate,
                                             String argToDate, String argSessionId, String argPageName)
   {
        String query ="";
        // Acts as a flag: 0 until a condition has been written and 1 afterwards, so every later
        // condition gets a leading ' and ' and the first does not.
        int isCriteriaProvided=0;
        try
        {
         // With no criteria at all the result stays empty, leaving the advanced search unfiltered;
         // otherwise it opens with ' where '.
         if((argAppsFilter!=null && !"".equals(argAppsFilter)) || (argRespFilter!=null && !"".equals(argRespFilter))||
              (argFromDate!=null && !"".equals(argFromDate)) || (argToDate !=null && !"".equals(argToDate))
              ||	(argSessionId!=null && !"".equals(argSessionId)) || (argPageName !=null && !"".equals(argPageName))
            || (argUserFilter!=null && !"".equals(argUserFilter)))
          {
              // Given only a to date T and a user pattern U, the result is ' where ', then the Day
              // <= to_date('T', mask) test, then ' and ', then the upper(user_name) like
              // upper('U') test.
              query = " where ";

              // day search criteria from advanced search
              String argDateQuery = patAdvSearchDateQuery(argFromDate, argToDate);
              // The date piece comes first and has no WHERE keyword of its own, so it follows '
              // where ' directly.
              if(argDateQuery!=null && !"".equals(argDateQuery))
              {
                  query+=argDateQuery;
                  isCriteriaProvided=1;
              }

              if(argAppsFilter!=null && !"".equals(argAppsFilter))
              {
                  if(isCriteriaProvided==1){query+=" and ";}
                  // Values are used as LIKE patterns as given, with no wildcards added, and
                  // upper-cased on both sides: 'gen%' matches a list starting with 'General'.
                  // app_names and resp_names are comma-joined lists, so a pattern without
                  // wildcards only matches a session with exactly that one name.
                  query +=  PatUtil.patStaticBindingReplacement(" upper(app_names) like upper(':0')",":0",argAppsFilter);
                  isCriteriaProvided=1;
              }
              if(argRespFilter!=null && !"".equals(argRespFilter))
              {
                  if(isCriteriaProvided==1){query+=" and ";}
                  query +=  PatUtil.patStaticBindingReplacement(" upper(resp_names) like upper(':0')",":0",argRespFilter);
                  isCriteriaProvided=1;
              }

              if(argSessionId!=null && !"".equals(argSessionId))
              {
                  if(isCriteriaProvided==1){query+=" and ";}
                  // upper is applied to sessionid too, so the session id is compared as text
                  // through LIKE.
                  query +=  PatUtil.patStaticBindingReplacement(" upper(sessionid) like upper(':0')",":0",argSessionId);
                  isCriteriaProvided=1;
              }
              if(argPageName!=null && !"".equals(argPageName))
              {
                  if(isCriteriaProvided==1){query+=" and ";}
                  query +=  PatUtil.patStaticBindingReplacement(" upper(pagename) like upper(':0')",":0",argPageName);
                  isCriteriaProvided=1;

              }
              if(argUserFilter!=null && ! "".equals(argUserFilter))
              {
                  if(isCriteriaProvided==1){query+=" and ";}
                  // The flag is set before appending here, the other way round from the blocks
                  // above; nothing reads it afterwards, so the text is the same.
                  isCriteriaProvided=1;
                  query +=  PatUtil.patStaticBindingReplacement(" upper(user_name) like upper(':0')",":0",argUserFilter);
              }
          }
        }
        catch(Exception e)
          {
                query = "";
          }
      return query;
  }

   // provide the day search criteria from advanced search

    static public String patAdvSearchDateQuery(String argGoFrom, String argGoGoup)
    {
        // Follows the same date rules as patDateQuery but adds no WHERE keyword and has no
        // seven-day default. With no dates the clause is empty, so patAdvSearchSubQuery adds no
        // date condition. The markers are: from date :0, to date :1, mask :2.
        try
        {

            String argDateQuery = "";
        String argDateMask = PatUtil.getDateMask();

        // Create the Vector
        java.util.Vector param1 = new java.util.Vector();

        // Add the 3 Paramaters to the Vector
        param1.add(argGoFrom);
        param1.add(argGoGoup);
        param1.add(argDateMask);

        String argDateClause;
        if((argGoFrom==null || argGoFrom.equals("")) && (argGoGoup==null || argGoGoup.equals("")))
        {
          argDateClause = argDateQuery + "";
        }
        else if((argGoFrom==null || argGoFrom.equals("")) && (argGoGoup!=null && !argGoGoup.equals("")))
        {
          argDateClause =  argDateQuery + " Day <= to_date(':1',':2')";

        }
        else if((argGoFrom!=null && !argGoFrom.equals("")) && (argGoGoup==null || argGoGoup.equals("")))
        {
           argDateClause = argDateQuery + " Day >= to_date(':0',':2')";

        }
        else
        {
                 argDateClause = argDateQuery + " Day between to_date(':0',':2') AND to_date(':1',':2')";

        }
        argDateQuery = PatUtil.patStaticBindingReplacement(argDateClause,param1);
        param1 = null;
            return argDateQuery;
        }
        catch(Exception e)
        {
            return " ";
        }
    }


        /*******************************************************************
        * This function is used for getting the timestamp for when      *
        * Product adoption analytics was last updated                  *
        *****************************************************************/
    static public String patLastUpdatedQuery()
    {
        // The query reads sysdate from dual, so it reports the database's time when it is run. The
        // value is formatted with the date mask followed by 24-hour time, and initcap turns
        // upper-case month text such as 'JAN' into 'Jan'.
        try
        {
            String argDateMask = PatUtil.getDateMask();
            java.util.Vector param =  new java.util.Vector();
            param.add(argDateMask);

            String query = PatUtil.patStaticBindingReplacement("SELECT initcap(to_char(sysdate,':0 HH24:MI:SS')) Currentdate FROM dual",param);
            param = null;
            return query;
        }
        catch (Exception e)
        {
            return "";
        }
    }
 /**************************************************************************************************
  * This function is used for Page Summary flow details when no session id is given                 *
   *******************************************************************************************************/

public static PreparedStatement patPageFlowQueryNoSession(String argGoFrom,String argGoGoup, Connection connection)
{
    // Builds and binds the anonymous page-flow query as a PreparedStatement on the given
    // connection, ordered by start time like the string version. The date mask is written into the
    // SQL text and the dates are bound, so the dates must match that mask. Any failure, including
    // one from prepareStatement, returns null, so callers must check for null. The returned
    // statement is left for the caller to execute and close.
    try
    {
        String fwkdate = PatUtil.getDateMask();
        String query ="select rownum as seqid1,'N'Details,sessionid,seqid,pagename,tech_stack,description, startT,execT,thinkT,statuscode,  Day_Default,Day_Display,appsname,respname,langname,  " +
                            "username from (select seqid,sessionid,tech_stack,decode ( a.tech_stack, 'FORM', (select f.form_name from fnd_form_VL f where f.form_id = a.pagename and rownum = 1 ) ,'JTF',c.physical_page_description,  " +
                            "pagename) pagename,decode ( a.tech_stack, 'FORM', (select f.description from fnd_form_VL f where f.form_id = a.pagename  and rownum = 1 ), 'AUDIT', 'AUDITDESC','JTF',pagename, " +
                            "c.physical_page_description) description,   startT,execT,thinkT,decode(statusCode,-200,'Server Side Forward',-100,'FAILED','OK') statuscode,Day as Day_Default,TO_CHAR(Day,'DD-MON-YYYY') Day_Display," +
                            "(select application_name as appsname  FROM fnd_application_vl where fnd_application_vl.APPLICATION_ID=appId) as appsname,   (select fnd_responsibility_vl.RESPONSIBILITY_NAME FROM fnd_responsibility_vl " +
                            "where fnd_responsibility_vl.RESPONSIBILITY_ID=respid) as respname,(select fnd_languages_vl.NLS_LANGUAGE  from  fnd_languages_vl where language_code=langid) as langname,   (SELECT user_name FROM fnd_user_view " +
                            "where user_id=userid) as username from (select  Day,seqid,sessionid,pagename, tech_stack, startT, execT, thinkT,statusCode, PO poid,userid,appid,respid,langid from " +
                            "(select * from JTF_PF_ANON_ACTIVITY  where upper(tech_stack)='OAF' or upper(tech_stack)=   'AUDIT' or upper(tech_stack)='JTF' or upper(tech_stack)='FORM') ";

        // The branch order here must match the binding branches below: both dates use :1 and :2, a
        // single date uses :1, and no date falls back to the last seven days with nothing bound.
        if(!JavaUtil.isNullOrEmpty(argGoFrom) && !JavaUtil.isNullOrEmpty(argGoGoup))
        {
            // :1 and :2 are filled by setString in position order, not by name.
            query=query + " where Day between to_date(:1,'" + fwkdate+ "') AND to_date(:2,'" +fwkdate+ "') ";
        }
        else if(!JavaUtil.isNullOrEmpty(argGoGoup))
        {
            query=query + " where Day <= to_date(:1,'" +fwkdate+ "') ";
        }
        else if(!JavaUtil.isNullOrEmpty(argGoFrom))
        {
            query=query + " where Day >= to_date(:1,'" +fwkdate+ "') ";
        }
        else
        {
            query=query + " where Day between sysdate - 7 and sysdate ";
        }
        // Closes the inline view a, which the template opened, and adds the outer join to the
        // physical pages view; the date clause must be appended before this.
        query=query + ") a, ";
        query=query + " jtf_dpf_physical_pages_vl c where a.pagename = c.physical_page_name(+) order by startT)";
        PreparedStatement ps = connection.prepareStatement(query);
        // Repeats the tests above so that each SQL variant gets exactly as many values as it has
        // placeholders; with no dates nothing is bound.
        if(!JavaUtil.isNullOrEmpty(argGoFrom) && !JavaUtil.isNullOrEmpty(argGoGoup))
        {
            ps.setString(1,argGoFrom);
            ps.setString(2,argGoGoup);
        }
        else if(!JavaUtil.isNullOrEmpty(argGoGoup))
        {
            ps.setString(1,argGoGoup);
        }
        else if(!JavaUtil.isNullOrEmpty(argGoFrom))
        {
            ps.setString(1,argGoFrom);
        }
        // The statement is returned without being executed.
        return ps;
    }
    catch(Exception e)
    {
        return null;
    }
}

 /**************************************************************************************************
   * This function is used for Flow page in Product Analytics for a given session id               *
   *******************************************************************************************************/public static PreparedStatement patPageFlowQuery(String argSessionId, String argGoFrom,String argGoGoup, Connection connection)
   {
       // Session variant: reads JTF_PF_SES_ACTIVITY for one session within an optional date range
       // and returns a bound PreparedStatement, or null on any failure. The session id always
       // takes the last placeholder: :3 with two dates, :2 with one and :1 with none.
       try
       {

           String fwkdate = PatUtil.getDateMask();
          String query ="select rownum as seqid1,'N'Details,sessionid,seqid,pagename,tech_stack,description, startT,execT,thinkT,statuscode,  Day_Default,Day_Display,appsname,respname,langname,username" +
                    " from (select'N'Details,seqid,sessionid,  decode ( a.tech_stack, 'FORM', (select f.form_name from fnd_form_VL f where   f.form_id = a.pagename and " +
                    " f.application_id = a.appid ) ,'JTF',c.physical_page_description, pagename)  pagename,tech_stack,decode ( a.tech_stack, 'FORM',   (select f.description from " +
                    "fnd_form_VL f where f.form_id = a.pagename and f.application_id = a.appid),'JTF',pagename,  c.physical_page_description) description,startT,execT,thinkT, " +
                    "decode(statusCode,-200,'Server Side Forward',-100,'FAILED','OK') statuscode,Day as Day_Default,  TO_CHAR(Day,'DD-MON-YYYY') Day_Display,\t " +
                    "(select application_name as appsname  FROM fnd_application_vl where fnd_application_vl.APPLICATION_ID=appId) as appsname, " +
                    " (select fnd_responsibility_vl.RESPONSIBILITY_NAME FROM fnd_responsibility_vl where fnd_responsibility_vl.RESPONSIBILITY_KEY=b.responsibility_key) as respname, " +
                    " (select fnd_languages_vl.NLS_LANGUAGE  from  fnd_languages_vl where UPPER(language_code)=UPPER(a.langId)) as langname," +
                    "(SELECT user_name FROM fnd_user_view where user_id=userId)  as username from (select sessionid,Day,seqid,pagename , tech_stack," +
                    " startT,  execT, thinkT, statusCode, appId, respId, langId,userId from (select * from JTF_PF_SES_ACTIVITY where upper(tech_stack)" +
                    "=  'OAF' or upper(tech_stack)='AUDIT' or upper(tech_stack)='JTF' or upper(tech_stack)='FORM' ) ";

           // Each branch adds the date test and also closes the inline view with the session test,
           // so the placeholder numbers differ per branch, and the setString calls below must
           // mirror them exactly.
           if(!JavaUtil.isNullOrEmpty(argGoFrom) && !JavaUtil.isNullOrEmpty(argGoGoup))
            {
                query=query + " where Day between to_date(:1,'" + fwkdate+ "') AND to_date(:2,'" +fwkdate+ "') ";
                query=query + " and sessionid = :3 ) a, ";
            }
            else if(!JavaUtil.isNullOrEmpty(argGoGoup))
            {
                query=query + " where Day <= to_date(:1,'" +fwkdate+ "') ";
                query=query + " and sessionid = :2 ) a, ";
            }
            else if(!JavaUtil.isNullOrEmpty(argGoFrom))
            {
                query=query + " where Day >= to_date(:1,'" +fwkdate+ "') ";
                query=query + " and sessionid = :2 ) a, ";
            }
            else
            {
                // With no dates the window is the last seven days up to sysdate, and only the
                // session id is bound.
                query=query + " where Day between sysdate - 7 and sysdate";
                query=query + " and sessionid = :1 ) a, ";
            }
            // Responsibility is outer-joined by id to supply the key for the respname lookup, and
            // pages are outer-joined for JTF descriptions.
            query=query + " fnd_responsibility b,jtf_dpf_physical_pages_vl c";
            query=query + " where a.respId = b.responsibility_id(+) and a.pagename = c.physical_page_name(+) order by startT )";

                PreparedStatement ps = connection.prepareStatement(query);
                // With only a to date T and session S, the SQL holds Day <= to_date(:1, mask) and
                // sessionid = :2, so T is bound at 1 and S at 2.
                if(!JavaUtil.isNullOrEmpty(argGoFrom) && !JavaUtil.isNullOrEmpty(argGoGoup))
                {
                    ps.setString(1,argGoFrom);
                    ps.setString(2,argGoGoup);
                    ps.setString(3,argSessionId);
                }
                else if(!JavaUtil.isNullOrEmpty(argGoGoup))
                {
                    ps.setString(1,argGoGoup);
                    ps.setString(2,argSessionId);
                }
                else if(!JavaUtil.isNullOrEmpty(argGoFrom))
                {
                    ps.setString(1,argGoFrom);
                    ps.setString(2,argSessionId);
                }
                else
                {
                    ps.setString(1,argSessionId);
                }
                return ps;
         }
         catch(Exception e)
         {
             return null;
         }
    }
 }
