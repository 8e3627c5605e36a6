-- Poslovne knjige (pk/*): knjiga prihoda i rashoda (pk1), evidencija prometa (epo), tekuci
-- racun, kepu za veleprodaju, knjiga izvoza, knjiga zahteva, popis po tarifama, i sifarnici
-- koje njihovi izbori citaju (vrsta_pk1, banke_izvoz, vrsta_robe_izvoz, tarife).
-- Kljucevi knjiga se posle unosa citaju sa CURRVAL('<tabela>_<kolona>_seq').
-- Iznosi su 0 kada ih unos ne navede; nalog_pk1_id i dokumenta_id 0 znace red unet rucno.

-- Vrsta knjizenja u knjigama; kolonapk1 je kolona knjige pk1 u koju vrsta ide.
CREATE TABLE vrsta_pk1 (
    vrsta_pk1_id integer PRIMARY KEY,
    naziv varchar(60) NOT NULL,
    prodajnomesto integer NOT NULL DEFAULT 0,
    evidkd integer NOT NULL DEFAULT 0,
    kolonapk1 integer NOT NULL DEFAULT 0
);

CREATE TABLE knjige_pk1 (
    pk1_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL REFERENCES subjekti (subjekti_id),
    objekti_id integer,
    dokumenta_id integer NOT NULL DEFAULT 0,
    vrstadokumenta_id integer NOT NULL DEFAULT 0,
    vrsta_pk1_id integer,
    nalog_pk1_id integer NOT NULL DEFAULT 0,
    nalog_pk1_pdv_id integer NOT NULL DEFAULT 0,
    nalog_opsti_id integer NOT NULL DEFAULT 0,
    datum date NOT NULL,
    broj varchar(30),
    opis varchar(150),
    kol_4a numeric(15,2) NOT NULL DEFAULT 0,
    kol_4b numeric(15,2) NOT NULL DEFAULT 0,
    kol_5 numeric(15,2) NOT NULL DEFAULT 0,
    kol_6a numeric(15,2) NOT NULL DEFAULT 0,
    kol_6b numeric(15,2) NOT NULL DEFAULT 0,
    kol_7 numeric(15,2) NOT NULL DEFAULT 0,
    kol_9 numeric(15,2) NOT NULL DEFAULT 0,
    kol_10 numeric(15,2) NOT NULL DEFAULT 0,
    kol_11 numeric(15,2) NOT NULL DEFAULT 0,
    kol_12 numeric(15,2) NOT NULL DEFAULT 0,
    kol_13 numeric(15,2) NOT NULL DEFAULT 0,
    kol_14 numeric(15,2) NOT NULL DEFAULT 0,
    kol_15 numeric(15,2) NOT NULL DEFAULT 0,
    kol_17 numeric(15,2) NOT NULL DEFAULT 0,
    kol_18 numeric(15,2) NOT NULL DEFAULT 0,
    kol_19 numeric(15,2) NOT NULL DEFAULT 0,
    kol_21a numeric(15,2) NOT NULL DEFAULT 0,
    kol_21b numeric(15,2) NOT NULL DEFAULT 0
);

CREATE TABLE knjige_epo (
    epo_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL REFERENCES subjekti (subjekti_id),
    objekti_id integer,
    dokumenta_id integer NOT NULL DEFAULT 0,
    vrstadokumenta_id integer NOT NULL DEFAULT 0,
    vrsta_pk1_id integer,
    nalog_pk1_id integer NOT NULL DEFAULT 0,
    datum date NOT NULL,
    broj varchar(30),
    opis varchar(150),
    proizvodi numeric(15,2) NOT NULL DEFAULT 0,
    usluge numeric(15,2) NOT NULL DEFAULT 0
);

CREATE TABLE knjige_tekuci (
    tekuci_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL REFERENCES subjekti (subjekti_id),
    objekti_id integer,
    dokumenta_id integer NOT NULL DEFAULT 0,
    vrstadokumenta_id integer NOT NULL DEFAULT 0,
    vrsta_pk1_id integer,
    nalog_pk1_id integer NOT NULL DEFAULT 0,
    datum date NOT NULL,
    broj varchar(30),
    opis varchar(150),
    uplata numeric(15,2) NOT NULL DEFAULT 0,
    isplata numeric(15,2) NOT NULL DEFAULT 0
);

-- Knjiga kepu vodi se po objektu (veleprodaja).
CREATE TABLE knjige_kepu (
    kepu_id serial PRIMARY KEY,
    objekti_id integer NOT NULL,
    dokumenta_id integer NOT NULL DEFAULT 0,
    vrstadokumenta_id integer NOT NULL DEFAULT 0,
    vrsta_pk1_id integer,
    nalog_pk1_id integer NOT NULL DEFAULT 0,
    datum date NOT NULL,
    broj varchar(30),
    opis varchar(150),
    zaduzenje numeric(15,2) NOT NULL DEFAULT 0,
    razduzenje numeric(15,2) NOT NULL DEFAULT 0,
    datumziro date,
    uplata numeric(15,2) NOT NULL DEFAULT 0,
    finraz numeric(15,2) NOT NULL DEFAULT 0,
    prosnab numeric(15,2) NOT NULL DEFAULT 0,
    usluge numeric(15,2) NOT NULL DEFAULT 0,
    zaduzenje_pdv numeric(15,2) NOT NULL DEFAULT 0,
    razduzenje_pdv numeric(15,2) NOT NULL DEFAULT 0,
    usluge_pdv_z numeric(15,2) NOT NULL DEFAULT 0,
    usluge_pdv_r numeric(15,2) NOT NULL DEFAULT 0
);

-- Banke preko kojih se naplacuje izvoz.
CREATE TABLE banke_izvoz (
    banke_izvoz_id integer PRIMARY KEY,
    nazivbanke varchar(60) NOT NULL,
    tekuciracun varchar(30),
    konto_id varchar(20),
    funkcija varchar(60)
);

CREATE TABLE vrsta_robe_izvoz (
    vrsta_robe_izvoz_id integer PRIMARY KEY,
    opis varchar(60) NOT NULL
);

-- Partner (partneri_id) je iz sifarnika partnera.
CREATE TABLE knjiga_izvoz (
    knjiga_izvoz_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL REFERENCES subjekti (subjekti_id),
    partneri_id integer NOT NULL,
    vrsta_robe_izvoz_id integer NOT NULL REFERENCES vrsta_robe_izvoz (vrsta_robe_izvoz_id),
    banke_izvoz_id integer NOT NULL REFERENCES banke_izvoz (banke_izvoz_id),
    tekuciracun varchar(30),
    datum date NOT NULL,
    kontrolnik varchar(30),
    broj varchar(30),
    vrednost numeric(15,2) NOT NULL DEFAULT 0,
    brojnaloga varchar(30),
    datumnaloga date,
    uplata numeric(15,2) NOT NULL DEFAULT 0,
    vrednostnaloga numeric(15,2) NOT NULL DEFAULT 0,
    roknaplate date
);

-- Partner i artikal su iz sifarnika partnera i artikala.
CREATE TABLE knjiga_zahteva (
    knjiga_zahteva_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL REFERENCES subjekti (subjekti_id),
    objekti_id integer NOT NULL,
    partneri_id integer NOT NULL,
    artikli_id integer NOT NULL,
    datum date NOT NULL,
    otpremnica varchar(30),
    kolicina numeric(15,3) NOT NULL DEFAULT 0,
    rokisporuke date,
    zakljucnica varchar(30)
);

-- Poreske tarife; redosled je redosled u izboru.
CREATE TABLE tarife (
    tarife_id integer PRIMARY KEY,
    tarifenaziv varchar(60) NOT NULL,
    tarifestopa numeric(7,2) NOT NULL DEFAULT 0,
    redosled integer NOT NULL DEFAULT 0
);

-- Artikli (roba) sa tarifom; zahtevi, otkup i kalkulacije ih traze po sifri, nazivu ili bar kodu.
CREATE TABLE artikli (
    artikli_id serial PRIMARY KEY,
    sifra varchar(30) NOT NULL UNIQUE,
    naziv varchar(100) NOT NULL,
    jedinicamere1 varchar(10),
    tarife_id integer REFERENCES tarife (tarife_id)
);

CREATE TABLE barkod (
    barkod_id varchar(30) PRIMARY KEY,
    artikli_id integer NOT NULL REFERENCES artikli (artikli_id)
);

-- Popis objekta na dan, po tarifama.
CREATE TABLE popis_tarife (
    popis_tarife_id serial PRIMARY KEY,
    objekti_id integer NOT NULL,
    datum date NOT NULL,
    tarife_id integer NOT NULL REFERENCES tarife (tarife_id),
    vrednost numeric(15,2) NOT NULL DEFAULT 0,
    porez numeric(15,2) NOT NULL DEFAULT 0,
    nab_vred numeric(15,2) NOT NULL DEFAULT 0,
    procenat_ruc numeric(9,2) NOT NULL DEFAULT 0
);

-- Uneti popisi objekta (zaglavlja); popis po tarifama proverava da li popis za dan postoji.
CREATE TABLE popis_dok (
    popis_dok_id serial PRIMARY KEY,
    objekti_id integer NOT NULL,
    datum date NOT NULL
);

-- Tekst dopunjen razmacima sleva do duzine duzina, da bi se brojevi u tekstu redjali po
-- vrednosti ("9" pre "10"); duzi tekst ostaje ceo.
CREATE FUNCTION blank_levo(tekst varchar, duzina integer) RETURNS varchar AS $$
BEGIN
    RETURN lpad(coalesce(tekst, ''), greatest(duzina, length(coalesce(tekst, ''))), ' ');
END;
$$ LANGUAGE plpgsql IMMUTABLE;

INSERT INTO vrsta_pk1 (vrsta_pk1_id, naziv, prodajnomesto, evidkd, kolonapk1) VALUES
    (1, 'Prihod od prodaje robe', 1, 1, 4),
    (2, 'Prihod od usluga', 0, 1, 5),
    (3, 'Nabavka robe', 0, 1, 12),
    (4, 'Troskovi', 0, 0, 17);

INSERT INTO banke_izvoz (banke_izvoz_id, nazivbanke, tekuciracun, konto_id, funkcija) VALUES
    (1, 'Banka', '160-0000000000001-01', '2410', 'Naplata izvoza');

INSERT INTO vrsta_robe_izvoz (vrsta_robe_izvoz_id, opis) VALUES
    (1, 'Roba'),
    (2, 'Usluge');

INSERT INTO tarife (tarife_id, tarifenaziv, tarifestopa, redosled) VALUES
    (1, 'Opsta stopa', 20, 1),
    (2, 'Posebna stopa', 10, 2),
    (3, 'Bez poreza', 0, 3);

-- Evidencija kupaca i dobavljaca (KD): stavke partnera po oznaci (1 kupci, 2 dobavljaci).
-- racun_uplata 1 je racun, 2 uplata; ostatak je jos nezatvoren iznos stavke. Racun kupca je na
-- strani duguje, racun dobavljaca na strani potrazuje (strana duga partnera: obaveza).
CREATE TABLE oznaka_kd (
    oznaka_id integer PRIMARY KEY,
    naziv varchar(60) NOT NULL,
    vrsta integer NOT NULL
);

INSERT INTO oznaka_kd (oznaka_id, naziv, vrsta) VALUES
    (1, 'Kupci', 1),
    (2, 'Dobavljaci', 2);

CREATE TABLE evidencija_kd (
    evidencija_id serial PRIMARY KEY,
    dokumenta_id integer NOT NULL DEFAULT 0,
    nalog_pk1_id integer NOT NULL DEFAULT 0,
    nalog_pk1_pdv_id integer NOT NULL DEFAULT 0,
    nalog_pdv_id integer NOT NULL DEFAULT 0,
    subjekti_id integer NOT NULL REFERENCES subjekti (subjekti_id),
    vrstadokumenta_id integer NOT NULL DEFAULT 0,
    oznaka_id integer NOT NULL REFERENCES oznaka_kd (oznaka_id),
    objekti_id integer,
    partneri_id integer NOT NULL,
    brojnaloga varchar(30),
    datumnaloga date,
    datumknjizenja date NOT NULL,
    brojracuna varchar(40),
    datumracuna date,
    opisknjizenja varchar(150),
    dpo date,
    valuta date,
    duguje numeric(15,2) NOT NULL DEFAULT 0,
    potrazuje numeric(15,2) NOT NULL DEFAULT 0,
    duguje_dev numeric(15,2) NOT NULL DEFAULT 0,
    potrazuje_dev numeric(15,2) NOT NULL DEFAULT 0,
    kurs numeric(15,6) NOT NULL DEFAULT 0,
    devvaluta varchar(5),
    ostatak numeric(15,2) NOT NULL DEFAULT 0,
    oznaka_avans varchar(5),
    racun_uplata integer NOT NULL DEFAULT 1
);

-- Zatvaranje: iznos kojim uplata zatvara racun; upis i brisanje veze pomeraju ostatke obe stavke.
CREATE TABLE veza_rac_upl_evkd (
    veza_rac_upl_evkd_id serial PRIMARY KEY,
    id_racun integer NOT NULL REFERENCES evidencija_kd (evidencija_id) ON DELETE CASCADE,
    id_uplata integer NOT NULL REFERENCES evidencija_kd (evidencija_id) ON DELETE CASCADE,
    iznos numeric(15,2) NOT NULL
);

CREATE FUNCTION veza_rac_upl_evkd_ostatak() RETURNS trigger AS $$
BEGIN
    IF TG_OP = 'INSERT' THEN
        UPDATE evidencija_kd SET ostatak = ostatak - sign(ostatak) * abs(NEW.iznos)
        WHERE evidencija_id IN (NEW.id_racun, NEW.id_uplata);
        RETURN NEW;
    END IF;
    UPDATE evidencija_kd SET ostatak = ostatak + sign(duguje + potrazuje) * abs(OLD.iznos)
    WHERE evidencija_id IN (OLD.id_racun, OLD.id_uplata);
    RETURN OLD;
END;
$$ LANGUAGE plpgsql;

CREATE TRIGGER veza_rac_upl_evkd_ostatak AFTER INSERT OR DELETE ON veza_rac_upl_evkd
    FOR EACH ROW EXECUTE FUNCTION veza_rac_upl_evkd_ostatak();

-- Kompenzacija (broj po subjektu i partneru): levo racun kupca, desno racun dobavljaca.
CREATE TABLE kompenzacije_kd (
    kompenzacije_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    partneri_id integer NOT NULL,
    broj integer NOT NULL,
    oznakal numeric(5,0),
    racl varchar(40),
    dpol date,
    valutal date,
    iznosl numeric(15,2),
    ostatakl numeric(15,2),
    oznakad numeric(5,0),
    racd varchar(40),
    dpod date,
    valutad date,
    iznosd numeric(15,2),
    ostatakd numeric(15,2)
);

-- Obaveze dobavljacima (KD) pripremljene za placanje; obelezen 1 ide u placanje.
CREATE TABLE placanje_tabela_kd (
    placanje_tabela_kd_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    partneri_id integer NOT NULL,
    evidencija_id integer,
    datumknjizenja date,
    brojracuna varchar(40),
    datumracuna date,
    dpo date,
    valuta date,
    iznos numeric(15,2) NOT NULL DEFAULT 0,
    obelezen integer NOT NULL DEFAULT 0,
    oznaka_id integer,
    tekuci_racun varchar(30),
    tekuci_racun_subjekt varchar(30),
    poziv_subjekt varchar(30),
    poziv_partner varchar(30),
    svrha_placanja varchar(100),
    sifra_placanja varchar(5),
    valuta_placanja varchar(5),
    model_subjekt varchar(5),
    model_partner varchar(5),
    iznos_racuna numeric(15,2) NOT NULL DEFAULT 0
);

-- Stavke evidencije subjekta za oznaku i grupu partnera ('(3)', '(3, 7)'; '(0)' svi), sa
-- iznosom na strani duga partnera (dug: duguje kod kupaca, potrazuje kod dobavljaca).
CREATE FUNCTION evidencija_kd_stavke(subjekt integer, oznaka integer, grupa varchar)
RETURNS TABLE (evidencija_id integer, partneri_id integer, datumknjizenja date, brojracuna varchar, dpo date,
               valuta date, vrstadokumenta_id integer, opisknjizenja varchar, duguje numeric, potrazuje numeric,
               ostatak numeric, dug numeric) AS $$
BEGIN
    RETURN QUERY
    SELECT e.evidencija_id, e.partneri_id, e.datumknjizenja, e.brojracuna, e.dpo,
           coalesce(e.valuta, e.datumknjizenja), e.vrstadokumenta_id, e.opisknjizenja, e.duguje, e.potrazuje,
           e.ostatak, CASE WHEN o.vrsta = 2 THEN e.potrazuje - e.duguje ELSE e.duguje - e.potrazuje END
    FROM evidencija_kd e JOIN oznaka_kd o ON e.oznaka_id = o.oznaka_id
    WHERE e.subjekti_id = subjekt AND e.oznaka_id = oznaka
      AND (e.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)));
END;
$$ LANGUAGE plpgsql STABLE;

-- Otvorene stavke (ostatak <> 0) knjizene u periodu; dovalute 1: samo dospele do kraja perioda.
-- Ostatak na strani duga je obaveza, na drugoj pretplata; ukupno je zbir po valuti.
CREATE FUNCTION otvorene_stavke_kd(subjekt integer, oznaka integer, dovalute integer, grupa varchar,
                                   pocetni varchar, krajnji varchar)
RETURNS TABLE (o_evidencija_id integer, o_partneri_id integer, o_brojracuna varchar, o_datumknjizenja date,
               o_dpo date, o_valuta date, o_vrstadokumenta_id integer, o_opisknjizenja varchar, o_obaveza numeric,
               o_pretplata numeric, o_ukupno numeric, o_kritican varchar, o_kasni integer, o_detalj varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT s.evidencija_id, s.partneri_id, s.brojracuna, s.datumknjizenja, s.dpo, s.valuta, s.vrstadokumenta_id,
           s.opisknjizenja, s.obaveza, s.pretplata,
           sum(s.obaveza - s.pretplata) OVER (ORDER BY s.valuta, s.evidencija_id),
           ''::varchar, CASE WHEN s.obaveza > 0 THEN greatest(gk_datum(krajnji) - s.valuta, 0) ELSE 0 END,
           'D'::varchar
    FROM (SELECT k.*, CASE WHEN k.dug > 0 THEN abs(k.ostatak) ELSE 0 END AS obaveza,
                 CASE WHEN k.dug < 0 THEN abs(k.ostatak) ELSE 0 END AS pretplata
          FROM evidencija_kd_stavke(subjekt, oznaka, grupa) k
          WHERE k.ostatak <> 0 AND k.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
            AND (dovalute = 0 OR k.valuta <= gk_datum(krajnji))) s;
END;
$$ LANGUAGE plpgsql STABLE;

-- Dospece po partnerima: zbir otvorenih stavki i najvise dana kasnjenja; K otvara stavke partnera.
CREATE FUNCTION dospece_oznaka_java(subjekt integer, oznaka integer, dovalute integer, grupa varchar,
                                    pocetni varchar, krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_dat_prikaz date, o_obaveza numeric, o_pretplata numeric, o_kasni integer,
               o_kartica varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa, gk_datum(krajnji),
           sum(os.o_obaveza), sum(os.o_pretplata), max(os.o_kasni), 'K'::varchar
    FROM otvorene_stavke_kd(subjekt, oznaka, dovalute, grupa, pocetni, krajnji) os
    JOIN partneri p ON os.o_partneri_id = p.partneri_id
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa;
END;
$$ LANGUAGE plpgsql STABLE;

-- Dospece na dan: otvorene stavke partnera sa valutom do dana (obaveza, pretplata, kasni) i
-- posle dana (obaveza1, pretplata1).
CREATE FUNCTION dospece_kd_preko_java(subjekt integer, oznaka integer, grupa varchar, krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_obaveza numeric, o_pretplata numeric, o_kasni integer, o_obaveza1 numeric,
               o_pretplata1 numeric, o_kartica varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa,
           sum(CASE WHEN os.o_valuta <= gk_datum(krajnji) THEN os.o_obaveza ELSE 0 END),
           sum(CASE WHEN os.o_valuta <= gk_datum(krajnji) THEN os.o_pretplata ELSE 0 END),
           max(os.o_kasni),
           sum(CASE WHEN os.o_valuta > gk_datum(krajnji) THEN os.o_obaveza ELSE 0 END),
           sum(CASE WHEN os.o_valuta > gk_datum(krajnji) THEN os.o_pretplata ELSE 0 END), 'K'::varchar
    FROM otvorene_stavke_kd(subjekt, oznaka, 0, grupa, '01.01.1900', krajnji) os
    JOIN partneri p ON os.o_partneri_id = p.partneri_id
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa;
END;
$$ LANGUAGE plpgsql STABLE;

-- Promet po mesecima perioda za grupu partnera, sa kumulativima i saldom.
CREATE FUNCTION promet_partner_kd_mesec_java(subjekt integer, oznaka integer, grupa varchar, pocetni varchar,
                                             krajnji varchar)
RETURNS TABLE (o_mesec integer, o_naziv varchar, o_duguje numeric, o_potrazuje numeric, o_saldo_duguje numeric,
               o_saldo_potrazuje numeric, o_saldo numeric) AS $$
BEGIN
    RETURN QUERY
    SELECT m.mesec, (ARRAY['Januar', 'Februar', 'Mart', 'April', 'Maj', 'Jun', 'Jul', 'Avgust', 'Septembar',
                  'Oktobar', 'Novembar', 'Decembar'])[m.mesec]::varchar, m.duguje, m.potrazuje,
           sum(m.duguje) OVER w, sum(m.potrazuje) OVER w, sum(m.duguje - m.potrazuje) OVER w
    FROM (SELECT extract(month FROM k.datumknjizenja)::integer AS mesec, sum(k.duguje) AS duguje,
                 sum(k.potrazuje) AS potrazuje
          FROM evidencija_kd_stavke(subjekt, oznaka, grupa) k
          WHERE k.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
          GROUP BY 1) m
    WINDOW w AS (ORDER BY m.mesec);
END;
$$ LANGUAGE plpgsql STABLE;

CREATE FUNCTION promet_partner_kd_mesec_java(subjekt integer, oznaka integer, partner integer, pocetni varchar,
                                             krajnji varchar)
RETURNS TABLE (o_mesec integer, o_naziv varchar, o_duguje numeric, o_potrazuje numeric, o_saldo_duguje numeric,
               o_saldo_potrazuje numeric, o_saldo numeric) AS $$
BEGIN
    RETURN QUERY SELECT * FROM promet_partner_kd_mesec_java(subjekt, oznaka, ('(' || partner || ')')::varchar,
                                                            pocetni, krajnji);
END;
$$ LANGUAGE plpgsql STABLE;

CREATE FUNCTION promet_partneri_kd_mesec_java(subjekt integer, oznaka integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_mesec integer, o_naziv varchar, o_duguje numeric, o_potrazuje numeric, o_saldo_duguje numeric,
               o_saldo_potrazuje numeric, o_saldo numeric) AS $$
BEGIN
    RETURN QUERY SELECT * FROM promet_partner_kd_mesec_java(subjekt, oznaka, '(0)'::varchar, pocetni, krajnji);
END;
$$ LANGUAGE plpgsql STABLE;

-- Kartica: stavke grupe partnera u periodu sa kumulativima i saldom po redu knjizenja.
CREATE FUNCTION kartica_partner_kd(subjekt integer, oznaka integer, grupa varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_evidencija_id integer, o_datumknjizenja date, o_brojracuna varchar, o_dpo date, o_valuta date,
               o_opisknjizenja varchar, o_duguje numeric, o_potrazuje numeric, o_duguje_uk numeric,
               o_potrazuje_uk numeric, o_saldo numeric, o_kriticanracun varchar, o_detalj varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT k.evidencija_id, k.datumknjizenja, k.brojracuna, k.dpo, k.valuta, k.opisknjizenja, k.duguje, k.potrazuje,
           sum(k.duguje) OVER w, sum(k.potrazuje) OVER w, sum(k.duguje - k.potrazuje) OVER w, ''::varchar,
           'D'::varchar
    FROM evidencija_kd_stavke(subjekt, oznaka, grupa) k
    WHERE k.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
    WINDOW w AS (ORDER BY k.datumknjizenja, k.evidencija_id);
END;
$$ LANGUAGE plpgsql STABLE;

-- Promet po partnerima u periodu; prikaz 1: samo partneri sa saldom razlicitim od nule.
CREATE FUNCTION promet_partner_kd(subjekt integer, prikaz integer, oznaka integer, grupa varchar, pocetni varchar,
                                  krajnji varchar)
RETURNS TABLE (o_partneri_id integer, o_sifra varchar, o_naz_part varchar, o_mes_part varchar, o_pib varchar,
               o_datum date, o_totalduguje numeric, o_totalpotrazuje numeric, o_saldo_duguje numeric,
               o_saldo_potrazuje numeric, o_kartica varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.pib, max(k.datumknjizenja),
           sum(k.duguje), sum(k.potrazuje), greatest(sum(k.duguje - k.potrazuje), 0),
           greatest(sum(k.potrazuje - k.duguje), 0), 'K'::varchar
    FROM evidencija_kd_stavke(subjekt, oznaka, grupa) k JOIN partneri p ON k.partneri_id = p.partneri_id
    WHERE k.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.pib
    HAVING prikaz = 0 OR sum(k.duguje - k.potrazuje) <> 0
    ORDER BY p.kratak_naziv;
END;
$$ LANGUAGE plpgsql STABLE;

-- IOS na dan: otvorene stavke knjizene do dana, ostatak na strani duguje ili potrazuje, sa saldom.
CREATE FUNCTION ios_obrazac_kd_java(subjekt integer, oznaka integer, grupa varchar, krajnji varchar)
RETURNS TABLE (o_evidencija_id integer, o_brojracuna varchar, o_datumknjizenja date, o_dpo date, o_valuta date,
               o_vrstadokumenta_id integer, o_opisknjizenja varchar, o_duguje numeric, o_potrazuje numeric,
               o_ukupno numeric, o_detalj varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT s.evidencija_id, s.brojracuna, s.datumknjizenja, s.dpo, s.valuta, s.vrstadokumenta_id, s.opisknjizenja,
           s.d, s.p, sum(s.d - s.p) OVER (ORDER BY s.valuta, s.evidencija_id), 'D'::varchar
    FROM (SELECT k.*, CASE WHEN k.duguje - k.potrazuje > 0 THEN abs(k.ostatak) ELSE 0 END AS d,
                 CASE WHEN k.duguje - k.potrazuje < 0 THEN abs(k.ostatak) ELSE 0 END AS p
          FROM evidencija_kd_stavke(subjekt, oznaka, grupa) k
          WHERE k.ostatak <> 0 AND k.datumknjizenja <= gk_datum(krajnji)) s;
END;
$$ LANGUAGE plpgsql STABLE;

-- IOS za period (kraj godine): sve stavke perioda sa saldom.
CREATE FUNCTION ios_obrazac_kd_kraj(subjekt integer, oznaka integer, grupa varchar, pocetni varchar,
                                    krajnji varchar)
RETURNS TABLE (o_evidencija_id integer, o_brojracuna varchar, o_datumknjizenja date, o_dpo date, o_valuta date,
               o_vrstadokumenta_id integer, o_opisknjizenja varchar, o_duguje numeric, o_potrazuje numeric,
               o_ukupno numeric, o_detalj varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT k.evidencija_id, k.brojracuna, k.datumknjizenja, k.dpo, k.valuta, k.vrstadokumenta_id, k.opisknjizenja,
           k.duguje, k.potrazuje, sum(k.duguje - k.potrazuje) OVER (ORDER BY k.datumknjizenja, k.evidencija_id),
           'D'::varchar
    FROM evidencija_kd_stavke(subjekt, oznaka, grupa) k
    WHERE k.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji);
END;
$$ LANGUAGE plpgsql STABLE;

CREATE FUNCTION evidencija_kd_detalj(id integer)
RETURNS TABLE (o_evidencija_id integer, o_dokumenta_id integer, o_nalog_pk1_id integer, o_nalog_pk1_pdv_id integer,
               o_subjekti_id integer, o_vrstadokumenta_id integer, o_naziv_dokumenta varchar,
               o_broj_dokumenta integer, o_oznaka_id integer, o_naziv_oznake varchar, o_objekti_id integer,
               o_naziv_objekta varchar, o_partneri_id integer, o_naziv_partnera varchar, o_brojnaloga varchar,
               o_datumnaloga date, o_datumknjizenja date, o_datumracuna date, o_brojracuna varchar,
               o_opisknjizenja varchar, o_dpo date, o_valuta date, o_duguje numeric, o_potrazuje numeric,
               o_duguje_dev numeric, o_potrazuje_dev numeric, o_kurs numeric, o_devvaluta varchar,
               o_ostatak numeric, o_oznaka_avans varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT e.evidencija_id, e.dokumenta_id, e.nalog_pk1_id, e.nalog_pk1_pdv_id, e.subjekti_id, e.vrstadokumenta_id,
           v.naziv, d.broj, e.oznaka_id, o.naziv, e.objekti_id, ob.naziv, e.partneri_id, p.kratak_naziv,
           e.brojnaloga, e.datumnaloga, e.datumknjizenja, e.datumracuna, e.brojracuna, e.opisknjizenja, e.dpo,
           e.valuta, e.duguje, e.potrazuje, e.duguje_dev, e.potrazuje_dev, e.kurs, e.devvaluta, e.ostatak,
           e.oznaka_avans
    FROM evidencija_kd e
    JOIN oznaka_kd o ON e.oznaka_id = o.oznaka_id
    LEFT OUTER JOIN vrstadokumenta v ON e.vrstadokumenta_id = v.vrstadokumenta_id
    LEFT OUTER JOIN dokumenta d ON e.dokumenta_id = d.dokumenta_id
    LEFT OUTER JOIN objekti ob ON e.objekti_id = ob.objekti_id
    LEFT OUTER JOIN partneri p ON e.partneri_id = p.partneri_id
    WHERE e.evidencija_id = id;
END;
$$ LANGUAGE plpgsql STABLE;

-- Predlog kompenzacije: otvoreni racuni partnera iz grupe knjizeni u periodu (dovalute 1: dospeli
-- do kraja perioda); levo racuni kupca (oznaka 1), desno racuni dobavljaca (oznaka 2), po valuti.
CREATE FUNCTION kompenzacija_kd_stavke(subjekt integer, dovalute integer, grupa varchar, pocetni varchar,
                                       krajnji varchar)
RETURNS TABLE (o_partneri_id integer, o_oznaka_l integer, o_rac_l varchar, o_dpo_l date, o_val_l date,
               o_iznos_l numeric, o_ostat_l numeric, o_oznaka_d integer, o_rac_d varchar, o_dpo_d date,
               o_val_d date, o_iznos_d numeric, o_ostat_d numeric) AS $$
BEGIN
    RETURN QUERY
    WITH os AS (
        SELECT e.*, row_number() OVER (PARTITION BY e.partneri_id, e.oznaka_id
                                       ORDER BY coalesce(e.valuta, e.datumknjizenja), e.evidencija_id) AS rb
        FROM evidencija_kd e
        WHERE e.subjekti_id = subjekt AND e.ostatak <> 0 AND e.racun_uplata = 1
          AND e.partneri_id = ANY (partneri_grupa(grupa))
          AND e.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
          AND (dovalute = 0 OR coalesce(e.valuta, e.datumknjizenja) <= gk_datum(krajnji))
          AND ((e.oznaka_id = 1 AND e.duguje > 0) OR (e.oznaka_id = 2 AND e.potrazuje > 0)))
    SELECT coalesce(l.partneri_id, d.partneri_id), l.oznaka_id, l.brojracuna, l.dpo, l.valuta, l.duguje, l.ostatak,
           d.oznaka_id, d.brojracuna, d.dpo, d.valuta, d.potrazuje, d.ostatak
    FROM (SELECT * FROM os WHERE os.oznaka_id = 1) l
    FULL OUTER JOIN (SELECT * FROM os WHERE os.oznaka_id = 2) d ON l.partneri_id = d.partneri_id AND l.rb = d.rb
    ORDER BY 1, coalesce(l.rb, d.rb);
END;
$$ LANGUAGE plpgsql STABLE;

CREATE FUNCTION kompenzacija_kd_java(subjekt integer, dovalute integer, grupa varchar, pocetni varchar,
                                     krajnji varchar)
RETURNS TABLE (o_oznaka_l integer, o_rac_l varchar, o_val_l date, o_iznos_l numeric, o_ostat_l numeric,
               o_oznaka_d integer, o_rac_d varchar, o_val_d date, o_iznos_d numeric, o_ostat_d numeric) AS $$
BEGIN
    RETURN QUERY
    SELECT s.o_oznaka_l, s.o_rac_l, s.o_val_l, s.o_iznos_l, s.o_ostat_l, s.o_oznaka_d, s.o_rac_d, s.o_val_d,
           s.o_iznos_d, s.o_ostat_d
    FROM kompenzacija_kd_stavke(subjekt, dovalute, grupa, pocetni, krajnji) s;
END;
$$ LANGUAGE plpgsql STABLE;

-- Upis predloga u kompenzacije_kd, pod sledecim brojem za svakog partnera iz grupe.
CREATE FUNCTION kompenzacija_kd_java_upis(subjekt integer, dovalute integer, grupa varchar, pocetni varchar,
                                          krajnji varchar)
RETURNS integer AS $$
DECLARE
    upisano integer;
BEGIN
    INSERT INTO kompenzacije_kd (subjekti_id, partneri_id, broj, oznakal, racl, dpol, valutal, iznosl, ostatakl,
                                 oznakad, racd, dpod, valutad, iznosd, ostatakd)
    SELECT subjekt, s.o_partneri_id,
           (SELECT coalesce(max(k.broj), 0) + 1 FROM kompenzacije_kd k
            WHERE k.subjekti_id = subjekt AND k.partneri_id = s.o_partneri_id),
           s.o_oznaka_l, s.o_rac_l, s.o_dpo_l, s.o_val_l, s.o_iznos_l, s.o_ostat_l,
           s.o_oznaka_d, s.o_rac_d, s.o_dpo_d, s.o_val_d, s.o_iznos_d, s.o_ostat_d
    FROM kompenzacija_kd_stavke(subjekt, dovalute, grupa, pocetni, krajnji) s;
    GET DIAGNOSTICS upisano = ROW_COUNT;
    RETURN upisano;
END;
$$ LANGUAGE plpgsql;
