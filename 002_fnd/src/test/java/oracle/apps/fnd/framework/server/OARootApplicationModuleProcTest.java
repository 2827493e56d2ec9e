/*
 * Walks a two-level JboException tree through OARootApplicationModuleProc's static cursor.
 * setException stores the root and getException reads it. getNestedException moves to the first
 * detail, and getNextSiblingException moves to the next detail at the same level. Each reader
 * fills the first element of five output arrays.
 */
package oracle.apps.fnd.framework.server;

import static org.junit.Assert.assertEquals;

import oracle.jbo.JboException;

import org.junit.Test;

public class OARootApplicationModuleProcTest
{
  /**
   * After moving to the first detail, the next sibling is the parent's second detail, not a
   * detail of the first one.
   */
  @Test
  public void nextSiblingAfterNestedIsParentsNextDetail()
  {
    JboException first = new JboException("first");
    first.addToDetails(new JboException("child of first"));
    first.addToDetails(new JboException("second child of first"));
    JboException parent = new JboException("parent");
    parent.addToDetails(first);
    parent.addToDetails(new JboException("second"));

    // One-element arrays act as out parameters; msg[0] holds the message of whichever exception
    // the cursor is on.
    String[] msg = new String[1], prod = new String[1], name = new String[1],
             code = new String[1], stack = new String[1];
    OARootApplicationModuleProc.setException(parent);
    OARootApplicationModuleProc.getException(msg, prod, name, code, stack);
    // The first detail has two details of its own, so a walk that descended again would answer
    // "child of first" instead of "second".
    OARootApplicationModuleProc.getNestedException(msg, prod, name, code, stack);
    assertEquals("first", msg[0]);
    OARootApplicationModuleProc.getNextSiblingException(msg, prod, name, code, stack);
    assertEquals("second", msg[0]);
  }
}
