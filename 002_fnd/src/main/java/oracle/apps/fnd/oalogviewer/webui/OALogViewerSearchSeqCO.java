/*
 * Builds the sequence part of the search form. It adds one row per log sequence returned by
 * OALogSequenceManager, up to ten, each with a check box whose value encodes that sequence and the
 * one before it. A final row holds the AllSeq check box and the AkOtherSeq text field.
 * OALogViewerSearchCO reads SeqCB0 to SeqCB9 only when AllSeq is absent, turning each checked
 * value into a range condition; when AllSeq is present it uses AkOtherSeq instead. On a first
 * visit AllSeq starts checked and AkOtherSeq starts as %, which the search controller treats as no
 * sequence filter.
 */
package oracle.apps.fnd.oalogviewer.webui;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OALogSequenceManager;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFieldTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class OALogViewerSearchSeqCO extends OAControllerImpl
{
	public static final String RCS_ID =  
        "$Header: OALogViewerSearchSeqCO.java 120.1 2005/06/22 09:43:04 atgops1 noship $";
	public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.oalogviewer.webui");

	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
	{
        super.processFormRequest(pageContext, webBean);
	} //end processFormRequest

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // Ten matches the SeqCB0 to SeqCB9 names that OALogViewerSearchCO loops over. Any
        // sequences beyond the tenth get no row.
        int maxRows=10;
        int count=0;
        // prevSevp carries the sequence from the previous pass of the loop, so it is empty only
        // while building the first row.
        String currSevp="";
        String prevSevp="";
        //checks if Log Viewer returned by pressing
        //the back button in another Log Page or not
        boolean pageReturned=(pageContext.getSessionValue("LogPageReturn")!=null ?
                                                                true:false);

        // Sequences and titles are two enumerations paired by position. If the titles run out
        // first, the remaining rows get an empty title.
        Enumeration tokens=OALogSequenceManager.getSequences(pageContext);
        Enumeration tokens1=OALogSequenceManager.getTitles(pageContext);

        OAFieldTableLayoutBean tableLayout=(OAFieldTableLayoutBean)createWebBean(pageContext, "FIELD_TABLE_LAYOUT");
        webBean.addIndexedChild(tableLayout);
        OARowLayoutBean row;
        OACellFormatBean checkBoxCell, label;

        // for each seq name set it as the label in the check box
        //-- at most maxRows check boxes are shown
        label=null;
        checkBoxCell=null;
        row=null;			

        for (;tokens.hasMoreElements() && count < maxRows;)
        {
            //create the check box
            OAMessageCheckBoxBean check=(OAMessageCheckBoxBean)createWebBean(pageContext,
                "MESSAGE_CHECKBOX", null,  "SeqCB"+count);		
            //create a styled text
            OAMessageStyledTextBean text=(OAMessageStyledTextBean)createWebBean(pageContext,
                "MESSAGE_TEXT", null,  "SeqTB"+count);
            currSevp=(String)tokens.nextElement();
            String seqName=(tokens1.hasMoreElements() ?
                            (String)tokens1.nextElement() : "");
            // The label reads "current - previous : title". For the first row the previous part is
            // empty, so sequence A shows as "A -  : title".
            String tempName= currSevp+" - "+prevSevp+ " : "+seqName;
            text.setLabel(tempName);
            check.setShortDesc(tempName);
            // The submitted value is "current:previous", and the search controller splits it at
            // the first colon. The first row's value "A:" has an empty second half and yields
            // LOG_SEQUENCE >= A. Later rows yield LOG_SEQUENCE BETWEEN current AND previous.
            // Checked rows are joined with or inside one bracket.
            check.setValue(currSevp+":"+prevSevp);
            prevSevp=currSevp;
            count++;

            // Each row holds the check box cell, then the label cell, and rows go into the table
            // in the order the sequences are returned.
            row=(OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT" );
            checkBoxCell=(OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
            label=(OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
            checkBoxCell.addIndexedChild(check);
            label.addIndexedChild(text);
            row.addCellFormat(checkBoxCell);
            row.addCellFormat(label);
            tableLayout.addIndexedChild(row);
        }

        // When AllSeq is present in the request, the search controller ignores every SeqCB box and
        // filters only on AkOtherSeq.
        OAMessageCheckBoxBean allRB=(OAMessageCheckBoxBean)createWebBean(pageContext,
                                        webBean, "AllSeq");
        if (!pageReturned)
            allRB.setChecked(true);
        allRB.setValue("Y");
        OAMessageTextInputBean otherText=(OAMessageTextInputBean)createWebBean(pageContext,
                                            webBean, "AkOtherSeq");
        // % as the AkOtherSeq default adds no sequence condition, because the search controller
        // skips null, empty and % entries. Any other entry must be all digits, or the controller
        // reports the first non-digit as FND_INVALID_CHARACTER on this field and stops without
        // querying.
        if (!pageReturned)
            otherText.setText("%");
        OARowLayoutBean rowLayout1;
        OACellFormatBean allRBWrapper, otherWrapper1;

        rowLayout1=(OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT" );
        allRBWrapper=(OACellFormatBean)createWebBean(pageContext,
                        "CELL_FORMAT");
        otherWrapper1=(OACellFormatBean)createWebBean(pageContext,
                        "CELL_FORMAT");
        allRBWrapper.addIndexedChild(allRB);
        otherWrapper1.addIndexedChild(otherText);
        rowLayout1.addCellFormat(allRBWrapper);
        rowLayout1.addCellFormat(otherWrapper1);

        // The AllSeq row is added after the loop, so it sits below all the sequence rows and is
        // still shown when there are none.
        tableLayout.addIndexedChild(rowLayout1);
    }

}
