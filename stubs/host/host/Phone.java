/*
 * Stand-in for the phone: runs the app under Robolectric the way a device would, starting the
 * activities it asks for, finishing them, handing results back, and reading or tapping what is on
 * the screen. Not part of the app. PhoneHost is the command-line entry; tests use it directly.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    /** What the app asked of other apps or the system (dialer, mail, permission requests...). */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the app from its launcher activity. */
    public static Phone launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Phone phone = new Phone();
        phone.open(launcher);
        return phone;
    }

    /** Starts an activity by its intent, as another app or the system would. */
    public Phone open(Intent intent) {
        start(intent, -1);
        settle();
        return this;
    }

    /** Answers the app's last request to another app (a picker, say) as that app would. */
    public void answerOutside(int resultCode, Intent data) {
        shadowOf(current()).receiveResult(outside.get(outside.size() - 1), resultCode, data);
        settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets time pass on the main thread, running what is due. */
    public void advance(long millis) {
        for (long step = 0; step < millis; step += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(50, millis - step)));
            if (!stack.isEmpty()) {
                // A frame: lets animations such as the drawer's move on.
                current().getWindow().getDecorView().draw(new Canvas(frame));
            }
        }
        settle();
    }

    /**
     * Waits until the condition holds, up to twenty seconds, while network replies come in and the
     * phone's clock moves on.
     */
    public void waitFor(BooleanSupplier condition) {
        for (int waited = 0; ; waited += 20) {
            advance(100);
            if (condition.getAsBoolean()) {
                return;
            }
            if (waited > 20000) {
                throw new AssertionError("timed out; screen:\n" + screenText());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the screen shows the text. */
    public void waitForText(String text) {
        waitFor(() -> screenText().contains(text));
    }

    public void tap(int id) {
        View view = find(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on screen:\n" + screenText());
        }
        view.performClick();
        advance(300);
    }

    /** Taps the shown view whose text is exactly the given text, in a popup menu or dialog first. */
    public void tap(String text) {
        View view = findText(topView(), text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' on screen:\n" + screenText());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                advance(300);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        advance(300);
    }

    public void type(int id, String text) {
        ((TextView) find(id)).setText(text);
    }

    public void back() {
        current().onBackPressed();
        settle();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T find(int id) {
        Dialog dialog = shownDialog();
        if (dialog != null && dialog.findViewById(id) != null) {
            return (T) dialog.findViewById(id);
        }
        return (T) current().findViewById(id);
    }

    /** The texts of every shown view, the open dialog's and then the open popup's last. */
    public String screenText() {
        StringBuilder text = new StringBuilder();
        collect(current().getWindow().getDecorView(), text);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            text.append("-- dialog --\n");
            collect(dialog.getWindow().getDecorView(), text);
        }
        if (popup() != null) {
            text.append("-- popup --\n");
            collect(popup(), text);
        }
        return text.toString();
    }

    public void screenshot(File file) throws IOException {
        View view = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the main thread's work, then starts and finishes activities as the app asked. */
    public void settle() {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(current()).getNextStartedActivityForResult();
                start(next, forResult == null ? -1 : forResult.requestCode);
            } else if (!stack.isEmpty() && current().isFinishing()) {
                finishTop();
            } else {
                return;
            }
        }
    }

    private void start(Intent intent, int requestCode) {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            outside.add(intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                requestCodes.remove(requestCodes.size() - 1);
            }
        } else if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void finishTop() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        int requestCode = requestCodes.remove(requestCodes.size() - 1);
        top.pause().stop().destroy();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode != -1) {
                ShadowActivity finished = shadowOf(top.get());
                shadowOf(below.get()).receiveResult(top.getIntent(), finished.getResultCode(), finished.getResultIntent());
            }
            below.restart().resume();
        }
    }

    /** The shown popup (a menu, a drop-down): a sub-window over the activity's window; or null. */
    private View popup() {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(current().getWindowManager())).getViews()) {
            int type = ((WindowManager.LayoutParams) window.getLayoutParams()).type;
            if (window.isShown() && type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                return window;
            }
        }
        return null;
    }

    private View topView() {
        if (popup() != null) {
            return popup();
        }
        Dialog dialog = shownDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /**
     * The dialog on top: the last shown that still shows (one shown after it may be gone) and that
     * the current activity opened; another activity's dialog is not on this screen.
     */
    private Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && owner == current()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
