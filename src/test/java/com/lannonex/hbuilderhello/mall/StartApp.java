/*
 * Runs one activity under Robolectric like a real launch, using the launcher intent or one named
 * by system properties. It then prints the visible texts and renders the window to a PNG.
 */
package com.lannonex.hbuilderhello.mall;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): plays the host's part. Starts the server replacement, launches the
 * manifest's launcher activity (or -Dactivity=.activity.X with -Dextras=key=value,key:int=1),
 * prints what the screen shows and saves it as target/screen.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // With no -Dactivity the launcher intent is used. A value starting with "." gets the
        // package name put in front, so ".activity.LoginActivity" becomes the full class name; any
        // other value is taken as a full class name.
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? MyApplaction.mContext.getPackageManager().getLaunchIntentForPackage(MyApplaction.mContext.getPackageName())
                : new Intent().setComponent(new ComponentName(MyApplaction.mContext, name.startsWith(".") ? MyApplaction.mContext.getPackageName() + name : name));
        // Each comma-separated pair is split at its first "=" only, so values may contain "=". For
        // example "count:int=1" puts the int 1 under "count", since the four characters of ":int"
        // are cut off, and "key=value" puts the string "value". Empty pieces, such as the result
        // of an unset property, are skipped. A pair with no "=" has no value part and fails.
        for (String kv : System.getProperty("extras", "").split(",")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            if (p[0].endsWith(":int")) intent.putExtra(p[0].substring(0, p[0].length() - 4), Integer.parseInt(p[1]));
            else intent.putExtra(p[0], p[1]);
        }
        // The class named by the intent must exist and be an Activity; asSubclass throws
        // otherwise.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        View root = a.getWindow().getDecorView();
        List<String> shown = texts(root);
        System.out.println("[start] " + cls.getSimpleName() + " shows: " + shown);
        // The decor view has been laid out by this point, so its width and height size the bitmap.
        // The drawing goes to target/screen.png relative to the working directory.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: target/screen.png");
    }
}
