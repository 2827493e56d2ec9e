/*
 * Serves a request for the top memory sessions. The row count is read from the input table and
 * refused with a BusinessException when missing or empty. Otherwise it is passed as a string to
 * UserMonitor, and the resulting Document is returned as an XML string. A debug line is logged
 * before and after the call.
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
 * <p>The handler class for generating XML which contains details of the top memory
 * sessions.
 * </p>
 * 
 */

public class TopMemorySessionHandler extends AbstractService 
{
  public static final String RCS_ID="$Header: TopMemorySessionHandler.java 120.2 2010/07/15 11:31:32 builduser noship $";
  
  public final static String NO_OF_ROWS = "noOfRows";
  
  public TopMemorySessionHandler()
  {
    super();
  }

    @Override
    public String handleService(AppsContext context, Hashtable input) 
      throws BusinessException, Exception 
    {   
      /**
        <noOfRows>5</noOfRows>
      */
      String noOfRows = (String)input.get(NO_OF_ROWS);
      
      // Unlike the CPU, SQL and waiting handlers, this one reads and requires no sampling
      // interval.
      if(HelperUtil.isNullOrEmpty(noOfRows))
      {
        throw new BusinessException("Number of rows to be retrieved is null or empty");
      } 
      Logger.println("UM_DEBUG: handling top memory session info", 3);
      Document retXML = UserMonitor.getTopMemorySessionXML(context, noOfRows);
      Logger.println("UM_DEBUG: done top memory session info", 3);
      return HelperUtil.getXMLStringFromDocument(retXML);   
    }
}
