package oracle.apps.ieu.admin.workpanel;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

public class IEUWorkPanelMgr
{

    // Holder for a QF lookup row: code from the second column, value from the first
    public class LookupCodeValue
    {
        public String code;
        public String value;

        public LookupCodeValue()
        {
        }

        public LookupCodeValue(String code, String value)
        {
            this.code = code;
            this.value  = value;
        }
    }
    /**
     * @param SqlStatement query returning the meaning and the code columns
     * @return Vector holding a status code ("0", "-1" or "-2") followed by the LookupCodeValue vector or a message
     * @throws Exception
     */
    public Vector getQFDefaultValue(String SqlStatement)
      throws Exception
    {
      String METHOD_NAME = "getQFDefaultValue():";

      StringBuffer temp             = new StringBuffer();
      Vector returnVec              = new Vector();
      String langCode               = null;
      ResultSet rs                  = null;
      Vector results = new Vector();
      String[] returnVals = new String[3];

      try
      {
        if (langCode == null || langCode != null && langCode.length() == 0)
          langCode = (String) GeneralPreference.getDefaultLanguage();

        OracleConnection conn =
          (OracleConnection) TransactionScope.getNewConnection();
        Statement stst = conn.createStatement();

        StringBuffer sql =
          new StringBuffer("");

        sql.append(SqlStatement);

        rs = (ResultSet) stst.executeQuery(sql.toString());

        if (rs != null)
        {
          while (rs.next())
          {
            results.addElement(new LookupCodeValue(rs.getString(2),rs.getString(1)));
          }
          rs.close();
          rs = null;
        }

        if (results != null && results.size() > 0)
        {
          returnVec.addElement("0");
          returnVec.addElement(results);
        }
        else
        {
          returnVec.addElement("-1");
          returnVec.addElement("IEU_PROV_QF_RETURN_NULL");
        }
        stst.close();
        TransactionScope.releaseConnection(conn);

      }
      catch (SQLException e)
      {
        returnVec.addElement("-2");
        returnVec.addElement(e.getMessage());
        e.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        throw new Exception(e.toString());
      }

      return returnVec;

    }

