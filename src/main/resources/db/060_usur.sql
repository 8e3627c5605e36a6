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

-- Promet usluznog skladistenja po artiklu u periodu: prijemnice daju bruto, primese i neto,
-- priznanice izdatu i obracunatu kolicinu; saldo je neto manje izdato. Objekat i kooperant 0 su svi.
CREATE FUNCTION usur_promet(subjekt integer, objekt integer, kooperant integer, pocetni date, krajnji date)
RETURNS TABLE (o_artikli_id integer, o_naziv_artikla varchar, o_jed_mere varchar, o_kolicina_bruto numeric,
               o_kolicina_primese numeric, o_kolicina_neto numeric, o_izdata_kolicina numeric,
               o_obracun_kolicina numeric, o_saldo numeric) AS $$
BEGIN
    RETURN QUERY
    SELECT a.usur_artikli_id, a.naziv, a.jmere, sum(p.bruto), sum(p.primese), sum(p.neto), sum(p.izdato),
           sum(p.obracun), sum(p.neto) - sum(p.izdato)
    FROM (SELECT r.usur_artikli_id, r.kolicina_bruto AS bruto, r.kolicina_primese AS primese,
                 r.kolicina_neto AS neto, 0::numeric AS izdato, 0::numeric AS obracun
          FROM usur_prijemnica r
          WHERE r.subjekti_id = subjekt AND (objekt = 0 OR r.objekti_id = objekt)
            AND (kooperant = 0 OR r.kooperanti_id = kooperant) AND r.datum BETWEEN pocetni AND krajnji
          UNION ALL
          SELECT z.usur_artikli_id, 0, 0, 0, z.kolicina, z.obracun_kolicina
          FROM usur_priznanica z
          WHERE z.subjekti_id = subjekt AND (objekt = 0 OR z.objekti_id = objekt)
            AND (kooperant = 0 OR z.kooperanti_id = kooperant) AND z.datum BETWEEN pocetni AND krajnji) p
    JOIN usur_artikli a ON a.usur_artikli_id = p.usur_artikli_id
    GROUP BY a.usur_artikli_id, a.naziv, a.jmere
    ORDER BY a.usur_artikli_id;
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION lager_usur(subjekt integer, pocetni date, krajnji date)
RETURNS TABLE (o_artikli_id integer, o_naziv_artikla varchar, o_jed_mere varchar, o_kolicina_bruto numeric,
               o_kolicina_primese numeric, o_kolicina_neto numeric, o_izdata_kolicina numeric,
               o_obracun_kolicina numeric, o_saldo numeric) AS $$
BEGIN
    RETURN QUERY SELECT * FROM usur_promet(subjekt, 0, 0, pocetni, krajnji);
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION lager_usur_objekt(subjekt integer, objekt integer, pocetni date, krajnji date)
RETURNS TABLE (o_artikli_id integer, o_naziv_artikla varchar, o_jed_mere varchar, o_kolicina_bruto numeric,
               o_kolicina_primese numeric, o_kolicina_neto numeric, o_izdata_kolicina numeric,
               o_obracun_kolicina numeric, o_saldo numeric) AS $$
BEGIN
    RETURN QUERY SELECT * FROM usur_promet(subjekt, objekt, 0, pocetni, krajnji);
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION lager_artikal_usur(subjekt integer, kooperant integer, pocetni date, krajnji date)
RETURNS TABLE (o_artikli_id integer, o_naziv_artikla varchar, o_jed_mere varchar, o_kolicina_bruto numeric,
               o_kolicina_primese numeric, o_kolicina_neto numeric, o_izdata_kolicina numeric,
               o_obracun_kolicina numeric, o_saldo numeric) AS $$
BEGIN
    RETURN QUERY SELECT * FROM usur_promet(subjekt, 0, kooperant, pocetni, krajnji);
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION lager_artikal_usur_objekt(subjekt integer, objekt integer, kooperant integer, pocetni date, krajnji date)
RETURNS TABLE (o_artikli_id integer, o_naziv_artikla varchar, o_jed_mere varchar, o_kolicina_bruto numeric,
               o_kolicina_primese numeric, o_kolicina_neto numeric, o_izdata_kolicina numeric,
               o_obracun_kolicina numeric, o_saldo numeric) AS $$
BEGIN
    RETURN QUERY SELECT * FROM usur_promet(subjekt, objekt, kooperant, pocetni, krajnji);
END;
$$ LANGUAGE plpgsql;

-- Kartica artikla: prijemnice i priznanice po datumu, sa saldom (neto manje izdato) posle svake.
-- Kooperant 0 su svi kooperanti.
CREATE FUNCTION kartica_artikal_usur(subjekt integer, artikal integer, kooperant integer, pocetni date, krajnji date)
RETURNS TABLE (o_transakcije_id integer, o_broj_dokumenta varchar, o_datum_dokumenta date, o_kolicina_bruto numeric,
               o_kolicina_primese numeric, o_kolicina_neto numeric, o_izdata_kolicina numeric,
               o_obracun_kolicina numeric, o_cena numeric, o_saldo numeric) AS $$
