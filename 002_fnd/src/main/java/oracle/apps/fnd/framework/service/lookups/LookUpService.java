/*
 * Client-facing contract for fetching lookup rows as lists, either in one language or in every
 * installed language.
 */
package oracle.apps.fnd.framework.service.lookups;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.Service;

/**
 * Service Interface for LookUpService.
 * 
 */
public interface LookUpService extends Service
{
  public static final String RCS_ID =
    "$Header: LookUpService.java 120.0 2009/02/25 09:31:39 dev1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.lookups");
    
  public static final String QUALIFIED_NAME = 
    "/oracle/apps/fnd/framework/service/lookups/LookUpService";
    
   public static final String ROOT_SDO_QUALIFIED_NAME = 
    "/oracle/apps/fnd/framework/service/lookups/LookUpServiceRoot";  


  /**
   * Takes a lookup type and a language code. The server side treats a null, empty or "null"
   * language like the all-languages call.
   */
  public List getLookUpCodes(String lookupType, String language);
  
  public List getAllLangLookUpCodes(String lookupType);
  

}
