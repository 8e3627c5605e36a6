/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import java.awt.event.ItemEvent;
import javax.swing.JComboBox;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.domains.java.DomainPair;
import org.openswing.swing.util.client.ClientSettings;

/** A combo box of the pairs of a domain (see ClientSettings); its value is the code of the pair. */
public class ComboBoxControl extends JComboBox<DomainPair> implements InputControl {

    private Domain domain;

    public ComboBoxControl() {
        addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                valueChanged();
            }
        });
    }

    public void setDomainId(String domainId) {
        domain = ClientSettings.getInstance() == null ? null : ClientSettings.getInstance().getDomain(domainId);
        removeAllItems();
        if (domain != null) {
            for (DomainPair p : domain.getDomainPairList()) {
                addItem(p);
            }
        }
        setSelectedIndex(-1);
    }

    @Override
    public Object getValue() {
        DomainPair p = (DomainPair) getSelectedItem();
        return p == null ? null : p.getCode();
    }

    @Override
    public void setValue(Object value) {
        setSelectedItem(domain == null || value == null ? null : domain.getDomainPair(value));
    }
}
