/*
 * Displays the profile management layout as it is, inflated without attaching it to the container,
 * with no views, data or listeners wired to it.
 */
package tech.britebex.thetopup.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tech.britebex.thetopup.R;

public class ProfileManagementFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_management,container,false);
    }
}
