/*
 * Administers profile option values. It reads a value at site, application, responsibility or user
 * level through named view objects, validates and saves values through the profile store, and
 * resolves user, responsibility and application names to ids through a nested module that it finds
 * or creates. It also turns a profile's validation string into a list-of-values view object.
 * ParseSQL pulls out the "sql", "column" and "heading" properties, tokenizes them, and stores the
 * SELECT INTO items, the display flags and the headings in instance fields. createLovVO runs
 * ParseSQL first and then builds an expert-mode view definition from those fields, so
 * getSelectIntoColumns, getDisplayedSelectIntoField and getTranslatedHeadings reflect only the
 * last string parsed on this instance. Malformed input makes myAssert throw
 * IllegalArgumentException.
 */
package oracle.apps.fnd.profiles.server;

import java.sql.Connection;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBResourceStore;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.ProfileValidationObject;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.profiles.server.common.ProfileOptionAdminAM;
import oracle.jbo.Row;
import oracle.jbo.common.Diagnostic;

public class ProfileOptionAdminAMImpl extends OAApplicationModuleImpl
  implements ProfileOptionAdminAM
{
  public static final String RCS_ID =
    "$Header: ProfileOptionAdminAMImpl.java 120.1 2005/10/26 03:35:44 devuser noship $";
  /**
   * Evaluated once at class load, registering the header string with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(
      "$Header: ProfileOptionAdminAMImpl.java 120.1 2005/10/26 03:35:44 devuser noship $",
      "oracle.apps.fnd.profiles.server");

  /**
   * This is the default constructor
   */
  public ProfileOptionAdminAMImpl()
  {
  }

  // Tells whether the SELECT INTO field at the given index is shown in a LOV column
  public String getDisplayedSelectIntoField(String param)
  {
    // The text must be a decimal integer, or NumberFormatException is thrown. Its value indexes
    // the flags stored by the last ParseSQL, so it must be below that parse's count of SELECT INTO
    // items, e.g. "2" reads the third item's flag.
    Integer inParam = new Integer(param);

    if (m_displayedSelectIntoFields[inParam.intValue()])
      return "TRUE";
    else
      return "FALSE";
  }

  public Vector getSelectIntoColumns()
  {
    // Returns the same Vector object that the last ParseSQL stored, not a copy; it is null until a
    // parse has run.
    return m_selectIntoColumns;
  }

  public String[] getTranslatedHeadings()
  {
    // get the headings that were gathered from the parseSQL method
    AppsContext appsCtx = ((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    // Building the resource store from the transaction's context lets headings written as
    // "*PRODUCT:NAME" be turned into message text; other headings come back unchanged.
    return getHeadings(new DBResourceStore(appsCtx));
  }

  @Override
  public String validateValue(String name, 
                              String level,
                              String value)
  {
    // A null level returns "TRUE" at once, without borrowing a connection or building a validation
    // object.
    if (level == null)
      return "TRUE";

    AppsContext appsCtx = ((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    Connection jdbcConn = appsCtx.getJDBCConnection();

    ProfileValidationObject validationObj = 
          new ProfileValidationObject(name, level);
    // The connection is borrowed from the apps context and handed back on both result branches
    // below.
    boolean blResult = validationObj.validate(value, jdbcConn, appsCtx);

    if (blResult)
    {
      appsCtx.releaseJDBCConnection();
      return "TRUE";
    }
    else
    {
      appsCtx.releaseJDBCConnection();
      return "FALSE";
    }
  }
  
  // Provide a way to save a profile value to the specific database
  public void saveValue(String profileName, String levelValue, String levelValueApp, 
                        String value ,String componentCode)
  {
    // The cast requires the context's profile store to be a NativeProfileStore, or a
    // ClassCastException is thrown before anything is saved.
    NativeProfileStore nps = 
      (NativeProfileStore)((OADBTransactionImpl)getOADBTransaction()).getAppsContext().getProfileStore();
    Diagnostic.println("SaveSpecificProfile(" + 
                        profileName + "," + 
                        levelValue + "," + 
                        levelValueApp + "," +
                        value  + "," +
                        componentCode + ")");
    nps.saveSpecificProfile(profileName, 
                        levelValue, 
                        levelValueApp,  
                        value,                 
                        componentCode);
    // Commits the whole transaction of this module, so any other changes pending in it are
    // committed together with the saved value.
    getTransaction().commit();
  }
  
  // Expose a way to get the lov SQL
  public String getLovSql(String name, String level)
  {
    ProfileValidationObject profileValidationObject = null;

    // A new validation object is built on every call and nothing is cached, so each LOV SQL,
    // column and heading request parses the profile's definition again.
    profileValidationObject = 
      new ProfileValidationObject( name, level);

    return profileValidationObject.getListOfValuesSQL();  
  }

  // Expose a way to get the lov Columns
  public String[] getColumns(String name, String level)
  {
    ProfileValidationObject profileValidationObject = null;

    profileValidationObject = 
      new ProfileValidationObject( name, level);

    return profileValidationObject.getColumns();
  }
  
  // Expose a way to get the lov Headings
  public String[] getHeadings(String name, String level)
  {
    ProfileValidationObject profileValidationObject = null;

    profileValidationObject = 
      new ProfileValidationObject( name, level);

    // Passes a null resource store, unlike getHeadings(ResourceStore) below, which reads the
    // headings stored by ParseSQL.
    return profileValidationObject.getHeadings(null);
  }

  // When updating or writing a new value, show the site value
  @Override
  public String getSiteValue(String name)
  {     
    OAViewObjectImpl siteValueVO = 
            (OAViewObjectImpl) findViewObject("SiteValueVO");
    
    // Prepare the bind variables 
    siteValueVO.setWhereClauseParam(0, name);
    
    // Execute the query
    siteValueVO.executeQuery();
    
    // Read the ProfileOptionValue attribute of the first row
    try {
        // first() gives null when the query finds no row, and the NullPointerException that
        // follows is caught. A missing row, a null value and any other failure all return null.
        return (String) siteValueVO.first().getAttribute("ProfileOptionValue");
    } catch (Exception e) {
        return null;
    }
  };

  // Provide the lookups for profiles
  @Override
  public Hashtable getLevelLookups()
  {
    AppsContext appsCtx = ((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    Lookups lookups = new Lookups(appsCtx);
    // The lookup type FND_PROFILE_LEVELS supplies the level codes and meanings; the Hashtable is
    // returned as Lookups builds it.
    return lookups.getLookupObjects("FND_PROFILE_LEVELS");
  }
  
  // When updating or writing a new value, show the application value
  @Override
  public String getApplValue(String name, String applId)
  {     
    OAViewObjectImpl applValueVO = 
            (OAViewObjectImpl) findViewObject("ApplValueVO");
    // Prepare the bind variables 
    applValueVO.setWhereClauseParam(0, applId);
    // The application id binds first and the name second; this order must match the positional
    // binds in ApplValueVO's query.
    applValueVO.setWhereClauseParam(1, name);
    
    // Execute the query
    applValueVO.executeQuery();
    
    // Read the ProfileOptionValue attribute of the first row
    try {
        return (String) applValueVO.first().getAttribute("ProfileOptionValue");
    } catch (Exception e) {
        return null;
    }
  };

  // When updating or writing a new value, show the responsibility value
  @Override
  public String getRespValue(String name, String respAppId, String respId)
  {     
    OAViewObjectImpl respValueVO = 
            (OAViewObjectImpl) findViewObject("RespValueVO");
    // Prepare the bind variables 
    respValueVO.setWhereClauseParam(0, respAppId);
    respValueVO.setWhereClauseParam(1, respId);
    // The binds are responsibility application id, responsibility id, then name, in the positional
    // order of RespValueVO's query.
    respValueVO.setWhereClauseParam(2, name);
    
    // Execute the query
    respValueVO.executeQuery();
    // Read the ProfileOptionValue attribute of the first row
    try {
        return (String) respValueVO.first().getAttribute("ProfileOptionValue");
    } catch (Exception e) {
        return null;
    }
  };

  // When updating or writing a new value, show the user value
  @Override
  public String getUserValue(String name, String userId)
  {     
    OAViewObjectImpl userValueVO = 
              (OAViewObjectImpl) findViewObject("UserValueVO");
    // Prepare the bind variables 
    userValueVO.setWhereClauseParam(0, userId);
    // The user id binds before the profile name, matching UserValueVO's positional binds.
    userValueVO.setWhereClauseParam(1, name);
    
    // Execute the query
    userValueVO.executeQuery();
    
    // Read the ProfileOptionValue attribute of the first row
    try {
        return (String) userValueVO.first().getAttribute("ProfileOptionValue");
    } catch (Exception e) {
        return null;
    }
  };

  /*This method will take in a string value resembling 
   * a user's username and search for a general match in the database
   * then return the users details to the caller.
   * If more than 1 item is found, an exception is thrown
   */
  public String[] getUserDetails(String userName) throws Exception
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)this.getOADBTransaction();
    txn.getAppsContext();
    // The nested module is looked up by name on the transaction and created only on the first
    // call, so later calls reuse the same instance and its view objects.
    OAApplicationModuleImpl local = 
         (OAApplicationModuleImpl)txn.findApplicationModule("ProfileOptionAdminVAM");

    if (local == null)
    {
      local = (OAApplicationModuleImpl)
                txn.createApplicationModule("ProfileOptionAdminVAM",
                 "oracle.apps.fnd.profiles.server.ProfileOptionAdminVAM");
    }

    OAViewObjectImpl userIdVO = 
            (OAViewObjectImpl) local.findViewObject("UserIdVO");
    // Prepare the bind variables 
    userIdVO.setWhereClauseParam(0, userName);
    
    // Execute the query
    userIdVO.executeQuery();
    // The name is tried exactly first. An exact hit takes the first row without checking for more
    // rows.
    Row currentRow = userIdVO.first();
    if (currentRow == null)
    {
      // With no exact row, the name is rebound with "%" appended and the query runs again, e.g.
      // "SYSAD" becomes "SYSAD%".
      userIdVO.setWhereClauseParam(0, userName + "%");
      userIdVO.executeQuery();
      currentRow = userIdVO.first();
      // The single "|" evaluates both sides. The exception is thrown when the second query finds
      // more than one row and also when it finds none.
      if (userIdVO.hasNext()|(currentRow == null))
        throw new Exception("Too Many Rows");
    }
    // The result is [UserId, UserName], both as strings taken from the matched row.
    String result[] = new String[2];
    result[0]=currentRow.getAttribute("UserId").toString();
    result[1]=currentRow.getAttribute("UserName").toString();
    return result;      
  };


  /*This method will take in a string value resembling 
   * a responsibility name and search for a general match in the database
   * then return the users details to the caller.
   * If more than 1 item is found, an exception is thrown
   */
  public String[] getRespDetails(String respName) throws Exception
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)this.getOADBTransaction();
    txn.getAppsContext();
    OAApplicationModuleImpl local = 
         (OAApplicationModuleImpl)txn.findApplicationModule("ProfileOptionAdminVAM");

    if (local == null)
    {
      local = (OAApplicationModuleImpl)
                txn.createApplicationModule("ProfileOptionAdminVAM",
                 "oracle.apps.fnd.profiles.server.ProfileOptionAdminVAM");
    }

    OAViewObjectImpl respIdVO = 
            (OAViewObjectImpl) local.findViewObject("RespIdVO");
    // Prepare the bind variables 
    respIdVO.setWhereClauseParam(0, respName);

    // Execute the query
    respIdVO.executeQuery();
    // The same two-step lookup as getUserDetails: an exact match first, then the name with "%"
    // appended, which must yield exactly one row.
    Row currentRow = respIdVO.first();
    if (currentRow == null)
    {
      respIdVO.setWhereClauseParam(0, respName + "%");
      respIdVO.executeQuery();
      currentRow = respIdVO.first();
      if (respIdVO.hasNext()|(currentRow == null))
        throw new Exception("Too Many Rows");
    }
    // The result is [ResponsibilityId, ApplicationId, ResponsibilityName].
    String result[] = new String[3];
    result[0]=currentRow.getAttribute("ResponsibilityId").toString();
    result[1]=currentRow.getAttribute("ApplicationId").toString();
    result[2]=currentRow.getAttribute("ResponsibilityName").toString();
    return result;      
  };


  /*This method will take in a string value resembling 
   * a application name and search for a general match in the database
   * then return the users details to the caller.
   * If more than 1 item is found, an exception is thrown
   */
  public String[] getAppDetails(String respName) throws Exception
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)this.getOADBTransaction();
    txn.getAppsContext();
    OAApplicationModuleImpl local = 
         (OAApplicationModuleImpl)txn.findApplicationModule("ProfileOptionAdminVAM");

    if (local == null)
    {
      local = (OAApplicationModuleImpl)
                 txn.createApplicationModule("ProfileOptionAdminVAM",
                  "oracle.apps.fnd.profiles.server.ProfileOptionAdminVAM");
    }

    // The argument binds to ApplIdVO and follows the same exact-then-"%" two-step rule as the user
    // and responsibility lookups.
    OAViewObjectImpl applIdVO = 
               (OAViewObjectImpl) local.findViewObject("ApplIdVO");
    // Prepare the bind variables 
    applIdVO.setWhereClauseParam(0, respName);

    // Execute the query
    applIdVO.executeQuery();
    Row currentRow = applIdVO.first();
    if (currentRow == null)
    {
      applIdVO.setWhereClauseParam(0, respName + "%");
      applIdVO.executeQuery();
      currentRow = applIdVO.first();
      if (applIdVO.hasNext()|(currentRow == null))
        throw new Exception("Too Many Rows");
    }
    // The result is [ApplicationId, ApplicationName].
    String result[] = new String[2];
    result[0]=currentRow.getAttribute("ApplicationId").toString();
    result[1]=currentRow.getAttribute("ApplicationName").toString();
    return result;      
  };

  /*
   * Sample methods exposed when this AM is exportable.
   */
  public void sampleValueByNameAMImplExportable()
  {
     

  }

  public void sampleValueByNameAMImplExportable2(String param)
  {
  
  } 

  /**
   * Container's getter for ProfileNameVO
   */
  public ProfileNameVOImpl getProfileNameVO()
  {
    return (ProfileNameVOImpl)findViewObject("ProfileNameVO");
  }


  /**
   * Container's getter for ProfileDetailsMultiVO
   */
  public ProfileDetailsMultiVOImpl getProfileDetailsMultiVO()
  {
    return (ProfileDetailsMultiVOImpl)findViewObject("ProfileDetailsMultiVO");
  }
  
  public static void main(String[] args)
  {
    // Starts the business components tester for this package with the configuration named
    // "ValueByNameAMLocal".
    launchTester("oracle.apps.fnd.profiles.server", 
      "ValueByNameAMLocal");
  }




  // Generate a valid/clean SQL statement for execution
  public Vector createLovVO(String param1, String param2, String param3)
  {
    // param1 is the SQL text for the view definition, param2 the name of the view object to
    // create, and param3 the validation string handed to ParseSQL. The return value is the column
    // vector that parse produced.
    String sqlStmt = null;
    
    // Get the OA Transaction
    OADBTransaction txn = getOADBTransaction();
    
    // Create the View definition
    OAViewDef vdef = txn.createViewDef();

    // Diagnostics are written only when statement-level logging is enabled, which avoids building
    // the strings otherwise.
    if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      txn.writeDiagnostics(this, "SSQA: inside lovAM: createLovVO", OAFwkConstants.STATEMENT);
      txn.writeDiagnostics(this, "SSQA: param1: " + param1, OAFwkConstants.STATEMENT);
      txn.writeDiagnostics(this, "SSQA: param2: " + param2, OAFwkConstants.STATEMENT);
    }

    // Set the view object class
    vdef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
  
    // Set the view row class   
    vdef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
  
    // Make this VO definition "Expert Mode Enabled"
    ((OAViewDefImpl)vdef).setExpertMode(true);   
    
    // Must run before the attribute loop below, because that loop reads the field and column
    // vectors this call stores.
    ParseSQL(param3);

    Vector sqlTokens = tokenize(param1);

    // Now loop through each token to create our sqlStmt, skipping quoted tokens
    int counter = 0;
    sqlStmt = null;

    // Rebuilds the SQL from tokens, dropping any token wrapped whole in double quotes and joining
    // the rest with single spaces. For example, select name "Name" , id from t becomes select name
    // , id from t. If no token survives, sqlStmt stays null.
    for (counter = 0; counter < sqlTokens.size(); counter++) 
    {
      String currentToken = (String)sqlTokens.elementAt(counter);

      if (!(currentToken.startsWith("\"") && 
              currentToken.endsWith("\"")))
      {
        if (sqlStmt == null)
          sqlStmt = currentToken;
        else
          sqlStmt += " " + currentToken;
      }
    }
    
    // Set the properly cleaned up SQL
    vdef.setSql(sqlStmt);
    
    //
    // Create attributes corresponding to what we were asked to SELECT
    String attrDefn;
    String colDefn;

    // Adds one String/VARCHAR attribute per SELECT INTO item. The attribute is named from
    // m_selectIntoColumns and its SQL expression comes from m_selectIntoFields at the same index.
    // The two vectors must therefore have at least as many columns as fields, or elementAt throws.
    for (counter = 0; counter < m_selectIntoFields.size(); counter++) 
    {
      // get the attribute expression
      //
      attrDefn = (String)m_selectIntoFields.elementAt(counter); 
    
      // get the column (attribute) name from the SELECT INTO <colName> clause

      colDefn = (String)m_selectIntoColumns.elementAt(counter);
    
      // An expression starting with a double quote is treated as a constant, and the column name
      // is then used as the attribute's expression.
      if (attrDefn.startsWith("\""))  // a constant 
        attrDefn = colDefn;
    
      // register the selected item as a derived String attribute
      vdef.addSqlDerivedAttrDef(colDefn, attrDefn, "java.lang.String", 
                                Types.VARCHAR, false, false, (byte) 0);
    }
    
    // An existing view object with the same name is removed first, so repeated calls replace the
    // definition instead of clashing on the name.
    OAViewObject vo = (OAViewObject)findViewObject(param2);
    if(vo!=null)
    {
       vo.remove();
    }
    // Create the view object, from the definition created above
    createViewObject(param2, vdef);

    if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
      txn.writeDiagnostics(this, "SSQA: QaLovVO Created", OAFwkConstants.STATEMENT);

    return m_selectIntoColumns;
  }  

  /**
   * Parses the validation string and overwrites the stored parse state. Later LOV building and the
   * getters depend on this state.
   */
  public void ParseSQL(String param)
  {
    String sqlClause = null;         
    
    // Kept so that every myAssert failure message carries the whole validation string being
    // parsed.
    m_sqlValidationString = param;

    // Parse the value of the property "sql"
    // Tokenize the entire SQL
    sqlClause = parseProperty(param, "sql");
    // The "sql" property must be present: parseProperty returns null otherwise, and tokenize then
    // throws NullPointerException.
    Vector sqlTokens = tokenize(sqlClause);

    // Parse into the Fields ....
    Vector selectTokens = extractSubTokens(sqlTokens, "select", "into");

    // Both come from the tokens between "select" and "into". Fields are the tokens just before
    // each top-level comma plus the last token; columns are the first token of each one- or
    // two-token item. For a.x xc , b the fields are [xc, b] and the columns are [a.x, b].
    Vector selectIntoFields   = parseSelectIntoFields(selectTokens);
    Vector selectIntoColumns = parseSelectIntoColumns(selectTokens);
    
    // to tokens = extract the token for : profile_option_value
    Vector intoTokens = extractSubTokens(sqlTokens, "into", "from");

    // now loop through each token and get :profile_option_value
    String currentToken;
    // This local is only a loop counter, while fieldCount counts the non-comma INTO tokens. For
    // into :visible_option_value , :profile_option_value the visible index becomes 0 and the
    // profile index 1.
    int profileOptionValueIndex = 0;
    int fieldCount = 0;

    //
    // Find the offset of the word ":profile_option_value in the   "into" list
    //
    for (profileOptionValueIndex = 0 ; profileOptionValueIndex < intoTokens.size() ; profileOptionValueIndex++) 
    {
      currentToken = (String)intoTokens.elementAt(profileOptionValueIndex);
    
      if (!(currentToken.equals(","))) 
      {
        if (currentToken.equalsIgnoreCase(":profile_option_value"))
          m_profileOptionValueIndex = fieldCount;
        else if (currentToken.equalsIgnoreCase(":visible_option_value"))
          m_visibleOptionValueIndex = fieldCount;
        else if (currentToken.equalsIgnoreCase(":derived_value"))
          m_derivedValueIndex = fieldCount;
        else if (currentToken.equalsIgnoreCase(":derived_name"))
          m_derivedNameIndex = fieldCount;

        fieldCount++;
      }
    }

    myAssert(m_profileOptionValueIndex != -1);  // since it must have been present, it better get matched
    myAssert(m_visibleOptionValueIndex != -1);  // since it must have been present, it better get matched

    // Parse the value of the property "column"

    Vector columnTokens = tokenize(parseProperty(param, "column"));
    Vector columns = new Vector();                
    Vector columnLengths = new Vector();   
    
    // Each "column" entry is split into its name and the text in its last parentheses, e.g.
    // object_name(20) gives object_name and "20". An entry without a length fails myAssert.
    parseColumns(columnTokens, columns, columnLengths);
    
    m_columns = columns;
    m_columnLengths = columnLengths;

    // We found some or all of the "column" attributes
    // As we display columns, we need to figure out wather we also want 
    // to display a :profile_option value

    boolean[] displayedSelectIntoFields = 
              new boolean[selectIntoFields.size()];
                                              
    // Now set the display flags for the 'SELECT INTO' items
    // Has to match the columns in the LOV screen
    // The "m_displayedSelectIntoFields[]" array  indicates if
    // if one of the "SELECT INTO" fields should also be displayed
    // in a column of the LOV screen     

    int counter;
    int searchIndex;

    // This hashtable helps the routine figure out whether a particular column 
    // has matches in 2 SELECT INTO fields (e.g. match const_object_value twice)
    Hashtable QAHashTable = new Hashtable();

    // A SELECT INTO field is flagged as displayed when, lowercased, it equals a column name or
    // contains "." followed by it. The hashtable lets each column flag only its first matching
    // field. With column object_name and fields [const_object_value.object_name, object_name],
    // only index 0 is flagged.
    for (counter = 0; counter < columns.size(); counter++)
    {
      String columnName = 
          ((String)columns.elementAt(counter)).toLowerCase();
    
      for (searchIndex = 0; searchIndex < selectIntoFields.size(); searchIndex++) 
      {
        String fieldName = 
          ((String)selectIntoFields.elementAt(searchIndex)).toLowerCase();
      
        // check if a <objectName>.<columnName> (e.g. const_object_value.object_name)
        // or just a <columnName> (e.g. object_name) is present
        if ((columnName.equals(fieldName) ||
            (fieldName.indexOf("." + columnName) != -1)) &&
            // also, make sure we don't duplicate the entry
            (QAHashTable.get(columnName) == null))
        {
          displayedSelectIntoFields[searchIndex] = true;
          QAHashTable.put(columnName, columnName);
        } 
      } // end search innerFields
    } // end searchFields         

    // Publishes the results in one block after parsing; createLovVO and the getters read only
    // these fields.
    m_displayedSelectIntoFields = displayedSelectIntoFields;
    m_sqlTokens = sqlTokens;
    m_selectIntoTokens = selectTokens;
    m_selectIntoFields = selectIntoFields;
    m_selectIntoColumns = selectIntoColumns;
    
    String p = parseProperty(param, "heading");

    // Reset on every parse, so a string without a "heading" property leaves getHeadings returning
    // null rather than older headings.
    m_headings = null;
    m_headingLengths = null;

    if (p != null)
    {
      Vector headingTokens = tokenize(p);
      Vector headings = new Vector();                
      Vector headingLengths = new Vector();   

      parseHeadings(headingTokens, headings, headingLengths);

      // They should be the same only, since a heading should exist for
      // every column defined
      myAssert(headings.size() == columns.size());
    
      m_headings = headings;
      m_headingLengths = headingLengths;    
    }
  }

  // Splits the text into tokens on whitespace and commas; commas become
  // their own tokens. Text inside quotes or parentheses is not split.

  private Vector tokenize(String param)
  {
    // Each double quote toggles quoted mode, and parentheses are tracked by depth. Example: a(1,
    // 2) , "x y" gives [a(1, 2), ",", "x y"], with the quote characters kept in the last token. A
    // null argument throws NullPointerException at the first length check.
    boolean inquotes = false;
    int     parenDepth = 0;
    StringBuffer currentToken = new StringBuffer();
    char currentChar;
    Vector tokens = new Vector();
    
    for (int i = 0; i < param.length(); i++) 
    {
      currentChar = param.charAt(i);

      if (currentChar == '\"') 
      {
        if (inquotes) 
        {
          inquotes = false;
          currentToken.append(currentChar);
        } 
        else 
        {
          inquotes = true;
          currentToken.append(currentChar);
        }
      } 
      else if (currentChar == '(') 
      {
        parenDepth++;
        currentToken.append(currentChar);
      } 
      else if (currentChar == ')') 
      {
        // An unmatched ")" can push the depth below zero; commas and whitespace then split again,
        // because only a depth above zero protects them.
        parenDepth--;
        currentToken.append(currentChar);
      } 
      else if (currentChar == ',') 
      {
        if (inquotes || (parenDepth > 0))
          currentToken.append(currentChar);
        else 
        { 
          if (currentToken.length() > 0) 
          {
            // need to add the token to the list
            tokens.addElement(currentToken.toString());
            currentToken = new StringBuffer();
          }
          tokens.addElement(",");
        }
      } 
      else if (Character.isWhitespace(currentChar)) 
      {
        if (inquotes || (parenDepth > 0))
          currentToken.append(currentChar);
        else 
        { 
          if (currentToken.length() > 0) 
          {
            // need to add the token to the list
            tokens.addElement(currentToken.toString());
            currentToken = new StringBuffer();
          }
        }
      } 
      else 
      { 
        // regular character
        currentToken.append(currentChar);
      }
    }

    // Flushes the last token, since it is not followed by a separator.
    if (currentToken.length() > 0)
      tokens.addElement(currentToken.toString());

    return tokens;
  }

  /**
   * Fills the two caller-supplied vectors in step, one name and one length per non-comma token, so
   * their indexes line up.
   */
  private void parseColumns(Vector tokens,
                  Vector columns,
                  Vector columnLengths)
  {
    int tokenCount;  
    String currentToken;
    String colLength;
    
    for (tokenCount = 0; tokenCount < tokens.size(); tokenCount++)
    {
      currentToken = (String)tokens.elementAt(tokenCount);
    
      if (!(currentToken.equals(",")))
      {
        // Create a "modifiable" version of the token
        StringBuffer token = new StringBuffer(currentToken);
  
        // This passes the token variable back as having the length 
        // stripped from it.  We use StringBuffer (not String) so it
        // can be modified while in a method
        colLength = parseColumnLength(token);
        columnLengths.addElement(colLength);

        // Now add the token (of length removed) to the array of column names
        columns.addElement(token.toString());
      }
    }
  }

  //Sets the buffer to the column name witout the length displayed
  //and returns the length

  private String parseColumnLength(StringBuffer buffer)
  {
    // Example: object_name(20) has p=11 and q=14, and the length 15 shrinks by 4 to leave
    // object_name, returning "20". The cut counts from the end, so ")" must be the last character.
    // Empty parentheses fail the assertion.
    String b = buffer.toString();

    // Find the last left and right parentheses
    int p = b.lastIndexOf("(");
    int q = b.lastIndexOf(")");

    myAssert((p + 1) < q);

    buffer.setLength(buffer.length() - ((q - p) + 1));

    return b.substring((p + 1), q);
  }

  /**
   * Returns the unquoted value of name="value", or null when the property is absent. The name is
   * matched case-insensitively.
   */
  private String parseProperty(String s, String name)
  {                            
    // The four spellings are tried in order: " = ", "= ", " =" and "=", so surrounding spaces are
    // allowed.
    String searchString = name.toLowerCase() + " = ";
    String   s1;
    String   s2;
    int pos;
    
    // Accepted forms are property = "value", property= "value",
    // property ="value" and property="value"
    pos = s.toLowerCase().indexOf(searchString);

    if (pos == -1)
    {
       searchString = name.toLowerCase() + "= ";
       pos = s.toLowerCase().indexOf(searchString);    
    }

    if (pos == -1)    
    {
       searchString = name.toLowerCase() + " =";
       pos = s.toLowerCase().indexOf(searchString);
    }

    if (pos == -1)
    {
      searchString = name.toLowerCase() + "=";
      pos = s.toLowerCase().indexOf(searchString);
    }

    if (pos == -1)
      return null;    

    // now, we try to find the quoted value after the "="

    int startIndex = pos + searchString.length();

    // Search for the first quote after the "="
    s1 = "\"";
    // The value must start at the first double quote after the equals sign, or the assertion
    // fails.
    pos = s.indexOf(s1, startIndex);

    // If the property is present, should be atleast 1 " after the "=" ...
    myAssert(pos != -1);

    int valueStart = pos + s1.length();

    // Search for the second quote to find the end of the value
    s2 = "\"";
    pos = s.indexOf(s2, valueStart);

    // Skip quotes escaped with a backslash
    int loopCount = 0;

    // A closing quote preceded by a backslash is skipped, looking further along up to 100 times,
    // so escaped quotes can sit inside the value.
    while (loopCount < 100 && s.charAt(pos - 1) == '\\')
    {
      pos = s.indexOf(s2, pos + 1);
      loopCount++;
    }

    // The property is present, so should be 2  " after the "=" 
    myAssert(pos != -1);
    // Trim here, to take out any leading & trailing whitespace within quotes
    // pos = index of the  " after the property value value

    StringBuffer sbuffer = new StringBuffer(); 
    String returnValue = s.substring(valueStart, pos).trim();

    // All backslashes are removed after trimming, e.g. select a \"Alias\" from t becomes select a
    // "Alias" from t.
    for (int i = 0; i < returnValue.length(); i++)
    {
      char c = returnValue.charAt(i);

      if (c != '\\')
        sbuffer.append(c);
    }

    return sbuffer.toString();
  }
  
  /*
  *
  * Throws an IllegalArgumentException carrying the version and the
  * validation string when the condition is false
  **/
  private void myAssert(boolean condition)
  {
    // The message is built on every call, even when the condition holds.
    String VERSION =
    "\nRCS_ID=$Header: ProfileOptionAdminAMImpl.java 120.1 2005/10/26 03:35:44 devuser noship $\n";
    if(this.m_sqlValidationString != null)
      VERSION += this.m_sqlValidationString;
    if (!condition) 
      throw new IllegalArgumentException(VERSION);
  
  }

  /**
   * Adds a token when the token two ahead is a comma or past the end, then skips two; otherwise it
   * adds a token that is followed by a comma or is last, then skips one. For [a.x, xc, ",", b]
   * this yields [a.x, b].
   */
  private Vector parseSelectIntoColumns(Vector tokens)
  {
    Vector selectColumns = new Vector();                
    String currentToken;
    
    for (int tokenCounter = 0; tokenCounter < tokens.size(); tokenCounter++)
    {
      currentToken = (String)tokens.elementAt(tokenCounter);
      
      // We need to account for <identifier> as <columnName>
      if (!(currentToken.equals(",")) && 
          (((tokenCounter + 2) >= tokens.size()) ||
           ((tokens.elementAt(tokenCounter + 2)).equals(","))))
      {
        selectColumns.addElement(currentToken);  // the columnName
        
        tokenCounter += 2;
      }
      else if (!(currentToken.equals(",")) && 
          (((tokenCounter + 1) == tokens.size()) ||
           ((tokens.elementAt(tokenCounter + 1)).equals(","))))
      {
        selectColumns.addElement(currentToken);  // the columnName
        
        tokenCounter++;
      }
    }
    return selectColumns;
  }

  /**
   * Collects every non-comma token that comes just before a comma or is the last token, i.e. the
   * final word of each item.
   */
  private Vector parseSelectIntoFields(Vector tokens)
  {
    Vector selectFields = new Vector();                
    String currentToken;
    
    for (int tokenCounter = 0; tokenCounter < tokens.size(); tokenCounter++)
    {
      currentToken = (String)tokens.elementAt(tokenCounter);
      
      if (!(currentToken.equals(",")) && 
          (((tokenCounter + 1) == tokens.size()) ||
           ((tokens.elementAt(tokenCounter + 1)).equals(","))))
      selectFields.addElement(currentToken);  // the columnName
    }
    return selectFields;
  }

  /**
   * Returns the tokens strictly between the first case-insensitive firstToken and the next
   * lastToken. It is empty when firstToken is absent and runs to the end when lastToken is absent.
   * A parenthesized subquery is a single token, so keywords inside it are not matched.
   */
  private Vector extractSubTokens(Vector tokens,
                                  String firstToken,
                                  String lastToken)
  {
    boolean foundFirst = false;
    Vector selectItems = new Vector();
    int counter;
    String currentToken;

    for (counter = 0; counter < tokens.size(); counter++)
    {
      currentToken = ((String)tokens.elementAt(counter));

      if (foundFirst)
      {
        if (currentToken.equalsIgnoreCase(lastToken))
          return selectItems;
        else
          selectItems.addElement(currentToken);
      }
      else
        if (currentToken.equalsIgnoreCase(firstToken))
          foundFirst = true;        
    }

    return selectItems;
  }

  //Take the heading and make a vector out of it
  private void parseHeadings(Vector headingTokens, Vector headings, 
                           Vector headingLengths)
  {
    
    // Headings use the same name(length) form as columns, so each heading needs a trailing
    // parenthesized length.
    int tokenCount;  
    String currentToken;
    String headingLength;
    StringBuffer currentHeading;
    
    for (tokenCount = 0; tokenCount < headingTokens.size(); tokenCount++)
    {
      currentToken = (String)headingTokens.elementAt(tokenCount);
    
      if (!(currentToken.equals(",")))
      {
        // Create a "modifiable" version of the token
        currentHeading = new StringBuffer(currentToken);

        // This passes the token variable back as having the length 
        // stripped from it.  We use StringBuffer (not String) so it
        // can be modified while in a method
        headingLength = parseColumnLength(currentHeading);

        headingLengths.addElement(headingLength);

        // Now add the token (of length removed) to the array of column names
        headings.addElement(currentHeading.toString());
      }
    }
                                    
  }

  /**
   * Strips one leading and one trailing double quote. A value starting with "*" has the form
   * *PRODUCT:NAME and is replaced by that message's text from the resource store; any other value
   * is returned as it is.
   */
  private String parseMessage(String value, ResourceStore resource)
  {
    if ((value == null) || (resource == null))
      return value;
    
    if (value.startsWith("\""))
      value = value.substring(1, value.length());
    
    if (value.endsWith("\""))
      value = value.substring(0, value.length() - 1);
    
    int start = value.indexOf("*");

    if (start != 0)
      return value;

    // Example: *FND:SOME_MSG gives product code FND and message name SOME_MSG. A "*" value without
    // ":" fails myAssert.
    int end = value.indexOf(":", start);

    // If we find a '*', there had better be a ':'
    myAssert(end != -1);

    String productCode = value.substring(start + 1, end);
    String messageName = value.substring(end + 1, value.length());
    Message m = new Message(productCode, messageName);

    return  m.getMessageText(resource);
  }


  public String[] getHeadings(ResourceStore resource)
  {
    // Works on a new array, so translating headings never changes the stored heading vector.
    String[] results = vectorToStringArray(m_headings);

    if (results == null)
      return null;
 
    for (int i = 0; i < results.length; i++)    
      results[i] = parseMessage(results[i], resource);
    
    return results;
  }

  /**
   * Returns null for both a null and an empty vector, so callers cannot tell the two apart.
   */
  private String[] vectorToStringArray(Vector v)
  {
    if ((v == null) || (v.size() == 0))
      return null;

    String elementData[] = new String[v.size()];
    
    v.copyInto(elementData);

    return elementData;
    
  }

  //
  // Instance variables below !!
  //
  private Vector m_sqlTokens;
  private Vector m_selectIntoTokens;
  private Vector m_selectIntoFields;
  private Vector m_selectIntoColumns;
  private Vector m_intoFromFields;             
  /**
   * Appended to myAssert failure messages.
   */
  private String m_sqlValidationString;  // used for debuging

  /**
   * Positions of :profile_option_value, :visible_option_value, :derived_name and :derived_value
   * among the non-comma INTO tokens, as set by ParseSQL.
   */
  public int m_profileOptionValueIndex;
  public int m_visibleOptionValueIndex;
  public int m_derivedNameIndex;
  public int m_derivedValueIndex;

  /**
   * One flag per SELECT INTO field, true when that field is also shown as a LOV column.
   */
  private boolean[] m_displayedSelectIntoFields;

  private Vector m_columns;
  /**
   * The strings between the last parentheses of each column entry, in the same order as m_columns.
   */
  private Vector m_columnLengths;
  private Vector m_headings;
  /**
   * The heading lengths parallel to m_headings; both are null when the validation string has no
   * "heading" property.
   */
  private Vector m_headingLengths; 

  /**
   * Container's getter for ProfileDetailsLovVO
   */
  public ProfileDetailsLovVOImpl getProfileDetailsLovVO()
  {
    return (ProfileDetailsLovVOImpl)findViewObject("ProfileDetailsLovVO");
  }


  /**
   * Container's getter for ProfileNameCategoryVO
   */
  public ProfileNameVOImpl getProfileNameCategoryVO()
  {
    return (ProfileNameVOImpl)findViewObject("ProfileNameCategoryVO");
  }


  /**
   * Container's getter for ProfileNameProfileVO
   */
  public ProfileNameVOImpl getProfileNameProfileVO()
  {
    return (ProfileNameVOImpl)findViewObject("ProfileNameProfileVO");
  }


  /**
   * Container's getter for ProfilesByNameCategoryVO
   */
  public ProfilesByNameVOImpl getProfilesByNameCategoryVO()
  {
    return (ProfilesByNameVOImpl)findViewObject("ProfilesByNameCategoryVO");
  }


  /**
   * Container's getter for ProfilesByNameProfileVO
   */
  public ProfilesByNameVOImpl getProfilesByNameProfileVO()
  {
    return (ProfilesByNameVOImpl)findViewObject("ProfilesByNameProfileVO");
  }


  /**
   * Container's getter for ProfilesByNameVO
   */
  public ProfilesByNameVOImpl getProfilesByNameVO()
  {
    return (ProfilesByNameVOImpl)findViewObject("ProfilesByNameVO");
  }


  /**
   * Container's getter for SiteValueVO
   */
  public OAViewObjectImpl getSiteValueVO()
  {
    return (OAViewObjectImpl)findViewObject("SiteValueVO");
  }


  /**
   * Container's getter for ApplValueVO
   */
  public OAViewObjectImpl getApplValueVO()
  {
    return (OAViewObjectImpl)findViewObject("ApplValueVO");
  }


  /**
   * Container's getter for RespValueVO
   */
  public OAViewObjectImpl getRespValueVO()
  {
    return (OAViewObjectImpl)findViewObject("RespValueVO");
  }


  /**
   * Container's getter for UserValueVO
   */
  public OAViewObjectImpl getUserValueVO()
  {
    return (OAViewObjectImpl)findViewObject("UserValueVO");
  }
}
