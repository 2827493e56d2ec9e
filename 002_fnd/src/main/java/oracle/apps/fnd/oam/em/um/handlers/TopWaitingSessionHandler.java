/*
 * Serves a request for the top waiting sessions. It reads a row count and a sampling interval from
 * the input table and rejects either one, when missing or empty, with a BusinessException carrying
 * the matching message. Both are passed as strings to UserMonitor, and the returned Document is
 * serialized to an XML string, with a debug line logged before and after the call.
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
 * <p>The handler class for generating XML which contains details of the top waiting
 * sessions in the given duration.
 * </p>
 * 
 */

public class TopWaitingSessionHandler extends AbstractService 
{
  public static final String RCS_ID="$Header: TopWaitingSessionHandler.java 120.3 2010/07/15 11:28:16 builduser noship $";
  
  /**
   * These are the input table keys; they match the tags of the sample request inside
   * handleService.
   */
  public final static String NO_OF_ROWS = "noOfRows";
  public final static String SAMPLING_INTERVAL = "samplingInterval";
  public final static String NO_OF_ROWS_ERR_MSG = "Number of rows to be retrieved is null or empty";
  public final static String SAMPLING_INTERVAL_ERR_MSG = "Sampling interval parameter is null or empty";
  
  public TopWaitingSessionHandler()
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
      
      // The order of the checks decides the error: if both values are missing, the row-count
      // message is the one thrown.
      if(HelperUtil.isNullOrEmpty(noOfRows))
      {
        throw new BusinessException(NO_OF_ROWS_ERR_MSG);
      }
      if(HelperUtil.isNullOrEmpty(samplingInterval))
      {
        throw new BusinessException(SAMPLING_INTERVAL_ERR_MSG);
      } 
      Logger.println("UM_DEBUG: handling top waiting session info", 3);
      // The values go through as given; this handler does not confirm that "5" or "20" are
      // numbers.
      Document retXML = UserMonitor.getTopWaitingSessionXML(context, noOfRows, samplingInterval);
      Logger.println("UM_DEBUG: got response for top waiting session info", 3);
      
      return HelperUtil.getXMLStringFromDocument(retXML);   
    }
}
