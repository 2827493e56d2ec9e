/*
 * Compares a database object type defined in an XML file with the same type in the target
 * database, and runs DDL to bring the database in line. getObjInfoFromXml reads the type name and
 * dependency flag and calls getDDLSt, whose XSL transforms give the specification and body DDL.
 * getTypeDetails reads the database's spec and body source, and getTypeAttrDetails and
 * getTypeMethodDetails load attribute and method metadata. compareTypes strips whitespace and
 * upper-cases both texts, and when they differ and database changes are enabled it calls
 * executeDDLSt. On two Oracle error codes executeDDLSt either drops and recreates the type with
 * FORCE or sets mAlter so compareTypes goes on to attribute and method comparison. Failures are
 * logged on FndParameters and signalled by exit code 1 rather than by exceptions, so callers check
 * the exit code after each step.
 */
package oracle.apps.fnd.odf2;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;

/**
 * FndType contains variables and methods, which will be populated, fetched & compared to those obtained from XDF file
 */

public class FndType extends FndObjectInfo
{
	public static final String RCS_ID="$Header: FndType.java 120.5.12020000.4 2014/04/11 10:40:04 devuser ship $";

	/* *************************tags in mainTag********************************************************* */
	private static final String mainTag                   = new String( "FULL_TYPE_T" );
	/**
	 * Element name of the specification block; getObjInfoFromXml takes the first one found under
	 * the FULL_TYPE_T element.
	 */
	private static final String spec_tag                  = new String( "TYPE_T" );
	
	/* ******************Variables under specTag are Populated************************************* */
	private static final String p_schema_obj                = new String( "SCHEMA_OBJ" );
	/**
	 * Owner tag that getDDLSt reads; when it has a value, that value is the source schema remapped
	 * to schemaName.
	 */
	private static final String p_ownername                 = new String( "OWNER_NAME" );
	/**
	 * Looked up under SCHEMA_OBJ to get the type name that getObjInfoFromXml stores.
	 */
	private static final String p_nameOfType                = new String( "NAME" );
	private static final String p_sourceline                = new String( "SOURCE_LINES" );
	private static final String p_sourcelineitem            = new String( "SOURCE_LINES_ITEM" ); 
	
	/****************Tags under BodyTag are parsed*****************************************/
	private static final String body_tag = new String( "TYPE_BODY_T" );
	private static final String p_source = new String( "SOURCE" );

	/**
	 * Static, so every instance shares it; getObjInfoFromXml overwrites it only when the XML has a
	 * PERSISTENT_DEPENDENCY element, so a later type whose XML has none keeps the earlier value.
	 * executeDDLSt reads it to choose between a dependency check and a forced recreate.
	 */
	private static String persistent_dependencies = "Y"; // default is Y
	
	/* **********************************************XDF Identifier ********************************************************** */
	static final String typeTag         = "FULL_TYPE_T/TYPE_T";
	static final String dependencyTag = "PERSISTENT_DEPENDENCY";
	
	/* ***************************** Database error messages needed *****************************************************************/
    /* OERR_TYPE_IN_USE In this error we try to alter attribute/method of a type used by table/matview/nested types.*/	
    public static final int OERR_TYPE_IN_USE = 2303;
    /* OERR_EVOL_TYPE Type is possibly modified by ALTER statements. The body cannot be re-created as the type specification is not same*/
    public static final int OERR_EVOL_TYPE = 22308;
    
	/* ****************************************************************************************************************************** */

	/* ****************All about the type specification ******************************************************************************/
	String typeName = null;
	/**
	 * Owner passed to getTypeDetails; the other lookups use schemaName instead.
	 */
	String typeOwner = null;
	String typeCode = null;
	/**
	 * Target schema: bound in getObjectExist, used as the remap target in getDDLSt, and used as
	 * the qualifier in compareTypes and in the FORCE drop.
	 */
	String schemaName;
	Vector attributes;
	Vector methods;
	boolean isInherited;
	String  parentName;
	boolean usedByTable;
	/**
	 * DDL text: on the XML side it comes from getDDLSt, on the database side it is the joined
	 * source lines; getTypeDetails sets both spec and body to null when extraction fails.
	 */
	String spec;
	String body;
    /**
     * Filled from database rows by getTypeAttrDetails; on the XML-side instance compareTypes fills
     * it from mTypeData before comparing.
     */
    FndTypeAttribute mTypeAttr = new FndTypeAttribute();
    /**
     * Replaced whole by getTypeMethodDetails once all three method queries succeed.
     */
    FndTypeMethod mTypeMethod = new FndTypeMethod();
    /**
     * Set only by executeDDLSt, when an error shows the type should be changed with ALTER
     * statements instead of being replaced; compareTypes reads it on the instance that ran the
     * spec DDL.
     */
    boolean mAlter = false;
    /**
     * Set from the dependency list in getObjInfoFromXml; executeDDLSt allows the ALTER path only
     * when this is true and the database version is 9 or higher.
     */
    boolean mAttributePresent = false;
    /**
     * The dependency-list element kept from getObjInfoFromXml; compareTypes reads attribute and
     * method data from it only when the ALTER path is taken.
     */
    XMLElement mTypeData = null;
	/**
	 * Stores a copy of the name; a null name raises NullPointerException in the String
	 * constructor.
	 */
	public void setTypeName ( String name )
	{
		typeName = new String( name );
	}

	public String getTypeName ()
	{
		return typeName;
	}
	
	public String getTypeOwner()
	{
		return typeOwner;
	}

	public void setTypeOwner ( String type_owner )
	{
		typeOwner = type_owner;
	}

	public void setSchemaName ( String schemaName )
	{
		this.schemaName = schemaName;
	}

	public String getSchemaName ()
	{
		return schemaName;
	}

