package com.velvelor.aihealthapp.active;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.active.ActiveFragment;

/** Test-only host: nothing in the app's tabs hosts ActiveFragment, so this activity adds it. */
public class ActiveHostActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, ActiveFragment.newInstance()).commitNow();
    }
}
