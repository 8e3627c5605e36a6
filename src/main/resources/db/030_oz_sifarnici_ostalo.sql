-- Ostali sifarnici obracuna zarada i zaposleni (ekrani oz/sifarnici/*: banke, doprinosi,
-- identifikacija lica, osnov izmene prijave, kategorije radne liste, opstine i njihovi
-- doprinosi, radna mesta, vrste rada, vrste primaoca, prihoda i prijave, zalba/tuzba,
-- zaposleni) i izbori koje ti ekrani koriste (oz/*ComboDataLocator).
-- Kljuc koji se posle unosa cita sa CURRVAL('<tabela>_<kolona>_seq') je serial; sifru koju
-- upisuje korisnik (ili program kao max + 1) je obican kljuc.

-- oz_banke_id se posle unosa cita sa CURRVAL('oz_banke_oz_banke_id_seq').
CREATE TABLE oz_banke (
    oz_banke_id serial PRIMARY KEY,
    naziv varchar(60),
    tekuci varchar(30),
    sifplaca varchar(10),
    svrha varchar(60),
    pozivbroj1 varchar(30),
    pozivbroj2 varchar(30),
    uplata integer NOT NULL DEFAULT 0,
    adresa varchar(60),
    mesto varchar(40)
);

-- oz_doprinosi_id se posle unosa cita sa CURRVAL('oz_doprinosi_oz_doprinosi_id_seq').
-- nateret i pojedinacno_zbirno su celobrojne oznake; osnovica je vrsta osnovice.
CREATE TABLE oz_doprinosi (
    oz_doprinosi_id serial PRIMARY KEY,
    naziv varchar(60),
    stopa numeric(8,3) NOT NULL DEFAULT 0,
    sifplaca varchar(10),
    svrha varchar(60),
    osnovica integer NOT NULL DEFAULT 0,
    konto varchar(20),
    pozivbroj1 varchar(30),
    pozivbroj2 varchar(30),
    nateret integer NOT NULL DEFAULT 0,
    redosled integer NOT NULL DEFAULT 0,
    pojedinacno_zbirno integer NOT NULL DEFAULT 0,
    tekuci varchar(30)
);

-- Doprinosi opstine; uplata se prepisuje iz oz_doprinosi.pojedinacno_zbirno.
CREATE TABLE oz_opstine_doprinosi (
    oz_opstine_doprinosi_id serial PRIMARY KEY,
    oz_opstine_id integer NOT NULL,
    oz_doprinosi_id integer,
    redosled integer NOT NULL DEFAULT 0,
    tekuci varchar(30),
    uplata integer NOT NULL DEFAULT 0
);

-- Sifre sledecih sifarnika upisuje korisnik ili ih program predlaze (max + 1).
CREATE TABLE oz_ident_lica (
    oz_ident_lica_id integer PRIMARY KEY,
    naziv varchar(150),
    kratak_naziv varchar(60)
);

CREATE TABLE oz_vrsta_prijave (
    oz_vrsta_prijave_id integer PRIMARY KEY,
    naziv varchar(150),
    kratak_naziv varchar(60)
);

-- Provera postojece sifre na ekranu trazi po oz_vrsta_prijave_id.
CREATE TABLE oz_osnov_izmene_prijave (
    oz_osnov_izmene_prijave_id integer PRIMARY KEY,
    naziv varchar(150),
    kratak_naziv varchar(60),
    oz_vrsta_prijave_id integer
);

CREATE TABLE oz_zalba_tuzba (
    oz_zalba_tuzba_id integer PRIMARY KEY,
    naziv varchar(150),
    kratak_naziv varchar(60)
);

-- Sifra vrste primaoca je tekst.
CREATE TABLE oz_vrsta_primaoca (
    oz_vrsta_primaoca_id varchar(10) PRIMARY KEY,
    naziv varchar(150),
    kratak_naziv varchar(60)
);

CREATE TABLE kategorija_radne_liste (
    oznaka_kategorije integer PRIMARY KEY,
    opis varchar(150)
);

CREATE TABLE oz_grupa_prihoda (
    oz_grupa_prihoda_id integer PRIMARY KEY,
    naziv_grupe_prihoda varchar(100) NOT NULL
);

-- Sifra vrste prihoda je tekst.
CREATE TABLE oz_vrsta_prihoda (
    oz_vrsta_prihoda_id varchar(10) PRIMARY KEY,
    naziv varchar(150),
    oz_grupa_prihoda_id integer,
    kratak_naziv varchar(60)
);

CREATE TABLE oz_vrsta_prihoda_van_ro (
    oz_vrsta_prihoda_van_ro_id varchar(10) PRIMARY KEY,
    naziv varchar(150),
    oz_grupa_prihoda_id integer,
    kratak_naziv varchar(60),
    proc_norm_tros numeric(7,2) NOT NULL DEFAULT 0,
    stvar_norm_tros numeric(14,2) NOT NULL DEFAULT 0,
    proc_porez numeric(7,2) NOT NULL DEFAULT 0,
    proc_umanj_porez numeric(7,2) NOT NULL DEFAULT 0,
    proc_pio numeric(7,2) NOT NULL DEFAULT 0,
    proc_zdravstvo numeric(7,2) NOT NULL DEFAULT 0,
    najniza_osnovica integer NOT NULL DEFAULT 0
);

CREATE TABLE oz_algoritam (
    oz_algoritam_id integer PRIMARY KEY,
    opis varchar(60) NOT NULL
);

-- Vrste rada (stavke obracuna). Oznake su 1 ili 0.
CREATE TABLE oz_radovi (
    oz_radovi_id integer PRIMARY KEY,
    opis varchar(60),
    dodatak numeric(12,2),
    vrsta_primanja integer,
    oz_algoritam_id integer,
    bod integer NOT NULL DEFAULT 0,
    doprinos integer NOT NULL DEFAULT 0,
    stimulacija integer NOT NULL DEFAULT 0,
    proseks integer NOT NULL DEFAULT 0,
    minulirad integer NOT NULL DEFAULT 0,
    porez integer NOT NULL DEFAULT 0,
    satiuzbir integer NOT NULL DEFAULT 0,
    prosekv integer NOT NULL DEFAULT 0,
    beneficija integer NOT NULL DEFAULT 0,
    radnajedinica integer NOT NULL DEFAULT 0,
    koefrjed integer NOT NULL DEFAULT 0,
    platnispisak integer NOT NULL DEFAULT 0
);

CREATE TABLE oz_radna_mesta (
    oz_radnamesta_id serial PRIMARY KEY,
    naziv varchar(60) NOT NULL,
    notes_radna_mesta text
);

CREATE TABLE oz_strucna_sprema (
    oz_strucna_sprema_id serial PRIMARY KEY,
    naziv varchar(60) NOT NULL,
    opis varchar(150)
);

CREATE TABLE oz_kvalifikacije (
    oz_kvalifikacije_id serial PRIMARY KEY,
    naziv varchar(60) NOT NULL,
    procenat numeric(7,2) NOT NULL DEFAULT 0,
    osnovica numeric(14,2) NOT NULL DEFAULT 0
);

-- oznaka je stepen beneficiranog staza (0 bez beneficije).
CREATE TABLE oz_beneficije (
    oz_beneficije_id serial PRIMARY KEY,
    naziv varchar(60) NOT NULL,
    oznaka integer NOT NULL DEFAULT 0
);

CREATE TABLE oz_sektori (
    oz_sektori_id serial PRIMARY KEY,
    naziv varchar(60) NOT NULL
);

-- Sifra vrste olaksice je tekst.
CREATE TABLE oz_vrsta_olaksice (
    oz_vrsta_olaksice_id varchar(10) PRIMARY KEY,
    naziv varchar(150) NOT NULL
);

-- Radne jedinice subjekta, preko profitnog centra.
CREATE TABLE radne_jedinice (
    rj_id serial PRIMARY KEY,
    rj_sifra integer NOT NULL,
    naziv varchar(60) NOT NULL,
    kontakt varchar(60),
    profitni_centri_id integer NOT NULL REFERENCES profitni_centri (profitni_centri_id)
);

-- oz_zaposleni_id se posle unosa cita sa CURRVAL('oz_zaposleni_oz_zaposleni_id_seq').
-- Neizabrana sifra iz sifarnika upisuje se kao 0. aktivan, neodredjeno, puno_radno_vreme,
-- radni_odnos, obrazac i ind_ppp_pd su celobrojne oznake.
CREATE TABLE oz_zaposleni (
    oz_zaposleni_id serial PRIMARY KEY,
    prezime varchar(40),
    ime varchar(40),
    rj_id integer NOT NULL DEFAULT 0,
    subjekti_id integer NOT NULL,
    pol integer NOT NULL DEFAULT 0,
    koeficijent numeric(12,4) NOT NULL DEFAULT 0,
    aktivan integer NOT NULL DEFAULT 1,
    status integer NOT NULL DEFAULT 0,
    oz_strucna_sprema_id integer NOT NULL DEFAULT 0,
    prosek numeric(14,2) NOT NULL DEFAULT 0,
    oz_kvalifikacije_id integer NOT NULL DEFAULT 0,
    mesecno numeric(14,2),
    oz_opstine_id integer NOT NULL DEFAULT 0,
    maticnibroj varchar(13),
    oz_banke_id integer NOT NULL DEFAULT 0,
    partija varchar(30),
    oz_beneficije_id integer NOT NULL DEFAULT 0,
    procblagajna numeric(7,2) NOT NULL DEFAULT 0,
    godstaza integer NOT NULL DEFAULT 0,
    mesecpromene integer NOT NULL DEFAULT 0,
    oz_radnamesta_id integer NOT NULL DEFAULT 0,
    datprijave date,
    datodjave date,
    datrodjenja date,
    adresa varchar(60),
    postbroj varchar(10),
    mesto varchar(40),
    krvnagrupa varchar(10),
    oz_zakonsko_id integer NOT NULL DEFAULT 0,
    oz_porodiljsko_id integer NOT NULL DEFAULT 0,
    oz_invalidi_id integer NOT NULL DEFAULT 0,
    broj_dosijea varchar(20),
    oz_ident_lica_id integer NOT NULL DEFAULT 0,
    oz_vrsta_primaoca_id varchar(10),
    oz_vrsta_olaksice_id varchar(10),
    sifra_opstine varchar(5),
    procenat_angazovanja numeric(7,2) NOT NULL DEFAULT 100,
    puno_radno_vreme integer NOT NULL DEFAULT 0,
    radni_odnos integer NOT NULL DEFAULT 0,
    dani_staza integer NOT NULL DEFAULT 0,
    obrazac integer NOT NULL DEFAULT 0,
    ind_ppp_pd integer NOT NULL DEFAULT 0,
    lbo varchar(11),
    broj_ugovora varchar(30),
    datum_ugovora date,
    neodredjeno integer NOT NULL DEFAULT 0,
    notes_zaposleni text,
    oznaka_kategorije integer NOT NULL DEFAULT 0,
    oz_sektori_id integer NOT NULL DEFAULT 0,
    email_zaposleni varchar(100)
);

-- Kontrola JMBG: 1 kada je maticni broj 13 cifara s ispravnom kontrolnom cifrom, inace 0.
CREATE FUNCTION kontrola_maticni_broj(mb varchar) RETURNS integer AS $$
DECLARE
    zbir integer := 0;
    k integer;
BEGIN
    IF mb IS NULL OR mb !~ '^[0-9]{13}$' THEN
        RETURN 0;
    END IF;
    FOR i IN 1..6 LOOP
        zbir := zbir + (8 - i) * (substr(mb, i, 1)::integer + substr(mb, i + 6, 1)::integer);
    END LOOP;
    k := 11 - zbir % 11;
    IF k > 9 THEN
        k := 0;
    END IF;
    IF k = substr(mb, 13, 1)::integer THEN
        RETURN 1;
    END IF;
    RETURN 0;
END;
$$ LANGUAGE plpgsql IMMUTABLE;

-- Sifarnici bez ekrana za unos: po jedan red, da izbori na ekranu zaposlenih nisu prazni.
INSERT INTO radne_jedinice (rj_sifra, naziv, profitni_centri_id)
    SELECT 1, 'Sediste', profitni_centri.profitni_centri_id
    FROM profitni_centri, subjekti
    WHERE profitni_centri.subjekti_id = subjekti.subjekti_id AND subjekti.subjekti_sifra = 1
    AND profitni_centri.profitni_centri_sifra = 1;

INSERT INTO oz_radna_mesta (naziv) VALUES ('Radnik');

INSERT INTO oz_strucna_sprema (naziv, opis) VALUES ('SSS', 'Srednja strucna sprema');

INSERT INTO oz_kvalifikacije (naziv) VALUES ('Bez kvalifikacije');

INSERT INTO oz_beneficije (naziv, oznaka) VALUES ('Bez beneficije', 0);

INSERT INTO oz_sektori (naziv) VALUES ('Opsti sektor');

INSERT INTO oz_vrsta_olaksice (oz_vrsta_olaksice_id, naziv) VALUES ('0', 'Bez olaksice');

INSERT INTO oz_grupa_prihoda (oz_grupa_prihoda_id, naziv_grupe_prihoda) VALUES (1, 'Zarada');

INSERT INTO oz_algoritam (oz_algoritam_id, opis) VALUES (1, 'Casovi puta cena rada');
