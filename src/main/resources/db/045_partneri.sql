-- Partneri: kartica partnera (stavke glavne knjige jednog konta za grupu partnera sa saldom)
-- i izbor partnera koji imaju stavke na kontu; ekrani partnera (org/alrorex/partneri).
-- Tabele glavne knjige su u 040_glavna_knjiga.sql.

-- Partneri koji imaju stavke subjekta na kontu.
CREATE FUNCTION get_uniq_gk_sub_konto_partner(subjekt integer, konto varchar) RETURNS SETOF integer AS $$
    SELECT DISTINCT partneri_id FROM knjige_glavna
    WHERE subjekti_id = subjekt AND konto_id = konto AND partneri_id IS NOT NULL
$$ LANGUAGE sql STABLE;

-- Spisak partnera kako ga salje ekran: '(3)' ili '(3, 7)'; '(0)' su svi partneri.
CREATE FUNCTION partneri_grupa(grupa varchar) RETURNS integer[] AS $$
    SELECT string_to_array(replace(btrim(grupa, '() '), ' ', ''), ',')::integer[]
$$ LANGUAGE sql IMMUTABLE;

-- Kartica partnera: stavke konta subjekta za partnere iz grupe u periodu (tekst dd.MM.yy),
-- sa kumulativima i saldom po redu knjizenja. Kr i Fr su oznake koje ova baza ne vodi (prazno).
CREATE FUNCTION kartica_partner_java(subjekt integer, konto varchar, grupa varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_datumknjizenja date, o_broj_dokumenta integer, o_vrstadokumenta integer,
               o_objekti_sifra integer, o_objekti_naziv varchar, o_broj_racuna varchar, o_dpo date, o_valuta date,
               o_opisknjizenja varchar, o_duguje numeric, o_potrazuje numeric, o_duguje_uk numeric,
               o_potrazuje_uk numeric, o_saldo numeric, o_kriticanracun varchar, o_fiskalni varchar,
               o_detalj varchar) AS $$
    SELECT kg.knjige_glavna_id, kg.datumknjizenja, dokumenta.broj, kg.vrstadokumenta_id, objekti.objekti_sifra,
           objekti.naziv, kg.brojracuna, kg.dpo, kg.valuta, kg.opisknjizenja, kg.duguje, kg.potrazuje,
           sum(kg.duguje) OVER w, sum(kg.potrazuje) OVER w, sum(kg.duguje - kg.potrazuje) OVER w,
           ''::varchar, ''::varchar, 'D'::varchar
    FROM knjige_glavna kg
    LEFT OUTER JOIN dokumenta ON kg.dokumenta_id = dokumenta.dokumenta_id
    LEFT OUTER JOIN objekti ON kg.objekti_id = objekti.objekti_id
    WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto
      AND (kg.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)))
      AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
    WINDOW w AS (ORDER BY kg.datumknjizenja, kg.knjige_glavna_id)
$$ LANGUAGE sql STABLE;

-- Otvorene stavke (ostatak <> 0) konta subjekta za partnere iz grupe, vrste dokumenta vd (0 sve),
-- knjizene u periodu. Ostatak stavke na strani duga partnera (duguje kod kupaca, potrazuje kod
-- dobavljaca, kontni_plan.analitika 2) je obaveza, na drugoj strani pretplata; ukupno je zbir
-- obaveza - pretplata po valuti, kasni su dani od valute do kraja perioda.
CREATE FUNCTION otvorene_stavke_java(subjekt integer, konto varchar, grupa varchar, vd integer, pocetni varchar,
                                     krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_partneri_id integer, o_brojracuna varchar, o_datumracuna date,
               o_datumknjizenja date, o_dpo date, o_valuta date, o_vrstadokumenta_id integer,
               o_opisknjizenja varchar, o_obaveza numeric, o_pretplata numeric, o_ukupno numeric,
               o_kritican varchar, o_kasni integer, o_detalj varchar) AS $$
    SELECT a.knjige_glavna_id, a.partneri_id, a.brojracuna, a.datumracuna, a.datumknjizenja, a.dpo, a.valuta,
           a.vrstadokumenta_id, a.opisknjizenja, a.obaveza, a.pretplata,
           sum(a.obaveza - a.pretplata) OVER (ORDER BY a.valuta, a.knjige_glavna_id), ''::varchar,
           CASE WHEN a.obaveza > 0 THEN greatest(gk_datum(krajnji) - a.valuta, 0) ELSE 0 END, 'D'::varchar
    FROM (SELECT kg.knjige_glavna_id, kg.partneri_id, kg.brojracuna, kg.datumracuna, kg.datumknjizenja, kg.dpo,
                 coalesce(kg.valuta, kg.datumknjizenja) AS valuta, kg.vrstadokumenta_id, kg.opisknjizenja,
                 CASE WHEN (kg.duguje - kg.potrazuje) * CASE WHEN kp.analitika = 2 THEN -1 ELSE 1 END > 0
                      THEN abs(kg.ostatak) ELSE 0 END AS obaveza,
                 CASE WHEN (kg.duguje - kg.potrazuje) * CASE WHEN kp.analitika = 2 THEN -1 ELSE 1 END < 0
                      THEN abs(kg.ostatak) ELSE 0 END AS pretplata
          FROM knjige_glavna kg
          LEFT OUTER JOIN kontni_plan kp ON kg.konto_id = kp.konto_id
          WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto AND kg.ostatak <> 0
            AND (kg.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)))
            AND (vd = 0 OR kg.vrstadokumenta_id = vd)
            AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)) a
$$ LANGUAGE sql STABLE;

-- Dospece po partnerima: otvorene stavke sa valutom do kraja perioda, zbir obaveza i pretplata
-- i najvise dana kasnjenja po partneru; K otvara otvorene stavke partnera.
CREATE FUNCTION dospece_konto_java(subjekt integer, konto varchar, grupa varchar, vd integer, pocetni varchar,
                                   krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_pib varchar, o_dat_prikaz date, o_obaveza numeric, o_pretplata numeric,
               o_kasni integer, o_kartica varchar) AS $$
    SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto, partneri.adresa,
           partneri.pib, gk_datum(krajnji), sum(os.o_obaveza), sum(os.o_pretplata), max(os.o_kasni), 'K'::varchar
    FROM otvorene_stavke_java(subjekt, konto, grupa, vd, pocetni, krajnji) os
    JOIN partneri ON os.o_partneri_id = partneri.partneri_id
    WHERE os.o_valuta <= gk_datum(krajnji)
    GROUP BY partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto, partneri.adresa,
             partneri.pib
$$ LANGUAGE sql STABLE;

-- Kompenzacija sa partnerom (broj po subjektu i partneru): levo otvoreni racun kupca (konto
-- kupaca), desno otvoreni racun dobavljaca, sa iznosom i ostatkom racuna.
CREATE TABLE kompenzacije (
    kompenzacije_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    partneri_id integer NOT NULL,
    broj integer NOT NULL,
    kontol varchar(10),
    racl varchar(40),
    dpol date,
    valutal date,
    iznosl numeric(15,2),
    ostatakl numeric(15,2),
    kontod varchar(10),
    racd varchar(40),
    dpod date,
    valutad date,
    iznosd numeric(15,2),
    ostatakd numeric(15,2)
);

