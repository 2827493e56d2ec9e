/*
 * Replaces the &#WF_ERECORD_TEXT token in a notification body with rendered text. getText finds
 * the token and asks getAttrClob for its value. getAttrClob reads the attribute #WF_ERECORD_TEXT
 * through getAttrText, a PL/SQL call on the supplied connection, parses it as TYPE:FUNCTION/ARGS,
 * and renders it only for the style sheet function. The caller keeps the connection; only the
 * statement is closed here.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.jdbc.OracleCallableStatement;

/** This class builds readable text for &#WF_ERECORD_TEXT.
 *
 */
public class BodyBuilder {
    public static final String RCS_ID = "$Header: BodyBuilder.java 120.0 2010/04/26 18:25:54 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

    public BodyBuilder() {
    }


    /** If text contains token &#WF_ERECORD_TEXT replace it with the value of the
     * attribute #WF_ERECORD_TEXT.
     */
    public static StringBuffer getText(Connection inConn, int inNid,
                                       StringBuffer inText, String inLang) {
        String sQueryAttrValue = null;
        String sAttrName = "#WF_ERECORD_TEXT";

        String sAttrToken = "&#WF_ERECORD_TEXT";

        StringBuffer sResult = null;
        String sInText = null;

        if (inText != null ) 
          sInText = inText.toString();

        // A null body, or one whose token does not appear after the first character, is returned
        // as the same buffer, untouched.
        if (sInText != null && sInText.indexOf(sAttrToken) > 0) {

            try {
                sQueryAttrValue = getAttrClob(inConn, inNid, sAttrName, inLang);
            } catch (Exception ex) {
                throw new OAException("Exception occured when processing &#WF_ERECORD_TEXT token "+ex.getMessage());
            }
            String aftVal = sQueryAttrValue;
            int pos = sInText.indexOf(sAttrToken);
            int posAfter = pos + sAttrToken.length();

            // Only the first occurrence is replaced, and one character on each side of the token
            // goes with it: ab &#WF_ERECORD_TEXT cd becomes ab, then the value, then cd. A null
            // value is appended as the word null.
            sResult = new StringBuffer(sInText.substring(0, pos - 1)).append(aftVal).append(sInText.substring(Math.min(posAfter +
                                                                                                              1, sInText.length())));
        } else
            sResult= inText;
        return sResult;
    }

    public static String getAttrClob(Connection inConn, int inNid, String inAttrName,
                                     String inLang) throws Exception {

        //  This method handle notification attributes for text body support.
        String sQueryAttrText = getAttrText(inConn, inNid, inAttrName);
        String sFuncName = null;
        String sArgs = null;
        String sResult = null;

        if (sQueryAttrText == null || "".equalsIgnoreCase(sQueryAttrText))
          throw new Exception("Value for attribute " + inAttrName + " is null");

        // A value with no colon, or one starting with a colon, throws as incomplete; otherwise the
        // text before the first colon is the type, and only PLSQLCLOB is handled.
        int pos = sQueryAttrText.indexOf(':', 0);
        if (pos > 0) {
          String sType = sQueryAttrText.substring(0, pos);
          
          //CLOB types
          if("PLSQLCLOB".equalsIgnoreCase(sType))
          {
            //Parse Function name and arguments
            pos = sQueryAttrText.indexOf('/', pos +1);
            // The function name runs from after the colon to the next slash and the arguments
            // follow it, so PLSQLCLOB:WF_RENDER.XML_STYLE_SHEET/abc gives the function
            // WF_RENDER.XML_STYLE_SHEET and the arguments abc; with no slash the arguments stay
            // null.
            if (pos > 0) 
            {
              sFuncName = sQueryAttrText.substring(sType.length() + 1, pos);
              sArgs = sQueryAttrText.substring(pos +1);
            }
            else
            {
              sFuncName = sQueryAttrText.substring(sType.length() + 1);
            }
                
              if("WF_RENDER.XML_STYLE_SHEET".equalsIgnoreCase(sFuncName))
              {
                //Parse function and style names
                sResult = WfRender.xmlStyleSheet(inConn, sArgs, inLang);
              }
              else
              {
                // For any other function or type the attribute name itself is returned, so the
                // body shows #WF_ERECORD_TEXT in place of the token.
                return inAttrName;
              }
          } else // Any other types are not supported
          {
            return inAttrName;
          }
        }
        else
          throw new Exception("Value for attribute " + inAttrName +
                              " is incomplete - " +
                              sQueryAttrText);


        return sResult;
    }

    public static String getAttrText(Connection inConn, int inNid,
                                     String inAttrName) throws SQLException {

        String sResult = null;
        // The notification id is bound to both :2 and :4, once to read the attribute text and once
        // for GetShortText; the result is read as a VARCHAR registered with a length of 2000.
        String sql = "begin   :1 := wf_notification.GetShortText(wf_notification.GetAttrText(:2, :3), :4); end;";

        OracleCallableStatement ps = null;

        try {
            ps = (OracleCallableStatement)inConn.prepareCall(sql);
            ps.registerOutParameter(1, Types.VARCHAR, 0, 2000);
            ps.setInt(2, inNid);
            ps.setString(3, inAttrName);
            ps.setInt(4, inNid);
            ps.execute();
            sResult = ps.getString(1);

        } catch (SQLException ex) {
            throw ex;
        } finally {
            try {
                // A failure while closing is swallowed, so it cannot replace the result or the
                // original SQLException.
                if (ps != null ) ps.close();
            } catch (SQLException ex) {
            }
        }
        return sResult;
    }

}