	public String getTypdeCode()
	{
		return typeCode;
	}

	public void setTypeCode ( String typecode )
	{
		this.typeCode = typecode;
	}


	/**
	 *	Constructor for FndType
	 */
	public FndType()
	{
	    attributes = new Vector();
		methods = new Vector();
		isInherited = false;
		// Empty strings rather than null let compareTypes tokenize an instance whose spec and body
		// were never loaded.
		spec = new String();
		body = new String();
	}

	/**
	 * Returns true when the dictionary has a type with this name owned by schemaName, so
	 * setSchemaName must be called first. Query errors go to the caller, as the throws clause
	 * declares.
	 */
	public boolean getObjectExist( FndParameters param,
                              String objectName)
	throws Exception
	{
		Connection oConnection = param.getAppsConnection();
		PreparedStatement pStmt = null;
		ResultSet rs=null;
		StringBuffer sql = new StringBuffer("SELECT TYPE_NAME from ");
		// Standalone mode reads ALL_TYPES, which holds only types the connected user can access;
		// otherwise DBA_TYPES, which holds every type.
		if (param.getStandalone())
           sql.append(" all_types ");
        else
           sql.append(" dba_types ");
        sql.append(" where TYPE_NAME = :1 and OWNER= :2 ") ;
				
		pStmt = oConnection.prepareStatement(sql.toString()) ;
		pStmt.setString(1, objectName) ;
		pStmt.setString(2, this.schemaName) ;
		rs = pStmt.executeQuery() ;
		// Only whether a first row exists matters, not what it holds.
		boolean found = rs.next();

		if ( rs != null )
			try
		{
			rs.close();
		}
		catch ( Exception ex1 )
		{}
		if ( pStmt != null )
			try
		{
			pStmt.close();
		}
		catch ( Exception ex2 )
		{}
		return found;
	}

	/**
	 * Rebuilds the database-side spec and body by joining the dictionary source rows in line
	 * order, from 'TYPE' rows and then from 'TYPE BODY' rows. No separators are added;
	 * compareTypes removes all whitespace anyway.
	 */
	public void getTypeDetails(FndParameters param, String name, String owner, Vector dbJavaFiles)
	{
		Connection oConnection = param.getAppsConnection();
		PreparedStatement pStmt = null;
		ResultSet rs=null;
		
		// Name and owner are stored before querying, so they are set even when extraction fails.
		setTypeName(name);
		setTypeOwner(owner);
		try
       	{
		    StringBuffer typespec_qry = new StringBuffer("select text from ");
		    if (param.getStandalone())
               typespec_qry.append(" all_source ");
            else
               typespec_qry.append(" dba_source ");
            typespec_qry.append(" where NAME = :1 and OWNER =:2 and type = 'TYPE' order by line");
           
            StringBuffer typebody_qry = new StringBuffer("select text from ");
		    if (param.getStandalone())
               typebody_qry.append(" all_source ");
            else
               typebody_qry.append(" dba_source ");
            typebody_qry.append(" where NAME = :1 and OWNER =:2 and type = 'TYPE BODY' order by line");
				
			pStmt = oConnection.prepareStatement(typespec_qry.toString()) ;
			pStmt.setString(1,name) ;
			pStmt.setString(2,owner);
			rs = pStmt.executeQuery();
			StringBuffer sbSource = new StringBuffer();
			StringBuffer  sbBuf = new StringBuffer();
   			
			while(rs.next() )
			{
			   sbSource.append(rs.getString(1));
			}
							
			// A type with no source rows gives an empty string here, not null.
			this.spec = new String(sbSource);
			rs.close();
			pStmt.close();
			
			pStmt = oConnection.prepareStatement(typebody_qry.toString()) ;
			pStmt.setString(1,name) ;
			pStmt.setString(2,owner);
			rs = pStmt.executeQuery();
			// A new buffer keeps the spec text out of the body.
			sbSource = new StringBuffer();
   			while(rs.next() )
			{
			   sbSource.append(rs.getString(1));
			}
			// A type without a body leaves body empty, which compareTypes treats as having no
			// body.
			this.body = new String(sbSource);
			rs.close();
			pStmt.close();
       	}
		catch(Exception ex)
		{
			param.addLogMessages("Unable to extract type information from the target database", "Error");
	    	param.addLogMessages("Exception Occured, " + ex.getMessage(), "Exception");									
	    	param.setExitCode(1);
			// Both texts are nulled so that a partial read is never compared.
			this.spec = null;
			this.body = null;
		}
    }

