/*
 * Reads an XML definition of one AW, dimension or cube, rewrites its schema references to the
 * logged-in schema user and serializes the Create element to a string. populateTable can then
 * upload that string as a CLOB through a PL/SQL package call. readXml fills the shared fields
 * (type, name, AW name, owner, definition text and the id-to-column map) that the getters,
 * replaceSchemaInNode and populateTable read, so it runs first. Content errors are logged, set
 * exit code 1 on FndParameters and return 1 rather than throwing.
 */
package oracle.apps.fnd.odf2.aw;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import oracle.apps.fnd.odf2.FndDataCollect;
import oracle.apps.fnd.odf2.FndParameters;
import oracle.apps.fnd.odf2.FndXmlUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FndAWIntDef


{
 public static final String  RCS_ID="$Header: FndAWIntDef.java 120.1 2007/12/27 06:20:14 asmith ship $";
 private String mObjectName;
 private String mObjectType;
 private String mObjectOwner;
 private CLOB   mObjectDef;
 private String mAWName;
 private String mObjectDefInStr;
 /**
  * Maps each APPS_ID to its source column after the schema prefix has been rewritten.
  * replaceSchemaInNode uses it to overwrite the Column attribute of SourceColumn elements with a
  * matching Id.
  */
 private Hashtable mSchemaRepTab = new Hashtable();
 /**
  * Tag of the detected object kind, used to find the element whose Schema attribute is replaced.
  */
 private String mObjectTag;

 static final String awTag        = "AW";
 static final String dimensionTag = "Dimension";
 static final String cubeTag      = "Cube";
 static final String awNameTag        = "APPS_AW_NAME";
 static final String awAppsBTag       = "APPS_BTAG";
 static final String awAppsItem       = "APPS_ITEM";
 static final String awAppsId         = "APPS_ID";
 static final String awSourceColumn   = "APPS_SOURCECOLUMN";
 static final String awAppsShortName  = "APPS_ASHORTNAME";
 static final String awSourceCol      = "SourceColumn";
 static final String awCreateTag      = "Create";
 
 public FndAWIntDef()
 {
 }
 /**
  * Returns 1 as soon as reading the file or building the CLOB fails. Otherwise it calls the upload
  * procedure, commits and returns the exit code held in workingParam. SQL errors propagate after
  * the statement is closed.
  */
 public int populateTable(String[] xmlFiles, FndParameters workingParam) throws Exception
 {

  Connection conn = workingParam.getAppsConnection();
  OracleCallableStatement callStmt = null;
  if (readXml(workingParam) == 1)
  {
    return 1;
  }
  mObjectDef = getCLOB(mObjectDefInStr, conn, workingParam);
  // getCLOB reports failure only through the exit code, so it is checked before the CLOB is bound.
  if (workingParam.getExitCode() == 1)
  {
   return 1;  
  }
  try
  {
   // The call text becomes a PL/SQL block with eight binds. Positions 1 to 5 carry name, type,
   // owner, definition CLOB and AW name, and 6 to 8 are bound to null VARCHARs.
   StringBuffer callable = new StringBuffer(":1,:2,:3,:4,:5,:6,:7,:8);");
   String stmt  = "BEGIN FND_XDFAWINTERFACE_PKG.UPLOAD_AW_DEF_INTERFACE(" + callable.toString() + " END;";
   callStmt = (OracleCallableStatement)conn.prepareCall(stmt);
   callStmt.setString(1,mObjectName);
   callStmt.setString(2,mObjectType);
   callStmt.setString(3,mObjectOwner);
   callStmt.setCLOB(4,mObjectDef);
   callStmt.setString(5,mAWName);
   callStmt.setNull(6,java.sql.Types.VARCHAR);
   callStmt.setNull(7,java.sql.Types.VARCHAR);
   callStmt.setNull(8,java.sql.Types.VARCHAR);
   callStmt.execute();
   conn.commit();
   workingParam.addLogMessages(mObjectType + " " + mObjectName + "  definition uploaded into interface table successfully. "); 
  }
  catch(Exception s)
  {
    throw s;
  }
  finally
  {
    if ( callStmt != null )  /* callable statement closed*/
     {
       callStmt.close();
     }
  }
  return workingParam.getExitCode(); 
 }
 
 public String getObjectDefInString()
 {
  return mObjectDefInStr;
 }
 
 /**
  * Detection order decides the type. A file with any Cube element is a cube even if it also has
  * Dimension or AW elements, then Dimension is checked, then AW. The first matching element
  * supplies the name.
  */
 public int readXml(FndParameters workingParam) throws Exception
 {
  NodeList objList;
  workingParam.addLogMessages(workingParam.outHeader());
  
  XMLDocument doc = new FndXmlUtil().getDocument(FndXmlUtil.createURL(workingParam.getXmlFile()));
  NodeList createNodeList = doc.getElementsByTagName(awCreateTag);
  objList = doc.getElementsByTagName(cubeTag);
  if (objList.getLength() != 0)
  {
    mObjectType = "CUBE";
    mObjectTag  = cubeTag;
  }
  else
  {
    objList = doc.getElementsByTagName(dimensionTag);
    if (objList.getLength() != 0)
    {
      mObjectType = "DIMENSION";
      mObjectTag  = dimensionTag;
    }
    else
    {
       objList = doc.getElementsByTagName(awTag);
       if (objList.getLength() != 0)
       {
          mObjectType = awTag;
          mObjectTag  = awTag;
       }
       else
       {
          workingParam.addLogMessages("File does not contain any AW, Dimension or Cube");
          workingParam.setExitCode(1);
          return 1;
       }
    }
  }
  if (objList.item(0).getAttributes().getNamedItem("Name") != null)
  {
   // The name is upper-cased, so Name="salesCube" becomes SALESCUBE.
   mObjectName = objList.item(0).getAttributes().getNamedItem("Name").getNodeValue().toUpperCase();
  }
  else
  {
   workingParam.addLogMessages("Name of the object could not be determined from the XDF file");   
   workingParam.setExitCode(1);
   return 1;  
  }   
  // An AW file names the AW itself. Dimensions and cubes take the AW name from the first text
  // child of the first APPS_AW_NAME element, and that name is not upper-cased.
  if (mObjectType.equalsIgnoreCase(awTag))
  {
     mAWName = mObjectName;
  }
  else
  {
   objList = doc.getElementsByTagName(awNameTag);
   if (objList.getLength() == 0)
   {
    workingParam.addLogMessages("AW Name not present in the XDF file ");
    workingParam.setExitCode(1);
    return 1;  
   }
   NodeList childrenList = objList.item(0).getChildNodes();
   mAWName = childrenList.item(0).getNodeValue();
  }
  /* reading apps_item starts here */
  objList = doc.getElementsByTagName(awAppsItem);
  if (objList.getLength() == 0)
  {
    if (workingParam.mDebug())
      workingParam.addLogMessages("No schema translation required for source column ");
  }
  else
  {
    int iCtr; 
    String strShort,strAppsId;
 
    String strOwnerName;
    String strSourceColumn;
    String[] schemaRep = new String[objList.getLength()];
    // Each APPS_ITEM needs text in its APPS_ASHORTNAME, APPS_SOURCECOLUMN and APPS_ID children.
    // The short name is resolved to a schema that replaces the column's prefix, and a repeated id
    // overwrites the earlier entry.
    for(iCtr=0; iCtr < objList.getLength(); iCtr++)
    {
       XMLElement appsItem = ((XMLElement)objList.item(iCtr)); 
       strShort       = appsItem.getElementsByTagName(awAppsShortName).item(0).getFirstChild().getNodeValue( );
       strSourceColumn  = appsItem.getElementsByTagName(awSourceColumn).item(0).getFirstChild().getNodeValue( );
       strAppsId      = appsItem.getElementsByTagName(awAppsId).item(0).getFirstChild().getNodeValue( );
       strOwnerName       = new FndDataCollect().getSchemaName(workingParam,strShort);
       strSourceColumn = replaceSchemaName(workingParam,strSourceColumn,strOwnerName); 
       mSchemaRepTab.put(strAppsId,strSourceColumn);
    }
  }/*end of else node called awAppsItem*/
  // The owner is always the logged-in schema user, whatever the file says.
  mObjectOwner = workingParam.getSchemaUserName();
  // Only the first Create element is serialized; item(0) is cast and printed directly, so the file
  // must contain one.
  XMLElement createNode = (XMLElement) createNodeList.item(0);
  createNode = replaceSchemaInNode(createNode, workingParam);
  StringWriter sWriter = new StringWriter();
  PrintWriter pWriter = new PrintWriter(sWriter);
  createNode.print(pWriter);
  pWriter.flush();
  if (workingParam.mDebug())
     workingParam.addLogMessages(sWriter.toString());
  mObjectDefInStr = sWriter.toString();
  return 0;
 }
 
 
 /**
  * Runs the full readXml pass, so the object name and definition getters are filled as well. When
  * readXml returns 1, the AW name is whatever was set before the failure, possibly null.
  */
 public String getAWNameFromFile(FndParameters workingParam) throws Exception
 {
  readXml(workingParam);
  return mAWName;
 }
 
 public String getObjectName()
 {
  return mObjectName;
 }

 /**
  * Keeps everything from the first dot onward and puts the owner in front, so owner NEWOWN and
  * column SRC.TAB.COL give NEWOWN.TAB.COL. The column must contain a dot, or substring starts at
  * -1 and throws.
  */
 private String replaceSchemaName(FndParameters workingParam,String strSourceColumn,String strRepString)
 {
  StringBuffer aflBuff = new StringBuffer(strRepString);
  aflBuff.append(strSourceColumn.substring(strSourceColumn.indexOf("."),strSourceColumn.length()));
  return aflBuff.toString();
 }
 
 /**
  * Edits the DOM in place and returns the same element. The Schema attribute of the first
  * descendant with the object tag becomes the schema user. Each SourceColumn whose Id is in
  * mSchemaRepTab has its Column value replaced, and every SourceColumn must carry Id and Column
  * attributes.
  */
 private XMLElement replaceSchemaInNode(XMLElement strSource,FndParameters workingParam) throws Exception
 {
	 NodeList nodeList = strSource.getElementsByTagName(mObjectTag);
	 NamedNodeMap aMap = nodeList.item(0).getAttributes();
    if (aMap != null)
    {
     Node schemaAttr = aMap.getNamedItem("Schema");
     if (schemaAttr != null)
     {
       if (workingParam.mDebug())
       {
        workingParam.addLogMessages("Schema Name is " + workingParam.getSchemaUserName());
        workingParam.addLogMessages("Replacing the schema references in the node");
       }          
       schemaAttr.setNodeValue(workingParam.getSchemaUserName());
     }
    }
    
	NodeList aflList = strSource.getElementsByTagName(awSourceCol);
	
	  if (aflList.getLength() != 0)
	  {
	   for (int i=0; i<aflList.getLength(); i++)
	    {
	      XMLElement expression = ((XMLElement)aflList.item(i)); 
	      Node ruleAttr   = null;
	      Node idAttr     = null;
	      
	      aMap = expression.getAttributes();
	      if (aMap != null)
	       {
	        idAttr    = aMap.getNamedItem("Id");
	        ruleAttr  = aMap.getNamedItem("Column");
	        String strId          = idAttr.getNodeValue();
	         if (mSchemaRepTab.containsKey(strId))
	           ruleAttr.setNodeValue((String)mSchemaRepTab.get(strId));
	       }
	    }
	  }
	  	  
    return strSource;
 }


 /**
  * Writes element markup recursively, putting the schema user in place of any Schema attribute
  * value (matched case-insensitively) and returning "" for non-element nodes. For example, <Cube
  * Schema="X" Name="C"/> with user APPS gives <Cube Schema="APPS" Name="C"></Cube>.
  */
 private String nodeToText(Node aNode,FndParameters workingParam)
 {
   StringBuffer aFlRule= new StringBuffer();

   if (aNode.getNodeType() != Node.ELEMENT_NODE)
      return "";
   aFlRule.append("<" + aNode.getNodeName());        
   NamedNodeMap aMap = aNode.getAttributes();
    if (aMap != null)
    {
     for (int i =0 ; i<aMap.getLength(); i++)
     {
        /* take the schema name from where user is logged in */
        String outString = " " + aMap.item(i).getNodeName() + "=\"";
        aFlRule.append(outString);
        if (aMap.item(i).getNodeName().equalsIgnoreCase("Schema"))
        {
           aFlRule.append(workingParam.getSchemaUserName() + "\"");
        }
        else
        {
          aFlRule.append(aMap.item(i).getNodeValue() + "\"");
        }
     }
    }
   aFlRule.append(">");
   Node tmpNode = aNode.getFirstChild();
   if (tmpNode != null)
   {
    if (tmpNode.getNodeValue() != null)
    aFlRule.append(aNode.getFirstChild().getNodeValue());
   }
   NodeList fChildren  = aNode.getChildNodes();
  
   for (int j=0; j<fChildren.getLength(); j++)
   {
     aFlRule.append(nodeToText(fChildren.item(j),workingParam));   
   }
    
   aFlRule.append("</" + aNode.getNodeName() + ">");
   return aFlRule.toString();
 }
 
 
 
/**
 * Creates a cached temporary CLOB on the connection, writes the whole string through its character
 * stream and closes it. On failure the CLOB is freed, the error is logged and exit code 1 is set
 * instead of throwing.
 */
private CLOB getCLOB(String objectDefInStr,Connection conn, FndParameters workingParam) throws SQLException

{

  CLOB tempClob = null;

  try
  {
    tempClob = CLOB.createTemporary(conn, true, 10);

    tempClob.open(CLOB.MODE_READWRITE);
    Writer tempClobWriter = tempClob.getCharacterOutputStream();
    tempClobWriter.write(objectDefInStr);
    tempClobWriter.flush();
    tempClobWriter.close();
    tempClob.close();
  }

  catch (SQLException e)

  {
    if (tempClob != null)
      tempClob.freeTemporary();
    workingParam.addLogMessages("Exception occured while getting CLOB object:" + e.getMessage());
    workingParam.addLogMessages(e.toString());
    workingParam.setExitCode(1);
  }

  catch (Exception e)

  {
    if (tempClob != null)
      tempClob.freeTemporary();
    workingParam.addLogMessages("Exception occured  while getting CLOB object:" + e.getMessage());
    workingParam.addLogMessages(e.toString());
    workingParam.setExitCode(1);
  }
  return tempClob;
}

  /**
   * Current time as Date.toString text, in the JVM default time zone.
   */
  public static String getTime()

   {
      GregorianCalendar l_Cal = new GregorianCalendar();
      Date l_Date = l_Cal.getTime();
      return l_Date.toString();
   }

  

}
