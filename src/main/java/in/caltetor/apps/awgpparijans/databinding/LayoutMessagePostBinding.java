/*
 * Binds a message-post layout to twelve typed child fields. These are the same text, button, card
 * and container children found in the message layout, plus two WebViews, statuswebView and
 * webView. inflate builds the tree from the layout resource and hands it to bind. bind resolves
 * each child by id in a fixed order and either returns a complete holder or throws, naming the
 * first child it could not find. Callers use the returned fields directly and getRoot() to place
 * the tree.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
 * Holds references into exactly one inflated tree. All fields are final and non-null once
 * construction succeeds.
 */
public final class LayoutMessagePostBinding implements ViewBinding {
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
    public final WebView statuswebView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView webView;

    /**
     * Private, so every instance passes through bind, which has already resolved all twelve child
     * views.
     */
    private LayoutMessagePostBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull LinearLayout fileList, @NonNull TextView onDate,
            @NonNull LinearLayoutCompat optionView, @NonNull TextView owner,
            @NonNull ImageButton postOptions, @NonNull LinearLayout postView,
            @NonNull Button showMore, @NonNull WebView statuswebView, @NonNull TextView text,
            @NonNull TextView title, @NonNull WebView webView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.fileList = fileList;
        this.onDate = onDate;
        this.optionView = optionView;
        this.owner = owner;
        this.postOptions = postOptions;
        this.postView = postView;
        this.showMore = showMore;
        this.statuswebView = statuswebView;
        this.text = text;
        this.title = title;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMessagePostBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and must be added to a
        // container by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMessagePostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself. A non-null parent is
        // used only so the root receives suitable layout params.
        View root = inflater.inflate(R.layout.layout_message_post, parent, false);
        if (attachToParent) {
            // Manual attach step. A null parent combined with attachToParent true makes this throw
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMessagePostBinding bind(@NonNull View rootView) {
        int id;
        String missingName;
        // missingName is updated before every lookup, so breaking out of this block carries the
        // name of the view whose lookup just returned null.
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
            // Resource id on_date is reported under the field name "onDate" if it is missing.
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
            // Likewise, resource id post_options is reported as "postOptions".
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

            id = R.id.statuswebView;
            missingName = "statuswebView";
            // The first of the two WebViews; like every other child, it must be present or bind
            // fails.
            WebView statuswebView = rootView.findViewById(id);
            if (statuswebView == null) {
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

            id = R.id.webView;
            missingName = "webView";
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The root must be a LinearLayout, or
            // the cast throws ClassCastException.
            return new LayoutMessagePostBinding((LinearLayout) rootView, cardView, fileList, onDate,
                    optionView, owner, postOptions, postView, showMore, statuswebView, text, title,
                    webView);
        }
        // Example: if webView is the only missing view, the eleven earlier lookups pass and the
        // message reads "Missing required view with ID: webView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
