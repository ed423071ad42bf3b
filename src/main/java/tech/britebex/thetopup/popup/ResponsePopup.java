/*
 * Shows a full-width result dialog whose heading, icon, background and message depend on a status
 * string and an optional message. newInstance stores both in the arguments and shows the fragment
 * at once, using the status as its tag. onCreateView binds the views through ButterKnife, fills
 * them from the arguments and keeps the dialog in a field. The continue button and onDestroyView
 * both dismiss that stored dialog, and onDestroyView also releases the bindings.
 */
package tech.britebex.thetopup.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.global.Constants;

public class ResponsePopup extends DialogFragment {

    /**
     * Set in onCreateView and used by the click handler and onDestroyView, so neither may run
     * before the view is made.
     */
    Dialog dialog;
    private Unbinder unbinder;

    @BindView(R.id.popupTextviewContent)
    TextView mPopupContent;
    @BindView(R.id.popupHeadingTextView)
    TextView mHeading;
    @BindView(R.id.statusIcon)
    ImageView mStatusImage;
    @BindView(R.id.popupBackground)
    LinearLayout mLayout;

    public static ResponsePopup newInstance(String status, String message, FragmentManager fragmentManager) {
        ResponsePopup fragment = new ResponsePopup();
        Bundle args = new Bundle();
        args.putString(Constants.STATUS, status);
        args.putString(Constants.MESSAGE, message);
        fragment.setArguments(args);

        // The fragment is shown here, so callers get back a fragment whose show transaction is
        // already committed. A second popup with the same status gets the same tag.
        fragment.show(fragmentManager, status); //show dialog fragment

        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.content_poppup, container);
        unbinder = ButterKnife.bind(this, v);

        if (getArguments() != null) {

            //retrieve resource values from arguments for different results or for different views
            String status = getArguments().getString(Constants.STATUS);
            // Status must be non-null, since a switch on a null String throws
            // NullPointerException. For example, SUCCESS sets the heading, success icon and green
            // background, and leaves the content text as the layout gives it unless a message
            // follows.
            switch (status) {
                case Constants.SUCCESS:
                    mHeading.setText(R.string.success);
                    mStatusImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.success));
                    mLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSuccessPopupBackgroundGreen));
                    break;
                // Without a NO_BALANCE message there is no break, so ERROR falls through to
                // default. For example, ERROR with a null message shows the generic wrong text.
                case Constants.ERROR:
                    if (getArguments().getString(Constants.MESSAGE) != null &&
                            getArguments().getString(Constants.MESSAGE).equals(Constants.NO_BALANCE)) {
                        mPopupContent.setText(R.string.low_bal);
                        break;
                    }
                default:
                    mPopupContent.setText(R.string.wrong_msg);
                    break;
            }
            // Any other non-null message overwrites the text set by the switch; "NO_BAL" keeps
            // the low balance text.
            if (getArguments().getString(Constants.MESSAGE) != null
                    && !getArguments().getString(Constants.MESSAGE).equals(Constants.NO_BALANCE)) {
                mPopupContent.setText(getArguments().getString(Constants.MESSAGE));
            }
        } else {
            Toast.makeText(getActivity(), "error null pointer exception", Toast.LENGTH_LONG).show();
        }

        dialog = getDialog();
        // The width is changed on the window's current attributes object, so the dialog fills the
        // width available to its window.
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT; //for match parent dialog

        return v;
    }

    @OnClick(R.id.continueButton)
    public void OnClicked() {
        dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        unbinder.unbind();
    }
}
