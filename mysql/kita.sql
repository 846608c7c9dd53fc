-- Kfz-Werkstattmaster: schema of the database `kita` (every table/column the Java code uses) plus
-- the seed rows it relies on. Loaded into the already selected, empty database (sql_mode empty,
-- lower_case_table_names=1). Non-ASCII seed texts are utf8mb4 hex literals (charset-independent).

-- start/config: licence/version key-value store, SMTP settings, update flags, users, configuration
CREATE TABLE global_version (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  feld VARCHAR(100) NOT NULL DEFAULT '',
  wert TEXT NOT NULL DEFAULT '',
  beschreibung TEXT NOT NULL DEFAULT '',
  KEY feld (feld)
);

CREATE TABLE global_config (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  smtp_server VARCHAR(255) NOT NULL DEFAULT '',
  smtp_port INT NOT NULL DEFAULT 25,
  smtp_login VARCHAR(255) NOT NULL DEFAULT '',
  smtp_pwd VARCHAR(255) NOT NULL DEFAULT '',
  smtp_absender VARCHAR(255) NOT NULL DEFAULT '',
  smtp_auth INT NOT NULL DEFAULT 0
);

CREATE TABLE global_update (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  status INT NOT NULL DEFAULT 0
);

CREATE TABLE usr_accounts (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  pwdhash INT NOT NULL DEFAULT 0
);

