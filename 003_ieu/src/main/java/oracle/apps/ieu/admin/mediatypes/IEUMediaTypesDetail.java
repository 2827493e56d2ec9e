/*
 * Loads one media type's settings from the ieu_uwq media type tables into private string fields
 * and writes those fields back through a PL/SQL create or update procedure. findDetailForID fills
 * the fields by media type id and language, and decides whether a server-side or client-side
 * plugin mapping applies. The fields can also be filled through the setters. createOrUpdateType
 * packs the fields into a SYSTEM.IEU_MEDIA_TYPE_OBJ struct and returns the procedure's status,
 * code and message. The other query methods read application names, a type id by name, and the
 * login rules; each borrows a TransactionScope connection and releases it in finally. printOut
 * collects a trace across all calls and is never cleared.
 */
package oracle.apps.ieu.admin.mediatypes;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

public class IEUMediaTypesDetail
{



	/**
	 * Several defaults are "-1" sentinels: createOrUpdateType sends a null attribute instead of a
	 * field that is null or "-1" for the media type, controller, server type, plugin and login
	 * rule ids.
	 */
	private String _typename = "";
	/**
	 * The UUID has no sentinel check, so a media type that is never loaded or set sends the
	 * literal "-1" in struct slot 9.
	 */
	private String _UUID = "-1";
	private String _description = "";
	/**
	 * createOrUpdateType nulls slot 5 only when this equals "-1", so the default "0" is sent as it
	 * is.
	 */
	private String _Controllerplugin = "0";
	private String _serversideplugin = "-1";
	private String _clientsideplugin = "-2";
	/**
	 * findDetailForID replaces this with "N" when the stored flag is null, so "Y" stays only for a
	 * media type that is not loaded.
	 */
	private String _usetelephony = "Y";
	private String _mediatypeID = null;
	private String _appID = null;
	private String _loginrule = null;
	private String[] _loginruleCollection = null;
	private String _serverType = "-1";
	private String _appName = "";
	private String _controllerpluginID = null;
	private String _serverpluginID = null;
	private String _clientpluginID = null;
	/**
	 * findDetailForID sets this to "Y" when a server plugin mapping exists and to "N" when only a
	 * client mapping does; getProviderType exposes it.
	 */
	private String _is_server_side = "N";
	/**
	 * Becomes "Y" only when findDetailForID finds neither a server nor a client plugin mapping.
	 */
	private String _not_in_both_side ="N";
	private String _classification_query_proc="";
	// connection
	OracleConnection _conn;
	PreparedStatement _stmt1;
	ResultSet _result;
	/**
	 * Every method appends ", label value" fragments to this; nothing resets it, so it grows for
	 * the lifetime of the instance.
	 */
	public String printOut = "";
	public static final String RCS_ID = "$Header: IEUMediaTypesDetail.java 120.1 2007/12/07 06:24:45 jdoe ship $";
	/**
	 * Evaluated during class initialization, which registers RCS_ID with VersionInfo for this
	 * package.
	 */
	public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.mediatypes");


  public String getPrintOut(){
	  return printOut;
  }

  public String getMediaTypeID(){
	  return _mediatypeID ;
  }

  /**
   * Returns column 3, the translated application name, for appID in the given language. It returns
   * "" when no row matches or when any exception occurs. If several rows match, the last one read
   * wins.
   */
  public String getApplicationLongName(String appID, String language)
  {
  	  OracleConnection conn = null;
  	  PreparedStatement stmt = null;
  	  java.sql.ResultSet rs = null;
  	  StringBuffer query = new StringBuffer(512);
  		   query.append(" select B.APPLICATION_ID, B.APPLICATION_SHORT_NAME, T.APPLICATION_NAME ");
           query.append("     from FND_APPLICATION_TL T, FND_APPLICATION B ");
           query.append("     where B.APPLICATION_ID = T.APPLICATION_ID and ");
           query.append("     T.LANGUAGE = :1 ");

           query.append(" and  B.application_id = :2 ");
  		   
		
		  String result = "";
		  try {
			  // The connection is borrowed from TransactionScope and is handed back in finally,
			  // whether or not the query succeeds.
			  conn = (OracleConnection) oracle.apps.jtf.aom.transaction.TransactionScope.getConnection();
  		      stmt = conn.prepareStatement(query.toString());
 		      stmt.setString(1, language);  
 		      stmt.setString(2, appID);
 		      rs = stmt.executeQuery();
  		   		  		
          	  while (rs.next()) {
          		result = rs.getString(3);
          		printOut = printOut +", getApplicationLongName get app long name is " + result ;
          		
          	  }		  
		  } catch (Exception ex) {
			  printOut = printOut +", getApplicationLongName has exception ";
			  ex.printStackTrace();
		  } finally {
		      // The statement is closed before its result set, and a failure while closing is only
		      // printed. The connection release sits outside this inner try, so it still runs.
		      try {
		         if (stmt != null)	stmt.close();		
		         if (rs != null) rs.close();		      
	          }  catch (Exception ex) {
	        	  ex.printStackTrace();
	          }

		     if (conn != null) {
		         oracle.apps.jtf.aom.transaction.TransactionScope.releaseConnection(conn);
		     }	
		  }		 
		return result;
  }

