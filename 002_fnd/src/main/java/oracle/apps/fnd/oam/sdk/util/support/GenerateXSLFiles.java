/*
 * Builds XSLT stylesheets that turn query-result XML (a ROWSET document element holding ROW
 * elements) into HTML report pages, and writes each stylesheet to a new temporary file. Each
 * public method has a private overload of the same name that builds the stylesheet text from fixed
 * markup plus the caller's encoding and modifiedTag. The public method passes that text to
 * writeStringtoFile and returns the absolute path of the file it created. Data moves one way:
 * arguments go into the string, the string is encoded with the charset name it declares, and the
 * bytes go to disk. No state is shared between calls, so the methods can run in any order, and
 * each call creates its own file. Only the patch report uses the database connection, to get a
 * base address for its links while the text is built.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;

import oracle.apps.fnd.oam.sdk.util.url.provider.PatchURLProvider;

/**
 * Creates the appropriate XSL for the XML generated for various diagnostic reports.
 */
public class GenerateXSLFiles
{
  /**
   * Version-control header string exposed as a public constant; nothing in this class reads it, so
   * changing it has no effect on the generated stylesheets.
   */
  public static final String RCS_ID =
    "$Header: GenerateXSLFiles.java 120.2 2010/07/27 16:50:26 devuser ship $";

  /**
   * Creates a new, uniquely named file in tempFilesDir, writes xslStr followed by a newline into
   * it using the named charset, and returns the file's absolute path. The filename argument is
   * only the temporary-file prefix; ".xsl" is the suffix and generated characters go between them.
   * Every public method returns this path rather than the stylesheet text. Each successful call
   * therefore leaves exactly one new file on disk that nothing here deletes, so the caller owns it
   * from then on.
   */
  private static String writeStringtoFile(File tempFilesDir, String filename, String xslStr,String encoding)
    throws FileNotFoundException, IOException
  {
    // File.createTempFile picks a name that does not yet exist in the directory and creates the
    // empty file before returning, so two calls with the same prefix never write to the same file.
    // For the prefix "OAMTopology" the name is OAMTopology, then generated characters, then
    // ".xsl". A null directory makes it use the system temporary directory. A prefix shorter than
    // three characters would be rejected, but every fixed prefix used in this class is longer.
    File xslFileObj = File.createTempFile(filename, ".xsl", tempFilesDir);
    // The absolute path is both what the stream opens and what the method returns, so the caller
    // receives a location that does not depend on the current working directory.
    String xslFileName = xslFileObj.getAbsolutePath();
    
    // append=false truncates the file, but it was just created empty, so this is the same as a
    // fresh write into the new file.
    FileOutputStream fos = new FileOutputStream(xslFileName, false);
    // The newline is appended before encoding. The same encoding name is what the private builders
    // write into the XML declaration, so the bytes on disk match the charset a parser will use to
    // read them back. An unknown charset name raises UnsupportedEncodingException, which is an
    // IOException. That happens after the temp file already exists, so that case leaves an empty
    // file behind. A null name makes getBytes throw NullPointerException.
    fos.write((xslStr+"\n").getBytes(encoding));
    // Closing flushes the bytes and releases the handle before the path is returned, so whatever
    // opens the file next sees the complete stylesheet.
    fos.close();
    // The caller gets the location of the stylesheet, not its content; passing this value where
    // XSL text is expected would treat a path as markup.
    return xslFileName;
  }

  /**
   * Generates the XSL for the Patch info.
   */
  public static String getPatchFileXSL(File tempFilesDir, Connection conn,String encoding, String modifiedTag)
    throws Exception
  {
    // The private overload runs first, as an argument, so the connection is used and any exception
    // from building the link prefix is thrown before a temp file is created. Only a fully built
    // stylesheet reaches the disk. The result is the absolute path of a new file whose name starts
    // with OAMPatchFile. All exceptions, checked or not, propagate to the caller unchanged.
    return writeStringtoFile(tempFilesDir, "OAMPatchFile", 
                             getPatchFileXSL(conn,encoding,modifiedTag),
                             encoding);
  }

  /**
   * Generates the XSL for the Topology info.
   */
  public static String getTopologyXSL(File tempFilesDir, String encoding,String modifiedTag)
    throws Exception
  {
    // Same shape as the patch wrapper, but the topology text needs no database access. The only
    // failures come from the file step: directory problems or an unknown encoding. Each call
    // yields a new file whose name starts with OAMTopology.
    return writeStringtoFile(tempFilesDir, "OAMTopology", 
                             getTopologyXSL(encoding,modifiedTag),
                             encoding);
  }

