-- Finansijski izvestaji (obrasci za APR): bilans stanja, bilans uspeha, tokovi gotovine, promene na
-- kapitalu, statisticki izvestaj, posebni podaci i ostali rezultat. Redovi obrasca (AOP pozicije)
-- racunaju se iz glavne knjige (knjige_glavna) po kontima koja pozicijama dodeljuje fi_pozicije
-- (tokovi gotovine: kontni_plan.aop_3), za zadati period i isti period prethodne godine.
-- Zakljucan obrazac (zakljucan = 1) se ne priprema ponovo dok se ne otkljuca.

-- Konto ulazi u tokove gotovine na AOP poziciju aop_3.
ALTER TABLE kontni_plan ADD COLUMN aop_3 integer;

-- Pozicije obrazaca: BS bilans stanja, BU bilans uspeha, TG tokovi gotovine, PK promene na kapitalu,
-- SI statisticki izvestaj, PP posebni podaci, OR ostali rezultat. konta su pocetni delovi konta
-- (zarezom), strana 1 dugovni a -1 potrazni saldo; iznos S saldo, O saldo naloga pocetnog stanja,
-- D promet duguje i P promet potrazuje bez pocetnog stanja. zbir: AOP-i (iste grupe) koji se
-- sabiraju, sa minusom oduzimaju. mikro 1: pozicija je i u obrascu za mikro pravna lica.
CREATE TABLE fi_pozicije (
    obrazac varchar(2) NOT NULL,
    aop_id integer NOT NULL,
    grupa integer NOT NULL DEFAULT 0,
    redni_broj integer NOT NULL DEFAULT 0,
    gruparacuna varchar(60),
    pozicija varchar(150) NOT NULL,
    konta varchar(100),
    strana integer NOT NULL DEFAULT 1,
    iznos varchar(1) NOT NULL DEFAULT 'S',
    zbir varchar(100),
    mikro integer NOT NULL DEFAULT 1,
    PRIMARY KEY (obrazac, aop_id, grupa)
);

CREATE TABLE bilans_stanja (
    bilans_stanja_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    aop_id integer NOT NULL,
    gruparacuna varchar(60),
    pozicija varchar(150),
    napomena varchar(100),
    tekuca_godina numeric(15,2) NOT NULL DEFAULT 0,
    prethodna_godina numeric(15,2) NOT NULL DEFAULT 0,
    pocetno_stanje numeric(15,2) NOT NULL DEFAULT 0,
    zakljucan integer NOT NULL DEFAULT 0,
    mikro integer NOT NULL DEFAULT 1
);

CREATE TABLE bilans_uspeha (
    bilans_uspeha_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    aop_id integer NOT NULL,
    gruparacuna varchar(60),
    pozicija varchar(150),
    napomena varchar(100),
    tekuca_godina numeric(15,2) NOT NULL DEFAULT 0,
    prethodna_godina numeric(15,2) NOT NULL DEFAULT 0,
    zakljucan integer NOT NULL DEFAULT 0,
    mikro integer NOT NULL DEFAULT 1
);

CREATE TABLE ostali_rezultat (
    ostali_rezultat_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    aop_id integer NOT NULL,
    gruparacuna varchar(60),
    pozicija varchar(150),
    napomena varchar(100),
    tekuca_godina numeric(15,2) NOT NULL DEFAULT 0,
    prethodna_godina numeric(15,2) NOT NULL DEFAULT 0,
    zakljucan integer NOT NULL DEFAULT 0
);

CREATE TABLE posebni_podaci (
    posebni_podaci_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    aop_id integer NOT NULL,
    pozicija varchar(150),
    tekuca_godina numeric(15,2) NOT NULL DEFAULT 0,
    prethodna_godina numeric(15,2) NOT NULL DEFAULT 0,
    zakljucan integer NOT NULL DEFAULT 0
);

CREATE TABLE statisticki_izvestaj (
    statisticki_izvestaj_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    aop_id integer NOT NULL,
    grupa integer NOT NULL DEFAULT 0,
    gruparacuna varchar(60),
    pozicija varchar(150),
    tekuca_godina numeric(15,2) NOT NULL DEFAULT 0,
    prethodna_godina numeric(15,2) NOT NULL DEFAULT 0,
    neto numeric(15,2) NOT NULL DEFAULT 0,
    zakljucan integer NOT NULL DEFAULT 0
);

CREATE TABLE promene_kapitala (
    promene_kapitala_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    aop_id integer NOT NULL,
    grupa integer NOT NULL DEFAULT 0,
    redni_broj integer,
    gruparacuna varchar(60),
    pozicija varchar(150),
    vrednost numeric(15,2) NOT NULL DEFAULT 0,
    zakljucan integer NOT NULL DEFAULT 0
);

CREATE TABLE tokovi_gotovine (
    tokovi_gotovine_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    aop_id integer NOT NULL,
    pozicija varchar(150),
    tekuca_godina numeric(15,2) NOT NULL DEFAULT 0,
    prethodna_godina numeric(15,2) NOT NULL DEFAULT 0,
    zakljucan integer NOT NULL DEFAULT 0
);

