/*
 * Binds a three-view message layout to typed fields: a card, a linear container and a title text
 * view, all under a LinearLayout root. inflate builds the tree from the layout resource and passes
 * it to bind. bind finds each child by id and returns the holder only if all three exist;
 * otherwise it throws, naming the missing one.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutMessageWaitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout postView;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind after all three lookups have succeeded.
     */
    private LayoutMessageWaitBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull LinearLayout postView, @NonNull TextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.postView = postView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMessageWaitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent; the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMessageWaitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the inflater returns the layout root. A non-null parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.layout_message_wait, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMessageWaitBinding bind(@NonNull View rootView) {
        int id;
        String missingName;
        // Lookups run in the order cardView, postView, title. The first null breaks out with its
        // name in missingName.
        missingId: {
            id = R.id.cardView;
            missingName = "cardView";
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.postView;
            missingName = "postView";
            LinearLayout postView = rootView.findViewById(id);
            if (postView == null) {
                break missingId;
            }

            id = R.id.title;
            missingName = "title";
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new LayoutMessageWaitBinding((LinearLayout) rootView, cardView, postView, title);
        }
        // Example: if postView is missing, cardView is found, the break happens at postView, and
        // title is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
