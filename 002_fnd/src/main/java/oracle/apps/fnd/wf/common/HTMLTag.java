/*
 * Classifies an HTML tag string by finding the first entry of a fixed, ordered name table that its
 * upper-cased text starts with, and storing that entry's index as the tag's type. The constructor
 * does all the work once. getTag, getTagType and toString only read the two fields it sets, and
 * equals and hashcode compare by type alone. The int constants give names to the start-tag
 * positions in the table, so callers can test getTagType against them. Matching is a plain prefix
 * test, so the string must begin with the "<" and nothing, not even a space, may come before it.
 */
package oracle.apps.fnd.wf.common;

import oracle.apps.fnd.common.VersionInfo;

/**
  * An HTMLTag represents the most specific HTML tag type in any HTML tag string
  * that starts with a "<".
  * <p>
  * The tag type is the index of the first known tag name the upper-cased
  * string starts with, or -1 if none matches.
  * <p>
  *  Example:
  * <p><center><table BORDER CELLPADDING="3" COLWIDTH="100%">
  * <tr><td colspan=2 align=center><b>Tag String to Tag Values</b></td></tr>
  * <tr><th>HTML Tag String</th><th>HTMLTag Values</th></tr>
  * <tr><td align=center><code>"&lt;SMALL"</code></td><td>type = SMALL_TAG</td></tr>
  * <tr><td align=center><code>"&lt;IMG src='someImage.gif'&gt;"</code></td><td>type = IMG_TAG</td></tr>
  * <tr><td align=center><code>"text with &nbsp; &lt;BOB"</code></td><td>type = -1</td></tr>
  * </table></center></p>
**/
public class HTMLTag {

  /** RCS Identifier Variable. */
  public static final String RCS_ID =
    "$Header: HTMLTag.java 120.0 2005/05/07 11:59:54 appldev ship $";

