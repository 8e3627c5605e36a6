/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.items.client;

import org.openswing.swing.message.receive.java.Response;

/** Fills a combo box of value objects: loadData answers a VOListResponse of valueObjectType rows. */
public abstract class ItemsDataLocator {

    public abstract Response loadData(Class valueObjectType);
}
