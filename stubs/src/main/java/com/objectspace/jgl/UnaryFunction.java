// Stand-in for the outside interface com.objectspace.jgl.UnaryFunction: a function of one argument.
package com.objectspace.jgl;

public interface UnaryFunction {
    Object execute(Object o);
}
