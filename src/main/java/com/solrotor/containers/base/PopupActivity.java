/*
 * Base for popup screens that applies the configured language, shows the layout chosen by the
 * subclass, binds its views with ButterKnife and then calls show.
 */
package com.solrotor.containers.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solrotor.utils.I18Utils;

public abstract class PopupActivity extends AppCompatActivity {

    public PopupActivity activity;

    public abstract int setViewResourceID();

    public abstract void show();

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(I18Utils.configureLanguageContext(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        // The layout is set before binding, and binding happens before show, so show can use the
        // bound fields.
        setContentView(setViewResourceID());
        ButterKnife.bind(this);
        show();
    }

    @Override
    public void onBackPressed() {
        // Disable back button.
    }
}
