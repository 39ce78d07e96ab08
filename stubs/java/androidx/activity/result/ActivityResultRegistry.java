// Stand-in for AndroidX Activity's ActivityResultRegistry: gives each registered contract a request code,
// launches it from its activity (an activity for a result, or a permission request) and hands the result that
// comes back to the registered callback.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;
import java.util.Map;

/**
 * Concrete here and launches by itself, whereas in AndroidX this class is abstract and the
 * activity supplies onLaunch.
 */
public class ActivityResultRegistry {
    private static final int INITIAL_REQUEST_CODE = 0x10000;

    private final Activity activity;
    private final Map<Integer, Entry<?, ?>> entries = new HashMap<>();
    private int nextRequestCode = INITIAL_REQUEST_CODE;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public final <I, O> ActivityResultLauncher<I> register(ActivityResultContract<I, O> contract,
        ActivityResultCallback<O> callback) {
        // Request codes count up from 0x10000 here, whereas AndroidX picks them at random at or
        // above that value.
        int code = nextRequestCode++;
        entries.put(code, new Entry<>(contract, callback));
        // This launcher has no unregister, unlike AndroidX's, so each entry stays in the map for
        // the registry's life.
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                onLaunch(code, contract, input);
            }
        };
    }

    private <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input) {
        ActivityResultContract.SynchronousResult<O> synchronous = contract.getSynchronousResult(activity, input);
        if (synchronous != null) {
            new Handler(Looper.getMainLooper()).post(() -> dispatchValue(requestCode, synchronous.getValue()));
            return;
        }
        Intent intent = contract.createIntent(activity, input);
        if (ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] permissions =
                intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
            activity.requestPermissions(permissions == null ? new String[0] : permissions, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private <O> void dispatchValue(int requestCode, O value) {
        Entry<?, O> entry = (Entry<?, O>) entries.get(requestCode);
        if (entry != null) {
            entry.callback.onActivityResult(value);
        }
    }

    /** Hands a result to the callback registered for its request code; false when the code is not ours. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Entry<?, ?> entry = entries.get(requestCode);
        if (entry == null) {
            return false;
        }
        entry.deliver(resultCode, data);
        return true;
    }

    private static final class Entry<I, O> {
        final ActivityResultContract<I, O> contract;
        final ActivityResultCallback<O> callback;

        Entry(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
