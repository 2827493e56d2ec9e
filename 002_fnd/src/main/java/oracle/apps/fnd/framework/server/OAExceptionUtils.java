package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.ArrayList;

import java.sql.CallableStatement;
import java.sql.Types;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OADataCreationException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.OAViewObjectException;
import oracle.jbo.AttrValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.ComponentObject;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.RowInconsistentException;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowValException;
import oracle.jbo.ValidationException;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.DataCreationException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.RowImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jdbc.OracleCallableStatement;

/***************************************************************************
 * This class implements checkErrors(OADBTransaction) and checkErrors(OADBTransaction, RowImpl)
 * methods. If there is an error in the application tier
 * throw an OAException(application_name, message_name, tokens[]);
 * If there is an error in the DB tier then in the PLSQL block set the API outputs.
 * Then back in the execute() method of your AM, the following method has to be used
 * to raise a corresponding OAException to display the error message.
 * <pre>
 * OAExceptionUtils.checkErrors(txn);
 * </pre>
 * Another example is in the following form.
 * <pre>
 *   checkErrors(OADBTransaction txn, RowImpl row);
 * </pre>
 * This is where you want to set the Row level errors. You want the error to
 * show up at its operating record level. For example, while commiting you
 * might get an error from LabelDetailImpl that the LabelHeader has not been
 * locked. In that case, if you want the error to be associated with
 * LabelHeaderImpl, then use the above API by passing a reference to it.
 * <pre>
 * OAExceptionUtils.checkErrors(txn, labelHeaderRow);
 * </pre>
 **************************************************************************/
public final class OAExceptionUtils
{

  public static final String RCS_ID = "$Header: OAExceptionUtils.java 120.10.12020000.8 2020/04/23 11:38:55 relbuild ship $";
  /**
   * The version string is registered when the class loads; assigning the result to a field is what
   * makes the call run during static initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.framework.server");

  // Construct the buffer along these lines -- message____entity.attribute____type.

  private static final String MESSAGE_BUFFER_SEPARATOR = "____";

  /*===========================================================================
    ** Constructor
    **=========================================================================*/
  private OAExceptionUtils(){}


  /*===========================================================================
    ** Public Methods
    **=========================================================================*/

  /** Calls the base checkErrors(txn, row) with parameter rowObj being null.
  @param txn  - an OADBTransaction, used to call PL/SQL to retrieve errors
  */

  public static void checkErrors(OADBTransaction txn)
  {
    checkErrors(txn, (RowImpl) null);
  }


  /** Check for errors in the database and throw an OAException.  In this case, database errors occurred from
      executing the operations in callstack of the RowImpl object passed in.
  @param  txn  -  an OADBTransaction, used to call PL/SQL to retrieve errors
  @param rowObj  -  the RowImpl object on which errors occurred
  */
  public static void checkErrors(OADBTransaction txn, RowImpl rowObj)
  {

    CallableStatement stmt = null;
    final String COUNT_MSG_STMT = "BEGIN :1 := FND_MSG_PUB.COUNT_MSG(); END;";

    stmt = txn.createCallableStatement(COUNT_MSG_STMT, OADBTransaction.DEFAULT);

    try
    {
      stmt.registerOutParameter(1,Types.INTEGER);
      // If the count is zero the delegate returns at once; otherwise it always throws.
      stmt.execute();

      // calls the base method with matching parameters.
      checkErrors(txn, stmt.getInt(1), rowObj);
    }
    catch (Exception e)
    {

      // The bundled exception raised by the delegate also passes through this catch and
      // wrapperException.
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        // An exception thrown while closing replaces any exception already on its way out of the
        // try block.
        stmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }

  }

  /** Overloaded Method - Calls the base method with rowObj being null.
  @param  txn  -  an OADBTransaction, used to call PL/SQL to retrieve errors
  @param msgCount - count of number of messages
  */
  public static void checkErrors(OADBTransaction txn, int msgCount)
  {
    //---------------------------------------------- call base method with rowobj being null
    checkErrors(txn, msgCount, (RowImpl) null);
  }


