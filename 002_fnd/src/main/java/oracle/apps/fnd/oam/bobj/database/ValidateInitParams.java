/*
 * Checks a list of init parameters against their recommended settings by reading each one's
 * current value and default flag from gv$parameter for one instance, then giving every entry a
 * status of normal, error or not validated. validateParamsList is the entry point: it builds one
 * query with a bind per distinct name, copies each returned row into every matching entry, and
 * only then validates, so formulas can refer to other parameters' database values. Entries that no
 * row matched keep an empty status, which routes them to validateParamNotInDB. Matched entries go
 * to validateEvent for the "event" parameter and to validateRegularParam otherwise. main connects,
 * loads the INITORA metadata CLOB, parses it and runs the check.
 */
package oracle.apps.fnd.oam.bobj.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

/**
 *  This class is used to validate database init parameters against their recommended values.
 */
public class ValidateInitParams {

  public static final String RCS_ID = "$Header: ValidateInitParams.java 120.2 2008/01/10 15:10:18 vexample ship $";

  /**
   * ParamNodeInfo entries, updated in place by validation.
   */
  private ArrayList mParamsList; 
  /**
   * Used only by validateParamsList, so it must be set before that call.
   */
  private Connection mConn;

  public ValidateInitParams() {
    mParamsList = new ArrayList();
    mConn = null;
  }
  
  public ValidateInitParams(ArrayList paramList, Connection conn) {
     this.mParamsList = paramList;
     this.mConn = conn;
  }

  public void setParamsList(ArrayList list){
    mParamsList = list;
  }
  
  public ArrayList getParamsList(){
     return mParamsList;
  }

  public void setConnection(Connection conn){
    mConn = conn;
  }
  
  

  /**
   * Assumes saveActualValue has already run for every row, since an empty status is read as "not
   * found in the database". An entry whose validate flag is "false" is marked not validated before
   * any other check.
   */
  private void validateParam() throws InitMetadataException, Exception{
    for (int i=0; i < mParamsList.size(); i++) {
       ParamNodeInfo info = (ParamNodeInfo)mParamsList.get(i);
       if (!(JavaUtil.isNullOrEmpty( info.getValidate()))) {
         if (info.getValidate().equalsIgnoreCase("false")) {
           // do not validate, set the status to not validated
           info.setStatus( ParamNodeInfo.STATUS_NOT_VALIDATED);   // status is not validated
           continue;
         }
       }
       // The "event" name test below is case-sensitive, unlike the case-insensitive match in
       // saveActualValue.
       if ( JavaUtil.isNullOrEmpty( info.getStatus())) {
         // this parameter is not set in the database
         validateParamNotInDB(info);
       } else {
         // this parameter is set in the database
         if (info.getName().equals("event")){
            // validate "event" param
            validateEvent( info);
         } else {
           // validate regular parameters
           validateRegularParam( info);
         }
       }
    } // end for
  }
  
  /**
   * Copies one database row into every entry whose name matches, ignoring case, and marks it not
   * validated so that validateParam treats it as found. If several rows share a name, the last one
   * wins.
   */
  private void saveActualValue(String name, String value, String isdefault){
    for (int i=0; i < mParamsList.size(); i++) {
       ParamNodeInfo info = (ParamNodeInfo)mParamsList.get(i);
       if (info.getName().equalsIgnoreCase(name)){
          info.setActualValue( value);
          info.setIsdefaultDB( isdefault);
          info.setStatus( ParamNodeInfo.STATUS_NOT_VALIDATED);  // status is not validated
       }
    }
    return;
  }

