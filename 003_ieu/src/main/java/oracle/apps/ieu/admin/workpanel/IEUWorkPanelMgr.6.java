package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * Read methods take a fresh TransactionScope connection each and release it after the query. The
 * delete methods work either in their own scope or on a connection the caller supplies.
 */
public class IEUWorkPanelMgr
{
  /**
   * A non-static inner class, so every instance is tied to an enclosing IEUWorkPanelMgr. It is the
   * code and value pair carried in the vectors this class returns.
   */
  public class LookupCodeValue
  {
     public String code, value;
     public LookupCodeValue() {}
     public LookupCodeValue(String code, String value)
     {
        this.code =code;
        this.value = value;
     }
  }

  /******************************************************************
   * Renumbers the layout rank of every param of the given action
   * param set.
   *
   * @param actionParamSetId - action param set whose params are renumbered
   * @param tempconn - connection to use
   * @return boolean ( true if succesful reSqeunce otherwise throw
   * exception)
   *****************************************************************/
  public boolean reSquence( int actionParamSetId, OracleConnection tempconn )
        throws Exception
  {
    String methodName = "reSquence ():";
    StringBuffer strBuff =  new StringBuffer();
    Hashtable table = null;
    String alderman_updated ="";
    String debug = "";
    boolean is_reSquenced = false;

    /* Get all param_ids for corresponding actionParamSetId

                       param_id        rank
         node1            2              1
         node2            3              2
         node3            1              3
    */

    int LAYOUT_RANK_ID = 10000;
    int index = 1;
    OracleConnection conn = null;


    try {
      //create select query

      Hashtable hash = new Hashtable();

      strBuff.append(" select b.param_id, b.property_value ");
      strBuff.append(" from ieu_wp_param_props_b b ");
      strBuff.append(" where b.action_param_set_id = :1 ");
      strBuff.append(" and property_id = :2 ");

      PreparedStatement pstmnt = tempconn.prepareStatement(strBuff.toString());
      pstmnt.setInt(  index++,
                      actionParamSetId);

      pstmnt.setInt(  index++,
                      LAYOUT_RANK_ID);

      ResultSet rset = pstmnt.executeQuery();

      if ( rset != null )
      {
         index = 1;

         while (rset.next())
         {
            // Keyed by the stored rank text, valued by param_id. Params sharing the same stored
            // rank collapse to one entry, and only the last one read gets renumbered.
            hash.put( new String(rset.getString(2)),
                      new Integer(rset.getInt(1))
                    );
         }

         rset.close();
         rset = null;
      }

      if (pstmnt != null)
      {
        pstmnt.close();
      }

      //Update paramId with Squenced layout_rank
      if ( hash != null )
      {
        int paramId = 0;
        int layoutRank = 0;
        index = 1;
        String paramStrIndx = null;

        Enumeration paramEnum = hash.keys();
        Integer paramIdInt = null;
        // Ranks are handed out from size down to 1 in Hashtable enumeration order, which is
        // unspecified and unrelated to the old ranks. With three entries, the first key enumerated
        // gets 3, the next 2 and the last 1.
        int i = hash.size();

        // One statement is reused for every param, so all four binds are set again on each pass.
        pstmnt = tempconn.prepareStatement(
           "UPDATE ieu_wp_param_props_b SET property_value = :1 " +
        " WHERE ACTION_PARAM_SET_ID = :2 and property_id = :3 and param_id = :4 " );

        while (paramEnum.hasMoreElements())
        {
           debug ="update param_id";
           paramStrIndx = (String)paramEnum.nextElement();
           paramIdInt = (Integer)hash.get(paramStrIndx);
           index = 1;

           pstmnt.setInt( index++,
                          i
                        );

           pstmnt.setInt( index++,
                          actionParamSetId
                        );

           pstmnt.setInt( index++,
                          LAYOUT_RANK_ID
                        );

           pstmnt.setInt( index++,
                          paramIdInt.intValue()
                        );

           is_reSquenced = (pstmnt.executeUpdate() == 0) ? true : false ;
           i--;
        }
        pstmnt.close();
      }

      // Returns true whenever no exception is thrown. Failures reach the caller only as a plain
      // Exception wrapping the original's text.
      return true;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw new Exception(e.toString());
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw new Exception(ex.toString());
    }

  }
  /**
   * This method gets actions for a given node
   */
  public Vector getNodeActions(int selEnumId, String responsibilityId) throws Exception
  {
    String methodName = "getNodeActions():";
     String langCode =null;

    StringBuffer strBuff = new StringBuffer();
    int index = 1;
    Vector actionVector = null;
    try
    {
      // langCode is always null at this point, so the default language is always used.
      if (langCode == null || langCode != null && langCode.length() == 0)
        langCode = GeneralPreference.getDefaultLanguage();

      OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();

      // get action param set id

      strBuff = new StringBuffer();
      strBuff.append("SELECT m.ACTION_PARAM_SET_ID, b.MACTION_DEF_ID,  tl.ACTION_USER_LABEL ");
      strBuff.append(" FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl, IEU_WP_ACTION_MAPS m, ");
      strBuff.append(" IEU_WP_ACT_PARAM_SETS_B s, IEU_UWQ_SEL_ENUMERATORS e ");
      strBuff.append(" WHERE e. SEL_ENUM_ID = :1 ");
      strBuff.append(" AND e.ENUM_TYPE_UUID = m.ACTION_MAP_CODE ");
      strBuff.append(" AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID ");
      strBuff.append(" AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID ");
      strBuff.append(" AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID ");
      strBuff.append(" AND m.ACTION_MAP_TYPE_CODE = :2 ");
      strBuff.append(" AND b.MACTION_DEF_TYPE_FLAG = :3 ");
      strBuff.append(" AND tl.LANGUAGE = :4 ");
      strBuff.append(" AND m.RESPONSIBILITY_ID = -1");

      PreparedStatement pstmt =
              conn.prepareStatement(strBuff.toString());

      pstmt.setInt(  index++,selEnumId);
      pstmt.setString( index++,"NODE");
      // The responsibilityId argument fills :3, which the query compares with
      // MACTION_DEF_TYPE_FLAG. The responsibility column is fixed at -1 in the SQL text.
      pstmt.setString( index++,responsibilityId);
      pstmt.setString( index++,langCode);

      ResultSet rset = pstmt.executeQuery();

      if ( rset != null)
      {
         // Each row adds two entries: (param set id, definition id) then (param set id, user
         // label). A query with no rows yields an empty vector, not null.
         actionVector = new Vector();
         LookupCodeValue lcv = null,lcv1 = null;

         while ( rset.next())
         {
            lcv = new LookupCodeValue(rset.getString(1),rset.getString(2));
            lcv1 = new LookupCodeValue(rset.getString(1),rset.getString(3));
            actionVector.addElement(lcv);
            actionVector.addElement(lcv1);
         }

         rset.close();
         rset= null;
       }
       pstmt.close();
       pstmt = null;
       TransactionScope.releaseConnection(conn);
    }
    catch (SQLException se)
    {
      se.printStackTrace();
      throw new Exception(se.toString());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new Exception(e.toString());
    }

    return actionVector;
  }
  /***************************************************
   * Counts the actions of node excludedId whose labels the node
   * enumId does not have.
   *
   * @return int ( The number of actions for a given node)
   * ***************************************************/
  public int getActCount(int enumId,
                         String responsibilityId,
                         int applicationId,
                         int excludedId) throws Exception
  {
    String methodName = "getActCount(): ";
    Vector actionVector = new Vector();
    String langCode = null;

    StringBuffer  strBuff  = null;
    int i = 0;
    int valueI = 0;
    try
    {
      if (langCode == null || langCode != null && langCode.length() == 0)
        langCode = GeneralPreference.getDefaultLanguage();

      strBuff = new StringBuffer();

         strBuff.append(" SELECT  count(stl.ACTION_PARAM_SET_LABEL)  ");
         strBuff.append("  FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl,");
         strBuff.append(" IEU_WP_ACTION_MAPS m, IEU_WP_ACT_PARAM_SETS_B s, IEU_UWQ_SEL_ENUMERATORS e, ");
         strBuff.append(" IEU_WP_ACT_PARAM_SETS_TL stl ");
         strBuff.append(" WHERE  e. SEL_ENUM_ID = :1 ");
         strBuff.append("  AND e.ENUM_TYPE_UUID = m.ACTION_MAP_CODE ");
         strBuff.append("  AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID  ");
         strBuff.append("  AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID ");
         strBuff.append("  AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID ");
         strBuff.append("  AND m.ACTION_MAP_TYPE_CODE = :2 ");
         strBuff.append("  AND b.MACTION_DEF_TYPE_FLAG = :3 ");
         strBuff.append("  AND tl.LANGUAGE = :4 ");
         strBuff.append("  AND s.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
         strBuff.append("  AND stl.LANGUAGE = :5 ");
         strBuff.append("  AND m.RESPONSIBILITY_ID = -1 ");
         strBuff.append("  AND e.APPLICATION_ID = :6 ");

         // Under SQL NOT IN, if the subquery returns any NULL label, no outer row matches and the
         // count is 0.
         strBuff.append("  and stl.ACTION_PARAM_SET_LABEL not in( SELECT tstl.ACTION_PARAM_SET_LABEL ");
         strBuff.append("  FROM IEU_UWQ_MACTION_DEFS_B tb, IEU_UWQ_MACTION_DEFS_TL ttl, ");
         strBuff.append("  IEU_WP_ACTION_MAPS tm, IEU_WP_ACT_PARAM_SETS_B ts, ");
         strBuff.append("  IEU_UWQ_SEL_ENUMERATORS te, IEU_WP_ACT_PARAM_SETS_TL tstl  ");
         strBuff.append("  WHERE  te. SEL_ENUM_ID = :7 ");
         strBuff.append("  AND te.ENUM_TYPE_UUID = tm.ACTION_MAP_CODE ");
         strBuff.append("  AND tb.MACTION_DEF_ID = ttl.MACTION_DEF_ID ");
         strBuff.append("  AND ts.WP_ACTION_DEF_ID = tb.MACTION_DEF_ID ");
         strBuff.append("  AND ts.ACTION_PARAM_SET_ID = tm.ACTION_PARAM_SET_ID ");
         strBuff.append("  AND tm.ACTION_MAP_TYPE_CODE = :8 ");
         strBuff.append("  AND tb.MACTION_DEF_TYPE_FLAG = :9 ");
         strBuff.append(" AND ttl.LANGUAGE = :10 ");
         strBuff.append(" AND ts.ACTION_PARAM_SET_ID = tstl.ACTION_PARAM_SET_ID  ");
         strBuff.append(" AND tstl.LANGUAGE = :11 ");
         strBuff.append(" AND te.APPLICATION_ID = :12 ");
         strBuff.append(" AND tm.RESPONSIBILITY_ID = -1)");
         strBuff.append(" order by  stl.ACTION_PARAM_SET_LABEL");

         OracleConnection conn =
              (OracleConnection)TransactionScope.getNewConnection();

         PreparedStatement pstmt =
                conn.prepareStatement( strBuff.toString() );

         // excludedId fills the outer query's :1 and enumId fills the subquery's :7. So the
         // counted node is excludedId and the node whose labels are subtracted is enumId.
         pstmt.setInt( 1, excludedId );
         pstmt.setString( 2,   "NODE" );
         pstmt.setString( 3, responsibilityId );
         pstmt.setString( 4, langCode );
         // :4 and :5 both take langCode, so definition and param set labels come from the same
         // language. :10 and :11 do the same in the subquery.
         pstmt.setString( 5, langCode );
         pstmt.setInt(    6, applicationId ) ;
         pstmt.setInt(    7, enumId);
         pstmt.setString(    8,  "NODE" );
         pstmt.setString( 9, responsibilityId );
         pstmt.setString( 10, langCode );
         pstmt.setString(    11, langCode );
         pstmt.setInt(    12, applicationId ) ;

         ResultSet rset = pstmt.executeQuery();

         // The count query yields a single row. i stays 0 only if no row comes back at all.
         while ( rset.next() )
         {
            i = rset.getInt( 1 );
         }

         rset.close();
         rset = null;
         pstmt.close();
         TransactionScope.releaseConnection(conn);

       }

      catch (SQLException se)
      {
         se.printStackTrace();
         throw new Exception(se.toString());
      }

      catch (Exception e)
      {
         e.printStackTrace();
         throw new Exception(e.toString());
      }
        return i;
    }

  /************************************************************
   *
   *
   * @return Vector (enum id, user label)
   * This method returns the nodes which has at least one Action
   ********************************************************************************/
  public Vector getNodes(int applicationId, int excludedEnumId,String responsibilityId) throws Exception

  {
    String methodName = "getNodes():";
    Vector nodes = null;
    int index = 1;
    String langCode = null;


    StringBuffer strBuff = new StringBuffer();

    OracleConnection conn = null;

    try
    {
      if (langCode == null || langCode != null && langCode.length() == 0)
        langCode = GeneralPreference.getDefaultLanguage();

      // A separate manager instance is used only to call getActCount for each row.
      IEUWorkPanelMgr wpmgr = new IEUWorkPanelMgr();

      // Get connection

      conn = (OracleConnection) TransactionScope.getNewConnection();
      strBuff.append(" select distinct u.SEL_ENUM_ID,  lu.MEANING  ");
      strBuff.append(" from IEU_UWQ_SEL_ENUMERATORS u, FND_APPLICATION a, FND_LOOKUP_VALUES lu ");
      strBuff.append(" where  u.work_q_label_lu_code <> :1 ");
      // Outer joins keep enumerators that have no lookup row. Their MEANING is null, and Oracle
      // sorts those after the others in ascending order.
      strBuff.append(" and u.APPLICATION_ID = a.APPLICATION_ID(+) and u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE(+)");
      strBuff.append(" and u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE(+)");
      strBuff.append(" and u.APPLICATION_ID = :2 ");
      strBuff.append(" and lu.LANGUAGE(+) = :3  ");
      strBuff.append(" and u.SEL_ENUM_ID <> :4  ");
      strBuff.append("ORDER BY upper(lu.MEANING) ");

      //Get all node enums; those without actions are skipped below.

      PreparedStatement pstmt = conn.prepareStatement(strBuff.toString());
      // Enumerators carrying this label code are left out of the list.
      pstmt.setString(index++       , "IEU_9999999999_INVALID_DEFAULT"   );
      pstmt.setInt( index++,applicationId);
      pstmt.setString( index++
                     ,langCode
                     );
      pstmt.setInt(index++, excludedEnumId);

      ResultSet rset = pstmt.executeQuery();

      if ( rset != null)
      {

         nodes = new Vector();
         while ( rset.next())
         {
            int i = 0;
            Integer idEnumInt =  new Integer(rset.getInt(1));
               // The id is stored as text because LookupCodeValue holds only strings.
               String idEnum = new String(idEnumInt.toString());
            //get the count for the enum and check if it is not 0
            i = wpmgr.getActCount(excludedEnumId,
                                  responsibilityId,
                                  applicationId,
                                  rset.getInt(1));

            // Nodes with no differing actions are dropped, so an enumerator appears only if the
            // count is above zero.
            if (i > 0 )
               nodes.addElement(new LookupCodeValue(idEnum, rset.getString(2)));
         }

         rset.close();
         rset = null;
      }
      pstmt.close();
      pstmt= null;
      TransactionScope.releaseConnection(conn);

    }
    catch(SQLException se)
    {
      se.printStackTrace();
      throw new Exception(se.toString());
    }

    catch(Exception e)
    {
      e.printStackTrace();
      throw new Exception(e.toString());
    }

    return nodes;
  } // end getNodes()

  /**
   * Returns two vectors: the nodes using the actions of the given
   * action's definition (node, action label pairs), and the other
   * action param sets of the action definition (id, label pairs).
   */
  public Vector getActionsNodes(
                          int actionNodeId
                           ,int a_pageSizeInt
                           ,int actionId
                           ,int excludeId )
      throws Exception
  {
    String methodName = "getActionsNodes():";
    StringBuffer strBuff = new StringBuffer();
    StringBuffer nodeBuff = new StringBuffer();
    Vector nodes = new Vector();
    Vector results = new Vector();
    int i = 0;

    String langCode = null;


     try
        {
      if  ( langCode == null
            || (    langCode != null
                 && langCode.length() == 0
               )
          )
         {
            langCode = GeneralPreference.getDefaultLanguage();
         }

         OracleConnection conn =
         (OracleConnection)TransactionScope.getNewConnection();

         // get all nodes of the action

         nodeBuff.append(" select lu.meaning Node, stl.action_param_set_label Action ");
         nodeBuff.append(" from fnd_lookup_values lu, ieu_wp_act_param_sets_tl stl, ");
         nodeBuff.append(" ieu_wp_act_param_sets_b sb, ieu_uwq_sel_enumerators sel, ");
         nodeBuff.append(" ieu_wp_action_maps e ");

         nodeBuff.append(" where ");
         // :1 is an action param set id, and every param set sharing its action definition is
         // matched. Only maps with responsibility -1 and type NODE count.
         nodeBuff.append(" sb.wp_action_def_id in (select wp_action_def_id from ieu_wp_act_param_sets_b ");
         nodeBuff.append(" where action_param_set_id = :1 ) ");
         nodeBuff.append(" and stl.action_param_set_id = sb.action_param_Set_id ");
         nodeBuff.append(" and (lu.lookup_code = sel.work_q_label_lu_code and ");
         nodeBuff.append(" lu.lookup_type = sel.work_q_label_lu_type and lu.language = :2 ) ");
         nodeBuff.append(" and (sel.enum_type_uuid = e.action_map_code and e.action_map_type_code = :3 ) ");
         nodeBuff.append(" and (e.action_param_set_id = sb.action_param_set_id and e.responsibility_id = -1) ");
         nodeBuff.append(" and lu.language= :4 ");
         nodeBuff.append(" and stl.language= :5 ");

         nodeBuff.append(" order by Node ");

         PreparedStatement pstmt = conn.prepareStatement( nodeBuff.toString() );

         pstmt.setInt( 1,  actionId );
         pstmt.setString( 2,  langCode);
         pstmt.setString( 3,  "NODE");
         pstmt.setString( 4,  langCode);
         pstmt.setString( 5,  langCode) ;

         ResultSet rset = pstmt.executeQuery();

         if ( rset != null)
         {
            while ( rset.next())
            {
               String node = rset.getString(1);
               String action = rset.getString(2);

               // Entries alternate between node label and action label, so readers step by two.
               nodes.addElement(node); //Node name
               nodes.addElement(action); //Action name
            }

            rset.close();
            rset= null;
         }

         pstmt.close();
         // get all actions except the excluded action id


        strBuff.append(" select sb.ACTION_PARAM_SET_ID, stl.ACTION_PARAM_SET_LABEL ");
        strBuff.append("  from ieu_uwq_maction_defs_b db, ieu_uwq_maction_defs_tl dtl, ");
        strBuff.append("  ieu_wp_act_param_sets_b sb, ieu_wp_act_param_sets_tl stl ");
        strBuff.append("  where sb.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
        // Both translation tables are pinned to one language, so each param set appears once.
        strBuff.append("  and stl.LANGUAGE = dtl.LANGUAGE ");
        strBuff.append("  and dtl.LANGUAGE = :1 ");
        strBuff.append("  and db.MACTION_DEF_ID = dtl.MACTION_DEF_ID ");
        strBuff.append("  and db.MACTION_DEF_ID = sb.WP_ACTION_DEF_ID ");
        strBuff.append("  and db.MACTION_DEF_ID = :2 ");
        strBuff.append("  and sb.ACTION_PARAM_SET_ID != :3 ");
        strBuff.append("  order by stl.ACTION_PARAM_SET_LABEL ");

         PreparedStatement apstmt = conn.prepareStatement( strBuff.toString() );

         apstmt.setString(    1,  langCode);
         // excludeId fills :2, the MACTION_DEF_ID filter, so it picks the action definition.
         // actionId fills :3 and is the param set left out.
         apstmt.setInt( 2,  excludeId );
         apstmt.setInt( 3,  actionId );

         ResultSet rsetAction = apstmt.executeQuery();

         Vector actions = new Vector();
         if ( rsetAction != null)
         {
            while ( rsetAction.next())
            {
               Integer idEnumInt =  new Integer(rsetAction.getInt(1));
               String idEnum = new String(idEnumInt.toString());
               String label = rsetAction.getString(2);

               actions.addElement(idEnum);
               actions.addElement(label);

            }

            rsetAction.close();
            rsetAction= null;
          }

         // Index 0 is always the node pairs and index 1 the (param set id, label) pairs, even when
         // either is empty.
         results.addElement(nodes);
         results.addElement(actions);

         apstmt.close();
         TransactionScope.releaseConnection(conn);

       }
       catch (SQLException se)
       {
         se.printStackTrace();
         throw new Exception(se.toString());
       }

       catch (Exception e)
       {
         e.printStackTrace();
         throw new Exception(e.toString());
       }
    return results;
  }


   public String[] deleteActions( int enumId, Vector paramsetids )
       throws Exception
    {
        OracleConnection tempconn = null;
        String[] status_msg_data = new String[3];

        try
        {

           // On any exception the scope is marked rollback-only before end is called in the
           // finally block, so work done by earlier iterations is rolled back along with it.
           TransactionScope.begin(this);
           tempconn = (OracleConnection)TransactionScope.getConnection();

           if ( tempconn == null )
           {
              trace("deleteActions failed to get connection");
              throw new Exception("Failed to get database connection");
           }


           // Out params 1 to 3 carry status, message count and message data, and 4 carries the
           // param set id. enumId is concatenated as the fifth argument, and being an int it
           // renders as plain digits.
           OracleCallableStatement cstmnt = (OracleCallableStatement)tempconn.prepareCall("{ call IEU_WorkPanel_PVT.Delete_Action_From_Node ( :1, :2, :3, :4, " + enumId + ") }");


           // VARCHAR out params are registered with a 4000-character maximum.
           cstmnt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
           cstmnt.registerOutParameter(2, java.sql.Types.INTEGER);
           cstmnt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

           for ( Enumeration e = paramsetids.elements() ; e.hasMoreElements() ;)
           {
                // Each element is parsed from its toString form. A non-numeric entry raises
                // NumberFormatException, which ends the loop and returns the "E" result.
                int paramid = Integer.parseInt(e.nextElement().toString());

                cstmnt.setInt(              4, paramid );
                cstmnt.setInt(              6, -1);
                cstmnt.setString(           7, "W");


                trace("params to delete api, enumId = " + enumId + ", paramsetid = " + paramid );

                cstmnt.execute();

                String status = cstmnt.getString(1);
                int msgcount = cstmnt.getInt(2);
                String msgdata = cstmnt.getString(3);

                trace("delete_action status " + status);
                trace("delete_action error count " + msgcount);
                trace("delete_action msg data " + msgdata);

           }

           cstmnt.close();
           cstmnt = null;

        }
        catch(Exception e)
        {
            status_msg_data[0] = "E";
            status_msg_data[1] = "1";
            status_msg_data[2] = e.getMessage();
            e.printStackTrace();
            TransactionScope.setRollbackOnly();
        }
        finally
        {
           trace("doing finally block");
           TransactionScope.end(this);
           if ( tempconn != null)
              TransactionScope.releaseConnection(tempconn);
        }

        // On success all three entries stay null. Only a caught exception fills them, with "E",
        // "1" and the message. Statuses returned by the procedure are traced but never stop the
        // loop or reach the caller.
        return status_msg_data;
    }

    public String[] deleteActionsNew( int enumId, Vector paramsetids, OracleConnection tempconn)
       throws Exception
    {

        String[] status_msg_data = new String[3];
        String status = null;
        String msgdata = null;
        int msgcount = 0;

        try
        {
           // The connection comes from the caller and is neither released nor committed here. The
           // finally block only traces.
           if ( tempconn == null )
           {
              trace("deleteActions failed to get connection");
              throw new Exception("Failed to get database connection");
           }


           OracleCallableStatement cstmnt = (OracleCallableStatement)tempconn.prepareCall("{ call IEU_WorkPanel_PVT.Delete_Action_From_Node ( :1, :2, :3, :4, " + enumId + ") }");


           cstmnt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
           cstmnt.registerOutParameter(2, java.sql.Types.INTEGER);
           cstmnt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

           for ( Enumeration e = paramsetids.elements() ; e.hasMoreElements() ;)
           {
                int paramid = Integer.parseInt(e.nextElement().toString());

                cstmnt.setInt(              4, paramid );

                trace("params to delete api, enumId = " + enumId + ", paramsetid = " + paramid );

                cstmnt.execute();

                status = cstmnt.getString(1);
                msgcount = cstmnt.getInt(2);
                msgdata = cstmnt.getString(3);

                trace("delete_action status " + status);
                trace("delete_action error count " + msgcount);
                trace("delete_action msg data " + msgdata);

           }

           // Only the last call's status, count and data are returned, and earlier results survive
           // only in the trace. An empty vector returns a null status and null data with a count
           // of "0".
           status_msg_data[0] = status;
           status_msg_data[1] = new Integer(msgcount).toString();
           status_msg_data[2] = msgdata;

           cstmnt.close();
           cstmnt = null;

        }
        catch(Exception e)
        {
            status_msg_data[0] = "E";
            status_msg_data[1] = "1";
            status_msg_data[2] = e.getMessage();
            e.printStackTrace();
            TransactionScope.setRollbackOnly();
        }
        finally
        {
           trace("doing finally block");

        }

        return status_msg_data;
    }
}
