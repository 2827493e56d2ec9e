/*
 * Holds the client-side description of one media type: its ids, display title, icon file, category
 * settings, the server it talks to, and two flags for login and server connection. The
 * server-oriented constructors all chain down to the seven-argument one. A separate constructor
 * fills the database id and category fields instead, and leaves every server field null. The
 * server type text has no setter; it is looked up through ClientDBUtils from the server UUID, both
 * at construction and in setServerUUID. The login and connection flags start false and change only
 * through their setters.
 */
package oracle.apps.ieu.client.state;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.util.UUID;

public class MediaType
{
   public static final String RCS_ID = "$Header: MediaType.java 120.0 2005/06/02 16:01:08 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
         "oracle.apps.ieu.client.state");
   
   private String m_tlName = null;
   private UUID m_mediaId = null;
   /**
    * Stays 0 unless the category constructor supplies an id.
    */
   private long m_dbID = 0;

   private String m_categoryType = null;
   private boolean m_isCategoryKeyNumeric = false;
   
   private String m_imageFile = null;
   
   // state
   private boolean m_isLoggedIn  = false;
   
   private boolean m_isSvrConnected = false;
   
   // server attributes
   
   private UUID m_svrId = null;
   private String m_serverName = null;
   private String m_svrPort = null;
   private String m_hostName = null;
   private String m_svrType = null;
   
   
   public MediaType(UUID mediaId, UUID serverId, String tlName,  String imgFile, String server, String port, String host)
   {
      m_mediaId = mediaId;
      m_svrId = serverId;
      m_tlName = tlName;
		  m_imageFile = imgFile;
		  
		  m_serverName = server;
		  m_svrPort = port;
		  m_hostName = host;
		  
		 // A null server id skips the lookup and leaves the server type null, so toString is never
		 // called on a null id here.
		 if(m_svrId != null)
		 {
		   m_svrType = ClientDBUtils.getTranslatedServerType(m_svrId.toString());
		 }
   }

   public MediaType(UUID mediaId, UUID serverId, String tlName, String server, String port, String host)
   {
      this(mediaId, serverId, tlName, null, server, port, host);
   }

   public MediaType(UUID mediaId, UUID serverId, String server, String port, String host)
   {
      // Passes an empty title, not null, and a null image file through the six-argument
      // constructor.
      this(mediaId, serverId, "", server, port, host);
   }

   public MediaType(UUID mediaId, long id, String tlName,
   			String categoryType, String categoryKeyDataType, String iconFileName)
   {
      m_dbID = id;
      m_mediaId = mediaId;
      m_tlName = tlName;
   		m_categoryType = categoryType;
      // Only the exact text NUMBER, with a non-null category type, makes the key numeric.
      // Lower-case number, null or any other value leaves it false.
      if(categoryType != null && categoryKeyDataType != null)
        if(categoryKeyDataType.equals("NUMBER"))
          m_isCategoryKeyNumeric = true;
        
      m_imageFile = iconFileName;
   }

   public boolean getLoggedIn()
   {
      return m_isLoggedIn;
   }
   public void setLoggedIn(boolean loggedIn)
   {
     m_isLoggedIn = loggedIn;
   }
     
   public boolean getSvrConnected()
   {
      return(m_isSvrConnected);
   }
   
   public void setSvrConnected(boolean connected)
   {
      m_isSvrConnected = connected;
   }
     
   public void setServerUUID(UUID serverId)
   {
      m_svrId = serverId;
      // There is no null check here: a null serverId throws NullPointerException when toString is
      // called on it.
      m_svrType = ClientDBUtils.getTranslatedServerType(m_svrId.toString());
   }
   
   public UUID getServerID()
   {
      return(m_svrId);
   }
     
   public UUID getMediaId()
   {
     return m_mediaId;
   }
   public long getDBID()
   {
   		return m_dbID;
   }
   public String getTitle()
   {
     return m_tlName;
   }
   public void setTitle(String title)
   {
      m_tlName = title;
   }
   public String getCategoryTypeCode()
   {
   		return m_categoryType;
   }
   public boolean isCategoryKeyNumeric() 
   {
     return m_isCategoryKeyNumeric;
   }
   public String getImageFileName()
   {
     return m_imageFile;
   }
	
   public void setImageFileName(String imageFile)
   {
      m_imageFile = imageFile;
   }
   
   public void setServerName(String server)
      { m_serverName = server; } ;
     
   public String getServerName()
      { return m_serverName; };
    
   public void setServerPort(String port)
      { m_svrPort = port; };

   public String getServerPort()
      { return m_svrPort; };

   public void setHostName(String host)
      { m_hostName = host; } ;

   public String getHostName()
      { return m_hostName; } ;
         
   public String getServerType()
      { return m_svrType; };
        
}
