<%@ page contentType="text/html; charset=UTF-8" import="oracle.apps.fnd.framework.webui.OAJSPHelper, oracle.apps.fnd.help.util.HelpUtilBean" %><%--
  The help utility (fndhelputil.jsp?dbc=...[&action=report|download|upload&report=...&custom_level=...
  &language=...&product=...]): HelpUtilBean holds its pages; it signs on with the session of the
  request (or as guest) on the server and DBC file named.
--%><%
  HelpUtilBean helpUtil = new HelpUtilBean();
  try
  {
    if (!helpUtil.init(request.getParameter("dbc"), OAJSPHelper.getIcxCookie(request, false),
                       request.getServerName(), request.getServerPort(), out))
      helpUtil.getErrorHTML(out);
    else if (request.getParameter("action") == null)
      helpUtil.getMainHTML(out);
    else
      helpUtil.getActionHTML(request.getParameter("action"), request.getParameter("report"),
                             request.getParameter("custom_level"), request.getParameter("language"),
                             request.getParameter("product"), out);
  }
  finally
  {
    helpUtil.cleanup();
  }
%>
