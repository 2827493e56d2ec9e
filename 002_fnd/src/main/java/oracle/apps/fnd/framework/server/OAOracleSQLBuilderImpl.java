/*
 * Hands out one lazily built SQL builder through getInterface, and differs from the inherited
 * builder only when compareFetchedValue receives a null fetched value.
 */
package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.OracleSQLBuilderImpl;
import oracle.jbo.server.SQLBuilder;

/*
 *  Oracle SQL builder that treats a null fetched value as matching
 *  in compareFetchedValue.
 */

public class OAOracleSQLBuilderImpl extends OracleSQLBuilderImpl
{
  public static final String RCS_ID="$Header: OAOracleSQLBuilderImpl.java 120.1 2005/06/05 21:18:25 asmith noship $";
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server" );

  /**
   * Cached builder returned by getInterface; it stays null until the first call.
   */
  private static SQLBuilder mSQLBuilderInterface = null;

  public OAOracleSQLBuilderImpl()
  {
     super();
  }

  public static SQLBuilder getInterface()
  {
    // Once set, the cached builder is returned directly and nothing is logged.
    if( mSQLBuilderInterface != null)
      return mSQLBuilderInterface;
    else
    {    
      if( Diagnostic.isOn())
      {
           Diagnostic.println("OAOracleSQLBuilderImpl reached getInterface");
      }

      // Built on the first call and reused by every later call, so the diagnostic lines print only
      // on this path.
      mSQLBuilderInterface = new OAOracleSQLBuilderImpl();

      if( Diagnostic.isOn())
      {
          Diagnostic.println(mSQLBuilderInterface.getVersion());
      }

      return mSQLBuilderInterface;
    }  
  }

  /*
   * Skips the comparison and returns true when the fetched value is null.
   */

  public boolean compareFetchedValue( EntityImpl entity, AttributeDefImpl refAttribute,
                                      Object key, Object value)
  {      
      // A null value returns true whatever the key, so the superclass never compares a null.
      if (value == null)
      {
        return true;
      }
      else
      {
        // Non-null values keep the inherited comparison unchanged.
        return super.compareFetchedValue( entity, refAttribute, key, value);
      }
  }

}
