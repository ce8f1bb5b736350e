package feature;

import androidx.lifecycle.ViewModel;

/**
 * Created by the home screen; holds nothing yet.
 */
public class FeatureViewModel extends ViewModel {
}