-- Predlog kompenzacije: otvorene stavke partnera iz grupe knjizene u periodu, na kontima za
-- kompenzaciju (kontni_plan.kompenzacija 1); levo potrazivanja od kupca (analitika 1, duguje),
-- desno obaveze prema dobavljacu (analitika 2, potrazuje), jedna do druge po valuti.
CREATE FUNCTION kompenzacija_stavke(subjekt integer, grupa varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_partneri_id integer, o_konto_l varchar, o_rac_l varchar, o_dpo_l date, o_val_l date,
               o_iznos_l numeric, o_ostat_l numeric, o_konto_d varchar, o_rac_d varchar, o_dpo_d date,
               o_val_d date, o_iznos_d numeric, o_ostat_d numeric) AS $$
    WITH os AS (
        SELECT kg.*, kp.analitika,
               row_number() OVER (PARTITION BY kg.partneri_id, kp.analitika
                                  ORDER BY coalesce(kg.valuta, kg.datumknjizenja), kg.knjige_glavna_id) AS rb
        FROM knjige_glavna kg JOIN kontni_plan kp ON kg.konto_id = kp.konto_id
        WHERE kg.subjekti_id = subjekt AND kp.kompenzacija = 1 AND kg.ostatak <> 0
          AND kg.partneri_id = ANY (partneri_grupa(grupa))
          AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
          AND ((kp.analitika = 1 AND kg.duguje > 0) OR (kp.analitika = 2 AND kg.potrazuje > 0)))
    SELECT coalesce(l.partneri_id, d.partneri_id), l.konto_id, l.brojracuna, l.dpo, l.valuta, l.duguje, l.ostatak,
           d.konto_id, d.brojracuna, d.dpo, d.valuta, d.potrazuje, d.ostatak
    FROM (SELECT * FROM os WHERE analitika = 1) l
    FULL OUTER JOIN (SELECT * FROM os WHERE analitika = 2) d ON l.partneri_id = d.partneri_id AND l.rb = d.rb
    ORDER BY 1, coalesce(l.rb, d.rb)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION kompenzacija_java(subjekt integer, grupa varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_konto_l varchar, o_rac_l varchar, o_val_l date, o_iznos_l numeric, o_ostat_l numeric,
               o_konto_d varchar, o_rac_d varchar, o_val_d date, o_iznos_d numeric, o_ostat_d numeric) AS $$
    SELECT o_konto_l, o_rac_l, o_val_l, o_iznos_l, o_ostat_l, o_konto_d, o_rac_d, o_val_d, o_iznos_d, o_ostat_d
    FROM kompenzacija_stavke(subjekt, grupa, pocetni, krajnji)
$$ LANGUAGE sql STABLE;

-- Upis predloga u kompenzacije, pod sledecim brojem za svakog partnera iz grupe. Datumi stizu
-- i kao tekst java.util.Date (npr. 'Thu Jan 01 00:00:00 UTC 2026').
CREATE FUNCTION kompenzacija_java_upis(subjekt integer, grupa varchar, pocetni varchar, krajnji varchar)
RETURNS integer AS $$
DECLARE
    upisano integer;
BEGIN
    INSERT INTO kompenzacije (subjekti_id, partneri_id, broj, kontol, racl, dpol, valutal, iznosl, ostatakl,
                              kontod, racd, dpod, valutad, iznosd, ostatakd)
    SELECT subjekt, s.o_partneri_id,
           (SELECT coalesce(max(k.broj), 0) + 1 FROM kompenzacije k
            WHERE k.subjekti_id = subjekt AND k.partneri_id = s.o_partneri_id),
           s.o_konto_l, s.o_rac_l, s.o_dpo_l, s.o_val_l, s.o_iznos_l, s.o_ostat_l,
           s.o_konto_d, s.o_rac_d, s.o_dpo_d, s.o_val_d, s.o_iznos_d, s.o_ostat_d
    FROM kompenzacija_stavke(subjekt, grupa, pocetni, krajnji) s;
    GET DIAGNOSTICS upisano = ROW_COUNT;
    RETURN upisano;
END;
$$ LANGUAGE plpgsql;

-- Osnova otvorenih stavki: stavke konta partnera (kontni_plan.analitika 1 kupci, 2 dobavljaci)
-- subjekta sa ostatkom <> 0 (zatvaranje spusta ostatak na 0), knjizene od..do. Ostatak na strani
-- duga partnera (duguje kod kupaca, potrazuje kod dobavljaca) je obaveza, na drugoj pretplata;
-- kasni su dani od valute do datuma do za obaveze. Devizni deo ostatka ide po kursu stavke.
CREATE FUNCTION os_osnova(subjekt integer, od date, do_dana date)
RETURNS TABLE (knjige_glavna_id integer, partneri_id integer, konto_id varchar, analitika integer,
               objekti_id integer, referenti_id integer, vrstadokumenta_id integer, dokumenta_id integer,
               brojracuna varchar, datumracuna date, datumknjizenja date, dpo date, valuta date,
               opisknjizenja varchar, oznaka_avans varchar, devvaluta varchar, sifra_valute integer, kurs numeric,
               obaveza numeric, pretplata numeric, obaveza_dev numeric, pretplata_dev numeric, kasni integer) AS $$
    SELECT a.*, CASE WHEN a.kurs <> 0 AND a.sifra_valute <> 0 THEN round(a.obaveza / a.kurs, 2) ELSE 0 END,
           CASE WHEN a.kurs <> 0 AND a.sifra_valute <> 0 THEN round(a.pretplata / a.kurs, 2) ELSE 0 END,
           CASE WHEN a.obaveza > 0 THEN greatest(do_dana - a.valuta, 0) ELSE 0 END
    FROM (SELECT kg.knjige_glavna_id, kg.partneri_id, kg.konto_id, kp.analitika, kg.objekti_id, kg.referenti_id,
                 kg.vrstadokumenta_id, kg.dokumenta_id, kg.brojracuna, kg.datumracuna, kg.datumknjizenja, kg.dpo,
                 coalesce(kg.valuta, kg.datumknjizenja) AS valuta, kg.opisknjizenja,
                 coalesce(kg.oznaka_avans, '')::varchar AS oznaka_avans, kg.devvaluta, kg.sifra_valute, kg.kurs,
                 CASE WHEN (kg.duguje - kg.potrazuje) * CASE WHEN kp.analitika = 2 THEN -1 ELSE 1 END > 0
                      THEN abs(kg.ostatak) ELSE 0 END AS obaveza,
                 CASE WHEN (kg.duguje - kg.potrazuje) * CASE WHEN kp.analitika = 2 THEN -1 ELSE 1 END < 0
                      THEN abs(kg.ostatak) ELSE 0 END AS pretplata
          FROM knjige_glavna kg
          JOIN kontni_plan kp ON kg.konto_id = kp.konto_id
          WHERE kg.subjekti_id = subjekt AND kp.analitika IN (1, 2) AND kg.ostatak <> 0
            AND kg.partneri_id IS NOT NULL AND kg.datumknjizenja BETWEEN od AND do_dana) a
