/*
 * Describes the _TL bean. Its constructor sets the table name, marks the table not read-only and
 * not archivable, and registers the twelve property names in the same order as that bean's fields
 * and export keys. getBeanClass returns IEU_UWQ_MW_COLSPEC_TYPES_TL.class, which ties this
 * description to that class.
 */
package oracle.apps.ieu.admin.providers;

import oracle.apps.fnd.common.VersionInfo;

public class IEU_UWQ_MW_COLSPEC_TYPES_TLBeanInfo extends       oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo
{
   public static final String RCS_ID="$Header: IEU_UWQ_MW_COLSPEC_TYPES_TLBeanInfo.java 120.0 2005/06/02 15:56:38 appldev noship $";
   public static final boolean RCS_ID_RECORDED =                                VersionInfo.recordClassVersion(RCS_ID,
                                                "oracle.apps.ieu.admin.providers" );


   public IEU_UWQ_MW_COLSPEC_TYPES_TLBeanInfo()
   {
      super();

      setTableName( "IEU_UWQ_MW_COLSPEC_TYPES_TL" );
      setReadOnly( false );
      setArchivable( false );
      // These names are the same strings the bean uses as Hashtable keys in export and populate.
      addProperty( "COLSPEC_TYPE_CODE" );
      addProperty( "LANGUAGE" );
      addProperty( "SOURCE_LANG" );
      addProperty( "TYPE_NAME" );
      addProperty( "TYPE_DESCRIPTION" );
      addProperty( "SECURITY_GROUP_ID" );
      addProperty( "OBJECT_VERSION_NUMBER" );
      addProperty( "CREATED_BY" );
      addProperty( "CREATION_DATE" );
      addProperty( "LAST_UPDATED_BY" );
      addProperty( "LAST_UPDATE_DATE" );
      addProperty( "LAST_UPDATE_LOGIN" );
      // COLSPEC_TYPE_CODE and LANGUAGE together are declared as the key.
      addKey( "COLSPEC_TYPE_CODE" );
      addKey( "LANGUAGE" );
      setDeletedColumnFlag( false );

   }

   public Class getBeanClass()
   {
      return IEU_UWQ_MW_COLSPEC_TYPES_TL.class;

   }

}
