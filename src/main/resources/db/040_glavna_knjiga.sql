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
    partneri_sifra integer NOT NULL UNIQUE,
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
               o_opisknjizenja varchar, o_broj_racuna varchar, o_datum_racuna date, o_part_sifra integer,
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
