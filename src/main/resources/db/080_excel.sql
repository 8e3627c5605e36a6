-- Prepis iz Excel-a: pomocne tabele u koje ekrani prepisuju redove
-- iz xls fajla (ekran ih brise i vraca sekvencu na 1 pre svakog prepisa).


-- Cenovnik iz Excel-a.
CREATE TABLE cenovnik_excel (
    cenovnik_excel_id serial PRIMARY KEY,
    sifra varchar(30),
    barkod_excel varchar(30),
    artikal varchar(100),
    jed_mere varchar(10),
    stopa integer,
    vpcena numeric(15,4),
    mpcena numeric(15,4)
);

-- Izlazni racuni iz Excel-a; jedan ekran upisuje broj racuna kao broj, drugi kao tekst.
CREATE TABLE izlazni_racuni_ds (
    izlazni_racuni_ds_id serial PRIMARY KEY,
    broj_racuna varchar(30),
    datum_racuna date,
    kupac varchar(100),
    iznos_racuna numeric(15,2),
    sheet varchar(50),
    pib varchar(20),
    nabavna_vrednost numeric(15,2),
    razlika_uceni numeric(15,2),
    rabat numeric(15,2),
    porez numeric(15,2),
    za_uplatu numeric(15,2),
    sifra_kupca integer,
    stopa varchar(10),
    osnovica numeric(15,2),
    pdv numeric(15,2),
    ukupno numeric(15,2)
);

-- Radne liste iz Excel-a; zaposleni se vezuje po maticnom broju.
CREATE TABLE radne_liste_excel (
    radne_liste_excel_id serial PRIMARY KEY,
    oz_zaposleni_id integer,
    datum_liste date,
    maticni_broj varchar(13),
    vrsta_prihoda varchar(10),
    radovi integer,
    casovi numeric(10,2),
    vrednost numeric(15,2),
    dani numeric(10,2)
);

-- Lokacije (magacini) objekta; dijalog izbora subjekta, objekta i lokacije ih nudi po sifri.
CREATE TABLE lokacije (
    lokacije_id serial PRIMARY KEY,
    lokacije_sifra integer NOT NULL,
    naziv varchar(60) NOT NULL,
    objekti_id integer NOT NULL REFERENCES objekti (objekti_id)
);

