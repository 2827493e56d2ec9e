package oracle.apps.fnd.odf2;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FndPolicy extends FndObjectInfo
{
  public static final String RCS_ID="$Header: FndPolicy.java 120.3.12020000.2 2014/04/11 10:34:36 devuser ship $";

  private static final String mainTag       = new String("RLS_POLICY_T");    // name of the policy tag
  private static final String p_base_obj    = new String("BASE_OBJ");
  private static final String p_ownername   = new String("OWNER_NAME");
  private static final String p_nameofobj   = new String("NAME");
  private static final String p_type_name   = new String("TYPE_NAME");      // name of the type of the obj
  private static final String p_policyname  = new String("NAME");
  private static final String p_group       = new String("GNAME");
  private static final String p_fschema     = new String("PFSCHMA");      // function schema name
  private static final String p_ppname      = new String("PPNAME");       // package name
  private static final String p_functionname= new String("PFNAME");
  private static final String p_policytype  = "POLICY_TYPE";              // policy type
  
  String objectName;
  String objectSchema;
  String policyName;
  String functionSchema;
  String policyFunction;
  String packageName;
  String statementTypes;
  boolean updateCheck;
  /**
   * A new policy is enabled by default, matching the default of the ENABLE argument in the pre-9
   * ADD_POLICY call.
   */
  boolean enable = true;
  boolean staticPolicy;
  String policyType = "dbms_rls.DYNAMIC";
  
  public FndPolicy()
  {
  }

  /************************************************************************
  * Setter method to set the name of policy
  * @param pPolicyName - String of the name
  ************************************************************************/
  public void setPolicyName(String pPolicyName)
  {
    // Unlike most setters here, a null argument throws a NullPointerException.
    policyName = new String(pPolicyName);
  }
 
   /************************************************************************
  * getter method for the policyname
  * return - String name of policy
  ************************************************************************/
  public String getPolicyName()
  {
    return policyName;
  }

  /************************************************************************
  * getter method for the schemaname of the object to which the policy applies
  * return String - name of the schema
  ************************************************************************/
  public String getObjectSchema()
  {
    return objectSchema;
  }

  /************************************************************************
  * Setter method for the schemaname of the object to which the policy applies
  * @param pSchemaName - String to be set for schema name
  ************************************************************************/
  public void setObjectSchema(String pSchemaName)
  {
    // A null argument throws a NullPointerException.
    objectSchema = new String(pSchemaName);
  }

  /************************************************************************
  * Setter method to set the name of the object to which the policy applies
  * @param pObjName String - object name to be set.
  ************************************************************************/
  public void setObjectName(String pObjName)
  {
    objectName = pObjName;
  }

  /************************************************************************
  * getter method fot the objectname
  * return - String of the objectname
  ************************************************************************/
  public String getObjectName()
  {
    return objectName;
  }

   /************************************************************************
* Setter method to set the schemaname of the function
* @param pSchema String - schema name of function.
************************************************************************/
  public void setFunctionSchema(String pSchema)
  {
    functionSchema = pSchema;
  }

  /************************************************************************
  * getter method for the function schema name
  * return String - schema name of the function
  ************************************************************************/
  public String getFunctionSchema()
  {
    return functionSchema;
  }

  
  public void setPolicyFunction(String pFunction)
  {
    policyFunction = pFunction;
    
  }

  public String getPolicyFunction()
  {
    return policyFunction;
  }

  public void setStatementTypes(String pStmtTypes)
  {
    statementTypes = pStmtTypes;
  }

  public String getStatementTypes()
  {
    return statementTypes;
  }

  public boolean getupdateCheck()
  {
    return updateCheck;
  }

  public void setupdateCheck(boolean flag)
  {
    updateCheck = flag;
  }

  public boolean getEnable()
  {
    return enable;
  }

  public void setEnable(boolean flag)
  {
    enable = flag;
  }

  public void setStaticPolicy(boolean pPolicy)
  {
    staticPolicy = pPolicy;
  }

  public boolean getStaticPolicy()
  {
    return staticPolicy;
  }
  
  public String getPackageName()
  {
    return packageName;
  }
  
  public void setPackageName(String pStr)
  {
    packageName = pStr;
  }

  @Override
  public String getObjectName(XMLElement pObj, FndParameters p_params)
  {
    // This takes the first BASE_OBJ and its first NAME. A missing element throws a
    // NullPointerException.
    Element l_elem = (Element) ( pObj.getElementsByTagName(p_base_obj).item(0));
    return l_elem.getElementsByTagName(p_nameofobj).item(0).getFirstChild().getNodeValue();
  }
  /************************************************************************
  * Method to retrive the name of the policy from the XML file.
  * @param pPolicyObj XMLElement -  element handling policy information.
  * @return String - policy name
  ************************************************************************/
  public String getPolicyName(XMLElement pPolicyObj )
  {
    String l_policyname = new String ();
    NodeList l_nameList = pPolicyObj.getElementsByTagName("NAME");
    for (int i=0; i< l_nameList.getLength(); i++)
    {
      // if anyone other than main tag has a NAME tag continue working for main tag only
      XMLElement l_nameObj = (XMLElement) l_nameList.item(i);
      // NAME is used both for the object (under BASE_OBJ) and for the policy, so only a NAME whose
      // parent is RLS_POLICY_T is taken. The parent name is upper-cased before the match, and the
      // first match wins. If none matches, an empty string is returned.
      if (mainTag.equals(l_nameObj.getParentNode().getNodeName().toUpperCase()))
      {
        l_policyname =l_nameObj.getFirstChild().getNodeValue();
        break;
      }
    }
    return l_policyname;
  }
  
  /************************************************************************
  * This method will check if the object specified by the schema and object names
  * for which specifed policy is created is present in the database. It will return
  * true is present else false.
  * @param p_params - FndParameters to get access to objects such as log file etc. 
  * @param pObjectName String - name of the object
  * @param p_schemaname String- schemaname of the object
  * @param policyName String - policy name
  ***********************************************************************/
  public boolean getObjectExist(FndParameters p_params, String policyName, String pObjectName, String p_schemaname ) throws Exception
  {
    // query to determine if object is present in db.
    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try
    {
      Connection p_conn = p_params.getAppsConnection();
      StringBuffer l_query = new StringBuffer ("SELECT POLICY_NAME from ");

      // Standalone runs read ALL_POLICIES, otherwise DBA_POLICIES. The same choice is made in
      // every query in this class.
      if (p_params.getStandalone() == true)
      {
        l_query.append(" ALL_POLICIES ");
      }
      else
      {
        l_query.append (" DBA_POLICIES ");
      }
    l_query.append(" WHERE POLICY_NAME = :1 AND OBJECT_NAME =:2 AND OBJECT_OWNER = :3");

    statement = p_conn.prepareStatement(l_query.toString());

    statement.setString(1,policyName);
    statement.setString(2,pObjectName);
    statement.setString(3,p_schemaname);

    resultSet =  statement.executeQuery();
       // if any row present then object specified by the above given 3 parameters exists
       if (!resultSet.next())
       {
           return false;
       }
       else
       {
         return true;
       }
    }
    catch (Exception exc)
    {
      // A failed query also returns false, so false means either "not found" or "could not check".
      p_params.addLogMessages(exc.getMessage(),"Exception");
      return false;
    }
    finally
    {
      if (resultSet != null )
      {
        resultSet.close();
      }
      if ((statement != null) )
      {
         statement.close();
      }
    }

}

/************************************************************************
 * Checks whether a policy with the given name and policy function owner
 * exists in the database.
 **/
public boolean getObjectExist(FndParameters p_params,
                                String policyName,
                                String pfOwner)
                                throws Exception
{
  // Unlike the overload above, SQL errors here propagate to the caller.
  Connection p_conn = p_params.getAppsConnection();

  StringBuffer l_query = new StringBuffer(" SELECT POLICY_NAME from ");
  if (p_params.getStandalone())
  {
    l_query.append(" ALL_POLICIES ");
  }
  else
  {
    l_query.append(" DBA_POLICIES ");
  }
  l_query.append(" WHERE POLICY_NAME = :1 AND PF_OWNER=:2 ");

  PreparedStatement l_pstmt = p_conn.prepareStatement(l_query.toString());
  l_pstmt.setString(1, policyName);
  l_pstmt.setString(2, pfOwner);
  ResultSet l_rs = l_pstmt.executeQuery();

  if (l_rs.next())
  {
    l_rs.close();
    l_pstmt.close();
    return true;
  }
  else
  {
    l_rs.close();
    l_pstmt.close();
    return false;
  }
}


  /**
   * On a missing row or any SQL error the problem is logged, and fields set before the failure
   * keep their new values.
   */
  public void getPolicyDetails(FndParameters p_params,String p_policyname , String p_objname ,String p_schema)
  {
    // query to fetch the details of the policy from the db.
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    Connection p_conn = p_params.getAppsConnection();
    StringBuffer l_stmt_type = new StringBuffer();
    
    try
    {
      StringBuffer l_query = new StringBuffer ("select object_name, object_owner, policy_name, PF_OWNER,  PACKAGE, ");
      // NVL turns null flags into 'NO', so the equals("YES") calls below never see null.
      l_query.append(" FUNCTION, NVL(sel, 'NO'), NVL(ins,'NO'), NVL(upd, 'NO'), NVL(del, 'NO'), "+
                    "NVL(chk_option,'NO'), NVL(enable, 'NO') ");
       // Each optional column appended here shifts the getString indices read below. Indices 13
       // and 14 are only read under the same version checks, and 14 implies 13 because version 10
       // or higher is also 9 or higher.
       if (p_params.getDbVersion() >= 9)
       {
         l_query.append(" , NVL(static_policy, 'NO') ");
       }
       if (p_params.getDbVersion() >= 10)
       {
         l_query.append(" , NVL(policy_type, 'DYNAMIC') ");
       }
       if (p_params.getStandalone())
       {
         l_query.append(" from ALL_POLICIES ");
       }
       else
       {
         l_query.append(" from DBA_POLICIES ");
       }
       l_query.append(" where OBJECT_NAME=:1 AND ");
       l_query.append(" POLICY_NAME =:2 AND OBJECT_OWNER=:3");

    statement = p_conn.prepareStatement(l_query.toString());
    statement.setString(1,p_objname);
    statement.setString(2,p_policyname);
    statement.setString(3,p_schema);
    resultSet =  statement.executeQuery();

       // the policy is expected to exist; a missing row ends up in the log
       resultSet.next();
       setObjectName(resultSet.getString(1));
       setObjectSchema(resultSet.getString(2));
       setPolicyName(resultSet.getString(3));
       setFunctionSchema(resultSet.getString(4));
       setPackageName(resultSet.getString(5));
       setPolicyFunction(resultSet.getString(6));

       String l_temp =  resultSet.getString(7);
       String l_ins = resultSet.getString(8);
       String l_upd = resultSet.getString(9);
       
       // generate statement_types from received values
       l_stmt_type.append(resultSet.getString(10).equals("YES")?"DELETE ": "");

       l_stmt_type.append(l_upd.equals("YES")?
                          (l_stmt_type.toString().trim().length() > 0 ?
                           ", UPDATE " : "UPDATE "):"");

       l_stmt_type.append(l_ins.equals("YES")?
                          (l_stmt_type.toString().trim().length() > 0 ?
                           ", INSERT " : "INSERT "):"");
       l_stmt_type.append(l_temp.equals("YES")?
                          (l_stmt_type.toString().trim().length() > 0 ?
                           ", SELECT " : "SELECT "):"");

       setStatementTypes(l_stmt_type.toString().trim());
       //set Update check value
       setupdateCheck(resultSet.getString(11).equals("YES"));
       // set Enable flag value
       setEnable(resultSet.getString(12).equals("YES"));

       if (p_params.getDbVersion() >= 9)
       {
         setStaticPolicy(resultSet.getString(13).equals("YES"));
       }
       else
       {
         //set static policy value to false while checking with target database as 
         //in oracle 8i, policy are non-static by default
         setStaticPolicy(false);
       }
       if (p_params.getDbVersion() >= 10)
       {
         // The "dbms_rls." prefix makes the value look like the field default "dbms_rls.DYNAMIC",
         // which compareObj compares against.
         StringBuffer l_pol_type = new StringBuffer("dbms_rls.");
         l_pol_type.append(resultSet.getString(14));
         policyType = l_pol_type.toString();
       }
    }
    catch (Exception exc)
    {
      p_params.addLogMessages(exc.getMessage());
    }
    finally
    {
      try
      {
        if (resultSet != null )
        {
          resultSet.close();
        }
        if ((statement != null) )
        {
          statement.close();
        }
      }
      catch (Exception exc)
      {
        p_params.addLogMessages(exc.getMessage());
      }
    }
  }

      /****************************************************************************************
       * Method to get policy information and all its details from xml file
       * @param p_params - Fndparameters
       * @param pPolicyObj XMLELEMENT containing policy definition
       *****************************************************************************************/
  public void getObjInfoFromXml(FndParameters p_params, XMLElement pPolicyObj)
  {
    try
    {
      Element l_policy_elem =  (Element) pPolicyObj.getElementsByTagName(mainTag).item(0);
      // retrieve value of statement types attribute.
      String l_tmpval = l_policy_elem.getElementsByTagName("STMT_TYPE").item(0).getFirstChild().getNodeValue();

      // A non-numeric STMT_TYPE throws here. Every field read after this point then keeps its
      // previous value, and the error is only logged.
      int l_num = new Integer(l_tmpval).intValue();
      StringBuffer l_strbuff = new StringBuffer("");

       // STMT_TYPE is a bit mask: 8 is DELETE, 4 UPDATE, 2 INSERT and 1 SELECT. For example, 13
       // gives "DELETE , UPDATE , SELECT", and 0 gives an empty string. Whether a separator is
       // needed is judged from l_num alone, which holds for values 0 to 15.
       if (((l_num % 16) ) >= 8  )
       {
         l_strbuff.append("DELETE");
       }

       if (((l_num % 8)) >= 4 )
       {
         l_strbuff.append( (l_num < 8? "":" , ") + "UPDATE");
       }

      if (((l_num % 4)) >= 2 )
      {
        l_strbuff.append( (l_num < 4 ? "":" , ") + "INSERT");
      }

      if ((l_num %2) == 1 )
      {
        l_strbuff.append( (l_num <2 ? "":" , ") + "SELECT");
      }

      this.setStatementTypes(l_strbuff.toString());

      l_tmpval = l_policy_elem.getElementsByTagName("CHECK_OPT").item(0).getFirstChild().getNodeValue();
      this.setupdateCheck(getBoolean(l_tmpval));

      // now retreive functionschema name and functionname
      l_tmpval = l_policy_elem.getElementsByTagName(p_fschema).item(0).getFirstChild().getNodeValue();
      this.setFunctionSchema(l_tmpval.trim());

      l_tmpval = l_policy_elem.getElementsByTagName(p_functionname).item(0).getFirstChild().getNodeValue();
      this.setPolicyFunction(l_tmpval);

      // now get object information
       l_tmpval = ((Element) pPolicyObj.getElementsByTagName(p_base_obj).item(0)).getElementsByTagName(p_ownername).item(0).getFirstChild().getNodeValue();
       this.setObjectSchema(l_tmpval);

       l_tmpval =  l_policy_elem.getElementsByTagName(p_nameofobj).item(0).getFirstChild().getNodeValue();
       this.setObjectName(l_tmpval);
       // now get package name if any
       Node l_pp_node = l_policy_elem.getElementsByTagName("PPNAME").item(0);
       l_tmpval = (l_pp_node != null && l_pp_node.getFirstChild() != null) ? l_pp_node.getFirstChild().getNodeValue() : null;
       this.setPackageName(l_tmpval);
       // now retrive enabled flag
       l_tmpval = l_policy_elem.getElementsByTagName("ENABLE_FLAG").item(0).getFirstChild().getNodeValue();
       this.setEnable(getBoolean(l_tmpval));

      // try to retrieve policy type
      Element l_pt_elem = (Element) l_policy_elem.getElementsByTagName(p_policytype).item(0);
      // POLICY_TYPE is optional. When it is absent, policyType keeps its current value, which
      // defaults to "dbms_rls.DYNAMIC". When present, the value is stored as given, without a
      // "dbms_rls." prefix.
      if (l_pt_elem  !=  null)
      {
        policyType = l_pt_elem.getFirstChild().getNodeValue();
      }

    }
    catch(Exception exc)
    {
       p_params.addLogMessages(exc.getMessage());
    }
  }


    /************************************************************************
    * This method genrates and returns a create statement for the object under
    * consideration.
    * @param p_params - FndParameters object
     * @param pPolicyObj element of the xml file containing the create information
    * @return String
    ************************************************************************/
  public String getDDLSt(FndParameters p_params, XMLElement pPolicyObj)
  {
    String create_stmt;

    try
    {
      // for database 9i and above use the xsl
      if (p_params.getDbVersion() >= 9)
      {
        // URL which is holding the xsl
        URL pol_xsl = null;
        new FndXmlUtil();
        new FndDataCollect();
        DOMParser l_domparser =  FndXmlUtil.getDOMParser();
        String l_str = p_params.getXslFile();
        pol_xsl = FndXmlUtil.createURL(l_str);
        l_domparser.parse(pol_xsl);
        // get the stylesheet object (using the static function)
        XMLDocument l_xmldoc = l_domparser.getDocument();
        XSLStylesheet l_xsl = null;
        l_xsl = getXslStylesheet(l_xmldoc,pol_xsl);

        // now change the fragment to include the user name too
        XMLDocumentFragment l_newfrag;
        // cater for null schema from the xml
        String l_schema = getTagNameValue(pPolicyObj,p_params, "OWNER_NAME");

        // Values are wrapped in single quotes so the stylesheet receives them as string literals
        // rather than expressions.
        String l_remap = "'"+p_params.getSchemaUserName()+"'";
        URL dup_xsl = null;
        dup_xsl = FndXmlUtil.createURL(p_params.getXslDir() + File.separator + "kumodidxDUP.xsl");
        l_domparser.parse(dup_xsl);
        XMLDocument l_dupdoc = l_domparser.getDocument();
        XSLStylesheet dup_xsl_sheet =null;
        dup_xsl_sheet = getXslStylesheet(l_dupdoc,dup_xsl);

        // Without an OWNER_NAME the remap parameters are not set, and the dup stylesheet runs with
        // its own defaults.
        if (l_schema != null)
        {
          // remap the owner schema to the target schema
          dup_xsl_sheet.setParam("REMAP_SCHEMAO1", "'"+ l_schema+ "'");
          dup_xsl_sheet.setParam("REMAP_SCHEMAN1", l_remap );

          dup_xsl_sheet.setParam("REMAP_SCHEMAO2", "'"+ l_schema+ "'");
          dup_xsl_sheet.setParam("REMAP_SCHEMAN2", l_remap );
        }
          l_newfrag = (XMLDocumentFragment)pPolicyObj.transformNode(dup_xsl_sheet);

        // transform to dup only one policy at a time
          l_xsl.setParam("DB_VERSION", "" + p_params.getDbVersion());
          // now do the ddl gen
          l_newfrag = (XMLDocumentFragment) l_newfrag.transformNode(l_xsl);

        create_stmt = l_newfrag.getText();
      }
      else
      {
        // This local variable shadows the packageName field. The prefix is added only when the
        // package name is non-blank, giving "pkg.func"; otherwise the bare function name is used.
        String packageName = new String(""); // prefix for package level policies
        if (getPackageName() != null &&  getPackageName().trim().length() >0)
        {
          packageName = getPackageName() + ".";
        }
        // Only the pre-9 path builds the call here. The object schema is the target schema from
        // p_params, not objectSchema. Quotes in values are doubled, and the booleans print as the
        // PL/SQL literals true and false.
        create_stmt = " BEGIN DBMS_RLS.ADD_POLICY ( "+
                   "OBJECT_SCHEMA => '" + escapeLiteral(p_params.getSchemaUserName()) + "' , " +
                   "OBJECT_NAME => '" + escapeLiteral(getObjectName()) + "', " +
                   " POLICY_NAME => '" + escapeLiteral(getPolicyName()) + "', " +
                   " POLICY_FUNCTION => '" + escapeLiteral(packageName + getPolicyFunction()) + "', "+
                   " STATEMENT_TYPES => '" + escapeLiteral(getStatementTypes()) + "', "+
                   " UPDATE_CHECK => " + getupdateCheck() + ", "+
                   " ENABLE => " + getEnable() + " );"+
                   " END;";
      }
    }
    catch (Exception exc)
    {
        p_params.addLogMessages("Error in generating the create Statement for the policy","Error");
        p_params.addLogMessages("Error Message is " + exc.getMessage(),"Error");

        // On failure a null statement is returned after both messages are logged.
        return null;
    }
    return create_stmt;
  }


      /************************************************************************
       * This method executes DDL statements trapping the errors which come from
       * those statemetns.
       **/
      public int executeDDLStmt(Connection p_conn, String pSQLStr)
      {
        // The result is 0 on success, otherwise the Oracle error code of the SQLException. Other
        // exception types are not caught.
        int errorCode = 0;

        try
        {
            // The cast requires the Oracle JDBC driver's connection.
            OracleCallableStatement cstmt = (OracleCallableStatement)p_conn.prepareCall(pSQLStr);
            cstmt.executeUpdate();
            cstmt.close();
        }
        catch(SQLException sqlExc)
        {
            errorCode = sqlExc.getErrorCode();
        }
        return errorCode;
      }

      public long getMax (long val1, long val2)
      {
        if (val1 >= val2)
        {
          return val1;
        }
        else
        {
          return val2;
        }
      }

  public static Object[] convertToArray(Vector pVector, Object pObj[])
  {
    // pObj must be at least as long as the vector, or copyInto throws. The same array is returned.
    pVector.copyInto(pObj);
    return pObj;
  }

  /**
   * pMesgVec is rewritten in place, with each statement followed by its timing and status lines,
   * so the caller reads the log from it. A failed statement gets no end-time line and adds one to
   * the returned count. Every element must be a String.
   */
  public int execMesgVec(Vector  pMesgVec, FndParameters p_params)
  {
    int failCounter = 0;
    Vector newVec = new Vector();
    
    // When changes are switched off, nothing is executed and pMesgVec is left untouched.
    if (! p_params.getChangeDb() )
    {
      // if change db is false return 0 , i.e. "no failure occured"
      return 0;
    }
    
    for (int i =0 ; i < pMesgVec.size() ; i++)
    {
      String sstmt = (String) pMesgVec.elementAt(i);
      newVec.addElement(sstmt);
          
      // now execute this statement
      int retval = 0;
          
       // The first DROP ends the run and the method returns -1, whether or not the drop succeeded.
       // Statements after the DROP are not executed and are also left out of pMesgVec.
       if (sstmt.toUpperCase().startsWith("DROP"))
       {
         // this is about to drop the policy - so do not execute the next statement.
         newVec.addElement("Start time for statement above is " + getTime());
         retval = executeDDLStmt(p_params.getAppsConnection(), sstmt);
             if ( retval == 0)
             {
               newVec.addElement("Drop Successful.\n\nRe-Creating new Policy.\n");
             }
             newVec.addElement("End time for statement above is " + getTime());

               // now convert the vector back to the original
               pMesgVec.removeAllElements();
               Enumeration temp = newVec.elements();
               while (temp.hasMoreElements())
               {
                 pMesgVec.addElement((String) temp.nextElement());
               }
            // in this case we are about to drop the policy, so return -1 to indicate creation
             return -1;
       }
         // if control is here then it is not a drop statement hence execute it.
       newVec.addElement("Start time for statement above is " + getTime());
       retval = executeDDLStmt(p_params.getAppsConnection(), sstmt);
       if ( retval  != 0)
       {
         // this was an alter statement and it failed
         failCounter++;
       }
       else
       {
         newVec.addElement("\nALTER SUCCESSFUL\n");
         newVec.addElement("End time for statement above is " + getTime());
       }
    }
    // replace the old string with the new string
    pMesgVec.removeAllElements();
    Enumeration temp = newVec.elements();
    while (temp.hasMoreElements())
    {
      pMesgVec.addElement((String) temp.nextElement());
    }
    return failCounter;
  }

  private static String escapeLiteral(String pVal)
  {
    // String.valueOf turns null into the text "null". Each quote is doubled, so A'B becomes A''B
    // inside a SQL literal.
    return String.valueOf(pVal).replace("'", "''");
  }

/**
 * Only "1" after trimming is true. Null, "0", "Y" and anything else are false.
 */
protected boolean getBoolean(String pStr)
  {
    if (pStr != null && pStr.trim().equals("1"))
    {
      return true;
    }
    else
    {
      // anything which not 1 is taken as false
      return false;
    }
  }




  /************************************************************************
  * This method removes the specified policy from the database. Returns true
  * if successful false otherwise.
  * @param pParam FndParameters - gives access to the connection and log
  * @param pPolicyname String - name of the policy
  * @param pObjname - String - name of the object
  * @param pSchema String - schema of the object
  ************************************************************************/
  public boolean removePolicy(FndParameters pParam, String pPolicyname,String pObjname, String pSchema) throws Exception
  {
    boolean retvalue = true;
    // Parameters are bound in DROP_POLICY order: schema, object, then policy.
    String removeStatement = "begin DBMS_RLS.DROP_POLICY(:1 , :2 , :3); end;";
    OracleCallableStatement cstmt = null;

    try
    {
      cstmt = (OracleCallableStatement)pParam.getAppsConnection().prepareCall(removeStatement);
      cstmt.setString(1, pSchema );
      cstmt.setString(2, pObjname );
      cstmt.setString(3, pPolicyname );
      cstmt.execute();
    }
    catch (Exception exc)
    { // any exception is taken that removing the policy has failed and return false.
      // Any failure is reported as false and logged. An error while closing in finally still
      // propagates.
      retvalue = false;
      pParam.addLogMessages(exc.getMessage(),"Exception");
    }
    finally
    {
      if (cstmt != null)
        cstmt.close();
    }
    return retvalue;
  }

  /**
   * The result is true when the two policies differ, not when they match. Object name, schema and
   * policy name are not compared. If an exception is thrown, the result is false.
   */
  public boolean compareObj(FndPolicy pObj2,FndParameters p_params)
  {
    boolean retval = false;
    try
    {
	    if ( !(compare(pObj2.getFunctionSchema(), this.functionSchema) ) ||
        !(compare(pObj2.getPolicyFunction(), this.policyFunction) ) ||
        !(compare(pObj2.getStatementTypes(), this.statementTypes) )  ||
        !(compare(pObj2.getPackageName(), this.packageName)) ||
        !(pObj2.getupdateCheck() == this.updateCheck) ||
        !(pObj2.getEnable() == this.enable   ) ||
        !(pObj2.getStaticPolicy() == this.staticPolicy) ||
        (p_params.getDbVersion() >= 10 && !(compare(pObj2.policyType, policyType)) )
      )
      {
        retval = true;
      }
      else
      {
        retval = false;
      }

    }
    catch (Exception exc)
    {
      p_params.addLogMessages(exc.getMessage(),"Exception");
    }
    
    return retval;

  }

  protected boolean compare(String p_val1, String p_val2)
  {
    // The comparison ignores case, and two nulls count as equal. A null and an empty string count
    // as different.
    if ( p_val1 != null && p_val2 != null )
    {
      if (p_val1.equalsIgnoreCase(p_val2))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    // if both are null return true else false;
    if (p_val1 == null && p_val2 == null)
      return true;
    else
      return false;
  }

}
