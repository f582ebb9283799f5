/*
 * Static helpers with no state of their own. The shared state they touch is the PreferenceUtils
 * singleton, which holds the session token. isUserLoggedIn drives validateLoginNOpenSection, which
 * sends a signed-out user to LoginActivity with the wanted section as an extra. logoutUser clears
 * the preferences and restarts at the home page. The progress dialog helpers return the shown
 * dialog, so the caller can later pass it to dismissProgressDialog, which tolerates null and
 * already hidden dialogs.
 */
package com.valleza.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valleza.ui.activity.AdvanceDocumentActivity;
import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.LoginActivity;
import com.valleza.ui.activity.NotificationActivity;
import com.valleza.ui.activity.OrderHistoryActivity;
import com.valleza.ui.activity.ProductsActivity;
import com.valleza.ui.activity.ViewCartActivity;

/**
 * Helpers shared by the screens: logging, messages, dialogs, permissions, the session and the
 * section router.
 */
public class AppUtils {
    /**
     * Requested together: if any one is missing, checkDangerousPermission asks for all three, and
     * the system prompts only for those not yet granted.
     */
    private static final String[] DANGEROUS_PERMISSIONS = {Manifest.permission.RECEIVE_SMS,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static void makeLog(String tag, String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static int dp2px(int dp, Context context) {
        // The product is truncated, not rounded: 3 dp at density 1.5 is 4.5 px, and this returns
        // 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Type 0 shows an alert (red), any other type an information (grey) bar.
     */
    public static void showSnackBar(Activity activity, String message, int type) {
        // android.R.id.content is the frame that holds the activity's layout, so the bar attaches
        // to any screen without a view of its own.
        View view = activity.findViewById(android.R.id.content);
        if (type == 0) {
            ColoredSnackbar.alert(activity, view, message, false);
        } else {
            ColoredSnackbar.info(activity, view, message, false);
        }
    }

    /**
     * Returns the toast unshown; the caller shows it.
     */
    public static Toast showToast(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // The message is fixed English text, not a string resource, so it is not translated.
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Like showProgressDialog, but the user can't cancel it.
     */
    public static ProgressDialog showForcedProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // With cancelable false, neither the back key nor an outside tap closes the dialog; only a
        // dismiss call does.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        dismissDialog(progressDialog);
    }

    public static void dismissDialog(Dialog dialog) {
        // Null and hidden dialogs are skipped, so callers can dismiss without tracking whether the
        // dialog is still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void closeKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, and the keyboard is left as it
        // is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when SMS, phone and storage permissions are all granted; otherwise asks for the missing
     * ones and returns false.
     */
    public static boolean checkDangerousPermission(Activity activity) {
        boolean granted = true;
        for (String permission : DANGEROUS_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted) {
            // Request code 1 marks this request in the activity's onRequestPermissionsResult. The
            // user's answer arrives there later, so false here means only "not granted yet".
            ActivityCompat.requestPermissions(activity, DANGEROUS_PERMISSIONS, 1);
        }
        return granted;
    }

    /**
     * The file path behind a picked file's uri, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        // A null uri returns null before any lookup.
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path, including the early return. A null
        // cursor is skipped when closing.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the result has no DATA column, and the catch
                // turns that into a logged null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            // Any failure, such as the provider rejecting the query, is logged and reported as
            // null.
            makeLog("getPath", e.toString());
        }
        return null;
    }

    public static void playViewAnimation(View view, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
            // Alpha is reset to 0, so the view fades in from invisible even if it was already
            // showing.
            view.setAlpha(0f);
            view.animate().alpha(1f);
        } else {
            // Hiding is immediate, with no fade. GONE also frees the view's space in the layout.
            view.setVisibility(View.GONE);
        }
    }

    public static String getUserToken() {
        // Requires PreferenceUtils to be initialized, because getInstance is used without a null
        // check.
        return PreferenceUtils.getInstance().getValue("ACCESS_TOKEN");
    }

    public static boolean isUserLoggedIn() {
        // The null check comes first, so && stops before getUserToken when preferences are not set
        // up. An empty or missing token counts as logged out.
        return PreferenceUtils.getInstance() != null && !TextUtils.isEmpty(getUserToken());
    }

    /**
     * Clears the stored session and opens a fresh home page as a new task.
     */
    public static void logoutUser(Activity activity) {
        PreferenceUtils.getInstance().clear();
        Intent intent = new Intent(activity, HomePageActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back cannot
        // return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the section, or the login screen with the section when nobody is logged in.
     */
    public static void validateLoginNOpenSection(Activity activity, String section) {
        Intent intent;
        if (!isUserLoggedIn()) {
            intent = new Intent(activity, LoginActivity.class);
            // The wanted section travels with the login intent, so the login screen receives it.
            intent.putExtra(Constants.SECTION, section);
        } else {
            // A String switch compares with equals, and the case labels require the Constants
            // values to be compile-time constants.
            switch (section) {
                case Constants.NOTIFICATION:
                    intent = new Intent(activity, NotificationActivity.class);
                    break;
                case Constants.MY_CART:
                    intent = new Intent(activity, ViewCartActivity.class);
                    break;
                case Constants.MY_ORDERS:
                    intent = new Intent(activity, OrderHistoryActivity.class);
                    break;
                case Constants.ADV_DOC:
                    intent = new Intent(activity, AdvanceDocumentActivity.class);
                    break;
                // The three product sections share one screen, which tells them apart by the
                // SECTION_TYPE extra.
                case Constants.OFFER_OF_DAY:
                case Constants.BOOK_ORDER:
                case Constants.PRODUCT_LISTING:
                    intent = new Intent(activity, ProductsActivity.class);
                    intent.putExtra(IntentUtils.SECTION_TYPE, section);
                    break;
                default:
                    // Any section not listed opens the home page.
                    intent = new Intent(activity, HomePageActivity.class);
                    break;
            }
        }
        // No flags are set, so the new screen stacks on top of the current one.
        activity.startActivity(intent);
    }
}
