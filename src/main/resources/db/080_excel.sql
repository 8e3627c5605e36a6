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
