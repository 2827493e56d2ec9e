package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/**
 * FlexBindVariable object.
 */
public class FlexBindVariable extends BindVariable
{
    public static final String RCS_ID=
        "$Header: FlexBindVariable.java 120.0.12020000.2 2015/03/02 11:10:19 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");


    /**
     * DESCRIPTION prints with the ".MEANING" suffix, not ".DESCRIPTION".
     */
    public static final int ID          = 1; // $FLEX$.NAME.ID
    public static final int VALUE       = 2; // $FLEX$.NAME.VALUE
    public static final int DESCRIPTION = 3; // $FLEX$.NAME.MEANING



    /**
     * Construct a bind variable to this prior segment.
     * @param   sName      is the name of the segment.
     * @param   isRequired denotes whether the bind variable need have a value,
     *                     or whether this value can be null. 
     */
    FlexBindVariable(String sName, boolean isRequired, int iOutput)
    {
        super(sName, isRequired);
        m_iOutput = iOutput;
    } // FlexBindVariable::constructor



    /**
     * This is a callback method, it finds and returns bindvariable's segment.
     * @param   _this is the varchar2 segment that we in the midst of validating
     */
    @Override
    Segment getBindSegment(Segment _this) throws FlexException  {
      Flexfield f = _this.getFlexfield();
      // The lookup is passed the segment under validation; a null result means no segment of that
      // name was found.
      Segment   s = f.getSegment(getName(), _this);
      if (s == null)  {
        ErrorStack es = _this.getErrorStack();
        es.addMessage("FND", "FLEX-PRIOR SEG NOTFOUND");
        es.addToken("BTOKEN", toString());
        es.addStackTrace(new ArithmeticException());
        throw new FlexException(es);
      }

      return(s);
    } // FlexBindVariable::getBindSegment



    /**
     * This is a callback method, it resolves this bindvariable's value.
     * @param   _this is the varchar2 segment that we in the midst of validating
     */
    @Override
    void resolve(Segment _this) throws FlexException
    {
        Segment s = getBindSegment(_this);
        // ID binds the storage value, VALUE the display value, DESCRIPTION the description. Any
        // other code fails with FLEX-INVALID PORTION.
        if (getOutput() == ID)
            setValue(s.getValue().getStorage());
        else if (getOutput() == VALUE)
            setValue(s.getValue().getDisplay());
        else if (getOutput() == DESCRIPTION)
            setValue(s.getValue().getDescription());
        else {
          ErrorStack es = _this.getErrorStack();
          es.addMessage("FND", "FLEX-INVALID PORTION");
          es.addToken("BTOKEN", toString());
          es.addStackTrace(new ArithmeticException());
          throw new FlexException(es);
        }
    } // FlexBindVariable::resolve



    /**
     * Returns whether to use the prior segment's ID or name.
     * @return is whether to use the prior segment's ID or name.
     */
    public int getOutput()
    {
        return m_iOutput;
    } // FlexBindVariable::getOutput



    /**
     * Returns the string representation of this bind variable.
     * @return is the printed bind variable string.
     */
    @Override
    String getString()
    {
      String name = getName();
      // Names containing a space are quoted. For example, "Cost Center" with ID prints as
      // :$FLEX$."Cost Center".ID, followed by ":NULL" when optional.
      if (name.indexOf(' ') != -1)
        name = "\"" + name + "\"";
      String s = PREFIX + name + getOutputSuffix();
      if (!isRequired())
          s += ":NULL";
      return s;
    } // FlexBindVariable::getString



    /**
     * Returns the string representation of this bind variable's output suffix.
     * @return is the printed bind variable output suffix string.
     */
    private String getOutputSuffix()
    {
        // An unknown output code prints with ".ID", so printing succeeds even where resolve would
        // throw.
        String s = ID_SUFFIX;
        int iOutput = getOutput();
        if (iOutput == ID)
            s = ID_SUFFIX;
        else if (iOutput == VALUE)
            s = VALUE_SUFFIX;
        else if (iOutput == DESCRIPTION)
            s = DESCRIPTION_SUFFIX;
        return s;
    } // FlexBindVariable::getOutputSuffix



    static final String PREFIX = ":$FLEX$.";
    static final String ID_SUFFIX = ".ID";
    static final String VALUE_SUFFIX = ".VALUE";
    static final String DESCRIPTION_SUFFIX = ".MEANING";
    private int m_iOutput;
} // FlexBindVariable
