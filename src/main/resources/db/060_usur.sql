-- Usluzno skladistenje (usur): sifarnici kooperanata, artikala, primesa, vlage i hl tezine,
-- prijemnice (prijem robe od kooperanta) i priznanice sa stavkama i opisom.

-- Kooperanti; sifru daje ekran (max + 1).
CREATE TABLE kooperanti (
    kooperanti_id integer PRIMARY KEY,
    naziv varchar(100),
    adresa varchar(100),
    postbroj varchar(10),
    mesto varchar(60),
    maticnibroj varchar(20),
    opstina varchar(60),
    broj_gazdinstva varchar(30),
    tekuci_racun varchar(30),
    telefon varchar(30)
);

-- Artikli usluznog skladistenja, vezani za artikal robnog sifarnika i tarifu PDV.
CREATE TABLE usur_artikli (
    usur_artikli_id integer PRIMARY KEY,
    naziv varchar(100),
    jmere varchar(10),
    artikli_id integer,
    tarife_id integer
);

-- Klase umanjenja bruto kolicine: procenat se primenjuje na bruto kolicinu prijemnice.
CREATE TABLE usur_primese (
    usur_primese_id integer PRIMARY KEY,
    vrsta varchar(60),
    procenat numeric(7,2) DEFAULT 0
);

CREATE TABLE usur_vlaga (
    usur_vlaga_id integer PRIMARY KEY,
    vrsta varchar(60),
    procenat numeric(7,2) DEFAULT 0
);

CREATE TABLE usur_hltezina (
    usur_hltezina_id integer PRIMARY KEY,
    vrsta varchar(60),
    procenat numeric(7,2) DEFAULT 0
);

-- Nova prijemnica uzima prvu stavku svake klase, pa svaka klasa ima bar jednu.
INSERT INTO usur_primese (usur_primese_id, vrsta, procenat) VALUES (1, 'Bez primesa', 0);
INSERT INTO usur_vlaga (usur_vlaga_id, vrsta, procenat) VALUES (1, 'Bez vlage', 0);
INSERT INTO usur_hltezina (usur_hltezina_id, vrsta, procenat) VALUES (1, 'Bez umanjenja', 0);

-- Prijemnica; broj je jedinstven u okviru subjekta i objekta (proverava ekran).
CREATE TABLE usur_prijemnica (
    usur_prijemnica_id serial PRIMARY KEY,
    broj varchar(20),
    datum date,
    subjekti_id integer REFERENCES subjekti (subjekti_id),
    objekti_id integer REFERENCES objekti (objekti_id),
    kooperanti_id integer REFERENCES kooperanti (kooperanti_id),
    usur_artikli_id integer REFERENCES usur_artikli (usur_artikli_id),
    usur_hltezina_id integer REFERENCES usur_hltezina (usur_hltezina_id),
    usur_primese_id integer REFERENCES usur_primese (usur_primese_id),
    usur_vlaga_id integer REFERENCES usur_vlaga (usur_vlaga_id),
    kolicina_bruto numeric(15,3) DEFAULT 0,
    kolicina_primese numeric(15,3) DEFAULT 0,
    kolicina_neto numeric(15,3) DEFAULT 0,
    vrsta_otkupa varchar(30),
    zakljucnica varchar(30),
    ugovor varchar(30),
    gotovina numeric(15,2) DEFAULT 0,
    preuzeto varchar(60)
);

-- Priznanica (obracun otkupa od kooperanta); status 3 obracunava vrednost iz kolicine i cene.
CREATE TABLE usur_priznanica (
    usur_priznanica_id serial PRIMARY KEY,
    broj_priznanice varchar(20),
    datum date,
    subjekti_id integer REFERENCES subjekti (subjekti_id),
    objekti_id integer REFERENCES objekti (objekti_id),
    kooperanti_id integer REFERENCES kooperanti (kooperanti_id),
    usur_artikli_id integer REFERENCES usur_artikli (usur_artikli_id),
    status integer DEFAULT 0,
    kolicina numeric(15,3) DEFAULT 0,
    tarife_id integer,
    potvrda varchar(30),
    datum_potvrde date,
    resenje varchar(60),
    cena numeric(15,4) DEFAULT 0,
    netovrednost numeric(15,2) DEFAULT 0,
    pdv numeric(15,2) DEFAULT 0,
    vrednost numeric(15,2) DEFAULT 0,
    obracun_kolicina numeric(15,3) DEFAULT 0,
    dok_rpl integer,
    dok_racun integer
);

CREATE TABLE usur_priznanica_tran (
    usur_priznanica_tran_id serial PRIMARY KEY,
    usur_priznanica_id integer NOT NULL REFERENCES usur_priznanica (usur_priznanica_id),
    artikli_id integer NOT NULL,
    tarife_id integer,
    kolicina numeric(15,3) DEFAULT 0,
    cena numeric(15,4) DEFAULT 0,
    netovrednost numeric(15,2) DEFAULT 0,
    pdv numeric(15,2) DEFAULT 0,
    vrednost numeric(15,2) DEFAULT 0,
    koeficijent numeric(15,4) DEFAULT 0
);

CREATE TABLE usur_priznanica_opis (
    usur_priznanica_opis_id serial PRIMARY KEY,
    usur_priznanica_id integer NOT NULL REFERENCES usur_priznanica (usur_priznanica_id),
    opis text
);

-- Broj dokumenta kao broj, za sledeci broj (max + 1); broj koji nije sav od cifara daje 0.
CREATE FUNCTION sifra_string_to_numeric(sifra varchar) RETURNS numeric AS $$
    SELECT CASE WHEN trim(sifra) ~ '^[0-9]{1,18}$' THEN trim(sifra)::numeric ELSE 0 END;
$$ LANGUAGE sql IMMUTABLE;