-- Zakljucni list tokova gotovine: konta tokova gotovine iz naloga vrsta koje ulaze u tokove
-- gotovine; prethodna_godina je saldo konta u istom periodu prethodne godine.
CREATE TABLE tokovi_gotovine_zl (
    tokovi_gotovine_zl_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    konto_id varchar(10) NOT NULL,
    aop_id integer,
    duguje_pocst numeric(15,2) NOT NULL DEFAULT 0,
    potrazuje_pocst numeric(15,2) NOT NULL DEFAULT 0,
    duguje_promet numeric(15,2) NOT NULL DEFAULT 0,
    potrazuje_promet numeric(15,2) NOT NULL DEFAULT 0,
    total_duguje numeric(15,2) NOT NULL DEFAULT 0,
    total_potrazuje numeric(15,2) NOT NULL DEFAULT 0,
    saldo_duguje numeric(15,2) NOT NULL DEFAULT 0,
    saldo_potrazuje numeric(15,2) NOT NULL DEFAULT 0,
    prethodna_godina numeric(15,2) NOT NULL DEFAULT 0
);

-- Iznos konta (pocetni delovi zarezom) subjekta u periodu, po nacinu iznos pozicije.
CREATE FUNCTION fi_iznos(subjekt integer, konta varchar, strana integer, iznos varchar, od date, doo date)
RETURNS numeric AS $$
DECLARE
    rezultat numeric;
BEGIN
    SELECT coalesce(sum(CASE iznos WHEN 'D' THEN kg.duguje
                                   WHEN 'P' THEN kg.potrazuje
                                   ELSE strana * (kg.duguje - kg.potrazuje) END), 0)
    INTO rezultat
    FROM knjige_glavna kg
    LEFT OUTER JOIN vrstadokumenta vd ON kg.vrstadokumenta_id = vd.vrstadokumenta_id
    WHERE kg.subjekti_id = subjekt
      AND kg.datumknjizenja BETWEEN od AND doo
      AND kg.konto_id LIKE ANY (SELECT trim(p) || '%' FROM unnest(string_to_array(konta, ',')) p)
      AND (iznos = 'S'
           OR (iznos = 'O' AND vd.tip_dokumenta = 20)
           OR (iznos IN ('D', 'P') AND coalesce(vd.tip_dokumenta, 0) <> 20));
    RETURN rezultat;
END
$$ LANGUAGE plpgsql STABLE;

-- Pozicije obrasca sa iznosima za period (tekuca), isti period prethodne godine (prethodna) i
-- pocetnim stanjem prethodne godine; zbirne pozicije su 0 (racuna ih fi_zbirovi). vrsta 1: u
-- celim hiljadama dinara.
CREATE FUNCTION fi_vrednosti(obr varchar, subjekt integer, pocetni varchar, krajnji varchar, vrsta integer)
RETURNS TABLE (o_aop_id integer, o_grupa integer, o_redni_broj integer, o_gruparacuna varchar,
               o_pozicija varchar, o_mikro integer, o_tekuca numeric, o_prethodna numeric, o_pocetno numeric) AS $$
DECLARE
    od date := gk_datum(pocetni);
    doo date := gk_datum(krajnji);
    delilac numeric := CASE WHEN vrsta = 1 THEN 1000 ELSE 1 END;
    decimala integer := CASE WHEN vrsta = 1 THEN 0 ELSE 2 END;
BEGIN
    RETURN QUERY
    SELECT p.aop_id, p.grupa, p.redni_broj, p.gruparacuna, p.pozicija, p.mikro,
           CASE WHEN p.zbir IS NULL THEN round(fi_iznos(subjekt, p.konta, p.strana, p.iznos, od, doo) / delilac, decimala) ELSE 0 END,
           CASE WHEN p.zbir IS NULL THEN round(fi_iznos(subjekt, p.konta, p.strana, p.iznos,
                (od - interval '1 year')::date, (doo - interval '1 year')::date) / delilac, decimala) ELSE 0 END,
           CASE WHEN p.zbir IS NULL THEN round(fi_iznos(subjekt, p.konta, p.strana, 'O',
                (od - interval '1 year')::date, (doo - interval '1 year')::date) / delilac, decimala) ELSE 0 END
    FROM fi_pozicije p
    WHERE p.obrazac = obr
    ORDER BY p.grupa, p.aop_id;
END
$$ LANGUAGE plpgsql STABLE;

-- Zbirne pozicije obrasca u tabeli (kolone kolone) iz redova subjekta koji su u tabeli; zbirna
-- pozicija ciji nijedan sabirak nije u tabeli zadrzava svoj iznos.
CREATE FUNCTION fi_zbirovi(obr varchar, tabela varchar, subjekt integer, kolone varchar[]) RETURNS void AS $$
DECLARE
    poz record;
    k varchar;
    sa_grupom boolean;
    uslov varchar;
