<%@ page import="oracle.apps.fnd.functionSecurity.RunFunction" %><%--
  The Forms launch of a form function under Java Web Start (runforms.jsp?resp_app=...&resp_key=...
  &secgrp_key=...&start_func=...&other_params=..., the URL RunFunction gives): RunFunction sends the
  browser on to the Forms client's launch URL for the request's session.
--%><% RunFunction.launchForms(request, response); %>
