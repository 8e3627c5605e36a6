-- Parametri nadzora (api/ParametriNadzor) i referenti (korisnici programa).

-- Jedan red po parametru: nadzor_skraceno je kljuc, nadzor_type tip vrednosti
-- (S tekst, I ceo broj, L i N broj, D datum dd.MM.yyyy).
CREATE TABLE nadzor (
    nadzor_id serial PRIMARY KEY,
    nadzor_skraceno varchar(20) NOT NULL UNIQUE,
    nadzor_vrednost varchar(250) NOT NULL,
    nadzor_type char(1) NOT NULL CHECK (nadzor_type IN ('S', 'I', 'L', 'N', 'D'))
);

INSERT INTO nadzor (nadzor_skraceno, nadzor_vrednost, nadzor_type) VALUES
    ('POCDAT', '01.01.2026', 'D'),
    ('KRDAT', '31.12.2026', 'D'),
    ('ART_CEN', '0', 'I'),
    ('CENPOPIS', '0', 'I'),
    ('DAT_PRIZ', '31.12.2026', 'S'),
    ('ENT_SIF', '1', 'I'),
    ('POZ_EKR', '0', 'I'),
    ('SIFP_ART', '0', 'I'),
    ('SLEEP_SEF', '800', 'I'),
    ('SVI_REFE', '1', 'I'),
    ('VSTDOK', '1', 'I'),
    ('XML_KALK', '0', 'I'),
    ('XML_PDV', '0', 'I'),
    ('ZAK_PART', '1', 'I');

-- naziv je ime korisnika baze s kojim se referent prijavljuje.
CREATE TABLE referenti (
    referenti_id serial PRIMARY KEY,
    naziv varchar(30) NOT NULL UNIQUE,
    ime varchar(30),
    prezime varchar(30),
    lozinka varchar(30),
    prijava_pdv integer NOT NULL DEFAULT 0
);

INSERT INTO referenti (naziv, ime, prezime, prijava_pdv) VALUES
    ('alrorex', 'Administrator', 'Alrorex', 1);