$$ LANGUAGE sql STABLE;

-- Otvorene stavke partnera iz grupe na svim kontima partnera, sa kumulativom po kontu i valuti.
CREATE FUNCTION otvorene_stavke_partner_java(subjekt integer, grupa varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_konto_id varchar, o_naziv varchar, o_sif_part varchar,
               o_naz_part varchar, o_brojracuna varchar, o_datumknjizenja date, o_dpo date, o_valuta date,
               o_opisknjizenja varchar, o_obaveza numeric, o_pretplata numeric, o_ukupno numeric, o_kasni integer,
               o_prefak varchar, o_detalj varchar) AS $$
    SELECT os.knjige_glavna_id, os.konto_id, kp.naziv, p.partneri_sifra, p.kratak_naziv, os.brojracuna,
           os.datumknjizenja, os.dpo, os.valuta, os.opisknjizenja, os.obaveza, os.pretplata,
           sum(os.obaveza - os.pretplata) OVER (PARTITION BY os.konto_id ORDER BY os.valuta, os.knjige_glavna_id),
           os.kasni, os.oznaka_avans, 'D'::varchar
    FROM os_osnova(subjekt, gk_datum(pocetni), gk_datum(krajnji)) os
    JOIN kontni_plan kp ON os.konto_id = kp.konto_id
    JOIN partneri p ON os.partneri_id = p.partneri_id
    WHERE os.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa))
    ORDER BY os.konto_id, os.valuta, os.knjige_glavna_id
$$ LANGUAGE sql STABLE;

-- Regioni partnera (partneri.regioni_id), referenti zaduzeni za partnere, kontakti partnera,
-- pravci otpreme i objekti (prodavnice, magacini) partnera.
CREATE TABLE regioni (
    regioni_id serial PRIMARY KEY,
    naziv varchar(60) NOT NULL,
    opis varchar(100)
);

CREATE TABLE referenti_partneri (
    referenti_id integer NOT NULL,
    partneri_id integer NOT NULL,
    PRIMARY KEY (referenti_id, partneri_id)
);

CREATE TABLE partneri_kontakti (
    partneri_kontakti_id serial PRIMARY KEY,
    partneri_id integer NOT NULL,
    tip varchar(20),
    kontakt varchar(60),
    kontaktosoba varchar(60),
    zvanje varchar(40),
    funkcija varchar(40)
);

CREATE TABLE pravci_otpreme (
    pravci_otpreme_id serial PRIMARY KEY,
    naziv varchar(60) NOT NULL
);

CREATE TABLE partneri_objekti (
    partneri_objekti_id serial PRIMARY KEY,
    partneri_id integer NOT NULL,
    naziv varchar(60) NOT NULL,
    adresa varchar(60),
    mesto varchar(40),
    pravci_otpreme_id integer
);

-- Saldo otvorenih stavki partnera po kontu partnera i strani (1 kupci, 2 dobavljaci) do kraja
-- perioda: obaveze - pretplate.
CREATE FUNCTION os_saldo_partner_konto(subjekt integer, od date, do_dana date)
RETURNS TABLE (partneri_id integer, konto_id varchar, analitika integer, saldo numeric) AS $$
    SELECT os.partneri_id, os.konto_id, os.analitika, sum(os.obaveza - os.pretplata)
    FROM os_osnova(subjekt, od, do_dana) os
    GROUP BY os.partneri_id, os.konto_id, os.analitika
$$ LANGUAGE sql STABLE;

-- Dobavljaci koji su i kupci (za kompenzaciju): saldo otvorenih stavki na kontu dobavljaca i na
-- kontu kupaca u periodu, razlika dobavljac - kupac; dobavljac_kupac_svi daje i partnere sa samo
-- jednom stranom. Referent: partneri referenta (referenti_partneri).
CREATE FUNCTION dobavljac_kupac_svi(subjekt integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_partneri_id integer, o_sifra varchar, o_naziv varchar, o_mesto varchar, o_konto_dob varchar,
               o_iznos_dob numeric, o_konto_kup varchar, o_iznos_kup numeric, o_razlika numeric,
               o_kartica varchar) AS $$
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, d.konto_id, coalesce(d.saldo, 0),
           k.konto_id, coalesce(k.saldo, 0), coalesce(d.saldo, 0) - coalesce(k.saldo, 0), 'K'::varchar
    FROM (SELECT * FROM os_saldo_partner_konto(subjekt, gk_datum(pocetni), gk_datum(krajnji)) WHERE analitika = 2) d
    FULL OUTER JOIN (SELECT * FROM os_saldo_partner_konto(subjekt, gk_datum(pocetni), gk_datum(krajnji))
                     WHERE analitika = 1) k ON d.partneri_id = k.partneri_id
    JOIN partneri p ON p.partneri_id = coalesce(d.partneri_id, k.partneri_id)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION dobavljac_kupac_java(subjekt integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_partneri_id integer, o_sifra varchar, o_naziv varchar, o_mesto varchar, o_konto_dob varchar,
               o_iznos_dob numeric, o_konto_kup varchar, o_iznos_kup numeric, o_razlika numeric,
               o_kartica varchar) AS $$
    SELECT * FROM dobavljac_kupac_svi(subjekt, pocetni, krajnji) WHERE o_konto_dob IS NOT NULL AND o_konto_kup IS NOT NULL
$$ LANGUAGE sql STABLE;

CREATE FUNCTION dobavljac_kupac_referent_java(subjekt integer, referent integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_partneri_id integer, o_sifra varchar, o_naziv varchar, o_mesto varchar, o_konto_dob varchar,
               o_iznos_dob numeric, o_konto_kup varchar, o_iznos_kup numeric, o_razlika numeric,
               o_kartica varchar) AS $$
    SELECT * FROM dobavljac_kupac_java(subjekt, pocetni, krajnji) dk
    WHERE dk.o_partneri_id IN (SELECT rp.partneri_id FROM referenti_partneri rp WHERE rp.referenti_id = referent)
$$ LANGUAGE sql STABLE;

-- Promet svakog partnera na svakom subjektu po kontima partnera (dinarski i devizni).
CREATE FUNCTION promet_partner_subjekt_konto()
RETURNS TABLE (o_partneri_id integer, o_sif_part varchar, o_naz_part varchar, o_pib_part varchar, o_mes_part varchar,
               o_sifra_subjekta integer, o_naz_subj varchar, o_pib_subj varchar, o_mes_subj varchar,
               o_konto_id varchar, o_naziv varchar, o_duguje numeric, o_potrazuje numeric, o_duguje_dev numeric,
               o_potrazuje_dev numeric) AS $$
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.pib, p.mesto, s.subjekti_sifra, s.kratak_naziv, s.pib,
           s.mesto, kg.konto_id, kp.naziv, sum(kg.duguje), sum(kg.potrazuje), sum(kg.duguje_dev), sum(kg.potrazuje_dev)
    FROM knjige_glavna kg
    JOIN kontni_plan kp ON kg.konto_id = kp.konto_id AND kp.analitika IN (1, 2)
    JOIN partneri p ON kg.partneri_id = p.partneri_id
    JOIN subjekti s ON kg.subjekti_id = s.subjekti_id
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.pib, p.mesto, s.subjekti_sifra, s.kratak_naziv, s.pib,
             s.mesto, kg.konto_id, kp.naziv
