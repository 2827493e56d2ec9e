<%--
  The login check (fndvald.jsp with username, password[, langCode]): AuthenticateUser
  (/AuthenticateUser) signs the user in and sends the browser on.
--%><jsp:forward page="/AuthenticateUser"/>
