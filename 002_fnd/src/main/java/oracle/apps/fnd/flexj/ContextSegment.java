/*
 * Acts as the context segment of a descriptive flexfield. It can hold a value set that checks the
 * chosen context, and after validation it passes the resulting context code to the owning
 * DescriptiveFlexfield. It also drives defaulting of the segments that follow it. Defaulting first
 * looks at the flexfield's reference field: names starting ':$PROFILES$.' are resolved from the
 * AppsContext user, responsibility or profile store, and most profile values are then mapped from
 * context name to context code with a database query. fireEvents chains this segment's events to
 * the flexfield's.
 */
package oracle.apps.fnd.flexj;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashSet;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.jdbc.OraclePreparedStatement;

class ContextSegment extends Segment {
  public static final String RCS_ID=
    "$Header: ContextSegment.java 120.10.12020000.10 2018/11/22 07:28:28 releaser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * Value set that postValidate checks the context against; it stays null when the definition's
   * value set id is 1, and then postValidate accepts the stored context without any check.
   */
  private ValueSet contextValueSet;
  private Value contextValue;
  /**
   * Scratch value and error stack reused by every isIdValid call in postValidate; the stack is
   * cleared before each call so earlier results don't pile up, and its messages are not copied to
   * the segment's own error stack.
   */
  private ErrorStack contextErrorStack;
  
  ContextSegment(SegmentDefinition defintion,
                 Flexfield flexfield, AppsContext appsContext) throws FlexException
  {
    super(defintion, flexfield, appsContext);

    String methodName = "ContextSegment";
    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "(SegmentDefinition defintion, " + 
                "Flexfield flexfield, AppsContext appsContext)", AppsLog.PROCEDURE);

    int valueSetId = defintion.getValueSetId();

