/*
 * Base screen whose fragmentInjector returns null unless a subclass overrides it.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * Base of the app's screens. A screen that hosts injected fragments overrides fragmentInjector and
 * returns the dispatcher its own injector set; injection.Injector asks the host for it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public AndroidInjector<Fragment> fragmentInjector() {
        // Null means this screen offers no fragment dispatcher to its fragments.
        return null;
    }
}
