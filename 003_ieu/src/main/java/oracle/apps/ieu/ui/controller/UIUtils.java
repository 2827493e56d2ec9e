/*
 * Resolves translated UI text from a Hashtable and puts it on lightweight widgets.
 * getTranslatedValue returns the table entry, or a run of LABEL_ERR_STRING markers when the entry
 * or the whole table is missing. translateLabel builds a LabelObject from the text and the "&"
 * marker, then sets the label and mnemonic on whichever supported widget type it is given. Only
 * push button labels are cut to a length limit. validateTranslation chains the two calls with one
 * length, and buildAcceptContainer lays out an OK/Cancel button row.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class UIUtils
{
  public static final String RCS_ID="$Header: UIUtils.java 120.0 2005/06/02 15:45:40 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller" );


  //--------------------------------------------------------------------------------
  //----------------------------- Class Constants  ----------------------------------
  //--------------------------------------------------------------------------------
  public static final String CLASS = "UIUtils: ";  // For logging


  //--------------------------------------------------------------------------------
  //------------------------ Public Static Methods/Functions  ----------------------
  //--------------------------------------------------------------------------------
  public static void validateTranslation(Hashtable trTable, Object key, Component tComp,
                                         int maxLen)
  /*
   * This is a utility method to validate whether the translated values
   * are available or not. In case the translated values are not available
   * it will put a error place holder string against those labels
   */
  {

    // maxLen does two jobs: it is the number of placeholder markers for a missing key, and it is
    // the push button length limit checked in translateLabel.
    String translation = getTranslatedValue(trTable, key, maxLen);
    translateLabel(tComp, translation, maxLen);
  }

  public static String getTranslatedValue(Hashtable trTable, Object key)
  {
    // A size of 1 means a missing entry yields a single marker.
    return getTranslatedValue(trTable, key, 1);
  }


  public static String getTranslatedValue(Hashtable trTable, Object key, int size)
  {
    String tVal = "";

    // A null or empty table counts as a miss for every key. Hashtable.get throws
    // NullPointerException on a null key, so key must be non-null whenever the table has entries.
    if((trTable != null) && ! trTable.isEmpty())
    {
      // The stored value is cast to String, so a non-String value throws ClassCastException.
      tVal = (String)trTable.get(key);
      if(tVal == null)
      {
        Logger.writeError(CLASS, "Value corresponding to "+key+"is NULL !!!");
        StringBuffer emptyStr = new StringBuffer();
        // Appends the marker size times, so size 3 gives "###". A size of zero or less leaves an
        // empty string.
        for(int i=0;i<size;i++)
        {
          emptyStr.append(UWQClientControllerConstants.LABEL_ERR_STRING);
        }
        tVal = emptyStr.toString();
      }
    }
    else
    {
      // The cast needs key to be a String here, even though the parameter is typed Object.
      Logger.writeError(CLASS, (String)key +" is not contained in table");
      StringBuffer emptyStr = new StringBuffer();
      for(int i=0;i<size;i++)
      {
        emptyStr.append(UWQClientControllerConstants.LABEL_ERR_STRING);
      }
      tVal = emptyStr.toString();
    }

    return tVal;
  }

  public static void translateLabel(Component comp, String lab)
  {
    // lab must be non-null, and its full raw length, counting any "&", becomes the push button
    // limit.
    translateLabel(comp, lab, lab.length());
  }


  public static void translateLabel(Component comp, String lab, int labelLength)
  {
    // The label, hasHotKey and getHotKey from this LabelObject feed every branch below.
    LabelObject lObj = new LabelObject(lab, "&");

    // Only the first matching instanceof branch runs, and only the push button branch applies
    // labelLength; other widgets get the full label.
    if(comp instanceof PushButton)
    {
      PushButton pButton = (PushButton)comp;

      String labelStr = lObj.getLabel();

      Logger.writeInfo(CLASS, "LabelStr: " + labelStr + " length: " +
                       labelStr.length() + " and LabelLength: " + labelLength);
      // Example: "Reschedule" (10 characters) with labelLength 6 is shown as "Res..", and the full
      // text goes into the tooltip.
      if(labelLength >= labelStr.length())
      {
        pButton.setLabel(labelStr);
      }
      else
      {
        // truncate the label and show the full text as tooltip
        labelStr = getTruncatedLabel(labelStr, labelLength);
        pButton.setLabel(labelStr);
        pButton.setToolTipValue(lObj.getLabel());
      }

      // Now set the mnemonic key for the pushbutton
      if(lObj.hasHotKey())
      {
        pButton.setMnemonicChar(lObj.getHotKey());
      }
    }
    else if(comp instanceof LWLabel)
    {
      LWLabel lwLabel = (LWLabel)comp;
      lwLabel.setText(lObj.getLabel());

      if(lObj.hasHotKey())
      {
        lwLabel.setMnemonicChar(lObj.getHotKey());
      }
    }
    else if(comp instanceof LWTextField)
    {
      LWTextField textField = (LWTextField)comp;

      textField.setText(lObj.getLabel());

      if(lObj.hasHotKey())
      {
        textField.setMnemonicChar(lObj.getHotKey());
      }
    }
    else if(comp instanceof LWMenuItem)
    {
      LWMenuItem menuItem = (LWMenuItem)comp;
      menuItem.setLabel(lObj.getLabel());

      if(lObj.hasHotKey())
      {
        menuItem.setMnemonicChar(lObj.getHotKey());
      }
    }
    else if(comp instanceof LWMenu)
    {
      LWMenu menu = (LWMenu)comp;
      menu.setLabel(lObj.getLabel());

      if(lObj.hasHotKey())
      {
        menu.setMnemonicChar(lObj.getHotKey());
      }
    }
    else if(comp instanceof LWCheckbox)
    {
      LWCheckbox checkBox = (LWCheckbox)comp;
      checkBox.setLabel(lObj.getLabel());

      if(lObj.hasHotKey())
      {
        checkBox.setMnemonicChar(lObj.getHotKey());
      }
    }
    else
    {
      // An unsupported component is only logged; it is left unchanged and no exception is raised.
      Logger.writeError(CLASS, "Cannot translate label, no method specified to set the"
                        + " label or text on the specified component");
    }
  }


  public static void round(PushButton pButton)
  {
    pButton.setLeftmost(true);
    pButton.setRightmost(true);
  }

  public static void buildAcceptContainer(PushButton okButton,
                                          PushButton cancelButton, Container container)
  {
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    // Replaces any layout the container had. One constraints object serves both buttons, which
    // works because GridBagLayout stores a copy on each add, so fill and the 7-pixel top and
    // bottom insets carry over to the cancel button.
    container.setLayout(gridbag);

    // ok button on the left, cancel button on the right in the same row
    c.anchor     = GridBagConstraints.WEST;
    c.fill       = GridBagConstraints.NONE;
    // OK gets 40 pixels of internal horizontal padding, cancel gets 20.
    c.ipadx      = 40;
    c.insets     = new Insets(7,0,7,0);
    container.add(okButton, c);

    c.anchor     = GridBagConstraints.EAST;
    // Cancel is pinned to column 1 of row 0. OK keeps the default relative position, which puts it
    // at column 0, row 0 in an empty container.
    c.gridx      = 1;
    c.ipadx      = 20;
    c.gridy      = 0;
    container.add(cancelButton, c);
  }

  public static String getTruncatedLabel(String label, int lblSize)
  {
    // For now, the truncation of labels is implemented by taking
    // the first few characters of the label and appending ".."

    if(lblSize <= 0)
    {
      return UWQClientControllerConstants.LABEL_ERR_STRING;
    }
    else if(lblSize == 1)
    {
      return ".";
    }
    else if(lblSize == 2)
    {
      return "..";
    }
    else
    {
      // For lblSize of 3 or more the result is lblSize - 1 characters long: lblSize 5 keeps 2
      // characters plus "..". label must have at least lblSize - 3 characters. translateLabel
      // meets this by calling here only when the label is longer than the limit.
      String cutLabel = label.substring(0, lblSize - 2 - 1);
      return(cutLabel + "..");
    }
  }


}
