/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.util.client;

import java.util.Hashtable;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.internationalization.java.Resources;
import org.openswing.swing.internationalization.java.ResourcesFactory;

/** The settings shared by all grids and forms: texts of the language, domains, display flags. */
public class ClientSettings {

    public static boolean SHOW_PAGINATION_BUTTONS_ON_NAVBAR = false;
    public static boolean SHOW_PAGINATION_BUTTONS_ON_GRID = false;
    public static boolean INCLUDE_IN_OPERATOR = true;
    public static boolean ALLOW_OR_OPERATOR = true;

    private static ClientSettings instance;

    private final ResourcesFactory resourcesFactory;
    private final Hashtable domains;

    public ClientSettings(ResourcesFactory resourcesFactory, Hashtable domains) {
        this.resourcesFactory = resourcesFactory;
        this.domains = domains == null ? new Hashtable() : domains;
        instance = this;
    }

    public static ClientSettings getInstance() {
        return instance;
    }

    public void setLanguage(String languageId) {
        resourcesFactory.setLanguage(languageId);
    }

    public Resources getResources() {
        return resourcesFactory.getResources();
    }

    public Domain getDomain(String domainId) {
        return (Domain) domains.get(domainId);
    }
}
