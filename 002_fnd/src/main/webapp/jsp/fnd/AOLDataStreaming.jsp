<%@ page import="oracle.apps.fnd.util.DataStreaming" %><%--
  The streaming page (jsp/fnd/AOLDataStreaming.jsp?fileId=..., the URL DataStreaming.putBLOB
  returns): DataStreaming sends the data it stored in the session under that id.
--%><% DataStreaming.getBLOB(request, response); %>
