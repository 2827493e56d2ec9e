<%@ page import="oracle.apps.fnd.framework.webui.OAExportProcessor" %><%--
  The export page (OAExport.jsp, where OAExportHelper redirects after putting the exported regions
  and the export settings in the session): OAExportProcessor writes them as a file.
--%><% OAExportProcessor.export(request, response); %>
