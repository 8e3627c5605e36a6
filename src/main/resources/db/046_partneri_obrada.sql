-- Partneri, obrada: zatvaranje otvorenih stavki (veza racuna i uplata), kasnjenje placanja po
-- partnerima i referentima, obracun kamate iz otvorenih stavki i tabele kamata, placanje obaveza
-- (tabela naloga za placanje). Tabele glavne knjige su u 040_glavna_knjiga.sql.

-- Strana stavke partnera: 1 racun (obaveza partnera: kupci duguju, dobavljacima dugujemo), 2 uplata
-- (suprotna strana), 0 bez iznosa. kontni_plan.analitika 2 su dobavljaci, ostalo kao kupci.
CREATE FUNCTION gk_strana(analitika integer, duguje numeric, potrazuje numeric) RETURNS integer AS $$
    SELECT CASE WHEN (CASE WHEN analitika = 2 THEN potrazuje - duguje ELSE duguje - potrazuje END) > 0 THEN 1
                WHEN duguje <> 0 OR potrazuje <> 0 THEN 2 ELSE 0 END
$$ LANGUAGE sql IMMUTABLE;

-- Zatvaranje: koliko je od racuna (id_racun) placeno kojom uplatom (id_uplata).
CREATE TABLE veza_racuni_uplate (
    veza_racuni_uplate_id serial PRIMARY KEY,
    id_racun integer NOT NULL,
    id_uplata integer NOT NULL,
    iznos numeric(15,2) NOT NULL DEFAULT 0
);

CREATE INDEX veza_racuni_uplate_racun ON veza_racuni_uplate (id_racun);
CREATE INDEX veza_racuni_uplate_uplata ON veza_racuni_uplate (id_uplata);

-- Upis veze smanjuje ostatak racuna i uplate za iznos veze, brisanje ga vraca (ekrani zatvaranja
-- upisuju i brisu samo veze, a posle citaju ostatke iz glavne knjige). Ostatak nosi znak iznosa
-- stavke.
CREATE FUNCTION veza_racuni_uplate_ostatak() RETURNS trigger AS $$
BEGIN
    IF TG_OP = 'INSERT' THEN
        UPDATE knjige_glavna SET ostatak = ostatak - sign(duguje + potrazuje) * abs(NEW.iznos)
        WHERE knjige_glavna_id IN (NEW.id_racun, NEW.id_uplata);
        RETURN NEW;
    END IF;
    UPDATE knjige_glavna SET ostatak = ostatak + sign(duguje + potrazuje) * abs(OLD.iznos)
    WHERE knjige_glavna_id IN (OLD.id_racun, OLD.id_uplata);
    RETURN OLD;
END;
$$ LANGUAGE plpgsql;

CREATE TRIGGER veza_racuni_uplate_ostatak AFTER INSERT OR DELETE ON veza_racuni_uplate
    FOR EACH ROW EXECUTE FUNCTION veza_racuni_uplate_ostatak();

-- Tabela zatvaranja obaveza: po partneru otvorene obaveze i pretplate do valute; obelezen 1 su
-- partneri odabrani za zatvaranje.
CREATE TABLE zatvaranje_tabela (
    zatvaranje_tabela_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    konto_id varchar(10) NOT NULL,
    partneri_id integer NOT NULL,
    obaveza numeric(15,2) NOT NULL DEFAULT 0,
    pretplata numeric(15,2) NOT NULL DEFAULT 0,
    razlika numeric(15,2) NOT NULL DEFAULT 0,
    obelezen integer NOT NULL DEFAULT 0
);

-- Otvorene stavke subjekta na kontu sa stranom (1 racun, 2 uplata) i datumom dospeca.
CREATE FUNCTION otvorene_stavke_strana(subjekt integer, konto varchar)
RETURNS TABLE (knjige_glavna_id integer, partneri_id integer, strana integer, valuta date, datumknjizenja date,
               ostatak numeric) AS $$
    SELECT kg.knjige_glavna_id, kg.partneri_id, gk_strana(kp.analitika, kg.duguje, kg.potrazuje),
           coalesce(kg.valuta, kg.datumknjizenja), kg.datumknjizenja, kg.ostatak
    FROM knjige_glavna kg JOIN kontni_plan kp ON kg.konto_id = kp.konto_id
    WHERE kg.subjekti_id = subjekt AND kg.konto_id = konto AND kg.ostatak <> 0 AND kg.partneri_id IS NOT NULL
$$ LANGUAGE sql STABLE;

-- Partneri sa racunima dospelim do valute (NULL: svi), sa zbirom neplacenih obaveza.
CREATE FUNCTION izbor_partnera_promet_valuta(subjekt integer, konto varchar, datum date)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_obaveza numeric) AS $$
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, sum(abs(os.ostatak))
    FROM otvorene_stavke_strana(subjekt, konto) os JOIN partneri p ON os.partneri_id = p.partneri_id
    WHERE os.strana = 1 AND (datum IS NULL OR os.valuta <= datum)
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv
    ORDER BY p.kratak_naziv
$$ LANGUAGE sql STABLE;

-- Puni tabelu zatvaranja za partnere iz grupe ('(0)' svi): racuni dospeli do valute i uplate
-- knjizene do valute.
CREATE FUNCTION zatvaranje_obaveza(subjekt integer, konto varchar, grupa varchar, datum date) RETURNS integer AS $$
DECLARE
    upisano integer;
BEGIN
    DELETE FROM zatvaranje_tabela WHERE subjekti_id = subjekt AND konto_id = konto;
    INSERT INTO zatvaranje_tabela (subjekti_id, konto_id, partneri_id, obaveza, pretplata, razlika)
    SELECT subjekt, konto, a.partneri_id, a.obaveza, a.pretplata, a.obaveza - a.pretplata
    FROM (SELECT os.partneri_id,
                 sum(CASE WHEN os.strana = 1 AND (datum IS NULL OR os.valuta <= datum) THEN abs(os.ostatak) ELSE 0 END) AS obaveza,
                 sum(CASE WHEN os.strana = 2 AND (datum IS NULL OR os.datumknjizenja <= datum) THEN abs(os.ostatak) ELSE 0 END) AS pretplata
          FROM otvorene_stavke_strana(subjekt, konto) os
          WHERE os.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa))
          GROUP BY os.partneri_id) a
    WHERE a.obaveza <> 0 OR a.pretplata <> 0;
    GET DIAGNOSTICS upisano = ROW_COUNT;
    RETURN upisano;
