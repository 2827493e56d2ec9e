/*
 * Builds a PL/SQL-style signature of the current method and shows it in the MethodPartText bean. A
 * one-line "PROCEDURE name(...);" or "FUNCTION name(...) RETURN type;" string is assembled from
 * MethodDetailsUIVO, the top-level rows of ParametersTableUIVO and the optional FunctionReturnVO
 * row. That string is then split between its first "(" and last ")" on commas and semicolons. Each
 * argument goes on its own HTML line, indented with two non-breaking spaces.
 */
package oracle.apps.fnd.rep.webui;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.server.FunctionReturnVORowImpl;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVORowImpl;

public class PLSQLSignatureRNCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: PLSQLSignatureRNCO.java 120.0 2005/05/07 08:50:40 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    private static final int NUM_CHARS_IN_ROW = 50;

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        IntegrationRepositoryUIAMImpl irepAM = (IntegrationRepositoryUIAMImpl)
                                                pageContext.getApplicationModule(webBean);

        MethodDetailsUIVOImpl MDetailsVO = irepAM.getMethodDetailsUIVO();

        // When the method details were never queried, the method returns and the text bean is left
        // as it was. An executed but empty result raises "Method is missing." instead.
        if (!MDetailsVO.isExecuted()) return;

        MethodDetailsUIVORowImpl MDetailsVORow = (MethodDetailsUIVORowImpl)MDetailsVO.first();

        if (MDetailsVORow == null) throw new OAException("Method is missing.");

        String mName = (String)MDetailsVORow.getIrepMethodName();

        ParametersTableAMImpl am = (ParametersTableAMImpl)irepAM.getParametersTableAM();

        ParametersTableUIVOImpl PUIVO = am.getParametersTableUIVO();

        ParametersTableUIVORowImpl arg = (ParametersTableUIVORowImpl)PUIVO.first();

        String returnVal = "";

        StringBuffer buff = new StringBuffer();

        FunctionReturnVORowImpl ret = (FunctionReturnVORowImpl)am.getFunctionReturnVO().first();

        // Whether a return row exists is the only thing that decides between PROCEDURE and
        // FUNCTION. A procedure keeps returnVal empty.
        if (ret == null)
        {
            // The method is a stored procedure
            buff.append("PROCEDURE ");
        }
        else
        {
            // The method is a stored function
            buff.append("FUNCTION ");
            returnVal =(String)ret.getType();
        }

        buff.append(MDetailsVORow.getIrepMethodName()+"(");
        boolean isArgs = false;

        while (arg != null)
        {
            // append args to buff
            // check if the parameter is of object type i.e. recursive
            if (!((arg.getInnertypeSequence()).intValue() == 0))
            {
              arg = (ParametersTableUIVORowImpl)PUIVO.next();
              continue;
            }

            // If Argument is not recursive
            if (arg.getSequence().intValue() == 1)
            {
                buff.append(" ");
                addParam(buff, arg);
            }// end if
            else
            {
                buff.append(", ");
                addParam(buff, arg);
            } // end else
            arg = (ParametersTableUIVORowImpl)PUIVO.next();

            // Set isArgs to true so we know there is atleast one argument
            isArgs = true;
        } // end while

        // A procedure, or a function whose return type is the empty string, ends with ");". Any
        // other function adds ") RETURN type;".
        if (!returnVal.equals(""))
        {
            buff.append(") RETURN ");
            buff.append(returnVal);
            buff.append(";");
        }
        else
        {
            buff.append(");");
        }

        String sigTopStr = buff.toString();

        // pFrom is everything after the last ")", which is ";" or " RETURN type;". It is appended
        // again after the rebuilt argument lines.
        String pFrom = sigTopStr.substring(sigTopStr.lastIndexOf(")")+1);

        // Tokens are cut at ',' and ';'. The space after each comma stays in the next token.
        StringTokenizer st = new StringTokenizer(sigTopStr.substring(sigTopStr.indexOf("(")+1,sigTopStr.lastIndexOf(")")),",;");

        StringBuffer sigTopStrBuff = new StringBuffer();

        OAFormattedTextBean sigTop = (OAFormattedTextBean)webBean.findChildRecursive("MethodPartText");

        // The text before the first "(" stays on the first line. A line break follows only when at
        // least one argument exists, so a call without arguments renders as "name();".
        sigTopStrBuff.append(sigTopStr.substring(0,sigTopStr.indexOf("("))+"(");
        if (isArgs)       sigTopStrBuff.append("<br>");
        // A comma is added only when another token follows. For example, "FUNCTION f( a IN NUMBER,
        // b OUT DATE) RETURN VARCHAR2;" becomes "FUNCTION f(<br>&nbsp;&nbsp; a IN
        // NUMBER,<br>&nbsp;&nbsp; b OUT DATE<br>) RETURN VARCHAR2;".
        while (st.hasMoreTokens())
        {
              sigTopStrBuff.append("&nbsp;&nbsp;");
              sigTopStrBuff.append(st.nextToken());
              if (st.hasMoreTokens())
                sigTopStrBuff.append(",");
              sigTopStrBuff.append("<br>");
        }
        sigTopStrBuff.append(")");
        sigTopStrBuff.append(pFrom);
        sigTop.setText(sigTopStrBuff.toString());
    }

    private void addParam(StringBuffer buff, ParametersTableUIVORowImpl p)
    {
        buff.append(p.getName());
        // The direction codes I, O and B map to IN, OUT and IN OUT. Any other code adds no
        // keyword, so the type follows the name directly. A default value is added with " := "
        // only when it is non-null and non-empty.
        if (p.getDirection().equals("I"))
            buff.append(" IN ");
        else if (p.getDirection().equals("O"))
            buff.append(" OUT ");
        else if (p.getDirection().equals("B"))
            buff.append( " IN OUT ");

        buff.append(p.getType());
        if (p.getDefaultValue() !=null && (!p.getDefaultValue().equals("")))
        {
            buff.append( " := ");
            buff.append(p.getDefaultValue());
        }
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }

}
