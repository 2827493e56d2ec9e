/*
 * Handles events on the Debug WorkBench search page: filtering the rule list by component type,
 * toggling one entry of a show/hide list, and opening log files or concurrent request output.
 * Filter and show/hide state live in DebugWBHandler, which the wizard handler also clears on exit,
 * so these handlers only change that shared state and let the page re-render. Log viewing builds a
 * viewer link through LogHandler and returns it via RedirectToDummyPage. The one exception is a
 * request's debug log, which redirects to the syslog search page instead.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.debugwb;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;

/**
 * The debug search page handler
 */
public class SearchPGHandler extends OAMHandler
{
    public static final String RCS_ID = "$Header: SearchPGHandler.java 120.0 2005/05/07 10:09:16 builder noship $";
    
    /**
     * Route of the syslog search page, used when a request's debug log is asked for.
     */
    private static final String BF_SYSLOG_SEARCH = "oam/kbf/searchSyslogs";

    /**
     * This method filters the debug rules according to the component types
     * @throws Throwable if anything goes wrong
     */
    public static EventResult filterDebugRules(BajaContext bctx, Page page, PageEvent event) throws Throwable
    {
        final String thisMethod = "filterDebugRules";
       
        String compTypeKey = event.getParameter("msgfiltcomptype");
        // The selected component type key becomes the filter, and the rule list is flagged to be
        // rebuilt.
        DebugWBHandler.setFilterCriteria(bctx, page, compTypeKey);
        
        DebugWBHandler.setRefreshRuleList(bctx, page);
        // No EventResult is built here; this handler only changes state held by DebugWBHandler.
        return null;
    }


