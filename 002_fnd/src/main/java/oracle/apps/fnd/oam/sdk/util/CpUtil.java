package oracle.apps.fnd.oam.sdk.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.jdbc.OracleCallableStatement;

/**
 * Helpers for concurrent processing: message ID encoding and lookup, request submission, profile
 * updates and FND message text. No method that takes a connection commits or closes it.
 */
public class CpUtil
{
  public static final String RCS_ID = "$Header: CpUtil.java 120.7 2008/01/10 16:33:43 jdoe ship $";
  /**
   * StringTokenizer treats every character of this mark as a separate delimiter, so a message ID
   * containing any of them is split apart when decoded.
   */
  private static String ID_MARK = "^'%`";
  private static int ID_MARK_LEN = ID_MARK.length();

    /**
     * Encoded IDs can be concatenated; decodeMsgIDs and parseMessage split the result back into
     * the separate IDs. A null ID becomes the text "null".
     */
    public static String encodeMsgID(String msgID)
    {
      return ID_MARK + msgID + ID_MARK;
    }

    /**
     * Expects exactly one encoded ID. It strips one mark length from each end without checking
     * that the marks are there. Input shorter than two marks throws
     * StringIndexOutOfBoundsException.
     */
    public static String decodeMsgID(String msgIDs)
    {
        String lMsgID = null;
        int lMsgIDLen = msgIDs.length();
        int lMarkLen = ID_MARK.length();
        lMsgID = msgIDs.substring(lMarkLen,lMsgIDLen-lMarkLen);
        return(lMsgID);
    }

    /**
     * Consecutive marks yield no empty entries, so an empty string, or one made only of marks,
     * gives an empty list.
     */
    public static ArrayList decodeMsgIDs(String msgIDs)
    {
        ArrayList lMsgIDs = new ArrayList();
        StringTokenizer lSt = new StringTokenizer(msgIDs, ID_MARK);
        while(lSt.hasMoreTokens())
        {
          lMsgIDs.add(lSt.nextToken());
        }
        return lMsgIDs;
    }

    /**
     * @param pLocale
     * @param pMsgIDs
     * @return
     */
    public static String parseMessage(Locale pLocale, String pMsgIDs)
    {
        // A null locale falls back to US.
        if (pLocale == null)
          pLocale = Locale.US;

        ResourceBundle lResBundle;
        // Starts as a space, and each message is prefixed with one. The trim below removes both,
        // so null or empty input returns an empty string.
        String retMessage = " ";

        if(!JavaUtil.isNullOrEmpty(pMsgIDs))
        {
          // Loaded only for non-empty input; a missing bundle throws MissingResourceException to
          // the caller.
          lResBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CpServerMsg",pLocale);
          StringTokenizer lSt = new StringTokenizer(pMsgIDs, ID_MARK);
          
          while(lSt.hasMoreTokens())
          {
            String lTmpToken = lSt.nextToken();
            // An ID with no entry in the bundle is appended as the raw ID.
            retMessage += " " + getDecodedMessage(lResBundle, lTmpToken);
          }
        }
        retMessage = retMessage.trim();
        return retMessage;
    }

  /**
   * @param pResBundle
   * @param pTmpToken
   * @return
   */
  public static String getDecodedMessage(ResourceBundle pResBundle, String pTmpToken)
  {
    String resultMessage = pTmpToken;
    
    try
    {
      resultMessage = pResBundle.getString(pTmpToken);
    }
    catch(Exception e)
    {
      ;
    }
    catch(Throwable t)
    {
      ;
    }
    
    return resultMessage;
  }

  /**
   * @param pMsg
   * @param pTasNm
   * @return
   */
  public static String buildMsg(String pMsg, String pTasNm)
  {
    if(pMsg == null)
    {
      return (pTasNm==null ? "" : pTasNm);
    }
    if(pTasNm == null || pTasNm.trim().length() == 0)
    {
      return pMsg;
    }
    
    return pMsg + " " + pTasNm;
  }
  
