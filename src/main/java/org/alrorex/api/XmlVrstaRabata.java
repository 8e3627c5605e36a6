/*
 * Holds one process-wide discount mode, read by XmlUploadLine; it starts at 0 and changes only
 * through the static setter.
 */
package org.alrorex.api;

public class XmlVrstaRabata {
    
    
    private static Integer indikatorVrstaRabata=0;
    
    public XmlVrstaRabata() {
        
    }

    public static Integer getIndikatorVrstaRabata() {
        return indikatorVrstaRabata;
    }

    public static void setIndikatorVrstaRabata(Integer indikatorVrstaRabata) {
        XmlVrstaRabata.indikatorVrstaRabata = indikatorVrstaRabata;
    }

}