END;
$$ LANGUAGE plpgsql;

-- Zatvara otvorene racune partnera uplatama po valuti: najstariji racun najstarijom uplatom; svaki
-- par upisuje vezu (okidac smanjuje ostatak obe stavke). Vraca broj upisanih veza.
CREATE FUNCTION zatvori_stavke_partner(subjekt integer, konto varchar, partner integer) RETURNS integer AS $$
DECLARE
    r record;
    u record;
    ostalo numeric;
    iznos numeric;
    veza integer := 0;
BEGIN
    FOR r IN SELECT os.knjige_glavna_id, os.ostatak FROM otvorene_stavke_strana(subjekt, konto) os
             WHERE os.partneri_id = partner AND os.strana = 1 ORDER BY os.valuta, os.knjige_glavna_id LOOP
        ostalo := r.ostatak;
        FOR u IN SELECT os.knjige_glavna_id, os.ostatak FROM otvorene_stavke_strana(subjekt, konto) os
                 WHERE os.partneri_id = partner AND os.strana = 2 ORDER BY os.datumknjizenja, os.knjige_glavna_id LOOP
            EXIT WHEN ostalo = 0;
            iznos := least(abs(ostalo), abs(u.ostatak));
            INSERT INTO veza_racuni_uplate (id_racun, id_uplata, iznos) VALUES (r.knjige_glavna_id, u.knjige_glavna_id, iznos);
            ostalo := sign(ostalo) * (abs(ostalo) - iznos);
            veza := veza + 1;
        END LOOP;
    END LOOP;
    RETURN veza;
END;
$$ LANGUAGE plpgsql;

-- Zatvaranje za partnere obelezene u tabeli zatvaranja subjekta i konta.
CREATE FUNCTION zatvori_stavke_konto_promet(subjekt integer, konto varchar) RETURNS integer AS $$
    SELECT coalesce(sum(zatvori_stavke_partner(subjekt, konto, zt.partneri_id)), 0)::integer
    FROM zatvaranje_tabela zt WHERE zt.subjekti_id = subjekt AND zt.konto_id = konto AND zt.obelezen = 1
$$ LANGUAGE sql;

-- Zatvaranje za sve partnere iz tabele zatvaranja subjekta i konta.
CREATE FUNCTION zatvori_stavke_konto_promet_svi(subjekt integer, konto varchar) RETURNS integer AS $$
    SELECT coalesce(sum(zatvori_stavke_partner(subjekt, konto, zt.partneri_id)), 0)::integer
    FROM zatvaranje_tabela zt WHERE zt.subjekti_id = subjekt AND zt.konto_id = konto
$$ LANGUAGE sql;

-- Otvorene stavke partnera za rucno zatvaranje jedne promene (id_promene se ne prikazuje): uz
-- racun (racun_uplata 1) uplate, inace racuni; iznos je ostatak stavke.
CREATE FUNCTION otvorene_stavke_zatvaranje_gk(subjekt integer, konto varchar, analitika integer, partner integer,
                                              id_promene integer, racun_uplata integer)
RETURNS TABLE (o_knjige_glavna_id integer, o_brojracuna varchar, o_opisknjizenja varchar, o_dpo date, o_valuta date,
               o_obaveza numeric, o_pretplata numeric, o_iznos numeric, o_zatvori boolean, o_zatvoreno numeric,
               o_kritican varchar) AS $$
    SELECT kg.knjige_glavna_id, kg.brojracuna, kg.opisknjizenja, kg.dpo, os.valuta,
           CASE WHEN os.strana = 1 THEN kg.ostatak ELSE 0 END, CASE WHEN os.strana = 2 THEN kg.ostatak ELSE 0 END,
           abs(kg.ostatak), false, 0::numeric, ''::varchar
    FROM otvorene_stavke_strana(subjekt, konto) os JOIN knjige_glavna kg ON os.knjige_glavna_id = kg.knjige_glavna_id
    WHERE os.partneri_id = partner AND os.knjige_glavna_id <> coalesce(id_promene, 0)
      AND os.strana = CASE WHEN racun_uplata = 1 THEN 2 ELSE 1 END
$$ LANGUAGE sql STABLE;

-- Kasnjenje placanja: racuni partnera (partner 0 ili NULL: svi) sa valutom u periodu i uplate
-- koje su ih zatvorile; kasni su dani od valute racuna do datuma uplate (za neplaceni racun do danas).
CREATE FUNCTION kasnjenje_uplata_partneri_java(subjekt integer, konto varchar, partner integer, prva date, druga date)
RETURNS TABLE (o_knjige_glavna_id integer, o_partneri_id integer, o_sif_part varchar, o_naz_part varchar,
               o_mes_part varchar, o_datumknjizenja date, o_dpo date, o_valuta date, o_brojracuna varchar,
               o_iznos_racuna numeric, o_datum_uplate date, o_iznos_uplate numeric, o_ostalo numeric,
               o_kasni integer, o_referenti_id integer) AS $$
    SELECT r.knjige_glavna_id, p.partneri_id, p.partneri_sifra::varchar, p.kratak_naziv, p.mesto, r.datumknjizenja,
           r.dpo, coalesce(r.valuta, r.datumknjizenja), r.brojracuna, abs(r.duguje - r.potrazuje), u.datumknjizenja,
           coalesce(v.iznos, 0), r.ostatak,
           greatest(coalesce(u.datumknjizenja, current_date) - coalesce(r.valuta, r.datumknjizenja), 0), r.referenti_id
    FROM knjige_glavna r
    JOIN kontni_plan kp ON r.konto_id = kp.konto_id
    JOIN partneri p ON r.partneri_id = p.partneri_id
    LEFT OUTER JOIN veza_racuni_uplate v ON v.id_racun = r.knjige_glavna_id
    LEFT OUTER JOIN knjige_glavna u ON v.id_uplata = u.knjige_glavna_id
    WHERE r.subjekti_id = subjekt AND r.konto_id = konto AND gk_strana(kp.analitika, r.duguje, r.potrazuje) = 1
      AND (coalesce(partner, 0) = 0 OR r.partneri_id = partner)
      AND coalesce(r.valuta, r.datumknjizenja) BETWEEN prva AND druga
    ORDER BY p.kratak_naziv, coalesce(r.valuta, r.datumknjizenja), r.knjige_glavna_id, u.datumknjizenja
