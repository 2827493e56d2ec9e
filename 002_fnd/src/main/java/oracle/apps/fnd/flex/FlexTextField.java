package oracle.apps.fnd.flex;

import java.awt.Color;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.FormattedTextField;

/**
 * Text field that keeps a back reference to the SegmentField owning it, returned by
 * getSegmentField().
 */
class FlexTextField extends FormattedTextField
{
  public static final String RCS_ID = "$Header: FlexTextField.java 120.0.12020000.1 2012/06/30 06:11:45 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex");

  /**
  * private reference to the associated segment field
  */
  private SegmentField m_segmentField;

  /**
   * Class constructor specifying a Segment Field associated to the
   * this new <code>FlexTextField</code> component.
   * </p>
   *
   */
  FlexTextField(SegmentField segmentField,
                 String initialValue,
                 int maxLength,
                 int textLength,
                 boolean autoUpperCase,
                 boolean emptyIfZeroInt,
                 boolean validateOnEntry,
                 boolean readableFromLeft,
                 Color queryableFieldColor,
                 Vector editMenuVector)
  {
    // segmentField must be non-null. It is dereferenced here while the SegmentField constructor is
    // still running, so only state that constructor has already set, such as its dialog, is
    // visible.
    super(segmentField.getDialog(),
           initialValue,
           maxLength,
           textLength,
           autoUpperCase,
           emptyIfZeroInt,
           validateOnEntry,
           readableFromLeft,
           queryableFieldColor,
           editMenuVector
    );

    this.m_segmentField = segmentField;

  }


  /**
   * Returns the segment field associated with this
   * flex text field.
   * </p>
   *
   * @return The {@link SegmentField} associated with
   * 		this text field.
   */
  SegmentField getSegmentField()
  {
    return this.m_segmentField;
  }
}
