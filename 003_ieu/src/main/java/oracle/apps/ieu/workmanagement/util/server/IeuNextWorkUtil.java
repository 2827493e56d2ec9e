/*
 * Calls the PL/SQL procedure IEU_WR_PUB.GET_NEXT_WORK_ITEM with an agent name and resource id over
 * the transaction's JDBC layer and reads back its seven OUT values. Those values are copied into a
 * HashMap under fixed IEU_* keys, and the map replaces the static NextWorkItemDetails field.
 * Callers run getNextWork and then read the result through getWorkItemDetails. Because the field
 * is static, every caller in the JVM sees the map from the most recent call. SQL failures become
 * OAException, and an "E" or "U" return status is first passed to OAExceptionUtils.checkErrors.
 */
package oracle.apps.ieu.workmanagement.util.server;

import com.sun.java.util.collections.HashMap;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

public class IeuNextWorkUtil
{
  public static final String RCS_ID="$Header: IeuNextWorkUtil.java 120.5.12020000.2 2014/01/13 10:07:50 builder2 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Binds by position: 1 is the agent name and 2 the resource id; 3 to 9 are OUT values: work item
   * pk id, work item object code, source object id, source object type code, message count, return
   * status and message data.
   */
  private static String IEU_UWQ_GET_NEXT_WORK = "begin " +
   " IEU_WR_PUB.GET_NEXT_WORK_ITEM(" +
    ":1, :2, :3, :4, :5, :6, :7, :8, :9" +
   "); " +
   "end;";

   /**
    * Holds the map from the last getNextWork call; it is public, so code can also assign it
    * directly without using putWorkItemDetails.
    */
   public static HashMap NextWorkItemDetails;

   public static HashMap getWorkItemDetails()
   {
     return NextWorkItemDetails;
   }

   public static void putWorkItemDetails(HashMap SavedNextWorkItemDetails)
   {
	 NextWorkItemDetails = SavedNextWorkItemDetails;
   }

