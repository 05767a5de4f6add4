/*
 * Base class of the app's activities. It registers each screen with ActivityStack, runs the fixed
 * chain of intent, view and data hooks from onCreate, and unbinds and unregisters the screen in
 * onDestroy. It shares one dialog that is made on first use, and Back handling that asks visible
 * fragments first. Its permission flow keeps a single pending callback until the system result or
 * the return from the settings page hands it to PermissionCallback. Subclasses override only the
 * hooks they need, since every default does nothing or returns true.
 */
package com.PublicLibs.BaseClass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dialog.LoadingDialog;
import permission.PermissionCallback;

/**
 * Base of every screen. onCreate runs, in this order: initWindow; the intent hooks (a false
 * result finishes the screen before any view exists); setContentView(getLayoutId()) and the
 * ButterKnife binding of the screen's _ViewBinding; the view hooks with the saved state
 * (bindViews, initView, initViews, setupViews, ..., initData(Bundle)); the data hooks
 * (initViews, initDefaults, initData, refreshUi, registerBus, setupPush); last onInitFinished.
 * Screens name the same step differently, so each name is a hook here.
 */
public class GoSee09CommonActivity extends AppCompatActivity {

    /**
     * Holds the concrete subclass's simple name, for logging.
     */
    public String TAG = getClass().getSimpleName();
    /** Pads the content by the system bars; set in initWindow, a screen may clear it there. */
    public boolean applyInsets;
    /**
     * Read in onBackPressed and set through setExitOnBackPressed.
     */
    public boolean exitOnBackPressed;
    /**
     * Null until ButterKnife binds, and it stays null when an intent hook finishes the screen
     * early.
     */
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before anything can fail, so a screen that an intent hook finishes is still
        // removed by its own onDestroy.
        ActivityStack.getInstance().add(this);
        // Runs before setContentView and before applyInsets is read below.
        initWindow();
        Intent intent = getIntent();
        // The && chain stops at the first hook that returns false, so no later hook runs for a
        // rejected intent.
        if (!(parseIntent(intent) && isIntentValid(intent) && initIntent(intent) && readNodeFromIntent(intent)
                && readIntent(intent) && onParseIntent(intent) && readIntentExtras(intent) && initData(intent))) {
            finish();
            // Returning here skips setContentView and binding; onDestroy copes with this because
            // it null-checks unbinder.
            return;
        }
        // getLayoutId falls back to getLayoutResId, whose default is 0, so a subclass must
        // override one of them; setContentView(0) throws.
        setContentView(getLayoutId());
        if (applyInsets) {
            // Each time the insets change, the listener pads the content view by the system bar
            // sizes so that content is not drawn under the bars.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            });
        }
        // Binding needs the layout to be set already, because ButterKnife looks the views up in
        // the content.
        unbinder = ButterKnife.bind(this);
        // The saved-state hooks run first and the no-argument data hooks after them, so views
        // exist before data fills them.
        bindViews(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        setupViews(savedInstanceState);
        initTabs(savedInstanceState);
        onCreateContent(savedInstanceState);
        initOnCreate(savedInstanceState);
        setupShareInput(savedInstanceState);
        bindDeviceInfo(savedInstanceState);
        loadInitialState(savedInstanceState);
        initData(savedInstanceState);
        initViews();
        initDefaults();
        initData();
        refreshUi();
        registerBus();
        setupPush();
        // This is the last hook, and it runs only after every view and data hook has run.
        onInitFinished();
    }

