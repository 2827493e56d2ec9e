/*
 * Writes the AOL metadata found in an XML schema element into the apps metadata tables, for a
 * table, a materialized view or a view. The caller picks the method that matches the object: each
 * method casts the shared FndObjectInfo to its own subtype, so a mismatched object throws
 * ClassCastException, which is caught and logged. Table and column helpers read their values from
 * the XML and then upload them in that order. Every method commits on the apps connection in a
 * finally block, so the commit also runs after an early false return or a caught error.
 */
package oracle.apps.fnd.odf2;

import java.util.StringTokenizer;

import oracle.xml.parser.v2.XMLElement;

public class FndMetaData {
    public static final String RCS_ID
        = "$Header: FndMetaData.java 120.2.12020000.2 2014/04/11 10:27:55 devuser ship $";


    private FndObjectInfo   mObjInfo;
    private FndParameters   mparam;
    private XMLElement      mdoc;

    /**
     * When true, every column row is uploaded without asking checkColData; it is read only by
     * doUpdataTableMetadata, so set it before that call.
     */
    private boolean doAllUpload = false;
    /**
     * Forwarded to both the table and column helpers, and only by doUpdataTableMetadata.
     */
    private boolean doCheckComment = false;

    public FndMetaData (FndObjectInfo aObjInfo,
                        FndParameters aparam,
                        XMLElement aDoc)
    {
        mObjInfo    = aObjInfo;
        mparam      = aparam;
        mdoc        = aDoc;
    }

    public void setDoAllUpload(boolean aval)
    {
        this.doAllUpload = aval;
    }

    public void setDoCheckComment(boolean aval)
    {
        this.doCheckComment = aval;
    }

    /**
     * Runs the steps in a fixed order: table row, column rows, primary keys, foreign keys,
     * histograms, then tablespace data when isDdlExists is true. It returns false only when the
     * table or column values read from the XML are rejected. A caught exception is logged and sets
     * exit code 1, but the method still returns true.
     */
    public boolean doUpdataTableMetadata(boolean isDdlExists) throws Exception
    {
        try
        {
            // All the metadata table are populated here.
            FndTableData tbl = new FndTableData((FndGTableInfo)mObjInfo);
            FndColumnData col = new FndColumnData((FndGTableInfo)mObjInfo);

            // Only a true value is passed on; false leaves the helpers with their own setting.
            if (doCheckComment)
            {
                tbl.setDoCheckComment(true);
                col.setDoCheckComment(true);
            }
            if (tbl.getAppsMetaDataFromXml(mdoc, mparam))
            {
                // A failed table upload is logged and sets exit code 1, but the column upload
                // below still runs.
                if (! tbl.uploadTable(mparam))
                {
                    mparam.addLogMessages("Unable to load fnd table data",
                                           "Error");
                    mparam.setExitCode(1);
                }
            }
            else
            {
                mparam.addLogMessages("Required mandatory AOL metadata values incorrect ");
                mparam.addLogMessages("Not updating AOL metadata");
                return false;
            }

            // Columns are uploaded in full if doAllUpload is set or if checkColData reports
            // existing entries. Otherwise the helper keeps its default setting.
            if (doAllUpload) col.setDoAllUpload(true);
            else
            {
                // If checkColData reports existing entries then process all
                // fnd_columns instead of just the ones that were modified.
                boolean entryExists = col.checkColData(mparam);

                if (entryExists) col.setDoAllUpload(true);
            }

            // Upload records from the xml to fnd_columns
            if (col.getAppsMetaDataFromXml(mdoc, mparam))
            {
                if (! col.UploadColumn(mparam))
                {
                    mparam.addLogMessages("Unable to load fnd columns data",
                                            "Error");
                    mparam.setExitCode(1);
                }
            }
            else
            {
                mparam.addLogMessages("Required mandatory AOL metadata values incorrect ");
                mparam.addLogMessages("Not updating AOL metadata Fnd columns");
                return false;
            }

            // The results of the primary key and foreign key uploads are not examined, so problems
            // there do not change the return value or the exit code.
            FndPrimaryKeyData fpk = new FndPrimaryKeyData(
                                            ((FndGTableInfo)mObjInfo).getTableName(),
                                            mparam.getAppShortName()
                                            );
            fpk.getAppsPKDataFromXml(mdoc,mparam);
            mparam.flushMessages();

            FndFKData ffd = new FndFKData(((FndGTableInfo)mObjInfo).getTableName());
            ffd.getAppsFKDataFromXml(mdoc,mparam);
            mparam.flushMessages();

            FndHistogramData fhd = new FndHistogramData(((FndGTableInfo)mObjInfo).getTableName());
            // A histogram failure is logged as an error but, unlike the table and column steps,
            // does not set the exit code.
            if (!fhd.uploadAppsHDataFromXml(mdoc,mparam))
            {
                mparam.addLogMessages("Unable to Upload Histogram Metadata",
                                        "Error");
                mparam.flushMessages();

            }

            // Tablespace metadata is updated only when the caller says the DDL exists.
            if (isDdlExists)
            {
                FndTableSpace fts = new FndTableSpace((FndGTableInfo)mObjInfo);
                mparam.addLogMessages("Attempting to update fnd tablespace meta data");
                fts.updateTSMetaData(mdoc,mparam);
            }
        }
        catch (Exception ex)
        {
            mparam.addLogMessages("Unable to load AOL metadata",
                                   "Error");
            mparam.addLogMessages("Error Message is " + ex.getMessage(),
                                   "Error");
            mparam.setExitCode(1);
            return true;
        }
        finally
        {
            // Runs after every path, including the early false returns. Work already uploaded is
            // therefore committed even when a later step stopped the method. An exception thrown
            // by commit replaces the method's result.
            mparam.getAppsConnection().commit();
        }
        return true;
    }

