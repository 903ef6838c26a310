/*
 * Binds the self-message layout to the same ten typed child fields, with the same names and types,
 * as the message binding. Code can therefore read either holder's fields in the same way, although
 * they are distinct classes. inflate creates the view tree from the self-message layout resource
 * and passes it to bind. bind looks up each child by id in a fixed order and returns a holder only
 * if every child exists. Otherwise it throws, naming the first child it could not find.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

/**
 * One instance per inflated tree. The final fields are assigned once by the constructor and refer
 * to views under getRoot().
 */
public final class LayoutMessageSelfBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout fileList;

    @NonNull
    public final TextView onDate;

    @NonNull
    public final LinearLayoutCompat optionView;

    @NonNull
    public final TextView owner;

    @NonNull
    public final ImageButton postOptions;

    @NonNull
    public final LinearLayout postView;

    @NonNull
    public final Button showMore;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances exist only after bind has confirmed that each of the ten views is
     * present.
     */
    private LayoutMessageSelfBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull LinearLayout fileList, @NonNull TextView onDate,
            @NonNull LinearLayoutCompat optionView, @NonNull TextView owner,
            @NonNull ImageButton postOptions, @NonNull LinearLayout postView,
            @NonNull Button showMore, @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.fileList = fileList;
        this.onDate = onDate;
        this.optionView = optionView;
        this.owner = owner;
        this.postOptions = postOptions;
        this.postView = postView;
        this.showMore = showMore;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMessageSelfBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the returned root is detached until the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMessageSelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the inflater returns the layout root rather than the
        // parent. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.layout_message_self, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMessageSelfBinding bind(@NonNull View rootView) {
        int id;
        String missingName;
        // The labeled block provides a single exit for any failed lookup. After a break,
        // missingName holds the name set just before the lookup that returned null.
        missingId: {
            id = R.id.cardView;
            missingName = "cardView";
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.fileList;
            missingName = "fileList";
            LinearLayout fileList = rootView.findViewById(id);
            if (fileList == null) {
                break missingId;
            }

            id = R.id.on_date;
            // The name reported for a missing R.id.on_date is the field name "onDate", not the
            // resource id.
            missingName = "onDate";
            TextView onDate = rootView.findViewById(id);
            if (onDate == null) {
                break missingId;
            }

            id = R.id.optionView;
            missingName = "optionView";
            LinearLayoutCompat optionView = rootView.findViewById(id);
            if (optionView == null) {
                break missingId;
            }

            id = R.id.owner;
            missingName = "owner";
            TextView owner = rootView.findViewById(id);
            if (owner == null) {
                break missingId;
            }

            id = R.id.post_options;
            // The name reported for a missing R.id.post_options is "postOptions".
            missingName = "postOptions";
            ImageButton postOptions = rootView.findViewById(id);
            if (postOptions == null) {
                break missingId;
            }

            id = R.id.postView;
            missingName = "postView";
            LinearLayout postView = rootView.findViewById(id);
            if (postView == null) {
                break missingId;
            }

            id = R.id.showMore;
            missingName = "showMore";
            Button showMore = rootView.findViewById(id);
            if (showMore == null) {
                break missingId;
            }

            id = R.id.text;
            missingName = "text";
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            missingName = "title";
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // All ten children were found by this point. The cast throws ClassCastException if the
            // supplied root is not a LinearLayout.
            return new LayoutMessageSelfBinding((LinearLayout) rootView, cardView, fileList, onDate,
                    optionView, owner, postOptions, postView, showMore, text, title);
        }
        // Example: a layout lacking fileList fails right after the cardView check with "Missing
        // required view with ID: fileList", and no later view is searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
