-- Priprema obracuna zarada: radne liste, obustave, kreditori i cene rada (ekran oz/priprema/OzRadneListeFrame).

-- Kreditori za obustave. spisak je oznaka 1 ili 0.
CREATE TABLE oz_kreditori (
    oz_kreditori_id serial PRIMARY KEY,
    naziv varchar(60) NOT NULL,
    mesto varchar(40),
    tekuci varchar(30),
    spisak integer NOT NULL DEFAULT 0
);

-- Radne liste zaposlenih po subjektu i datumu radne liste. Neizabrana sifra iz sifarnika upisuje
-- se kao 0; drugarj je druga radna jedinica (0 kada je nema). zakljucan = 1 zakljucava listu.
-- oz_radne_liste_id se posle unosa cita sa CURRVAL('oz_radne_liste_oz_radne_liste_id_seq').
CREATE TABLE oz_radne_liste (
    oz_radne_liste_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    oz_zaposleni_id integer NOT NULL,
    oz_radovi_id integer NOT NULL,
    radne_liste_datum date NOT NULL,
    casovi numeric(12,2) DEFAULT 0,
    dani numeric(12,2) DEFAULT 0,
    vrednost numeric(14,2),
    osnov integer DEFAULT 0,
    procenat numeric(7,2) DEFAULT 0,
    cenarj numeric(14,2) DEFAULT 0,
    drugarj integer DEFAULT 0,
    oz_vrsta_prihoda_id varchar(10),
    oz_beneficije_id integer DEFAULT 0,
    oz_vrsta_olaksice_id varchar(10),
    zakljucan integer NOT NULL DEFAULT 0
);

CREATE INDEX oz_radne_liste_subjekt_datum ON oz_radne_liste (subjekti_id, radne_liste_datum);

-- Obustave zaposlenih. vrsta, odbijase, prvideo i tip su celobrojne oznake.
-- oz_obustave_id se posle unosa cita sa CURRVAL('oz_obustave_oz_obustave_id_seq').
CREATE TABLE oz_obustave (
    oz_obustave_id serial PRIMARY KEY,
    oz_zaposleni_id integer NOT NULL,
    oz_kreditori_id integer NOT NULL,
    prioritet integer DEFAULT 0,
    vrsta integer DEFAULT 0,
    iznos numeric(14,2),
    konto_id varchar(20),
    odbijase integer DEFAULT 0,
    prvideo integer DEFAULT 0,
    opis varchar(150),
    ukupno numeric(14,2),
    tip integer DEFAULT 0,
    brojrata integer DEFAULT 0,
    brojpartije varchar(30),
    brojzabrane varchar(30),
    datumzabrane date
);

-- Cene rada radnih jedinica po datumu.
-- oz_cr_rada_id se posle unosa cita sa CURRVAL('oz_cena_rada_rjed_oz_cr_rada_id_seq').
CREATE TABLE oz_cena_rada_rjed (
    oz_cr_rada_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    rj_id integer NOT NULL,
    datum date,
    iznos numeric(14,2) DEFAULT 0
);

-- Cene rada zaposlenih po datumu.
-- oz_cr_zaposleni_id se posle unosa cita sa CURRVAL('oz_cena_rada_zaposleni_oz_cr_zaposleni_id_seq').
CREATE TABLE oz_cena_rada_zaposleni (
    oz_cr_zaposleni_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    oz_zaposleni_id integer NOT NULL,
    datum date,
    iznos numeric(14,2)
);

-- Kopira radne liste subjekta sa datuma stari na datum novi, otkljucane. Vraca broj kopiranih redova.
CREATE FUNCTION kopiranje_radnih_listi(subjekt integer, stari date, novi date) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    INSERT INTO oz_radne_liste (subjekti_id, oz_zaposleni_id, oz_radovi_id, radne_liste_datum, casovi, dani,
            vrednost, osnov, procenat, cenarj, drugarj, oz_vrsta_prihoda_id, oz_beneficije_id, oz_vrsta_olaksice_id)
        SELECT subjekti_id, oz_zaposleni_id, oz_radovi_id, novi, casovi, dani,
            vrednost, osnov, procenat, cenarj, drugarj, oz_vrsta_prihoda_id, oz_beneficije_id, oz_vrsta_olaksice_id
        FROM oz_radne_liste
        WHERE subjekti_id = subjekt AND radne_liste_datum = stari
        ORDER BY oz_radne_liste_id;
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Kao kopiranje_radnih_listi, uz zamenu: dani jednaki stari_dani postaju novi_dani, casovi
-- jednaki stari_sati postaju novi_sati.
CREATE FUNCTION kopiranje_radnih_listi_sati_dani(subjekt integer, stari date, novi date,
        stari_dani numeric, novi_dani numeric, stari_sati numeric, novi_sati numeric) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    INSERT INTO oz_radne_liste (subjekti_id, oz_zaposleni_id, oz_radovi_id, radne_liste_datum, casovi, dani,
            vrednost, osnov, procenat, cenarj, drugarj, oz_vrsta_prihoda_id, oz_beneficije_id, oz_vrsta_olaksice_id)
        SELECT subjekti_id, oz_zaposleni_id, oz_radovi_id, novi,
            CASE WHEN casovi = stari_sati THEN novi_sati ELSE casovi END,
            CASE WHEN dani = stari_dani THEN novi_dani ELSE dani END,
            vrednost, osnov, procenat, cenarj, drugarj, oz_vrsta_prihoda_id, oz_beneficije_id, oz_vrsta_olaksice_id
        FROM oz_radne_liste
        WHERE subjekti_id = subjekt AND radne_liste_datum = stari
        ORDER BY oz_radne_liste_id;
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Po jedan red sifarnika koje izbori radne liste i obustave traze.
INSERT INTO oz_radovi (oz_radovi_id, opis) VALUES (1, 'Redovan rad') ON CONFLICT DO NOTHING;

INSERT INTO oz_vrsta_prihoda (oz_vrsta_prihoda_id, naziv, oz_grupa_prihoda_id, kratak_naziv)
    VALUES ('101', 'Zarada', 1, 'Zarada') ON CONFLICT DO NOTHING;

INSERT INTO oz_kreditori (naziv, mesto) VALUES ('Banka', 'Beograd');
