<%@ page contentType="text/html; charset=UTF-8" import="oracle.apps.fnd.common.Message, oracle.apps.fnd.common.URLTools, oracle.apps.fnd.common.WebAppsContext, oracle.apps.fnd.security.XMLEncoder" %><%--
  The error page (jsp/fnd/fnderror.jsp?msg_app=FND&msg_name=...[&token_name1=...&token_value1=...],
  or ?text=... in a URL signed by URLTools.generateSecureErrUrl): shows the named message, with its
  tokens, from the context's resource store; free text only when URLTools.validateSecureErrUrl
  accepts the URL's one-time ticket.
--%><%
  WebAppsContext context = new WebAppsContext();
  try
  {
    String text = null;
    if (request.getParameter("msg_name") != null)
    {
      Message message = new Message(request.getParameter("msg_app"), request.getParameter("msg_name"));
      for (int i = 1; request.getParameter("token_name" + i) != null; i++)
        message.setToken(request.getParameter("token_name" + i), request.getParameter("token_value" + i), false);
      text = message.getMessageText(context.getResourceStore());
    }
    else if (request.getParameter("text") != null && URLTools.validateSecureErrUrl(request, context))
    {
      text = request.getParameter("text");
    }
    out.print("<html><body><p>" + (text == null ? "" : new XMLEncoder().encode(text)) + "</p></body></html>");
  }
  finally
  {
    context.freeWebAppsContext();
  }
%>
