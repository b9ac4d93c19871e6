/*
 * Drives SplashActivity's launch permission flow under Robolectric. With everything granted it
 * starts AppActivity and finishes. Otherwise it requests the missing permissions with code 100 and
 * shows one row per denied permission. Its button then either asks again or, once the system will
 * not ask, opens the app's settings page with code 123 and rechecks on return. Grant state lives
 * in the shadow application, so each test grants there before the activity checks, and answers are
 * fed back either directly or through the system's result path.
 */
package com.telmenia.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * The order matches Authorize's map, which is the order the activity requests them in.
     */
    private static final String[] LAUNCH_PERMISSIONS = {PHONE, LOCATION};
    /**
     * One entry per launch permission, parallel to LAUNCH_PERMISSIONS.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity as the device does. */
    private SplashActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the launch check and any request have happened
        // before this returns.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private void assertGameStarted(SplashActivity splash) {
        // getNextStartedActivity removes the intent it returns, so each start can be asserted only
        // once.
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Launches with both permissions missing and denies them; shouldShowRationale tells whether they can be asked again. */
    private SplashActivity launchAndDeny(boolean shouldShowRationale) {
        // True means the system may still ask; false sets PermissionUtils.noRequestPermission once
        // the denial arrives.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, shouldShowRationale);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, shouldShowRationale);
        SplashActivity splash = launch();
        // The answer comes back as the system hands it, which ends the request, so the button may ask again.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, LAUNCH_PERMISSIONS).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, DENIED);
        // Going through dispatchActivityResult under the key Activity uses for permission requests
        // reaches onRequestPermissionsResult with both permissions denied, as a real answer does.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", 100, Activity.RESULT_OK, answer);
        return splash;
    }

    /** The button is the permission view's last child; its android:onClick calls permissionOnClick. */
    private void clickPermissionButton(SplashActivity splash) {
        ViewGroup view = splash.findViewById(R.id.permission_view);
        view.getChildAt(view.getChildCount() - 1).performClick();
    }

    @Test
    public void launchWithPermissionsGrantedStartsTheGame() {
        // Granting before launch means onCreate finds nothing missing.
        shadowOf(app).grantPermissions(LAUNCH_PERMISSIONS);
        SplashActivity splash = launch();

        // No request was made, so requestPermissions returned false and the splash went straight
        // on.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // peek leaves the intent queued for assertGameStarted, which removes it.
        Intent started = shadowOf(splash).peekNextStartedActivity();
        assertGameStarted(splash);
        // Starting the game from the captured intent checks that AppActivity comes up without
        // finishing itself.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, started).setup();
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void launchAsksForMissingPermissionsAndShowsTheDeniedOnes() {
        SplashActivity splash = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(LAUNCH_PERMISSIONS, request.requestedPermissions);

        // Grant state changes first because the activity rechecks through checkSelfPermission; the
        // arrays only mirror it.
        shadowOf(app).grantPermissions(PHONE);
        splash.onRequestPermissionsResult(100, LAUNCH_PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, splash.findViewById(R.id.permission_view).getVisibility());
        ViewGroup rows = splash.findViewById(R.id.permission_info_view);
        // Only location is still missing, so there is a single row.
        assertEquals(1, rows.getChildCount());
        assertEquals(splash.getString(R.string.permission_location_title), ((TextView) rows.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        assertEquals(splash.getString(R.string.permission_location_content), ((TextView) rows.getChildAt(0).findViewById(R.id.text_content)).getText().toString());
        assertFalse(splash.isFinishing());

        shadowOf(app).grantPermissions(LOCATION);
        // This answer names only location, yet the recheck covers the whole map and finds both
        // granted.
        splash.onRequestPermissionsResult(100, new String[]{LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertGameStarted(splash);
    }

    @Test
    public void permissionButtonAsksAgainWhileItMay() {
        // With rationale true, noRequestPermission stays false, so the button requests again
        // instead of opening settings.
        SplashActivity splash = launchAndDeny(true);
        // Phone is granted in between, so the new request carries location only.
        shadowOf(app).grantPermissions(PHONE);
        clickPermissionButton(splash);

        // The view is hidden and its rows cleared before the new request, so stale rows do not
        // linger.
        assertEquals(View.GONE, splash.findViewById(R.id.permission_view).getVisibility());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.permission_info_view)).getChildCount());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{LOCATION}, request.requestedPermissions);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void permissionButtonOpensSettingsOnceItMayNotAskAndComingBackRechecks() {
        // With rationale false, noRequestPermission is set, so the button opens the settings page
        // instead of requesting.
        SplashActivity splash = launchAndDeny(false);
        clickPermissionButton(splash);

        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The package URI makes settings open this app's own details page.
        assertEquals("package:" + app.getPackageName(), settings.intent.getData().toString());
        assertEquals(123, settings.requestCode);

        shadowOf(app).grantPermissions(LAUNCH_PERMISSIONS);
        // 0 is RESULT_CANCELED, yet coming back on request 123 still leads to the recheck, which
        // finds both permissions granted.
        shadowOf(splash).receiveResult(settings.intent, 0, null);
        assertGameStarted(splash);
    }

    @Test
    public void backAndHomeAreIgnored() {
        shadowOf(app).grantPermissions(LAUNCH_PERMISSIONS);
        // Only create runs, so the key handling is tested apart from the rest of the launch flow.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // true from onKeyDown means the key was consumed, so back does not close the splash.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }
}
