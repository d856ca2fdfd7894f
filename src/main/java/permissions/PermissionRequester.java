/*
 * Drives a permission request through a headless fragment. request splits the list into
 * permissions already held and those still to ask for, and ask attaches or reuses the fragment and
 * has it call the system. The fragment hands the answer to onAnswer, which sorts each permission
 * into granted, refused but askable, or refused for good. It then passes control to the rationale
 * or settings listener, whose dialog buttons call ask or finish, or it finishes at once. The
 * granted and denied lists build up across the rounds of one request, and finish removes the
 * fragment and reports them.
 */
package permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import permissioncallbacks.RationaleListener;
import permissioncallbacks.ResultListener;
import permissioncallbacks.SettingsForwardListener;
import permissionrequests.RationaleRequest;
import permissionrequests.SettingsForwardRequest;

/**
 * Asks for runtime permissions from an activity or a fragment:
 * withActivity(a).permissions(list).rationale(..).forwardToSettings(..).request(result).
 * Permissions already held are not asked for. After the system's answer, refused ones that may be
 * asked again go to the rationale listener, refused-for-good ones to the settings listener; the
 * result listener gets the outcome once the request ends.
 */
public class PermissionRequester {

    /**
     * Key used to find an existing helper fragment, so one fragment per manager is reused across
     * calls.
     */
    private static final String TAG = "permission_requester_fragment";

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private List<String> permissions = new ArrayList<>();
    private RationaleListener rationaleListener;
    private SettingsForwardListener settingsListener;
    private ResultListener resultListener;
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();

    private PermissionRequester(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public static PermissionRequester withActivity(FragmentActivity activity) {
        return new PermissionRequester(activity, activity.getSupportFragmentManager());
    }

    public static PermissionRequester withFragment(Fragment fragment) {
        // The child manager keeps the helper fragment inside the calling fragment's lifecycle
        // rather than the activity's.
        return new PermissionRequester(fragment.requireActivity(), fragment.getChildFragmentManager());
    }

    public PermissionRequester permissions(List<String> permissions) {
        this.permissions = new ArrayList<>(permissions);
        return this;
    }

    public PermissionRequester permission(String... permissions) {
        this.permissions = new ArrayList<>(java.util.Arrays.asList(permissions));
        return this;
    }

    public PermissionRequester rationale(RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public PermissionRequester forwardToSettings(SettingsForwardListener listener) {
        this.settingsListener = listener;
        return this;
    }

    public void request(ResultListener listener) {
        this.resultListener = listener;
        // Reset so that a requester used again starts clean. Without this, earlier rounds'
        // permissions would leak into the new result.
        granted.clear();
        denied.clear();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                toAsk.add(permission);
            }
        }
        // An empty list, or one where everything is already held, finishes at once with allGranted
        // true, since denied stays empty.
        if (toAsk.isEmpty()) {
            finish();
            return;
        }
        ask(toAsk);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void ask(List<String> toAsk) {
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // Committing now attaches the fragment before ask calls requestPermissions on it.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.ask(this, toAsk.toArray(new String[0]));
    }

    private void onAnswer(String[] asked, int[] results) {
        List<String> refused = new ArrayList<>();
        List<String> refusedForGood = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            // A shorter or empty results array, as when the system interrupts the request, leaves
            // the remaining permissions treated as not granted.
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(asked[i]);
            } else if (activity.shouldShowRequestPermissionRationale(asked[i])) {
                refused.add(asked[i]);
            } else {
                refusedForGood.add(asked[i]);
            }
        }
        // Dropping the asked permissions first stops a permission asked again after a rationale
        // from being listed twice. For example, CAMERA refused puts denied at [CAMERA]. If it is
        // then granted on the second ask, it is removed here and added to granted, so allGranted
        // becomes true.
        denied.removeAll(java.util.Arrays.asList(asked));
        denied.addAll(refused);
        denied.addAll(refusedForGood);
        // The rationale takes priority. The settings listener is offered only when nothing is
        // askable again or no rationale listener is set, so a mix of both kinds shows only the
        // rationale in that round.
        if (!refused.isEmpty() && rationaleListener != null) {
            rationaleListener.onRationale(new RationaleRequest(activity, () -> ask(refused), this::finish), refused, true);
        } else if (!refusedForGood.isEmpty() && settingsListener != null) {
            settingsListener.onForwardToSettings(new SettingsForwardRequest(activity, this::finish), refusedForGood);
        } else {
            finish();
        }
    }

    private void finish() {
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        // Once state is saved the removal is skipped. The fragment stays attached and is found by
        // TAG and reused on the next ask.
        if (fragment != null && !fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        if (resultListener != null) {
            // Copies are passed so that a later request clearing the lists does not change what
            // the listener holds.
            resultListener.onResult(denied.isEmpty(), new ArrayList<>(granted), new ArrayList<>(denied));
        }
    }

    /** The invisible fragment that asks the system and hears its answer. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5E;
        private PermissionRequester requester;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        void ask(PermissionRequester requester, String[] permissions) {
            this.requester = requester;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE && requester != null) {
                // The requester is cleared before onAnswer runs because onAnswer may call ask
                // again, which sets a new requester. Clearing it afterwards would wipe that out
                // and drop the next answer.
                PermissionRequester current = requester;
                requester = null;
                current.onAnswer(permissions, grantResults);
            }
        }
    }
}
