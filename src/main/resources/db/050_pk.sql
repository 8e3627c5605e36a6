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
