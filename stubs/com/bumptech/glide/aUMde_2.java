// Stand-in for an unidentifiable locale library (not Glide; its name was obfuscated), kept under the
// name the code calls: NUPju(Application, language) makes that language the app's language.
package com.bumptech.glide;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class aUMde_2 {

    private aUMde_2() {
    }

    /** Sets the default locale and the locale of the app's resources to the language code. */
    @SuppressWarnings("deprecation")
    public static void NUPju(Application application, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = application.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
