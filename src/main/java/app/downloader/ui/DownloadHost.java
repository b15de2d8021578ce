/*
 * Lists the formats of one video answer in a RecyclerView. Each row shows a resolution label and
 * an optional size, and has a download button wired to ActionClickListener kind 2. The adapter
 * itself supplies what that listener needs: the context, the video URL and the name prefix. The
 * URL and format list are copied out of the Video at construction.
 */
package app.downloader.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.models.dlapismodels.Format;
import com.androoapps.snaploder.models.dlapismodels.Video;

import java.util.List;

/**
 * The formats list of a video answer (FormatViewHolder rows, each downloading its format), and
 * what a download row needs from its screen: a context to download with, the direct video URL,
 * and the prefix put before saved file names (fileNamePrefix and namePrefix are both read as that
 * prefix; keep them equal).
 */
public class DownloadHost extends RecyclerView.Adapter<FormatViewHolder> {
    public Context context;
    public String videoUrl;
    public String fileNamePrefix;
    public String namePrefix;
    public List<Format> formats;

    public DownloadHost(Context context, String namePrefix, Video video) {
        this.context = context;
        // Read once here; later changes to the Video object do not reach the adapter.
        this.videoUrl = video.getURL();
        this.fileNamePrefix = namePrefix;
        this.namePrefix = namePrefix;
        // The list is held as returned and may be null, which getItemCount treats as empty.
        this.formats = video.getFormats();
    }

    @Override
    public FormatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_format, parent, false));
    }

    @Override
    public void onBindViewHolder(FormatViewHolder holder, int position) {
        Format format = formats.get(position);
        // format_note wins when present; otherwise the height is used, so height 720 shows "720p".
        holder.resolution.setText(format.getFormat_note() != null ? format.getFormat_note() : format.getHeight() + "p");
        // A size of zero or less shows blank rather than "0 B".
        holder.fileSize.setText(format.getFilesize() > 0 ? Formatter.formatShortFileSize(context, format.getFilesize()) : "");
        // A new listener on each bind, so a recycled row downloads the format now bound to it.
        holder.downloadButton.setOnClickListener(new ActionClickListener(this, format, 2));
    }

    @Override
    public int getItemCount() {
        return formats == null ? 0 : formats.size();
    }
}