-- Kupci iz prepisanih racuna (sifra, naziv, pib) kojih nema medju partnerima po sifri.
CREATE FUNCTION excel_kontrola_partnera_ds()
RETURNS TABLE (o_sifra_kupca varchar, o_naziv_kupca varchar, o_pib_kupca varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT DISTINCT ON (d.sifra_kupca) d.sifra_kupca::varchar, d.kupac, d.pib
    FROM izlazni_racuni_ds d
    WHERE d.sifra_kupca IS NOT NULL
      AND NOT EXISTS (SELECT 1 FROM partneri p WHERE p.partneri_sifra = d.sifra_kupca::varchar)
    ORDER BY d.sifra_kupca, d.izlazni_racuni_ds_id;
END;
$$ LANGUAGE plpgsql;

-- Upisuje te kupce u partnere i vraca upisane.
CREATE FUNCTION excel_upis_partnera_ds()
RETURNS TABLE (o_sifra_kupca varchar, o_naziv_kupca varchar, o_pib_kupca varchar) AS $$
DECLARE
    r record;
BEGIN
    FOR r IN SELECT * FROM excel_kontrola_partnera_ds() LOOP
        INSERT INTO partneri (partneri_sifra, kratak_naziv, pib)
        VALUES (r.o_sifra_kupca, left(coalesce(r.o_naziv_kupca, ''), 60), left(r.o_pib_kupca, 13));
        o_sifra_kupca := r.o_sifra_kupca; o_naziv_kupca := r.o_naziv_kupca; o_pib_kupca := r.o_pib_kupca;
        RETURN NEXT;
    END LOOP;
END;
$$ LANGUAGE plpgsql;

-- Cene iz prepisanog cenovnika (artikal po sifri) upisuje u opsti cenovnik objekta: postojecu cenu
-- menja, novu dodaje; vraca broj upisanih cena. Lokacija je izbor iz dijaloga, cenovnik je po objektu.
CREATE FUNCTION prepis_cenovnik_excel(objekt integer, lokacija integer) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    INSERT INTO cenovnik_opsti (artikli_id, objekti_id, vp_cena, mp_cena)
    SELECT DISTINCT ON (a.artikli_id) a.artikli_id, objekt, e.vpcena, e.mpcena
    FROM cenovnik_excel e JOIN artikli a ON a.sifra = e.sifra
    ORDER BY a.artikli_id, e.cenovnik_excel_id DESC
    ON CONFLICT (artikli_id, objekti_id) DO UPDATE SET vp_cena = EXCLUDED.vp_cena, mp_cena = EXCLUDED.mp_cena;
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Prepisane radne liste upisuje u radne liste subjekta: vrsta 1 trazi zaposlenog po maticnom broju,
-- vrsta 0 po id-u zaposlenog; red bez aktivnog zaposlenog subjekta se preskace. Vraca broj upisanih.
CREATE FUNCTION prepis_radne_liste_excel(subjekt integer, vrsta integer) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    INSERT INTO oz_radne_liste (subjekti_id, oz_zaposleni_id, oz_radovi_id, radne_liste_datum, casovi, dani,
                                vrednost, oz_vrsta_prihoda_id)
    SELECT subjekt, z.oz_zaposleni_id, coalesce(e.radovi, 0), e.datum_liste, e.casovi, e.dani, e.vrednost,
           trim(e.vrsta_prihoda)
    FROM radne_liste_excel e
    JOIN oz_zaposleni z ON z.subjekti_id = subjekt AND z.aktivan = 1
         AND ((vrsta = 1 AND z.maticnibroj = e.maticni_broj) OR (vrsta <> 1 AND z.oz_zaposleni_id = e.oz_zaposleni_id))
    ORDER BY e.radne_liste_excel_id;
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Racuni iz prepisanih redova: po jedan dokument za svaki broj racuna, prve vrste racuna
-- (tip dokumenta 2) prvog subjekta, sa sledecim brojem, datumom racuna, brojem racuna u opisu i
-- kupcem (po sifri, inace po PIB-u) u dokumenta_pdvi; svaki red je stavka sa osnovicom, porezom i
-- vrednoscu, po tarifi stope iz reda (ili stope koju daju porez i iznos), rabatom i nabavnom
-- vrednoscu. Vraca broj napravljenih racuna.
CREATE FUNCTION excel_racun_ds() RETURNS integer AS $$
DECLARE
    subjekt integer := (SELECT min(subjekti_id) FROM subjekti);
    vd integer := (SELECT min(vrstadokumenta_id) FROM vrstadokumenta WHERE tip_dokumenta = 2);
    r record;
    dokument integer;
    broj integer := 0;
BEGIN
    IF vd IS NULL THEN
        RAISE EXCEPTION 'Nema vrste dokumenta za racune (tip dokumenta 2)';
    END IF;
    FOR r IN SELECT d.broj_racuna, min(d.datum_racuna) AS datum, max(d.sifra_kupca) AS sifra, max(d.pib) AS pib
             FROM izlazni_racuni_ds d WHERE d.broj_racuna IS NOT NULL
             GROUP BY d.broj_racuna ORDER BY min(d.izlazni_racuni_ds_id) LOOP
        INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum, opis)
        VALUES (subjekt, vd, (SELECT coalesce(max(x.broj), 0) + 1 FROM dokumenta x WHERE x.subjekti_id = subjekt AND x.vrstadokumenta_id = vd),
                coalesce(r.datum, current_date), 'Racun ' || r.broj_racuna)
        RETURNING dokumenta_id INTO dokument;
        INSERT INTO dokumenta_pdvi (dokumenta_id, partneri_id, dpo)
        VALUES (dokument, coalesce((SELECT p.partneri_id FROM partneri p WHERE p.partneri_sifra = r.sifra::varchar),
                                   (SELECT min(p.partneri_id) FROM partneri p WHERE p.pib = r.pib)), r.datum);
        INSERT INTO dokumenta_transakcije (dokumenta_id, tarife_id, kolicina, prodajnacena, prosnabcena, faktrabat, osnovica,
                                           obracporez, vrednost)
        SELECT dokument,
               (SELECT t.tarife_id FROM tarife t
                ORDER BY abs(t.tarifestopa - coalesce(nullif(replace(regexp_replace(s.stopa, '[^0-9.,]', '', 'g'), ',', '.'), '')::numeric,
                                                      round(s.pdv * 100 / nullif(s.osnovica, 0)), 0)), t.tarife_id LIMIT 1),
               1, s.osnovica, coalesce(s.nabavna_vrednost, 0), coalesce(s.rabat, 0), s.osnovica, s.pdv, s.vrednost
        FROM (SELECT d.izlazni_racuni_ds_id, d.stopa, d.nabavna_vrednost, d.rabat,
                     coalesce(d.osnovica, d.za_uplatu - coalesce(d.porez, 0), 0) AS osnovica,
                     coalesce(d.pdv, d.porez, 0) AS pdv, coalesce(d.ukupno, d.za_uplatu, 0) AS vrednost
              FROM izlazni_racuni_ds d WHERE d.broj_racuna = r.broj_racuna) s
        ORDER BY s.izlazni_racuni_ds_id;
        broj := broj + 1;
    END LOOP;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;
