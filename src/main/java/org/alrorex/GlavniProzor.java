/*
 * Builds the main window and fills its menus with screens. The constructor puts the menus on the
 * bar and calls dodajEkrane, which registers each screen through stavka as a menu text paired with
 * a constructor reference. Nothing runs at that point: a click calls the reference, and otvori
 * places the new component in a tab of the shared JTabbedPane. Each tab gets a title with its own
 * close button. Screens therefore exist only while their tab is open, and every click builds a
 * fresh one.
 */
package org.alrorex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.concurrent.Callable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.openide.util.Exceptions;

/**
 * The main window: a menu per area with an item for each screen, each screen opening in a tab
 * that can be closed.
 */
public class GlavniProzor extends JFrame {

    /**
     * The single tab pane that all screens share. getTabovi hands it out, so other code can add or
     * remove tabs directly.
     */
    private final JTabbedPane tabovi = new JTabbedPane();
    /**
     * These menus are package-private, so code in org.alrorex can add items to them the same way
     * stavka does.
     */
    final JMenu finansije = new JMenu("Finansije");
    final JMenu partneri = new JMenu("Partneri");
    final JMenu zarade = new JMenu("Obračun zarada");
    final JMenu knjige = new JMenu("Poslovne knjige");
    final JMenu usluge = new JMenu("Usluge/otkup");
    final JMenu excel = new JMenu("Excel");
    final JMenu sifarnici = new JMenu("Šifarnici");

    public GlavniProzor() {
        super("Alrorex");
        JMenuBar meni = new JMenuBar();
        // The menus appear on the bar from left to right in the order of this array.
        for (JMenu m : new JMenu[]{finansije, partneri, zarade, knjige, usluge, excel, sifarnici}) {
            meni.add(m);
        }
        setJMenuBar(meni);
        // Field initializers have already run, so every menu exists when dodajEkrane fills it.
        dodajEkrane();
        getContentPane().add(tabovi, BorderLayout.CENTER);
        // Closing the main window ends the whole program, not just the window.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(1200, 800);
        setLocationRelativeTo(null);
    }

