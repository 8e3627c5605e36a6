package org.alrorex.partneri;

/**
 * Naziv loggera koji dele izvestaji o partnerima (AnalizaKupaca, AnalizaPartnera, IosObrazac,
 * RocnostPartneri, StavkePartner, StavkePartnerDevizno): oni ga koriste samo kao PrometPartner.class.
 */
public final class PrometPartner {

    /**
     * Never instantiated: the reports use only its Class object as a logger name.
     */
    private PrometPartner() {
    }
}
