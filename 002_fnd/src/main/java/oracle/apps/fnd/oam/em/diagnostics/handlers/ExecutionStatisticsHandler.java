/*
 * Serves requests for execution statistics. It reads appShortName and timeFrame from the request
 * parameters and rejects null or empty values with a BusinessException. It then passes timeFrame
 * as an int to Statistics.getExecutionStatistics and returns the resulting Document as an XML
 * string.
 */
package oracle.apps.fnd.oam.em.diagnostics.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.diagnostics.bo.Statistics;
import oracle.apps.fnd.oam.em.rest.AbstractService;
import oracle.apps.fnd.oam.em.rest.exception.BusinessException;
import oracle.apps.fnd.oam.em.util.HelperUtil;

public class ExecutionStatisticsHandler extends AbstractService
{
    public static final String RCS_ID="$Header: ExecutionStatisticsHandler.java 120.0 2009/10/20 12:52:45 devuser noship $";

    public static final String APP_SHORT_NAME_KEY="appShortName";
    public static final String TIME_FRAME_KEY="timeFrame";

    /**
     * This method would be handling the HTTP request that comes in for getting the execution statistics
     */    
    public String handleService(AppsContext ctx, Hashtable paramTable)
    throws BusinessException, Exception
    {
        String appShortName=(String)paramTable.get(APP_SHORT_NAME_KEY);
        String timeFrame=(String)paramTable.get(TIME_FRAME_KEY);        
        /* validate the appShortName and timeFrame */
        if(HelperUtil.isNullOrEmpty(appShortName))
        {
            throw new BusinessException("AppShortName provided is null or empty");
        }
        if(HelperUtil.isNullOrEmpty(timeFrame))
        {
            throw new BusinessException("TimeFrame provided is null or empty");
        }
        // appShortName "ALL" covers every application, and timeFrame counts days back from now. A
        // non-numeric timeFrame such as "7d" makes Integer.parseInt throw NumberFormatException
        // rather than BusinessException.
        return HelperUtil.getXMLStringFromDocument(Statistics.getExecutionStatistics(ctx,appShortName,
                                                          Integer.parseInt(timeFrame)));
    }
}
