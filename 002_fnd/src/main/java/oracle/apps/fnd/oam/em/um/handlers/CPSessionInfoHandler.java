/*
 * Serves a request for the concurrent-request details of one session user. It reads the user name
 * from the input table and refuses a missing or empty one with a BusinessException. Otherwise
 * UserMonitor builds the details as a DOM Document, and HelperUtil returns that Document as an XML
 * string.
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
 * <p>The handler class for retrieving concurrent request details of the given
 * session user.
 * </p>
 * 
 */

public class CPSessionInfoHandler extends AbstractService 
{
  public static final String RCS_ID="$Header: CPSessionInfoHandler.java 120.0 2009/09/08 15:42:23 devuser noship $";
  
  private final static String USER_NAME_INPUT_KEY = "userName";
  
  public CPSessionInfoHandler()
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
      // This check runs before the UserMonitor call, so a blank name never reaches the lookup. A
      // non-String value under the key fails earlier, at the cast.
      if(HelperUtil.isNullOrEmpty(userName))
      {
        throw new BusinessException("UserName provided is null or empty");
      }
      
      Document retXML = UserMonitor.getCPSessionDetailsXML(context, userName);
      
      return HelperUtil.getXMLStringFromDocument(retXML);   
    }
}
