-- Glavna knjiga: kontni plan, partneri, nalozi (dokumenta) i stavke knjizenja (knjige_glavna)
-- koje citaju ekrani finansija i partnera, sa funkcijama koje ti ekrani zovu pri otvaranju i
-- listanju (izbor subjekta, vrste dokumenta i konta, nalozi, stavke naloga, detalj, kartica).
-- Datumi u funkcijama stizu kao tekst dd.MM.yy (polja ekrana) ili yyyy-mm-dd (java.sql.Date).

-- Kontni plan: konto je tekst (npr. '2020'); indikatori su 0/1, analitika 1 kupci, 2 dobavljaci.
CREATE TABLE kontni_plan (
    konto_id varchar(10) PRIMARY KEY,
    naziv varchar(100) NOT NULL,
    engl_naziv varchar(80),
    analitika integer NOT NULL DEFAULT 0,
    ios integer NOT NULL DEFAULT 0,
    profitnicentar integer NOT NULL DEFAULT 0,
    objekat integer NOT NULL DEFAULT 0,
    troskovnomesto integer NOT NULL DEFAULT 0,
    indirektni_trosak integer NOT NULL DEFAULT 0,
    devizno integer NOT NULL DEFAULT 0,
    pdv integer NOT NULL DEFAULT 0,
    ispravka integer NOT NULL DEFAULT 0,
    prenosi_se integer NOT NULL DEFAULT 0,
    kontrola_pdv integer NOT NULL DEFAULT 0,
    blagajna integer NOT NULL DEFAULT 0,
    razlika_uceni integer NOT NULL DEFAULT 0,
    planske_cene integer NOT NULL DEFAULT 0,
    tekuci_kepu integer NOT NULL DEFAULT 0,
    promet_partnera integer NOT NULL DEFAULT 0,
    otkup_poljop integer NOT NULL DEFAULT 0,
    provizija integer NOT NULL DEFAULT 0,
    tekuci_racun integer NOT NULL DEFAULT 0,
    likvidnost integer NOT NULL DEFAULT 0,
    kompenzacija integer NOT NULL DEFAULT 0,
    indirektni_trosak_analiza integer NOT NULL DEFAULT 0,
    tokovi_gotovine integer NOT NULL DEFAULT 0
);

-- Partneri (kupci i dobavljaci); vrsta 3 i 4 su interni partneri, indikatorpdv 4 poljoprivrednik.
CREATE TABLE partneri (
    partneri_id serial PRIMARY KEY,
    partneri_sifra varchar(20) NOT NULL UNIQUE,
    kratak_naziv varchar(60) NOT NULL,
    mesto varchar(40),
    adresa varchar(60),
    pib varchar(13),
    jmbg varchar(13),
    vrsta integer NOT NULL DEFAULT 0,
    indikatorpdv integer NOT NULL DEFAULT 0,
    regioni_id integer,
    nadpartneri_id integer,
    stampa_racun integer NOT NULL DEFAULT 0
);

-- Troskovna mesta i sektori profitnog centra; oznake valuta (stavka u dinarima ima sifra_valute 0).
CREATE TABLE troskovnamesta (
    troskovnamesta_id serial PRIMARY KEY,
    troskovnamesta_sifra integer NOT NULL,
    naziv varchar(60) NOT NULL,
    profitni_centri_id integer REFERENCES profitni_centri (profitni_centri_id)
);

CREATE TABLE sektori (
    sektori_id serial PRIMARY KEY,
    sektori_sifra integer NOT NULL,
    naziv varchar(60) NOT NULL,
    profitni_centri_id integer REFERENCES profitni_centri (profitni_centri_id)
);

CREATE TABLE oznake_valuta (
    sifra_valute integer PRIMARY KEY,
    oznaka_valute varchar(3) NOT NULL,
    drzava varchar(40)
);

-- Dokument (nalog) kome pripadaju stavke glavne knjige; knjizen 0 dok nije proknjizen.
CREATE TABLE dokumenta (
    dokumenta_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL REFERENCES subjekti (subjekti_id),
    objekti_id integer,
    vrstadokumenta_id integer NOT NULL REFERENCES vrstadokumenta (vrstadokumenta_id),
    broj integer NOT NULL,
    datum date NOT NULL,
    knjizen integer NOT NULL DEFAULT 0
);

-- Stavka glavne knjige. ostatak je neplaceni deo stavke partnera (otvorene stavke).
CREATE TABLE knjige_glavna (
    knjige_glavna_id serial PRIMARY KEY,
    dokumenta_id integer,
    nalog_opsti_id integer,
    nalog_pdv_id integer,
    subjekti_id integer NOT NULL,
    vrstadokumenta_id integer,
    konto_id varchar(10) NOT NULL,
    objekti_id integer,
    troskovnamesta_id integer,
    profitni_centri_id integer,
    sektori_id integer,
    partneri_id integer,
    referenti_id integer,
    brojnaloga varchar(20),
    datumnaloga date,
    datumknjizenja date,
    protustav varchar(10),
    brojracuna varchar(40),
    datumracuna date,
    opisknjizenja varchar(100),
    dpo date,
    valuta date,
    duguje numeric(15,2) NOT NULL DEFAULT 0,
    potrazuje numeric(15,2) NOT NULL DEFAULT 0,
    duguje_dev numeric(15,2) NOT NULL DEFAULT 0,
    potrazuje_dev numeric(15,2) NOT NULL DEFAULT 0,
    kurs numeric(15,6) NOT NULL DEFAULT 0,
    devvaluta varchar(3),
    sifra_valute integer NOT NULL DEFAULT 0,
    ostatak numeric(15,2) NOT NULL DEFAULT 0,
    oznaka_avans varchar(1),
    duguje_pc numeric(15,2) NOT NULL DEFAULT 0,
    potrazuje_pc numeric(15,2) NOT NULL DEFAULT 0
);

CREATE INDEX knjige_glavna_subjekt_konto ON knjige_glavna (subjekti_id, konto_id);
CREATE INDEX knjige_glavna_dokumenta ON knjige_glavna (dokumenta_id);

-- Datum iz teksta ekrana: dd.MM.yy (ili dd.MM.yyyy) i yyyy-mm-dd.
CREATE FUNCTION gk_datum(d varchar) RETURNS date AS $$
    SELECT CASE WHEN d LIKE '%.%.____' THEN to_date(d, 'DD.MM.YYYY')
                WHEN d LIKE '%.%' THEN to_date(d, 'DD.MM.YY')
                ELSE d::date END
$$ LANGUAGE sql IMMUTABLE;

-- Subjekti koji imaju stavke u glavnoj knjizi.
CREATE FUNCTION get_uniq_subjekt_knjige_glavna() RETURNS SETOF integer AS $$
    SELECT DISTINCT subjekti_id FROM knjige_glavna
$$ LANGUAGE sql STABLE;

-- Vrste dokumenata koje subjekt ima u glavnoj knjizi.
CREATE FUNCTION get_uniq_gk_sub_vd(subjekt integer) RETURNS SETOF integer AS $$
    SELECT DISTINCT vrstadokumenta_id FROM knjige_glavna
    WHERE subjekti_id = subjekt AND vrstadokumenta_id IS NOT NULL
$$ LANGUAGE sql STABLE;

-- Konta koja subjekt ima u glavnoj knjizi.
CREATE FUNCTION get_uniq_gk_sub_konto(subjekt integer) RETURNS SETOF varchar AS $$
    SELECT DISTINCT konto_id FROM knjige_glavna WHERE subjekti_id = subjekt
$$ LANGUAGE sql STABLE;

