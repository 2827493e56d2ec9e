/*
 * Sends a serialized statement to a remote servlet over HTTP and turns the reply into typed
 * results. It also converts object-type values between DAL wrappers and Oracle ARRAY and STRUCT
 * values. postMessage returns the raw response object, and the cast helpers narrow it to a
 * ResultSet, int, boolean or transaction response, wrapping every cast failure in DALException.
 * The two set helpers also copy the response's result sets into the statement. createOracleARRAY
 * and createOracleSTRUCT build Oracle values on a live connection, and getDALArray and
 * getDALStruct convert them back.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.servlet.ProcessorNotFoundException;
import oracle.apps.ieu.servlet.ServletManager;
import oracle.apps.ieu.servlet.UtilityFunctions;
import oracle.apps.ieu.servlet.util.HttpMessage;
import oracle.apps.ieu.util.Trace;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * Holds static helpers only; the class is package-private, so its callers are in the dbAccess
 * package.
 */
class DALUtil
{
  // Constants

  public static final String RCS_ID = "$Header: DALUtil.java 120.0 2005/06/02 15:52:18 appldev noship $";
  /**
   * Registers the header string with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  /**
   * postMessage() posts the statement data to the servlet at the given URL
   * and returns the handled response.
   *
   *
   */
  static Object postMessage(URL url, DALStatementData statementData)
    throws SQLException
  {
    Object object = null;
    Object exceptionObject = null;
    HttpMessage httpMessage = null;

    try
    {
      httpMessage = new HttpMessage(url);
      object = UtilityFunctions.handleResponse(httpMessage.sendPostMessage(statementData));
    }
    catch (SQLException sqlException)
    {
      // Errors raised while the server's response is handled are not retried; only the two cases
      // tested below reach the retry loop.
      throw new DALException("DAL Database Exception", sqlException);
    }
    catch (Throwable throwable)
    {
      // Retry if the servlet was not found or an I/O error occurred.
      if (!(throwable instanceof ProcessorNotFoundException)
          && !(throwable instanceof IOException))
      {
        // Anything other than a missing processor or an I/O failure fails at once, including an
        // IllegalArgumentException from the HttpMessage constructor, so httpMessage is always
        // built by the time the retry path runs.
        throw new DALException("DAL Unknown Error", throwable);
      }

      Exception ee = null;

      try
      {
        String serverRoot = url.toString();

        int slashIndex = serverRoot.indexOf("/", 8);

        serverRoot = serverRoot.substring(0, slashIndex);

        // Makes up to three attempts. Each first re-registers the server root with
        // DALDriverManager and ignores any failure there, then resends the same statement through
        // the same HttpMessage, which opens a fresh connection for each post.
        for (int ii = 0; ii < 3; ++ii)
        {
          try
          {
            DALDriverManager.register(serverRoot, ServletManager.useJSP());
          }
          catch (Exception exception)
          {
          }

          try
          {
            object = UtilityFunctions.handleResponse(httpMessage.sendPostMessage(statementData));
            // Clearing ee marks success, so nothing is rethrown after the loop.
            ee = null;

            break;
          }
          catch (Exception exception)
          {
            ee = exception;
          }
        }

        // After three failures the last exception is rethrown and mapped below: an I/O failure
        // becomes a network error, a SQL failure a database error, and anything else an unknown
        // error.
        if (ee != null)
        {
          throw ee;
        }
      }
      catch (IOException iOException)
      {
        throw new DALException("DAL Network Eception", iOException);
      }
      catch (SQLException sqlException)
      {
        throw new DALException("DAL Database Exception", sqlException);
      }
      catch (Throwable throwable1)
      {
        throw new DALException("DAL Unknown Error", throwable1);
      }
    }

    return object;
  }


  static ResultSet getResultSet(Object object)
    throws SQLException
  {
    Object temporaryObject = null;
    ResultSet resultSet = null;

    try
    {
      // A null object casts cleanly and is returned as a null ResultSet; only an object of another
      // type raises DALException.
      resultSet = (ResultSet)object;
    }
    catch (Throwable throwable)
    {
      throw new DALException("DAL Invalid Object in Response", throwable);
    }

    return resultSet;
  }



  protected static int getInteger(Object object)
    throws SQLException
  {
    int count = 0;

    try
    {
      // A null response and a non-Integer both end in DALException, the first through the
      // NullPointerException from intValue.
      count = ((Integer)object).intValue();
    }
    catch (Throwable throwable)
    {
      throw new DALException("DAL Invalid Object in Response", throwable);
    }

    return count;
  }


  protected static boolean getBoolean(Object object)
    throws SQLException
  {
    boolean temporaryBoolean = false;

    try
    {
      temporaryBoolean = ((Boolean)object).booleanValue();
    }
    catch (Throwable throwable)
    {
      throw new DALException("DAL Invalid Object in Response", throwable);
    }

    return temporaryBoolean;
  }


