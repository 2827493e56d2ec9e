/*
 * Describes the _B bean to the framework. The constructor names the table
 * IEU_UWQ_MW_COLSPEC_TYPES_B, marks it not read-only and not archivable, and registers nine
 * property names spelled exactly like the Hashtable keys in that bean's export and populate. It
 * makes COLSPEC_TYPE_CODE the only key, and getBeanClass links this description to that class.
 */
package oracle.apps.ieu.admin.providers;

import oracle.apps.fnd.common.VersionInfo;

public class IEU_UWQ_MW_COLSPEC_TYPES_BBeanInfo extends       oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo
{
   public static final String RCS_ID="$Header: IEU_UWQ_MW_COLSPEC_TYPES_BBeanInfo.java 120.0 2005/06/02 15:54:10 appldev noship $";
   public static final boolean RCS_ID_RECORDED =                                VersionInfo.recordClassVersion(RCS_ID,
                                                "oracle.apps.ieu.admin.providers" );


   public IEU_UWQ_MW_COLSPEC_TYPES_BBeanInfo()
   {
      super();

      setTableName( "IEU_UWQ_MW_COLSPEC_TYPES_B" );
      setReadOnly( false );
      setArchivable( false );
      addProperty( "COLSPEC_TYPE_CODE" );
      addProperty( "CREATED_BY" );
      addProperty( "CREATION_DATE" );
      addProperty( "LAST_UPDATED_BY" );
      addProperty( "LAST_UPDATE_DATE" );
      addProperty( "LAST_UPDATE_LOGIN" );
      addProperty( "STORAGE_TABLE" );
      addProperty( "SECURITY_GROUP_ID" );
      addProperty( "OBJECT_VERSION_NUMBER" );
      // A single addKey call, so COLSPEC_TYPE_CODE alone identifies a record of this table.
      addKey( "COLSPEC_TYPE_CODE" );
      setDeletedColumnFlag( false );

   }

   public Class getBeanClass()
   {
      return IEU_UWQ_MW_COLSPEC_TYPES_B.class;

   }

}
