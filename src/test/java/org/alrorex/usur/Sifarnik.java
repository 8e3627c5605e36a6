package org.alrorex.usur;

import java.awt.Container;

import javax.swing.JButton;

import org.alrorex.Ekran;
import org.openswing.swing.client.InputControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;

/** Works a grain-service code list (its insert, save, and the typed code that the list checks). */
public final class Sifarnik {

    private Sifarnik() {
    }

    /**
     * Presses Insert, fills the attribute/value pairs in order, then presses Save. Arguments go as
     * name, value, name, value, and an odd count throws on the last name.
     */
    public static String unesi(Container ekran, Object... atributVrednost) throws Exception {
        String poruka = Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0));
        for (int i = 0; i < atributVrednost.length; i += 2) {
            Ekran.upisi(ekran, (String) atributVrednost[i], atributVrednost[i + 1]);
        }
        // A message from Insert means the form did not open for entry, so Save is not pressed and
        // that message is returned.
        return poruka != null ? poruka : Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0));
    }

    /** Types the code into the field and presses Enter; answers the message that the check shows. */
    public static String sifra(Container ekran, String atribut, String sifra) throws Exception {
        // A throwaway button routes the typing and Enter through pritisni, the same call that
        // returns the message for real buttons.
        JButton enter = new JButton();
        enter.addActionListener(e -> {
            javax.swing.JTextField polje = (javax.swing.JTextField) Ekran.nadji(ekran, InputControl.class).stream()
                    .filter(c -> atribut.equals(c.getAttributeName())).findFirst().orElseThrow();
            polje.setText(sifra);
            polje.postActionEvent();
        });
        return Ekran.pritisni(enter);
    }
}