  /**
   * Starts as normal and only ever downgrades to error. When the database reports the event at its
   * default, a recommendation containing "set" is an error. Otherwise, when there is no
   * recommendation, any actual value is an error.
   */
  private void validateEvent( ParamNodeInfo info){
    info.setStatus( ParamNodeInfo.STATUS_NORMAL );
    // IsDefault DB
    if (!(JavaUtil.isNullOrEmpty( info.getIsdefaultDB())) && 
         info.getIsdefaultDB().equalsIgnoreCase("true")){
        
        if (!(JavaUtil.isNullOrEmpty( info.getRecommendedValue()))) {
          // recommended value is a set command
           if (info.getRecommendedValue().indexOf("set") >= 0){
             info.setStatus( ParamNodeInfo.STATUS_ERROR);
           }
        }
    } else {  // not default
       if ( JavaUtil.isNullOrEmpty( info.getRecommendedValue())){
         if (  !(JavaUtil.isNullOrEmpty( info.getActualValue())) ){
            info.setStatus( ParamNodeInfo.STATUS_ERROR);   // set although nothing is recommended
         }
       } else {  // not default, recommended not null
           // set event
           int setIndex = info.getRecommendedValue().indexOf("set");
           // remove event
           int removeIndex = info.getRecommendedValue().indexOf("remove");
           String actual = info.getActualValue();
           // Expects the events after "set" to sit between double quotes, separated by semicolons,
           // and each one must occur somewhere in the actual value. Example: recommended set "A;B"
           // with actual "A" finds B missing, so the status becomes error.
           if (setIndex >= 0) {   // set event
             if (JavaUtil.isNullOrEmpty( actual)) {
               info.setStatus( ParamNodeInfo.STATUS_ERROR);
             } else {
                // Starts one character past the keyword, then keeps only the text between the next
                // two double quotes.
                String event = info.getRecommendedValue().substring(setIndex+1);
                event = event.substring(event.indexOf("\"")+1);       // after first "
                event = event.substring(0, event.indexOf("\""));      // until second "
                StringTokenizer st = new StringTokenizer( event, ";");
                while (st.hasMoreTokens()){
                   String eve = (String)st.nextToken();
                   if (actual.indexOf(eve) < 0){
                     info.setStatus( ParamNodeInfo.STATUS_ERROR);
                   }        
                }       // while
             }
           } 
           // Also runs when "set" was found, so one recommendation can require some events and
           // forbid others. Any forbidden event found in the actual value is an error, and an
           // empty actual value leaves the status unchanged.
           if (removeIndex >= 0){  // remove event
             if (!(JavaUtil.isNullOrEmpty( actual ))){
                String event = info.getRecommendedValue().substring(removeIndex+1);
                event = event.substring(event.indexOf("\"")+1);       // after first "
                event = event.substring(0, event.indexOf("\""));      // until second "
                StringTokenizer st = new StringTokenizer( event, ";");
                while (st.hasMoreTokens()){
                   String eve = (String)st.nextToken();
                   if (actual.indexOf(eve) >= 0){
                      info.setStatus( ParamNodeInfo.STATUS_ERROR);   // event to be removed exists
                   }        
                }       // while
             } 
           } // removeEvent
        }    
    }    
    return;
  }

  /**
   * Applies one binary operator, tried in the order *, /, +, -, and splits at the first occurrence
   * of the one found, so only a single operation is evaluated. Example: "p*1.5" with p's actual
   * value "150" gives 225.0, stored as "225"; "10/4" gives 2.5, stored as "2".
   */
  private void calculateRecommValueFromFormula(ParamNodeInfo info)
                                throws InitMetadataException{
     float recommValue = 0.0f;
     String formula = info.getFormula();
     int operatorIndex = 0;
     
     if ( !(JavaUtil.isNullOrEmpty( formula))) {
        // multiply
        operatorIndex = formula.indexOf("*");
        if (operatorIndex >= 0) {
           String leftOperand = formula.substring(0,operatorIndex);
           String rightOperand = formula.substring(operatorIndex+1);
           recommValue =  getFloatForVar(leftOperand, info) *
                         getFloatForVar( rightOperand, info);
        } else { 
          // divide
          operatorIndex = formula.indexOf("/");
          if (operatorIndex >= 0) {
            String leftOperand = formula.substring(0,operatorIndex);
            String rightOperand = formula.substring(operatorIndex+1);
            recommValue =  getFloatForVar(leftOperand, info) /
                          getFloatForVar( rightOperand, info);
          } else {
             // add
             operatorIndex = formula.indexOf("+");
             if (operatorIndex >= 0) {
               String leftOperand = formula.substring(0,operatorIndex);
               String rightOperand = formula.substring(operatorIndex+1);
               recommValue =  getFloatForVar(leftOperand, info) +
                             getFloatForVar( rightOperand, info);
             } else {
                //subtract
                operatorIndex = formula.indexOf("-");
                if (operatorIndex >= 0) {
                  String leftOperand = formula.substring(0,operatorIndex);
                  String rightOperand = formula.substring(operatorIndex+1);

                  recommValue =  getFloatForVar(leftOperand, info) -
                                getFloatForVar( rightOperand, info);
                } else {
                  // invalid formula, not multiplication, division, addition, subtraction operators  
                  throw new InitMetadataException("Invalid formula for " + info.getName() + ":" + info.getFormula());
                }
                
             }
          }
        }
     } else {
       // formula is a null
       throw new InitMetadataException("Invalid formula for " + info.getName() + ":" + info.getFormula());
     }
     // now set the recommended value
     Float fobj = new Float(recommValue);
     // Float.intValue truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
     int finalValue = fobj.intValue();
     
     info.setRecommendedValue( String.valueOf( finalValue));
     return;
  }
  