  /**
   * Same pattern as getApplicationLongName, but without a language filter. It returns the short
   * name of appID, or "" when there is no row or an error occurs.
   */
  public String getApplicationShortName(String appID)
  {
  	  OracleConnection conn = null;
  	  PreparedStatement stmt = null;
  	  java.sql.ResultSet rs = null;
  	  StringBuffer query = new StringBuffer(512);
  		   query.append(" select  APPLICATION_SHORT_NAME ");
           query.append("     from FND_APPLICATION ");
           query.append(" where application_id = :1 ");
		
		  String result = "";
		  try {
			  conn = (OracleConnection) oracle.apps.jtf.aom.transaction.TransactionScope.getConnection();
  		      stmt = conn.prepareStatement(query.toString());
 		      stmt.setString(1, appID);  
 		      
 		      
 		      rs = stmt.executeQuery();
  		   		  		
          	  while (rs.next()) {
          		result = rs.getString(1);
          		
          	  }		  
		  } catch (Exception ex) {
			  ex.printStackTrace();
		  } finally {
		      try {
		         if (stmt != null)	stmt.close();		      
		         if (rs != null) rs.close();
	          }  catch (Exception ex) {
	        	  ex.printStackTrace();
	          }

		     if (conn != null) {
		         oracle.apps.jtf.aom.transaction.TransactionScope.releaseConnection(conn);
		     }	
		  }		 
		return result;
  }
  /**
   * Fills this object's fields for one media type in a single pass on one connection. It reads the
   * translated base row, then the client controller plugin, then checks for a server plugin
   * mapping and falls back to a client plugin mapping only when no server mapping exists.
   * mediatypeID must parse as an int. If it does not, the NumberFormatException is caught below
   * and no field is changed. A failure part way through leaves the fields set before it in place.
   */
  public void  findDetailForID(String mediatypeID, String language)
  {   	
      OracleConnection conn = null;
  	  PreparedStatement stmt1 = null;
      PreparedStatement stmt2 = null;
      PreparedStatement stmt3 = null;
      PreparedStatement stmt4 = null;
      PreparedStatement stmt5 = null;
      PreparedStatement stmt6 = null;
  	  java.sql.ResultSet rs = null;
      java.sql.ResultSet rs2 = null;
      java.sql.ResultSet rs3 = null;
      java.sql.ResultSet rs4 = null;
      java.sql.ResultSet rs5 = null;
      java.sql.ResultSet rs6 = null;


     // Joins the base and translated rows, so a media type with no translation in the requested
     // language yields no row and no field is updated.
     StringBuffer query1 = new StringBuffer(512);
  		   query1.append(" select tl.media_type_name, tl.media_type_description , b.TEL_REQD_FLAG, b.media_type_uuid, b.svr_login_rule_id, b.application_id, b.classification_query_proc");
           query1.append(" from ieu_uwq_media_types_tl tl, ieu_uwq_media_types_B b ");
           query1.append("  where b.media_type_id = tl.media_type_id and tl.language= :1 "); 
           query1.append(" and  b.media_type_id = :2 ");
    
    String result = "";
    try {
	    conn = (OracleConnection) oracle.apps.jtf.aom.transaction.TransactionScope.getConnection();
	    stmt1 = conn.prepareStatement(query1.toString());
            printOut = printOut +", findDetailForID get sql is " +  query1.toString();
	    stmt1.setString(1, language);
	    stmt1.setInt(2, (new Integer(mediatypeID).intValue()));
	    rs = stmt1.executeQuery();
	    while (rs.next())
	    {
            printOut = printOut +", findDetailForID get mediaTypeID is " + mediatypeID;
		    setMediaTypeID(mediatypeID);
		    setTypeName(rs.getString(1));
		    setUUID(rs.getString(4));
		    setDescription(rs.getString(2));
		    // A null login rule becomes "-1", which createOrUpdateType turns back into a null
		    // attribute. A value of 10001 is stored as "10001".
		    if (rs.getString(5)==null)
		    {
			     setLoginRule("-1");
		    }
		    else
		    {
		    	setLoginRule(new Integer(rs.getInt(5)).toString());
		    }

			// A null telephony flag is stored as "N".
			if (rs.getString(3)!=null)
			{
				setUseTelephony(rs.getString(3));
			}
			else
			{
				 setUseTelephony("N");
			}
			// getInt returns 0 for SQL NULL, so a missing application id is stored as "0", not
			// null.
			setAppID(new Integer(rs.getInt(6)).toString());
			// A null procedure leaves the field at its current value, "" by default, which
			// createOrUpdateType sends as null.
			if (rs.getString(7)!=null)
			{
				setClassification_query_proc(rs.getString(7));
			}
	    }

  	    // rs is reused for the next query, so it is closed here before it is reassigned.
  	    if (rs != null) rs.close();
 	    // Counts the controller plugin rows first, so the detail query runs only when at least one
 	    // row exists.
 	    StringBuffer query3 = new StringBuffer(512);
 	    query3.append(" select count(CLI_PLUGIN_CLASS) from IEU_UWQ_CLI_MED_PLUGINS");
 	    query3.append(" where media_type_id = :1");

 	   	stmt5 = conn.prepareStatement(query3.toString());
  	    printOut = printOut +", findDetailForID get s2.toString is " + query3.toString();
	    stmt5.setInt(1, (new Integer(mediatypeID).intValue()));

	    rs = stmt5.executeQuery();
        int cliPluginCount = 0;
	    while (rs.next())
	    {
	    	cliPluginCount = rs.getInt(1);
        }
	    if (rs != null) rs.close();
	    if (stmt5 != null) stmt5.close();
	    // With no controller rows, only the id is cleared. _Controllerplugin keeps its previous
	    // value.
	    if (cliPluginCount == 0)
        {
	    	setcontrollerPluginID(null);
        }
	    else
	    {
    		StringBuffer query4 = new StringBuffer(512);
     	    query4.append(" select cli_plugin_id, CLI_PLUGIN_CLASS from IEU_UWQ_CLI_MED_PLUGINS");
     	    query4.append(" where media_type_id = :1");

     	   	stmt2 = conn.prepareStatement(query4.toString());
      	    printOut = printOut +", findDetailForID get s3.toString is " + query4.toString();  		
      	    
      	    
  	        stmt2.setInt(1, (new Integer(mediatypeID).intValue()));
  	        rs2 = stmt2.executeQuery();

   	        

   	        
   	        
   	        // When several controller rows exist, the last row read sets both the id and the
   	        // class.
   	        while (rs2.next())
   	        {
   	        	setcontrollerPluginID(new Integer(rs2.getInt(1)).toString());
   	        	setControllerPlugin(rs2.getString(2) );   	   	        	
   	        }
   	        if (rs2 != null) rs2.close();
 	        if (stmt2 != null) stmt2.close();
   	    }
   		StringBuffer query5 = new StringBuffer(512);
   		int serverPluginCount = 0;
   		int clientPluginCount = 0;
   		
   		
     // Counts the joined server mapping and plugin rows for this media type; the count picks the
     // server or client branch below.
     query5.append(" select count(*) from (select b.svr_mps_plugin_id, b.svr_type_id, b.svr_plugin_class ");
     query5.append(" from ieu_uwq_svr_mps_mmaps a, ieu_uwq_svr_mps_plugins b ");
     query5.append(" where a.svr_type_id = b.svr_type_id");
     query5.append(" and a.media_type_id = :1 )");

     stmt6 = conn.prepareStatement(query5.toString());
     printOut = printOut +", findDetailForID get s4.toString is " + query5.toString();
     
     
     stmt6.setInt(1, (new Integer(mediatypeID).intValue()));
     rs3 = stmt6.executeQuery();

	    while (rs3.next())
	    {
	    	serverPluginCount = rs3.getInt(1);
	    }
	    if (rs3 != null) rs3.close();
	    if (stmt6 != null) stmt6.close();
	   

   // A server-side mapping takes precedence. The client plugin tables are queried only when serverPluginCount is
   // 0, so clientPluginCount stays 0 whenever serverPluginCount > 0.
   if (serverPluginCount>0) //this is a server controller
   {
		_is_server_side = "Y";
		

	   StringBuffer query4 = new StringBuffer(512);
   
	    query4.append(" select b.svr_mps_plugin_id, b.svr_type_id, b.svr_plugin_class ");
   	    query4.append(" from ieu_uwq_svr_mps_mmaps a, ieu_uwq_svr_mps_plugins b ");
   	    query4.append(" where a.svr_type_id = b.svr_type_id");
   	    query4.append(" and a.media_type_id = :1");
   
   	    stmt2 = conn.prepareStatement(query4.toString());
        printOut = printOut +", findDetailForID get s5.toString is " + query4.toString();
   	    
   	    
   	    stmt2.setInt(1, (new Integer(mediatypeID).intValue()));
       	rs4 = stmt2.executeQuery();
       	while (rs4.next())
	    {
       		// The last server row read supplies the plugin id (column 1) and class (column 3).
       		setServerPluginID(rs4.getString(1));
       		setServerSidePlugin(rs4.getString(3));     		
       	}
   	    if (rs4 != null) rs4.close();
 	    if (stmt2 != null) stmt2.close();
    }
    else
    {
	    // Counts the joined client mapping and plugin rows for this media type; the count decides
	    // whether the client plugin query runs.
	    StringBuffer query6 = new StringBuffer(512);
   
   		query6.append(" select count(*) from (select a.PLUGIN_MED_MAP_ID , b.PLUGIN_ID, b.PLUGIN_CLASS_NAME ");
   		query6.append(" from IEU_CLI_PROV_PLUGIN_MED_MAPS a, IEU_CLI_PROV_PLUGINS b ");
   		query6.append(" where a.PLUGIN_ID= b.PLUGIN_ID ");
   		query6.append(" and a.media_type_id = :1 )");
   
	    stmt3 = conn.prepareStatement(query6.toString());
        printOut = printOut +", findDetailForID get s6.toString is " + query6.toString();
	    
	    
	    stmt3.setInt(1, (new Integer(mediatypeID).intValue()));
    	rs5 = stmt3.executeQuery();
    	while (rs5.next())
	    {
    		clientPluginCount = rs5.getInt(1);
    	}
    	if (rs5 != null) rs5.close();
 	    if (stmt3 != null) stmt3.close();
    	if (clientPluginCount>0) //client controller
    	{

		   	StringBuffer query7 = new StringBuffer(512);
		   
			query7.append(" select a.PLUGIN_MED_MAP_ID , b.PLUGIN_ID, b.PLUGIN_CLASS_NAME ");
			query7.append(" from IEU_CLI_PROV_PLUGIN_MED_MAPS a, IEU_CLI_PROV_PLUGINS b ");
			query7.append(" where a.PLUGIN_ID= b.PLUGIN_ID ");
			query7.append(" and a.media_type_id = :1");
		
		   stmt4 = conn.prepareStatement(query7.toString());
           printOut = printOut +", findDetailForID get s7.toString is " +  query7.toString();
           
           
            
			 stmt4.setInt(1, (new Integer(mediatypeID).intValue()));
	    	 rs6 = stmt4.executeQuery();
	    	while (rs6.next())
		    {
	    		// A client mapping sets the server plugin id to "-1", the sentinel
	    		// createOrUpdateType sends as null.
	    		setServerPluginID("-1");
	    		setClientPluginID(rs6.getString(2));
	    		setClientSidePlugin(rs6.getString(3));
	    		
	    	}
	    	if (rs6 != null) rs6.close();
	 	    if (stmt4 != null) stmt4.close();

   	    } //client controller
   }
   
   // Example: counts 2 and 0 give _is_server_side "Y"; counts 0 and 3 give "N". Counts 0 and 0 set
   // _not_in_both_side to "Y" and leave _is_server_side at its prior value, "N" by default.
   if(serverPluginCount==0 && clientPluginCount == 0)
   { 
		_not_in_both_side = "Y";   
   }else    		     
    if (serverPluginCount==0 && clientPluginCount > 0) {
	   _is_server_side = "N";     
   }
   else if (serverPluginCount>0 && clientPluginCount == 0 )
   {
	   _is_server_side = "Y";   
   }


       } catch(Exception ex){
        	ex.printStackTrace();
      } finally {
      // Only stmt1 and rs are closed here. The other statements are closed inline on the normal
      // path.
      try {
         if (stmt1 != null)	stmt1.close();
         if (rs != null) rs.close();
      } catch (Exception ex) {
    	  IEUMediaTypesDetail[] e22 = new IEUMediaTypesDetail[0];
		  ex.printStackTrace();
	  }


     if (conn != null) {
         oracle.apps.jtf.aom.transaction.TransactionScope.releaseConnection(conn);
     }
      }
   }