  // Returns the XSL for rendering the topology XML
  private static String getTopologyXSL(String encoding, String modifiedTag)
  {
    // Starts empty and receives the whole stylesheet in a single append below, so the returned
    // value is exactly that one concatenation.
    String xslStr = "";
    
    // The stylesheet has three templates. The root template writes the page frame and header row,
    // then applies templates to a ROWSET child of the document root. The ROWSET template applies
    // to each ROW, and the ROW template emits one table row. The input's document element must
    // therefore be named ROWSET; under any other name the header table still renders but with no
    // data rows. modifiedTag goes in verbatim right after the root template opens. The literal
    // later closes with </HTML> without opening it, so modifiedTag must supply that opening
    // element for the stylesheet to be well-formed XML.
    xslStr+="<?xml version=\"1.0\" encoding=\""+encoding+"\"?>"+
"<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""+ 
"                version=\"1.0\">"+
"                <xsl:output method=\"html\"/>                "+
"<xsl:template match=\"/\">"+
modifiedTag+
"   <HEAD>"+
"    <TITLE>Oracle Application Manager - Topology Information</TITLE> "+ 
"    <META HTTP-EQUIV=\"content-type\" CONTENT=\"text/html; charset="+encoding+"\"/>"+
"   </HEAD>"+
"   <BODY >"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR>"+
"       <TD height=\"18\" valign=\"top\" />"+
"      </TR>"+
"      <TR>"+
"       <TD>"+
"       <FONT FACE=\"garamond\" SIZE=\"6pt\" COLOR=\"#336699\">"+
"        <strong>Applications Signature</strong>"+
"       </FONT>"+
"       </TD>"+
"      </TR>      "+
"      <TR>"+
"       <TD height=\"24\"></TD>"+
"      </TR>"+
"      <TR>"+
"       <TD height=\"18\" valign=\"top\"></TD>"+
"      </TR>"+
"      <TR>"+
"       <TD colSpan=\"2\">"+
"        <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"         <TBODY>"+
"          <TR/>"+
"         </TBODY>"+
"        </TABLE>"+
"       </TD>"+
"      </TR>"+
"     </TBODY>"+
"    </TABLE>"+
"    <DIV>"+
"     <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"      <TBODY>"+
"       <TR>"+
"        <TD width=\"100%\"/>"+
"       </TR>"+
"      </TBODY>"+
"     </TABLE>"+
"    </DIV>"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR vAlign=\"top\">"+
"       <TD width=\"100%\" />"+
"      </TR>"+
"     </TBODY>"+
"    </TABLE>"+
"    <DIV/>"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR/>"+
"      <TR>"+
"       <TD width=\"20\" rowSpan=\"3\" />"+
"       <TD>"+
"       </TD>"+
"      </TR>"+
"      <TR>"+
"      <TD height=\"2\"></TD>"+
"      </TR>"+
"      <TR>"+
"      <TD>"+
"      <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"       <TBODY>"+
"        <TR>"+
"         <TD>"+
"          <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"80%\" border=\"0\" valign=\"top\">"+
"           <TBODY>"+
"            <TR>"+
"             <TD align=\"right\" /></TR>"+
"            </TBODY>"+
"           </TABLE>"+
"           <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"80%\" border=\"0\">"+
"            <TBODY>"+
"            <TR>"+
"             <TD height=\"25\" width=\"100%\">"+
"              <FONT FACE=\"Arial, Helvetica, Sans Serif\" SIZE=\"4pt\" COLOR=\"#336699\" Style=\"Regular\">"+
"               Topology Information"+
"              </FONT>"+
"             </TD>"+
"            </TR>"+
"            <TR>"+
"             <TD height=\"20\"/>"+
"            </TR>"+
"            <TR>"+
"             <TD>"+
"              <TABLE cellSpacing=\"0\" cellPadding=\"1\" width=\"100%\" border=\"1\" BORDERCOLOR=\"#cccc99\">"+
"               <TBODY>"+
"                <TR>"+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Node Name"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>"+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Platform"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>                 "+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Admin"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>      "+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Database"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>      "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Concurrent Processing"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>      "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Forms"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>      "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Web"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>      "+
"                 "+
"                </TR>"+
"                <xsl:apply-templates select=\"ROWSET\"/>"+
"               </TBODY>"+
"              </TABLE>"+
"             </TD>"+
"            </TR>"+
"           </TBODY>"+
"          </TABLE>"+
"         </TD>"+
"        </TR>"+
"       </TBODY>"+
"      </TABLE>"+
"     </TD>"+
"    </TR>"+
"   </TBODY>"+
"  </TABLE>"+

"  <DIV>"+
"  <TBODY>"+
"  "+
" </TBODY>"+
"</DIV>"+
"</BODY>"+
"</HTML>"+
"</xsl:template>"+
""+
"<xsl:template match=\"ROWSET\">"+
" <xsl:apply-templates select=\"ROW\"/>"+
"</xsl:template>"+
""+
"<xsl:template match=\"ROW\">"+
" <TR>"+
"  <xsl:for-each select=\"NODE_NAME\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
"  "+
"  <xsl:for-each select=\"MEANING\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
"  "+
"  <xsl:for-each select=\"SUPPORT_ADMIN\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
"  "+
"  "+
"  <xsl:for-each select=\"SUPPORT_DB\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
"  "+
"  <xsl:for-each select=\"SUPPORT_CP\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
                
"  <xsl:for-each select=\"SUPPORT_FORMS\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
                
"  <xsl:for-each select=\"SUPPORT_WEB\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
""+
" </TR>"+
"</xsl:template>"+
""+
"</xsl:stylesheet>";    
    // The ROW template writes cells in the order NODE_NAME, MEANING, SUPPORT_ADMIN, SUPPORT_DB,
    // SUPPORT_CP, SUPPORT_FORMS, SUPPORT_WEB. These line up with the seven headers Node Name,
    // Platform, Admin, Database, Concurrent Processing, Forms, Web, so adding or moving a column
    // means changing both lists together. Each cell comes from an xsl:for-each over child elements
    // of that name. A ROW with one NODE_NAME child gives one cell for it, and a ROW with no such
    // child gives no cell for that column.
    return xslStr;
  }

