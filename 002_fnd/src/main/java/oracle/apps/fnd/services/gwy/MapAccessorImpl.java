package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public class MapAccessorImpl<T> extends AbstractExternalAppAccessor<T>
{  
  public static final    String RCS_ID = "$Header: MapAccessorImpl.java 120.1.12020000.1 2012/06/30 09:01:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy" );

  /**
   * Keys looked up in the caller's params, each paired with the default used when it is absent or
   * empty.
   */
  final static private 
    String _mapRenderer ="mapRenderer";
  final static private 
    String _defaultRenderer = "GMAP.jsp";
  final static private 
    String _initialLoc = "initialMapLocation";
  final static private
    String _defaultLocation = "";
  final static private
    String _mapType = "mapType";
  final static private
    String _defaultMapType = "STREETMAP";
  final static private
    String _targetLoc = "targetLocation";  
  
  
  /* 
   * Builds the public access URL for the map renderer. 
   * @param context WebAppsContext to be used for this accessor object. 
   * @param params Additional params. 
   */
  public String makeAccessURL(WebAppsContext context, Map<String, String> params)
    throws UnsupportedEncodingException
  {
    
    // Both arguments are required; null for either throws before any lookup.
    if(context == null)
      throw new NullPointerException("Null context found !!");
    
    if(params == null)
      throw new NullPointerException("Null parameters found !!");
    
    String mapRenderer = null; // This is the main client to use to render map on. 
    String initialMapLoc = null; // This will be the initial location for the map.
    String mapType = null;  // This will the mapType.    
    String targetLoc = null; // Target location. 
    
    // Begin setting up these up. 
    mapRenderer =  params.get(_mapRenderer);
    mapRenderer = (mapRenderer == null) || ("".equals(mapRenderer)) ? _defaultRenderer : mapRenderer;
    
    initialMapLoc =  params.get(_initialLoc);    
    // An absent or empty initial location falls back to the NLS language of the context's current
    // language.
    initialMapLoc = (initialMapLoc == null) || ("".equals(initialMapLoc)) ? context.getCurrLangInfo().getNLSLanguage() : initialMapLoc; 
    
    mapType =  params.get(_mapType);
    mapType = (mapType == null) || ("".equals(mapType)) ? _defaultMapType : mapType;
        
    targetLoc =  params.get(_targetLoc);
    
    // targetLocation is mandatory; absent or empty, it throws NullPointerException. With only
    // targetLocation=X given, the result is "/GMAP.jsp?mapType=STREETMAP&targetAddress=X", with X
    // URL-encoded in the client encoding.
    if((targetLoc != null) && (!("".equals(targetLoc)) ))
    { 
      StringBuffer sBuffer = new StringBuffer(500); 
     
      sBuffer.append("/").append(mapRenderer).
                    append("?").
                    append(_mapType).append("=").append(mapType).
                    append("&").
                    append("targetAddress").append("=").append(getEncoded(context, targetLoc));       
      
      return sBuffer.toString();
    }
    else
      throw new NullPointerException("Address not found !!");
  } 


  /* 
   * Private callback URL; none is used for maps. 
   */
  public String makeCallbackURL(WebAppsContext context, Map<String, String> params)
  {
    // No callback URL; always an empty string.
    return "";
  } 

  // NO validations required.   
  public boolean isAuthorized(WebAppsContext context)
  {
    // Always true; no check is made.
    return true;
   
  }
}