  /**
   * type "create" calls CREATE_MEDIA_TYPE, and any other value calls UPDATE_MEDIA_TYPE. The call
   * runs in a TransactionScope begun with this instance on a new connection. It returns {status,
   * code, message} from the procedure's out parameters. On an exception it returns {"E", "1",
   * exception message} after marking the scope rollback-only.
   */
  public String[] createOrUpdateType(String type, String languageId, String ProviderType)
  {
	    StringBuffer query = new StringBuffer();

		OracleConnection conn = null;
		OracleCallableStatement stmt = null;
		
		ResultSet rs = null;
		String[] result = new String[3];
		String status = "";
		
		try {
			// The scope is begun before the new connection is taken, and end(this) below closes
			// the same scope.
			oracle.apps.jtf.aom.transaction.TransactionScope.begin(this);
			conn = (OracleConnection) oracle.apps.jtf.aom.transaction.TransactionScope.getNewConnection();
 			

	 		if (type.equals("create")) {
	 			query.append( "{ call IEU_UWQ_MEDIA_TYPES_PVT.CREATE_MEDIA_TYPE  (:1, :2, :3, :4) }");
	 		} else {
			
				query.append( "{ call IEU_UWQ_MEDIA_TYPES_PVT.UPDATE_MEDIA_TYPE  (:1, :2, :3, :4) }");
 			}



			stmt = (OracleCallableStatement) conn.prepareCall(query.toString());
			// Out parameter 1 is a status of at most 1 character, 2 is an integer code, and 3 is a
			// message of up to 2000 characters. Parameter 4 is the input struct.
			stmt.registerOutParameter(1, Types.VARCHAR, 0,1);
			stmt.registerOutParameter(2, Types.INTEGER);
			stmt.registerOutParameter(3, Types.VARCHAR, 0, 2000);
			// attributes is positional: slot i fills the object type's attribute i, so the 15
			// slots must follow the type's attribute order.
			StructDescriptor desc = StructDescriptor.createDescriptor("SYSTEM.IEU_MEDIA_TYPE_OBJ", conn);
			Object[] attributes = new Object[15];

			// A null or "-1" media type id is sent as null, as for a new type that has no id yet.
			if ( (getMediaTypeID() != null) && (!getMediaTypeID().equals("-1")) )
			{
				attributes[0] = getMediaTypeID();
            }
            else
            {
            	attributes[0] = null;
            }
			attributes[1] = getUseTelephony();
			attributes[2] = getTypeName();
			attributes[3] = getDescription();
			if ( (getControllerID() != null) && (!getControllerID().equals("-1")) )
		    {
		    	attributes[4] = getControllerID();
		    }
		    else
		    {
		    	attributes[4] = null;
		    }
			// The controller class is checked only against "-1"; it is not checked for null.
			if (getController().equals("-1"))
		    {
			    	attributes[5] = null;
		    }
			else
			{
					attributes[5] = getController();
			}
			if ((getServerType() != null) && (!getServerType().equals("-1")) )
		    {
				attributes[6] = getServerType();
			}
			else
			{
			   	attributes[6] = null;
			}
			// ProviderType "S" sends the server plugin id and class in slots 7 and 8; any other
			// value sends the client ones. Example: main passes "C", so slot 7 gets "10000".
			if (ProviderType.equals ("S"))
			{
				if ((getServerPluginID() != null) && (!getServerPluginID().equals("-1")))
		    	{
		    		attributes[7] = getServerPluginID();
		    	}
		    	else
		    	{
			    	attributes[7] = null;
		    	}
		    	attributes[8] = getServerSidePlugin();
		    }
		    else
		    {
		    	if ((getClientPluginID() != null) && (!getClientPluginID().equals("-1")))
		    	{
		    		attributes[7] = getClientPluginID();
		    	}
		    	else
		    	{
			    	attributes[7] = null;
		    	}
		    	attributes[8] = getClientSidePlugin();

		    }

			// Sent without the sentinel check applied to the ids around it.
			attributes[9] = getUUID();

			if ((getLoginRule() != null) && (!getLoginRule().equals("-1")))
		    {
				attributes[10] = getLoginRule();
			}
			else
			{
			   	attributes[10] = null;
			}

			if ((getAppID() != null) && (!getAppID().equals("-1")))
		    {
				attributes[11] = getAppID();
			}
			else
			{
			   	attributes[11] = null;
			}

			attributes[12] = getAppName();
        	// Slot 13 is derived from the ProviderType argument, not from _is_server_side as set
        	// by findDetailForID.
        	if (ProviderType.equals("S"))
            {
				attributes[13] = "Y";
			}
		    else
		    {
		    	attributes[13] = "N";
		    }

		    String classificationQueryProc = getClassification_query_proc();

			// Both null and "" are sent as null.
			if ((classificationQueryProc != null) && (!classificationQueryProc.equals("")))
		    {
				attributes[14] = classificationQueryProc;
			}
			else
			{
				attributes[14] = null;
			}



		     // Records every struct slot in printOut before the call, to trace what was sent.
		     printOut = printOut + ",action is " + type;
		     printOut = printOut + ", medai type id is " + attributes[0];
		     printOut = printOut +",use telephony is " + attributes[1];
		     printOut = printOut +",medai type name is " + attributes[2];
		     printOut = printOut +",description is " + attributes[3];
		     printOut = printOut +",medai controller plugin id is " + attributes[4];
		     printOut = printOut +",use controller plugin class  is " + attributes[5];
		     printOut = printOut +",server type id  is " + attributes[6];
		     printOut = printOut +",server plugin id is " + attributes[7];
		     printOut = printOut +",server plugin class  is " +  attributes[8];
		     printOut = printOut +",uuid is " +  attributes[9];
		     printOut = printOut +",login rule id is " +  attributes[10];
		     printOut = printOut +",application id  is " +  attributes[11];
		     printOut = printOut +",application name  is " +  attributes[12];
		     printOut = printOut +",is_server_side " +  attributes[13];
		     printOut = printOut +",classfn_query_proc " +  attributes[14];


			// The struct is built against the descriptor and this connection, so it must be bound
			// on the same connection's statement.
			STRUCT input = new STRUCT(desc, conn, attributes);
			// The struct must be bound after every slot of attributes is filled. STRUCT takes the
			// attribute values at construction.
			stmt.setOracleObject(4, input);

			stmt.execute();

			// The out parameters can be read only after execute has run the procedure.
			status = stmt.getString(1);
			int code = stmt.getInt(2);
			String message = stmt.getString(3);
			printOut = printOut + ", createOrUPdateMediaType  get status is " + status + ", data is " + message ;
			
			result[0] = status;
			result[1] = (new Integer(code)).toString();
			result[2] = message;
			stmt.close();



			// The scope is ended and the connection released on the success path. conn is set to
			// null so nothing later sees it.
			oracle.apps.jtf.aom.transaction.TransactionScope.end(this);
			if (conn != null) {
				oracle.apps.jtf.aom.transaction.TransactionScope.releaseConnection(conn);
				conn = null;
			}
		} catch (Exception ex) {
                 // The failure result is filled before the rollback steps, so it is still returned
                 // if they throw. The nested catch then refills the same values, using the
                 // original exception's message.
                 try {
                 result[0] = "E";
                 result[1] = "1";
                 result[2] = ex.getMessage();


                  ex.printStackTrace();
                  // Marks the scope rollback-only before end(this), so the failed call's work is
                  // rolled back.
                  oracle.apps.jtf.aom.transaction.TransactionScope.setRollbackOnly();
                  oracle.apps.jtf.aom.transaction.TransactionScope.end(this);

                   if (conn != null) {
                   oracle.apps.jtf.aom.transaction.TransactionScope.releaseConnection(conn);
                   }

                }  catch (Exception e) {
                     result[0] = "E";
                     result[1] = "1";
                     result[2] = ex.getMessage();
                     ex.printStackTrace();
                }
        }


		return result;

  }

