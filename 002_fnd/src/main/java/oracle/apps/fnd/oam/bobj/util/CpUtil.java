/*
 * Marks message IDs by wrapping each one in the ID_MARK string, so that they can later be found
 * inside longer text; it also joins message fragments. encodeMsgID adds one mark on each side.
 * decodeMsgID strips one mark length from each end of a single encoded ID, while decodeMsgIDs
 * scans a string for every marked pair.
 */
package oracle.apps.fnd.oam.bobj.util;

import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class CpUtil
{
    public static final String RCS_ID =
       "$Header: CpUtil.java 120.1 2005/10/10 04:59:43 jdoe noship $";

    private static String ID_MARK = "^'%`";
    private static int ID_MARK_LEN = ID_MARK.length();

    public CpUtil()
    {
    }

    public static String encodeMsgID(String poMsgID)
    {
        return ID_MARK + poMsgID + ID_MARK;
    }

    public static String decodeMsgID(String poMsgID)
    {
        String lMsgId = null;

        int lStartIdx = 0;
        int lEndIdx = 0;

        lEndIdx = poMsgID.length();
        lStartIdx = ID_MARK.length();

        // Assumes the input is exactly one encoded ID: "1000" encoded has length 12 and the mark
        // has 4 characters, so substring(4, 8) gives "1000".
        lMsgId = poMsgID.substring(lStartIdx, lEndIdx - lStartIdx);

        return lMsgId;
    }

    public static ArrayList decodeMsgIDs(String poMsgID)
    {
        ArrayList lMsgIDs = new ArrayList();
        String    lMsgId;

        // Only text enclosed by a pair of ID_MARK strings is taken, so surrounding text is
        // skipped: main's string yields 1000, 1014.
        int lStartIdx = poMsgID.indexOf(ID_MARK);

        while (lStartIdx >= 0)
        {
            // An opening mark with no closing mark ends the scan, and the IDs found so far are
            // kept.
            int lEndIdx = poMsgID.indexOf(ID_MARK, lStartIdx + ID_MARK_LEN);
            if (lEndIdx < 0)
                break;
            lMsgId = poMsgID.substring(lStartIdx + ID_MARK_LEN, lEndIdx);
            lMsgIDs.add (lMsgId);
            lStartIdx = poMsgID.indexOf(ID_MARK, lEndIdx + ID_MARK_LEN);
        }
        // text without encoded IDs is passed on whole
        if (lMsgIDs.isEmpty() && poMsgID.trim().length() > 0)
            lMsgIDs.add(poMsgID);

        return lMsgIDs;
    }

    public static String buildMsg(String poMsg1, String poMsg2)
    {
        String lMsg = null;

        // A null first part gives the second part or ""; a blank second part leaves the first
        // unchanged; otherwise the two are joined by one space, so ("A", "B") gives "A B".
        if (poMsg1 == null)
            lMsg = (poMsg2 == null) ? "" : poMsg2;
        else
        if ( (poMsg2 == null) || (poMsg2.trim().length() == 0))
            lMsg = poMsg1;
        else
            lMsg = poMsg1 + " " + poMsg2;

        return lMsg;
    }

    public static void main(String args[])
    {
        String abc = CpUtil.encodeMsgID("1000");
        String xyz = CpUtil.encodeMsgID("1014");
        abc = "LLL" + abc + ":AAA" + xyz + "LLL";

        Logger.println(CpUtil.buildMsg(null, abc), 0);

        String temp = CpUtil.encodeMsgID("1000");

        Logger.println(CpUtil.decodeMsgID(temp), 0);
    }
}