	/**
	 * Adds one entry to mTypeAttr for each attribute row of the type. The query has no ORDER BY,
	 * so entries follow the order the view returns them in. Errors are logged and give exit code
	 * 1.
	 */
	public void getTypeAttrDetails(FndParameters param, String name, String owner)
	{
		Connection oConnection = param.getAppsConnection();
		PreparedStatement pStmt = null;
		ResultSet rs= null;

		try
       	{
        	//get information from all_type_attrs / dba_type_attrs
		    StringBuffer typeattr_details = new StringBuffer("select attr_name, attr_type_owner, attr_type_name, length, precision, scale, inherited from ");
		    if (param.getStandalone())
               typeattr_details.append(" all_type_attrs ");
            else
               typeattr_details.append(" dba_type_attrs ");
            // Owner is bound first here, the reverse of getTypeDetails.
            typeattr_details.append(" where owner = :1 and type_name =:2 ");
				
            String attr_name;
   			String attr_type_owner;
   			String attr_type_name;
   			String length;
   			String precision;
   			String scale;
   			String inherited;
   			
			pStmt = oConnection.prepareStatement(typeattr_details.toString()) ;
			pStmt.setString(1,owner);
			pStmt.setString(2,name) ;
			rs = pStmt.executeQuery();
   			
			while(rs.next())
			{
			   attr_name = rs.getString(1);
			   attr_type_owner = rs.getString(2);
			   attr_type_name  = rs.getString(3);
			   length = rs.getString(4);
			   precision = rs.getString(5);
			   scale = rs.getString(6);
			   inherited = rs.getString(7);

	           // replace missing values with a blank placeholder
			   if (attr_type_owner == null)
		   		attr_type_owner =  " ";
			   // Length, precision and scale get the same single-space value as the owner when
			   // null; a VARCHAR2 attribute with no precision or scale is stored with " " for
			   // both. Name, type name and inherited are passed as read.
			   if (length == null)
			   		length = " ";
			   if (precision == null)
			   		precision = " ";
			   if (scale == null)
			   		scale = " ";
			   
    			// add it to the main structure for further processing
			   mTypeAttr.addAttribute( attr_name, attr_type_owner, attr_type_name, length, precision, scale, inherited);
			}
			rs.close();
			pStmt.close();
    	}
		catch(Exception ex)
		{
			param.addLogMessages("Unable to extract attribute information of type from the target database", "Error");
	    	param.addLogMessages("Exception Occured, " + ex.getMessage(), "Exception");									
	    	param.setExitCode(1);
		}
	}

	/**
	 * Builds mTypeMethod from three queries: method rows, then parameter rows and result rows.
	 * Each parameter and result row is matched to its method by name plus method number. Parallel
	 * vectors tie the data together by index: entry k in each vector belongs to the k-th method
	 * row.
	 */
	public void getTypeMethodDetails(FndParameters param, String name, String owner)
	{
		Connection oConnection = param.getAppsConnection();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		Vector method_name  = new Vector();
		Vector method_no  = new Vector();
		Vector method_type  = new Vector();
		Vector parameters  = new Vector();
		Vector results  = new Vector();
		Vector final_modifier  = new Vector();
		Vector instantiable  = new Vector();
		Vector overriding  = new Vector();
		Vector inherited  = new Vector();
		Vector typeMethodParams  = new Vector();
		Vector return_type_owner= new Vector();
		Vector return_type_name= new Vector();
		Vector return_type_string= new Vector();

		try
		{
		    StringBuffer typemethod_details = new StringBuffer("select method_name,method_no,method_type,parameters ,results, final, instantiable, overriding, inherited from ");
		    if (param.getStandalone())
               typemethod_details.append(" all_type_methods ");
            else
               typemethod_details.append(" dba_type_methods ");
            typemethod_details.append(" where owner = :1 and type_name =:2 ");
				
   			String n_method_no;
   			
   			pStmt = oConnection.prepareStatement(typemethod_details.toString()) ;
			pStmt.setString(1,owner);
			pStmt.setString(2,name) ;
			rs = pStmt.executeQuery();

			while( rs.next())
			{
			   method_name.addElement(rs.getString(1));
			   method_no.addElement(rs.getString(2));
			   method_type.addElement(rs.getString(3));
			   parameters.addElement(rs.getString(4));
			   results.addElement(rs.getString(5));
			   final_modifier.addElement(rs.getString(6));
			   instantiable.addElement(rs.getString(7));
			   overriding.addElement(rs.getString(8));
			   inherited.addElement(rs.getString(9));
			}//while rs
			rs.close();
			pStmt.close();

			
            // After setSize(n) the vector holds n nulls, and each insertElementAt shifts them
            // right. With two methods it ends as [vector, vector, null, null]: the parameter lists
            // are at the method indexes, followed by n nulls.
            typeMethodParams.setSize(method_name.size());
			
			for (int egg =0; egg< method_name.size();egg++)
				typeMethodParams.insertElementAt(new Vector(), egg);
			
			StringBuffer tmp_str = new StringBuffer("select method_name,method_no,param_name,param_no,param_mode,param_type_owner,param_type_name from ");
			if (param.getStandalone())
               tmp_str.append(" all_method_params ");
            else
               tmp_str.append(" dba_method_params ");
            tmp_str.append(" where owner = :1 and type_name =:2 ");
				
			int i = -1;
			String method_name1;
			
			pStmt = oConnection.prepareStatement(tmp_str.toString()) ;
			pStmt.setString(1,owner);
			pStmt.setString(2,name) ;
			rs = pStmt.executeQuery();

			while( rs.next())
			{
				String param_name, param_no, param_mode, param_owner, param_type;
				
				method_name1 = rs.getString(1);
				n_method_no = rs.getString(2);
				param_name = rs.getString(3);
				param_no = rs.getString(4);
				param_mode = rs.getString(5);
				param_owner = rs.getString(6);
				param_type = rs.getString(7);
				
				// A null parameter owner is stored as a single space, as in getTypeAttrDetails.
				if( param_owner == null )
					param_owner = " ";
				
				FndTypeMethodParam tmpParam = new FndTypeMethodParam(n_method_no, param_name, param_no, param_mode, param_owner, param_type);								
	
				i = -1;
				do // this loop is to locate the method to which this param belongs
				{
					// indexOf starting at i+1 walks through entries with the same name (overloads)
					// until the method number matches, ignoring case. For rows ADD#1 and ADD#2, a
					// parameter of ADD#2 finds index 0, rejects it and then takes index 1.
					i = method_name.indexOf(method_name1, i+1);
				}while( i!=-1 && !((String)method_no.elementAt(i)).equalsIgnoreCase(n_method_no) && i != -1);

				// A parameter with no matching method stops the whole load; mTypeMethod keeps the
				// value it had before the call.
				if( i == -1 )
				{
					param.addLogMessages("Unable to find method in DB for the parameter.","Error");
					param.setExitCode(1);
					return ;
				}
				((Vector)typeMethodParams.elementAt(i)).addElement(tmpParam);
			}//while rs
			rs.close();
			pStmt.close();


				
			// The result vectors are sized to the method count so setElementAt can fill them by
			// index. A method with no result row keeps null, and return_type_string is never
			// filled, so it reaches FndTypeMethod as n nulls.
			return_type_name.setSize(method_name.size());
			return_type_owner.setSize(method_name.size());
			return_type_string.setSize(method_name.size());		
			
			StringBuffer tmp1_str = new StringBuffer("select method_name, method_no, result_type_owner,result_type_name from ");
			if (param.getStandalone())
               tmp1_str.append(" all_method_results ");
            else
               tmp1_str.append(" dba_method_results ");
            tmp1_str.append(" where owner = :1 and type_name =:2 ");
				
			pStmt = oConnection.prepareStatement(tmp1_str.toString()) ;
			pStmt.setString(1,owner) ;
			pStmt.setString(2,name) ;
			rs = pStmt.executeQuery() ;
			String return_owner;
			String return_name;
			
			while( rs.next())
			{
				method_name1 =  rs.getString(1);
				n_method_no	=  rs.getString(2);	
				return_owner = rs.getString(3);
				return_name  = rs.getString(4);
				
				// A null owner or name becomes a single space, matching the blank values used for
				// attributes and parameters.
				if( return_owner == null )
					return_owner = " ";
				
				if( return_name == null )
					return_name = " ";

				i = -1;
				do // As above this is to search for the method to which this result belongs
				{
					i = method_name.indexOf(method_name1, i+1);
				}while( i!=-1 && !((String)method_no.elementAt(i)).equalsIgnoreCase(n_method_no) && i !=-1);
				
				if( i==-1 )
				{
					param.addLogMessages("Unable to find method in DB for the result.","Error");
					param.setExitCode(1);
					return ;
				}

				// i came from method_name, so it is always below the size set above.
				return_type_owner.setElementAt(return_owner,i);
				return_type_name.setElementAt(return_name,i);
			}//while rs

			rs.close();
			pStmt.close();
   					
			// method_no is used only for the matching above; it is not passed on, beyond the
			// number stored inside each parameter object.
			this.mTypeMethod = new FndTypeMethod( method_name, method_type, parameters, results,
								final_modifier, instantiable, overriding, inherited, typeMethodParams, 
								return_type_owner, return_type_name, return_type_string);
       	}
		catch(Exception ex)
		{
			param.addLogMessages("Unable to extract Method information of type from the target database", "Error");
	    	param.addLogMessages("Exception Occured, " + ex.getMessage(), "Exception");									
	    	param.setExitCode(1);
		}
    }