$$ LANGUAGE sql STABLE;

-- Dospece do valute i preko valute: otvorene stavke konta do datuma po partneru; do valute su
-- stavke cija valuta nije prosla (obaveza, pretplata, razlika), preko valute one kojima jeste
-- (obaveza1, pretplata1, razlika1); kasni su najvise dana kasnjenja.
CREATE FUNCTION dospece_konto_preko_java(subjekt integer, konto varchar, grupa varchar, vd integer, krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_pib varchar, o_obaveza numeric, o_pretplata numeric, o_razlika numeric,
               o_obaveza1 numeric, o_pretplata1 numeric, o_razlika1 numeric, o_kasni integer, o_kartica varchar) AS $$
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa, p.pib,
           sum(os.obaveza) FILTER (WHERE os.valuta >= gk_datum(krajnji)),
           sum(os.pretplata) FILTER (WHERE os.valuta >= gk_datum(krajnji)),
           coalesce(sum(os.obaveza - os.pretplata) FILTER (WHERE os.valuta >= gk_datum(krajnji)), 0),
           sum(os.obaveza) FILTER (WHERE os.valuta < gk_datum(krajnji)),
           sum(os.pretplata) FILTER (WHERE os.valuta < gk_datum(krajnji)),
           coalesce(sum(os.obaveza - os.pretplata) FILTER (WHERE os.valuta < gk_datum(krajnji)), 0),
           max(os.kasni), 'K'::varchar
    FROM os_osnova(subjekt, DATE '1900-01-01', gk_datum(krajnji)) os
    JOIN partneri p ON os.partneri_id = p.partneri_id
    WHERE os.konto_id = konto AND (vd = 0 OR os.vrstadokumenta_id = vd)
      AND (os.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)))
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa, p.pib
$$ LANGUAGE sql STABLE;

-- Dospece po objektima subjekta (knjige_glavna.objekti_id) i partnerima.
CREATE FUNCTION dospece_konto_objekti(subjekt integer, konto varchar, grupa varchar, vd integer, pocetni varchar,
                                      krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_dat_prikaz date, o_obaveza numeric, o_pretplata numeric, o_kasni integer,
               o_objekti_sifra integer, o_kartica varchar) AS $$
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa, gk_datum(krajnji), sum(os.obaveza),
           sum(os.pretplata), max(os.kasni), o.objekti_sifra, 'K'::varchar
    FROM os_osnova(subjekt, gk_datum(pocetni), gk_datum(krajnji)) os
    JOIN partneri p ON os.partneri_id = p.partneri_id
    LEFT OUTER JOIN objekti o ON os.objekti_id = o.objekti_id
    WHERE os.konto_id = konto AND (vd = 0 OR os.vrstadokumenta_id = vd)
      AND (os.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)))
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa, o.objekti_sifra
$$ LANGUAGE sql STABLE;

-- Otvorene stavke konta sa ostatkom manjim od 100.00 (za otpis ili zatvaranje).
CREATE FUNCTION otvorene_stavke_mali_iznosi(subjekt integer, konto varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_partneri_id integer, o_partner_sifra varchar, o_naz_part varchar,
               o_mes_part varchar, o_pib_part varchar, o_brojracuna varchar, o_valuta date, o_iznos numeric,
               o_obaveza numeric, o_pretplata numeric) AS $$
    SELECT os.knjige_glavna_id, p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.pib, os.brojracuna,
           os.valuta, kg.duguje + kg.potrazuje, os.obaveza, os.pretplata
    FROM os_osnova(subjekt, DATE '1900-01-01', DATE '2999-12-31') os
    JOIN knjige_glavna kg ON os.knjige_glavna_id = kg.knjige_glavna_id
    JOIN partneri p ON os.partneri_id = p.partneri_id
    WHERE os.konto_id = konto AND abs(kg.ostatak) < 100
$$ LANGUAGE sql STABLE;

-- Devizna kartica partnera: stavke konta za partnere iz grupe u periodu sa kursom, dinarskim i
-- deviznim iznosima i saldima po redu knjizenja; _filter samo stavke u valuti sifra_valute.
CREATE FUNCTION kartica_partner_devizno_filter(subjekt integer, sifra integer, konto varchar, grupa varchar,
                                               pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_datumknjizenja date, o_broj_dokumenta integer, o_vrstadokumenta integer,
               o_broj_racuna varchar, o_dpo date, o_valuta date, o_opisknjizenja varchar, o_kurs numeric,
               o_duguje numeric, o_duguje_dev numeric, o_potrazuje numeric, o_potrazuje_dev numeric,
               o_saldo numeric, o_saldo_dev numeric, o_kriticanracun varchar, o_fiskalni varchar,
               o_detalj varchar) AS $$
    SELECT kg.knjige_glavna_id, kg.datumknjizenja, dokumenta.broj, kg.vrstadokumenta_id, kg.brojracuna, kg.dpo,
           kg.valuta, kg.opisknjizenja, kg.kurs, kg.duguje, kg.duguje_dev, kg.potrazuje, kg.potrazuje_dev,
           sum(kg.duguje - kg.potrazuje) OVER w, sum(kg.duguje_dev - kg.potrazuje_dev) OVER w,
           ''::varchar, ''::varchar, 'D'::varchar
    FROM knjige_glavna kg
    LEFT OUTER JOIN dokumenta ON kg.dokumenta_id = dokumenta.dokumenta_id
    WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto AND (sifra IS NULL OR kg.sifra_valute = sifra)
      AND (kg.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)))
      AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
    WINDOW w AS (ORDER BY kg.datumknjizenja, kg.knjige_glavna_id)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION kartica_partner_devizno(subjekt integer, konto varchar, grupa varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_datumknjizenja date, o_broj_dokumenta integer, o_vrstadokumenta integer,
               o_broj_racuna varchar, o_dpo date, o_valuta date, o_opisknjizenja varchar, o_kurs numeric,
               o_duguje numeric, o_duguje_dev numeric, o_potrazuje numeric, o_potrazuje_dev numeric,
               o_saldo numeric, o_saldo_dev numeric, o_kriticanracun varchar, o_fiskalni varchar,
               o_detalj varchar) AS $$
    SELECT * FROM kartica_partner_devizno_filter(subjekt, NULL, konto, grupa, pocetni, krajnji)
$$ LANGUAGE sql STABLE;

