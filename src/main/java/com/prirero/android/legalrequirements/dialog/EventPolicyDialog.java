/*
 * Shows a dialog that lists event legal requirements as checkboxes and lets the user go on only
 * when every one is accepted. onCreate reads the list from the arguments. onCreateView builds the
 * checkbox layout through PrireRoPolicyCreator, appends the OK/Cancel bar and wires both buttons
 * through EventPolicyDialogClickListener. Each checkbox change calls onPolicyCheckBoxClicked,
 * which updates the OK button. OK stores the accepted ids and notifies the PolicyDialogListener.
 */
package com.prirero.android.legalrequirements.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.legalrequirements.PrireRoPolicyCreator;
import com.prirero.android.legalrequirements.data.LegalRequirement;

import text.StringTable;

import app.lambdas.PdfViewCallbacks;

import app.services.AppContainer;


import java.util.ArrayList;
import java.util.HashSet;

import app.i18n.TranslationProvider;

public class EventPolicyDialog extends DialogFragment implements PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener, PdfViewCallbacks {
    /**
     * Bundle key read in onCreate. Its value must be an ArrayList of LegalRequirement, which is
     * Serializable.
     */
    public static final String LEGAL_REQUIREMENTS_ARG = "legal_requirements";
    private Button cancelButton;
    /**
     * Starts empty for when no arguments are set. onCreate replaces it with the bundle's list,
     * which is null when the key is absent.
     */
    private ArrayList<LegalRequirement> legalRequirements = new ArrayList<>();
    private PolicyDialogListener policyDialogListener;
    private Button okButton;
    private LinearLayout prireRoPolicyLayout;
    /**
     * Obtained once, when the fragment is constructed, and used only for the error toast text.
     */
    private final TranslationProvider trHelper = AppContainer.userSessionServiceProvider();

    /**
     * Visits every entry with no early exit. An empty list yields true.
     */
    private boolean areAllPrireRoPolicesAccepted() {
        boolean accepted = true;
        for (LegalRequirement legalRequirement : legalRequirements) {
            accepted = legalRequirement.isAccepted && accepted;
        }

        return accepted;
    }

    /**
     * Casts the host activity to PrireRoActivity and registers this dialog as the checkbox
     * listener. prireRoPolicyLayout is assigned only when at least one requirement exists.
     */
    private void createPrireRoPolicyViewIfNecessary() {
        if (hasPrireRoPolicies()) {
            PrireRoPolicyCreator prireRoPolicyCreator = new PrireRoPolicyCreator((PrireRoActivity) getActivity(), this);
            prireRoPolicyLayout = (LinearLayout) prireRoPolicyCreator.createPrireRoPolicyView(legalRequirements);
        }
    }

    /**
     * Called only from onPolicyCheckBoxClicked, so until the first checkbox change the OK button
     * keeps the enabled state from its layout.
     */
    private void enableOkButtonWhenAllRequirementsAreChecked() {
        if (areAllPrireRoPolicesAccepted()) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }

    private boolean hasPrireRoPolicies() {
        return legalRequirements != null && legalRequirements.size() > 0;
    }

    /**
     * Inflated with a null parent, so the bar stays detached until onCreateView adds it. Both
     * buttons take their text colour from the same string-table entry, and Color.parseColor throws
     * IllegalArgumentException if it cannot parse it.
     */
    private View initBottomBar() {
        View view = getLayoutInflater().inflate(R.layout.event_policy_dialog_bottom_bar, null);
        cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setTextColor(Color.parseColor(StringTable.get(3748)));
        okButton = view.findViewById(R.id.ok_button);
        okButton.setTextColor(Color.parseColor(StringTable.get(3748)));

        return view;
    }

    /**
     * Needs initBottomBar to have run first, since it uses the buttons assigned there. Index 0
     * routes to cancel and 1 to OK.
     */
    private void initListeners() {
        cancelButton.setOnClickListener(new EventPolicyDialogClickListener(this, 0));
        okButton.setOnClickListener(new EventPolicyDialogClickListener(this, 1));
    }

    /**
     * Closes without storing any ids or calling the listener.
     */
    private void handleCancelClick(View view) {
        dismiss();
    }

