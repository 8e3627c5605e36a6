-- E-fakture (SEF): promene izlaznih i ulaznih faktura, pregled ulaznih, pojedinacna i zbirna
-- evidencija PDV-a, i stavke kalkulacije iz ulazne fakture.

-- Izlazne fakture sa SEF-a: id je id prodajne fakture; datum nosi broj racuna, comment naziv
-- kupca, cirinvoiceid mesto, subscriptionkey prikaz iznosa, eventid tip dokumenta (380, 381).
CREATE TABLE efaktura_change (
    id bigint NOT NULL,
    subjekti_id integer NOT NULL,
    status varchar(40),
    datum varchar(60),
    comment varchar(200),
    cirinvoiceid varchar(100),
    subscriptionkey varchar(60),
    eventid integer,
    avans varchar(1),
    nalog varchar(1),
    datum_prometa varchar(20),
    datum_racuna varchar(20),
    iznos_racuna numeric(15,2)
);

-- Ulazne fakture sa SEF-a; avans ('A') i nalog ('N') su prazni dok avansni racun i nalog PDV nisu napravljeni.
CREATE TABLE efaktura_purchase_change (
    id bigint NOT NULL,
    subjekti_id integer NOT NULL,
    status varchar(40),
    datum date,
    eventid integer,
    comment varchar(200),
    cirinvoiceid integer,
    subscriptionkey varchar(60),
    avans varchar(1) DEFAULT '',
    nalog varchar(1) DEFAULT '',
    datum_prometa date,
    datum_racuna date,
    iznos_racuna numeric(15,2)
);

-- Pregled ulaznih faktura (zaglavlje sa iznosima i datumima); avans i nalog kao gore.
CREATE TABLE efaktura_purchase_overwiev (
    invoice_id bigint NOT NULL,
    subjekti_id integer NOT NULL,
    document_number varchar(100),
    document_type varchar(60),
    status varchar(40),
    naziv_partnera varchar(200),
    maticni_broj varchar(20),
    pib varchar(20),
    iznos_racuna numeric(15,2),
    osnovica numeric(15,2),
    pdv varchar(40),
    zaokruzenje varchar(40),
    delivery_date varchar(40),
    prepayment_date varchar(40),
    due_date varchar(40),
    date_of_reduction varchar(40),
    sent_date varchar(40),
    datum_prometa date,
    datum_racuna date,
    eventid integer,
    avans varchar(1) DEFAULT '',
    nalog varchar(1) DEFAULT '',
    last_update varchar(40)
);

-- Pojedinacna evidencija PDV-a; send_date je datum promene statusa kako ga SEF vraca.
CREATE TABLE efaktura_pojed_prijava (
    individual_vat_id bigint NOT NULL,
    subjekti_id integer NOT NULL,
    document_number varchar(100),
    vat_recording_status varchar(40),
    send_date varchar(40),
    document_type varchar(60),
    turnover_amount numeric(15,2),
    vat_amount numeric(15,2),
    vat_deduction_right varchar(60),
    document_direction varchar(40),
    related_party_identifier varchar(60),
    foreign_document varchar(10),
    vatperiod varchar(40),
    internalinvoiceoption varchar(60)
);

-- Zbirna evidencija PDV-a po periodu.
CREATE TABLE efaktura_zbirna_prijava (
    group_vat_id bigint NOT NULL,
    subjekti_id integer NOT NULL,
    company_id bigint,
    year integer,
    vat_period varchar(40),
    vat_recording_status varchar(40),
    send_date varchar(40),
    vat_recording_version varchar(40),
    calculation_number varchar(60),
    create_utc varchar(40),
    status_change_date varchar(40),
    pdv_visa numeric(15,2),
    pdv_niza numeric(15,2),
    iznos_racuna numeric(15,2)
);

-- Stavke ulazne fakture za kalkulaciju, sa siframa artikala koje korisnik dodeli.
CREATE TABLE kalkulacija_artikli (
    kalkulacija_artikli_id serial PRIMARY KEY,
    dokumenta_id integer NOT NULL,
    objekti_id integer,
    artikli_id integer,
    sifra_artikla varchar(40),
    naziv_artikla varchar(200),
    jed_mere varchar(20),
    kolicina numeric(15,3),
    fakturna_cena numeric(15,2),
    rabat varchar(20),
    barkod_kalk varchar(40),
    prodajna_cena numeric(15,2)
);

