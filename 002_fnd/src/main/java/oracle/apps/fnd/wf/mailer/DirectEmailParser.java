/*
 * Turns the body of a reply email into values for a notification's response attributes. init
 * supplies the query for the notification's RESPOND attributes in sequence order, and
 * setResponsesCriteria binds the notification ID to it. checkResponses splits the body with
 * parseValue and pairs the nth value with the nth response. It stores each value through setValue
 * and appends an ATTRIBUTE element whose text is in canonical form for DATE and NUMBER types.
 * parseValue honours quotes, square brackets and backslash escapes, so one value can span several
 * lines.
 */
package oracle.apps.fnd.wf.mailer;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatterContext;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class DirectEmailParser extends EmailParser
{
   public final static String RCS_ID =
      "$Header: DirectEmailParser.java 120.8 2009/07/01 07:42:26 devuser2 ship $";

   public final static boolean RCS_ID_RECORD =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");


   private final static String CLASS_PREFIX =
      DirectEmailParser.class.getName() + ".";


   protected void init() throws EmailParserException
   {
      // DEFAULT_VALUE is text whatever the type: date defaults are rendered with the attribute's
      // own format and numbers with to_char. FORM and URL attributes are left out. The ORDER BY
      // fixes the order that checkResponses relies on when it pairs body values with responses by
      // position.
      setResponsesSQL("select WMA.NAME, WMA.TYPE, WMA.FORMAT, "
         + " WMA.DISPLAY_NAME,  "
         + " decode(type, 'DATE', to_char(date_default, format), "
         + " 'NUMBER',   to_char(number_default), text_default) DEFAULT_VALUE "
         + " from   WF_NOTIFICATION_ATTRIBUTES WNA, "
         + " WF_NOTIFICATIONS WN,   WF_MESSAGE_ATTRIBUTES_VL WMA  "
         + " where  WNA.NOTIFICATION_ID = :1 "
         + " and    WN.NOTIFICATION_ID = WNA.NOTIFICATION_ID "
         + " and    WN.MESSAGE_TYPE = WMA.MESSAGE_TYPE  "
         + " and    WN.MESSAGE_NAME = WMA.MESSAGE_NAME "
         + " and    WMA.NAME = WNA.NAME  "
         + " and    WMA.SUBTYPE = 'RESPOND'  "
         + " and    WMA.TYPE not in ('FORM', 'URL') "
         + " order  by WMA.SEQUENCE ");
   }


   protected void setResponsesCriteria(PreparedStatement responsesStm) throws
      SQLException, EmailParserException
   {
      // Clears earlier bindings so a reused statement carries only this notification's ID in :1.
      responsesStm.clearParameters();
      responsesStm.setInt(1, getNid());
   }


   protected String getResponsesCriteria() throws EmailParserException
   {
      return "{Notification ID} = {" + getNid() + "}";
   }


   /**
    * Pairs by position only: with three responses and a body of two values, the third response
    * gets no value and no element. parseValue is capped at the response count, so no surplus
    * values arise.
    */
   protected void checkResponses(StringBuffer botyStr,
                                 ArrayList responseList,
                                 Element respInfo)
      throws EmailParserException
   {
      String METHOD_NAME = CLASS_PREFIX
         + "checkResponses(StringBuffer body, ArrayList responseList, Element "
         + "response) ";
      XMLDocument doc = null;
      Response response = null;
      StringBuffer value = null;

      doc = (XMLDocument)getDocument();
      try
      {
         ArrayList body = parseValue(botyStr.toString(), responseList.size());
         for (int j = 0; j < responseList.size() && j < body.size(); j++)
         {
            response = (Response) responseList.get(j);
            value = (StringBuffer) body.get(j);
            if(mIsLogEnabled[1])
            {
               getLogger().write(
                  METHOD_NAME, 
                  "Setting value -> " 
                     + response.toString() + " " + value, Logger.STATEMENT);
            }

            // The value is stored before conversion, so the element text below is built from
            // response.getValue() and not from the raw line.
            setValue(response, value);
            Element attribInfo = doc.createElement("ATTRIBUTE");
            attribInfo.setAttribute("name", response.getName());
            attribInfo.setAttribute("type", response.getType());
            attribInfo.setAttribute("format", response.getFormat());

            // Dates are parsed with the attribute's format in the envelope's language and
            // territory, then written back in canonical form. When the format is null or empty,
            // the envelope's date format is used instead.
            if(response.getType().equals("DATE"))
            {
               AppsDateFormatter dateFormatter = null;
               String calendar = getNotificationEnvelope().getCalendar();
               String format = response.getFormat();
               if(format == null || format.length() == 0)
                  format = getNotificationEnvelope().getDateFormat();

               if(mIsLogEnabled[1])
               {
                  getLogger().write(METHOD_NAME,
                     "Converting value {" + response.getValue() +
                     "} from Date format -> {" + format +
                     "} to canonical, language ->{" +
                     selectLanguage(getNotificationEnvelope()) +
                     "}" +
                     " Territory->{" +
                     selectTerritory(getNotificationEnvelope()) +
                     "} Calendar->{" + calendar + "}", Logger.STATEMENT);
               }
                  
               dateFormatter = 
               new AppsDateFormatter(10,
                  format, 9,
                  selectLanguage(getNotificationEnvelope()),
                  selectTerritory(getNotificationEnvelope()));
               // The Thai Buddha calendar is parsed with THAI as the language in place of the
               // envelope's language.
               if(calendar != null && calendar.equalsIgnoreCase("Thai Buddha"))
               {
                  dateFormatter = new AppsDateFormatter(
                  10,
                  format, 9, "THAI",
                  selectTerritory(getNotificationEnvelope()));
               }
                  else 
                  {
                  dateFormatter = new AppsDateFormatter(
                  10,
                  format, 9,
                  selectLanguage(getNotificationEnvelope()),
                  selectTerritory(getNotificationEnvelope()));
                  }
               // Any calendar name other than Gregorian, compared without case, is set on the
               // formatter.
               if(!"GREGORIAN".equalsIgnoreCase(calendar))
                  dateFormatter.setCalendar(calendar);
         
               Date d = dateFormatter.parse(response.getValue()) ;
               if(mIsLogEnabled[1])
               {
                  getLogger().write(METHOD_NAME, 
                     "AppsDateFormatter parsed value is  -> {" + d + "} ", 
                     Logger.STATEMENT);
               }

               // A value for which the formatter returns no date keeps its text as typed.
               if(d != null)
                  attribInfo.appendChild(
                     doc.createTextNode(AppsDateFormatter.formatCanonical(d)));
               else
                  attribInfo.appendChild(
                     doc.createTextNode(response.getValue()));
            }
            else if (response.getType().equals("NUMBER"))
            {
               // Numbers are parsed with the envelope's language, territory and numeric
               // characters, and stored in canonical form.
               AppsNumberFormatterContext context =
                  new AppsNumberFormatterContext(
                     selectLanguage(getNotificationEnvelope()),
                     selectTerritory(getNotificationEnvelope()));
               
               context.setNumericChars(getNotificationEnvelope().
                                          getNumericCharacters().toCharArray());
               String format = response.getFormat();
               // The attribute's format becomes the parse mask only when it is not null; otherwise
               // the context's own rules apply.
               if(format != null)
               {
                  context.setParseMask(
                     format, 10);
               }

               attribInfo.appendChild(
                  doc.createTextNode(AppsNumberFormatter.formatCanonical(
                     AppsNumberFormatter.parse(context, response.getValue()))));
            }
            else
            {
               // All other types keep the value as stored.
               attribInfo.appendChild(doc.createTextNode(response.getValue()));
            }

            respInfo.appendChild(attribInfo);
         }
      }
      catch (ResponseException e)
      {
         // ResponseException from parsing or from setting a value is logged and rethrown as
         // EmailParserException.
         getLogger().write(METHOD_NAME, "ResponseException -> " + e.toString(),
            Logger.UNEXPECTED);
         throw new EmailParserException("Response Exception -> "
            + e.toString());
      }
   }


   /**
    * Splits text into at most size values, one per newline outside a block, and stops reading once
    * size values are collected; later text, even an unclosed quote there, is never examined. A
    * value is kept only when a newline ends it, so text after the last newline is not returned.
    * Example with size 2: a first line holding "yes, now" in double quotes and a second line ok,
    * each ending in a newline, give the values yes, now and ok, with the comma kept and the quotes
    * dropped.
    */
   protected ArrayList parseValue(String text, int size) throws
      ResponseException
   {
      String METHOD_NAME = CLASS_PREFIX + "parseValue(String)";

      StringBuffer buffer = new StringBuffer();
      char[] tempArray = text.toCharArray();
      char selector = 0;
      // quoteCnt counts open blocks and never exceeds one, since a block can open only when none
      // is open. quoted records the kind: 1 single, 2 double, 3 square.
      int quoteCnt = 0;
      int idx = 0;
      int quoted = 0;
      // True from the start of a value until its first non-whitespace character. Only while it is
      // true can a quote or bracket open a block, so in it's the apostrophe is plain text.
      boolean value = true;
      ArrayList values = new ArrayList();

      /* Algorithm for handling -
a. doublequotes starts a block and ends a block, unless escaped with \
b. singlequotes starts block and ends a block, unless escaped with \
c. square braces starts a block and ends a block, unless escaped with \
d. \ takes the next character literally, i.e. it is not processed
as anything in particular
    */
      while ((idx < text.length()) && (values.size() < size))
      {
         selector = tempArray[idx];
         switch (selector)
         {
            // Allows text to be taken literally and nothing else.  Here we 
            // would consume the slash character and move to the next
         case '\\':
         {
            if (mIsLogEnabled[1])
            {
               getLogger().write(METHOD_NAME, "Escape", Logger.STATEMENT);
            }
            // A backslash at the very end of text is dropped with nothing appended.
            if (idx + 1 < tempArray.length)
               buffer.append(tempArray[++idx]);
            value = false;
            break;
         }

         // Breaks a value, all characters past go to a new value unless in an
         // escape or quote
         case '\n':
         {
            // Inside a block the newline is kept as part of the value, letting one value span
            // lines.
            if (quoteCnt > 0)
            {
               if (mIsLogEnabled[1])
               {
                  getLogger().write(METHOD_NAME, "Newline (cont) " + idx, 
                     Logger.STATEMENT);
               }
               buffer.append(selector);

               value = false;
            }
            else
            {
               if (mIsLogEnabled[1])
               {
                  getLogger().write(METHOD_NAME, "Newline (New response) " 
                     + idx + " -> " + buffer, Logger.STATEMENT);
               }
               // Leading whitespace stays in the buffer; setValue trims it later.
               values.add(buffer);
               buffer = new StringBuffer();
               value = true;
            }

            break;
         }

         case '"':
         {
            if ((quoteCnt == 0) && value)
            {
               if (mIsLogEnabled[1])
               {
                  getLogger().write(METHOD_NAME, "OPEN Double Quote", 
                     Logger.STATEMENT );
               }
               quoteCnt++;
               quoted = 2;
            }
            else if (quoted == 2)
            {
               if (mIsLogEnabled[1])
               {
                  getLogger().write(METHOD_NAME, "CLOSE Double Quote", 
                     Logger.STATEMENT);
               }
               quoteCnt--;
               quoted = 0;
            }
            else
            {
               // Reached for a double quote inside a single-quote or bracket block, or after the
               // value has started; there it is plain text.
               buffer.append(selector);
            }

            value = false;
            break;
         }

         case '\'':
         {
            // Same rules as the double quote, with quoted set to 1.
            if ((quoteCnt == 0) && value)
            {
               if (mIsLogEnabled[1])
               {
                  getLogger().write(METHOD_NAME, "OPEN Single Quote", 
                     Logger.STATEMENT);
               }
               quoteCnt++;
               quoted = 1;
            }
            else if (quoted == 1)
            {
               if (mIsLogEnabled[1])
               {
                  getLogger().write(METHOD_NAME, "CLOSE Single Quote", 
                     Logger.STATEMENT);
               }
               quoteCnt--;
               quoted = 0;
            }
            else
            {
               buffer.append(selector);
            }

            value = false;
            break;
         }

         case '[':
         {
            if ((quoteCnt == 0) && value)
            {
               if (mIsLogEnabled[1])
               {
                  getLogger().write(METHOD_NAME, "OPEN Square Brace", 
                     Logger.STATEMENT);
               }
               quoteCnt++;
               quoted = 3;
            }
            else
            {
               // Inside any block, or once the value has started, a [ is plain text.
               buffer.append(selector);
            }

            value = false;
            break;
         }

         case ']':
         {
            // A ] outside a bracket block is plain text. After a block closes, value stays false,
            // so [a]b gives ab.
            if (quoted == 3)
            {
               if (mIsLogEnabled[1])
               {
                  getLogger().write(METHOD_NAME, "CLOSE Square Brace", 
                     Logger.STATEMENT);
               }
               quoteCnt--;
               quoted = 0;
            }
            else
            {
               buffer.append(selector);
            }

            value = false;
            break;
         }

         default:
         {
            buffer.append(selector);
            if (!Character.isWhitespace(selector) && value)
            {
               // Whitespace leaves value set, so a block may still open after leading spaces, as
               // in two spaces then [x].
               value = false;
            }
            break;
         }
         }

         idx++;
      }

      // A block still open when reading stops is a syntax error, reported as ResponseException.
      if (quoteCnt != 0)
      {
         getLogger().write(METHOD_NAME, "SYNTAX error in response value", 
            Logger.ERROR);
         throw 
            new ResponseException(
               "ResponseException -> Syntax error in resposne");
      }

      return values;
   }


   /**
    * Trims surrounding whitespace and hands the text, with the database connection, to
    * Response.setValue, which may throw ResponseException.
    */
   protected void setValue(Response response, StringBuffer temp) throws
      ResponseException
   {
      String METHOD_NAME = CLASS_PREFIX + "setValue(StringBuffer, Response)";
      if(mIsLogEnabled[1])
      {
         getLogger().write(
            METHOD_NAME, "Setting value -> " + temp.toString().trim(), 
            Logger.STATEMENT);
      }

      response.setValue(getConnection(), temp.toString().trim());
   }
}
