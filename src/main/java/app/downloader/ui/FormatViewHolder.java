/*
 * Caches the resolution label, file-size label and download button of one format row, looking each
 * view up once at construction so binding does not search the layout again.
 */
package app.downloader.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;

public final class FormatViewHolder extends RecyclerView.ViewHolder {
    public FormatViewHolder(View v) {
        super(v);
        this.resolution = (TextView) v.findViewById(R.id.resolution);
        this.fileSize = (TextView) v.findViewById(R.id.fileSize);
        this.downloadButton = (Button) v.findViewById(R.id.downloadqua);
    }

    public Button downloadButton;
    public TextView fileSize;
    public TextView resolution;
}
