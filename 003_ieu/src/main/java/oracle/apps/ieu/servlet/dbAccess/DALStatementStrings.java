/*
 * Checks SQL statement strings against public static String members of named classes and remembers
 * the ones that match. The four-argument isValid first looks in an upper-cased statement list. On
 * a miss it loads the class, caching the Class object by name, and reads the named field or calls
 * the named no-argument method by reflection. It adds the statement when the result is equal to
 * it, ignoring case. getSQLString uses the same lookup to return the string itself. The
 * one-argument isValid and getStatements only read the list, so they report nothing until the
 * four-argument isValid has recorded statements.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBStrings;
import oracle.apps.ieu.util.Trace;

/**
 *  DALStatementStrings maintains a list of all the valid statement strings currently being used
 *  by the entire application.
 */
public class DALStatementStrings implements ClientDBStrings
{

  public static final String RCS_ID =
         "$Header: DALStatementStrings.java 120.0.12020000.3 2012/07/24 06:20:22 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  /**
   * The trace receives level 7 messages and the stack traces of lookup failures.
   */
  DALStatementStrings(Trace trace)
  {
    m_trace = trace;
  }

  /**
   * Without a trace, lookup failures are printed by the Throwable itself.
   */
  DALStatementStrings()
  {
  }

  private void createStatementVector ()
  {
  }

  /**
   * Returns a new array of the recorded statements, upper-cased, in the order they were first
   * validated; the array is empty when none are recorded.
   */
  public String[] getStatements()
  {
    String strs[] = new String[m_stmtVector.size()];
    m_stmtVector.copyInto(strs);
    return (strs);
  }

  /**
   * Only looks in the recorded list, with no reflection. The key is upper-cased because entries
   * are stored that way, so a statement not yet matched by the four-argument isValid is reported
   * invalid.
   */
  public boolean isValid(String key)
  {
    boolean isValid = false;
    if (key != null)
    {
      String upperKey = key.toUpperCase ();
      if (m_stmtVector.contains(upperKey))
        isValid = true;
    }
    return (isValid);
  }

  /**
   * The binary name of the class is retrieved using the class name passed. If the class is
   * already loaded, its corresponding Class object used as it is. If this class is required
   * for the first time, Class.forName() method is used to find the Class object.
   * Once the class is loaded into memory, If the isMethod parameter for the passed class is true,
   * Java's Reflection API is used to get the method name and then the SQL Statement is retrieved
   * by invoking the method. If isMethod is false, a Variable name is retrieved and its corresponding
   * value is fetched. The string value is then returned.
   *
   * @param className  Class name of the DB Statements class
   * @param varName  Variable name or Method name which is going to return the string.
   * @param isMethod  boolean value specifying which of the above two must be executed to get the SQL Query string
   * @return String return SQL Query string
   */

  synchronized protected String getSQLString ( String className, String varName, boolean isMethod)
          throws Throwable
  {
    String stmtString = null;
    Object stmtObject = null;
    Class stmtClass = null;

    if (Trace.doTrace(m_trace, 7))
    {
      m_trace.write(Trace.LEVEL_INFO, " Class:" + className + " varName:" + varName);
    }

    // Null arguments give an empty string without any class lookup.
    if ( (className == null) || (varName == null) )
    {
      return("");
    }

    try
    {
      // Caching by name means Class.forName runs once per class, and this map is shared with
      // isValid.
      stmtClass = (Class)m_classMap.get(className);
      if (stmtClass == null)
      {
        stmtClass = Class.forName(className);
        m_classMap.put(className, stmtClass);
      }

      // The Class object is passed as the receiver, which reflection ignores for static members,
      // so only static no-argument methods and static fields can be read here. getMethod and
      // getField also see only public members.
      stmtObject = stmtClass;
      if (isMethod)
      {
        Method method = stmtClass.getMethod(varName, new Class[]{});
        stmtString = (String)method.invoke(stmtObject, new Object[]{});
      }
      else
      {
        Field field = stmtClass.getField(varName);
        stmtString = (String)field.get(stmtObject);
      }
    }
    catch (Throwable t)
    {
      // Any failure is printed and then rethrown unchanged, including ClassNotFoundException,
      // NoSuchFieldException, or ClassCastException when the member is not a String.
      if (m_trace != null)
        m_trace.printStackTrace(t);
      else t.printStackTrace();
      throw t;
    }

    if (Trace.doTrace(m_trace, 7))
    {
      m_trace.write(Trace.LEVEL_INFO, "Retrieved Statement :"+stmtString);
    }

    // A null member value becomes an empty string, so callers never receive null.
    if (stmtString != null)
    {
      return (stmtString);
    }
    else
    {
      return ("");
    }
  }

  synchronized protected boolean isValid( String statement, String className, String varName,
                                       boolean isMethod)
          throws Throwable
  {
    Object stmtObject = null;
    Class stmtClass = null;
    boolean isValid = false;
    String stmtString = null;

    if (Trace.doTrace(m_trace, 7))
    {
      m_trace.write(Trace.LEVEL_INFO, "Statement :" + statement + " Class:" + className +
                    " varName:" + varName);
    }

    // A null statement is invalid without any lookup. A null className or varName instead reaches
    // the reflection lookup and fails there like any other error.
    if (statement == null)
    {
      return (isValid);
    }
    String upperStmt = statement.toUpperCase();
    // A statement already recorded is accepted without reflection.
    isValid = m_stmtVector.contains(upperStmt);
    if (isValid)
    {
      return (isValid);
    }

    try
    {
      stmtClass = (Class)m_classMap.get(className);
      if (stmtClass == null)
      {
        stmtClass = Class.forName(className);
        m_classMap.put(className, stmtClass);
      }

      stmtObject = stmtClass;
      if (isMethod)
      {
        Method method = stmtClass.getMethod(varName, new Class[]{});
        stmtString = (String)method.invoke(stmtObject, new Object[]{});
      }
      else
      {
        Field field = stmtClass.getField(varName);
        stmtString = (String)field.get(stmtObject);
      }
    }
    catch (Throwable t)
    {
      if (m_trace != null)
        m_trace.printStackTrace(t);
      else t.printStackTrace();
      throw t;
    }

    if (Trace.doTrace(m_trace, 7))
    {
      m_trace.write(Trace.LEVEL_INFO, "Retrieved Statement :"+stmtString);
    }

    // Case is ignored on both sides. For example, select x from y matches a member holding SELECT
    // X FROM Y, and SELECT X FROM Y is recorded, so later checks of either spelling skip
    // reflection.
    if (stmtString != null && stmtString.toUpperCase().equals(upperStmt))
    {
      m_stmtVector.addElement(upperStmt);
      isValid = true;
    }
    else
    {
      isValid = false;
    }

    return (isValid);
  }

  /**
   * Holds upper-cased statements confirmed by the four-argument isValid; entries are only ever
   * added.
   */
  private  Vector   m_stmtVector = new Vector();
  /**
   * Maps class names to Class objects and is filled on first lookup.
   */
  private  Hashtable m_classMap = new Hashtable();
  private  Trace    m_trace = null;
};