  /** RCS Registration Variable. */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  /**
   * Start-tag codes: each value equals the index of its name in mTagList, where index 0 holds the
   * -NOTAG- placeholder that the constructor skips, so BLOCKQUOTE_TAG 1 names "<BLOCKQUOTE",
   * IMG_TAG 73 names "<IMG" and U_TAG 107 names "<U", the last start entry.
   */
  public static final int BLOCKQUOTE_TAG = 1;
  public static final int PLAINTEXT_TAG = 2;
  public static final int BASEFONT_TAG = 3;
  public static final int COLGROUP_TAG = 4;
  public static final int FIELDSET_TAG = 5;
  public static final int FRAMESET_TAG = 6;
  public static final int MULTICOL_TAG = 7;
  public static final int NOFRAMES_TAG = 8;
  public static final int NOSCRIPT_TAG = 9;
  public static final int OPTGROUP_TAG = 10;
  public static final int TEXTAREA_TAG = 11;
  public static final int ACRONYM_TAG = 12;
  public static final int ADDRESS_TAG = 13;
  public static final int BGSOUND_TAG = 14;
  public static final int CAPTION_TAG = 15;
  public static final int COMMENT_TAG = 16;
  public static final int ISINDEX_TAG = 17;
  public static final int LISTING_TAG = 18;
  public static final int MARQUEE_TAG = 19;
  public static final int NOEMBED_TAG = 20;
  public static final int NOLAYER_TAG = 21;
  public static final int APPLET_TAG = 22;
  public static final int BUTTON_TAG = 23;
  public static final int CENTER_TAG = 24;
  public static final int IFRAME_TAG = 25;
  public static final int ILAYER_TAG = 26;
  public static final int KEYGEN_TAG = 27;
  public static final int LEGEND_TAG = 28;
  public static final int OBJECT_TAG = 29;
  public static final int OPTION_TAG = 30;
  public static final int SCRIPT_TAG = 31;
  public static final int SELECT_TAG = 32;
  public static final int SERVER_TAG = 33;
  public static final int SPACER_TAG = 34;
  public static final int STRIKE_TAG = 35;
  public static final int STRONG_TAG = 36;
  public static final int BLINK_TAG = 37;
  public static final int EMBED_TAG = 38;
  public static final int INPUT_TAG = 39;
  public static final int LABEL_TAG = 40;
  public static final int LAYER_TAG = 41;
  public static final int FRAME_TAG = 42;
  public static final int PARAM_TAG = 43;
  public static final int SMALL_TAG = 44;
  public static final int STYLE_TAG = 45;
  public static final int TABLE_TAG = 46;
  public static final int TBODY_TAG = 47;
  public static final int TFOOT_TAG = 48;
  public static final int THEAD_TAG = 49;
  public static final int TITLE_TAG = 50;
  public static final int ABBR_TAG = 51;
  public static final int AREA_TAG = 52;
  public static final int BASE_TAG = 53;
  public static final int BODY_TAG = 54;
  public static final int CITE_TAG = 55;
  public static final int CODE_TAG = 56;
  public static final int FONT_TAG = 57;
  public static final int FORM_TAG = 58;
  public static final int HEAD_TAG = 59;
  public static final int HTML_TAG = 60;
  public static final int LINK_TAG = 61;
  public static final int META_TAG = 62;
  public static final int NOBR_TAG = 63;
  public static final int SAMP_TAG = 64;
  public static final int SPAN_TAG = 65;
  public static final int BDO_TAG = 66;
  public static final int BIG_TAG = 67;
  public static final int COL_TAG = 68;
  public static final int DEL_TAG = 69;
  public static final int DFN_TAG = 70;
  public static final int DIR_TAG = 71;
  public static final int DIV_TAG = 72;
  public static final int IMG_TAG = 73;
  public static final int INS_TAG = 74;
  public static final int MAP_TAG = 75;
  public static final int PRE_TAG = 76;
  public static final int SUB_TAG = 77;
  public static final int SUP_TAG = 78;
  public static final int VAR_TAG = 79;
  public static final int WBR_TAG = 80;
  public static final int XMP_TAG = 81;
  /**
   * "<BR" sits at 82, ahead of "<B" at 102, so a line-break tag is classified as BR_TAG rather
   * than B_TAG even though it also starts with "<B".
   */
  public static final int BR_TAG = 82;
  public static final int DD_TAG = 83;
  public static final int DL_TAG = 84;
  public static final int DT_TAG = 85;
  public static final int EM_TAG = 86;
  public static final int H1_TAG = 87;
  public static final int H2_TAG = 88;
  public static final int H3_TAG = 89;
  public static final int H4_TAG = 90;
  public static final int H5_TAG = 91;
  public static final int H6_TAG = 92;
  public static final int HR_TAG = 93;
  public static final int LI_TAG = 94;
  public static final int OL_TAG = 95;
  public static final int TD_TAG = 96;
  public static final int TH_TAG = 97;
  public static final int TR_TAG = 98;
  public static final int TT_TAG = 99;
  public static final int YL_TAG = 100;
  /**
   * The one-letter names come last, so "<ABBR" and "<AREA" are caught at 51 and 52 first, and only
   * strings such as "<A HREF=..." fall through to 101.
   */
  public static final int A_TAG = 101;
  public static final int B_TAG = 102;
  public static final int I_TAG = 103;
  public static final int P_TAG = 104;
  public static final int Q_TAG = 105;
  public static final int S_TAG = 106;
  public static final int U_TAG = 107;

