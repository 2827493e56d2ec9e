<%--
  The logout page (OALogout.jsp[?returnUrl=...]): AppsLogoutRedirect (/AppsLogout) ends the session
  and sends the browser on to returnUrl or the page that follows the logout.
--%><jsp:forward page="/AppsLogout"/>
