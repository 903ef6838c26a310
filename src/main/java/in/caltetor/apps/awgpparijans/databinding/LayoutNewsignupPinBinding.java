/*
 * Binds a PIN-entry layout with a ConstraintLayout root to typed fields: a label, an editable otp
 * field, a submit button and a nested ConstraintLayout named mainView. inflate creates the tree
 * from the layout resource and hands it to bind. bind looks up the four children by id and returns
 * the holder only when all are present. Otherwise it throws, naming the first one missing.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutNewsignupPinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout mainView;

    @NonNull
    public final EditText otp;

    @NonNull
    public final Button submitButton;

    /**
     * Private, so instances exist only after bind has found all four children.
     */
    private LayoutNewsignupPinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
            @NonNull ConstraintLayout mainView, @NonNull EditText otp,
            @NonNull Button submitButton) {
        this.rootView = rootView;
        this.label = label;
        this.mainView = mainView;
        this.otp = otp;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewsignupPinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewsignupPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, so the inflater returns the layout root. A non-null parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.layout_newsignup_pin, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNewsignupPinBinding bind(@NonNull View rootView) {
        int id;
        String missingName;
        // Lookups run in the order label, mainView, otp, submitButton. The first null breaks out
        // with its name already stored in missingName.
        missingId: {
            id = R.id.label;
            missingName = "label";
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = R.id.mainView;
            missingName = "mainView";
            ConstraintLayout mainView = rootView.findViewById(id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.otp;
            missingName = "otp";
            EditText otp = rootView.findViewById(id);
            if (otp == null) {
                break missingId;
            }

            id = R.id.submitButton;
            missingName = "submitButton";
            Button submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            // Unlike the other bindings, this cast requires the root to be a ConstraintLayout and
            // throws ClassCastException for any other type.
            return new LayoutNewsignupPinBinding((ConstraintLayout) rootView, label, mainView, otp,
                    submitButton);
        }
        // Example: if otp is missing, label and mainView are found and bind fails with "Missing
        // required view with ID: otp".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
