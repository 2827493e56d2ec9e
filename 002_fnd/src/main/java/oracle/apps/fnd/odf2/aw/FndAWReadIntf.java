/*
 * Builds or updates an AW object model from serialized definitions. readInterfaceTable parses
 * every stored row for an AW, while formInterfaceInfo parses the single definition held by an
 * FndAWInfo. Both pass the first parsed action's object to getUpdatedAWInfo, which merges it into
 * the AW. Merged dimension and cube names accumulate in dimList and cubeList across calls on one
 * instance. deleteFromInterfaceTable removes the AW's rows and issues no commit itself.
 */
package oracle.apps.fnd.odf2.aw;

import java.io.InputStream;
import java.io.StringReader;
import java.sql.PreparedStatement;
import java.util.Vector;

import oracle.AWAction.AWAction;
import oracle.AWXML.AW;
import oracle.AWXML.AWHandlerBase;
import oracle.AWXML.BaseObject;
import oracle.AWXML.Cube;
import oracle.AWXML.Dimension;
import oracle.apps.fnd.odf2.FndParameters;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.SAXParser;

public class FndAWReadIntf


{
 public static final String  RCS_ID="$Header: FndAWReadIntf.java 120.1 2007/12/27 06:20:34 asmith ship $";
 /**
  * Both parser fields are replaced with a fresh FndInitParser pair for each definition parsed.
  */
 private AWHandlerBase awParser;
 private SAXParser parser;
 private Vector dimList = new Vector();
 private Vector cubeList= new Vector();;
 
 public FndAWReadIntf()
 {
 }
 /**
  * Returns the merged aw. On any failure it logs the error, sets exit code 1 and returns the aw as
  * merged so far, and no rows leave aw unchanged, possibly null.
  */
 public AW  readInterfaceTable(FndParameters workingParam,AW aw,String awName) throws Exception
 {  
  StringBuffer intfRecQry = new StringBuffer("SELECT ");
  intfRecQry.append("aw_name, object_name, object_type,  object_owner , object_definition ");
  intfRecQry.append(" from fnd_aw_def_interface ");
  intfRecQry.append(" where aw_name = :1 ");
  // With the type values populateTable writes, AW sorts before CUBE and CUBE before DIMENSION. An
  // AW row therefore sets up the model before cubes and dimensions are merged into it.
  intfRecQry.append(" order by object_type ");
  PreparedStatement stmt = null;
  OracleResultSet rs           = null;
  CLOB TempClob                = null;  
  InputStream inPutStr         = null;
  String recAwName       = null;
  String recObjName      = null;
  String recObjType      = null;
  String recObjOwner     = null;
  try
  {
   stmt = workingParam.getAppsConnection().prepareStatement(intfRecQry.toString());
   stmt.setString(1,awName);
   rs = (OracleResultSet)stmt.executeQuery();
   while(rs.next())
   {
     
     recAwName        = rs.getString(1);
     recObjName       = rs.getString(2);
     recObjType       = rs.getString(3);
     recObjOwner      = rs.getString(4);
    
    TempClob          = rs.getCLOB(5);
    inPutStr          = TempClob.getAsciiStream(); 
    FndInitParser parserHandle = new FndInitParser();
    parser      =    parserHandle.getSaxParser();
    awParser    =    parserHandle.getAWHandlerBase();
    parser.parse(inPutStr);
    awParser.ProcessUnResolvedRefs();
     
     Vector actionList = awParser.getParsedActions();
     if (workingParam.mDebug())
     {
       workingParam.addLogMessages("parsed items are " + actionList.size());
     }
     // A definition with no actions aborts the whole read through the catch below, which logs it,
     // reports the last row in debug and sets exit code 1.
     if (actionList.size() < 1 )
       throw new RuntimeException("No parsed actions");
    

     // Only the active object of the first action is merged; any later actions are ignored.
     BaseObject activeObject = ((AWAction)actionList.elementAt(0)).getActiveObject();
    
     aw = getUpdatedAWInfo(activeObject,aw,recObjName);    
   }
    
   return aw;

  }
  catch(Exception e)
  {
    workingParam.addLogMessages("Exception in reading interface table" + e.getMessage());
    if (workingParam.mDebug())
    {
     workingParam.addLogMessages("The following record was last read from interface table ");
     workingParam.addLogMessages("AW Name " + recAwName);
     workingParam.addLogMessages("Object Name " + recObjName);
     workingParam.addLogMessages("Object Type " + recObjType);
     workingParam.addLogMessages("Object schema " + recObjOwner);
    }
    workingParam.setExitCode(1);
    return aw;
  }
  finally
  {
   try
   {
    if ( stmt != null  )
     stmt.close();
    if  (rs != null )
     rs.close();

    if (inPutStr != null)
     inPutStr.close();
    if (TempClob != null)
     TempClob.close();
   }
   catch (Exception pe)
   {
   }   
  }
 }
 
