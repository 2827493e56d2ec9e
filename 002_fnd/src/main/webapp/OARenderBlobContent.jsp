<%@ page import="oracle.apps.fnd.framework.webui.OADownloadProcessor" %><%--
  The image of a BlobDomain attribute (OARenderBlobContent.jsp?viewUsageName=...&viewAttrName=...
  &amDefName=...&transactionid=...&rowIndex=..., the source OAImageHelper gives an image bean with
  no source): OADownloadProcessor sends the attribute of that row.
--%><% OADownloadProcessor.renderBlobContent(request, response); %>
