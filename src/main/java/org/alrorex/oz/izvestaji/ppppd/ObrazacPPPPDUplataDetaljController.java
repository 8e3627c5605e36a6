/*
 * Loads and saves the payment details held on the oz_ppp_pd header row that the frame's document
 * form currently shows. loadData reads that row by the header id into an OzUplataPPPPDVO, and
 * updateRecord writes the twelve payment columns back under the same id. Both methods use one
 * connection taken when the controller is created. A null amount becomes zero in both directions,
 * and a successful update is committed before the response is returned.
 */
package org.alrorex.oz.izvestaji.ppppd;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.oz.ppppd.OzSubjektiPPPPDVO;
import org.alrorex.VOObjekti.oz.ppppd.OzUplataPPPPDVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class ObrazacPPPPDUplataDetaljController extends FormController {
    private ObrazacPPPPDFrame frame = null;
    /**
     * Taken once per controller; loadData and updateRecord both use it and commit on it in their
     * finally blocks.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public ObrazacPPPPDUplataDetaljController(ObrazacPPPPDFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {

        // The document form must hold a header: with no value object, the id call throws a
        // NullPointerException, which the SQLException handler below does not catch.
        OzSubjektiPPPPDVO zaglDokVO = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String sql = "SELECT "+
            " oz_ppp_pd.oz_ppp_pd_id,"+
            " oz_ppp_pd.svrha_placanja,"+
            " oz_ppp_pd.tekuci_racun,"+
            " oz_ppp_pd.primalac,"+
            " oz_ppp_pd.sifra_placanja,"+
            " oz_ppp_pd.iznos_za_uplatu,"+
            " oz_ppp_pd.sifra_placanja_neto,"+
            " oz_ppp_pd.svrha_placanja_neto,"+
            " oz_ppp_pd.pob,"+
            " oz_ppp_pd.adresa_uplate,"+
            " oz_ppp_pd.mesto_uplate,"+
            " oz_ppp_pd.sifra_placanja_naknada,"+
            " oz_ppp_pd.svrha_placanja_naknada"+
            " FROM oz_ppp_pd"+
            " WHERE oz_ppp_pd.oz_ppp_pd_id = " + zaglDokVO.getOzPppPdId();
            // Only the first matching row is read; any further rows with the same id are not used.
            ResultSet rset = stmt.executeQuery(sql);

            if (rset.next()) {
                OzUplataPPPPDVO vo = new OzUplataPPPPDVO();
                vo.setOzPppPdId(rset.getInt(1));
                vo.setSvrhaPlacanja(rset.getString(2));
                vo.setTekuciRacun(rset.getString(3));
                vo.setPrimalac(rset.getString(4));
                vo.setSifraPlacanja(rset.getString(5));
                // A null amount is loaded as zero, so the value object always carries a number.
                vo.setIznosZaUplatu(rset.getBigDecimal(6) == null ? new BigDecimal(0) : rset.getBigDecimal(6));
                vo.setSifraPlacanjaNeto(rset.getString(7));
                vo.setSvrhaPlacanjaNeto(rset.getString(8));
                vo.setPob(rset.getString(9));
                vo.setAdresaUplate(rset.getString(10));
                vo.setMestoUplate(rset.getString(11));
                vo.setSifraPlacanjaNaknada(rset.getString(12));
                vo.setSvrhaPlacanjaNaknada(rset.getString(13));

                return new VOResponse(vo);
            } else {
                // When no header row has that id, the form gets an error response instead of an
                // empty value object.
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // A commit after the read ends the open transaction on the shared connection; a
                // failure of the commit or the close is not reported.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Every payment column is overwritten from the edited value object; the old object is
            // not consulted and the id is used only to find the row.
            stmt = conn.prepareStatement("update oz_ppp_pd set "+
            "svrha_placanja=?, "+
            "tekuci_racun=?, "+
            "primalac=?, "+
            "sifra_placanja=?, "+
            "iznos_za_uplatu=?, "+
            "sifra_placanja_neto=?, "+
            "svrha_placanja_neto=?, "+
            "pob=?, "+
            "adresa_uplate=?, "+
            "mesto_uplate=?, "+
            "sifra_placanja_naknada=?, "+
            "svrha_placanja_naknada=? "+
            "where oz_ppp_pd_id = ?");
            OzUplataPPPPDVO vo = (OzUplataPPPPDVO) persistentObject;
            stmt.setString(1, vo.getSvrhaPlacanja());
            stmt.setString(2, vo.getTekuciRacun());
            stmt.setString(3, vo.getPrimalac());
            stmt.setString(4, vo.getSifraPlacanja());
            // A null amount is stored as zero, matching how loadData reads it back.
            stmt.setBigDecimal(5, vo.getIznosZaUplatu() == null ? new BigDecimal(0) : vo.getIznosZaUplatu());
            stmt.setString(6, vo.getSifraPlacanjaNeto());
            stmt.setString(7, vo.getSvrhaPlacanjaNeto());
            stmt.setString(8, vo.getPob());
            stmt.setString(9, vo.getAdresaUplate());
            stmt.setString(10, vo.getMestoUplate());
            stmt.setString(11, vo.getSifraPlacanjaNaknada());
            stmt.setString(12, vo.getSvrhaPlacanjaNaknada());
            stmt.setInt(13, vo.getOzPppPdId());

            stmt.execute();
            // Committed before the edited value object is returned to the form as the saved state.
            conn.commit();
            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void afterEditData() {
    }

    /**
     * Accepts every change to every field; no per-field checks are made here.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }
}
