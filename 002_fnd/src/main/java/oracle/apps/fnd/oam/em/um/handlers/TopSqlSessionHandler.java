/*
 * Serves a request for the top SQL sessions. A row count and a sampling interval are read from the
 * input table, and each is refused with its own BusinessException message when missing or empty.
 * Both are then handed as strings to UserMonitor, and the Document it builds is returned as an XML
 * string. Debug lines are logged before and after the call.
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
 * <p>The handler class for generating XML which contains details of the top sql
 * sessions in the given duration.
 * </p>
 * 
 */

public class TopSqlSessionHandler extends AbstractService 
{
  public static final String RCS_ID="$Header: TopSqlSessionHandler.java 120.3 2010/07/15 11:30:07 builduser noship $";
  
  /**
   * These are the keys the caller's input table must use; they match the tags of the sample
   * request inside handleService.
   */
  public final static String NO_OF_ROWS = "noOfRows";
  public final static String SAMPLING_INTERVAL = "samplingInterval";
  public final static String NO_OF_ROWS_ERR_MSG = "Number of rows to be retrieved is null or empty";
  public final static String SAMPLING_INTERVAL_ERR_MSG = "Sampling interval parameter is null or empty";
  
  public TopSqlSessionHandler()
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
      
      // The row count is validated before the interval, so with both absent only
      // NO_OF_ROWS_ERR_MSG is reported.
      if(HelperUtil.isNullOrEmpty(noOfRows))
      {
        throw new BusinessException(NO_OF_ROWS_ERR_MSG);
      }
      if(HelperUtil.isNullOrEmpty(samplingInterval))
      {
        throw new BusinessException(SAMPLING_INTERVAL_ERR_MSG);
      } 
      Logger.println("UM_DEBUG: handling top sql session info", 3);
      // No numeric parsing happens here: with the sample input, the strings "5" and "20" reach
      // UserMonitor unchanged.
      Document retXML = UserMonitor.getTopSqlSessionXML(context, noOfRows, samplingInterval);
      Logger.println("UM_DEBUG: got response for top sql session info", 3);
      
      return HelperUtil.getXMLStringFromDocument(retXML);   
    }
}