BEGIN
    sa_grupom := EXISTS (SELECT 1 FROM information_schema.columns c
                         WHERE c.table_name = tabela AND c.column_name = 'grupa');
    uslov := CASE WHEN sa_grupom THEN ' AND s.grupa = t.grupa' ELSE '' END;
    FOR poz IN SELECT p.aop_id, p.grupa, p.zbir FROM fi_pozicije p
               WHERE p.obrazac = obr AND p.zbir IS NOT NULL ORDER BY p.aop_id LOOP
        FOREACH k IN ARRAY kolone LOOP
            EXECUTE format('UPDATE %1$I t SET %2$I = (SELECT coalesce(sum(CASE WHEN z.a < 0 THEN -s.%2$I ELSE s.%2$I END), 0) '
                        || 'FROM %1$I s, unnest(string_to_array($3, '','')::integer[]) z(a) '
                        || 'WHERE s.subjekti_id = $1 AND s.aop_id = abs(z.a)%3$s) '
                        || 'WHERE t.subjekti_id = $1 AND t.aop_id = $2%4$s AND EXISTS (SELECT 1 '
                        || 'FROM %1$I s, unnest(string_to_array($3, '','')::integer[]) z(a) '
                        || 'WHERE s.subjekti_id = $1 AND s.aop_id = abs(z.a)%3$s)',
                           tabela, k, uslov, CASE WHEN sa_grupom THEN ' AND t.grupa = $4' ELSE '' END)
            USING subjekt, poz.aop_id, poz.zbir, poz.grupa;
        END LOOP;
    END LOOP;
END
$$ LANGUAGE plpgsql;

-- Zakljucavanje i otkljucavanje obrasca subjekta: vraca broj redova kad ih ima.
CREATE FUNCTION fi_zakljucaj(tabela varchar, subjekt integer, vrednost integer)
RETURNS TABLE (o_broj_redova integer) AS $$
DECLARE
    broj integer;
BEGIN
    EXECUTE format('UPDATE %I SET zakljucan = $2 WHERE subjekti_id = $1', tabela) USING subjekt, vrednost;
    GET DIAGNOSTICS broj = ROW_COUNT;
    IF broj > 0 THEN
        o_broj_redova := broj;
        RETURN NEXT;
    END IF;
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION fi_zakljucan(tabela varchar, subjekt integer) RETURNS boolean AS $$
DECLARE
    ima boolean;
BEGIN
    EXECUTE format('SELECT EXISTS (SELECT 1 FROM %I WHERE subjekti_id = $1 AND zakljucan = 1)', tabela)
    INTO ima USING subjekt;
    RETURN ima;
END
$$ LANGUAGE plpgsql STABLE;

-- Bilans stanja: aopi 0 samo pozicije razlicite od nule, 1 sve.
CREATE FUNCTION bilans_stanja_tabela(subjekt integer, pocetni varchar, krajnji varchar, vrsta integer, aopi integer)
RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('bilans_stanja', subjekt) THEN
        RETURN 0;
    END IF;
    DELETE FROM bilans_stanja WHERE subjekti_id = subjekt;
    INSERT INTO bilans_stanja (subjekti_id, aop_id, gruparacuna, pozicija, tekuca_godina, prethodna_godina, pocetno_stanje, mikro)
    SELECT subjekt, o_aop_id, o_gruparacuna, o_pozicija, o_tekuca, o_prethodna, o_pocetno, o_mikro
    FROM fi_vrednosti('BS', subjekt, pocetni, krajnji, vrsta);
    RETURN bilans_stanja_tabela_zbir(subjekt, aopi);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION bilans_stanja_tabela_zbir(subjekt integer, aopi integer) RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('bilans_stanja', subjekt) THEN
        RETURN 0;
    END IF;
    PERFORM fi_zbirovi('BS', 'bilans_stanja', subjekt, ARRAY['tekuca_godina', 'prethodna_godina', 'pocetno_stanje']::varchar[]);
    IF aopi = 0 THEN
        DELETE FROM bilans_stanja WHERE subjekti_id = subjekt
           AND tekuca_godina = 0 AND prethodna_godina = 0 AND pocetno_stanje = 0;
    END IF;
    RETURN (SELECT count(*) FROM bilans_stanja WHERE subjekti_id = subjekt);
END
$$ LANGUAGE plpgsql;

-- Obrazac za mikro pravna lica (posle brisanja pozicija koje nisu u njemu): dodaje mikro
-- pozicije kojih nema i racuna zbirove.
CREATE FUNCTION bilans_stanja_prethodna(subjekt integer) RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('bilans_stanja', subjekt) THEN
        RETURN 0;
    END IF;
    INSERT INTO bilans_stanja (subjekti_id, aop_id, gruparacuna, pozicija, mikro)
    SELECT subjekt, p.aop_id, p.gruparacuna, p.pozicija, 1 FROM fi_pozicije p
    WHERE p.obrazac = 'BS' AND p.mikro = 1
      AND NOT EXISTS (SELECT 1 FROM bilans_stanja b WHERE b.subjekti_id = subjekt AND b.aop_id = p.aop_id)
    ORDER BY p.aop_id;
    RETURN bilans_stanja_prethodna_zbir(subjekt);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION bilans_stanja_prethodna_zbir(subjekt integer) RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('bilans_stanja', subjekt) THEN
        RETURN 0;
    END IF;
    PERFORM fi_zbirovi('BS', 'bilans_stanja', subjekt, ARRAY['tekuca_godina', 'prethodna_godina', 'pocetno_stanje']::varchar[]);
    RETURN (SELECT count(*) FROM bilans_stanja WHERE subjekti_id = subjekt);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION bilans_stanja_zakljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('bilans_stanja', subjekt, 1);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION bilans_stanja_otkljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('bilans_stanja', subjekt, 0);
