/*
 * Inflates the layout named by getLayoutId without attaching it, binds the subclass's views to it,
 * and unbinds them when the view is destroyed.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the content fragments: inflates the layout the subclass names and binds its views through
 * the subclass's _ViewBinding; the binding is released with the view.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding has to follow inflation because it looks up the views inside the new view. A
        // fragment whose view is recreated is bound again here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields after the view is gone, so they stop pointing at
        // views that are no longer shown.
        unbinder.unbind();
    }
}
