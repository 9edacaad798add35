/*
 * Shows one thumbnail per AssetItem by decoding rootDirectory + thumb at each bind. A tap wraps
 * rootDirectory + path and selectListener in an ItemData and passes it to chosen, so chosen
 * decides when the listener is called.
 */
package app.collection.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.foto.editor.photoeditor.eddit.photopic.R;

import java.util.List;

import app.asset.store.database.entity.AssetItem;
import app.editor.callback.ItemChosenCallback;
import app.editor.callback.ItemData;
import app.editor.callback.ItemSelectListener;

/**
 * A grid of asset thumbnails read from rootDirectory. A tap hands the item's file, with
 * selectListener to apply it, to chosen.
 */
public class AssetsAdapter extends RecyclerView.Adapter<AssetsAdapter.Holder> {

    public Context context;
    public ItemSelectListener selectListener;
    public ItemChosenCallback chosen;
    public List<AssetItem> items;
    /**
     * Joined to each item's thumb and path with no separator, so it must end with a slash, as the
     * CollectionTypes folders do; for example, stickerFolder + "a.png" gives a path inside the
     * stickers folder.
     */
    public String rootDirectory;

    public AssetsAdapter(Context context, ItemSelectListener selectListener, ItemChosenCallback chosen, List<AssetItem> items, String rootDirectory) {
        this.context = context;
        this.selectListener = selectListener;
        this.chosen = chosen;
        this.items = items;
        this.rootDirectory = rootDirectory;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_asset, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Captured as final so the click handler uses the item bound here; a recycled holder gets
        // a new handler on its next bind.
        final AssetItem item = items.get(position);
        // A missing file decodes to null, which leaves the cell empty.
        holder.thumb.setImageBitmap(BitmapFactory.decodeFile(rootDirectory + item.thumb));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh ItemData is built for each tap, and nothing is applied here.
                chosen.onItemChosen(new ItemData(selectListener, rootDirectory + item.path));
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.assetThumb);
        }
    }
}