END
$$ LANGUAGE plpgsql;

-- Bilans uspeha.
CREATE FUNCTION bilans_uspeha_tabela(subjekt integer, pocetni varchar, krajnji varchar, vrsta integer, aopi integer)
RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('bilans_uspeha', subjekt) THEN
        RETURN 0;
    END IF;
    DELETE FROM bilans_uspeha WHERE subjekti_id = subjekt;
    INSERT INTO bilans_uspeha (subjekti_id, aop_id, gruparacuna, pozicija, tekuca_godina, prethodna_godina, mikro)
    SELECT subjekt, o_aop_id, o_gruparacuna, o_pozicija, o_tekuca, o_prethodna, o_mikro
    FROM fi_vrednosti('BU', subjekt, pocetni, krajnji, vrsta);
    RETURN bilans_uspeha_tabela_zbir(subjekt, aopi);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION bilans_uspeha_tabela_zbir(subjekt integer, aopi integer) RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('bilans_uspeha', subjekt) THEN
        RETURN 0;
    END IF;
    PERFORM fi_zbirovi('BU', 'bilans_uspeha', subjekt, ARRAY['tekuca_godina', 'prethodna_godina']::varchar[]);
    IF aopi = 0 THEN
        DELETE FROM bilans_uspeha WHERE subjekti_id = subjekt AND tekuca_godina = 0 AND prethodna_godina = 0;
    END IF;
    RETURN (SELECT count(*) FROM bilans_uspeha WHERE subjekti_id = subjekt);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION bilans_uspeha_prethodna(subjekt integer) RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('bilans_uspeha', subjekt) THEN
        RETURN 0;
    END IF;
    INSERT INTO bilans_uspeha (subjekti_id, aop_id, gruparacuna, pozicija, mikro)
    SELECT subjekt, p.aop_id, p.gruparacuna, p.pozicija, 1 FROM fi_pozicije p
    WHERE p.obrazac = 'BU' AND p.mikro = 1
      AND NOT EXISTS (SELECT 1 FROM bilans_uspeha b WHERE b.subjekti_id = subjekt AND b.aop_id = p.aop_id)
    ORDER BY p.aop_id;
    RETURN bilans_uspeha_prethodna_zbir(subjekt);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION bilans_uspeha_prethodna_zbir(subjekt integer) RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('bilans_uspeha', subjekt) THEN
        RETURN 0;
    END IF;
    PERFORM fi_zbirovi('BU', 'bilans_uspeha', subjekt, ARRAY['tekuca_godina', 'prethodna_godina']::varchar[]);
    RETURN (SELECT count(*) FROM bilans_uspeha WHERE subjekti_id = subjekt);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION bilans_uspeha_zakljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('bilans_uspeha', subjekt, 1);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION bilans_uspeha_otkljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('bilans_uspeha', subjekt, 0);
END
$$ LANGUAGE plpgsql;

