<%--
  The login page (OALogin.jsp?goToURL=...&appsWebAgent=...&functionName=...[&msg=...][&goToPHP=Y]
  &IANA_ENCODING=..., built by OAPageBean.getOALoginURL): the login servlet (/AppsLogin) sends the
  browser on to the login page that the configuration chooses.
--%><jsp:forward page="/AppsLogin"/>