  public String getServerType() {
 	  return _serverType;
   }

  public String getAppID() {
  	return _appID;
  }

  public String getControllerID()
  {
  	  return _controllerpluginID;
  }

    public String getServerPluginID()
    {
  	  return _serverpluginID;
    }

    public String getClientPluginID()
    {
    	  return _clientpluginID;
     }


 public String getAppName() {
	return _appName;
 }

  public String getUUID()
  {
  	  return _UUID;
  }

  public String getTypeName()
  {
  	  return _typename;
  }

  public  String getClassification_query_proc()
  {
  	  return _classification_query_proc;
  }

  public String getDescription()
  {
  	  return _description;
  }

  public String getController()
  {
  	  return _Controllerplugin;
  }


  /**
   * Returns the "Y"/"N" server-side flag set by findDetailForID, not the ProviderType argument of
   * createOrUpdateType.
   */
  public String getProviderType()
  {
  	  return _is_server_side;
  }

  /**
   * "Y" only after findDetailForID found no server or client mapping.
   */
  public String getNotInBothSide() {
  	return _not_in_both_side;
    }
  public String getServerSidePlugin()
  {
  	  return _serversideplugin;
  }

  public String getClientSidePlugin()
  {
  	  return _clientsideplugin;
  }

  public String getUseTelephony()
  {
  	  return _usetelephony;
  }