$$ LANGUAGE sql STABLE;

-- Uplate po partnerima za racune sa valutom u periodu: zbir, broj uplata, dani kasnjenja i prosek.
CREATE FUNCTION suma_partneri_placanje_java(subjekt integer, konto varchar, prva date, druga date)
RETURNS TABLE (s_sifra varchar, s_naziv varchar, s_mesto varchar, s_partneri_id integer, s_iznos_uplate numeric,
               s_broj_uplata integer, s_dana_kasnjenja integer, s_prosek_kasnjenja numeric) AS $$
    SELECT k.o_sif_part, k.o_naz_part, k.o_mes_part, k.o_partneri_id, sum(k.o_iznos_uplate), count(*)::integer,
           sum(k.o_kasni)::integer, round(avg(k.o_kasni), 2)
    FROM kasnjenje_uplata_partneri_java(subjekt, konto, 0, prva, druga) k
    WHERE k.o_datum_uplate IS NOT NULL
    GROUP BY k.o_sif_part, k.o_naz_part, k.o_mes_part, k.o_partneri_id
    ORDER BY k.o_naz_part
$$ LANGUAGE sql STABLE;

-- Isto po referentu racuna (knjige_glavna.referenti_id).
CREATE FUNCTION suma_referenti_placanje_java(subjekt integer, konto varchar, prva date, druga date)
RETURNS TABLE (s_naziv_referenta varchar, s_referenti integer, s_iznos_uplate numeric, s_broj_uplata integer,
               s_dana_kasnjenja integer, s_prosek_kasnjenja numeric) AS $$
    SELECT ref.naziv, k.o_referenti_id, sum(k.o_iznos_uplate), count(*)::integer, sum(k.o_kasni)::integer,
           round(avg(k.o_kasni), 2)
    FROM kasnjenje_uplata_partneri_java(subjekt, konto, 0, prva, druga) k
    LEFT OUTER JOIN referenti ref ON k.o_referenti_id = ref.referenti_id
    WHERE k.o_datum_uplate IS NOT NULL
    GROUP BY ref.naziv, k.o_referenti_id
    ORDER BY ref.naziv
$$ LANGUAGE sql STABLE;

-- Partneri jednog referenta sa uplatama.
CREATE FUNCTION suma_referenti_partneri_placanje_java(subjekt integer, konto varchar, referent integer, prva date,
                                                      druga date)
RETURNS TABLE (s_sifra varchar, s_naziv varchar, s_mesto varchar, s_partneri_id integer, s_iznos_uplate numeric,
               s_broj_uplata integer, s_dana_kasnjenja integer, s_prosek_kasnjenja numeric) AS $$
    SELECT k.o_sif_part, k.o_naz_part, k.o_mes_part, k.o_partneri_id, sum(k.o_iznos_uplate), count(*)::integer,
           sum(k.o_kasni)::integer, round(avg(k.o_kasni), 2)
    FROM kasnjenje_uplata_partneri_java(subjekt, konto, 0, prva, druga) k
    WHERE k.o_datum_uplate IS NOT NULL AND k.o_referenti_id IS NOT DISTINCT FROM referent
    GROUP BY k.o_sif_part, k.o_naz_part, k.o_mes_part, k.o_partneri_id
    ORDER BY k.o_naz_part
$$ LANGUAGE sql STABLE;

-- Svi racuni partnera sa uplatama koje su ih zatvorile.
CREATE FUNCTION veza_racuni_uplate_java(subjekt integer, konto varchar, partner integer)
RETURNS TABLE (o_datumknjizenja date, o_dpo date, o_valuta date, o_brojracuna varchar, o_iznos_racuna numeric,
               o_datum_uplate date, o_iznos_uplate numeric, o_ostalo numeric, o_kasni integer) AS $$
    SELECT k.o_datumknjizenja, k.o_dpo, k.o_valuta, k.o_brojracuna, k.o_iznos_racuna, k.o_datum_uplate,
           k.o_iznos_uplate, k.o_ostalo, k.o_kasni
    FROM kasnjenje_uplata_partneri_java(subjekt, konto, partner, '-infinity'::date, 'infinity'::date) k
    WHERE coalesce(partner, 0) <> 0
$$ LANGUAGE sql STABLE;

-- Sve uplate partnera sa racunima koje su zatvorile (datum knjizenja i iznos uplate, racun i valuta).
CREATE FUNCTION veza_uplate_racuni_java(subjekt integer, konto varchar, partner integer)
RETURNS TABLE (o_datumknjizenja date, o_dpo date, o_valuta date, o_brojracuna varchar, o_iznos_racuna numeric,
               o_datum_uplate date, o_iznos_uplate numeric, o_ostalo numeric, o_kasni integer) AS $$
    SELECT u.datumknjizenja, r.dpo, coalesce(r.valuta, r.datumknjizenja), r.brojracuna, coalesce(abs(r.duguje - r.potrazuje), 0),
           u.datumknjizenja, v.iznos, u.ostatak,
           greatest(u.datumknjizenja - coalesce(r.valuta, r.datumknjizenja), 0)
    FROM knjige_glavna u
    JOIN kontni_plan kp ON u.konto_id = kp.konto_id
    LEFT OUTER JOIN veza_racuni_uplate v ON v.id_uplata = u.knjige_glavna_id
    LEFT OUTER JOIN knjige_glavna r ON v.id_racun = r.knjige_glavna_id
    WHERE u.subjekti_id = subjekt AND u.konto_id = konto AND u.partneri_id = partner
      AND gk_strana(kp.analitika, u.duguje, u.potrazuje) = 2
    ORDER BY u.datumknjizenja, u.knjige_glavna_id
