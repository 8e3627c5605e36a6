/*
 * Article card for a cooperant, with its period fixed to ParametriNadzor's start and end dates.
 */
package org.alrorex.usur.izvestaji;

import org.alrorex.VOObjekti.usur.PrometKooperantArtikalGridVO;
import org.alrorex.api.ParametriNadzor;

/**
 * Kartica artikla kooperanta za lager, u periodu iz parametara nadzora.
 */
public class LagerKarticaKooperantArtikalPanel extends KarticaKooperantArtikalPanel {

    /**
     * The dates are read from ParametriNadzor each time a panel is built.
     */
    public LagerKarticaKooperantArtikalPanel(int subjektiId, int kooperantiId, PrometKooperantArtikalGridVO vo) {
        super(subjektiId, kooperantiId, vo, ParametriNadzor.getPocetniJavaSqlDate(), ParametriNadzor.getKrajnjiJavaSqlDate());
    }
}
