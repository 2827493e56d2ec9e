/*
 * Builds a LogSearchCriteria either from the request parameters of a page event or from the
 * properties of a page, and both paths follow the same steps. Each reads start and end date
 * strings and converts any non-empty one with BflowDashboardHandler.getLongDateStrFromFmtDateStr.
 * It then passes the dates and the remaining values by position into the LogSearchCriteria
 * constructor. Both methods are static and share no state, so they can be called in any order.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import oracle.apps.fnd.oam.bizexcep.bobj.syslog.lov.LogSearchCriteria;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;

public abstract class BaseLogLOVHandler
  extends LovBaseHandler
{
  public static final String RCS_ID = "$Header: BaseLogLOVHandler.java 120.2 2006/08/17 20:53:00 devuser noship $";

  public static final String AFLOG_SEARCH_CRITERIA =
    "oam.bizexcep.aflog.search_criteria";

  /**
   * Takes every value from the event's request parameters; the page and context are used only for
   * converting the two dates.
   */
  public static LogSearchCriteria getSearchCriteria(BajaContext context, Page page, PageEvent pe)
  {
    String startDate_o = pe.getParameter("sd");
    String endDate_o = pe.getParameter("ed");

    // The raw value is the default, so a missing or empty "sd" stays null or empty, and a date
    // that fails to convert is passed through unconverted instead of being dropped.
    String startDate = startDate_o;
    String endDate = endDate_o;

    if (!JavaUtil.isNullOrEmpty(startDate_o))
    {
      try
      {
        startDate = BflowDashboardHandler.getLongDateStrFromFmtDateStr(context, 
          page, startDate_o);
      }
      catch (Exception e)
      {
        // A conversion failure is logged and then swallowed, so the caller still gets criteria
        // built from the raw start date rather than an exception.
        Logger.println("Exception in BaseLogLOVHandler.getSearchCriteria()", 0);
        Logger.println(e, 0);
      }
    }

    if (!JavaUtil.isNullOrEmpty(endDate_o))
    {
      try
      {
        endDate = BflowDashboardHandler.getLongDateStrFromFmtDateStr(context, 
          page, endDate_o);
      }
      catch (Exception e)
      {
        // The end date follows the same fallback as the start date: on failure the original string
        // from "ed" is kept.
        Logger.println("Exception in BaseLogLOVHandler.getSearchCriteria()", 0);
        Logger.println("Could not convert date to long", 0);
        Logger.println(e, 0);
      }
    }

    // Arguments are positional and must follow the constructor's order. The two literal nulls sit
    // between "transctxid" and "ecid_id", and adding or removing one argument shifts every later
    // field into the wrong slot.
    LogSearchCriteria lsc =
      new LogSearchCriteria(
        startDate,                      // sd
        endDate,                        // ed
        pe.getParameter("start_hour"),
        pe.getParameter("end_hour"),
        pe.getParameter("start_minute"),
        pe.getParameter("end_minute"),
        pe.getParameter("start_ampm"),
        pe.getParameter("end_ampm"),
        
        pe.getParameter("ll"),
        pe.getParameter("ah"),
        pe.getParameter("ll3"),
        pe.getParameter("ll4"),
        pe.getParameter("ll5"),
        pe.getParameter("ll6"),
        pe.getParameter("m"),
        pe.getParameter("mt"),
        pe.getParameter("nd"),
        pe.getParameter("jid"),
        pe.getParameter("tid"),
        pe.getParameter("aud"),

        pe.getParameter("dbins"),

        pe.getParameter("sg"),
        pe.getParameter("pid"),
        pe.getParameter("u"),
        pe.getParameter("r"),
        pe.getParameter("ra"),
        pe.getParameter("ctype"),
        pe.getParameter("a"),
        pe.getParameter("c"),
        pe.getParameter("transid"),
        pe.getParameter("sessid"),
        pe.getParameter("transctxid"),
        null,
        null,
        pe.getParameter("ecid_id"),
        pe.getParameter("ecid_seq"),
        pe.getParameter("call_stack"),
        pe.getParameter("error_stack")
    );

    return lsc;
  }

  /**
   * Does the same as getSearchCriteria but reads every value from page properties, so criteria
   * already stored on the page can be rebuilt without a new request; the event argument is not
   * read here.
   */
  public static LogSearchCriteria getSearchCriteriaPageProperties(BajaContext context, Page page, PageEvent pe)
  {
    String startDate_o = page.getProperty("sd");
    String endDate_o = page.getProperty("ed");

    String startDate = startDate_o;
    String endDate = endDate_o;

    // Uses the same convert-or-keep-raw rule as the request-parameter version, so both methods
    // hand LogSearchCriteria dates in the same form.
    if (!JavaUtil.isNullOrEmpty(startDate_o))
    {
      try
      {
        startDate = BflowDashboardHandler.getLongDateStrFromFmtDateStr(context, 
          page, startDate_o);
      }
      catch (Exception e)
      {
        Logger.println("Exception in BaseLogLOVHandler.getSearchCriteriaPageProperties()", 0);
        Logger.println(e, 0);
      }
    }

    if (!JavaUtil.isNullOrEmpty(endDate_o))
    {
      try
      {
        endDate = BflowDashboardHandler.getLongDateStrFromFmtDateStr(context, 
          page, endDate_o);
      }
      catch (Exception e)
      {
        Logger.println("Exception in BaseLogLOVHandler.getSearchCriteriaPageProperties()", 0);
        Logger.println("Could not convert date to long", 0);
        Logger.println(e, 0);
      }
    }

    // The argument list mirrors getSearchCriteria position for position, including the two nulls,
    // so a change to the constructor must be made in both places.
    LogSearchCriteria lsc =
      new LogSearchCriteria(
        startDate,                            // sd
        endDate,                              // ed
        page.getProperty("start_hour"),
        page.getProperty("end_hour"),
        page.getProperty("start_minute"),
        page.getProperty("end_minute"),
        page.getProperty("start_ampm"),
        page.getProperty("end_ampm"),
        
        page.getProperty("ll"),
        page.getProperty("ah"),
        page.getProperty("ll3"),
        page.getProperty("ll4"),
        page.getProperty("ll5"),
        page.getProperty("ll6"),
        page.getProperty("m"),
        page.getProperty("mt"),
        page.getProperty("nd"),
        page.getProperty("jid"),
        page.getProperty("tid"),
        page.getProperty("aud"),

        page.getProperty("dbins"),

        page.getProperty("sg"),
        page.getProperty("pid"),
        page.getProperty("u"),
        page.getProperty("r"),
        page.getProperty("ra"),
        page.getProperty("ctype"),
        page.getProperty("a"),
        page.getProperty("c"),
        page.getProperty("transid"),
        page.getProperty("sessid"),
        page.getProperty("transctxid"),
        null,
        null,
        page.getProperty("ecid_id"),
        page.getProperty("ecid_seq"),
        page.getProperty("call_stack"),
        page.getProperty("error_stack")
    );

    return lsc;

  }
}