    if (valueSetId == 1)
    {
    }
    else
    {
      ErrorStack errorStack = getErrorStack();
      // A missing value set is reported on the segment's error stack as FLEX-VALUE SET NOT FOUND,
      // with the segment name as a token; any other ValueSetException is rethrown carrying that
      // exception's own error stack.
      try
      {
        contextValueSet = 
          new ValueSet(valueSetId, null, false, false, appsContext, errorStack);
        contextValue = new Value();
        contextErrorStack = new ErrorStack(appsContext);
      }
      catch (ValueSetNotFoundException ex)
      {
          errorStack.addMessage("FND", "FLEX-VALUE SET NOT FOUND");
          errorStack.addToken("SEGMENT", getName());
          // The exception is never thrown; it only supplies the current stack trace to the error
          // stack.
          ArithmeticException ae = new ArithmeticException();
          errorStack.addStackTrace(ae);
          throw new FlexException(errorStack);
      }
      catch (ValueSetException ex)
      {
        throw new FlexException(ex.getErrorStack());
      }
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);

  }


  /**
   * Treats the stored value as the context code and passes it to the flexfield's setContext. With
   * a value set, the code is passed only when isIdValid accepts it; otherwise setContext receives
   * null. A ValueSetException becomes a FlexException carrying the segment's error stack.
   */
  void postValidate() throws FlexException
  {
     String contextCodeFromApps = null;
     String contextNameFromUi = super.getValue().getStorage();
     String contextCodeFromUi = contextNameFromUi;
     if (contextValueSet != null)
     {
       try
       {
         // Bind variables are resolved before the check so that isIdValid sees their current
         // values.
         BindVariable bv[] = contextValueSet.getBindVariables();
         resolveBindVariables(bv);
         contextErrorStack.clear();
         boolean result = contextValueSet.isIdValid(
             contextNameFromUi, bv, contextValue, contextErrorStack);
         if (result)
         {
           contextCodeFromApps = contextNameFromUi;
         }
       }
       catch(ValueSetException e)
       {
         ErrorStack es = getErrorStack(); 
         throw new FlexException(es);
       }
     }
     else
     {
        contextCodeFromApps = contextCodeFromUi;
     }
    ((DescriptiveFlexfield)getFlexfield()).setContext(contextCodeFromApps);
  }


  /**
   * Defaults each segment that comes after the context segment's index, in index order, but only
   * when it is enabled and has a default. For example, with the context at index 2 of 5 segments,
   * only segments 3 and 4 are considered.
   */
  void performDefaulting() throws FlexException
  {
     String methodName = "performDefaulting";
     if (log.isEnabled(AppsLog.PROCEDURE))
       log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);
     DescriptiveFlexfield flexfield = (DescriptiveFlexfield) getFlexfield();
     for (int i = flexfield.indexOfContextSegment() + 1;
          i < flexfield.getSegmentCount();
          ++i)
     {
       Segment s = flexfield.getSegment(i);
       if (s.hasDefaultValue() && s.isEnabled())
       {
         s.defaultSegment();
       }
     }
     if (log.isEnabled(AppsLog.PROCEDURE))
       log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
  }


  /**
   * Stores the definition's default through setStorage(defVal, 1, false). When that is rejected,
   * it records FLEX-INVALID SEGMENT DEFAULT with the value and segment name and sets
   * errorOccurred, then returns false instead of throwing.
   */
  boolean defaultSegment() throws FlexException
  {
    String methodName = "defaultSegment";
    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);

    String defVal = getDefaultValue();
    boolean result = setStorage(defVal, 1, false); 

    if (!result)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-INVALID SEGMENT DEFAULT");
      errorStack.addToken("DEFVAL", defVal);
      errorStack.addToken("SEGNAME", getName());
      errorStack.addToken("DEFVAL", defVal);
      errorStack.addToken("SEGNAME", getName());
      errorOccurred = true;
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + result, AppsLog.PROCEDURE);
    return result;
  }
  

  /**
   * The marker NoRefDef falls back to the segment's own default, if one exists and the segment is
   * enabled. InvalidDef leaves the segment untouched and returns false. Any other value is stored
   * with setStorage(..., true).
   */
  boolean defaultContextSegment()
              throws FlexException
  {
    String methodName = "defaultContextSegment";
    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);

    boolean result = false;

    DescriptiveFlexfield flexfield = (DescriptiveFlexfield) getFlexfield();
    String title = flexfield.getTitle();

    String defValueName = getContextFromReferenceField();
    if ("NoRefDef".equals(defValueName))
    {
      if (hasDefaultValue() && isEnabled())
      {
        result = defaultSegment();
      }
    }
    else if ("InvalidDef".equals(defValueName))
    {
      ;
    }
    else
    {
      result = setStorage(defValueName, 1, true);
      // A rejected reference value is an error only when the segment is required; otherwise
      // storage is cleared to null and the result of that call is returned.
      if (!result)
      {
        if (isRequired())
        {
          ErrorStack es = getErrorStack();
          es.addMessage("FND", "FLEX-INVALID REFERENCE VALUE");
          es.addToken("TITLE", title);
          es.addToken("VALUE", defValueName);
          errorOccurred = true;
        }
        else
        {
          result = setStorage(null, 1, false);
        }
      }
    }
    
    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + result, AppsLog.PROCEDURE);
    return result;
  }
  
  /**
   * Returns NoRefDef when there is no reference field, and InvalidDef when the trimmed name lacks
   * the ':$PROFILES$.' prefix. USERNAME, USER_ID, RESP_APPL_ID and RESP_ID are taken directly from
   * the AppsContext, and any other name is read from the profile store.
   */
  String getContextFromReferenceField() throws FlexException
  {
    String defValueName = null;

    DescriptiveFlexfield dff = (DescriptiveFlexfield) getFlexfield();
    String refFieldName = dff.getReferenceFieldName();
    if (refFieldName == null)
    {
      defValueName = "NoRefDef";
    }
    else
    {
      // Trimming first keeps surrounding spaces from defeating the prefix test: '
      // :$PROFILES$.USER_ID ' becomes ':$PROFILES$.USER_ID', and substring(12) then yields
      // 'USER_ID'.
      refFieldName = refFieldName.trim();
      if (refFieldName.startsWith(":$PROFILES$."))
      {
        // strip the ":$PROFILES$." prefix
        String profName = refFieldName.substring(12);


        // Profile values for ORG_ID and MFG_ORGANIZATION_ID are returned as read, skipping the
        // context-name lookup; this match upper-cases the profile name, unlike the exact matches
        // above.
        HashSet<String> orgIdFields = new HashSet<String>();
        orgIdFields.add("ORG_ID");
        orgIdFields.add("MFG_ORGANIZATION_ID");

        if ( profName.equals("USERNAME") )
        {
          defValueName = getAppsContext().getUserName();
        }
        else if ( profName.equals("USER_ID") )
        {
          defValueName = Integer.toString(getAppsContext().getUserId());
        }
        else if ( profName.equals("RESP_APPL_ID") )
        {
          defValueName = Integer.toString(getAppsContext().getRespApplId());
        }
        else if ( profName.equals("RESP_ID") )
        {
          defValueName = Integer.toString(getAppsContext().getRespId());
        }
        else
        {
          defValueName = getAppsContext().getProfileStore().getProfile(profName);
          boolean isSpecialFilterField = orgIdFields.contains(profName.toUpperCase());
          if (!isSpecialFilterField)
          {
            defValueName = getContextCodeForRefField(defValueName); 
          }
        }
      }
      else
      {
        defValueName = "InvalidDef";
      }
    }
    return defValueName;
  }
  
  /**
   * Maps a context name to its code through fnd_descr_flex_contexts_vl, filtered to this
   * flexfield's application id and name and to enabled contexts only. Returns the first row's
   * code, or null when no row matches or the query throws. The connection comes from the
   * AppsContext and is left open; only the statement is closed, in the finally block.
   */
  String getContextCodeForRefField(String contextName) 
  {    
      int appId = ((DescriptiveFlexfield) getFlexfield()).getAppId();
      String flexfield_name = ((DescriptiveFlexfield) getFlexfield()).getName();
  	
  	String contextCode = null;
  	
  	Connection srvConn = getAppsContext().getJDBCConnection();  	
  	OraclePreparedStatement selectStmt = null;
  	
  	try 
  	{
  	    selectStmt = (OraclePreparedStatement) srvConn.prepareStatement (
  	  			      "SELECT  descriptive_flex_context_code\n"
  	  			    + "FROM    fnd_descr_flex_contexts_vl\n"
  	  			    + "WHERE   application_id = :1\n"
  	  			    + "AND     descriptive_flexfield_name = :2\n"
  	  			    + "AND     descriptive_flex_context_name = :3\n"
  	  			    + "AND     enabled_flag = 'Y'");
  	    selectStmt.setInt(1, appId); 
  	    selectStmt.setString(2, flexfield_name);
  	    selectStmt.setString(3, contextName);
  	    // Removes any earlier column definitions, then declares column 1 as a VARCHAR of at most
  	    // 30 characters for the Oracle driver.
  	    selectStmt.clearDefines();
  	    ((OraclePreparedStatement)selectStmt).defineColumnType(1,Types.VARCHAR, 30);
  
  	    ResultSet rs = selectStmt.executeQuery ();
  	    if( rs.next() )
  	    {
  	            contextCode = rs.getString(1); 
  	    } 
  	    else
  	    {      
  	       Message m = new Message("FND", "FLEX-CONTEXT NOT FOUND");
  	       m.setToken("VALUE", contextName, false);
  	       m.setToken("DFF", flexfield_name, false);
  	    }
  	    rs.close();
  	}
  	catch(SQLException sqlException)
  	{
  	    Message  m = new Message("FND", "SQL_PLSQL_ERROR");
  	    m.setToken("ERRNO", Integer.toString(sqlException.getErrorCode()), false);
  	    m.setToken("REASON", sqlException.toString(), false);  	   
  	    m.setToken("ROUTINE", "ContextSegment.getContextCodeForRefField", false);
  	}
  	finally 
  	{
        Utilities.closePreparedStatement(selectStmt);
    }               
  	
  	return contextCode;
  }

  /**
   * Runs the inherited segment events first and then the flexfield's own fireEvents.
   */
  void fireEvents()
  {
    super.fireEvents();

    getFlexfield().fireEvents();
  }

}
