/*
 * Shows a new AboutUsFragment directly in the window's content area, without a layout file of its
 * own.
 */
package com.dorsafen.szbjieshuo.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsafen.szbjieshuo.ui.fragment.AboutUsFragment;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AboutUsFragment()).commit();
    }
}
