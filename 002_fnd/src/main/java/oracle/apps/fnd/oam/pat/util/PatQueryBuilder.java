/*
 * Builds SQL query strings for the usage charts and analysis areas by combining pieces from
 * PatPageQuery: a date condition from patDateQuery, an optional session sub query from
 * patSessionSubQuery, and a main query for each area that receives both. Every method is static
 * and keeps no state, so callers pass the area, the filter ids and the date bounds on each call
 * and get back a String. In the area methods, searchBy picks whether the session sub query filters
 * the main query. The comparisons are exact and case-sensitive, so any other value falls back to
 * the form filtered only by date.
 */
package oracle.apps.fnd.oam.pat.util;

import oracle.apps.fnd.common.VersionInfo;

public class PatQueryBuilder
{
  public static final String RCS_ID="$Header: PatQueryBuilder.java 120.2 2006/02/15 01:39:45 devuser1 noship $";
  /**
   * Evaluated once when the class is initialized, so the version is recorded as a side effect of
   * the first use of any method here.
   */
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  /********************************************************************************
  * Description:This method will build and return the query for the YearlyChart.
  * A date condition is added only when a start or end date is given.
  * Returns an empty string on error.
  ********************************************************************************/
  public static String queryYearlyChartBlogic(String startDate, String endDate)
  {
    String yearlyQuerystring = "";
    try
    {
      // The date condition is skipped only when both bounds are null or both are empty; a mixed
      // pair such as startDate null and endDate "" matches neither test, so patDateQuery(null, "")
      // is still called.
      String dateQuery = "";
      // Add date query
      if ((startDate == null && endDate == null) || ("".equals(startDate) && "".equals(endDate)))
        dateQuery = "";
      else
        dateQuery = PatPageQuery.patDateQuery(startDate, endDate);
      // The date condition, possibly empty, is the only input to the yearly chart query; the
      // result replaces the empty default only if neither PatPageQuery call throws.
      yearlyQuerystring = PatPageQuery.patYearlyChartQuery(dateQuery);
    }
    catch (Exception e)
    {
    }
    return yearlyQuerystring;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the WeeklyChart.
  * A date condition is added only when a start or end date is given.
  * Returns an empty string on error.
  ********************************************************************************/
  public static String queryWeeklyChartBlogic(String startDate, String endDate)
  {
    String weeklyQueryString = "";
    try
    {
      // Same test as the yearly chart: the date condition is left out only when both bounds are
      // absent in the same way.
      String dateQuery = "";
      // Add date query
      if ((startDate == null && endDate == null) || ("".equals(startDate) && "".equals(endDate)))
        dateQuery = "";
      else
        dateQuery = PatPageQuery.patDateQuery(startDate, endDate);
      // patWeeklyChartQuery receives either the date condition or an empty string when no dates
      // apply.
      weeklyQueryString = PatPageQuery.patWeeklyChartQuery(dateQuery);
    }
    catch (Exception e)
    {
    }
    return weeklyQueryString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the MonthlyChart.
  * A date condition is added only when a start or end date is given.
  * Returns an empty string on error.
  ********************************************************************************/
  public static String queryMonthlyChartBlogic(String startDate, String endDate)
  {
    String monthlyQueryString = "";
    try
    {
      // Same null and empty test as the other chart methods.
      String dateQuery = "";
      // Add date query
      if ((startDate == null && endDate == null) || ("".equals(startDate) && "".equals(endDate)))
        dateQuery = "";
      else
        dateQuery = PatPageQuery.patDateQuery(startDate, endDate);
      // The monthly query is built from the date condition alone; no session sub query takes part.
      monthlyQueryString = PatPageQuery.patMonthlyChartQuery(dateQuery);
    }
    catch (Exception e)
    {
    }
    return monthlyQueryString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the DailyChart.
  * A date condition is added only when a start or end date is given.
  * Returns an empty string on error.
  ********************************************************************************/
  public static String queryDailyChartBlogic(String startDate, String endDate)
  {
    String dailyQueryString = "";
    try
    {
      // Same null and empty test as the other chart methods.
      String dateQuery = "";
      // Add date query
      if ((startDate == null && endDate == null) || ("".equals(startDate) && "".equals(endDate)))
        dateQuery = "";
      else
        dateQuery = PatPageQuery.patDateQuery(startDate, endDate);
      // The daily chart uses patDailyChartMainQuery, with the date condition as its only argument.
      dailyQueryString = PatPageQuery.patDailyChartMainQuery(dateQuery);
    }
    catch (Exception e)
    {
    }
    return dailyQueryString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the application
  * usage chart for the given date range. Returns an empty string on error.
  ********************************************************************************/
  public static String queryAppUsageBlogic(String startDate, String endDate)
  {
    String appChartString = "";
    try
    {
      // Unlike the chart methods there is no null or empty test here, so patDateQuery always
      // receives the raw bounds and its own handling of missing dates decides the filter.
      String dateQuery = PatPageQuery.patDateQuery(startDate, endDate);
      appChartString = PatPageQuery.patAppUsageMainQuery(dateQuery);
    }
    catch (Exception e)
    {
    }
    return appChartString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the advanced
  * search from the advanced search parameters. Returns an empty string on error.
  ********************************************************************************/
  public static String queryAdvSearchBlogic(String searchPage, String appIdString, String respIdString, String langIdString, String userId, String startDate, String endDate)
  {
    String advSearchString = "";
    String sessionDateQuery = "";
    try
    {
      // All advanced search filters, including the page, the ids, the user and the date bounds, go
      // into the sub query. Only its result is handed to patAdvSearchMainQuery, so the main query
      // never sees a filter value directly.
      sessionDateQuery = PatPageQuery.patAdvSearchSubQuery(searchPage, appIdString, respIdString, langIdString, userId, startDate, endDate);
      advSearchString = PatPageQuery.patAdvSearchMainQuery(sessionDateQuery);
    }
    catch (Exception e)
    {
    }
    return advSearchString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the Application
  * area. The session sub query is used unless searchBy names another area.
  * Returns an empty string on error.
  ********************************************************************************/
  public static String queryAppsBlogic(String searchBy, String applicationId, String responseId, String langId, String startDate, String endDate)
  {
    String appQueryString = "";
    // Never reassigned, so the fallback branch below always passes an empty string as the sub
    // query argument of patAppMainQuery.
    String dateQuery = "";
    try
    {
      // An absent searchBy is treated the same as APPLICATION, RESPONSIBILITY or LANGUAGE: the
      // session sub query built from all three ids is used, and its last two arguments are always
      // null here.
      if ((searchBy == null) || ("".equals(searchBy)))
      {
        appQueryString = PatPageQuery.patAppMainQuery(PatPageQuery.patSessionSubQuery(applicationId, responseId, langId, null, null), PatPageQuery.patDateQuery(startDate, endDate));
      }
      else
      {
        // This is an exact, case-sensitive match. For example, searchBy "USER" or "application"
        // takes the else branch, and the application query then runs with only the date condition.
        if (("APPLICATION".equals(searchBy)) || ("RESPONSIBILITY".equals(searchBy)) || ("LANGUAGE".equals(searchBy)))
        {
          appQueryString = PatPageQuery.patAppMainQuery(PatPageQuery.patSessionSubQuery(applicationId, responseId, langId, null, null), PatPageQuery.patDateQuery(startDate, endDate));
        }
        else
        {
          appQueryString = PatPageQuery.patAppMainQuery(dateQuery, PatPageQuery.patDateQuery(startDate, endDate));
        }
      }
    }
    catch (Exception e)
    {
    }
    return appQueryString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the Language
  * usage area. The session sub query is used unless searchBy names another area.
  * Returns an empty string on error.
  ********************************************************************************/
  public static String queryLangBlogic(String searchBy, String applicationId, String responseId, String langId, String startDate, String endDate)
  {
    String languageGraphString = "";
    // Never reassigned; it serves only as the empty sub query of the fallback branch.
    String dateQuery = "";
    try
    {
      // Same rule as queryAppsBlogic: an absent searchBy or one of the three area names uses the
      // session sub query, and anything else uses the date condition alone.
      if ((searchBy == null) || ("".equals(searchBy)))
      {
        languageGraphString = PatPageQuery.patLangMainQuery(PatPageQuery.patSessionSubQuery(applicationId, responseId, langId, null, null), PatPageQuery.patDateQuery(startDate, endDate));
      }
      else
      {
        if (("APPLICATION".equals(searchBy)) || ("RESPONSIBILITY".equals(searchBy)) || ("LANGUAGE".equals(searchBy)))
        {
          languageGraphString = PatPageQuery.patLangMainQuery(PatPageQuery.patSessionSubQuery(applicationId, responseId, langId, null, null), PatPageQuery.patDateQuery(startDate, endDate));
        }
        else
        {
          languageGraphString = PatPageQuery.patLangMainQuery(dateQuery, PatPageQuery.patDateQuery(startDate, endDate));
        }
      }
    }
    catch (Exception e)
    {
    }
    return languageGraphString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the Mid Tier
  * page for the given date range. Returns an empty string on error.
  ********************************************************************************/
  public static String queryMidTierBlogic(String startDate, String endDate)
  {
    String midTierString = "";
    try
    {
      // As in queryAppUsageBlogic, the bounds go to patDateQuery without any null or empty test.
      String dateQuery = PatPageQuery.patDateQuery(startDate, endDate);
      midTierString = PatPageQuery.patMidTierMainQuery(dateQuery);
    }
    catch (Exception e)
    {
    }
    return midTierString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the page flow.
  * An empty or [ANONYMOUS] page flow value is passed on as an empty string.
  * Returns an empty string on error.
  ********************************************************************************/
  public static String queryPageFlowBlogic(String pageFlowString, String startDate, String endDate)
  {
    String pageFlowQueryString = "";
    try
    {
      // A null value, an empty value and the literal [ANONYMOUS] all become an empty page flow
      // argument, so patPageFlowQuery never receives that marker. Any other value, including a
      // different case such as [anonymous], is passed through unchanged.
      if (((pageFlowString == null) || ("".equals(pageFlowString)) || ("[ANONYMOUS]".equals(pageFlowString))))
        pageFlowQueryString = PatPageQuery.patPageFlowQuery("", PatPageQuery.patDateQuery(startDate, endDate));
      else
        pageFlowQueryString = PatPageQuery.patPageFlowQuery(pageFlowString, PatPageQuery.patDateQuery(startDate, endDate));
    }
    catch (Exception e)
    {
    }
    return pageFlowQueryString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the Page area.
  * The session sub query is used only when searchBy names the application,
  * responsibility or language area. Returns an empty string on error.
  ********************************************************************************/
  public static String queryPageBlogic(String searchBy, String applicationId, String responseId, String langId, String startDate, String endDate)
  {
    String dateQuery = "";
    String pageQueryString = "";
    try
    {
      // Unlike queryAppsBlogic, an absent searchBy gives an empty sub query here, so the page
      // query is filtered by date only.
      if ((searchBy == null) || ("".equals(searchBy)))
      {
        dateQuery = "";
        pageQueryString = PatPageQuery.patPageMainQuery(dateQuery, PatPageQuery.patDateQuery(startDate, endDate));
      }
      else
      {
        if (("APPLICATION".equals(searchBy)) || ("RESPONSIBILITY".equals(searchBy)) || ("LANGUAGE".equals(searchBy)))
        {
          // Both arguments are built before the main query is called; the sub query goes first and
          // the date condition second, the same argument order as in the other branches.
          String mainQuery = PatPageQuery.patDateQuery(startDate, endDate);
          dateQuery = PatPageQuery.patSessionSubQuery(applicationId, responseId, langId, null, null);
          pageQueryString = PatPageQuery.patPageMainQuery(dateQuery, mainQuery);
        }
        else
        {
          dateQuery = "";
          pageQueryString = PatPageQuery.patPageMainQuery(dateQuery, PatPageQuery.patDateQuery(startDate, endDate));
        }
      }
    }
    catch (Exception e)
    {
    }
    return pageQueryString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the responsibility
  * area. The session sub query is used unless searchBy names another area.
  * Returns an empty string on error.
  ********************************************************************************/
  public static String queryRespBlogic(String searchBy, String applicationId, String responseId, String langId, String startDate, String endDate)
  {
    String responsibilityGraphString = "";
    // Never reassigned; it serves only as the empty sub query of the fallback branch.
    String dateQuery = "";
    try
    {
      // An absent searchBy uses the session sub query, exactly as the three area names do.
      if ((searchBy == null) || ("".equals(searchBy)))
      {
        responsibilityGraphString = PatPageQuery.patRespMainQuery(PatPageQuery.patSessionSubQuery(applicationId, responseId, langId, null, null), PatPageQuery.patDateQuery(startDate, endDate));
      }
      else
      {
        // Any other value, such as USER or PAGEHIT, gives an empty sub query and only the date
        // condition.
        if (("APPLICATION".equals(searchBy)) || ("RESPONSIBILITY".equals(searchBy)) || ("LANGUAGE".equals(searchBy)))
        {
          responsibilityGraphString = PatPageQuery.patRespMainQuery(PatPageQuery.patSessionSubQuery(applicationId, responseId, langId, null, null), PatPageQuery.patDateQuery(startDate, endDate));
        }
        else
          responsibilityGraphString = PatPageQuery.patRespMainQuery(dateQuery, PatPageQuery.patDateQuery(startDate, endDate));
      }
    }
    catch (Exception e)
    {

    }
    return responsibilityGraphString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the session area.
  * For a USER search the user id condition is added; without a user id the
  * condition selects rows where the user id is null. Returns an empty string on error.
  ********************************************************************************/
  public static String querySessBlogic(String searchBy, String applicationId, String responseId, String langId, String startDate, String endDate, String historyStringValue)
  {
    String dateQuery = "";
    String sessionQueryString = "";
    // Extra user condition; it stays empty for every search except USER.
    String dateQuery1 = "";
    try
    {
      // The first branch covers an absent searchBy and a USER search with no history value. A USER
      // search with a history value, the three area names and PAGEHIT go to the else branch.
      if ((searchBy == null) || ("".equals(searchBy)) || ("USER".equals(searchBy) && ((historyStringValue == null) || ("".equals(historyStringValue)))))
      {
        // A USER search reaches this branch only when historyStringValue is null or empty, so
        // dateQuery1 ends up as the userid-is-null test.
        if ("USER".equals(searchBy))
        {
          if ((historyStringValue != null) && (!"".equals(historyStringValue)))
          {
            dateQuery1 = PatUtil.patStaticBindingReplacement(" and userid=':0'", ":0", historyStringValue);
          }
          else
            dateQuery1 += " and userid is null ";
        }
        dateQuery = PatPageQuery.patDateQuery(startDate, endDate);
        // The user condition is joined after the date condition, and both go as the second
        // argument, with an empty sub query and a null third argument. For example, searchBy null
        // yields the date condition alone, while USER with no history yields the date condition
        // followed by " and userid is null ".
        sessionQueryString = PatPageQuery.patSessionMainQuery("", dateQuery + dateQuery1, null);
      }
      else
      {
        // PAGEHIT and a USER search with a history value join the three area names here, and all
        // of them use the session sub query. Any other searchBy gets an empty sub query and a null
        // third argument.
        if (("APPLICATION".equals(searchBy)) || ("RESPONSIBILITY".equals(searchBy)) || ("LANGUAGE".equals(searchBy)) || ("USER".equals(searchBy) && (historyStringValue != null) && (!"".equals(historyStringValue))) || ("PAGEHIT".equals(searchBy)))
        {
          if ("USER".equals(searchBy))
          {
            if ((historyStringValue != null) && (!"".equals(historyStringValue)))
            {
              // The user condition comes from PatUtil.patStaticBindingReplacement, given the
              // template with placeholder :0 and the history value.
              dateQuery1 += PatUtil.patStaticBindingReplacement(" and userid=':0'", ":0", historyStringValue);
            }
            else
              dateQuery1 += " and userid is null ";
          }
          // Unlike the other area methods, searchBy and historyStringValue are passed on to
          // patSessionSubQuery. The user condition travels as a separate third argument instead of
          // being joined to the date condition.
          sessionQueryString = PatPageQuery.patSessionMainQuery(PatPageQuery.patSessionSubQuery(applicationId, responseId, langId, searchBy, historyStringValue), PatPageQuery.patDateQuery(startDate, endDate), dateQuery1);
        }
        else
          sessionQueryString = PatPageQuery.patSessionMainQuery(dateQuery, PatPageQuery.patDateQuery(startDate, endDate), null);
      }
    }
    catch (Exception e)
    {
    }
    return sessionQueryString;
  }

  /********************************************************************************
  * Description:This method will build and return the query for the User area.
  * The session sub query is used only when searchBy names the application,
  * responsibility or language area. Returns an empty string on error.
  ********************************************************************************/
  public static String queryUserBlogic(String searchBy, String applicationId, String responseId, String langId, String startDate, String endDate)
  {
    String userString = "";
    String dateQuery = "";
    try
    {
      // As in queryPageBlogic, an absent searchBy gives an empty sub query, so only the date
      // condition filters the user query.
      if ((searchBy == null) || ("".equals(searchBy)))
      {
        userString = PatPageQuery.patUserMainQuery(dateQuery, PatPageQuery.patDateQuery(startDate, endDate));
      }
      else
      {
        // Only the three area names bring in the session sub query; PAGEHIT and USER fall through
        // to the date-only form.
        if (("APPLICATION".equals(searchBy)) || ("RESPONSIBILITY".equals(searchBy)) || ("LANGUAGE".equals(searchBy)))
        {
          userString = PatPageQuery.patUserMainQuery(PatPageQuery.patSessionSubQuery(applicationId, responseId, langId, null, null), PatPageQuery.patDateQuery(startDate, endDate));
        }
        else
          userString = PatPageQuery.patUserMainQuery(dateQuery, PatPageQuery.patDateQuery(startDate, endDate));
      }
    }
    catch (Exception e)
    {
    }
    return userString;
  }

}
