/*
 * Shows long-duration snackbars tinted by severity. Each of info, warning, alert and confirm
 * resolves one color and hands it to a shared builder. The builder sets the background, optionally
 * adds a DONE action, shows the snackbar and returns it. Each public method returns null when any
 * exception escapes, so callers must check for null before using the result.
 */
package com.valleza.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.valleza.R;

public class ColoredSnackbar {

    /**
     * color is an already resolved color value, not a resource id, since it goes straight to
     * setBackgroundColor.
     */
    private static Snackbar colorSnackBar(Activity activity, int color, View snackBarView, String message, boolean isActionRequired) {
        // Held only here: a snackbar kept in a static field would keep its activity alive.
        final Snackbar mSnackbar = Snackbar.make(snackBarView, message, Snackbar.LENGTH_LONG);
        // Only a missing resource is caught here, and the snackbar is returned even if show() was
        // never reached.
        try {
            View view = mSnackbar.getView();
            view.setBackgroundColor(color);
            if(isActionRequired){
                // White action text is set only when an action is added.
                mSnackbar.setActionTextColor(activity.getResources().getColor(R.color.white));
                // DONE dismisses this snackbar.
                mSnackbar.setAction("DONE", view1 -> {mSnackbar.dismiss();});
            }
            mSnackbar.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return mSnackbar;
    }

    /**
     * Grey background; any exception, such as one from a null activity, turns into a null return.
     */
    public static Snackbar info(Activity activity, View snackBarView, String message, boolean isActionRequired) {
        try{
            return colorSnackBar(activity, activity.getResources().getColor(R.color.grey_dark), snackBarView, message, isActionRequired);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Orange background, with the same null-on-exception rule as info.
     */
    public static Snackbar warning(Activity activity, View snackBarView, String message, boolean isActionRequired) {
        try{
            return colorSnackBar(activity, activity.getResources().getColor(R.color.orange), snackBarView, message, isActionRequired);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Red background, with the same null-on-exception rule as info.
     */
    public static Snackbar alert(Activity activity, View snackBarView, String message, boolean isActionRequired) {
        try{
            return colorSnackBar(activity, activity.getResources().getColor(R.color.red), snackBarView, message, isActionRequired);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static Snackbar confirm(Activity activity, View snackBarView, String message, boolean isActionRequired) {
        try{
            // Unlike the other three, this color comes from the platform's android.R rather than
            // from the app's resources.
            return colorSnackBar(activity, activity.getResources().getColor(android.R.color.holo_green_dark), snackBarView, message, isActionRequired);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
