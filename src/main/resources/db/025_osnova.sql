-- Zajednicki osnovni objekti koje citaju izbori subjekta, objekta i vrste dokumenta
-- (api/*ComboDataLocator) i zaglavlja ekrana: veze referenta sa subjektima, objektima i
-- vrstama dokumenata, profitni centri, objekti, tipovi i vrste dokumenata.

-- Subjekti dodeljeni referentu; referent bez ijednog reda radi sa svim subjektima.
CREATE TABLE referenti_subjekti (
    referenti_subjekti_id serial PRIMARY KEY,
    referenti_id integer NOT NULL REFERENCES referenti (referenti_id),
    subjekti_id integer NOT NULL REFERENCES subjekti (subjekti_id),
    UNIQUE (referenti_id, subjekti_id)
);

-- Profitni centar pripada subjektu; objekti subjekta se traze preko njega.
CREATE TABLE profitni_centri (
    profitni_centri_id serial PRIMARY KEY,
    profitni_centri_sifra integer NOT NULL,
    subjekti_id integer NOT NULL REFERENCES subjekti (subjekti_id),
    naziv varchar(60) NOT NULL,
    UNIQUE (subjekti_id, profitni_centri_sifra)
);

-- Objekti (poslovne jedinice) subjekta. vrsta: manje od 2 maloprodaja, vece od 2
-- veleprodaja, 5 osnovna sredstva. cenaprenos, cenazaliha i cena_racun su celobrojna
-- podesavanja cena objekta.
CREATE TABLE objekti (
    objekti_id serial PRIMARY KEY,
    objekti_sifra integer NOT NULL,
    naziv varchar(60) NOT NULL,
    profitni_centri_id integer NOT NULL REFERENCES profitni_centri (profitni_centri_id),
    vrsta integer NOT NULL DEFAULT 0,
    redosled integer NOT NULL DEFAULT 0,
    cenaprenos integer NOT NULL DEFAULT 0,
    cenazaliha integer NOT NULL DEFAULT 0,
    cena_racun integer NOT NULL DEFAULT 0,
    gln_kod varchar(13),
    sifra_objekta_sef varchar(20)
);

-- Objekti dodeljeni referentu; referent bez ijednog reda radi sa svim objektima.
CREATE TABLE referenti_objekti (
    referenti_objekti_id serial PRIMARY KEY,
    referenti_id integer NOT NULL REFERENCES referenti (referenti_id),
    objekti_id integer NOT NULL REFERENCES objekti (objekti_id),
    UNIQUE (referenti_id, objekti_id)
);

-- Tip dokumenta daje podrazumevani ekran, sablon stampe, rekapitulaciju i knjizenje;
-- vrsta grupise tipove (npr. 3 i 4 izvodi).
CREATE TABLE tip_dokumenta (
    tip_dokumenta integer PRIMARY KEY,
    opis varchar(60) NOT NULL,
    vrsta integer NOT NULL DEFAULT 0,
    klasa_ekran varchar(150),
    stampa varchar(150),
    rekapitulacija varchar(150),
    knjizenje varchar(150),
    rasknjizenje varchar(150)
);

-- Vrsta dokumenta; neprazne klasa_ekran, stampa, rekapitulacija, knjizenje i rasknjizenje
-- zamenjuju vrednosti tipa dokumenta.
CREATE TABLE vrstadokumenta (
    vrstadokumenta_id integer PRIMARY KEY,
    naziv varchar(60) NOT NULL,
    tip_dokumenta integer NOT NULL REFERENCES tip_dokumenta (tip_dokumenta),
    viseobjekata integer NOT NULL DEFAULT 0,
    klasa_ekran varchar(150),
    stampa varchar(150),
    rekapitulacija varchar(150),
    knjizenje varchar(150),
    rasknjizenje varchar(150),
    objekti_id integer REFERENCES objekti (objekti_id),
    status varchar(10),
    tokovi_gotovine integer NOT NULL DEFAULT 0
);

-- Vrste dokumenata dodeljene referentu; referent bez ijednog reda radi sa svim vrstama.
CREATE TABLE referenti_vrstadokumenta (
    referenti_vrstadokumenta_id serial PRIMARY KEY,
    referenti_id integer NOT NULL REFERENCES referenti (referenti_id),
    vrstadokumenta_id integer NOT NULL REFERENCES vrstadokumenta (vrstadokumenta_id),
    UNIQUE (referenti_id, vrstadokumenta_id)
);

-- Subjekti s kojima korisnik (referenti.naziv) radi: dodeljeni mu u referenti_subjekti,
-- a svi subjekti kada mu nijedan nije dodeljen.
CREATE FUNCTION izaberi_subjekt_referent(korisnik varchar) RETURNS SETOF subjekti AS $$
    SELECT subjekti.*
    FROM subjekti
    WHERE NOT EXISTS (SELECT 1 FROM referenti_subjekti, referenti
                      WHERE referenti.referenti_id = referenti_subjekti.referenti_id
                      AND referenti.naziv = korisnik)
       OR subjekti.subjekti_id IN (SELECT referenti_subjekti.subjekti_id FROM referenti_subjekti, referenti
                                   WHERE referenti.referenti_id = referenti_subjekti.referenti_id
                                   AND referenti.naziv = korisnik)
$$ LANGUAGE sql STABLE;

INSERT INTO referenti_subjekti (referenti_id, subjekti_id)
    SELECT referenti.referenti_id, subjekti.subjekti_id
    FROM referenti, subjekti
    WHERE referenti.naziv = 'alrorex' AND subjekti.subjekti_sifra = 1;

INSERT INTO profitni_centri (profitni_centri_sifra, subjekti_id, naziv)
    SELECT 1, subjekti.subjekti_id, 'Sediste' FROM subjekti WHERE subjekti.subjekti_sifra = 1;

INSERT INTO objekti (objekti_sifra, naziv, profitni_centri_id)
    SELECT 1, 'Sediste', profitni_centri.profitni_centri_id
    FROM profitni_centri, subjekti
    WHERE profitni_centri.subjekti_id = subjekti.subjekti_id AND subjekti.subjekti_sifra = 1
    AND profitni_centri.profitni_centri_sifra = 1;

-- Zakljucan je dokument koji je proknjizen (dokumenta.knjizen razlicit od 0); o_status je ta oznaka.
-- Tabelu dokumenta pravi oblast robnih dokumenata; telo funkcije se proverava tek pri pozivu.
CREATE FUNCTION provera_zakljucaneog_dokumenta(dokument integer) RETURNS TABLE (o_status integer) AS $$
BEGIN
    RETURN QUERY SELECT d.knjizen::integer FROM dokumenta d WHERE d.dokumenta_id = dokument;
END;
$$ LANGUAGE plpgsql;
