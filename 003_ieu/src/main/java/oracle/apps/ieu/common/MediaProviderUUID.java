/*
 * Names the fixed provider UUIDs as constants and offers two static helpers over them. isType
 * tells whether a UUID is one of a set of these constants, and uuidToString turns a UUID into a
 * short label. The private constructor means the class cannot be instantiated.
 */
package oracle.apps.ieu.common;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

public class MediaProviderUUID implements Serializable
{
  public static final String RCS_ID = "$Header: MediaProviderUUID.java 120.0 2005/06/02 15:58:53 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.ieu.common");

  public final static UUID PRS =
    new UUID("A5C3F7B0D83C11D4851900C04F53F265");

  public final static UUID MCM =
    new UUID("AE775B30BE1111D3A05100C04F53FBA6");

  public final static UUID UWQ =
    new UUID("E59Bf3F0B7DF11D3A05000C04F53FBA6");

  public final static UUID AO =
    new UUID("4FC35E60BEC811D3A05200C04F53FBA6");

  public final static UUID ICENTER =
    new UUID("0F4D5600BE1211D3A05100C04F53FBA6");

  public final static UUID WB =
    new UUID("ABFACEB0AE5211D3A04B00C04F53FBA6");

  public final static UUID ROUTING_SERVER =
    new UUID("AF884F30C6B311D3A05500C04F53FBA6");

 static final long serialVersionUID = 3137729477163093689L;

 private MediaProviderUUID() {}

 /**
  * Accepts MCM, UWQ, AO, ICENTER, WB and PRS by equals. ROUTING_SERVER, null and any other UUID
  * return false.
  */
 static public boolean isType(UUID type)
 {
   if(type == null)
     return false;

   if(type.equals(MCM))
     return true;
   
     if(type.equals(UWQ))
       return true;

   if(type.equals(AO))
     return true;
     
     if(type.equals(ICENTER))
       return true;
     
     if(type.equals(WB))
       return true;
	 
	 if(type.equals(PRS))
	   return true;
     
     return false;     
 }
 
 /**
  * Matches the UUID's string form against literal copies of the constants' text, so changing a
  * constant also means changing its literal here. PRS is labelled PREDICTIVE, and null gives the
  * text null. Anything else gives UNKNOWN TYPE: followed by the string.
  */
 static public String uuidToString(UUID uuid)
 {
    if(uuid == null)
      return("null");
      
    String uuidStr = uuid.toString();
    
     if(uuidStr.equals("AE775B30BE1111D3A05100C04F53FBA6"))
        return("MCM");
        
     if(uuidStr.equals("E59Bf3F0B7DF11D3A05000C04F53FBA6"))
         return("UWQ");
         
     if(uuidStr.equals("4FC35E60BEC811D3A05200C04F53FBA6"))
         return("AO");
     
     if(uuidStr.equals("0F4D5600BE1211D3A05100C04F53FBA6"))
         return("ICENTER");
     
     if(uuidStr.equals("ABFACEB0AE5211D3A04B00C04F53FBA6"))
         return("WB");      

     if(uuidStr.equals("AF884F30C6B311D3A05500C04F53FBA6"))
         return("ROUTING_SERVER"); 
		 
			if(uuidStr.equals("A5C3F7B0D83C11D4851900C04F53F265"))
				return("PREDICTIVE"); 
     
     return("UNKNOWN TYPE: " + uuidStr);
 }
}
