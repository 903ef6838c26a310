/*
 * Gives typed access to the views of a family-member row: four text views and a remove button, all
 * under a LinearLayout root. Both inflate methods build the view tree from the layout resource and
 * pass it to bind. bind looks up every child by id and builds the holder only when all five are
 * found. Callers then read the public final fields instead of searching the tree themselves.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;

public final class LayoutMemberRegistrationFamilyDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dob;

    @NonNull
    public final TextView mobile;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView relation;

    @NonNull
    public final Button removeButton;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private LayoutMemberRegistrationFamilyDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dob, @NonNull TextView mobile, @NonNull TextView name,
            @NonNull TextView relation, @NonNull Button removeButton) {
        this.rootView = rootView;
        this.dob = dob;
        this.mobile = mobile;
        this.name = name;
        this.relation = relation;
        this.removeButton = removeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemberRegistrationFamilyDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, so the caller must add getRoot()
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMemberRegistrationFamilyDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can make layout params for the root. Attaching
        // is left to the next step, and false here makes inflate return the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.layout_member_registration_family_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMemberRegistrationFamilyDetailBinding bind(@NonNull View rootView) {
        int id;
        String missingName;
        // Each lookup sets id and missingName before searching, so a break leaves missingName
        // naming the first view that was not found. Views are checked in a fixed order, and none
        // after the missing one is looked up.
        missingId: {
            id = R.id.dob;
            missingName = "dob";
            TextView dob = rootView.findViewById(id);
            if (dob == null) {
                break missingId;
            }

            id = R.id.mobile;
            missingName = "mobile";
            TextView mobile = rootView.findViewById(id);
            if (mobile == null) {
                break missingId;
            }

            id = R.id.name;
            missingName = "name";
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.relation;
            missingName = "relation";
            TextView relation = rootView.findViewById(id);
            if (relation == null) {
                break missingId;
            }

            id = R.id.removeButton;
            missingName = "removeButton";
            Button removeButton = rootView.findViewById(id);
            if (removeButton == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. The cast requires the root to
            // be a LinearLayout and throws ClassCastException if it is not.
            return new LayoutMemberRegistrationFamilyDetailBinding((LinearLayout) rootView, dob,
                    mobile, name, relation, removeButton);
        }
        // Example: in a layout without the mobile view, the dob check passes and the mobile check
        // breaks. bind then fails with "Missing required view with ID: mobile", and name, relation
        // and removeButton are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
