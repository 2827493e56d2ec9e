<%@ page trimDirectiveWhitespaces="true" %><%--
  The work queue's data requests (POST /OA_HTML/ieurequesthandler.jsp from the work-queue client and
  the HGrid bean): JSPBean hands each to the work queue's request handler, which writes the answer.
--%><jsp:useBean id="ieuRequestHandler" class="oracle.apps.ieu.servlet.JSPBean" scope="application"/><%
  ieuRequestHandler.handleRequest(request, response);
%>
