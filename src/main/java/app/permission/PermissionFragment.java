package app.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A fragment without a view that asks for runtime permissions on behalf of its activity and
 * removes itself once the answer is known.
 */
public final class PermissionFragment extends Fragment {

    public String[] permissions;
    public Function2<? super String, ? super PermissionRequestChain, Boolean> rationale;
    public Function1<? super Boolean, Unit> result;

    /**
     * Reports true at once when every permission is already granted. Otherwise each denied
     * permission that wants a rationale is shown to rationale (null skips them); a refusal there
     * reports false, and after the last one the system is asked, reporting true only when all are
     * granted.
     */
    public static void request(FragmentActivity activity, String[] permissions,
                               Function2<? super String, ? super PermissionRequestChain, Boolean> rationale,
                               Function1<? super Boolean, Unit> result) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.rationale = rationale;
        fragment.result = result;
        // Kept across configuration changes, so the system's answer still reaches result.
        fragment.setRetainInstance(true);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy restored after the process was killed has lost its caller.
        if (result == null) {
            remove();
            return;
        }
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            finish(true);
            return;
        }
        new PermissionRequestChain(denied.iterator(), this, rationale, ok -> {
            if (!ok) {
                finish(false);
            } else {
                requestPermissions(denied.toArray(new String[0]), 1);
            }
            return Unit.INSTANCE;
        }).proceed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            return;
        }
        // An interrupted request comes back with no results, which counts as denied.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        finish(granted);
    }

    private void finish(boolean granted) {
        remove();
        result.invoke(granted);
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
