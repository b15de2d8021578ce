/*
 * Runnable that updates MediaListFragment's views: mode 0 reveals the empty view, and any other
 * mode attaches a new StoryListAdapter. Because it touches views, it has to run on the main
 * thread.
 */
package app.ads;

import app.downloader.ui.StoryListAdapter;
import android.view.View;

public final class ViewUpdateTask implements Runnable {
    public final MediaListFragment owner;
    public final int mode;

    public ViewUpdateTask(MediaListFragment mediaListFragment, int i) {
        this.mode = i;
        this.owner = mediaListFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // This shows the empty view.
                this.owner.binding.emptyView.setVisibility(View.VISIBLE);
                return;
            default:
                MediaListFragment mediaListFragment = this.owner;
                int i = MediaListFragment.INITIAL_INDEX;
                // The adapter gets a new FragmentCallbacks bound to this fragment, and it holds
                // whatever mediaList is when the task runs, not when the task was created.
                StoryListAdapter storyListAdapter = new StoryListAdapter(mediaListFragment.requireActivity(), mediaListFragment.mediaList, new FragmentCallbacks(mediaListFragment));
                mediaListFragment.binding.recyclerView.setAdapter(storyListAdapter);
                return;
        }
    }
}
