package oracle.apps.ieu.admin.providers;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;

/**
 * Ties IEU_UWQ_MW_CS_STATIC_VALS to its table. Property names must match the Hashtable keys used
 * in export and populate. MYWORK_COLUMN_MAP_ID is the sole key column.
 */
public class IEU_UWQ_MW_CS_STATIC_VALSBeanInfo 
   extends FrameworkObjectBeanInfo
{
  // Revision string
  public static final String RCS_ID = "$Header: IEU_UWQ_MW_CS_STATIC_VALSBeanInfo.java 120.0 2005/06/02 15:46:17 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers");
  public IEU_UWQ_MW_CS_STATIC_VALSBeanInfo()
  {
    // Set the table name
    setTableName("IEU_UWQ_MW_CS_STATIC_VALS");
    // Set to not read-only
    setReadOnly(false);
    // Set to not archivable
    setArchivable(false);
    // Add the persistent properties
    addProperty( "MYWORK_COLUMN_MAP_ID" );
    addProperty( "APPLICATION_ID" );
    addProperty( "STATIC_DATA" );
    addProperty( "STATIC_DATATYPE" );
    addProperty( "RAW_FLAG" );
    addProperty( "SECURITY_GROUP_ID" );
    addProperty( "OBJECT_VERSION_NUMBER" );
    addProperty( "CREATED_BY" );
    addProperty( "CREATION_DATE" );
    addProperty( "LAST_UPDATED_BY" );
    addProperty( "LAST_UPDATE_DATE" );
    addProperty( "LAST_UPDATE_LOGIN" );
    // Add the key
    addKey( "MYWORK_COLUMN_MAP_ID" );
    // Set to not logically deleted
    setDeletedColumnFlag(false);    
  }
  // Get the bean class
  public Class getBeanClass()
  {
    // Links this metadata to the bean it describes.
    return (IEU_UWQ_MW_CS_STATIC_VALS.class);
  }
}
