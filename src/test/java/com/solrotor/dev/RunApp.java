/*
 * Launches the app off-device for inspection: main starts the local API server, points
 * app.api.base at it and runs Launcher.launch through JUnit, so Robolectric can set up the Android
 * environment. launch finds the launcher activity in the manifest, turns it into a VIEW intent
 * when a link is given, and starts it. It then follows each activity the app starts via
 * idleAndTop, taps the requested views, prints the view tree and draws the window into a PNG. The
 * process exits with 0 only if launch succeeded.
 */
package com.solrotor.dev;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import apistub.ApiStubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, from its MAIN/LAUNCHER activity (with -Drunapp.link=URI as the intent's data for a
 * deep link), under Robolectric, against the API stand-in in stubs/apistub; prints the view tree and writes a PNG
 * screenshot. Run: mvn -q test-compile exec:exec@run-app [-Dlink=URI] [-Dclick=id,...]
 */
public class RunApp {

  public static void main(String[] args) throws Exception {
    // the API and config stand-in from stubs/, and the one setting that points the app at it
    ApiStubServer server = ApiStubServer.start(0, Paths.get("stubs/apistub/data"));
    // Set before the JUnit run so the app reads this server's address when it starts.
    System.setProperty("app.api.base", server.baseUrl());
    // Only the launch method is run, under its Robolectric runner, since Android classes need that
    // environment.
    Result result = new JUnitCore().run(Request.method(Launcher.class, "launch"));
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTrace());
    }
    server.stop();
    // The exit code lets a calling script see a failure whose traces were printed above.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Launcher {
    @Test
    public void launch() throws Exception {
      Application app = RuntimeEnvironment.getApplication();
      System.out.println("Application: " + app.getClass().getName() + " (package " + app.getPackageName() + ")");
      PackageManager pm = app.getPackageManager();
      // Null when the manifest has no MAIN/LAUNCHER activity.
      Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
      if (intent == null) {
        throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
      }
      String link = System.getProperty("runapp.link", "");
      if (!link.isEmpty()) {
        intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
      }
      ComponentName component = intent.getComponent();
      // asSubclass throws if the named class is not an Activity.
      Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
      System.out.println("Launching " + component.flattenToShortString() + (link.isEmpty() ? "" : " with " + link));
      // setup takes the activity through create, start and resume; idleAndTop then follows
      // whatever it starts.
      Activity shown = idleAndTop(Robolectric.buildActivity(cls, intent).setup().get());
      // -Dclick=id1,id2: taps the views with these id names in turn, as a user would
      for (String name : System.getProperty("runapp.click", "").split(",")) {
        if (name.isEmpty()) {
          continue;
        }
        // An unknown name gives id 0, which finds no view, so it ends in the exception below.
        View v = shown.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
        if (v == null) {
          throw new IllegalStateException("no view #" + name + " on " + shown.getClass().getName());
        }
        System.out.println("Tapping #" + name);
        v.performClick();
        // A tap may start another activity, so the top one is looked up again.
        shown = idleAndTop(shown);
      }
      View decor = shown.getWindow().getDecorView();
      // A theme resource of 0 means the activity declares none, printed as "none".
      int theme = pm.getActivityInfo(shown.getComponentName(), 0).getThemeResource();
      System.out.println("Showing " + shown.getClass().getName());
      System.out.println("Window " + decor.getWidth() + "x" + decor.getHeight() + ", theme "
          + (theme == 0 ? "none" : app.getResources().getResourceName(theme)));
      print(shown.findViewById(android.R.id.content), 0);
      // createBitmap rejects a zero size, so a window that was never laid out still gets a 1x1
      // image.
      Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
      decor.draw(new Canvas(bitmap));
      File out = new File(System.getProperty("runapp.screenshot", "target/app-screen.png"));
      out.getParentFile().mkdirs();
      try (FileOutputStream os = new FileOutputStream(out)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
      }
      System.out.println("Screenshot: " + out.getPath());
    }

    /** Lets the app run its start-up (timers and requests on the main looper), then follows started activities. */
    private Activity idleAndTop(Activity top) throws Exception {
      // Up to 6 hops; each runs 40 × 250 ms = 10 s of looper time with 1 s of real sleep, so
      // background threads can answer.
      for (int hop = 0; hop < 6; hop++) {
        for (int i = 0; i < 40; i++) {
          shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
          Thread.sleep(25);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Nothing new was started, so the current top is the final screen.
        if (next == null || next.getComponent() == null) {
          break;
        }
        System.out.println("Started " + next.getComponent().flattenToShortString());
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // A single-top intent for the class already on top goes to that instance through
        // onNewIntent, as on a device.
        if (cls == top.getClass() && !top.isFinishing() && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
          // as the system delivers it: to the running instance on top
          androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(top, next);
          continue;
        }
        // Otherwise a new instance is built and becomes the top; the previous one is not finished
        // here.
        top = Robolectric.buildActivity(cls, next).setup().get();
      }
      return top;
    }

    /**
     * Prints one line per view, indented two spaces per level, then recurses into children.
     */
    private static void print(View v, int depth) {
      if (v == null) {
        return;
      }
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < depth; i++) {
        sb.append("  ");
      }
      sb.append(v.getClass().getSimpleName());
      int id = v.getId();
      if (id != View.NO_ID) {
        String name = String.valueOf(id);
        // Ids whose top byte is zero carry no package and are no resources, e.g. generated ids, so
        // they print as numbers; a failed lookup also keeps the number.
        if (id >>> 24 != 0) {
          try {
            name = v.getResources().getResourceEntryName(id);
          } catch (Exception ignored) {
          }
        }
        sb.append(" #").append(name);
      }
      // Position is relative to the parent, followed by the size in pixels.
      sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
      if (v.getVisibility() != View.VISIBLE) {
        sb.append(v.getVisibility() == View.GONE ? " gone" : " invisible");
      }
      if (v instanceof TextView) {
        sb.append(" \"").append(((TextView) v).getText()).append('"');
      }
      if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
        // Shows how many items the adapter holds, whether or not they are laid out.
        sb.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
      }
      System.out.println(sb);
      if (v instanceof ViewGroup) {
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
          print(g.getChildAt(i), depth + 1);
        }
      }
    }
  }
}
