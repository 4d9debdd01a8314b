package com.pelnora.dealer.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helper: runs the app as Robolectric hosts it, with real time for the server round trips. */
public final class AppRun {
    private AppRun() {}

    static {
        DeviceKeyStore.install();
        // Crashlytics hands an uncaught exception on to the default handler, and with none it ends the JVM
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            System.err.println("UNCAUGHT in " + t.getName());
            e.printStackTrace();
        });
    }

    /** The app's preferences (the device's keystore in place first). */
    public static com.pelnora.dealer.app.common.AppPreferences prefs() {
        return com.pelnora.dealer.app.common.AppPreferences.getInstance(ApplicationProvider.getApplicationContext());
    }

    /** Saves a session as LoginOptions does and starts Pelnora on its home screen. */
    public static com.pelnora.dealer.app.Pelnora loggedIn(String dealertype) {
        return loggedIn("6281234567890", dealertype);
    }

    public static com.pelnora.dealer.app.Pelnora loggedIn(String userid, String dealertype) {
        Context ctx = ApplicationProvider.getApplicationContext();
        com.pelnora.dealer.app.common.AppPreferences prefs = prefs();
        prefs.addToStore("userid", userid);
        prefs.addToStore("roleid", "1");
        prefs.addToStore("msisdn", "6281234567890");
        prefs.addToStore("fname", "Budi Santoso");
        prefs.addToStore("dealercode", "DLR0012345");
        prefs.addToStore("dealertype", dealertype);
        prefs.addToStore("hotpromotimeinterval", "0");
        prefs.addToStore("X-IMI-ACCESSKEY", "stand-in-session-6281234567890");
        prefs.addToStore("dealerinfo", "{\"code\":\"DLR0012345\",\"fname\":\"Budi Santoso\",\"msisdn\":\"6281234567890\"}");
        prefs.addToStore("footermenu", "[{\"title\":\"Home\",\"linkurl\":\"dealer##REDIRECT##HOME\"}]");
        // a device has an id; Robolectric's is empty until set
        android.provider.Settings.Secure.putString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f3c9a1b2d4e6f70");
        return (com.pelnora.dealer.app.Pelnora) start(new Intent(ctx, com.pelnora.dealer.app.Pelnora.class).putExtra("Screen", "homeScreen"));
    }

    /** Runs the main looper (its clock and real time) until the condition holds; fails after 20 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Starts the launcher activity as the launcher does; returns it. */
    public static Activity launch() {
        Context ctx = ApplicationProvider.getApplicationContext();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        return start(intent);
    }

    private static Context lastApp;

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        Context ctx = ApplicationProvider.getApplicationContext();
        // Robolectric keeps the app's statics from test to test, where each test's app is a new process: the location
        // singleton, whose observers are the screens of the test before, starts anew
        if (ctx != lastApp) {
            lastApp = ctx;
            try {
                java.lang.reflect.Field f = com.pelnora.dealer.app.common.UserLocation.class.getDeclaredField("userDetailsUpdates");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // Robolectric binds a service with a null binder, which the Firebase sessions client sends to and crashes on
        // (Crashlytics then exits the JVM); as on a device where it can't be bound, bindService returns false
        shadowOf((android.app.Application) ctx).declareComponentUnbindable(
                new android.content.ComponentName(ctx, "com.google.firebase.sessions.SessionLifecycleService"));
        // on a device the manifest's FirebaseInitProvider does this as the process starts
        if (com.google.firebase.FirebaseApp.getApps(ctx).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(ctx);
        // and androidx.startup's provider initializes WorkManager (Robolectric creates no manifest providers)
        if (!androidx.work.WorkManager.isInitialized())
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, ctx.getPackageName() + ".androidx-startup");
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start another one (the system's permission prompt aside); returns that intent. */
    public static Intent nextActivity(Activity from) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && !android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()));
        return next[0];
    }

    /** The texts of the shown text views under a view, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) sb.append(t).append('\n');
            else if (h != null && h.length() > 0) sb.append('[').append(h).append("]\n");
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The shown texts of the activity and of every dialog on top of it. */
    public static String shown(FragmentActivity host) {
        StringBuilder sb = new StringBuilder(texts(host.getWindow().getDecorView()));
        for (Fragment f : host.getSupportFragmentManager().getFragments()) collectDialogs(f, sb);
        return sb.toString();
    }

    private static void collectDialogs(Fragment f, StringBuilder sb) {
        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
            sb.append(texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
        if (f.isAdded())
            for (Fragment c : f.getChildFragmentManager().getFragments()) collectDialogs(c, sb);
    }

    /** Waits until the screen or its dialogs show every text; on a time-out, tells what they show and the last requests. */
    public static void waitFor(FragmentActivity host, String... texts) {
        try {
            until(() -> {
                String s = shown(host);
                for (String t : texts) if (!s.contains(t)) return false;
                return true;
            });
        } catch (AssertionError e) {
            java.util.List<?> requests = stubs.server.ServerStandIn.requests();
            throw new AssertionError("not all of " + String.join(", ", texts) + " in:\n" + shown(host)
                    + "\nrequests: " + requests.subList(Math.max(0, requests.size() - 8), requests.size()));
        }
    }

    /** Waits until the screen on top of the host's fragment stack is of this class and has its view; returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(FragmentActivity host, Class<T> type) {
        Fragment[] f = new Fragment[1];
        until(() -> type.isInstance(f[0] = host.getSupportFragmentManager().findFragmentById(R.id.host_container)) && f[0].getView() != null);
        return (T) f[0];
    }

    /** Waits until the screen on top is of this class; returns its view. */
    public static View waitScreen(FragmentActivity host, Class<? extends Fragment> type) {
        return screen(host, type).getView();
    }

    /** Waits for the dialog of this class; returns its view. */
    public static View dialog(FragmentActivity host, Class<? extends DialogFragment> type) {
        View[] found = new View[1];
        until(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                    return (found[0] = ((DialogFragment) f).getDialog().getWindow().getDecorView()) != null;
            return false;
        });
        return found[0];
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Draws the activity's window to a PNG under the screenshots folder; returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 480, h = 960;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File(System.getProperty("dealer.screenshots", "target/screenshots"));
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
