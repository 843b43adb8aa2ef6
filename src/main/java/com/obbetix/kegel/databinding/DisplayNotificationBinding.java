/*
 * Binds the display_notification layout, whose root is a FrameLayout, to one final field per named
 * child view. Callers can then reach the buttons, labels, the reps EditText, the Spinner and the
 * other widgets without their own lookups. The two inflate overloads only create the tree; all
 * checking happens in bind. bind resolves every child id in field order, throws
 * NullPointerException on the first one absent, and calls the private constructor only after all
 * lookups succeed. An instance therefore never holds a null view, and every field points into the
 * tree that getRoot returns.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rey.material.widget.CheckBox;
import com.obbetix.kegel.R;
import com.obbetix.kegel.views.CustomImageView;

/**
 * View binding for display_notification.xml layout.
 */
public final class DisplayNotificationBinding implements ViewBinding {
    /**
     * Root of the whole tree. The same object is also exposed as slidingLayout, so the two
     * references are interchangeable.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Typed as the Button from the com.rey.material widget library, like installTickin, invite,
     * myProgress and rateButton. The view declared under each of these ids must be that class or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final com.rey.material.widget.Button action;
    @NonNull
    public final LinearLayout actionLL;
    @NonNull
    public final TextView actionLabel;
    /**
     * actionPanel, actionLL and actionTextLL are all LinearLayout, so swapping their ids in the
     * layout would still bind without error. Only the ids tell them apart.
     */
    @NonNull
    public final LinearLayout actionPanel;
    @NonNull
    public final LinearLayout actionTextLL;
    @NonNull
    public final TextView actionTextView;
    @NonNull
    public final TextView author;
    @NonNull
    public final RelativeLayout blackLL;
    /**
     * Plain framework Button, as are inc, rewardDismiss, showReward and toggleSS, unlike the
     * library-typed buttons listed with action.
     */
    @NonNull
    public final android.widget.Button dec;
    @NonNull
    public final TextView discreetActionTextView;
    /**
     * CheckBox here is the com.rey.material class imported above, not android.widget.CheckBox, so
     * its API follows that library.
     */
    @NonNull
    public final CheckBox discreetCheckBox;
    @NonNull
    public final android.widget.Button inc;
    @NonNull
    public final LinearLayout infoLL;
    @NonNull
    public final com.rey.material.widget.Button installTickin;
    @NonNull
    public final com.rey.material.widget.Button invite;
    @NonNull
    public final LinearLayout inviteLL;
    @NonNull
    public final ImageView likeQuote;
    @NonNull
    public final com.rey.material.widget.Button myProgress;
    /**
     * practLeft and practRight are typed only as View. bind accepts any widget under those ids,
     * and callers must cast to use anything beyond View methods.
     */
    @NonNull
    public final View practLeft;
    @NonNull
    public final View practRight;
    @NonNull
    public final TextView practiceDescTextView;
    /**
     * Framework ProgressBar. Its range and value are not set here, so it keeps whatever the layout
     * declares.
     */
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final LinearLayout promo;
    @NonNull
    public final TextView quote;
    @NonNull
    public final LinearLayout quoteLayout;
    @NonNull
    public final com.rey.material.widget.Button rateButton;
    /**
     * likeQuote and refreshQuote share the ImageView type. bind checks only that each id exists
     * and holds an ImageView or a subclass.
     */
    @NonNull
    public final ImageView refreshQuote;
    @NonNull
    public final LinearLayout repsControl;
    /**
     * The only editable input in this binding; its contents are neither read nor validated here.
     */
    @NonNull
    public final EditText repsEdit;
    /**
     * Declared as AppCompatButton, the only field of that type, so the layout must put an
     * AppCompatButton or a subclass under the rewardButton id.
     */
    @NonNull
    public final AppCompatButton rewardButton;
    @NonNull
    public final android.widget.Button rewardDismiss;
    @NonNull
    public final RelativeLayout rewardLL;
    @NonNull
    public final TextView sessionCountLabel;
    @NonNull
    public final TextView sessionCountTextView;
    @NonNull
    public final LinearLayout sessionLL;
    @NonNull
    public final android.widget.Button showReward;
    /**
     * Not a separate child: bind assigns the root itself here, so it always equals getRoot().
     */
    @NonNull
    public final FrameLayout slidingLayout;
    @NonNull
    public final TextView todayCountTextView;
    @NonNull
    public final android.widget.Button toggleSS;
    /**
     * CustomImageView comes from this app's views package. The tts id must be declared with that
     * class or a subclass for the lookup's cast to pass.
     */
    @NonNull
    public final CustomImageView tts;
    @NonNull
    public final RelativeLayout workoutLayout;
    /**
     * Spinner found under the workout_list id; the underscored resource name maps to this
     * camel-case field.
     */
    @NonNull
    public final Spinner workoutList;