-- Nalozi subjekta (vd 0: sve vrste) u periodu, sa zbirom duguje/potrazuje;
-- vrsta 0 svi nalozi, 1 samo nalozi u neravnotezi.
CREATE FUNCTION nalog_ravnoteza_java(subjekt integer, vd integer, vrsta integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_dokumenta_id integer, o_broj integer, o_vrstadokumenta_id integer, o_naziv_dokumenta varchar,
               o_datumknjizenja date, o_duguje numeric, o_potrazuje numeric, o_saldo numeric, o_kartica varchar) AS $$
    SELECT dokumenta.dokumenta_id, dokumenta.broj, dokumenta.vrstadokumenta_id, vrstadokumenta.naziv,
           max(knjige_glavna.datumknjizenja), sum(knjige_glavna.duguje), sum(knjige_glavna.potrazuje),
           sum(knjige_glavna.duguje) - sum(knjige_glavna.potrazuje), 'K'::varchar
    FROM knjige_glavna, dokumenta, vrstadokumenta
    WHERE knjige_glavna.dokumenta_id = dokumenta.dokumenta_id
      AND dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id
      AND knjige_glavna.subjekti_id = subjekt
      AND (vd = 0 OR dokumenta.vrstadokumenta_id = vd)
      AND knjige_glavna.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
    GROUP BY dokumenta.dokumenta_id, dokumenta.broj, dokumenta.vrstadokumenta_id, vrstadokumenta.naziv
    HAVING vrsta = 0 OR sum(knjige_glavna.duguje) <> sum(knjige_glavna.potrazuje)
$$ LANGUAGE sql STABLE;

-- Stavke jednog naloga (dokumenta).
CREATE FUNCTION nalog_prikaz_java(dokument integer)
RETURNS TABLE (o_knjige_glavna_id integer, o_vrstadokumenta_id integer, o_naziv_dokumenta varchar, o_konto varchar,
               o_naziv_konta varchar, o_datumknjizenja date, o_opis varchar, o_duguje numeric, o_potrazuje numeric,
               o_saldo numeric, o_detalj varchar) AS $$
    SELECT knjige_glavna.knjige_glavna_id, knjige_glavna.vrstadokumenta_id, vrstadokumenta.naziv, knjige_glavna.konto_id,
           kontni_plan.naziv, knjige_glavna.datumknjizenja, knjige_glavna.opisknjizenja, knjige_glavna.duguje,
           knjige_glavna.potrazuje, knjige_glavna.duguje - knjige_glavna.potrazuje, 'D'::varchar
    FROM knjige_glavna
    LEFT OUTER JOIN vrstadokumenta ON knjige_glavna.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id
    LEFT OUTER JOIN kontni_plan ON knjige_glavna.konto_id = kontni_plan.konto_id
    WHERE knjige_glavna.dokumenta_id = dokument
    ORDER BY knjige_glavna.knjige_glavna_id
$$ LANGUAGE sql STABLE;

-- Stavke subjekta sa jednim brojem naloga.
CREATE FUNCTION nalog_broj_naloga(subjekt integer, broj_naloga varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_dokumenta_id integer, o_brojnaloga varchar, o_broj_dokumenta integer,
               o_vrstadokumenta_id integer, o_naziv_dokumenta varchar, o_konto_id varchar, o_naziv_konta varchar,
               o_datumknjizenja date, o_opisknjizenja varchar, o_sifra_objekta integer, o_duguje numeric,
               o_potrazuje numeric, o_saldo numeric, o_duguje_dev numeric, o_potrazuje_dev numeric,
               o_saldo_dev numeric, o_detalj varchar) AS $$
    SELECT knjige_glavna.knjige_glavna_id, knjige_glavna.dokumenta_id, knjige_glavna.brojnaloga, dokumenta.broj,
           knjige_glavna.vrstadokumenta_id, vrstadokumenta.naziv, knjige_glavna.konto_id, kontni_plan.naziv,
           knjige_glavna.datumknjizenja, knjige_glavna.opisknjizenja, objekti.objekti_sifra, knjige_glavna.duguje,
           knjige_glavna.potrazuje, knjige_glavna.duguje - knjige_glavna.potrazuje, knjige_glavna.duguje_dev,
           knjige_glavna.potrazuje_dev, knjige_glavna.duguje_dev - knjige_glavna.potrazuje_dev, 'D'::varchar
    FROM knjige_glavna
    LEFT OUTER JOIN dokumenta ON knjige_glavna.dokumenta_id = dokumenta.dokumenta_id
    LEFT OUTER JOIN vrstadokumenta ON knjige_glavna.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id
    LEFT OUTER JOIN kontni_plan ON knjige_glavna.konto_id = kontni_plan.konto_id
    LEFT OUTER JOIN objekti ON knjige_glavna.objekti_id = objekti.objekti_id
    WHERE knjige_glavna.subjekti_id = subjekt AND knjige_glavna.brojnaloga = broj_naloga
$$ LANGUAGE sql STABLE;

-- Sve o jednoj stavci glavne knjige, sa nazivima.
CREATE FUNCTION knjige_glavna_detalj_java(stavka integer)
RETURNS TABLE (o_knjige_glavna_id integer, o_dokumenta_id integer, o_subjekti_id integer, o_vrstadokumenta_id integer,
               o_naziv_dokumenta varchar, o_broj_dokumenta integer, o_konto_id varchar, o_naziv_konta varchar,
               o_objekti_id integer, o_naziv_objekta varchar, o_troskovnamesta_id integer, o_naziv_trm varchar,
               o_profitni_centri_id integer, o_naziv_profc varchar, o_partneri_id integer, o_naziv_partnera varchar,
               o_brojnaloga varchar, o_datumnaloga date, o_datumknjizenja date, o_datumracuna date, o_protustav varchar,
               o_brojracuna varchar, o_opisknjizenja varchar, o_dpo date, o_valuta date, o_duguje numeric,
               o_potrazuje numeric, o_duguje_dev numeric, o_potrazuje_dev numeric, o_kurs numeric, o_devvaluta varchar,
               o_ostatak numeric, o_oznaka_avans varchar, o_referenti_id integer, o_naziv_referenta varchar,
               o_duguje_pc numeric, o_potrazuje_pc numeric) AS $$
    SELECT kg.knjige_glavna_id, kg.dokumenta_id, kg.subjekti_id, kg.vrstadokumenta_id, vrstadokumenta.naziv,
           dokumenta.broj, kg.konto_id, kontni_plan.naziv, kg.objekti_id, objekti.naziv, kg.troskovnamesta_id,
           troskovnamesta.naziv, kg.profitni_centri_id, profitni_centri.naziv, kg.partneri_id, partneri.kratak_naziv,
           kg.brojnaloga, kg.datumnaloga, kg.datumknjizenja, kg.datumracuna, kg.protustav, kg.brojracuna,
           kg.opisknjizenja, kg.dpo, kg.valuta, kg.duguje, kg.potrazuje, kg.duguje_dev, kg.potrazuje_dev, kg.kurs,
           kg.devvaluta, kg.ostatak, kg.oznaka_avans, kg.referenti_id, referenti.naziv, kg.duguje_pc,
           kg.potrazuje_pc
    FROM knjige_glavna kg
    LEFT OUTER JOIN dokumenta ON kg.dokumenta_id = dokumenta.dokumenta_id
    LEFT OUTER JOIN vrstadokumenta ON kg.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id
    LEFT OUTER JOIN kontni_plan ON kg.konto_id = kontni_plan.konto_id
    LEFT OUTER JOIN objekti ON kg.objekti_id = objekti.objekti_id
    LEFT OUTER JOIN troskovnamesta ON kg.troskovnamesta_id = troskovnamesta.troskovnamesta_id
    LEFT OUTER JOIN profitni_centri ON kg.profitni_centri_id = profitni_centri.profitni_centri_id
    LEFT OUTER JOIN partneri ON kg.partneri_id = partneri.partneri_id
    LEFT OUTER JOIN referenti ON kg.referenti_id = referenti.referenti_id
    WHERE kg.knjige_glavna_id = stavka