  /**
   * Turns on extra console output in submitConcurrentRequest and getFndMessage.
   */
  public static boolean DEBUG = false;

  /**
   * Calls the 11i function FND_REQUEST.set_deferred() to allow the next dbms job
   * to be completed after the current dbms job is completed.
   * @throws SQLException
   *
   */
  public void setDeferred(java.sql.Connection pConnection)
                  throws SQLException
  {
    StringBuffer lSqlStr = new StringBuffer("declare b boolean; begin b := fnd_request.set_deferred(); end; ");
    Logger.println("CPUTIL: setDeferred(): Executing PL/SQL: "+lSqlStr, 0);

    CallableStatement lCs = null;

    try
    {
      lCs = pConnection.prepareCall(lSqlStr.toString());
      lCs.execute();
      lCs.close();
      // Cleared after the explicit close so the finally block does not close it again.
      lCs=null;
    }
    catch(SQLException lEx)
    {
      throw lEx;
    }
    finally
    {
      if (lCs != null)
      {
        try
        {
          lCs.close();
        }
        catch (SQLException lEx1) {}
      }
    }
  }

  /**
   * Calls the 11i function FND_REQUEST.submit_request() to submit a new concurrent
   * request.
   * @param pAppIdentifier - Application shortname
   * @param pPgmIdentifier - Application program short name
   * @param pDescription   - This is the description to be associated with the concurrent request
   * @param pTime          - This is the time at which concurrent manager must run the request
   * @param pCallTree      - This is to indicate whether the current request will be initiated some other request.
   * @param pArgs          - The argument to be passed to the concurrent request.
   * @return               - <b>If positive</b>, this is the request id for the concurrent request.
   *                         <b>If negative</b>, then there was some problem in the request submission.
   * @throws SQLException
   */
  public int submitConcurrentRequest( String pAppIdentifier,
                                      String pPgmIdentifier,
                                      String pDescription,
                                      String pTime ,
                                      boolean pCallTree,
                                      String[] pArgs,
                                      java.sql.Connection pConnection)
                  throws SQLException
  {
    CallableStatement lCs =null;
    // Number of fixed binds (application, program, description, start time) that come before the
    // program arguments.
    int lPsCnt = 4;
    String lTmpStr;
    int  lRslt = -1;
    if (DEBUG)
    {
      Logger.systemOutPrintln("application=" + pAppIdentifier);
      Logger.systemOutPrintln("program=" + pPgmIdentifier);
      Logger.systemOutPrintln("description=" + pDescription);
      Logger.systemOutPrintln("startTime=" + pTime);
      Logger.systemOutPrintln("subRequest=" + pCallTree);
    }
    Logger.println("CPUTIL: application=" + pAppIdentifier,0);
    Logger.println("CPUTIL: program=" + pPgmIdentifier,0);
    Logger.println("CPUTIL: description=" + pDescription,0);
    Logger.println("CPUTIL: startTime=" + pTime,0);
    Logger.println("CPUTIL: subRequest=" + pCallTree,0);
    if (pArgs != null)
    {
      for (int j = 0; j < pArgs.length; j++)
      {
        Logger.println("CPUTIL: arg["+String.valueOf(j)+"]=" + pArgs[j],0);
      }
    }
    else
    {
      pArgs = new String[0];
    }

    try
    {
      StringBuffer lSqlStr = new StringBuffer();
      // Since we don't know how many arguments we will pass,
      //  create a string buffer and add in pieces
      lTmpStr = "DECLARE reqId NUMBER; BEGIN reqId:=fnd_request.submit_request(:1,:2,:3,:4,";
      lSqlStr.append(lTmpStr);
      lTmpStr = "";
      // add the subcall
      if (pCallTree)
      {
        // The sub-request flag is written into the PL/SQL text as a literal, not bound, so it
        // takes no placeholder.
        lTmpStr = "true";
      }
      else
      {
        lTmpStr = "false";
      }
      lTmpStr = lTmpStr+", ";
      // add the arguments
      for (int j = 0; j < pArgs.length; j++)
      {
        // Program argument j binds at position 5 + j.
        lTmpStr = lTmpStr+ ":" + (lPsCnt + j + 1) + ", ";
      }

      // trim the last two characters
      lTmpStr = lTmpStr.substring(0,lTmpStr.length()-2);
      lTmpStr = lTmpStr + ");";
      lSqlStr.append(lTmpStr);

      // Add the result portion
      lTmpStr = " :" + (lPsCnt + pArgs.length + 1) + " :=reqId; END;";
      lSqlStr.append(lTmpStr);

      lTmpStr = lSqlStr.toString();
      Logger.systemOutPrintln(lTmpStr);

      Logger.println("CPUTIL: Executing PL/SQL: "+lTmpStr, 0);

      lCs = pConnection.prepareCall(lSqlStr.toString());
      lCs.setString(1, pAppIdentifier);
      lCs.setString(2, pPgmIdentifier);
      lCs.setString(3, pDescription);
      lCs.setString(4, pTime);

      // Now stuff the arguments one by one
      for (int j = 0; j < pArgs.length; j++)
      {
        lCs.setString(lPsCnt + j + 1, pArgs[j]);
      }
      lCs.registerOutParameter(lPsCnt + pArgs.length + 1,Types.INTEGER);
      lCs.execute();
      lRslt = lCs.getInt(lPsCnt + pArgs.length + 1);
    }
    catch(SQLException lEx)
    {
      throw lEx;
    }
    finally
    {
      try
      {
        // lCs is null if prepareCall failed; the resulting NullPointerException is swallowed so
        // the SQLException still propagates.
        lCs.close();
      }
      catch(Exception lEx1)
      {;}
    }
    if (DEBUG)
    {
      Logger.systemOutPrintln("**ReqId:" + lRslt);
    }
    Logger.println("CPUTIL: submitConcurrentRequest(): Request ID: "+String.valueOf(lRslt),0);

    // A non-positive ID raises SQLException only when the FND message stack holds text. A failure
    // to read the stack is logged, and the ID is returned as is.
    if (lRslt <= 0)
    {
			Logger.println("CPUTIL: submitConcurrentRequest(): Checking for any messages in the message stack.", 0);
			String lMessage = "";

			try
			{
				lMessage = CpDbQuery.getFndMessage(pConnection);
				Logger.println("CPUTIL: submitConcurrentRequest(): Message from stack: "+lMessage, 0);
			}
			catch(CpDbQueryException lEx)
			{
				Logger.println("CPUTIL: submitConcurrentRequest(): Error while retrieving message from message stack", 3);
				Logger.println(lEx, 3);
			}

			if(!JavaUtil.isNullOrEmpty(lMessage))
			{
				throw new SQLException("Error while submitting request: "+lMessage);
			}
    }
    return lRslt;
  }

