package org.alrorex.partneri.efaktura;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.time.LocalDate;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.partneri.PregledEfakturaGridVO;
import org.alrorex.VOObjekti.partneri.PregledEfakturaPeriodGridVO;
import org.alrorex.partneri.pojedinacnazbirna.SefProbe;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Changes of e-invoices read back from the stand-in SEF server: subject 1 sells to subject 2. */
class PregledPromenaEfakturaPanelTest {

    private Connection conn;
    private long id;

    @BeforeEach
    void posalji() throws Exception {
        conn = TestBaza.prijavljen();
        SefProbe.pripremi(conn);
        id = SefProbe.id(SefProbe.posalji("POST", "/api/publicApi/sales-invoice/ubl?requestId=z-1", "kljuc1",
                SefProbe.UBL.replace("BROJ", "R-15/2026")), "SalesInvoiceId");
        SefProbe.posalji("POST", "/api/publicApi/purchase-invoice/acceptRejectPurchaseInvoice", "kljuc2",
                "{\"invoiceId\":" + id + ",\"accepted\":true,\"comment\":\"Primljeno\"}");
    }

    @AfterEach
    void zatvori() throws Exception {
        SefProbe.zatvori();
    }

    private PregledPromenaEfakturaPanel otvori(int subjekt) throws Exception {
        PregledPromenaEfakturaPanel ekran = (PregledPromenaEfakturaPanel) SefProbe.otvori("Pregled promena e-faktura");
        SefProbe.zaglavlje(ekran, subjekt, LocalDate.now().minusDays(1), LocalDate.now().plusDays(1));
        return ekran;
    }

    @Test
    void ulaznaFakturaKupcaSaPromenomSaSefa() throws Exception {
        conn.createStatement().execute("insert into efaktura_purchase_change(id,subjekti_id,status,datum,eventid,comment)"
                + " values(" + id + ",2,'Sent',current_date,380,'')");
        conn.commit();
        PregledPromenaEfakturaPanel ekran = otvori(2);
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Ulazne promene<br>")::doClick);
        Ekran.cekaj(() -> ekran.getGridDnevniPurchase().getVOListTableModel().getRowCount() == 1
                && "Approved".equals(((PregledEfakturaGridVO) ekran.getGridDnevniPurchase().getVOListTableModel().getObjectForRow(0)).getStatus()));
        PregledEfakturaGridVO vo = (PregledEfakturaGridVO) ekran.getGridDnevniPurchase().getVOListTableModel().getObjectForRow(0);
        assertEquals(id + " Primljeno 380", vo.getId() + " " + vo.getComment() + " " + vo.getEventId());
    }

    /** A document of subject 1 made from its invoice on SEF, as the VAT order does it. */
    private void dokument() throws Exception {
        java.sql.Statement st = conn.createStatement();
        st.execute("insert into partneri(partneri_sifra,kratak_naziv,mesto,pib) values(2,'Kupac doo','Novi Sad','200000002')");
        st.execute("insert into tip_dokumenta(tip_dokumenta,opis) values(22,'Nalog PDV')");
        st.execute("insert into vrstadokumenta(vrstadokumenta_id,naziv,tip_dokumenta) values(220,'Izlazni racuni',22)");
        st.execute("select upisi_zaglavlje_dokumenta_pdv_nalog_sef(1,220,current_date,1," + id + ")");
        st.execute("select upisi_nalog_pdv_kupac((select max(dokumenta_id) from dokumenta),'R-15/2026',current_date,1200.00,"
                + "current_date,current_date,(select partneri_id from partneri where partneri_sifra = '2'),'2040','380'," + id + ")");
        conn.commit();
    }