-- Specifikacija racuna: zaduzenja (racuni) partnera na kontu u periodu sa objektom racuna;
-- partner 0 su svi partneri konta.
CREATE FUNCTION specifikacija_tikves(subjekt integer, konto varchar, partner integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_sif_part varchar, o_naz_part varchar, o_mes_part varchar,
               o_naz_obj varchar, o_mes_obj varchar, o_datumknjizenja date, o_vrstadokumenta integer,
               o_broj_racuna varchar, o_dpo date, o_valuta date, o_opisknjizenja varchar, o_duguje numeric,
               o_kriticanracun varchar, o_fiskalni varchar, o_detalj varchar) AS $$
    SELECT kg.knjige_glavna_id, p.partneri_sifra, p.kratak_naziv, p.mesto, o.naziv, NULL::varchar,
           kg.datumknjizenja, kg.vrstadokumenta_id, kg.brojracuna, kg.dpo, kg.valuta, kg.opisknjizenja, kg.duguje,
           ''::varchar, ''::varchar, 'D'::varchar
    FROM knjige_glavna kg
    JOIN partneri p ON kg.partneri_id = p.partneri_id
    LEFT OUTER JOIN objekti o ON kg.objekti_id = o.objekti_id
    WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto AND kg.duguje <> 0
      AND (partner = 0 OR kg.partneri_id = partner)
      AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
$$ LANGUAGE sql STABLE;

-- Otvorene stavke konta (os_osnova) partnera iz grupe ('(0)' svi), referenta zaduzenog za partnera
-- (referenti_partneri), prodavca koji je knjizio stavku (knjige_glavna.referenti_id) i pravca
-- otpreme objekata partnera; 0 je bez tog uslova.
CREATE FUNCTION os_filtrirano(subjekt integer, konto varchar, od date, do_dana date, grupa varchar, referent integer,
                              prodavac integer, pravac integer)
RETURNS TABLE (knjige_glavna_id integer, partneri_id integer, konto_id varchar, analitika integer,
               objekti_id integer, referenti_id integer, vrstadokumenta_id integer, dokumenta_id integer,
               brojracuna varchar, datumracuna date, datumknjizenja date, dpo date, valuta date,
               opisknjizenja varchar, oznaka_avans varchar, devvaluta varchar, sifra_valute integer, kurs numeric,
               obaveza numeric, pretplata numeric, obaveza_dev numeric, pretplata_dev numeric, kasni integer) AS $$
    SELECT os.* FROM os_osnova(subjekt, od, do_dana) os
    WHERE os.konto_id = konto
      AND (os.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)))
      AND (referent = 0 OR os.partneri_id IN (SELECT rp.partneri_id FROM referenti_partneri rp WHERE rp.referenti_id = referent))
      AND (prodavac = 0 OR os.referenti_id = prodavac)
      AND (pravac = 0 OR os.partneri_id IN (SELECT po.partneri_id FROM partneri_objekti po WHERE po.pravci_otpreme_id = pravac))
$$ LANGUAGE sql STABLE;

-- Dospece po partnerima (zbir obaveza, pretplata, najvise dana kasnjenja) za prodavca, referenta
-- ili pravac; stavke i referenti (prodavci) sa zbirom svojih stavki.
CREATE FUNCTION os_dospece(subjekt integer, konto varchar, od date, do_dana date, grupa varchar, referent integer,
                           prodavac integer, pravac integer)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_pib_partnera varchar, o_jmbg varchar, o_telefon varchar, o_obaveza numeric,
               o_pretplata numeric, o_kasni integer, o_kartica varchar) AS $$
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa, p.pib, p.jmbg,
           (SELECT min(pk.kontakt) FROM partneri_kontakti pk WHERE pk.partneri_id = p.partneri_id AND pk.tip ILIKE 'tel%')::varchar,
           sum(os.obaveza), sum(os.pretplata), max(os.kasni), 'K'::varchar
    FROM os_filtrirano(subjekt, konto, od, do_dana, grupa, referent, prodavac, pravac) os
    JOIN partneri p ON os.partneri_id = p.partneri_id
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa, p.pib, p.jmbg
$$ LANGUAGE sql STABLE;

CREATE FUNCTION os_stavke(subjekt integer, konto varchar, od date, do_dana date, grupa varchar, referent integer,
                          prodavac integer)
RETURNS TABLE (o_knjige_glavna_id integer, o_brojracuna varchar, o_datumknjizenja date, o_dpo date, o_valuta date,
               o_vrstadokumenta integer, o_opisknjizenja varchar, o_obaveza numeric, o_pretplata numeric,
               o_ukupno numeric, o_kasni integer, o_detalj varchar) AS $$
    SELECT os.knjige_glavna_id, os.brojracuna, os.datumknjizenja, os.dpo, os.valuta, os.vrstadokumenta_id,
           os.opisknjizenja, os.obaveza, os.pretplata,
           sum(os.obaveza - os.pretplata) OVER (ORDER BY os.valuta, os.knjige_glavna_id), os.kasni, 'D'::varchar
    FROM os_filtrirano(subjekt, konto, od, do_dana, grupa, referent, prodavac, 0) os
$$ LANGUAGE sql STABLE;

-- Referenti (prodavci, po_partneru = false) ili referenti partnera (po_partneru = true) sa zbirom.
CREATE FUNCTION os_referenti(subjekt integer, konto varchar, od date, do_dana date, po_partneru boolean)
RETURNS TABLE (o_referenti_id integer, o_ime_referenta varchar, o_obaveza numeric, o_pretplata numeric,
               o_kasni integer) AS $$
    SELECT r.referenti_id, (coalesce(r.ime || ' ', '') || coalesce(r.prezime, r.naziv))::varchar, sum(os.obaveza),
           sum(os.pretplata), max(os.kasni)
    FROM os_filtrirano(subjekt, konto, od, do_dana, '(0)', 0, 0, 0) os
    JOIN referenti r ON (po_partneru AND r.referenti_id IN (SELECT rp.referenti_id FROM referenti_partneri rp
                                                           WHERE rp.partneri_id = os.partneri_id))
                     OR (NOT po_partneru AND r.referenti_id = os.referenti_id)
    GROUP BY r.referenti_id, r.ime, r.prezime, r.naziv
$$ LANGUAGE sql STABLE;

-- Stavke po prodavcu (StavkeProdavac).
CREATE FUNCTION dospece_prodavac_java(subjekt integer, konto varchar, prodavac integer, grupa varchar, pocetni varchar,
                                      krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_obaveza numeric, o_pretplata numeric, o_kasni integer, o_kartica varchar) AS $$
    SELECT o_id_partner, o_partneri_sifra, o_kratak_naziv, o_mesto, o_adresa, o_obaveza, o_pretplata, o_kasni, o_kartica
    FROM os_dospece(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), grupa, 0, prodavac, 0)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION dospece_prodavci_java(subjekt integer, konto varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_referenti_id integer, o_ime_referenta varchar, o_obaveza numeric, o_pretplata numeric,
               o_kasni integer) AS $$
    SELECT * FROM os_referenti(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), false)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION otvorene_stavke_prodavac_partner_java(subjekt integer, konto varchar, prodavac integer, grupa varchar,
                                                      pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_brojracuna varchar, o_datumknjizenja date, o_dpo date, o_valuta date,
               o_vrstadokumenta integer, o_opisknjizenja varchar, o_obaveza numeric, o_pretplata numeric,
               o_ukupno numeric, o_kasni integer, o_detalj varchar) AS $$
    SELECT * FROM os_stavke(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), grupa, 0, prodavac)
