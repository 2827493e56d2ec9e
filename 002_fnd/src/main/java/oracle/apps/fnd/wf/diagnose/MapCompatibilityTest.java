package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;

/**
 * Compares every map in ecx_mappings against the engine version text in wf_resources. Messages and
 * an incompatible-map table are added to the caller's section, and the caller's connection is used
 * but never closed here.
 */
public class MapCompatibilityTest {
      
      public static final String RCS_ID = "$Header: MapCompatibilityTest.java 120.0.12020000.7 2013/01/17 13:44:38 jdoe ship $";

      private Connection conn = null;
      private Section section = null;
      private Message message = null;
      private ReportContext rc = null;
      private Row row = null;
      private Table table = null;
      /**
       * Starts true. Any SQL error or an unparsable engine version sets it to false.
       */
      private boolean result = true;
      
      public MapCompatibilityTest(ReportContext rc, Section section, Connection conn){                  
          this.section  = section;
          this.conn     = conn;        
          this.rc       = rc;                      
      }

      /**
       * Both queries always run before any check. The map check runs only if neither query nor the
       * version parse set result to false. Returns true only when that holds and every loaded map
       * is compatible.
       */
      public boolean runTest() throws ExecutionException, ReportException{
          
          MapDetail[] mds = getMapDetails(conn);
          EngineVersion ev = getEngineVersion(conn);
          
          // Do further processing if no errors have occured. If SQL exception occurs, result is set to false.
          if(result)  
              result = checkVersionsForMaps(mds,ev);          

          // Return result.
          return result; 
      } //end of runTest.                                                     

      /** Method to return an array of MapDetail objects detailing 1. map id,
        * 2. map code and 3. ecx major version and 4. ecx minor version of all 
        * maps loaded into the database.
        *
        * @param conn The connection object.
        * @return MapDetails[] 1D array of type MapDetails
        */
       private MapDetail[] getMapDetails(Connection conn)
                                        throws ExecutionException, ReportException{

          // Define all variables. 
          PreparedStatement ps = null;
          String sql = null;
          ResultSet rs = null;

          // Create a result vector.
          Vector v = new Vector();                       

          // Build the query.
          sql = "select map_id, map_code, ecx_major_version, ecx_minor_version " +
                "from ecx_mappings";
          // On an SQL error, rows already read stay in the vector and are still returned. result
          // becomes false, so they are never checked.
          try{
              // Execution query and receive result.
              ps = conn.prepareStatement(sql);
              rs = ps.executeQuery();
              // Add to initial vector.
              while(rs.next()) {

                 //Create a new MapDetail object, and add this to an initial vector.
                 //Result columns are as follows: 1=Map ID, 2=Map Code, 3=ECX Major Version, 4=ECX Minor Version.
                 v.addElement(new MapDetail(rs.getString(1),rs.getString(2),rs.getString(3),rs.getString(4)));
               }
          } catch(SQLException se){
                message = new Message(rc, "SQL error" + se.getMessage(), "error");
                message.setAction("Please verify the SQL queries for validity of table and column names");  
                section.addMessage(message);
                result = false;
                
          } finally{
                  try {if (ps != null) {ps.close();}} catch (SQLException ignore) {}
                  try {if (rs != null) {rs.close();}} catch (SQLException ignore) {}
            }  

          // Return a MapDetail 1D array.
          return vectorToMapDetailArray(v);
      } //end of getMapDetails.
     

      /**
       * Holds the four columns exactly as JDBC returned them. A NULL column is stored as null and
       * replaces the empty-string default.
       */
      private class MapDetail{
          
          // Store all variables.
          String mapID               = "";
          String mapCode             = "";
          String mapMajorVersion     = "";
          String mapMinorVersion     = "";

          // Constructor. Store all values.
          MapDetail(String mapID , String mapCode , String mapMajorVersion,
                 String mapMinorVersion) {
                        
             // Set all values.
             this.mapID = mapID;
             this.mapCode = mapCode;
             this.mapMajorVersion = mapMajorVersion ;
             this.mapMinorVersion = mapMinorVersion;
          } // end of constructor.      
      }// end of MapDetail.
      
      /**
       * Method to convert a vector object to an MapDetail array.
       * @param v Vector to be converted.
       * @return m[] MapDetail array.
       */
      private MapDetail[] vectorToMapDetailArray(Vector v){
          
          // If vector is null, return a null array.
          if (v == null){
              return null;
          }// end of if.

          // Create a new MapDetail array.
          MapDetail[] m = new MapDetail[v.size()];
          //declaration of loop variables.
          int i = 0;
          // Array order follows the query's row order. An empty vector gives a zero-length array,
          // which the check reports as 0 maps, all compatible.
          Enumeration enumerate = v.elements();
          // If vector has more elements, convert to MapDetail object and insert to array.
          while (enumerate.hasMoreElements()) {
              // Add MapDetail object to array.
              m[i] = (MapDetail)enumerate.nextElement();
              i = i+1;
          } // end of while.          
          // Return MapDetail array.
          return m;
      }// end of vectorToMapDetailArray.

