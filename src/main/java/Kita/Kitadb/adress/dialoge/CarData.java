package Kita.Kitadb.adress.dialoge;

/**
 * Plain data holder for one vehicle record with public fields.
 */
class CarData {
    public String Name;
    public int KID, ID;
    public String KM;
    public String KZ;
    public String EZ;
    public String HU;
    public String FGN;
    public String bild;
    public String komment;

    /**
     * Standardkonstruktor
     */
    public CarData() {
        // Text fields start as empty strings and ids as 0, so a new object holds no nulls.
        Name = "";
        KID = 0;
        ID = 0;
        KM = "";
        KZ = "";
        EZ = "";
        HU = "";
        FGN = "";
        bild = "";
        komment = "";
    }

    /**
     * Konstruktor seztt alle Daten
     * @param name Name
     * @param KID KId
     * @param ID ID
     * @param KM KM
     * @param KZ KZ
     * @param EZ EZ
     * @param HU HU
     * @param FGN FGN
     * @param bild Bild
     * @param komment Kommentar
     */
    public CarData(String name,
                   int KID,
                   int ID,
                   String KM,
                   String KZ,
                   String EZ,
                   String HU,
                   String FGN,
                   String bild,
                   String komment) {
        // Values are stored as passed, so null arguments remain null.
        this.Name = name;
        this.KID = KID;
        this.ID = ID;
        this.KM = KM;
        this.KZ = KZ;
        this.EZ = EZ;
        this.HU = HU;
        this.FGN = FGN;
        this.bild = bild;
        this.komment = komment;
    }
}
