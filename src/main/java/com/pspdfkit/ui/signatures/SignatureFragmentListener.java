/*
 * Adapts signature dialog callbacks to one of two host fragments, chosen by fragmentKind, and
 * forwards each event to that fragment's own listener. Creating a signature works out whether it
 * should be saved, notifies the listener, then runs a background store step followed by a
 * main-thread completion step. Picking a signature or dismissing the dialog clears the fragment's
 * waiting flag and finishes the fragment. Dismissal also drops the listener and releases the
 * pending retrieval work. Deleting signatures runs a deletion action in the background. The
 * fragment's fields (listener, waiting flag, disposables, dialog) are state shared with this class
 * and are read and written directly.
 */
package com.pspdfkit.ui.signatures;

import androidx.fragment.app.a0_2;

import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;
import com.pspdfkit.internal.DisposableUtils;
import com.pspdfkit.internal.SignatureDialogListener;
import com.pspdfkit.internal.ui.dialog.signatures.SignatureDialogAction;
import com.pspdfkit.signatures.Signature;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.List;

import scheduling.SchedulerProvider;
import unnamed.CallbackDispatcher;

public final class SignatureFragmentListener implements SignatureDialogListener {
    // 0 for an ElectronicSignatureFragment, anything else for a SignaturePickerFragment.
    public int fragmentKind;
    /**
     * Cast to the concrete fragment type on each call according to fragmentKind, so the two fields
     * must stay consistent or a ClassCastException follows.
     */
    public final a0_2 fragment;

    public SignatureFragmentListener(a0_2 fragment, int fragmentKind) {
        this.fragmentKind = fragmentKind;
        this.fragment = fragment;
    }

    /**
     * Selects kind 0, the electronic signature branch of every callback.
     */
    public SignatureFragmentListener(ElectronicSignatureFragment fragment) {
        this(fragment, 0);
    }

    /**
     * Selects kind 1, which falls into the default branch of every callback.
     */
    public SignatureFragmentListener(SignaturePickerFragment fragment) {
        this(fragment, 1);
    }

    /**
     * Only forwards the collected UI data; if the fragment has no listener, the event is dropped.
     */
    @Override // com.pspdfkit.internal.SignatureDialogListener
        public final void onSignatureUiDataCollected(Signature signature, SignatureUiData signatureUiData) {
        switch (this.fragmentKind) {
        case 0:
                if (((ElectronicSignatureFragment) this.fragment).listener != null) {
                    ((ElectronicSignatureFragment) this.fragment).listener.onSignatureUiDataCollected(signature, signatureUiData);
                    return;
                }
                return;
        default:
                if (((SignaturePickerFragment) this.fragment).listener != null) {
                    ((SignaturePickerFragment) this.fragment).listener.onSignatureUiDataCollected(signature, signatureUiData);
                    return;
                }
                return;
        }
    }