  // END TAGS
  public static final int BLOCKQUOTE_END_TAG = 108;
  public static final int PLAINTEXT_END_TAG = 109;
  public static final int BASEFONT_END_TAG = 110;
  public static final int COLGROUP_END_TAG = 111;
  public static final int FIELDSET_END_TAG = 112;
  public static final int FRAMESET_END_TAG = 113;
  public static final int MULTICOL_END_TAG = 114;
  public static final int NOFRAMES_END_TAG = 115;
  public static final int NOSCRIPT_END_TAG = 116;
  public static final int OPTGROUP_END_TAG = 117;
  public static final int TEXTAREA_END_TAG = 118;
  public static final int ACRONYM_END_TAG = 119;
  public static final int ADDRESS_END_TAG = 120;
  public static final int BGSOUND_END_TAG = 121;
  public static final int CAPTION_END_TAG = 122;
  public static final int COMMENT_END_TAG = 123;
  public static final int ISINDEX_END_TAG = 124;
  public static final int LISTING_END_TAG = 125;
  public static final int MARQUEE_END_TAG = 126;
  public static final int NOEMBED_END_TAG = 127;
  public static final int NOLAYER_END_TAG = 128;
  public static final int APPLET_END_TAG = 129;
  public static final int BUTTON_END_TAG = 130;
  public static final int CENTER_END_TAG = 131;
  public static final int IFRAME_END_TAG = 132;
  public static final int ILAYER_END_TAG = 133;
  public static final int KEYGEN_END_TAG = 134;
  public static final int LEGEND_END_TAG = 135;
  public static final int OBJECT_END_TAG = 136;
  public static final int OPTION_END_TAG = 137;
  public static final int SCRIPT_END_TAG = 138;
  public static final int SELECT_END_TAG = 149;
  public static final int SERVER_END_TAG = 150;
  public static final int SPACER_END_TAG = 151;
  public static final int STRIKE_END_TAG = 152;
  public static final int STRONG_END_TAG = 153;
  public static final int BLINK_END_TAG = 154;
  public static final int EMBED_END_TAG = 155;
  public static final int INPUT_END_TAG = 156;
  public static final int LABEL_END_TAG = 157;
  public static final int LAYER_END_TAG = 158;
  public static final int FRAME_END_TAG = 159;
  public static final int PARAM_END_TAG = 160;
  public static final int SMALL_END_TAG = 161;
  public static final int STYLE_END_TAG = 162;
  public static final int TABLE_END_TAG = 163;
  public static final int TBODY_END_TAG = 164;
  public static final int TFOOT_END_TAG = 165;
  public static final int THEAD_END_TAG = 166;
  public static final int TITLE_END_TAG = 167;
  public static final int ABBR_END_TAG = 168;
  public static final int AREA_END_TAG = 169;
  public static final int BASE_END_TAG = 170;
  public static final int BODY_END_TAG = 171;
  public static final int CITE_END_TAG = 172;
  public static final int CODE_END_TAG = 173;
  public static final int FONT_END_TAG = 174;
  public static final int FORM_END_TAG = 175;
  public static final int HEAD_END_TAG = 176;
  public static final int HTML_END_TAG = 177;
  public static final int LINK_END_TAG = 178;
  public static final int META_END_TAG = 179;
  public static final int NOBR_END_TAG = 180;
  public static final int SAMP_END_TAG = 181;
  public static final int SPAN_END_TAG = 182;
  public static final int BDO_END_TAG = 183;
  public static final int BIG_END_TAG = 184;
  public static final int COL_END_TAG = 185;
  public static final int DEL_END_TAG = 186;
  public static final int DFN_END_TAG = 187;
  public static final int DIR_END_TAG = 188;
  public static final int DIV_END_TAG = 189;
  public static final int IMG_END_TAG = 190;
  public static final int INS_END_TAG = 191;
  public static final int MAP_END_TAG = 192;
  public static final int PRE_END_TAG = 193;
  public static final int SUB_END_TAG = 194;
  public static final int SUP_END_TAG = 195;
  public static final int VAR_END_TAG = 196;
  public static final int WBR_END_TAG = 197;
  public static final int XMP_END_TAG = 198;
  public static final int BR_END_TAG = 199;
  public static final int DD_END_TAG = 200;
  public static final int DL_END_TAG = 201;
  public static final int DT_END_TAG = 202;
  public static final int EM_END_TAG = 203;
  public static final int H1_END_TAG = 204;
  public static final int H2_END_TAG = 205;
  public static final int H3_END_TAG = 206;
  public static final int H4_END_TAG = 207;
  public static final int H5_END_TAG = 208;
  public static final int H6_END_TAG = 209;
  public static final int HR_END_TAG = 210;
  public static final int LI_END_TAG = 211;
  public static final int OL_END_TAG = 212;
  public static final int TD_END_TAG = 213;
  public static final int TH_END_TAG = 214;
  public static final int TR_END_TAG = 215;
  public static final int TT_END_TAG = 216;
  public static final int YL_END_TAG = 217;
  public static final int A_END_TAG = 218;
  public static final int B_END_TAG = 219;
  public static final int I_END_TAG = 210;
  public static final int P_END_TAG = 211;
  public static final int Q_END_TAG = 212;
  public static final int S_END_TAG = 213;
  public static final int U_END_TAG = 214;