-- Pregled obrazaca koji su uradjeni za subjekt, sa stanjem zakljucavanja.
CREATE FUNCTION pregled_obrazaca_apr(subjekt integer)
RETURNS TABLE (o_sifra_subjekta integer, o_kratak_naziv varchar, o_mesto varchar, o_adresa varchar,
               o_obrazac varchar, o_status varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT s.subjekti_sifra, s.kratak_naziv, s.mesto, NULL::varchar, o.naziv::varchar,
           (CASE WHEN fi_zakljucan(o.tabela, subjekt) THEN 'Zaključan' ELSE 'Otključan' END)::varchar
    FROM subjekti s,
         (VALUES (1, 'Bilans stanja', 'bilans_stanja'), (2, 'Bilans uspeha', 'bilans_uspeha'),
                 (3, 'Izveštaj o ostalom rezultatu', 'ostali_rezultat'), (4, 'Izveštaj o tokovima gotovine', 'tokovi_gotovine'),
                 (5, 'Izveštaj o promenama na kapitalu', 'promene_kapitala'), (6, 'Statistički izveštaj', 'statisticki_izvestaj'),
                 (7, 'Posebni podaci', 'posebni_podaci')) o(rb, naziv, tabela)
    WHERE s.subjekti_id = subjekt
      AND ((o.rb = 1 AND EXISTS (SELECT 1 FROM bilans_stanja WHERE subjekti_id = subjekt))
        OR (o.rb = 2 AND EXISTS (SELECT 1 FROM bilans_uspeha WHERE subjekti_id = subjekt))
        OR (o.rb = 3 AND EXISTS (SELECT 1 FROM ostali_rezultat WHERE subjekti_id = subjekt))
        OR (o.rb = 4 AND EXISTS (SELECT 1 FROM tokovi_gotovine WHERE subjekti_id = subjekt))
        OR (o.rb = 5 AND EXISTS (SELECT 1 FROM promene_kapitala WHERE subjekti_id = subjekt))
        OR (o.rb = 6 AND EXISTS (SELECT 1 FROM statisticki_izvestaj WHERE subjekti_id = subjekt))
        OR (o.rb = 7 AND EXISTS (SELECT 1 FROM posebni_podaci WHERE subjekti_id = subjekt)))
    ORDER BY o.rb;
END
$$ LANGUAGE plpgsql STABLE;

-- Ostali rezultat.
CREATE FUNCTION ostali_rezultat_tabela(subjekt integer, pocetni varchar, krajnji varchar, vrsta integer, aopi integer)
RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('ostali_rezultat', subjekt) THEN
        RETURN 0;
    END IF;
    DELETE FROM ostali_rezultat WHERE subjekti_id = subjekt;
    INSERT INTO ostali_rezultat (subjekti_id, aop_id, gruparacuna, pozicija, tekuca_godina, prethodna_godina)
    SELECT subjekt, o_aop_id, o_gruparacuna, o_pozicija, o_tekuca, o_prethodna
    FROM fi_vrednosti('OR', subjekt, pocetni, krajnji, vrsta);
    RETURN ostali_rezultat_tabela_zbir(subjekt, aopi);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION ostali_rezultat_tabela_zbir(subjekt integer, aopi integer) RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('ostali_rezultat', subjekt) THEN
        RETURN 0;
    END IF;
    PERFORM fi_zbirovi('OR', 'ostali_rezultat', subjekt, ARRAY['tekuca_godina', 'prethodna_godina']::varchar[]);
    IF aopi = 0 THEN
        DELETE FROM ostali_rezultat WHERE subjekti_id = subjekt AND tekuca_godina = 0 AND prethodna_godina = 0;
    END IF;
    RETURN (SELECT count(*) FROM ostali_rezultat WHERE subjekti_id = subjekt);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION ostali_rezultat_zakljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('ostali_rezultat', subjekt, 1);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION ostali_rezultat_otkljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('ostali_rezultat', subjekt, 0);
END
$$ LANGUAGE plpgsql;

-- Posebni podaci.
CREATE FUNCTION posebni_podaci_tabela(subjekt integer, pocetni varchar, krajnji varchar, vrsta integer, aopi integer)
RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('posebni_podaci', subjekt) THEN
        RETURN 0;
    END IF;
    DELETE FROM posebni_podaci WHERE subjekti_id = subjekt;
    INSERT INTO posebni_podaci (subjekti_id, aop_id, pozicija, tekuca_godina, prethodna_godina)
    SELECT subjekt, o_aop_id, o_pozicija, o_tekuca, o_prethodna
    FROM fi_vrednosti('PP', subjekt, pocetni, krajnji, vrsta);
    PERFORM fi_zbirovi('PP', 'posebni_podaci', subjekt, ARRAY['tekuca_godina', 'prethodna_godina']::varchar[]);
    IF aopi = 0 THEN
        DELETE FROM posebni_podaci WHERE subjekti_id = subjekt AND tekuca_godina = 0 AND prethodna_godina = 0;
    END IF;
    RETURN (SELECT count(*) FROM posebni_podaci WHERE subjekti_id = subjekt);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION posebni_podaci_zakljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('posebni_podaci', subjekt, 1);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION posebni_podaci_otkljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('posebni_podaci', subjekt, 0);
END
$$ LANGUAGE plpgsql;

-- Statisticki izvestaj: neto je tekuca umanjena za prethodnu kolonu (bruto i ispravka, grupe 2 i 13).
CREATE FUNCTION statisticki_izvestaj_tabela(subjekt integer, pocetni varchar, krajnji varchar, vrsta integer, aopi integer)
RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('statisticki_izvestaj', subjekt) THEN
        RETURN 0;
    END IF;
    DELETE FROM statisticki_izvestaj WHERE subjekti_id = subjekt;
    INSERT INTO statisticki_izvestaj (subjekti_id, aop_id, grupa, gruparacuna, pozicija, tekuca_godina, prethodna_godina)
    SELECT subjekt, o_aop_id, o_grupa, o_gruparacuna, o_pozicija, o_tekuca, o_prethodna
    FROM fi_vrednosti('SI', subjekt, pocetni, krajnji, vrsta);
    RETURN statisticki_izvestaj_tabela_zbir(subjekt, aopi);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION statisticki_izvestaj_tabela_zbir(subjekt integer, aopi integer) RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('statisticki_izvestaj', subjekt) THEN
        RETURN 0;
    END IF;
    PERFORM fi_zbirovi('SI', 'statisticki_izvestaj', subjekt, ARRAY['tekuca_godina', 'prethodna_godina']::varchar[]);
    UPDATE statisticki_izvestaj SET neto = CASE WHEN grupa IN (2, 13) THEN tekuca_godina - prethodna_godina ELSE 0 END
    WHERE subjekti_id = subjekt;
    IF aopi = 0 THEN
        DELETE FROM statisticki_izvestaj WHERE subjekti_id = subjekt AND tekuca_godina = 0 AND prethodna_godina = 0;
    END IF;
    RETURN (SELECT count(*) FROM statisticki_izvestaj WHERE subjekti_id = subjekt);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION statisticki_izvestaj_zakljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('statisticki_izvestaj', subjekt, 1);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION statisticki_izvestaj_otkljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('statisticki_izvestaj', subjekt, 0);
END
$$ LANGUAGE plpgsql;

-- Promene na kapitalu: vrednost za period; grupa je kolona (deo kapitala: 1 osnovni kapital, 2 neraspoređeni dobitak), aop red obrasca.
CREATE FUNCTION promene_kapitala_tabela(subjekt integer, pocetni varchar, krajnji varchar, vrsta integer, aopi integer)
RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('promene_kapitala', subjekt) THEN
        RETURN 0;
    END IF;
    DELETE FROM promene_kapitala WHERE subjekti_id = subjekt;
    INSERT INTO promene_kapitala (subjekti_id, aop_id, grupa, redni_broj, gruparacuna, pozicija, vrednost)
    SELECT subjekt, o_aop_id, o_grupa, o_redni_broj, o_gruparacuna, o_pozicija, o_tekuca
    FROM fi_vrednosti('PK', subjekt, pocetni, krajnji, vrsta);
    RETURN promene_kapitala_tabela_zbir(subjekt, aopi);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION promene_kapitala_tabela_zbir(subjekt integer, aopi integer) RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('promene_kapitala', subjekt) THEN
        RETURN 0;
    END IF;
    PERFORM fi_zbirovi('PK', 'promene_kapitala', subjekt, ARRAY['vrednost']::varchar[]);
    IF aopi = 0 THEN
        DELETE FROM promene_kapitala WHERE subjekti_id = subjekt AND vrednost = 0;
    END IF;
    RETURN (SELECT count(*) FROM promene_kapitala WHERE subjekti_id = subjekt);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION promene_kapitala_zakljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('promene_kapitala', subjekt, 1);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION promene_kapitala_otkljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('promene_kapitala', subjekt, 0);
END
$$ LANGUAGE plpgsql;

-- Zakljucni list tokova gotovine: konta tokova gotovine (kontni_plan.tokovi_gotovine = 1) iz
-- proknjizenih naloga vrsta koje ulaze u tokove gotovine, sa AOP-om konta (aop_3).
CREATE FUNCTION zakljucni_list_tokovi_gotovine(subjekt integer, pocetni varchar, krajnji varchar) RETURNS integer AS $$
DECLARE
    od date := gk_datum(pocetni);
    doo date := gk_datum(krajnji);
BEGIN
    IF fi_zakljucan('tokovi_gotovine', subjekt) THEN
        RETURN 0;
    END IF;
    DELETE FROM tokovi_gotovine_zl WHERE subjekti_id = subjekt;
    INSERT INTO tokovi_gotovine_zl (subjekti_id, konto_id, aop_id, duguje_pocst, potrazuje_pocst, duguje_promet,
                                    potrazuje_promet, total_duguje, total_potrazuje, saldo_duguje, saldo_potrazuje,
                                    prethodna_godina)
    SELECT subjekt, x.konto_id, kontni_plan.aop_3, x.dug_pocst, x.pot_pocst, x.dug - x.dug_pocst, x.pot - x.pot_pocst,
           x.dug, x.pot, greatest(x.dug - x.pot, 0), greatest(x.pot - x.dug, 0), abs(x.preth)
    FROM (SELECT kg.konto_id,
                 sum(CASE WHEN kg.datumknjizenja >= od AND vd.tip_dokumenta = 20 THEN kg.duguje ELSE 0 END) AS dug_pocst,
                 sum(CASE WHEN kg.datumknjizenja >= od AND vd.tip_dokumenta = 20 THEN kg.potrazuje ELSE 0 END) AS pot_pocst,
                 sum(CASE WHEN kg.datumknjizenja >= od THEN kg.duguje ELSE 0 END) AS dug,
                 sum(CASE WHEN kg.datumknjizenja >= od THEN kg.potrazuje ELSE 0 END) AS pot,
                 sum(CASE WHEN kg.datumknjizenja < od THEN kg.duguje - kg.potrazuje ELSE 0 END) AS preth
          FROM knjige_glavna kg, kontni_plan kp, dokumenta d, vrstadokumenta vd
          WHERE kg.subjekti_id = subjekt
            AND kp.konto_id = kg.konto_id AND kp.tokovi_gotovine = 1
            AND kg.dokumenta_id = d.dokumenta_id AND d.knjizen = 1
            AND d.vrstadokumenta_id = vd.vrstadokumenta_id AND vd.tokovi_gotovine = 1
            AND (kg.datumknjizenja BETWEEN od AND doo
                 OR kg.datumknjizenja BETWEEN (od - interval '1 year')::date AND (doo - interval '1 year')::date)
          GROUP BY kg.konto_id) x, kontni_plan
    WHERE kontni_plan.konto_id = x.konto_id
    ORDER BY x.konto_id;
    RETURN (SELECT count(*) FROM tokovi_gotovine_zl WHERE subjekti_id = subjekt);
END
$$ LANGUAGE plpgsql;

-- Tabela tokova gotovine iz zakljucnog lista: pozicija dobija saldo konta sa njenim AOP-om.
CREATE FUNCTION tokovi_gotovine_tabela_zl(subjekt integer, vrsta integer, aopi integer) RETURNS integer AS $$
DECLARE
    delilac numeric := CASE WHEN vrsta = 1 THEN 1000 ELSE 1 END;
    decimala integer := CASE WHEN vrsta = 1 THEN 0 ELSE 2 END;
BEGIN
    IF fi_zakljucan('tokovi_gotovine', subjekt) THEN
        RETURN 0;
    END IF;
    DELETE FROM tokovi_gotovine WHERE subjekti_id = subjekt;
    INSERT INTO tokovi_gotovine (subjekti_id, aop_id, pozicija, tekuca_godina, prethodna_godina)
    SELECT subjekt, p.aop_id, p.pozicija,
           coalesce(round((SELECT sum(z.saldo_duguje + z.saldo_potrazuje) FROM tokovi_gotovine_zl z
                           WHERE z.subjekti_id = subjekt AND z.aop_id = p.aop_id) / delilac, decimala), 0),
           coalesce(round((SELECT sum(z.prethodna_godina) FROM tokovi_gotovine_zl z
                           WHERE z.subjekti_id = subjekt AND z.aop_id = p.aop_id) / delilac, decimala), 0)
    FROM fi_pozicije p
    WHERE p.obrazac = 'TG'
    ORDER BY p.aop_id;
    RETURN tokovi_gotovine_tabela_zbir(subjekt, aopi);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION tokovi_gotovine_tabela_zbir(subjekt integer, aopi integer DEFAULT 1) RETURNS integer AS $$
BEGIN
    IF fi_zakljucan('tokovi_gotovine', subjekt) THEN
        RETURN 0;
    END IF;
    PERFORM fi_zbirovi('TG', 'tokovi_gotovine', subjekt, ARRAY['tekuca_godina', 'prethodna_godina']::varchar[]);
    IF aopi = 0 THEN
        DELETE FROM tokovi_gotovine WHERE subjekti_id = subjekt AND tekuca_godina = 0 AND prethodna_godina = 0;
    END IF;
    RETURN (SELECT count(*) FROM tokovi_gotovine WHERE subjekti_id = subjekt);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION tokovi_gotovine_zakljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('tokovi_gotovine', subjekt, 1);
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION tokovi_gotovine_otkljucaj(subjekt integer) RETURNS TABLE (o_broj_redova integer) AS $$
BEGIN
    RETURN QUERY SELECT * FROM fi_zakljucaj('tokovi_gotovine', subjekt, 0);
END
$$ LANGUAGE plpgsql;

-- Pozicije obrazaca (skraceno): obrazac, aop, grupa, redni broj, grupa racuna, pozicija, konta,
-- strana, iznos, zbir, mikro.
INSERT INTO fi_pozicije (obrazac, aop_id, grupa, redni_broj, gruparacuna, pozicija, konta, strana, iznos, zbir, mikro) VALUES
    ('BS', 1, 0, 1, '00', 'A. UPISANI A NEUPLAĆENI KAPITAL', '00', 1, 'S', NULL, 0),
    ('BS', 2, 0, 2, '01-05', 'B. STALNA IMOVINA', '01,02,03,04,05', 1, 'S', NULL, 1),
    ('BS', 44, 0, 3, '1-2', 'G. OBRTNA IMOVINA', '1,2', 1, 'S', NULL, 1),
    ('BS', 59, 0, 4, NULL, 'D. UKUPNA AKTIVA (0001+0002+0044)', NULL, 1, 'S', '1,2,44', 1),
    ('BS', 60, 0, 5, '88', 'Đ. VANBILANSNA AKTIVA', '88', 1, 'S', NULL, 1),
    ('BS', 401, 0, 6, '30-35', 'A. KAPITAL', '3', -1, 'S', NULL, 1),
    ('BS', 432, 0, 7, '40-41', 'B. DUGOROČNA REZERVISANJA I OBAVEZE', '40,41', -1, 'S', NULL, 1),
    ('BS', 442, 0, 8, '42-49', 'V. KRATKOROČNE OBAVEZE', '42,43,44,45,46,47,48,49', -1, 'S', NULL, 1),
    ('BS', 456, 0, 9, NULL, 'G. UKUPNA PASIVA (0401+0432+0442)', NULL, -1, 'S', '401,432,442', 1),
    ('BS', 457, 0, 10, '89', 'D. VANBILANSNA PASIVA', '89', -1, 'S', NULL, 1),
    ('BU', 1001, 0, 1, '60-65', 'A. POSLOVNI PRIHODI (1002+1003)', NULL, -1, 'S', '1002,1003', 1),
    ('BU', 1002, 0, 2, '60', 'I. Prihodi od prodaje robe', '60', -1, 'S', NULL, 0),
    ('BU', 1003, 0, 3, '61-65', 'II. Ostali poslovni prihodi', '61,62,63,64,65', -1, 'S', NULL, 0),
    ('BU', 1018, 0, 4, '50-55', 'B. POSLOVNI RASHODI (1019+1020)', NULL, 1, 'S', '1019,1020', 1),
    ('BU', 1019, 0, 5, '50', 'I. Nabavna vrednost prodate robe', '50', 1, 'S', NULL, 0),
    ('BU', 1020, 0, 6, '51-55', 'II. Ostali poslovni rashodi', '51,52,53,54,55', 1, 'S', NULL, 0),
    ('BU', 1030, 0, 7, NULL, 'V. POSLOVNI REZULTAT (1001-1018)', NULL, -1, 'S', '1001,-1018', 1),
    ('BU', 1055, 0, 8, '6', 'UKUPNI PRIHODI', '6', -1, 'S', NULL, 1),
    ('BU', 1056, 0, 9, '5', 'UKUPNI RASHODI', '5', 1, 'S', NULL, 1),
    ('BU', 1064, 0, 10, NULL, 'NETO REZULTAT (1055-1056)', NULL, -1, 'S', '1055,-1056', 1),
    ('OR', 2002, 0, 1, '330', 'Promene revalorizacije nematerijalne imovine i opreme', '330', -1, 'S', NULL, 1),
    ('OR', 2003, 0, 2, '331', 'Aktuarski dobici ili gubici', '331', -1, 'S', NULL, 1),
    ('OR', 2027, 0, 3, NULL, 'UKUPAN OSTALI REZULTAT (2002+2003)', NULL, -1, 'S', '2002,2003', 1),
    ('PP', 9101, 0, 1, '520', 'Troškovi zarada i naknada zarada (bruto)', '520', 1, 'S', NULL, 1),
    ('PP', 9102, 0, 2, '540', 'Troškovi amortizacije', '540', 1, 'S', NULL, 1),
    ('SI', 9010, 2, 1, '01', 'Nematerijalna imovina', '01', 1, 'S', NULL, 1),
    ('SI', 9011, 2, 2, '02', 'Nekretnine, postrojenja i oprema', '02', 1, 'S', NULL, 1),
    ('SI', 9012, 2, 3, NULL, 'Svega (9010+9011)', NULL, 1, 'S', '9010,9011', 1),
    ('SI', 9030, 3, 4, '60', 'Prihodi od prodaje robe', '60', -1, 'S', NULL, 1),
    ('PK', 4001, 1, 1, '30', 'Početno stanje', '30', -1, 'O', NULL, 1),
    ('PK', 4002, 1, 2, '30', 'Povećanje u toku godine', '30', -1, 'P', NULL, 1),
    ('PK', 4003, 1, 3, '30', 'Smanjenje u toku godine', '30', -1, 'D', NULL, 1),
    ('PK', 4004, 1, 4, '30', 'Stanje na kraju (4001+4002-4003)', NULL, -1, 'S', '4001,4002,-4003', 1),
    ('PK', 4001, 2, 1, '34', 'Početno stanje', '34', -1, 'O', NULL, 1),
    ('PK', 4002, 2, 2, '34', 'Povećanje u toku godine', '34', -1, 'P', NULL, 1),
    ('PK', 4003, 2, 3, '34', 'Smanjenje u toku godine', '34', -1, 'D', NULL, 1),
    ('PK', 4004, 2, 4, '34', 'Stanje na kraju (4001+4002-4003)', NULL, -1, 'S', '4001,4002,-4003', 1),
    ('TG', 3001, 0, 1, NULL, 'I. Prilivi gotovine iz poslovnih aktivnosti (3002+3004)', NULL, 1, 'S', '3002,3004', 1),
    ('TG', 3002, 0, 2, NULL, '1. Prodaja i primljeni avansi', NULL, 1, 'S', NULL, 1),
    ('TG', 3004, 0, 3, NULL, '2. Ostali prilivi iz redovnog poslovanja', NULL, 1, 'S', NULL, 1),
    ('TG', 3005, 0, 4, NULL, 'II. Odlivi gotovine iz poslovnih aktivnosti (3006+3007)', NULL, 1, 'S', '3006,3007', 1),
    ('TG', 3006, 0, 5, NULL, '1. Isplate dobavljačima i dati avansi', NULL, 1, 'S', NULL, 1),
    ('TG', 3007, 0, 6, NULL, '2. Zarade, naknade zarada i ostali lični rashodi', NULL, 1, 'S', NULL, 1),
    ('TG', 3040, 0, 7, NULL, 'Svega prilivi gotovine (3001)', NULL, 1, 'S', '3001', 1),
    ('TG', 3041, 0, 8, NULL, 'Svega odlivi gotovine (3005)', NULL, 1, 'S', '3005', 1),
    ('TG', 3042, 0, 9, NULL, 'Neto priliv (odliv) gotovine (3040-3041)', NULL, 1, 'S', '3040,-3041', 1);
