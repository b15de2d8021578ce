/*
 * Turns the video-info reply into a download. onResponse takes the first entry of the videos
 * array, maps it to a Video with Gson, and passes it to DownloadVideosMain.downloadVideo together
 * with the context stored in DownloadVideosMain. Parse failures and network errors both end in
 * DownloadVideosMain.showError.
 */
package callbacks;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androoapps.snaploder.models.dlapismodels.Video;
import com.androoapps.snaploder.webservices.DownloadVideosMain;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Reply handler of the video-info request (mode 0) of VideoChooserClickListener: the first video of
 * {"videos":[{"title","url","ext","formats":[...]}]}, its formats listed or the video downloaded.
 */
public class InfoResponseListener implements JSONObjectRequestListener {
    public final int mode;

    public InfoResponseListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing videos key, an empty array or an entry Gson cannot map throws here and
            // falls into the catch.
            DownloadVideosMain.downloadVideo(DownloadVideosMain.context, new Gson().fromJson(response.getJSONArray("videos").getJSONObject(0).toString(), Video.class));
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