$$ LANGUAGE sql STABLE;

-- Stavke po referentu partnera (StavkeReferent); pravac otpreme 0 su svi, _gk isto iz glavne knjige.
CREATE FUNCTION dospece_referent_java(subjekt integer, konto varchar, referent integer, grupa varchar, pocetni varchar,
                                      krajnji varchar, pravac integer)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_postanski_broj varchar,
               o_mesto varchar, o_adresa varchar, o_pib_partnera varchar, o_vlasnik varchar, o_maticnibroj varchar,
               o_jmbg varchar, o_telefon varchar, o_obaveza numeric, o_pretplata numeric, o_kasni integer,
               o_kartica varchar) AS $$
    SELECT o_id_partner, o_partneri_sifra, o_kratak_naziv, NULL::varchar, o_mesto, o_adresa, o_pib_partnera,
           NULL::varchar, NULL::varchar, o_jmbg, o_telefon, o_obaveza, o_pretplata, o_kasni, o_kartica
    FROM os_dospece(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), grupa, referent, 0, pravac)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION dospece_referent_gk(subjekt integer, konto varchar, referent integer, grupa varchar, pocetni varchar,
                                    krajnji varchar, pravac integer)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_obaveza numeric, o_pretplata numeric, o_kasni integer, o_kartica varchar) AS $$
    SELECT o_id_partner, o_partneri_sifra, o_kratak_naziv, o_mesto, o_adresa, o_obaveza, o_pretplata, o_kasni, o_kartica
    FROM os_dospece(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), grupa, referent, 0, pravac)
$$ LANGUAGE sql STABLE;

-- Jedan partner referenta (partner 0 su svi partneri referenta).
CREATE FUNCTION dospece_referent_java(subjekt integer, konto varchar, referent integer, partner integer, pocetni varchar,
                                      krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_obaveza numeric, o_pretplata numeric, o_kasni integer, o_kartica varchar) AS $$
    SELECT * FROM dospece_referent_gk(subjekt, konto, referent, '(' || partner || ')', pocetni, krajnji, 0)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION dospece_referent_gk(subjekt integer, konto varchar, referent integer, partner integer, pocetni varchar,
                                    krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_obaveza numeric, o_pretplata numeric, o_kasni integer, o_kartica varchar) AS $$
    SELECT * FROM dospece_referent_gk(subjekt, konto, referent, '(' || partner || ')', pocetni, krajnji, 0)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION dospece_referenti_java(subjekt integer, konto varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_referenti_id integer, o_ime_referenta varchar, o_obaveza numeric, o_pretplata numeric,
               o_kasni integer) AS $$
    SELECT * FROM os_referenti(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), true)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION dospece_referenti_gk(subjekt integer, konto varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_referenti_id integer, o_ime_referenta varchar, o_obaveza numeric, o_pretplata numeric,
               o_kasni integer) AS $$
    SELECT * FROM os_referenti(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), true)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION otvorene_stavke_referent_partner_java(subjekt integer, konto varchar, referent integer, grupa varchar,
                                                      pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_brojracuna varchar, o_datumknjizenja date, o_dpo date, o_valuta date,
               o_vrstadokumenta integer, o_opisknjizenja varchar, o_obaveza numeric, o_pretplata numeric,
               o_ukupno numeric, o_kasni integer, o_detalj varchar) AS $$
    SELECT * FROM os_stavke(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), grupa, referent, 0)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION otvorene_stavke_referent_partner_gk(subjekt integer, konto varchar, referent integer, grupa varchar,
                                                    pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_brojracuna varchar, o_datumknjizenja date, o_dpo date, o_valuta date,
               o_vrstadokumenta integer, o_opisknjizenja varchar, o_obaveza numeric, o_pretplata numeric,
               o_ukupno numeric, o_kasni integer, o_detalj varchar) AS $$
    SELECT * FROM os_stavke(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), grupa, referent, 0)
$$ LANGUAGE sql STABLE;

-- Kartica partnera referenta: sve stavke konta partnera referenta iz grupe u periodu.
CREATE FUNCTION kartica_referent_partneri_java(subjekt integer, konto varchar, referent integer, grupa varchar,
                                               pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_partneri_id integer, o_sif_part varchar, o_naz_part varchar,
               o_mes_part varchar, o_datumknjizenja date, o_dpo date, o_valuta date, o_opisknjizenja varchar,
               o_duguje numeric, o_potrazuje numeric, o_detalj varchar) AS $$
    SELECT kg.knjige_glavna_id, p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, kg.datumknjizenja, kg.dpo,
           kg.valuta, kg.opisknjizenja, kg.duguje, kg.potrazuje, 'D'::varchar
    FROM knjige_glavna kg
    JOIN partneri p ON kg.partneri_id = p.partneri_id
    WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto
      AND (kg.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)))
      AND (referent = 0 OR kg.partneri_id IN (SELECT rp.partneri_id FROM referenti_partneri rp WHERE rp.referenti_id = referent))
      AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
$$ LANGUAGE sql STABLE;

-- Devizne otvorene stavke: devizni deo ostatka (os_osnova) stavki u valuti sifra (NULL sve valute,
-- samo stavke sa valutom); prikaz 1 samo stavke cija je valuta do krajnjeg datuma.
CREATE FUNCTION otvorene_stavke_dev_valuta(subjekt integer, sifra integer, konto varchar, grupa varchar, prikaz integer,
                                           vd integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_partneri_id integer, o_brojracuna varchar, o_datumknjizenja date,
               o_dpo date, o_valuta date, o_opisknjizenja varchar, o_kurs numeric, o_obaveza_dev numeric,
               o_pretplata_dev numeric, o_ukupno_dev numeric, o_kasni integer, o_detalj varchar) AS $$
    SELECT os.knjige_glavna_id, os.partneri_id, os.brojracuna, os.datumknjizenja, os.dpo, os.valuta, os.opisknjizenja,
           os.kurs, os.obaveza_dev, os.pretplata_dev,
           sum(os.obaveza_dev - os.pretplata_dev) OVER (PARTITION BY os.partneri_id ORDER BY os.valuta, os.knjige_glavna_id),
           os.kasni, 'D'::varchar
    FROM os_filtrirano(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), grupa, 0, 0, 0) os
    WHERE os.sifra_valute <> 0 AND (sifra IS NULL OR os.sifra_valute = sifra)
      AND (vd = 0 OR os.vrstadokumenta_id = vd) AND (prikaz <> 1 OR os.valuta <= gk_datum(krajnji))
$$ LANGUAGE sql STABLE;

CREATE FUNCTION otvorene_stavke_dev(subjekt integer, konto varchar, grupa varchar, prikaz integer, vd integer,
                                    pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_partneri_id integer, o_brojracuna varchar, o_datumknjizenja date,
               o_dpo date, o_valuta date, o_opisknjizenja varchar, o_kurs numeric, o_obaveza_dev numeric,
               o_pretplata_dev numeric, o_ukupno_dev numeric, o_kasni integer, o_detalj varchar) AS $$
    SELECT * FROM otvorene_stavke_dev_valuta(subjekt, NULL, konto, grupa, prikaz, vd, pocetni, krajnji)
