/*
 * Handles a JSON reply by mapping it with Gson onto Video and passing it to
 * DownloadVideosMain.downloadVideo. A mapping or download failure and a network error all end in
 * DownloadVideosMain.showError.
 */
package app.net;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androoapps.snaploder.models.dlapismodels.Video;
import com.androoapps.snaploder.webservices.DownloadVideosMain;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Reply handler of a network.Request; mode 4 is the file-downloader check of
 * app.download.dialog.DownloadClickListener, whose answer {"url","ext","title"} is downloaded at once.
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
        // Any exception from the mapping or the download is caught here, so a malformed reply
        // shows the error instead of propagating out of onResponse.
        try {
            // The reply is turned back into text because Gson maps from a string, while the
            // listener receives an org.json object.
            DownloadVideosMain.downloadVideo(context, new Gson().fromJson(response.toString(), Video.class));
        } catch (Exception e) {
            e.printStackTrace();
            DownloadVideosMain.showError();
        }
    }

    @Override
    public void onError(ANError anError) {
        anError.printStackTrace();
        DownloadVideosMain.showError();
    }
}
