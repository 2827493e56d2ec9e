<%--
  The login page of the web components (jtflogin.jsp, pinged by WebComponentsStatus): the login
  servlet (/AppsLogin) sends the browser on to the login page that the configuration chooses.
--%><jsp:forward page="/AppsLogin"/>