BEGIN
    RETURN QUERY
    SELECT k.id, k.broj, k.datum, k.bruto, k.primese, k.neto, k.izdato, k.obracun, k.cena,
           sum(k.neto - k.izdato) OVER (ORDER BY k.datum, k.vrsta, k.id)
    FROM (SELECT r.usur_prijemnica_id AS id, r.broj::varchar AS broj, r.datum, 1 AS vrsta,
                 r.kolicina_bruto AS bruto, r.kolicina_primese AS primese, r.kolicina_neto AS neto,
                 0::numeric AS izdato, 0::numeric AS obracun, 0::numeric AS cena
          FROM usur_prijemnica r
          WHERE r.subjekti_id = subjekt AND r.usur_artikli_id = artikal
            AND (kooperant = 0 OR r.kooperanti_id = kooperant) AND r.datum BETWEEN pocetni AND krajnji
          UNION ALL
          SELECT z.usur_priznanica_id, z.broj_priznanice::varchar, z.datum, 2, 0, 0, 0, z.kolicina,
                 z.obracun_kolicina, z.cena
          FROM usur_priznanica z
          WHERE z.subjekti_id = subjekt AND z.usur_artikli_id = artikal
            AND (kooperant = 0 OR z.kooperanti_id = kooperant) AND z.datum BETWEEN pocetni AND krajnji) k
    ORDER BY k.datum, k.vrsta, k.id;
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION kartica_artikal_usur_lager(subjekt integer, artikal integer, pocetni date, krajnji date)
RETURNS TABLE (o_transakcije_id integer, o_broj_dokumenta varchar, o_datum_dokumenta date, o_kolicina_bruto numeric,
               o_kolicina_primese numeric, o_kolicina_neto numeric, o_izdata_kolicina numeric,
               o_obracun_kolicina numeric, o_cena numeric, o_saldo numeric) AS $$
BEGIN
    RETURN QUERY SELECT * FROM kartica_artikal_usur(subjekt, artikal, 0, pocetni, krajnji);
END;
$$ LANGUAGE plpgsql;

-- Vrednost priznanica po kooperantu u periodu (objekat 0 su svi), sa kontrolom maticnog broja
-- (o_tacno 1 kada se kontrolna cifra slaze).
CREATE FUNCTION promet_kooperanti(subjekt integer, objekt integer, pocetni date, krajnji date)
RETURNS TABLE (o_kooperanti_id integer, o_naziv varchar, o_adresa varchar, o_postbroj varchar, o_mesto varchar,
               o_maticnibroj varchar, o_tacno integer, o_opstina varchar, o_broj_gazdinstva varchar,
               o_tekuci_racun varchar, o_telefon varchar, o_netovrednost numeric, o_pdv numeric, o_vrednost numeric) AS $$
DECLARE
    r record;
    m varchar;
    s integer;
BEGIN
    FOR r IN
        SELECT k.kooperanti_id, k.naziv, k.adresa, k.postbroj, k.mesto, k.maticnibroj, k.opstina, k.broj_gazdinstva,
               k.tekuci_racun, k.telefon, sum(z.netovrednost) AS neto, sum(z.pdv) AS pdv, sum(z.vrednost) AS vrednost
        FROM usur_priznanica z JOIN kooperanti k ON k.kooperanti_id = z.kooperanti_id
        WHERE z.subjekti_id = subjekt AND (objekt = 0 OR z.objekti_id = objekt) AND z.datum BETWEEN pocetni AND krajnji
        GROUP BY k.kooperanti_id ORDER BY k.kooperanti_id
    LOOP
        m := coalesce(trim(r.maticnibroj), '');
        o_tacno := 0;
        IF m ~ '^[0-9]{13}$' THEN
            s := 11 - (7 * (substr(m,1,1)::int + substr(m,7,1)::int) + 6 * (substr(m,2,1)::int + substr(m,8,1)::int)
                     + 5 * (substr(m,3,1)::int + substr(m,9,1)::int) + 4 * (substr(m,4,1)::int + substr(m,10,1)::int)
                     + 3 * (substr(m,5,1)::int + substr(m,11,1)::int) + 2 * (substr(m,6,1)::int + substr(m,12,1)::int)) % 11;
            IF s > 9 THEN s := 0; END IF;
            IF s = substr(m,13,1)::int THEN o_tacno := 1; END IF;
        END IF;
        o_kooperanti_id := r.kooperanti_id; o_naziv := r.naziv; o_adresa := r.adresa; o_postbroj := r.postbroj;
        o_mesto := r.mesto; o_maticnibroj := r.maticnibroj; o_opstina := r.opstina;
        o_broj_gazdinstva := r.broj_gazdinstva; o_tekuci_racun := r.tekuci_racun; o_telefon := r.telefon;
        o_netovrednost := r.neto; o_pdv := r.pdv; o_vrednost := r.vrednost;
        RETURN NEXT;
    END LOOP;