    @Override // com.pspdfkit.internal.SignatureDialogListener
        public final void onSignatureCreated(final Signature signature, boolean storeSignatureRequested) {
        // Save decision, starting true and cleared below unless the strategy allows saving.
        boolean z = true;
        switch (this.fragmentKind) {
            case 0:
                ElectronicSignatureFragment electronicSignatureFragment = (ElectronicSignatureFragment) this.fragment;
                // The electronic fragment's options may not exist yet, so they are created first
                // to avoid dereferencing null on the next line.
                if (electronicSignatureFragment.signatureOptions == null) {
                    electronicSignatureFragment.createAndEvaluateSignatureOptions();
                }
                SignatureSavingStrategy signatureSavingStrategy3 = electronicSignatureFragment.signatureOptions.getSignatureSavingStrategy();
                // ALWAYS_SAVE keeps true regardless of the user's choice; SAVE_IF_SELECTED keeps
                // true only if storeSignatureRequested is true; any other strategy gives false.
                // For example, SAVE_IF_SELECTED with storeSignatureRequested false yields false.
                if (signatureSavingStrategy3 != SignatureSavingStrategy.ALWAYS_SAVE && (signatureSavingStrategy3 != SignatureSavingStrategy.SAVE_IF_SELECTED || !storeSignatureRequested)) {
                    z = false;
                }
                // The listener learns the save decision immediately, before the background storage
                // has run.
                if (electronicSignatureFragment.listener != null) {
                    electronicSignatureFragment.listener.onSignatureCreated(signature, z);
                }
                // Stores in the background, then finishes on the main thread.
                io.reactivex.Completable subscribed = io.reactivex.Completable.fromAction(new ElectronicSignatureCompletionAction(this, z, signature, 0)).subscribeOn(SchedulerProvider.background);
                io.reactivex.Scheduler mainThread = AndroidSchedulers.mainThread();
                io.reactivex.Completable observed = subscribed.observeOn(mainThread);
                // Kind 1 is the step delivered on the main thread once the background step
                // completes.
                ElectronicSignatureCompletionAction completionAction = new ElectronicSignatureCompletionAction(this, z, signature, 1);
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(15);
                final CallbackCompletableObserver callbackCompletableObserver = new CallbackCompletableObserver(callbackDispatcher,completionAction);
                observed.subscribe(callbackCompletableObserver);
                // Kept on the fragment so this storage chain can be disposed later.
                electronicSignatureFragment.storingSignaturesDisposable = callbackCompletableObserver;
                // Cleared at once rather than after storing, so a dismissal that follows does not
                // report onDismiss to the listener.
                electronicSignatureFragment.waitingForSignatureToBePicked = false;
                break;
            default:
                SignaturePickerFragment signaturePickerFragment = (SignaturePickerFragment) this.fragment;
                // Same decision as the electronic branch, but the picker's options are assumed to
                // exist already.
                if (signaturePickerFragment.signatureOptions.getSignatureSavingStrategy() != SignatureSavingStrategy.ALWAYS_SAVE && (signaturePickerFragment.signatureOptions.getSignatureSavingStrategy() != SignatureSavingStrategy.SAVE_IF_SELECTED || !storeSignatureRequested)) {
                    z = false;
                }
                if (signaturePickerFragment.listener != null) {
                    signaturePickerFragment.listener.onSignatureCreated(signature, z);
                }
                // Kind 0 inserts the signature into the picker's signature store on the background
                // scheduler, only when the decision is true.
                io.reactivex.Completable pickerSubscribed = io.reactivex.Completable.fromAction(new SignatureCompletionAction(this, z, signature, 0)).subscribeOn(SchedulerProvider.background);
                io.reactivex.Scheduler pickerMainThread = AndroidSchedulers.mainThread();
                io.reactivex.Completable pickerObserved = pickerSubscribed.observeOn(pickerMainThread);
                // Kind 1 runs on the main thread after storing, logs when saving, and calls
                // onSignaturePicked, which notifies the listener and finishes the fragment.
                SignatureCompletionAction pickerCompletionAction = new SignatureCompletionAction(this, z, signature, 1);
                CallbackDispatcher callbackDispatcher2 = new CallbackDispatcher(17);
                // Unlike the electronic branch, the observer is not kept, so this chain cannot be
                // cancelled from the fragment.
                pickerObserved.subscribe(new CallbackCompletableObserver(callbackDispatcher2,pickerCompletionAction));
                signaturePickerFragment.waitingForSignatureToBePicked = false;
                break;
        }
    }

    /**
     * Both branches clear the waiting flag before finish, so any dismissal that follows skips the
     * listener's onDismiss.
     */
    @Override // com.pspdfkit.internal.SignatureDialogListener
        public final void onSignaturePicked(Signature signature) {
        switch (this.fragmentKind) {
            case 0:
                if (((ElectronicSignatureFragment) this.fragment).listener != null) {
                    ((ElectronicSignatureFragment) this.fragment).listener.onSignaturePicked(signature);
                }
                ((ElectronicSignatureFragment) this.fragment).waitingForSignatureToBePicked = false;
                ((ElectronicSignatureFragment) this.fragment).finish();
                return;
            default:
                if (((SignaturePickerFragment) this.fragment).listener != null) {
                    ((SignaturePickerFragment) this.fragment).listener.onSignaturePicked(signature);
                }
                ((SignaturePickerFragment) this.fragment).waitingForSignatureToBePicked = false;
                ((SignaturePickerFragment) this.fragment).finish();
                return;
        }
    }