	/**
	 * Expects FULL_TYPE_T, then TYPE_T, then SCHEMA_OBJ/NAME with a text child; if any is missing
	 * a NullPointerException is raised, and it is not caught here.
	 */
	public void       getObjInfoFromXml(FndParameters param, XMLElement xmlelement, XMLElement xmlElementDepList)
	{
		/* Populate main variables for spec*/
		Element specmain = (Element)xmlelement.getElementsByTagName(mainTag).item(0);
		Element typespec = (Element)specmain.getElementsByTagName(spec_tag).item(0);
		Element bodyElem = (Element)specmain.getElementsByTagName(body_tag).item(0);

		setTypeName( ((Element)typespec.getElementsByTagName( p_schema_obj ).item(0) ).getElementsByTagName( p_nameOfType ).item(0).getFirstChild().getNodeValue() );
		Element deptag = (Element)typespec.getElementsByTagName("PERSISTENT_DEPENDENCY").item(0);
		// PERSISTENT_DEPENDENCY must have a text child when present; its value replaces the shared
		// static flag.
		if(deptag!=null)
			persistent_dependencies=deptag.getFirstChild().getNodeValue();
		
		// getDDLSt has already logged any failure and set exit code 1. Returning leaves spec, body
		// and mTypeData as they were.
		Vector mVector = getDDLSt(param, xmlelement);
		if (mVector == null)
			return;
		// A blank transform result keeps the earlier value, which for a new instance is the empty
		// string from the constructor.
		if (	(mVector.elementAt(0) != null) &&
			(mVector.elementAt(0).toString().trim().length()!= 0) )
			{	
				this.spec = mVector.elementAt(0).toString();
			}
		if (	(mVector.elementAt(1) != null) &&
			(mVector.elementAt(1).toString().trim().length()!= 0) )
			{	
				this.body = mVector.elementAt(1).toString();
			}
		// Kept for compareTypes; mAttributePresent decides whether executeDDLSt may choose the
		// ALTER path.
		mTypeData = xmlElementDepList;
        if (mTypeData != null)
            mAttributePresent =mTypeAttr.isAttibuteDataPresent(mTypeData); 
	}
	
	
	/**
	 * Produces a two-element vector, spec DDL at index 0 and body DDL at index 1, or null after
	 * logging a failure. kutype.xsl runs first and remaps the owner to schemaName. The main
	 * stylesheet then runs twice on that output with different BODY and SPECIFICATION settings.
	 * Parameter values are wrapped in single quotes so the stylesheet gets them as string
	 * literals.
	 */
	public Vector getDDLSt( FndParameters param, XMLElement xmlElement )
	{
		String kutype = "kutype.xsl";
		Vector mVector = null;
		try
		{
			 FndXmlUtil objUtil = new FndXmlUtil();
			 FndDataCollect objDataCollect = new FndDataCollect();
			 // One parser is reused for both stylesheets, so each document is taken with
			 // getDocument before the next parse.
			 DOMParser parser = FndXmlUtil.getDOMParser();
			 URL url = FndXmlUtil.createURL (param.getXslFile());
			 parser.parse(url);
			 XMLDocument xsldoc = parser.getDocument();
			 XSLStylesheet xsl = getXslStylesheet(xsldoc,
				url);
			 String nSchemaName1 = getTagNameValue(xmlElement, param, p_ownername);
			 String nSchemaName = "'"+ schemaName + "'";

			 URL utilUrl = FndXmlUtil.createURL(param.getXslDir() + File.separator + kutype);
			 parser.parse(utilUrl);
			 XMLDocument xsldoc1 = parser.getDocument();
			 XSLStylesheet xsl1 = getXslStylesheet(xsldoc1, utilUrl);
			 // Without an owner tag, the remap transform runs without the REMAP parameters.
			 if ( nSchemaName1 != null )
			 {
					xsl1.setParam("REMAP_SCHEMAO1", "'"+ nSchemaName1 +"'");
					xsl1.setParam("REMAP_SCHEMAN1", nSchemaName);
			 }
			 // odoc, the remapped tree, is the input to both main transforms.
			 XMLDocumentFragment odoc = (XMLDocumentFragment)xmlElement.transformNode(xsl1);
			 
			 xsl.setParam("BODY", "'0'");
			 xsl.setParam("SQLTERMINATOR", "'0'");
			 
			 
			 XMLDocumentFragment doc = (XMLDocumentFragment)odoc.transformNode(xsl);
 			 
			 
			 mVector = new Vector();
			 mVector.addElement( doc.getText());
			 // Parameters stay set on the stylesheet object, so the second pass has to set them
			 // again. SPECIFICATION is set only here, so the first pass uses the stylesheet's
			 // default for it.
			 xsl.setParam("BODY", "'1'");
			 xsl.setParam("SQLTERMINATOR", "'0'");
			 xsl.setParam("SPECIFICATION", "'0'");
			 doc = (XMLDocumentFragment)odoc.transformNode(xsl);
			 mVector.addElement( doc.getText());
			 return mVector;
		  } 
		  catch(Exception ex)
		  {
			param.addLogMessages("Unable to apply XSLT transformation on the xml file\n","Error");
			param.addLogMessages( "Exception occured : " + ex.getMessage() , "Error");	   		  						
			param.setExitCode(1);
		  }
		  catch( java.lang.OutOfMemoryError ex)
		  {
			param.addLogMessages( "Exception occured : " + ex.getMessage() , "Exception");									
			param.addLogMessages( "Out of Memory Exception ", "Error");
			param.setExitCode(1);
		  }
		 return null;
	}
	