  public String getLoginRule()
  {
	  return _loginrule;
  }


  /**
   * Returns the media_type_id for an exact name in one language. It returns "0" when nothing
   * matches or an error occurs, and the last row read when the name is duplicated.
   */
  public String getTypeIDBy(String name, String language)
  {
	    String id ="0";
         OracleConnection conn = null;
  	  PreparedStatement stmt = null;

  	  java.sql.ResultSet rs2 = null;
    StringBuffer query = new StringBuffer(512);
  		   query.append(" select  media_type_id ");
           query.append(" from ieu_uwq_media_types_tl  ");
           query.append("  where media_type_name=:1 and language= :2 ");

           Vector v = new  Vector();

  	try {
		conn = (OracleConnection) oracle.apps.jtf.aom.transaction.TransactionScope.getConnection();
		stmt = conn.prepareStatement(query.toString());
		stmt.setString(1, name);
		stmt.setString(2, language);
    	rs2 = stmt.executeQuery();
        while (rs2.next())
    	{
        	id = rs2.getString(1);
        }
    	if (rs2 != null) rs2.close();

     } catch (Exception ex) {
     	ex.printStackTrace();
     } finally {
    	      try {
    	         if (stmt != null)	stmt.close();
    	         if (rs2 != null) rs2.close();
    	   	  } catch (Exception ex) {
    	   		  ex.printStackTrace();
    	   	  }


    	     if (conn != null) {
    	         oracle.apps.jtf.aom.transaction.TransactionScope.releaseConnection(conn);
    	     }
    	 }

  	return id;
  }