      /**
       * Method to return an EngineVersion object. 
       * @param conn The connection object.
       * @return EngineVersion EngineVersion object.
       */
      private EngineVersion getEngineVersion(Connection conn)
                                        throws ExecutionException, ReportException{
                                       
          // Declare all variables to be used.
          PreparedStatement ps = null;
          ResultSet rs = null;
          String sql = null;
          
          // These defaults are returned when no ECX_VERSION row exists, when the text fails to
          // parse, and after an SQL error, because the return sits after the catch.
          int engMajVer = 2;
          int engMinVer = 6;
          
          // Create sql query.
          sql = "select text from wf_resources where name = 'ECX_VERSION' and type = 'WFTKN' and language = 'US'";
          try{
          // Execute query.
          ps = conn.prepareStatement(sql);
          rs = ps.executeQuery();
          
          //Declare variables to hold values returned from ECX_VERSION.
          String ecxVer = "2.6";
          String majVerText = "2";
          String minVerText = "6";
          
          //Flag to determine whether an ECX Version was found int the table.
          boolean versionFoundForResult = false;
                  
          // Read in MajVer and MinVer.
          while(rs.next()){
                
                // Read in the engine version.
                ecxVer = rs.getString(1);
                // If several rows match, the text from the last row read is used.
                versionFoundForResult = true;
          }
          
          // If no Engine Version was found, use default values of 2 and 6 for Major and Minor engine versions respectively.
          if(versionFoundForResult){

              // Search for '.' in the ecxVer String.
              int indexOfFirstDot = ecxVer.indexOf(".");

              // With "2.6" the major part is "2" and the minor part is "6". With "2.6.1" the major
              // part is still "2" and the minor part is "6", because the minor part stops at the
              // second dot.
              if(indexOfFirstDot != -1){

                  // Set the Major Version of the Engine.
                  majVerText = (ecxVer.substring(0,indexOfFirstDot)).trim();
                
                  // Search for '.' starting from the first character after the index.
                  int firstDotIndex = ecxVer.indexOf(".",indexOfFirstDot+1);
                  
                  if(firstDotIndex != -1){
                       minVerText = (ecxVer.substring(indexOfFirstDot+1,firstDotIndex));
                  }
                  else{
                      minVerText = (ecxVer.substring(indexOfFirstDot+1));
                  }
              }
              
              // Try to parse the strings as integers.
              try{
                  // If either part fails to parse, both versions go back to 2 and 6, even when the
                  // major part was valid. Because result is set to false, runTest then skips the
                  // map check.
                  engMajVer = Integer.parseInt(majVerText);
                  engMinVer = Integer.parseInt(minVerText);
              }
              // If a NumberFormatException occured, use default values.
              catch(NumberFormatException nf){
                  engMajVer = 2;
                  engMinVer = 6;
                  message = new Message(rc, "Incorrect format of Engine Version in wf_resources table", "error");
                  message.setAction("Please insert text value (like 2.6) into wf_resources table where name = 'ECX_VERSION' and type = 'WFTKN' and language = 'US'");  
                  section.addMessage(message);
                  result = false;
              }
          }
          else{
              // A missing row is reported, but result stays true, so the maps are still checked
              // against the default 2.6.
              message = new Message(rc,"Engine version could not be found in wf_resources table. Using default (2.6)","error");
              message.setAction("Please insert text value (like 2.6) into wf_resources table where name = 'ECX_VERSION' and type = 'WFTKN' and language = 'US'");  
              section.addMessage(message);
          }
      } 
      catch(SQLException se){
          message = new Message(rc, "SQL error: " + se.getMessage(), "error");
          message.setAction("Please verify the SQL queries for validity of table and column names");  
          section.addMessage(message);
          result = false;
      } finally{
          try {if (ps != null) {ps.close();}} catch (SQLException ignore) {}
          try {if (rs != null) {rs.close();}} catch (SQLException ignore) {}
      }
          
      //Return a new EngineVersion object.
      return(new EngineVersion(engMajVer,engMinVer));
      
  }//end getEngineVersion.
      
      
      /**
       * The -1 defaults never survive, because the only constructor sets both fields.
       */
      private class EngineVersion{

          int engMajVer = -1;    
          int engMinVer = -1;

          EngineVersion(int engMajVer,int engMinVer){

              this.engMajVer = engMajVer;
              this.engMinVer = engMinVer;
          } 
      }

