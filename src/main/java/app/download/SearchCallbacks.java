package app.download;

import androidx.appcompat.widget.SearchView;

/** Search callbacks of the bulk downloader search. */
public final class SearchCallbacks {

    private SearchCallbacks() {
    }

    public interface QueryTextListener extends SearchView.OnQueryTextListener {
    }
}