	/**
	 * Runs one DDL statement. It returns true when the statement succeeds, and also when an error
	 * leads to a forced recreate or to the ALTER path (mAlter set to true). Otherwise it logs,
	 * sets exit code 1 and returns false. The connection is the APPS one, except that outside
	 * prepare mode, with schema user SYSTEM, the schema connection is used when it exists.
	 */
	public boolean executeDDLSt( FndParameters param, String nStatement )
	throws Exception
	{
		PreparedStatement pStmt = null;;
		Connection oConnection  = null;
		
		if (param.inPrepareMode())
			oConnection = param.getAppsConnection();
		else if ( (param.getSchemaUserName()).equalsIgnoreCase("SYSTEM") )
			{
				oConnection = param.getSchemaConnection();
				if ( oConnection == null)
			           oConnection = param.getAppsConnection();
			}
		else
  			oConnection = param.getAppsConnection();


		try
		{
			param.addLogMessages("Start time for statement above is " + getTime());
			pStmt=(PreparedStatement)oConnection.prepareStatement(nStatement);
			pStmt.execute();
			param.addLogMessages("End time for statement above is " + getTime());
			return true;
		}
		catch( java.sql.SQLException ex1 )
		{
			// ORA-02303 error code has been decided to be used for calling depends for forceful recreate 
			if( ex1.getErrorCode()== OERR_TYPE_IN_USE )
				{
					// "Y" means dependents are looked up to choose between ALTER and a forced
					// recreate; any other value goes straight to the recreate below.
					if ("Y".equalsIgnoreCase(persistent_dependencies) )
					{
      					DependentObjects mDepenObj = null;
      					mDepenObj = getDependentObjects(param);
                        // getDependentObjects reports failure only through the exit code, so that
                        // code is checked here.
                        if (param.getExitCode() == 1 ) 
                        {
                        	param.addLogMessages("Error occured while getting dependent objects.","Error");
                        	return false;
                        }
      					Vector mTableVect = new Vector();
      					mTableVect.addElement("TABLE");
      					mTableVect.addElement("MATERIALIZED VIEW");
      					// contains also logs each matching dependent.
      					if ( mDepenObj.contains( mTableVect, param ) )	   			
      					{
                            // A table or materialized view depends on the type, so the ALTER path
                            // is taken only on database version 9 or higher with attribute data
                            // present. Otherwise, for example on version 8, execution falls
                            // through to exit code 1 and returns false.
                            if(param.getDbVersion() < 9 || !(mAttributePresent))
      						{
                                param.addLogMessages("Type being used by another table/materialized view, Cannot Alter/Replace type.");
      						}
                            else
                            {
                                param.addLogMessages("Type is being used by another table/materialized view. Generating alter statements to modify the type.");
                                mAlter = true;
                                return true;
                            }
      					}
      					else
      					{
      						// Reached when no TABLE or MATERIALIZED VIEW dependent exists,
      						// including when the list is empty.
      						param.addLogMessages("Type is being used by another type. Recreating type using force option.\n");
							if(CreateTypeUsingForce (param, nStatement))
								return true;
							else
								param.addLogMessages("Error while creating type using force option.", "Error");
      					}
      				}
					else
					{
						param.addLogMessages("Type is being used by another type/table. Recreating type using force option.\n");
						if(CreateTypeUsingForce (param, nStatement))
								return true;
							else
								param.addLogMessages("Error while creating type using force option.", "Error");						
					}						
				}
			 else if( ex1.getErrorCode()== OERR_EVOL_TYPE )
			 {
                 // The same gate as above: ORA-22308 leads to the ALTER path only on version 9 or
                 // higher with attribute data present.
                 if(param.getDbVersion() < 9 || !(mAttributePresent))
				 {
                     param.addLogMessages("Type was modified before using Alters. XDF file does not have type attribute/method information. Cannot Replace type.");
				 }
                 else
                 {
                     param.addLogMessages("Type was modified before using Alters. Checking if the attributes/methods specification differs in the target database.");
                     mAlter = true;
                     return true;        		
                 }
			 }
			 else
             {
				param.addLogMessages( "Exception occured  " + ex1.getMessage() , "Exception");
				param.addLogMessages( ex1.toString() , "Exception");									
			 }
             // Every path not handled above ends here, including a failed forced recreate.
             param.setExitCode(1);
			 return false;
			}
		catch( Exception ex )
		{
			param.addLogMessages( "Exception occured  " + ex.getMessage() , "Exception");
			param.addLogMessages( ex.toString() , "Exception");									
		    param.setExitCode(1);
			return false;
		}
		finally
		{
			// A SQLException from close propagates in place of the value returned above.
			if( pStmt != null )
				pStmt.close();
		}
	}

