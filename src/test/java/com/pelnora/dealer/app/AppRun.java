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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;

/** Test helper: runs the app as Robolectric hosts it, with real time for the server round trips. */
public final class AppRun {
    private AppRun() {}

    static {
        // Runs once when the class loads, so every helper here, prefs() included, finds the
        // keystore in place.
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
        // By default the same number serves as both user id and msisdn.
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
        // The deadline uses the wall clock, because idleFor moves only the looper's own clock.
        // 20_000 ms is 20 s.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each pass moves the looper's clock 100 ms and runs what falls due. The short sleep
            // gives background threads, such as network replies, real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Starts the launcher activity as the launcher does; returns it. */
    public static Activity launch() {
        Context ctx = ApplicationProvider.getApplicationContext();
        // The launcher intent has an explicit component, which start() needs to find the activity
        // class.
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
            // Compared by identity, so the reset runs once per application instance, not once per
            // start.
            lastApp = ctx;
            try {
                java.lang.reflect.Field f = com.pelnora.dealer.app.common.UserLocation.class.getDeclaredField("userDetailsUpdates");
                f.setAccessible(true);
                // The field is static, so the target object is null, and setting it to null clears
                // it.
                f.set(null, null);
                // and FileProvider's paths, read once a process from that app's folders, so a photo lands in this app's cache
                java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
                paths.setAccessible(true);
                ((java.util.Map<?, ?>) paths.get(null)).clear();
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
            // The intent must name its component. An implicit intent has none and fails here with
            // a NullPointerException.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, post-create, resume and visible, so the returned
            // activity is resumed.
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start another one (the system's permission prompt aside); returns that intent. */
    public static Intent nextActivity(Activity from) {
        Intent[] next = new Intent[1];
        // Each pass takes the next started intent off the queue, so a skipped permission prompt is
        // consumed and not seen again.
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
        // A view that is not visible hides its whole subtree. An empty text falls back to the
        // hint, shown in brackets.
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
        // getChildFragmentManager throws for a fragment that is not attached, so only added
        // fragments are searched.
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
            // At most the last eight requests, oldest first.
            java.util.List<?> requests = stubs.server.ServerStandIn.requests();
            throw new AssertionError("not all of " + String.join(", ", texts) + " in:\n" + shown(host)
                    + "\nrequests: " + requests.subList(Math.max(0, requests.size() - 8), requests.size()));
        }
    }

    /** Waits until the screen on top of the host's fragment stack is of this class and has its view; returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(FragmentActivity host, Class<T> type) {
        Fragment[] f = new Fragment[1];
        // findFragmentById gives the fragment added last to the container. The view check waits
        // past the point where the fragment exists but onCreateView has not run.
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

    /** Waits for the fragment of this class at any depth under the host (tab pages are fragments of fragments) with its view; returns the view. */
    public static View fragmentView(FragmentActivity host, Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        until(() -> (found[0] = nestedFragment(host.getSupportFragmentManager(), type)) != null);
        return found[0].getView();
    }

    private static Fragment nestedFragment(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first: a match is returned before its own children are searched.
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) return f;
            if (f.isAdded()) {
                Fragment inner = nestedFragment(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Waits for a shown view with this id under the root (pages and list rows appear late); returns it. */
    public static <T extends View> T waitView(View root, int id) {
        return waitView(root, id, null);
    }

    /** Waits for a shown view with this id whose text is the given one (a row's button among others); returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T waitView(View root, int id, String text) {
        View[] found = new View[1];
        until(() -> (found[0] = shownView(root, id, text)) != null);
        return (T) found[0];
    }

    private static View shownView(View v, int id, String text) {
        // isShown also checks ancestors and attachment, so views in a hidden parent or an
        // off-screen page are skipped.
        if (!v.isShown()) return null;
        // With a text given, only a TextView whose text matches exactly counts.
        if (v.getId() == id && (text == null || (v instanceof TextView && text.contentEquals(((TextView) v).getText()))))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownView(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) return found;
            }
        return null;
    }

    /** The first shown view under the root whose text is this, else whose hint or content description is; null if none. */
    public static View viewWithText(View root, String text) {
        List<View> found = viewsWithText(java.util.Collections.singletonList(root), text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown views under the roots whose text is this, then those whose hint or content description is. */
    private static List<View> viewsWithText(List<View> roots, String text) {
        List<View> byText = new ArrayList<>(), byLabel = new ArrayList<>();
        for (View root : roots) viewsWithText(root, text, byText, byLabel);
        // Text matches rank before hint and description matches, so the index counts through text
        // matches first.
        byText.addAll(byLabel);
        return byText;
    }

    private static void viewsWithText(View v, String text, List<View> byText, List<View> byLabel) {
        if (v.getVisibility() != View.VISIBLE) return;
        // A TextView whose text matches is not checked again by its hint or description.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) byText.add(v);
        else if (text.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())
                || v instanceof TextView && ((TextView) v).getHint() != null && text.contentEquals(((TextView) v).getHint()))
            byLabel.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                viewsWithText(((ViewGroup) v).getChildAt(i), text, byText, byLabel);
    }

    /** Taps the shown view under the root with this text (else hint or content description), or its nearest clickable parent. */
    public static void tapText(View root, String text) {
        tapText(root, text, 0);
    }

    /** Taps the index-th such view (as in a list's rows). */
    public static void tapText(View root, String text, int index) {
        tapTextIn(() -> java.util.Collections.singletonList(root), text, index);
    }

    /** Taps the view with this text on the host's screen or on a dialog over it. */
    public static void tapText(FragmentActivity host, String text) {
        tapText(host, text, 0);
    }

    /** Taps the index-th view with this text on the host's screen or on the dialogs over it. */
    public static void tapText(FragmentActivity host, String text, int index) {
        tapTextIn(() -> {
            List<View> roots = new ArrayList<>();
            // Searches the screen's container, then each showing dialog. Views outside the
            // container are not searched.
            roots.add(host.findViewById(R.id.host_container));
            dialogWindows(host.getSupportFragmentManager(), roots);
            return roots;
        }, text, index);
    }

    private static void dialogWindows(FragmentManager fm, List<View> roots) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
            if (f.isAdded()) dialogWindows(f.getChildFragmentManager(), roots);
        }
    }

    /** Waits until the roots show the index-th view with the text, then taps it or its nearest clickable parent. */
    private static void tapTextIn(Supplier<List<View>> roots, String text, int index) {
        View[] found = new View[1];
        try {
            until(() -> {
                List<View> views = viewsWithText(roots.get(), text);
                // The roots are re-read on each pass, so dialogs opened during the wait are found.
                return (found[0] = views.size() > index ? views.get(index) : null) != null;
            });
        } catch (AssertionError e) {
            StringBuilder shown = new StringBuilder();
            for (View root : roots.get()) shown.append(texts(root));
            throw new AssertionError("no '" + text + "' #" + index + " in:\n" + shown);
        }
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Picks the spinner's item at this position once the spinner has it (lists load late), as a user's choice does. */
    public static void pickSpinnerItem(Spinner spinner, int position) {
        until(() -> spinner.getCount() > position);
        spinner.setSelection(position);
        // Runs what the selection change queued on the main looper, so the choice takes effect
        // before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user allows these permissions. */
    public static void grantPermissions(String... permissions) {
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(permissions);
    }

    /** Hands back what VisionFullScannerActivity returns to the screen that opened it: the code read and all codes read (or null). */
    public static void scannerResult(Activity host, String content, String barcodes) {
        Intent result = new Intent().putExtra("content", content);
        if (barcodes != null) result.putExtra("barcode", barcodes);
        // The result goes back to the activity that started the scanner, matched by the intent it
        // started.
        shadowOf(host).receiveResult(nextActivity(host), Activity.RESULT_OK, result);
    }

    /** The camera the app started takes a picture into the file it asked for and returns. */
    public static void cameraTakesPhoto(Activity host) throws java.io.IOException {
        Intent capture = nextActivity(host);
        // The file name is the uri's last path segment, placed directly in the cache directory.
        android.net.Uri out = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream jpeg = new FileOutputStream(new File(host.getCacheDir(), out.getLastPathSegment()))) {
            // A 64x48 JPEG at quality 90: small, but a real decodable image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        }
        // A null data intent, as a camera returns when EXTRA_OUTPUT was given.
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        // performClick ignores visibility and the enabled state, so this can click what a user
        // could not.
        root.findViewById(id).performClick();
    }

    public static String toast() {
        // Only the text of the most recent toast.
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Draws the activity's window to a PNG under the screenshots folder; returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed 480x960 size is measured and laid out here, so shots match whatever the emulated
        // screen.
        int w = 480, h = 960;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The folder comes from the dealer.screenshots system property, else target/screenshots
        // under the working directory.
        File dir = new File(System.getProperty("dealer.screenshots", "target/screenshots"));
        // The result is ignored, since mkdirs also returns false for a folder that already exists.
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
