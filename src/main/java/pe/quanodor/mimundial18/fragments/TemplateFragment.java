/*
 * Shows the fragment_community layout with no data, listeners or state; newInstance only
 * constructs it.
 */
package pe.quanodor.mimundial18.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pe.quanodor.mimundial18.R;

public class TemplateFragment extends Fragment {

    public static TemplateFragment newInstance() {
        return new TemplateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view.
        View rootView = inflater.inflate(R.layout.fragment_community, container, false);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing is set up beyond the base class.
        super.onCreate(savedInstanceState);

    }
}