    /**
     * This method handles the hide-show event for the Debug SearchPage
     */
    public static EventResult doHideShowEvent(BajaContext context, Page page, PageEvent event)
    {
      final String thisMethod = "doHideShowEvent";
      Logger.println(oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", thisMethod, context), "In", 0);
      EventResult result = null;
      try
      {
        String eventName = event.getName();
        String source = event.getParameter("source");
        // just in case. This is not the fastest way to get that value
        String value = event.getParameter("value");
        // When value is empty, the index is taken from after the last colon of source. For
        // example, source "tbl:3" yields "3", and a source with no colon is used whole because
        // lastIndexOf returns -1.
        if (JavaUtil.isNullOrEmpty(value))
        {
          // this value is null. So, get it from source.
          int valIndex = source.lastIndexOf(':') + 1;
          value = source.substring(valIndex);
        }
        // A non-numeric value, or an index beyond the list, throws here, and the catch below turns
        // that into an error page.
        int selectedStationIndex = Integer.parseInt(value);

        Boolean[] showHideList = DebugWBHandler.getShowHideList(context, page);


        // toggle the state of this boolean
        if (Boolean.TRUE.equals(showHideList[selectedStationIndex]))
        {
          showHideList[selectedStationIndex] = Boolean.FALSE;
        }
        else
        {
          showHideList[selectedStationIndex] = Boolean.TRUE;
        }

                result = new EventResult(page);
      }
      catch (Throwable t)
      {
        Logger.println(new OAMException("Error in doHideShowEvent", t), 3);
        result = createErrorPage(context, t.getMessage());
      }
      return result;
    }


        /**
         * The event handler method for Logs
         */
        public static EventResult loadLog(BajaContext bctx, Page page, PageEvent event)
                throws Throwable
        {
            final String thisMethod = "loadLog";
            EventResult er = null;
            Logger.println(oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", thisMethod, bctx), "In", 1);
            Logger.println(oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", thisMethod, bctx), "In", 0);

            try
            {
                String target = PageUtil.getDecodedProperty(bctx, page, "target");
                String fileName = event.getParameter("filename");
                String node = event.getParameter("node");
                
                String heading =
                		ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DebugWBResourceBundle",
                				bctx.getLocaleContext().getLocale()).getString("REQUEST_LOG_FILE");
                
                String fileType = null;
                // The file type is chosen by the end of the name, checked without a dot. For
                // example, "alert.trc" maps to fnd_webfile.generic_trc, and any name not ending in
                // trc, ora or cfg is viewed as a generic log.
                if (fileName.endsWith("trc"))
                {
                  fileType =  "fnd_webfile.generic_trc" ;
                }
                else if (fileName.endsWith("ora"))
                {
                  fileType =  "fnd_webfile.generic_ora" ;
                }
                else if (fileName.endsWith("cfg"))
                {
                  fileType =  "fnd_webfile.generic_cfg" ;
                }
                else
                {
                  fileType =  "fnd_webfile.generic_log" ;
                }

                er =
                        RedirectToDummyPage(LogHandler.getLinkForViewFile(bctx,
                                                                          page,
                                                                          heading,
                                                                          fileType,
                                                                          node,
                                                                          fileName,
                                                                          target));
                
                
            }
            catch (Exception e)
            {
                Logger.println(e, 1);
                er = createErrorPage(bctx, e.getMessage());
            }
            finally
            {
                // The exit log line runs on every path, and the return inside finally makes er the
                // result on every path.
                Logger.println(oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", thisMethod, bctx), "Out", 1);
                return er;
            }
        }

        /**
         * The event handler method for Concurrent request logs
         */
        public static EventResult loadRequestLog(BajaContext bctx, Page page, PageEvent event)
                throws Throwable
        {
            final String thisMethod = "loadRequestLog";
            EventResult er = null;
            Logger.println(oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", thisMethod, bctx), "In", 1);
            try
            {
              String target = PageUtil.getDecodedProperty(bctx, page, "target");
              String requestId = event.getParameter("requestid");
              String debugType = event.getParameter("type");

              // The request heading comes from RequestResourceBundle through the local
              // getTranslatedLabel, unlike loadLog, which reads DebugWBResourceBundle directly.
              // The request id is then appended after a colon.
              String heading = getTranslatedLabel(bctx, "REQUEST_OUTPUT_LOG") ;
              heading += ":" + requestId;

                String viewId = null;
                // A type of "log" views the request log, "dlog" redirects to the syslog search,
                // and any other value, including a missing one, views the request output.
                if (debugType != null && "log".equals(debugType))
                {
                  viewId =  "fnd_webfile.request_log";
                }
                else if (debugType != null && "dlog".equals(debugType))
                {
                    ArrayMap detailMap = new ArrayMap();
                    detailMap.put("target", target);
                    detailMap.put("schmod", "restricted");
                    detailMap.put("srch", "Y");
                    detailMap.put("ctype", "CONCURRENT_PROGRAM");
                    detailMap.put("transid", String.valueOf(requestId));
                    // The heading, including its request id suffix, is used as a MessageFormat
                    // pattern, filled with the request id as {0} and the target as {1}.
                    detailMap.put("customheader", MessageFormat.format(heading, String.valueOf(requestId), target));
                    Page returnPage = PageUtil.generateRedirectPage(bctx, BF_SYSLOG_SEARCH,detailMap);
                    // er is set before this return because the return in the finally block
                    // replaces the early return value with er.
                    er = new EventResult(returnPage);
                    return new EventResult(returnPage);
                }
                else
                {
                  viewId =  "fnd_webfile.request_out";
                }


                // The request log or output link opens in a new window and is reached through
                // RedirectToDummyPage.
                er = RedirectToDummyPage(LogHandler.getLinkForViewIdInNewWindow(bctx, page, heading,
                viewId, String.valueOf(requestId),
                target));


            }
            catch (Exception e)
            {
                Logger.println(e, 1);
                er = createErrorPage(bctx, e.getMessage());
            }
            finally
            {
                Logger.println(oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", thisMethod, bctx), "Out", 1);
                return er;
            }
        }
        
        /**
     * This method retrieves the translated value for the 
     * Label
     * @return String with the translated value for the label
     */
    private static String getTranslatedLabel(BajaContext bctx, String key)
    {
      // Uses the request bundle, which is separate from the DebugWBResourceBundle used for the log
      // file heading. getString throws MissingResourceException for an unknown key.
      final String RESOURCE_NAME = "oracle.apps.fnd.oam.resources.RequestResourceBundle";
      ResourceBundle resBunObj = null;
      resBunObj =
          ResourceBundle.getBundle(RESOURCE_NAME, bctx.getLocaleContext().getLocale());
      return resBunObj.getString(key);
    }



}