$$ LANGUAGE sql STABLE;

-- Kartica konta subjekta u periodu sa kumulativima i saldom. vrsta 0 dinarski iznosi, 1 devizni
-- iznosi valute sifra, 2 kao 0; odabrano 1..4 suzava na profitni centar,
-- objekat, troskovno mesto ili sektor id_odabrano (0: bez suzenja).
CREATE FUNCTION kartica_finansije_java(subjekt integer, sifra integer, konto varchar, pocetni varchar, krajnji varchar,
                                       vrsta integer, odabrano integer, id_odabrano integer)
RETURNS TABLE (o_knjige_glavna_id integer, o_datumknjizenja date, o_vrstadokumenta_id integer, o_obje_sifra integer,
               o_opisknjizenja varchar, o_broj_racuna varchar, o_datum_racuna date, o_part_sifra varchar,
               o_part_kratak_naziv varchar, o_duguje numeric, o_potrazuje numeric, o_duguje_uk numeric,
               o_potrazuje_uk numeric, o_saldo numeric, o_detalj varchar) AS $$
    SELECT a.knjige_glavna_id, a.datumknjizenja, a.vrstadokumenta_id, a.objekti_sifra, a.opisknjizenja, a.brojracuna,
           a.datumracuna, a.partneri_sifra, a.kratak_naziv, a.dug, a.pot,
           sum(a.dug) OVER w, sum(a.pot) OVER w, sum(a.dug - a.pot) OVER w, 'D'::varchar
    FROM (SELECT kg.knjige_glavna_id, kg.datumknjizenja, kg.vrstadokumenta_id, objekti.objekti_sifra, kg.opisknjizenja,
                 kg.brojracuna, kg.datumracuna, partneri.partneri_sifra, partneri.kratak_naziv,
                 CASE WHEN kartica_finansije_java.vrsta = 1 THEN kg.duguje_dev ELSE kg.duguje END AS dug,
                 CASE WHEN kartica_finansije_java.vrsta = 1 THEN kg.potrazuje_dev ELSE kg.potrazuje END AS pot
          FROM knjige_glavna kg
          LEFT OUTER JOIN objekti ON kg.objekti_id = objekti.objekti_id
          LEFT OUTER JOIN partneri ON kg.partneri_id = partneri.partneri_id
          WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto
            AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
            AND (kartica_finansije_java.vrsta <> 1 OR kg.sifra_valute = sifra)
            AND (id_odabrano = 0 OR odabrano = 0
                 OR (odabrano = 1 AND kg.profitni_centri_id = id_odabrano)
                 OR (odabrano = 2 AND kg.objekti_id = id_odabrano)
                 OR (odabrano = 3 AND kg.troskovnamesta_id = id_odabrano)
                 OR (odabrano = 4 AND kg.sektori_id = id_odabrano))) a
    WINDOW w AS (ORDER BY a.datumknjizenja, a.knjige_glavna_id)
$$ LANGUAGE sql STABLE;

INSERT INTO oznake_valuta (sifra_valute, oznaka_valute, drzava) VALUES
    (978, 'EUR', 'EMU'),
    (840, 'USD', 'SAD');

-- ---------------------------------------------------------------------------------------------
-- Glavna knjiga: nalozi, kartice, zakljucni list, dnevnik i kontrole (ekrani finansija).
-- odabrano 1..4 suzava na profitni centar, objekat, troskovno mesto ili sektor id (0: sve).
CREATE FUNCTION gk_odabrano(kg knjige_glavna, odabrano integer, id_odabrano integer) RETURNS boolean AS $$
    SELECT id_odabrano = 0 OR odabrano = 0
        OR (odabrano = 1 AND kg.profitni_centri_id = id_odabrano)
        OR (odabrano = 2 AND kg.objekti_id = id_odabrano)
        OR (odabrano = 3 AND kg.troskovnamesta_id = id_odabrano)
        OR (odabrano = 4 AND kg.sektori_id = id_odabrano)
$$ LANGUAGE sql STABLE;

-- Devizni nalozi: isti zbir kao nalog_ravnoteza_java, nad deviznim iznosima stavki u valuti.
CREATE FUNCTION nalog_ravnoteza_devizno(subjekt integer, vd integer, vrsta integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_dokumenta_id integer, o_broj integer, o_vrstadokumenta_id integer, o_naziv_dokumenta varchar,
               o_datumknjizenja date, o_duguje numeric, o_potrazuje numeric, o_saldo numeric, o_kartica varchar) AS $$
    SELECT dokumenta.dokumenta_id, dokumenta.broj, dokumenta.vrstadokumenta_id, vrstadokumenta.naziv,
           max(kg.datumknjizenja), sum(kg.duguje_dev), sum(kg.potrazuje_dev),
           sum(kg.duguje_dev) - sum(kg.potrazuje_dev), 'K'::varchar
    FROM knjige_glavna kg, dokumenta, vrstadokumenta
    WHERE kg.dokumenta_id = dokumenta.dokumenta_id
      AND dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id
      AND kg.subjekti_id = subjekt AND kg.sifra_valute <> 0
      AND (vd = 0 OR dokumenta.vrstadokumenta_id = vd)
      AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
    GROUP BY dokumenta.dokumenta_id, dokumenta.broj, dokumenta.vrstadokumenta_id, vrstadokumenta.naziv
    HAVING vrsta = 0 OR sum(kg.duguje_dev) <> sum(kg.potrazuje_dev)
$$ LANGUAGE sql STABLE;

-- Nalozi samo sa stavkama konta klase 9 (obracun troskova).
CREATE FUNCTION nalog_ravnoteza_klasa_9(subjekt integer, vd integer, vrsta integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_dokumenta_id integer, o_broj integer, o_vrstadokumenta_id integer, o_naziv_dokumenta varchar,
               o_datumknjizenja date, o_duguje numeric, o_potrazuje numeric, o_saldo numeric, o_kartica varchar) AS $$
    SELECT dokumenta.dokumenta_id, dokumenta.broj, dokumenta.vrstadokumenta_id, vrstadokumenta.naziv,
           max(kg.datumknjizenja), sum(kg.duguje), sum(kg.potrazuje),
           sum(kg.duguje) - sum(kg.potrazuje), 'K'::varchar
    FROM knjige_glavna kg, dokumenta, vrstadokumenta
    WHERE kg.dokumenta_id = dokumenta.dokumenta_id
      AND dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id
      AND kg.subjekti_id = subjekt AND kg.konto_id LIKE '9%'
      AND (vd = 0 OR dokumenta.vrstadokumenta_id = vd)
      AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
    GROUP BY dokumenta.dokumenta_id, dokumenta.broj, dokumenta.vrstadokumenta_id, vrstadokumenta.naziv
    HAVING vrsta = 0 OR sum(kg.duguje) <> sum(kg.potrazuje)
$$ LANGUAGE sql STABLE;

-- Kartica konta po profitnom centru, objektu i troskovnom mestu (0: svi); vrsta 1 devizno.
CREATE FUNCTION kartica_finansije_java(subjekt integer, pc integer, objekat integer, trm integer, konto varchar,
                                       pocetni varchar, krajnji varchar, vrsta integer)
