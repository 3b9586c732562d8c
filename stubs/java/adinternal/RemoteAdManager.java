// Stand-in for the mobile ads remote ad manager, in process: keeps the option and load listener of one ad
// unit; a load succeeds with a blank ad at once.
package adinternal;

import android.os.RemoteException;

public final class RemoteAdManager {
    private final String format;
    private final String adUnitId;
    private AdOption option;
    private LoadListenerAdapter loadListener;

    RemoteAdManager(String format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    public void setOption(AdOption option) throws RemoteException {
        this.option = option;
    }

    public void setLoadListener(LoadListenerAdapter listener) throws RemoteException {
        this.loadListener = listener;
    }

    public void loadAd(RequestData request) throws RemoteException {
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }
}