  /**
   * Description   - Sets the Profile value in the SITE level.
   * @param pConnection  - The database connection to be used for the DML
   * @param pProfileName - The Name of the profile (DEFAULT_ORG_ID)
   * @param pProfileValue   - This is the value of the profile option to be set.
   * @throws SQLException
   */
  public static void setSiteLevelProfileOptionValue(Connection pConnection, String pProfileName, String pProfileValue)
                  throws SQLException
  {
    if (JavaUtil.isNullOrEmpty(pProfileName) || JavaUtil.isNullOrEmpty(pProfileValue))
        return;

    // Profile API call
    StringBuffer lSqlStr = new StringBuffer();
    lSqlStr.append(" declare");
    lSqlStr.append("  l_retu BOOLEAN; ");
    lSqlStr.append(" begin ");
    lSqlStr.append("  l_retu := FND_PROFILE.SAVE(X_NAME => :1");
    lSqlStr.append(", X_VALUE => :2");
    lSqlStr.append(", X_LEVEL_NAME =>'SITE');");
    lSqlStr.append(" end; ");

    CallableStatement lCs = null;

    try
    {
      lCs = pConnection.prepareCall(lSqlStr.toString());
      lCs.setString(1, pProfileName);
      lCs.setString(2, pProfileValue);
      lCs.execute();
    }
    catch(SQLException lEx)
    {
      throw lEx;
    }
    finally
    {
      try
      {
        lCs.close();
      }
      catch (Exception lEx1) {}
    }
    
    // Reached only when SAVE completed without an exception.
    String PROFILE_PUT = "{call FND_PROFILE.PUT(:1, :2)}";
    
    try
    {
      lCs = pConnection.prepareCall(PROFILE_PUT);
      lCs.setString(1, pProfileName);
      lCs.setString(2, pProfileValue);
      lCs.execute();
    }
    catch(SQLException lEx)
    {
      throw lEx;
    }
    finally
    {
      try
      {
        lCs.close();
      }
      catch (Exception lEx1) {}
    }
  }