RETURNS TABLE (o_knjige_glavna_id integer, o_datumknjizenja date, o_opisknjizenja varchar, o_duguje numeric,
               o_potrazuje numeric, o_duguje_uk numeric, o_potrazuje_uk numeric, o_saldo numeric, o_detalj varchar) AS $$
    SELECT a.knjige_glavna_id, a.datumknjizenja, a.opisknjizenja, a.dug, a.pot,
           sum(a.dug) OVER w, sum(a.pot) OVER w, sum(a.dug - a.pot) OVER w, 'D'::varchar
    FROM (SELECT kg.knjige_glavna_id, kg.datumknjizenja, kg.opisknjizenja,
                 CASE WHEN vrsta = 1 THEN kg.duguje_dev ELSE kg.duguje END AS dug,
                 CASE WHEN vrsta = 1 THEN kg.potrazuje_dev ELSE kg.potrazuje END AS pot
          FROM knjige_glavna kg
          WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto
            AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
            AND (pc = 0 OR kg.profitni_centri_id = pc) AND (objekat = 0 OR kg.objekti_id = objekat)
            AND (trm = 0 OR kg.troskovnamesta_id = trm)) a
    WINDOW w AS (ORDER BY a.datumknjizenja, a.knjige_glavna_id)
$$ LANGUAGE sql STABLE;

-- Promet konta po mesecima perioda: duguje, potrazuje, saldo meseca na dugovnoj ili potraznoj strani.
CREATE FUNCTION kartica_finansije_mesec_java(subjekt integer, pc integer, objekat integer, trm integer, konto varchar,
                                             pocetni varchar, krajnji varchar, vrsta integer)
RETURNS TABLE (o_mesec integer, o_naziv varchar, o_duguje numeric, o_potrazuje numeric, o_saldo_duguje numeric,
               o_saldo_potrazuje numeric, o_saldo numeric) AS $$
    SELECT a.mesec, to_char(make_date(2000, a.mesec, 1), 'TMMonth')::varchar, a.dug, a.pot,
           greatest(a.dug - a.pot, 0), greatest(a.pot - a.dug, 0), a.dug - a.pot
    FROM (SELECT extract(month FROM kg.datumknjizenja)::integer AS mesec,
                 sum(CASE WHEN vrsta = 1 THEN kg.duguje_dev ELSE kg.duguje END) AS dug,
                 sum(CASE WHEN vrsta = 1 THEN kg.potrazuje_dev ELSE kg.potrazuje END) AS pot
          FROM knjige_glavna kg
          WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto
            AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
            AND (pc = 0 OR kg.profitni_centri_id = pc) AND (objekat = 0 OR kg.objekti_id = objekat)
            AND (trm = 0 OR kg.troskovnamesta_id = trm)
          GROUP BY 1) a
    ORDER BY a.mesec
$$ LANGUAGE sql STABLE;

-- Promet konta po vrstama dokumenata: dinarski, devizni i po planskim cenama.
CREATE FUNCTION kartica_finansije_vd_java(subjekt integer, konto varchar, pocetni varchar, krajnji varchar,
                                          vrsta integer, odabrano integer, id_odabrano integer)
RETURNS TABLE (o_vrstadokumenta_id integer, o_naziv_dokumenta varchar, o_duguje numeric, o_potrazuje numeric,
               o_saldo numeric, o_duguje_dev numeric, o_potrazuje_dev numeric, o_saldo_dev numeric,
               o_duguje_pc numeric, o_potrazuje_pc numeric, o_saldo_pc numeric) AS $$
    SELECT kg.vrstadokumenta_id, vrstadokumenta.naziv, sum(kg.duguje), sum(kg.potrazuje),
           sum(kg.duguje - kg.potrazuje), sum(kg.duguje_dev), sum(kg.potrazuje_dev),
           sum(kg.duguje_dev - kg.potrazuje_dev), sum(kg.duguje_pc), sum(kg.potrazuje_pc),
           sum(kg.duguje_pc - kg.potrazuje_pc)
    FROM knjige_glavna kg LEFT OUTER JOIN vrstadokumenta ON kg.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id
    WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto
      AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
      AND gk_odabrano(kg, odabrano, id_odabrano)
    GROUP BY kg.vrstadokumenta_id, vrstadokumenta.naziv
$$ LANGUAGE sql STABLE;

-- Kartica konta po planskim cenama (duguje_pc/potrazuje_pc) sa kumulativima.
CREATE FUNCTION kartica_finansije_planska(subjekt integer, konto varchar, pocetni varchar, krajnji varchar,
                                          vrsta integer, odabrano integer, id_odabrano integer)
RETURNS TABLE (o_knjige_glavna_id integer, o_datumknjizenja date, o_vrstadokumenta_id integer, o_opisknjizenja varchar,
               o_duguje numeric, o_potrazuje numeric, o_duguje_uk numeric, o_potrazuje_uk numeric, o_saldo numeric,
               o_detalj varchar) AS $$
    SELECT kg.knjige_glavna_id, kg.datumknjizenja, kg.vrstadokumenta_id, kg.opisknjizenja, kg.duguje_pc, kg.potrazuje_pc,
           sum(kg.duguje_pc) OVER w, sum(kg.potrazuje_pc) OVER w, sum(kg.duguje_pc - kg.potrazuje_pc) OVER w, 'D'::varchar
    FROM knjige_glavna kg
    WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto
      AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
      AND gk_odabrano(kg, odabrano, id_odabrano)
    WINDOW w AS (ORDER BY kg.datumknjizenja, kg.knjige_glavna_id)
$$ LANGUAGE sql STABLE;

-- Stavke konta sa knjizenim i planskim iznosom; odstupanje je razlika njihovih salda.
CREATE FUNCTION kartica_finansije_planska_odstupanje(subjekt integer, konto varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_datumknjizenja date, o_vrstadokumenta_id integer, o_opisknjizenja varchar,
               o_duguje numeric, o_potrazuje numeric, o_duguje_pc numeric, o_potrazuje_pc numeric,
               o_odstupanje numeric, o_detalj varchar) AS $$
    SELECT kg.knjige_glavna_id, kg.datumknjizenja, kg.vrstadokumenta_id, kg.opisknjizenja, kg.duguje, kg.potrazuje,
           kg.duguje_pc, kg.potrazuje_pc, (kg.duguje - kg.potrazuje) - (kg.duguje_pc - kg.potrazuje_pc), 'D'::varchar
    FROM knjige_glavna kg
    WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto
      AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
$$ LANGUAGE sql STABLE;

-- Konto zaliha po objektima i vrstama dokumenata: vrednost po planskim cenama i knjizeni promet.
CREATE FUNCTION sintetika_roba_gk(subjekt integer, konto varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_objekti_id integer, o_sifra_objekta integer, o_naziv_objekta varchar, o_konto_zaliha varchar,
               o_vrstadokumenta_id integer, o_naziv_dokumenta varchar, o_vrednost numeric, o_duguje numeric,
               o_potrazuje numeric, o_razlika numeric) AS $$
    SELECT kg.objekti_id, objekti.objekti_sifra, objekti.naziv, kg.konto_id, kg.vrstadokumenta_id, vrstadokumenta.naziv,
           sum(kg.duguje_pc - kg.potrazuje_pc), sum(kg.duguje), sum(kg.potrazuje), sum(kg.duguje - kg.potrazuje)
    FROM knjige_glavna kg
    LEFT OUTER JOIN objekti ON kg.objekti_id = objekti.objekti_id
    LEFT OUTER JOIN vrstadokumenta ON kg.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id
    WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto
      AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
    GROUP BY kg.objekti_id, objekti.objekti_sifra, objekti.naziv, kg.konto_id, kg.vrstadokumenta_id, vrstadokumenta.naziv
