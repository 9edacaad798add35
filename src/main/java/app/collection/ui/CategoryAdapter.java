/*
 * Keeps the highlight in selectedPosition, which starts at 0, so the first category is highlighted
 * before any tap. A tap stores the new position and rebinds every row so the old highlight is
 * cleared. Only then is the position reported to selectListener.
 */
package app.collection.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.foto.editor.photoeditor.eddit.photopic.R;

import java.util.List;

import app.asset.store.database.entity.AssetCategory;
import app.editor.callback.IndexCallback;

/**
 * A strip of category names. The category at selectedPosition is drawn highlighted and bold; a tap
 * selects a category and reports its position to selectListener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    /**
     * Parsed once when the class loads and shared by all instances.
     */
    public static final int SELECTED_BACKGROUND = Color.parseColor("#FF4081");
    public static final int NORMAL_BACKGROUND = Color.parseColor("#EEEEEE");

    public Context context;
    public List<AssetCategory> categories;
    public int selectedPosition;
    /**
     * Not set by the constructor; it must be assigned before the first tap, because the click
     * handler calls it without a null check.
     */
    public IndexCallback selectListener;

    public CategoryAdapter(Context context, List<AssetCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.name.setText(categories.get(position).name);
        // Background, text colour and typeface are set on every bind, both for selected and
        // unselected rows, because recycled rows keep whatever the previous bind set.
        boolean selected = position == selectedPosition;
        holder.name.setBackgroundColor(selected ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
        holder.name.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        holder.name.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                selectedPosition = index;
                // A full refresh is used because the previously highlighted row's position is not
                // kept.
                notifyDataSetChanged();
                selectListener.onIndexSelected(index);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.categoryName);
        }
    }
}