  /**
   * Returns {id, name} pairs for the login rules in the given language, with a leading {"-1",
   * "(None)"} entry. Example: two rules give a 3 by 2 array, the sentinel row first. It returns
   * null when an error occurs before the array is built.
   */
  public String[][] getLoginRuleCollection(String language)
  {
  	  String[][] result1 = null;
      OracleConnection conn = null;
  	  PreparedStatement stmt = null;
  	  java.sql.ResultSet rs2 = null;


  	  StringBuffer query = new StringBuffer(512);
  		   query.append(" select  b.SVR_LOGIN_RULE_ID , tl.login_rule_name");
           query.append(" from ieu_uwq_login_rules_tl tl, ieu_uwq_login_rules_B b ");
           query.append("  where b.svr_login_rule_id = tl.svr_login_rule_id and tl.language= :1 ");

           Vector v = new  Vector();

  		try {
  			conn = (OracleConnection) oracle.apps.jtf.aom.transaction.TransactionScope.getConnection();
  			stmt = conn.prepareStatement(query.toString());
  			stmt.setString(1, language);


  	    	rs2 = stmt.executeQuery();

      	  while (rs2.next())
      	  {
                String[] newType = new String[2];
          	    // getInt turns the numeric id into a string such as "10001", matching the form
          	    // findDetailForID stores in _loginrule.
          	    newType[0] = new Integer(rs2.getInt(1)).toString();
                newType[1] = rs2.getString(2);


               v.addElement(newType);



          	}


          	// One extra row is reserved at index 0 for the "(None)" choice, whose id "-1"
          	// createOrUpdateType sends as null.
          	result1 = new String[(v.size())+1][2];
          	result1[0][0] = "-1";
          	result1[0][1] = "(None)";


          	// Row i of the result copies element i-1 of the vector, shifted by one because of the
          	// sentinel row.
          	for(int i=1; i<result1.length; i++) {
          	   String[] result2 = (String[]) v.elementAt(i-1);
          	   result1[i][0] = result2[0];
          	   result1[i][1] = result2[1];
          	}


  			if (rs2 != null) rs2.close();

  	    } catch (Exception ex) {
  	    	ex.printStackTrace();
  	    } finally {
  	    	      try {
  	    	         if (stmt != null)	stmt.close();
  	    	         if (rs2 != null) rs2.close();
  	    	   	  } catch (Exception ex) {
  	    	   		  ex.printStackTrace();
  	    	   	  }


  	    	     if (conn != null) {
  	    	         oracle.apps.jtf.aom.transaction.TransactionScope.releaseConnection(conn);
  	    	     }
  	    	 }

  	return result1;



  }


