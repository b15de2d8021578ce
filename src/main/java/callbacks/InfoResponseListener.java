package callbacks;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androoapps.snaploder.webservices.DownloadVideosMain;

import org.json.JSONObject;

/** Reply handler of the video-info request (mode 0) of VideoChooserClickListener. */
public class InfoResponseListener implements JSONObjectRequestListener {
    public final int mode;

    public InfoResponseListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onResponse(JSONObject response) {
        throw new UnsupportedOperationException("issue 7");
    }

    @Override
    public void onError(ANError anError) {
        anError.printStackTrace();
        DownloadVideosMain.showError();
    }
}
