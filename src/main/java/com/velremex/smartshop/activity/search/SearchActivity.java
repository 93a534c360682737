/*
 * Shows the search screen by inflating its layout when the activity is created, and does nothing
 * else.
 */
package com.velremex.smartshop.activity.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velremex.smartshop.R;

public class SearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }
}