  // Generates the XSL for Patch Information
  private static String getPatchFileXSL(Connection conn, String encoding, String modifiedTag)
    throws Exception
  {
    // Same single-append pattern as the topology builder. The connection passed in is used only
    // once, to construct the provider whose address prefixes the patch-number links.
    String xslStr = "";
    
    // Uses the same page frame as the other reports, adds a tip row under the heading, and has
    // four headers: Patch Number, Patch Type, Applied On, and a link column.
    // PatchURLProvider(conn).getURL("") is called once while this string is built. Its result is
    // embedded as literal text at the front of each first-column href, and the transform appends
    // the row's PATCH_NAME. For example, if the call returns the text B and a row's PATCH_NAME is
    // 1234, the cell shows 1234 and links to B1234. Because the prefix is fixed at generation
    // time, a changed provider answer needs a newly generated file.
    xslStr+="<?xml version=\"1.0\" encoding=\""+encoding+"\"?>"+
"<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""+ 
"                version=\"1.0\">"+
"                <xsl:output method=\"html\"/>                "+
"<xsl:template match=\"/\">"+
modifiedTag+
"   <HEAD>"+
"    <TITLE>Oracle Application Manager - Patch Information</TITLE> "+ 
"    <META HTTP-EQUIV=\"content-type\" CONTENT=\"text/html; charset="+encoding+"\"/>"+
"   </HEAD>"+
"   <BODY >"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR>"+
"       <TD height=\"18\" valign=\"top\" />"+
"      </TR>"+
"      <TR>"+
"       <TD>"+
"       <FONT FACE=\"garamond\" SIZE=\"6pt\" COLOR=\"#336699\">"+
"        <strong>Applications Signature</strong>"+
"       </FONT>"+
"       </TD>"+
"      </TR>      "+
"      <TR>"+
"       <TD height=\"24\"></TD>"+
"      </TR>"+
"      <TR>"+
"       <TD height=\"18\" valign=\"top\"></TD>"+
"      </TR>"+
"      <TR>"+
"       <TD colSpan=\"2\">"+
"        <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"         <TBODY>"+
"          <TR/>"+
"         </TBODY>"+
"        </TABLE>"+
"       </TD>"+
"      </TR>"+
"     </TBODY>"+
"    </TABLE>"+
"    <DIV>"+
"     <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"      <TBODY>"+
"       <TR>"+
"        <TD width=\"100%\"/>"+
"       </TR>"+
"      </TBODY>"+
"     </TABLE>"+
"    </DIV>"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR vAlign=\"top\">"+
"       <TD width=\"100%\" />"+
"      </TR>"+
"     </TBODY>"+
"    </TABLE>"+
"    <DIV/>"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR/>"+
"      <TR>"+
"       <TD width=\"20\" rowSpan=\"3\" />"+
"       <TD>"+
"       </TD>"+
"      </TR>"+
"      <TR>"+
"      <TD height=\"2\"></TD>"+
"      </TR>"+
"      <TR>"+
"      <TD>"+
"      <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"       <TBODY>"+
"        <TR>"+
"         <TD>"+
"          <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"80%\" border=\"0\" valign=\"top\">"+
"           <TBODY>"+
"            <TR>"+
"             <TD align=\"right\" /></TR>"+
"            </TBODY>"+
"           </TABLE>"+
"           <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"80%\" border=\"0\">"+
"            <TBODY>"+
"            <TR>"+
"             <TD height=\"25\" width=\"100%\">"+
"              <FONT FACE=\"Arial, Helvetica, Sans Serif\" SIZE=\"4pt\" COLOR=\"#336699\" Style=\"Regular\">"+
"               Information about Patches"+
"              </FONT>"+
"             </TD>"+
"            </TR>"+
"            <TR>"+
"             <TD height=\"25\" width=\"100%\">"+
"              <FONT FACE=\"Arial, Helvetica, Sans Serif\" SIZE=\"x-small\" COLOR=\"#336699\" Style=\"Regular\">"+
"               Tip: Please note that the link in the last column is intended for Oracle Support only. It contains the same data as in the Patch Number column."+
"              </FONT>"+
"             </TD>"+
"            </TR>"+
"            <TR>"+
"             <TD height=\"20\"/>"+
"            </TR>"+
"            <TR>"+
"             <TD>"+
"              <TABLE cellSpacing=\"0\" cellPadding=\"1\" width=\"100%\" border=\"1\" BORDERCOLOR=\"#cccc99\">"+
"               <TBODY>"+
"                <TR>"+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Patch Number"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>"+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Patch Type"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>                 "+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Applied On"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>      "+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Link to ARU"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>"+
"                </TR>"+
"                <xsl:apply-templates select=\"ROWSET\"/>"+
"               </TBODY>"+
"              </TABLE>"+
"             </TD>"+
"            </TR>"+
"           </TBODY>"+
"          </TABLE>"+
"         </TD>"+
"        </TR>"+
"       </TBODY>"+
"      </TABLE>"+
"     </TD>"+
"    </TR>"+
"   </TBODY>"+
"  </TABLE>"+

"  <DIV>"+
"  <TBODY>"+
"  "+
"   <TR>"+
"    <TD height=\"18\"/>"+
"   </TR>"+
" </TBODY>"+
"</DIV>"+
"</BODY>"+
"</HTML>"+
"</xsl:template>"+
""+
"<xsl:template match=\"ROWSET\">"+
" <xsl:apply-templates select=\"ROW\"/>"+
"</xsl:template>"+
""+
"<xsl:template match=\"ROW\">"+
" <TR>"+
"  <xsl:for-each select=\"PATCH_NAME\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"<a>"+
"<xsl:attribute name=\"href\">"+new PatchURLProvider(conn).getURL("")+"<xsl:value-of select=\".\"/></xsl:attribute>"+
"<xsl:value-of select=\".\"/>"+
"</a>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
"  "+
"  <xsl:for-each select=\"PATCH_TYPE\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
"  "+
"  <xsl:for-each select=\"LAST_UPDATE_DATE\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
" "+      
"  <xsl:for-each select=\"PATCH_NAME\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"<a>"+
"<xsl:attribute name=\"href\">http://aru.example:8080/ARU/ViewCheckin/process_form?bug=<xsl:value-of select=\".\"/></xsl:attribute>"+
"Details"+
"</a>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
""+
" </TR>"+
"</xsl:template>"+
""+
"</xsl:stylesheet>";
    
    // The ROW template reads PATCH_NAME twice. The first column shows it as link text; the fourth
    // shows the fixed label "Details" and links to a fixed base address, with the name as its bug
    // query parameter. Between them, PATCH_TYPE fills the second column and LAST_UPDATE_DATE fills
    // the "Applied On" column. That date is copied as the text the XML contains, with no
    // formatting here. Cells come from for-each loops, so a ROW missing PATCH_NAME loses both its
    // first and fourth cells.
    return xslStr;
  }

