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
                + "current_date,current_date,(select partneri_id from partneri where partneri_sifra = 2),'2040','380'," + id + ")");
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
}
