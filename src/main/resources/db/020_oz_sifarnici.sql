-- Subjekti i sifarnici obracuna zarada koje koristi ekran oz/sifarnici/subjekti.

CREATE TABLE subjekti (
    subjekti_id serial PRIMARY KEY,
    subjekti_sifra integer NOT NULL UNIQUE,
    kratak_naziv varchar(60) NOT NULL,
    dugi_naziv varchar(150),
    mesto varchar(40),
    pib varchar(13),
    maticnibroj varchar(13),
    sifradelatnosti varchar(10),
    pdv integer NOT NULL DEFAULT 0,
    bruto_neto integer NOT NULL DEFAULT 0,
    racun_za_subjekt varchar(250),
    sifra_veza varchar(20),
    elektronska_posta varchar(100),
    jmbgporeski_savetnik varchar(13),
    api_key_poreska varchar(100),
    api_key_otpremnica varchar(100),
    url_poreska varchar(250),
    zarade_user varchar(100),
    zarade_password varchar(100),
    zarade_host varchar(100),
    zarade_port varchar(10)
);

-- oz_opstine_id se posle unosa cita sa CURRVAL('oz_opstine_oz_opstine_id_seq').
CREATE TABLE oz_opstine (
    oz_opstine_id serial PRIMARY KEY,
    naziv varchar(60) NOT NULL,
    tekuci varchar(30),
    sifplaca varchar(10),
    svrha varchar(60),
    oznaka varchar(10),
    indod integer NOT NULL DEFAULT 0,
    pozivbroj1 varchar(30),
    pozivbroj2 varchar(30),
    procenat numeric(7,2)
);

-- Sifru tipa isplatioca daje program (max + 1).
CREATE TABLE oz_tip_isplatioca (
    oz_tip_isplatioca_id integer PRIMARY KEY,
    naziv varchar(150),
    kratak_naziv varchar(60)
);

CREATE TABLE oz_verzija_kataloga (
    oz_verzija_kataloga_id integer PRIMARY KEY,
    naziv varchar(60) NOT NULL
);

CREATE TABLE oz_radno_vreme (
    oz_radno_vreme_id integer PRIMARY KEY,
    kratak_naziv varchar(60) NOT NULL
);

CREATE TABLE oz_sifre_opstina (
    sifra_opstine varchar(5) PRIMARY KEY,
    naziv_opstine varchar(60) NOT NULL
);

-- Podaci subjekta za obracun zarada, najvise jedan red po subjektu.
-- oz_subjekti_id se posle unosa cita sa CURRVAL('oz_subjekti_oz_subjekti_id_seq').
CREATE TABLE oz_subjekti (
    oz_subjekti_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL UNIQUE REFERENCES subjekti (subjekti_id),
    oz_opstine_id integer NOT NULL REFERENCES oz_opstine (oz_opstine_id),
    pozbr_odobrenja varchar(30),
    pozbr_zaduzenja varchar(30),
    jmbg_isplatilac varchar(13) NOT NULL,
    jmbg_podnosilac varchar(13) NOT NULL,
    pib_jmbg integer NOT NULL DEFAULT 0,
    tekuci_poseban varchar(30),
    direktor varchar(60),
    oz_tip_isplatioca_id integer REFERENCES oz_tip_isplatioca (oz_tip_isplatioca_id),
    oz_verzija_kataloga_id integer REFERENCES oz_verzija_kataloga (oz_verzija_kataloga_id),
    oz_radno_vreme_id integer REFERENCES oz_radno_vreme (oz_radno_vreme_id),
    telefon varchar(30) NOT NULL,
    sifra_opstine varchar(5) REFERENCES oz_sifre_opstina (sifra_opstine),
    e_mail varchar(100) NOT NULL
);

INSERT INTO subjekti (subjekti_sifra, kratak_naziv, dugi_naziv, mesto, pib, maticnibroj, sifradelatnosti) VALUES
    (1, 'Alrorex', 'Alrorex d.o.o.', 'Beograd', '100000001', '10000001', '6201');

INSERT INTO oz_opstine (naziv, oznaka, indod, procenat) VALUES
    ('Beograd', '011', 0, 0);

INSERT INTO oz_tip_isplatioca (oz_tip_isplatioca_id, naziv, kratak_naziv) VALUES
    (1, 'Pravno lice', 'Pravno lice');

INSERT INTO oz_verzija_kataloga (oz_verzija_kataloga_id, naziv) VALUES
    (1, 'Katalog 2026');

INSERT INTO oz_radno_vreme (oz_radno_vreme_id, kratak_naziv) VALUES
    (1, 'Puno radno vreme'),
    (2, 'Nepuno radno vreme');

-- 034 is the code that the Zaposleni screen gives a new employee.
INSERT INTO oz_sifre_opstina (sifra_opstine, naziv_opstine) VALUES
    ('011', 'Beograd'),
    ('034', 'Kragujevac');