 public Vector getDimList()
 {
   return dimList;
 }
 public Vector getCubeList()
 {
   return cubeList;
 }
 /**
  * True once the DELETE has run, whether or not rows were deleted; false when it failed.
  */
 public boolean deleteFromInterfaceTable(FndParameters workingParam,String awName) throws Exception
 {
  PreparedStatement stmt = null;
  StringBuffer intfRecQry = new StringBuffer("delete from  ");
  intfRecQry.append("fnd_aw_def_interface where aw_name = :1 ");
  
  try
  {
    stmt = workingParam.getAppsConnection().prepareStatement(intfRecQry.toString());
    stmt.setString(1,awName);
    // The deleted row count is not checked, so deleting zero rows still returns true.
    stmt.executeUpdate();
    return true;
  }
  catch(Exception e)
  {
    workingParam.addLogMessages("Error in deleting from the interface table ");
    workingParam.addLogMessages("Error is " + e.getMessage());
    return false;
  }
  finally
  {
   try
   {
    if ( stmt != null )
      stmt.close();
   }
   catch (Exception pe)
   {
   }   
  }
 }
 
 /**
  * Merges by type: an AW becomes the model when none exists yet. Otherwise only its non-null long,
  * short and plural names are copied onto the existing one. Objects of other types leave aw
  * untouched.
  */
 public AW getUpdatedAWInfo(BaseObject activeObject,AW aw,String recObjName) throws Exception
 {
  if ( aw == null && activeObject instanceof AW)
  {
    aw = (AW)activeObject;
  }
  else
  if ( aw != null && activeObject instanceof AW)
  {
     AW tempAW = null;
     tempAW = (AW)activeObject;
     if (tempAW.getLongName() != null)
     {
        aw.setLongName(tempAW.getLongName());
     }
     if (tempAW.getShortName() != null)
     {
       aw.setShortName(tempAW.getShortName());
     }
     if (tempAW.getPluralName() != null)
     {
      aw.setPluralName(tempAW.getPluralName());
     }
       
  }
  else
  if ( activeObject instanceof Dimension)
  {
   Dimension tmpDim = (Dimension)activeObject; 
   // A dimension or cube found under recObjName is removed and replaced, otherwise it is appended,
   // and both cases need a non-null aw. The recorded list name comes from the parsed object
   // itself.
   Dimension dmd = aw.findDimension(recObjName);
   dimList.addElement(tmpDim.getName());                        
     if ( dmd == null )   
      aw.addDimension(tmpDim);
     else
     { 
      aw.removeDimension(dmd);
      aw.addDimension(tmpDim);
     }
  }
  else
  if ( activeObject instanceof Cube)
  {
    Cube tmpCube = (Cube)activeObject; 
    Cube cmd     = aw.findCube(recObjName);
    cubeList.addElement(tmpCube.getName());                        
     if ( cmd == null )   
      aw.addCube(tmpCube);
     else
     {
      aw.removeCube(cmd);
      aw.addCube(tmpCube);                                                     
     }
  }
  return aw;
 }
 
 /**
  * Does the same parse-and-merge as one interface row, but on FndAWInfo's in-memory definition.
  * Parse errors and an empty action list propagate instead of being logged.
  */
 public AW  formInterfaceInfo(FndParameters workingParam,FndAWInfo fndAWinfo,AW aw,String awName) throws Exception
 {  
  String recObjName   = fndAWinfo.getObjectName();
  String localDefStr  = fndAWinfo.getObjectDef();
  StringReader strReader = new StringReader(localDefStr);
  FndInitParser parserHandle = new FndInitParser();
  parser      =    parserHandle.getSaxParser();
  awParser    =    parserHandle.getAWHandlerBase();
  parser.parse(strReader);
  awParser.ProcessUnResolvedRefs();
     
  Vector actionList = awParser.getParsedActions();
  if (workingParam.mDebug())
  {
     workingParam.addLogMessages("parsed items are " + actionList.size());
  }
  if (actionList.size() < 1 )
    throw new RuntimeException("No parsed actions");
    

  BaseObject activeObject = ((AWAction)actionList.elementAt(0)).getActiveObject();
     
  aw = getUpdatedAWInfo(activeObject,aw,recObjName);    
      
  return aw;
 }
}
