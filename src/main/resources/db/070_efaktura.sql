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

-- Ulazne fakture sa SEF-a.
CREATE TABLE efaktura_purchase_change (
    id bigint NOT NULL,
    subjekti_id integer NOT NULL,
    status varchar(40),
    datum date,
    eventid integer,
    comment varchar(200),
    cirinvoiceid integer,
    subscriptionkey varchar(60),
    avans varchar(1),
    nalog varchar(1),
    datum_prometa date,
    datum_racuna date,
    iznos_racuna numeric(15,2)
);

-- Pregled ulaznih faktura (zaglavlje sa iznosima i datumima).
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
    avans varchar(1),
    nalog varchar(1),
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