$$ LANGUAGE sql STABLE;

-- Obracun kamate. Tabele kamata (izbor na ekranu) i njihove godisnje stope od datuma.
CREATE TABLE kam_tabele (
    sifra_tabele integer PRIMARY KEY,
    naziv_tabele varchar(60) NOT NULL
);

CREATE TABLE kam_stope (
    kam_stope_id serial PRIMARY KEY,
    sifra_tabele integer NOT NULL REFERENCES kam_tabele (sifra_tabele),
    datum_od date NOT NULL,
    stopa numeric(9,4) NOT NULL
);

-- Dokument obracuna (broj po subjektu) za partnera, tabela kamata i tarifa; stavke i opis.
CREATE TABLE kam_dok (
    kam_dok_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    broj integer NOT NULL,
    tarife_id integer,
    partneri_id integer NOT NULL,
    sifra_tabele integer,
    datum date,
    vrsta integer NOT NULL DEFAULT 0
);

CREATE TABLE kam_tran (
    kam_tran_id serial PRIMARY KEY,
    kam_dok_id integer NOT NULL,
    broj_racuna varchar(40),
    dpo date,
    prva_valuta date,
    druga_valuta date,
    iznos numeric(15,2) NOT NULL DEFAULT 0,
    iznosracuna numeric(15,2) NOT NULL DEFAULT 0
);

CREATE TABLE kam_dok_opis (
    kam_dok_opis_id serial PRIMARY KEY,
    kam_dok_id integer NOT NULL,
    opis text
);

-- Kamata na iznos od prve do druge valute po stopama tabele (godisnja stopa, 365 dana), svaki deo
-- perioda po stopi koja tada vazi; vrsta obracuna (kam_dok.vrsta): 0 konformna (iznos *
-- ((1 + p/100)^(dani/365) - 1)), 1 prosta sa pripisom kamate na promeni stope, 2 prosta.
CREATE FUNCTION kamata_iznos(tabela integer, vrsta integer, iznos numeric, prva date, druga date) RETURNS numeric AS $$
    SELECT coalesce(round(iznos * CASE vrsta
               WHEN 0 THEN exp(sum(ln(1 + s.stopa / 100) * s.dana / 365)) - 1
               WHEN 1 THEN exp(sum(ln(1 + s.stopa / 100 * s.dana / 365))) - 1
               ELSE sum(s.stopa / 100 * s.dana / 365) END, 2), 0)
    FROM (SELECT stopa, least(druga, do_datuma) - greatest(prva, datum_od) AS dana
          FROM (SELECT datum_od, stopa, coalesce(lead(datum_od) OVER (ORDER BY datum_od), 'infinity'::date) AS do_datuma
                FROM kam_stope WHERE sifra_tabele = tabela) t
          WHERE t.datum_od < druga AND t.do_datuma > prva) s
$$ LANGUAGE sql STABLE;

-- Iz kartice partnera: svaki racun partnera na kontu dospeo do datuma obracuna; deo placen
-- uplatom nosi kamatu od valute do datuma uplate, neplaceni ostatak do datuma obracuna.
CREATE FUNCTION priprema_obracun_kamate(dokument integer, konto varchar, datum varchar) RETURNS integer AS $$
DECLARE
    d kam_dok%ROWTYPE;
    dan date := gk_datum(datum);
    upisano integer;
BEGIN
    SELECT * INTO d FROM kam_dok WHERE kam_dok_id = dokument;
    DELETE FROM kam_tran WHERE kam_dok_id = dokument;
    INSERT INTO kam_tran (kam_dok_id, broj_racuna, dpo, prva_valuta, druga_valuta, iznos, iznosracuna)
    SELECT dokument, a.brojracuna, a.dpo, a.valuta, a.druga, kamata_iznos(d.sifra_tabele, d.vrsta, a.osnovica, a.valuta, a.druga),
           a.osnovica
    FROM (SELECT r.knjige_glavna_id, r.brojracuna, r.dpo, coalesce(r.valuta, r.datumknjizenja) AS valuta,
                 least(u.datumknjizenja, dan) AS druga, v.iznos AS osnovica, 1 AS red
          FROM knjige_glavna r JOIN kontni_plan kp ON r.konto_id = kp.konto_id
          JOIN veza_racuni_uplate v ON v.id_racun = r.knjige_glavna_id
          JOIN knjige_glavna u ON v.id_uplata = u.knjige_glavna_id
          WHERE r.subjekti_id = d.subjekti_id AND r.partneri_id = d.partneri_id AND r.konto_id = konto
            AND gk_strana(kp.analitika, r.duguje, r.potrazuje) = 1
          UNION ALL
          SELECT r.knjige_glavna_id, r.brojracuna, r.dpo, coalesce(r.valuta, r.datumknjizenja), dan, abs(r.ostatak), 2
          FROM knjige_glavna r JOIN kontni_plan kp ON r.konto_id = kp.konto_id
          WHERE r.subjekti_id = d.subjekti_id AND r.partneri_id = d.partneri_id AND r.konto_id = konto
            AND r.ostatak <> 0 AND gk_strana(kp.analitika, r.duguje, r.potrazuje) = 1) a
    WHERE a.valuta < a.druga
    ORDER BY a.valuta, a.knjige_glavna_id, a.red, a.druga;
    GET DIAGNOSTICS upisano = ROW_COUNT;
    RETURN upisano;
