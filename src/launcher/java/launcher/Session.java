package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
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
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The host's part of the start: the Application, the launcher activity, the looper, typed commands. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName() + " started, night mode " + k.m_2.b);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        String name = found.isEmpty() ? null : found.get(0).activityInfo.name;
        try {
            start(main.setClassName(app, name));
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("launcher activity " + name + " is not in the build yet");
        }
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                command(line.trim());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            settle();
        }
        System.out.println("quit");
    }

    private void command(String line) throws Exception {
        String[] w = line.split(" ", 3);
        Activity top = stack.isEmpty() ? null : stack.peek().get();
        switch (w[0]) {
            case "screen": dump(top.getWindow().getDecorView(), ""); break;
            case "click": find(top.getWindow().getDecorView(), line.substring(6)).performClick(); break;
            case "type": ((TextView) find(top.getWindow().getDecorView(), w[1])).setText(w[2]); break;
            case "menu": shadowOf(top).clickMenuItem(id(w[1])); break;
            case "back": top.onBackPressed(); break;
            case "wait": idle(Long.parseLong(w[1])); break;
            case "shot": shot(top, w[1]); break;
            case "": break;
            default: System.out.println("commands: screen, click <id|text>, type <id> <text>, menu <id>, back, wait <ms>, shot <file.png>, quit");
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(type, intent).setup());
        System.out.println("started " + type.getSimpleName());
    }

    /** Runs the looper a while, then follows the activities and services the app started and finished. */
    private void settle() throws Exception {
        for (boolean moved = true; moved; ) {
            idle(300);
            moved = false;
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; moved = true) start(i);
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; moved = true) service(i);
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                System.out.println("finished, " + (stack.isEmpty() ? "no activity left" : "back to " + stack.peek().get().getClass().getSimpleName()));
                if (!stack.isEmpty()) stack.peek().restart().resume();
                moved = true;
            }
        }
    }

    private void service(Intent intent) throws ClassNotFoundException {
        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        System.out.println("service " + type.getSimpleName() + " started");
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private int id(String name) {
        return name.matches("\\d+") ? Integer.parseInt(name) : app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private View find(View v, String key) {
        if (v.getId() == id(key) && v.getId() != 0 || v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        if (v.getRootView() == v) throw new IllegalArgumentException("no view " + key);
        return null;
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try { s.append(" #").append(app.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof Checkable && ((Checkable) v).isChecked()) s.append(" checked");
        if (v.isSelected()) s.append(" selected");
        if (!v.isEnabled()) s.append(" disabled");
        System.out.println(s);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    private static void shot(Activity top, String file) throws Exception {
        View root = top.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
