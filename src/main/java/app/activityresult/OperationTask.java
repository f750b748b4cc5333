/*
 * Routes execute and cancel by type. For types 0 and 1 the target is a launcher whose map holds a
 * number per key; for type 2 it is an AtomicReference to another listener. A launch adds the key
 * to the launcher's list d before the call and removes it if the call throws. For type 2 the
 * delegate must be set before execute, and after cancel clears it, execute throws.
 */
package app.activityresult;

import contract.ResultContract;

import text.StringTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;

// Types 0 and 1 launch through the registry; type 2 forwards to the fragment's pending listener
public final class OperationTask extends ResultListener {
    public final int type;
    public final Object target;
    public final Object argument;
    public final ResultContract contract;

    public OperationTask(androidx.activity.result.a_2 launcher, String key, ResultContract contract, int type) {
        this.type = type;
        this.target = launcher;
        this.argument = key;
        this.contract = contract;
    }

    @Override
    public final void execute(Object input) {
        int type = this.type;
        String suffix = StringTable.get(615);
        ResultContract contract = this.contract;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                androidx.activity.result.a_2 launcher0 = (androidx.activity.result.a_2) target;
                LinkedHashMap keys0 = launcher0.b;
                String key0 = (String) argument;
                Object id0 = keys0.get(key0);
                // An unknown key throws IllegalStateException naming the contract and input, with
                // the string-table suffix appended.
                if (id0 == null) {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + suffix;
                    throw new IllegalStateException(message.toString());
                }
                int requestCode0 = ((Number) id0).intValue();
                ArrayList pending0 = launcher0.d;
                pending0.add(key0);
                try {
                    ((androidx.activity.result.a_2) target).b(requestCode0, contract, input);
                    return;
                } catch (Exception ex) {
                    // Removes the key added above, then rethrows the same exception.
                    pending0.remove(key0);
                    throw ex;
                }
            // Type 1 takes exactly the same path as type 0.
            case 1:
                androidx.activity.result.a_2 launcher1 = (androidx.activity.result.a_2) target;
                LinkedHashMap keys1 = launcher1.b;
                String key1 = (String) argument;
                Object id1 = keys1.get(key1);
                if (id1 == null) {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + suffix;
                    throw new IllegalStateException(message.toString());
                }
                int requestCode1 = ((Number) id1).intValue();
                ArrayList pending1 = launcher1.d;
                pending1.add(key1);
                try {
                    ((androidx.activity.result.a_2) target).b(requestCode1, contract, input);
                    return;
                } catch (Exception ex) {
                    pending1.remove(key1);
                    throw ex;
                }
            // Every type other than 0 and 1 lands here.
            default:
                AtomicReference delegate = (AtomicReference) target;
                ResultListener listener = (ResultListener) delegate.get();
                if (listener == null) {
                    throw new IllegalStateException("Operation cannot be started before fragment is in created state");
                } else {
                    listener.execute(input);
                    return;
                }
        }
    }

    @Override
    public final void cancel() {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                ((androidx.activity.result.a_2) target).f((String) argument);
                return;
            case 1:
                ((androidx.activity.result.a_2) target).f((String) argument);
                return;
            default:
                // getAndSet(null) fetches and clears in one atomic step, so concurrent cancels
                // reach the delegate at most once, and later execute calls throw.
                ResultListener delegate = (ResultListener) ((java.util.concurrent.atomic.AtomicReference) target).getAndSet(null);
                if (delegate != null) {
                    delegate.cancel();
                }
                return;
        }
    }

    public OperationTask(androidx.fragment.app.a0_2 fragment, java.util.concurrent.atomic.AtomicReference delegate, ResultContract contract) {
        // Fixes type 2, so execute and cancel use the AtomicReference path.
        this.type = 2;
        this.argument = fragment;
        this.target = delegate;
        this.contract = contract;
    }
}
