/*
 * Tests call start before anything else: it closes what earlier tests left open and resets the
 * server's data. user and get read server objects through reflection, signIn copies a seeded
 * user's tokens into device storage, and await turns the main looper while answers from other
 * threads arrive.
 */
package com.welbedor.xbwawa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import java.util.function.BooleanSupplier;

/**
 * Test side of the server stand-in (stubs/server): started once per JVM outside Robolectric's sandbox,
 * on the system class loader, and put back to its seeded state for each test.
 */
public final class StandIn {
    private StandIn() {
    }

    public static void start() {
        // Old sockets are closed before the reset, so none of them carries an earlier test's
        // traffic into the freshly seeded state.
        dropLeftovers();
        call("server.StandInServer", "start");
        call("server.StandInServer", "reset");
    }

    /**
     * Robolectric keeps static state between tests, and services a test started are never destroyed:
     * close the socket connections the socket library caches and give EventBus a fresh default bus,
     * so no earlier test's socket or subscriber sees this test's events.
     */
    private static void dropLeftovers() {
        try {
            java.lang.reflect.Method close = com.github.nkzawa.socketio.client.Manager.class.getDeclaredMethod("close");
            close.setAccessible(true);
            java.util.Map<?, ?> cached = cachedManagers();
            for (Object manager : cached.values()) close.invoke(manager);
            // With the cache empty, the next IO.socket for the same address builds a new Manager
            // instead of handing back a closed one.
            cached.clear();
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the static field null, EventBus.getDefault() builds a new bus on its next call,
            // so no old subscriber is registered on it.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The connection managers the socket library caches by address (the app's socket; not forceNew ones). */
    public static java.util.Map<?, ?> cachedManagers() throws ReflectiveOperationException {
        java.lang.reflect.Field managers = com.github.nkzawa.socketio.client.IO.class.getDeclaredField("managers");
        managers.setAccessible(true);
        // Returns the library's own map rather than a copy, so clearing or iterating it acts on
        // the real cache.
        return (java.util.Map<?, ?>) managers.get(null);
    }

    /** Calls a static method of a server class (on the server's class loader). */
    public static Object call(String className, String method, Object... args) {
        try {
            // The first public method with that name and argument count wins, so overloads of
            // equal arity are not told apart. Invoking with a null target works only for static
            // methods.
            for (java.lang.reflect.Method m : Class.forName(className, true, ClassLoader.getSystemClassLoader()).getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(null, args);
            }
            throw new NoSuchMethodException(className + "." + method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of a server object, e.g. get(user("acc10001"), "coins"). */
    public static Object get(Object o, String field) {
        try {
            // getField sees only public fields; primitive values come back boxed, so an int field
            // equals an Integer in assertEquals.
            return o.getClass().getField(field).get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's user of that account (server.Store.User), or null. */
    public static Object user(String account) {
        return call("server.Store", "user", account);
    }

    /** Stores what a phone login stores on the device, for tests that start behind the login. */
    public static void signIn(String account) {
        // For an unknown account, user returns null and get then throws a NullPointerException on
        // o.getClass().
        Object u = user(account);
        UserSaveDate.getSaveDate().setDate("account", account);
        UserSaveDate.getSaveDate().setDate("jwt", (String) get(u, "jwt"));
        UserSaveDate.getSaveDate().setDate(MyConstants.Refresh_token, (String) get(u, "refreshToken"));
    }

    /** Runs the main looper until the condition holds: the app's network answers arrive on other threads. */
    public static void await(BooleanSupplier condition) {
        // The limit is 10 s of wall-clock time; each round runs every due main-looper task and
        // then sleeps 20 ms so other threads can post, which allows about 500 rounds at most.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
