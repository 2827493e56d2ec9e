<%@ page import="oracle.apps.fnd.framework.webui.OADownloadProcessor" %><%--
  The download page (OADownload.jsp?transactionid=...&retainAM=Y, where download beans and
  controllers redirect after putting the download's module, view usage, attribute, file name,
  content type and character set in the transaction's session values): OADownloadProcessor sends it.
--%><% OADownloadProcessor.download(request, response); %>
