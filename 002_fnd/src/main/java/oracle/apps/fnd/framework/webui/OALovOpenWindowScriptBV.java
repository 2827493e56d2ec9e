/*
 * Builds the JavaScript that a LOV choice list runs when its selection changes. When the selected
 * option's value starts with '__FND_MORE', the script calls _LovInputOLW with an object literal of
 * keyed arguments. getValue reads the field name, id, destination and init/select scripts from the
 * node being rendered into instance fields, then fetches any partial targets. getOLWCall rewrites
 * those fields in place as script literals through _getArgStrings, and _getParams assembles the
 * call. getValue therefore has to refresh the fields before each getOLWCall. A raw script stored
 * through setValue is appended as an else branch.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.base.BaseLafRenderer;
import oracle.cabo.ui.laf.oracle.desktop.BlafUtils;
import oracle.cabo.ui.partial.PartialPageRendererUtils;

/**
 * Bound value class returning the script that opens the LOV window
 * from a LOV choice list.
 */
public class OALovOpenWindowScriptBV
  extends OADataBoundValue
  implements OAMutableBoundValue
{
  public static final String RCS_ID = "$Header: OALovOpenWindowScriptBV.java 120.1 2005/06/03 05:20:13 atgops1 noship $";
  /**
   * Records the header string with VersionInfo when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Key under which setValue stores the raw script on the web bean, and from which getValue reads
   * it back.
   */
  private static final AttributeKey LOV_OPEN_WINDOW_RAW = AttributeKey.getAttributeKey("lovOpenWindowRaw");

  //JS parameter keys..
  private String _fieldId    = null;
  /**
   * Per-render argument values: raw attribute values after getValue, then quoted string literals
   * or "0" after _getArgStrings.
   */
  private String _formName   = null;
  private String _fieldName  = null;
  private String _transName  = null;
  private String _dest       = null;
  private String _init       = null;
  private String _select     = null;


  /**
   * Opening used when partial targets exist; the quoted targets become the first argument.
   */
  private static final String _OLWFUNC   = "_LovInputOLW(";
  /**
   * Opening used without partial targets: 0 fills the targets argument, and the call's result is
   * returned from the handler.
   */
  private static final String _NSOLWFUNC = "return _LovInputOLW(0,";
  /**
   * Script literal for an absent value; addParam omits any argument equal to it.
   */
  private static final String _NULL_VAL  = "0";
  private static final String _QUOTE     = "'";

  private static final String _COMMA      = ",";
  private static final String _PAREN_SEMI = ");";


  // keys for the attribute of args Map
  private static final String [] _PARAM_KEYS =
  {
    "F",       // formName
    "N",       // fieldName
    "L",       // fieldId
    "T",       // transName
    "D",       // destid
    "I",       // init
    "S",       // select
    "X"        // noscriptmode
  };

  public OALovOpenWindowScriptBV(OAMessageLovChoiceBean webBean)
  {
    super(webBean);
  }

  /**
   * Returns the whole handler script, or null without a rendering context.
   */
  public Object getValue(RenderingContext cxt)
  {
    if(cxt==null)
       return null;

    // Ancestor 0 is the node currently being rendered, here the LOV input, which carries the
    // attributes read below.
    UINode lovInput  = cxt.getAncestorNode(0);
    _fieldName = (String) lovInput.getAttributeValue(cxt, NAME_ATTR);
    _fieldId   = (String) lovInput.getAttributeValue(cxt, ID_ATTR);

    _dest      = (String) lovInput.getAttributeValue(cxt, DESTINATION_ATTR);
    _init      = (String) lovInput.getAttributeValue(cxt, ON_LOV_INIT_ATTR);
    _select    = (String) lovInput.getAttributeValue(cxt, ON_LOV_SELECT_ATTR);

    // Quoted, encoded partial targets, or null when the node has none.
    String  partial = __getPartialTargets(cxt);
    String retCall = (String) getOLWCall(cxt, partial);

    String rawScript = (String) mOAWebBean.getAttributeValue(cxt, LOV_OPEN_WINDOW_RAW);
    if (rawScript != null)
    {
      // Example: retCall "if (...){...}" plus raw script "foo();" becomes "if (...){...}else
      // {foo();}", so the raw script runs for every other selection.
      StringBuffer newScript = new StringBuffer(retCall);
      newScript.append("else {");
      newScript.append(rawScript);
      newScript.append("}");
      retCall = newScript.toString();
    }
    return retCall;
  }

  /**
   * Stores the value on the web bean instead of this object, so getValue picks it up on each
   * render.
   */
  public void setValue(RenderingContext cxt, Object val)
  {
    // we should save it to the webbean.
    mOAWebBean.setAttributeValue(LOV_OPEN_WINDOW_RAW, val);
  }

  /**
   * Example: with partialTargets "'t1'" the call begins "_LovInputOLW('t1',{"; with null it begins
   * "return _LovInputOLW(0,{". It ends with ");" in both cases.
   */
  public Object getOLWCall(RenderingContext cxt, String partialTargets)
  {
    // Quotes or defaults the fields in place before _getParams reads them; the destination, init
    // and select values are included.
    _getArgStrings(cxt, false, true);
    String begFmt =_NSOLWFUNC;  // no partial targets
    String endFmt =_PAREN_SEMI;

    if(partialTargets != null)
    {
      // Initial capacity only: the opening, the targets and one comma.
      int guessLength = _OLWFUNC.length() + partialTargets.length() + 1;
      StringBuffer beginFormatBuffer = new StringBuffer(guessLength);

      beginFormatBuffer.append(_OLWFUNC);
      beginFormatBuffer.append(partialTargets);
      beginFormatBuffer.append(_COMMA);
      begFmt = beginFormatBuffer.toString();

    }
    return _getParams(begFmt, endFmt);
  }



  //----------------------------------------------------------------
  // Build the script that opens the LOV window.
  //----------------------------------------------------------------
  private String _getParams(String beginFormat, String endFormat)
  {
    String beginFmt = beginFormat;
    String endFmt   = endFormat;
    String emptyStr = "";

    // A null opening or closing is treated as empty text.
    if(beginFormat == null)
      beginFmt = emptyStr;
    if(endFormat == null)
      endFmt = emptyStr;

    // allocate an approximate buffer size
   int bufSize = beginFmt.length()+_formName.length()+
      _fieldName.length()+ _transName.length()+
      _dest.length() + _init.length() +
      _select.length() + 3 + // extra comma,quote
      30 +
      endFmt.length()+ 70;
    // The size is only a capacity estimate, but it calls length() on each field, so _getArgStrings
    // must have made them non-null first.
    StringBuffer param_buf = new StringBuffer(bufSize);
    // Example result: if (this.options[this.selectedIndex].value.indexOf('__FND_MORE') ==
    // 0){return _LovInputOLW(0,{'F':'f1','N':'n1'});}
    param_buf.append("if (this.options[this.selectedIndex].value.indexOf('__FND_MORE') == 0)");
    param_buf.append("{");
    param_buf.append(beginFmt);
    param_buf.append("{");

    // Tracks whether any pair has been written yet, so a comma goes before every pair except the
    // first.
    boolean first = true;
    first = addParam(param_buf, _PARAM_KEYS[0], _formName, first);
    first = addParam(param_buf, _PARAM_KEYS[1], _fieldName, first);
    first = addParam(param_buf, _PARAM_KEYS[2], _fieldId, first);
    first = addParam(param_buf, _PARAM_KEYS[3], _transName, first);
    first = addParam(param_buf, _PARAM_KEYS[4], _dest, first);
    first = addParam(param_buf, _PARAM_KEYS[5], _init, first);
    first = addParam(param_buf, _PARAM_KEYS[6], _select, first);

    // If all seven values were omitted, 'X':1 is written so the argument object still has a
    // member.
    if (first)
      addParam(param_buf, _PARAM_KEYS[7], "1", true);

    param_buf.append("}");
    param_buf.append(endFmt);
    param_buf.append("}");
    return param_buf.toString();
  }

  /**
   * Appends 'key':value, with a leading comma unless it is the first pair. A null value or "0" is
   * skipped and the flag is returned unchanged.
   */
  private boolean addParam(StringBuffer param_buf, String _PARAM_KEY, String _PARAM,
                           boolean first)
  {
    if(_PARAM == null || _PARAM.equals(_NULL_VAL))
      return first;

    if(!first)
      param_buf.append(_COMMA);
    first = false;
    param_buf.append(_QUOTE); // '
    param_buf.append(_PARAM_KEY);
    param_buf.append(_QUOTE); // '
    param_buf.append(':'); // :
    param_buf.append(_PARAM);

    return first;
  }




  /**
   * Turns the raw field values into script literals. Name, id, form name and destination are
   * single-quoted; init and select stay unquoted as script expressions; absent values become "0".
   */
  private void _getArgStrings(RenderingContext cxt,
                              boolean            includeTrans,
                              boolean            includeDest)
  {
    _fieldId = _quoteIt(_fieldId, _NULL_VAL);
    // get the form name
    _formName = _quoteIt(BaseLafRenderer.getParentFormName(cxt), _NULL_VAL);

    // The transformed name is sent only when the context changes the name; otherwise it stays "0"
    // and addParam omits it.
    _transName = _NULL_VAL;
    if(_fieldName != null)
    {
      // Uses the raw name, so this must run before the name is quoted below.
      String  transName = cxt.transformName(_fieldName);
      if(!(_fieldName.equals(transName)))
        _transName = _quoteIt(transName, _NULL_VAL);
    }
    _fieldName = _quoteIt(_fieldName, _NULL_VAL);

    if(includeDest)
    {
      _dest = _quoteIt(_dest, _NULL_VAL);
      _init = ((_init == null)? _NULL_VAL : _init);
      _select = ((_select == null)? _NULL_VAL : _select);
    }
  }


  /**
   * Example: "abc" becomes "'abc'"; null returns defVal unchanged.
   */
  private static String _quoteIt(String str, String defVal)
  {
    String result = defVal;
    if(str != null)
    {
      StringBuffer strBuf =
        new StringBuffer(2*(_QUOTE.length())+str.length());
      strBuf.append(_QUOTE);
      strBuf.append(str);
      strBuf.append(_QUOTE);
      result = strBuf.toString();
    }
    return result;
  }

  /**
   * Returns the current node's partial targets, encoded and quoted, or null when there are none.
   */
  static String __getPartialTargets(RenderingContext cxt)
  {
    UINode node = cxt.getAncestorNode(0); // get the current node
    String[] targets = BlafUtils.getPartialTargets(cxt,   node);
    if (targets == null)
      return null;

    return _quoteIt(PartialPageRendererUtils.encodePartialTargets(targets), null);
  }


}
