<%@ page import="oracle.apps.fnd.wf.DigitalSignature.DigSigPostData" %><%--
  The signing applet's data page (jsp/fnd/DigSigPostData.jsp: GET ?fileId=... for the text to be
  signed, POST signdata=...[&fileid=...] with the signature): DigSigPostData reads and stores them.
--%><% DigSigPostData.service(request, response); %>
