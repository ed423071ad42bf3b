/*
 * Lets the user change their password. The proceed button reads the current, new and re-entered
 * passwords, and when all are filled and the two new entries match, it sends a change request off
 * the main thread. The server's reply message is shown in a snackbar, and a reply, a mismatch or
 * an error each clear the three fields. Requests are held in one CompositeDisposable that onDetach
 * disposes along with the view bindings.
 */
package tech.britebex.thetopup.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.exceptions.NoNetWorkException;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.model.PasswordManagementPojo;
import tech.britebex.thetopup.utils.Utils;

public class PasswordManagementFragment extends Fragment {
    @BindView(R.id.currentPasswordEditText)
    EditText currentPasswordEditText;
    @BindView(R.id.newPasswordEditText)
    EditText newPasswordEditText;
    @BindView(R.id.reEnterPasswordEditText)
    EditText reEnterPasswordEditText;
    private ApiSocket mApiSocket;
    private CompositeDisposable disposable = new CompositeDisposable();
    private String currentPassword;
    private String newPassword;
    private String reEnteredPassword;
    /**
     * Loaded once in onCreateView and shared by every field, so getValue depends on onCreateView
     * having run.
     */
    Animation animation;
    private Unbinder unbinder;
    View fieldView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_mangement, container, false);
        unbinder = ButterKnife.bind(this, view);
        mApiSocket = Utils.getInstance().getApiSocket(getActivity());
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        return view;
    }

    @OnClick(R.id.proceedButton)
    public void OnClicked(Button button) {
        currentPassword = getValue(currentPasswordEditText);
        newPassword = getValue(newPasswordEditText);
        reEnteredPassword = getValue(reEnterPasswordEditText);
        // All three fields are read first, so every empty one shakes. Example: a new password
        // "abc" with a re-entered "abd" gives "Password Mismatch" and clears all fields, the
        // current password included.
        if (currentPassword != null && newPassword != null && reEnteredPassword != null) {
            if (newPassword.equals(reEnteredPassword)) {
                disposable.add(mApiSocket
                        .changePassword(newPassword, currentPassword).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onResultReceived, this::onError));
            } else {
                Utils.getInstance().showSnackBar(getActivity(), "Password Mismatch");
                clearAll();
            }
        } else Utils.getInstance().showSnackBar(getActivity(), "Fields can't be empty");
    }

    public void onError(Throwable throwable) {
        clearAll();
        Log.e(Constants.ERROR, throwable.toString());
        Utils.getInstance().hideProgress();
        // Only a missing connection gets a message; other failures are just logged after the
        // fields are cleared.
        if (throwable instanceof NoNetWorkException) {
            Utils.getInstance().showSnackBar(getActivity(), "No internet connection please try again");
        }
    }

    private void onResultReceived(PasswordManagementPojo pass) {
        // Shows whatever message the server returns, whether it reports success or failure.
        Utils.getInstance().showSnackBar(getActivity(), pass.getMessage());
        clearAll();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        disposable.dispose();
        unbinder.unbind();
    }

    private String getValue(EditText editText) {
        // TextUtils.isEmpty treats null and zero-length text alike, so text made only of spaces
        // counts as filled.
        if (TextUtils.isEmpty(editText.getText())) {
            editText.startAnimation(animation);
            return null;
        }
        return editText.getText().toString();
    }

    private void clearAll() {
        currentPasswordEditText.setText("");
        reEnterPasswordEditText.setText("");
        newPasswordEditText.setText("");
    }
}
