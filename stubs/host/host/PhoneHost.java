/*
 * The phone's command-line entry (README: "Start the app"): launches the app from its launcher
 * activity under Robolectric, lets the splash delay pass and prints what the screen shows.
 * System properties: phone.taps (texts to tap in turn, separated by '|'), phone.screenshot
 * (a PNG file to save the last screen to), phone.tokenRefresh=true (first runs the Firebase
 * stand-in's token refresh, starting the app's token service). Not part of the app.
 */
package host;

import android.content.Intent;


import com.valleza.ui.service.MyFirebaseInstanceIDService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneHost {

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("phone.tokenRefresh")) {
            Robolectric.buildService(MyFirebaseInstanceIDService.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyFirebaseInstanceIDService.class)).create().startCommand(0, 1);
        }
        Phone phone = Phone.launch();
        print(phone);
        phone.advance(2000);
        print(phone);
        String taps = System.getProperty("phone.taps", "");
        for (String text : taps.isEmpty() ? new String[0] : taps.split("\\|")) {
            System.out.println(">> tap '" + text + "'");
            phone.tap(text);
            phone.advance(1500);
            Thread.sleep(1000);
            phone.advance(1500);
            print(phone);
        }
        String screenshot = System.getProperty("phone.screenshot");
        if (screenshot != null) {
            phone.screenshot(new File(screenshot));
            System.out.println("screenshot saved to " + screenshot);
        }
    }

    private static void print(Phone phone) {
        System.out.println("== " + phone.current().getClass().getSimpleName());
        System.out.print(phone.screenText());
    }
}