$$ LANGUAGE sql STABLE;

CREATE FUNCTION dospece_konto_dev_valuta(subjekt integer, sifra integer, konto varchar, grupa varchar, prikaz integer,
                                         vd integer, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_obaveza numeric, o_pretplata numeric, o_kasni integer, o_kartica varchar) AS $$
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa, sum(os.o_obaveza_dev),
           sum(os.o_pretplata_dev), max(os.o_kasni), 'K'::varchar
    FROM otvorene_stavke_dev_valuta(subjekt, sifra, konto, grupa, prikaz, vd, pocetni, krajnji) os
    JOIN partneri p ON os.o_partneri_id = p.partneri_id
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa
$$ LANGUAGE sql STABLE;

CREATE FUNCTION dospece_konto_dev(subjekt integer, konto varchar, grupa varchar, prikaz integer, vd integer,
                                  pocetni varchar, krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_obaveza numeric, o_pretplata numeric, o_kasni integer, o_kartica varchar) AS $$
    SELECT * FROM dospece_konto_dev_valuta(subjekt, NULL, konto, grupa, prikaz, vd, pocetni, krajnji)
$$ LANGUAGE sql STABLE;

-- Devizno dospece do valute (obaveza, pretplata) i preko valute (obaveza1, pretplata1) na datum.
CREATE FUNCTION dospece_konto_preko_dev(subjekt integer, konto varchar, grupa varchar, vd integer, krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_obaveza numeric, o_pretplata numeric, o_kasni integer, o_obaveza1 numeric,
               o_pretplata1 numeric, o_kartica varchar) AS $$
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa,
           coalesce(sum(os.o_obaveza_dev) FILTER (WHERE os.o_valuta >= gk_datum(krajnji)), 0),
           coalesce(sum(os.o_pretplata_dev) FILTER (WHERE os.o_valuta >= gk_datum(krajnji)), 0), max(os.o_kasni),
           coalesce(sum(os.o_obaveza_dev) FILTER (WHERE os.o_valuta < gk_datum(krajnji)), 0),
           coalesce(sum(os.o_pretplata_dev) FILTER (WHERE os.o_valuta < gk_datum(krajnji)), 0), 'K'::varchar
    FROM otvorene_stavke_dev_valuta(subjekt, NULL, konto, grupa, 0, vd, '01.01.1900', krajnji) os
    JOIN partneri p ON os.o_partneri_id = p.partneri_id
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa
$$ LANGUAGE sql STABLE;

-- Rocnost dospeca: otvorene stavke konta po partneru razvrstane po danima kasnjenja na krajnji
-- datum u sedam rokova (do r1, r1-r2, ... preko r6 dana); ukupno je ostatak, ukupan dug zbir
-- obaveza, limit partnera ova baza ne vodi. Referent (referenti_partneri) i region 0 su svi.
CREATE FUNCTION otvorene_stavke_rocnost(subjekt integer, konto varchar, grupa varchar, referent integer, region integer,
                                        pocetni varchar, krajnji varchar, r1 integer, r2 integer, r3 integer,
                                        r4 integer, r5 integer, r6 integer)
RETURNS TABLE (o_partneri_id integer, o_sifra_partner varchar, o_naz_part varchar, o_mes_part varchar,
               o_prva_rocnost numeric, o_druga_rocnost numeric, o_treca_rocnost numeric, o_cetvrta_rocnost numeric,
               o_peta_rocnost numeric, o_sesta_rocnost numeric, o_sedma_rocnost numeric, o_ukupno_rocnost numeric,
               o_ukupan_dug numeric, o_ukupan_limit numeric, o_kartica varchar) AS $$
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto,
           coalesce(sum(os.obaveza - os.pretplata) FILTER (WHERE os.kasni <= r1), 0),
           coalesce(sum(os.obaveza - os.pretplata) FILTER (WHERE os.kasni > r1 AND os.kasni <= r2), 0),
           coalesce(sum(os.obaveza - os.pretplata) FILTER (WHERE os.kasni > r2 AND os.kasni <= r3), 0),
           coalesce(sum(os.obaveza - os.pretplata) FILTER (WHERE os.kasni > r3 AND os.kasni <= r4), 0),
           coalesce(sum(os.obaveza - os.pretplata) FILTER (WHERE os.kasni > r4 AND os.kasni <= r5), 0),
           coalesce(sum(os.obaveza - os.pretplata) FILTER (WHERE os.kasni > r5 AND os.kasni <= r6), 0),
           coalesce(sum(os.obaveza - os.pretplata) FILTER (WHERE os.kasni > r6), 0),
           sum(os.obaveza - os.pretplata), sum(os.obaveza), NULL::numeric, 'K'::varchar
    FROM os_filtrirano(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), grupa, referent, 0, 0) os
    JOIN partneri p ON os.partneri_id = p.partneri_id
    WHERE region = 0 OR p.regioni_id = region
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto
$$ LANGUAGE sql STABLE;

CREATE FUNCTION otvorene_stavke_rocnost(subjekt integer, konto varchar, grupa varchar, pocetni varchar, krajnji varchar,
                                        r1 integer, r2 integer, r3 integer, r4 integer, r5 integer, r6 integer)
RETURNS TABLE (o_partneri_id integer, o_sifra_partner varchar, o_naz_part varchar, o_mes_part varchar,
               o_prva_rocnost numeric, o_druga_rocnost numeric, o_treca_rocnost numeric, o_cetvrta_rocnost numeric,
               o_peta_rocnost numeric, o_sesta_rocnost numeric, o_sedma_rocnost numeric, o_ukupno_rocnost numeric,
               o_ukupan_dug numeric, o_ukupan_limit numeric, o_kartica varchar) AS $$
    SELECT * FROM otvorene_stavke_rocnost(subjekt, konto, grupa, 0, 0, pocetni, krajnji, r1, r2, r3, r4, r5, r6)
$$ LANGUAGE sql STABLE;

-- Zbirna rocnost: partneri sabrani pod nadredjenim partnerom (partneri.nadpartneri_id).
CREATE FUNCTION otvorene_stavke_rocnost_suma(subjekt integer, konto varchar, grupa varchar, referent integer,
                                             region integer, pocetni varchar, krajnji varchar, r1 integer, r2 integer,
                                             r3 integer, r4 integer, r5 integer, r6 integer)