  /** Check for errors in database and throws an OAException.  In this case, validation errors are triggered
      from user defined validation procedures.
  @param  txn  -  an OADBTransaction, used to call PL/SQL to retrieve errors
  @param msgCount - count of number of messages
  @param  rowObj - the RowImpl object on which errors occurred
  */
  protected static void checkErrors(OADBTransaction txn, int msgCount, RowImpl rowObj)
  {

    //------------------------------------------- reset number of messages, etc.
    String messageName = null;
    //------------------------------------------- holder for exceptions returned in BundledException
    ArrayList origExceptions = new ArrayList();
    //------------------------------------------- check that an error actually occurred
    if (msgCount == 0)
    {
      // no messages to process
      return;
    }
    else
    {
      // Go get the message and parse it...
      // initialize variables and retrieve each message off the message stack
      String encodedMsg  = "";
      CallableStatement stmt0 = null;
      final String STR_STMT0 = "BEGIN :1 := FND_MSG_PUB.GET_DETAIL(p_msg_index => FND_MSG_PUB.G_FIRST); END;";

      CallableStatement stmt1 = null;
      final String STR_STMT1 = "BEGIN :1 := FND_MSG_PUB.GET_DETAIL(p_msg_index => FND_MSG_PUB.G_NEXT); END;";

      OracleCallableStatement stmt;
      stmt0 = txn.createCallableStatement(STR_STMT0, OADBTransaction.DEFAULT);
      stmt1 = txn.createCallableStatement(STR_STMT1, OADBTransaction.DEFAULT);

      try
      {
        ((OracleCallableStatement)stmt0).registerOutParameter(1, Types.VARCHAR, 0, 2000);
        ((OracleCallableStatement)stmt1).registerOutParameter(1, Types.VARCHAR, 0, 2000);

        for (int i=0; i<msgCount; i++)
        {
          // The first fetch must use G_FIRST to start at the head of the stack. Every later fetch
          // uses G_NEXT to move along it, which is why two statements are prepared before the
          // loop.
          if (i == 0)
            stmt = (OracleCallableStatement) stmt0;
          else
            stmt = (OracleCallableStatement) stmt1;

          stmt.execute();
          encodedMsg = stmt.getString(1);
          // The tokens and text below are read from the message this call puts into the
          // dictionary, so it must run first for each fetched message.
          setMessage(encodedMsg, txn);
          // The location field may name several attributes separated by ":".
          String entityAttrib = getToken(encodedMsg, "FND_ERROR_LOCATION_FIELD", "Y", txn);
          String msgType = getToken(encodedMsg, "FND_MESSAGE_TYPE", "Y", txn);
          messageName = decodeMessage(txn);

          // The three parts are joined in the order name, location, type. getException splits them
          // back by this separator, for example "MSG____EMP.LAST_NAME____W".
          StringBuffer temp = new StringBuffer(128);
          temp.append(messageName).append(MESSAGE_BUFFER_SEPARATOR);
          temp.append(entityAttrib).append(MESSAGE_BUFFER_SEPARATOR);
          temp.append(msgType);
          //----------------------------------------- add the processed message to the ArrayList
          origExceptions.add(getException(temp.toString(), rowObj));

        }
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
      finally
      {
        try
        {
          // If closing the first statement throws, the second one is not closed.
          stmt0.close();
          stmt1.close();
        }
        catch (Exception e)
        {
          throw OAException.wrapperException(e);
        }

      } //------------------------------------------- now throw the bundled OAException
    }
    // This is reached for any nonzero count. A negative count fetches nothing and passes an empty
    // list.
    OAException.raiseBundledOAException(origExceptions);
  }

  /** Overloaded Method - Calls the base method with rowObj being null.
  @param  txn  -  an OADBTransaction, used to call PL/SQL to retrieve errors
  @param returnStatus - either a 'S' , 'E' or 'U'  for fetching error message
  @param msgCount - count of number of messages
  @param msgData - retrieved error messages
  */
  public static void checkErrors(OADBTransaction txn, int msgCount,
                                 String returnStatus, String msgData)
  {
    //---------------------------------------------- call base method with rowobj being null
    checkErrors(txn, msgCount, returnStatus, msgData, (RowImpl) null);
  }


  /** Check for errors in database and throws an OAException.
      It takes additional parameters like returnStatus, msgData.
  @param  txn  -  an OADBTransaction, used to call PL/SQL to retrieve errors
  @param returnStatus - either a 'S' , 'E' or 'U'  for fetching error message
  @param msgCount - count of number of messages
  @param msgData - retrieved error messages
  @param  rowObj - the RowImpl object on which errors occurred
  */
  protected static void checkErrors(OADBTransaction txn, int msgCount,
                                    String returnStatus, String msgData,
                                    RowImpl rowObj)
  {

    String messageName = null;

    // If there is no error, no need to proceed any further
    if ("S".equals(returnStatus))  // succeeded
    {
      return;
    }
    else if ((msgCount == 1) && (!(msgData == null)))
    {
      //---------------------------------------------- get message details
      messageName = getMessageDetails(txn);

      // A single message whose data came back non-null is read directly from the first stack entry
      // and thrown alone, not bundled.
      throw getException(messageName, rowObj);

    }
    else if (msgCount < 1)
    {
      // A failed status with no count given asks the database for the count again.
      checkErrors(txn, rowObj);
    }
    else
    {
      checkErrors(txn, msgCount, rowObj);
    }
  }

  /** Retrieves the first message on the message list in the
      message____field____type format.
  @param  txn  -  an OADBTransaction, used to call PL/SQL to retrieve errors
  */
  public static String getMessageDetails(OADBTransaction txn)
  {

    CallableStatement stmt = null;
    final String STR_STMT = "BEGIN :1 := FND_MSG_PUB.GET_DETAIL(p_msg_index => FND_MSG_PUB.G_FIRST); END;";

    String FIELDVAL  = "";
    String TYPE    = "";
    String encodedMsg  = null;

    // Only the first message on the stack is read, whatever the count.
    stmt = txn.createCallableStatement(STR_STMT, OADBTransaction.DEFAULT);

    try
    {
      ((OracleCallableStatement)stmt).registerOutParameter(1, Types.VARCHAR, 0, 2000);
      stmt.execute();
      encodedMsg = stmt.getString(1);
      setMessage(encodedMsg, txn);
      FIELDVAL = getToken(encodedMsg, "FND_ERROR_LOCATION_FIELD", "Y", txn);
      TYPE = getToken(encodedMsg, "FND_MESSAGE_TYPE", "Y", txn);
      String messageName = decodeMessage(txn);

      StringBuffer temp = new StringBuffer(128);
      temp.append(messageName).append(MESSAGE_BUFFER_SEPARATOR);
      temp.append(FIELDVAL).append(MESSAGE_BUFFER_SEPARATOR);
      temp.append(TYPE);

      //---------------------------------------------- return the raw message
      return temp.toString();

    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
  }  //--------------------------------------------------- end getMessageDetails()


  /** Returns the current message from the FND message dictionary.
  @param  txn  -  an OADBTransaction, used to call PL/SQL to retrieve errors
  */
  public static String decodeMessage (OADBTransaction txn)
  {
    CallableStatement stmt = null;

    String messageName = "";
    final String STR_STMT = "BEGIN :1 := FND_MESSAGE.GET;END;";

    stmt = txn.createCallableStatement(STR_STMT, OADBTransaction.DEFAULT);
    try
    {
      ((OracleCallableStatement)stmt).registerOutParameter(1, Types.VARCHAR, 0, 2000);
      // This returns the text of the message currently set in the dictionary, so setMessage has to
      // come first.
      stmt.execute();
      messageName = stmt.getString(1);
    }
    catch (Exception e)
    {

      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
    return messageName;
  }

  /** Sets the encoded value into the message by dipping into the message dictionary.
  @param  encodedMsg  -  encoded message.
  @param  txn  -  an OADBTransaction, used to call PL/SQL to set messages
  */

  // Set the encoded message into FND Message Dictionary
  public static void setMessage(String encodedMsg, OADBTransaction txn)
  {
    CallableStatement stmt = null;

    final String STR_STMT = "BEGIN FND_MESSAGE.Set_Encoded(:1); END;";

    stmt = txn.createCallableStatement(STR_STMT, OADBTransaction.DEFAULT);

    try
    {
      stmt.setString(1, encodedMsg);
      stmt.execute();
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
  }

  /** Simply calls the extraction method on the message dictionary and
      extracts token values for the message.
  @param  encodedMsg  -  encoded message.
  @param  txn  -  an OADBTransaction, used to call PL/SQL to get message
  */
  // get extra info from message dictionary.
  public static String getToken (String encodedMsg, String tokenName,
                                 String doTranslate, OADBTransaction txn)
  {
    CallableStatement stmt = null;

    final String STR_STMT = "BEGIN :1 := FND_MESSAGE.GET_TOKEN(:2,:3);END;";

    String tokenValue = "";
    stmt = txn.createCallableStatement(STR_STMT, OADBTransaction.DEFAULT);
    try
    {
      // The token is read from the message last set in the dictionary, not from encodedMsg, which
      // is never bound.
      stmt.setString(2, tokenName);
      stmt.setString(3, doTranslate);
      ((OracleCallableStatement)stmt).registerOutParameter(1, Types.VARCHAR, 0, 2000);
      stmt.execute();
      tokenValue = stmt.getString(1);
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
    return tokenValue;
  }

  /** Simply calls the unencode message method.
  @param  encodedMsg  -  encoded message.
  @param  txn  -  an OADBTransaction
  */
  public static String unencodeMessage (String encodedMsg, OADBTransaction txn)
  {
    CallableStatement stmt = null;

    String messageName = "";
    // Setting and reading the message in one block takes a single round trip, unlike setMessage
    // followed by decodeMessage.
    final String STR_STMT = "BEGIN FND_MESSAGE.Set_Encoded(:1); :2 := FND_MESSAGE.GET;END;";

    stmt = txn.createCallableStatement(STR_STMT, OADBTransaction.DEFAULT);

    try
    {
      stmt.setString(1, encodedMsg);
      ((OracleCallableStatement)stmt).registerOutParameter(2, Types.VARCHAR, 0, 2000);
      stmt.execute();
      //---------------------------------------------- get message name from set
      messageName = stmt.getString(2);
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
    return messageName;
  } //--------------------------- end unencodeMessage() ---------------------

  /** Overloaded Method - Calls the base method with rowx being null.
  @param msg - a message occurred
  */
  protected static OAException getException(String msg)
  {
    return getException(msg, null);
  } // -------------------------------- end getException() -----------------


  /*===========================================================================
    ** Private Methods
    **=========================================================================*/

  /** Take the message string, parse it and build the exception.
      The buffer is expected along these lines --
      message____entity.attribute____type.
       * Since entity.attribute cannot be completely depended, we might
       * have to parse for those provided ones only
  @param msg - a message occurred
  @param rowx - the row object on which exception occurred
  */
  protected static OAException getException(String msg, RowImpl rowx)
  {


    //------------------------ setup return value
    OAException oaError = null;

    String messageName = null;
    String parsName   = null;
    byte msgType = 0;
    String attribute = null;

    //------------------------ tokenize passed-in message-------------------------
    Vector vec = tokenize(msg, MESSAGE_BUFFER_SEPARATOR);
    messageName = (String) vec.elementAt(0);
    if (vec.size() > 1) parsName = (String) vec.elementAt(1);
    // The type is the third part when present; otherwise it stays 0, the error type.
    if (vec.size() > 2) msgType = deriveMessageType((String) vec.elementAt(2));

    Vector attrs = null;
    //---------------------------- split the location field into its ':' separated attributes
    attrs = new Vector(3, 2);
    // There is location information only when the buffer has at least two parts.
    if (parsName != null) // Test to see if we have attribute information
    {

      StringTokenizer entAttr = new  StringTokenizer(parsName, ":");
      while (entAttr.hasMoreElements())
      {
        String eaVal = (String) entAttr.nextElement();
        // Only the text after the first "." is kept and it is camel-cased, so "EMP.LAST_NAME"
        // becomes "LastName".
        eaVal = deriveColumnName(eaVal); // remove the "."
        attrs.addElement(eaVal); // derive colName
      }
    }
    //-------------------- no RowImpl obj passed in--return OAException with ------------
    //-------------------- just the message, deriving message type ----------------------
    if (rowx == null)
    {
      // Without a row there is nothing to attach the error to, so only the message name and type
      // are kept.
      oaError = new OAException(messageName, msgType);
      return oaError;
    }

    if (attrs == null)
    {
      //-------------------- RowImpl is passed in, but no attributes-----------------------
      //-------------------- were derived. Set the RowImpl as source ---------------------
      //-------------------- of exception. ------------------------------------------------
      oaError = createException(msg, msgType, rowx, null);
      return oaError;
    }
    else
    {
      // Several location attributes cannot point at one field, so the error is raised against the
      // whole row.
      if (attrs.size() > 1)
      {
        //-------------------- several attributes--raise the error at row level -----------
        attribute = null;
      }
      else
      {
        if (attrs.size() == 1)
        {
          // use the attribute only if the row defines it
          if (findAttribute((String)attrs.elementAt(0), rowx))
            attribute = (String)attrs.elementAt(0);
          else
            attribute = null;
        }
        else
        {
          attribute  = null;
        }
      }
    }

    oaError = createException(messageName, msgType,
                              rowx,attribute);
    return oaError;
  }


  /** For the given attribute name, find out if it is a valid or not
  @param attribute - Attribute Name to be tested
  @param rowx - the row object on which exception occurred
  */
  private static boolean findAttribute(String attribute, RowImpl rowx)
  {
    AttributeDef ad = null;
    // Rows that are neither OAViewRowImpl nor OAEntityImpl leave the definition null and are
    // reported as not found.
    if (rowx instanceof OAViewRowImpl)
    {
      ViewObject vo = ((OAViewRowImpl) rowx).getViewObject();
      try
      {
        ad = vo.findAttributeDef(attribute);
      }
      catch (NoDefException ex)
      {
        return false;
      }
    }
    else if (rowx instanceof OAEntityImpl)
    {
      OAEntityImpl entRow = (OAEntityImpl) rowx;
      String rowType = entRow.getEntityDef().getFullName();

      OAEntityDefImpl entDef = (OAEntityDefImpl) entRow.getEntityDef();
      try
      {
        ad = entDef.findAttributeDef(attribute);
      }
      catch (NoDefException ex)
      {
        return false;
      }
    }

    if (ad == null)
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /** derive the message type provided
  @param str - message type code
  */
  private static byte deriveMessageType(String str)
  {
    // Only "I" and "W" are recognised. Any other code, including a missing one, maps to 0, the
    // error type.
    int msgType = 0; // error by default
    if ("I".equals(str))
    {
      msgType = 2; // information
    }
    else if ("W".equals(str))
    {
      msgType = 1; // warning
    }
    return (byte) msgType;
  }

  private static String deriveColumnName(String str)
  {


    // First find if we have anything to remove in the passed in string
    if (str.indexOf(".") > -1)
      str = str.substring(str.indexOf(".") + 1, str.length());

    // now split the string on underscores and capitalize each word
    StringTokenizer x = new StringTokenizer(str, "_");

    String colName = "";
    while (x.hasMoreElements())
    {
      String thisWord =  (String) x.nextElement();
      // StringTokenizer never returns empty words, so substring(0, 1) always has a character. For
      // "LAST_NAME" this gives "Last" + "Name" = "LastName"; an input of "EMP." gives an empty
      // name.
      colName = colName + thisWord.substring(0, 1).toUpperCase() + thisWord.substring(1, thisWord.length()).toLowerCase();

    }
    return colName;
  } // ------------------------------- End of deriveColumnName() ----------------------------------

  private static OAException createException(String msgName, byte msgType,
                                             RowImpl rowx, String attrName)
  {
    // The code 111 goes with view rows and 121 with entity rows, the same pairing used in
    // jboValidationToOAExceptionPrivate; keep the two consistent.
    if (rowx instanceof OAViewRowImpl)
    {
      OAViewRowImpl viewRow = (OAViewRowImpl) rowx;
      String voInst = ((ComponentObject)(viewRow.getViewObject())).getName();

      Key k = viewRow.getKey();

      // Without a key the error cannot be tied to a row. It becomes a plain message of the same
      // type.
      if (k == null)
      {
        return new OAException("FND", "FND_GENERIC_MESSAGE",
                               new MessageToken[]{new MessageToken("MESSAGE", msgName)}, msgType, null);
      }

      if (attrName == null)
      {
        // The database message travels as the MESSAGE token of FND_GENERIC_MESSAGE, not as a
        // message of its own.
        OARowValException rowValEx =
          new OARowValException(111, voInst, k,
                                "FND", "FND_GENERIC_MESSAGE",
                                new MessageToken[]{new MessageToken("MESSAGE", msgName)}, msgType);
        setValidationExceptionRowIndex(rowx, rowValEx);
        return rowValEx;
      }
      else
      {
        OAAttrValException attrValEx =
          new OAAttrValException(111, voInst, k,
                                 attrName, viewRow.getAttribute(attrName),
                                 "FND", "FND_GENERIC_MESSAGE",
                                 new MessageToken[]{new MessageToken("MESSAGE", msgName)}, msgType);
        setValidationExceptionRowIndex(rowx, attrValEx);
        return attrValEx;
      }
    }
    else if (rowx instanceof OAEntityImpl)
    {
      OAEntityImpl entRow = (OAEntityImpl) rowx;
      String rowType = entRow.getEntityDef().getFullName();
      Key k = entRow.getPrimaryKey();
      if (k == null)
      {
        return new OAException("FND", "FND_GENERIC_MESSAGE",
                               new MessageToken[]{new MessageToken("MESSAGE", msgName)}, msgType, null);
      }
      if (attrName == null)
      {
        OARowValException rowValEx =
          new OARowValException(121, rowType, k,
                                "FND", "FND_GENERIC_MESSAGE",
                                new MessageToken[]{new MessageToken("MESSAGE", msgName)}, msgType);
        setValidationExceptionRowIndex(rowx, rowValEx);
        return rowValEx;
      }
      else
      {
        OAAttrValException attrValEx =
          new OAAttrValException(121, rowType, k,
                                 attrName, entRow.getAttribute(attrName),
                                 "FND", "FND_GENERIC_MESSAGE",
                                 new MessageToken[]{new MessageToken("MESSAGE", msgName)}, msgType);
        setValidationExceptionRowIndex(rowx, attrValEx);
        return attrValEx;
      }
    }
    else // unknown RowImpl type
    {
      // Any other row type yields null, and callers receive that null.
      return null;

    } //-------------------------------------- end of createException--
  }

  /*===========================================================================
  ** Public Static Methods - Utils that are used across OA framework, they are
  **                         in private section but public by visibility.
  **=========================================================================*/

  /**
   * Gets the message from the database and replaces any specified tokens.
   * This method takes transaction (a OADBTransactionImpl) as the parameters, and
   * replaces tokens by their specified values.
   * Please note that passing tokens that have $$ as prefix do not have a
   * meaning here as there are no processing inside this code.
   *    @param transaction The OADBTransactionImpl object.
   *    @param applicationShortName Application short name from where the message
   *    originates.
   *    @param messageName The name of the message.
   *    @param tokens An array of MessageToken objects specifying all valid tokens
   *    in the message. Each entry consists of the Token name and the Token value.
   *    In addition, you can specify if the Token Value should be translated. This
   *    is useful when you are using a message with a translatable lookup code or
   *    when you have nested translatable tokens.
   */
  public static String getMessageFromDB(OADBTransactionImpl transaction,
                                        String applicationShortName,
                                        String messageName,
                                        MessageToken[] tokens)
  {
    return getMessageFromDBInternal(transaction.getAppsContext(),
                                       applicationShortName,
                                       messageName,
                                       tokens);
  }

  /**
   * Gets the message from the database and replaces any specified tokens.
   * This method takes WebAppsContext as the parameters, and
   * replaces tokens by their specified values.
   * Please note that passing tokens that have $$ as prefix do not have a
   * meaning here as there are no processing inside this code.
   *    @param context The WebAppsContext object.
   *    @param applicationShortName Application short name from where the message
   *    originates.
   *    @param messageName The name of the message.
   *    @param tokens An array of MessageToken objects specifying all valid tokens
   *    in the message. Each entry consists of the Token name and the Token value.
   *    In addition, you can specify if the Token Value should be translated. This
   *    is useful when you are using a message with a translatable lookup code or
   *    when you have nested translatable tokens.
   */
  public static String getMessageFromDB(WebAppsContext context,
                                        String applicationShortName,
                                        String messageName,
                                        MessageToken[] tokens)
  {
    return getMessageFromDBInternal(context, applicationShortName,
                                       messageName, tokens);
  }

  /**
   * Gets the message from the database and replaces any specified tokens.
   * Any base method has to delegate the call to this method with the right
   * types of parameters. This is an internal method.
   *    @param context The AppsContext object.
   *    @param applicationShortName Application short name from where the message
   *    originates.
   *    @param messageName The name of the message.
   *    @param tokens An array of MessageToken objects specifying all valid tokens
   *    in the message. Each entry consists of the Token name and the Token value.
   *    In addition, you can specify if the Token Value should be translated. This
   *    is useful when you are using a message with a translatable lookup code or
   *    when you have nested translatable tokens.
   */
  private static String getMessageFromDBInternal(AppsContext context,
                                                 String applicationShortName,
                                                 String messageName,
                                                 MessageToken[] tokens)
  {
    Message m = new Message(applicationShortName, messageName);
    String message = "";
    if (tokens != null)
    {
      for (int i = 0; i < tokens.length; i++)
      {
        // Tokens with a null or empty name are skipped and never set on the message.
        if ((tokens[i].getTokenName() != null) && (!"".equals(tokens[i].getTokenName())))
        {
          m.setToken(tokens[i].getTokenName(),
                                  tokens[i].getTokenValue(),
                                  tokens[i].isTranslated());
        }
      }
    }
    message = m.getMessageText(context.getResourceStore());
    // A text that starts with the message name is taken to mean the dictionary had no such
    // message.
    if ((message != null) && (message.startsWith(messageName)))
    {
      String tokenStr = "";
      // This branch is reached only by the nested not-found lookup below, which is what stops the
      // recursion. It rebuilds the text by hand from the first two token values and the last value
      // from index 2 on, so it does not look the message up again.
      if((message.startsWith("FND_MESSAGE_NOT_FOUND")) && (applicationShortName.equals("FND")) && (messageName.equals("FND_MESSAGE_NOT_FOUND")))
      {
         if (tokens !=null)
         {
          for (int i = 2; i < tokens.length; i++)
          {
            tokenStr = tokens[i].getTokenValue();
          }
        }
         message = "Message not found. Application: FND, Message Name: FND_MESSAGE_NOT_FOUND. Message not found. Application: " + tokens[0].getTokenValue() + ", Message Name: " + tokens[1].getTokenValue() + ". " + tokenStr;
      }
      else
      {
        if (tokens != null)
        {
          tokenStr = "Tokens: ";
          for (int i = 0; i < tokens.length; i++)
          {
           tokenStr += tokens[i].getTokenName() +
              " = " + tokens[i].getTokenValue() + "; ";
          }
        }
        // The message text began with the requested message name, so it is treated as a failed
        // lookup. The lookup is retried with FND_MESSAGE_NOT_FOUND, carrying the original
        // application, name and a token list such as "Tokens: A = 1; B = 2; ".
        message = getMessageFromDBInternal(context, "FND", "FND_MESSAGE_NOT_FOUND",
                                              new MessageToken[]{new MessageToken("APP_SHORT_NAME", applicationShortName),
                                                                 new MessageToken("MESSAGE_NAME", messageName),
                                                                 new MessageToken("TOKENS",tokenStr)});
      }
    }
    return message;
  }

  /**
   * Processes an ErrorStack generated from an AOLJ API and converts it
   * to OAException.
   *
   * @param errStack  the ErrorStack to process
   *
   * @return Returns a nested OAException instance generated from the given
   *         ErrorStack.
   *
   */
  public static OAException processAOLJErrorStack (ErrorStack errStack)
  {
    String applicationName  = null;
    String messageName      = null;
    OAException cause = null;
    OAException oae   = null;
    Throwable  ex     = null;
    Stack      tokens = null;
    MessageToken[] tokenArray = null;
    boolean tokenStackEmpty;

    int numMessages = 0;
    Message aolMessage = null;

    numMessages = errStack.getMessageCount();
    for (int i=0; i<numMessages; i++)
    {
      // ---------------------------------------------------- get message  name and it's tokens
      aolMessage = errStack.nextMessageObject();
      applicationName = aolMessage.getAppName();
      messageName     = aolMessage.getName();
      tokens          = aolMessage.getTokenStack();
      int tokenStackSize = tokens.size();
      tokenStackEmpty = (tokenStackSize > 0) ? false : true;
      tokenArray      = new MessageToken[tokenStackSize];
      ex              = aolMessage.getException();

      // Convert AOLJ tokens to OA tokens
      for (int i1=0; i1<tokenStackSize; i1++)
      {
         // Popping the stack fills the array from the top down, so the tokens end up in the
         // reverse of the order they were pushed.
         tokenArray[i1] = (MessageToken)tokens.pop();
      }

      if (ex == null)
      {
        // ---------------------------- no inner exception
        if (cause == null) // no nested message
        {
          if (tokenStackEmpty)
          {
            cause = new OAException(applicationName, messageName);
          }
          else
          {
            cause = new OAException(applicationName, messageName, tokenArray);
          }
        }
        else // has nested message
        {
          if (tokenStackEmpty)
          {
            // Each later message wraps the one built before it, so the last message on the stack
            // becomes the outermost exception.
            cause = new OAException(applicationName, messageName, cause);
          }
          else
          {
            cause = new OAException(applicationName, messageName, tokenArray, cause);
          }
        }
      }
      else
      {
        // ---------------------------- has inner exception
        oae = OAException.wrapperException(ex); // return exception
        // cause is null only for the first message that produces an exception.
        if (cause == null) // no nested message
        {
          // With an inner exception and nothing built yet, the wrapped exception stands alone.
          // This message's own name and tokens are not used.
          cause = oae;
        }
        else // has nested message
        {
          if (tokenStackEmpty)
          {
            cause = new OAException(applicationName, messageName, oae);
          }
          else
          {
            cause = new OAException(applicationName, messageName, tokenArray, oae);
          }
        }
      }
    }
    return cause;
  }

  /**
   * Converts a JBO ValidationException to an OAException.  Information
   * regarding the row and associated key, attribute name, and attribute
   * value will be preserved in the conversion.
   *
   * This method will also convert all nested JBO exceptions, returned from
   * ValidationException.getExceptions(), into OA exception and nested them
   * below the parent OAException.
   *
   * @param jboException  the JBO exception to convert
   * @param rowObj  the RowImpl where this error occurred
   * @return the OAException converted from the JBO exception
   */
  static OAException jboValidationToOAException(
    ValidationException jboException,
    RowImpl rowObj)
  {
    OAException oaException = jboValidationToOAExceptionPrivate(jboException, rowObj);

    // copy over nested exceptions
    Throwable[] nestedJBOExceptions = jboException.getExceptions();
    if (nestedJBOExceptions != null)
    {
      OAException nestedOAException = null;
      for (int i = 0; i < nestedJBOExceptions.length; i++)
      {
        // Nested validation errors are converted recursively against the same row. Stale row
        // errors become FND_RECORD_CHANGED_ERROR, and anything else is nested unchanged.
        if (nestedJBOExceptions[i] instanceof ValidationException)
        {
          nestedOAException = jboValidationToOAException((ValidationException) nestedJBOExceptions[i], rowObj);
          oaException.addToExceptions(nestedOAException);
        }
        else if (nestedJBOExceptions[i] instanceof RowInconsistentException)
        {
          // A stale row is reported with a fixed message and carries no row detail.
          nestedOAException = new OAException("FND", "FND_RECORD_CHANGED_ERROR");
          oaException.addToExceptions(nestedOAException);
        }
        else
        {
          oaException.addToExceptions(nestedJBOExceptions[i]);
        }
      }
    }

    return oaException;
  }

  private static final OAException jboValidationToOAExceptionPrivate(
    ValidationException jboException,
    RowImpl rowObj)
  {
    String rowDefName = null;
    Object[] exceptionParameters = null;
    Key rowKey = null;
    // This stays null unless the row is an EntityImpl or a ViewRowImpl.
    OADBTransaction bindingContext = null;
    OAException jboExceptionAsOA = null;
    // This default of 121 stands unless a view row is passed in.
    int oaExceptionType = 121;

    // The row, when given, supplies the key, the transaction used for message lookup, and the
    // object type (121 for entities, 111 for view rows). Without a row the type stays 121 and the
    // transaction stays null.
    if (rowObj != null)
    {

      if (rowObj instanceof EntityImpl)
      {
        EntityImpl entityRow = (EntityImpl) rowObj;
        rowKey = entityRow.getPrimaryKey();
        // transaction used to look up the message text
        bindingContext = (OADBTransaction) entityRow.getDBTransaction();

        oaExceptionType = 121;
      }
      else if (rowObj instanceof ViewRowImpl)
      {
        ViewRowImpl viewRow = (ViewRowImpl) rowObj;
        rowKey = viewRow.getKey();
        // transaction used to look up the message text
        bindingContext = (OADBTransaction) ((ViewObjectImpl) viewRow.getViewObject()).getDBTransaction();

        oaExceptionType = 111;
      }
    }

    // use our new error message.
    String message = getOAFriendlyMessage((OADBTransactionImpl) bindingContext, jboException);

    // determine the type of jbo exception and pull out the corresponding
    // information.
    if (jboException instanceof RowValException)
    {
      RowValException jboRowException  = (RowValException) jboException;
      exceptionParameters = jboRowException.getErrorParameters();

      // get row definition name
      if (exceptionParameters != null && exceptionParameters.length > 0)
        rowDefName = (String) exceptionParameters[0];
      else
        rowDefName = jboRowException.getRowDefFullName();

      // get row key
      if ((rowKey != null) || (exceptionParameters == null) ||
          (exceptionParameters.length <= 1))
      {
        rowKey = jboRowException.getRowKey();
      }
      else
      {
        rowKey = (Key) exceptionParameters[1];
      }

      OARowValException oaException =
            new OARowValException(oaExceptionType, rowDefName,
                                              rowKey,
                                              "FND", "FND_GENERIC_MESSAGE",
                                              new MessageToken[]{
                                                new MessageToken("MESSAGE", message)
                                              }, OAException.ERROR,
                                              null, jboRowException.hasPeerExceptions());

      jboExceptionAsOA = oaException;

    }
    else if (jboException instanceof AttrValException)
    {
      AttrValException jboAttrException = (AttrValException) jboException;

      // get row key
      if (rowKey == null)
      {
        rowKey = jboAttrException.getRowKey();
      }

      // get row definition name
      if (jboAttrException.getObjType() == 121)
      {
        rowDefName = jboAttrException.getRowDefFullName();
      }
      else
      {
        rowDefName = jboAttrException.getObjName();
      }

      OAAttrValException oaException =
          new OAAttrValException(jboAttrException.getObjType(), rowDefName,
                                            rowKey,
                                            jboAttrException.getAttrName(),
                                            jboAttrException.getAttrValue(),
                                            "FND", "FND_GENERIC_MESSAGE",
                                            new MessageToken[]{
                                              new MessageToken("MESSAGE", message)
                                            }, OAException.ERROR,
                                            null, jboAttrException.hasPeerExceptions());


      /*-------------------------------------------------------+
      |  We have error code 27010.                             |
      |  Need to find out the limit for that particular        |
      |  attribute, and attach it as part of the new           |
      |  exception.                                            |
      +--------------------------------------------------------*/

      if ("27010".equals(jboException.getErrorCode()))
      {
         AttributeDef ad    = null;
         StringBuffer limit = new StringBuffer("");
         /*------------------------------------------------+
         |  error code has to come after oaexception creation |
         +-------------------------------------------------*/
         oaException.setErrorCode("27010");
         try
         {
           if (rowObj instanceof EntityImpl)
           {
             ad = ((EntityImpl) rowObj).getStructureDef().findAttributeDef(jboAttrException.getAttrName());
          }
          else if (rowObj instanceof ViewRowImpl)
          {
             ad = ((ViewRowImpl)rowObj).getViewObject().findAttributeDef(jboAttrException.getAttrName());
           }
         }
         catch (NoDefException ex){}

         if (ad != null)
         {
           int sqlType  = ad.getSQLType();

           // The type name is looked up but not used in the limit text.
           AttributeDefImpl.getSQLTypeIdToString(sqlType);
           limit.append(ad.getPrecision());
           // For example, a precision of 30 gives "30 characters.".
           limit.append(" characters.");
         }

         Object[] origErrorParameters = oaException.getErrorParameters();
         Object[] newErrorParameters  = new Object[origErrorParameters.length + 1 ];
         newErrorParameters[0] = limit.toString();
         for (int i=0; i< origErrorParameters.length ; i++)
           newErrorParameters[i+1] = origErrorParameters[i];

         // The length limit goes in front of all existing error parameters at index 0. With a
         // precision of 30 the new first parameter is "30 characters."; if no attribute definition
         // was found, an empty string still takes that slot.
         oaException.setErrorParams(newErrorParameters);
      }

      jboExceptionAsOA = oaException;

    }
    else if (jboException instanceof DataCreationException)
    {
      DataCreationException jboDCException = (DataCreationException)jboException;
      // A key taken from the row is preferred over the exception's own key.
      if (rowKey == null) 
      {
        rowKey = jboDCException.getRowKey();
      }
      if(jboDCException.getObjType() == 121)
      {
        rowDefName = jboDCException.getRowDefFullName();
      }
      else
      {
        rowDefName = jboDCException.getObjName();
      }
      
      OADataCreationException oaexp = new OADataCreationException(jboDCException.getObjType(),
                                                rowDefName, rowKey,
                                                jboDCException.getAttrName(),
                                                jboDCException.getAttrValue(),
                                                "FND", "FND_GENERIC_MESSAGE",
                                                new MessageToken[]{
                                                  new MessageToken("MESSAGE", message)
                                                }, (byte) 0,
                                                null, jboDCException.hasPeerExceptions());
      jboExceptionAsOA = oaexp;
    }
    else
    {
   
      // here we end up with a default view
      jboExceptionAsOA = OAException.wrapperException(jboException);
    }

    return jboExceptionAsOA;
  }

  /**
   * Traverse the OAException hierarchy and sets the OAViewObjectException's
   * row index attribute to the current row in the VO's RowSet.
   */
  public static void setValidationExceptionRowIndex(RowImpl rowImpl,
                                                    OAException oaExp)
  {
    //first set the validation exception row index
    setValidationExceptionRowIndexPrivate(rowImpl, oaExp);

    // now set all the nested exception
    Throwable nestedExceptions[] = oaExp.getExceptions();
    if (nestedExceptions != null)
    {
      for (int i = 0; i < nestedExceptions.length; i++)
      {
        if (nestedExceptions[i] instanceof OAException)
        {
          // recurse down the hierarchy
          setValidationExceptionRowIndex(rowImpl, (OAException) nestedExceptions[i]);
        }
      }
    }
  }

  private static final void setValidationExceptionRowIndexPrivate(RowImpl rowImpl,
                                                                  OAException oaExp)
  {
    // Does not handle the case where a VO has a key mapped to a two or more VL
    // attributes, but setting the row index is just a bonus.
    if (!(oaExp instanceof OAViewObjectException))
      return;

    if (!(rowImpl instanceof ViewRowImpl))
      return;

    int rowIndex = -1;
    OAViewObjectException voEx = (OAViewObjectException) oaExp;
    ViewRowImpl rowImplObj = (ViewRowImpl) rowImpl;
    ViewObject vObj = rowImplObj.getViewObject();

    // If the row set has not been executed, the index stays -1.
    if (vObj.getRowSet().isExecuted())
    {
      final String ROWVAL = "_fndExcIter";

      // A separate named iterator is used so the view object's own current row stays where it was.
      // It is closed in the finally block so it is not left open on the view object.
      RowSetIterator iter = vObj.findRowSetIterator(ROWVAL);
      try
      {
        if (iter == null)
        {
          iter = vObj.createRowSetIterator(ROWVAL);

        } // end of if

        // Row validation is turned off so that making this row current does not validate the row
        // that was current before.
        iter.setRowValidation(false);
        // The row must be in this row set for the index to be found.
        iter.setCurrentRow(rowImplObj);
        rowIndex = iter.getCurrentRowIndex();

      }
      finally
      {
        if (iter != null)
        {
          iter.closeRowSetIterator();
        } // end of if
      }
    }
    // An index of -1 is set when no index could be found.
    voEx.setRowIndex(rowIndex);
  }

  /**
   * Return a default OA message for the given ValidationException error
   * code.
   */
  private static String getOAFriendlyMessage(OADBTransactionImpl bindingContext,
                                             ValidationException jboException)
  {
    String errorCode   = jboException.getErrorCode();
    // These token values are literal "$$" placeholders; getMessageFromDB does not replace them.
    MessageToken[] tokens = new MessageToken[4];
    // just allocate these tokens in a generic way.

    tokens[0] = new MessageToken("ATTR_NAME", "$$ATTR_NAME", false);
    tokens[1] = new MessageToken("ATTR_VALUE", "$$ATTR_VALUE", false);
    tokens[2] = new MessageToken("OBJECT_NAME", "$$OBJECT_NAME", false);
    tokens[3] = new MessageToken("KEY", "$$KEY", false);

    // Without a transaction no dictionary lookup is possible, so the JBO text is kept.
    if (bindingContext == null)
    {
      return jboException.getMessage();
    }
    else if (errorCode.equals("27001"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_READONLY_ASSOC_ATTR", tokens);
    }
    else if (errorCode.equals("27003"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_VO_VALIDATE_FAILED", tokens);
    }
    else if (errorCode.equals("27006"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_ATTRIBUTE_NOT_FOUND", tokens);
    }
    else if (errorCode.equals("27007"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_VR_VALIDATE_FAILED", tokens);
    }
    else if (errorCode.equals("27008"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_VR_ATTR_SET_FAILED", tokens);
    }
    else if (errorCode.equals("27009"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_BATCH_ATTR_SET_FAILED", tokens);
    }
    else if (errorCode.equals("27010"))
    {
      // Both profile settings lead to the same precision message.
      String diagnostics = bindingContext.getProfile("FND_DIAGNOSTICS");
      if ((diagnostics != null) &&
          diagnostics.equals("Y"))
      {
        MessageToken[] tokensVal = new MessageToken[2];
        tokensVal[0] = new MessageToken("ATTR_VALUE", "$$ATTR_VALUE", false);
        tokensVal[1] = new MessageToken("PREC", "$$PREC", false);
        return getMessageFromDB(bindingContext, "FND", "FND_VAL_PRECISION_VALIDATOR", tokensVal);
      }
      else
      {
        MessageToken[] tokensVal = new MessageToken[2];
        tokensVal[0] = new MessageToken("ATTR_VALUE", "$$ATTR_VALUE", false);
        tokensVal[1] = new MessageToken("PREC", "$$PREC", false);
        return getMessageFromDB(bindingContext, "FND", "FND_VAL_PRECISION_VALIDATOR", tokensVal);
      }
    }
    else if (errorCode.equals("27011"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_ATTR_SET_FAILED", tokens);
    }
    else if (errorCode.equals("27012"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_METHOD_ON_ROW_FAILED", tokens);
    }
    else if (errorCode.equals("27013"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_MTD_ON_ATTR_SET_FAILED", tokens);
    }
    else if (errorCode.equals("27014"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_ATTR_MANDATORY", tokens);
    }
    else if (errorCode.equals("27018"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_ATTR_SET_TYPE_MISMATCH", tokens);
    }
    else if (errorCode.equals("27019"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_ATTR_RESOLVEGET_FAILED", tokens);
    }
    else if (errorCode.equals("27020"))
    {
      return getMessageFromDB(bindingContext, "FND",
                              "FND_VAL_ATTR_RESOLVESET_FAILED", tokens);
    }
    else
    {
      return jboException.getMessage();
    }
  }

  /*===========================================================================
   ** Utils
   **=========================================================================*/
  /**
   * Splits the phrase by the given separator, dropping empty parts.
   *
   * @param phrase the string to split
   * @param separator the separator string
   * @return returns a Vector of tokens.
   */
  private static Vector tokenize(String phrase, String separator)
  {

    Vector result = new Vector();
    int start0 = 0;
    int length = phrase.length();
    int end = 0;
    String temp;

    while (start0 < length)
    {
      // Empty parts are dropped. "A____B____C" gives [A, B, C] and "A________C" gives [A, C].
      end = phrase.indexOf( separator, start0 );
      if (end >= 0)
      {
        temp = phrase.substring( start0, end );
        if (!"".equals(temp))
        {
          result.addElement(temp);
        }
        // The scan resumes after the full separator, four characters for "____".
        start0 = end + separator.length();
      }
      else
      {
        temp = phrase.substring( start0 );
        if (!"".equals(temp))
        {
          result.addElement(temp);
        }
        start0 = length;
      }
    }
    return result;
  } //------------------------------------------------------- end tokenize()

}  //============================= end class OAExceptionUtils =======================