  /**
   * Tries the operand as a literal float first, then as the actual database value of the first
   * list entry with that name, ignoring case. An empty operand, or a matched entry whose actual
   * value is null or not numeric, raises InitMetadataException. An operand that matches no entry
   * yields 0.
   */
  private float getFloatForVar(String operand, ParamNodeInfo info) 
                              throws InitMetadataException{
    if ( JavaUtil.isNullOrEmpty( operand)){
      throw new InitMetadataException("Invalid formula for " + info.getName() + ":" + info.getFormula());    
    }
    float value = 0.0f;
    try{
      value = Float.parseFloat( operand);
    } catch (NumberFormatException e){
      for (int i = 0; i < mParamsList.size(); i++){
        if ( operand.equalsIgnoreCase( ((ParamNodeInfo)mParamsList.get(i)).getName())){
          // found the match, copy actual_value
          String actual = ((ParamNodeInfo)mParamsList.get(i)).getActualValue();
          try{
            value = Float.parseFloat(actual);
            return value;
          } catch (Exception EE) {
            // either actual value is null or not a valid float
            throw new InitMetadataException("Invalid formula for " + info.getName() + ":" + info.getFormula());    
          }          
        } // end if  
      } // end for
    }
    return value;
  }// getFloatForVar
  
  /**
   * Starts as normal. If the metadata expects a default, the only error is a non-default database
   * value, which also sets the recommendation to RECOMM_REMOVE. Otherwise a default database value
   * is an error, and the recommendation is compared with the actual value using the operator.
   * mIsdefaultDB is dereferenced without a null check.
   */
  private void validateRegularParam(ParamNodeInfo info) 
                                throws InitMetadataException{

     String actual_isdefaultDB = info.getIsdefaultDB();

     // before we check for the value, see if it is set not default or default and in the recommended
     // section
     info.setStatus( ParamNodeInfo.STATUS_NORMAL);
     if (!(JavaUtil.isNullOrEmpty(info.getIsdefault())) &&
          (info.getIsdefault().equalsIgnoreCase("true"))){
        // check if param is set not default
        if (!actual_isdefaultDB.equalsIgnoreCase("true")){
           info.setStatus( ParamNodeInfo.STATUS_ERROR);
           info.setRecommendedValue( ParamNodeInfo.RECOMM_REMOVE );
           // parameter should be left at its default
           return;
        }
     } else {  // regular paramter , it must not be left at its default
       if ( actual_isdefaultDB.equalsIgnoreCase("true")){
           info.setStatus( ParamNodeInfo.STATUS_ERROR);
           return;
       }
       // The formula result replaces any recommended value from the metadata before the
       // comparison.
       if ( !(JavaUtil.isNullOrEmpty(info.getFormula()))){
         // compute the recommended value from formula and set in the recommended section
         calculateRecommValueFromFormula( info);
       }
       
       String operator = info.getOperator();
       String recomm = info.getRecommendedValue();
       String actual = info.getActualValue();;
       
       if (JavaUtil.isNullOrEmpty(recomm) || JavaUtil.isNullOrEmpty(actual)){
          // recommended value or actual value is missing
          info.setStatus( ParamNodeInfo.STATUS_ERROR);
          return;
       }
       // all the cases which could possible generate an error
       if (JavaUtil.isNullOrEmpty(operator)){
          operator = "EQ";        // default operator is EQUALTO
       }
       // EQ compares the two values as strings, ignoring case, so "100" and "100.0" differ.
       if (operator.equalsIgnoreCase("EQ")){
         if ( !(recomm.equalsIgnoreCase( actual))) {
             info.setStatus( ParamNodeInfo.STATUS_ERROR);
         }
       } else {    // not equalto, may be >= <= > < 
         // Both values must parse as floats; a NumberFormatException is not caught here and
         // propagates out of validateParamsList. Each branch prefixes the recommendation with the
         // operator's symbol for display.
         if ( operator.equalsIgnoreCase("GE")  || 
              operator.equalsIgnoreCase("GT")  ||
              operator.equalsIgnoreCase("LE")  ||
              operator.equalsIgnoreCase("LT")){   // try and convert into floats
           
           float actualFloat = Float.parseFloat( actual);
           float recommFloat = Float.parseFloat( recomm);

           // Example: recommended 200 with actual 150 under GE becomes ">=200", and since 150 <
           // 200 the status is error.
           if (operator.equalsIgnoreCase("GE")){
             // >=
             info.setRecommendedValue(">=" + info.getRecommendedValue());             
             if ( actualFloat < recommFloat ){
               info.setStatus( ParamNodeInfo.STATUS_ERROR);
             }
           } else if (operator.equalsIgnoreCase("GT")){
              // >
             info.setRecommendedValue(">" + info.getRecommendedValue());             
             if ( actualFloat <= recommFloat ){
               info.setStatus( ParamNodeInfo.STATUS_ERROR);
             }
           } else if (operator.equalsIgnoreCase("LE")) {
           // <= 
             info.setRecommendedValue("<=" + info.getRecommendedValue());             
             if (actualFloat > recommFloat){
               info.setStatus( ParamNodeInfo.STATUS_ERROR);
             }  
           } else if (operator.equalsIgnoreCase("LT")){
             // <
             info.setRecommendedValue("<" + info.getRecommendedValue());             
             if (actualFloat >= recommFloat) {
               info.setStatus( ParamNodeInfo.STATUS_ERROR);
             }
           } else {
              info.setStatus( ParamNodeInfo.STATUS_ERROR);
           }
         } // >= > < <= ///  
       }   // end of else .... (non equalto)
    }   // end of else ... (regular param)    
    
  }


