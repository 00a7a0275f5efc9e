/*
 * Answers whether a permission is granted, using the fragment's context at the moment of the call.
 */
package app.permission.check;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Whether the fragment's app holds a permission.
 */
public class PermissionChecker {

    private final Fragment fragment;

    public PermissionChecker(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean hasPermission(String permission) {
        // A detached fragment has no context; the && then returns false without calling
        // checkSelfPermission.
        return fragment.getContext() != null
                && ContextCompat.checkSelfPermission(fragment.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
