<%@ page import="java.io.BufferedReader" trimDirectiveWhitespaces="true" %><%--
  The report address of the content security policy (report-uri OACSPReport.jsp, sent by the page
  bean when the CSP_LEVEL property is Report or Full): the browser posts each violation as a JSON
  report, which goes to the web application's log; the answer is empty (204).
--%><%
  request.setCharacterEncoding("UTF-8");
  StringBuilder report = new StringBuilder();
  BufferedReader in = request.getReader();
  for (String line; (line = in.readLine()) != null; )
    report.append(line);
  application.log("Content security policy violation: " + report);
  response.setStatus(HttpServletResponse.SC_NO_CONTENT);
%>