    @Override
    protected void onDestroy() {
        // Dismissed first, so a showing dialog does not outlive the screen's window.
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Removed after unbinding, so ActivityStack holds no destroyed screen once this returns.
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initWindow() {
        // An override that skips super leaves applyInsets at its default of false, so the content
        // gets no padding for the bars.
        applyInsets = true;
    }

    public boolean parseIntent(Intent intent) {
        return true;
    }

    public boolean isIntentValid(Intent intent) {
        return true;
    }

    public boolean initIntent(Intent intent) {
        return true;
    }

    public boolean readNodeFromIntent(Intent intent) {
        return true;
    }

    public boolean readIntent(Intent intent) {
        return true;
    }

    public boolean onParseIntent(Intent intent) {
        return true;
    }

    public boolean readIntentExtras(Intent intent) {
        return true;
    }

    public boolean initData(Intent intent) {
        return true;
    }

    public void bindViews(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void setupViews(Bundle savedInstanceState) {
    }

    public void initTabs(Bundle savedInstanceState) {
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    public void initOnCreate(Bundle savedInstanceState) {
    }

    public void setupShareInput(Bundle savedInstanceState) {
    }

    public void bindDeviceInfo(Bundle savedInstanceState) {
    }

    public void loadInitialState(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void initDefaults() {
    }

    public void initData() {
    }

    public void refreshUi() {
    }

    public void registerBus() {
    }

    public void setupPush() {
    }

    public void onInitFinished() {
    }

    /** Back on this screen closes every screen of the app. */
    public void setExitOnBackPressed(boolean exit) {
        exitOnBackPressed = exit;
    }

    /** A shown BaseFragment may consume Back first. */
    @Override
    public void onBackPressed() {
        // Fragments are asked in the manager's list order, and the first visible BaseFragment that
        // returns true stops Back there.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible() && ((BaseFragment) fragment).gosee09onBackPressed()) {
                return;
            }
        }
        if (exitOnBackPressed) {
            // finishAll closes every screen in ActivityStack, this one included.
            ActivityStack.getInstance().finishAll();
        } else {
            super.onBackPressed();
        }
    }

    public FragmentActivity getActivity() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    /** The text of a string resource; a number that is no resource (an error code) as itself. */
    public String resText(int resIdOrCode) {
        // getString throws Resources.NotFoundException, a RuntimeException, for a number that
        // names no string; for example, resText(-2) returns the text -2.
        try {
            return getString(resIdOrCode);
        } catch (RuntimeException e) {
            return String.valueOf(resIdOrCode);
        }
    }

    public void showToast2(int resId) {
        Toast.makeText(this, resText(resId), Toast.LENGTH_SHORT).show();
    }

    public void showLoading2() {
        // One dialog is made on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A finishing screen's window is about to go, so the dialog is not shown then.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean hasPermissions(String... perms) {
        for (String perm : perms) {
            // 0 is PackageManager.PERMISSION_GRANTED, and an empty perms list counts as held.
            if (ContextCompat.checkSelfPermission(this, perm) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when all perms are held. Otherwise asks for them (after the rationale text when the
     * system wants one) and reports to the callback.
     */
    public boolean checkPermissions(int rationaleRes, int requestCode, PermissionCallback callback, String... perms) {
        if (hasPermissions(perms)) {
            return true;
        }
        permissionCallback = callback;
        boolean rationale = false;
        for (String perm : perms) {
            // If any one perm wants a rationale, the explanation is shown for the whole request.
            rationale |= shouldShowRequestPermissionRationale(perm);
        }
        if (rationale) {
            // The dialog cannot be cancelled, so the user must pick. OK asks the system, while
            // Cancel reports every perm as denied straight to the callback without asking.
            new AlertDialog.Builder(this).setMessage(rationaleRes).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> requestPermissions(perms, requestCode))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> callback.onPermissionsDenied(requestCode, java.util.Arrays.asList(perms)))
                    .show();
        } else {
            requestPermissions(perms, requestCode);
        }
        // Returns false in both branches, because the outcome arrives later through the callback.
        return false;
    }

    /**
     * This method and the next two are other names for checkPermissions with the same arguments.
     */
    public boolean checkPermission(int rationaleRes, int requestCode, PermissionCallback callback, String... perms) {
        return checkPermissions(rationaleRes, requestCode, callback, perms);
    }

    /**
     * This overload takes a rationale and a callback, unlike the Activity's
     * requestPermissions(String[], int) that is used above.
     */
    public boolean requestPermissions(int rationaleRes, int requestCode, PermissionCallback callback, String... perms) {
        return checkPermissions(rationaleRes, requestCode, callback, perms);
    }

    public boolean checkOrRequestPermissions(int rationaleRes, int requestCode, PermissionCallback callback, String... perms) {
        return checkPermissions(rationaleRes, requestCode, callback, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system passes an empty permissions array for an interrupted request, so nothing is
        // dispatched in that case.
        if (permissionCallback != null && permissions.length > 0) {
            PermissionCallback.dispatch(this, permissionCallback, requestCode, permissions, grantResults);
        }
    }

    /** Explains a permanent denial and offers the app's settings page. */
    public void showPermissionDialog(int titleRes, int messageRes, int requestCode) {
        new AlertDialog.Builder(this).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // Remembered so that onActivityResult can tell the settings page's return
                    // apart from other results.
                    settingsRequestCode = requestCode;
                    startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null)), requestCode);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == settingsRequestCode && permissionCallback != null) {
            // Reset first, so a later result with the same code does not report a second time.
            settingsRequestCode = -1;
            PermissionCallback.returnFromSettings(permissionCallback);
        }
    }
}