$$ LANGUAGE sql STABLE;

-- Zakljucni list: pocetno stanje (stavke godine pre pocetnog datuma), promet perioda, ukupno i
-- saldo po kontima od prvog do drugog konta. vrsta 0 sve (klase, grupe, sintetika, analitika),
-- 1 klase, 2 grupe, 3 sintetika (tri cifre), 4 analitika; iznos 0 dinari, 1 devize, 2 planske cene;
-- altnaziv 1 daje engleski naziv konta. Ekran salje devizno 1 kad je stiklirano "Dinarski".
CREATE FUNCTION zl_obracun(subjekt integer, prvi varchar, drugi varchar, pocetni varchar, krajnji varchar,
                           odabrano integer, id_odabrano integer, vrsta integer, iznos integer, altnaziv integer)
RETURNS TABLE (o_konto_id varchar, o_naziv_konta varchar, o_dugpocst numeric, o_potpocst numeric,
               o_dugpromet numeric, o_potpromet numeric, o_totalduguje numeric, o_totalpotrazuje numeric,
               o_saldo_duguje numeric, o_saldo_potrazuje numeric, o_kartica varchar) AS $$
    WITH st AS (
        SELECT kg.konto_id,
               CASE iznos WHEN 1 THEN kg.duguje_dev WHEN 2 THEN kg.duguje_pc ELSE kg.duguje END AS dug,
               CASE iznos WHEN 1 THEN kg.potrazuje_dev WHEN 2 THEN kg.potrazuje_pc ELSE kg.potrazuje END AS pot,
               kg.datumknjizenja < gk_datum(pocetni) AS pocst
        FROM knjige_glavna kg
        WHERE kg.subjekti_id = subjekt
          AND kg.datumknjizenja BETWEEN date_trunc('year', gk_datum(pocetni))::date AND gk_datum(krajnji)
          AND kg.konto_id >= prvi AND (kg.konto_id <= drugi OR kg.konto_id LIKE drugi || '%')
          AND gk_odabrano(kg, odabrano, id_odabrano)),
    nivo AS (
        SELECT CASE n WHEN 4 THEN st.konto_id ELSE left(st.konto_id, n) END AS konto, n = 4 AS analitika, st.*
        FROM st, generate_series(1, 4) n
        WHERE vrsta = 0 OR vrsta = n)
    SELECT a.konto, COALESCE(CASE WHEN altnaziv = 1 THEN kp.engl_naziv END, kp.naziv),
           a.dpoc, a.ppoc, a.dprom, a.pprom, a.dpoc + a.dprom, a.ppoc + a.pprom,
           greatest(a.dpoc + a.dprom - a.ppoc - a.pprom, 0), greatest(a.ppoc + a.pprom - a.dpoc - a.dprom, 0),
           CASE WHEN a.analitika THEN 'K' ELSE '' END::varchar
    FROM (SELECT nivo.konto, bool_or(nivo.analitika) AS analitika,
                 sum(CASE WHEN pocst THEN dug ELSE 0 END) AS dpoc, sum(CASE WHEN pocst THEN pot ELSE 0 END) AS ppoc,
                 sum(CASE WHEN pocst THEN 0 ELSE dug END) AS dprom, sum(CASE WHEN pocst THEN 0 ELSE pot END) AS pprom
          FROM nivo GROUP BY nivo.konto) a
    LEFT OUTER JOIN kontni_plan kp ON kp.konto_id = a.konto
    ORDER BY a.konto
$$ LANGUAGE sql STABLE;

CREATE FUNCTION zakljucni_list_java(subjekt integer, prvi varchar, drugi varchar, pocetni varchar, krajnji varchar,
                                    odabrano integer, id_odabrano integer, vrsta integer, devizno integer)
RETURNS TABLE (o_konto_id varchar, o_naziv_konta varchar, o_dugpocst numeric, o_potpocst numeric,
               o_dugpromet numeric, o_potpromet numeric, o_totalduguje numeric, o_totalpotrazuje numeric,
               o_saldo_duguje numeric, o_saldo_potrazuje numeric, o_kartica varchar) AS $$
    SELECT * FROM zl_obracun(subjekt, prvi, drugi, pocetni, krajnji, odabrano, id_odabrano, vrsta, 1 - devizno, 0)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION zakljucni_list_altnaziv(subjekt integer, prvi varchar, drugi varchar, pocetni varchar, krajnji varchar,
                                        odabrano integer, id_odabrano integer, vrsta integer, devizno integer)
RETURNS TABLE (o_konto_id varchar, o_naziv_konta varchar, o_dugpocst numeric, o_potpocst numeric,
               o_dugpromet numeric, o_potpromet numeric, o_totalduguje numeric, o_totalpotrazuje numeric,
               o_saldo_duguje numeric, o_saldo_potrazuje numeric, o_kartica varchar) AS $$
    SELECT * FROM zl_obracun(subjekt, prvi, drugi, pocetni, krajnji, odabrano, id_odabrano, vrsta, 1 - devizno, 1)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION zakljucni_list_planske(subjekt integer, prvi varchar, drugi varchar, pocetni varchar, krajnji varchar,
                                       odabrano integer, id_odabrano integer, vrsta integer, devizno integer)
RETURNS TABLE (o_konto_id varchar, o_naziv_konta varchar, o_dugpocst numeric, o_potpocst numeric,
               o_dugpromet numeric, o_potpromet numeric, o_totalduguje numeric, o_totalpotrazuje numeric,
               o_saldo_duguje numeric, o_saldo_potrazuje numeric, o_kartica varchar) AS $$
    SELECT * FROM zl_obracun(subjekt, prvi, drugi, pocetni, krajnji, odabrano, id_odabrano, vrsta, 2, 0)
$$ LANGUAGE sql STABLE;

-- Zakljucni list po objektima (ili troskovnim mestima): stavke sa objektom (mestom), po kontu
-- (vrsta 1..3: klasa, grupa, sintetika) i objektu, sa sifrom i nazivom objekta.
CREATE FUNCTION zl_mesta(subjekt integer, prvi varchar, drugi varchar, pocetni varchar, krajnji varchar,
                         vrsta integer, trmesta boolean)
RETURNS TABLE (o_konto_id varchar, o_objekti_sifra integer, o_naziv_konta varchar, o_dugpocst numeric,
               o_potpocst numeric, o_dugpromet numeric, o_potpromet numeric, o_totalduguje numeric,
               o_totalpotrazuje numeric, o_saldo_duguje numeric, o_saldo_potrazuje numeric) AS $$
    SELECT a.konto, a.sifra, a.naziv, a.dpoc, a.ppoc, a.dprom, a.pprom, a.dpoc + a.dprom, a.ppoc + a.pprom,
           greatest(a.dpoc + a.dprom - a.ppoc - a.pprom, 0), greatest(a.ppoc + a.pprom - a.dpoc - a.dprom, 0)
    FROM (SELECT CASE WHEN zl_mesta.vrsta IN (1, 2, 3) THEN left(kg.konto_id, zl_mesta.vrsta) ELSE kg.konto_id END AS konto,
                 CASE WHEN trmesta THEN tm.troskovnamesta_sifra ELSE ob.objekti_sifra END AS sifra,
                 CASE WHEN trmesta THEN tm.naziv ELSE ob.naziv END AS naziv,
                 sum(CASE WHEN kg.datumknjizenja < gk_datum(pocetni) THEN kg.duguje ELSE 0 END) AS dpoc,
                 sum(CASE WHEN kg.datumknjizenja < gk_datum(pocetni) THEN kg.potrazuje ELSE 0 END) AS ppoc,
                 sum(CASE WHEN kg.datumknjizenja < gk_datum(pocetni) THEN 0 ELSE kg.duguje END) AS dprom,
                 sum(CASE WHEN kg.datumknjizenja < gk_datum(pocetni) THEN 0 ELSE kg.potrazuje END) AS pprom
          FROM knjige_glavna kg
          LEFT OUTER JOIN objekti ob ON kg.objekti_id = ob.objekti_id
          LEFT OUTER JOIN troskovnamesta tm ON kg.troskovnamesta_id = tm.troskovnamesta_id
          WHERE kg.subjekti_id = subjekt
            AND kg.datumknjizenja BETWEEN date_trunc('year', gk_datum(pocetni))::date AND gk_datum(krajnji)
            AND kg.konto_id >= prvi AND (kg.konto_id <= drugi OR kg.konto_id LIKE drugi || '%')
            AND CASE WHEN trmesta THEN kg.troskovnamesta_id IS NOT NULL ELSE kg.objekti_id IS NOT NULL END
          GROUP BY 1, 2, 3) a
    ORDER BY a.konto, a.sifra
