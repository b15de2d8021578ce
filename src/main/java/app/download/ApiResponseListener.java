/*
 * Handles the outcome of a Retrofit request for one of two screens, picked by the kind given to
 * the constructor. Kind 0 serves BulkDownloaderProfileActivity. On success it parses the JSON body
 * into a page of timeline posts, appends them to the activity's post list, stores the page's end
 * cursor in a static field and refreshes the adapter. Any other kind serves
 * InstagramBulkDownloaderSearch, where a success turns the "users" array into a new
 * BulkUserAdapter. The owner is cast to the activity that its kind expects, so pairing a kind with
 * another activity throws ClassCastException.
 */
package app.download;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import app.downloader.ui.BulkUserAdapter;
import app.net.MediaUtils;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.BulkDownloaderProfileActivity;
import com.androoapps.snaploder.activities.InstagramBulkDownloaderSearch;
import com.androoapps.snaploder.models.bulkdownloader.UserProfileDataModelBottomPart;
import com.androoapps.snaploder.models.bulkdownloader.UserUser;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Objects;

public final class ApiResponseListener implements retrofit2.Callback {
    /**
     * Selects the branch in both callbacks: 0 for the profile screen, every other value for the
     * search screen.
     */
    public final int kind;

    /**
     * Activity whose views and lists the callbacks update; each callback casts it to the concrete
     * type for the kind.
     */
    public final AppCompatActivity owner;

    public ApiResponseListener(AppCompatActivity activity, int i) {
        this.kind = i;
        this.owner = activity;
    }

    // Request failed: hide the progress bar (kind 0) and log the failure.
    @Override
    public final void onFailure(retrofit2.Call call, Throwable th) {
        switch (this.kind) {
            case 0:
                // GONE hides the bar and also stops it taking up layout
                // space. This happens before logging, so a failed page load never leaves the
                // spinner showing.
                BulkDownloaderProfileActivity.getBinding((BulkDownloaderProfileActivity) this.owner).progressBar.setVisibility(View.GONE);
                System.out.println("hvjksdhfhdkd eeee  vv " + th.getLocalizedMessage());
                return;
            default:
                // Non-zero kinds only log here; nothing in this branch touches the search screen's
                // loading dialog.
                System.out.println("response1122334455:   Failed0");
                return;
        }
    }

    // Request succeeded: kind 0 appends the next page of profile posts, otherwise the found users are listed.
    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        switch (this.kind) {
            case 0:
                // The spinner is hidden before parsing, so it goes away even when parsing fails.
                BulkDownloaderProfileActivity.getBinding((BulkDownloaderProfileActivity) this.owner).progressBar.setVisibility(View.GONE);
                System.out.println("hvjksdhfhdkd userpkId vv " + BulkDownloaderProfileActivity.getUserPkId((BulkDownloaderProfileActivity) this.owner) + " username");
                try {
                    Gson gson = new Gson();
                    JsonElement body = (JsonObject) response.body();
                    // A null body throws NullPointerException here, and the catch below turns it
                    // into a log line, leaving the post list unchanged.
                    Objects.requireNonNull(body);
                    UserProfileDataModelBottomPart userProfileDataModelBottomPart = (UserProfileDataModelBottomPart) gson.fromJson(body.toString(), UserProfileDataModelBottomPart.class);
                    // Posts are appended, not replaced, so each page grows the list; a page
                    // received twice adds its posts twice.
                    BulkDownloaderProfileActivity.getPostsList((BulkDownloaderProfileActivity) this.owner).addAll(userProfileDataModelBottomPart.getData().getUser().getEdge_owner_to_timeline_media().getEdges());
                    // endCursor is static, so it is shared by every instance of the activity. A
                    // null page_info throws here after the posts were already appended, and the
                    // old cursor is kept.
                    BulkDownloaderProfileActivity.endCursor = userProfileDataModelBottomPart.getData().getUser().getEdge_owner_to_timeline_media().getPage_info().getEnd_cursor();
                } catch (Exception e) {
                    PrintStream out = System.out;
                    out.println("hvjksdhfhdkd eeee  vv errrrrrrr" + e);
                }
                ((BulkDownloaderProfileActivity) this.owner).listAllProfilePostsInstagramUserAdapter.refresh();
                return;
            default:
                System.out.println("response1122334455_jsomobj:   " + response);
                // The dialog may be null, hence the check. It is dismissed before parsing, so it
                // closes whatever the body holds.
                if (InstagramBulkDownloaderSearch.getLoadingDialog((InstagramBulkDownloaderSearch) this.owner) != null) {
                    InstagramBulkDownloaderSearch.getLoadingDialog((InstagramBulkDownloaderSearch) this.owner).dismiss();
                }
                ArrayList arrayList = new ArrayList();
                try {
                    JsonObject jsonObject = (JsonObject) response.body();
                    Objects.requireNonNull(jsonObject);
                    // Each element of "users" must be an object with a "user" object inside. One
                    // malformed entry throws, which aborts the whole list, leaves the previous
                    // adapter in place and shows the error toast.
                    JsonArray users = jsonObject.getAsJsonArray("users");
                    // If the body has no "users" key, getAsJsonArray returns null and size()
                    // throws, which ends in the toast. An empty array gives an empty adapter.
                    for (int i = 0; i < users.size(); i++) {
                        UserUser userUser = (UserUser) new Gson().fromJson(users.get(i).getAsJsonObject().get("user").getAsJsonObject().toString(), UserUser.class);
                        arrayList.add(userUser);
                        System.out.println("hvjksdhfhdkd " + userUser.is_verified);
                    }
                    // A new layout manager and a new adapter are set on each success, replacing
                    // those from any earlier search.
                    InstagramBulkDownloaderSearch.getBinding((InstagramBulkDownloaderSearch) this.owner).recyclerView.setLayoutManager(new LinearLayoutManager(this.owner));
                    InstagramBulkDownloaderSearch.setUsersAdapter((InstagramBulkDownloaderSearch) this.owner, new BulkUserAdapter(arrayList, (InstagramBulkDownloaderSearch) this.owner));
                    InstagramBulkDownloaderSearch.getBinding((InstagramBulkDownloaderSearch) this.owner).recyclerView.setAdapter(InstagramBulkDownloaderSearch.getUsersAdapter((InstagramBulkDownloaderSearch) this.owner));
                    InstagramBulkDownloaderSearch.getUsersAdapter((InstagramBulkDownloaderSearch) this.owner).refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    MediaUtils.showToast(this.owner, this.owner.getString(R.string.error_occ));
                }
                return;
        }
    }
}