   public static void getNextWork(OADBTransaction t,
								  String agentName,
								  BigDecimal resourceId)
   {
		  //For Diagnostics ..
		  if (t.isLoggingEnabled(OAFwkConstants.STATEMENT))
			  t.writeDiagnostics(
				  "oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil",
				  "Entering Method getNextWork", OAFwkConstants.STATEMENT);

		  // Passed to the OAException thrown when no callable statement can be created.
		  MessageToken[] tokens = new MessageToken[] { new MessageToken( "CLASS_NAME","IEUNextWorkUtil" )};

		  OracleCallableStatement cstmt = null;

		  // Each array is used only as a holder, and only element 0 is ever written or read.
		  java.math.BigDecimal[] l_workitem_pk_id = new java.math.BigDecimal[10];
		  String[] l_workitem_obj_code = new String[10];
		  java.math.BigDecimal[] l_source_obj_id = new java.math.BigDecimal[10];
		  String[] l_source_obj_type_code = new String[10];
		  String[] x_return_status = new String[1];
		  java.math.BigDecimal[] x_msg_count = new java.math.BigDecimal[1];
		  String[] x_msg_data = new String[2000];

		  OracleConnection conn = null;

		   try
		   {
			 conn = (OracleConnection)t.getJdbcConnection();

			 cstmt = (OracleCallableStatement)
					 t.createCallableStatement(IEU_UWQ_GET_NEXT_WORK,
											   -1);

			if (cstmt == null)
					throw new OAException("IEU", "IEU_JDBC_SQL_STMT_NULL", tokens);

			cstmt.setString(1, agentName);
			cstmt.setBigDecimal(2, resourceId);
			// String outputs allow up to 1000 characters.
			cstmt.registerOutParameter(3, Types.NUMERIC);
			cstmt.registerOutParameter(4, Types.VARCHAR, 0, 1000);
			cstmt.registerOutParameter(5, Types.NUMERIC);
			cstmt.registerOutParameter(6, Types.VARCHAR, 0, 1000);
			cstmt.registerOutParameter(7, Types.NUMERIC);
			cstmt.registerOutParameter(8, Types.VARCHAR, 0, 1000);
			cstmt.registerOutParameter(9, Types.VARCHAR, 0, 1000);

			if (t.isLoggingEnabled(OAFwkConstants.STATEMENT))
				t.writeDiagnostics("oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil",
								   "Executing GET_NEXT_WORK_ITEM", OAFwkConstants.STATEMENT);

			cstmt.execute();

			if (l_workitem_pk_id != null) {
				l_workitem_pk_id[0] = cstmt.getBigDecimal(3);
			}

			if (l_workitem_obj_code != null) {
				l_workitem_obj_code[0] = cstmt.getString(4);
			}

			if (l_source_obj_id != null) {
				l_source_obj_id[0] = cstmt.getBigDecimal(5);
			}

			if (l_source_obj_type_code != null) {
				l_source_obj_type_code[0] = cstmt.getString(6);
			}

			if (x_msg_count != null) {
				// Reads the message count with a scale of 8.
				x_msg_count[0] = cstmt.getBigDecimal(7, 8);
			}

			if (x_return_status != null) {
				x_return_status[0] = cstmt.getString(8);
			}

			if (x_msg_data != null) {
				x_msg_data[0] = cstmt.getString(9);
			}
		   }
		   catch (SQLException e)
		   {

			   // The statement is still closed by the finally block before this exception leaves
			   // the method.
			   e.printStackTrace();
			   throw new OAException("IEU", "IEU_OA_EXCEPTION"+" - "+e.getMessage()+e.toString());
		   }
		   finally
		   {
			 try
			 {
			   // An error while closing is also turned into an OAException, and it replaces any
			   // exception already thrown from the try block.
			   if (cstmt != null)
                cstmt.close();
			 }
			 catch (SQLException e)
			 {
			   e.printStackTrace();
			   throw new OAException("IEU", "IEU_OA_EXCEPTION"+" - "+e.getMessage()+e.toString());
			 }
		   }


		   // The message count defaults to 0 when the procedure returned null for it.
		   if("E".equals(x_return_status[0]) || "U".equals(x_return_status[0]))
		   {
			  int count = 0;
			  if(x_msg_count[0] != null)
				   count = x_msg_count[0].intValue();
			  OAExceptionUtils.checkErrors(t,count,x_return_status[0],x_msg_data[0]);
		   }

		   HashMap status = new HashMap();


		   // A null status is stored as "E" in the map, but this happens after the error check
		   // above, so checkErrors is not called for it.
		   if (x_return_status[0] == null)
			 x_return_status[0] = "E";

		   status.put("IEU_RETURN_STATUS", new String(x_return_status[0]));
		   if (t.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
			 t.writeDiagnostics("oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil",
								" Added Return Status ", OAFwkConstants.STATEMENT);
		   }

		   // Keys for null OUT values are left out, so a missing key means null; for example, a
		   // null pk id leaves IEU_WORKITEM_PK_ID absent, while IEU_RETURN_STATUS is always
		   // present.
		   if (x_msg_count[0] != null)
			 status.put("IEU_MSG_COUNT", x_msg_count[0]);
		   if (t.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
			 t.writeDiagnostics("oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil",
								" Added Msg Count ", OAFwkConstants.STATEMENT);
		   }

		   if (x_msg_data[0] != null)
			 status.put("IEU_MSG_DATA", new String(x_msg_data[0]));
		   if (t.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
			 t.writeDiagnostics("oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil",
								" Added Msg Data ", OAFwkConstants.STATEMENT);
		   }

		   if (l_workitem_pk_id[0] != null) {
			 status.put("IEU_WORKITEM_PK_ID", l_workitem_pk_id[0]);
		   }
		   if (t.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
			 t.writeDiagnostics("oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil",
								" Added Work item Pk Id ", OAFwkConstants.STATEMENT);
		   }

		   if (l_workitem_obj_code[0] != null) {
			 status.put("IEU_WORKITEM_OBJ_CODE", new String(l_workitem_obj_code[0]));
		   }
		   if (t.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
			 t.writeDiagnostics("oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil",
								" Added Work Item Obj Code ", OAFwkConstants.STATEMENT);
		   }

		   if (l_source_obj_id[0] != null) {
			 status.put("IEU_SOURCE_OBJ_ID", l_source_obj_id[0]);
		   }
		   if (t.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
			 t.writeDiagnostics("oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil",
								" Added Source Obj Id ", OAFwkConstants.STATEMENT);
		   }

		   if (l_source_obj_type_code[0] != null) {
			 status.put("IEU_SOURCE_OBJ_TYPE_CODE",
						new String(l_source_obj_type_code[0]));
		   }
		   if (t.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
			 t.writeDiagnostics("oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil",
								" Added Source Obj Type Code ", OAFwkConstants.STATEMENT);
		   }

		   if (t.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
			 t.writeDiagnostics("oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil",
								" Copying Work Item Details to status var ",
								OAFwkConstants.STATEMENT);
		   }

		   // The previous map is replaced only here, so if the method throws earlier, readers keep
		   // seeing the old details.
		   putWorkItemDetails(status);

		   if (t.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
			 t.writeDiagnostics("oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil",
								"Returning from method GetNextWork ",
								OAFwkConstants.STATEMENT);
		   }
   }//GetNextWork
}
