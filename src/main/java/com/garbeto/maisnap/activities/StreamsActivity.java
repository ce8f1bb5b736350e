/*
 * Hosts one content fragment chosen from the launching intent's type extra: the movies type shows
 * MoviesFragment, the series type shows SeriesFragment, and anything else shows OnDemandFragment.
 * Injection runs before the layout is set, and fragmentInjector hands the injected AndroidInjector
 * to fragments that request it.
 */
package com.garbeto.maisnap.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.fragment.MoviesFragment;
import com.garbeto.maisnap.fragment.OnDemandFragment;
import com.garbeto.maisnap.fragment.SeriesFragment;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import base.BaseActivity;

public class StreamsActivity extends BaseActivity {
  private String selectedType;
  AndroidInjector<Fragment> fragmentInjector;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AndroidInjection.inject(this);
    setContentView(R.layout.activity_streams);
    selectFragment();
  }

  private void selectFragment() {
    Intent intent = getIntent();
    Bundle args = intent.getExtras();
    // The intent is expected to carry the type extra, because selectedType is assigned only here
    // and is compared right after.
    if (args != null) {
      String typeKey = typeExtraKey();
      if (args.containsKey(typeKey)) {
        selectedType = args.getString(typeExtraKey());
      }
    }
    Fragment selectedFragment;
    if (selectedType.equals(moviesTypeKey())) {
      selectedFragment = new MoviesFragment();
    } else if (selectedType.equals(seriesTypeKey())) {
      selectedFragment = new SeriesFragment();
    } else {
      selectedFragment = new OnDemandFragment();
    }
    showFragment(selectedFragment);
  }

  private void showFragment(Fragment fragment) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    // The fragment is added into the content container, not replaced, in a single committed
    // transaction.
    fragmentTransaction.add(R.id.content, fragment);
    fragmentTransaction.commit();
  }

  @Override public AndroidInjector<Fragment> fragmentInjector() { return fragmentInjector; }

  /**
   * Both type keys are decoded on each call and compared with the extra using equals.
   */
  public static String seriesTypeKey() {
    return NPStringFog5.decode(StringLookup.lookup("X4kZYVg1"), 457);
  }
  public static String moviesTypeKey() {
    return NPStringFog5.decode(StringLookup.lookup("pAR3IwY"), -85);
  }
  public static String typeExtraKey() {
    return NPStringFog5.decode(false, StringLookup.lookup("XtR"), false);
  }
}
