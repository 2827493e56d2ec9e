package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;

class ShorthandAliasSegment extends Segment
{
  /**
   * This public RCS_ID field appears in every java file 
   * in order to identify which version of the file exists 
   * in a given directory or patch.
   */ 
  public final static String RCS_ID =
    "$Header: ShorthandAliasSegment.java 120.0.12020000.2 2015/03/02 11:30:25 rroe ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj"); 

  /**
   * This constructor is used to create a segment that can persist its value to the concatenated segments column.
   * @param def the object that defines this segment within the flexfield
   */
  ShorthandAliasSegment(SegmentDefinition def, Flexfield flexfield, AppsContext context) throws FlexException
  {
    super(def, flexfield, context);
  }

  /**
   * This method encapsulates the requirement to save the concatenated segments column value upon validation success
   */
  void postValidate() throws FlexException
  {
    // Assumes the owning flexfield is a KeyFlexfield; any other kind makes this cast throw
    // ClassCastException.
    KeyFlexfield ff = (KeyFlexfield)getFlexfield();
    // Stores the id of the validated value, not its display text, as the concatenated segments
    // value.
    ff.setConcatenatedStorage(getValue().getId());
  }
}