RETURNS TABLE (o_partneri_id integer, o_sifra_partner varchar, o_naz_part varchar, o_mes_part varchar,
               o_prva_rocnost numeric, o_druga_rocnost numeric, o_treca_rocnost numeric, o_cetvrta_rocnost numeric,
               o_peta_rocnost numeric, o_sesta_rocnost numeric, o_sedma_rocnost numeric, o_ukupno_rocnost numeric,
               o_ukupan_dug numeric, o_ukupan_limit numeric, o_kartica varchar) AS $$
    SELECT n.partneri_id, n.partneri_sifra, n.kratak_naziv, n.mesto, sum(r.o_prva_rocnost), sum(r.o_druga_rocnost),
           sum(r.o_treca_rocnost), sum(r.o_cetvrta_rocnost), sum(r.o_peta_rocnost), sum(r.o_sesta_rocnost),
           sum(r.o_sedma_rocnost), sum(r.o_ukupno_rocnost), sum(r.o_ukupan_dug), NULL::numeric, 'K'::varchar
    FROM otvorene_stavke_rocnost(subjekt, konto, grupa, referent, region, pocetni, krajnji, r1, r2, r3, r4, r5, r6) r
    JOIN partneri p ON r.o_partneri_id = p.partneri_id
    JOIN partneri n ON n.partneri_id = coalesce(p.nadpartneri_id, p.partneri_id)
    GROUP BY n.partneri_id, n.partneri_sifra, n.kratak_naziv, n.mesto
$$ LANGUAGE sql STABLE;

-- Analiza kupaca na krajnji datum: dospeva u narednih r1 dana, dospelo do datuma, promet (zaduzenja)
-- u godini datuma, ukupan dug, uplate u poslednjih r2 dana, saldo partnera kao dobavljaca i
-- najvise dana kasnjenja; referent, region i pravac otpreme 0 su svi.
CREATE FUNCTION analiza_kupaca(subjekt integer, konto varchar, grupa varchar, referent integer, region integer,
                               pravac integer, pocetni varchar, krajnji varchar, r1 integer, r2 integer)
RETURNS TABLE (o_partneri_id integer, o_sifra_partner varchar, o_naz_part varchar, o_mes_part varchar,
               o_dospece numeric, o_dospelo_do numeric, o_promet_u_godini numeric, o_ukupan_dug numeric,
               o_uplate_do numeric, o_paralelno numeric, o_kasni integer, o_kartica varchar) AS $$
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto,
           coalesce(sum(os.obaveza) FILTER (WHERE os.valuta > gk_datum(krajnji) AND os.valuta <= gk_datum(krajnji) + r1), 0),
           coalesce(sum(os.obaveza - os.pretplata) FILTER (WHERE os.valuta <= gk_datum(krajnji)), 0),
           (SELECT coalesce(sum(kg.duguje), 0) FROM knjige_glavna kg
            WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto AND kg.partneri_id = p.partneri_id
              AND date_trunc('year', kg.datumknjizenja) = date_trunc('year', gk_datum(krajnji))
              AND kg.datumknjizenja <= gk_datum(krajnji)),
           sum(os.obaveza - os.pretplata),
           (SELECT coalesce(sum(kg.potrazuje), 0) FROM knjige_glavna kg
            WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto AND kg.partneri_id = p.partneri_id
              AND kg.datumknjizenja > gk_datum(krajnji) - r2 AND kg.datumknjizenja <= gk_datum(krajnji)),
           (SELECT coalesce(sum(d.obaveza - d.pretplata), 0) FROM os_osnova(subjekt, gk_datum(pocetni), gk_datum(krajnji)) d
            WHERE d.partneri_id = p.partneri_id AND d.analitika = 2),
           max(os.kasni), 'K'::varchar
    FROM os_filtrirano(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), grupa, referent, 0, pravac) os
    JOIN partneri p ON os.partneri_id = p.partneri_id
    WHERE region = 0 OR p.regioni_id = region
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto
$$ LANGUAGE sql STABLE;

-- IOS (izvod otvorenih stavki): otvorene stavke konta partnera iz grupe po strani knjizenja
-- (ostatak u duguje ili potrazuje) sa saldom; _gk od pocetka godine krajnjeg datuma do njega,
-- _kraj u periodu.
CREATE FUNCTION ios_obrazac_kraj_java(subjekt integer, konto varchar, grupa varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_partneri_id integer, o_brojracuna varchar, o_datumknjizenja date,
               o_dpo date, o_valuta date, o_vrstadokumenta_id integer, o_opisknjizenja varchar, o_duguje numeric,
               o_potrazuje numeric, o_ukupno numeric, o_detalj varchar) AS $$
    SELECT a.*, sum(a.duguje - a.potrazuje) OVER (PARTITION BY a.partneri_id ORDER BY a.valuta, a.knjige_glavna_id),
           'D'::varchar
    FROM (SELECT kg.knjige_glavna_id, kg.partneri_id, kg.brojracuna, kg.datumknjizenja, kg.dpo,
                 coalesce(kg.valuta, kg.datumknjizenja) AS valuta, kg.vrstadokumenta_id, kg.opisknjizenja,
                 CASE WHEN kg.duguje <> 0 THEN kg.ostatak ELSE 0 END AS duguje,
                 CASE WHEN kg.duguje = 0 THEN kg.ostatak ELSE 0 END AS potrazuje
          FROM knjige_glavna kg
          WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto AND kg.ostatak <> 0
            AND (kg.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)))
            AND kg.datumknjizenja BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)) a
    ORDER BY a.partneri_id, a.valuta, a.knjige_glavna_id
$$ LANGUAGE sql STABLE;

CREATE FUNCTION ios_obrazac_gk_java(subjekt integer, konto varchar, grupa varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_partneri_id integer, o_brojracuna varchar, o_datumknjizenja date,
               o_dpo date, o_valuta date, o_vrstadokumenta_id integer, o_opisknjizenja varchar, o_duguje numeric,
               o_potrazuje numeric, o_ukupno numeric, o_detalj varchar) AS $$
    SELECT * FROM ios_obrazac_kraj_java(subjekt, konto, grupa,
                                        to_char(date_trunc('year', gk_datum(krajnji)), 'YYYY-MM-DD'), krajnji)
$$ LANGUAGE sql STABLE;

-- Partneri sa otvorenim stavkama konta u periodu (izbor partnera po kontu).
CREATE FUNCTION dospece_konto_filter(subjekt integer, konto varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar) AS $$
    SELECT DISTINCT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto
    FROM os_filtrirano(subjekt, konto, gk_datum(pocetni), gk_datum(krajnji), '(0)', 0, 0, 0) os
    JOIN partneri p ON os.partneri_id = p.partneri_id
$$ LANGUAGE sql STABLE;

-- Otvorene stavke partnera iz grupe na svim kontima partnera do datuma; kasni su dani do valute
-- (negativni kada je valuta prosla).
CREATE FUNCTION otvorene_stavke_partner_valuta_java(subjekt integer, grupa varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_konto_id varchar, o_naziv varchar, o_brojracuna varchar,
               o_datumknjizenja date, o_dpo date, o_valuta date, o_opisknjizenja varchar, o_obaveza numeric,
               o_pretplata numeric, o_ukupno numeric, o_kasni integer) AS $$
    SELECT o_knjige_glavna_id, o_konto_id, o_naziv, o_brojracuna, o_datumknjizenja, o_dpo, o_valuta, o_opisknjizenja,
           o_obaveza, o_pretplata, o_ukupno, o_valuta - gk_datum(krajnji)
    FROM otvorene_stavke_partner_java(subjekt, grupa, '1900-01-01', krajnji)
$$ LANGUAGE sql STABLE;