    /**
     * Uploads the mview table row, then its columns, then the mview definition, which is keyed by
     * xmlfilename. Rejected table or column values return false. Any exception is logged, sets
     * exit code 1 and returns true.
     */
    public boolean doUpdataMViewMetadata(String xmlfilename) throws Exception
    {
        try
        {
            // All the metadata table are populated here.
            FndMViewTabData tbl = new FndMViewTabData((FndMViewInfo)mObjInfo);
            FndMViewColumnData col = new FndMViewColumnData((FndMViewInfo)mObjInfo);

            if (tbl.uploadAppsMetaDataFromXml(mdoc, mparam) == false)
            {
                mparam.addLogMessages("Required mandatory AOL metadata values incorrect ");
                mparam.addLogMessages("Not updating AOL metadata for Fnd_tables");
                return false;
            }

            if (col.uploadAppsMetaDataFromXml(mdoc, mparam) == false)
            {
                mparam.addLogMessages("Required mandatory AOL metadata values incorrect ");
                mparam.addLogMessages("Not updating AOL metadata for Fnd_columns");
                return false;
            }

            // The return value of this upload is ignored.
            FndMViewData fmd = new FndMViewData(xmlfilename);
            fmd.uploadAppsHDataFromXml(mdoc,mparam);
            mparam.flushMessages();

        }
        catch (Exception ex)
        {
            mparam.addLogMessages("Unable to load AOL metadata for MView",
                                   "Error");
            mparam.addLogMessages("Error Message is " + ex.getMessage(),
                                   "Error");
            mparam.setExitCode(1);
            return true;
        }
        finally
        {
            mparam.getAppsConnection().commit();
        }
        return true;
    }


    /**
     * Uploads a single FND_VIEWS row for the view. An upload failure sets exit code 1, rejected
     * XML values return false, and a caught exception is logged and returns true.
     */
    public boolean doUpdataViewMetadata() throws Exception 
    {
        try
        {
            FndViewData ffv = new FndViewData((FndViewInfo)mObjInfo);

            // View text of 32000 characters or more is not uploaded
            if ((((FndViewInfo)mObjInfo).getViewText()).length() >= 32000)
            {
                // For example, view text of 32000 characters returns true at once without
                // uploading, while 31999 characters would be uploaded. The finally block still
                // commits.
                return true;
            }

            if (ffv.getAppsMetaDataFromXml(mdoc, mparam))
            {
                if (! ffv.UploadView(mparam))
                {
                    mparam.addLogMessages("Unable to load fnd view data",
                                           "Error");
                    mparam.setExitCode(1);
                }
            }
            else
            {
                mparam.addLogMessages("Required mandatory AOL metadata values incorrect ");
                mparam.addLogMessages("Not updating AOL metadata FND_VIEWS");
                return false;
            }
        }
        catch (Exception ex)
        {
            mparam.addLogMessages("Unable to load AOL metadata FND_VIEWS",
                                   "Error");
            mparam.addLogMessages("Error Message is " + ex.getMessage(),
                                   "Error");
            mparam.setExitCode(1);
            return true;
        }
        finally
        {
            mparam.getAppsConnection().commit();
        }
        return true;
    }


    /**
     * Builds a PL/SQL line that runs COMMENT ON through a dynamic string, so the comment text sits
     * inside two levels of string literals. For example, type TABLE, name T1 and comment it's
     * give: Execute immediate 'COMMENT ON TABLE T1 is ''it''''s ''';
     */
    public static String formComment(String type,
                                     String name,
                                     String comment,
                                     FndParameters p)
    {
        StringBuffer sbuff = new StringBuffer("Execute immediate 'COMMENT ON ");
        sbuff.append(type);
        sbuff.append(" ").append(name);
        // Two quotes, because the comment literal is written inside the outer 'COMMENT ON ...'
        // literal.
        sbuff.append(" is ''");
        // Need to escape '
        comment = doEscapeQuote(comment);
        sbuff.append(comment);
        sbuff.append(" '''");
        sbuff.append(";");

        return sbuff.toString();
    }

    /**
     * Splits the text on single quotes and joins the pieces with four quotes, which doubles each
     * quote once for each literal level. StringTokenizer skips empty tokens, so a run of quotes
     * becomes one group of four, and a leading or trailing quote is dropped: a'b gives a''''b, and
     * 'x' gives x.
     */
    private static String doEscapeQuote(String x)
    {
        StringTokenizer st = new StringTokenizer(x, "'");
        StringBuffer sbuff = new StringBuffer();
        int i=0;

        while (st.hasMoreTokens())
        {
            // Separators go only between tokens, never before the first one.
            if (i != 0)
            {
                sbuff.append("''''");
            }

            sbuff.append((String)st.nextToken());
            i++;
        }

        return sbuff.toString();
    }
}
