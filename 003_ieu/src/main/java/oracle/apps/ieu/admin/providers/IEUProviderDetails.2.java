package oracle.apps.ieu.admin.providers;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleConnection;

/**
 * Lookup and validation queries for the provider admin screens. Each public method takes a new
 * connection from TransactionScope and releases it in its finally block. Errors raised while
 * closing are ignored.
 */
public class IEUProviderDetails 
{    
    /**
     * Debug text appended by getLookupCodes. Nothing here resets it, so it grows with every call
     * on the same instance.
     */
    public String printOut = "";
    // Default language
    private static String DFLT_LANGUAGE    = "US";

    /**
     * Message key set by the validators when their query throws SQLException. Later successful
     * calls do not clear it.
     */
    private String         error            = null;


    //========================================
    // Public Methods
    //========================================

    public String getResName(int resId, String language)
        throws Exception 
    {
        // Stays "" when no row matches. If several rows match, the last one read is kept.
        String resName = "";
                
        StringBuffer sb = new StringBuffer();
        sb.append("select rtl.name ");
        sb.append("from ieu_uwq_res_cats_b rb, ieu_uwq_res_cats_tl rtl ");
        sb.append("where rb.res_cat_id = rtl.res_cat_id ");
        sb.append("and rtl.language = :1 and rb.res_cat_id = :2 ");

        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;

        try
        {
            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement

            pstmt = conn.prepareStatement(sb.toString());

            // bind values
            pstmt.setString( 1, language );
            pstmt.setInt( 2, resId );

            rset = pstmt.executeQuery();

            while (rset.next()) 
            {
                resName = rset.getString(1);
            }
        }
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
        
        return resName;
    }
    
    public boolean validateResId(int resId, String language)
        throws Exception 
    {
        StringBuffer sb = new StringBuffer();
        int recordTrueSize = 1;
        int recordSize = 0;
        
        sb.append("select count(*) ");
        sb.append("from ieu_uwq_res_cats_b rb, ieu_uwq_res_cats_tl rtl ");
        sb.append("where rb.res_cat_id = rtl.res_cat_id ");
        sb.append("and rtl.language = :1 and rb.res_cat_id = :2");
                                
        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        boolean validResId = false;
        
        try
        {
            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement

            pstmt = conn.prepareStatement(sb.toString());

            
            pstmt.setString( 1, language );
            pstmt.setInt(2, resId);

            rset = pstmt.executeQuery();

            if (rset.next()) 
            {
                recordSize = rset.getInt(1);
                
            }
            
            // True only when exactly one row matches. Zero or duplicate rows give false.
            if (recordSize == recordTrueSize) 
            {
                validResId = true;

            }
            else
            {
                validResId = false;
            }
            
        }
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
        return validResId;
    }
    
   public boolean validatePkgName(String pkgName)
        throws Exception 
    {
        
        int recordTrueSize = 1;
        int numOfProcs = 0;

        // Only the text before the first '.' is checked, so "PKG.PROC" checks "PKG". A name with
        // no '.' makes substring throw StringIndexOutOfBoundsException, and a null name throws
        // NullPointerException.
        String proc = pkgName.substring(0,
                      pkgName.indexOf('.'));


        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        boolean validProc = false;

        // The name is bound into a LIKE, so any '%' or '_' in it acts as a wildcard.
        String str = "select count(*) from all_objects where upper(object_name) like upper( :1 ) and object_type in ( :2, :3 ) and status = :4 and owner = :5";        
        try
        {

            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement

            pstmt = conn.prepareStatement(str);

            pstmt.setString( 1, proc );
            pstmt.setString( 2, "PACKAGE" );
            pstmt.setString( 3, "PACKAGE BODY" );
            pstmt.setString( 4, "VALID" );            
            pstmt.setString( 5, "APPS" );

            rset = pstmt.executeQuery();

            if (rset.next()) 
            {
                numOfProcs = rset.getInt(1);
                
            }

            // At least two valid matching objects are needed, such as a package spec and its body.
            // A count of 1, for example a spec alone, returns false.
            if (numOfProcs > recordTrueSize) 
            {
                validProc = true;
            }
            else
            {
                validProc = false;
            }
            
        }
         catch(java.sql.SQLException e)
        {
              // A SQL failure is reported through error and a false result. Any other exception
              // propagates to the caller.
              error = "IEU_PROV_INVALID_PROC";
              validProc = false;
        }
        
         finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
        
        return validProc;
    }
    
