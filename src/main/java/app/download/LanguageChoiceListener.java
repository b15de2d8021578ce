/*
 * Handles taps in a language-picker dialog. Each listener carries a fixed choice number, and
 * onClick either closes the picker and MainActivity's progress dialog, or switches the app to one
 * language code. For a language, the code is handed to aUMde_2.NUPju with the application, the
 * decor view's layout direction is set, the code is stored under key "lang" in the private
 * "lang_pref" preferences, and the activity is recreated before the picker is dismissed. The
 * activity and dialog are fixed at construction and never replaced.
 */
package app.download;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.Context;
import android.view.View;

import com.androoapps.snaploder.activities.MainActivity;

// Choice 0 closes the dialogs; every other choice applies a language and recreates the activity.
public final class LanguageChoiceListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. 0 closes; 1 to 8 map to en, fr, ar, ur, de, tr, pt and zh in
     * that order. Any other value, including 9 or a negative number, falls to the default and
     * gives hi.
     */
    public final int choice;
    /**
     * Supplies the application, window, preferences and progressDialog that every branch uses, and
     * it is the activity that gets recreated.
     */
    public final MainActivity activity;
    /**
     * The picker dialog itself; each branch dismisses it.
     */
    public final Dialog dialog;

    /**
     * Builds a listener for one language option. The parameter order is activity, dialog, choice,
     * unlike the two-argument constructor.
     */
    public LanguageChoiceListener(MainActivity activity, Dialog dialog, int choice) {
        this.choice = choice;
        this.activity = activity;
        this.dialog = dialog;
    }
    /**
     * Builds the closing listener. Choice is fixed at 0, so onClick only dismisses dialogs and
     * applies no language. Its arguments come in the order dialog, activity.
     */
    public LanguageChoiceListener(Dialog dialog, MainActivity activity) {
        this.choice = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.choice) {
            // Close path. The picker is dismissed first and outside the try, so it closes even
            // when the progress dialog step fails.
            case 0: {
                Dialog languageDialog = this.dialog;
                MainActivity mainActivity = this.activity;
                String tag = MainActivity.TAG;
                languageDialog.dismiss();

                // Any exception here, such as a NullPointerException when progressDialog was never
                // set, is printed and swallowed, so the click still returns normally.
                try {
                    Dialog progress = mainActivity.progressDialog;
                    progress.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                Dialog languageDialog = this.dialog;
                String tag = MainActivity.TAG;
                // Every language branch repeats the same order: hand the code to aUMde_2.NUPju,
                // set the layout direction, save the code, recreate, then dismiss. The saved value
                // is the same two-letter string passed to NUPju; for example, choice 1 stores
                // "en".
                com.bumptech.glide.aUMde_2.NUPju(mainActivity.getApplication(), "en");
                // Only the ar and ur branches set right-to-left.
                mainActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                // apply() updates the in-memory preferences at once and
                // writes to disk in the background, so the recreated activity reads the new value
                // without waiting.
                SharedPreferences.Editor editor = mainActivity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "en");
                editor.apply();
                // Recreating rebuilds the activity so its views are inflated again. The picker is
                // dismissed only after this call, within the same click.
                mainActivity.recreate();
                languageDialog.dismiss();
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                Dialog languageDialog = this.dialog;
                String tag = MainActivity.TAG;
                com.bumptech.glide.aUMde_2.NUPju(mainActivity.getApplication(), "fr");
                mainActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                SharedPreferences.Editor editor = mainActivity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "fr");
                editor.apply();
                mainActivity.recreate();
                languageDialog.dismiss();
                return;
            }
            case 3: {
                MainActivity mainActivity = this.activity;
                Dialog languageDialog = this.dialog;
                String tag = MainActivity.TAG;
                // Choices 3 and 4 are the two right-to-left cases. The direction is set on the
                // current decor view at once, before the recreated activity exists.
                com.bumptech.glide.aUMde_2.NUPju(mainActivity.getApplication(), "ar");
                mainActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                SharedPreferences.Editor editor = mainActivity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "ar");
                editor.apply();
                mainActivity.recreate();
                languageDialog.dismiss();
                return;
            }
            case 4: {
                MainActivity mainActivity = this.activity;
                Dialog languageDialog = this.dialog;
                String tag = MainActivity.TAG;
                com.bumptech.glide.aUMde_2.NUPju(mainActivity.getApplication(), "ur");
                mainActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                SharedPreferences.Editor editor = mainActivity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "ur");
                editor.apply();
                mainActivity.recreate();
                languageDialog.dismiss();
                return;
            }
            case 5: {
                MainActivity mainActivity = this.activity;
                Dialog languageDialog = this.dialog;
                String tag = MainActivity.TAG;
                com.bumptech.glide.aUMde_2.NUPju(mainActivity.getApplication(), "de");
                mainActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                SharedPreferences.Editor editor = mainActivity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "de");
                editor.apply();
                mainActivity.recreate();
                languageDialog.dismiss();
                return;
            }
            case 6: {
                MainActivity mainActivity = this.activity;
                Dialog languageDialog = this.dialog;
                String tag = MainActivity.TAG;
                com.bumptech.glide.aUMde_2.NUPju(mainActivity.getApplication(), "tr");
                mainActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                SharedPreferences.Editor editor = mainActivity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "tr");
                editor.apply();
                mainActivity.recreate();
                languageDialog.dismiss();
                return;
            }
            case 7: {
                MainActivity mainActivity = this.activity;
                Dialog languageDialog = this.dialog;
                String tag = MainActivity.TAG;
                com.bumptech.glide.aUMde_2.NUPju(mainActivity.getApplication(), "pt");
                mainActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                SharedPreferences.Editor editor = mainActivity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "pt");
                editor.apply();
                mainActivity.recreate();
                languageDialog.dismiss();
                return;
            }
            case 8: {
                MainActivity mainActivity = this.activity;
                Dialog languageDialog = this.dialog;
                String tag = MainActivity.TAG;
                com.bumptech.glide.aUMde_2.NUPju(mainActivity.getApplication(), "zh");
                mainActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                SharedPreferences.Editor editor = mainActivity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "zh");
                editor.apply();
                mainActivity.recreate();
                languageDialog.dismiss();
                return;
            }
            // Reached by every choice other than 0 to 8. It has no return because it is the last
            // branch, and the switch ends here anyway.
            default: {
                MainActivity mainActivity = this.activity;
                Dialog languageDialog = this.dialog;
                String tag = MainActivity.TAG;
                com.bumptech.glide.aUMde_2.NUPju(mainActivity.getApplication(), "hi");
                mainActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                SharedPreferences.Editor editor = mainActivity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "hi");
                editor.apply();
                mainActivity.recreate();
                languageDialog.dismiss();
            }
        }
    }
}
