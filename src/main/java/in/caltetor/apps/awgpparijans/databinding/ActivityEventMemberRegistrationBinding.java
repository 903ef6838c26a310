/*
 * Wraps the registration form layout so callers get each of its widgets as a typed, non-null field
 * instead of looking views up themselves. A caller uses one of the inflate methods, or bind on a
 * view tree it already has. inflate creates the tree from
 * R.layout.activity_event_member_registration and hands its root to bind. bind looks up all 37
 * child views by id and either builds an instance holding every one of them or throws a
 * NullPointerException naming the first view it could not find, so a returned object is never
 * partly filled.
 */
package in.caltetor.apps.awgpparijans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.GridViewScrollable;

/**
 * Instances come only from bind, because the constructor is private; all fields are final, so the
 * widget references stay fixed for the object's life while the views themselves keep their own
 * changing state.
 */
public final class ActivityEventMemberRegistrationBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot; bind casts the
   * supplied root to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public widget fields follow the layout ids in camel case, e.g. the view with id email_address
   * is stored in emailAddress; callers read input or set listeners on these fields directly.
   */
  @NonNull
  public final EditText address;

  /**
   * Both grids (availabilityGrid and contributionGrid) are typed as the project's
   * GridViewScrollable, so the layout must declare that class for those ids or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final GridViewScrollable availabilityGrid;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final EditText city;

  @NonNull
  public final Button citySelect;

  @NonNull
  public final GridViewScrollable contributionGrid;

  @NonNull
  public final EditText dob;

  @NonNull
  public final Button dobSelect;

  @NonNull
  public final EditText dom;

  @NonNull
  public final Button domSelect;

  /**
   * Typed TextView, like editTextTextPersonName5, so callers get only TextView methods on it
   * unless they cast.
   */
  @NonNull
  public final TextView editTextTextPersonName4;

  @NonNull
  public final TextView editTextTextPersonName5;

  @NonNull
  public final Spinner education;

  @NonNull
  public final EditText emailAddress;

  @NonNull
  public final Spinner event;

  @NonNull
  public final EditText fatherName;

  @NonNull
  public final Spinner gender;

  @NonNull
  public final Button list;

  @NonNull
  public final EditText mobileNo;

  @NonNull
  public final EditText name;

  @NonNull
  public final Spinner proffasion;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView641;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView701;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView721;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView textView751;

  @NonNull
  public final EditText whatsapp;

  /**
   * Only stores the references and does no null checks of its own, relying on bind having checked
   * every argument first.
   */
  private ActivityEventMemberRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText address, @NonNull GridViewScrollable availabilityGrid,
      @NonNull ImageView banner, @NonNull EditText city, @NonNull Button citySelect,
      @NonNull GridViewScrollable contributionGrid, @NonNull EditText dob, @NonNull Button dobSelect,
      @NonNull EditText dom, @NonNull Button domSelect,
      @NonNull TextView editTextTextPersonName4, @NonNull TextView editTextTextPersonName5,
      @NonNull Spinner education, @NonNull EditText emailAddress, @NonNull Spinner event,
      @NonNull EditText fatherName, @NonNull Spinner gender, @NonNull Button list,
      @NonNull EditText mobileNo, @NonNull EditText name, @NonNull Spinner proffasion,
      @NonNull Button submit, @NonNull TextView textView64, @NonNull TextView textView641,
      @NonNull TextView textView65, @NonNull TextView textView66, @NonNull TextView textView67,
      @NonNull TextView textView70, @NonNull TextView textView701, @NonNull TextView textView71,
      @NonNull TextView textView72, @NonNull TextView textView721, @NonNull TextView textView73,
      @NonNull TextView textView74, @NonNull TextView textView75, @NonNull TextView textView751,
      @NonNull EditText whatsapp) {
    this.rootView = rootView;
    this.address = address;
    this.availabilityGrid = availabilityGrid;
    this.banner = banner;
    this.city = city;
    this.citySelect = citySelect;
    this.contributionGrid = contributionGrid;
    this.dob = dob;
    this.dobSelect = dobSelect;
    this.dom = dom;
    this.domSelect = domSelect;
    this.editTextTextPersonName4 = editTextTextPersonName4;
    this.editTextTextPersonName5 = editTextTextPersonName5;
    this.education = education;
    this.emailAddress = emailAddress;
    this.event = event;
    this.fatherName = fatherName;
    this.gender = gender;
    this.list = list;
    this.mobileNo = mobileNo;
    this.name = name;
    this.proffasion = proffasion;
    this.submit = submit;
    this.textView64 = textView64;
    this.textView641 = textView641;
    this.textView65 = textView65;
    this.textView66 = textView66;
    this.textView67 = textView67;
    this.textView70 = textView70;
    this.textView701 = textView701;
    this.textView71 = textView71;
    this.textView72 = textView72;
    this.textView721 = textView721;
    this.textView73 = textView73;
    this.textView74 = textView74;
    this.textView75 = textView75;
    this.textView751 = textView751;
    this.whatsapp = whatsapp;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can pass the result to
   * setContentView or use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root is inflated without parent layout parameters and is not attached
   * anywhere, so the caller must add it, e.g. via setContentView.
   */
  @NonNull
  public static ActivityEventMemberRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static ActivityEventMemberRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned View is the layout's own root, which bind
    // needs; a non-null parent is still passed so LayoutInflater can build layout parameters
    // suited to that parent.
    View root = inflater.inflate(R.layout.activity_event_member_registration, parent, false);
    // Attaching here, after inflation, ends the same way as inflating with attachToRoot true,
    // while root keeps pointing at the layout root rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind throws on any missing view, a layout edit that removes or renames one of these
    // ids fails at inflation time rather than later, when the field is first used.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere; rootView must be this layout's root and a
   * LinearLayout, since it is cast when the binding is built and any other type throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityEventMemberRegistrationBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Labeled block used as a single exit: every failed lookup breaks past the return to the throw
    // below, giving one error path instead of 37 separate throws.
    missingId: {
      // missingId is set before each lookup, so at the moment of a break it names exactly the view
      // that came back null; lookups run in this fixed order, so if several views are missing only
      // the first, starting with address, is reported.
      missingId = "address";
      EditText address = rootView.findViewById(R.id.address);
      if (address == null) {
        break missingId;
      }

      missingId = "availabilityGrid";
      GridViewScrollable availabilityGrid = rootView.findViewById(R.id.availabilityGrid);
      if (availabilityGrid == null) {
        break missingId;
      }

      missingId = "banner";
      ImageView banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      missingId = "city";
      EditText city = rootView.findViewById(R.id.city);
      if (city == null) {
        break missingId;
      }

      // The reported name is the field name, not the resource id: if R.id.city_select is absent,
      // the message reads Missing required view with ID: citySelect.
      missingId = "citySelect";
      Button citySelect = rootView.findViewById(R.id.city_select);
      if (citySelect == null) {
        break missingId;
      }

      missingId = "contributionGrid";
      GridViewScrollable contributionGrid = rootView.findViewById(R.id.contributionGrid);
      if (contributionGrid == null) {
        break missingId;
      }

      missingId = "dob";
      EditText dob = rootView.findViewById(R.id.dob);
      if (dob == null) {
        break missingId;
      }

      missingId = "dobSelect";
      Button dobSelect = rootView.findViewById(R.id.dob_select);
      if (dobSelect == null) {
        break missingId;
      }

      missingId = "dom";
      EditText dom = rootView.findViewById(R.id.dom);
      if (dom == null) {
        break missingId;
      }

      missingId = "domSelect";
      Button domSelect = rootView.findViewById(R.id.dom_select);
      if (domSelect == null) {
        break missingId;
      }

      missingId = "editTextTextPersonName4";
      TextView editTextTextPersonName4 = rootView.findViewById(R.id.editTextTextPersonName4);
      if (editTextTextPersonName4 == null) {
        break missingId;
      }

      missingId = "editTextTextPersonName5";
      TextView editTextTextPersonName5 = rootView.findViewById(R.id.editTextTextPersonName5);
      if (editTextTextPersonName5 == null) {
        break missingId;
      }

      missingId = "education";
      Spinner education = rootView.findViewById(R.id.education);
      if (education == null) {
        break missingId;
      }

      missingId = "emailAddress";
      EditText emailAddress = rootView.findViewById(R.id.email_address);
      if (emailAddress == null) {
        break missingId;
      }

      missingId = "event";
      Spinner event = rootView.findViewById(R.id.event);
      if (event == null) {
        break missingId;
      }

      missingId = "fatherName";
      EditText fatherName = rootView.findViewById(R.id.father_name);
      if (fatherName == null) {
        break missingId;
      }

      missingId = "gender";
      Spinner gender = rootView.findViewById(R.id.gender);
      if (gender == null) {
        break missingId;
      }

      missingId = "list";
      Button list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      missingId = "mobileNo";
      EditText mobileNo = rootView.findViewById(R.id.mobile_no);
      if (mobileNo == null) {
        break missingId;
      }

      missingId = "name";
      EditText name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "proffasion";
      Spinner proffasion = rootView.findViewById(R.id.proffasion);
      if (proffasion == null) {
        break missingId;
      }

      missingId = "submit";
      Button submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      missingId = "textView64";
      TextView textView64 = rootView.findViewById(R.id.textView64);
      if (textView64 == null) {
        break missingId;
      }

      missingId = "textView641";
      TextView textView641 = rootView.findViewById(R.id.textView641);
      if (textView641 == null) {
        break missingId;
      }

      missingId = "textView65";
      TextView textView65 = rootView.findViewById(R.id.textView65);
      if (textView65 == null) {
        break missingId;
      }

      missingId = "textView66";
      TextView textView66 = rootView.findViewById(R.id.textView66);
      if (textView66 == null) {
        break missingId;
      }

      missingId = "textView67";
      TextView textView67 = rootView.findViewById(R.id.textView67);
      if (textView67 == null) {
        break missingId;
      }

      missingId = "textView70";
      TextView textView70 = rootView.findViewById(R.id.textView70);
      if (textView70 == null) {
        break missingId;
      }

      missingId = "textView701";
      TextView textView701 = rootView.findViewById(R.id.textView701);
      if (textView701 == null) {
        break missingId;
      }

      missingId = "textView71";
      TextView textView71 = rootView.findViewById(R.id.textView71);
      if (textView71 == null) {
        break missingId;
      }

      missingId = "textView72";
      TextView textView72 = rootView.findViewById(R.id.textView72);
      if (textView72 == null) {
        break missingId;
      }

      missingId = "textView721";
      TextView textView721 = rootView.findViewById(R.id.textView721);
      if (textView721 == null) {
        break missingId;
      }

      missingId = "textView73";
      TextView textView73 = rootView.findViewById(R.id.textView73);
      if (textView73 == null) {
        break missingId;
      }

      missingId = "textView74";
      TextView textView74 = rootView.findViewById(R.id.textView74);
      if (textView74 == null) {
        break missingId;
      }

      missingId = "textView75";
      TextView textView75 = rootView.findViewById(R.id.textView75);
      if (textView75 == null) {
        break missingId;
      }

      missingId = "textView751";
      TextView textView751 = rootView.findViewById(R.id.textView751);
      if (textView751 == null) {
        break missingId;
      }

      missingId = "whatsapp";
      EditText whatsapp = rootView.findViewById(R.id.whatsapp);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeeded, so every constructor argument is non-null,
      // matching the @NonNull fields.
      return new ActivityEventMemberRegistrationBinding((LinearLayout) rootView, address,
          availabilityGrid, banner, city, citySelect, contributionGrid, dob, dobSelect, dom,
          domSelect, editTextTextPersonName4, editTextTextPersonName5, education, emailAddress,
          event, fatherName, gender, list, mobileNo, name, proffasion, submit, textView64,
          textView641, textView65, textView66, textView67, textView70, textView701, textView71,
          textView72, textView721, textView73, textView74, textView75, textView751, whatsapp);
    }
    // Runs only after a break; e.g. a layout lacking only R.id.whatsapp passes every earlier
    // check, sets missingId to whatsapp, and ends here with Missing required view with ID:
    // whatsapp.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
