package org.alrorex.partneri.zatvaranje;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.gk.ZatvaranjeStavkiRacunGridVO;
import org.alrorex.VOObjekti.gk.ZatvaranjeStavkiUplataGridVO;
import org.alrorex.VOObjekti.gk.ZatvorenoGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Grid controller for the links between invoices and payments ("zatvoreno"). It loads the links
 * for the selected item, deletes them, and returns each deleted amount to the remainders shown in
 * the invoice and payment grids of the parent frame.
 */
public final class ZatvorenoGridController extends GridController implements GridDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private ZatvaranjeStavki frame = null;
    private int racun = 0;
    private int uplata = 0;
    private int preDeleteN=0;

    /**
     * Konstruktor koji prihvata roditeljski prozor
     *
     * @param frame
     */
    public ZatvorenoGridController(final ZatvaranjeStavki frame) {
        this.frame = frame;
    }

    /**
     * doubleClick
     *
     * @param rowNumber int
     * @param persistentObject ValueObject
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /**
     * loadData
     *
     * @param action int
     * @param startIndex int
     * @param filteredColumns Map
     * @param currentSortedColumns ArrayList
     * @param currentSortedVersusColumns ArrayList
     * @param valueObjectType Class
     * @param otherGridParams Map
     * @return Response
     */
    // Učitaj sve vezane stavke za konkretni racun ili uplatu
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        // The invoice and payment ids stay in fields and are only overwritten when a row is
        // selected. With no selection, the query uses the id from the last load, or 0 before any
        // selection.
        int row = frame.getGridStavke().getSelectedRow();

        if (row != -1) {
            ZatvaranjeStavkiRacunGridVO gridrVO = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
            racun = gridrVO.getKnjigeGlavnaId();
        }

        row = frame.getGridStavkeUplata().getSelectedRow();
        if (row != -1) {
            ZatvaranjeStavkiUplataGridVO griduVO = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(row);
            uplata = griduVO.getKnjigeGlavnaId();
        }

        String sql;

        try {
            /*
             * Ako je u pitanju Zatvaranje po racunima, i
             * selektovan je racun imamo sledeci sql kojim
             * pribavljamo podatke o svim uplatama koje su
             * zatvarale dati racun
             */
            if (frame.getIzRacuna() == true) {
                // In invoice mode the join goes through id_uplata, so brojracuna comes from the
                // paying entry. In the other branch the join goes through id_racun, so brojracuna
                // comes from the invoice entry. Only the filter key and the join side differ
                // between the two queries.
                sql = "SELECT veza_racuni_uplate.veza_racuni_uplate_id,veza_racuni_uplate.id_racun,veza_racuni_uplate.id_uplata,veza_racuni_uplate.iznos,knjige_glavna.brojracuna "
                        + "from veza_racuni_uplate, knjige_glavna "
                        + "WHERE veza_racuni_uplate.id_racun = " + racun + " "
                        + "AND veza_racuni_uplate.id_uplata = knjige_glavna.knjige_glavna_id "
                        + "ORDER BY veza_racuni_uplate.id_racun";

            } else {
                /*
                 * Analogno ako se zatvara po uplatama
                 * imamo sledeci sql
                 */
                sql = "SELECT veza_racuni_uplate.veza_racuni_uplate_id,veza_racuni_uplate.id_racun,veza_racuni_uplate.id_uplata,veza_racuni_uplate.iznos,knjige_glavna.brojracuna "
                        + "from veza_racuni_uplate, knjige_glavna "
                        + "WHERE veza_racuni_uplate.id_uplata = " + uplata + " "
                        + "AND veza_racuni_uplate.id_racun = knjige_glavna.knjige_glavna_id "
                        + "ORDER BY veza_racuni_uplate.id_racun";
            }

            // Maps value object attribute names to qualified columns so QueryUtil can apply the
            // grid's filters and sort order to this SQL. Keys must match the ZatvorenoGridVO
            // property names.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("vezaRacuniUplateId"  , "veza_racuni_uplate.veza_racuni_uplate_id");
            attribute2dbField.put("idRacun"             , "veza_racuni_uplate.id_racun");
            attribute2dbField.put("idUplata"            , "veza_racuni_uplate.id_uplata");
            attribute2dbField.put("iznos"               , "veza_racuni_uplate.iznos");
            attribute2dbField.put("brojRacuna"          , "knjige_glavna.brojracuna");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ZatvorenoGridVO.class,
                    "1",
                    "0",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),
                    false);
            // Opcija greske ukoliko se desi
        } catch (Exception ex) {
            // Any failure, including a failed cast of a selected row, reaches the grid as an error
            // message instead of an exception.
            return new ErrorResponse(ex.getMessage());
        }


    }

    /**
     * selectedCell
     *
     * @param rowNumber int
     * @param columnIndex int
     * @param attributeName String
     * @param persistantObjekct ValueObject
     */
    // Metoda koja se poziva ukoliko je celija markirana
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistantObjekct) {
        // Only a click on the amount column moves the selection in both item grids to the invoice
        // and payment of this link. Other columns leave them unchanged.
        if (attributeName.equals("iznos")) {
            ZatvorenoGridVO vo = (ZatvorenoGridVO) frame.getGridVeza().getVOListTableModel().getObjectForRow(rowNumber);
            selektujRacun(vo.getIdRacun());
            selektujUplata(vo.getIdUplata());
        }
    }

    /**
     * validateCell
     *
     * @param rowNumber int
     * @param attributeName String
     * @param oldValue Object
     * @param newValue Object
     * @return boolean
     */
    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    /**
     * loadDataCompleted
     *
     * @param error boolean
     */
    public void loadDataCompleted(boolean error) {
    }

    /**
     * rowChanged
     *
     * @param rowNumber int
     */
    public void rowChanged(int rowNumber) {
    }


    /**
     * The selected index is stored before deletion so afterDeleteGrid can choose the row that
     * takes its place.
     */
    public boolean beforeDeleteGrid(GridControl grid) {
        // Pre brisanja pamtimo selektovani red
        preDeleteN = frame.getGridVeza().getSelectedRow();
        return true;
    }

    /**
     * afterDeleteGrid
     */
    // Nakon brisanja veze potrebno je da se tabele ponovo ucitaju
    // i da se selektuje odgovarajuci red
    public void afterDeleteGrid() {

        // Očisti podatke u tabelama
        frame.getGridVeza().getBottomTable().clearData();
        // All three grids are cleared and reloaded because a deleted link changes the remainders
        // in the invoice and payment grids as well.
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavkeUplata().getBottomTable().clearData();
        // Ponovo učitaj tabele
        frame.getGridVeza().getBottomTable().reload();
        frame.getGridStavke().getBottomTable().reload();
        frame.getGridStavkeUplata().getBottomTable().reload();

        int brojRedova;
        // Možemo osigurati da je red selektovan sve dok postoji red
        brojRedova = frame.getGridVeza().getVOListTableModel().getRowCount();
        // selektuj poslednji red, uvek kada uradimo brisanje
        if (brojRedova > 0) {
            // The last row is selected first as a default. The branches below override it when the
            // stored index still fits.
            frame.getGridVeza().setRowSelectionInterval(frame.getGridVeza().getVOListTableModel().getRowCount() - 1, frame.getGridVeza().getVOListTableModel().getRowCount() - 1);
        }


        // With no rows left there is nothing to select.
        if (brojRedova == 0) { //Nema više redova
            return;

        } else if (brojRedova == preDeleteN) {

            // Obrisan je poslednji red, selektuj novi poslednji red
            frame.getGridVeza().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            // Equal count means the deleted row was the last one. For example, with 4 rows and
            // index 3 deleted, 3 rows remain and index 2 is selected.
            return;
        } else if (brojRedova > preDeleteN) {  // Selektuj red koji je zauzeo mesto obrisanog

            // The row that followed the deleted one has moved up into the same index. For example,
            // with 4 rows and index 1 deleted, index 1 is selected again.
            frame.getGridVeza().setRowSelectionInterval(preDeleteN, preDeleteN);

        }

    }

    /**
     * Brise izabrane veze i vraca ostatke racunima i uplatama
     *
     * @param persistentObjects ArrayList
     * @throws Exception
     * @return Response
     */
    public Response deleteRecords(ArrayList persistentObjects) throws java.lang.Exception {
        PreparedStatement stmt = null;
        try {

            // One statement is reused for every selected link. Each delete is followed by
            // returning its amount to both the invoice and the payment remainder.
            stmt = conn.prepareStatement("DELETE FROM veza_racuni_uplate WHERE veza_racuni_uplate_id = ?");
            ZatvorenoGridVO vo;
            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (ZatvorenoGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getVezaRacuniUplateId());
                stmt.execute();
                vratiRacunOstatak(vo.getIdRacun(), vo.getIznos());
                vratiUplataOstatak(vo.getIdUplata(), vo.getIznos());
            }
            return new VOResponse(Boolean.TRUE);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                // The commit runs in finally, so links already deleted in the loop are committed
                // even when a later row throws.
                conn.commit();
            } catch (SQLException ex1) {
                return new ErrorResponse(ex1.getMessage());
            }
        }
    }

    /**
     * O promeni boje u ćelijama kada je vrednost negativna (crvena pozadina)
     *
     * @param row int
     * @param attributedName String
     * @param value Object
     * @return Color
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {

        // Ako je u pitanju kolona iznos ili kolona pretplata
        if (attributedName.equals("iznos") || attributedName.equals("pretplate")) {

            // Izvuci vrednost
            BigDecimal vrednost = (BigDecimal) value;

            // Ako je vrednost negativna
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {

                // Boja pozadine ćelije
                return new Color(255, 100, 100);
            }
        }

        // Inace podrazumevana boja pozadine
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Obrisi zatvoreno
     */
    public void brisiZatvoreno() {
        try {
            // Selektovani red u ZatvorenoGridu
            int row = frame.getGridVeza().getSelectedRow();
            // Uzmi objekat selektovanog reda
            ZatvorenoGridVO vo = (ZatvorenoGridVO) frame.getGridVeza().getVOListTableModel().getObjectForRow(row);

            // Deletes only the currently selected link. The commit happens before the remainders
            // in the grids are updated.
            String sql = "DELETE FROM veza_racuni_uplate WHERE veza_racuni_uplate_id = ?";

            PreparedStatement stmt = conn.prepareStatement(sql);

            stmt.setInt(1, vo.getVezaRacuniUplateId());
            stmt.execute();

            conn.commit();
            stmt.close();

            vratiRacunOstatak(vo.getIdRacun(), vo.getIznos());
            vratiUplataOstatak(vo.getIdUplata(), vo.getIznos());

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Vraća ostatak računu posle brisanja zatvaranja
     * @param knjigeGlavnaId int
     * @param iznos BigDecimal
     */
    private void vratiRacunOstatak(int knjigeGlavnaId, BigDecimal iznos) {

        // Every row with the same ledger id gets the amount back. The grid model is changed
        // directly; nothing is written to the database here.
        for (int i = 0; i < frame.getGridStavke().getVOListTableModel().getRowCount(); i++) {

            ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(i);

            if (vo.getKnjigeGlavnaId() == knjigeGlavnaId) {

                BigDecimal ostatak;
                // If both debit and credit are non-negative, the amount is always added as a
                // positive value; otherwise it is added with its sign. For example, remainder 50
                // with amount -30 gives 80 in the first case and 20 in the second.
                if (vo.getDuguje().compareTo(BigDecimal.ZERO) != -1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != -1) {
                    ostatak = vo.getOstatak().add(iznos.abs());
                } else {
                    ostatak = vo.getOstatak().add(iznos);
                }

                // Model column 10 must be the remainder column of the invoice grid.
                frame.getGridStavke().getVOListTableModel().setValueAt(ostatak, i, 10);
            }
        }
    }

    /**
     * Vraća ostatak uplati posle brisanja zatvaranja
     * @param knjigeGlavnaId int
     * @param iznos BigDecimal
     */
    private void vratiUplataOstatak(int knjigeGlavnaId, BigDecimal iznos) {

        for (int i = 0; i < frame.getGridStavkeUplata().getVOListTableModel().getRowCount(); i++) {

            ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(i);

            if (vo.getKnjigeGlavnaId() == knjigeGlavnaId) {

                BigDecimal ostatak;
                // Same rule as for invoices when both sides are non-negative. Otherwise the result
                // is always the remainder minus the absolute amount: a positive amount is negated
                // and a non-positive one is added as is. For example, remainder -20 with amount 30
                // gives -50.
                if (vo.getDuguje().compareTo(BigDecimal.ZERO) != -1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != -1) {
                    ostatak = vo.getOstatak().add(iznos.abs());
                } else if (iznos.compareTo(BigDecimal.ZERO) > 0) {
                    ostatak = vo.getOstatak().add(iznos.negate());
                } else {
                    ostatak = vo.getOstatak().add(iznos);
                }
                // Model column 9 must be the remainder column of the payment grid.
                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostatak, i, 9);
            }
        }
    }

    /**
     * Metoda koja prima id, pronalazi red u tabeli računa koji mu odgovara i selektuje taj red.
     * @param knjigeGlavnaId int
     */
    private void selektujRacun(int knjigeGlavnaId) {

        // Selektovani red u tabeli je -1 dok se ne pronadje
        int selektujRed = -1;

        // Idemo kroz redove u tabeli
        for (int i = 0; i < frame.getGridStavke().getVOListTableModel().getRowCount(); i++) {

            // Izvuci celu tupl
            ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(i);

            // Ako se klucevi poklapaju njihovi
            if (vo.getKnjigeGlavnaId() == knjigeGlavnaId) {

                // Selektuj vrednost i
                selektujRed = i;
                // i iskoci iz for petlje.
                break;
            }
        }

        // Ako vrednost nije -1
        if (selektujRed != -1) {

            // Selektuj red koji odgovara njegovom id-u
            frame.getGridStavke().setRowSelectionInterval(selektujRed, selektujRed);
        }
    }

    /**
     * Metoda koja prima id, pronalazi red u tabeli uplata koji mu odgovara i selektuje taj red.
     * @param knjigeGlavnaId int
     */
    private void selektujUplata(int knjigeGlavnaId) {

        // Only the first row with a matching id is selected. If there is no match, the current
        // selection stays as it is.
        int selektujRed = -1;

        for (int i = 0; i < frame.getGridStavkeUplata().getVOListTableModel().getRowCount(); i++) {

            ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(i);

            if (vo.getKnjigeGlavnaId() == knjigeGlavnaId) {

                selektujRed = i;
                break;
            }
        }

        if (selektujRed != -1) {
            frame.getGridStavkeUplata().setRowSelectionInterval(selektujRed, selektujRed);
        }
    }

}
