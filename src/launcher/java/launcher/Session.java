/*
 * Runs the app's own components under Robolectric and lets a user drive them with typed commands.
 * run registers the app's providers, binds its media browser services and sends a messaging token,
 * starts the launcher activity, then reads lines until end of input or quit. stack holds the
 * activities, with the visible one at its head, and services holds one controller per class.
 * settle runs after startup and after every command; it replays what the app started or finished
 * until a round changes nothing.
 */
package launcher;

import androidx.appcompat.app.AppCompatDelegate;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part of the start: the Application, the launcher activity, the looper, typed commands. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {
    /**
     * Newest activity at the head: push and peek both use the head, so popping uncovers the
     * previous screen.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Keyed by class name, so a bound service and a later start of the same class share one
     * instance.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private Application app;

    /**
     * The whole session is this single test, so it runs under the Robolectric runner.
     */
    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The host's media framework: every stream or file plays as a minute of audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 200));
        System.out.println("application " + app.getClass().getName() + " started, night mode " + AppCompatDelegate.sDefaultNightMode);
        // What the system does for an installed app: its providers are created, its media browser
        // services can be bound, and the messaging service gets a first token.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider is created by class name and registered under its authority, so the
            // app's resolver calls reach it.
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
        for (ResolveInfo r : app.getPackageManager().queryIntentServices(new Intent("android.media.browse.MediaBrowserService").setPackage(app.getPackageName()), 0)) {
            Intent bind = new Intent("android.media.browse.MediaBrowserService").setClassName(app, r.serviceInfo.name);
            // The service is created but not started, and its binder is registered so that a
            // bindService from the app receives it.
            shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service(bind, false).onBind(bind));
        }
        messaging(new Intent("com.google.firebase.messaging.NEW_TOKEN"));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // With no launcher match, name stays null; the failure below is reported and the command
        // loop still runs.
        String name = found.isEmpty() ? null : found.get(0).activityInfo.name;
        try {
            start(main.setClassName(app, name));
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("launcher activity " + name + " not found");
        }
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                // Errors, such as a command that needs an activity while the stack is empty, are
                // printed and the loop goes on.
                command(line.trim());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            settle();
        }
        System.out.println("quit");
    }

    private void command(String line) throws Exception {
        // At most three parts, so type search hello world sets the text hello world.
        String[] w = line.split(" ", 3);
        Activity top = stack.isEmpty() ? null : stack.peek().get();
        switch (w[0]) {
            case "screen": dump(window(top), ""); break;
            // substring(6) drops click and its space, so a text with spaces is matched whole.
            case "click": click(find(window(top), line.substring(6))); break;
            case "type": ((TextView) find(window(top), w[1])).setText(w[2]); break;
            case "menu": shadowOf(top).clickMenuItem(id(w[1])); break;
            case "back": top.onBackPressed(); break;
            case "wait": idle(Long.parseLong(w[1])); break;
            case "shot": shot(window(top), w[1]); break;
            // The JSON after push goes under data-v2 to every messaging service.
            case "push": messaging(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("data-v2", line.substring(5))); break;
            case "": break;
            default: System.out.println("commands: screen, click <id|text>, type <id> <text>, menu <id>, back, wait <ms>, shot <file.png>, push <json>, quit");
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        // Intents without a component, or for another package, are only printed; nothing is
        // started for them.
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("outside intent: " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData()) + " " + intent.getExtras());
            return;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.peek().pause().stop();
        // setup takes the new activity through create, start, resume and visible.
        stack.push(Robolectric.buildActivity(type, intent).setup());
        System.out.println("started " + type.getSimpleName());
    }

    /** Runs the looper a while, then follows the activities and services the app started and finished. */
    private void settle() throws Exception {
        // Repeats until a round finds nothing, since one start or finish can cause another.
        for (boolean moved = true; moved; ) {
            idle(300);
            moved = false;
            List<Intent> started = new java.util.ArrayList<>();
            // add(0, ...) reverses the order the intents come out: if B is returned and then A,
            // they start as A then B, which leaves B on top.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; moved = true) started.add(0, i);
            for (Intent i : started) start(i);
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; moved = true) service(i, true);
            // Several activities finished in one round are all popped; the one uncovered is
            // restarted and resumed.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                System.out.println("finished, " + (stack.isEmpty() ? "no activity left" : "back to " + stack.peek().get().getClass().getSimpleName()));
                if (!stack.isEmpty()) stack.peek().restart().resume();
                moved = true;
            }
        }
    }

    /** The one instance of a service, created on first use; a start command goes to it. */
    private Service service(Intent intent, boolean start) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            // create runs once per class, with the first intent that names it.
            services.put(name, service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
        }
        if (start) {
            // Every start command uses flags 0 and start id 1.
            service.withIntent(intent).startCommand(0, 1);
            System.out.println("service " + name.substring(name.lastIndexOf('.') + 1) + " started");
        }
        return service.get();
    }

    private void messaging(Intent intent) throws ClassNotFoundException {
        for (ResolveInfo r : app.getPackageManager().queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0)) {
            // One Intent is re-targeted for each service, so every one gets the same action and
            // extras.
            service(intent.setClassName(app, r.serviceInfo.name), true);
        }
    }

    /** The window on top: the latest showing dialog, else the activity. */
    private static View window(Activity top) {
        // Searched from the newest; dialogs dismissed since are skipped.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        return top.getWindow().getDecorView();
    }

    private static void idle(long ms) throws InterruptedException {
        // Real time and the main looper advance together in 50 ms steps, and ms rounds up: wait
        // 120 runs three steps, 150 ms.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A touch: a list row is clicked as an item, anything else at its nearest clickable view. */
    private static void click(View v) {
        // A view inside a list row, at any depth, is clicked as that row's item.
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private int id(String name) {
        // All digits is a numeric id; any other name is looked up as an id resource, which gives 0
        // when unknown.
        return name.matches("\\d+") ? Integer.parseInt(name) : app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private View find(View v, String key) {
        // Matches by nonzero id or by exact text, depth first; an unknown name can still match by
        // text.
        if (v.getId() == id(key) && v.getId() != 0 || v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        // Only the root call throws; nested calls return null so the search goes on.
        if (v.getRootView() == v) throw new IllegalArgumentException("no view " + key);
        return null;
    }

    private void dump(View v, String indent) {
        // INVISIBLE or GONE views are left out together with their children.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            // An id with no resource entry makes the lookup throw; the line is then printed
            // without an id.
            try { s.append(" #").append(app.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof Checkable && ((Checkable) v).isChecked()) s.append(" checked");
        if (v.isSelected()) s.append(" selected");
        if (!v.isEnabled()) s.append(" disabled");
        System.out.println(s);
        if (v instanceof ViewGroup) {
            // Two more spaces per level; a line reads like TextView #title "Hello" disabled.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    private static void shot(View root, String file) throws Exception {
        // At least 1x1, since a view that was never laid out has zero size and createBitmap
        // rejects zero.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
