<%@ page contentType="text/html; charset=UTF-8" extends="oracle.apps.fnd.login.LoginHelper" trimDirectiveWhitespaces="true" %><%--
  The local login page (AppsLocalLogin.jsp[?requestUrl=...&cancelUrl=...&errCode=...&langCode=...]):
  LoginHelper serves it: its services (POST with an X-Service header: jsStartup, AuthenticateUser,
  translate, logout...), its resources (?login.js, ?login.css) and the first answer of the page,
  or the error page when it cannot start (its messages and languages come from the database).
--%><%
  if (service(getServletConfig(), request, response, out))
    return;
%>
<html><head><link rel="stylesheet" href="<%= myName %>?login.css"><script src="<%= myName %>?login.js"></script></head><body></body></html>