    /**
     * Called only from bind after every lookup has succeeded, so it stores references without
     * checks. Parameters follow field order and must match the argument order in bind. Many
     * parameters share types, so a swap would still compile.
     */
    private DisplayNotificationBinding(@NonNull FrameLayout rootView,
            @NonNull com.rey.material.widget.Button action,
            @NonNull LinearLayout actionLL,
            @NonNull TextView actionLabel,
            @NonNull LinearLayout actionPanel,
            @NonNull LinearLayout actionTextLL,
            @NonNull TextView actionTextView,
            @NonNull TextView author,
            @NonNull RelativeLayout blackLL,
            @NonNull android.widget.Button dec,
            @NonNull TextView discreetActionTextView,
            @NonNull CheckBox discreetCheckBox,
            @NonNull android.widget.Button inc,
            @NonNull LinearLayout infoLL,
            @NonNull com.rey.material.widget.Button installTickin,
            @NonNull com.rey.material.widget.Button invite,
            @NonNull LinearLayout inviteLL,
            @NonNull ImageView likeQuote,
            @NonNull com.rey.material.widget.Button myProgress,
            @NonNull View practLeft,
            @NonNull View practRight,
            @NonNull TextView practiceDescTextView,
            @NonNull ProgressBar progress,
            @NonNull LinearLayout promo,
            @NonNull TextView quote,
            @NonNull LinearLayout quoteLayout,
            @NonNull com.rey.material.widget.Button rateButton,
            @NonNull ImageView refreshQuote,
            @NonNull LinearLayout repsControl,
            @NonNull EditText repsEdit,
            @NonNull AppCompatButton rewardButton,
            @NonNull android.widget.Button rewardDismiss,
            @NonNull RelativeLayout rewardLL,
            @NonNull TextView sessionCountLabel,
            @NonNull TextView sessionCountTextView,
            @NonNull LinearLayout sessionLL,
            @NonNull android.widget.Button showReward,
            @NonNull FrameLayout slidingLayout,
            @NonNull TextView todayCountTextView,
            @NonNull android.widget.Button toggleSS,
            @NonNull CustomImageView tts,
            @NonNull RelativeLayout workoutLayout,
            @NonNull Spinner workoutList) {
        this.rootView = rootView;
        this.action = action;
        this.actionLL = actionLL;
        this.actionLabel = actionLabel;
        this.actionPanel = actionPanel;
        this.actionTextLL = actionTextLL;
        this.actionTextView = actionTextView;
        this.author = author;
        this.blackLL = blackLL;
        this.dec = dec;
        this.discreetActionTextView = discreetActionTextView;
        this.discreetCheckBox = discreetCheckBox;
        this.inc = inc;
        this.infoLL = infoLL;
        this.installTickin = installTickin;
        this.invite = invite;
        this.inviteLL = inviteLL;
        this.likeQuote = likeQuote;
        this.myProgress = myProgress;
        this.practLeft = practLeft;
        this.practRight = practRight;
        this.practiceDescTextView = practiceDescTextView;
        this.progress = progress;
        this.promo = promo;
        this.quote = quote;
        this.quoteLayout = quoteLayout;
        this.rateButton = rateButton;
        this.refreshQuote = refreshQuote;
        this.repsControl = repsControl;
        this.repsEdit = repsEdit;
        this.rewardButton = rewardButton;
        this.rewardDismiss = rewardDismiss;
        this.rewardLL = rewardLL;
        this.sessionCountLabel = sessionCountLabel;
        this.sessionCountTextView = sessionCountTextView;
        this.sessionLL = sessionLL;
        this.showReward = showReward;
        this.slidingLayout = slidingLayout;
        this.todayCountTextView = todayCountTextView;
        this.toggleSS = toggleSS;
        this.tts = tts;
        this.workoutLayout = workoutLayout;
        this.workoutList = workoutList;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Covariant return of ViewBinding.getRoot, giving FrameLayout instead of View so no cast
        // is needed.
        return rootView;
    }

