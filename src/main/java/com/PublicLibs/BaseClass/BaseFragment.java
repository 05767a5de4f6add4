/*
 * Base class for the app's pages. onCreateView inflates the layout, binds the views and runs the
 * setup hooks once per view, while onResume runs the first-data hook once per fragment. The view
 * binding lasts until the fragment itself is destroyed. The class also keeps one reusable loading
 * dialog and one pending permission callback. The permission result and the return from the
 * settings page hand that callback to PermissionCallback.
 */
package com.PublicLibs.BaseClass;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dialog.LoadingDialog;
import permission.PermissionCallback;

/**
 * Base of every page. onCreateView inflates gosee09getContentLayoutId(), binds the page's
 * _ViewBinding, then calls gosee09AddView, gosee09initWidget(root) and gosee09initData; the
 * first onResume calls gosee09onFirstInitData (data that loads when the page is first shown).
 */
public class BaseFragment extends Fragment {

    /**
     * Holds the concrete subclass's simple name.
     */
    public String TAG = getClass().getSimpleName();
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;
    /**
     * Cleared on the first onResume, so later resumes, such as coming back from another screen,
     * skip the first-data hook.
     */
    public boolean firstResume = true;
    /**
     * Only the latest request's callback is kept; a second request made before the first is
     * answered replaces it.
     */
    public PermissionCallback permissionCallback;
    /**
     * -1 means no return from the settings page is awaited.
     */
    public int settingsRequestCode = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass must return a real layout id here, because inflating the default 0 throws.
        View root = inflater.inflate(gosee09getContentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        gosee09AddView();
        gosee09initWidget(root);
        gosee09initData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            gosee09onFirstInitData();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses a showing dialog before the view goes, so it is not left open over a page that
        // has no view.
        gosee09dismissProgressDialog();
        super.onDestroyView();
    }

    // Views stay bound until the fragment goes: a tab host detaches a hidden tab's view while the
    // fragment still gets events that touch its views.
    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public int gosee09getContentLayoutId() {
        return 0;
    }

    public void gosee09AddView() {
    }

    public void gosee09initWidget(View root) {
    }

    public void gosee09initData() {
    }

    public void gosee09onFirstInitData() {
    }

    /** True when the page used Back itself. */
    public boolean gosee09onBackPressed() {
        return false;
    }

    public void gosee09toast(String text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** A string resource id, or an error code that is shown as a number. */
    public void gosee09toast(Integer resId) {
        try {
            // getString throws Resources.NotFoundException, a RuntimeException, for an id that
            // names no string. An error code such as 1001 is therefore shown as the text 1001.
            gosee09toast(getString(resId));
        } catch (RuntimeException e) {
            gosee09toast(String.valueOf(resId));
        }
    }

    public void gosee09showProgressDialog() {
        // One dialog is made on first use and reused for every later show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext());
        }
        loadingDialog.show();
    }

    /** The message, when given, is a string resource id or a text. */
    public void gosee09showProgressDialog(Object message) {
        gosee09showProgressDialog();
        if (message instanceof Integer) {
            loadingDialog.setMessage((Integer) message);
        } else if (message != null) {
            loadingDialog.setMessage(message.toString());
        }
    }

    public void gosee09dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean hasPermissions(String... perms) {
        for (String perm : perms) {
            // 0 is PackageManager.PERMISSION_GRANTED; when no perms are passed, the answer is
            // true.
            if (ContextCompat.checkSelfPermission(requireContext(), perm) != 0) {
                return false;
            }
        }
        return true;
    }

    /** True when all perms are held; otherwise asks for them and reports to the callback. */
    public boolean gosee09checkPermissions(int rationaleRes, int requestCode, PermissionCallback callback, String... perms) {
        if (hasPermissions(perms)) {
            return true;
        }
        permissionCallback = callback;
        // The real answer arrives later in onRequestPermissionsResult, so false here only means
        // the permissions are not granted yet.
        requestPermissions(perms, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system passes an empty permissions array when the request was interrupted, so
        // nothing is dispatched in that case.
        if (permissionCallback != null && permissions.length > 0) {
            PermissionCallback.dispatch(requireActivity(), permissionCallback, requestCode, permissions, grantResults);
        }
    }

    /** Explains a permanent denial and offers the app's settings page. */
    public void showAppSettingsDialog(int titleRes, int messageRes, int requestCode) {
        new AlertDialog.Builder(requireContext()).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // Remembered so that onActivityResult can tell the settings page's return
                    // apart from other results.
                    settingsRequestCode = requestCode;
                    startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().getPackageName(), null)), requestCode);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == settingsRequestCode && permissionCallback != null) {
            // Reset first, so a later result with the same code does not report a second time.
            settingsRequestCode = -1;
            PermissionCallback.returnFromSettings(permissionCallback);
        }
    }
}
