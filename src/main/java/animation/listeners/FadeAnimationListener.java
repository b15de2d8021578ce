package animation.listeners;

import animation.AnimationListener;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;


public final class FadeAnimationListener implements AnimationListener {
    @Override
    public void onAnimationEnd(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // hide the view and restore its alpha once the animation is done
        view.setVisibility(8);
        view.setAlpha(1.0F);
        view.setDrawingCacheEnabled(false);
    }

    @Override
    public void onAnimationCancel(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onAnimationStart(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setDrawingCacheEnabled(true);
    }
}