  /**
   * Returns without doing anything for a null or empty list. Otherwise it queries all distinct
   * names in one statement for the instance named by the first entry, records every returned row,
   * and then validates the whole list.
   */
  public void validateParamsList() throws Exception{

    PreparedStatement ps = null;
    ResultSet rs = null;
    if (( mParamsList == null) || ( mParamsList.isEmpty()) ) {
      return;
    }
    try {
      
      ArrayList paramsLowerCase = createNameList();
      String sql = _createSQL( paramsLowerCase.size());
      ps = mConn.prepareStatement(sql);

      // Bind 1 is the instance name, taken from the first entry only; binds 2 onward are the
      // uppercased names.
      setBindVariables(ps, ((ParamNodeInfo)mParamsList.get(0)).getInstName(), paramsLowerCase);

      rs = ps.executeQuery();

      // Every row is saved before validateParam runs, because formulas read other entries' actual
      // values.
      while (rs.next()) {
              saveActualValue(rs.getString(1),rs.getString(2), rs.getString(3));
      }

      validateParam();

    } catch (SQLException e) {
      throw e;
    } finally {
      // Closing is attempted on both the normal and the exception path; close errors are ignored.
      try {
        rs.close();
        ps.close();
        rs = null;
        ps = null;
      } catch (SQLException e) {
      }
    }
    
  }

  /**
   * Acts only while the status is still empty. A missing "event" parameter is an error only if its
   * recommendation contains "set". Any other missing parameter is normal when the metadata expects
   * its default, and an error otherwise.
   */
  private void validateParamNotInDB( ParamNodeInfo info) throws Exception{
     // check if the recommend has "set" command
     if ( JavaUtil.isNullOrEmpty( info.getStatus())) {
        if (info.getName().equals("event")){
          // an event that should be set is missing, ERROR
           if (!(JavaUtil.isNullOrEmpty(info.getRecommendedValue())) &&
               info.getRecommendedValue().indexOf("set") >= 0) {
              info.setStatus( ParamNodeInfo.STATUS_ERROR);
           } else {
              info.setStatus( ParamNodeInfo.STATUS_NORMAL);
           }
        } else if (!(JavaUtil.isNullOrEmpty(info.getIsdefault())) &&
                  (info.getIsdefault().equalsIgnoreCase("true"))){
           info.setStatus( ParamNodeInfo.STATUS_NORMAL);      
        } else {
            info.setStatus( ParamNodeInfo.STATUS_ERROR);          
        }
     }
     return;
  }

