/*
 * Fade-out listener: start turns on the view's drawing cache, end hides the view, resets alpha to
 * fully opaque and turns the cache off again, and cancel only checks its argument.
 */
package animation.listeners;


import android.view.View;
import androidx.core.view.ViewPropertyAnimatorListener;
import kotlin.jvm.internal.Intrinsics;


public final class FadeAnimationListener implements ViewPropertyAnimatorListener {
    @Override
    public void onAnimationEnd(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // hide the view and restore its alpha once the animation is done
        view.setVisibility(View.GONE);
        // Alpha goes back to 1 so the view is not invisible the next time something makes it
        // visible.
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
