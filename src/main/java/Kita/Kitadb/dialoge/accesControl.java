package Kita.Kitadb.dialoge;

public interface accesControl {
    //Menuegruppe (Modulname), nach der die Zugriffsrechte vergeben werden
    public String getGroup();

    //Zugriffsrechte setzen
    public void setAcces(boolean read, boolean write, boolean delete);
}
