/*
 * Lists three fixed entries from the parallel NAMES, PACKAGES and ICONS arrays. Each row's icon
 * and name are bound by position, and a tap opens the store listing for that row's package through
 * DialogHelper.
 */
package app.collection.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.Utils.CircularImageView;

import app.promo.DialogHelper;

/**
 * The developer's other apps on the exit screen: a round icon with the name below; a tap opens the
 * app's store listing.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.Holder> {

    /**
     * The three arrays are read with one index, so they must keep the same length and order; the
     * item count comes from NAMES alone.
     */
    public static final String[] NAMES = {"Collage Maker", "Beauty Camera", "Sticker Studio"};
    public static final String[] PACKAGES = {"com.exampledev.collage", "com.exampledev.camera", "com.exampledev.stickers"};
    public static final int[] ICONS = {R.drawable.ic_app_1, R.drawable.ic_app_2, R.drawable.ic_app_3};

    public Context context;

    public AppsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.icon.setImageResource(ICONS[position]);
        holder.name.setText(NAMES[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so the
                // package matches the row as it currently stands.
                DialogHelper.openStoreListing(context, PACKAGES[holder.getAdapterPosition()]);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public CircularImageView icon;
        public TextView name;

        /**
         * Views are looked up once per holder and reused across binds.
         */
        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.appIcon);
            name = itemView.findViewById(R.id.appName);
        }
    }
}
