/*
 * Serves a lookup of session details by SID. The SID string is read from the input table under the
 * key "SID" and refused with a BusinessException when missing or empty. Otherwise it is passed
 * unparsed to UserMonitor, whose Document is returned as an XML string.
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
 * <p>The handler class for retrieving session details of the given
 * session id.
 * </p>
 * 
 */

public class SIDSearchHandler extends AbstractService 
{
  public static final String RCS_ID="$Header: SIDSearchHandler.java 120.0 2009/09/08 15:47:59 devuser noship $";
  
  private final static String SID_INPUT_KEY = "SID";
  
  public SIDSearchHandler()
  {
    super();
  }

    @Override
    public String handleService(AppsContext context, Hashtable input) 
      throws BusinessException, Exception 
    {   
      /**
        <SID>1234</SID>
      */
      String sid = (String)input.get(SID_INPUT_KEY);
      // Only presence is checked here, so a value such as "abc" passes this guard and goes to
      // UserMonitor as it is.
      if(HelperUtil.isNullOrEmpty(sid))
      {
        throw new BusinessException("SID provided is null or empty");
      }
      
      Document retXML = UserMonitor.getSessionDetailsXML(context, sid);
      
      return HelperUtil.getXMLStringFromDocument(retXML);   
    }
}
