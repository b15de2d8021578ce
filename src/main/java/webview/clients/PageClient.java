/*
 * WebViewClient shared by nine host activity types, each bound to one step value by its
 * constructor; every callback switches on step and casts host to the matching type. When a page
 * starts, the host's progress bar is shown. When it finishes, the bar is hidden, most flows inject
 * a script that writes the target URL into a site-specific input and clicks a button, and a poll
 * task is scheduled 2000 ms later to read the resulting link. Navigation always stays in the same
 * WebView, so each followed link fires both page callbacks again, and each finished load schedules
 * another poll task.
 */
package webview.clients;


import app.download.JsResultCallback;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.androoapps.snaploder.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

import org.json.JSONObject;

public final class PageClient extends WebViewClient {
    // selects which activity type the host is and which page flow is driven
    public int step;
    /**
     * Must be the type the current step casts to; a mismatch throws ClassCastException in every
     * callback.
     */
    public final AppCompatActivity host;

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Steps pair with poll tasks: step 0 uses FacebookPollTask, and steps 6, 7, 1, 2, 8, 3, 4
        // and the default (5) start JsPollTask steps 0 to 7 in that order.
        switch (step) {
            case 0: {
                FacebookDownloadCloudBypassWebview_method_1 activity = (FacebookDownloadCloudBypassWebview_method_1) host;
                // The local named host shadows the field but is the same object.
                FacebookDownloadCloudBypassWebview_method_1 host = activity;
                super.onPageFinished(view, url);
                // Only this flow logs the finished URL.
                Log.e(host.tag, "binding.progressBar GONE " + url);
                // Hidden once the page has finished; onPageStarted shows it again for the next
                // load, including loads caused by the injected click.
                activity.binding.progressBar.setVisibility(View.GONE);
                // Writes the quoted target URL into the inputboxurl field and clicks the first
                // button; JSONObject.quote keeps the URL a single string literal.
                String js = "javascript:(function() { document.getElementById(\"inputboxurl\").value =" + JSONObject.quote(FacebookDownloadCloudBypassWebview_method_1.targetUrl) + ";document.getElementsByTagName('button')[0].click();})();";
                // The script result goes to JsResultCallback with tag 1.
                view.evaluateJavascript(js, new JsResultCallback(this, 1));
                try {
                    // Unlike the other flows, this one posts on the activity's own handler, and a
                    // failure to post finishes the activity.
                    activity.handler.postDelayed(new FacebookPollTask(this, view), 2000L);
                } catch (Exception e) {
                    activity.finish();
                }
                break;
            }

            // Step 6 injects nothing; JsPollTask step 0 only reads an anchor from whatever page is
            // loaded.
            case 6: {
                FacebookDownloadCloudBypassWebview_method_2 activity = (FacebookDownloadCloudBypassWebview_method_2) host;
                FacebookDownloadCloudBypassWebview_method_2 host = activity;
                super.onPageFinished(view, url);
                Log.e(host.tag, "binding.progressBar" + ((Object) " GONE"));
                activity.binding.progressBar.setVisibility(View.GONE);

                try {
                    // A new Handler is bound to the calling thread's Looper, which is the UI
                    // thread for WebViewClient callbacks; the poll task keeps reposting to it.
                    Handler handler = new Handler();
                    // The first run comes 2000 ms after the page finishes.
                    handler.postDelayed(new JsPollTask(this, view, handler, 0), 2000L);
                } catch (Exception e) {
                    activity.finish();
                }
                break;
            }


            // Step 1 writes into inputboxurl, clicks the first button (tag 4) and starts
            // JsPollTask step 2; a failure to post calls onLoadFailed instead of finishing.
            case 1: {
                TikTokDownloadCloudBypassWebview_method_2 activity = (TikTokDownloadCloudBypassWebview_method_2) host;
                TikTokDownloadCloudBypassWebview_method_2 host = activity;
                super.onPageFinished(view, url);
                Log.e(host.tag, "binding.progressBar" + ((Object) " GONE"));
                activity.binding.progressBar.setVisibility(View.GONE);
                String js
                        = "javascript:(function() { document.getElementById(\"inputboxurl\").value =" + JSONObject.quote(TikTokDownloadCloudBypassWebview_method_2.targetUrl) + ";document.getElementsByTagName('button')[0].click();})();";
                view.evaluateJavascript(js, new JsResultCallback(this, 4));

                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new JsPollTask(this, view, handler, 2), 2000L);
                } catch (Exception e) {
                    activity.onLoadFailed();
                }
                break;
            }


            // Step 7 leaves form filling to JsPollTask step 1, which reads
            // TikTokDownloadCloudBypassWebview.targetUrl itself and submits once on its first run.
            case 7: {
                TikTokDownloadCloudBypassWebview activity = (TikTokDownloadCloudBypassWebview) host;
                TikTokDownloadCloudBypassWebview host = activity;
                super.onPageFinished(view, url);
                Log.e(host.tag, "binding.progressBar" + ((Object) " GONE"));
                activity.binding.progressBar.setVisibility(View.GONE);

                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new JsPollTask(this, view, handler, 1), 2000L);
                } catch (Exception e) {
                    activity.onLoadFailed();
                }
                break;
            }


            // Step 2 uses the link_url field and the first button (tag 5); its JsPollTask step 3
            // collects every anchor href rather than one.
            case 2: {
                TikTokDownloadCloudBypassWebview_method_3 activity = (TikTokDownloadCloudBypassWebview_method_3) host;
                TikTokDownloadCloudBypassWebview_method_3 host = activity;
                super.onPageFinished(view, url);
                Log.e(host.tag, "binding.progressBar" + ((Object) " GONE"));
                activity.binding.progressBar.setVisibility(View.GONE);
                String js
                        = "javascript:(function() { document.getElementById(\"link_url\").value =" + JSONObject.quote(TikTokDownloadCloudBypassWebview_method_3.targetUrl) + ";document.getElementsByTagName('button')[0].click();})();";
                view.evaluateJavascript(js, new JsResultCallback(this, 5));

                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new JsPollTask(this, view, handler, 3), 2000L);
                } catch (Exception e) {
                    activity.onLoadFailed();
                }
                break;
            }


            // Step 8 injects nothing; JsPollTask step 4 reads the first download-link element.
            case 8: {
                TikTokDownloadCloudBypassWebview_method_4 activity = (TikTokDownloadCloudBypassWebview_method_4) host;
                TikTokDownloadCloudBypassWebview_method_4 host = activity;
                super.onPageFinished(view, url);
                Log.e(host.tag, "binding.progressBar" + ((Object) " GONE"));
                activity.binding.progressBar.setVisibility(View.GONE);

                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new JsPollTask(this, view, handler, 4), 2000L);
                } catch (Exception e) {
                    activity.onLoadFailed();
                }
                break;
            }


            // Step 3 fills main_page_text and clicks the second button, index 1 (tag 6), then
            // polls with step 5.
            case 3: {
                TikTokDownloadCloudBypassWebview_method_5 activity = (TikTokDownloadCloudBypassWebview_method_5) host;
                TikTokDownloadCloudBypassWebview_method_5 host = activity;
                super.onPageFinished(view, url);
                Log.e(host.tag, "binding.progressBar" + ((Object) " GONE"));
                activity.binding.progressBar.setVisibility(View.GONE);
                String js
                        = "javascript:(function() { document.getElementById(\"main_page_text\").value =" + JSONObject.quote(TikTokDownloadCloudBypassWebview_method_5.targetUrl) + ";document.getElementsByTagName('button')[1].click();})();";
                view.evaluateJavascript(js, new JsResultCallback(this, 6));

                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new JsPollTask(this, view, handler, 5), 2000L);
                } catch (Exception e) {
                    activity.onLoadFailed();
                }
                break;
            }


            // Step 4 fills the url field and clicks the second button (tag 7), then polls with
            // step 6.
            case 4: {
                TikTokDownloadCloudBypassWebview_method_6 activity = (TikTokDownloadCloudBypassWebview_method_6) host;
                TikTokDownloadCloudBypassWebview_method_6 host = activity;
                super.onPageFinished(view, url);
                Log.e(host.tag, "binding.progressBar" + ((Object) " GONE"));
                activity.binding.progressBar.setVisibility(View.GONE);
                String js = "javascript:(function() { document.getElementById(\"url\").value =" + JSONObject.quote(TikTokDownloadCloudBypassWebview_method_6.targetUrl) + ";document.getElementsByTagName('button')[1].click();})();";
                view.evaluateJavascript(js, new JsResultCallback(this, 7));

                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new JsPollTask(this, view, handler, 6), 2000L);
                } catch (Exception e) {
                    activity.onLoadFailed();
                }
                break;
            }


            // The default serves step 5, which the TikTokDownloadCloudBypassWebview_method_7
            // constructor sets, and any unlisted step. It fills inputboxurl, clicks the first
            // button (tag 8) and polls with step 7.
            default: {
                TikTokDownloadCloudBypassWebview_method_7 activity = (TikTokDownloadCloudBypassWebview_method_7) host;
                TikTokDownloadCloudBypassWebview_method_7 host = activity;
                super.onPageFinished(view, url);
                Log.e(host.tag, "binding.progressBar" + ((Object) " GONE"));
                activity.binding.progressBar.setVisibility(View.GONE);
                String js
                        = "javascript:(function() { document.getElementById(\"inputboxurl\").value =" + JSONObject.quote(TikTokDownloadCloudBypassWebview_method_7.targetUrl) + ";document.getElementsByTagName('button')[0].click();})();";
                view.evaluateJavascript(js, new JsResultCallback(this, 8));

                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new JsPollTask(this, view, handler, 7), 2000L);
                } catch (Exception e) {
                    activity.onLoadFailed();
                }
                break;
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Every flow shows the host's progress bar before calling super and casts host just as
        // onPageFinished does; only step 0 logs the URL.
        switch (step) {
            case 0: {
                FacebookDownloadCloudBypassWebview_method_1 activity = (FacebookDownloadCloudBypassWebview_method_1) host;
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                Log.e(activity.tag, "binding.progressBar " + url);
                super.onPageStarted(view, url, favicon);
                break;
            }


            case 6: {
                FacebookDownloadCloudBypassWebview_method_2 activity = (FacebookDownloadCloudBypassWebview_method_2) host;
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                Log.e(activity.tag, "binding.progressBar");
                super.onPageStarted(view, url, favicon);
                break;
            }


            case 1: {
                TikTokDownloadCloudBypassWebview_method_2 activity = (TikTokDownloadCloudBypassWebview_method_2) host;
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                Log.e(activity.tag, "binding.progressBar");
                super.onPageStarted(view, url, favicon);
                break;
            }


            case 7: {
                TikTokDownloadCloudBypassWebview activity = (TikTokDownloadCloudBypassWebview) host;
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                Log.e(activity.tag, "binding.progressBar");
                super.onPageStarted(view, url, favicon);
                break;
            }


            case 2: {
                TikTokDownloadCloudBypassWebview_method_3 activity = (TikTokDownloadCloudBypassWebview_method_3) host;
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                Log.e(activity.tag, "binding.progressBar");
                super.onPageStarted(view, url, favicon);
                break;
            }


            case 8: {
                TikTokDownloadCloudBypassWebview_method_4 activity = (TikTokDownloadCloudBypassWebview_method_4) host;
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                Log.e(activity.tag, "binding.progressBar");
                super.onPageStarted(view, url, favicon);
                break;
            }


            case 3: {
                TikTokDownloadCloudBypassWebview_method_5 activity = (TikTokDownloadCloudBypassWebview_method_5) host;
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                Log.e(activity.tag, "binding.progressBar");
                super.onPageStarted(view, url, favicon);
                break;
            }


            case 4: {
                TikTokDownloadCloudBypassWebview_method_6 activity = (TikTokDownloadCloudBypassWebview_method_6) host;
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                Log.e(activity.tag, "binding.progressBar");
                super.onPageStarted(view, url, favicon);
                break;
            }


            default: {
                TikTokDownloadCloudBypassWebview_method_7 activity = (TikTokDownloadCloudBypassWebview_method_7) host;
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                Log.e(activity.tag, "binding.progressBar");
                super.onPageStarted(view, url, favicon);
                break;
            }
        }
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every branch does the same thing. The URL loads in this same WebView, and returning true
        // tells the WebView the load was handled, so no other app is asked to open it.
        switch (step) {
            case 0: {
                view.loadUrl(url);
                return true;
            }

            case 6: {
                view.loadUrl(url);
                return true;
            }

            case 1: {
                view.loadUrl(url);
                return true;
            }

            case 7: {
                view.loadUrl(url);
                return true;
            }


            case 2: {
                view.loadUrl(url);
                return true;
            }


            case 8: {
                view.loadUrl(url);
                return true;
            }


            case 3: {
                view.loadUrl(url);
                return true;
            }


            case 4: {
                view.loadUrl(url);
                return true;
            }


            default: {
                view.loadUrl(url);
                return true;

            }
        }
    }

    /**
     * Primary constructor; the typed constructors below call it with a fixed step.
     */
    public PageClient(AppCompatActivity host, int step) {
        this.step = step;
        this.host = host;
    }

    /**
     * Step values do not follow declaration order. FacebookDownloadCloudBypassWebview_method_1
     * gets 0, FacebookDownloadCloudBypassWebview_method_2 gets 6 and
     * TikTokDownloadCloudBypassWebview gets 7. The TikTok _method_2 through _method_7 hosts get 1,
     * 2, 8, 3, 4 and 5.
     */
    public PageClient(FacebookDownloadCloudBypassWebview_method_1 host) {
        this(host, 0);
    }


    public PageClient(FacebookDownloadCloudBypassWebview_method_2 host) {
        this(host, 6);
    }

    public PageClient(TikTokDownloadCloudBypassWebview host) {
        this(host, 7);
    }

    public PageClient(TikTokDownloadCloudBypassWebview_method_2 host) {
        this(host, 1);
    }

    public PageClient(TikTokDownloadCloudBypassWebview_method_3 host) {
        this(host, 2);
    }

    public PageClient(TikTokDownloadCloudBypassWebview_method_4 host) {
        this(host, 8);
    }

    public PageClient(TikTokDownloadCloudBypassWebview_method_5 host) {
        this(host, 3);
    }

    public PageClient(TikTokDownloadCloudBypassWebview_method_6 host) {
        this(host, 4);
    }

    public PageClient(TikTokDownloadCloudBypassWebview_method_7 host) {
        // Step 5 has no case of its own, so every switch handles it in its default branch.
        this(host, 5);
    }
}