    @NonNull
    public static DisplayNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes have no parent to produce layout
        // params from, and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DisplayNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params for the root from
        // parent while returning the root itself. Attaching is done separately by addView, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.display_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Shared path for both inflate overloads; all view checking happens in bind.
        return bind(root);
    }

    /**
     * Works on any view, not only one from inflate. Each step reuses id so the error message can
     * name whichever id failed. Lookups run in field order, so when several ids are missing only
     * the first is reported, e.g. action before tts.
     */
    @NonNull
    public static DisplayNotificationBinding bind(@NonNull View rootView) {
        // findChildViewById searches the descendants of rootView, not rootView itself, and returns
        // the first match. A null result means no descendant has this id.
        int id = R.id.action;
        // The target type comes from the declared local. findChildViewById is generic, so a view
        // of another class under this id fails with ClassCastException on assignment rather than
        // returning null.
        com.rey.material.widget.Button action = ViewBindings.findChildViewById(rootView, id);
        if (action == null) {
            // getResourceName turns the numeric id into its full name, in the form
            // package:id/action, so the message identifies the layout entry rather than a bare
            // integer.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.actionLL;
        LinearLayout actionLL = ViewBindings.findChildViewById(rootView, id);
        if (actionLL == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.actionLabel;
        TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
        if (actionLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.actionPanel;
        LinearLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
        if (actionPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.actionTextLL;
        LinearLayout actionTextLL = ViewBindings.findChildViewById(rootView, id);
        if (actionTextLL == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.actionTextView;
        TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
        if (actionTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.author;
        TextView author = ViewBindings.findChildViewById(rootView, id);
        if (author == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // A view whose visibility is gone or invisible still counts as present, since the lookup
        // goes by id only.
        id = R.id.blackLL;
        RelativeLayout blackLL = ViewBindings.findChildViewById(rootView, id);
        if (blackLL == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // dec and inc are looked up as android.widget.Button. A button from another library under
        // these ids passes only if it extends that class.
        id = R.id.dec;
        android.widget.Button dec = ViewBindings.findChildViewById(rootView, id);
        if (dec == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.discreetActionTextView;
        TextView discreetActionTextView = ViewBindings.findChildViewById(rootView, id);
        if (discreetActionTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.discreetCheckBox;
        CheckBox discreetCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (discreetCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.inc;
        android.widget.Button inc = ViewBindings.findChildViewById(rootView, id);
        if (inc == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.infoLL;
        LinearLayout infoLL = ViewBindings.findChildViewById(rootView, id);
        if (infoLL == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The resource id is install_tickin while the field is installTickin; searches of the
        // layout must use the underscored form.
        id = R.id.install_tickin;
        com.rey.material.widget.Button installTickin = ViewBindings.findChildViewById(rootView, id);
        if (installTickin == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // invite and inviteLL are distinct ids and both are required. The first is typed as a
        // library Button, the second as a LinearLayout.
        id = R.id.invite;
        com.rey.material.widget.Button invite = ViewBindings.findChildViewById(rootView, id);
        if (invite == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.inviteLL;
        LinearLayout inviteLL = ViewBindings.findChildViewById(rootView, id);
        if (inviteLL == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.likeQuote;
        ImageView likeQuote = ViewBindings.findChildViewById(rootView, id);
        if (likeQuote == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.myProgress;
        com.rey.material.widget.Button myProgress = ViewBindings.findChildViewById(rootView, id);
        if (myProgress == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Looked up under pract_left, the underscored resource name; practRight below follows the
        // same pattern with pract_right.
        id = R.id.pract_left;
        View practLeft = ViewBindings.findChildViewById(rootView, id);
        if (practLeft == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.pract_right;
        View practRight = ViewBindings.findChildViewById(rootView, id);
        if (practRight == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.practiceDescTextView;
        TextView practiceDescTextView = ViewBindings.findChildViewById(rootView, id);
        if (practiceDescTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.promo;
        LinearLayout promo = ViewBindings.findChildViewById(rootView, id);
        if (promo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.quote;
        TextView quote = ViewBindings.findChildViewById(rootView, id);
        if (quote == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.quoteLayout;
        LinearLayout quoteLayout = ViewBindings.findChildViewById(rootView, id);
        if (quoteLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.rateButton;
        com.rey.material.widget.Button rateButton = ViewBindings.findChildViewById(rootView, id);
        if (rateButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.refreshQuote;
        ImageView refreshQuote = ViewBindings.findChildViewById(rootView, id);
        if (refreshQuote == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.repsControl;
        LinearLayout repsControl = ViewBindings.findChildViewById(rootView, id);
        if (repsControl == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.repsEdit;
        EditText repsEdit = ViewBindings.findChildViewById(rootView, id);
        if (repsEdit == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.rewardButton;
        AppCompatButton rewardButton = ViewBindings.findChildViewById(rootView, id);
        if (rewardButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.rewardDismiss;
        android.widget.Button rewardDismiss = ViewBindings.findChildViewById(rootView, id);
        if (rewardDismiss == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.rewardLL;
        RelativeLayout rewardLL = ViewBindings.findChildViewById(rootView, id);
        if (rewardLL == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.sessionCountLabel;
        TextView sessionCountLabel = ViewBindings.findChildViewById(rootView, id);
        if (sessionCountLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.sessionCountTextView;
        TextView sessionCountTextView = ViewBindings.findChildViewById(rootView, id);
        if (sessionCountTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.sessionLL;
        LinearLayout sessionLL = ViewBindings.findChildViewById(rootView, id);
        if (sessionLL == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.showReward;
        android.widget.Button showReward = ViewBindings.findChildViewById(rootView, id);
        if (showReward == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is taken by cast instead of lookup because findChildViewById never matches
        // rootView itself. If the root is not a FrameLayout, bind fails here with
        // ClassCastException before the remaining lookups run.
        FrameLayout slidingLayout = (FrameLayout) rootView;

        // Lookups resume after the root cast. todayCountTextView is the first id checked once the
        // root type is known to be a FrameLayout.
        id = R.id.todayCountTextView;
        TextView todayCountTextView = ViewBindings.findChildViewById(rootView, id);
        if (todayCountTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.toggleSS;
        android.widget.Button toggleSS = ViewBindings.findChildViewById(rootView, id);
        if (toggleSS == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tts;
        CustomImageView tts = ViewBindings.findChildViewById(rootView, id);
        if (tts == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.workoutLayout;
        RelativeLayout workoutLayout = ViewBindings.findChildViewById(rootView, id);
        if (workoutLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Last lookup; getting past it means every required child exists with a compatible type.
        id = R.id.workout_list;
        Spinner workoutList = ViewBindings.findChildViewById(rootView, id);
        if (workoutList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // rootView is cast a second time here. It already passed the cast into slidingLayout, so
        // this cast cannot fail, and both references are the same object. Argument order must stay
        // aligned with the constructor's parameter list.
        return new DisplayNotificationBinding((FrameLayout) rootView, action, actionLL,
                actionLabel, actionPanel, actionTextLL, actionTextView, author, blackLL, dec,
                discreetActionTextView, discreetCheckBox, inc, infoLL, installTickin, invite,
                inviteLL, likeQuote, myProgress, practLeft, practRight, practiceDescTextView,
                progress, promo, quote, quoteLayout, rateButton, refreshQuote, repsControl,
                repsEdit, rewardButton, rewardDismiss, rewardLL, sessionCountLabel,
                sessionCountTextView, sessionLL, showReward, slidingLayout, todayCountTextView,
                toggleSS, tts, workoutLayout, workoutList);
    }
}