END;
$$ LANGUAGE plpgsql;

-- Iz otvorenih stavki: neplaceni ostatak svakog racuna partnera dospelog pre datuma obracuna nosi
-- kamatu od valute do datuma obracuna.
CREATE FUNCTION priprema_obracun_kamate_otst(dokument integer, konto varchar, datum varchar) RETURNS integer AS $$
DECLARE
    d kam_dok%ROWTYPE;
    dan date := gk_datum(datum);
    upisano integer;
BEGIN
    SELECT * INTO d FROM kam_dok WHERE kam_dok_id = dokument;
    DELETE FROM kam_tran WHERE kam_dok_id = dokument;
    INSERT INTO kam_tran (kam_dok_id, broj_racuna, dpo, prva_valuta, druga_valuta, iznos, iznosracuna)
    SELECT dokument, os.brojracuna, os.dpo, os.valuta, dan, kamata_iznos(d.sifra_tabele, d.vrsta, os.ostatak, os.valuta, dan),
           os.ostatak
    FROM (SELECT r.knjige_glavna_id, r.brojracuna, r.dpo, coalesce(r.valuta, r.datumknjizenja) AS valuta,
                 abs(r.ostatak) AS ostatak
          FROM knjige_glavna r JOIN kontni_plan kp ON r.konto_id = kp.konto_id
          WHERE r.subjekti_id = d.subjekti_id AND r.partneri_id = d.partneri_id AND r.konto_id = konto
            AND r.ostatak <> 0 AND gk_strana(kp.analitika, r.duguje, r.potrazuje) = 1) os
    WHERE os.valuta < dan
    ORDER BY os.valuta, os.knjige_glavna_id;
    GET DIAGNOSTICS upisano = ROW_COUNT;
    RETURN upisano;
END;
$$ LANGUAGE plpgsql;

-- Placanje obaveza. Tekuci racuni partnera (najmanja vaznost je glavni).
CREATE TABLE partneri_tekuci (
    partneri_tekuci_id serial PRIMARY KEY,
    partneri_id integer NOT NULL,
    tekuciracun varchar(30) NOT NULL,
    vaznost integer NOT NULL DEFAULT 1,
    nazivbanke varchar(60)
);

-- Tabela naloga za placanje subjekta i konta: stavka po racunu ili po partneru, obelezen 1 se placa.
CREATE TABLE placanje_tabela (
    placanje_tabela_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    partneri_id integer NOT NULL,
    knjige_glavna_id integer,
    vrstadokumenta_id integer,
    konto_id varchar(10),
    datumknjizenja date,
    brojracuna varchar(40),
    datumracuna date,
    dpo date,
    valuta date,
    iznos numeric(15,2) NOT NULL DEFAULT 0,
    iznos_racuna numeric(15,2) NOT NULL DEFAULT 0,
    obelezen integer NOT NULL DEFAULT 0,
    tekuci_racun varchar(30),
    tekuci_racun_subjekt varchar(30),
    poziv_subjekt varchar(30),
    poziv_partner varchar(30),
    svrha_placanja varchar(100),
    sifra_placanja varchar(3),
    valuta_placanja varchar(3),
    model_subjekt varchar(2),
    model_partner varchar(2)
);

-- Upis u tabelu placanja; vrsta 1 po racunu (dospeli ostaci), 2 zbir dospelih ostataka po
-- partneru, 3 saldo partnera (promet: racuni - uplate), 4 saldo dospelih racuna umanjen za uplate.
CREATE FUNCTION placanje_obaveza_upis(subjekt integer, konto varchar, grupa varchar, datum date, vrsta integer)
RETURNS integer AS $$
DECLARE
    upisano integer;
BEGIN
    DELETE FROM placanje_tabela WHERE subjekti_id = subjekt AND konto_id = konto;
    INSERT INTO placanje_tabela (subjekti_id, partneri_id, knjige_glavna_id, vrstadokumenta_id, konto_id, datumknjizenja,
                                 brojracuna, datumracuna, dpo, valuta, iznos, iznos_racuna, tekuci_racun,
                                 tekuci_racun_subjekt, sifra_placanja, svrha_placanja, valuta_placanja)
    SELECT subjekt, a.partneri_id, a.knjige_glavna_id, a.vrstadokumenta_id, konto, a.datumknjizenja, a.brojracuna,
           a.datumracuna, a.dpo, a.valuta, a.iznos, a.iznos_racuna,
           (SELECT pt.tekuciracun FROM partneri_tekuci pt WHERE pt.partneri_id = a.partneri_id
            ORDER BY pt.vaznost LIMIT 1),
           (SELECT st.tekuciracun FROM subjekti_tekuci st WHERE st.subjekti_id = subjekt ORDER BY st.vaznost LIMIT 1),
           '220', coalesce('Racun ' || a.brojracuna, 'Placanje obaveza'), 'RSD'
    FROM (SELECT kg.partneri_id, kg.knjige_glavna_id, kg.vrstadokumenta_id, kg.datumknjizenja, kg.brojracuna,
                 kg.datumracuna, kg.dpo, os.valuta, abs(os.ostatak) AS iznos, abs(kg.duguje - kg.potrazuje) AS iznos_racuna
          FROM otvorene_stavke_strana(subjekt, konto) os JOIN knjige_glavna kg ON os.knjige_glavna_id = kg.knjige_glavna_id
          WHERE vrsta = 1 AND os.strana = 1 AND (datum IS NULL OR os.valuta <= datum)
            AND (os.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)))
          UNION ALL
          SELECT s.partneri_id, NULL, NULL, NULL, NULL, NULL, NULL, max(s.valuta),
                 sum(CASE WHEN s.strana = 1 AND (vrsta = 3 OR datum IS NULL OR s.valuta <= datum) THEN abs(s.ostatak) ELSE 0 END)
                 - sum(CASE WHEN s.strana = 2 AND vrsta IN (3, 4) THEN abs(s.ostatak) ELSE 0 END),
                 sum(CASE WHEN s.strana = 1 THEN abs(s.ostatak) ELSE 0 END)
          FROM otvorene_stavke_strana(subjekt, konto) s
          WHERE vrsta IN (2, 3, 4)
            AND (s.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)))
          GROUP BY s.partneri_id) a
    WHERE a.iznos > 0;
    GET DIAGNOSTICS upisano = ROW_COUNT;
    RETURN upisano;
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION placanje_obaveza(subjekt integer, konto varchar, grupa varchar, datum date) RETURNS integer AS $$
    SELECT placanje_obaveza_upis(subjekt, konto, grupa, datum, 1)
