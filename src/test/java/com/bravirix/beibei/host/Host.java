package com.bravirix.beibei.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.backend.BackendServer;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone under Robolectric, shared by the start program and the tests: it starts the backend
 * stand-in and points the app at it, keeps the stack of started activities as the system would
 * (starting each intent the app sends, delivering results, bringing an activity that is asked for
 * again with CLEAR_TOP or singleTask to the top), lets the main looper and the network run, and does
 * what a finger does: tap, type, press Enter, scroll a list, pull to refresh, press back. No app logic.
 */
public final class Host {

    /**
     * One started activity with the activity that started it and its request code; -1 means it was
     * not started for a result.
     */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    /**
     * Bottom first, top last. It is static, so it outlives a test unless closeAll empties it.
     */
    private static final List<Entry> stack = new ArrayList<>();
    private static BackendServer backend;
    /**
     * The count and text of the last toast newToast reported, so each toast is reported once.
     */
    private static CharSequence lastToast;
    /**
     * Copy-on-write because the connecting threads add to it while the test thread reads it.
     */
    private static final List<String> refused = new CopyOnWriteArrayList<>();
    private static Context clockApp;
    /**
     * App uptime minus wall-clock time, in milliseconds.
     */
    private static long clockOffset;

    private Host() {
    }

    /** Starts the backend stand-in on a free port once per JVM and sets the app's base URL setting to it. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("beibei.baseUrl", backend.baseUrl());
            localOnly();
        }
        return backend;
    }

    /**
     * Keeps the app's connections (OkHttp, and HttpURLConnection as Glide uses it) on this machine: one to
     * any other host goes to a closed loopback port instead, so it fails here with no lookup and nothing sent.
     */
    private static void localOnly() {
        Proxy closed = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), 1));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if ("localhost".equals(host) || "127.0.0.1".equals(host)) return Collections.singletonList(Proxy.NO_PROXY);
                refused.add(uri.toString());
                return Collections.singletonList(closed);
            }

            // Nothing to do here: the refusal is already recorded by select.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** The addresses outside this machine that the app tried to reach (each refused here). */
    public static List<String> refused() {
        return refused;
    }

    /** Launches the app from its launcher activity, as the phone's launcher does. */
    public static Activity launchApp() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest must declare a launcher activity; with none this intent is null.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return launch(intent);
    }

    public static Activity launch(Class<? extends Activity> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static Activity launch(Intent intent) {
        // A launch starts from an empty stack, with no caller to receive a result.
        closeAll();
        start(intent, null, -1);
        settle(500);
        // Returns top() rather than the activity just built, because an activity started during
        // settle is now above it.
        return top();
    }

    /** Destroys every activity still open (a test's end, or a new launch). */
    public static void closeAll() {
        while (!stack.isEmpty()) {
            // Read before the remove below, which drops the entry from the stack.
            Activity a = stack.get(stack.size() - 1).controller.get();
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1).controller;
            // An entry that finished but was not yet routed is only dropped.
            if (!a.isDestroyed()) {
                // Finishing first makes isFinishing() true during the teardown callbacks, as on a
                // real close.
                if (!a.isFinishing()) a.finish();
                c.pause().stop().destroy();
            }
        }
    }

    /** The activity on top, or null when the app has closed. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * A new list, bottom first; changing it does not touch the stack.
     */
    public static List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (Entry e : stack) list.add(e.controller.get());
        return list;
    }

    /**
     * Lets the main looper and the network run for about this long: the app's clock is kept at the
     * machine's plus an offset taken once a test (the time between calls is caught up, and the frame
     * drawn at the end of one call is taken back by the next), and frames wait for it (an unpaused
     * Choreographer moves the clock on by itself at each frame, so the app would run ahead of the
     * stand-in's clock); the last frame asked for is drawn before it returns.
     */
    public static void settle(long millis) {
        ShadowChoreographer.setPaused(true);
        // Compared by identity: a new Application object marks a new test.
        if (clockApp != RuntimeEnvironment.getApplication()) {
            // Robolectric starts the app's clock again with each test
            clockApp = RuntimeEnvironment.getApplication();
            // Worked example: uptime 10 000 at wall time W gives offset 10 000 - W, so at W + 2
            // 000 the target uptime is 12 000.
            clockOffset = SystemClock.uptimeMillis() - System.currentTimeMillis();
        }
        // Measured in wall time, and the do-while makes at least one pass even for 0.
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // For example, a target of 12 000 with the app at 11 980 runs 20 ms. The value is
            // negative when the last frame of a previous call pushed the clock past the target;
            // the clamp keeps the clock from going back.
            long behind = System.currentTimeMillis() + clockOffset - SystemClock.uptimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, behind)));
            // After each step, so an activity started or finished in that step is handled before
            // the next one.
            route();
        } while (System.currentTimeMillis() < end);
        // what the last frame lets through (a list's data) may ask for one more: a few at most, as an animation asks at each
        for (int i = 0; i < 3 && ShadowChoreographer.getNextVsyncTimeNanos() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            route();
        }
    }

    /** Settles until the refresh layout is at rest again (its finishing animation shown), at most five seconds. */
    private static void settle(SmartRefreshLayout layout, long millis) {
        // At most five seconds of wall time in all; the method returns then even if the layout is
        // still busy.
        long end = System.currentTimeMillis() + 5000;
        settle(millis);
        while (layout.getState() != RefreshState.None && System.currentTimeMillis() < end) settle(100);
    }

    /** Moves the app's clock on by this much at once (timers, countdowns) and lets it run. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // Without this the app clock would be millis ahead of its target, and settle would run
        // nothing until the wall clock caught up.
        clockOffset += millis;
        settle(300);
    }

    /**
     * Repeats until nothing changes, since each start or finish can cause another (an activity
     * that finishes in onCreate).
     */
    private static void route() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // what the app starts, also from its application context once its last activity has closed
            ShadowActivity.IntentForResult next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
            if (next != null) {
                // The caller is taken as whatever is on top now. The result reaches it only if it
                // is still on the stack when the started activity finishes.
                start(next.intent, top(), next.requestCode);
                changed = true;
                // All queued starts are handled before any finish.
                continue;
            }
            // From the top down. Any finished entry is removed, including one below the top.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                Activity a = e.controller.get();
                if (a.isFinishing() || a.isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    if (!a.isDestroyed()) e.controller.pause().stop().destroy();
                    // A result is delivered only for a for-result start whose caller, matched by
                    // identity, is still open.
                    if (e.requestCode >= 0 && stack.stream().anyMatch(s -> s.controller.get() == e.caller)) {
                        // Delivered before the caller is resumed below, as on a phone.
                        shadowOf(e.caller).callOnActivityResult(e.requestCode, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    }
                    // The one underneath comes back only when the top was removed; restart pairs
                    // with the stop done in start.
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).controller.restart().resume();
                    changed = true;
                    // The stack changed, so its indexes are stale; scan again.
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void start(Intent intent, Activity caller, int requestCode) {
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
            // An implicit intent nothing on the phone answers is dropped: nothing starts and no
            // error is raised.
            if (intent.getComponent() == null) return;
        }
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        int launchMode;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
            // Throws for an activity the package manager does not know, so it must be in the
            // manifest or added as PhonePhotos does.
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            launchMode = info.launchMode;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + name, e);
        }
        // Only CLEAR_TOP and singleTask reuse an instance here; every other mode and flag starts a
        // new one.
        boolean reuse = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        // Matched by exact class, from the top, so the topmost instance is the one reused.
        for (int i = stack.size() - 1; reuse && i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.controller.get().getClass() == cls) {
                // The activities above are destroyed without finishing and without results going
                // to their callers.
                while (stack.size() > i + 1) {
                    stack.remove(stack.size() - 1).controller.pause().stop().destroy();
                }
                // onNewIntent runs before onResume.
                e.controller.newIntent(intent);
                e.controller.restart().resume();
                return;
            }
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
        // setup() runs create, start, resume and makes the view visible.
        stack.add(new Entry(Robolectric.buildActivity(cls, intent).setup(), caller, requestCode));
    }

    // ---------------------------------------------------------------- windows and views

    /** The windows of the top activity, bottom first: its own, then its dialogs and popups. */
    public static List<View> windows() {
        List<View> result = new ArrayList<>();
        Activity top = top();
        if (top == null) return result;
        for (View root : rootViews()) {
            // A dismissed dialog may still be listed; a hidden or detached root is skipped.
            if (root.getVisibility() != View.VISIBLE || !root.isAttachedToWindow()) continue;
            // Dialogs and popups whose context wraps the activity; windows of the application
            // context are left out.
            if (root == top.getWindow().getDecorView() || activityOf(root.getContext()) == top) {
                result.add(root);
            }
        }
        // The decor view is always at index 0, so the last element is the topmost window, which
        // back() relies on.
        if (!result.contains(top.getWindow().getDecorView())) result.add(0, top.getWindow().getDecorView());
        return result;
    }

    @SuppressWarnings("unchecked")
    private static List<View> rootViews() {
        try {
            Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
            f.setAccessible(true);
            // Copied so windows added or removed meanwhile do not change the caller's list; the
            // list is in the order windows were added, bottom first.
            return new ArrayList<>((List<View>) f.get(WindowManagerGlobal.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            // Unwraps theme wrappers and similar; null for the application context.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The id name of a view, or null. */
    public static String idName(View v) {
        // An id whose top byte is 0 carries no package, as with ids made at run time, so no
        // resource name is looked up.
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * The shown view whose id name is spec, else whose text is spec, else whose text contains spec,
     * searching the topmost window first.
     */
    public static View find(String spec) {
        List<View> windows = windows();
        // Every window is searched for an id before any is searched for text, so an id in the
        // activity beats a text in a dialog over it.
        for (int pass = 0; pass < 3; pass++) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                View v = find(windows.get(i), spec, pass);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View find(View v, String spec, int pass) {
        // isShown also checks the ancestors, so a hidden subtree is skipped whole.
        if (!v.isShown()) return null;
        if (pass == 0 && spec.equals(idName(v))) return v;
        String text = shownText(v);
        if (text != null) {
            if (pass == 1 && text.equals(spec)) return v;
            if (pass == 2 && text.contains(spec)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), spec, pass);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text a view shows: a text view's, or a wheel's current item; null for other views. */
    private static String shownText(View v) {
        // This covers buttons and text boxes, which are text views.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (!(v instanceof WheelView)) return null;
        WheelAdapter<?> adapter = ((WheelView) v).getAdapter();
        if (adapter == null || adapter.getItemsCount() == 0) return null;
        Object item = adapter.getItem(((WheelView) v).getCurrentItem());
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    /** The text of the shown text view found by spec (see find), or null when none is shown. */
    public static String text(String spec) {
        View v = find(spec);
        // spec must find a text view; a matched wheel is not one, and the cast throws.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static View require(String spec) {
        View v = find(spec);
        if (v == null) throw new IllegalArgumentException("no view shown for: " + spec);
        return v;
    }

    // ---------------------------------------------------------------- what a finger does

    /** Taps the view (a link in a text, or the nearest clickable view around it) and lets the app run. */
    public static void tap(String spec) {
        View v = require(spec);
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) v).getText();
            // The first occurrence of spec in the text.
            int at = text.toString().indexOf(spec);
            // Only for part of the text: a spec equal to the whole text falls through to a plain
            // click.
            if (at >= 0 && !spec.equals(text.toString())) {
                // Runs only the first clickable span over that occurrence.
                for (ClickableSpan span : text.getSpans(at, at + spec.length(), ClickableSpan.class)) {
                    span.onClick(v);
                    settle(800);
                    return;
                }
            }
        }
        View target = v;
        // Climbs to the nearest clickable ancestor, as a touch inside it would reach it.
        while (target != null && !target.isClickable() && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        (target == null ? v : target).performClick();
        settle(800);
    }

    public static void type(String spec, String text) {
        View v = require(spec);
        if (!(v instanceof EditText)) throw new IllegalArgumentException(spec + " is not a text box");
        // Focus first, so focus listeners run as on a tap. setText replaces the whole text in one
        // change, not key by key.
        v.requestFocus();
        ((EditText) v).setText(text);
        settle(300);
    }

    /** Presses the Enter key in a text box. */
    public static void enter(String spec) {
        View v = require(spec);
        v.requestFocus();
        // Both down and up, as a listener may act on either.
        v.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0));
        v.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0));
        // The editor action is sent too; the low byte of imeOptions is the action
        // (IME_MASK_ACTION). The app may therefore see both the key and the action.
        if (v instanceof TextView) ((TextView) v).onEditorAction(((TextView) v).getImeOptions() & 0xff);
        settle(800);
    }

    /**
     * Scrolls a list (or the first list inside the view) to its end; where the refresh layout around
     * it loads more (a list inside a scroll view), the finger at the end pulls up and it loads.
     */
    public static void scroll(String spec) {
        RecyclerView list = (RecyclerView) firstOf(require(spec), RecyclerView.class);
        if (list == null) throw new IllegalArgumentException(spec + " holds no list");
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // An empty list is not scrolled. scrollToPosition jumps there without animating.
        if (adapter != null && adapter.getItemCount() > 0) list.scrollToPosition(adapter.getItemCount() - 1);
        SmartRefreshLayout layout = refreshLayoutAround(list);
        if (layout == null) {
            settle(800);
        } else {
            layout.autoLoadMore();
            settle(layout, 800);
        }
    }

    /**
     * Drags a wheel (the view found by spec, or the first wheel inside it) by this many items through
     * its own touch handling: a finger moving up turns it to the following items, down (negative) back.
     */
    public static void drag(String spec, int items) {
        WheelView wheel = (WheelView) firstOf(require(spec), WheelView.class);
        if (wheel == null) throw new IllegalArgumentException(spec + " holds no wheel");
        long down = SystemClock.uptimeMillis();
        long t = down;
        // The middle of the wheel, which must already be laid out to have a size.
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
        int last = wheel.getCurrentItem();
        int moved = 0;
        // Capped at 200 moves per item plus 200, so a wheel at its end stops; items = 3 allows 800
        // moves. With 0 items the loop does not run.
        for (int i = 0; moved < Math.abs(items) && i < 200 * (Math.abs(items) + 1); i++) {
            // a pixel each tenth of a second: slow enough that the wheel settles where the finger leaves it
            y += items > 0 ? -1 : 1;
            t += 100;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, y, 0));
            // Items are counted as the wheel reports them, so the drag stops after exactly that
            // many changes.
            if (wheel.getCurrentItem() != last) {
                last = wheel.getCurrentItem();
                moved++;
            }
        }
        // Lifted at the same spot 100 ms later, so there is no speed left to fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        settle(800);
    }

    private static SmartRefreshLayout refreshLayoutAround(View v) {
        View p = v;
        // The view itself counts as its own refresh layout.
        while (p != null && !(p instanceof SmartRefreshLayout)) {
            p = p.getParent() instanceof View ? (View) p.getParent() : null;
        }
        return (SmartRefreshLayout) p;
    }

    /** Pulls a list down to refresh it (the refresh layout around the view, or inside it). */
    public static void refresh(String spec) {
        View v = require(spec);
        SmartRefreshLayout layout = refreshLayoutAround(v);
        if (layout == null) layout = (SmartRefreshLayout) firstOf(v, SmartRefreshLayout.class);
        if (layout == null) throw new IllegalArgumentException(spec + " is not in a refresh layout");
        // 0 means no delay before the refresh starts.
        layout.autoRefresh(0);
        settle(layout, 1500);
    }

    private static View firstOf(View v, Class<?> type) {
        // Depth first, the view itself included; hidden views are not skipped.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = firstOf(((ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Presses back: a dialog or popup on top gets the key, else the activity. */
    public static void back() {
        List<View> windows = windows();
        Activity top = top();
        // When top is null, windows() is empty and the get below would throw.
        if (top == null) return;
        View topWindow = windows.get(windows.size() - 1);
        if (topWindow != top.getWindow().getDecorView()) {
            topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            // Back on the last activity finishes it; route then empties the stack and top()
            // becomes null.
            top.onBackPressed();
        }
        settle(800);
    }

    /** The text of a toast shown since the last call, or null. */
    public static CharSequence newToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        if (t == null || ShadowToast.shownToastCount() == 0) return null;
        // The key joins count and text, as in "2:Saved", so the same text shown again is new.
        CharSequence shown = ShadowToast.shownToastCount() + ":" + t;
        // On the first call this compares against "null", which no key equals, since every key
        // starts with a count.
        if (shown.toString().equals(String.valueOf(lastToast))) return null;
        lastToast = shown;
        return t;
    }

    /** The top activity's windows as text: one line per shown view that has an id or a text. */
    public static String screen() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        if (top == null) return "(the app is closed)\n";
        sb.append("== ").append(top.getClass().getSimpleName());
        CharSequence title = textOf(find("toolbar_title"));
        if (title != null && title.length() > 0) sb.append("  「").append(title).append("」");
        sb.append('\n');
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            if (i > 0) sb.append("-- over it: ").append(windows.get(i).getClass().getSimpleName()).append('\n');
            dump(windows.get(i), 1, sb);
        }
        return sb.toString();
    }

    private static CharSequence textOf(View v) {
        return v instanceof TextView ? ((TextView) v).getText() : null;
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = idName(v);
        String text = shownText(v);
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            // For example "[] (Phone number)": the content in brackets, with the hint only while
            // the box is empty.
            text = "[" + e.getText() + "]" + (e.getText().length() == 0 && e.getHint() != null ? " (" + e.getHint() + ")" : "");
        } else if (text != null) {
            // Empty text counts as none. Newlines are escaped so each view stays on one line.
            text = text.isEmpty() ? null : "\"" + text.replace("\n", "\\n") + "\"";
        }
        boolean list = v instanceof RecyclerView;
        // Lists are printed even without an id or text, with their item count.
        if (id != null || text != null || list) {
            sb.append("  ".repeat(depth));
            if (id != null) sb.append('#').append(id).append(' ');
            if (text != null) sb.append(text);
            else sb.append(v.getClass().getSimpleName());
            if (list && ((RecyclerView) v).getAdapter() != null) sb.append(" (").append(((RecyclerView) v).getAdapter().getItemCount()).append(" items)");
            if (v.isSelected()) sb.append(" *selected*");
            if (!v.isEnabled()) sb.append(" (disabled)");
            sb.append('\n');
            // Only printed views indent their children, so unprinted wrappers add no depth.
            depth++;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth, sb);
        }
    }
}
