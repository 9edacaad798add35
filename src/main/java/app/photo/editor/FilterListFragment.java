/*
 * Rebuilds the filter list from filters() each time the view is created and scales the picture
 * once to a 100-pixel-wide thumbnail. For the preview, each filter's a runs on its own copy of
 * that thumbnail. A tap hands the a_2 object itself to listener.onResult.
 */
package app.photo.editor;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.editor.callback.ResultCallback;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.activity.EditActivity;

import d.k.a.e.a_2;

import java.util.Arrays;
import java.util.List;

/**
 * A row of named filters, each shown on a thumbnail of the picture; a tap hands the filter to
 * listener. Without a picture of its own it uses the editor's sourceBitmap.
 */
public class FilterListFragment extends Fragment {
    public static FilterListFragment instance;
    public ResultCallback listener;
    public Bitmap bitmap;

    /**
     * newInstance is the only place bitmap is set; a fragment created any other way falls back to
     * the host's picture.
     */
    public static FilterListFragment newInstance(Bitmap bitmap) {
        FilterListFragment fragment = new FilterListFragment();
        fragment.bitmap = bitmap;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_list, container, false);
        LinearLayout list = view.findViewById(R.id.filter_list);
        // Without its own bitmap, the host must be an EditActivity whose sourceBitmap is set, or
        // the cast or the scaling fails.
        Bitmap picture = bitmap != null ? bitmap : ((EditActivity) getActivity()).sourceBitmap;
        // The height keeps the aspect ratio with integer division: 1200x800 gives 100x66, and
        // Math.max keeps a very wide picture at least 1 pixel tall.
        Bitmap thumb = Bitmap.createScaledBitmap(picture, 100, Math.max(1, 100 * picture.getHeight() / picture.getWidth()), true);
        // Each filter gets a fresh mutable copy, so the shared thumbnail is never passed to a
        // filter directly.
        for (final a_2 filter : filters()) {
            View item = inflater.inflate(R.layout.item_filter, list, false);
            ((ImageView) item.findViewById(R.id.filter_thumb)).setImageBitmap(filter.a(thumb.copy(Bitmap.Config.ARGB_8888, true)));
            ((TextView) item.findViewById(R.id.filter_name)).setText(filter.name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onResult(filter);
                }
            });
            list.addView(item);
        }
        return view;
    }

    public static List<a_2> filters() {
        // Builds a new list of new objects on every call; "Normal" has nothing chained onto it.
        return Arrays.asList(
                new a_2("Normal"),
                new a_2("Warm").a(new d.k.a.e.c.a_2(-15)).a(new d.k.a.e.c.c_2(1.3f)),
                new a_2("Grey").a(new d.k.a.e.c.c_2(0f)),
                new a_2("Vivid").a(new d.k.a.e.c.c_2(1.6f)).a(new d.k.a.e.c.d_2(1.1f)),
                new a_2("Cool").a(new d.k.a.e.c.a_2(20)).a(new d.k.a.e.c.c_2(0.8f)));
    }
}
