<%@ page contentType="text/html; charset=UTF-8" import="oracle.apps.fnd.framework.webui.OAPageBean" %><%--
  The error page of a partial page request (OAErrorPage.jsp): the page bean kept the request's
  error in the session before redirecting here; it is thrown as a full page request throws it.
--%><%
  Exception error = OAPageBean.getPPRException(session);
  OAPageBean.removePPRException(session);
  if (error != null)
    throw error;
%>
