/*
 * Asks the activity's WebView to run a script that gathers every link on the loaded page and
 * passes the script's result to a callback. taskType decides how the three untyped arguments are
 * cast. Types 0 and 1 expect two Ref.ObjectRef holders and a boolean[], and pass them with the
 * type code to LinkCollectCallback. Every other type expects two ArrayList<String> and a
 * Ref.BooleanRef, and passes them to HtmlResultCallback. The handler is forwarded to either
 * callback unchanged. Arguments whose runtime types don't match the chosen branch throw
 * ClassCastException when run is called.
 */
package app.download;

import android.os.Handler;

import com.androoapps.snaploder.activities.MainActivity;
import kotlin.jvm.internal.Ref;

public final class LinkCollectTask implements Runnable {

    public final int taskType;
    public final MainActivity activity;
    /**
     * These arguments are untyped so that one class can carry both argument shapes. They are
     * interpreted only inside run, according to taskType.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object downloadFlag;
    public final Handler handler;

    public LinkCollectTask(MainActivity activity, Object firstArg, Object secondArg, Object downloadFlag, Handler handler, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.downloadFlag = downloadFlag;
        this.handler = handler;
    }

    // Each branch collects all anchor hrefs of the page, joined by '@_@'.
    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                kotlin.jvm.internal.Ref.ObjectRef listoflink_photos = (kotlin.jvm.internal.Ref.ObjectRef) firstArg;
                kotlin.jvm.internal.Ref.ObjectRef listoflink_videos = (kotlin.jvm.internal.Ref.ObjectRef) secondArg;
                boolean[] isdownloadstarted = (boolean[]) downloadFlag;
                // The script removes the trailing three characters, which are the final separator,
                // so hrefs a and b yield a@_@b. An anchor without an href adds the text null, and
                // a page with no anchors yields an empty string. evaluateJavascript delivers the
                // result to the callback later as a JSON-encoded string.
                activity.binding.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new LinkCollectCallback(listoflink_photos, listoflink_videos, isdownloadstarted, activity, handler, 0));
                return;
            }

            case 1: {
                kotlin.jvm.internal.Ref.ObjectRef listoflink_photos = (kotlin.jvm.internal.Ref.ObjectRef) firstArg;
                kotlin.jvm.internal.Ref.ObjectRef listoflink_videos = (kotlin.jvm.internal.Ref.ObjectRef) secondArg;
                boolean[] isdownloadstarted = (boolean[]) downloadFlag;
                activity.binding.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new LinkCollectCallback(listoflink_photos, listoflink_videos, isdownloadstarted, activity, handler, 1));
                return;
            }

            default: {
                // In this branch firstArg holds the videos and secondArg the photos, the reverse
                // of types 0 and 1.
                java.util.ArrayList<String> listoflink_videos = (java.util.ArrayList<String>) firstArg;
                java.util.ArrayList<String> listoflink_photos = (java.util.ArrayList<String>) secondArg;
                Ref.BooleanRef isdownloadstarted = (Ref.BooleanRef) downloadFlag;
                // HtmlResultCallback takes no type code and receives the lists in video-then-photo
                // order.
                activity.binding.webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new HtmlResultCallback(activity, listoflink_videos, listoflink_photos, isdownloadstarted, handler));
            }
        }
    }
}