    /**
     * @param pConnection
     * @param pMsgCd
     * @param pToken
     * @return
     * @throws SQLException
     */
    public static String getFndMessage(java.sql.Connection pConnection, String pMsgCd, ArrayMap pToken)
                  throws SQLException
    {
      if(JavaUtil.isNullOrEmpty(pMsgCd))
      {
          return null;
      }

    String lSqlStr = " begin  fnd_message.clear;  fnd_message.SET_NAME('FND',:1); ";

    
    int lPsCnt = 2;
    int lPsVal = 0;

    if (pToken != null && pToken.size() > 0)
    {
      lPsVal = pToken.size();
      //add the token handling
      for (int j = 0; j < lPsVal; j++)
      {
          // Each token takes two binds, name then value. With two tokens they are :2 to :5, and
          // the result binds at :6.
          lSqlStr += " FND_MESSAGE.SET_TOKEN(:"+lPsCnt+++",:"+lPsCnt+++"); ";
      }
    }
      
    lSqlStr += " :"+lPsCnt +" := FND_MESSAGE.GET; "+ " end; ";

	if (DEBUG)
	{
		Logger.systemOutPrintln("lSqlStr=" + lSqlStr);
	}

    OracleCallableStatement lCallstmt = null;
    

    try
    {
      lCallstmt = (OracleCallableStatement) pConnection.prepareCall(lSqlStr);
      // Restarts at 1 so binding walks the same positions the text was built with, ending on the
      // OUT position.
      lPsCnt = 1;
      lCallstmt.setString(lPsCnt++,pMsgCd);

	  if(lPsVal>0)
	  {
		// Each key is bound just before its value, so token order does not matter. keys() must
		// yield exactly size() entries to match the placeholders.
		Enumeration lKeys = pToken.keys();
		while(lKeys.hasMoreElements())
		{
			Object lTmpKey = lKeys.nextElement();
			Object lTmpVal = pToken.get(lTmpKey);
			lCallstmt.setString(lPsCnt++,String.valueOf(lTmpKey));
			lCallstmt.setString(lPsCnt++,String.valueOf(lTmpVal));
		}
      }
                
      // The OUT value is limited to 10000 characters.
      lCallstmt.registerOutParameter(lPsCnt, Types.VARCHAR,0,10000);

      lCallstmt.executeQuery();
      return lCallstmt.getString(lPsCnt);
    }
    catch(SQLException lEx)
    {
      throw lEx;
    }
    finally
    {
      try
      {
        lCallstmt.close();
      }
      catch(Exception lEx1) {}
    }
  }

  /**
   * Manual check of getFndMessage without tokens; any failure is discarded.
   */
  public static void main(String[] args)
  {
    String lDbUrl = "jdbc:oracle:thin:@db1.example:1521:oamdev";

    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
      Connection lCon = DriverManager.getConnection(lDbUrl,"apps","<password>");
      Logger.systemOutPrintln("test getFNDMessage.." + CpUtil.getFndMessage(lCon, "OAM_RM_HEADER", null));
      lCon.close();
    }
    catch(Exception lEx)
    {
    }

  }


}