$$ LANGUAGE sql STABLE;

CREATE FUNCTION zakljucni_list_objekti_java(subjekt integer, prvi varchar, drugi varchar, pocetni varchar,
                                            krajnji varchar, vrsta integer)
RETURNS TABLE (o_konto_id varchar, o_objekti_sifra integer, o_naziv_konta varchar, o_dugpocst numeric,
               o_potpocst numeric, o_dugpromet numeric, o_potpromet numeric, o_totalduguje numeric,
               o_totalpotrazuje numeric, o_saldo_duguje numeric, o_saldo_potrazuje numeric) AS $$
    SELECT * FROM zl_mesta(subjekt, prvi, drugi, pocetni, krajnji, vrsta, false)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION zakljucni_list_trmesta_java(subjekt integer, prvi varchar, drugi varchar, pocetni varchar,
                                            krajnji varchar, vrsta integer)
RETURNS TABLE (o_konto_id varchar, o_objekti_sifra integer, o_naziv_konta varchar, o_dugpocst numeric,
               o_potpocst numeric, o_dugpromet numeric, o_potpromet numeric, o_totalduguje numeric,
               o_totalpotrazuje numeric, o_saldo_duguje numeric, o_saldo_potrazuje numeric) AS $$
    SELECT * FROM zl_mesta(subjekt, prvi, drugi, pocetni, krajnji, vrsta, true)
$$ LANGUAGE sql STABLE;

-- Likvidnost: zaduzenje, razduzenje i razlika konta oznacenih za likvidnost u periodu.
CREATE FUNCTION likvidnost_finansije(subjekt integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_konto_id varchar, o_naziv_konta varchar, o_zaduzenje numeric, o_razduzenje numeric,
               o_razlika numeric, o_kartica varchar) AS $$
    SELECT kg.konto_id, kp.naziv, sum(kg.duguje), sum(kg.potrazuje), sum(kg.duguje - kg.potrazuje), 'K'::varchar
    FROM knjige_glavna kg, kontni_plan kp
    WHERE kg.konto_id = kp.konto_id AND kp.likvidnost = 1 AND kg.subjekti_id = subjekt
      AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
    GROUP BY kg.konto_id, kp.naziv
    ORDER BY kg.konto_id
$$ LANGUAGE sql STABLE;

-- Dnevnik knjizenja: sve stavke subjekta u periodu redom naloga.
CREATE FUNCTION dnevnik_knjizenja(subjekt integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_broj_naloga integer, o_datum_naloga date, o_vrsta_dokumenta integer, o_naziv_dokumenta varchar,
               o_konto varchar, o_naziv_konta varchar, o_sifra_partnera varchar, o_naziv_partnera varchar,
               o_datum_naloga_gk date, o_datumknjizenja date, o_brojracuna varchar, o_datumracuna date,
               o_opisknjizenja varchar, o_dpo date, o_valuta date, o_duguje numeric, o_potrazuje numeric,
               o_duguje_dev numeric, o_potrazuje_dev numeric, o_kurs numeric, o_devvaluta varchar) AS $$
    SELECT d.broj, d.datum, kg.vrstadokumenta_id, vd.naziv, kg.konto_id, kp.naziv, p.partneri_sifra, p.kratak_naziv,
           kg.datumnaloga, kg.datumknjizenja, kg.brojracuna, kg.datumracuna, kg.opisknjizenja, kg.dpo, kg.valuta,
           kg.duguje, kg.potrazuje, kg.duguje_dev, kg.potrazuje_dev, kg.kurs, kg.devvaluta
    FROM knjige_glavna kg
    LEFT OUTER JOIN dokumenta d ON kg.dokumenta_id = d.dokumenta_id
    LEFT OUTER JOIN vrstadokumenta vd ON kg.vrstadokumenta_id = vd.vrstadokumenta_id
    LEFT OUTER JOIN kontni_plan kp ON kg.konto_id = kp.konto_id
    LEFT OUTER JOIN partneri p ON kg.partneri_id = p.partneri_id
    WHERE kg.subjekti_id = subjekt AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
    ORDER BY kg.datumknjizenja, kg.vrstadokumenta_id, d.broj, kg.knjige_glavna_id
$$ LANGUAGE sql STABLE;

-- Kasnjenje uplata kupaca: racuni (duguje) na kontima iz liste "('k1','k2')" sa datumom racuna u
-- periodu, uplate istog partnera po broju racuna; razlika je broj dana od valute do poslednje uplate.
-- Komplet daje i neplacene racune (ostatak), sa danima do kraja perioda.
CREATE FUNCTION analiza_kasnjenja_uplata_analitika_komplet(subjekt integer, konta varchar, pocetni date, krajnji date)
RETURNS TABLE (o_partneri_sifra varchar, o_naziv_partnera varchar, o_pib varchar, o_mesto varchar, o_konto_id varchar,
               o_brojracuna varchar, o_datumracuna date, o_valuta date, o_duguje numeric, o_uplata numeric,
               o_datum_uplate date, o_ostatak numeric, o_razlika_valuta integer, o_vrstadokumenta_id integer) AS $$
    SELECT p.partneri_sifra, p.kratak_naziv, p.pib, p.mesto, r.konto_id, r.brojracuna, r.datumracuna, r.valuta,
           r.duguje, COALESCE(u.uplata, 0), u.datum, r.duguje - COALESCE(u.uplata, 0),
           COALESCE(u.datum, krajnji) - COALESCE(r.valuta, r.datumracuna), r.vrstadokumenta_id
    FROM knjige_glavna r
    JOIN partneri p ON r.partneri_id = p.partneri_id
    LEFT OUTER JOIN LATERAL (
        SELECT sum(kg.potrazuje) AS uplata, max(kg.datumknjizenja) AS datum FROM knjige_glavna kg
        WHERE kg.subjekti_id = r.subjekti_id AND kg.konto_id = r.konto_id AND kg.partneri_id = r.partneri_id
          AND kg.brojracuna = r.brojracuna AND kg.potrazuje <> 0) u ON true
    WHERE r.subjekti_id = subjekt AND r.duguje <> 0
      AND r.konto_id = ANY (string_to_array(translate(konta, '()'' ', ''), ','))
      AND r.datumracuna BETWEEN pocetni AND krajnji
    ORDER BY p.partneri_sifra, r.datumracuna
$$ LANGUAGE sql STABLE;