    @Test
    void izlazniDokumentSaStatusomSaSefa() throws Exception {
        dokument();
        PregledPromenaEfakturaPanel ekran = otvori(1);
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Izlazne e-fakture za period")::doClick);
        Ekran.cekaj(() -> ekran.getGridPeriodicni().getVOListTableModel().getRowCount() == 1
                && "Approved".equals(((PregledEfakturaPeriodGridVO) ekran.getGridPeriodicni().getVOListTableModel().getObjectForRow(0)).getStatusSef()));
        PregledEfakturaPeriodGridVO vo = (PregledEfakturaPeriodGridVO) ekran.getGridPeriodicni().getVOListTableModel().getObjectForRow(0);
        assertEquals("R-15/2026 Kupac doo Novi Sad 1200.00 " + id, vo.getBrojDokumenta() + " " + vo.getNazivPartnera() + " "
                + vo.getMestoPartnera() + " " + vo.getVrednost() + " " + vo.getSalesInvoiceId());
    }

    @Test
    void izlazniDokumentSaStatusomKojiJeProgramProcitao() throws Exception {
        dokument();
        conn.createStatement().execute("insert into efaktura_change(id,subjekti_id,status) values(" + id + ",1,'Approved'),(7,1,'Sent')");
        conn.commit();
        PregledPromenaEfakturaPanel ekran = otvori(1);
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Status izlaznih")::doClick);
        Ekran.cekaj(() -> ekran.getGridStatusPregled().getVOListTableModel().getRowCount() == 1);
        org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodGridVO vo = (org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodGridVO)
                ekran.getGridStatusPregled().getVOListTableModel().getObjectForRow(0);
        assertEquals("R-15/2026 Kupac doo Approved " + id, vo.getBrojDokumenta() + " " + vo.getNazivPartnera() + " "
                + vo.getStatus() + " " + vo.getSalesInvoiceId());

        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Promene izlaznih")::doClick);
        Ekran.cekaj(() -> ekran.getGridStatusPregled().getVOListTableModel().getRowCount() == 1
                && "Sent".equals(((org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodGridVO)
                        ekran.getGridStatusPregled().getVOListTableModel().getObjectForRow(0)).getStatus()));
    }

    @Test
    void ulaznePromenePreglediIEvidencijeIzTabelaPrograma() throws Exception {
        java.sql.Statement st = conn.createStatement();
        st.execute("insert into efaktura_purchase_change(id,subjekti_id,status,datum,eventid) values(" + id + ",2,'Sent',current_date - 1,380),"
                + "(" + id + ",2,'Approved',current_date,380)");
        st.execute("insert into efaktura_purchase_overwiev(invoice_id,subjekti_id,document_number,status,naziv_partnera,pib,"
                + "iznos_racuna,delivery_date) values(" + id + ",2,'R-15/2026','Approved','Alrorex','100000001',1200.00,'2026-12-01')");
        st.execute("insert into efaktura_pojed_prijava(individual_vat_id,subjekti_id,document_number) values(1,2,'U-1')");
        st.execute("insert into efaktura_zbirna_prijava(group_vat_id,subjekti_id,year) values(2,2,2026)");
        conn.commit();
        PregledPromenaEfakturaPanel ekran = otvori(2);
        Object[][] poslovi = {{"Sve ulazne", ekran.getGridPeriodStatsUlaz(), 2}, {"Poslednje promene", ekran.getGridPeriodStatsUlaz(), 1},
            {"Pregled<br>ulaznih", ekran.getGridPeriodStatsOverview(), 1}, {"po datumima", ekran.getGridPeriodStatsOverviewDatum(), 1},
            {"Pojedinacne<br>evidencije", ekran.getGridDnevni(), 1}, {"Zbirne<br>evidencije", null, 1}};
        for (Object[] p : poslovi) {
            SwingUtilities.invokeLater(Ekran.dugme(ekran, (String) p[0])::doClick);
            org.openswing.swing.client.GridControl grid = p[1] != null ? (org.openswing.swing.client.GridControl) p[1]
                    : Ekran.nadji(ekran, org.openswing.swing.client.GridControl.class).get(7);
            Ekran.cekaj(() -> grid.getVOListTableModel().getRowCount() == (Integer) p[2]);
        }
        assertEquals("Approved", ((PregledEfakturaGridVO) ekran.getGridPeriodStatsUlaz().getVOListTableModel().getObjectForRow(0)).getStatus());
    }
}