  /**
   * List of HTML tags. Longer names come before shorter ones sharing a
   * prefix, so the first match is the most specific tag.
   */
  private String mTagList[] ={
    "-NOTAG-",
    "<BLOCKQUOTE",
    "<PLAINTEXT",
    "<BASEFONT",
    "<COLGROUP",
    "<FIELDSET",
    "<FRAMESET",
    "<MULTICOL",
    "<NOFRAMES",
    "<NOSCRIPT",
    "<OPTGROUP",
    "<TEXTAREA",
    "<ACRONYM",
    "<ADDRESS",
    "<BGSOUND",
    "<CAPTION",
    "<COMMENT",
    "<ISINDEX",
    "<LISTING",
    "<MARQUEE",
    "<NOEMBED",
    "<NOLAYER",
    "<APPLET",
    "<BUTTON",
    "<CENTER",
    "<IFRAME",
    "<ILAYER",
    "<KEYGEN",
    "<LEGEND",
    "<OBJECT",
    "<OPTION",
    "<SCRIPT",
    "<SELECT",
    "<SERVER",
    "<SPACER",
    "<STRIKE",
    "<STRONG",
    "<BLINK",
    "<EMBED",
    "<INPUT",
    "<LABEL",
    "<LAYER",
    "<FRAME",
    "<PARAM",
    "<SMALL",
    "<STYLE",
    "<TABLE",
    "<TBODY",
    "<TFOOT",
    "<THEAD",
    "<TITLE",
    "<ABBR",
    "<AREA",
    "<BASE",
    "<BODY",
    "<CITE",
    "<CODE",
    "<FONT",
    "<FORM",
    "<HEAD",
    "<HTML",
    "<LINK",
    "<META",
    "<NOBR",
    "<SAMP",
    "<SPAN",
    "<BDO",
    "<BIG",
    "<COL",
    "<DEL",
    "<DFN",
    "<DIR",
    "<DIV",
    "<IMG",
    "<INS",
    "<MAP",
    "<PRE",
    "<SUB",
    "<SUP",
    "<VAR",
    "<WBR",
    "<XMP",
    "<BR",
    "<DD",
    "<DL",
    "<DT",
    "<EM",
    "<H1",
    "<H2",
    "<H3",
    "<H4",
    "<H5",
    "<H6",
    "<HR",
    "<LI",
    "<OL",
    "<TD",
    "<TH",
    "<TR",
    "<TT",
    "<YL",
    "<A",
    "<B",
    "<I",
    "<P",
    "<Q",
    "<S",
    "<U",

    // END TAGS
    "</BLOCKQUOTE",
    "</PLAINTEXT",
    "</BASEFONT",
    "</COLGROUP",
    "</FIELDSET",
    "</FRAMESET",
    "</MULTICOL",
    "</NOFRAMES",
    "</NOSCRIPT",
    "</OPTGROUP",
    "</TEXTAREA",
    "</ACRONYM",
    "</ADDRESS",
    "</BGSOUND",
    "</CAPTION",
    "</COMMENT",
    "</ISINDEX",
    "</LISTING",
    "</MARQUEE",
    "</NOEMBED",
    "</NOLAYER",
    "</APPLET",
    "</BUTTON",
    "</CENTER",
    "</IFRAME",
    "</ILAYER",
    "</KEYGEN",
    "</LEGEND",
    "</OBJECT",
    "</OPTION",
    "</SCRIPT",
    "</SELECT",
    "</SERVER",
    "</SPACER",
    "</STRIKE",
    "</STRONG",
    "</BLINK",
    "</EMBED",
    "</INPUT",
    "</LABEL",
    "</LAYER",
    "</FRAME",
    "</PARAM",
    "</SMALL",
    "</STYLE",
    "</TABLE",
    "</TBODY",
    "</TFOOT",
    "</THEAD",
    "</TITLE",
    "</ABBR",
    "</AREA",
    "</BASE",
    "</BODY",
    "</CITE",
    "</CODE",
    "</FONT",
    "</FORM",
    "</HEAD",
    "</HTML",
    "</LINK",
    "</META",
    "</NOBR",
    "</SAMP",
    "</SPAN",
    "</BDO",
    "</BIG",
    "</COL",
    "</DEL",
    "</DFN",
    "</DIR",
    "</DIV",
    "</IMG",
    "</INS",
    "</MAP",
    "</PRE",
    "</SUB",
    "</SUP",
    "</VAR",
    "</WBR",
    "</XMP",
    "</BR",
    "</DD",
    "</DL",
    "</DT",
    "</EM",
    "</H1",
    "</H2",
    "</H3",
    "</H4",
    "</H5",
    "</H6",
    "</HR",
    "</LI",
    "</OL",
    "</TD",
    "</TH",
    "</TR",
    "</TT",
    "</YL",
    "</A",
    "</B",
    "</I",
    "</P",
    "</Q",
    "</S",
    "</U"
  };