    /**
     * The listener hears onDismiss only while a signature is still awaited. It is then set to
     * null, so later callbacks on this fragment are not forwarded.
     */
    @Override // com.pspdfkit.internal.SignatureDialogListener
        public final void onDismiss() {
        switch (this.fragmentKind) {
            case 0:
                ElectronicSignatureFragment electronicSignatureFragment = (ElectronicSignatureFragment) this.fragment;
                if (electronicSignatureFragment.waitingForSignatureToBePicked && electronicSignatureFragment.listener != null) {
                    electronicSignatureFragment.listener.onDismiss();
                    electronicSignatureFragment.listener = null;
                }
                // Any signature retrieval still in progress is disposed and its reference cleared
                // before the fragment finishes.
                DisposableUtils.dispose(electronicSignatureFragment.signatureRetrievalDisposable);
                electronicSignatureFragment.signatureRetrievalDisposable = null;
                electronicSignatureFragment.waitingForSignatureToBePicked = false;
                // The dialog reference is dropped so the fragment no longer points at a dismissed
                // dialog.
                electronicSignatureFragment.electronicSignatureDialog = null;
                electronicSignatureFragment.finish();
                return;
            default:
                SignaturePickerFragment signaturePickerFragment = (SignaturePickerFragment) this.fragment;
                if (signaturePickerFragment.waitingForSignatureToBePicked && signaturePickerFragment.listener != null) {
                    signaturePickerFragment.listener.onDismiss();
                    signaturePickerFragment.listener = null;
                }
                DisposableUtils.dispose(signaturePickerFragment.signatureRetrievalDisposable);
                signaturePickerFragment.signatureRetrievalDisposable = null;
                signaturePickerFragment.waitingForSignatureToBePicked = false;
                signaturePickerFragment.signaturePickerDialog = null;
                signaturePickerFragment.finish();
                return;
        }
    }

    /**
     * Deletion runs as a SignatureDialogAction on the background scheduler; success goes to
     * SignatureListLogRunnable and errors go to SignatureErrorConsumer, each given the same
     * signature list.
     */
    @Override // com.pspdfkit.internal.SignatureDialogListener
        public final void onSignaturesDeleted(List<Signature> signatures) {
        switch (this.fragmentKind) {
            case 0:
                ElectronicSignatureFragment electronicSignatureFragment = (ElectronicSignatureFragment) this.fragment;
                io.reactivex.Completable deletion = io.reactivex.Completable.fromAction(new SignatureDialogAction(5,this,signatures)).subscribeOn(SchedulerProvider.background);
                SignatureListLogRunnable signatureListLogRunnable = new SignatureListLogRunnable(0, signatures);
                SignatureErrorConsumer signatureErrorConsumer = new SignatureErrorConsumer(0, signatures);
                final CallbackCompletableObserver callbackCompletableObserver = new CallbackCompletableObserver(signatureErrorConsumer, signatureListLogRunnable);
                deletion.subscribe(callbackCompletableObserver);
                // Only the electronic fragment keeps the deletion observer; the picker branch
                // below subscribes without storing it.
                electronicSignatureFragment.deletingSignaturesDisposable = callbackCompletableObserver;
                return;
            default:
                SignatureDialogAction deletionAction = new SignatureDialogAction(6,this,signatures);
                io.reactivex.Completable pickerDeletion = io.reactivex.Completable.fromAction(deletionAction).subscribeOn(SchedulerProvider.background);
                pickerDeletion.subscribe(new CallbackCompletableObserver(new SignatureErrorConsumer(1, signatures), new SignatureListLogRunnable(1, signatures)));
                return;
        }
    }
}
