package app;

import androidx.lifecycle.ViewModel;

/**
 * Created by the home screen; holds nothing yet.
 */
public class AppViewModel extends ViewModel {
}