	/**
	 * Equal values return a.
	 */
	public long getMax( long a, long b )
	{
		if( a >= b)
			return a;
		return b;
	}

	/**
	 * Vector.copyInto throws IndexOutOfBoundsException when a is shorter than v.
	 */
	public static Object[] convertToArray( Vector v, Object[] a )
	{
		v.copyInto(a);
		return a;
	}

	/**
	 * Compares the file-side type with the database-side type and applies the spec, the body, or
	 * attribute and method ALTERs when changes are enabled. The database text is qualified with
	 * this instance's schemaName. This instance's mTypeAttr and mTypeMethod are the base for the
	 * ALTER comparison.
	 */
	public void compareTypes( FndType extractedType, FndType dbType, FndParameters param, XMLElement xmlElement, Vector createProfiles)
	throws Exception
	{
		Vector tempVector=new Vector();
		String SourceExtracted=null;
		String SourceDB=null;

		// whitespace is stripped and case is normalised before comparing
		StringBuffer strbExtractedSpec = new StringBuffer();
		// The default delimiters are space, tab, newline, carriage return and form feed, and the
		// tokens are joined with no separator. So "CREATE OR REPLACE TYPE emp_t AS OBJECT (a
		// NUMBER)" becomes CREATEORREPLACETYPEEMP_TASOBJECT(ANUMBER).
		StringTokenizer stonkExtractedSpecBase = new StringTokenizer(extractedType.spec);
		while( stonkExtractedSpecBase.hasMoreTokens() )
			strbExtractedSpec.append( stonkExtractedSpecBase.nextToken() );
		SourceExtracted = new String( strbExtractedSpec.toString().trim().toUpperCase() );
		String SourceExtractedBody = null;

		StringBuffer strbExtractedlBody = new StringBuffer();

		if( ! (extractedType.body==null || extractedType.body.length()==0) )
		{
			StringTokenizer stonkExtractedBodyBase = new StringTokenizer(extractedType.body);
			while( stonkExtractedBodyBase.hasMoreTokens())
				strbExtractedlBody.append(stonkExtractedBodyBase.nextToken());
			SourceExtractedBody = new String(strbExtractedlBody.toString().trim().toUpperCase());
		}

		// The CREATEORREPLACE prefix is added to the database source so that it starts like the
		// generated DDL.
		StringBuffer strbDBSpec = new StringBuffer( "CREATEORREPLACE");
		StringTokenizer stonkDBSpecBase = new StringTokenizer(dbType.spec);
		int nRef = 0;
		while( stonkDBSpecBase.hasMoreTokens() )
		{
			String oToken1 = stonkDBSpecBase.nextToken();
			// Only the first token that equals the type name, bare or double-quoted and in any
			// case, is replaced by the schema-qualified quoted name. With schema APPS, "TYPE emp_t
			// AS" becomes CREATEORREPLACETYPE"APPS"."EMP_T"AS.
			if (nRef == 0 && ( oToken1.equalsIgnoreCase( extractedType.getTypeName() ) || oToken1.equalsIgnoreCase( "\"" + extractedType.getTypeName() + "\"")) )
			{
				strbDBSpec.append("\"").append(schemaName).append("\"").append(".").append("\"").append(extractedType.getTypeName()).append("\"");
				nRef ++;
			}
			else
				strbDBSpec.append( oToken1 );
		}

		SourceDB = new String( strbDBSpec.toString().trim().toUpperCase() );

		String SourceDBBody = null;
		StringBuffer strbDBBodyA= new StringBuffer( "CREATEORREPLACE");
		// nRef is reset so the body's first use of the name is qualified too.
		nRef = 0;
		if( ! ( dbType.body == null || dbType.body.length()==0) )
		{
			StringTokenizer stokBodyDB = new StringTokenizer(dbType.body);

			while( stokBodyDB.hasMoreTokens() )
			{
				String oToken1 = stokBodyDB.nextToken();

				if (nRef == 0 && ( oToken1.equalsIgnoreCase( extractedType.getTypeName() ) || oToken1.equalsIgnoreCase( "\"" + extractedType.getTypeName() + "\"") ) )
				{
					strbDBBodyA.append("\"").append(schemaName).append("\"").append(".").append("\"").append(extractedType.getTypeName()).append("\"");
					nRef ++;
				}
				else
					strbDBBodyA.append(oToken1);
			}

			SourceDBBody = new String( strbDBBodyA.toString().trim().toUpperCase() );
		}

		if( SourceExtracted.equals(SourceDB) )
		{	
			// The bodies are compared only when the file body is not blank and the database body
			// is not null. A blank file body counts as a match. An empty database body leaves
			// SourceDBBody null, so equals fails and the body is treated as different.
			if( !( extractedType.body == null || dbType.body == null || extractedType.body.trim().length() == 0 ) )
			{
					if( SourceExtractedBody.equals( SourceDBBody ) )
						param.addLogMessages("Type(s) in File and DB Match Completely. No Alteration required\n");
					else
					{
						String aYesorNo = param.getPatchingMode();
						param.addLogMessages("Type body differs in the target database");
						param.addLogMessages(  extractedType.body );
						// Here both online patching modes block a body change in the APPS_NE
						// schema; the specification branch below checks only the uptime mode.
						if( ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(aYesorNo)
							  || "NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(aYesorNo))
							 && extractedType.getSchemaName().equalsIgnoreCase("APPS_NE"))
                        {
							StringBuffer strbTemp3 = new StringBuffer();
							strbTemp3.append("Error: Type ");
							strbTemp3.append(dbType.getTypeName());
							strbTemp3.append(" exists in ");
							strbTemp3.append(dbType.getSchemaName());
							param.addLogMessages(strbTemp3.toString(), "Error");
							param.addLogMessages("Error: Altering of UDTs in non-editioned schema is not supported in Online Patching","Error");
							param.addLogMessages("Exiting FndXdfCmp without altering the type.","Error");
							param.setExitCode(1);
							return;
						}

						// When database changes are off, the difference is only logged.
						if( param.getChangeDb() )
						{
							executeDDLSt(param, extractedType.body);
							// The return value of executeDDLSt is not used; success is judged from
							// the exit code.
							if(param.getExitCode()==1)
							{
								param.addLogMessages("Type body alteration unsuccessful","Error");
								return;
              				}
                        	else
								param.addLogMessages("Type body altered successfully");
						}
						return;
					}
			}
			else
			{
				param.addLogMessages("Type(s) in File and DB Match Completely. No Alteration required\n");
				return;
			}
		}
		else
		{
			param.addLogMessages("Type Specification differs in the target database");
			param.addLogMessages(  extractedType.spec);
			if  ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(param.getPatchingMode())
				 && extractedType.getSchemaName().equalsIgnoreCase("APPS_NE"))
			{
				StringBuffer strbTemp3 = new StringBuffer();
				strbTemp3.append("Error: Type ");
				strbTemp3.append(dbType.getTypeName());
				strbTemp3.append(" exists in ");
				strbTemp3.append(dbType.getSchemaName());
				param.addLogMessages(strbTemp3.toString());
				param.addLogMessages("Error: Altering of UDTs in non-editioned schema is not supported in Online Patching","Error");
				param.addLogMessages("Exiting FndXdfCmp without altering the type.","Error");
				param.setExitCode(1);
				return;
			}
					
			if( param.getChangeDb() )
			{
				// Runs on extractedType, so any mAlter it sets is on that instance, which is the
				// one read just below.
				extractedType.executeDDLSt(param, extractedType.spec);
				if (param.getExitCode()==1)
				{
					param.addLogMessages("Type specification alteration unsuccessful","Error");
					return;
				}
                if (extractedType.mAlter)
                {
                    // XML attribute and method data is parsed only now, when the ALTER path is
                    // taken.
                    if ( extractedType.mTypeData != null )
                    {
                    extractedType.mTypeAttr.getAttibuteDataFromXml( extractedType.mTypeData , param );
                    extractedType.mTypeMethod.getMethodDataFromXml( extractedType.mTypeData , param );
                    }
                    // Compares and alters attributes against the database; failure shows only in
                    // the exit code.
                    mTypeAttr.compareAttribute(extractedType.mTypeAttr,getTypeName(),getSchemaName(),param);                        
                    if (param.getExitCode() == 1)
                    {
                        param.addLogMessages("Type's attribute alteration unsuccessful","Error");
                        return;
                    }
                    if (mTypeAttr.isAttributeChanged())
                        param.addLogMessages("Type's attribute altered successfully");
                    else
                        param.addLogMessages("Type's attribute in File and DB Match Completely. No Alteration required");

                    mTypeMethod.compareMethod(extractedType.mTypeMethod,getTypeName(),getSchemaName(),param);                        
                    if (param.getExitCode() == 1)
                    {
                        param.addLogMessages("Type's method alteration unsuccessful","Error");
                            return;
                    }
                    if (mTypeMethod.isMethodChanged())
                        param.addLogMessages("Type's method altered successfully");
                    else
                        param.addLogMessages("Type's method in File and DB Match Completely. No Alteration required");
                }
				if (param.getExitCode()==1)
				{
					param.addLogMessages("Type specification alteration unsuccessful","Error");
					return;
				}
				param.addLogMessages("Type specification altered successfully");
			}
			// Once the spec differs, the file body is applied without comparing it, and this also
			// happens after the ALTER path.
			if( !( extractedType.body==null || extractedType.body.trim().length()==0 ) )
			{
				param.addLogMessages(  extractedType.body );
				if( param.getChangeDb() )
				{
					executeDDLSt(param, extractedType.body);
					if (param.getExitCode()==1)
					{
						param.addLogMessages("Type body alteration unsuccessful","Error");
						return;
					}
					param.addLogMessages("Type body altered successfully");
				}
			}
		}
		return;
	}
	/**
	 * Lists the objects that depend on this type, using the fnd_xdf_util_pkg.depends table
	 * function. Its four columns are read by position as level, name, owner and type, and the
	 * named placeholders are bound by position. On error it returns whatever was read so far, with
	 * exit code 1 set.
	 */
	private DependentObjects getDependentObjects(FndParameters param)
	throws SQLException
	{
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		DependentObjects mDepenObj = new DependentObjects();
		String obj_name = "TYPE";
		String name = getTypeName();
		String owner = getSchemaName();
		String QRY = "select * from  table(cast(fnd_xdf_util_pkg.depends(UPPER(:OBJECT_NAME),UPPER(:OBJECT_TYPE),UPPER(:OWNER)) as fnd_xdf_deptype_tab_info ) ) ";
		Connection oConnection = param.getAppsConnection();
		try
		{
			pStmt = oConnection.prepareStatement( QRY );
			pStmt.setString(1, name);
			pStmt.setString(2, obj_name);
			pStmt.setString(3, owner);
			rs = pStmt.executeQuery() ;
			while( rs.next() )
			{
				mDepenObj.addObject(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4));
			}
		}
		catch( SQLException ex )
		{
			param.addLogMessages("Exception occured while getting dependent objects: " + ex.getMessage(), "Error");
			param.addLogMessages(ex.toString(), "Error");									
			param.setExitCode(1);
		}
		finally
		{
			try
			{
				if (rs != null) 
					rs.close();
				if (pStmt != null)	
					pStmt.close();
			}
			catch( Exception ex){}
		}
		return mDepenObj;
	}
	/**
	 * Drops the type with FORCE and then runs the given CREATE statement as a separate statement.
	 * The connection is chosen as in executeDDLSt. If the second statement fails, the type stays
	 * dropped; either failure sets exit code 1 and returns false.
	 */
	private boolean CreateTypeUsingForce ( FndParameters param, String CreateTypeSql )
	throws SQLException
	{
		Statement pStmt = null;
		String TypeName = getTypeName();	
		String OwnerName = getSchemaName();
		Connection oConnection  = null;
		
		if (param.inPrepareMode())
			oConnection = param.getAppsConnection();
		else if ( (param.getSchemaUserName()).equalsIgnoreCase("SYSTEM") )
			{
				oConnection = param.getSchemaConnection();
				if ( oConnection == null)
			           oConnection = param.getAppsConnection();
			}
		else
  			oConnection = param.getAppsConnection();

		StringBuffer strbTemp2 = new StringBuffer();	
		// The owner and type name go into the DROP statement unquoted.
		strbTemp2.append("drop type ").append(OwnerName).append(".").append(TypeName).append(" force");
   		param.addLogMessages( strbTemp2.toString() );
		param.addLogMessages("Start time for statement above is " + getTime());
		try
		{
			pStmt = oConnection.createStatement();
			pStmt.execute(strbTemp2.toString());
			param.addLogMessages("End time for statement above is " + getTime());
		}
		catch (SQLException ex)
		{
			param.addLogMessages("Exception occured while dropping type using force option: " + ex.getMessage(), "Exception");
			param.addLogMessages(ex.toString(), "Exception");									
			param.setExitCode(1);
			return false;
		}
		finally
		{
			try
			{
			if (pStmt !=null)
				pStmt.close();
			}
			catch(Exception ex)
			{
				
			}
		}	
		param.addLogMessages(  CreateTypeSql.trim() );
		param.addLogMessages("Start time for statement above is " + getTime());
		pStmt = null;
		try
		{
			pStmt = oConnection.createStatement();
			pStmt.execute(CreateTypeSql);
			param.addLogMessages("End time for statement above is " + getTime());
		}
		catch ( SQLException ex )
		{
			param.addLogMessages("Exception occured while recreating type using force option: " + ex.getMessage(), "Exception");
			param.addLogMessages(ex.toString(), "Exception");									
			param.setExitCode(1);
			return false;
		}
		finally
		{
			try
			{
			if (pStmt !=null )
				pStmt.close();
			}
			catch( Exception ex)
			{
			}
		}
		return true;
	}
	/**
	 * Holds dependents as four parallel vectors; index i in each describes the same object.
	 */
	private class DependentObjects
	{
		private Vector level = new Vector();
		private Vector object_name= new Vector();
		private Vector object_owner = new Vector();
		private Vector object_type = new Vector();

		DependentObjects()
		{
		}

		public void addObject( String n_level, String n_name, String n_owner, String n_type)
		{
			level.addElement(n_level);
			object_name.addElement(n_name);
			object_owner.addElement(n_owner);
			object_type.addElement(n_type);
		}

		/**
		 * Returns true when any dependent's type equals one of the given kinds, ignoring case, and
		 * logs the matching objects.
		 */
		public boolean contains (Vector objs, FndParameters param)
		{
			boolean found = false;
			StringBuffer LogMessage = new StringBuffer();
			for(int i=0;i<object_type.size();i++)
			{
				String mType = (String)object_type.elementAt(i);
				for(int j=0;j<objs.size();j++)
				{
					if( mType.equalsIgnoreCase( (String)objs.elementAt(j) ) )
					{
						found = true;
						String mEntry = (String)object_type.elementAt(i) + "  :  " + (String)object_owner.elementAt(i) + "." + (String)object_name.elementAt(i); 
						// Duplicates are removed by a substring search of the text built so far,
						// so an entry found inside an earlier line is not added again.
						if( LogMessage.toString().indexOf(mEntry)==-1 )
							LogMessage.append( mEntry + "\n" );
					}
				}
			}
			if( found )
			{
				param.addLogMessages("Following objects exist in the database which depend on type.");
				param.addLogMessages( LogMessage.toString() );
			} 
			return found;
		}
	}	
}
