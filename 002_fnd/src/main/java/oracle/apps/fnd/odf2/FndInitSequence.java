/*
 * For each sequence element in the XDF file, this builds an FndSequence from the XML and checks
 * whether the sequence exists in the target schema, which is the specs schema in prepare mode and
 * the schema user otherwise. A missing sequence is created from generated DDL. An existing one,
 * outside prepare mode, is read from the database and compared, and any ALTER statement returned
 * is applied. The DDL is executed only when changeDb is set, otherwise it is only logged. Grants
 * and synonyms are then checked for each element. Failures collect in iRetCode and in the exit
 * code held by parameters, except a failed CREATE, which ends the run at once with 1.
 */
package oracle.apps.fnd.odf2;

import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

/**********************************************
 * This class contains the methods used for creating
 * and comparing the sequence objects using ODF
 **********************************************/

public class FndInitSequence extends FndXdfParse implements FndXdfIntf
{

    public static final String RCS_ID="$Header: FndInitSequence.java 120.1.12020000.3 2014/04/11 10:25:30 devuser ship $";
        /**
         * **********************************************
         *         This is the top level DoCmpSequence method
         *         This method is responsible for the following
         * 		1. Constructing the Sequence object
         * 		2. Comparing both the source and
         * 		   target sequence object
         * **********************************************
         */
        public int doCmpSequence(String args[], FndParameters parameters) throws Exception
        {
                //declare the local variables
                String lStrDdlSt = null;
                // Starts at 0 and is only ever set to 1, so one failing sequence makes the whole
                // call return 1 even if later sequences succeed.
                int iRetCode = 0;
                /**
                 * Calling FndXdfParse.readXml() to check if all
                 * the arguments were provided. In addition, it reads the Xml
                 * into a DOM structure which is used by other classes as well.
                 **/
                int iReadRet = readXml(args, parameters);
                // readXml returning 2 is a normal early stop and gives 0, while 1 is a failure and
                // gives 1; any other value goes on to processing. Pending messages are flushed on
                // both exits.
                if (iReadRet == 2)
                {
                        flushMessages(parameters);
                        return 0;
                } else if (iReadRet == 1)
                {
                        flushMessages(parameters);
                        return 1;
                }
                parameters.addLogMessages(" ");
                if (parameters.inPrepareMode())
                {
                }
                /**
                 * Check for the presence of Sequence definition in the XDF file.
                 **/
                if (mSequenceXml.size() == 0) {
                        // An XDF with no sequence elements is not treated as an error, so the
                        // method returns 0.
                        parameters.addLogMessages(
                                "Sequence definition not found in the xdf file.");
                        flushMessages(parameters);
                        return 0;
                }
                /**
                 * Loop through all sequence elements in the Sequence definition.
                 **/
                for (int i = 0; i < mSequenceXml.size(); i++) {
                        // Fresh grant, synonym and sequence helpers are made for each element, so
                        // no object state carries over from one sequence to the next.
                        FndGrantInfo    grantInfo = new FndGrantInfo();
                        FndSynInfo synObject = new FndSynInfo();
                        FndSequence sequence = new FndSequence();
                        String sequenceName = sequence.getObjectName((XMLElement)
                                                        mSequenceXml.elementAt(i), parameters);
                        sequence.setSequenceName(sequenceName);
                        sequence.setSchemaName(parameters.getSchemaUserName());
                        // Cache settings are read before the existence check, so they are set on
                        // both the create path and the compare path.
                        sequence.getCacheInfoFromXml(mAolMetaData, (
                                XMLElement) mSequenceXml.elementAt(i), parameters);
                        String lStrCreSchemaName = null;
                        // In prepare mode, creation and the main existence check target the specs
                        // schema, while the schema user is still used for the database side of a
                        // comparison.
                        if (parameters.inPrepareMode()) {
                                lStrCreSchemaName = parameters.getSpecsSchema();
                        } else {
                                lStrCreSchemaName = parameters.getSchemaUserName();
                        }
                        // ******************************************
                        // * Set the Sequence target schema parameter
                        // * to check if the Sequence exists in the
                        // * target schema
                        // ******************************************
                        sequence.setSchemaName(lStrCreSchemaName);
                        // This check uses the schema user rather than lStrCreSchemaName, so in
                        // prepare mode it detects a sequence that already exists in the real
                        // schema and flushes pending messages.
                        if (sequence.getObjectExist(parameters,
                                                sequence.getSequenceName(),
                                                parameters.getSchemaUserName()))
                                if (parameters.inPrepareMode()) {
                                        StringBuffer strBuff = new StringBuffer(
                                                        "\nSequence ");
                                        strBuff.append(sequenceName)
                                               .append(" exists in ");
                                        strBuff.append(lStrCreSchemaName)
                                               .append(".\n");
                                        strBuff.append(
                                                "The sequence will not be compared or altered " + "in PREPARE mode.");
                                        flushMessages(parameters);
                                }
                        // This tests the schema chosen above; when the sequence is absent there,
                        // the create path runs whatever the mode.
                        if (!sequence.getObjectExist(parameters,
                                                             sequence.getSequenceName(), lStrCreSchemaName)) {
                                StringBuffer strBuff = new StringBuffer("Sequence ");
                                strBuff.append(sequenceName)
                                               .append(" does not exist in ");
                                strBuff.append(lStrCreSchemaName).append(
                                        " schema.\nCreating the Sequence in schema " + lStrCreSchemaName + ".");
                                parameters.addLogMessages(strBuff.toString());
                                /**
                                 * Obtain the ddl from the oracle.xml.parser.XMLElement
                                 **/
                                lStrDdlSt = sequence.getDDLSt(parameters, (
                                        XMLElement) mSequenceXml.elementAt(i));
                                // The DDL is logged and flushed before it is executed, so it
                                // appears in the log even if execution then fails or changeDb is
                                // off.
                                parameters.addLogMessages(lStrDdlSt.trim());
                                flushMessages(parameters);
                                // With changeDb false the statement is only reported above and
                                // nothing is executed.
                                if (parameters.getChangeDb()) {
                                        int retVal =
                                                sequence.executeDDLStmt(parameters,
                                                lStrDdlSt);
                                        // Only after a successful CREATE during NZDT uptime
                                        // patching, a matching drop is registered with both names
                                        // quoted; for schema A and sequence S it is DROP SEQUENCE
                                        // "A"."S".
                                        if ( (
                                                "NZDT_UPTIME_PATCHING".equalsIgnoreCase(
                                                                parameters.
                                                        getPatchingMode())) &&
                                            (retVal == 0)) {
                                                FndDataExecute objFDE = new FndDataExecute();
                                                boolean ddlResult =
                                                        objFDE.executeLoadDDLForDrop(
                                                        parameters,
                                                        "DROP SEQUENCE \"" +
                                                        lStrCreSchemaName +
                                                        "\".\"" + sequenceName +
                                                        "\"");
                                                // A failed registration sets the exit code to 1 but
                                                // does not stop the loop; the check near the end of
                                                // the loop later folds it into iRetCode.
                                                if (!ddlResult) {
                                                        parameters.addLogMessages(
                                                                "Error when trying to load drop instruction to ddl Handler Table",
                                                                "Error");
                                                        parameters.setExitCode(1);
                                                }
                                        }
                                        // The non-zero result is reported as an ORA- number.
                                        // Unlike an ALTER failure, this returns 1 at once, so the
                                        // remaining sequence elements are not processed.
                                        if (retVal != 0) {
                                                // Report the error and quit the
                                                // Sequence creation
                                                parameters.addLogMessages(
                                                        "Unable to create sequence " + sequenceName +
                                                        " due to the error ORA-" + retVal,
                                                        "Error");
                                                flushMessages(parameters);
                                                return 1;
                                        } else
                                                parameters.addLogMessages(
                                                        "Sequence " + sequenceName +
                                                        " created.");
                                }
                        } else if (parameters.inPrepareMode()) {
                        /** If doing prepare, and the object
                         does exist in the prepare schema
                         do nothing else **/
                                StringBuffer strBuff = new StringBuffer(
                                                "\nSequence ");
                                // Prepare mode with the sequence already in the prepare schema:
                                // nothing is created or compared for this element.
                                strBuff.append(sequenceName)
                                               .append(" exists in ");
                                strBuff.append(lStrCreSchemaName)
                                               .append(".\n");
                                strBuff.append(
                                        "The sequence will not be created nor altered.");
                                flushMessages(parameters);
                        } else {
                                /*
                                         Sequence exists in the database. At this point
                                         it becomes necessary to compare the two Sequence to see if
                                         they are the same and generate an Alter statement if
                                     they are not.
                          */
                                 /**
                                 * Get the Sequence attributes from the XML
                                 **/sequence.getObjInfoFromXml(
                                        (XMLElement) mSequenceXml.elementAt(i));
                                // Full attributes are loaded from XML only on this compare path.
                                // getSchemaName returns lStrCreSchemaName, which outside prepare
                                // mode equals the schema user.
                                parameters.addLogMessages("Sequence " +
                                                           sequence.getSchemaName() + "." +
                                                           sequenceName +
                                                        " exists in database.");
                                // The database-side copy is always read for the schema user
                                // through the apps connection, separately from the XML-side
                                // object.
                                FndSequence DbSequence = new FndSequence();
                                DbSequence.setSequenceName(sequenceName);
                                DbSequence.setSchemaName(parameters.
                                                                getSchemaUserName());
                                DbSequence.getSequenceDetails(parameters,
                                                parameters.getAppsConnection(),
                                                sequenceName, parameters.
                                                getSchemaUserName());
                                /*
                  Comparing DB/XML definitions.
                  If doesn't, generate an Alter statement.
              */
                                String strReturn = DbSequence.compareSequence(
                                                sequence, false, parameters, (XMLElement) mSequenceXml.elementAt(i));
                                // compareSequence returns null when the two definitions match;
                                // otherwise it returns a statement that is logged and, when
                                // changeDb is set, executed through the XML-side object.
                                if (strReturn != null) {
                                        parameters.addLogMessages(strReturn);
                                        if (parameters.getChangeDb()) {
                                                int iRet = sequence.executeDDLStmt(parameters,
                                                               strReturn);
                                                // An ALTER failure only marks iRetCode, and the loop
                                                // goes on to the next sequence.
                                                if (iRet != 0) {
                                                        parameters.addLogMessages(
                                                                "Unable to alter sequence " + sequenceName +
                                                                " due to the error ORA-" + iRet,
                                                                "Error");
                                                        iRetCode = 1;
                                                }
                                        }
                                } else
                                        parameters.addLogMessages(
                                        "Sequence(s) in xdf-file & database match. No changes required.");
                        }
                        // *************************************************
                        // * Check for the presence and correctness of
                        // * synonyms for the sequence in APPS schema
                        // * Check for the grants required by other modules
                        // *************************************************
                        if (parameters.inPrepareMode()) {
                                // In prepare mode, the synonym in the apps clone schema points at
                                // the schema user when the sequence exists there, otherwise at the
                                // specs schema where it would have been created.
                                if (sequence.getObjectExist(parameters,
                                                sequence.getSequenceName(),
                                                parameters.getSchemaUserName())) {
                                         synObject.checkSynonym(sequenceName,
                                                parameters.
                                                getAppsCloneSchema(), sequenceName,
                                                parameters.getSchemaUserName(),
                                                parameters);
                                } else {
                                         synObject.checkSynonym(sequenceName,
                                                        parameters.
                                                        getAppsCloneSchema(),
                                                        sequenceName,
                                                        parameters.getSpecsSchema(),
                                                        parameters);
                                }
                        } else {
                                // Only check if the schema is not the apps schema
                                // and we should change the db
                                if (!parameters.getAppsUserName()
                                        .equalsIgnoreCase(parameters.
                                                     getSchemaUserName()) &&
                                        parameters.getChangeDb()) {
                                        // Grants and synonyms are handled only when the sequence
                                        // schema is not the apps user and changeDb is set; a
                                        // sequence owned by the apps user itself is skipped.
                                        grantInfo.executeGrants(sequenceName,
                                                parameters);
                                        synObject.checkSynonym(sequenceName,
                                                parameters);
                                }
                        }
                        // A blank line separates this element's log entries from the next, and
                        // flushing here writes out the messages for each sequence as it is
                        // processed.
                        parameters.addLogMessages("");
                        parameters.flushMessages();
                        // The exit code on parameters may have been set by helpers or by the drop
                        // registration above. It is copied into iRetCode here and not reset, so
                        // once it is 1, each later element also counts as a failure.
                        if (parameters.getExitCode() == 1) {
                                iRetCode = 1;
                        }
                }
                // The result is 0 only when no creation, alteration, registration or helper step
                // reported a failure for any element.
                return (iRetCode);
        }
}
