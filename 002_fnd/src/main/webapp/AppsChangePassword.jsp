<%--
  The local password change page (AppsChangePassword.jsp[?returnUrl=...&cancelUrl=...]): AppsPwdChange
  (/AppsPwdChange) sends the browser to the password change page that the configuration names.
--%><jsp:forward page="/AppsPwdChange"/>
