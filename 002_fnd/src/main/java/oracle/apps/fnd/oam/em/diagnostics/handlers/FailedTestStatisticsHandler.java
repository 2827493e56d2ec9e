/*
 * Serves requests for the tests with the highest failure rates. It reads appShortName and
 * timeFrame from the request parameters and rejects null or empty values with a BusinessException.
 * It then passes timeFrame as an int to Statistics.getTopFailedTests and returns the resulting
 * Document, at most five tests under one root, as an XML string.
 */
package oracle.apps.fnd.oam.em.diagnostics.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.diagnostics.bo.Statistics;
import oracle.apps.fnd.oam.em.rest.AbstractService;
import oracle.apps.fnd.oam.em.rest.exception.BusinessException;
import oracle.apps.fnd.oam.em.util.HelperUtil;

public class FailedTestStatisticsHandler extends AbstractService
{
    public static final String RCS_ID="$Header: FailedTestStatisticsHandler.java 120.0 2009/10/20 12:53:06 devuser noship $";

    public static final String APP_SHORT_NAME_KEY="appShortName";
    public static final String TIME_FRAME_KEY="timeFrame";

    /**
     * This method would be handling the HTTP request that comes in for getting the top failed tests
     */
    public String handleService(AppsContext ctx,Hashtable paramTable)
    throws BusinessException,Exception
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
        // appShortName "ALL" ranks tests across all applications, and timeFrame counts days back
        // from now. A non-numeric timeFrame makes Integer.parseInt throw NumberFormatException
        // rather than BusinessException.
        return HelperUtil.getXMLStringFromDocument(Statistics.getTopFailedTests(ctx,appShortName,
                                                          Integer.parseInt(timeFrame)));
    }
}
