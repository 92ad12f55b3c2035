package com.example.Activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.example.classmain.Utils;
import com.example.digishardari.R;

/**
 * The launcher activity: F_main holds the Navigation fragment, which the adapters replace with a
 * back stack entry; Back goes through Utils.backPage.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.F_main, new Navigation())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Utils.backPage(getSupportFragmentManager(), this);
    }
}