  /**
   * Generates the XSL for DB Version Information.
   */
  public static String getDBVersionXSL(File tempFilesDir, String encoding,String modifiedTag)
    throws Exception
  {
    // Wrapper for the database-version report. It needs no connection, so only file creation or
    // encoding can fail. It returns the path of a new file prefixed OAMDBVersion.
    return writeStringtoFile(tempFilesDir, "OAMDBVersion", 
                             getDBVersionXSL(encoding,modifiedTag),
                             encoding);
  }

  /**
   * Builds a one-column stylesheet whose page frame, ROWSET requirement and modifiedTag rule match
   * the topology builder. The only header is Version, and rows come from BANNER elements.
   */
  private static String getDBVersionXSL(String encoding,String modifiedTag)
  {
    // Empty starting value; the full text is added in one concatenation below.
    String xslStr = "";
    
    // Each BANNER child of a ROW becomes one cell through xsl:for-each. A ROW with two BANNER
    // children therefore puts two cells side by side under the single Version header, while a ROW
    // without one produces an empty table row. Data cells use font size 3, one step larger than
    // the other reports. After the main table, a spacer row of height 18 is written inside a DIV
    // before the body closes.
    xslStr+="<?xml version=\"1.0\" encoding=\""+encoding+"\"?>"+
"<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""+ 
"                version=\"1.0\">"+
"                <xsl:output method=\"html\"/>                "+
"<xsl:template match=\"/\">"+
modifiedTag+
"   <HEAD>"+
"    <TITLE>Oracle Application Manager - Database Information</TITLE> "+ 
"    <META HTTP-EQUIV=\"content-type\" CONTENT=\"text/html; charset="+encoding+"\"/>"+
"   </HEAD>"+
"   <BODY >"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR>"+
"       <TD height=\"18\" valign=\"top\" />"+
"      </TR>"+
"      <TR>"+
"       <TD>"+
"       <FONT FACE=\"garamond\" SIZE=\"6pt\" COLOR=\"#336699\">"+
"        <strong>Applications Signature</strong>"+
"       </FONT>"+
"       </TD>"+
"      </TR>      "+
"      <TR>"+
"       <TD height=\"24\"></TD>"+
"      </TR>"+
"      <TR>"+
"       <TD height=\"18\" valign=\"top\"></TD>"+
"      </TR>"+
"      <TR>"+
"       <TD colSpan=\"2\">"+
"        <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"         <TBODY>"+
"          <TR/>"+
"         </TBODY>"+
"        </TABLE>"+
"       </TD>"+
"      </TR>"+
"     </TBODY>"+
"    </TABLE>"+
"    <DIV>"+
"     <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"      <TBODY>"+
"       <TR>"+
"        <TD width=\"100%\"/>"+
"       </TR>"+
"      </TBODY>"+
"     </TABLE>"+
"    </DIV>"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR vAlign=\"top\">"+
"       <TD width=\"100%\" />"+
"      </TR>"+
"     </TBODY>"+
"    </TABLE>"+
"    <DIV/>"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR/>"+
"      <TR>"+
"       <TD width=\"20\" rowSpan=\"3\" />"+
"       <TD>"+
"       </TD>"+
"      </TR>"+
"      <TR>"+
"      <TD height=\"2\"></TD>"+
"      </TR>"+
"      <TR>"+
"      <TD>"+
"      <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"       <TBODY>"+
"        <TR>"+
"         <TD>"+
"          <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"80%\" border=\"0\" valign=\"top\">"+
"           <TBODY>"+
"            <TR>"+
"             <TD align=\"right\" /></TR>"+
"            </TBODY>"+
"           </TABLE>"+
"           <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"80%\" border=\"0\">"+
"            <TBODY>"+
"            <TR>"+
"             <TD height=\"25\" width=\"100%\">"+
"              <FONT FACE=\"Arial, Helvetica, Sans Serif\" SIZE=\"4pt\" COLOR=\"#336699\" Style=\"Regular\">"+
"               Database Information"+
"              </FONT>"+
"             </TD>"+
"            </TR>"+
"            <TR>"+
"             <TD height=\"20\"/>"+
"            </TR>"+
"            <TR>"+
"             <TD>"+
"              <TABLE cellSpacing=\"0\" cellPadding=\"1\" width=\"100%\" border=\"1\" BORDERCOLOR=\"#cccc99\">"+
"               <TBODY>"+
"                <TR>"+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Version"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>"+
"                </TR>"+
"                <xsl:apply-templates select=\"ROWSET\"/>"+
"               </TBODY>"+
"              </TABLE>"+
"             </TD>"+
"            </TR>"+
"           </TBODY>"+
"          </TABLE>"+
"         </TD>"+
"        </TR>"+
"       </TBODY>"+
"      </TABLE>"+
"     </TD>"+
"    </TR>"+
"   </TBODY>"+
"  </TABLE>"+

"  <DIV>"+
"  <TBODY>"+
"  "+
"   <TR>"+
"    <TD height=\"18\"/>"+
"   </TR>"+
" </TBODY>"+
"</DIV>"+
"</BODY>"+
"</HTML>"+
"</xsl:template>"+
""+
"<xsl:template match=\"ROWSET\">"+
" <xsl:apply-templates select=\"ROW\"/>"+
"</xsl:template>"+
""+
"<xsl:template match=\"ROW\">"+
" <TR>"+
"  <xsl:for-each select=\"BANNER\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"3\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"3\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
" </TR>"+
"</xsl:template>"+
""+
"</xsl:stylesheet>";
    // Returns the finished stylesheet text; the public overload is what writes it to disk.
    return xslStr;    
  }