CREATE TABLE usr_groups (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE usr_access (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userId INT NOT NULL DEFAULT 0,
  groupId INT NOT NULL DEFAULT 0,
  access INT NOT NULL DEFAULT 0
);

CREATE TABLE a_config (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungstext TEXT NOT NULL DEFAULT '',
  rechnungstext2 TEXT NOT NULL DEFAULT '',
  rmwst DOUBLE NOT NULL DEFAULT 0,
  rautonum INT NOT NULL DEFAULT 0,
  rautonumauftrag INT NOT NULL DEFAULT 0,
  rfrist INT NOT NULL DEFAULT 0,
  rstandardeinheit VARCHAR(255) NOT NULL DEFAULT '',
  angebotstext TEXT NOT NULL DEFAULT '',
  angebotstext2 TEXT NOT NULL DEFAULT '',
  amwst DOUBLE NOT NULL DEFAULT 0,
  aautonum INT NOT NULL DEFAULT 0,
  lieferscheintext TEXT NOT NULL DEFAULT '',
  lieferscheintext2 TEXT NOT NULL DEFAULT '',
  lautonum INT NOT NULL DEFAULT 0,
  quittungstext TEXT NOT NULL DEFAULT '',
  qmwst DOUBLE NOT NULL DEFAULT 0,
  qautonum INT NOT NULL DEFAULT 0,
  mahnungstext TEXT NOT NULL DEFAULT '',
  mahngebuehr DOUBLE NOT NULL DEFAULT 0,
  standardkopf TEXT NOT NULL DEFAULT '',
  standardabsender VARCHAR(255) NOT NULL DEFAULT '',
  standardlogo VARCHAR(255) NOT NULL DEFAULT '',
  standardbearbeiter VARCHAR(255) NOT NULL DEFAULT '',
  standardsteuernr VARCHAR(255) NOT NULL DEFAULT '',
  standardbank VARCHAR(255) NOT NULL DEFAULT '',
  standardkonto VARCHAR(255) NOT NULL DEFAULT '',
  standardblz VARCHAR(255) NOT NULL DEFAULT '',
  standardbic VARCHAR(255) NOT NULL DEFAULT '',
  standardiban VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE rg_config (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  feld VARCHAR(100) NOT NULL DEFAULT '',
  wert TEXT NOT NULL DEFAULT '',
  beschreibung TEXT NOT NULL DEFAULT '',
  KEY feld (feld)
);

CREATE TABLE v_config (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  feld VARCHAR(100) NOT NULL DEFAULT '',
  wert TEXT NOT NULL DEFAULT '',
  beschreibung TEXT NOT NULL DEFAULT '',
  dtausname VARCHAR(255) NOT NULL DEFAULT '',
  dtauskonto VARCHAR(255) NOT NULL DEFAULT '',
  dtausblz VARCHAR(255) NOT NULL DEFAULT '',
  dtausverwendung VARCHAR(255) NOT NULL DEFAULT '',
  KEY feld (feld)
);

-- documents: invoices, offers, delivery notes, orders, reminders (rechnungsDialog) and repeats
CREATE TABLE rg_main (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  typ VARCHAR(10) NOT NULL DEFAULT '',
  nr VARCHAR(255) NOT NULL DEFAULT '',
  datum DATE NULL,
  kontaktnr VARCHAR(255) NOT NULL DEFAULT '',
  name VARCHAR(255) NOT NULL DEFAULT '',
  anschrift TEXT NOT NULL DEFAULT '',
  netto DOUBLE NOT NULL DEFAULT 0,
  brutto DOUBLE NOT NULL DEFAULT 0,
  status INT NOT NULL DEFAULT 0,
  bearbeiter VARCHAR(255) NOT NULL DEFAULT '',
  bank1 INT NOT NULL DEFAULT 0,
  bank2 INT NOT NULL DEFAULT 0,
  anrede TEXT NOT NULL DEFAULT '',
  text_oben TEXT NOT NULL DEFAULT '',
  text_unten TEXT NOT NULL DEFAULT '',
  context1 VARCHAR(255) NOT NULL DEFAULT '',
  context2 VARCHAR(255) NOT NULL DEFAULT '',
  user_def1 VARCHAR(255) NOT NULL DEFAULT '',
  user_def2 VARCHAR(255) NOT NULL DEFAULT '',
  kfzID INT NOT NULL DEFAULT 0,
  KEY typ_nr (typ, nr),
  KEY kontaktnr (kontaktnr)
);

CREATE TABLE rg_positionen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsid INT NOT NULL DEFAULT 0,
  posNr VARCHAR(50) NOT NULL DEFAULT '',
  artikelNr VARCHAR(255) NOT NULL DEFAULT '',
  bezeichnung TEXT NOT NULL DEFAULT '',
  menge DOUBLE NOT NULL DEFAULT 0,
  einheit VARCHAR(255) NOT NULL DEFAULT '',
  e_netto DOUBLE NOT NULL DEFAULT 0,
  g_netto DOUBLE NOT NULL DEFAULT 0,
  mwst_prozent DOUBLE NOT NULL DEFAULT 0,
  rabatt_prozent DOUBLE NOT NULL DEFAULT 0,
  e_brutto DOUBLE NOT NULL DEFAULT 0,
  g_brutto DOUBLE NOT NULL DEFAULT 0,
  status INT NOT NULL DEFAULT 0,
  KEY rechnungsid (rechnungsid)
);

CREATE TABLE rg_status (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE rg_repeat (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsid INT NOT NULL DEFAULT 0,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  nextdatum DATE NULL,
  typ INT NOT NULL DEFAULT 0,
  bedingung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE a_rechnungrepeatset (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  prefix VARCHAR(255) NOT NULL DEFAULT '',
  suffix VARCHAR(255) NOT NULL DEFAULT ''
);

-- addresses: contacts, their lookup lists, postcodes, vehicles, staff
CREATE TABLE a_adress (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kunde INT NOT NULL DEFAULT 0,
  lieferant INT NOT NULL DEFAULT 0,
  service INT NOT NULL DEFAULT 0,
  allgemein INT NOT NULL DEFAULT 0,
  kontaktnr VARCHAR(50) NOT NULL DEFAULT '',
  orderkontaktnr VARCHAR(50) NOT NULL DEFAULT '',
  firma VARCHAR(255) NOT NULL DEFAULT '',
  gesform INT NOT NULL DEFAULT 0,
  branche INT NOT NULL DEFAULT 0,
  position VARCHAR(255) NOT NULL DEFAULT '',
  abteilung VARCHAR(255) NOT NULL DEFAULT '',
  anrede INT NOT NULL DEFAULT 0,
  titel INT NOT NULL DEFAULT 0,
  sprache INT NOT NULL DEFAULT 0,
  anredeText VARCHAR(255) NOT NULL DEFAULT '',
  vorname VARCHAR(255) NOT NULL DEFAULT '',
  name VARCHAR(255) NOT NULL DEFAULT '',
  strasse VARCHAR(255) NOT NULL DEFAULT '',
  nr VARCHAR(20) NOT NULL DEFAULT '',
  land VARCHAR(50) NOT NULL DEFAULT '',
  plz VARCHAR(20) NOT NULL DEFAULT '',
  ort VARCHAR(255) NOT NULL DEFAULT '',
  tel VARCHAR(50) NOT NULL DEFAULT '',
  fax VARCHAR(50) NOT NULL DEFAULT '',
  handy VARCHAR(50) NOT NULL DEFAULT '',
  mail VARCHAR(255) NOT NULL DEFAULT '',
  homepage VARCHAR(255) NOT NULL DEFAULT '',
  steuernr VARCHAR(50) NOT NULL DEFAULT '',
  hrnr VARCHAR(50) NOT NULL DEFAULT '',
  kreditrahmen DOUBLE NOT NULL DEFAULT 0,
  zahlungsverhalten INT NOT NULL DEFAULT 0,
  bank VARCHAR(255) NOT NULL DEFAULT '',
  konto VARCHAR(50) NOT NULL DEFAULT '',
  blz VARCHAR(20) NOT NULL DEFAULT '',
  bic VARCHAR(20) NOT NULL DEFAULT '',
  iban VARCHAR(50) NOT NULL DEFAULT '',
  verwendungszweck VARCHAR(255) NOT NULL DEFAULT '',
  betrag DOUBLE NOT NULL DEFAULT 0,
  zahlung INT NOT NULL DEFAULT 0,
  faellig DATE NULL,
  geburtstag DATE NULL,
  aufnahmedatum DATE NULL,
  firmengruendung DATE NULL,
  letzterkontakt DATE NULL,
  naechsterkontakt DATE NULL,
  liefer_name VARCHAR(255) NOT NULL DEFAULT '',
  liefer_strasse VARCHAR(255) NOT NULL DEFAULT '',
  liefer_nr VARCHAR(20) NOT NULL DEFAULT '',
  liefer_land VARCHAR(50) NOT NULL DEFAULT '',
  liefer_plz VARCHAR(20) NOT NULL DEFAULT '',
  liefer_ort VARCHAR(255) NOT NULL DEFAULT '',
  rechnung_name VARCHAR(255) NOT NULL DEFAULT '',
  rechnung_strasse VARCHAR(255) NOT NULL DEFAULT '',
  rechnung_nr VARCHAR(20) NOT NULL DEFAULT '',
  rechnung_land VARCHAR(50) NOT NULL DEFAULT '',
  rechnung_plz VARCHAR(20) NOT NULL DEFAULT '',
  rechnung_ort VARCHAR(255) NOT NULL DEFAULT '',
  bemerkung TEXT NOT NULL DEFAULT '',
  KEY kontaktnr (kontaktnr)
);

CREATE TABLE a_anreden (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE a_titel (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE a_sprachen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE a_gesform (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE a_branchen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE plz (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  plz VARCHAR(10) NOT NULL DEFAULT '',
  ort VARCHAR(255) NOT NULL DEFAULT '',
  KEY plz (plz)
);

CREATE TABLE fahrzeuge (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kundenID INT NOT NULL DEFAULT 0,
  name VARCHAR(255) NOT NULL DEFAULT '',
  kennzeichen VARCHAR(255) NOT NULL DEFAULT '',
  km VARCHAR(255) NOT NULL DEFAULT '',
  ez VARCHAR(255) NOT NULL DEFAULT '',
  hu VARCHAR(255) NOT NULL DEFAULT '',
  fahrgestell VARCHAR(255) NOT NULL DEFAULT '',
  snr2 VARCHAR(255) NOT NULL DEFAULT '',
  snr3 VARCHAR(255) NOT NULL DEFAULT '',
  bild VARCHAR(255) NOT NULL DEFAULT '',
  remark TEXT NOT NULL DEFAULT '',
  KEY kundenID (kundenID)
);

CREATE TABLE mietwagen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kundenID INT NOT NULL DEFAULT 0,
  name VARCHAR(255) NOT NULL DEFAULT '',
  kennzeichen VARCHAR(255) NOT NULL DEFAULT '',
  km VARCHAR(255) NOT NULL DEFAULT '',
  ez VARCHAR(255) NOT NULL DEFAULT '',
  hu VARCHAR(255) NOT NULL DEFAULT '',
  fahrgestell VARCHAR(255) NOT NULL DEFAULT '',
  snr2 VARCHAR(255) NOT NULL DEFAULT '',
  snr3 VARCHAR(255) NOT NULL DEFAULT '',
  bild VARCHAR(255) NOT NULL DEFAULT '',
  bild2 VARCHAR(255) NOT NULL DEFAULT '',
  bild3 VARCHAR(255) NOT NULL DEFAULT '',
  remark TEXT NOT NULL DEFAULT '',
  mieter VARCHAR(255) NOT NULL DEFAULT '',
  kmvereinbarung VARCHAR(255) NOT NULL DEFAULT '',
  vertragsbegin DATE NULL,
  vertragsende DATE NULL,
  rentremark TEXT NOT NULL DEFAULT ''
);

CREATE TABLE a_mitarbeiter (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  name VARCHAR(255) NOT NULL DEFAULT '',
  vorname VARCHAR(255) NOT NULL DEFAULT '',
  strasse VARCHAR(255) NOT NULL DEFAULT '',
  plz VARCHAR(255) NOT NULL DEFAULT '',
  ort VARCHAR(255) NOT NULL DEFAULT '',
  tel VARCHAR(255) NOT NULL DEFAULT '',
  fax VARCHAR(255) NOT NULL DEFAULT '',
  handy VARCHAR(255) NOT NULL DEFAULT '',
  mail VARCHAR(255) NOT NULL DEFAULT '',
  abteilung INT NOT NULL DEFAULT 0,
  position VARCHAR(255) NOT NULL DEFAULT '',
  eintritt DATE NULL,
  austritt DATE NULL,
  geburtstag DATE NULL,
  soll INT NOT NULL DEFAULT 0,
  urlaub INT NOT NULL DEFAULT 0,
  soznr VARCHAR(255) NOT NULL DEFAULT '',
  qualifizierung TEXT NOT NULL DEFAULT '',
  familienstand VARCHAR(255) NOT NULL DEFAULT '',
  kinder VARCHAR(255) NOT NULL DEFAULT '',
  bank VARCHAR(255) NOT NULL DEFAULT '',
  blz VARCHAR(255) NOT NULL DEFAULT '',
  konto VARCHAR(255) NOT NULL DEFAULT '',
  fuehrerschein INT NOT NULL DEFAULT 0,
  pkw INT NOT NULL DEFAULT 0,
  bemerkungen TEXT NOT NULL DEFAULT ''
);

CREATE TABLE a_kfzmodell (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE a_abwesenheit (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mid INT NOT NULL DEFAULT 0,
  von DATE NULL,
  bis DATE NULL,
  tage INT NOT NULL DEFAULT 0,
  typ INT NOT NULL DEFAULT 0,
  bemerkung TEXT NOT NULL DEFAULT ''
);

CREATE TABLE a_ueberstd (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mid INT NOT NULL DEFAULT 0,
  datum DATE NULL,
  std DOUBLE NOT NULL DEFAULT 0,
  bemerkung TEXT NOT NULL DEFAULT ''
);

-- catalogue: articles, main groups, units, storage places, supplier links
CREATE TABLE w_warenkatalog (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  hauptgruppe INT NOT NULL DEFAULT 0,
  artikelnr VARCHAR(255) NOT NULL DEFAULT '',
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  einheit INT NOT NULL DEFAULT 0,
  einkaufspreis DOUBLE NOT NULL DEFAULT 0,
  verkaufspreis DOUBLE NOT NULL DEFAULT 0,
  aufschlag DOUBLE NOT NULL DEFAULT 0,
  mwst DOUBLE NOT NULL DEFAULT 0,
  vorhanden DOUBLE NOT NULL DEFAULT 0,
  alarmmenge DOUBLE NOT NULL DEFAULT 0,
  lagerort INT NOT NULL DEFAULT 0,
  bemerkungen TEXT NOT NULL DEFAULT '',
  KEY artikelnr (artikelnr)
);

CREATE TABLE w_hauptgruppen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE w_einheiten (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE w_lagerorte (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE w_lieferanten (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kontaktid INT NOT NULL DEFAULT 0,
  warenid INT NOT NULL DEFAULT 0
);

-- receipts: quittung
CREATE TABLE a_quittung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  quittungsnr VARCHAR(255) NOT NULL DEFAULT '',
  ordernr VARCHAR(255) NOT NULL DEFAULT '',
  datum DATE NULL,
  absender TEXT NOT NULL DEFAULT '',
  empfaenger TEXT NOT NULL DEFAULT '',
  text TEXT NOT NULL DEFAULT '',
  text2 TEXT NOT NULL DEFAULT '',
  netto DOUBLE NOT NULL DEFAULT 0,
  mwst DOUBLE NOT NULL DEFAULT 0,
  brutto DOUBLE NOT NULL DEFAULT 0,
  logo VARCHAR(255) NOT NULL DEFAULT ''
);

-- stampit: address list for the Stampit/Scout export (stampit_scout)
CREATE TABLE stampit (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  anschrift TEXT NOT NULL DEFAULT ''
);

-- inventory: items, depreciation plan and their lookup lists
CREATE TABLE i_inventar (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  inventarnr INT NOT NULL DEFAULT 0,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  hersteller VARCHAR(255) NOT NULL DEFAULT '',
  seriennr VARCHAR(255) NOT NULL DEFAULT '',
  inventargruppe INT NOT NULL DEFAULT 0,
  standort INT NOT NULL DEFAULT 0,
  anschaffungsart INT NOT NULL DEFAULT 0,
  anzahl INT NOT NULL DEFAULT 0,
  anschaffungspreis DOUBLE NOT NULL DEFAULT 0,
  anschaffungsdatum DATE NULL,
  inventurdatum DATE NULL,
  wartungsdatum DATE NULL,
  naechstewartung DATE NULL,
  bemerkungen TEXT NOT NULL DEFAULT ''
);

CREATE TABLE i_abschreibung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  inventarid INT NOT NULL DEFAULT 0,
  jahr INT NOT NULL DEFAULT 0,
  abschreibung DOUBLE NOT NULL DEFAULT 0,
  kumulativ DOUBLE NOT NULL DEFAULT 0,
  rest DOUBLE NOT NULL DEFAULT 0,
  KEY inventarid (inventarid)
);

CREATE TABLE i_c_inventargruppe (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE i_c_standort (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE i_c_anschaffungsart (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
);

-- master data: own company (one row, created by the code when missing) and bank accounts
CREATE TABLE s_stammdaten (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255) NOT NULL DEFAULT '',
  strasse VARCHAR(255) NOT NULL DEFAULT '',
  plz VARCHAR(255) NOT NULL DEFAULT '',
  ort VARCHAR(255) NOT NULL DEFAULT '',
  tel VARCHAR(255) NOT NULL DEFAULT '',
  fax VARCHAR(255) NOT NULL DEFAULT '',
  handy VARCHAR(255) NOT NULL DEFAULT '',
  mail VARCHAR(255) NOT NULL DEFAULT '',
  homepage VARCHAR(255) NOT NULL DEFAULT '',
  fanr VARCHAR(255) NOT NULL DEFAULT '',
  finanzamt TEXT NOT NULL DEFAULT '',
  steuernr VARCHAR(255) NOT NULL DEFAULT '',
  egustid VARCHAR(255) NOT NULL DEFAULT '',
  logo VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE s_bankverbindungen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  bank VARCHAR(255) NOT NULL DEFAULT '',
  kontonr VARCHAR(255) NOT NULL DEFAULT '',
  blz VARCHAR(255) NOT NULL DEFAULT '',
  bic VARCHAR(255) NOT NULL DEFAULT '',
  iban VARCHAR(255) NOT NULL DEFAULT ''
);

-- accounts: bookings, booking and stock accounts, evaluations (balance, BWA, P+L), planning
CREATE TABLE k_buchungen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  nr INT NOT NULL DEFAULT 0,
  datum DATE NULL,
  buchungskonto INT NOT NULL DEFAULT 0,
  bestandskonto INT NOT NULL DEFAULT 0,
  text VARCHAR(255) NOT NULL DEFAULT '',
  an VARCHAR(255) NOT NULL DEFAULT '',
  brutto DOUBLE NOT NULL DEFAULT 0,
  netto DOUBLE NOT NULL DEFAULT 0,
  mwst DOUBLE NOT NULL DEFAULT 0,
  mwstProzent DOUBLE NOT NULL DEFAULT 0,
  KEY datum (datum),
  KEY buchungskonto (buchungskonto)
);

CREATE TABLE k_buchungskonten (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kontonr INT NOT NULL DEFAULT 0,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  kontoart INT NOT NULL DEFAULT 0,
  tmpeinnahmen DOUBLE NOT NULL DEFAULT 0,
  tmpeinmwst DOUBLE NOT NULL DEFAULT 0,
  tmpausgaben DOUBLE NOT NULL DEFAULT 0,
  tmpausmwst DOUBLE NOT NULL DEFAULT 0
);

CREATE TABLE k_bestandskonten (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kontonr INT NOT NULL DEFAULT 0,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  startstand DOUBLE NOT NULL DEFAULT 0,
  kredit INT NOT NULL DEFAULT 0,
  tmpstand DOUBLE NOT NULL DEFAULT 0
);

CREATE TABLE k_bilanz (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  datum DATE NULL,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  typ INT NOT NULL DEFAULT 0,
  wert DOUBLE NOT NULL DEFAULT 0,
  kennung INT NOT NULL DEFAULT 0
);

CREATE TABLE k_bwa (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  betrag VARCHAR(50) NOT NULL DEFAULT ''
);

CREATE TABLE k_guv2 (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  betrag VARCHAR(50) NOT NULL DEFAULT ''
);

CREATE TABLE k_umbuchung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  von INT NOT NULL DEFAULT 0,
  nach INT NOT NULL DEFAULT 0,
  datum DATE NULL,
  betrag DOUBLE NOT NULL DEFAULT 0
);

CREATE TABLE k_verbindlichkeiten (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255) NOT NULL DEFAULT '',
  beschreibung TEXT NOT NULL DEFAULT '',
  betrag DOUBLE NOT NULL DEFAULT 0,
  mwst DOUBLE NOT NULL DEFAULT 0,
  mwstprozent DOUBLE NOT NULL DEFAULT 0,
  status INT NOT NULL DEFAULT 0,
  datum DATE NULL,
  statusdatum DATE NULL
);

CREATE TABLE k_planung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  jahr INT NOT NULL DEFAULT 0,
  buchungskonto INT NOT NULL DEFAULT 0,
  q1 DOUBLE NOT NULL DEFAULT 0,
  q2 DOUBLE NOT NULL DEFAULT 0,
  q3 DOUBLE NOT NULL DEFAULT 0,
  q4 DOUBLE NOT NULL DEFAULT 0
);

CREATE TABLE k_schulden (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  betrag DOUBLE NOT NULL DEFAULT 0
);

-- legacy: old document module (a_* documents, read by the import in tableUpdateKl and the old classes)
CREATE TABLE a_rechnung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsnr VARCHAR(255) NOT NULL DEFAULT '',
  ordernr VARCHAR(255) NOT NULL DEFAULT '',
  auftragsnr VARCHAR(255) NOT NULL DEFAULT '',
  kundennr VARCHAR(255) NOT NULL DEFAULT '',
  datum DATE NULL,
  bestellungVom DATE NULL,
  frist INT NOT NULL DEFAULT 0,
  status INT NOT NULL DEFAULT 0,
  absender TEXT NOT NULL DEFAULT '',
  absenderKlein VARCHAR(255) NOT NULL DEFAULT '',
  empfaenger TEXT NOT NULL DEFAULT '',
  anrede TEXT NOT NULL DEFAULT '',
  text TEXT NOT NULL DEFAULT '',
  positionen TEXT NOT NULL DEFAULT '',
  text2 TEXT NOT NULL DEFAULT '',
  bearbeiter VARCHAR(255) NOT NULL DEFAULT '',
  steuernr VARCHAR(255) NOT NULL DEFAULT '',
  kfzID INT NOT NULL DEFAULT 0,
  betragNetto DOUBLE NOT NULL DEFAULT 0,
  mwst DOUBLE NOT NULL DEFAULT 0,
  betragBrutto DOUBLE NOT NULL DEFAULT 0,
  bankverbindung TEXT NOT NULL DEFAULT '',
  bank VARCHAR(255) NOT NULL DEFAULT '',
  konto VARCHAR(255) NOT NULL DEFAULT '',
  blz VARCHAR(255) NOT NULL DEFAULT '',
  bic VARCHAR(255) NOT NULL DEFAULT '',
  iban VARCHAR(255) NOT NULL DEFAULT '',
  logo VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE a_positionen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsid INT NOT NULL DEFAULT 0,
  pos VARCHAR(50) NOT NULL DEFAULT '',
  artikelnr VARCHAR(255) NOT NULL DEFAULT '',
  artikel TEXT NOT NULL DEFAULT '',
  menge DOUBLE NOT NULL DEFAULT 0,
  einheit VARCHAR(255) NOT NULL DEFAULT '',
  einzelpreis DOUBLE NOT NULL DEFAULT 0,
  gesamtpreis DOUBLE NOT NULL DEFAULT 0,
  einzelpreisN DOUBLE NOT NULL DEFAULT 0,
  gesamtpreisN DOUBLE NOT NULL DEFAULT 0,
  mwst DOUBLE NOT NULL DEFAULT 0,
  mwstprozent DOUBLE NOT NULL DEFAULT 0,
  KEY rechnungsid (rechnungsid)
);

CREATE TABLE a_angebot (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  angebotsnr VARCHAR(255) NOT NULL DEFAULT '',
  ordernr VARCHAR(255) NOT NULL DEFAULT '',
  kundennr VARCHAR(255) NOT NULL DEFAULT '',
  datum DATE NULL,
  status INT NOT NULL DEFAULT 0,
  absender TEXT NOT NULL DEFAULT '',
  absenderKlein VARCHAR(255) NOT NULL DEFAULT '',
  empfaenger TEXT NOT NULL DEFAULT '',
  anrede TEXT NOT NULL DEFAULT '',
  text TEXT NOT NULL DEFAULT '',
  text2 TEXT NOT NULL DEFAULT '',
  bearbeiter VARCHAR(255) NOT NULL DEFAULT '',
  netto DOUBLE NOT NULL DEFAULT 0,
  mwst DOUBLE NOT NULL DEFAULT 0,
  brutto DOUBLE NOT NULL DEFAULT 0,
  bankverbindung TEXT NOT NULL DEFAULT '',
  logo VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE a_angebotpos (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  angebotsid INT NOT NULL DEFAULT 0,
  pos VARCHAR(50) NOT NULL DEFAULT '',
  artikelnr VARCHAR(255) NOT NULL DEFAULT '',
  artikel TEXT NOT NULL DEFAULT '',
  menge DOUBLE NOT NULL DEFAULT 0,
  einheit VARCHAR(255) NOT NULL DEFAULT '',
  einzelpreis DOUBLE NOT NULL DEFAULT 0,
  gesamtpreis DOUBLE NOT NULL DEFAULT 0,
  einzelpreisN DOUBLE NOT NULL DEFAULT 0,
  gesamtpreisN DOUBLE NOT NULL DEFAULT 0,
  mwst DOUBLE NOT NULL DEFAULT 0,
  mwstprozent DOUBLE NOT NULL DEFAULT 0,
  KEY angebotsid (angebotsid)
);

CREATE TABLE a_lieferschein (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  lieferscheinnr VARCHAR(255) NOT NULL DEFAULT '',
  ordernr VARCHAR(255) NOT NULL DEFAULT '',
  auftragsnr VARCHAR(255) NOT NULL DEFAULT '',
  kundennr VARCHAR(255) NOT NULL DEFAULT '',
  datum DATE NULL,
  bestellungVom DATE NULL,
  absender TEXT NOT NULL DEFAULT '',
  absenderKlein VARCHAR(255) NOT NULL DEFAULT '',
  empfaenger TEXT NOT NULL DEFAULT '',
  anrede TEXT NOT NULL DEFAULT '',
  text TEXT NOT NULL DEFAULT '',
  positionen TEXT NOT NULL DEFAULT '',
  text2 TEXT NOT NULL DEFAULT '',
  bearbeiter VARCHAR(255) NOT NULL DEFAULT '',
  bankverbindung TEXT NOT NULL DEFAULT '',
  logo VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE a_lieferpos (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  lieferid INT NOT NULL DEFAULT 0,
  pos VARCHAR(50) NOT NULL DEFAULT '',
  artikelnr VARCHAR(255) NOT NULL DEFAULT '',
  artikel TEXT NOT NULL DEFAULT '',
  menge DOUBLE NOT NULL DEFAULT 0,
  einheit VARCHAR(255) NOT NULL DEFAULT '',
  KEY lieferid (lieferid)
);

CREATE TABLE a_bestellung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bestellnr VARCHAR(255) NOT NULL DEFAULT '',
  lieferantennr VARCHAR(255) NOT NULL DEFAULT '',
  datum DATE NULL,
  eingang DATE NULL,
  absender TEXT NOT NULL DEFAULT '',
  absenderKlein VARCHAR(255) NOT NULL DEFAULT '',
  empfaenger TEXT NOT NULL DEFAULT '',
  anrede TEXT NOT NULL DEFAULT '',
  text TEXT NOT NULL DEFAULT '',
  text2 TEXT NOT NULL DEFAULT '',
  bearbeiter VARCHAR(255) NOT NULL DEFAULT '',
  bemerkung TEXT NOT NULL DEFAULT '',
  logo VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE a_bestellpos (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bestellid INT NOT NULL DEFAULT 0,
  artikelnr VARCHAR(255) NOT NULL DEFAULT '',
  artikel TEXT NOT NULL DEFAULT '',
  menge DOUBLE NOT NULL DEFAULT 0,
  einheit VARCHAR(255) NOT NULL DEFAULT '',
  KEY bestellid (bestellid)
);

CREATE TABLE a_mahnung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsid INT NOT NULL DEFAULT 0,
  datum DATE NULL,
  text TEXT NOT NULL DEFAULT '',
  mahngebuehr DOUBLE NOT NULL DEFAULT 0
);

CREATE TABLE a_rechnungrepeat (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsid INT NOT NULL DEFAULT 0,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  nextdatum DATE NULL,
  typ INT NOT NULL DEFAULT 0,
  bedingung VARCHAR(255) NOT NULL DEFAULT ''
);

-- seed rows: document status (ids as in rechnungsKl.STATUS_*, texts as in getStatusString)
INSERT INTO rg_status (id, bezeichnung) VALUES
  (1, 'Offen'),
  (2, 'Bezahlt'),
  (3, 'Mahnstufe 1'),
  (4, 'Mahnstufe 2'),
  (5, 'Mahnstufe 3'),
  (6, 'Storniert');

-- seed rows: repeat type 1 = repeatKl.MONATLICH, the only type the invoice screen creates
-- (its repeat list joins rg_repeat.typ to this table)
INSERT INTO a_rechnungrepeatset (id, bezeichnung, prefix, suffix) VALUES
  (1, 'monatlich', 'am', '. des Monats');

-- seed rows: invoice editor defaults (the same values the settings fields start with)
INSERT INTO rg_config (feld, wert, beschreibung) VALUES
  ('mwst1', '19', 'Standard-Mwst-Wert 1'),
  ('mwst2', '7', 'Standard-Mwst-Wert 2'),
  ('standardanrede', 'Sehr geehrte Damen und Herren,', 'Standardanrede wenn keine Kundenspezifische angegeben wurde'),
  ('druck_zeilen_je_position', '1', 'Anzahl Zeilen je Position im Druckreport'),
  ('logo_breite', '50', 'Logo Breite (%)'),
  ('logo_pos_x', '50', 'Logo Position X (%)');

-- seed row: currency shown next to amounts (envSetupDLG changes it)
INSERT INTO global_version (feld, wert, beschreibung) VALUES
  ('waehrung', 'EUR', 'Waehrung');

-- seed row: DTAUS settings are only ever UPDATEd (dtaus.java / dbAccess.saveDTAUSconfig)
INSERT INTO v_config (id) VALUES (1);

-- seed row: the one row of document settings; the receipt screen and rechnungKl read it, the
-- standard fields are only ever UPDATEd (getFromDb.saveStandardFelder); receipts default to 19 % VAT
INSERT INTO a_config (id, qmwst) VALUES (1, 19);

-- seed rows: units and storage places of the article catalogue (katalog fills its combos from them)
INSERT INTO w_einheiten (id, bezeichnung) VALUES
  (1, 'Stk.'),
  (2, 'Std.'),
  (3, 'Liter');

INSERT INTO w_lagerorte (id, bezeichnung) VALUES
  (1, 'Lager');

-- seed rows: accounts the evaluations read (SKR03 numbers): 8xxx revenue, 3xxx goods, 4xxx costs for
-- BWA/GuV (bwaKl, guv2Kl, guvKl), 1800/1890 private withdrawals/deposits and 480 GWG (guvKl, guv2Kl);
-- cash 1000 and bank 1200 as stock accounts (a booked invoice goes to 1200, a receipt to 1000, on 8400)
INSERT INTO k_buchungskonten (kontonr, bezeichnung) VALUES
  (480, _utf8mb4 X'476572696E677765727469676520576972747363686166747367C3BC746572'),
  (1800, 'Privatentnahmen'),
  (1890, 'Privateinlagen'),
  (3300, 'Wareneingang 7 % Vorsteuer'),
  (3400, 'Wareneingang 19 % Vorsteuer'),
  (4100, _utf8mb4 X'4CC3B6686E6520756E6420476568C3A46C746572'),
  (4210, 'Miete'),
  (4360, 'Versicherungen'),
  (4530, 'Laufende Kfz-Betriebskosten'),
  (4830, 'Abschreibungen auf Sachanlagen'),
  (4900, 'Sonstige betriebliche Aufwendungen'),
  (8300, _utf8mb4 X'45726CC3B673652037202520555374'),
  (8400, _utf8mb4 X'45726CC3B67365203139202520555374');

INSERT INTO k_bestandskonten (kontonr, bezeichnung, startstand, kredit) VALUES
  (1000, 'Kasse', 0, 0),
  (1200, 'Bank', 0, 0);

-- seed rows: access groups = the getGroup() names of the screens, nothing in the program creates them
-- (id 1 is Betriebsabl\u00e4ufe, written as utf8mb4 hex)
INSERT INTO usr_groups (id, bezeichnung) VALUES
  (1, _utf8mb4 X'426574726965627361626CC3A4756665'),
  (2, 'Verwaltung'),
  (3, 'Buchhaltung'),
  (4, 'Einstellungen'),
  (5, 'Daten'),
  (6, 'Kitaverwaltung1');

-- seed rows: inventory lookups. A new item defaults to id 1 of each (inventarKl.setLeer) and the
-- inventory list joins i_c_standort, so an item without a valid Standort would not be listed
INSERT INTO i_c_inventargruppe (id, bezeichnung) VALUES
  (1, 'Werkstattausstattung'),
  (2, 'Werkzeuge'),
  (3, 'Maschinen'),
  (4, 'Fahrzeuge'),
  (5, 'EDV');

INSERT INTO i_c_standort (id, bezeichnung) VALUES
  (1, 'Werkstatt'),
  (2, 'Lager'),
  (3, 'Empfang');

INSERT INTO i_c_anschaffungsart (id, bezeichnung) VALUES
  (1, 'Kauf'),
  (2, 'Leasing'),
  (3, 'Miete');

-- seed rows: salutations for the address screen's combo (eingabeDLG); "keine" is left out of the
-- printed address by adressKl.getAnschrift
INSERT INTO a_anreden (id, bezeichnung) VALUES
  (1, 'keine'),
  (2, 'Herr'),
  (3, 'Frau'),
  (4, 'Firma');