  protected static boolean setBooleanResponse(Object object, DALStatementImpl dalStatementImpl)
    throws SQLException
  {
    boolean temporaryBoolean = false;

    try
    {
      DALTransactionResponse dalTransactionResponse = (DALTransactionResponse)object;

      // The statement takes the response's result set array before the flag is read; a failed cast
      // leaves the statement untouched.
      dalStatementImpl.m_resultSetArray = dalTransactionResponse.m_resultSetArray;
      temporaryBoolean = dalTransactionResponse.m_executeReturn;
    }
    catch (Throwable throwable)
    {
      throw new DALException("DAL Invalid Object in Response", throwable);
    }

    return temporaryBoolean;
  }


  protected static int setIntResponse(Object object, DALStatementImpl dalStatementImpl)
    throws SQLException
  {
    int count = 0;

    try
    {
      DALTransactionResponse dalTransactionResponse = (DALTransactionResponse)object;

      dalStatementImpl.m_resultSetArray = dalTransactionResponse.m_resultSetArray;
      count = dalTransactionResponse.m_numRowsUpdated;
    }
    catch (Throwable throwable)
    {
      throw new DALException("DAL Invalid Object in Response", throwable);
    }

    return count;
  }


  protected static ARRAY createOracleARRAY(DALArray dalArray, Connection connection)
    throws SQLException
  {
    ARRAY oracleARRAY = null;
    Trace trace = UtilityFunctions.getTrace();    
    String sqlTypeName = dalArray.m_descriptor.m_sqlTypeName;
    
    if (trace != null && trace.doTrace(Trace.LEVEL_TRACE) == true)
    {
      trace.write(Trace.LEVEL_TRACE, "DALUtil.createOracleARRAY() creating Oracle ArrayDescriptor for " + sqlTypeName);
    }

    ArrayDescriptor descriptor = ArrayDescriptor.createDescriptor(sqlTypeName, connection);
    Object[] structs = (Object[])dalArray.m_params;
    Object[] oracleSTRUCTS = new Object[structs.length];
    StructDescriptor structDescriptor = null;

    if (trace != null && trace.doTrace(Trace.LEVEL_TRACE) == true)
    {
      trace.write(Trace.LEVEL_TRACE, "DALUtil.createOracleARRAY() Array length " + structs.length);
    }

    for (int ii = 0; ii < structs.length; ++ii)
    {
      DALStruct object = (DALStruct)structs[ii];

      // The struct descriptor is built once, from the first element's type name, and reused for
      // every element, so all elements are expected to share that SQL type; an empty array builds
      // no struct descriptor and yields an empty ARRAY.
      if (structDescriptor == null)
      {
        sqlTypeName = object.m_descriptor.m_sqlTypeName;
        
        if (trace != null && trace.doTrace(Trace.LEVEL_TRACE) == true)
        {
          trace.write(Trace.LEVEL_TRACE, "DALUtil.createOracleARRAY() creating Oracle StructDescriptor for " + sqlTypeName);
        }

        structDescriptor = StructDescriptor.createDescriptor(sqlTypeName, connection);
      }

      oracleSTRUCTS[ii] = createOracleSTRUCT(object, connection, structDescriptor);
    }

    oracleARRAY = new ARRAY(descriptor, connection, oracleSTRUCTS);

    return oracleARRAY;
  }

  protected static STRUCT createOracleSTRUCT(DALStruct dalStruct, Connection connection, StructDescriptor structDescriptor)
    throws SQLException
  {
    Trace trace = UtilityFunctions.getTrace();
    String sqlTypeName = null;
    
    // Callers with no descriptor pass null, and it is looked up from the struct's own type name.
    if (structDescriptor == null)
    {
      sqlTypeName = dalStruct.m_descriptor.m_sqlTypeName;
      
      if (trace != null && trace.doTrace(Trace.LEVEL_TRACE) == true)
      {
        trace.write(Trace.LEVEL_TRACE, "DALUtil.createOracleSTRUCT() creating Oracle StructDescriptor for " + sqlTypeName);
      }
      
      structDescriptor = StructDescriptor.createDescriptor(sqlTypeName, connection);
    }

    STRUCT oracleSTRUCT = new STRUCT(structDescriptor, connection, dalStruct.m_params);

    return oracleSTRUCT;
  }

  protected static DALArray getDALArray(ARRAY oracleARRAY)
    throws SQLException
  {
    // Each element returned by getArray is cast to STRUCT and copied as its attribute values only.
    Object[] oracleSTRUCTs = (Object[])oracleARRAY.getArray();
    Object[] dalSTRUCTs = new Object[oracleSTRUCTs.length];

    for (int ii = 0; ii < oracleSTRUCTs.length; ++ii)
    {
      dalSTRUCTs[ii] = getDALStruct((STRUCT)oracleSTRUCTs[ii]);
    }

    return new DALArray(dalSTRUCTs);
  }

  protected static DALStruct getDALStruct(STRUCT oracleSTRUCT)
    throws SQLException
  {
    return new DALStruct(oracleSTRUCT.getAttributes());
  }

}
