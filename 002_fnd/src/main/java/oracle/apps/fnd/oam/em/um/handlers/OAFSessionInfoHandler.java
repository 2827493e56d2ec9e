/*
 * Serves a request for the OAF session details of one session user. It pulls the user name from
 * the input table and refuses a missing or empty one with a BusinessException. Otherwise it
 * returns UserMonitor's Document of OAF details, converted to an XML string by HelperUtil.
 */
package oracle.apps.fnd.oam.em.um.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.rest.AbstractService;
import oracle.apps.fnd.oam.em.rest.exception.BusinessException;
import oracle.apps.fnd.oam.em.um.bo.UserMonitor;
import oracle.apps.fnd.oam.em.util.HelperUtil;

import org.w3c.dom.Document;

/**
 * <p>The handler class for retrieving OAF session details of the given
 * session user.
 * </p>
 * 
 */

public class OAFSessionInfoHandler extends AbstractService 
{
  public static final String RCS_ID="$Header: OAFSessionInfoHandler.java 120.0 2009/09/08 15:44:38 devuser noship $";
  
  private final static String USER_NAME_INPUT_KEY = "userName";
  
  public OAFSessionInfoHandler()
  {
    super();
  }

    @Override
    public String handleService(AppsContext context, Hashtable input) 
      throws BusinessException, Exception 
    {   
      /**
        <userName>SAMPLE_USER</userName>
      */
      String userName = (String)input.get(USER_NAME_INPUT_KEY);
      // This is the same guard as in the other per-user handlers: bad input is rejected before
      // UserMonitor is reached, and the message names the user name.
      if(HelperUtil.isNullOrEmpty(userName))
      {
        throw new BusinessException("UserName provided is null or empty");
      }
      
      Document retXML = UserMonitor.getOAFSessionDetailsXML(context, userName);
      
      return HelperUtil.getXMLStringFromDocument(retXML);   
    }
}
