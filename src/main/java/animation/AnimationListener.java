package animation;

import androidx.core.view.ViewPropertyAnimatorListener;

/** Start, end and cancel of a view animation (androidx's ViewPropertyAnimatorListener). */
public interface AnimationListener extends ViewPropertyAnimatorListener {
}
