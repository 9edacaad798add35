// Stand-in for the crop library's screen: shows the input picture with a Crop button; crop() cuts
// the centred square, writes it as JPEG to the output uri and returns RESULT_OK with the output
// uri, or RESULT_ERROR with the failure under EXTRA_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public Uri inputUri;
    public Uri outputUri;
    public Bitmap picture;
    public ImageView imageView;
    public Button cropButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputUri = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        layout.addView(cropButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        try {
            picture = load(inputUri);
            imageView.setImageBitmap(picture);
        } catch (Exception e) {
            fail(e);
        }
    }

    /** Crops the centred square, writes it to the output uri and returns it. */
    public void crop() {
        try {
            if (outputUri == null) {
                throw new IllegalArgumentException("No output uri");
            }
            // Always the centred square, whatever crop options the intent carries; the crop
            // library lets the user move and resize the crop area and follows the aspect ratio and
            // size options it is given.
            int side = Math.min(picture.getWidth(), picture.getHeight());
            Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                    (picture.getHeight() - side) / 2, side, side);
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Intent data = new Intent();
            data.putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri);
            setResult(RESULT_OK, data);
            finish();
        } catch (Exception e) {
            fail(e);
        }
    }

    private Bitmap load(Uri uri) throws IOException {
        if (uri == null) {
            throw new IllegalArgumentException("No input uri");
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        return bitmap;
    }

    private void fail(Throwable error) {
        Intent data = new Intent();
        data.putExtra(UCrop.EXTRA_ERROR, error);
        setResult(UCrop.RESULT_ERROR, data);
        finish();
    }
}