END;
$$ LANGUAGE plpgsql;

-- Opsti cenovnik objekta: veleprodajna i maloprodajna cena artikla (priznanica nudi ove cene).
CREATE TABLE cenovnik_opsti (
    cenovnik_opsti_id serial PRIMARY KEY,
    artikli_id integer NOT NULL REFERENCES artikli (artikli_id),
    objekti_id integer NOT NULL REFERENCES objekti (objekti_id),
    vp_cena numeric(15,4) DEFAULT 0,
    mp_cena numeric(15,4) DEFAULT 0,
    UNIQUE (artikli_id, objekti_id)
);

-- Kontakti subjekta po vrsti (tip 'T' je telefon); XML prijave otkupa uzima telefon podnosioca.
CREATE TABLE subjekti_kontakti (
    subjekti_kontakti_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL REFERENCES subjekti (subjekti_id),
    tip varchar(1) NOT NULL,
    kontakt varchar(100)
);

-- Robni dokument iz priznanice: zaglavlje izabrane vrste (sledeci broj za subjekt i vrstu, datum
-- priznanice, objekat iz dijaloga), partner u dokumenta_pdvi i stavke priznanice sa kolicinom,
-- cenom i tarifom; priznanica bez stavki daje jednu stavku iz zaglavlja (artikal robe otkupnog
-- artikla, obracunata kolicina). Nabavni dokument nosi cenu dobavljaca, racun prodajnu cenu.
CREATE FUNCTION priznanica_dokument(priznanica integer, partner integer, vd integer, objekat integer, nabavni boolean)
RETURNS integer AS $$
DECLARE
    p usur_priznanica%ROWTYPE;
    dokument integer;
BEGIN
    SELECT * INTO p FROM usur_priznanica WHERE usur_priznanica_id = priznanica;
    INSERT INTO dokumenta (subjekti_id, objekti_id, vrstadokumenta_id, broj, datum)
    VALUES (p.subjekti_id, objekat, vd,
            (SELECT coalesce(max(broj), 0) + 1 FROM dokumenta WHERE subjekti_id = p.subjekti_id AND vrstadokumenta_id = vd),
            p.datum)
    RETURNING dokumenta_id INTO dokument;
    INSERT INTO dokumenta_pdvi (dokumenta_id, partneri_id, dpo) VALUES (dokument, partner, p.datum);
    INSERT INTO dokumenta_transakcije (dokumenta_id, artikli_id, objekti_id, tarife_id, kolicina, cenadobavljaca,
                                       prodajnacena, vpcena, osnovica, obracporez, vrednost)
    SELECT dokument, s.artikli_id, objekat, s.tarife_id, s.kolicina,
           CASE WHEN nabavni THEN s.cena ELSE 0 END, CASE WHEN nabavni THEN 0 ELSE s.cena END,
           CASE WHEN nabavni THEN 0 ELSE s.cena END, s.netovrednost, s.pdv, s.vrednost
    FROM (SELECT t.usur_priznanica_tran_id AS red, t.artikli_id, t.tarife_id, t.kolicina, t.cena, t.netovrednost, t.pdv,
                 t.vrednost
          FROM usur_priznanica_tran t WHERE t.usur_priznanica_id = priznanica
          UNION ALL
          SELECT 0, a.artikli_id, p.tarife_id, p.obracun_kolicina, p.cena, p.netovrednost, p.pdv, p.vrednost
          FROM usur_artikli a WHERE a.usur_artikli_id = p.usur_artikli_id
            AND NOT EXISTS (SELECT 1 FROM usur_priznanica_tran t WHERE t.usur_priznanica_id = priznanica)) s
    ORDER BY s.red;
    RETURN dokument;
END;
$$ LANGUAGE plpgsql;

-- Kupovni list (nabavka od kooperanta) iz priznanice; dok_rpl priznanice je novi dokument.
CREATE FUNCTION priznanica_kupovni_list(priznanica integer, partner integer, vd integer, objekat integer)
RETURNS integer AS $$
DECLARE
    dokument integer := priznanica_dokument(priznanica, partner, vd, objekat, true);
BEGIN
    UPDATE usur_priznanica SET dok_rpl = dokument WHERE usur_priznanica_id = priznanica;
    RETURN dokument;
END;
$$ LANGUAGE plpgsql;

-- Racun iz priznanice; dok_racun priznanice je novi dokument.
CREATE FUNCTION priznanica_racun(priznanica integer, partner integer, vd integer, objekat integer)
RETURNS integer AS $$
DECLARE
    dokument integer := priznanica_dokument(priznanica, partner, vd, objekat, false);
BEGIN
    UPDATE usur_priznanica SET dok_racun = dokument WHERE usur_priznanica_id = priznanica;
    RETURN dokument;
END;
$$ LANGUAGE plpgsql;
