/*
 * Declares the contract for text-entry form elements on top of OAWebBeanFormElement. Text is read
 * and written through an OAPageContext, while the default value, the row and column counts, the
 * maximum length and an on-blur ClientValidater are set without one.
 */
package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.validate.ClientValidater;

public interface OAWebBeanTextInput extends OAWebBeanFormElement
{  
    public final static String RCS_ID="$Header: OAWebBeanTextInput.java 120.2 2005/06/02 20:56:14 builduser noship $";
    public final static boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans" );
  public String getText(OAPageContext pageContext);   
  public void setText(OAPageContext pageContext, String text);
  public String getDefaultValue();
  public void setDefaultValue(String defaultValue);
  public void setRows(int rows);
  public void setColumns(int columns);
  public void setMaximumLength(int maximumLength);  
  public void setOnBlurValidater(ClientValidater validater);
}