$$ LANGUAGE sql;

CREATE FUNCTION placanje_obaveza_suma_valuta(subjekt integer, konto varchar, grupa varchar, datum date) RETURNS integer AS $$
    SELECT placanje_obaveza_upis(subjekt, konto, grupa, datum, 2)
$$ LANGUAGE sql;

CREATE FUNCTION placanje_obaveza_promet(subjekt integer, konto varchar, grupa varchar, datum date) RETURNS integer AS $$
    SELECT placanje_obaveza_upis(subjekt, konto, grupa, datum, 3)
$$ LANGUAGE sql;

CREATE FUNCTION placanje_obaveza_promet_valuta(subjekt integer, konto varchar, grupa varchar, datum date) RETURNS integer AS $$
    SELECT placanje_obaveza_upis(subjekt, konto, grupa, datum, 4)
$$ LANGUAGE sql;

-- Izvod iz placanja: dokument vrste vd (broj sledeci za subjekt i vrstu) sa uplatom za svaku
-- obelezenu stavku tabele placanja na kontu (strana uplate konta), vezanom za placeni racun.
CREATE FUNCTION placanje_obaveza_izvod(subjekt integer, vd integer, konto varchar, datum date) RETURNS integer AS $$
DECLARE
    dokument integer;
    p record;
    uplata integer;
    upisano integer := 0;
BEGIN
    INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum)
    VALUES (subjekt, vd, (SELECT coalesce(max(broj), 0) + 1 FROM dokumenta WHERE subjekti_id = subjekt AND vrstadokumenta_id = vd),
            datum)
    RETURNING dokumenta_id INTO dokument;
    FOR p IN SELECT pt.*, kp.analitika, kg.ostatak AS ostatak_racuna
             FROM placanje_tabela pt JOIN kontni_plan kp ON kp.konto_id = pt.konto_id
             LEFT OUTER JOIN knjige_glavna kg ON kg.knjige_glavna_id = pt.knjige_glavna_id
             WHERE pt.subjekti_id = subjekt AND pt.konto_id = konto AND pt.obelezen = 1 AND pt.iznos <> 0
             ORDER BY pt.placanje_tabela_id LOOP
        INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, partneri_id, datumknjizenja,
                                   datumnaloga, brojracuna, opisknjizenja, duguje, potrazuje, ostatak)
        VALUES (dokument, subjekt, vd, konto, p.partneri_id, datum, datum, p.brojracuna,
                coalesce(p.svrha_placanja, 'Placanje obaveza'),
                CASE WHEN p.analitika = 2 THEN p.iznos ELSE 0 END, CASE WHEN p.analitika = 2 THEN 0 ELSE p.iznos END,
                p.iznos)
        RETURNING knjige_glavna_id INTO uplata;
        IF p.knjige_glavna_id IS NOT NULL AND p.ostatak_racuna <> 0 THEN
            INSERT INTO veza_racuni_uplate (id_racun, id_uplata, iznos)
            VALUES (p.knjige_glavna_id, uplata, least(abs(p.ostatak_racuna), abs(p.iznos)));
        END IF;
        upisano := upisano + 1;
    END LOOP;
    RETURN upisano;
END;
$$ LANGUAGE plpgsql;

-- Kompenzacija zatvara par racuna iz svog reda: racun kupca (levo) i racun dobavljaca (desno)
-- istog partnera, nadjene po kontu i broju racuna, vezuju se za manji od dva ostatka (okidac veze
-- smanjuje oba ostatka); brisanje reda kompenzacije brise tu vezu i vraca ostatke.
CREATE FUNCTION kompenzacije_zatvaranje() RETURNS trigger AS $$
DECLARE
    l knjige_glavna%ROWTYPE;
    d knjige_glavna%ROWTYPE;
BEGIN
    IF TG_OP IN ('DELETE', 'UPDATE') THEN
        DELETE FROM veza_racuni_uplate WHERE veza_racuni_uplate_id =
            (SELECT v.veza_racuni_uplate_id FROM veza_racuni_uplate v
             JOIN knjige_glavna kl ON kl.knjige_glavna_id = v.id_racun
             JOIN knjige_glavna kd ON kd.knjige_glavna_id = v.id_uplata
             WHERE kl.subjekti_id = OLD.subjekti_id AND kl.partneri_id = OLD.partneri_id AND kl.konto_id = OLD.kontol
               AND kl.brojracuna = OLD.racl AND kd.partneri_id = OLD.partneri_id AND kd.konto_id = OLD.kontod
               AND kd.brojracuna = OLD.racd
             ORDER BY v.veza_racuni_uplate_id DESC LIMIT 1);
    END IF;
    IF TG_OP IN ('INSERT', 'UPDATE') THEN
        SELECT * INTO l FROM knjige_glavna WHERE subjekti_id = NEW.subjekti_id AND partneri_id = NEW.partneri_id
            AND konto_id = NEW.kontol AND brojracuna = NEW.racl AND ostatak <> 0 ORDER BY knjige_glavna_id LIMIT 1;
        SELECT * INTO d FROM knjige_glavna WHERE subjekti_id = NEW.subjekti_id AND partneri_id = NEW.partneri_id
            AND konto_id = NEW.kontod AND brojracuna = NEW.racd AND ostatak <> 0 ORDER BY knjige_glavna_id LIMIT 1;
        IF l.knjige_glavna_id IS NOT NULL AND d.knjige_glavna_id IS NOT NULL THEN
            INSERT INTO veza_racuni_uplate (id_racun, id_uplata, iznos)
            VALUES (l.knjige_glavna_id, d.knjige_glavna_id, least(abs(l.ostatak), abs(d.ostatak)));
        END IF;
    END IF;
    RETURN NULL;
