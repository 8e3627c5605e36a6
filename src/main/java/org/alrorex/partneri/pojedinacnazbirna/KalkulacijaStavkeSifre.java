/*
 * A panel with an OpenSwing grid of the item lines of one document, a toolbar for reload, edit,
 * save and navigation, and two buttons that hand work to the grid controller. The constructor
 * stores the document id and builds the components. It then wires one
 * KalkuacijaStavkeSifreGridController in as both the controller and the data locator of the upper
 * grid. A locked bottom row shows the total quantity, which this panel computes from the rows
 * already loaded in the upper grid. The grid opens read-only, and in edit mode only the code and
 * price columns accept input.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.alrorex.VOObjekti.partneri.KalkulacijaStavkeSifreGridVO;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Stavke iz e-fakture upisane u kalkulacija_artikli za jedan dokument, sa siframa artikala koje
 * korisnik dopunjuje (pretraga artikla za izabrani red) i upisom bar kodova. Redove cita i pise
 * KalkuacijaStavkeSifreGridController.
 */
public class KalkulacijaStavkeSifre extends JPanel {

    /**
     * Created in the constructor after initComponents and used by both buttons; it is null until
     * then.
     */
    KalkuacijaStavkeSifreGridController gridController = null;
    /**
     * Id dokumenta (kalkulacija_artikli.dokumenta_id) cije se stavke prikazuju.
     */
    private Integer dokumentaId;

    private EditButton editButton1;
    private GridControl gridStavke;
    private JButton jButtonBarKodovi;
    private JButton jButtonTrazi;
    private JPanel jPanel1;
    private NavigatorBar navigatorBar1;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    private TextColumn nazivArtikla;
    private TextColumn sifraArtikla;
    private IntegerColumn artikliId;
    private TextColumn barkodKalk;
    private TextColumn jedMere;
    private DecimalColumn kolicina;
    private DecimalColumn prodajnaCena;
    private DecimalColumn rabat;
    private IntegerColumn kalkulacijaArtikliId;