 /**
  * A null rule is stored as the "-1" sentinel; any other string, including "", is kept as it is.
  */
 public void setLoginRule(String rule )
 {
	  if( rule==null)
	  {
		   _loginrule="-1";
	   }
	   else
	   {
		   _loginrule= rule;
	   }
   }

  public void setMediaTypeID(String mediaID )
  {
  	   _mediatypeID=mediaID;
  }

public void setAppName(String appName ) {
	_appName = appName;
}

  /**
   * A null id is later sent as a null struct attribute.
   */
  public void setcontrollerPluginID(String pluginID )
  {
  	   _controllerpluginID = pluginID;
  }

  public void setServerPluginID(String pluginID )
    {
    	   _serverpluginID = pluginID;
    }


    public void setClientPluginID(String pluginID )
    {
    	   _clientpluginID = pluginID;
    }

public void setAppID(String appId ) {
	_appID = appId;
}


  public void setServerType(String type )
  {
 	   _serverType=type;
  }

  public void setTypeName(String name )
  {
  	   _typename=name;
  }

  public void setUUID(String UUID )
  {
  	   _UUID=UUID;
  }

  public void setClassification_query_proc(String proc)
  {
  	  _classification_query_proc = proc;
  }


  public void setDescription(String description)
  {
  	   _description=description;
  }