-- Poslednje stanje svake ulazne fakture subjekta: red sa najvecim datumom za dati id.
CREATE FUNCTION last_modified_utc_purchase_invoice(p_subjekti_id integer)
RETURNS TABLE (o_id bigint, o_status varchar, o_datum date, o_eventid integer, o_comment varchar,
               o_cirinvoiceid integer, o_subscriptionkey varchar, o_avans varchar, o_nalog varchar,
               o_datum_prometa date, o_datum_racuna date, o_iznos_racuna numeric)
LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY
    SELECT DISTINCT ON (c.id) c.id, c.status, c.datum, c.eventid, c.comment, c.cirinvoiceid,
           c.subscriptionkey, c.avans, c.nalog, c.datum_prometa, c.datum_racuna, c.iznos_racuna
    FROM efaktura_purchase_change c
    WHERE c.subjekti_id = p_subjekti_id
    ORDER BY c.id, c.datum DESC;
END;
$$;

-- Dokument nastao iz e-fakture pamti njen id sa SEF-a (provera da li je vec knjizena).
ALTER TABLE dokumenta ADD COLUMN IF NOT EXISTS sales_invoice_id bigint;

-- PDV podaci dokumenta: partner, datum prometa, otpremnica; referent koji je dokument uneo.
CREATE TABLE dokumenta_pdvi (
    dokumenta_pdvi_id serial PRIMARY KEY,
    dokumenta_id integer NOT NULL,
    partneri_id integer,
    referenti_id integer,
    dpo date,
    brojotpremnice varchar(40),
    datumotpremnice date,
    updv integer NOT NULL DEFAULT 0,
    indikatorpdv integer NOT NULL DEFAULT 0
);

-- Nalog PDV iz e-fakture: racun kupcu sa iznosom, datumima, kontom i id-jem fakture na SEF-u.
CREATE TABLE nalog_pdv (
    nalog_pdv_id serial PRIMARY KEY,
    dokumenta_id integer NOT NULL,
    brojracuna varchar(60),
    datumracuna date,
    iznosracuna numeric(15,2),
    dpo date,
    valuta date,
    partneri_id integer,
    konto_id varchar(10),
    vrsta_fakture varchar(10),
    sales_invoice_id bigint
);

-- PDV naloga po tarifama.
CREATE TABLE nalog_pdv_tarife (
    nalog_pdv_tarife_id serial PRIMARY KEY,
    nalog_pdv_id integer NOT NULL,
    tarife_id integer,
    osnovicapdv numeric(15,2),
    konto_id varchar(10),
    pdv numeric(15,2),
    odbitak integer,
    opis varchar(200)
);

-- Avans koji racun zatvara, i njegov PDV po tarifama.
CREATE TABLE nalog_pdv_avans (
    nalog_pdv_avans_id serial PRIMARY KEY,
    dokumenta_id integer NOT NULL,
    nalog_pdv_id integer NOT NULL,
    brojracuna varchar(60),
    datumracuna date,
    iznosracuna numeric(15,2),
    konto_id varchar(10)
);

CREATE TABLE nalog_pdv_avans_tarife (
    nalog_pdv_avans_tarife_id serial PRIMARY KEY,
    nalog_pdv_avans_id integer NOT NULL,
    tarife_id integer,
    osnovicapdv numeric(15,2),
    pdv numeric(15,2),
    odbitak integer
);

-- Zaglavlje dokumenta za nalog PDV iz e-fakture: sledeci broj te vrste dokumenta subjekta.
CREATE FUNCTION upisi_zaglavlje_dokumenta_pdv_nalog_sef(p_subjekti_id integer, p_vrstadokumenta_id integer,
        p_datum date, p_referenti_id integer, p_sales_invoice_id bigint)
