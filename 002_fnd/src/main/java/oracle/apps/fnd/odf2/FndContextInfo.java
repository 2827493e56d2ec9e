/*
 * Models an application context (namespace, package, package owner and type) so that its XML
 * definition can be checked against the database and turned into DDL. getObjInfoFromXml fills the
 * package and type from a context XML element. getObjectExist and getObjectFromDb query
 * all_context or dba_context by namespace and the apps user, so setCtxName must be called before
 * either query. compareObj is called on the XML-side instance with the database-side instance and
 * reports whether the context must be recreated. getDDLSt builds the DDL by passing the element
 * through two XSLT stylesheets.
 */
package oracle.apps.fnd.odf2;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.NodeList;

public class FndContextInfo extends FndObjectInfo
{

public static final String RCS_ID = "$Header: FndContextInfo.java 120.0.12020000.2 2014/04/11 10:16:45 jdoe ship $";

// Context Namespace 
private String mCtxNamespace; 

// Context Package Owner
private String mCtxPkgOwner;

// Context Package 
private String mCtxPkgName; 

// Context Type
private String mCtxType;

/**
 * The context name is the namespace field, which both database queries bind as the namespace.
 */
public String getCtxName()
{
 return(mCtxNamespace);
}

public void setCtxName(String ctxName) 
{
 this.mCtxNamespace = ctxName;
}

public String getCtxPkgOwner()
{
  return(mCtxPkgOwner); 
}

public void setCtxPkgOwner(String ctxPkgOwner)
{
  this.mCtxPkgOwner = ctxPkgOwner; 
}

public String getCtxPkgName()
{
  return(mCtxPkgName); 
}

public void setCtxPkgName(String ctxPkgName)
{
  this.mCtxPkgName = ctxPkgName; 
}

public String getCtxType()
{
  return(mCtxType); 
} 

public void setCtxType(String ctxType)
{
  this.mCtxType= ctxType; 
} 

// Constants Tags for Context Parsing
private static final String schemaObjTag  = "SCHEMA_OBJ";
private static final String ctxNameTag    = "NAME";
/**
 * getDDLSt reads this tag as the source schema to remap to the apps user.
 */
private static final String ctxSNameTag   = "SCHEMA_NAME";
private static final String ctxPkgNameTag = "PACKAGE_NAME";
private static final String ctxFlagsTag   = "FLAGS";

/**
 * Reads only PACKAGE_NAME and FLAGS. getElementsByTagName searches all descendants in document
 * order, so the first PACKAGE_NAME anywhere below the element is used. Returns true in every case.
 */
public boolean getObjInfoFromXml(XMLElement objElement, FndParameters parameters)
{
  boolean success = true; // set success to true initially
  NodeList nl = objElement.getElementsByTagName(ctxPkgNameTag);
  if(nl.getLength() == 0)
    mCtxPkgName = null;           // No Package Name 
  else
     mCtxPkgName = nl.item(0).getFirstChild().getNodeValue();  

  nl = objElement.getElementsByTagName(ctxFlagsTag);
  // The context type comes from the second FLAGS element
  if(nl.getLength() < 2)
     mCtxType = "ACCESSED LOCALLY";  
   else
    {
     // Only 1, 2 and 3 map to their own types. Any other code, such as 0, gives ACCESSED LOCALLY,
     // as does a missing second FLAGS element. For example, FLAGS values "0" then "2" yield
     // ACCESSED GLOBALLY.
     mCtxType = nl.item(1).getFirstChild().getNodeValue();
     if (mCtxType.equals("1"))
        mCtxType = "INITIALIZED EXTERNALLY";
      else if (mCtxType.equals("2"))
        mCtxType = "ACCESSED GLOBALLY"; 
       else if (mCtxType.equals("3"))
        mCtxType = "INITIALIZED GLOBALLY" ;
        else
        mCtxType = "ACCESSED LOCALLY";    
   }     
  return (success);
}
/**
 * Returns 1 when a row matches the namespace in the apps user's schema, and -1 otherwise. An
 * exception is logged, sets exit code 1 and also returns -1, so callers see a failed query the
 * same as a missing context. Standalone runs use all_context; other runs use dba_context.
 */
public int getObjectExist(FndParameters parameters)  throws Exception
{

  /* Get database connection */
  PreparedStatement pStatement = null;
  ResultSet rSet = null;
  Connection conn = parameters.getAppsConnection() ;
  try {

         StringBuffer sb =  new  StringBuffer("select package from ");

       if(parameters.getStandalone() == true)
         sb.append("all_context ");
        else
        sb.append("dba_context ");

        sb.append(" where namespace = :1 and schema = :2");
        pStatement = conn.prepareStatement(sb.toString());
        pStatement.setString(1, mCtxNamespace);
        pStatement.setString(2, parameters.getAppsUserName());
        rSet = pStatement.executeQuery();
        if(rSet.next())
         return(1); 
       else
        return(-1);  
  } // End of try block
  catch (Exception e)
   {
     parameters.addLogMessages("Excpetion occured :" + e.getMessage(), "Exception");
     parameters.addLogMessages(e.toString(), "Exception");
     parameters.setExitCode(1);
     return(-1);
   }
   finally {
     if (null != rSet) rSet.close();
     if (null != pStatement) pStatement.close();
   }
}  // End of public int getObjectExist() Method

/**
 * Runs the same lookup as getObjectExist and also stores the result in this instance. The package
 * is always stored; the type is stored only for database version 9 or later, because only then is
 * the type column selected. Returns 1 when a row is found, and -1 when none is found or an error
 * occurs.
 */
public int getObjectFromDb(FndParameters parameters) throws Exception
{

  /* Get database connection */
  PreparedStatement pStatement = null;
  ResultSet rSet = null;
  Connection conn = parameters.getAppsConnection() ;
  try {

         StringBuffer sb =  new  StringBuffer("select package ");

        if(parameters.getDbVersion() >= 9)
          sb.append(", type ");

        if(parameters.getStandalone() == true)
         sb.append(" from all_context where namespace = :1 and schema = :2");
        else
        sb.append(" from dba_context where namespace = :1 and schema = :2");
        pStatement = conn.prepareStatement(sb.toString());
        pStatement.setString(1, mCtxNamespace);
        pStatement.setString(2, parameters.getAppsUserName()); 
        rSet = pStatement.executeQuery();
        if(rSet.next())
          {
            // The type keeps the raw database value, not the text that getObjInfoFromXml derives
            // from FLAGS.
            mCtxPkgName = rSet.getString(1);
            if(parameters.getDbVersion() >= 9)
            mCtxType = rSet.getString(2);
   
           return(1);
          } 
       else
        return(-1);  
  } // End of try block
  catch (Exception e)
   {
    parameters.addLogMessages("Excpetion occured :" + e.getMessage(), "Exception");
    parameters.addLogMessages(e.toString(), "Exception");
    parameters.setExitCode(1);
    return(-1);
   }
   finally {
     if (null != rSet) rSet.close();
     if (null != pStatement) pStatement.close();
   }
}  // End of public int getObjectFromDb() Method

/**
 * Returns a Vector whose first element holds the recreate messages and whose second is an empty
 * Vector. A third, empty Vector is appended only when recreation is needed, so the size tells the
 * caller the case: 3 means recreate, 2 means no change. Package names are compared ignoring case;
 * types are compared only for database version 9 or later.
 */
public Vector compareObj(FndContextInfo dbCtx, FndParameters parameters)
{
   
  Vector retVector = new Vector();
  Vector retDd = new Vector();
  Vector retAdd = new Vector();
  Vector retRec = new Vector();
  boolean recreate = false;

 if(!mCtxPkgName.equalsIgnoreCase(dbCtx.getCtxPkgName())) {
      retRec.addElement("Recreating the Context as the Context Package Name is different");
      recreate = true;
    } 

 if(parameters.getDbVersion() >= 9)
  if(!mCtxType.equalsIgnoreCase(dbCtx.getCtxType())){
      retRec.addElement("Recreating the Context as the Context Type is different");
      recreate = true;
    } 

  retVector.addElement(retRec);
  retVector.addElement(retDd);   
  if(recreate)
    retVector.addElement(retAdd); 
  
  return(retVector);
 }  //.. end of compareObj() method..

/**
 * Parses the object stylesheet named in the parameters and kumodtab.xsl from the XSL directory
 * with one parser. Each stylesheet is built from parser.getDocument() right after its own parse,
 * before the parser is reused. The element goes through kumodtab first, and that result goes
 * through the object stylesheet; the final text is the DDL. Any failure is logged, sets exit code
 * 1 and returns null.
 */
public String getDDLSt(FndParameters parameters, XMLElement objectElement)
                    throws Exception
{
  // The DDL is produced by applying the kumodtab and the object XSL
  // stylesheets to the context XML
  try
  {
    new FndXmlUtil();
    URL url, urlKumoDtab;
    DOMParser parser = FndXmlUtil.getDOMParser();
    url = FndXmlUtil.createURL(parameters.getXslFile()); 
    parser.parse(url);
    XSLStylesheet xsld = getXslStylesheet(parser.getDocument(), url);
    // Get Schema Name
    String schemaName = getTagNameValue((XMLElement)objectElement,
                                         parameters, ctxSNameTag);
    String usrSchema = "'" + parameters.getAppsUserName() + "'";
    urlKumoDtab = FndXmlUtil.createURL(parameters.getXslDir() + File.separator
                                                              + "kumodtab.xsl");
    parser.parse(urlKumoDtab); 
    XSLStylesheet xslKumoDtab = getXslStylesheet(parser.getDocument(), urlKumoDtab);
    // The schema is remapped to the apps user only when the XML names one. Parameter values are
    // wrapped in single quotes so the stylesheets read them as string literals.
    if(schemaName != null)
     { 
      xslKumoDtab.setParam("REMAP_SCHEMAO1", "'" + schemaName + "'");
      xslKumoDtab.setParam("REMAP_SCHEMAN1", usrSchema);
     }
    xsld.setParam("SQLTERMINATOR", "'0'");
    if(parameters.getDbVersion() >= 9)
    xsld.setParam("DB_VERSION", "'9'");  
    XMLDocumentFragment remapped = (XMLDocumentFragment)(objectElement.transformNode(
                                         xslKumoDtab));
    return ((XMLDocumentFragment) remapped.transformNode(
                                           xsld)).getText();
  } // End of try block
  catch (Exception e)
  {
    parameters.addLogMessages("Unable to apply XSLT transformation on the xml file\n",
                               "Error");
    parameters.addLogMessages("Exception occured : " + e.getMessage(), "Exception");
    parameters.addLogMessages(e.toString(), "Exception");
    parameters.setExitCode(1);
    return(null);
  }   
}


}  // End of FndContextInfo Class Definition..
