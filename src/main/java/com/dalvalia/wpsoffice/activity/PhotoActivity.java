/*
 * Full-screen image viewer. onCreate tags the image view with the shared transition name, loads
 * the URL from the intent through ImageLoader and closes the screen on any tap.
 */
package com.dalvalia.wpsoffice.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.helper.ImageLoader;

/**
 * Shows the image of the extra "url" full screen; a tap closes it. The image view carries the
 * transition name "shareNames" that DetailDynamicActivity's scene transition uses.
 */
public class PhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ImageView photo = findViewById(R.id.photo_image);
        // Set before the image loads, so the entering transition can match the view of the calling
        // screen.
        ViewCompat.setTransitionName(photo, "shareNames");
        // A missing extra passes null as the URL to ImageLoader.
        ImageLoader.loadImageSimple(this, getIntent().getStringExtra("url"), photo);
        photo.setOnClickListener(v -> clearActivityStack());
    }
}