    /** The program's screens, each under the menu of its area. */
    private void dodajEkrane() {
        // Items appear in each menu in the order of these calls. A constructor reference runs only
        // when its item is clicked, so a screen whose constructor fails breaks only its own item.
        // Each click builds a new instance, so the same screen can be open in several tabs at
        // once.
        stavka(finansije, "Nalog za knjiženje", org.alrorex.finansije.NalogFinansije::new);
        stavka(finansije, "Kontrola naloga", org.alrorex.finansije.KontrolaNalog::new);
        stavka(finansije, "Broj naloga", org.alrorex.finansije.BrojNalogaFinansije::new);
        stavka(finansije, "Nalog konto - protustav", org.alrorex.finansije.NalogKontoProtustav::new);
        stavka(finansije, "Kartica konta", org.alrorex.finansije.KarticaFinansije::new);
        stavka(finansije, "Kartica konta (opcije)", org.alrorex.finansije.KarticaFinansijeOpt::new);
        stavka(finansije, "Zaključni list", org.alrorex.finansije.ZakljucniList::new);
        stavka(finansije, "Zaključni list po objektu", org.alrorex.finansije.ZakljucniListObjekt::new);
        stavka(finansije, "Obračun RUC", org.alrorex.finansije.ObracunRuc::new);
        stavka(finansije, "Bilans stanja", org.alrorex.finansije.BilansStanja::new);
        stavka(finansije, "Bilans uspeha", org.alrorex.finansije.BilansUspeha::new);
        stavka(finansije, "Tokovi gotovine", org.alrorex.finansije.TokoviGotovine::new);
        stavka(finansije, "Promene na kapitalu", org.alrorex.finansije.PromeneKapitala::new);
        stavka(finansije, "Statistički izveštaj", org.alrorex.finansije.StatistickiIzvestaj::new);
        stavka(finansije, "Posebni podaci", org.alrorex.finansije.PosebniPodaci::new);
        stavka(finansije, "Ostali rezultati", org.alrorex.finansije.OstaliRezultati::new);
        // The menu an item goes under is chosen here, not by package: this class lives in
        // finansije.korekcije but still sits in finansije.
        stavka(finansije, "Korekcija glavne knjige", org.alrorex.finansije.korekcije.KorekcijaGk::new);
        // Several screens below share a simple name with screens in other packages. Fully
        // qualified names keep them apart, for example partneri.KompenzacijaFrame,
        // pk.evidencijakd.KompenzacijaFrame and pk.evidencijakd.komp.KompenzacijaFrame.
        stavka(partneri, "Kartica partnera", org.alrorex.partneri.KarticaPartner::new);
        stavka(partneri, "Dobavljači i kupci", org.alrorex.partneri.DobavljacKupac::new);
        stavka(partneri, "Dobavljači i kupci po referentu", org.alrorex.partneri.DobavljacKupacReferent::new);
        stavka(partneri, "Partneri po kontu", org.alrorex.partneri.PartnerKonto::new);
        stavka(partneri, "Stavke po objektu", org.alrorex.partneri.StavkePartnerObjekt::new);
        stavka(partneri, "Stavke po prodavcu", org.alrorex.partneri.StavkeProdavac::new);
        stavka(partneri, "Stavke po referentu", org.alrorex.partneri.StavkeReferent::new);
        // Whether a type is named Frame or Panel, it must still be a JComponent with a no-argument
        // constructor. stavka's Callable<? extends JComponent> checks this at compile time, so a
        // JFrame subclass would not compile here.
        stavka(partneri, "Zatvaranje obaveza", org.alrorex.partneri.zatvaranje.ZatvaranjeObavezaFrame::new);
        stavka(partneri, "Kašnjenje plaćanja", org.alrorex.partneri.kasni.KasniPartnerFrame::new);
        stavka(partneri, "Plaćanja po referentu", org.alrorex.partneri.referenti.RefPlacanjeFrame::new);
        stavka(partneri, "Avansni račun", org.alrorex.partneri.AvansniRacun::new);
        stavka(partneri, "Kompenzacija", org.alrorex.partneri.Kompenzacija::new);
        stavka(partneri, "Kompenzacija (IDE)", org.alrorex.partneri.KompenzacijaIde::new);
        stavka(partneri, "Kompenzacije - unos", org.alrorex.partneri.KompenzacijaFrame::new);
        stavka(partneri, "E-fakture (SEF)", org.alrorex.partneri.pojedinacnazbirna.PregledPojedinacnaZbirnaSefPanel::new);
        stavka(partneri, "Kartica partnera (GK)", org.alrorex.partneri.kartica.KarticaPartnerGkFrame::new);
        stavka(partneri, "Otvorene stavke partnera po kontu", org.alrorex.partneri.StavkePartner::new);
        stavka(partneri, "Stavke partnera devizno", org.alrorex.partneri.StavkePartnerDevizno::new);
        stavka(partneri, "Ročnost partnera", org.alrorex.partneri.RocnostPartneri::new);
        stavka(partneri, "Analiza kupaca", org.alrorex.partneri.AnalizaKupaca::new);
        stavka(partneri, "Analiza partnera", org.alrorex.partneri.AnalizaPartnera::new);
        stavka(partneri, "IOS obrazac", org.alrorex.partneri.IosObrazac::new);
        stavka(partneri, "Obračun kamate", org.alrorex.partneri.obracunkamate.ObracunKamateFrame::new);
        stavka(partneri, "Plaćanje obaveza", org.alrorex.partneri.placanje.PlacanjeObavezaFrame::new);
        stavka(partneri, "Pregled promena e-faktura", org.alrorex.partneri.efaktura.PregledPromenaEfakturaPanel::new);
        // Screens from the org.alrorex.oz packages, listed in the order the menu shows them.
        stavka(zarade, "Subjekti", org.alrorex.oz.sifarnici.subjekti.SubjektiFrame::new);
        stavka(zarade, "Obračun zarada", org.alrorex.oz.priprema.OzObracunZaradeFrame::new);
        stavka(zarade, "Rekapitulacija obračuna", org.alrorex.oz.izvestaji.rekapitulacija.RekapitulacijaObracunaFrame::new);
        stavka(zarade, "Platni spisak", org.alrorex.oz.izvestaji.spiskovi.PlatniSpisakFrame::new);
        stavka(zarade, "Spisak za banku", org.alrorex.oz.izvestaji.spiskovi.SpisakBankaZaposleniFrame::new);
        stavka(zarade, "Spisak za blagajnu", org.alrorex.oz.izvestaji.spiskovi.SpisakBlagajnaFrame::new);
        stavka(zarade, "Nalozi banke - zaposleni", org.alrorex.oz.izvestaji.nalozi.NaloziBankeZaposleniFrame::new);
        stavka(zarade, "Nalozi - doprinosi", org.alrorex.oz.izvestaji.nalozi.NaloziDoprinosiFrame::new);
        stavka(zarade, "Nalozi - obustave", org.alrorex.oz.izvestaji.nalozi.NaloziObustaveFrame::new);
        stavka(zarade, "Nalozi - prevoz", org.alrorex.oz.izvestaji.nalozi.NaloziPrevozZaposleniFrame::new);
        stavka(zarade, "Obrazac OD-1", org.alrorex.oz.izvestaji.obrazacod1.ObrazacOd1Frame::new);
        stavka(zarade, "Obrazac OPJ", org.alrorex.oz.izvestaji.obrazacopj.ObrazacOpjFrame::new);
        stavka(zarade, "Radne liste", org.alrorex.oz.priprema.OzRadneListeFrame::new);
        stavka(zarade, "Karton zarade", org.alrorex.oz.karton.KartonZaradeFrame::new);
        stavka(zarade, "Spisak obustava", org.alrorex.oz.izvestaji.spiskovi.SpisakObustaveZaposleniFrame::new);
        stavka(zarade, "Obrazac OD", org.alrorex.oz.izvestaji.obrazacod.ObrazacOdFrame::new);
        stavka(zarade, "Specifikacija poreza", org.alrorex.oz.izvestaji.obrazacopj.SpecifikacijaPorezaFrame::new);
        stavka(zarade, "Obrazac PPP-PD", org.alrorex.oz.izvestaji.ppppd.ObrazacPPPPDFrame::new);
        stavka(zarade, "Pregled M4 obrasca", org.alrorex.oz.izvestaji.m4.M4PregledFrame::new);
        stavka(zarade, "Pregled PPP obrasca", org.alrorex.oz.izvestaji.ppp.PppPregledFrame::new);
        stavka(zarade, "Pregled obračuna zarada", org.alrorex.oz.izvestaji.obrazacoz.ObrazacOzPregledFrame::new);
        stavka(zarade, "Tabela obustava", org.alrorex.oz.izvestaji.tabele.OzObustaveFrame::new);
        stavka(zarade, "Isplate van radnog odnosa", org.alrorex.oz.vanro.OzVanRadnogOdnosaFrame::new);
        // Labels that repeat others in the menus carry a (KD) suffix. The same text becomes the
        // tab title in otvori, so it is what tells the tabs apart.
        stavka(knjige, "Knjiga PK-1", org.alrorex.pk.pk1.KnjigaPk1::new);
        stavka(knjige, "Knjiga EPO", org.alrorex.pk.epo.KnjigaEpo::new);
        stavka(knjige, "Knjiga tekuća", org.alrorex.pk.tekuci.KnjigaTekuci::new);
        stavka(knjige, "Knjiga izvoza", org.alrorex.pk.knjigaizvoz.KnjigaIzvozPanel::new);
        stavka(knjige, "Knjiga zahteva", org.alrorex.pk.knjigazahteva.KnjigaZahtevaPanel::new);
        stavka(knjige, "Popis po tarifama", org.alrorex.pk.popistarife.PopisTarifePanel::new);
        stavka(knjige, "Stavke partnera (KD)", org.alrorex.pk.evidencijakd.StavkePartnerFrame::new);
        stavka(knjige, "Promet partnera (KD)", org.alrorex.pk.evidencijakd.PrometPartnerFrame::new);
        stavka(knjige, "Kartica (KD)", org.alrorex.pk.evidencijakd.kartica.KarticaKdFrame::new);
        stavka(knjige, "IOS obrazac (KD)", org.alrorex.pk.evidencijakd.IosObrazacFrame::new);
        stavka(knjige, "Kompenzacija (KD)", org.alrorex.pk.evidencijakd.KompenzacijaFrame::new);
        stavka(knjige, "Kompenzacija - unos (KD)", org.alrorex.pk.evidencijakd.komp.KompenzacijaFrame::new);
        stavka(knjige, "Knjiga KEPU VP", org.alrorex.pk.kepuvp.KnjigaKepuVp::new);
        stavka(knjige, "Kartica partnera (KD)", org.alrorex.pk.evidencijakd.KarticaPartnerFrame::new);
        // This PlacanjeObavezaFrame comes from pk.placanje, while the one under partneri comes
        // from partneri.placanje.
        stavka(knjige, "Plaćanje obaveza (KD)", org.alrorex.pk.placanje.PlacanjeObavezaFrame::new);
        // The Excel menu gets only the org.alrorex.excel screens.
        stavka(excel, "Prepis iz Excel-a", org.alrorex.excel.PrepisExcelFrame::new);
        stavka(excel, "Prepis cenovnika", org.alrorex.excel.PrepisExcelCenovnikFrame::new);
        stavka(excel, "Prepis radnih listi", org.alrorex.excel.PrepisExcelRadneListeFrame::new);
        stavka(excel, "Prepis šifarnika", org.alrorex.excel.PrepisExcelSifarniciFrame::new);
        stavka(excel, "Prepis kontnog plana (eng)", org.alrorex.excel.PrepisKontniPlanEngFrame::new);
        // Screens from the org.alrorex.usur packages, excluding their code lists, which go under
        // sifarnici.
        stavka(usluge, "Prijemnice", org.alrorex.usur.prijemnice.PrijemnicaPanel::new);
        stavka(usluge, "Priznanice", org.alrorex.usur.priznanice.PriznanicaPanel::new);
        stavka(usluge, "Kartica kooperanta", org.alrorex.usur.izvestaji.KooperantKartica::new);
        stavka(usluge, "Promet po artiklima", org.alrorex.usur.izvestaji.PrometArtikalUsurPanel::new);
        stavka(usluge, "Promet po kooperantima", org.alrorex.usur.izvestaji.PrometKooperantUsurPanel::new);
        stavka(usluge, "Vrednost po kooperantima", org.alrorex.usur.izvestaji.VrednostKooperantUsurPanel::new);
        // This menu draws from both oz.sifarnici and the usur packages.
        stavka(sifarnici, "Zaposleni", org.alrorex.oz.sifarnici.zaposleni.OzZaposleniFrame::new);
        stavka(sifarnici, "Opštine", org.alrorex.oz.sifarnici.opstine.OzOpstineGridFrame::new);
        stavka(sifarnici, "Banke", org.alrorex.oz.sifarnici.banke.BankeFrame::new);
        stavka(sifarnici, "Doprinosi", org.alrorex.oz.sifarnici.doprinosi.DoprinosiFrame::new);
        stavka(sifarnici, "Radna mesta", org.alrorex.oz.sifarnici.radnamesta.OzRadnaMestaFrame::new);
        stavka(sifarnici, "Vrste radova", org.alrorex.oz.sifarnici.radovi.OzRadoviFrame::new);
        stavka(sifarnici, "Kategorije radne liste", org.alrorex.oz.sifarnici.kategorije.KategorijaRadneListeFrame::new);
        stavka(sifarnici, "Tip isplatioca", org.alrorex.oz.sifarnici.tipisplatioca.TipIsplatiocaFrame::new);
        stavka(sifarnici, "Vrsta prihoda", org.alrorex.oz.sifarnici.vrstaprihoda.VrstaPrihodaFrame::new);
        stavka(sifarnici, "Vrsta prihoda van radnog odnosa", org.alrorex.oz.sifarnici.vrstprihvanro.VrstaPrihodaVanRoFrame::new);
        stavka(sifarnici, "Vrsta prijave", org.alrorex.oz.sifarnici.vrstaprijave.VrstaPrijaveFrame::new);
        stavka(sifarnici, "Vrsta primaoca prihoda", org.alrorex.oz.sifarnici.vrstapp.VrstaPPFrame::new);
        stavka(sifarnici, "Identifikacija lica", org.alrorex.oz.sifarnici.identlica.IdentLicaFrame::new);
        stavka(sifarnici, "Osnov izmene prijave", org.alrorex.oz.sifarnici.izmenaprijave.IzmenaPrijaveFrame::new);
        stavka(sifarnici, "Žalba/tužba", org.alrorex.oz.sifarnici.zalbatuzba.ZalbaTuzbaFrame::new);
        stavka(sifarnici, "Kooperanti", org.alrorex.usur.kooperanti.KooperantiFrame::new);
        stavka(sifarnici, "Artikli otkupa", org.alrorex.usur.artikli.ArtikliPanel::new);
        stavka(sifarnici, "Primese", org.alrorex.usur.primese.PrimesePanel::new);
        stavka(sifarnici, "Vlaga", org.alrorex.usur.vlaga.VlagaPanel::new);
        stavka(sifarnici, "Hektolitarska težina", org.alrorex.usur.hltezina.HlTezinaPanel::new);
    }