  /**
   * The text exactly as passed in, original case kept; only a temporary upper-cased copy is
   * matched, so getTag and toString give back the caller's spelling.
   */
  private String mTag;
  /**
   * Index into mTagList of the first matching entry, 1 or more, or -1 when no entry matched; it is
   * set only in the constructor and never changes afterwards.
   */
  private int mTagType;

  /** Constructor that takes a String to be converted into an HTMLTag object */
  public HTMLTag(String pTag) {
    // pTag must not be null, since toUpperCase below is called on it and would throw
    // NullPointerException; an empty string simply matches nothing and keeps type -1.
    mTag = pTag;
    // -1 survives only if the loop ends without a hit, for example for "text <B", which does not
    // begin with "<".
    mTagType = -1;

    // The scan starts at 1 so the placeholder can never be chosen, and it stops at the first hit,
    // so table order decides the result: longer names precede shorter ones sharing a prefix. For
    // "<frameset rows=2>", the upper-cased "<FRAMESET ROWS=2>" matches index 6 before "<FRAME" at
    // 42 is reached. Because only a prefix is tested, "<BOB>" still matches "<B" at 102. Closing
    // strings such as "</td>" pass every start entry, whose second character is a letter, and land
    // in the "</" block.
    for (int tInd = 1; tInd < mTagList.length; tInd++)
      if (mTag.toUpperCase().startsWith(mTagList[tInd])) {
        // Records the table position itself; for a start tag this equals the matching *_TAG
        // constant.
        mTagType = tInd;
        // Without the break, later and shorter entries sharing the prefix would overwrite the more
        // specific match, for example "<B" replacing "<BR".
        break;
      }
  }

  public String getTag() {
    return mTag;
  }

  /**
   * Compare against the *_TAG constants; -1 means no table entry matched.
   */
  public int getTagType() {
    return mTagType;
  }

  public int hashcode() {
    // Returns the type, so two tags that equals reports equal, which must share a type, also give
    // the same number; every unmatched tag gives -1.
    return mTagType;
  }

  /**
   * Two HTMLTag objects are equal only when both matched some table entry and got the same index,
   * whatever the rest of their text: "<IMG src='a.gif'>" and "<img>" both get 73 and are equal.
   */
  public boolean equals(Object pObject) {
    // For an object that is not an HTMLTag, including null, control falls to Object.equals, an
    // identity test that cannot succeed for a different type, so the result is false.
    if (pObject instanceof HTMLTag) {
      HTMLTag pTag = (HTMLTag) pObject;

      // The -1 check comes first so that two strings that are not known tags are not reported
      // equal merely because both hold -1; an unmatched tag is unequal to any HTMLTag.
      if (mTagType != -1 && pTag.getTagType() != -1)
        return (mTagType == pTag.getTagType());
      else
        return false;
    }
    else
      return super.equals(pObject);
  }

  /**
   * Returns the stored input text unchanged, the same as getTag, not the table name that matched.
   */
  public String toString() {
    return mTag;
  }
}
