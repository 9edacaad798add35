/*
 * Builds one TextView per EMOJIS entry into the grid when the view is created. A tap passes that
 * entry's string to listener.onTextReceived and then dismisses the dialog.
 */
package app.photo.editor;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import app.editor.callback.TextCallback;

import com.foto.editor.photoeditor.eddit.photopic.R;

/**
 * A grid of emoji; a tap hands the emoji to listener and closes the grid.
 */
public class EmojiFragment extends DialogFragment {
    /**
     * Plain strings written as escapes; the grid shows them in this order, one cell each.
     */
    public static final String[] EMOJIS = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE09", "\uD83D\uDE0D", "\uD83D\uDE0E",
            "\uD83D\uDE22", "\u263A", "\u2764", "\u2605", "\u2600"};
    public static EmojiFragment instance;
    /**
     * Assigned by BaseActivity.downloadEmojis before show is called; the click handler uses it
     * without a null check.
     */
    public TextCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, container, false);
        GridLayout grid = view.findViewById(R.id.emoji_grid);
        for (final String emoji : EMOJIS) {
            TextView item = (TextView) inflater.inflate(R.layout.item_emoji, grid, false);
            item.setText(emoji);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTextReceived(emoji);
                    // The listener runs before dismiss, so it receives the text while the dialog
                    // is still attached.
                    dismiss();
                }
            });
            grid.addView(item);
        }
        return view;
    }
}