      /** Method to go through the array and check each applicable MapDetail objects'
        * MapMajorVersion and MapMinorVersion against the engMajVer and the engMinVer.
        * A return value of false is returned if any one of the MapDetail objects do not
        * pass this test.
        *
        * @param m    MapDetail[] 1D array of Mapdetail objects.
        * @param ev   The version of the current running engine.
        * @return boolean  True if all Map Details are all compatible with the current engine,
        *                  False if any one is not compatible.
       */
        private boolean checkVersionsForMaps(MapDetail[] m, EngineVersion ev)
                                            throws ExecutionException, ReportException{

       // ev is never null here, because getEngineVersion always builds a new EngineVersion.
       int engMajVer = ev.engMajVer;        
       int engMinVer = ev.engMinVer;

       // Map minor version number.
       int mapMinVerNum;

       int mapRowNo = 1;

       // Flag determining if all running maps are compatible. True if yes, false if no.
       boolean allMapsCompatible = true; 

       // Flag to identify the first map that is incompatible.
       boolean firstIncompatMap = true;
       
       //Get the length of the MapDetail map.
       int mapArrayLength = m.length;
       // The count covers every loaded map, not only the incompatible ones.
       message = new Message(rc, "There are " + mapArrayLength + " XML Gateway Maps loaded into database. " +
                                 "\n" + "Current MajorEngineVersion : "+engMajVer+", MinorEngineVersion : "+engMinVer, "info");
       section.addMessage(message);

       //Flag determining if row is compatible, true if compatible, false otherwise.
       boolean currentMapCompatible = true;
       
       int mapRow = -1;
       int tableNumRows = -1;

       // For each MapDetail object.    
       for(int index = 0 ; index < mapArrayLength ; index++){

           //Reset compatible flag.
           currentMapCompatible = true;
           
           // Store the map minor and major version numbers in integers. A NULL or non-numeric
           // version marks the map as incompatible.
           int mapMajVerNum = 0;
           boolean mapVersionsParsed = true;
           try{
               mapMinVerNum = Integer.parseInt(m[index].mapMinorVersion);
               mapMajVerNum = Integer.parseInt(m[index].mapMajorVersion);
           }
           catch(NumberFormatException nf){
               mapMinVerNum = 0;
               mapVersionsParsed = false;
           }
           
           // Perform comparison. Mark the map and the overall result as incompatible on mismatch.
           if(!mapVersionsParsed || mapMajVerNum != engMajVer){
                    // A map is compatible only when its major version equals the engine's and its
                    // minor version is not above the engine's. With engine 2.6, map 2.4 and 2.6
                    // pass, while 2.7, 3.0 and 1.9 fail, because the major version must match
                    // exactly.
                    currentMapCompatible = false;
                    allMapsCompatible = false;
           }
           else if(mapMinVerNum > engMinVer){
                    currentMapCompatible = false;
                    allMapsCompatible = false;
           }
           
           /* Only if there are incompatible maps, then we need to create a new table
            * and diplay it. */
           if(!allMapsCompatible && firstIncompatMap){
               
               // Set this flag to false, since we know now that this is the first incompatible map.
               firstIncompatMap = false;
               // Set message for incompatible maps.
               message = new Message(rc, "Found some maps which are not compatible to current ecx-engine", "error");
               // The table is created once, at the first incompatible map, and always before that
               // map's row is added below. allMapsCompatible never goes back to true, so
               // firstIncompatMap alone keeps a second table from being created.
               section.addMessage(message);

               // Create a table, since there are incompatible maps.
               table = new Table(rc, "Incompatible Maps Report",
							 new String[] {"Map ID", "Map Code", "Map Minor Version", "Map Major Version"});
           }

           //If Current Map is not compatible, then add details to the table. Otherwise, we do nothing.
           if(!currentMapCompatible){

               //Create a new row for current map.
               row = new Row(rc);
                              
               // Map ID.
               row.addColumn((m[index].mapID));
               // Map Code.
               row.addColumn((m[index].mapCode));
               // Map Minor Version. A NULL version shows as "null".
               row.addColumn(String.valueOf(m[index].mapMinorVersion));
               // Map Major Version.
               row.addColumn(String.valueOf(m[index].mapMajorVersion));               
                 
               // Add this row to the table.
               table.addRow(row);               
           }
       }
           //Decide whether to print messages as to whether the maps are compatible or not.
           if(allMapsCompatible){                                   

               // The else branch can add the table because reaching it means at least one
               // incompatible map was found, and that map created the table.
               message = new Message(rc, "All loaded XML Gateway Maps are compatible with current XML Gateway Engine version", "info");
               section.addMessage(message);               
           }
           else{
               //Add the table with the incompatible maps.
               section.addTable(table);
               message = new Message(rc, "For map to be compatible with engine we should have :" +
                                         "\n" + "1. MapMajorVersion must equal to EngineMajorVersion" +
                                         "\n" + "2. MapMinorVersion must be less than or equal to EngineMinorVersion",
                                         "attention");
               section.addMessage(message);    
           }                       
           return allMapsCompatible;                                
       }                                         
}