    /**
     * Prva cetiri argumenta opisuju pozivaoca (klasa, kontroler i imena metoda), kao kod ostalih
     * sifarnika; ovaj pregled ih ne poziva. dokumentaId bira stavke.
     */
    public KalkulacijaStavkeSifre(Class klasaPozivaoca, Object kontrolerPozivaoca, String metodaPrimKey, String metodaOdabrano, Integer dokumentaId) {
        // The id is stored before the controller is created, so getDokumentaId already returns it
        // when the controller receives this panel.
        this.dokumentaId = dokumentaId;
        initComponents();

        gridController = new KalkuacijaStavkeSifreGridController(this);
        // The same object serves as controller and as data locator, so row loading and grid events
        // both go through one instance.
        gridStavke.setController(gridController);
        gridStavke.setGridDataLocator(gridController);
        gridStavke.setOrderWithLoadData(false);
        // The grid stays READONLY until the edit button is pressed. In edit mode, sifraArtikla and
        // prodajnaCena are the only columns marked editable.
        gridStavke.setMode(Consts.READONLY);
        // Red ukupno ispod stavki; kontroler ga posle cuvanja izmena ponovo ucitava
        // (afterEditGrid), pa donja tabela mora da postoji.
        gridStavke.setLockedRowsOnBottom(1);
        gridStavke.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action, int startIndex, Map filteredColumns,
                    ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                // The totals come from the upper grid's model, not from the database, so they
                // match exactly what is loaded.
                ArrayList rows = getTotalsKolicina();
                // The response always holds a single row, so the result set length passed here is
                // 1.
                return new VOListResponse(rows, true, rows.size());
            }
        });
        gridStavke.setBottomGridController(new GridController() {
            // Every cell of the totals row gets the same light grey whatever its row, column or
            // value, which sets it apart from the item rows.
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }
        });
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public GridControl getGridStavke() {
        return gridStavke;
    }

    /**
     * Kolone 1 (sifraArtikla), 2 (artikliId) i 3 (barkodKalk) kontroler cita i pise po indeksu, pa
     * redosled kolona mora da ostane ovakav.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        navigatorBar1 = new NavigatorBar();
        jButtonTrazi = new JButton();
        jButtonBarKodovi = new JButton();
        gridStavke = new GridControl();
        nazivArtikla = new TextColumn();
        sifraArtikla = new TextColumn();
        artikliId = new IntegerColumn();
        barkodKalk = new TextColumn();
        jedMere = new TextColumn();
        kolicina = new DecimalColumn();
        prodajnaCena = new DecimalColumn();
        rabat = new DecimalColumn();
        kalkulacijaArtikliId = new IntegerColumn();

        // A left-aligned flow with zero gaps keeps the toolbar buttons side by side at the top of
        // the panel.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(reloadButton1);
        jPanel1.add(editButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(navigatorBar1);

        jButtonTrazi.setText("Tra\u017ei artikal");
        jButtonTrazi.setToolTipText("<html>Pretraga artikla po unetoj \u0161ifri<br>za izabranu stavku</html>");
        jButtonTrazi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonTraziActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonTrazi);

        jButtonBarKodovi.setText("Upis bar kodova");
        jButtonBarKodovi.setToolTipText("Upisuje bar kodove stavki uz izabrane artikle");
        jButtonBarKodovi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBarKodoviActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonBarKodovi);

        // Binding the buttons to the grid lets OpenSwing enable and disable them as the grid
        // switches between read-only and edit mode.
        gridStavke.setReloadButton(reloadButton1);
        gridStavke.setEditButton(editButton1);
        gridStavke.setSaveButton(saveButton1);
        gridStavke.setNavBar(navigatorBar1);
        // Rows are instances of this class. getTotalsKolicina casts model rows to it and builds
        // the totals row from it, so both must stay the same type.
        gridStavke.setValueObjectClassName("org.alrorex.VOObjekti.partneri.KalkulacijaStavkeSifreGridVO");

        nazivArtikla.setColumnName("nazivArtikla");
        nazivArtikla.setHeaderColumnName("Naziv artikla");
        nazivArtikla.setPreferredWidth(250);
        gridStavke.getColumnContainer().add(nazivArtikla);

        sifraArtikla.setColumnName("sifraArtikla");
        sifraArtikla.setHeaderColumnName("\u0160ifra");
        // Editable only in edit mode, where the user types the article code for a row.
        sifraArtikla.setEditableOnEdit(true);
        sifraArtikla.setPreferredWidth(100);
        gridStavke.getColumnContainer().add(sifraArtikla);

        artikliId.setColumnName("artikliId");
        artikliId.setHeaderColumnName("Id artikla");
        artikliId.setPreferredWidth(70);
        gridStavke.getColumnContainer().add(artikliId);

        barkodKalk.setColumnName("barkodKalk");
        barkodKalk.setHeaderColumnName("Bar kod");
        barkodKalk.setPreferredWidth(120);
        gridStavke.getColumnContainer().add(barkodKalk);

        jedMere.setColumnName("jedMere");
        jedMere.setHeaderColumnName("JM");
        jedMere.setPreferredWidth(40);
        gridStavke.getColumnContainer().add(jedMere);

        kolicina.setColumnName("kolicina");
        kolicina.setHeaderColumnName("Koli\u010dina");
        // Quantities show three decimals with thousands grouping; price and discount show two
        // decimals.
        kolicina.setDecimals(3);
        kolicina.setGrouping(true);
        gridStavke.getColumnContainer().add(kolicina);

        prodajnaCena.setColumnName("prodajnaCena");
        prodajnaCena.setHeaderColumnName("Cena");
        prodajnaCena.setDecimals(2);
        prodajnaCena.setGrouping(true);
        prodajnaCena.setEditableOnEdit(true);
        gridStavke.getColumnContainer().add(prodajnaCena);

        rabat.setColumnName("rabat");
        rabat.setHeaderColumnName("Rabat");
        rabat.setDecimals(2);
        gridStavke.getColumnContainer().add(rabat);

        kalkulacijaArtikliId.setColumnName("kalkulacijaArtikliId");
        // Kept in the grid but hidden, so each row's value object still carries this id.
        kalkulacijaArtikliId.setColumnVisible(false);
        gridStavke.getColumnContainer().add(kalkulacijaArtikliId);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(gridStavke, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridStavke, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))
        );
    }

    private void jButtonTraziActionPerformed(ActionEvent evt) {
        // Both buttons only delegate; which row they act on and what they write is decided in the
        // controller.
        gridController.traziSifruArtikla();
    }

    private void jButtonBarKodoviActionPerformed(ActionEvent evt) {
        gridController.upisiBarKodove();
    }

    /**
     * Jedan red sa zbirom kolicina ucitanih stavki; prazne kolicine se preskacu.
     */
    private ArrayList getTotalsKolicina() {
        ArrayList rows = new ArrayList();
        // The label goes in the name column. Every other field of the totals row stays empty apart
        // from kolicina.
        KalkulacijaStavkeSifreGridVO vo = new KalkulacijaStavkeSifreGridVO();
        vo.setNazivArtikla("Ukupno");
        BigDecimal totalKolicina = BigDecimal.ZERO;
        // Sums over every row in the model. For quantities 2.500, empty and 1.250 the total is
        // 3.750.
        for (int i = 0; i < gridStavke.getVOListTableModel().getRowCount(); i++) {
            KalkulacijaStavkeSifreGridVO testVO = (KalkulacijaStavkeSifreGridVO) gridStavke.getVOListTableModel().getObjectForRow(i);
            if (testVO.getKolicina() != null) totalKolicina = totalKolicina.add(testVO.getKolicina());
        }
        vo.setKolicina(totalKolicina);
        rows.add(vo);
        return rows;
    }
}