RETURNS TABLE (id_dokumenta integer) LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum, sales_invoice_id)
    SELECT p_subjekti_id, p_vrstadokumenta_id, COALESCE(MAX(d.broj), 0) + 1, p_datum, p_sales_invoice_id
    FROM dokumenta d WHERE d.subjekti_id = p_subjekti_id AND d.vrstadokumenta_id = p_vrstadokumenta_id
    RETURNING dokumenta.dokumenta_id INTO id_dokumenta;
    INSERT INTO dokumenta_pdvi (dokumenta_id, referenti_id, dpo) VALUES (id_dokumenta, p_referenti_id, p_datum);
    RETURN NEXT;
END;
$$;

-- Racun kupcu u nalogu PDV; vraca id novog reda.
CREATE FUNCTION upisi_nalog_pdv_kupac(p_dokumenta_id integer, p_brojr varchar, p_datumr date, p_iznosr numeric,
        p_dpo date, p_valuta date, p_partneri_id integer, p_konto varchar, p_vrsta_fakture varchar,
        p_sales_invoice_id bigint)
RETURNS TABLE (id_nalog_pdv integer) LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO nalog_pdv (dokumenta_id, brojracuna, datumracuna, iznosracuna, dpo, valuta, partneri_id, konto_id,
                           vrsta_fakture, sales_invoice_id)
    VALUES (p_dokumenta_id, p_brojr, p_datumr, p_iznosr, p_dpo, p_valuta, p_partneri_id, p_konto, p_vrsta_fakture,
            p_sales_invoice_id)
    RETURNING nalog_pdv.nalog_pdv_id INTO id_nalog_pdv;
    UPDATE dokumenta_pdvi SET partneri_id = p_partneri_id, dpo = p_dpo WHERE dokumenta_pdvi.dokumenta_id = p_dokumenta_id;
    RETURN NEXT;
END;
$$;

-- Avans koji racun iz naloga PDV zatvara; vraca id novog reda.
CREATE FUNCTION upisi_nalog_pdv_dobavljac_avans(p_dokumenta_id integer, p_nalog_pdv_id integer, p_brojr varchar,
        p_datumr date, p_iznosr numeric, p_konto varchar)
RETURNS TABLE (id_nalog_pdv_avans integer) LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO nalog_pdv_avans (dokumenta_id, nalog_pdv_id, brojracuna, datumracuna, iznosracuna, konto_id)
    VALUES (p_dokumenta_id, p_nalog_pdv_id, p_brojr, p_datumr, p_iznosr, p_konto)
    RETURNING nalog_pdv_avans.nalog_pdv_avans_id INTO id_nalog_pdv_avans;
    RETURN NEXT;
END;
$$;

-- Dokumenta subjekta iz perioda koja imaju e-fakturu na SEF-u: partner, broj i iznos racuna. Nalog PDV
-- ih nosi u nalog_pdv; racun i knjizno O/Z broj u opisu ('Racun ' || broj), partnera u dokumenta_pdvi
-- odnosno naknadni_popust_dok, a iznos kao zbir stavki sa PDV-om (robe i po nazivu: kolicina * cena
-- umanjena za rabate stavke, uvecana za stopu tarife; O/Z: vrednost + PDV).
CREATE FUNCTION rekapitulacija_efaktura_poreska_subjekt(p_subjekti_id integer, p_od date, p_do date)
RETURNS TABLE (o_dokumenta_id integer, o_vrstadok_id integer, o_partneri_id integer, o_objekti_sifra varchar,
               o_sifrap varchar, o_nazivp varchar, o_mestop varchar, o_brojdok varchar, o_datum date,
               o_vredstavke numeric, o_invoice_id bigint, o_sales_invoice_id bigint)
LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY
    SELECT d.dokumenta_id, d.vrstadokumenta_id, p.partneri_id, o.objekti_sifra::varchar, p.partneri_sifra::varchar,
           p.kratak_naziv::varchar, p.mesto::varchar,
           COALESCE(MAX(n.brojracuna), substring(d.opis from '^Racun (.*)$'), d.broj::varchar)::varchar, d.datum,
           (COALESCE(SUM(n.iznosracuna), 0)
            + (SELECT COALESCE(SUM(t.vrednost + t.vrednost_pdv), 0) FROM naknadni_popust_tran t
               WHERE t.dokumenta_id = d.dokumenta_id)
            + (SELECT COALESCE(ROUND(SUM(t.kolicina * t.prodajnacena * (1 - COALESCE((SELECT SUM(r.stoparabata)
                   FROM transakcije_rabat r WHERE r.transakcije_id = t.transakcije_id), 0) / 100)
                   * (1 + COALESCE(ta.tarifestopa, 0) / 100)), 2), 0)
               FROM dokumenta_transakcije t LEFT JOIN tarife ta ON ta.tarife_id = t.tarife_id
               WHERE t.dokumenta_id = d.dokumenta_id)
            + (SELECT COALESCE(ROUND(SUM(t.kolicina * t.prodajnacena * (1 - COALESCE((SELECT SUM(r.stoparabata)
                   FROM transakcije_rabat_naziv r WHERE r.transakcije_naziv_id = t.transakcije_naziv_id), 0) / 100)
                   * (1 + COALESCE(ta.tarifestopa, 0) / 100)), 2), 0)
               FROM dokumenta_transakcije_naziv t LEFT JOIN tarife ta ON ta.tarife_id = t.tarife_id
               WHERE t.dokumenta_id = d.dokumenta_id))::numeric,
           d.sales_invoice_id, d.sales_invoice_id
    FROM dokumenta d
    LEFT JOIN dokumenta_pdvi dp ON dp.dokumenta_id = d.dokumenta_id
    LEFT JOIN naknadni_popust_dok nd ON nd.dokumenta_id = d.dokumenta_id
    LEFT JOIN partneri p ON p.partneri_id = COALESCE(dp.partneri_id, nd.partneri_id)
    LEFT JOIN objekti o ON o.objekti_id = d.objekti_id
    LEFT JOIN nalog_pdv n ON n.dokumenta_id = d.dokumenta_id
    WHERE d.subjekti_id = p_subjekti_id AND d.datum BETWEEN p_od AND p_do AND d.sales_invoice_id IS NOT NULL
    GROUP BY d.dokumenta_id, p.partneri_id, o.objekti_sifra
    ORDER BY d.datum, d.dokumenta_id;
END;
$$;

-- Isto, sa datumom prometa i statusom fakture koji je program poslednji procitao sa SEF-a.
CREATE FUNCTION rekapitulacija_efaktura_status_subjekt(p_subjekti_id integer, p_od date, p_do date)
RETURNS TABLE (o_dokumenta_id integer, o_vrstadok_id integer, o_partneri_id integer, o_objekti_sifra varchar,
               o_sifrap varchar, o_nazivp varchar, o_mestop varchar, o_brojdok varchar, o_datum date, o_dpo date,
               o_vredstavke numeric, o_invoice_id bigint, o_sales_invoice_id bigint, o_status varchar)
LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY
    SELECT r.o_dokumenta_id, r.o_vrstadok_id, r.o_partneri_id, r.o_objekti_sifra, r.o_sifrap, r.o_nazivp, r.o_mestop,
           r.o_brojdok, r.o_datum, dp.dpo, r.o_vredstavke, r.o_invoice_id, r.o_sales_invoice_id,
           (SELECT c.status FROM efaktura_change c WHERE c.id = r.o_sales_invoice_id
              AND c.subjekti_id = p_subjekti_id LIMIT 1)::varchar
    FROM rekapitulacija_efaktura_poreska_subjekt(p_subjekti_id, p_od, p_do) r
    LEFT JOIN dokumenta_pdvi dp ON dp.dokumenta_id = r.o_dokumenta_id;
END;
$$;

