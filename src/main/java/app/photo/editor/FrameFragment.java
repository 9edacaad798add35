/*
 * Shows the frame assets from the asset store in a three-column grid inside a dialog. onCreateView
 * inflates the layout and asks AssetDatabase for items of type CollectionTypes.FRAME. The adapter
 * is attached only when that result is posted back to the main looper, so the grid is empty for
 * the first pass. The adapter gets listener and chosenCallback as they are at that moment, with
 * CollectionTypes.frameFolder as the folder for the items' files.
 */
package app.photo.editor;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.store.database.entity.AssetItem;
import app.assets.online.database.callback.AssetsCallback;
import app.collection.ui.AssetsAdapter;
import app.common.data.config.CollectionTypes;
import app.editor.callback.ItemChosenCallback;
import app.editor.callback.ItemSelectListener;

import asset.database.AssetDatabase;

import com.foto.editor.photoeditor.eddit.photopic.R;

import java.util.List;

/**
 * A grid of the bundled frames. A tap hands the frame's file, with listener to draw it, to
 * chosenCallback.
 */
public class FrameFragment extends DialogFragment {
    public static FrameFragment instance;
    public ItemSelectListener listener;
    public Context context;
    public ItemChosenCallback chosenCallback;

    /**
     * context is kept for the asset store lookup in onCreateView; chosenCallback is what a tap in
     * the grid reaches through the adapter.
     */
    public FrameFragment(Context context, ItemChosenCallback chosenCallback) {
        this.context = context;
        this.chosenCallback = chosenCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame, container, false);
        final RecyclerView list = view.findViewById(R.id.frame_list);
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 3));
        // getInstance reopens the store on every call, and loadAssets runs its query here on the
        // calling thread before posting the list back.
        AssetDatabase.getInstance(context).loadAssets(new AssetsCallback() {
            @Override
            public void onAssetsLoaded(List<AssetItem> items) {
                list.setAdapter(new AssetsAdapter(list.getContext(), listener, chosenCallback, items, CollectionTypes.frameFolder));
            }
        }, CollectionTypes.FRAME);
        return view;
    }
}
