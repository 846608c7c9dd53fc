package Kita.Kitadb.tools;

/**
 * The dialog passes itself to this callback when its cancel button is pressed.
 */
public interface WaitingDlgListener {

    /**
     * Will be called on press of cancel-button
     */
    public void onWaitingDlgCancel(WaitingDlg wdlg);

}