-- Stavke dokumenta (roba): kolicina, cene, marze i porezi po artiklu; citaju ih i kartice,
-- pregledi i stampe dokumenata.
CREATE TABLE dokumenta_transakcije (
    transakcije_id serial PRIMARY KEY,
    dokumenta_id integer NOT NULL,
    artikli_id integer,
    objekti_id integer,
    tarife_id integer,
    lokacije_id integer,
    niv_tarife_id integer,
    kolicina numeric(15,3) NOT NULL DEFAULT 0,
    niv_kolicina numeric(15,3) NOT NULL DEFAULT 0,
    zaliha numeric(15,3) NOT NULL DEFAULT 0,
    izmereno numeric(15,3) NOT NULL DEFAULT 0,
    cenadobavljaca numeric(15,4) NOT NULL DEFAULT 0,
    prodajnacena numeric(15,4) NOT NULL DEFAULT 0,
    deviznacena numeric(15,4) NOT NULL DEFAULT 0,
    mpcena numeric(15,4) NOT NULL DEFAULT 0,
    mpcenaizlaz numeric(15,4) NOT NULL DEFAULT 0,
    vpcena numeric(15,4) NOT NULL DEFAULT 0,
    cenakostanja numeric(15,4) NOT NULL DEFAULT 0,
    cenazaliha numeric(15,4) NOT NULL DEFAULT 0,
    prosnabcena numeric(15,4) NOT NULL DEFAULT 0,
    izrrcena numeric(15,4) NOT NULL DEFAULT 0,
    niv_staracena numeric(15,4) NOT NULL DEFAULT 0,
    marzaproc numeric(9,2) NOT NULL DEFAULT 0,
    marzafiks numeric(15,2) NOT NULL DEFAULT 0,
    trosdobproc numeric(9,2) NOT NULL DEFAULT 0,
    trosdobfiks numeric(15,2) NOT NULL DEFAULT 0,
    akcizaproc numeric(9,2) NOT NULL DEFAULT 0,
    akcizafiks numeric(15,2) NOT NULL DEFAULT 0,
    niv_procenat numeric(9,2) NOT NULL DEFAULT 0,
    faktrabat numeric(15,2) NOT NULL DEFAULT 0,
    faktcassa numeric(15,2) NOT NULL DEFAULT 0,
    faktakciza numeric(15,2) NOT NULL DEFAULT 0,
    finraz numeric(15,2) NOT NULL DEFAULT 0,
    osnovica numeric(15,2) NOT NULL DEFAULT 0,
    obracporez numeric(15,2) NOT NULL DEFAULT 0,
    vrednost numeric(15,2) NOT NULL DEFAULT 0,
    vredstavke numeric(15,2) NOT NULL DEFAULT 0,
    vredstavdev numeric(15,2) NOT NULL DEFAULT 0,
    ekotaksa numeric(15,2) NOT NULL DEFAULT 0,
    indpdv integer NOT NULL DEFAULT 0,
    vrstakom integer NOT NULL DEFAULT 0,
    menjacenzal integer NOT NULL DEFAULT 0,
    menjaprodcen integer NOT NULL DEFAULT 0,
    predao_gajbi integer NOT NULL DEFAULT 0,
    paleta varchar(30),
    valuta date
);

-- Rabati stavke (do pet po stavci).
CREATE TABLE transakcije_rabat (
    transakcije_rabat_id serial PRIMARY KEY,
    transakcije_id integer NOT NULL,
    opisrabata varchar(60),
    stoparabata numeric(9,2)
);

-- Stavke racuna iz e-fakture po nazivu artikla (bez sifre artikla) i njihovi rabati.
CREATE TABLE dokumenta_transakcije_naziv (
    transakcije_naziv_id serial PRIMARY KEY,
    dokumenta_id integer NOT NULL,
    naziv_artikla varchar(100),
    jed_mere varchar(4),
    vrsta_artikla integer NOT NULL DEFAULT 0,
    objekti_id integer,
    tarife_id integer,
    kolicina numeric(15,3),
    cenadobavljaca numeric(15,4),
    marzaproc numeric(9,2),
    prodajnacena numeric(15,4),
    deviznacena numeric(15,4),
    trosdobproc numeric(9,2),
    trosdobfiks numeric(15,2),
    marzafiks numeric(15,2),
    status_popdv_artikal integer NOT NULL DEFAULT 0
);

CREATE TABLE transakcije_rabat_naziv (
    transakcije_rabat_naziv_id serial PRIMARY KEY,
    transakcije_naziv_id integer NOT NULL,
    opisrabata varchar(60),
    stoparabata numeric(9,2)
);

