/*
 * Shows a frameless, untitled dialog with a transparent window background whose content is the
 * progress bar layout.
 */
package tech.britebex.thetopup.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import tech.britebex.thetopup.R;

public class ProgressRing extends DialogFragment {

    /**
     * The style is set before the dialog is made, which comes before onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // When the fragment is shown as a dialog, that dialog already exists before onCreateView,
        // so its window can be styled here. The transparent background removes the window's
        // default panel, so only the inflated layout is visible.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_progressbar, container);
    }
}