    /**
     * Acceptance is checked again here rather than taken from the button state. The ids are stored
     * before the listener runs; a dialog recreated by the system has no listener, so it only stores
     * them. Otherwise a toast shows and the dialog stays open.
     */
    private void handleOkClick(View view) {
        if (areAllPrireRoPolicesAccepted()) {
            storeEventLegalRequirementsAcceptedIds();
            if (policyDialogListener != null) policyDialogListener.onAllPoliciesAccepted();
            dismiss();
        } else {
            Toast.makeText(getActivity(), trHelper.translate("login.legal_requirements.error"), Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isAccepted(LegalRequirement legalRequirement) {
        return legalRequirement.isAccepted;
    }

    private static String idOf(LegalRequirement legalRequirement) {
        return legalRequirement.id;
    }

    public static void onOkButtonClick(EventPolicyDialog dialog, View view) {
        dialog.handleOkClick(view);
    }

    /**
     * Sets only the listener. The requirements must be attached with setArguments under
     * LEGAL_REQUIREMENTS_ARG before the dialog is created, or the list stays empty.
     */
    public static EventPolicyDialog newInstance(PolicyDialogListener policyDialogListener) {
        EventPolicyDialog eventPolicyDialog = new EventPolicyDialog();
        eventPolicyDialog.setPolicyDialogListener(policyDialogListener);

        return eventPolicyDialog;
    }

    public static void onCancelButtonClick(EventPolicyDialog dialog, View view) {
        dialog.handleCancelClick(view);
    }

    public static boolean isRequirementAccepted(LegalRequirement legalRequirement) {
        return isAccepted(legalRequirement);
    }

    public static String getRequirementId(LegalRequirement legalRequirement) {
        return idOf(legalRequirement);
    }

    private void setPolicyDialogListener(PolicyDialogListener policyDialogListener) {
        this.policyDialogListener = policyDialogListener;
    }

    private void storeEventLegalRequirementsAcceptedIds() {
        // Collect the ids of the accepted requirements
        ArrayList ids = new ArrayList<>();
        for (LegalRequirement requirement : legalRequirements) {
            if (isAccepted(requirement)) {
                ids.add(idOf(requirement));
            }
        }

        // Copying into a HashSet drops duplicate ids. For example, accepted requirements with ids
        // a, b, a store {a, b}.
        AppContainer.legalRequirementsManagerProvider().storeEventLegalRequirementsAcceptedIds(new HashSet<>(ids));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);
        if(getArguments() != null) {
            legalRequirements = (ArrayList) getArguments().getSerializable(LEGAL_REQUIREMENTS_ARG);
        }
        // Stops touches outside the dialog from closing it. The back key is handled separately by
        // the override in onCreateDialog.
        setCancelable(false);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()){
            // Back dismisses directly despite setCancelable(false). Like Cancel, it stores nothing
            // and does not notify the listener.
            @Override public void onBackPressed() {
                EventPolicyDialog.this.dismiss();
            }
        };
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_policy_dialog, container, false);

        // Must run first, because the bottom bar is added inside prireRoPolicyLayout.
        createPrireRoPolicyViewIfNecessary();

        ScrollView policyContainer = (ScrollView) view.findViewById(R.id.policy_container);
        // The bar becomes the last child of the policy layout, so the buttons scroll with the
        // policies inside the ScrollView.
        prireRoPolicyLayout.addView(initBottomBar());
        policyContainer.addView(prireRoPolicyLayout);

        initListeners();

        return view;
    }

    @Override public void onDestroy() {
        // Drops the listener reference so the dialog does not hold it past itself; a view rebuilt
        // on the same dialog (its host back from the back stack) still reaches it.
        setPolicyDialogListener(null);
        super.onDestroy();
    }

    /**
     * Called by the policy checkbox listener after a requirement's isAccepted has been updated.
     */
    @Override public void onPolicyCheckBoxClicked() {
        enableOkButtonWhenAllRequirementsAreChecked();
    }

    /**
     * Fixed name reported through PdfViewCallbacks.
     */
    @Override public String getViewName() {
        return "policy-dialog";
    }

    /**
     * Notified only from handleOkClick, after the accepted ids are stored.
     */
    public interface PolicyDialogListener {
        void onAllPoliciesAccepted();
    }
}
