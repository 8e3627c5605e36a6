/*
 * Shows the items of one order in a grid with code, item name, unit and quantity columns. The
 * order id passed to the constructor is stored and exposed through getPorudzbinaDokId.
 * PorudzbinaVpGpStavkeGridController is built with this panel and serves as both controller and
 * data locator, so all loading goes through it.
 */
package org.alrorex.api;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.openswing.swing.client.GridControl;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Stavke jedne porudzbine, prikazane ispod reda porudzbine u PorudzbinaVpGpPanel.
 */
public class PorudzbinaVpGpStavkePanel extends JPanel {

    /**
     * Created only after every column is added, then attached as both controller and data locator
     * of the grid.
     */
    PorudzbinaVpGpStavkeGridController gridController = null;
    int porudzbinaDokId;
    private GridControl grid = new GridControl();

    public PorudzbinaVpGpStavkePanel(int porudzbinaDokId) {
        this.porudzbinaDokId = porudzbinaDokId;
        grid.setValueObjectClassName("org.alrorex.VOObjekti.PorudzbinaVpGpPregleStavkedGridVO");
        dodajTekst("sifraArtikla", "Šifra", 80);
        dodajTekst("nazivArtikla", "Naziv artikla", 250);
        dodajTekst("jmerArtikla", "JM", 40);
        DecimalColumn kolicina = new DecimalColumn();
        kolicina.setColumnName("kolicina");
        kolicina.setHeaderColumnName("Količina");
        // Three decimals, so a quantity of 2.5 shows as 2.500.
        kolicina.setDecimals(3);
        kolicina.setPreferredWidth(80);
        grid.getColumnContainer().add(kolicina);
        gridController = new PorudzbinaVpGpStavkeGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        setLayout(new BorderLayout());
        add(grid, BorderLayout.CENTER);
    }

    public GridControl getGrid() {
        return grid;
    }

    public int getPorudzbinaDokId() {
        return porudzbinaDokId;
    }

    /**
     * Adds a plain text column bound to the value-object attribute atribut, with header naziv and
     * width sirina in pixels.
     */
    private void dodajTekst(String atribut, String naziv, int sirina) {
        TextColumn c = new TextColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setPreferredWidth(sirina);
        grid.getColumnContainer().add(c);
    }
}
