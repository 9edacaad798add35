/*
 * Asks the user to confirm leaving, with a banner ad and a horizontal list filled by AppsAdapter.
 * Yes and no both close this screen, and no first opens SelectionActivity. Back needs two presses
 * within 2 seconds before the screen finishes.
 */
package com.lanrotor.photoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.ui.AppsAdapter;
import app.promo.DialogHelper;
import app.promo.SpacingDecoration;
import com.foto.editor.photoeditor.eddit.photopic.R;
import app.base.BaseActivity;

public class ExitActivity extends BaseActivity implements View.OnClickListener {
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        setActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView)findViewById(R.id.title)).setText("Exit");
        // The save view in this layout has no use on this screen, so it is hidden.
        findViewById(R.id.save).setVisibility(View.GONE);
        loadBannerAd("FB_PLACEMENT_ID_4");
        setupAppsList();
        findViewById(R.id.no).setOnClickListener(this);
        findViewById(R.id.yes).setOnClickListener(this);
    }

    public void setupAppsList() {
        RecyclerView appsList = findViewById(R.id.appsRecyler);
        appsList.setHasFixedSize(true);
        appsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds 8 dp of spacing, converted to pixels, between the app items.
        appsList.addItemDecoration(new SpacingDecoration(DialogHelper.dpToPx(this, 8)));
        appsList.setAdapter(new AppsAdapter(this));
    }

    @Override
    public void onBackPressed() {
        // The first press only sets the flag and shows a toast; a second press within 2000 ms
        // finishes.
        if (backPressedOnce) {
            finish();
        } else {
            Toast.makeText(this, "Press once more to exit", Toast.LENGTH_SHORT).show();
            this.backPressedOnce = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ExitActivity.this.backPressedOnce = false;
                }
            }, 2000);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no:
                // No break follows this case, so execution falls into the yes case and finish()
                // also runs.
                startActivity(new Intent(this, SelectionActivity.class));
            case R.id.yes:
                finish();
            default:
        }
    }
}
