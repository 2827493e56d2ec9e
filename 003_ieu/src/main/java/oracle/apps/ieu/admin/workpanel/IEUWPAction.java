/*
 * Reads and maintains work-panel action data: parameter sets, the action maps that place them in a
 * list, and the parameters and properties attached to them. All database access goes through
 * TransactionScope connections. Read methods either page results with an outer ROWNUM filter plus
 * a Java-side skip, or fold rows into Vectors and String tables. Write methods open a
 * TransactionScope and call stored procedures whose first three parameters are out values: a
 * status string, a count and a message. They mark the scope rollback-only on failure. update must
 * run getUpdateObject first, because that call leaves its removal list in the _remove_object
 * field, which update then reads.
 */
package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.apps.jtf.util.SecurityCrossScript;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * Instances carry state between calls in _remove_object, so one update call's delete list comes
 * from the getUpdateObject run inside that same call on the same instance.
 */
public class IEUWPAction
{
    public static final String RCS_ID =
	"$Header: IEUWPAction.java 120.7.12020000.2 2013/04/28 18:07:05 devuser ship $";
    /**
     * Evaluated during class initialisation, so the header string is registered with VersionInfo
     * once, when the class is first loaded.
     */
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID ,
				       "oracle.apps.ieu.admin.workpanel");
	/**
	 * Holds the column-5 keys of the rows flagged "Y" in the latest getUpdateObject call. It stays
	 * null until getUpdateObject has run at least once; update passes each entry to
	 * DELETE_ACTIONS.
	 */
	Vector _remove_object = null;
	/**
	 * Keys into the hValues Hashtable. Among them, ACTION_PROC, ACTION_DESC and
	 * ACTION_MULTI_SELECT_FLAG are looked up by updateWorkAction, and their values are cast to
	 * String.
	 */
	public static final String  ACTION_NAME ="ActionName";
	public static final String  ACTION_PROC ="ActionProc";
	public static final String  ACTION_DESC ="ActionDesc";
	public static final String  ACTION_MULTI_SELECT_FLAG ="ActionSelectFlag";


	/**
	 * getActionParams compares its orderBy argument, ignoring case, with the literals "ParamLabel"
	 * and "ParamName", which are the values held here.
	 */
	public static final String PARAM_NAME = "ParamName";
	public static final String PARAM_USER_LABEL = "ParamLabel";

	/**
	 * More hValues keys. ACTION_ID, APPLICATION_ID and SEL_ENUM_ID values are cast to Integer, and
	 * the others to String, so a value of another type raises ClassCastException inside
	 * updateWorkAction, which turns it into an "E" result.
	 */
	public static final String  APPLICATION_ID = "APPLICATION_ID";
	public static final String  MACTION_DEF_KEY = "MACTION_DEF_KEY";
	public static final String  ACTION_USR_LABEL = "ACTION_USR_LABEL";
	public static final String  SEL_ENUM_ID = "SEL_ENUM_ID";
	public static final String  ACTION_ID = "ACTION_ID";
	public static final String  DATA_TYPE = "DATA_TYPE";
	public static final String  PARAM_DESC = "PARAM_DESC";
	public static final String  PARAM_ID = "PARAM_ID";

	/**
	 * Fallback language used by getYesNo, getDataTypes and getActionParams when no language is
	 * supplied.
	 */
	private static String DFLT_LANGUAGE = "US";

	/**
	 * Property ids stored in ieu_wp_param_props_b. getActionParams reads only VISIBLE, REQUIRED,
	 * COMPONENT_ID and DISPLAY_SEQUENCE, and updateActdtlsParams writes every value under
	 * DISPLAY_SEQUENCE_CONST.
	 */
	public static final int DISPLAY_SEQUENCE_CONST = 10000;
	public static final int VISIBLE_CONST = 10006;
	public static final int REQUIRED_CONST = 10005;
	public static final int NAVIGABLE_CONST = 10004;
	public static final int DEFAULT_VALUE_CONST = 10003;
	public static final int VALUE_OVERRIDE_CONST = 10001;
	public static final int HINT_TEXT_CONST = 10007;
	public static final int TOOLTIP_TEXT_CONST = 10008;
	public static final int COMPONENT_ID_CONST = 10002;
	public static final int CASE_RESTR_CONST = 10013;
	public static final int CONCEAL_DAT_CONST = 10014;
	public static final int ELEMENT_IN_LIST_CONST = 10015;
	public static final int OTHER_VALUE_LIST_CONST = 10016;
	public static final int PROMPT_CONST = 10017;
	public static final int PARAM_PROMPT_CONST = 10009;
	public static final int VALUE_WHEN_CHECKED_CONST = 10018;
	public static final int VALUE_WHEN_UNCHECKED_CONST = 10019;
	public static final int OTHER_VALUE_CHECK_CONST = 10020;
	public static final int COPY_VALUE_FROM_GLOBALS_CONST = 10021;
	public static final int COPY_VALUE_FROM_ITEM_CONST = 10010;
	public static final int COPY_VALUE_FROM_QUERY_CONST = 10011;


	/**
	 * Used by getUpdateObject to hand its removal list to update.
	 */
	private void setRemoveObject (Vector obj)
	{
	   this._remove_object = obj;

	}
	private Vector getRemoveObject ()
	{
	   return this._remove_object;
	}
	/**
	 * Starts a framework session for the given id and then attaches an application context
	 * authenticated as the guest user through the system authenticator.
	 */
	private void init(String session_id)
		throws FrameworkException
  {
    	// The session is started before authentication, so it exists even if the authenticate call
    	// below fails.
    	FWSession ui_session = SessionService.startSession(session_id, true);

    	// Guest Session
    	Password pswd = new Password("<GUEST_PASSWORD>");
    	try {
	      ui_session.setFWAppsContext(
	        	oracle.apps.jtf.security.base.SecurityManager.authenticate(
	          		"guest", pswd, "Authenticator.system"));
	    	}
    	catch (Exception e)
    	{
    	  // Authentication failures are only printed, so the caller gets no exception and the
    	  // session is left without the guest context.
    	  e.printStackTrace();
    	}
  }


	/**
	 * Returns LookupCodeValue entries for lookup type IEU_WP_PARAM_YESNO in one language, sorted
	 * by meaning. Any failure is printed and rethrown as a plain Exception that carries only the
	 * original's toString text.
	 */
	public Vector getYesNo(String lang)
		throws Exception
	{
		String sub_name = "getDataTypes ():";
		String lang2 = lang;
		StringBuffer sql = new StringBuffer();
		ResultSet rs = null;
		Vector v_res = null;
		try
		{
			// Both null and "" fall back to DFLT_LANGUAGE.
			if((lang2 == null) || (lang2.length() ==0))
				lang2 = DFLT_LANGUAGE;
			OracleConnection con =
	  		(OracleConnection) TransactionScope.getConnection();
			sql.append("SELECT LOOKUP_CODE, MEANING ");
			sql.append("FROM FND_LOOKUP_VALUES ");
			sql.append("WHERE LOOKUP_TYPE = 'IEU_WP_PARAM_YESNO' ");
			sql.append("AND LANGUAGE = :1 ");
			sql.append("ORDER BY MEANING");

			PreparedStatement ps = con.prepareStatement(sql.toString());

			ps.setString(1, lang2);

            rs = ps.executeQuery();
            // A query that matches nothing still yields a result set, so the caller gets an empty
            // Vector rather than null in that case.
            if(rs!=null)
            {
            	v_res = new Vector();

          		while(rs.next())
        		{
       				v_res.addElement(new LookupCodeValue(rs.getString(1), rs.getString(2)));
            	}

            	rs.close();
            	rs = null;
            }

            ps.close();
			TransactionScope.releaseConnection(con);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			throw new Exception(e.toString());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception(e.toString());
		}
		return v_res;
	}


	/**
	 * Lists the UI components allowed for a data type. It returns two LookupCodeValue entries per
	 * component: first (component id, translated label), then (component id, category code).
	 */
	public Vector getComponentIds(String data_type)
		throws Exception
	{
		String sub_name = "getDataTypes ():";
		String lang1 = null;
		StringBuffer sql = new StringBuffer();
		ResultSet rs = null;
		Vector v_res = null;
		try
		{
			// lang1 is set to null just above, so this branch always runs and the components are
			// read in GeneralPreference's default language.
			if((lang1 == null) || (lang1.length() ==0))
				lang1 = GeneralPreference.getDefaultLanguage();
			OracleConnection con =
	  		(OracleConnection) TransactionScope.getConnection();

			sql.append("SELECT b.UI_COMP_ID, tl.UI_COMP_LABEL, b.UI_COMP_CATG_CODE ");

			sql.append(" FROM IEU_WP_UI_COMPONENTS_TL tl, IEU_WP_UI_COMPONENTS_b b, ");
			sql.append(" IEU_WP_UI_COMP_DATATYPES d ");

			sql.append(" WHERE b.UI_COMP_ID = tl.UI_COMP_ID and tl.language = :1  ");
			sql.append(" and b.UI_COMP_ID = d.UI_COMP_ID ");
			// Placeholders are bound by position of occurrence, so this second :1 takes the value
			// set at index 2, which is data_type.
			sql.append(" and d.DATA_TYPE = :1 ");

			sql.append(" ORDER BY tl.UI_COMP_LABEL");

			PreparedStatement ps = con.prepareStatement(sql.toString());

			ps.setString(1, lang1);
			ps.setString(2, data_type);

            rs = ps.executeQuery();
            if(rs!=null)
            {
            	v_res = new Vector();
          		while(rs.next())
        		{
       				// For a row with id 7, label L and category C, the Vector gains (7,L) at an
       				// even index and then (7,C) at the next odd index. getActionParams depends on
       				// this order.
       				LookupCodeValue lcValue = new LookupCodeValue(rs.getString(1), rs.getString(2));
       				LookupCodeValue lcValue1 = new LookupCodeValue(rs.getString(1), rs.getString(3));
       				v_res.addElement(lcValue);
       				v_res.addElement(lcValue1);

            	}
            	rs.close();
            	rs = null;
            }

            ps.close();
			TransactionScope.releaseConnection(con);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			throw new Exception(e.toString());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception(e.toString());
		}
		return v_res;
	}





	/**
	 * Same flow as getYesNo, but for lookup type IEU_WP_PARAM_DATATYPE. The codes returned here
	 * are the data type values that getComponentIds filters on.
	 */
	public Vector getDataTypes(String lang)
		throws Exception
	{
		String sub_name = "getDataTypes ():";
		String lang2 = lang;
		StringBuffer sql = new StringBuffer();
		ResultSet rs = null;
		Vector v_res = null;
		try
		{
			if((lang2 == null) || (lang2.length() ==0))
				lang2 = DFLT_LANGUAGE;
			OracleConnection con =
	  		(OracleConnection) TransactionScope.getConnection();
			sql.append("SELECT LOOKUP_CODE, MEANING ");
			sql.append("FROM FND_LOOKUP_VALUES ");
			sql.append("WHERE LOOKUP_TYPE = 'IEU_WP_PARAM_DATATYPE' ");
			sql.append("AND LANGUAGE = :1 ");
			sql.append("ORDER BY MEANING");

			PreparedStatement ps = con.prepareStatement(sql.toString());

			ps.setString(1, lang2);

            rs = ps.executeQuery();
            if(rs!=null)
            {
            	v_res = new Vector();

          		while(rs.next())
        		{
       				v_res.addElement(new LookupCodeValue(rs.getString(1), rs.getString(2)));
            	}

            	rs.close();
            	rs = null;
            }

            ps.close();
			TransactionScope.releaseConnection(con);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			throw new Exception(e.toString());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception(e.toString());
		}
		return v_res;
	}

	/**
	 * Non-static inner class, so each instance needs an enclosing IEUWPAction. It pairs a lookup
	 * or id code with the text shown for it.
	 */
	public class LookupCodeValue
	{
		public String code;
		public String value;

		public LookupCodeValue()
		{}

		public LookupCodeValue(String c,String v)
		{
			code = c;
			value = v;
		}
	}


	/**
	 * Splits the submitted rows into removed and kept rows. It renumbers the kept ones so their
	 * sequence closes the gaps left by the removed ids. For each kept label it then loads the
	 * matching action map rows, as 10-element String arrays: [0] map id, [1] param set id, [2]
	 * application id, [3] responsibility id, [4] map type, [5] map code, [6] new ordering, [7]
	 * panel section category, [8] user label, [9] dev data flag.
	 */
	private Vector getUpdateObject(OracleConnection con, String appId, String[][] data,
									int[] ids, String[] selectFlag,String[] userLabels, String defType,String lang)
	{
		Vector v = new Vector();
		Vector f = new Vector();


		// In each data row, column 0 is the label and column 5 is the key passed to
		// DELETE_ACTIONS. selectFlag needs at least data.length entries, and "Y" marks a row for
		// removal.
		for(int i =0; i<data.length; i++)
		{
			if(selectFlag[i].equals("Y"))
			{
				v.addElement(data[i][5]);

			}
			else
			{
				f.addElement(data[i][0]);
			}
		}
		// Stored before any query runs, so update sees the removal list even when the lookups
		// below fail.
		this.setRemoveObject(v);

		String[] labels = new String[f.size()];
		int[] unDelIds = new int[f.size()];

		// When a label appears in several rows, the id of the first matching row is used.
		for(int i =0; i<labels.length; i++)
		{
			labels[i] = (String)f.elementAt(i);
			for(int j =0; j<data.length; j++)
			{
				if(data[j][0].equals(labels[i]))
				{
					unDelIds[i] = ids[j];
					break;
				}
			}
		}
		// dIds holds the original ids of the removed rows, found by their column-5 key in the same
		// first-match way.
		int[] dIds = new int[v.size()];
		String owner_id = "";
		for( int i =0; i<v.size(); i++ )
		{
			String lStr = (String)v.elementAt(i);
			for(int j =0; j<data.length; j++)
			{
				if(data[j][5].equals(lStr))
				{
					dIds[i] = ids[j];
					break;
				}
			}
		}

		// seqlId, unDelIds and ordering are all the same array, so the subtraction below rewrites
		// the kept ids in place.
		int[] seqlId = unDelIds;
		int[] id = new int[seqlId.length];
		for(int i =0; i<id.length; i++)
			id[i] = 0;

		int t = 0;
		// For each kept id, counts how many removed ids are smaller. With ids 1..5 and ids 2 and 4
		// removed, kept ids 1, 3 and 5 get counts 0, 1 and 2 and become 1, 2 and 3.
		for(int i =0; i < dIds.length; i ++)
		{
			int tId = dIds[i];
			for(int j = 0; j<unDelIds.length; j++)
			{
				if(unDelIds[j] > tId )
				{
					id[j] = id[j] + 1;
				}
			}
		}

		for(int j = 0; j<seqlId.length; j++)
		{
			seqlId[j] = seqlId[j] - id[j];
		}
		int[] ordering = seqlId;

		Vector mActOrderings = new Vector();
		String[] st = null;

		PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuffer a = new StringBuffer();
		try
		{

		      // One query per kept label. A label that matches several map rows adds several
		      // arrays, all with that label's ordering.
		      for (int i =0; i<labels.length; i++)
		      {
		      	String wp_action_name = labels[i];
		      	a = new StringBuffer();
		      	a.append("select b.WP_ACTION_MAP_ID, b.ACTION_PARAM_SET_ID ,b.APPLICATION_ID , b.RESPONSIBILITY_ID ,b.ACTION_MAP_TYPE_CODE, ");
		      	a.append(" b.ACTION_MAP_CODE ,b.PANEL_SEC_CAT_CODE, b.dev_data_flag");
		      	a.append("  from ieu_wp_action_maps b, ");
		      	a.append("       ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ");
		      	a.append("       ieu_uwq_maction_defs_tl e , ieu_uwq_maction_defs_b f ");

		      	// The label has to match in language lang for both the param set and the action
		      	// definition text. The definition's type flag must equal defType, and the map must
		      	// belong to appId.
		      	a.append(" where d.action_param_set_label = :1 ");
		      	a.append(" and f.maction_def_type_flag = :2 ");
		      	a.append(" and e.language = :3 ");
		      	a.append(" and d.language = :4 ");
		      	a.append(" and c.action_param_set_id = b.action_param_set_id ");
		      	a.append(" and b.application_id = :5 ");
		      	a.append(" and c.wp_action_def_id = e.maction_def_id ");
		      	a.append("  and d.action_param_set_id = c.action_param_set_id and e.maction_def_id =f.maction_def_id order by upper(d.action_param_set_label) ");
				ps = con.prepareStatement(a.toString());

				ps.setString(1, wp_action_name);
				ps.setString(2, defType);
				ps.setString(3, lang);
				ps.setString(4, lang);
				ps.setString(5, appId);

	            rs = ps.executeQuery();
	            // A fresh array is created for each row, so every element added to mActOrderings
	            // is a separate object.
	            st = new String[10];
	            	while(rs.next())
	          		{

	            	   	st[0] = rs.getString(1);
	            	   	st[1] = rs.getString(2);
	            	   	st[2] = rs.getString(3);
	            	   	st[3] = rs.getString(4);
	            	   	st[4] = rs.getString(5);
	            	   	st[5] = rs.getString(6);
	            	   	// ordering[i] is the renumbered id of the i-th kept label, from the
	            	   	// compaction above.
	            	   	st[6] = new Integer(ordering[i]).toString();
	            	   	st[7] = rs.getString(7);
	            	   	// userLabels is indexed by position among the kept rows, not by the
	            	   	// original row index in data.
	            	   	st[8] = userLabels[i];
	            	   	st[9] = rs.getString(8);
	            	    mActOrderings.addElement(st);

	            	    st = new String[10];
	          	   	}

					rs.close();
					rs = null;
	           		ps.close();
	    			ps = null;
		       }
		    }
		      catch(Exception e)
		      {
		      	// The first failure ends the loop, and the arrays built before it are still
		      	// returned.
		      	e.printStackTrace();
		      }
		    return mActOrderings;
	}


	/**
	 * Inside one transaction scope, resequences the kept action maps through
	 * UPDATE_ACTION_MAP_SEQUENCE and then removes the flagged ones through DELETE_ACTIONS. It
	 * returns {status, total count, messages}. Errors are not thrown; they come back as
	 * {"E","1",message} after the scope is marked rollback-only.
	 */
	public String[] update(String appId, String userId, String[][] data, int[] ids,String[] selectFolg, String[] userLabels,String defType, String lang)
	{
		ResultSet resultset = null;
	    OracleCallableStatement cstmt = null;

	    String sql = null;

	    String result[] = new String[3];
	    String rowresult[] = new String[3];
	    String rMsg = "";
	    int rTotal = 0;
	    OracleConnection con = null;
	    StringBuffer a = new StringBuffer();
	    try
		{
			// The scope is begun before the connection is fetched, so getUpdateObject's queries
			// and the procedure calls all use the scope's connection.
			TransactionScope.begin(this);

			con = (OracleConnection) TransactionScope.getConnection();

			Vector orderingObject = this.getUpdateObject(con, appId, data,
									ids, selectFolg,userLabels, defType, lang);
			a.append("{ call IEU_WP_ACTION_PVT.UPDATE_ACTION_MAP_SEQUENCE(:1, :2, :3, :4,:5,:6,:7,:8,:9) }");


		     cstmt = (OracleCallableStatement) con.prepareCall(a.toString());

		     // The out parameters are registered once, and the same statement is re-executed for
		     // every row with only inputs 4 to 9 changed.
		     cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
		     cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
		     cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

		     String[] row = null;
			for (int i = 0; i < orderingObject.size(); i++)
		    {
	    		row = (String[]) orderingObject.elementAt(i);
	    		cstmt.setString(4,row[1]);
	    		cstmt.setString(5, defType);
	    		// appId and userId must be numeric; a NumberFormatException lands in the catch
	    		// block and rolls back.
	    		cstmt.setInt(6,Integer.parseInt(appId));
	    		cstmt.setInt(7, Integer.parseInt(userId));
	    		cstmt.setString(8, row[6]);
	    		cstmt.setString(9,row[8]);


		       	cstmt.execute();

	    		String _result = cstmt.getString(1);
	    		int _total1 = cstmt.getInt(2);
	    		String _message1 = cstmt.getString(3);
	    		rowresult[0] = _result;
	    		rowresult[1] = (new Integer(_total1)).toString();
	    		rowresult[2] = _message1;
		    	rTotal = rTotal + _total1;

		    	// The first status is taken, and it keeps being replaced only while it is "S", so
		    	// any non-"S" status sticks. For S, S, E, S the final status is E.
		    	if (result[0] == null)
		    		result[0] = rowresult[0];
				else if (result[0].equals("S"))
			   		result[0] = rowresult[0];
				result[1] = (new Integer(rTotal)).toString();
				// result[2] starts as null, so string concatenation gives "null,m1,m2" after
				// messages m1 and m2. result[1] holds the running total across both loops.
				result[2] = result[2] + "," + _message1;
		   }

		    cstmt.close();
		    cstmt = null;

		    Vector removeVct = this.getRemoveObject();
		    String st[] = null;
		    StringBuffer b = new StringBuffer();

		    // getUpdateObject always sets the list before it can return normally, so this check
		    // only skips deletion if it was never reached, and an empty list runs no calls.
		    if( removeVct != null )
		    {
		    	b.append("{ call IEU_WP_ACTION_PVT.DELETE_ACTIONS(:1, :2, :3, :4) }");
			    cstmt = (OracleCallableStatement) con.prepareCall(b.toString());
			    cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
			    cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
			    cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

			    String row1 = "";
				for (int i = 0; i < removeVct.size(); i++)
			    {
		    			row1 = (String) removeVct.elementAt(i);

				     // Each removal key is the column-5 value of a row flagged "Y".
				     cstmt.setString(4,row1);


					cstmt.execute();

		    		String _result = cstmt.getString(1);
		    		int _total1 = cstmt.getInt(2);
		    		String _message1 = cstmt.getString(3);

		    		rowresult[0] = _result;
		    		rowresult[1] = (new Integer(_total1)).toString();
		    		rowresult[2] = _message1;
			    	rTotal = rTotal + _total1;

			    	if (result[0] == null)
			    		result[0] = rowresult[0];
					else if (result[0].equals("S"))
				   		result[0] = rowresult[0];
					result[1] = (new Integer(rTotal)).toString();
					result[2] = result[2] + "," + _message1;
			   }

			    cstmt.close();
			    cstmt = null;
		     }

			// The scope is closed only after both loops; on the error path below it is marked
			// rollback-only before being closed.
			TransactionScope.end(this);
			TransactionScope.releaseConnection(con);
		}
		catch (Exception e)
		{
	      try {
	      	// The nested try keeps a failure while ending the scope from escaping; the result
	      	// still reports the first exception's message.
	      	result[0] = "E";
			result[1] = "1";
			result[2] = e.getMessage();
			e.printStackTrace();
			TransactionScope.setRollbackOnly();
			TransactionScope.end(this);
			if (con != null)
			 	TransactionScope.releaseConnection(con);
			}
			catch (Exception e1)
			{
	      		result[0] = "E";
				result[1] = "1";
				result[2] = e.getMessage();
				e.printStackTrace();
			}
		}
		return result;
	}


	/**
	 * Returns [datasource name, title] pairs for grid datasources linked to the node datasources
	 * of the given enumerator's type, for one application and language, ordered by name.
	 */
	public String[][] getDataSources(String enumId, int app_id, String lang)
		throws Exception
	{
		Vector v = new Vector();
		String[][] data = null;
		String sql = "select b.GRID_DATASOURCE_NAME, tl.TITLE_TEXT "+
					 "  from jtf_grid_datasources_b b, "+
					 " jtf_grid_datasources_tl tl " +
					 " where b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME " +
					 " and b.Grid_datasource_name in (select datasource_name "+
                                 " from ieu_uwq_node_ds "+
                                 " where enum_type_uuid in (select enum_type_uuid "+
                                                         " from ieu_uwq_sel_enumerators "+
                                                         " where sel_enum_id = :1 "+
                                                         ")"+
                               ") "+
				"      and b.APPLICATION_ID = :2 " +
				" and tl.LANGUAGE = :3 "+
				" order by b.GRID_DATASOURCE_NAME ";

		ResultSet rs = null;
		OracleConnection con = null;


		try{
			// Uses getNewConnection, unlike most methods here, which take the scope's shared
			// connection with getConnection.
			con = (OracleConnection) TransactionScope.getNewConnection();
		}
		catch(Exception e){
			throw e;
		}

		PreparedStatement ps = con.prepareStatement(sql);
		ps.setString(1, enumId);
		ps.setInt(2, app_id);
		ps.setString(3, lang);

		rs = ps.executeQuery();
		while(rs.next())
		{
			v.addElement(rs.getString(1));
			v.addElement(rs.getString(2));
		}
		rs.close();
		rs = null;

		ps.close();
		TransactionScope.releaseConnection(con);

		// Each row added two entries, so the Vector length halves into the row count: six entries
		// give three rows.
		data = new String[v.size()/2][2];
		for(int i =0; i<data.length; i++)
		{
			data[i][0] = (String)v.elementAt(i*2);
			data[i][1] = (String)v.elementAt(i*2 + 1);
		}

		return data;

	}

	/**
	 * Returns [param set id, label] pairs for param sets mapped with type NODE_DS to any node
	 * datasource of the given datasource name.
	 */
	public String[][] getQuickFilterByDataSource (String dataSourceName, String lang)
		throws Exception
	{

		Vector v = new Vector();
		String[][] data = null;
		String sql = "select action_param_set_id, action_param_set_label "+
							" from ieu_wp_act_param_sets_tl "+
							" where language = :1 "+
							" and action_param_set_id in (select action_param_set_id "+
											" from ieu_wp_action_maps " +
											" where action_map_type_code = 'NODE_DS' "+
											" and action_map_code in (select to_char(node_ds_id) "+
                                                                                                " from ieu_uwq_node_ds "+
                                                                                                " where datasource_name =  :2 "+
                                                                                                ")"+
                                                ") ";
            // The subquery compares action_map_code with to_char(node_ds_id) because the map code
            // is stored as text.
            ResultSet rs = null;
            OracleConnection con = null;

		try{
			con = (OracleConnection) TransactionScope.getNewConnection();
		}
		catch(Exception e){
			throw e;
		}

		PreparedStatement ps = con.prepareStatement(sql);
		ps.setString(1, lang);
		ps.setString(2, dataSourceName);

            rs = ps.executeQuery();
            while(rs.next())
            {
            	v.addElement(rs.getString(1));
            	v.addElement(rs.getString(2));
            }

            rs.close();
            rs = null;
            ps.close();

			TransactionScope.releaseConnection(con);

		data = new String[v.size()/2][2];

		for(int i =0; i<data.length; i ++)
		{
			data[i][0] = (String)v.elementAt(i*2);
			data[i][1] = (String)v.elementAt(i*2 + 1);
		}
			return data;
	}

	/**
	 * Returns {label, description} of a param set in one language. Both stay null when no row
	 * matches, and the last row wins if several match.
	 */
	public String[] getLabelAndDesc(String param_set_id, String lang)
	{
		String result[] = new String[2];

		StringBuffer a = new StringBuffer();
		a.append("select action_param_set_label, action_param_set_desc ");
		a.append(" from ieu_wp_act_param_sets_tl ");
		a.append(" where language = :1 ");
		a.append(" and action_param_set_id = :2 ");
		ResultSet resultset = null;
	    OracleConnection con = null;
		try
		{
			con = (OracleConnection) TransactionScope.getConnection();
			PreparedStatement ps = con.prepareStatement(a.toString());
			ps.setString(1, lang);
			ps.setString(2, param_set_id);

            resultset = ps.executeQuery();
            while(resultset.next())
            {
            	result[0] = resultset.getString(1);
            	result[1] = resultset.getString(2);
            }
            resultset.close();
            resultset = null;
            ps.close();
            ps = null;

		}
		catch (Exception e)
		{
			// Errors are printed and the partly filled array is still returned; the finally block
			// releases the connection on both paths.
			e.printStackTrace();
		}
		finally
		{
			TransactionScope.releaseConnection(con);
		}

		return result;
	}

	/**
	 * Same as getLabelAndDesc, but takes the param set id as an int and binds it with setInt.
	 */
	public String[] getLabel(int param_set_id, String lang)
	{
		String result[] = new String[2];

		StringBuffer a = new StringBuffer();
		a.append("select action_param_set_label, action_param_set_desc ");
		a.append(" from ieu_wp_act_param_sets_tl ");
		a.append(" where language = :1 ");
		a.append(" and action_param_set_id = :2  ");
		ResultSet resultset = null;
	    OracleConnection con = null;
		try
		{
			con = (OracleConnection) TransactionScope.getConnection();
			PreparedStatement ps = con.prepareStatement(a.toString());
			ps.setString(1, lang);
			ps.setInt(2, param_set_id);

                        resultset = ps.executeQuery();
                        while(resultset.next())
                        {
                        	result[0] = resultset.getString(1);
                        	result[1] = resultset.getString(2);
                        }

                        resultset.close();
                        resultset = null;
                        ps.close();
                        ps = null;

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			TransactionScope.releaseConnection(con);
		}

		return result;
	}




	/**
	 * Creates a new param set from a quick filter through CreateFromQFilter within its own
	 * transaction scope. It returns {status, count, message}, with the inputs appended to the
	 * message; on failure it returns "E" and "1" and rolls back.
	 */
	public String[] createFromFilter(String enum_Id, String key,
									String new_label, String desc,
									 String lang, String param_set_id)
	{
		StringBuffer a = new StringBuffer();
	    ResultSet resultset = null;
	    OracleConnection con = null;
	    OracleCallableStatement cstmt = null;
		String result[] = new String[3];

	    String _message = "";
	    String act_id = null;


		try
		{

	       	TransactionScope.begin(this);

			con = (OracleConnection) TransactionScope.getConnection();

			a.append("{ call IEU_WP_ACTION_PVT.CreateFromQFilter(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10) }");

			cstmt = (OracleCallableStatement) con.prepareCall(a.toString());
			cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
			cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);
			cstmt.setString(4, key);
			cstmt.setString(5, lang);
			cstmt.setString(6, new_label);
			cstmt.setString(7, desc);
			// A non-numeric param_set_id throws here and goes to the rollback path.
			cstmt.setInt(8,Integer.parseInt(param_set_id));
			cstmt.setString(9, enum_Id);
			cstmt.setString(10,"N");

			cstmt.execute();
            String _result = cstmt.getString(1);
            int _total1 = cstmt.getInt(2);
            String _message1 = cstmt.getString(3);
            result[0] = _result;
            result[1] = (new Integer(_total1)).toString();
            // The input values are appended to the procedure's message so the returned text shows
            // what was submitted.
            result[2] = _message1 + ", key is " + key + ", new_label is " + new_label +
            				", desc is " + desc + ", param_set id is " + param_set_id;

			cstmt.close();
			cstmt = null;
			TransactionScope.end(this);
			TransactionScope.releaseConnection(con);
		}
		catch (Exception e)
		{

			try
				{
	          		result[0] = "E";
	          		result[1] = "1";
	          		result[2] = e.getMessage();
	          		e.printStackTrace();
					TransactionScope.setRollbackOnly();
					TransactionScope.end(this);
					if (con != null)
						TransactionScope.releaseConnection(con);
				}
				catch (Exception e1)
				{
	          		result[0] = "E";
	          		result[1] = "1";
	          		result[2] = e.getMessage();
	          		e.printStackTrace();
				}
		}
		return result;

	}

	/**
	 * Same flow as createFromFilter but calls CreateFromAction, which takes nine parameters. Here
	 * the error message also carries the inputs.
	 */
	public String[] createFromAction (String enum_Id, String key, String new_label,
										String desc, String lang, String param_set_id)
	{
	    StringBuffer a = new StringBuffer();
	    ResultSet resultset = null;
	    OracleConnection con = null;
	    OracleCallableStatement cstmt = null;
	    String result[] = new String[3];
	    String _message = "";
	    String act_id = null;

		try
		{

        	TransactionScope.begin(this);

			con = (OracleConnection) TransactionScope.getConnection();

			a.append("{ call IEU_WP_ACTION_PVT.CreateFromAction  (:1, :2, :3,:4, :5,:6,:7,:8,:9) }");

      		cstmt = (OracleCallableStatement) con.prepareCall(a.toString());
			cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
			cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);
			cstmt.setString(4, key);
			cstmt.setString(5, lang);
			cstmt.setString(6, new_label);
			cstmt.setString(7, desc);
			cstmt.setInt(8,Integer.parseInt(param_set_id));
			cstmt.setString(9,enum_Id);

			cstmt.execute();
            String _result = cstmt.getString(1);
            int _total1 = cstmt.getInt(2);
            String _message1 = cstmt.getString(3);
            result[0] = _result;
            result[1] = (new Integer(_total1)).toString();
            // lang and enum_Id are included in the returned message as well.
            result[2] = _message1 + " key is " + key + ", lang is " + lang + ", new label is " + new_label +
            		", desc is " + desc + ", param set id is " + param_set_id + ", enumId is " + enum_Id;

			cstmt.close();
			cstmt = null;
			TransactionScope.end(this);
			TransactionScope.releaseConnection(con);
		}
		catch (Exception e)
		{

			try
				{
          			result[0] = "E";
          			result[1] = "1";
          			result[2] = e.getMessage() + " key is " + key + ", lang is " + lang + ", new label is " + new_label +
            			", desc is " + desc + ", param set id is " + param_set_id + ", enumId is " + enum_Id;

          			TransactionScope.setRollbackOnly();
					TransactionScope.end(this);
					if (con != null)
						TransactionScope.releaseConnection(con);

				}
				catch (Exception e1)
				{
          			result[0] = "E";
          			result[1] = "1";
          			result[2] = e.getMessage() + " key is " + key + ", lang is " + lang + ", new label is " + new_label +
            			", desc is " + desc + ", param set id is " + param_set_id + ", enumId is " + enum_Id;
				}
		}

		return result;

	}

	/**
	 * Returns the action definition id of a param set as text, or "" when no row matches or any
	 * error occurs. Only the first row is read.
	 */
	public String getActionId(String paramSetId, String lang)
	{
		ResultSet resultset = null;
	    OracleConnection con = null;
	    String actionId = "";

	    String sql = " select a.wp_action_def_id "+
	    				" from ieu_wp_act_param_sets_b a, ieu_wp_act_param_sets_tl b" +
	    				"  where b.action_param_set_id = :1 " +
	    				" and b.language = :2 " +
	    				" and a.action_param_set_id = b.action_param_set_id ";

		try
		{
			con = (OracleConnection) TransactionScope.getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, paramSetId);
			ps.setString(2, lang);

            resultset = ps.executeQuery();
            if(resultset.next())
            {
                actionId = resultset.getString(1);
            }
            resultset.close();
            resultset = null;
            ps.close();


			TransactionScope.releaseConnection(con);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return actionId;
	}

	/**
	 * Looks up a param set id by its label in one language. It returns "" when nothing matches or
	 * on error; with several matches, the first row returned, in no set order, is used.
	 */
	public String getParamSetId(String label, String lang)
	{
		ResultSet resultset = null;
            OracleConnection con = null;
		String paramSetId = "";

		String sql = " select action_param_set_id "+
						" from ieu_wp_act_param_sets_tl "+
						"  where action_param_set_label = :1 " +
						" and language = :2 ";

		try
		{
			con = (OracleConnection) TransactionScope.getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, label);
			ps.setString(2, lang);

                        resultset = ps.executeQuery();
                        if(resultset.next())
                        {
            	    paramSetId = resultset.getString(1);
                        }
                       resultset.close();
                       resultset = null;
                        ps.close();


			TransactionScope.releaseConnection(con);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return paramSetId;

	}


	/**
	 * Returns one page of action maps for an enumerator as a String table. A viewType of "F"
	 * reaches maps through node datasources and adds the grid datasource title; any other viewType
	 * matches the enumerator type directly against the map code. Each row holds label, sequence,
	 * description, action user label, not-valid flag, param set id, dev data flag, action
	 * definition id and creator, plus the title for "F".
	 */
	public String[][] getList(String enum_id, String wpdef_id, String viewType, String sortCode,
								String sortDirection, int startRow, int pageSize, String lang)
		throws Exception
	{
		Vector vValue = new Vector();
		Vector vLabel = new Vector();
		// Page window: rows max+1 through end. For startRow 2 and pageSize 10, max is 20 and end
		// is 30, so rows 21 to 30 come back.
		int max = startRow * pageSize;
		int end = (startRow + 1) * pageSize;


		// Unknown sortCode values, or directions other than "true" and "false", keep this default
		// with no explicit direction. Only one of the sort codes can match, so the separate ifs
		// below behave like an else-if chain.
		String sortBy = "upper(d.action_param_set_label)";
		if(sortCode.equals("NAME"))
		{
			if(sortDirection.equals("true"))
				sortBy = "upper(d.action_param_set_label) ASC";
			else if(sortDirection.equals("false"))
				sortBy = "upper(d.action_param_set_label) DESC";
		}
		else if(sortCode.equals("DESC"))
		{
			if(sortDirection.equals("true"))
				sortBy = "upper(d.action_param_set_desc) ASC";
			else if(sortDirection.equals("false"))
				sortBy = "upper(d.action_param_set_desc) DESC";
		}

		if(sortCode.equals("ORDERING"))
		{
			if(sortDirection.equals("true"))
				sortBy = "b.action_map_sequence ASC";
			else if(sortDirection.equals("false"))
				sortBy = "b.action_map_sequence DESC";
		}

		if(sortCode.equals("TITLE"))
		{
			if(sortDirection.equals("true"))
				sortBy = "jtl.TITLE_TEXT ASC";
			else if(sortDirection.equals("false"))
				sortBy = "jtl.TITLE_TEXT DESC";
		}



		// The inner select sorts the rows and the outer select numbers them with ROWNUM, so each
		// number follows the sorted order.
		StringBuffer b = new StringBuffer();
			if(viewType.equals("F"))
			{
				b.append( "select ROWNUM, action_param_set_label");
				b.append("  from (select unique( d.action_param_set_label), "+
        	"d.action_param_set_desc, b.action_map_sequence, jtl.TITLE_TEXT");
				b.append("        from ieu_uwq_Sel_enumerators a, ieu_wp_action_maps b, ");
				b.append("             ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ");
				b.append("             ieu_uwq_maction_defs_tl e , ieu_uwq_maction_defs_b f, ieu_uwq_node_ds ds, jtf_grid_datasources_tl jtl ");

				b.append(" where  a.sel_enum_id =:1 ");
				b.append("  and f.maction_def_type_flag = :2 ");
				b.append(" and e.language = :3 ");
				b.append(" and a.enum_type_uuid = ds.enum_type_uuid ");
				b.append(" and c.action_param_set_id = b.action_param_set_id ");

				b.append("  AND b.ACTION_MAP_TYPE_CODE = :4  ");
				b.append("  AND b.ACTION_MAP_CODE = to_char(ds.NODE_DS_ID) ");

				b.append("  and c.wp_action_def_id = e.maction_def_id ");
				b.append("  and d.action_param_set_id = c.action_param_set_id and e.maction_def_id =f.maction_def_id ");
				b.append("  and jtl.GRID_DATASOURCE_NAME = ds.DATASOURCE_NAME ");
				b.append("  and jtl.LANGUAGE =:5 ");
				b.append("   and d.LANGUAGE = :6");
				// The value bound to this placeholder is a constant string, which gives every row
				// the same sort key. The real ordering therefore comes from the sortBy text
				// appended after it.
				b.append(" order by :7  ");

			}
			else
			{
				b.append( "select ROWNUM, action_param_set_label");
				b.append("  from (select unique( d.action_param_set_label), d.action_param_set_desc, b.action_map_sequence");
				b.append("        from ieu_uwq_Sel_enumerators a, ieu_wp_action_maps b, ");
				b.append("             ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ");
				b.append("             ieu_uwq_maction_defs_tl e , ieu_uwq_maction_defs_b f");
				b.append(" where  a.sel_enum_id = :1 ");
				b.append(" and f.maction_def_type_flag = :2 ");
				b.append(" and e.language = :3 ");
				b.append(" and a.enum_type_uuid = b.action_map_code ");
				b.append(" and c.action_param_set_id = b.action_param_set_id ");
				b.append(" and c.wp_action_def_id = e.maction_def_id ");
				b.append("     and d.LANGUAGE = :4 ");
				b.append("  and d.action_param_set_id = c.action_param_set_id and e.maction_def_id =f.maction_def_id ");
				b.append(" order by :5  ");
			}
			if(sortBy != null && sortBy.length()>0)
			{
				b.append(",");
				b.append(sortBy);
			}

			b.append(" )");
			// end is negative only for unusual inputs. For example, pageSize -1 with startRow 0
			// gives end -1 and max 0, so no ROWNUM limit is applied and every row is returned.
			if(end >=0)
			{
				b.append("  where ROWNUM <=   ");
				b.append(end);
			}

			String uv[] = null;
   			ResultSet resultset = null;
            OracleConnection con = null;


			con = (OracleConnection) TransactionScope.getConnection();

			StringBuffer d = new StringBuffer();
			
			// For non-"F" views, ReOrdering runs before both queries, so they read the map rows as
			// the procedure left them. enum_id and wpdef_id must parse as integers here.
			if(!viewType.equals("F"))
			{
				d.append("{ call IEU_WP_ACTION_PVT.ReOrdering  (:1, :2, :3,:4,:5,:6) }");
	
		     	OracleCallableStatement cstmt = (OracleCallableStatement) con.prepareCall(d.toString());

		     	cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
		     	cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
		     	cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

		     	cstmt.setInt(4,Integer.parseInt(enum_id));
	    		cstmt.setInt(5,Integer.parseInt(wpdef_id));
		       	cstmt.setString(6, viewType);

		    	cstmt.execute();

        	   	String _result = cstmt.getString(1);
        	   	int _total1 = cstmt.getInt(2);
        	   	String _message1 = cstmt.getString(3);
        	   	cstmt.close();
        	   	cstmt = null;
        	}
			
			// The bind layout differs by view: "F" has seven positions, including the literal map
			// type NODE_DS and the language used three times; the other view has five.
			PreparedStatement ps = con.prepareStatement(b.toString());
			if(viewType.equals("F"))
			{
				ps.setString(1, enum_id);
				ps.setString(2, viewType);
				ps.setString(3, lang);
				ps.setString(4,"NODE_DS");
				ps.setString(5, lang);
				ps.setString(6, lang);
				ps.setString(7, sortBy);
			}
			else
			{
				ps.setString(1, enum_id);
				ps.setString(2, viewType);
				ps.setString(3, lang);
				ps.setString(4, lang);
				ps.setString(5, sortBy);
			}


			int id = 0;

			resultset = null;
           	resultset = ps.executeQuery();
            	while( resultset.next())
            	{
            		int j = resultset.getInt(1);

            		// Rows numbered at or below max belong to earlier pages and are skipped in
            		// Java.
            		if( j <= max ) continue;

			String va = resultset.getString(2);

			vLabel.addElement(va);

      		}

			resultset.close();
			resultset = null;

			ps.close();


			//second part
			StringBuffer c = new StringBuffer();
			// Same joins as the first query, but limited to maps with responsibility_id -1, and it
			// returns every column that goes into the result table.
			if(viewType.equals("F"))
			{
				c.append("select ROWNUM,  action_param_set_label, action_map_sequence, action_param_set_desc  , action_user_label, not_valid_flag, action_param_set_id , dev_data_flag, MACTION_DEF_ID, created_by, TITLE_TEXT ");
				c.append("  from (select   d.action_param_set_label, b.action_map_sequence, ");
			     c.append("         d.action_param_set_desc , e.action_user_label, b.not_valid_flag,c.action_param_set_id, b.dev_data_flag, f.MACTION_DEF_ID, c.CREATED_BY, jtl.TITLE_TEXT ");
			     c.append("        from ieu_uwq_Sel_enumerators a, ieu_wp_action_maps b, ");
			     c.append("             ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ");
			     c.append("             ieu_uwq_maction_defs_tl e , ieu_uwq_maction_defs_b f, ieu_uwq_node_ds ds, jtf_grid_datasources_tl jtl ");
			     c.append(" where  a.sel_enum_id = :1 ");
			     c.append(" and f.maction_def_type_flag = :2  ");
			     c.append(" and e.language = :3  ");
			     c.append(" and a.enum_type_uuid = ds.enum_type_uuid ");
			     c.append(" and c.action_param_set_id = b.action_param_set_id ");
			     c.append(" AND b.ACTION_MAP_TYPE_CODE = :4 ");
			     c.append(" AND to_char(ds.NODE_DS_ID) = b.ACTION_MAP_CODE ");
			     c.append(" and c.wp_action_def_id = e.maction_def_id ");
			     c.append(" and b.responsibility_id = -1 ");
			     c.append(" and d.action_param_set_id = c.action_param_set_id and e.maction_def_id =f.maction_def_id ");
			     c.append(" and jtl.GRID_DATASOURCE_NAME = ds.DATASOURCE_NAME");
				c.append(" and jtl.LANGUAGE = :5 ");
				c.append(" and d.LANGUAGE =:6 ");

			     c.append(" order by :7 ");
			}
			else
			{
				c.append("select ROWNUM,  action_param_set_label, action_map_sequence, action_param_set_desc  , action_user_label, not_valid_flag, action_param_set_id , dev_data_flag, MACTION_DEF_ID, created_by");
				c.append("  from (select   d.action_param_set_label, b.action_map_sequence, ");
			     c.append("         d.action_param_set_desc , e.action_user_label, b.not_valid_flag,c.action_param_set_id, b.dev_data_flag, f.MACTION_DEF_ID, c.CREATED_BY");
			     c.append("        from ieu_uwq_Sel_enumerators a, ieu_wp_action_maps b, ");
			     c.append("             ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ");
			     c.append("             ieu_uwq_maction_defs_tl e , ieu_uwq_maction_defs_b f");
			     c.append(" where  a.sel_enum_id = :1 ");
			     c.append(" and f.maction_def_type_flag = :2 ");
			     c.append(" and e.language = :3 ");
			     c.append(" and a.enum_type_uuid = b.action_map_code ");
			     c.append(" and c.action_param_set_id = b.action_param_set_id ");
			     c.append(" and c.wp_action_def_id = e.maction_def_id ");
			     c.append(" and b.responsibility_id = -1 ");
				c.append(" and d.LANGUAGE =:4 ");
			     c.append("  and d.action_param_set_id = c.action_param_set_id and e.maction_def_id =f.maction_def_id ");
			     c.append(" order by :5  ");
			}
			// sortBy is appended after the bound placeholder, so it decides the order within the
			// numbered rows.
			if(sortBy != null && sortBy.length()>0)
			{
				c.append(" ,");
				c.append(sortBy);
			}

			c.append(" ) ");
			if(end >= 0)
			{
				c.append("  where ROWNUM <= ");
				c.append(end);
			}


			PreparedStatement ps1 = con.prepareStatement(c.toString());

			if(viewType.equals("F"))
			{
				ps1.setString (1,enum_id);
				ps1.setString (2,viewType);
				ps1.setString (3,lang);
				ps1.setString(4,"NODE_DS");
				ps1.setString(5, lang);
				ps1.setString(6, lang);
				ps1.setString(7, sortBy);
			}
			else
			{
				ps1.setString (1,enum_id);
                  		ps1.setString (2,viewType);
                  		ps1.setString (3,lang);
				ps1.setString (4,lang);
				ps1.setString (5, sortBy);
			}

			id = 0;

			resultset = null;
           	resultset = ps1.executeQuery();
            	while( resultset.next())
            	{
            		// The same Java-side skip as the first query, so both queries cover the same
            		// window.
            		int j = resultset.getInt(1);

            		if( j <= max ) continue;

			vValue.addElement(resultset.getString(2));
			vValue.addElement(resultset.getString(3));
			vValue.addElement(resultset.getString(4));
			vValue.addElement(resultset.getString(5));
			vValue.addElement(resultset.getString(6));
			vValue.addElement(resultset.getString(7));
			vValue.addElement(resultset.getString(8));
			vValue.addElement(resultset.getString(9));
			// Read with getInt, so a null creator becomes "0".
			vValue.addElement(String.valueOf(resultset.getInt(10)));
			// Only the "F" view adds the title, making 10 values per row instead of 9. The table
			// building below divides by the matching width.
			if (viewType.equals("F"))
			{
				vValue.addElement(resultset.getString(11));
			}
      }

			resultset.close();
			resultset = null;
			ps1.close();
			ps1 = null;

        	TransactionScope.releaseConnection(con);
			con = null;

			String[][] data;
			// For "F", 30 collected values become three rows of ten; for other views, 27 values
			// become three rows of nine.
			if(viewType.equals("F"))
			{
				data = new String[vValue.size()/10][10];
				for(int i=0; i<data.length; i ++)
				{
					data[i][0] = (String) vValue.elementAt(i*10);
					data[i][1] = (String) vValue.elementAt(i*10+1);
					data[i][2] = (String) vValue.elementAt(i*10+2);
					data[i][3] = (String) vValue.elementAt(i*10+3);
					data[i][4] = (String) vValue.elementAt(i*10+4);
					data[i][5] = (String) vValue.elementAt(i*10+5);
					data[i][6] = (String) vValue.elementAt(i*10+6);
					data[i][7] = (String) vValue.elementAt(i*10+7);
					data[i][8] = (String) vValue.elementAt(i*10+8);
					data[i][9] = (String) vValue.elementAt(i*10+9);
				}

			}
			else
			{
				data = new String[vValue.size()/9][9];
				for(int i=0; i<data.length; i ++)
				{
					data[i][0] = (String) vValue.elementAt(i*9);
					data[i][1] = (String) vValue.elementAt(i*9+1);
					data[i][2] = (String) vValue.elementAt(i*9+2);
					data[i][3] = (String) vValue.elementAt(i*9+3);
					data[i][4] = (String) vValue.elementAt(i*9+4);
					data[i][5] = (String) vValue.elementAt(i*9+5);
					data[i][6] = (String) vValue.elementAt(i*9+6);
					data[i][7] = (String) vValue.elementAt(i*9+7);
					data[i][8] = (String) vValue.elementAt(i*9+8);
				}
			}
		return data;

	}


	/**
	 * Builds a pick list from object definitions. For each jtf_objects_b row with the given object
	 * code, it runs "select <SELECT_ID>,<SELECT_NAME> from <FROM_TABLE>", adding the stored WHERE
	 * and ORDER BY clauses when they are non-empty. It gathers [id, name] pairs from every such
	 * query into one table.
	 */
	public String[][] getPopDropDownList(String obj_code) throws
							Exception
	{
		StringBuffer a = new StringBuffer();

		//first part
		Vector v = new Vector();
		String v_id = "";
		String v_name = "";
		String v_detail = "";
		String from_table = "";
		String where_clause = "";
		String order_by_clause = "";

		a.append("select SELECT_ID, SELECT_NAME, SELECT_DETAILS, FROM_TABLE ");
		a.append(" , WHERE_CLAUSE, ORDER_BY_CLAUSE ");
		a.append(" from jtf_objects_b ");
		a.append(" where object_code =  :1 ");
   		ResultSet resultset = null;
        OracleConnection con = null;


		con = (OracleConnection) TransactionScope.getConnection();
		PreparedStatement ps = con.prepareStatement(a.toString());
		// The object code goes through SecurityCrossScript.process before it is bound.
		ps.setString(1, SecurityCrossScript.process(obj_code));

		resultset = null;
		resultset = ps.executeQuery();

		StringBuffer b = new StringBuffer();

		// build and run the lookup query described by each object definition row
		while( resultset.next())
		{
			b = new StringBuffer();
			v_id = resultset.getString(1);
			v_name = resultset.getString(2);
			v_detail = resultset.getString(3);
			from_table = resultset.getString(4);
			where_clause = resultset.getString(5);
			order_by_clause = resultset.getString(6);

			// The statement text is assembled from column values of the definition row, so those
			// columns must hold valid SQL fragments.
			b.append("select ");
			b.append(v_id);
			b.append(",");
			b.append(v_name);
			b.append(" from ");
			b.append(from_table);

			if( where_clause != null && !where_clause.equals(""))
			{
				b.append(" where ");
		        	b.append(where_clause);
		        }
			if( order_by_clause != null && !order_by_clause.equals(""))
		        {
		        	b.append(" order by ");
		        	b.append(order_by_clause);
		        }

	      		// The inner query runs on the same connection while the outer result set is still
	      		// open; each inner statement is closed before the next definition row is read.
	      		Statement s_ql = con.createStatement();
	      		ResultSet re_sult = s_ql.executeQuery(b.toString());
	      		while( re_sult.next())
	          	{
				v.addElement(re_sult.getString(1));
		      		v.addElement(re_sult.getString(2));
	          	}

			re_sult.close();
			re_sult = null;
			s_ql.close();
			s_ql = null;
		}

		resultset.close();
		resultset = null;

		ps.close();

        TransactionScope.releaseConnection(con);
		con = null;

		// The pairs from all definition rows are concatenated in the order they were read, and n
		// always equals i in this loop.
		String[][] data = new String[v.size()/2][2];
		int n = 0;
		for(int i =0; i<data.length; i++)
		{
			data[n][0] = (String)v.elementAt(i*2);
			data[n][1] = (String)v.elementAt(i*2+1);
			n++;
		}

		return data;


	}

	/**
	 * Returns "Y" when the param set's creator is -1, otherwise "N". Only the last matching row
	 * counts, and when nothing matches created_by stays 0, giving "N".
	 */
	public String checkReadOnly ( int param_set_id, String lang )
		throws Exception
	{
		StringBuffer a = new StringBuffer();

		a.append("select sets.action_param_set_label, maction.action_user_label, b.created_by ");
		a.append(" from ieu_wp_act_param_sets_tl sets, ieu_wp_act_param_sets_b b ");
		a.append(" , ieu_uwq_maction_defs_tl maction ");
		a.append(" where sets.action_param_set_id = b.action_param_set_id ");
		a.append(" and b.action_param_set_id = :1 ");
		a.append(" and maction.maction_def_id = b.wp_action_def_id ");
		a.append(" and sets.language= :2 ");
		String lbl = "";
		String desc = "";
		int created_by = 0;

		ResultSet resultset = null;
        OracleConnection con = null;

		con = (OracleConnection) TransactionScope.getConnection();
		PreparedStatement ps = con.prepareStatement(a.toString());
		ps.setInt(1, param_set_id);
		ps.setString(2, lang);

		resultset = null;
		resultset = ps.executeQuery();

		// resultset.getInt returns 0 for a null creator, which also leads to "N".
		while( resultset.next())
		{
			lbl = resultset.getString(1);
			desc = resultset.getString(2);
			created_by = resultset.getInt(3);
		}


		resultset.close();
		resultset = null;

		ps.close();

		TransactionScope.releaseConnection(con);
		con = null;

		// A creator of -1 is the same value getList and getTotalListCount use for
		// responsibility_id to select the maps they list.
		if( created_by == -1 )
		{
			return "Y";
		}
		else
		{
			return "N";
		}



	}




	/**
	 * Counts the rows the second getList query can return for the same enumerator, view and
	 * language, without paging. Use it with getList to work out the page count.
	 */
	public int getTotalListCount(String enum_id, String wpdef_id, String viewType, String lang)
		throws Exception
	{
		StringBuffer a = new StringBuffer();

		// Counting ROWNUM over the nested selects counts their rows. The count always yields one
		// row, so va is that count.
		a.append("select (count(ROWNUM)) ");
		int va = 0;

		if( viewType.equals("F"))
		{
			a.append(" from (select ROWNUM,  action_param_set_label, action_map_sequence, action_param_set_desc  , action_user_label, not_valid_flag, action_param_set_id , dev_data_flag");
		     a.append("  from (select   d.action_param_set_label, b.action_map_sequence, ");
		     a.append("         d.action_param_set_desc , e.action_user_label, b.not_valid_flag,c.action_param_set_id, b.dev_data_flag");
		     a.append("        from ieu_uwq_Sel_enumerators a, ieu_wp_action_maps b, ");
		     a.append("             ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ");
		     a.append("             ieu_uwq_maction_defs_tl e , ieu_uwq_maction_defs_b f, ieu_uwq_node_ds ds, jtf_grid_datasources_tl jtl ");
		     a.append(" where  a.sel_enum_id = :1 ");
		     a.append(" and f.maction_def_type_flag = :2  ");
		     a.append(" and e.language = :3 ");
		     a.append(" and d.language =  :4 ");
		     a.append(" and a.enum_type_uuid = ds.enum_type_uuid ");
		     a.append(" and c.action_param_set_id = b.action_param_set_id ");
		     a.append("  AND b.ACTION_MAP_TYPE_CODE = :5 ");
		     a.append("  AND b.ACTION_MAP_CODE = to_char(ds.NODE_DS_ID) ");
		     a.append(" and c.wp_action_def_id = e.maction_def_id ");
		     a.append(" and b.responsibility_id = -1 ");
			a.append(" and jtl.GRID_DATASOURCE_NAME = ds.DATASOURCE_NAME ");
			a.append(" and jtl.LANGUAGE = :6 ");
		     a.append("  and d.action_param_set_id = c.action_param_set_id and e.maction_def_id =f.maction_def_id ))");
		}
		else
		{
			 a.append(" from (select ROWNUM,  action_param_set_label, action_map_sequence, action_param_set_desc  , action_user_label, not_valid_flag, action_param_set_id , dev_data_flag");
		     a.append("  from (select   d.action_param_set_label, b.action_map_sequence, ");
		     a.append("         d.action_param_set_desc , e.action_user_label, b.not_valid_flag,c.action_param_set_id, b.dev_data_flag");
		     a.append("        from ieu_uwq_Sel_enumerators a, ieu_wp_action_maps b, ");
		     a.append("             ieu_wp_act_param_sets_b c, ieu_wp_act_param_sets_tl d, ");
		     a.append("             ieu_uwq_maction_defs_tl e , ieu_uwq_maction_defs_b f");
		     a.append(" where  a.sel_enum_id = :1 ");
		     a.append(" and f.maction_def_type_flag = :2 ");
		     a.append(" and e.language = :3 ");
		     a.append(" and d.language = :4 ");
		     a.append(" and a.enum_type_uuid = b.action_map_code ");
		     a.append(" and c.action_param_set_id = b.action_param_set_id ");
		     a.append(" and c.wp_action_def_id = e.maction_def_id ");
		     a.append(" and b.responsibility_id = -1 ");
		     a.append("  and d.action_param_set_id = c.action_param_set_id and e.maction_def_id =f.maction_def_id ))");
		}

	 	ResultSet resultset = null;
            OracleConnection con = null;


		con = (OracleConnection) TransactionScope.getConnection();
		PreparedStatement ps = con.prepareStatement(a.toString());
		// Unlike getList, position 4 here is the param set language and position 5 is the literal
		// NODE_DS.
		if(viewType.equals("F"))
		{
			ps.setString(1, enum_id);
			ps.setString(2, viewType);
			ps.setString(3, lang);
			ps.setString(4, lang);
			ps.setString(5, "NODE_DS");
			ps.setString(6, lang);
		}
		else
		{
			ps.setString(1, enum_id);
			ps.setString(2, viewType);
			ps.setString(3, lang);
			ps.setString(4, lang);
		}

		resultset = null;
		resultset = ps.executeQuery();


		if( resultset.next())
		{
			va = resultset.getInt(1);

		}
		resultset.close();
		resultset = null;

		ps.close();

            TransactionScope.releaseConnection(con);
		con = null;

		return va;
	}

	/**
	 * Updates an action through updateWorkAction and then writes each hPVals entry as a
	 * display-sequence property, all within one transaction scope and on one connection. It
	 * returns the first non-success triple, or the action update's triple when everything
	 * succeeds. A SQLException thrown here is rethrown after rollback is marked; other exceptions
	 * come back as {"E","1",message}.
	 */
	public String[] updateActdtlsParams (
    	Hashtable hValues, // Action Values
    	Hashtable hPVals, // Action Param Set Values
    	Vector hPValIds, // Action Param Values ID
    	String user_id)
      throws Exception
  	{
    	StringBuffer a = new StringBuffer();
    	OracleConnection con = null;

    	OracleCallableStatement cstmt = null;
    	ResultSet rs = null;
    	String[] result = new String[3];
    	String[] rowresult = new String[3];
    	String rMsg = "";
    	int rTotal = 0;
    	boolean flag = true;
    	boolean row_flag = true;
    	OracleConnection con1 = null;
    	Integer actId = null;
    	int act_id = 0;
    	PreparedStatement stmt = null;
    	StringBuffer c = new StringBuffer();
    	StringBuffer b = new StringBuffer();
    	Integer param_Id = null;
    	int param_id = 0;
	try
	{
		// The scope is begun before the connection is fetched, so updateWorkAction's call and the
		// property calls share it.
		TransactionScope.begin(this);
		con = (OracleConnection) TransactionScope.getConnection();


		row_flag = true;
    		rowresult = null;
    		// On its own failure path, updateWorkAction also ends the scope and releases con
    		// before returning its "E" triple.
    		rowresult = updateWorkAction(hValues, con, user_id);
		// Here a null status counts as failure, whereas the property loop below treats a null
		// status as success.
		if( rowresult[0] == null || !rowresult[0].equals("S"))
	  	{
	    	row_flag = false;
	    	flag = false;
	    	result = rowresult;
	  	}

	 // rowresult's values are copied into result, so the property loop can reuse rowresult without
	 // changing what is returned.
	 if( row_flag )
         {
         	result[0] = rowresult[0];
         	result[1] = rowresult[1];
         	result[2] = rowresult[2];
         	actId = (Integer)hValues.get(ACTION_ID);

    		 if (actId != null)
			    act_id = actId.intValue();

    		if( hValues.containsKey(PARAM_ID) )
    			param_Id = (Integer)hValues.get(PARAM_ID);

    		if(param_Id != null)
    			param_id = param_Id.intValue();



		if(hPVals != null && hPVals.size()>0)
		{
	    		Enumeration k = hPVals.keys();
	    		// Hashtable enumeration order is unspecified, so which properties are already
	    		// written when a failure stops the loop depends on hashing.
	    		while(k.hasMoreElements())
	    		{
				Object key = k.nextElement();
				// Keys must print as integers, because they are parsed to the param property row
				// id passed at position 4.
				int c_id = Integer.parseInt(key.toString());
				String v_value = hPVals.get(key).toString();
				row_flag = true;


				// Every value is written under property id DISPLAY_SEQUENCE_CONST; only the row id
				// and the value change between entries.
				cstmt = (OracleCallableStatement) con.prepareCall("{ call IEU_WorkPanel_PVT.Update_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");
				cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
				cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
			    cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);
				cstmt.setInt(4,c_id);
				cstmt.setInt(5, DISPLAY_SEQUENCE_CONST);
				cstmt.setString(6, v_value);
				cstmt.setInt(7,Integer.parseInt(user_id));

				cstmt.executeUpdate();
				String _result = cstmt.getString(1);
				int _total1 = cstmt.getInt(2);
				String _message1 = cstmt.getString(3);
				rowresult[0] = _result;
				rowresult[1] = (new Integer(_total1)).toString();
				rowresult[2] = _message1;

				// A non-"S" status copies that triple into result and leaves the loop; the flag
				// then triggers the rollback below.
				if( _result == null || _result.equals("S"))
				{
		    			flag = true;

				}
				else
				{
					flag = false;
					result[0] = rowresult[0];
					result[1] = rowresult[1];
					result[2] = rowresult[2];
					cstmt.close();
					break;
				}

				cstmt.close();
				cstmt = null;

			}//end while( k.hasMoreElements())
	     	}//end if(hPVals != null)
	   }//end if(row_flag)
	  else
	  {
	  	flag = false;
	  	result = rowresult;
	  }

	  // Rollback is marked whenever the action update or any property write failed, so partly
	  // applied writes are discarded.
	  if(!flag)
		TransactionScope.setRollbackOnly();

	}
     	catch (SQLException e)
     	{
      		// Rollback is marked before rethrowing; the finally block below still ends the scope
      		// and releases the connection.
      		TransactionScope.setRollbackOnly();
      		e.printStackTrace();
      		throw e;
     	}
     	catch (Exception e)
	 {
      		// The nested try stops a failure in setRollbackOnly from replacing the "E" triple
      		// built from the original exception.
      		try {
      			result[0] = "E";
	      		result[1] = "1";
	      		result[2] = e.getMessage();
	      		e.printStackTrace();
	      		TransactionScope.setRollbackOnly();
			}
			catch (Exception e1)
			{
	      			result[0] = "E";
	      			result[1] = "1";
	      			result[2] = e.getMessage();
	      			e.printStackTrace();
			}
	 }
    	finally
    	{
	 	// Runs on every path, including after a rethrown SQLException.
	 	TransactionScope.end(this);
	 	if (con != null)
	 		TransactionScope.releaseConnection(con);
		}
    return result;
  }

	/**
	 * Deletes one parameter through Delete_Parameter and returns true when no exception occurred.
	 * The statement is closed and the connection released in finally.
	 */
	public boolean deleteParam(String param_Id)
		throws Exception
	{
		// The id is parsed before any connection is taken, so a non-numeric id throws
		// NumberFormatException with nothing to release.
		int param_id = Integer.valueOf(param_Id).intValue();
		OracleConnection con = null;
		OracleCallableStatement cstmt = null;
	    con = (OracleConnection) TransactionScope.getConnection();
	    try
	    {
	         // The parsed int is placed directly into the call text, so only digits and an
	         // optional minus sign can reach it.
	         cstmt = (OracleCallableStatement)con.prepareCall("{ call IEU_WorkPanel_Pvt.Delete_Parameter(" + param_id + ") }");
	         cstmt.execute();
	    }
	    finally
	    {
	         if (cstmt != null)
	         	cstmt.close();
	         TransactionScope.releaseConnection(con);
	    }

	       return true;
	}
    	/**
    	 * Deletes several parameters on a connection the caller owns and does not release. Each
    	 * element must be an Integer, and a null or empty Vector makes no calls.
    	 */
    	public boolean deleteParams ( Vector wparams, OracleConnection con)
      		throws Exception
  	{
    	int param_id;
	OracleCallableStatement cstmt = null;
	Integer param_Id;
    	// Returns true whenever no exception is thrown, including when there was nothing to
    	// delete.
    	if (wparams != null && wparams.size()>0)
     	{
      		for (int i = 0; i<wparams.size();i++)
	   	{
	    		param_Id = (Integer) wparams.elementAt(i);
	    		param_id = param_Id.intValue();
	    	        cstmt = (OracleCallableStatement)con.prepareCall("{ call IEU_WorkPanel_Pvt.Delete_Parameter(" + param_id + ") }");
	    	        cstmt.execute();
	    	        cstmt.close();
	   	}

        }
	return true; // Success
  }


	/**
	 * Updates one action's user label and description through Update_MAction on the caller's
	 * connection. It returns {status, count, message}; on any exception it returns
	 * {"E","1",message} after marking rollback, ending the scope and releasing con.
	 */
	public String[] updateWorkAction ( Hashtable hValues, OracleConnection con, String user_id)
      throws Exception
  	{
    	StringBuffer a = new StringBuffer();
    	OracleCallableStatement cstmt = null;
    	ResultSet rs = null;
    	String[] result = new String[3];
    	String rMsg = "";
    	int rTotal = 0;
	try{
      // Positions 1 to 3 are the out triple; positions 4 to 7 are action id, user label,
      // description and user id.
      a.append("{ call IEU_WP_ACTION_PVT.Update_MAction  (:1, :2, :3," +
      "  :4,:5,:6,:7) }");


	 	cstmt = (OracleCallableStatement) con.prepareCall(a.toString());
	 	cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
	 	cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
	 	cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);
     	Object[] data = new Object[8];
     	if( hValues.containsKey (ACTION_ID) )
     		data[0] = (Integer)hValues.get(ACTION_ID);
     	if( hValues.containsKey (ACTION_PROC) )
     		data[1] = (String)hValues.get(ACTION_PROC);
     	if( hValues.containsKey (APPLICATION_ID) )
     		data[2] = (Integer)hValues.get(APPLICATION_ID);

     	if( hValues.containsKey (MACTION_DEF_KEY) )
     		data[3] = (String)hValues.get(MACTION_DEF_KEY);
     	if( hValues.containsKey (ACTION_USR_LABEL) )
     		data[4] = (String)hValues.get(ACTION_USR_LABEL);
     	if( hValues.containsKey (ACTION_DESC) )
     		data[5] = (String)hValues.get(ACTION_DESC);
     	if( hValues.containsKey (SEL_ENUM_ID) )
     		data[6] = (Integer)hValues.get(SEL_ENUM_ID);
     	if( hValues.containsKey (ACTION_MULTI_SELECT_FLAG) )
     		data[7] = (String)hValues.get(ACTION_MULTI_SELECT_FLAG);

	 	// ACTION_ID must be present as an Integer. Without it the unboxing throws
	 	// NullPointerException, which the catch below turns into an "E" result. A missing label or
	 	// description is passed as SQL null.
	 	cstmt.setInt(4,((Integer)hValues.get(ACTION_ID)).intValue());
	 	cstmt.setString(5, (String)hValues.get(ACTION_USR_LABEL));
	 	cstmt.setString(6, (String)hValues.get(ACTION_DESC));
	 	cstmt.setInt(7,Integer.parseInt(user_id));

	 	cstmt.execute();
	 	String _result = cstmt.getString(1);
	 	int _total = cstmt.getInt(2);
	 	String _message = cstmt.getString(3);
	 	result[0] = _result;
	 	result[1] = (new Integer(_total)).toString();
	 	result[2] = _message;
	 	cstmt.close();
	 	cstmt = null;

	}
     catch (Exception e)
	 {
      		// Ending the scope and releasing con here means the caller's own later end and release
      		// act on a scope that is already closed.
      		try {
      		result[0] = "E";
      		result[1] = "1";
      		result[2] = e.getMessage();
      		e.printStackTrace();
		TransactionScope.setRollbackOnly();
		TransactionScope.end(this);
		if (con != null)
	 	TransactionScope.releaseConnection(con);
	   	}
	 	catch (Exception e1)
		{
	      		result[0] = "E";
	      		result[1] = "1";
	      		result[2] = e.getMessage();
	      		e.printStackTrace();
		}
	 }
    return result;
  }

	/**
	 * One parameter row as returned by getActionParams. Each *Id field holds the property id
	 * constant that its *Value text came from. The constructor is package-private, and as an inner
	 * class it needs an enclosing IEUWPAction.
	 */
	public class ActionParam
	{
		public int mactdefId;
		public int paramId;
		public String paramName;
		public int applId;
		public String paramDesc;   // Param Description
		public String data_type;
	    public String paramUsrLabel;
		public int visibleId;
		public String visibleValue;
		public int requiredId;
		public String requiredValue;
		public int uiCompId;
		public String uiCompValue;
		public int dispSequenceId;
		public String dispSequenceValue;
		ActionParam(){}


	}

	/**
	 * Returns one page of ActionParam objects for an action definition, in one language. Each
	 * object is filled with its visible, required, component and display-sequence properties taken
	 * from the param set given by actmapId. Yes/no and component codes are turned into display
	 * text; the display sequence is kept as stored.
	 */
	public Vector getActionParams(int mActdefId, int actmapId, String orderBy, boolean isAsc, int startRow, int pageSize, String lang)
		throws Exception
	{
		String sub_name = "getWorkActions(): ";
		Vector v = new Vector();
		String lang1 = lang;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();
		String order_by_clause = null;
		int icount = 0;
		String next_order_by = null;
		try{

			  // Besides null and "", the literal text "null" also falls back to DFLT_LANGUAGE.
			  if( lang1 == null || lang1.equals("") || lang1.equals("null"))
			  {
			  	lang1 = IEUWPAction.DFLT_LANGUAGE;
			  }

			  String sql_text = " SELECT ROWNUM, PARAM_ID, PARAM_USER_LABEL, PARAM_NAME, DATA_TYPE, PARAM_DESCRIPTION ";

		 		 sql.append(" SELECT  p.PARAM_ID, pdtl.PARAM_USER_LABEL, pdb.PARAM_NAME,  ");
		 		 sql.append(" pdb.DATA_TYPE,     pdtl.PARAM_DESCRIPTION ");
		 		 sql.append("  FROM ieu_wp_action_params p, ieu_wp_param_defs_b pdb,");
		 		 sql.append(" ieu_wp_param_defs_tl pdtl ");
		 		 sql.append(" WHERE p.WP_ACTION_DEF_ID = :1 ");
		 		 sql.append(" and p.PARAM_ID = pdb.PARAM_ID ");
		 		 sql.append(" and pdb.PARAM_ID = pdtl.PARAM_ID ");
		 		 sql.append("  and pdtl.LANGUAGE = :2 ");

		 		// Only "ParamLabel" and "ParamName", in any case, give an order; any other value
		 		// leaves the rows in database order, and isAsc is then ignored.
		 		if( orderBy != null && orderBy.length()>0 )
		 		{
		 			if(orderBy.equalsIgnoreCase("ParamLabel"))
		 				order_by_clause = " order by lower(pdtl.PARAM_USER_LABEL) ";
		 			else if(orderBy.equalsIgnoreCase("ParamName"))
		 				order_by_clause = " order by lower(pdb.PARAM_NAME) ";
		 			if (order_by_clause != null && isAsc)
		 				order_by_clause = order_by_clause + " ASC ";
		 			else if (order_by_clause != null)
		 				order_by_clause = order_by_clause + " DESC ";
		 		}

		 		if( order_by_clause != null && order_by_clause.length()>0 )
		 		{
		 			sql.append(order_by_clause);
		 		}

		 			// The same window as getList: startRow 1 and pageSize 5 return ROWNUM 6 to 10.
		 			int max = startRow*pageSize;
		 			int end = (startRow + 1)*pageSize;
					sql_text = sql_text + " from ( " + sql.toString() + " ) ";
		 			if(end >=0)
					{
						sql_text = sql_text + " where ROWNUM <= " + end;
					}

		 			OracleConnection con =
		                    (OracleConnection) TransactionScope.getConnection();
		 			PreparedStatement stmt = con.prepareStatement(sql_text);
		 			stmt.setInt(1, mActdefId);
		 			stmt.setString(2, lang1);
		 			rs = stmt.executeQuery();
		 			while( rs.next())
		        	{

		        		int j = rs.getInt(1);

		        		// Earlier pages are skipped in Java after the outer ROWNUM limit has been
		        		// applied.
		        		if( j <= max ) continue;
		           	ActionParam actionP = new ActionParam();

					actionP.mactdefId = mActdefId;

		          	actionP.paramId = rs.getInt(2);
		          	int test = rs.getInt(2);
		          	actionP.paramUsrLabel = rs.getString(3);
		          	actionP.paramName = rs.getString(4);
				actionP.data_type = rs.getString(5);
		          	actionP.paramDesc = rs.getString(6);

		          	// The three lookups run again for every parameter on the page, and each one
		          	// takes and releases its own connection. The component list depends on this
		          	// parameter's data type.
		          	Vector lcodes = this.getYesNo(lang);
		          	Vector datatypes = this.getDataTypes(lang);
		          	Vector compids = this.getComponentIds(actionP.data_type);

				Hashtable h_yesno = new Hashtable();
				if(lcodes != null && lcodes.size() > 0)
				{
					for(int i = 0; i < lcodes.size(); i ++)
					{
						LookupCodeValue lc = (LookupCodeValue)(lcodes.elementAt(i));
						h_yesno.put(lc.code, lc.value);
					}
				}

				Hashtable h_datatype = new Hashtable();
				if(datatypes != null && datatypes.size() > 0)
				{
					for(int i = 0; i < datatypes.size(); i ++)
					{
						LookupCodeValue lc = (LookupCodeValue)(datatypes.elementAt(i));
						h_datatype.put(lc.code, lc.value);
					}
				}

				// component entries come in pairs; the first of each pair holds the label
				Hashtable h_comptext = new Hashtable();
				if(compids != null && compids.size() > 0)
				{
					// For [(7,L),(7,C),(9,M),(9,D)], indexes 0 and 2 are read, so h_comptext maps
					// 7 to L and 9 to M.
					for(int i = 0; i < compids.size(); i+=2)
					{
						LookupCodeValue lc = (LookupCodeValue)(compids.elementAt(i));
						h_comptext.put(lc.code, lc.value);
					}
				}


				// The ids in this list are the values of VISIBLE_CONST, REQUIRED_CONST,
				// COMPONENT_ID_CONST and DISPLAY_SEQUENCE_CONST. actmapId is matched against
				// action_param_set_id.
				PreparedStatement ps = con.prepareStatement("select property_id, property_value"+
			                " from ieu_wp_param_props_b "+
					        " where param_id = :1 "+
			                " and action_param_set_id  = :2 "+
					        " and property_id in (10006, 10005, 10002, 10000)");
		      		ps.setInt(1, actionP.paramId);
		      		ps.setInt(2, actmapId);
        	      		ResultSet rs1 = ps.executeQuery();
        	      		if( rs1 != null)
		      		{
		      			while( rs1.next())
		      			{
		      				int pid = rs1.getInt(1);
		      				String PVALUE = rs1.getString(2);
		      				// A stored code missing from the lookup tables leaves the field null,
		      				// as does a property with no row.
		      				if( pid == VISIBLE_CONST )
		      				{
		      					actionP.visibleValue = (String)h_yesno.get(PVALUE);
		      				}
		      				else if( pid == REQUIRED_CONST)
		      				{
		      					actionP.requiredValue = (String)h_yesno.get(PVALUE);
		      				}
		      				else if( pid == COMPONENT_ID_CONST)
		      				{
		      					actionP.uiCompValue = (String)h_comptext.get(PVALUE);
		      				}
		      				else if( pid == DISPLAY_SEQUENCE_CONST)
		      				{
		      					actionP.dispSequenceValue = PVALUE;
		      				}
		      			}
		      		}

        	      	rs1.close();
        	      	rs1 = null;
        	      	ps.close();
        	      	ps = null;

				// The id fields are always set to the constants, even when no property row was
				// found.
				actionP.visibleId = VISIBLE_CONST;
				actionP.requiredId = REQUIRED_CONST;
				actionP.uiCompId = COMPONENT_ID_CONST;
				actionP.dispSequenceId = DISPLAY_SEQUENCE_CONST;

		      		v.addElement(actionP);
           		}

		   		rs.close();
		   		rs = null;
		   		stmt.close();
		   		stmt = null;

				TransactionScope.releaseConnection(con);

				return v;
		}
		catch (SQLException e)
		{
		   e.printStackTrace();
		   throw new Exception(e.toString());
		}
		catch (Exception e)
		{
		   e.printStackTrace();
		   throw new Exception(e.toString());
		}

	}

	/**
	 * Counts the parameters of an action definition that have text in the given language, so it
	 * matches the unpaged row count of getActionParams. actId does not affect the query.
	 */
	public int getActionParamCount(int mActdefId, int actId, String lang)
		throws Exception
		{
			int count = -1;
			StringBuffer a = new StringBuffer();
			String sub_name = "getActionParamCount(): ";
			ResultSet rs = null;

			try
			{
				a.append("select  count(p.PARAM_ID) ");
				a.append(" from ieu_wp_action_params p, ieu_wp_param_defs_b pdb, ");
				a.append(" ieu_wp_param_defs_tl pdtl ");
				a.append(" where p.WP_ACTION_DEF_ID = :1 ");
				a.append(" and p.PARAM_ID = pdb.PARAM_ID ");
				a.append(" and pdb.PARAM_ID = pdtl.PARAM_ID ");
				a.append(" and pdtl.LANGUAGE = :2  ");

				OracleConnection con =
                    			(OracleConnection) TransactionScope.getConnection();
				PreparedStatement stmt = con.prepareStatement(a.toString());
				stmt.setInt(1,mActdefId);
				stmt.setString(2, lang);
		 			rs = stmt.executeQuery();
			   	if( rs != null)
			   	{
			   		// The count query returns one row, so -1 is left only when no row is read.
			   		if( rs.next())
			      		{
			      			count = rs.getInt(1);
			      		}
			      		rs.close();
			      		rs = null;
		      		}
  				stmt.close();
				stmt = null;
				TransactionScope.releaseConnection(con);
			 	return count;
			}
			catch (SQLException e)
			{
			   e.printStackTrace();
			   throw new Exception(e.toString());
			}
			catch (Exception e)
			{
			   e.printStackTrace();
			   throw new Exception(e.toString());
			}
		}

}
