package org.alrorex.oz.izvestaji.tabele;

import java.sql.Connection;

/**
 * Grid rezultata upita za izvestaje zarada; isti kao org.alrorex.tabele.GridFrameTabela.
 */
public class GridFrameTabela extends org.alrorex.tabele.GridFrameTabela {

    /**
     * Passes every argument unchanged to the superclass and adds nothing else.
     */
    public GridFrameTabela(Connection conn, String query, Integer[] sirina, Integer[] decimala, int ukupnoslogova) {
        super(conn, query, sirina, decimala, ukupnoslogova);
    }
}
