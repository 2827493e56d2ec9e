<%@ page contentType="text/plain; charset=UTF-8" trimDirectiveWhitespaces="true" import="oracle.apps.fnd.common.AppsContext, oracle.apps.fnd.common.AppsException, oracle.apps.fnd.security.ConnectionManager" %><%--
  The ping of the JSP agent (jsp/fnd/fndping.jsp?dbc=DATABASE_ID, read by WebComponentsStatus, which
  takes a non-empty answer below status 400 as up): it answers when the database of the settings
  file named answers; else the request ends in the cause, the driver's refusal.
--%><%
  AppsContext context = new AppsContext(request.getParameter("dbc"));
  try
  {
    if (!ConnectionManager.pingDatabase(context.getJDBCConnection()))
      throw new AppsException(context.getErrorStack().getAllMessages(), context.getErrorStack());
    out.print("JSP agent up; database " + context.getDatabaseId() + " answers");
  }
  finally
  {
    context.free();
  }
%>
