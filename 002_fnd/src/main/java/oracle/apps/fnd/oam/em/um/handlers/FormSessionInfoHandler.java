/*
 * Serves a request for the forms opened by one session user. The user name is taken from the input
 * table, and a missing or empty one is refused with a BusinessException. Otherwise UserMonitor's
 * Document of form details is serialized to an XML string by HelperUtil.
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
 * <p>The handler class for retrieving form details of the given session 
 * user.
 * </p>
 * 
 */

public class FormSessionInfoHandler extends AbstractService 
{
  public static final String RCS_ID="$Header: FormSessionInfoHandler.java 120.0 2009/09/08 15:44:57 devuser noship $";
  
  private final static String USER_NAME_INPUT_KEY = "userName";
  
  public FormSessionInfoHandler()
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
      // This guard runs before any lookup. A non-String value under the key would already have
      // failed at the cast above.
      if(HelperUtil.isNullOrEmpty(userName))
      {
        throw new BusinessException("UserName provided is null or empty");
      }
      
      Document retXML = UserMonitor.getFormSessionDetailsXML(context, userName);
      
      return HelperUtil.getXMLStringFromDocument(retXML);   
    }
}