  /**
   * Generates the XSL for Product Information.
   */
  public static String getProductInfoXSL(File tempFilesDir, String encoding,String modifiedTag)
    throws Exception
  {
    // Wrapper for the product report. It is the same pattern as the other wrappers, with the file
    // prefix OAMProductInfo and no database access.
    return writeStringtoFile(tempFilesDir, "OAMProductInfo",
                             getProductInfoXSL(encoding,modifiedTag),
                             encoding);
  }

  /**
   * Generates the XSL for Product Information.
   */
  private static String getProductInfoXSL(String encoding,String modifiedTag)
  {
    // Empty starting value; the full text is added in one concatenation below.
    String xslStr = "";
    
    // Page frame as in the other reports, but the inner layout tables span 100% instead of 80%,
    // and the header font uses size 2 rather than x-small. The four headers are Application Name,
    // Current Patch Level, Product Version and Status. The template that reads APPLICATION_NAME,
    // PATCH_LEVEL, PRODUCT_VERSION and STATUS writes cells in that order. Its xsl:if tests use
    // string-length, which is 0 both for an empty element and for an absent one, so each test adds
    // a blank cell in either case.
    xslStr+="<?xml version=\"1.0\" encoding=\""+encoding+"\"?>"+
"<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""+ 
"                version=\"1.0\">"+
"                <xsl:output method=\"html\"/>                "+
"<xsl:template match=\"/\">"+
modifiedTag+
"   <HEAD>"+
"    <TITLE>Oracle Application Manager - Product Information</TITLE> "+ 
"    <META HTTP-EQUIV=\"content-type\" CONTENT=\"text/html; charset="+encoding+"\"/>"+
"   </HEAD>"+
"   <BODY >"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR>"+
"       <TD height=\"18\" valign=\"top\" />"+
"      </TR>"+
"      <TR>"+
"       <TD>"+
"       <FONT FACE=\"garamond\" SIZE=\"6pt\" COLOR=\"#336699\">"+
"        <strong>Applications Signature</strong>"+
"       </FONT>"+
"       </TD>"+
"      </TR>      "+
"      <TR>"+
"       <TD height=\"24\"></TD>"+
"      </TR>"+
"      <TR>"+
"       <TD height=\"18\" valign=\"top\"></TD>"+
"      </TR>"+
"      <TR>"+
"       <TD colSpan=\"2\">"+
"        <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"         <TBODY>"+
"          <TR/>"+
"         </TBODY>"+
"        </TABLE>"+
"       </TD>"+
"      </TR>"+
"     </TBODY>"+
"    </TABLE>"+
"    <DIV>"+
"     <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"      <TBODY>"+
"       <TR>"+
"        <TD width=\"100%\"/>"+
"       </TR>"+
"      </TBODY>"+
"     </TABLE>"+
"    </DIV>"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR vAlign=\"top\">"+
"       <TD width=\"100%\" />"+
"      </TR>"+
"     </TBODY>"+
"    </TABLE>"+
"    <DIV/>"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR/>"+
"      <TR>"+
"       <TD width=\"20\" rowSpan=\"3\" />"+
"       <TD>"+
"       </TD>"+
"      </TR>"+
"      <TR>"+
"      <TD height=\"2\"></TD>"+
"      </TR>"+
"      <TR>"+
"      <TD>"+
"      <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"       <TBODY>"+
"        <TR>"+
"         <TD>"+
"          <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\" valign=\"top\">"+
"           <TBODY>"+
"            <TR>"+
"             <TD align=\"right\" /></TR>"+
"            </TBODY>"+
"           </TABLE>"+
"           <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"            <TBODY>"+
"            <TR>"+
"             <TD height=\"25\" width=\"100%\">"+
"              <FONT FACE=\"Arial, Helvetica, Sans Serif\" SIZE=\"4pt\" COLOR=\"#336699\" Style=\"Regular\">"+
"               Product Information"+
"              </FONT>"+
"             </TD>"+
"            </TR>"+
"            "+
"            <TR>"+
"             <TD height=\"20\"/>"+
"            </TR>"+
"            <TR>"+
"             <TD>"+
"              <TABLE cellSpacing=\"0\" cellPadding=\"1\" width=\"100%\" border=\"1\" BORDERCOLOR=\"#cccc99\">"+
"               <TBODY>"+
"                <TR>"+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"2\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"2\" COLOR=\"#336699\">"+
"                  Application Name"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>"+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"2\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"2\" COLOR=\"#336699\">"+
"                  Current Patch Level"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>                 "+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"2\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"2\" COLOR=\"#336699\">"+
"                  Product Version"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>       "+
"                 "+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"2\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"2\" COLOR=\"#336699\">"+
"                  Status"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>  "+
"                 "+
"                </TR>"+
"                <xsl:apply-templates select=\"ROWSET\"/>"+
"               </TBODY>"+
"              </TABLE>"+
"             </TD>"+
"            </TR>"+
"           </TBODY>"+
"          </TABLE>"+
"         </TD>"+
"        </TR>"+
"       </TBODY>"+
"      </TABLE>"+
"     </TD>"+
"    </TR>"+
"   </TBODY>"+
"  </TABLE>"+

"  <DIV>"+
"  <TBODY>"+
"  "+
"   <TR>"+
"    <TD height=\"18\"/>"+
"   </TR>"+
" </TBODY>"+
"</DIV>"+
"</BODY>"+
"</HTML>"+
"</xsl:template>"+
""+
"<xsl:template match=\"ROWSET\">"+
" <xsl:apply-templates select=\"ROW\"/>"+
"</xsl:template>"+
""+
"<xsl:template match=\"ROW\">"+
" <TR>"+
"  <xsl:for-each select=\"BANNER\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"3\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"3\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
" </TR>"+
"</xsl:template>"+
""+
"<xsl:template match=\"ROW\">"+
" <TR>"+
"  <xsl:for-each select=\"APPLICATION_NAME\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
"  "+
"  <xsl:for-each select=\"PATCH_LEVEL\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
"  "+
"  <xsl:for-each select=\"PRODUCT_VERSION\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
"  "+
"  <xsl:if test=\"string-length(PATCH_LEVEL)= 0\">"+
"         <td bgcolor=\"#f7f7e7\" border=\"1\"></td>"+
"  </xsl:if>"+
"  "+
"  <xsl:if test=\"string-length(PRODUCT_VERSION) = 0\">"+
"              <td bgcolor=\"#f7f7e7\" border=\"1\"></td>"+
"  </xsl:if>  "+
"  "+
"  <xsl:for-each select=\"STATUS\">"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\".\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>"+
"  </xsl:for-each>"+
" </TR>"+
"</xsl:template>"+
""+
""+
""+
""+
"</xsl:stylesheet>";
    // Returns the assembled product stylesheet; nothing is written to disk until the public
    // overload passes this to writeStringtoFile.
    return xslStr;
  }