  /**
   * Keeps the first occurrence of each name in list order; contains compares case-sensitively.
   */
  private ArrayList createNameList(){
     ArrayList paramList = new ArrayList();
     for (int i =0; i < mParamsList.size(); i++){
        String name = ((ParamNodeInfo)mParamsList.get(i)).getName();
        if (!(paramList.contains(name))){
           paramList.add( name);
        }
     }
     return paramList;
  }
  
  /**
   * Appends one " upper(name) =:k or " term per name, with k counting from 2, then cuts the
   * trailing "or " and closes the parenthesis. Example: size 2 ends with "( upper(name) =:2 or
   * upper(name) =:3 )". Size 0 returns null, but validateParamsList returns early on an empty list
   * and so never passes 0.
   */
  private static String _createSQL(int size){
    String sql = " SELECT name, value, isdefault from gv$parameter p, gv$instance s where p.inst_id = s.inst_id and s.instance_name = :1 and (";
    if (size == 0) {
      return null;
    }
    int i =0;
    while ( i < size){
      sql = sql + " upper(name) =:" + (i + 2) + " or ";
      i++;
    }
    int len = sql.length();
    sql = sql.substring(0, len-3) + ")";
    
    return sql;
  }

  /**
   * Positions match _createSQL: 1 for the instance name and i+2 for the i-th name, which is
   * uppercased to match upper(name) in the query.
   */
  private static void setBindVariables(PreparedStatement stmt, 
                                       String insName, ArrayList nameList) throws SQLException {
    stmt.setString(1, insName);      
    if (nameList != null){
      int i = 0;

      while (i < nameList.size()){
         stmt.setString( i+2, ((String)nameList.get(i)).toUpperCase());
         i++;
      }

    }
  }

  
  /**
   * Opens a thin-driver JDBC connection with fixed settings; any exception leaves the returned
   * connection null.
   */
  public static Connection appsConnection() {
    Connection conn = null;
    try {
      String url =
              "jdbc:oracle:thin:@dbhost.example:1521:oamdev";
      Class.forName("oracle.jdbc.OracleDriver");
      DriverManager.registerDriver(new OracleDriver());
      conn = DriverManager.getConnection(url, "apps", "<password>");
    } catch (Exception e) {
    }
    return conn;
  }

  /**
   * Returns the CLOB from the last row whose metadata_type is INITORA, or null when there is none;
   * SQL errors are rethrown after the statement is closed.
   */
  private static CLOB getInitoraMetadata(Connection conn) throws SQLException{

    PreparedStatement ps = null;
    OracleResultSet rs = null;
    CLOB clob = null;
    String sql = "select metadata_content from fnd_oam_doc_metadata where metadata_type=:1";

    try {

      ps = conn.prepareStatement(sql);
      ps.setString(1, "INITORA");
      rs = (OracleResultSet) ps.executeQuery();

      while ((rs != null) && rs.next()) {
        clob = rs.getCLOB(1);
      }
    } catch (SQLException e) {
      // throw the error back up
      throw e;
    } finally {
      try {
        rs.close();
        ps.close();
      } catch (SQLException e) {
      }
    }    
    return clob;
  }
  
  /**
   * Runs the whole flow: connect, load the INITORA metadata, pass it with a SystemInfo to
   * InitParamsParser, take its parameter list and validate that list in place.
   */
  public static void main(String[] args) {
      InitParamsParser ip = new InitParamsParser("H:\\oam2.3\\dbInitParams.xml");
      Connection conn = null;

      try {
        conn = appsConnection();
        SystemInfo sysInfo = new SystemInfo(1,"oamdev" ,"9.2.0.0.0","11.5.11", "Linux", false );
      
        CLOB mlob = getInitoraMetadata(conn);
        ip.parseXMLGetMetadata(sysInfo, mlob);
         
        ArrayList list = ip.getInitParamList();
        for (int i = 0; i < list.size(); i++){
        }
        ValidateInitParams vInitParams = new ValidateInitParams(list, conn);
        vInitParams.validateParamsList();
        for (int i = 0; i < list.size(); i++){
         if (!(JavaUtil.isNullOrEmpty(((ParamNodeInfo)list.get(i)).getIsdefault())) &&
              (((ParamNodeInfo)list.get(i)).getIsdefault().equals("true")) &&
              (((ParamNodeInfo)list.get(i)).getStatus().equalsIgnoreCase("normal"))){
              continue;
         } 
        }
      } catch (Exception e) {
      }    
  }
  


}
