/*
 * Reads the reply to an alert email. init points the inherited response query at the valid
 * responses of an alert's response set. setResponsesCriteria splits the message ID into node and
 * message handles and binds them. checkResponses scans the reply body line by line for text that
 * matches a response's format, and each match becomes an ATTRIBUTE element under the given
 * response element. The mIsEndOfResponse flag links the calls: setResponsesCriteria clears it, a
 * match or a blank line sets it, and once it is set later checkResponses calls return without
 * looking at the body.
 */
package oracle.apps.fnd.wf.mailer;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class AlertEmailParser extends DirectEmailParser
{
   public final static String RCS_ID =
      "$Header: AlertEmailParser.java 120.1 2006/03/14 15:40 devuser1 noship $";

   public final static boolean RCS_ID_RECORD =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");


   private final static String CLASS_PREFIX =
      AlertEmailParser.class.getName() + ".";

   /**
    * Set once a response has been matched or a blank body line seen. Only setResponsesCriteria
    * clears it, so until then every checkResponses call returns at once.
    */
   private boolean mIsEndOfResponse;


   protected void init() throws EmailParserException
   {
      // Maps alert data onto the inherited column names. The response name serves as both NAME and
      // DISPLAY_NAME, and the response text becomes the FORMAT that checkResponses matches
      // against. Every TYPE is TEXT and there is no default. :1 is the message handle and :2 the
      // node handle.
      setResponsesSQL(
         "SELECT RESPONSE_NAME NAME, 'TEXT' TYPE, RESPONSE_TEXT FORMAT, "
         + "       RESPONSE_NAME DISPLAY_NAME, NULL DEFAULT_VALUE, "
         + "LENGTH(RESPONSE_NAME) LENGTH "
         + " FROM ALR_VALID_RESPONSES AVR,"
         + "ALR_ACTUAL_RESPONSES AAR "
         + " WHERE AVR.APPLICATION_ID = AAR.APPLICATION_ID "
         + "   AND AVR.ALERT_ID = AAR.ALERT_ID "
         + "   AND AVR.RESPONSE_SET_ID = AAR.RESPONSE_SET_ID "
         + "   AND AAR.MESSAGE_HANDLE = :1 "
         + "  AND AAR.NODE_HANDLE = :2 ");
   }


   /**
    * Expects the ID string to hold the node handle, then the message handle, separated by dots.
    * Tokens after the second are ignored, so "12.345.9" binds message handle 345 and node handle
    * 12.
    */
   protected void setResponsesCriteria(PreparedStatement responsesStm) throws
      SQLException, EmailParserException
   {
      String METHOD_NAME = CLASS_PREFIX
         + "setResponseCriteria(PreparedStatement)";
      String nsmMsgID = getIdString();
      String nodeHandleStr = null;
      String msgHandleStr = null;
      int nodeHandle = 0;
      int msgHandle = 0;
      StringTokenizer tok = new StringTokenizer(nsmMsgID, ".");

      try
      {
         // With fewer than two tokens, as for "12" or an empty ID, nextToken throws. That is
         // logged and rethrown as an EmailParserException.
         nodeHandleStr = tok.nextToken();
         msgHandleStr = tok.nextToken();
      }
      catch (NoSuchElementException e)
      {
         getLogger().write(METHOD_NAME,
            "The message ID does not conform to the expected "
            + "Alert response message {" + nsmMsgID + "} -> "
            + e.toString(), Logger.ERROR);
         throw new EmailParserException(
            "The message ID does not conform to the expected "
            + "Alert response message {" + nsmMsgID + "} -> "
            + e.toString());
      }

      if (nodeHandleStr != null && msgHandleStr != null)
      {
         try
         {
            // Both handles must parse as int; "12.abc" fails here and is reported the same way.
            nodeHandle = Integer.parseInt(nodeHandleStr);
            msgHandle = Integer.parseInt(msgHandleStr);
         }
         catch (NumberFormatException e)
         {
            getLogger().write(METHOD_NAME,
               "The message ID does not conform to the expected "
               + "Alert response message {" + nsmMsgID + "} -> "
               + e.toString(), Logger.ERROR);
            throw new EmailParserException(
               "The message ID does not conform to the expected "
               + "Alert response message {" + nsmMsgID + "} -> "
               + e.toString());
         }

         if (mIsLogEnabled[1])
         {
            getLogger().write(METHOD_NAME, "Setting the node and " 
               + "message handle to {"
               + nodeHandle + ", " + msgHandle + "} from a message id of {"
               + nsmMsgID + "}", Logger.ERROR);
         }
         // Bound in the order of the SQL placeholders, so the message handle, though second in the
         // ID, goes to :1.
         responsesStm.setInt(1, msgHandle);
         responsesStm.setInt(2, nodeHandle);
         // Clearing the flag here lets checkResponses scan the body for the newly bound response
         // set.
         mIsEndOfResponse = false;
      }
      else
      {
         getLogger().write(METHOD_NAME,
            "The message ID does not conform to the expected "
            + "Alert response message {" + nsmMsgID
            + "} -> Unable to locate correct elements", Logger.ERROR);
         throw new EmailParserException(
            "The message ID does not conform to the expected "
            + "Alert response message {" + nsmMsgID
            + "} -> Unable to locate correct elements");
      }
   }


   /**
    * Splits the ID the same way as setResponsesCriteria but only returns the raw tokens as text,
    * e.g. "12.345" gives {12, 345}. A malformed ID throws the same error, though no number check
    * is made.
    */
   protected String getResponsesCriteria() throws EmailParserException
   {
      String METHOD_NAME = CLASS_PREFIX + "getResponsesCriteria";
      String nsmMsgID = getIdString();
      String nodeHandleStr = null;
      String msgHandleStr = null;
      StringTokenizer tok = new StringTokenizer(nsmMsgID, ".");

      try
      {
         nodeHandleStr = tok.nextToken();
         msgHandleStr = tok.nextToken();
      }
      catch (NoSuchElementException e)
      {
         getLogger().write(METHOD_NAME,
            "The message ID does not conform to the expected "
            + "Alert response message {" + nsmMsgID + "} -> "
            + e.toString(), Logger.ERROR);
         throw new EmailParserException(
            "The message ID does not conform to the expected "
            + "Alert response message {" + nsmMsgID + "} -> "
            + e.toString());
      }

      return "{nodeHandleStr, messageHandleStr} = {" + nodeHandleStr + ", "
         + msgHandleStr + "}";
   }


   protected String getCallbackEvent()
   {
      return "oracle.apps.alr.response.receive";
   }


   protected String getMessageType()
   {
      return "ALR";
   }


   /**
    * Unlike the positional pairing in DirectEmailParser, each body line is tested against every
    * response format, and each response that matches a line adds its own attribute to respInfo.
    */
   protected void checkResponses(StringBuffer botyStr,
                                 ArrayList responseList,
                                 Element respInfo)
      throws EmailParserException
   {
      String METHOD_NAME = CLASS_PREFIX +
         "checkResponses(StringBuffer, ArrayList, Element)";

      if(mIsLogEnabled[2])
      {
         getLogger().write(METHOD_NAME, "BEGIN", Logger.PROCEDURE);
      }

      // A response found in an earlier call, or a blank line seen then, ends the scan for all
      // later calls.
      if (mIsEndOfResponse)
      {
         if(mIsLogEnabled[1])
         {
            getLogger().write(METHOD_NAME,
               "Response already found. Not checking any further",
               Logger.STATEMENT);
         }
         if(mIsLogEnabled[2])
         {
            getLogger().write(METHOD_NAME, "END", Logger.PROCEDURE);
         }
         return;
      }

      XMLDocument doc = null;
      Response response = null;

      doc = (XMLDocument)getDocument();
      try
      {
         // parseValue returns at most as many lines as there are responses, so with three possible
         // responses only the first three lines are checked. A quote left open there raises
         // ResponseException, which is rethrown below.
         ArrayList body = parseValue(botyStr.toString(), responseList.size());
         StringBuffer temp = null;

         for (int j = 0; j < body.size(); j++)
         {
            temp = (StringBuffer) body.get(j);
            if(mIsLogEnabled[1])
            {
               getLogger().write(METHOD_NAME, "Response Line -> {"
                  + temp.toString() + "}", Logger.STATEMENT);
            }

            // A blank line marks the end of the response
            if (temp.length() == 0 || "\n\r".indexOf(temp.toString()) > -1)
            {
               // The test above counts a line as blank if it is empty or is a substring of "\n\r",
               // so a line left as just "\r" by a CRLF body also ends the response.
               mIsEndOfResponse = true;
               if (mIsLogEnabled[1])
               {
                  getLogger().write(METHOD_NAME, "Blank line found at line {"
                     + j + "}. Not checking any further", Logger.STATEMENT);
               }
               if(mIsLogEnabled[2])
               {
                  getLogger().write(METHOD_NAME, "END", Logger.PROCEDURE);
               }
               return;
            }

            Element attribInfo = null;
            String patt = null;
            int startIdx = 0;
            for (int i = 0; i < responseList.size(); i++)
            {
               response = (Response) responseList.get(i);
               patt = response.getFormat();
               // A response with no format can never match and is skipped.
               if (patt == null)
               {
                  continue;
               }

               startIdx = 0;
               // A format of the form NAME="?" takes the quoted value
               if ((startIdx = patt.indexOf("=\"?\"")) > -1)
               {
                  if (mIsLogEnabled[1])
                  {
                     getLogger().write(METHOD_NAME, "Testing variable pattern {"
                        + patt + "}", Logger.STATEMENT);
                  }
                  // For the format REASON="?" the marker starts at index 6, so the prefix is
                  // REASON=" (indexes 0 to 7). The line REASON="too late" starts with it, its last
                  // quote is at 16, and substring(8, 16) yields too late. Index 8 fits the line
                  // only because the line begins with the prefix.
                  String pat = patt.substring(0, startIdx + 2);
                  String strg = temp.toString();
                  if (strg.startsWith(pat))
                  {
                     if (mIsLogEnabled[1])
                     {
                        getLogger().write(METHOD_NAME, "The pattern {"
                           + patt + "} has been matched in {"
                           + strg + "} with {" + pat + "}", Logger.STATEMENT);
                     }
                     // The value runs to the last quote on the line. For a line that is just
                     // REASON=" the last quote is at 7, below 8, so no attribute is added.
                     int endIdx = strg.lastIndexOf("\"");
                     strg = endIdx < startIdx + 2 ? null
                        : strg.substring(startIdx + 2, endIdx);
                     if (strg != null)
                     {
                        setValue(response, new StringBuffer(strg.trim()));
                        attribInfo = doc.createElement("ATTRIBUTE");
                        attribInfo.setAttribute("name", response.getName());
                        attribInfo.setAttribute("type", response.getType());
                        attribInfo.setAttribute("format", response.getFormat());
                        attribInfo.appendChild(
                           doc.createTextNode(response.getValue()));
                        respInfo.appendChild(attribInfo);
                     }

                     // Set even when no value was taken, so a line starting with the prefix still
                     // ends the response for later calls; the current call keeps scanning its
                     // remaining lines.
                     mIsEndOfResponse = true;
                  }
               }
               else
               {
                  if (mIsLogEnabled[1])
                  {
                     getLogger().write(
                        METHOD_NAME, 
                        "The string pattern {"
                           + patt + "} has been matched in {" + temp.toString()
                           + "}", Logger.STATEMENT);
                  }

                  // A literal format must equal the whole line once surrounding whitespace is
                  // trimmed. The untrimmed line is passed on because setValue trims it.
                  if (patt.equals(temp.toString().trim()))
                  {
                     setValue(response, temp);
                     attribInfo = doc.createElement("ATTRIBUTE");
                     attribInfo.setAttribute("name", response.getName());
                     attribInfo.setAttribute("type", response.getType());
                     attribInfo.setAttribute("format", response.getFormat());
                     attribInfo.appendChild(
                        doc.createTextNode(response.getValue()));
                     respInfo.appendChild(attribInfo);
                     mIsEndOfResponse = true;
                  }
               }
            }

            temp = null;
         }
      }
      catch (ResponseException e)
      {
         // ResponseException from parseValue or from setting a value is logged and surfaced as
         // EmailParserException.
         getLogger().write(METHOD_NAME, "ResponseException -> " + e.toString(),
            Logger.UNEXPECTED);
         throw new EmailParserException("Response Exception -> "
            + e.toString());
      }

      if(mIsLogEnabled[2])
      {
         getLogger().write(METHOD_NAME, "END", Logger.PROCEDURE);
      }
   }
}
