/*
 * Binds a message layout to ten typed child fields: text views, a button, an image button, a card,
 * and three plain and one compat linear container, all under a LinearLayout root. inflate creates
 * the view tree from the layout resource and passes it to bind. bind resolves each child by id
 * under that root and returns a holder whose fields stay fixed for the life of the binding. A
 * single failed lookup aborts the whole bind, so a holder never carries a null field.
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
 * Each instance belongs to one inflated view tree. Its fields point at views inside getRoot() and
 * are final, so they never change after construction.
 */
public final class LayoutMessageBinding implements ViewBinding {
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
     * Private, so the only way to obtain an instance is through bind, which has already checked
     * that all ten views exist.
     */
    private LayoutMessageBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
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
    public static LayoutMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the caller decides where getRoot() is
        // placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so it returns the inflated root instead of the
        // parent. The parent, when given, still supplies layout params for the root.
        View root = inflater.inflate(R.layout.layout_message, parent, false);
        if (attachToParent) {
            // Attaching happens here by hand. With attachToParent true and a null parent, this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMessageBinding bind(@NonNull View rootView) {
        int id;
        String missingName;
        // The labeled block is an early exit: any null lookup breaks straight to the throw below,
        // with missingName already set to that view.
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
            // The reported name is the field name, not the resource id. A missing R.id.on_date is
            // reported as "onDate", and R.id.post_options below as "postOptions".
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

            // Every lookup returned non-null by this point. The cast to LinearLayout throws
            // ClassCastException if the given root is another view type.
            return new LayoutMessageBinding((LinearLayout) rootView, cardView, fileList, onDate,
                    optionView, owner, postOptions, postView, showMore, text, title);
        }
        // Example: if only title is absent, the nine earlier lookups succeed and the exception
        // message ends with "title". If two views are absent, only the earlier one in lookup order
        // is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
