package app.net;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androoapps.snaploder.webservices.DownloadVideosMain;

import org.json.JSONObject;

/**
 * Reply handler of a network.Request; mode 4 is the file-downloader check of
 * app.download.dialog.DownloadClickListener.
 */
public class ContextWrapperAction implements JSONObjectRequestListener {
    public final Context context;
    public final int mode;

    public ContextWrapperAction(Context context, int mode) {
        this.context = context;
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