CREATE FUNCTION analiza_kasnjenja_uplata_analitika(subjekt integer, konta varchar, pocetni date, krajnji date)
RETURNS TABLE (o_partneri_sifra varchar, o_naziv_partnera varchar, o_pib varchar, o_mesto varchar, o_konto_id varchar,
               o_brojracuna varchar, o_datumracuna date, o_valuta date, o_duguje numeric, o_uplata numeric,
               o_datum_uplate date, o_razlika_valuta integer, o_vrstadokumenta_id integer) AS $$
    SELECT o_partneri_sifra, o_naziv_partnera, o_pib, o_mesto, o_konto_id, o_brojracuna, o_datumracuna, o_valuta,
           o_duguje, o_uplata, o_datum_uplate, o_razlika_valuta, o_vrstadokumenta_id
    FROM analiza_kasnjenja_uplata_analitika_komplet(subjekt, konta, pocetni, krajnji)
    WHERE o_datum_uplate IS NOT NULL
$$ LANGUAGE sql STABLE;

-- Kontrola knjizenja: promet vrste dokumenta i, uz nju, promet svakog njenog konta.
CREATE FUNCTION knjizenje_vd_konto(subjekt integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_vrstadokumenta_id integer, o_naziv_dokumenta varchar, o_duguje_vp numeric, o_potrazuje_vp numeric,
               o_saldo_vp numeric, o_konto_id varchar, o_naziv_konta varchar, o_duguje_kont numeric,
               o_potrazuje_kont numeric, o_saldo_kont numeric) AS $$
    SELECT k.vrstadokumenta_id, vd.naziv, sum(sum(k.duguje)) OVER w, sum(sum(k.potrazuje)) OVER w,
           sum(sum(k.duguje - k.potrazuje)) OVER w, k.konto_id, kp.naziv, sum(k.duguje), sum(k.potrazuje),
           sum(k.duguje - k.potrazuje)
    FROM knjige_glavna k
    LEFT OUTER JOIN vrstadokumenta vd ON k.vrstadokumenta_id = vd.vrstadokumenta_id
    LEFT OUTER JOIN kontni_plan kp ON k.konto_id = kp.konto_id
    WHERE k.subjekti_id = subjekt AND k.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
    GROUP BY k.vrstadokumenta_id, vd.naziv, k.konto_id, kp.naziv
    WINDOW w AS (PARTITION BY k.vrstadokumenta_id)
$$ LANGUAGE sql STABLE;

-- Vrste dokumenata (po subjektu i objektu) cija su dokumenta u periodu knjizena na PDV konta, i
-- dokumenta perioda bez ijedne stavke na PDV kontu.
CREATE FUNCTION pregled_tip_ulazi_popdv(pocetni varchar, krajnji varchar)
RETURNS TABLE (o_subjekti_sifra integer, o_kratak_naziv varchar, o_objekti_sifra integer, o_naziv_objekta varchar,
               o_vrstadokumenta_id integer, o_naziv_dokumenta varchar, o_tip_dokumenta integer, o_opis_tipa varchar) AS $$
    SELECT DISTINCT s.subjekti_sifra, s.kratak_naziv, o.objekti_sifra, o.naziv, vd.vrstadokumenta_id, vd.naziv,
           td.tip_dokumenta, td.opis
    FROM dokumenta d
    JOIN subjekti s ON d.subjekti_id = s.subjekti_id
    JOIN vrstadokumenta vd ON d.vrstadokumenta_id = vd.vrstadokumenta_id
    JOIN tip_dokumenta td ON vd.tip_dokumenta = td.tip_dokumenta
    LEFT OUTER JOIN objekti o ON d.objekti_id = o.objekti_id
    WHERE d.datum BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
      AND EXISTS (SELECT 1 FROM knjige_glavna kg, kontni_plan kp
                  WHERE kg.dokumenta_id = d.dokumenta_id AND kg.konto_id = kp.konto_id AND kp.pdv = 1)
    ORDER BY 1, 3, 5
$$ LANGUAGE sql STABLE;

CREATE FUNCTION pregled_tip_nisu_usli_popdv(pocetni varchar, krajnji varchar)
RETURNS TABLE (o_subjekti_sifra integer, o_kratak_naziv varchar, o_objekti_sifra integer, o_naziv_objekta varchar,
               o_vrstadokumenta_id integer, o_naziv_dokumenta varchar, o_broj integer, o_datum date) AS $$
    SELECT s.subjekti_sifra, s.kratak_naziv, o.objekti_sifra, o.naziv, vd.vrstadokumenta_id, vd.naziv, d.broj, d.datum
    FROM dokumenta d
    JOIN subjekti s ON d.subjekti_id = s.subjekti_id
    JOIN vrstadokumenta vd ON d.vrstadokumenta_id = vd.vrstadokumenta_id
    LEFT OUTER JOIN objekti o ON d.objekti_id = o.objekti_id
    WHERE d.datum BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
      AND NOT EXISTS (SELECT 1 FROM knjige_glavna kg, kontni_plan kp
                      WHERE kg.dokumenta_id = d.dokumenta_id AND kg.konto_id = kp.konto_id AND kp.pdv = 1)
    ORDER BY 1, 3, 5, 7
$$ LANGUAGE sql STABLE;

-- Obracun RUC po objektima: ukalkulisana razlika u ceni (konta razlike u ceni) u periodu, prodaja
-- (prihodi od robe, konta 60, po datumu racuna), koeficijent = RUC / zaduzenje robe po prodajnoj
-- vrednosti (konta robe sa planskim cenama) i realizovana RUC = prodaja * koeficijent.
CREATE FUNCTION obracun_ruc(subjekt integer, pocetni varchar, krajnji varchar, pocetni_racun varchar, krajnji_racun varchar)
RETURNS TABLE (o_sifra_objekta integer, o_naziv_objekta varchar, o_mesto_objekta varchar, o_opis varchar,
               o_vrsta integer, o_koeficijent numeric, o_iznos numeric) AS $$
    WITH a AS (
        SELECT kg.objekti_id,
               sum(CASE WHEN kp.razlika_uceni = 1 AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
                        THEN kg.potrazuje - kg.duguje ELSE 0 END) AS ruc,
               sum(CASE WHEN kp.planske_cene = 1 AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
                        THEN kg.duguje ELSE 0 END) AS zaduzenje,
               sum(CASE WHEN kg.konto_id LIKE '60%' AND kg.datumracuna BETWEEN gk_datum(pocetni_racun) AND gk_datum(krajnji_racun)
                        THEN kg.potrazuje - kg.duguje ELSE 0 END) AS prodaja
        FROM knjige_glavna kg JOIN kontni_plan kp ON kg.konto_id = kp.konto_id
        WHERE kg.subjekti_id = subjekt AND kg.objekti_id IS NOT NULL
        GROUP BY kg.objekti_id),
    k AS (SELECT a.*, round(a.ruc / NULLIF(a.zaduzenje, 0), 6) AS koef FROM a)
    SELECT o.objekti_sifra, o.naziv, pc.naziv, r.opis::varchar, r.vrsta, k.koef, r.iznos
    FROM k JOIN objekti o ON k.objekti_id = o.objekti_id
    LEFT OUTER JOIN profitni_centri pc ON o.profitni_centri_id = pc.profitni_centri_id,
    LATERAL (VALUES ('Ukalkulisana RUC', 1, k.ruc), ('Prodaja', 2, k.prodaja),
                    ('Realizovana RUC', 3, round(k.prodaja * COALESCE(k.koef, 0), 2))) r(opis, vrsta, iznos)
    ORDER BY o.objekti_sifra, r.vrsta
