/*
 * Shows the feedback layout and closes when the back image is tapped; it does nothing else.
 */
package com.dorsafen.szbjieshuo.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsafen.szbjieshuo.R;

public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // iv_back must exist in activity_feedback, because a null result from findViewById would
        // throw here.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
