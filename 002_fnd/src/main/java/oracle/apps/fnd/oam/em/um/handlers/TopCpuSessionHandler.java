/*
 * Serves a request for the top CPU sessions. Two inputs, a row count and a sampling interval, are
 * read from the input table, and each must be present and non-empty. Both are then handed, still
 * as strings, to UserMonitor, whose Document is returned as an XML string. Debug lines are logged
 * before and after the UserMonitor call.
 */
package oracle.apps.fnd.oam.em.um.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.rest.AbstractService;
import oracle.apps.fnd.oam.em.rest.exception.BusinessException;
import oracle.apps.fnd.oam.em.um.bo.UserMonitor;
import oracle.apps.fnd.oam.em.util.HelperUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

import org.w3c.dom.Document;

/**
 * <p>The handler class for generating XML which contains details of the top cpu
 * sessions in the given duration.
 * </p>
 * 
 */

public class TopCpuSessionHandler extends AbstractService 
{
  public static final String RCS_ID="$Header: TopCpuSessionHandler.java 120.3 2010/07/15 11:32:44 builduser noship $";
  
  public final static String NO_OF_ROWS = "noOfRows";
  public final static String SAMPLING_INTERVAL = "samplingInterval";
  public final static String NO_OF_ROWS_ERR_MSG = "Number of rows to be retrieved is null or empty";
  public final static String SAMPLING_INTERVAL_ERR_MSG = "Sampling interval parameter is null or empty";
  
  public TopCpuSessionHandler()
  {
    super();
  }

    @Override
    public String handleService(AppsContext context, Hashtable input) 
      throws BusinessException, Exception 
    {   
      /**
        <noOfRows>5</noOfRows>
        <samplingInterval>20</samplingInterval>
      */
      String noOfRows = (String)input.get(NO_OF_ROWS);
      String samplingInterval = (String)input.get(SAMPLING_INTERVAL);
      
      // The row count is checked first, so when both inputs are missing the caller sees
      // NO_OF_ROWS_ERR_MSG, not the interval message.
      if(HelperUtil.isNullOrEmpty(noOfRows))
      {
        throw new BusinessException(NO_OF_ROWS_ERR_MSG);
      }
      if(HelperUtil.isNullOrEmpty(samplingInterval))
      {
        throw new BusinessException(SAMPLING_INTERVAL_ERR_MSG);
      } 
      Logger.println("UM_DEBUG: handling top cpu session info", 3);
      // Neither value is parsed or range-checked here. For the sample input, "5" and "20" are
      // passed through unchanged.
      Document retXML = UserMonitor.getTopCpuSessionXML(context, noOfRows, samplingInterval);
      Logger.println("UM_DEBUG: got response for top cpu session info", 3);
      return HelperUtil.getXMLStringFromDocument(retXML);   
    }
}
