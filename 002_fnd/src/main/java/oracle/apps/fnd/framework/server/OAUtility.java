package oracle.apps.fnd.framework.server;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObjectException;
import oracle.jbo.ValidationException;

/**
 * <p>OAUtility provides some useful utility methods that can be used
 * throughout FND's MVC framework.  These methods include some simple
 * fundamental methods, a few methods related to dates, and methods for
 * converting between different set data structures.</p>
 */
public final class OAUtility 
{
  public final static String RCS_ID = 
        "$Header: OAUtility.java 120.1 2005/06/05 21:38:44 builder noship $";
  public final static boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

    private static String cachedDbcFileName = null;

  /**
   * Returns whether or not the two objects are equal to each other, using
   * equals(); two null values are considered equal.
   */
  public static boolean isEqual(Object o1, Object o2)
  {
    if (  (o1 != null && o2 != null && o1.equals(o2))
       || (o1 == null && o2 == null) )
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * This methods returns the opposite of isEqual(o1, o2).
   */
  public static boolean isNotEqual(Object o1, Object o2)
  {
    return (!isEqual(o1, o2));
  }

  /**
   * Returns whether or not the the date passed is in the date range
   * given.
   * @param checkDate The date to be checked
   * @param minDate The lower bound of the date range, inclusive
   * @param maxDate The upper bound of the date range, inclusive
   * @return true if the date is in the date range given
   */
  public static boolean isInDateRange(
    oracle.jbo.domain.Date checkDate,
    oracle.jbo.domain.Date minDate,
    oracle.jbo.domain.Date maxDate)
  {
    // A null checkDate is always out of range, even when both bounds are null.
    if (checkDate == null)
    {
      return false;
    }

    // if minDate is null then use the checkDate, this will pass the test.
    minDate = (minDate == null) ? checkDate : minDate;

    // if maxDate is null then use the checkDate, this will pass the test.
    maxDate = (maxDate == null) ? checkDate : maxDate;

    // check to see if the checkDate is in the range, if not then exit.
    if (   ((checkDate.compareTo(minDate)) >= 0)
        && ((checkDate.compareTo(maxDate)) <= 0)
       ) 
    {
      return true;
    }

    return false;
  }

  /**
   * <p>Converts a data set stored in a Hashtable to a parameter Properties list.
   * @return A Properties object containing the Strings from the Hashtable
   * @param values Hashtable containing String type keys that will be mapped 
   * to values that could be any type
   * @see java.util.Properties
   */
  public static Properties HashtableToProperties(java.util.Hashtable values) 
  { 
    String key;

    java.util.Enumeration enu = values.keys();

    Properties Props = new Properties() ;

    while (enu.hasMoreElements()) 
    {
      key = (String) enu.nextElement();

      if (values.get(key) instanceof String)
      {
        Props.put(key, (String)values.get(key));
      }
    }

    return Props;
  }  

  /**
   * Creates a mechanism for dynamically finding and calling a method of
   * an arbitrary object with a method that takes no arguments.
   */
  public static java.io.Serializable invokeMethod(
    String methodName,
    Object   invocationTarget)
  {
    // Empty argument and signature arrays select a public method with no parameters.
    return invokeMethod(
      methodName, 
      new java.io.Serializable[0],
      new Class[0],
      invocationTarget);
  }

  /**
   * Creates a mechanism for dynamically finding and calling a method of
   * an arbitrary object with a method that takes String arguments.
   */
  public static java.io.Serializable invokeMethod(
    String methodName,
    java.io.Serializable[] args,
    Object   invocationTarget)
  {
    // Set up the signature needed to call the designated method dynamically
    Class[] sig = new Class[(args==null? 0 : args.length)];
    for(int i=0; i < sig.length; i++)
    {
      sig[i] = String.class;
    }

    return invokeMethod(
      methodName, 
      args,
      sig,
      invocationTarget);
  }

  /**
   * <p>Invokes the method with the given method signature on the 
   * target object passed in the invocationTarget parameter.
   *
   * <p>Application code should not find a need to call this method directly.
   */
  public static java.io.Serializable invokeMethod(
    String methodName,
    java.io.Serializable[] args,
    Class[] sig,
    Object  invocationTarget)
  {
    Method method    = null;
    Object retObject = null;

    // Find the method to be called
    try
    {
      // getMethod finds only public methods, including inherited ones, and needs an exact match of
      // parameter types.
      method = invocationTarget.getClass().getMethod(methodName, sig);
    }
    catch(NoSuchMethodException ex)
    {
      // The message lists Class.toString() values, for example "No method with signature -
      // foo(class java.lang.String)".
      String sigstring = "No method with signature - " + methodName;
      if ( sig.length > 0 )
      {
        sigstring = sigstring + "(" + sig[0].toString();
        for(int i=1; i < sig.length; i++)
          sigstring += (", "+sig[i].toString());
        sigstring += ")";
      }
      else
      {
        sigstring = sigstring + "()";
      }
      throw new OAException("FND", "FND_BAD_INVOKE_METHOD", 
                            new MessageToken[]{ 
                                new MessageToken("SIGNATURE", sigstring)},
                            ex);
    }

    // Call the method
    try
    {
      // Failures are translated below. Each branch throws, so nothing after the catch runs on
      // failure.
      retObject = method.invoke(invocationTarget, args);
    }
    catch(Exception ex)
    {        
      // 1. handle InvocationTargetException
      //    Validation and view object exceptions thrown by the invoked
      //    method are unwrapped and rethrown as framework exceptions;
      //    anything else is wrapped.
      if ( ex instanceof InvocationTargetException )
      {
        Throwable targetEx = ((InvocationTargetException)ex).getTargetException();
        if ( targetEx instanceof ValidationException )
        {
          targetEx = (ValidationException)targetEx;
          // Peer exceptions are bundled into one OAException so that every message is kept; a
          // single validation failure is wrapped on its own.
          if ( ((ValidationException)targetEx).hasPeerExceptions() )
          {
            throw OAException.getBundledOAException(((ValidationException)targetEx).getExceptions());
          }
          else
          {
            throw OAException.wrapperException((ValidationException)targetEx);
          }
        }
        else if ( targetEx instanceof OAViewObjectException ) 
        {
            throw OAViewObjectException.wrapperException((OAViewObjectException)targetEx);
        }
        else
        {
            throw OAException.wrapperInvocationTargetException((InvocationTargetException)ex);
        }
      }

      // 2. handle ValidationException
      if ( ex instanceof ValidationException )
      {
        if ( ((ValidationException)ex).hasPeerExceptions() )
        {
          throw OAException.getBundledOAException(((ValidationException)ex).getExceptions());
        }
        else
        {
          throw OAException.wrapperException((ValidationException)ex);
        }
      }

      // 3. handle OAViewObjectException
      if ( ex instanceof OAViewObjectException )
      {
          throw OAViewObjectException.wrapperException(ex);
      }

      // 4. handle all other exceptions.
      throw OAException.wrapperException(ex);
    }

    // The invoked method's result must be Serializable or this cast throws ClassCastException. A
    // void method yields null.
    return (java.io.Serializable)retObject;
  }

  /**
   * Utility method that returns fetch size for a view object.
   * @param txn OADBTransaction object of the Am
   * @return fetch chunk size value for the current session. This value 
   *      will override the value of an view object's default value.
   */
  public static int getProfileVoMaxFetchSize(OADBTransaction txn)
  {
      // Returns -1 when the profile is unset or empty. Any parsed value, including zero or a
      // negative number, is returned as it is. Blanks are not trimmed, so " 50" fails with
      // FND_BAD_PROFILE_NUM_FORMAT.
      int     maxFetchSize = -1;
      String  value        = txn.getProfile("VO_MAX_FETCH_SIZE");
      if ( value == null || "".equals(value) ) 
      {
          return maxFetchSize;
      }

      try 
      {
          maxFetchSize=Integer.valueOf(value).intValue();
      } 
      catch (NumberFormatException nfe) 
      {
          throw new OAException("FND", "FND_BAD_PROFILE_NUM_FORMAT",
                                new MessageToken[] {
                                    new MessageToken("PROFILE_VALUE",value),
                                    new MessageToken("PROFILE_NAME", "VO_MAX_FETCH_SIZE")
                                }, nfe);
      }

      return maxFetchSize;
  }

  /**
   *  Utility method to get WebAppsContext. After it be got,
   *  the stack strings will be parsed to top out meaningful 
   *  aol errors.
   *
   *  @param conn JDBC connection
   *  @return Reference to initialized WebAppsContext.
   */
  public static WebAppsContext getWebAppsContext(Connection conn)
  {
      WebAppsContext wctx = new WebAppsContext(conn);
      // Construction problems are reported on the context's error stack rather than thrown. A
      // non-null result is the converted error and is thrown in their place.
      OAException e = OAExceptionUtils.processAOLJErrorStack(wctx.getErrorStack());
      if ( e != null )
      {
          throw e; 
      }

      return wctx;
  }

  /**
   *  Utility method to get WebAppsContext. After it be got,
   *  the stack strings will be parsed to top out meaningful 
   *  aol errors.
   *
   *  @param dbc       Name of database connection info file
   *  @param username  UserName to use to log into database
   *  @param password  Password to use to log into database
   *
   *  @return Reference to initialized WebAppsContext.
   */
  public static WebAppsContext getWebAppsContext(
      String dbc, 
      String username,
      String password)
  {
      // When the FND_TOP system property is set, username and password are not used and dbc is
      // resolved under FND_TOP/secure.
      String fndtop = System.getProperty("FND_TOP") ;

      WebAppsContext wctx = null ;
      if ( fndtop != null )
      {
          wctx = getWebAppsContext(fndtop, dbc) ;
      }
      else
      {
          wctx = new WebAppsContext(username, password, dbc) ;
      }

      OAException e = OAExceptionUtils.processAOLJErrorStack(wctx.getErrorStack());
      if ( e != null )
      {
          throw e; 
      }

      return wctx;
  }

  /**
   *  Utility method to get WebAppsContext. After it be got,
   *  the stack strings will be parsed to top out meaningful 
   *  aol errors.
   *
   *  @param fndtop Path to fnd_top
   *  @param dbc    Name of the dbc file
   *  @return Reference to initialized WebAppsContext.
   */
  public static WebAppsContext getWebAppsContext(String fndtop, String dbc)
  {
      // Example: fndtop "top" and dbc "x.dbc" give "top/secure/x.dbc" where the separator is "/".
      WebAppsContext wctx = new WebAppsContext(fndtop + File.separator + "secure" + File.separator + dbc);
      OAException e = OAExceptionUtils.processAOLJErrorStack(wctx.getErrorStack());
      if ( e != null )
      {
          throw e; 
      }

      return wctx;
  }

  /**
   *  Utility method to get WebAppsContext. After it be got,
   *  the stack strings will be parsed to top out meaningful 
   *  aol errors.
   *
   *  @param dbc Path to the dbc file to use in order to init the 
   *             WebAppsContext
   *  @return Reference to initialized WebAppsContext.
   */
  public static WebAppsContext getWebAppsContext(String dbc)
  {
      // Only a name with no platform separator is resolved under FND_TOP/secure. That case
      // requires the FND_TOP system property, because its length is read below.
      if ( dbc.indexOf(File.separator) == -1 )
      {
          // no fully path is found, so it might
          // be a simple db file name which will
          // reside under FND_TOP/secure directory.
          String fndTop = System.getProperty("FND_TOP");
          
          // The capacity equals the exact final length, so the buffer never grows.
          StringBuffer sb = new StringBuffer(fndTop.length() + 
                                             File.separator.length() * 2 + 
                                             "secure".length() + 
                                             dbc.length());

          sb.append(fndTop)
            .append(File.separator)
            .append("secure")
            .append(File.separator)
            .append(dbc);

          dbc = sb.toString();
      }

      WebAppsContext wctx = new WebAppsContext(dbc);
      OAException e = OAExceptionUtils.processAOLJErrorStack(wctx.getErrorStack());
      if ( e != null )
      {
          throw e; 
      }

      return wctx;
  }
  
  /**
   * Utility method to update the WebAppsContext with current user's New 
   *  application id, responsibility id and User Id.
   *
   *  @param appId Application ID of the user in the new context
   *  @param respId Responsibility ID of the user in the new context
   *  @param userId User id in the new context
   *  @return true if the context was update successfully, false for failure
   */
  public static final boolean updateSessionContext(WebAppsContext wctx, 
                                                   int appId, 
                                                   int respId, 
                                                   int userId)
  {
      return wctx.updateSessionContext(appId, respId, userId);
  }

  /**
   * Utility method used to get Dbc name used by AOL.
   */
  public static String getDbcName()
  {
      return DBC.getFileName();
  }

  /*
   * Builds the string representation for an array of SQL components:
   * the first four entries of each component are joined with '^' and
   * the components are separated by '*'.
   *
   * @param conComps - String array that holds the values for the sql component
   * @return String representation.
   */
  public static String conCatSQLComps(String[][] conComps)
  {
    // Reads entries 0 to 3 of each row, so every row needs at least four entries. Example:
    // {{"a","b","c","d"},{"e","f","g","h"}} gives "a^b^c^d*e^f^g^h". A null entry is appended as
    // "null".
    StringBuffer sb = new StringBuffer();

    for ( int i=0; i<conComps.length; i++ )
    {
      sb.append(conComps[i][0])  // sql clause
        .append('^')
        .append(conComps[i][1])
        .append('^')
        .append(conComps[i][2])
        .append('^')
        .append(conComps[i][3]);

      if( i < conComps.length - 1 )
      {
        sb.append('*');
      } 
    }
    
    return sb.toString();
  }

  /*
   * This method builds a SQL statement by enhancing the input originalSQL
   * with the new SQL components specified in string input - "conComps".   
   *
   * [@param originalSQL - String
   * [@param conComps - String which is holder for sql components, format see conCatSQLComps
   * @returns - SQL string
   */
  public static String buildFinalQuery(String originalSQL, String conComps)
  {
    // Example: "select a from t where x=1 order by a" with "b^u^y=2^z" gives "select a,b from t,u
    // where x=1 and (y=2) order by a". Only the first three '^' pieces of each component are read.
    StringBuffer select = new StringBuffer("");
    StringBuffer from   = new StringBuffer("");
    StringBuffer where  = new StringBuffer("");
    StringBuffer postWhereClauses = new StringBuffer("");

    // 1. Parse the original SQL to get the proper clauses.
    parseSQLStmt(originalSQL, select, from, where, postWhereClauses);

    // 2. concat the where clauses; the "where" keyword is added in step 4
    if ( !"".equals(where.toString()) )
    {
        where.append(" and ");
    }

    // 3. Parse the new string of SQL components to the proper section of the 
    // select clause within the select statement.
    parseSQLComp(conComps, select, from, where);

    // 4. combine everything together
    StringBuffer finalSQL = new StringBuffer();
    finalSQL
      .append("select")
      .append(' ')
      .append(select)
      .append(" from")
      .append(' ')
      .append(from)
      .append(" where")
      .append(" ")
      .append(where)
      .append(" ")
      .append(postWhereClauses);  // clause

    return finalSQL.toString();
  }

  /*
   * This method parses the sql string passed to it, which is consists of select list,
   * from list and where clause. The post where clauses are not included.
   * "originalSQL" - String
   * [@param  select   - newly built select portion.
   * [@param  from     - newly built from portion.
   * [@param  where    - newly built where portion.
   * [@param  postWhereClauses - newly built portion of post where clause
   */
  private static void parseSQLStmt(String stmt, 
                                   StringBuffer select, 
                                   StringBuffer from, 
                                   StringBuffer where, 
                                   StringBuffer postWhereClauses)
  {
    // Keywords are searched in a lowercased copy, and the output is built from the original text.
    // Clauses are split
    // at the first plain-text occurrence of "from" and "where", so the select list must not
    // contain "from" and the from list must not contain "where", even inside names or subqueries.
    String lower = stmt.toLowerCase();
    int posA = lower.indexOf("select");

    // 1. search select clause
    posA = posA + "select".length();
    int posB = lower.indexOf("from");
    select.append(stmt.substring(posA, posB).trim());

    // 2. search from clause
    posA = posB + "from".length();
    int posC = lower.indexOf("where");
    if ( posC != -1 )   // where cluase available
    {
        posB = lower.indexOf("where");
        from.append(stmt.substring(posA, posB).trim());

        // 3. search where clause from the substring after the word 'where'
        posB = posB + "where".length();
        String whereStr = stmt.substring(posB, stmt.length()).trim();
        // The returned offset is measured in whereStr, not in stmt.
        posC = clearPostWhereClauses(where, whereStr);

        // 4. search post where clause
        if ( posC < whereStr.length() )
        {
            postWhereClauses.append(whereStr.substring(posC, whereStr.length()).trim());
        }
    }
    else  // no where clause
    {
        // the rest up to any post where clause is the from portion
        String fromStr = stmt.substring(posA, stmt.length()).trim();
        posC = clearPostWhereClauses(from, fromStr);
        if ( posC < fromStr.length() )
        {
            postWhereClauses.append(fromStr.substring(posC, fromStr.length()).trim());
        }
    }
  }

  /**
   * Each component needs at least three non-empty '^' pieces, or nextToken throws
   * NoSuchElementException. StringTokenizer skips empty tokens, so "b^^y" shifts "y" into the from
   * list. The leading commas assume the original select and from lists are non-empty.
   */
  private static void parseSQLComp(String conComps, StringBuffer select, StringBuffer from, StringBuffer where)
  {
    // 1. Get each select list from the comps
    StringTokenizer stk1 = new StringTokenizer(conComps, "*");
    boolean firstToken = true;
    while ( stk1.hasMoreElements() ) 
    {
      String comp = stk1.nextToken();
      StringTokenizer stk2 = new StringTokenizer(comp, "^");

      // 2. extract the list of select, from and where clause.
      select.append(',').append(trimSQLSegment(stk2.nextToken()));
      from.append(',').append(trimSQLSegment(stk2.nextToken()));
      if ( firstToken ) 
      {
        firstToken = false;
        where.append('(').append(trimSQLSegment(stk2.nextToken())).append(')');  // don't need the "and" for first one
      }
      else
      {
        where.append(" and ").append('(').append(trimSQLSegment(stk2.nextToken())).append(')'); 
      }
    }
  }

  /*
   * This methid moves the post where clauses out of the segment and only 
   * keeps the real selection attibutes.
   * [@param where - segment of the sql statement after the word where
   */
  private static int clearPostWhereClauses(StringBuffer sb, String where)
  {
    // The earliest match of any post-where keyword ends the where clause. Example: "x=1 group by a
    // order by a" keeps "x=1" and returns 4.
    int len = where.length();
    int indexOfPostWhere = 0;
    for ( int i=0; i<postWhereClauses.length; i++ ) 
    {
        indexOfPostWhere = where.toLowerCase().indexOf(postWhereClauses[i]);
        if ( indexOfPostWhere != -1 && indexOfPostWhere < len )
        {
            len = indexOfPostWhere;
        }
    }

    sb.append(where.substring(0, len).trim());

    return len;
  }
  private static final String intraCompDelim = "^";
  private static final String interCompDelim = "*";
  /**
   * Matched as exact text against the lowercased statement, so entries must stay lowercase with
   * single spaces; "group  by" is not found.
   */
  private static final String[] postWhereClauses = {"group by", "order by", "having", "compute", "option", "for browse"};

  /* 
   * Method trims white space and a leading or trailing comma off the
   * segment String.
   * [@param segment - String segment
   */
  private static String trimSQLSegment(String seg)
  {
    // Strips at most one comma from each end, so ",a," becomes "a". A blank segment or a lone
    // comma makes charAt throw StringIndexOutOfBoundsException.
    if ( seg != null ) {
      char DELIMITER = ',';

      String result = seg.trim();
      if (result.charAt(0) == DELIMITER) {
        result = result.substring(1, result.length());
      }
      if (result.charAt(result.length() - 1) == DELIMITER) {
        result = result.substring(0, result.length() - 1);
      }

      return result;
    }

    return null;
  }

}
