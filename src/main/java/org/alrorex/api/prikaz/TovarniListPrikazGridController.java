/*
 * Loads the documents for one tovarni list into an OpenSwing grid and creates the tovarni list
 * from the rows the user has ticked. Rows come from a database function that is called with the
 * frame's tovarniListDokId and a date range. The frame also supplies the grid and the target for
 * reflective callbacks. Creation runs as a chain: the ticked ids are gathered into a bracketed
 * list, kreiraj_tovarni_list runs, then kreiraj_tovarni_list_ambalaza, then a no-argument callback
 * on the frame's controller. Each step runs only after the previous one succeeded. Every query
 * uses the one connection taken when the controller is built, and the creation steps commit it
 * explicitly.
 */
package org.alrorex.api.prikaz;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.tovarnilist.TovarniListPrikazGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openide.util.Exceptions;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class TovarniListPrikazGridController extends GridController implements GridDataLocator {

    /**
     * Supplies the document id, the date range, the grid and the callback target, and every method
     * reads it, so the constructor must receive a non-null frame.
     */
    private TovarniListPrikazPanel frame = null;
    /**
     * Fetched once when the controller is built and shared by the grid load and by both creation
     * queries.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public TovarniListPrikazGridController(TovarniListPrikazPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * A true tovarniList cell is painted Color(255,100,100). A false value, and every other
     * attribute, falls through to the default colour. The value is unboxed directly, so that
     * column must hold a Boolean.
     */
    @Override
    public java.awt.Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("tovarniList")) {
            boolean vrednost = (boolean) value;
            if (vrednost == Boolean.TRUE) {
                return new java.awt.Color(255, 100, 100);
            }
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    @SuppressWarnings("empty-statement")
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        // The document id is concatenated into the function call, while the two dates are bound to
        // the ? placeholders. Results are ordered newest first, with ties broken by the highest
        // document number.
        String sql =
                "SELECT o_tovarni_list_dok_id,o_vrstadokumenta_id,o_broj,o_iznos,o_dokumenta_id,o_datum,o_sifra_partnera,o_naziv_partnera,o_naziv_objekta_partnera,o_pravac_otpreme,o_tovarni_list "
                + "FROM pregled_dokumenata_tovarni_list("
                + frame.getTovarniListDokId()
                + ",?,?) ORDER BY o_datum DESC,o_broj DESC ";
        // The first date fills the first ? and the second date fills the second, so swapping these
        // two adds would swap the range bounds.
        ArrayList vrednosti = new ArrayList();
        vrednosti.add(frame.getPrviDatum());
        vrednosti.add(frame.getDrugiDatum());

        try {
            // QueryUtil uses this map to fill each TovarniListPrikazGridVO attribute from its o_
            // result column, so every name here must match both the select list and the value
            // object.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("tovarniListDokId", "o_tovarni_list_dok_id");
            attribute2dbField.put("vrstadokumentaId", "o_vrstadokumenta_id");
            attribute2dbField.put("brojDokumenta", "o_broj");
            attribute2dbField.put("iznosTovarnogLista", "o_iznos");
            attribute2dbField.put("dokumentaId", "o_dokumenta_id");
            attribute2dbField.put("datumDokumenta", "o_datum");
            attribute2dbField.put("sifraPartnera", "o_sifra_partnera");
            attribute2dbField.put("nazivPartnera", "o_naziv_partnera");
            attribute2dbField.put("nazivObjektaPartnera", "o_naziv_objekta_partnera");
            attribute2dbField.put("pravacOtpreme", "o_pravac_otpreme");
            attribute2dbField.put("tovarniList", "o_tovarni_list");
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    vrednosti,
                    attribute2dbField,
                    TovarniListPrikazGridVO.class,
                    "1",
                    "0",
                    new GridParams(
                            action,
                            startIndex,
                            filteredColumns,
                            currentSortedColumns,
                            currentSortedVersusColumns,
                            otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure, SQL errors included, goes back to the grid as an error response that
            // carries the exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Assumes the grid is the first component in the export options; only its title is
        // changed.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Pregled racuna partnera";
        gridOpts.setTitle(naslov);
    }

    public void kopirajRacun() {
        // getSelectedRow returns -1 when no row is selected, and then nothing happens.
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            TovarniListPrikazGridVO gridVO = (TovarniListPrikazGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            System.out.println("Funkcija kopiranja:" + frame.getFunkcijaCopy());
            if (frame.getControllerPoziv() != null) {
                try {
                    // Looks up a public method on the frame's controller class, named by the
                    // frame's copy function and taking two ints. It is called on the frame's
                    // controller object with the row's dokumentaId and then the frame's document
                    // id. Reflection failures, and exceptions thrown inside the target, are only
                    // logged.
                    Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaCopy(), int.class, int.class);
                    metod.invoke(frame.getControllerPoziv(), gridVO.getDokumentaId(), frame.getTovarniListDokId());

                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (NoSuchMethodException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (SecurityException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }

    public void kreirajNizDokumenataZaTovarniList() {
        // Walks every row of the model, not just the highlighted one. Column 8 is read as the tick
        // flag and column 0 as the id that goes into the list.
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        String nizDokumenata = "(";
        boolean prviSelektovan = false;
        for (int i = 0; i < brojRedova; i++) {
            Boolean selektovan = (Boolean) (frame.getGrid().getVOListTableModel().getValueAt(i, 8));
            if (selektovan) {
                Integer idDokumenta = (Integer) (frame.getGrid().getVOListTableModel().getValueAt(i, 0));
                String sifraPartnera = (String) (frame.getGrid().getVOListTableModel().getValueAt(i, 3));
                // The first ticked id is added without a comma and later ones with a leading
                // comma. For ticked ids 12, 15 and 20 the result is "(12,15,20)"; with nothing
                // ticked it is "()".
                if (!prviSelektovan) {
                    nizDokumenata = nizDokumenata.concat(idDokumenta.toString());
                    prviSelektovan = true;
                } else {
                    nizDokumenata = nizDokumenata.concat(",").concat(idDokumenta.toString());
                }
            }
        }
        nizDokumenata = nizDokumenata.concat(")");
        System.out.println(nizDokumenata);
        System.out.println(frame.getTovarniListDokId());
        kreirajTovarniList(nizDokumenata, frame.getTovarniListDokId());

    }

    private void kreirajTovarniList(String nizDokumenata, int tovarniListDokId) {
        System.out.println("KreiranjeTovarnig lista:");
        try {
            // The id list is wrapped in single quotes, so the function receives it as one text
            // argument, for example kreiraj_tovarni_list(7,'(12,15,20)').
            String upit = "SELECT  * FROM kreiraj_tovarni_list(" + tovarniListDokId + ",'" + nizDokumenata + "')";
            System.out.println(upit);
            // The wait dialog is shown before executing, and both the success path and the
            // SQLException path hide it.
            WaitDialog.setPoruka("Formiram Tovani list");
            WaitDialog.showDialog();
            Statement stmt = conn.createStatement();
            ResultSet rest = stmt.executeQuery(upit);
            rest.close();
            stmt.close();
            // When the query throws, the wait dialog is hidden in the catch block instead.
            WaitDialog.hideDialog();
            JOptionPane.showMessageDialog(null, "Formiran tovarni list");
            // Runs only when the query above succeeded. Its own finally commits before this
            // method's finally commits again.
            kreirajTovarniListAmbalaza(tovarniListDokId);

        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
            JOptionPane.showMessageDialog(null, ex.getMessage());
        } finally {
            try {
                // Runs whether the query succeeded or failed, and any SQLException from the commit
                // itself is discarded.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    private void kreirajTovarniListAmbalaza(int tovarniListDokId) {
        System.out.println("KreiranjeTovarnig lista ambalaza:");
        try {
            // Follows the same show, execute, hide and commit pattern as kreirajTovarniList,
            // passing only the document id.
            String upit = " SELECT * from kreiraj_tovarni_list_ambalaza("+tovarniListDokId+")";
            System.out.println(upit);
            WaitDialog.setPoruka("Formiram Ambalazu list");
            WaitDialog.showDialog();
            Statement stmt = conn.createStatement();
            ResultSet rest = stmt.executeQuery(upit);
            rest.close();
            stmt.close();
            WaitDialog.hideDialog();
            JOptionPane.showMessageDialog(null, "Formirana ambalaza");
            // The closing callback runs only after the ambalaza query succeeded.
            zavrsiKreiranje();
        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
            JOptionPane.showMessageDialog(null, ex.getMessage());
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    private void zavrsiKreiranje() {
        System.out.println("Funkcija kopiranja:" + frame.getFunkcijaCopy());
        if (frame.getControllerPoziv() != null) {
            try {
                // Unlike kopirajRacun, the copy function name is looked up with no parameter
                // types, so the controller class needs a public no-argument method of that name.
                // Failures are only logged.
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaCopy());
                metod.invoke(frame.getControllerPoziv());

            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

    }
}