$$ LANGUAGE sql STABLE;

-- Obracun RUC po dobavljacu (partner na stavkama robe): nabavna vrednost, ukalkulisana RUC,
-- koeficijent, prodaja i rabat (po datumu racuna), realizovana RUC i nabavna vrednost prodatog.
CREATE FUNCTION obracun_ruc_proizvodjac(subjekt integer, pocetni varchar, krajnji varchar, pocetni_racun varchar, krajnji_racun varchar)
RETURNS TABLE (o_naziv_proizvodjaca varchar, o_nabavna_vrednost numeric, o_razlika_uceni numeric, o_koeficijent numeric,
               o_prodaja numeric, o_rabat numeric, o_iznos numeric, o_nabavka_vp numeric) AS $$
    WITH a AS (
        SELECT p.kratak_naziv AS naziv,
               sum(CASE WHEN kp.planske_cene = 1 AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
                        THEN kg.duguje ELSE 0 END) AS nabavna,
               sum(CASE WHEN kp.razlika_uceni = 1 AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
                        THEN kg.potrazuje - kg.duguje ELSE 0 END) AS ruc,
               sum(CASE WHEN kg.konto_id LIKE '60%' AND kg.datumracuna BETWEEN gk_datum(pocetni_racun) AND gk_datum(krajnji_racun)
                        THEN kg.potrazuje ELSE 0 END) AS prodaja,
               sum(CASE WHEN kg.konto_id LIKE '60%' AND kg.datumracuna BETWEEN gk_datum(pocetni_racun) AND gk_datum(krajnji_racun)
                        THEN kg.duguje ELSE 0 END) AS rabat
        FROM knjige_glavna kg JOIN kontni_plan kp ON kg.konto_id = kp.konto_id
        JOIN partneri p ON kg.partneri_id = p.partneri_id
        WHERE kg.subjekti_id = subjekt
        GROUP BY p.kratak_naziv),
    k AS (SELECT a.*, round(a.ruc / NULLIF(a.nabavna + a.ruc, 0), 6) AS koef FROM a)
    SELECT k.naziv, k.nabavna, k.ruc, k.koef, k.prodaja, k.rabat,
           round((k.prodaja - k.rabat) * COALESCE(k.koef, 0), 2),
           k.prodaja - k.rabat - round((k.prodaja - k.rabat) * COALESCE(k.koef, 0), 2)
    FROM k
    WHERE k.nabavna <> 0 OR k.ruc <> 0 OR k.prodaja <> 0
    ORDER BY k.naziv
$$ LANGUAGE sql STABLE;

-- Veza konta starog i novog kontnog plana (kontrola izmena konta): vrati_stari_konto daje stari
-- konto za novi (ili isti konto ako je on stari), vrati_novi_konto novi konto za stari.
CREATE TABLE veza_konta (
    stari_konto varchar(10) PRIMARY KEY,
    novi_konto varchar(10) NOT NULL
);

CREATE FUNCTION vrati_stari_konto(konto varchar) RETURNS varchar AS $$
    SELECT COALESCE((SELECT min(stari_konto) FROM veza_konta WHERE novi_konto = konto AND stari_konto <> konto),
                    (SELECT stari_konto FROM veza_konta WHERE stari_konto = konto))
$$ LANGUAGE sql STABLE;

CREATE FUNCTION vrati_novi_konto(konto varchar) RETURNS varchar AS $$
    SELECT novi_konto FROM veza_konta WHERE stari_konto = konto
$$ LANGUAGE sql STABLE;

-- Broj dokumenta je ceo broj; upiti ga redjaju sa lpad(broj, 20) kao tekst.
CREATE FUNCTION lpad(integer, integer) RETURNS text AS $$
    SELECT lpad($1::text, $2)
$$ LANGUAGE sql IMMUTABLE;

-- Zakljucni nalog subjekta (vrsta dokumenta vd, datum = krajnji): zatvara salda konta klase 5 u
-- periodu na 710 i klase 6 na 720 (odluka 0 zbirno, jednom stavkom protiv konta; 1 pojedinacno,
-- protiv stavkom za svako konto), prenosi 710 i 720 na 712, a razliku na 712 kao dobitak (3410)
-- ili gubitak (3510). Vraca id novog dokumenta.
CREATE FUNCTION nalog_zakljucenja(subjekt integer, vd integer, pocetni date, krajnji date, odluka integer)
RETURNS integer AS $$
DECLARE
    dok integer;
    r record;
    rashodi numeric := 0;
    prihodi numeric := 0;
BEGIN
    INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum, knjizen)
    VALUES (subjekt, vd, COALESCE((SELECT max(broj) FROM dokumenta WHERE subjekti_id = subjekt AND vrstadokumenta_id = vd), 0) + 1,
            krajnji, 1)
    RETURNING dokumenta_id INTO dok;
    FOR r IN SELECT kg.konto_id, sum(kg.duguje - kg.potrazuje) AS saldo FROM knjige_glavna kg
             WHERE kg.subjekti_id = subjekt AND kg.datumknjizenja BETWEEN pocetni AND krajnji
               AND (kg.konto_id LIKE '5%' OR kg.konto_id LIKE '6%')
             GROUP BY kg.konto_id HAVING sum(kg.duguje - kg.potrazuje) <> 0 ORDER BY kg.konto_id LOOP
        INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, datumknjizenja, datumnaloga, opisknjizenja, duguje, potrazuje)
        VALUES (dok, subjekt, vd, r.konto_id, krajnji, krajnji, 'Zakljucno knjizenje', greatest(-r.saldo, 0), greatest(r.saldo, 0));
        IF r.konto_id LIKE '5%' THEN
            rashodi := rashodi + r.saldo;
        ELSE
            prihodi := prihodi - r.saldo;
        END IF;
        IF odluka = 1 THEN
            INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, protustav, datumknjizenja, datumnaloga, opisknjizenja, duguje, potrazuje)
            VALUES (dok, subjekt, vd, CASE WHEN r.konto_id LIKE '5%' THEN '710' ELSE '720' END, r.konto_id, krajnji, krajnji,
                    'Zatvaranje ' || r.konto_id, greatest(r.saldo, 0), greatest(-r.saldo, 0));
        END IF;
    END LOOP;
    INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, datumknjizenja, datumnaloga, opisknjizenja, duguje, potrazuje)
    SELECT dok, subjekt, vd, x.konto, krajnji, krajnji, x.opis, x.dug, x.pot
    FROM (VALUES ('710', 'Zatvaranje rashoda', rashodi, 0::numeric, 0), ('720', 'Zatvaranje prihoda', 0::numeric, prihodi, 0),
                 ('710', 'Prenos rashoda', 0::numeric, rashodi, 1), ('712', 'Prenos rashoda', rashodi, 0::numeric, 1),
                 ('720', 'Prenos prihoda', prihodi, 0::numeric, 1), ('712', 'Prenos prihoda', 0::numeric, prihodi, 1),
                 ('712', 'Dobitak', greatest(prihodi - rashodi, 0), 0::numeric, 1), ('3410', 'Dobitak', 0::numeric, greatest(prihodi - rashodi, 0), 1),
                 ('3510', 'Gubitak', greatest(rashodi - prihodi, 0), 0::numeric, 1), ('712', 'Gubitak', 0::numeric, greatest(rashodi - prihodi, 0), 1)
         ) x(konto, opis, dug, pot, uvek)
    WHERE (x.dug <> 0 OR x.pot <> 0) AND (x.uvek = 1 OR odluka = 0);
    RETURN dok;
END
$$ LANGUAGE plpgsql;