-- Knjizno odobrenje/zaduzenje (naknadni popust): zaglavlje i iznosi po tarifama.
CREATE TABLE naknadni_popust_dok (
    naknadni_popust_dok_id serial PRIMARY KEY,
    dokumenta_id integer NOT NULL,
    partneri_id integer,
    zad_odob integer,
    indikatorpdv integer,
    updv integer,
    korekcijapdv integer,
    konto_id varchar(10),
    konto_osnovica varchar(10),
    duguje_potrazuje integer,
    opis varchar(200),
    indikator_analitike integer,
    datum_knjizenja date,
    status_popdv integer,
    reasonid integer
);

CREATE TABLE naknadni_popust_tran (
    naknadni_popust_tran_id serial PRIMARY KEY,
    dokumenta_id integer NOT NULL,
    vrednost numeric(15,2),
    tarife_id integer,
    opis varchar(200),
    objekti_id integer,
    vrednost_pdv numeric(15,2)
);

-- Tarife koje dokument vec ima, iz stavki robe i iz stavki knjiznog odobrenja.
CREATE VIEW dokumenta_tarife AS
    SELECT dokumenta_transakcije.dokumenta_id, dokumenta_transakcije.tarife_id FROM dokumenta_transakcije
    UNION
    SELECT naknadni_popust_tran.dokumenta_id, naknadni_popust_tran.tarife_id FROM naknadni_popust_tran;

-- Kako se citaju rabati stavke e-fakture (veza je indikator koji XmlUploadLine ocekuje).
CREATE TABLE e_fakture_rabat (
    e_fakture_rabat_id integer PRIMARY KEY,
    naziv varchar(60) NOT NULL,
    veza integer NOT NULL
);

INSERT INTO e_fakture_rabat (e_fakture_rabat_id, naziv, veza) VALUES
    (1, 'Procenat rabata sa stavke', 0),
    (2, 'Iznos rabata sa stavke u procenat', 1),
    (3, 'Rabat iz cene stavke', 2);

ALTER TABLE dokumenta ADD COLUMN IF NOT EXISTS opis varchar(200);

-- Zaglavlje dokumenta objekta iz e-fakture: sledeci broj te vrste dokumenta subjekta.
CREATE FUNCTION upisi_zaglavlje_dokumenta_sall_sef(p_subjekti_id integer, p_objekti_id integer,
        p_vrstadokumenta_id integer, p_datum date, p_referenti_id integer, p_sales_invoice_id bigint)
RETURNS TABLE (id_dokumenta integer) LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO dokumenta (subjekti_id, objekti_id, vrstadokumenta_id, broj, datum, sales_invoice_id)
    SELECT p_subjekti_id, p_objekti_id, p_vrstadokumenta_id, COALESCE(MAX(d.broj), 0) + 1, p_datum, p_sales_invoice_id
    FROM dokumenta d WHERE d.subjekti_id = p_subjekti_id AND d.vrstadokumenta_id = p_vrstadokumenta_id
    RETURNING dokumenta.dokumenta_id INTO id_dokumenta;
    RETURN NEXT;
END;
$$;

-- Isto, sa brojem racuna iz e-fakture u opisu dokumenta.
CREATE FUNCTION upisi_zaglavlje_dokumenta_sall_racun_sef(p_subjekti_id integer, p_objekti_id integer,
        p_vrstadokumenta_id integer, p_datum date, p_referenti_id integer, p_sales_invoice_id bigint, p_broj_racuna varchar)
RETURNS TABLE (id_dokumenta integer) LANGUAGE plpgsql AS $$
BEGIN
    SELECT z.id_dokumenta INTO id_dokumenta
    FROM upisi_zaglavlje_dokumenta_sall_sef(p_subjekti_id, p_objekti_id, p_vrstadokumenta_id, p_datum, p_referenti_id,
                                            p_sales_invoice_id) z;
    UPDATE dokumenta SET opis = 'Racun ' || p_broj_racuna WHERE dokumenta.dokumenta_id = id_dokumenta;
    RETURN NEXT;
END;
$$;
