/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.internationalization.java;

/** Gives the texts of the current language. */
public abstract class ResourcesFactory {

    public abstract void setLanguage(String languageId);

    public abstract Resources getResources();
}