END;
$$ LANGUAGE plpgsql;

CREATE TRIGGER kompenzacije_zatvaranje AFTER INSERT OR UPDATE OR DELETE ON kompenzacije
    FOR EACH ROW EXECUTE FUNCTION kompenzacije_zatvaranje();

-- Avansni racuni (ekran AvansniRacun): avansni racun je racun naloga PDV vrste fakture 386, konacni
-- vrste 380; avans koji konacni racun zatvara stoji u nalog_pdv_avans (broj i iznos avansa uz
-- nalog konacnog racuna), a s avansnim racunom ga vezuju broj racuna i partner. Tabele naloga PDV
-- su u 070_efaktura.sql, pa su tela PL/pgSQL (proveravaju se tek pri pozivu).
CREATE FUNCTION pregled_avansi_java(subjekt integer, grupa varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_dokumenta_id integer, o_partneri_id integer, o_broj varchar, o_datum date, o_sifra varchar,
               o_naz_part varchar, o_mes_part varchar, o_pib varchar, o_iznosavansa numeric, o_iskorisceno numeric,
               o_razlika numeric, o_kartica varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT n.dokumenta_id, p.partneri_id, n.brojracuna, n.datumracuna, p.partneri_sifra, p.kratak_naziv, p.mesto,
           p.pib, n.iznosracuna, coalesce(a.iznos, 0), n.iznosracuna - coalesce(a.iznos, 0), 'K'::varchar
    FROM nalog_pdv n
    JOIN dokumenta d ON n.dokumenta_id = d.dokumenta_id
    JOIN partneri p ON n.partneri_id = p.partneri_id
    LEFT JOIN LATERAL (SELECT sum(av.iznosracuna) AS iznos FROM nalog_pdv_avans av
                       JOIN nalog_pdv f ON av.nalog_pdv_id = f.nalog_pdv_id
                       WHERE av.brojracuna = n.brojracuna AND f.partneri_id = n.partneri_id) a ON true
    WHERE d.subjekti_id = subjekt AND n.vrsta_fakture = '386'
      AND n.datumracuna BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
      AND (n.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)));
END;
$$ LANGUAGE plpgsql STABLE;

-- Konacni racuni koji zatvaraju avanse: iznos racuna, zbir avansa koji ga zatvaraju i razlika.
CREATE FUNCTION pregled_konacni_java(subjekt integer, grupa varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_dokumenta_id integer, o_partneri_id integer, o_broj varchar, o_datum date, o_sifra varchar,
               o_naz_part varchar, o_mes_part varchar, o_pib varchar, o_iznosracuna numeric, o_zatvoreno numeric,
               o_razlika numeric, o_kartica varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT f.dokumenta_id, p.partneri_id, f.brojracuna, f.datumracuna, p.partneri_sifra, p.kratak_naziv, p.mesto,
           p.pib, f.iznosracuna, a.iznos, f.iznosracuna - a.iznos, 'K'::varchar
    FROM nalog_pdv f
    JOIN dokumenta d ON f.dokumenta_id = d.dokumenta_id
    JOIN partneri p ON f.partneri_id = p.partneri_id
    JOIN (SELECT av.nalog_pdv_id, sum(av.iznosracuna) AS iznos FROM nalog_pdv_avans av GROUP BY av.nalog_pdv_id) a
      ON a.nalog_pdv_id = f.nalog_pdv_id
    WHERE d.subjekti_id = subjekt AND f.vrsta_fakture <> '386'
      AND f.datumracuna BETWEEN gk_datum(pocetni) AND gk_datum(krajnji)
      AND (f.partneri_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)));
END;
$$ LANGUAGE plpgsql STABLE;

-- Konacni racuni koji su zatvorili avansni racun dokumenta: iznos racuna i deo avansa na njemu.
CREATE FUNCTION pregled_avansi_racuni_java(dokument integer)
RETURNS TABLE (o_dokumenta_id integer, o_broj varchar, o_datum date, o_dpo date, o_valuta date, o_iznos numeric,
               o_zatvoreno numeric, o_razlika numeric) AS $$
BEGIN
    RETURN QUERY
    SELECT f.dokumenta_id, f.brojracuna, f.datumracuna, f.dpo, f.valuta, f.iznosracuna, av.iznosracuna,
           f.iznosracuna - av.iznosracuna
    FROM nalog_pdv n
    JOIN nalog_pdv_avans av ON av.brojracuna = n.brojracuna
    JOIN nalog_pdv f ON av.nalog_pdv_id = f.nalog_pdv_id AND f.partneri_id = n.partneri_id
    WHERE n.dokumenta_id = dokument AND n.vrsta_fakture = '386';
END;
$$ LANGUAGE plpgsql STABLE;

-- Avansi koje je zatvorio konacni racun dokumenta: avansni racun (ako je u nalozima PDV), iznos
-- avansa i deo zatvoren ovim racunom.
CREATE FUNCTION pregled_konacni_avansi_java(dokument integer)
RETURNS TABLE (o_dokumenta_id integer, o_broj varchar, o_datum date, o_dpo date, o_valuta date, o_iznos numeric,
               o_zatvoreno numeric, o_razlika numeric) AS $$
BEGIN
    RETURN QUERY
    SELECT n.dokumenta_id, av.brojracuna, av.datumracuna, n.dpo, n.valuta, coalesce(n.iznosracuna, av.iznosracuna),
           av.iznosracuna, coalesce(n.iznosracuna, av.iznosracuna) - av.iznosracuna
    FROM nalog_pdv f
    JOIN nalog_pdv_avans av ON av.nalog_pdv_id = f.nalog_pdv_id
    LEFT JOIN nalog_pdv n ON n.brojracuna = av.brojracuna AND n.partneri_id = f.partneri_id AND n.vrsta_fakture = '386'
    WHERE f.dokumenta_id = dokument;