    /**
     * Checks whether enumName may be used as the ENUM_PROC of enumerator enumId, where "-1" means
     * an enumerator not yet saved.
     */
    public boolean validateEnumName(String enumId, String enumName)
        throws Exception 
    {
        
        int recordTrueSize = 1;
        int numOfEnum = 0;
        
        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        boolean validEnum = false;
        
         try
        {

            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement
            pstmt = conn.prepareStatement("select count(*) from ieu_uwq_sel_enumerators where ENUM_PROC = :1");

            pstmt.setString(1,enumName);
            rset = pstmt.executeQuery();
            if(rset.next())
               numOfEnum = rset.getInt(1);
            // These are closed here because the variables are reused for the second query below.
            // The finally block then closes whichever objects they hold last.
            rset.close();
            pstmt.close();
            
            // A name that no enumerator uses is valid. Otherwise it is valid only when exactly one
            // enumerator uses it and that one is enumId itself, so a new enumerator may not take a
            // name already in use.
            if(numOfEnum > 0)
            {
              // enumId is only dereferenced when the name is in use, so a null enumId throws only
              // in that case.
              if(enumId.equals("-1"))
                 validEnum = false;
              else if(numOfEnum == 1)
              {
                 String singleId = "-1";
                 pstmt = conn.prepareStatement("select sel_enum_id from ieu_uwq_sel_enumerators where ENUM_PROC = :1");
                 pstmt.setString( 1,enumName);
                 rset = pstmt.executeQuery();
                 // should always be true
                 if(rset.next())
                    singleId = rset.getString(1);
                 // The ids are compared as strings, so enumId must be in exactly the form the
                 // database returns the id.
                 if(singleId.equals(enumId))
                    validEnum = true;
                 else
                    validEnum = false;
              }
              else
                validEnum = false;
            }
            else
                validEnum = true;
            
            
        }
         catch(java.sql.SQLException e)
        {
              error = "IEU_PROV_INVALID_PROC";
              validEnum = false;
        }
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
       
            return validEnum;        
    }
    
