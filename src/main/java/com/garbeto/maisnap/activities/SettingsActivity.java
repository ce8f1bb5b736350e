/*
 * Settings screen that places one of three fragments in a single container, chosen from a
 * navigation menu and starting on user info.
 */
package com.garbeto.maisnap.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.garbeto.maisnap.R;
import com.garbeto.maisnap.fragment.PlayerFragment;
import com.garbeto.maisnap.fragment.UserInfoFragment;
import com.garbeto.maisnap.fragment.UserSettingsFragment;

import base.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.settings_navigation)
    NavigationView settingsNavigation;

    /**
     * An unknown item id leaves f null, so showFragment returns false and the current fragment
     * stays. The boolean tells NavigationView whether to show the item as selected.
     */
    private boolean handleNavigationItem(MenuItem item) {
        Fragment f = null;
        switch (item.getItemId()) {
            case R.id.menu_user_info: {
                f = new UserInfoFragment();
                break;
            }
            case R.id.menu_player: {
                f = new PlayerFragment();
                break;
            }
            case R.id.menu_user_settings: {
                f = new UserSettingsFragment();
                break;
            }
            default:
                break;
        }
        return showFragment(f);
    }

    private boolean showFragment(Fragment f) {
        if (f != null) {
            // replace keeps at most one fragment from this activity in the container, and commit
            // applies the change asynchronously.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, f)
                    .commit();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        dagger.android.AndroidInjection.inject(this);
        ButterKnife.bind(this);

        // Runs before the listener is attached, so the screen opens on user info without any menu
        // tap.
        showFragment(new UserInfoFragment());
        settingsNavigation.setNavigationItemSelectedListener(this::handleNavigationItem);
    }
}