END;
$$ LANGUAGE plpgsql STABLE;

-- Otvorene stavke partnera na kontu za objekte iz grupe ('(0)' svi), objekat stavke je
-- knjige_glavna.objekti_id (kao u dospece_konto_objekti), sa kumulativom po valuti.
CREATE FUNCTION otvorene_stavke_partner_objekt_java(subjekt integer, konto varchar, partner integer, grupa varchar,
                                                    pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_brojracuna varchar, o_datumknjizenja date, o_dpo date, o_valuta date,
               o_vrstadokumenta integer, o_opisknjizenja varchar, o_obaveza numeric, o_pretplata numeric,
               o_ukupno numeric, o_kasni integer, o_detalj varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT os.knjige_glavna_id, os.brojracuna, os.datumknjizenja, os.dpo, os.valuta, os.vrstadokumenta_id,
           os.opisknjizenja, os.obaveza, os.pretplata,
           sum(os.obaveza - os.pretplata) OVER (ORDER BY os.valuta, os.knjige_glavna_id), os.kasni, 'D'::varchar
    FROM os_osnova(subjekt, gk_datum(pocetni), gk_datum(krajnji)) os
    WHERE os.konto_id = konto AND os.partneri_id = partner
      AND (os.objekti_id = ANY (partneri_grupa(grupa)) OR 0 = ANY (partneri_grupa(grupa)));
END;
$$ LANGUAGE plpgsql STABLE;

-- Kriticni racuni: otvorena dugovanja konta (kupci: konto analitike 1, dobavljaci: 2) knjizena u
-- periodu, kojima je valuta prosla do kraja perioda; kasni su dani od valute do kraja perioda.
CREATE FUNCTION kriticni_racuni_strana(subjekt integer, konto varchar, pocetni varchar, krajnji varchar,
                                       strana integer)
RETURNS TABLE (o_knjige_glavna_id integer, o_partneri_id integer, o_partner_sifra varchar, o_naz_part varchar,
               o_mes_part varchar, o_pib_part varchar, o_brojracuna varchar, o_valuta date, o_obaveza numeric,
               o_pretplata numeric, o_kasni integer, o_detalj varchar) AS $$
BEGIN
    RETURN QUERY
    SELECT os.knjige_glavna_id, p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.pib, os.brojracuna,
           os.valuta, os.obaveza, os.pretplata, os.kasni, 'D'::varchar
    FROM os_osnova(subjekt, gk_datum(pocetni), gk_datum(krajnji)) os
    JOIN partneri p ON os.partneri_id = p.partneri_id
    WHERE os.konto_id = konto AND os.analitika = strana AND os.obaveza > 0 AND os.valuta < gk_datum(krajnji);
END;
$$ LANGUAGE plpgsql STABLE;

CREATE FUNCTION kriticni_racuni_java(subjekt integer, konto varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_partneri_id integer, o_partner_sifra varchar, o_naz_part varchar,
               o_mes_part varchar, o_pib_part varchar, o_brojracuna varchar, o_valuta date, o_obaveza numeric,
               o_pretplata numeric, o_kasni integer, o_detalj varchar) AS $$
BEGIN
    RETURN QUERY SELECT * FROM kriticni_racuni_strana(subjekt, konto, pocetni, krajnji, 1);
END;
$$ LANGUAGE plpgsql STABLE;

CREATE FUNCTION kriticni_racuni_dobavljac_java(subjekt integer, konto varchar, pocetni varchar, krajnji varchar)
RETURNS TABLE (o_knjige_glavna_id integer, o_partneri_id integer, o_partner_sifra varchar, o_naz_part varchar,
               o_mes_part varchar, o_pib_part varchar, o_brojracuna varchar, o_valuta date, o_obaveza numeric,
               o_pretplata numeric, o_kasni integer, o_detalj varchar) AS $$
BEGIN
    RETURN QUERY SELECT * FROM kriticni_racuni_strana(subjekt, konto, pocetni, krajnji, 2);
END;
$$ LANGUAGE plpgsql STABLE;

-- Zakljucavanje partnera (StavkePartner): partneri konta cije otvoreno dugovanje kasni vise od
-- zadatog broja dana posle datuma valute; izbor 1 ih i zakljucava (partneri.zakljucan = 1),
-- izbor 2 ih samo prikazuje. Obaveza i pretplata su svi otvoreni iznosi partnera na kontu.
ALTER TABLE partneri ADD COLUMN zakljucan integer NOT NULL DEFAULT 0;

CREATE FUNCTION zakljucavanje_partnera(subjekt integer, konto varchar, krajnji varchar, dana integer, izbor integer)
RETURNS TABLE (o_id_partner integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_mesto varchar,
               o_adresa varchar, o_pib_partnera varchar, o_obaveza numeric, o_pretplata numeric, o_kasni integer,
               o_kartica varchar) AS $$
BEGIN
    IF izbor = 1 THEN
        UPDATE partneri SET zakljucan = 1 WHERE partneri_id IN
            (SELECT os.partneri_id FROM os_osnova(subjekt, DATE '1900-01-01', gk_datum(krajnji)) os
             WHERE os.konto_id = konto AND os.kasni > dana);
    END IF;
    RETURN QUERY
    SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa, p.pib, sum(os.obaveza),
           sum(os.pretplata), max(os.kasni), 'K'::varchar
    FROM os_osnova(subjekt, DATE '1900-01-01', gk_datum(krajnji)) os
    JOIN partneri p ON os.partneri_id = p.partneri_id
    WHERE os.konto_id = konto
    GROUP BY p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.adresa, p.pib
    HAVING max(os.kasni) > dana;
END;
$$ LANGUAGE plpgsql;
