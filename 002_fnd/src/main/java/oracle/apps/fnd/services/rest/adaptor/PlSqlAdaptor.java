/*
 * Runs a packaged PL/SQL procedure named by an operation string and returns its outputs as XML
 * text. handleRequest reads the procedure's arguments from the data dictionary and builds an
 * anonymous block with numbered binds. It then binds inputs, registers outputs, executes the block
 * and reads the outputs back in registration order. getStatement and executeStatement must number
 * positions identically: the return value first if there is one, then the caller's arguments, then
 * OUT-only arguments. The instance joins the shared chain when the class is initialized.
 */
package oracle.apps.fnd.services.rest.adaptor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

public class PlSqlAdaptor implements RestAdaptor {
  public static final String RCS_ID = "$Header: PlSqlAdaptor.java 120.1 2011/05/24 18:03:51 user02 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.adaptor");
  /**
   * handlesRequest matches by prefix, so any operation starting with PLSQL, such as
   * PLSQL:PKG:PROC, is routed here.
   */
  private final String TYPE = "PLSQL";
  private static PlSqlAdaptor plsqlAdap=null;
  /**
   * Lists every argument of a procedure in a package owned by APPS; :1 is the package name and :2
   * the procedure name exactly as parsed from the operation, compared without case folding.
   */
  private static final String ARGS_SQL = " Select ARGUMENT_NAME ,data_type ,in_out " +
    " From all_arguments arg, all_objects obj1 Where obj1.object_name=:1 " +
    " and obj1.owner='APPS' and obj1.OBJECT_TYPE='PACKAGE' and obj1.object_id=arg.object_id  " +
    " and arg.OBJECT_NAME = :2" + " and data_type is not null";
  private static final String INOUT  = "IN/OUT";
  private static final String IN     = "IN";
  private static final String OUT    = "OUT";

    static {
      // Registration happens only when this class is initialized, so the class must be loaded
      // before the chain can route PLSQL operations.
      plsqlAdap = new PlSqlAdaptor();
      ChainofRestAdaptor.getChain().registerAdaptor(plsqlAdap);
    }

    public String getType() {
      return TYPE;
    }

    public boolean handlesRequest(String operation) {
        return operation.startsWith(TYPE);
    }

    public String handleRequest(Connection conn, String operation, ArrayList<String> argNames, ArrayList<String> inPutArgValues) {
        boolean hasReturn=false;
        int numRet=0;
        GenericFunctionMapper gfm = new GenericFunctionMapper(operation);
        String pkg = gfm.getPackageName();
        String procName = gfm.getMethodName();
        HashMap beanMap = new HashMap();
        PlSqlHelperBean helperBean = null;
        OracleCallableStatement cstmt = null;
        ArrayList outArgNames = new ArrayList();
        // Get details of the arguments for the procedure. Get the data type,
        // 'in_out' and the name. if the name is null and the inout parameter is
        // OUT then its going to be output. Also if the inout is IN/OUT then this
        // is a INOUT type
        String argsSql = ARGS_SQL;
        StringBuffer xmlBuffer = new StringBuffer();
        try{
           PreparedStatement pstmt = conn.prepareStatement(argsSql);
           pstmt.setString(1,pkg);
           pstmt.setString(2,procName);
            ResultSet rset = pstmt.executeQuery();
            String name = null;
            while(rset.next()) {
              name = rset.getString(1);
              helperBean = new PlSqlHelperBean();
              helperBean.setDataType(rset.getString(2));
              helperBean.setInout(rset.getString(3));
              // A nameless OUT row is the function's return value: it is only counted and takes
              // bind position 1. Named OUT arguments go to outArgNames, and every named argument,
              // OUT included, goes into beanMap keyed by name.
              if (name == null && helperBean.getInout().equals(OUT)) {
                hasReturn=true;
                numRet++;
              } else {
                if (helperBean.getInout().equals(OUT)) {
                   outArgNames.add(name);
                }
                if (helperBean.validate()) {
                  beanMap.put(name,helperBean);
                }
              }
            }

            // Close failures are ignored so the call can still proceed.
            try {
              rset.close();
            } catch (Exception e) {}
            try {
              pstmt.close();
            } catch (Exception e) {}
            // now we have all the details we need for statement creation
            String stmt = getStatement(argNames, outArgNames,pkg, procName, hasReturn);
            cstmt = (OracleCallableStatement)((OracleConnection)conn).prepareCall(stmt.toString());
            // now bind any inbound params that were passed
            ArrayList outIndices = new ArrayList();
            ArrayList outArgTypes = new ArrayList();
            ArrayList outArgPrecisions = new ArrayList();
            ArrayList outNames = new ArrayList();
            // Fills outIndices, outArgTypes, outArgPrecisions and outNames for IN/OUT arguments in
            // caller order, then adds index, type and precision entries for the OUT-only
            // arguments, without names.
            executeStatement(cstmt, argNames, inPutArgValues, outArgNames, beanMap, outIndices, outArgTypes,
                             outArgPrecisions, outNames,hasReturn);
            cstmt.execute();
            // OUT-only names are appended after the IN/OUT names so that outNames lines up index
            // for index with outIndices, whose OUT-only entries were added last.
            outNames.addAll(outArgNames);
            xmlBuffer = xmlize(cstmt, outIndices, outArgTypes, outArgPrecisions, outNames, hasReturn);
        } catch (Exception ex) {
             // Any failure, from the dictionary query, number parsing, binding or execution,
             // yields a Status/Error document with an empty code and the exception message. The
             // buffer is still empty here because xmlize's result is assigned only on success.
             xmlBuffer.append("<Status>");
             xmlBuffer.append("<Error>");
             xmlBuffer.append("<code>");
             xmlBuffer.append("</code>");
             xmlBuffer.append("<message>");
             xmlBuffer.append(ex.getMessage());
             xmlBuffer.append("</message>");
             xmlBuffer.append("</Error>");
             xmlBuffer.append("</Status>");
            ex.printStackTrace();
        } finally {
            if (cstmt != null) {
              try {
                cstmt.close();
              } catch (Exception ex) {}
            }
        }
        return xmlBuffer.toString();
    }

  // compose the statement to be executed.
  private String getStatement(ArrayList argNames, ArrayList outArgNames,String pkg, String procName, boolean hasReturn) {
    // For a function with caller arguments a and b this produces Begin :1:=PKG.FN(a=> :2,b=> :3);
    // End; with each name as returned by HTMLUtil.OracleSchemaName. Without a return value,
    // numbering starts at :1 for the first argument.
    StringBuffer stmt = new StringBuffer();
    int bindCount = 1;
    stmt.append("Begin ");
    if (hasReturn) {
      stmt.append(":");
      stmt.append(bindCount++);
      stmt.append(":=");
    }
    stmt.append(HTMLUtil.OracleSchemaName(pkg));
    stmt.append(".");
    stmt.append(HTMLUtil.OracleSchemaName(procName));
    stmt.append("(");
    // Now attach all the bind variables for the named parameters to be passed
    // to the PLSQL procedure
    int count = 1;
    int tempTotal = argNames.size();
    int outTotal = outArgNames.size();
    // Every caller argument except the last gets a trailing comma; the last gets one only when
    // OUT-only arguments follow. With no caller arguments count stays 1 and the check below skips.
    while (count < tempTotal) {
      stmt.append(HTMLUtil.OracleSchemaName((String)argNames.get(count - 1)));
      stmt.append("=> :");
      stmt.append(bindCount++);
      stmt.append(",");
      count++;
    }
    if (count >= 1 && count <= tempTotal) {
      stmt.append(HTMLUtil.OracleSchemaName((String)argNames.get(count - 1)));
      stmt.append("=> :");
      stmt.append(bindCount++);
      if (outTotal > 0) {
          stmt.append(",");
      }
    }
    count = 1;
    // The same pattern for OUT-only arguments; the final one closes the list without a comma.
    while(count < outTotal) {
        stmt.append(HTMLUtil.OracleSchemaName((String)outArgNames.get(count - 1)));
        stmt.append("=> :");
        stmt.append(bindCount++);
        stmt.append(",");
        count++;
    }
  if (count >= 1 && count <= outTotal) {
    stmt.append(HTMLUtil.OracleSchemaName((String)outArgNames.get(count - 1)));
    stmt.append("=> :");
    stmt.append(bindCount++);
  }
    stmt.append("); End;");
    return stmt.toString();
  }

  private void executeStatement(OracleCallableStatement cstmt, ArrayList argNames, ArrayList values,ArrayList outArgNames,
                                HashMap beanMap,
                                ArrayList outIndices, ArrayList outArgTypes, ArrayList outArgPrecisions,ArrayList outNames, boolean hasReturn) throws Exception{
    // out is reset after each argument, so only IN/OUT arguments are registered as outputs.
    boolean out = false;
    int bindIndex=1;
    int noArgs = argNames.size();
    PlSqlHelperBean helperBean = null;
    if (hasReturn) {
      // The return value always takes position 1 as VARCHAR with size 1000, matching getStatement.
      cstmt.registerOutParameter(bindIndex++,Types.VARCHAR,1000);
    }
    for (int i=0; i<noArgs; i++) {
        // Each caller argument must name a row found by the dictionary query, since beanMap
        // supplies its type and direction.
        helperBean = (PlSqlHelperBean)beanMap.get(argNames.get(i));
        if (helperBean.getInout().equals(INOUT)) {
          out = true;
        }
        if (helperBean.getDataType().equalsIgnoreCase("VARCHAR2")) {
              cstmt.setString(bindIndex,(String)values.get(i));
              if (out) {
                cstmt.registerOutParameter(bindIndex,Types.VARCHAR,1000);
                outNames.add(argNames.get(i));
                outIndices.add(new Integer(bindIndex));
                 outArgTypes.add(new Integer(Types.VARCHAR));
                 outArgPrecisions.add(new Integer(1000));
             }

        } else if (helperBean.getDataType().equalsIgnoreCase("NUMBER")) {
          // NUMBER values are parsed as int, so the text must be a whole number in int range;
          // otherwise the NumberFormatException reaches handleRequest's error reply.
          cstmt.setInt(bindIndex, Integer.parseInt((String)values.get(i)));
          if (out) {
            cstmt.registerOutParameter(bindIndex,Types.INTEGER);
            outNames.add(argNames.get(i));
            outIndices.add(new Integer(bindIndex));
                          outArgTypes.add(new Integer(Types.INTEGER));
                          outArgPrecisions.add(null);
          }

        } else if (helperBean.getDataType().equalsIgnoreCase("DATE")) {
          // TBD use the format to convert the value specified using
          // the specified date format

        }
        out = false;
        // Advances for every caller argument, even one of an unhandled type, so positions stay
        // aligned with the statement text.
        bindIndex++;
    }
    int outTotal = outArgNames.size();

    // OUT-only arguments take the positions after the caller arguments and are always read back as
    // VARCHAR.
    for (int j=0; j<outTotal;j++) {
          cstmt.registerOutParameter(bindIndex,Types.VARCHAR,1000);
          outIndices.add(new Integer(bindIndex));
          outArgTypes.add(new Integer(Types.VARCHAR));
          outArgPrecisions.add(new Integer(1000));
          bindIndex++;
    }
  }
    private StringBuffer xmlize(OracleCallableStatement cstmt, ArrayList outIndices, ArrayList argTypes,ArrayList argPrecisions,
                                ArrayList outNames, boolean hasRet) throws SQLException{
        // Writes RestOutput, an Output element for the return value when there is one, then one
        // element per output named outNames[i] holding the string at position outIndices[i]. A
        // null database value is appended as the text null.
        int count = outIndices.size();
        int bindIndex = 0;
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<RestOutput>");
        if (hasRet) {
          xmlBuffer.append("<Output>");
          xmlBuffer.append(cstmt.getString(1));
          xmlBuffer.append("</Output>");
        }
        for (int i=0; i < count;i++) {
            xmlBuffer.append("<");
            xmlBuffer.append(outNames.get(i));
            xmlBuffer.append(">");
          xmlBuffer.append(cstmt.getString(((Integer)outIndices.get(i)).intValue()));
          xmlBuffer.append("</");
          xmlBuffer.append(outNames.get(i));
          xmlBuffer.append(">");
        }
        xmlBuffer.append("</RestOutput>");
        return xmlBuffer;
    }
}
