package oracle.apps.fnd.calendar.setup.webui;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Parses the hijrah-deviation-cfg file and returns Calendars of Hijrah calendars.
 */
public class DeviationCfgParser extends Parser {
  public static final String RCS_ID="$Header: DeviationCfgParser.java 120.0.12020000.2 2017/03/21 02:07:40 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Takes no state of its own; everything it uses comes from the Parser base class.
   */
  public DeviationCfgParser() {
    super();
  }

  @Override
  public ArrayList parse(Tokenizer pTokenizer) throws ValidationException {
    ArrayList result = new ArrayList();
    ArrayList deData = new ArrayList();
    Calendar calendar;
    Elements key = null;

    // Analyze file syntax as entire structure, and validate data in the deviation data block itself.
    while ((key = analyzeNextElement(pTokenizer)) != null) {
      // Every top-level element must be a deviation data block; anything else fails and reports
      // the tokenizer's current line.
      if (Elements.DEVIATION_DATA_LITERALS != key) {
        throw new ValidationException(ValidationException.ErrorCode.MALFORMED_DEVIATION_DATA_BLOCK_STRUCTURE, "Malformed deviation data block structure.", pTokenizer.getLine());
      }
      // Steps back so getDeviationData re-reads the block from its first token, not from after it.
      pTokenizer.stepBack();
      DeviationData deviation = getDeviationData(pTokenizer);
      // A null result adds nothing, so a file of such blocks behaves like an empty file.
      if (deviation != null) {
        deData.add(deviation);
      }
    }

    // Wrap the collected deviation data in a Hijrah calendar.
    if (!deData.isEmpty()) {
      // All blocks in one file go into a single HIJRAH_CALENDARS calendar, so the list returned
      // holds at most one entry.
      calendar = Calendar.getInstance(Calendar.Types.HIJRAH_CALENDARS);
      calendar.setDeviation(deData);
      result = new ArrayList();
      result.add(calendar);
    }

    return result.isEmpty() ? null : result;
  }
}