    /** Adds a menu item that opens the screen made by ekran in a new tab. */
    void stavka(JMenu meni, String naziv, Callable<? extends JComponent> ekran) {
        // naziv is used twice: as the menu text here and as the tab title in otvori.
        JMenuItem item = new JMenuItem(naziv);
        item.addActionListener(e -> {
            try {
                // The screen is built inside the listener, on the event thread, each time the item
                // is clicked.
                otvori(naziv, ekran.call());
            } catch (Exception ex) {
                // Any exception from the screen's constructor is reported here and no tab is
                // added. Errors are not caught here.
                Exceptions.printStackTrace(ex);
            }
        });
        meni.add(item);
    }

    /** Shows the screen in a new tab, with a button on the tab that closes it. */
    public void otvori(String naziv, JComponent ekran) {
        // A JPanel goes into the tab as it is; any other component is wrapped in a JScrollPane.
        // For example, a panel screen fills the tab, while a bare table component gets scroll
        // bars.
        tabovi.addTab(naziv, ekran instanceof JPanel ? ekran : new JScrollPane(ekran));
        // addTab appends, so the new tab is always the last one.
        int indeks = tabovi.getTabCount() - 1;
        JPanel naslov = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        // The title panel is transparent so the tab's own background shows behind the label and
        // the button.
        naslov.setOpaque(false);
        JButton zatvori = new JButton("x");
        // The empty border keeps the x button small and close to the label.
        zatvori.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
        // The index is looked up when the button is pressed, not taken from indeks, because
        // closing an earlier tab shifts the later ones. For example, with tabs A, B, C at 0, 1, 2,
        // once A is closed C sits at 1, and a stored 2 would name no tab.
        zatvori.addActionListener(e -> tabovi.remove(tabovi.indexOfTabComponent(naslov)));
        naslov.add(new JLabel(naziv));
        naslov.add(zatvori);
        // Replaces the plain title that addTab drew with the label-and-button panel.
        tabovi.setTabComponentAt(indeks, naslov);
        // Brings the new tab to the front.
        tabovi.setSelectedIndex(indeks);
    }

    /**
     * Returns the live pane rather than a copy, so tabs that callers add or remove show up in this
     * window.
     */
    public JTabbedPane getTabovi() {
        return tabovi;
    }
}
