/*
 * Renders a choice by building a new ChoiceBean that shares the node's attribute map. The bean
 * receives, as indexed children, the options produced by a ChoiceUINodeList keyed on "optionData".
 * setChoiceUINodeList installs such a list on a node ahead of time, and render reuses it instead
 * of creating one per call.
 */
package oracle.apps.fnd.oam.patch.uibeans.renderer;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.laf.base.xhtml.ChoiceRenderer;

/**
 * This is a specialized ChoiceRenderer that can operate on an
 * attribute on the component to get its list of Options
 *
 */
public class JTFChoiceRenderer extends ChoiceRenderer
{
  public final static String RCS_ID = "$Header: JTFChoiceRenderer.java 120.1 2005/06/22 22:10:03 ppradhan noship $";

  public void render( RenderingContext rc,
                      UINode node ) throws IOException
  {
    BaseMutableUINode mutableNode = (BaseMutableUINode) node;
    ChoiceUINodeList chList = null;

    if ( mutableNode.getIndexedNodeList() instanceof ChoiceUINodeList )
      chList = (ChoiceUINodeList) mutableNode.getIndexedNodeList();
    else
      chList = new ChoiceUINodeList( mutableNode,
                                     AttributeKey.getAttributeKey( "optionData" ) );
    ChoiceBean choiceBean = new ChoiceBean();
    choiceBean.setAttributeMap( mutableNode.getAttributeMap() );
    // Size is read once; with a three-item optionData list, indexes 0 to 2 each add one
    // OptionBean.
    int length = chList.size( rc );
    for ( int i = 0; i < length; i++ )
      choiceBean.addIndexedChild( chList.getUINode( rc,
                                                    i ) );
    choiceBean.render( rc );
  }

  public void setChoiceUINodeList( RenderingContext context, UINode bindComponent )
  {
    // Built before it is installed, so it captures the node's previous indexed children as its
    // fallback.
    ChoiceUINodeList list = new ChoiceUINodeList( (BaseMutableUINode) bindComponent,
                                                  AttributeKey.getAttributeKey( "optionData" ) );
    ((BaseMutableUINode) bindComponent).setIndexedNodeList( list );
  }
}
