package oracle.apps.ieu.server.mediaExtensions.mcm;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.util.FNDTraceWrapper;
import oracle.apps.ieu.util.UUID;

/**
 * Static helpers for the MCM media provider: trace message setup and media type mapping.
 */
public class MCMUtil {
  /**
   * Mappings of trace levels to their messages or handlers.
   */
  private static Hashtable m_messageTable = null;

  
  public static final String RCS_ID =
    "$Header: MCMUtil.java 120.0 2005/06/02 15:41:12 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensions.mcm");

  
  
  
  /**
   * Sets the structure that will store the mappings for the trace messages.
   * This method configures the trace object as to the various messages that
   * the service will log
   */
  public static Hashtable getTraceMessages(MCMMediaProvider mcmMediaProvider) {
	// The table is filled once, on the first call. Later callers get the same table, with handlers
	// that point to the first provider.
	if(m_messageTable == null) {
      m_messageTable = new Hashtable(5);
	  // An FNDTraceWrapper gets the provider as the handler for each level. Any other trace object
	  // gets plain prefix strings.
	  if(UWQServerLauncher.getTraceObject() instanceof FNDTraceWrapper) {
        m_messageTable.put(new Integer(33),
                           mcmMediaProvider);
		m_messageTable.put(new Integer(35),
		 				 mcmMediaProvider);
        m_messageTable.put(new Integer(39),
		  				mcmMediaProvider);
        m_messageTable.put(new Integer(47),
		  				mcmMediaProvider);
	  }else {
		m_messageTable.put(new Integer(33),
						   "MCMProvider ERROR");
		m_messageTable.put(new Integer(35),
						   "MCMProvider WARNING");
        m_messageTable.put(new Integer(39),
      	                   "MCMProvider INFO");
        m_messageTable.put(new Integer(47),
						   "MCMProvider TRACE");
	  }
	}
	return m_messageTable;
  }

  /**
   * Maps an MCM media type byte to its media type UUID; returns null for an
   * unknown value.
   */
  static UUID getMediaTypeString(byte mediaTypeID) {
	// Only 1 and 2 are mapped.
	switch(mediaTypeID) {		   
	  case 1:
		return MediaTypeUUID.INBOUND_TELE;
	  case 2:
	    return MediaTypeUUID.INBOUND_EMAIL;
	}
	return null;
  }  
}
