/*
 * Inflates the settings layout and binds its views. A click on the password or profile entry sends
 * that entry's visible text to the host, which must implement SettingsChanged, as onAttach checks.
 * onDetach drops the host and releases the bound views.
 */
package tech.britebex.thetopup.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.eventer.SettingsChanged;

/**
 * Settings list; a tapped entry's text goes to the host, which opens the matching screen.
 */
public class SettingsFragment extends Fragment {
    @BindView(R.id.notificationSwitch)
    Switch notificationSwitch;
    @BindView(R.id.passwordManagement)
    TextView passwordMangement;
    @BindView(R.id.profileMangement)
    TextView profileMangement;
    private SettingsChanged mListener;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One handler serves both entries, and the host tells them apart only by their label text, so
     * changing a label in the layout changes what the host receives.
     */
    @OnClick({R.id.passwordManagement, R.id.profileMangement})
    public void onClicked(TextView textView) {
        // mListener is set in onAttach and cleared in onDetach, so it is non-null while clicks can
        // arrive.
        mListener.onSettingsChanged(textView.getText().toString());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SettingsChanged) {
            mListener = (SettingsChanged) context;
        } else {
            // A host without SettingsChanged fails at attach time rather than on the first click.
            throw new RuntimeException(context.toString() + " must implement SettingsChanged");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
