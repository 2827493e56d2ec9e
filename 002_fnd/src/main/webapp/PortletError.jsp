<%--
  The error page of a portlet (PortletError.jsp): in portlet show or edit mode the page bean sends
  a request whose ICX session failed here instead of to the login page; it shows that message as
  the error page does.
--%><jsp:forward page="jsp/fnd/fnderror.jsp?msg_app=ICX&msg_name=ICX_SESSION_FAILED"/>
