/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.util.java;

/** The modes of a grid or a form. */
public class Consts {

    public static final int READONLY = 0;
    public static final int INSERT = 1;
    public static final int EDIT = 2;
}