  public void setControllerPlugin(String plugin )
  {
  	   _Controllerplugin = plugin;
  }

  public void setServerSidePlugin(String plugin )
  {
  	   _serversideplugin = plugin;
  }

  public void setClientSidePlugin(String plugin )
  {
  	   _clientsideplugin = plugin;
  }

  public void setUseTelephony(String telephony )
  {
	   _usetelephony = telephony;
  }



/**
 * Starts an "ieu" session and attaches an authenticated apps context to it. An authentication
 * failure is only printed, leaving the session without a context.
 */
public static void init() throws FrameworkException {
	FWSession session = SessionService.startSession("ieu", true);
	Password password = new Password("<PASSWORD>");
	try{
        session.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("guest", password, "Authenticator.system"));
        } catch (Exception exp) {
        	 exp.printStackTrace();
	}
}

/**
 * Ends the session that init started.
 */
public static void done() throws FrameworkException {
	SessionService.endSession(0);
}



/**
 * Sample run: opens a session, fills every field with fixed values, runs an update, then ends the
 * session. done runs unless init throws; an error elsewhere is only printed.
 */
public static void main(String[] args){
	IEUMediaTypesDetail server = new IEUMediaTypesDetail();
try {
	try {
	
		init();
		OracleConnection conn = null;
		StringBuffer query = new StringBuffer();
		PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		String status = "";




		  try {
			// This connection is separate from the new one that createOrUpdateType takes for
			// itself.
			conn = (OracleConnection) oracle.apps.jtf.aom.transaction.TransactionScope.getNewConnection();
 		
			server.setMediaTypeID("10001");
			server.setUseTelephony("N");
	  		server.setTypeName("Inbound Email");
	  		server.setDescription("Inbound Email");
	  		server.setcontrollerPluginID("10002");
	  		server.setControllerPlugin("oracle.apps.iem.client.EmailController");
	  		server.setServerType("10001");
	  		server.setClientPluginID("10000");
	  		server.setClientSidePlugin("oracle.apps.ieu.server.mediaExtensions.mcm.MCMMediaProvider");
	  		server.setUUID("6010DA40B6F511D3A05000C04F53FBA6");
		  	server.setLoginRule("null");
		  	server.setAppID("696");
		  	server.setAppName("Oracle Universal Work Queue");
		  	server.setClassification_query_proc("test1");
		  	String[] result0 = new String[3];
		   	// "update" selects UPDATE_MEDIA_TYPE, "US" fills the languageId argument, and "C"
		   	// routes the client plugin id and class into struct slots 7 and 8.
		   	result0= server.createOrUpdateType("update","US", "C");

		   	status = result0[0];
	  } catch(Exception ex){
		  ex.toString();
        	ex.printStackTrace();
      }
      done();
} catch (Exception exp) {
	exp.printStackTrace();
	}} finally {
	

}	


}



}
