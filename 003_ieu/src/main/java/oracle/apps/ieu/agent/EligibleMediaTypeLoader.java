package oracle.apps.ieu.agent;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.server.UWQServerImpl;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;
import oracle.apps.ieu.util.dbAccess.DBConnection;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.STRUCT;

/**
 * <dl>
 * <p>EligibleMediaTypeLoader
 *
 * <p><u>Description</u>:<br>
 * Loads and caches the media types an agent is eligible for at media login.
 *
 * <p>
 */


public class EligibleMediaTypeLoader
{
      public static final String RCS_ID =
    "$Header: EligibleMediaTypeLoader.java 120.1 2007/12/07 06:58:00 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.agent");

/** SYSTEM.IEU_UWQ_MEDIA_TYPE_NST.
 */
private static final String MEDIA_TYPE_NST  = "SYSTEM.IEU_UWQ_MEDIA_TYPE_NST";


    /** The SQL stored procedure for getting eligible Media Types for a media login.
     */
private static final String GET_MEDIA_TYPES =
    "BEGIN" +
    " IEU_PVT.GET_WB_MEDIA_LOGIN_MEDIA_TYPES( :1, :2, :3, :4, :5 );" +
    " END;";


/**
 * Constructor.
 * @param owner the agent whose eligible media types are loaded
 */
protected EligibleMediaTypeLoader( UWQAgentImpl owner )
{
  m_owner = owner;
}


/*****************************************************************
 ** getEligibleMediaTypes
 ** @return Vector of eligible media types
 *****************************************************************/
protected Vector getEligibleMediaTypes()
{
  // Returns the cached vector itself rather than a copy, so callers see later additions. A
  // database result that yields no types leaves the cache empty, and the next call queries again.
  Trace trace = UWQServerLauncher.trace;

  // The lock covers only this check. The load below runs outside it.
  synchronized( m_mediaTypes )
  {
    /* only load if the media types aren't currently being loaded
     * and if we haven't loaded the media types */
    if( m_mediaTypes.size() > 0 || m_loading )
    {
      // A caller arriving while another thread is loading gets the vector as it stands, which may
      // be empty or partly filled.
      return m_mediaTypes;
    }
  }

  /* we need to load the media types */
  m_loading = true;
  // getAgentID must hold a decimal long. Otherwise NumberFormatException is thrown here, before
  // any connection is taken.
  long agentId = Long.parseLong( m_owner.getAgentID() );

  String logBrky = "getEligibleMediaTypes() [" + agentId + "] ";
  if(trace.doTrace(Trace.LEVEL_INFO)){trace.write(Trace.LEVEL_INFO, logBrky +  "[" + m_owner.m_userID + "][" +
                                            m_owner.m_respID + "][" + m_owner.m_applicationID + "]");}

  // Released in the finally block below on every path.
  DBConnection  dbcon_ = UWQServerImpl.getDBAccess().getDBConnection( 1 );

  OracleCallableStatement statement = null;

  /* Now, lets load what we do have access to (Login media types)*/
  try
  {

      // Load the login media types
      statement = (OracleCallableStatement)
                  dbcon_.getConnection().prepareCall( GET_MEDIA_TYPES );

      statement.setLong( 1, agentId );
      statement.setLong( 2, m_owner.m_userID );
      statement.setLong( 3, m_owner.m_respID );
      statement.setLong( 4, m_owner.m_applicationID );

      // Out parameter 5 is a nested table of the SQL type MEDIA_TYPE_NST. Each element comes back
      // as a STRUCT.
      statement.registerOutParameter( 5, java.sql.Types.ARRAY, MEDIA_TYPE_NST );
      statement.execute();

      Object[] mediaTypesNst = (Object[])statement.getARRAY( 5 ).getArray();

      if( mediaTypesNst == null )
      {
        if(trace.doTrace(Trace.LEVEL_WARN)){trace.write(Trace.LEVEL_WARN, logBrky + "No Media Types Found");}
      }

      StringBuffer buffer = new StringBuffer( 1024 );
      Vector userEligibleTypes = m_owner.getMediaTypes(); // can be null
      for( int i = 0; mediaTypesNst != null && i < mediaTypesNst.length; i++ )
      {
        Object [] attribs = ((STRUCT)mediaTypesNst[ i ]).getAttributes();
        // attribute 1 is the media_type_id.
        UUID mediaType = new UUID( (String)attribs[ 1 ] );
        // A null owner list means no filter: every returned type is cached. Otherwise a type is
        // kept only if the owner's list contains an equal UUID.
        if( userEligibleTypes == null || userEligibleTypes.contains( mediaType ) )
        {
          m_mediaTypes.addElement( mediaType );
          // Feeds the trace line only, as colon-separated names, for example "A:B:".
          buffer.append( MediaTypeUUID.uuidToString( mediaType)  + ":" );
        }
      }

      if(trace.doTrace(Trace.LEVEL_TRACE)){trace.write(Trace.LEVEL_WARN, logBrky + "Retrieved media types " + buffer );}
  }
  catch( Exception e )
  {
    // Exceptions are not rethrown. Types added before the failure stay cached, and the caller gets
    // that partial vector.
    if(trace.doTrace(Trace.LEVEL_ERROR)){trace.printStackTrace( e );}
  }
  finally
  {
    if( dbcon_ != null )
      dbcon_.releaseConnection();
      try
      {
        statement.close();
      }
      catch( Exception dbe )
      {
      }
  }

  m_loading = false;
  return m_mediaTypes;
  }


private Vector m_mediaTypes = new Vector();
private boolean m_loading = false;
private UWQAgentImpl m_owner = null;
}