     /**
      * Both values are matched with LIKE, case-insensitively, so '%' and '_' in them act as
      * wildcards.
      */
     public boolean validateNMActnFunc(String procTypeCode, String funcName)
        throws Exception 
    {
        
        int recordTrueSize = 1;
        int numOfProcs = 0;

        // proc is not bound below, but this call still throws when funcName is null or has no '.'.
        String proc = funcName.substring(0,
                      funcName.indexOf('.'));

        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        boolean validProc = false;
        
         try
        {

            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement
            pstmt = conn.prepareStatement("select count(SEL_ENUM_ID) from ieu_uwq_sel_enumerators  where lower(ACTION_PROC) like lower( :1 )" +
                                          " and lower(ACTION_PROC_TYPE_CODE)  like lower( :2 )".toString());

            pstmt.setString( 1, funcName );
            pstmt.setString(2, procTypeCode);
     
            rset = pstmt.executeQuery();

            if (rset.next()) 
            {
                numOfProcs = rset.getInt(1);

            }
            
            // Returns false only when exactly one enumerator matches both patterns. Zero or
            // several matches return true.
            if (numOfProcs != recordTrueSize) 
            {
                validProc = true;
            }
            else
            {
                validProc = false;
            }
            
         }
         catch(java.sql.SQLException e)
        {
              error = "IEU_PROV_INVALID_PROC";
              validProc = false;
        }
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
        
        return validProc;
    }
    
    
   public boolean validateMediaType(String mediaTypeId, String enumId)
        throws Exception 
    {
   
        boolean validMediaType = false;
        // null, "", "null" and "-1" all mean a new enumerator that has no id yet.
        if((enumId==null)||(enumId.equals("-1"))||(enumId.equals("null"))||(enumId.equals("")))
          enumId = "-1";
          
        
        int recordTrueSize = 1;
        int numOfMediaType = 0;

        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        
        Vector allEnums = new Vector();
      
         try
        {

            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement
            pstmt = conn.prepareStatement("select SEL_ENUM_ID from ieu_uwq_sel_enumerators  where media_type_id = :1 ".toString());

            pstmt.setString( 1, mediaTypeId);

            rset = pstmt.executeQuery();

            while (rset.next()) 
            {
                // Ids are turned into decimal strings through Integer, so enumId must be in that
                // form: "7" matches, "07" does not.
                allEnums.addElement((new Integer(rset.getInt(1))).toString());

            }
         
       
            // If we are upating an existing enum
            if(!enumId.equals("-1"))
            {
              // An existing enumerator may keep the media type only if no enumerator uses it, or
              // if the single user is the enumerator itself. Two or more users always fail.
              if(allEnums.size() == 1)
              {
                if(enumId.equals((String)allEnums.elementAt(0)))
                   validMediaType = true;
                else
                   validMediaType = false;
              }
              else
                if(allEnums.size() == 0)
                  validMediaType = true;
                else
                  validMediaType = false;
            }
            else
            {
              // A new enumerator may use the media type only if no enumerator has it yet.
              if(allEnums.size() > 0)
                 validMediaType = false;
               else
                 validMediaType = true;   
            }

        }
         catch(java.sql.SQLException e)
        {
              error = "IEU_PROV_INVALID_MEDIA";
              validMediaType = false;
        }
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
       
            return validMediaType;        

    }


//------------------------------------------------------------
 public Vector getLookupList(int kind, String language, String prefix)
            throws Exception 
    {
        
        // Holds the keys at index 0 and the display texts at index 1. For kinds with no query
        // below, such as 3, it is returned with no elements, not as two empty vectors.
        Vector theLookupList = new Vector(2);
        Vector keys = new Vector();
        Vector elements = new Vector();
        String sql = null;
        
        switch(kind)
        {
          case 0:
               // Kind 0 returns the result of getAppShortNames() as is, not the two-vector layout.
               return getAppShortNames();
          
          case 1:
               sql = "select B.APPLICATION_ID, B.APPLICATION_SHORT_NAME, T.APPLICATION_NAME " +
                     "from FND_APPLICATION_TL T, FND_APPLICATION B " +
                     "where B.APPLICATION_ID = T.APPLICATION_ID " +
                     "and T.LANGUAGE = :1" +
                     " order by B.APPLICATION_SHORT_NAME";                       
               break;
          case 2:
               sql = "select B.PROFILE_OPTION_NAME , T.USER_PROFILE_OPTION_NAME " +
                     "from FND_PROFILE_OPTIONS_TL T, FND_PROFILE_OPTIONS B " +
                     "where B.PROFILE_OPTION_NAME = T.PROFILE_OPTION_NAME " +
                     "and lower(T.PROFILE_OPTION_NAME) like lower( :1 ) " +
                     "and T.LANGUAGE = :2" +
                     " order by T.USER_PROFILE_OPTION_NAME";                       
               break;
          case 4:
               sql = "select VIEW_NAME from ALL_VIEWS " +
                     "where lower(VIEW_NAME) like lower(:1)  " +
                     "and owner = :2" +
                     " order by VIEW_NAME";                       
               break;
       
        }
                  
        if ( sql != null )
            {
                OracleConnection  conn  = null;
                PreparedStatement pstmt = null;
                ResultSet          rset  = null;

                try
                {
                    conn = (OracleConnection)TransactionScope.getNewConnection();

                    // execute query
                    pstmt = conn.prepareStatement(sql);

                    // bind values
                    switch(kind)
                    {
                       
                        case 1:
                               pstmt.setString(1, language);                       
                               break;
                        case 2:
                               // This limits the list to profile options whose internal name
                               // starts with IEU, in any case.
                               pstmt.setString(1, "IEU%");                       
                               pstmt.setString(2, language);                       
                               break;
                        case 4:
                               // A null prefix becomes the pattern "null%".
                               pstmt.setString(1, prefix + "%");                       
                               pstmt.setString(2, "APPS");                       
                               break;
       
                    }
                 
                    
                    rset  = pstmt.executeQuery();

                    while (rset != null && rset.next()) 
                            {
                                Object ele = null;
                                String ele1 = null;
                                String ele2 = null;
                                String ele3 = null;

                                switch(kind)
                                {
                               

                            case 1:
                                   ele = new Integer(rset.getInt(1));
                                   ele1 = rset.getString(2);
                                   ele2 = rset.getString(3);
                                   // The display text is "<short name> : <application name>". For
                                   // example, "XX" and "Example App" give "XX : Example App".
                                   ele3 = ele1.concat(" : ").concat(ele2);
                                   break;
                            case 2:
                                   ele = rset.getString(1);
                                   ele1 = rset.getString(2);
                                   ele3 = ele1;
                                   break;
                            case 4:
                                   // Kind 4 adds keys only, so elements stays empty and the two
                                   // vectors differ in size.
                                   ele = rset.getString(1);
                                   break;

                           
                                }
                                 if (ele != null)
                                     keys.addElement(ele);
                                 if (ele3 != null)
                                     elements.addElement(ele3);
                            }
                }
                finally
                {
                    try
                    {
                        if (rset != null)
                            rset.close();

                        if (pstmt != null)
                            pstmt.close();

                        if (conn != null) {
                            TransactionScope.releaseConnection(conn);
                        }
                    }
                    catch(Exception ignore)
                    {}
                }

                theLookupList.addElement(keys);
                theLookupList.addElement(elements);

            }

            return theLookupList;
    }
   


