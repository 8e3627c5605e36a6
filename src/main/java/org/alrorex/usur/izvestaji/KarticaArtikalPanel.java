package org.alrorex.usur.izvestaji;

import java.sql.Date;

import org.alrorex.VOObjekti.usur.PrometKooperantArtikalGridVO;

/**
 * Kartica jednog artikla za sve kooperante subjekta u periodu (prosireni red prometa artikala).
 */
public class KarticaArtikalPanel extends KarticaKooperantArtikalPanel {

    public KarticaArtikalPanel(int subjektiId, PrometKooperantArtikalGridVO vo, Date pocetniDatum, Date krajnjiDatum) {
        // Placeholders in order are subject, article, start date and end date, with no cooperant
        // argument.
        super("SELECT * FROM kartica_artikal_usur_lager(?,?,?,?)", subjektiId, vo.getArtikliId(), pocetniDatum, krajnjiDatum);
    }
}
