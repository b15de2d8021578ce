/*
 * Carries out one settings-screen action per code: opening the developer's store page, rating the
 * app, sharing a fixed promotional text, mailing support, opening the about screen, or opening the
 * privacy policy. Code 1 and any code outside 0 to 5 both open this app's store listing. Codes 0,
 * 3 and 5 answer ActivityNotFoundException with a generic error toast.
 */
package app.download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.AboutUsActivity;


public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity context;

    public SettingsClickListener(AppCompatActivity context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                try {
                    // The developer page address is built from the google_developer_id string
                    // resource, so changing that resource changes where this link goes.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + context.getString(R.string.google_developer_id))));
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(context, context.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 1: {
                String packageName = context.getPackageName();
                try {
                    // The market: scheme opens the store app directly. When nothing handles it,
                    // the same listing is opened by its web address in the catch below.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException unused2) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            }
            case 2: {
                context.getPackageName();
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "My application name");
                    intent.putExtra("android.intent.extra.TEXT", "Hi, Try This Amazing App\n\n                    Download Any Social Media Videos ,Short Videos Without Watermark Free & Unlimited Times! \uD83D\uDE0D\uD83C\uDFB6\n\n                    Tik Tok\n                    Likee\n                    Vigo Video\n                    Facebook\n                            Instagram\n                    IG Tv\n                    Pinterest\n                            Twitter\n                    Tik Tok Sound\n                    WhatsApp Status.. & Much More \u2764\uD83E\uDD29\n\nApp Link:  https://play.google.com/store/apps/details?id=com.example.mediaapp\n\n");
                    // The text goes through a chooser so the user picks the target app. Any
                    // exception is only printed, so a failed share shows nothing to the user.
                    context.startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3: {
                Intent intent2 = new Intent("android.intent.action.SEND");
                // The message/rfc822 type aims the chooser at mail apps. EXTRA_EMAIL takes a
                // String array, which is why the single support address is wrapped in one.
                intent2.setType("message/rfc822");
                intent2.putExtra("android.intent.extra.EMAIL", new String[]{"" + context.getString(R.string.supportemail)});
                intent2.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.suggs));
                intent2.putExtra("android.intent.extra.TEXT", context.getString(R.string.entermesss));
                try {
                    context.startActivity(Intent.createChooser(intent2, " "));
                    return;
                } catch (ActivityNotFoundException unused3) {
                    Toast.makeText(context, context.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 4: {
                // This explicit intent names a class in this app rather than depending on another
                // app to handle it, and this branch has no catch.
                context.startActivity(new Intent(context, AboutUsActivity.class));
                return;
            }
            case 5: {
                try {
                    // The address comes from the privacy_policy_url resource. With no app able to
                    // view it, the user sees the error toast.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("" + context.getString(R.string.privacy_policy_url))));
                    return;
                } catch (ActivityNotFoundException unused4) {
                    Toast.makeText(context, context.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            default: {
                // Any code other than 0 to 5 repeats the rating flow of code 1, including its
                // fallback to the web listing.
                String packageName3 = context.getPackageName();
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName3)));
                    return;
                } catch (ActivityNotFoundException unused5) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName3)));
                    return;
                }
            }
        }
    }
}