    public Vector getColumns(Integer enumId)
            throws Exception
    {
        Vector columnNames = new Vector();
        String viewName = null;
        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        
        String table = "select WORK_Q_VIEW_FOR_PRIMARY_NODE from IEU_UWQ_SEL_ENUMERATORS where SEL_ENUM_ID = :1 ";
        
        
        try
        {
            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            pstmt = conn.prepareStatement(table.toString());

            // A null enumId throws NullPointerException here.
            pstmt.setInt( 1, enumId.intValue() );
            rset = pstmt.executeQuery();

            if (rset.next()) 
            {

                viewName = rset.getString(1);

            }
            
            // With no enumerator row, or a null view name, the method returns an empty vector.
            if(viewName != null)
            {
                    
                // These are closed before the variables are reused so that the first statement
                // does not stay open. The finally block closes the second one.
                rset.close();
                pstmt.close();
            
                // TABLE_NAME is compared exactly, so the stored view name must match the data
                // dictionary's case, which is upper case for unquoted names.
                pstmt = conn.prepareStatement("select COLUMN_NAME from ALL_TAB_COLUMNS where TABLE_NAME = :1 and OWNER = :2 order by COLUMN_NAME".toString());

                pstmt.setString( 1, viewName );

                pstmt.setString( 2, "APPS" );

                rset = pstmt.executeQuery();

                while (rset.next()) 
                {
                    columnNames.addElement(rset.getString(1));

                }
              
            }
           
            
        } 
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
 
        
        return columnNames;
 
    }
    
    
    public Vector getLookupTypes(int appId)
        throws Exception
    {
        Vector lookupTypesVec = new Vector(); 
        Vector lookupTypes = new Vector();
        Vector meanings = new Vector();
        String sql = "select distinct LOOKUP_TYPE from FND_LOOKUP_TYPES " +
                     "where APPLICATION_ID = :1 order by LOOKUP_TYPE";
    
        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;

        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sql.toString());
            pstmt.setInt(1, appId);                       
               
            rset = pstmt.executeQuery();     
            while(rset.next())
            {
                lookupTypes.addElement(rset.getString(1));
            }
            
