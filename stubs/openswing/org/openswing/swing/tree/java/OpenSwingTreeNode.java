/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.tree.java;

import javax.swing.tree.DefaultMutableTreeNode;

/** A tree node that may hold a value object. */
public class OpenSwingTreeNode extends DefaultMutableTreeNode {

    public OpenSwingTreeNode() {
    }

    public OpenSwingTreeNode(Object userObject) {
        super(userObject);
    }
}