  /**
   * Generates the XSL for the System Parameters.
   */
  public static String getSysParamsXSL(File tempFilesDir, String encoding,String modifiedTag)
    throws Exception
  {
    // Wrapper for the database-parameter report. It writes a new file prefixed OAMSysParams and
    // returns its absolute path.
    return writeStringtoFile(tempFilesDir, "OAMSysParams",
                             getSysParamsXSL(encoding,modifiedTag),
                             encoding);
  }

  /**
   * Builds a four-column stylesheet: Instance Name, Name, Description, Value. Unlike the other
   * reports, its ROW template writes its cells directly instead of through for-each loops, and it
   * relies on a named template for blank values.
   */
  private static String getSysParamsXSL(String encoding,String modifiedTag)
  {
    // Empty starting value; the full text is added in one concatenation below.
    String xslStr = "";
    
    // Each ROW always produces exactly four cells, 100, 400, 400 and 100 pixels wide, even when
    // elements are missing. INSTANCE_NAME, DESCRIPTION and VALUE pass through the whitespacevalue
    // template. It prints "-" when normalize-space of the candidate is empty, which covers both a
    // missing element and whitespace-only text. So a VALUE of "  " shows "-", while " 300 " is
    // written unchanged, spaces included. When several elements share a name, value-of prints only
    // the first. NAME is written directly, so an empty NAME shows a blank cell. The test attribute
    // is single-quoted so that its XPath empty-string literal can use double quotes.
    xslStr+="<?xml version=\"1.0\" encoding=\""+encoding+"\"?>"+
"<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""+ 
"                version=\"1.0\">"+
"                <xsl:output method=\"html\"/>                "+
"<xsl:template match=\"/\">"+
modifiedTag+
"   <HEAD>"+
"    <TITLE>Oracle Application Manager - Database Parameters</TITLE> "+ 
"    <META HTTP-EQUIV=\"content-type\" CONTENT=\"text/html; charset="+encoding+"\"/>"+
"   </HEAD>"+
"   <BODY >"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR>"+
"       <TD height=\"18\" valign=\"top\" />"+
"      </TR>"+
"      <TR>"+
"       <TD>"+
"       <FONT FACE=\"garamond\" SIZE=\"6pt\" COLOR=\"#336699\">"+
"        <strong>Applications Signature</strong>"+
"       </FONT>"+
"       </TD>"+
"      </TR>      "+
"      <TR>"+
"       <TD height=\"24\"></TD>"+
"      </TR>"+
"      <TR>"+
"       <TD height=\"18\" valign=\"top\"></TD>"+
"      </TR>"+
"      <TR>"+
"       <TD colSpan=\"2\">"+
"        <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"         <TBODY>"+
"          <TR/>"+
"         </TBODY>"+
"        </TABLE>"+
"       </TD>"+
"      </TR>"+
"     </TBODY>"+
"    </TABLE>"+
"    <DIV>"+
"     <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"      <TBODY>"+
"       <TR>"+
"        <TD width=\"100%\"/>"+
"       </TR>"+
"      </TBODY>"+
"     </TABLE>"+
"    </DIV>"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR vAlign=\"top\">"+
"       <TD width=\"100%\" />"+
"      </TR>"+
"     </TBODY>"+
"    </TABLE>"+
"    <DIV/>"+
"    <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"     <TBODY>"+
"      <TR/>"+
"      <TR>"+
"       <TD width=\"20\" rowSpan=\"3\" />"+
"       <TD>"+
"       </TD>"+
"      </TR>"+
"      <TR>"+
"      <TD height=\"2\"></TD>"+
"      </TR>"+
"      <TR>"+
"      <TD>"+
"      <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"       <TBODY>"+
"        <TR>"+
"         <TD>"+
"          <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"80%\" border=\"0\" valign=\"top\">"+
"           <TBODY>"+
"            <TR>"+
"             <TD align=\"right\" /></TR>"+
"            </TBODY>"+
"           </TABLE>"+
"           <TABLE cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\">"+
"            <TBODY>"+
"            <TR>"+
"             <TD height=\"25\" width=\"100%\">"+
"              <FONT FACE=\"Arial, Helvetica, Sans Serif\" SIZE=\"4pt\" COLOR=\"#336699\" Style=\"Regular\">"+
"               Database Parameters"+
"              </FONT>"+
"             </TD>"+
"            </TR>"+
"            <TR>"+
"             <TD height=\"20\"/>"+
"            </TR>"+
"            <TR>"+
"             <TD>"+
"              <TABLE cellSpacing=\"0\" cellPadding=\"1\" width=\"100%\" border=\"1\" BORDERCOLOR=\"#cccc99\">"+
"               <TBODY>"+
"                <TR>"+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Instance Name"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>"+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Name"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>"+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Description"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH>                 "+
"                 "+
"                 "+
"                 <TH bgcolor=\"#cccc99\" scope=\"col\">"+
"                 <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  <SPAN>"+
"                  <B><FONT FACE=\"arial\" size=\"x-small\" COLOR=\"#336699\">"+
"                  Value"+
"                  </FONT></B>"+
"                  </SPAN>"+
"                  </FONT></B>"+
"                 </TH> "+
"                </TR>"+
"                <xsl:apply-templates select=\"ROWSET\"/>"+
"               </TBODY>"+
"              </TABLE>"+
"             </TD>"+
"            </TR>"+
"           </TBODY>"+
"          </TABLE>"+
"         </TD>"+
"        </TR>"+
"       </TBODY>"+
"      </TABLE>"+
"     </TD>"+
"    </TR>"+
"   </TBODY>"+
"  </TABLE>"+

"  <DIV>"+
"  <TBODY>"+
"  "+
"   <TR>"+
"    <TD height=\"18\"/>"+
"   </TR>"+
" </TBODY>"+
"</DIV>"+
"</BODY>"+
"</HTML>"+
"</xsl:template>"+
""+
"<xsl:template match=\"ROWSET\">"+
" <xsl:apply-templates select=\"ROW\"/>"+
"</xsl:template>"+
""+
"<xsl:template match=\"ROW\">"+
" <TR>"+
"   <td bgcolor=\"#f7f7e7\" border=\"1\" width=\"100\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:call-template name=\"whitespacevalue\"><xsl:with-param name=\"candidate\" select=\"./INSTANCE_NAME\"/></xsl:call-template>"+
"    </FONT>"+
"    </FONT>"+
"   </td>    "+
"  "+
"   <td bgcolor=\"#f7f7e7\" border=\"1\" width=\"400\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <xsl:value-of select=\"./NAME\"/>"+
"    </FONT>"+
"    </FONT>"+
"   </td>    "+
"  "+
"  <td bgcolor=\"#f7f7e7\" border=\"1\" width=\"400\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <div align=\"left\"><xsl:call-template name=\"whitespacevalue\"><xsl:with-param name=\"candidate\" select=\"./DESCRIPTION\"/></xsl:call-template></div>"+
"    </FONT>"+
"    </FONT>"+
"   </td>    "+
"  "+
"  "+
"  <td bgcolor=\"#f7f7e7\" border=\"1\" width=\"100\">"+
"   <FONT FACE=\"arial,helvetica,geneva,sans-serif\" SIZE=\"2\" COLOR=\"#000000\">"+
"   <FONT FACE=\"arial\" SIZE=\"2\" COLOR=\"#000000\">"+
"    <div align=\"left\"><xsl:call-template name=\"whitespacevalue\"><xsl:with-param name=\"candidate\" select=\"./VALUE\"/></xsl:call-template></div>"+
"    </FONT>"+
"    </FONT>"+
"   </td>      "+
"  "+
"  "+
"  </TR>"+
"</xsl:template>"+
""+
"<xsl:template name=\"whitespacevalue\">"+
"<xsl:param name=\"candidate\"/>"+
"<xsl:choose>"+
"<xsl:when test='normalize-space($candidate)=\"\"'>"+
"<xsl:text>-</xsl:text>"+
"</xsl:when>"+
"<xsl:otherwise>"+
"<xsl:value-of select=\"$candidate\"/>"+
"</xsl:otherwise>"+
"</xsl:choose>"+
"</xsl:template>"+
"</xsl:stylesheet>";
    
    // Returns the text with the named template included; removing whitespacevalue while the ROW
    // template still calls it would make the stylesheet fail to compile when a transformer loads
    // it.
    return xslStr;
  }


}