    public String[] createFilterColumn(Hashtable ParamDefAttributeHash, Hashtable ParamPropsAttributeHash, String postActionFlag,String checkDefaultSuSelected)
    {
      StringBuffer sql         = new StringBuffer();
      OracleConnection conn    = null;
      CallableStatement stmt1  = null;
      CallableStatement stmt2  = null;
      PreparedStatement pStmt5 = null;
      PreparedStatement pStmt6 = null;
      ResultSet rs5            = null;
      String x_mesg_tkn        = "";
      String x_status          = "";
      int x_msg_count          = 1;
      String x_id              = "";
      StringBuffer cmTypeBuf = new StringBuffer();
      int x_status_count =0;
      int x_prop_count =0;
      int paramObjId =0;
      int actionIdVal = 0;
      Integer actionIdObj =null;
      int paramSetIdVal = 0;
      int paramIdVal = 0;
      int displayOrder = 0;
      Integer paramSetIdObj =null;
      String [] returnArr = new String[3];
      int applicationId  = 0;
      Integer applicationIdObj = null;
      PreparedStatement pStmt1 =null;
      ResultSet rs1 =null;
      try
      {
        TransactionScope.begin(this);
        conn =  (OracleConnection)TransactionScope.getNewConnection();

        // Call CreateParamDef
        sql.append("{ call IEU_WorkPanel_PVT.Create_Param_Defs  (:1,:2,:3,:4,:5) }")  ;


        stmt1 = (OracleCallableStatement)conn.prepareCall(sql.toString());
        ((OracleCallableStatement)stmt1).registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
        ((OracleCallableStatement)stmt1).registerOutParameter(2, OracleTypes.INTEGER);
        ((OracleCallableStatement)stmt1).registerOutParameter(3, OracleTypes.VARCHAR,0,4000);

        //create ParamDef
        StructDescriptor cmObj4Desc = null;
        cmObj4Desc = StructDescriptor.createDescriptor ("SYSTEM.IEU_WP_ACT_PARAM_OBJ", conn);
        Object[] fields_Filter4 = new Object[7];
        fields_Filter4[0] = null; // param_obj_id
        if (ParamDefAttributeHash.containsKey("ACTION_ID"))
        fields_Filter4[1] = ((Integer) ParamDefAttributeHash.get("ACTION_ID"));
        if (ParamDefAttributeHash.containsKey("ParamName"))
        fields_Filter4[2] = ((String) ParamDefAttributeHash.get("ParamName"));
        if (ParamDefAttributeHash.containsKey("DATA_TYPE"))
        fields_Filter4[3] = ((String) ParamDefAttributeHash.get("DATA_TYPE"));
         else fields_Filter4[3] = null;

        if (ParamDefAttributeHash.containsKey("ParamLabel"))
        fields_Filter4[4] = ((String) ParamDefAttributeHash.get("ParamLabel"));
        if (ParamDefAttributeHash.containsKey("PARAM_DESC"))
        fields_Filter4[5] = ((String) ParamDefAttributeHash.get("PARAM_DESC"));
        if (ParamDefAttributeHash.containsKey("APPLICATION_ID"))
        fields_Filter4[6] = ((Integer) ParamDefAttributeHash.get("APPLICATION_ID"));
        OracleCallableStatement ocstmt =
          (OracleCallableStatement) stmt1;
        ocstmt.setOracleObject(4, new STRUCT(cmObj4Desc, conn, fields_Filter4));
        ((OracleCallableStatement)stmt1).registerOutParameter(5, OracleTypes.INTEGER);

        stmt1.execute();
        x_status = ((OracleCallableStatement)stmt1).getString(1);
        x_msg_count = ((OracleCallableStatement)stmt1).getInt(2);
        x_mesg_tkn = ((OracleCallableStatement)stmt1).getString(3);
        paramObjId = ((OracleCallableStatement)stmt1).getInt(5);
        stmt1.close();
        returnArr[0] = x_status ;
        returnArr[1] = (new Integer(x_msg_count)).toString();
        returnArr[2] = x_mesg_tkn;
        //Return error message if unsuccessful

        if(!((x_status == null) || (x_status != null && x_status.equals("S"))))
        {
          TransactionScope.setRollbackOnly();
          TransactionScope.end(this);
          if (conn !=null)
            TransactionScope.releaseConnection(conn);
          return returnArr;
        }

        //Call Create_Param_Props
        Integer actionIdInt = ((Integer) ParamDefAttributeHash.get("ACTION_ID"));
        if(actionIdInt != null)
        actionIdVal = actionIdInt.intValue();

        if(ParamDefAttributeHash.containsKey("PARAM_SET_ID"))
        paramSetIdObj=  ((Integer) ParamDefAttributeHash.get("PARAM_SET_ID"));
        if(paramSetIdObj != null)
        paramSetIdVal = paramSetIdObj.intValue();

        paramIdVal = paramObjId;

        if(ParamPropsAttributeHash != null && ParamPropsAttributeHash.size() > 0)
        {
          // When the default SU flag is Y, property 10000 gets the next
          // display order within the param set.
          if (checkDefaultSuSelected !=null && checkDefaultSuSelected.equalsIgnoreCase("Y"))
          {
            pStmt1 = conn.prepareStatement(  "select count(param_id) from ieu_wp_param_props_b  b    where property_id = 10006 and action_param_set_id = :1  and property_value = :2 ");
            pStmt1.setInt(1,paramSetIdVal);
            pStmt1.setString(2,"PROPERTY_TRUE");

            rs1 = pStmt1.executeQuery();
            if (rs1 !=null)
            {
              if (rs1.next())
                x_status_count = rs1.getInt(1);
              displayOrder = x_status_count+1;
              rs1.close();
              rs1 =null;
            }
            pStmt1.close();
            pStmt1 =null;
            ParamPropsAttributeHash.put(new Integer(10000),Integer.toString(displayOrder));
          }

          Enumeration e4 = ParamPropsAttributeHash.keys();

          while (e4.hasMoreElements())
          {
            //declare stored procedure parameters for Create_Param_Props
            Object efel4 = (Object) e4.nextElement();
            int propertyIdVal = (new Integer(efel4.toString())).intValue();


            String  valVl  = ParamPropsAttributeHash.get(efel4).toString();


            // For each entry, create a new param prop.
            stmt2 =  (OracleCallableStatement)(OracleCallableStatement)conn.prepareCall(
                    "{ call IEU_WorkPanel_PVT.Create_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");

            ((OracleCallableStatement)stmt2).registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
            ((OracleCallableStatement)stmt2).registerOutParameter(2, OracleTypes.INTEGER);
            ((OracleCallableStatement)stmt2).registerOutParameter(3, OracleTypes.VARCHAR,0,4000);
            ((OracleCallableStatement)stmt2).setInt(4, paramIdVal);
            ((OracleCallableStatement)stmt2).setInt(5, propertyIdVal);

            //For property 10000 an empty value is stored as null
            if (propertyIdVal == 10000)
            {
              if(valVl != null && !valVl.equals("") && !valVl.equals("null"))
              {
                ((OracleCallableStatement)stmt2).setString(6, valVl);
              }
              else if (valVl != null && valVl.equals(""))
              {
                ((OracleCallableStatement)stmt2).setNull(6, OracleTypes.NULL);
              }
            }
            else
            {
              ((OracleCallableStatement)stmt2).setString(6, valVl);
            }

            ((OracleCallableStatement)stmt2).setInt(7, paramSetIdVal);

            ((OracleCallableStatement)stmt2).executeUpdate();

            x_status = ((OracleCallableStatement)stmt2).getString(1);
            x_prop_count = ((OracleCallableStatement)stmt2).getInt(2);
            x_mesg_tkn = ((OracleCallableStatement)stmt2).getString(3);

            //If unsuccessful, keep the error message and roll back.
            if( !((x_status == null) || (x_status != null && x_status.equals("S"))) )
            {
              returnArr[0] = x_status;
              returnArr[1] = (new Integer(x_prop_count)).toString();
              returnArr[2] = x_mesg_tkn;
              TransactionScope.setRollbackOnly();
            }
            ((OracleCallableStatement)stmt2).close();
          }
        }


        //Update work action properties
        if(ParamDefAttributeHash.containsKey("APPLICATION_ID"))
          applicationIdObj = ((Integer) ParamDefAttributeHash.get("APPLICATION_ID"));
        if(applicationIdObj != null)
          applicationId = applicationIdObj.intValue();

        sql.setLength(0);
        sql.append("{ call IEU_WP_ACTION_PVT.UpdateParamProps(:1,:2,:3,:4) }")  ;

        OracleCallableStatement ocStmt = (OracleCallableStatement)conn.prepareCall(sql.toString());
        ocStmt.registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
        ocStmt.registerOutParameter(2, OracleTypes.INTEGER);
        ocStmt.registerOutParameter(3, OracleTypes.VARCHAR,0,4000);

        ocStmt.setInt(4,applicationId);

        ocStmt.executeUpdate();

        x_status = ocStmt.getString(1);
        x_msg_count = ocStmt.getInt(2);
        x_mesg_tkn = ocStmt.getString(3);


        //Keep error message and roll back if unsuccessful
        if ( (x_status != null && !x_status.equals("") && !x_status.equals("null") && !x_status.equals("S")) )
        {
          returnArr[0] = x_status;
          returnArr[1] = (new Integer(x_msg_count)).toString();
          returnArr[2] = x_mesg_tkn;
          TransactionScope.setRollbackOnly();
        }

        ocStmt.close();
        ocStmt = null;
        TransactionScope.end(this);
        return returnArr;


      }
      catch (Exception ex) {
        try
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          TransactionScope.setRollbackOnly();
          TransactionScope.end(this);
          if (conn !=null)
            TransactionScope.releaseConnection(conn);
          return returnArr;
        }
        catch(Exception e2)
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          return returnArr;
        }

      }

    } // end createFilterColumn

    public String[] updateFilterColumn(Hashtable ParamDefAttributeHash,Hashtable ParamPropsAttributeHash,String clearNullFlag )
    {
      StringBuffer sql = new StringBuffer();
      OracleConnection conn = null;
      CallableStatement stmt1 = null;
      CallableStatement stmt2 = null;
      PreparedStatement pStmt5 = null;
      ResultSet rs5 = null;
      String x_mesg_tkn        = "";
      String x_status          = "";
      int x_msg_count             =1;
      String x_id              = "";
      StringBuffer cmTypeBuf = new StringBuffer();
      int x_status_count =0;
      int x_prop_count =0;
      int paramObjId =0;
      Integer paramObjIdObj = null;
      int actionIdVal = 0;
      Integer actionIdObj =null;
      int paramSetIdVal = 0;
      int paramIdVal = 0;
      int displayOrder = 0;
      Integer paramSetIdObj =null;
      String [] returnArr = new String[3];
      PreparedStatement pStmt1 =null;
      ResultSet rs1 =null;
      try
      {
        TransactionScope.begin(this);
        conn =  (OracleConnection)TransactionScope.getNewConnection();


        //Call UpdateParamDef
        sql.append("{ call IEU_WorkPanel_PVT.Update_Param_Defs  (:1,:2,:3,:4) }")  ;


        stmt1 =   (OracleCallableStatement)conn.prepareCall(sql.toString());
        ((OracleCallableStatement)stmt1).registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
        ((OracleCallableStatement)stmt1).registerOutParameter(2, OracleTypes.INTEGER);
        ((OracleCallableStatement)stmt1).registerOutParameter(3, OracleTypes.VARCHAR,0,4000);

        //build ParamDef
        StructDescriptor cmObj4Desc = null;
        cmObj4Desc = StructDescriptor.createDescriptor ("SYSTEM.IEU_WP_ACT_PARAM_OBJ", conn);
        Object[] fields_Filter4 = new Object[7];
        if (ParamDefAttributeHash.containsKey("PARAM_ID"))
        fields_Filter4[0] = ((Integer) ParamDefAttributeHash.get("PARAM_ID"));
        if (ParamDefAttributeHash.containsKey("ACTION_ID"))
        fields_Filter4[1] = ((Integer) ParamDefAttributeHash.get("ACTION_ID"));
        if (ParamDefAttributeHash.containsKey("ParamName"))
        fields_Filter4[2] = ((String) ParamDefAttributeHash.get("ParamName"));
        else fields_Filter4[2] = null;
        if (ParamDefAttributeHash.containsKey("DATA_TYPE"))
        fields_Filter4[3] = ((String) ParamDefAttributeHash.get("DATA_TYPE"));
        else fields_Filter4[3] = null;
        if (ParamDefAttributeHash.containsKey("ParamLabel"))
        fields_Filter4[4] = ((String) ParamDefAttributeHash.get("ParamLabel"));
        if (ParamDefAttributeHash.containsKey("PARAM_DESC"))
        fields_Filter4[5] = ((String) ParamDefAttributeHash.get("PARAM_DESC"));
        if (ParamDefAttributeHash.containsKey("APPLICATION_ID"))
        fields_Filter4[6] = ((Integer) ParamDefAttributeHash.get("APPLICATION_ID"));
        OracleCallableStatement ocstmt =
          (OracleCallableStatement) stmt1;
        ocstmt.setOracleObject(4, new STRUCT(cmObj4Desc, conn, fields_Filter4));

        stmt1.execute();
        x_status = ((OracleCallableStatement)stmt1).getString(1);
        x_msg_count = ((OracleCallableStatement)stmt1).getInt(2);
        x_mesg_tkn = ((OracleCallableStatement)stmt1).getString(3);

        stmt1.close();

        returnArr[0] = x_status;
        returnArr[1] = (new Integer(x_msg_count)).toString();
        returnArr[2] = x_mesg_tkn;


        /* If successful update ParamProps, otherwise return error*/
        if(!((x_status == null) || (x_status != null && x_status.equals("S"))))
        {
          TransactionScope.setRollbackOnly();
          TransactionScope.end(this);
          if (conn !=null)
            TransactionScope.releaseConnection(conn);
          return returnArr;
        }

        Integer actionIdInt = ((Integer) ParamDefAttributeHash.get("ACTION_ID"));
        if(actionIdInt != null)
        actionIdVal = actionIdInt.intValue();

        if(ParamDefAttributeHash.containsKey("PARAM_ID"))
        paramObjIdObj = ((Integer) ParamDefAttributeHash.get("PARAM_ID"));

        if(paramObjIdObj != null)
        paramIdVal = paramObjIdObj.intValue();

        if(ParamDefAttributeHash.containsKey("PARAM_SET_ID"))
        paramSetIdObj=  ((Integer) ParamDefAttributeHash.get("PARAM_SET_ID"));
        if(paramSetIdObj != null)
        paramSetIdVal = paramSetIdObj.intValue();

        if(ParamPropsAttributeHash != null && ParamPropsAttributeHash.size() > 0)
        {

          // clearNullFlag N clears property 10000; clearNullFlag Y sets it to the
          // next display order within the param set; otherwise it is left as passed.
          if(clearNullFlag !=null && clearNullFlag.equalsIgnoreCase("N") )
          {
            ParamPropsAttributeHash.put(new Integer(10000),"");

          }
          else if(clearNullFlag !=null && clearNullFlag.equalsIgnoreCase("Y")  )
          {
            // Count the params in the set with property 10006 set to true;
            // the display order is that count plus one.
            pStmt1 = conn.prepareStatement(  "select count(param_id) from ieu_wp_param_props_b  b    where property_id = 10006 and action_param_set_id = :1  and property_value = :2 ");
            pStmt1.setInt(1,paramSetIdVal);
            pStmt1.setString(2,"PROPERTY_TRUE");

            rs1 = pStmt1.executeQuery();
            if (rs1 !=null)
            {
              if (rs1.next())
                x_status_count = rs1.getInt(1);
              displayOrder = x_status_count+1;
              rs1.close();
              rs1 =null;
            }
            pStmt1.close();
            pStmt1 =null;
            ParamPropsAttributeHash.put(new Integer(10000),Integer.toString(displayOrder));
          }


          Enumeration e4 = ParamPropsAttributeHash.keys();


          while (e4.hasMoreElements())
          {
            Object efel4 = (Object) e4.nextElement();
            int propertyIdVal = (new Integer(efel4.toString())).intValue();

            String  valVl  = ParamPropsAttributeHash.get(efel4).toString();

            stmt2 = (OracleCallableStatement)(OracleCallableStatement)conn.prepareCall(
                    "{ call IEU_WorkPanel_PVT.Update_Column_Props(:1,:2,:3,:4,:5,:6,:7) }");

            ((OracleCallableStatement)stmt2).registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
            ((OracleCallableStatement)stmt2).registerOutParameter(2, OracleTypes.INTEGER);
            ((OracleCallableStatement)stmt2).registerOutParameter(3, OracleTypes.VARCHAR,0,4000);
            ((OracleCallableStatement)stmt2).setInt(4, paramIdVal);
            ((OracleCallableStatement)stmt2).setInt(5, propertyIdVal);

            //For property 10000 an empty value is passed as an empty string
            if (propertyIdVal == 10000)
            {
              if(valVl != null && !valVl.equals("") && !valVl.equals("null"))
              {
                ((OracleCallableStatement)stmt2).setString(6, valVl);
              }
              else if (valVl != null && valVl.equals(""))
              {
                ((OracleCallableStatement)stmt2).setString(6, "");
              }
            }
            else
            {
              ((OracleCallableStatement)stmt2).setString(6, valVl);
            }



            ((OracleCallableStatement)stmt2).setInt(7, paramSetIdVal);
            ((OracleCallableStatement)stmt2).executeUpdate();

            x_status = ((OracleCallableStatement)stmt2).getString(1);
            x_prop_count = ((OracleCallableStatement)stmt2).getInt(2);
            x_mesg_tkn = ((OracleCallableStatement)stmt2).getString(3);


            if( !((x_status == null) || (x_status != null && x_status.equals("S"))) )
            {
              returnArr[0] = x_status;
              returnArr[1] = (new Integer(x_prop_count)).toString();
              returnArr[2] = x_mesg_tkn;
              TransactionScope.setRollbackOnly();
            }
            ((OracleCallableStatement)stmt2).close();
          }
        }
        TransactionScope.end(this);

      }
      catch (Exception ex)
      {
        try
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          TransactionScope.setRollbackOnly();
          TransactionScope.end(this);

          if (conn !=null)
            TransactionScope.releaseConnection(conn);
          return returnArr;
        }
        catch(Exception e2)
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          return returnArr;
        }

      }

      return returnArr;

    }

    public String[] updateQFdtlsCOlumns(Hashtable ParamDefAttributeHash, Hashtable ParamPropsAttributeHash,Vector deletedPramProps) throws Exception
    {
      StringBuffer sql = new StringBuffer();
      OracleConnection conn = null;
      CallableStatement stmt2 = null;
      boolean x_pass = true;
      String x_mesg_tkn        = "";
      String x_status          = "";
      String[] returnArr = new String[3];
      String[] returnArrTmp = new String[3];
      boolean deletePropSuccess = false;
      int x_msg_count             =1;
      String x_id              = "";

      int x_prop_count =0;
      int paramObjId =0;
      Integer paramObjIdObj = null;
      int actionIdVal = 0;
      Integer actionIdObj =null;
      int paramSetIdVal = 0;
      int paramIdVal = 0;

      Integer paramSetIdObj =null;
      try
      {
        TransactionScope.begin(this);
        conn =  (OracleConnection)TransactionScope.getConnection();

        //Update work action
        returnArrTmp = updateWorkAction(ParamDefAttributeHash,conn);
        if ( (returnArrTmp[0] != null && returnArrTmp[0].equals("S")) )
        {

          Integer actionIdInt = ((Integer) ParamDefAttributeHash.get("ACTION_ID"));
          if(actionIdInt != null)
          actionIdVal = actionIdInt.intValue();

          if(ParamDefAttributeHash.containsKey("PARAM_ID"))
          paramObjIdObj = ((Integer) ParamDefAttributeHash.get("PARAM_ID"));

          if(paramObjIdObj != null)
          paramIdVal = paramObjIdObj.intValue();

          if(ParamDefAttributeHash.containsKey("PARAM_SET_ID"))
          paramSetIdObj=  ((Integer) ParamDefAttributeHash.get("PARAM_SET_ID"));
          if(paramSetIdObj != null)
          paramSetIdVal = paramSetIdObj.intValue();

          if(ParamPropsAttributeHash != null && ParamPropsAttributeHash.size() > 0)
          {
            Enumeration e4 = ParamPropsAttributeHash.keys();

            while (e4.hasMoreElements() && x_pass)
            {
              Object efel4 = (Object) e4.nextElement();
              int propertyIdVal = (new Integer(efel4.toString())).intValue();
              String  valVl  = ParamPropsAttributeHash.get(efel4).toString();

              stmt2 = (OracleCallableStatement)(OracleCallableStatement)conn.prepareCall(
              "{ call IEU_WorkPanel_PVT.Update_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");

              ((OracleCallableStatement)stmt2).registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
              ((OracleCallableStatement)stmt2).registerOutParameter(2, OracleTypes.INTEGER);
              ((OracleCallableStatement)stmt2).registerOutParameter(3, OracleTypes.VARCHAR,0,4000);
              ((OracleCallableStatement)stmt2).setInt(4, propertyIdVal);
              ((OracleCallableStatement)stmt2).setInt(5, 10000);

              if(valVl != null && !valVl.equals("") && !valVl.equals("null"))
              {
                ((OracleCallableStatement)stmt2).setString(6, valVl);
              }
              else if (valVl != null && valVl.equals(""))
              {
                ((OracleCallableStatement)stmt2).setNull(6, OracleTypes.NULL);
              }
              ((OracleCallableStatement)stmt2).setInt(7, paramSetIdVal);
              ((OracleCallableStatement)stmt2).executeUpdate();

              x_status = ((OracleCallableStatement)stmt2).getString(1);
              x_prop_count = ((OracleCallableStatement)stmt2).getInt(2);
              x_mesg_tkn = ((OracleCallableStatement)stmt2).getString(3);

              if( !((x_status == null) || (x_status != null && x_status.equals("S"))) )
              {
                returnArr[0] = x_status;
                returnArr[1] = (new Integer(x_prop_count)).toString();
                returnArr[2] = x_mesg_tkn;
                x_pass = false;
                ((OracleCallableStatement)stmt2).close();
                break;
              }
              ((OracleCallableStatement)stmt2).close();

            } // end of while


            if(x_pass)
            {
              returnArr[0] = "S";
            }


          } // end of prop

          //Delete properties
          if(x_status != null && x_status.equals("S"))
          {

            if(deletedPramProps != null && deletedPramProps.size() > 0)
            {
              deletePropSuccess = deleteParams(deletedPramProps,conn,paramSetIdVal);
            }
            else
            {
              deletePropSuccess = true;
            }

            if( deletePropSuccess )
            returnArrTmp[0] = "S";
            else
            returnArrTmp[0] = "E";
            x_pass = true;
          }

        } // end of work action
        else
        {
          x_pass = false;
          // return the errors
          returnArr = returnArrTmp;
        }
        if(!x_pass)
        TransactionScope.setRollbackOnly();


      }
      catch (SQLException e)
      {
        TransactionScope.setRollbackOnly();
        e.printStackTrace();
        throw e;
      }
      catch (Exception ex)
      {
        try
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          TransactionScope.setRollbackOnly();
          return returnArr;
        }
        catch(Exception e2)
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          return returnArr;
        }

      }
      finally
      {
        TransactionScope.end(this);
        if(conn !=null)
        TransactionScope.releaseConnection(conn);
      }

      return returnArr;

    }

  public static void main(String[] args) {
    Date test = null;
    test = new Date();
    java.sql.Connection con = null;
    try   {
          IEUWorkPanelMgr pud = new IEUWorkPanelMgr();
          pud.init("IEU");

          Hashtable paramDefAttrHash = new Hashtable();


          // uses for inserting for IEU_WP_ACT_PARAM_OBJ
          paramDefAttrHash.put("APPLICATION_ID",Integer.valueOf("696"));
          paramDefAttrHash.put("ACTION_ID",Integer.valueOf("10054"));
          paramDefAttrHash.put("PARAM_SET_ID",Integer.valueOf("10203"));
          paramDefAttrHash.put("ParamName","TASK_NUMBER");
          paramDefAttrHash.put("ParamLabel","Number");
          paramDefAttrHash.put("PARAM_DESC","DESC");
          paramDefAttrHash.put("DATA_TYPE","CHAR");

          // uses for inserting for IEU_WP_PARAM_PROPS_B/TL
          Hashtable colPropHash = new Hashtable();

          colPropHash.put(new Integer(10006),"PROPERTY_FALSE");
          colPropHash.put(new Integer(10005),"PROPERTY_TRUE");
          colPropHash.put(new Integer(10004),"PROPERTY_TRUE");
          colPropHash.put(new Integer(10036),"1");
          colPropHash.put(new Integer(10022),"");
          colPropHash.put(new Integer(10037),"select meaning,'owned_flag = '||''''||lookup_code||'''' from fnd_lookup_values  where view_application_id = 696  and lookup_type = 'IEU_NODE_LABELS' and lookup_code in ('A','O')");
          colPropHash.put(new Integer(10001),"PROPERTY_FALSE");
          colPropHash.put(new Integer(10007),"NUMBERH");
          colPropHash.put(new Integer(10002),"10003");
          colPropHash.put(new Integer(10009),"NUMBERP");
          colPropHash.put(new Integer(10008),"NUMBERT");

          String[] errors =  pud.createFilterColumn(paramDefAttrHash,colPropHash,"US","N");


         if (errors[0]!= null && !(errors[0].equals("")) &&
         !(errors[0].equals("null")) && !(errors[0].equals("S")))
          {

              if(errors[2] != null && (!errors[2].equals("")) && (!errors[2].equals("null")) )
              {
                  StringTokenizer tokenErrors= new StringTokenizer(errors[2], ",");
                  while(tokenErrors.hasMoreTokens())
                  {
                          tokenErrors.nextToken();
                  }
              }
           }



    }
    catch (FrameworkException e)
    {
      e.printStackTrace();
    }
    catch (java.lang.Exception ex){
    }
  } // end of main
}