            // The result is a one-element vector that wraps the list of type names. getLookupCodes
            // unwraps it with elementAt(0).
            lookupTypesVec.addElement(lookupTypes);
        }
        finally
        {
            try 
            {
                if(rset != null)
                    rset.close();
                if(pstmt != null)
                    pstmt.close();
                if(conn != null)
                { 
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore)
            {
            }
        }

        return lookupTypesVec;

    }
  
    
    public Hashtable getLookupCodes(int appId, String onetype, String language)
        throws Exception
    {
        Hashtable lookupCodes = new Hashtable();
        Vector lookupTypesVec = new Vector();  
        Vector codes = new Vector();
        Vector meanings = new Vector();
        String lang = language;
        String[][] strArr = null;
    
        // A missing language falls back to "US".
        if(lang == null || lang.length() == 0)
            lang = DFLT_LANGUAGE;
        
        // When no single type is given, codes are fetched for every lookup type of the
        // application.
        if(onetype == null || onetype.length() == 0) 
            {
                lookupTypesVec = getLookupTypes(appId);
                lookupTypesVec = (Vector)lookupTypesVec.elementAt(0);
            } 
        else 
            {
                lookupTypesVec = new Vector();
                lookupTypesVec.addElement(onetype);
            }  
        
        String sql = "select distinct c.LOOKUP_CODE, c.MEANING " +
                     " from FND_LOOKUP_TYPES t, FND_LOOKUP_VALUES c " +
                     " where t.LOOKUP_TYPE = c.LOOKUP_TYPE " + 
                     " and t.APPLICATION_ID = :1 " +
                     " and c.LANGUAGE = :2 " +
                     " and t.LOOKUP_TYPE = :3 " + 
                     " order by " +
                     " c.LOOKUP_CODE";

        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        try 
            {
                conn = (OracleConnection)TransactionScope.getNewConnection();
                pstmt = conn.prepareStatement(sql);
                printOut += ", get Lookup code sql is " + sql;
                // One statement serves every type, and all three binds are set again on each pass.
                // Re-executing the statement closes its previous result set, so only the last one
                // is left for the finally block.
                for(int typeIndex = 0; typeIndex < lookupTypesVec.size(); typeIndex++)
                {
                  String onetypeStr = (String)lookupTypesVec.elementAt(typeIndex);
                  pstmt.setInt(1, appId);
                  pstmt.setString(2,lang);
                  pstmt.setString(3,onetypeStr);                  
                  printOut += ", appId is " + appId + ", onetype is " + onetypeStr;
                  rset = pstmt.executeQuery();     
                  // These are cleared for each type so that each array holds only that type's
                  // rows.
                  codes.removeAllElements();
                  meanings.removeAllElements();
                  while(rset.next())
                  {
                      String code = rset.getString(1);
                      String meaning = rset.getString(2);
                      codes.addElement(code);
                      meanings.addElement(meaning);
                  }

                  // Each row is {code, meaning}. A type with no values in this language maps to a
                  // zero-length array.
                  strArr = new String[codes.size()][];
                  for(int rowIndex = 0; rowIndex < strArr.length; rowIndex++)
                  {
                    strArr[rowIndex] = new String[2];
                    strArr[rowIndex][0] = (String)codes.elementAt(rowIndex);
                    strArr[rowIndex][1] = (String)meanings.elementAt(rowIndex);
                  } 
                    
                  lookupCodes.put(onetypeStr, strArr);
                }
            } 
  finally
            {
                
                try 
                    {
                        if(rset != null)
                            rset.close();
                        if(pstmt != null)
                            pstmt.close();
                        if(conn != null)
                            TransactionScope.releaseConnection(conn);
                    }catch (Exception ignore)
                    {
                    }
            }

        return lookupCodes;
        
    }

   public Vector getProcedureNames(String appShortName)
    	throws Exception
    {
	    String tag = "getProcedureNames()";
	    Vector procNames = new Vector();
	    OracleConnection conn =null;
	    PreparedStatement pstmt=null;
	    ResultSet rset=null;	    
	    // ALL_SOURCE has one row per source line, so unique() collapses them to one row per
	    // procedure.
	    String sql = "select unique(NAME)"							
								+" from ALL_SOURCE"	                                
	                            + " where lower(TYPE) = lower( :1 )";

		try
		{
			conn = (OracleConnection)TransactionScope.getNewConnection();		  
    	    // Without a prefix, every procedure visible in ALL_SOURCE is listed. With one, only
    	    // names starting with it are listed, case-insensitively; for example, "XX" becomes
    	    // "XX%".
    	    if ( appShortName != null && appShortName.length() > 0 )
	                    sql+="and lower(name) like lower( :2 ) ";
	        sql += "order by NAME";
	        pstmt = conn.prepareStatement(sql.toString());
	        pstmt.setString( 1, "PROCEDURE" );
			if ( appShortName != null && appShortName.length() > 0 )
	           pstmt.setString(2, appShortName + "%");
	        rset = pstmt.executeQuery();	        
            // Add all the procedures to the Vector
            while(rset.next())
            {
				if(rset.getString(1) == null)
			      continue;
                procNames.addElement( rset.getString(1) );              
            }
		}
		catch(java.lang.Exception e)
		{			
			// The trace is printed and the same exception is rethrown, so callers still see it.
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
		    {
    		    if ( rset != null )
            	       rset.close();
                if ( pstmt != null )
        		    pstmt.close(); 
        		if ( conn != null ) {
					TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore)	{}
		}
		return procNames;
	}

    public Vector getLookupVec(int kind, Hashtable args)
            throws Exception 
    {
           
        Vector theLookupList = new Vector();
        String appShortName = null;
        Vector keys = null;
        Vector elements = null;
        // Kinds with no case below, such as 2 or 6, return an empty vector.
        switch (kind) {
        case 0: 
            theLookupList = getAppShortNames();
            break;
        case 1:
            String language = (String)args.get("Language");
            theLookupList = getAppNames(language);
            break;
        case 4:
            // AppId, an Integer, wins over AppShortName when both are present.
            if(args.containsKey("AppId"))
              appShortName = getAppShortNameFromAppId(((Integer)args.get("AppId")).intValue(), null);
            else
            appShortName = (String)args.get("AppShortName");
            theLookupList = getViewNames(appShortName);
            break;
         case 3: 
            // NodeId is passed on as the enumerator id.
            theLookupList = getColumns((Integer)args.get("NodeId"));
            break;
         case 5: 
            if(args.containsKey("AppId"))
              appShortName = getAppShortNameFromAppId(((Integer)args.get("AppId")).intValue(), null);
            else
            appShortName = (String)args.get("AppShortName");
            theLookupList = getProcedureNames(appShortName);
            break;
         case 7: 
            // AppId must be present here. Without it, the unboxing throws NullPointerException.
            theLookupList = getLookupTypes(((Integer)args.get("AppId")).intValue());
            break;
        
         
        }
        
        return theLookupList;
        
    }
    
    private String getAppShortNameFromAppId(int appId, OracleConnection inConn)
        throws Exception 
    {
     
        String sql = "select APPLICATION_SHORT_NAME from FND_APPLICATION " +
                     "where APPLICATION_ID = :1 ";
                     
        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        String appShortName = null;
        
        try 
        {
            // A connection supplied by the caller is used as is and stays owned by the caller.
            // Only a connection opened here is released.
            if(inConn == null)
            conn = (OracleConnection)TransactionScope.getNewConnection();
            else
            conn = inConn;
            pstmt = conn.prepareStatement(sql.toString());
            pstmt.setInt( 1, appId);
            rset = pstmt.executeQuery();
            // Returns null when no application has this id.
            if(rset.next())
              appShortName = rset.getString(1);
          
        }
        catch(Exception e)
        {
            throw e;
        }
 finally 
 {
     try 
     {
         if ( rset != null )
                        rset.close();
                    if ( pstmt != null )
                        pstmt.close();
                    // only release a connection opened here
                    if(inConn == null) 
                    {
                        TransactionScope.releaseConnection(conn);
                    }
     }
     catch(Exception ignore)
     {
     }
 }
 
            return appShortName;
    }
}
