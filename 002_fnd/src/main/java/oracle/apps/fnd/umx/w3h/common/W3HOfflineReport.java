/*
 * Turns a report shown on a page into a submitted concurrent request, and checks the scheduling
 * fields of the submit form. generateOffline reads the locale, the format choice and the optional
 * schedule and notification fields from the page context. It builds the request from the report's
 * data template and its first filter's values, then submits it and commits. getDate and
 * getServerDate turn date text plus hour and minute choices into formatted server time.
 * doValidateOfflineParams checks the same schedule fields and reports all problems together.
 */
package oracle.apps.fnd.umx.w3h.common;

import com.sun.java.util.collections.ArrayList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.umx.w3h.common.fwk.IntW3HReport;
import oracle.apps.fnd.umx.w3h.common.fwk.IntW3HReportFilter;
import oracle.cabo.ui.validate.Formatter;

/**
 * This is a utility class to help the Business components
 * submit offline reports.
 */
public class W3HOfflineReport
{
    // To register the $header $ in setup tables
    public static final String RCS_ID = 
        "$Header: W3HOfflineReport.java 120.4 2010/05/12 06:20:31 aexample ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.umx.w3h.common");

    public W3HOfflineReport()
    {
        super();
    }

    /**
     * This method submits a offline request for the report.  The
     * parameters are retrieved from the report and its page context.
     * @param reportBean
     * @return int request id
     */
    public static int generateOffline(IntW3HReport reportBean)
    {
        // Stays -1 unless submitRequest returns: any exception inside the try below, from a bad
        // start date or periodicity number to a failed submit or commit, is caught and leaves this
        // value as the only sign of failure.
        int retRequestId = -1;
        Vector templateDataVector = null;
        reportBean.getReportName();
        // Get the report title.
        String reportTitle = reportBean.getReportTitle();
        
        OAPageContext pageContext = reportBean.getPageContext();
        reportBean.getWebBean();
          
        // Reporting uses the session's locale
        String country = pageContext.getOANLSServices().getUserLocale().getCountry();
        String language = pageContext.getOANLSServices().getUserLocale().getLanguage();
        
        // Read straight from the request and passed unchanged to addLayout; no default is applied
        // when the choice is absent.
        String pageCheckValue=pageContext.getParameter("DisplayFormatChoice");
  
        // Create the concurrent request.
        OADBTransaction oadbTransaction=
            pageContext.getRootApplicationModule().getOADBTransaction();
        // Both stay null when the recurring-schedule checkbox is not set, so submitRequest then
        // gets a null start time; endTime also stays null when no end date parses.
        String startTime = null; 
        String endTime=null;
        try
        {
            // Create a standard request object
            ConcurrentRequest concReq =
                new ConcurrentRequest(oadbTransaction.getJdbcConnection());
            // Set the request parameters
            // Set the template.
            concReq.addLayout("FND",reportBean.getDataTemplate(),
                              language,country,pageCheckValue,"");
            // Set the print options
            concReq.setPrintOptions(null, null, 0, true, null);

            // Set the report scheduling options
            if (pageContext.getParameter("scheduleRecRptChk") != null)
            {
                Date endDt = null;
                // Parsed outside any inner try, so an unparsable start date, or an hour or minute
                // choice that is not an integer, reaches the outer catch and the method returns -1
                // without submitting.
                Date startDt = 
                    getDate(pageContext, pageContext.getParameter("startDateTxt"), 
                            pageContext.getParameter("startDtHourChoice"),
                            pageContext.getParameter("startDtMinChoice"));
                // End date failures are swallowed and leave endDt null, so a blank or bad end date
                // gives a schedule with no end time rather than an error.
                try
                {
                    endDt = 
                            getDate(pageContext, pageContext.getParameter("endDateTxt"), 
                                    pageContext.getParameter("endDtHourChoice"),
                                    pageContext.getParameter("endDtMinChoice"));
                }
                catch (Exception ex)
                {
                }
                // getServerDate returns null if conversion fails, so startTime can still be null
                // here; a successful result is yyyy/MM/dd HH:mm:ss text in server time.
                startTime = getServerDate(pageContext, startDt);
                if (endDt != null)
                    endTime = getServerDate(pageContext, endDt);
                // periodicityNum goes through Integer.parseInt, so a non-numeric count throws and
                // aborts the submit; the interval unit is taken from the periodicity field as
                // sent.
                concReq.setRepeatOptions(null, 
                                         Integer.parseInt(pageContext.getParameter("periodicityNum")), 
                                         pageContext.getParameter("periodicity"), 
                                         "START", endTime);
            }
            // Pass the list of parameters to the report.
            templateDataVector = new Vector();
            // Set Template Appl.
            templateDataVector.addElement(reportBean.getDataTemplate());
            // Set Appl Short Name
            templateDataVector.addElement("FND");
            // Set Debug Y/N
            templateDataVector.addElement("Y");

            // Only the report's first filter supplies values; it is initialized from the page
            // context, and its offline values are appended after the three fixed entries.
            IntW3HReportFilter filter=reportBean.getFilter(0);
            filter.initializeParamValues(pageContext); 
            templateDataVector.addAll(filter.getParamValuesForOffline());

            // Notification details.
            if (pageContext.getParameter("sendNotification") != null)
                concReq.addNotification(pageContext.getUserName());
            
            // Submit the request
            retRequestId =
                    concReq.submitRequest("FND", W3HConstants.W3H_CONC_PROG, 
                                          reportTitle, startTime, false, 
                                          templateDataVector);
            // Commit so that the concurrent request is available immidiately.
            oadbTransaction.commit();
            
        }
        catch (Exception ex)
        {
        }
        return retRequestId;
    }
 
    /**
     * This method converts the date to the server date.
     * @param pageContext
     * @param date
     * @return converted server date
     */
    private static String getServerDate(OAPageContext pageContext, Date date)
    {
        String serverDate = null;
        Date convertedDate =null;
        try
        {
            // Converts the entered time through the NLS services into server time before it is
            // formatted.
            convertedDate = pageContext.getOANLSServices().getServerDate(date);
            // formatter is one static SimpleDateFormat, which keeps state while formatting, so
            // calls are serialized on it to keep concurrent requests from mixing each other's
            // output.
            synchronized (formatter)
            {
                serverDate = formatter.format(convertedDate);
            }
        }
        catch (Exception ex)
        {
            // Any failure in conversion or formatting yields null instead of an exception, and
            // generateOffline passes that null on as the start or end time.
            serverDate=null;
        }
        return serverDate;
    }

    /**
     * This method retrieves the Date value from the user date and time text.
     * @param pageContext
     * @param dateText
     * @param hours
     * @param minutes
     * @return Date 
     * @throws ParseException
     */
    private static Date getDate(OAPageContext pageContext,
                                String         dateText,
                                String         hours,
                                String         minutes) throws ParseException
    {
        Formatter dateFmt = 
            pageContext.getOANLSServices().getUserDateFormatter();
        Date date = null;
        try {
            date = 
(Date)dateFmt.parseString(dateText,pageContext.getOANLSServices().getUserLocaleContext());
        }
        catch(ParseException e)
        {
            throw e;
        }
        // The calendar uses the user's locale, and the hours and minutes are added to whatever
        // time the parsed date carries; for example, a date parsed at midnight with hours "14" and
        // minutes "30" becomes 14:30 that day.
        Calendar calendar = 
            new GregorianCalendar(pageContext.getOANLSServices().getUserLocale());
        calendar.setTime(date);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric choice; that is
        // not a ParseException, but every caller catches Exception, so it is handled like a bad
        // date.
        calendar.add(Calendar.HOUR, Integer.parseInt(hours));
        calendar.add(Calendar.MINUTE, Integer.parseInt(minutes));

        return calendar.getTime();
    }

    /**
     * Acts only when the recurring-schedule checkbox is present in the request. Each failed check
     * adds a warning to one list instead of throwing at once, so the user sees every problem from
     * a single submit.
     */
    public static void doValidateOfflineParams(OAPageContext pageContext, 
                                               OAWebBean webBean) throws OAException {
            // Server side checks
            if (pageContext.getParameter("scheduleRecRptChk") != null)
            {
                ArrayList exceptionList = new ArrayList();
                String periodicityNumTxt = 
                    pageContext.getParameter("periodicityNum");
                // A missing or blank count gives W3H_ERR_MSG1, and a count of zero or less gives
                // W3H_ERR_MSG2. Non-numeric text is treated as an invalid count and also gives
                // W3H_ERR_MSG2.
                if (periodicityNumTxt == null || 
                    periodicityNumTxt.trim().equals(""))
                {
                    // The token carries the prompt of the PeriodicityLayout field, so the message
                    // names the field as the page labels it.
                    MessageToken tokens[] = 
                    { new MessageToken("PERODICITY_NUM", 
                                       ((OAMessageLayoutBean)webBean.findChildRecursive("PeriodicityLayout")).getPrompt()) };
                    exceptionList.add(new OAException("FND", "W3H_ERR_MSG1", 
                                                        tokens,
                                                        OAException.WARNING, 
                                                        null));
                }
                else if (parsePeriodicityNum(periodicityNumTxt) <= 0)
                {
                    MessageToken tokens[] = 
                    { new MessageToken("PERODICITY_NUM", 
                                       ((OAMessageLayoutBean)webBean.findChildRecursive("PeriodicityLayout")).getPrompt()) };
                    exceptionList.add(new OAException("FND", "W3H_ERR_MSG2", 
                                                        tokens,
                                                        OAException.WARNING, 
                                                        null));
                }
                Date startDt = null;
                Date endDt = null;
                // These flags record a failed start or end date parse; the ordering check below
                // runs only when both are false, which also keeps it from touching a null date.
                boolean iserror = false;
                boolean iserror1 = false;
                try
                {
                    startDt = 
                            getDate(pageContext, pageContext.getParameter("startDateTxt"), 
                                    pageContext.getParameter("startDtHourChoice"),
                                    pageContext.getParameter("startDtMinChoice"));
                }
                catch (Exception ex)
                {
                    iserror = true;
                    MessageToken tokens[] = 
                    { new MessageToken("START_DATE", 
                                       ((OAMessageLayoutBean)webBean.findChildRecursive("startDateLayout")).getPrompt()) };
                    exceptionList.add(new OAException("FND", "W3H_ERR_MSG3", 
                                                        tokens,
                                                        OAException.WARNING, 
                                                        null));
                }
                // The end date is optional: a null or blank value skips both its parse and the
                // ordering check.
                String endDtTxt = pageContext.getParameter("endDateTxt");
                if (endDtTxt != null && !endDtTxt.trim().equals(""))
                {
                    try
                    {
                        endDt = 
                                getDate(pageContext, pageContext.getParameter("endDateTxt"), 
                                        pageContext.getParameter("endDtHourChoice"),
                                        pageContext.getParameter("endDtMinChoice"));
                    }
                    catch (Exception ex)
                    {
                         iserror1 = true;
                        MessageToken tokens[] = 
                            { new MessageToken("END_DATE", 
                                               ((OAMessageLayoutBean)webBean.findChildRecursive("endDateLayout")).getPrompt()) };
                        exceptionList.add(new OAException("FND", "W3H_ERR_MSG4", 
                                                            tokens,
                                                            OAException.WARNING, 
                                                            null));
                    }
                    // Dates are compared after hours and minutes are added; Date.before is strict,
                    // so an end equal to the start passes, while an end one minute earlier gives
                    // W3H_ERR_MSG5.
                    if(iserror1==false && iserror==false && endDt.before(startDt))
                    {
                        MessageToken tokens[] = 
                            { new MessageToken("START_DATE", 
                                               ((OAMessageLayoutBean)webBean.findChildRecursive("startDateLayout")).getPrompt()), new MessageToken("END_DATE", 
                                               ((OAMessageLayoutBean)webBean.findChildRecursive("endDateLayout")).getPrompt()) };
                        exceptionList.add(new OAException("FND", "W3H_ERR_MSG5", 
                                                            tokens,
                                                            OAException.WARNING, 
                                                            null));

                    }
                    
                }
                if (exceptionList.size() > 0)
                {
                    // Thow the OA exception.
                    OAException.raiseBundledOAException(exceptionList);
                }
            } 
    }

    /**
     * Shared by all threads and used only inside the synchronized block in getServerDate; it is
     * set during class initialization, before any static method here runs.
     */
    private static SimpleDateFormat formatter = 
        new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * Maps any text that Integer.parseInt rejects to -1, so the caller's <= 0 test catches it: "3"
     * gives 3 and passes, and "0" gives 0. "abc", " 3" with its spaces, and "99999999999", which
     * overflows int, all give -1 and raise W3H_ERR_MSG2.
     */
    private static int parsePeriodicityNum(String text)
    {
        try
        {
            return Integer.parseInt(text);
        }
        catch (NumberFormatException ex)
        {
            return -1;
        }
    }

    }
