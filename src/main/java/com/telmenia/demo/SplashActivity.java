/*
 * Holds app launch until the runtime permissions in Authorize's launch permission map are settled,
 * then opens AppActivity and finishes. initPermissions asks PermissionUtils to request them under
 * code 100 and starts the game at once when that call returns false. Answers come back through
 * onRequestPermissionsResult, which either starts the game or shows a permission overlay. The
 * overlay's button asks again or opens this app's system settings page, and returning from there
 * (code 123) reruns initPermissions.
 */
package com.telmenia.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmenia.authorize.Authorize;
import com.telmenia.util.PermissionUtils;

import java.util.Map;

public class SplashActivity extends Activity {
    private static final String TAG = "##SplashActivity";

    /**
     * Marks the return from the app settings screen in onActivityResult, kept apart from code 100
     * used for the permission dialog.
     */
    private int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initPermissions();
    }

    private void initPermissions() {
        // Stays 0 if the package lookup fails, so the API 23 check below fails and the game starts
        // without asking for anything.
        int targetSdkVersion=0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runtime permission requests only apply when the device runs Android 6.0 (API 23) or
        // later and the app also targets it; otherwise the game starts directly.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (targetSdkVersion >= Build.VERSION_CODES.M)) {
            if(!PermissionUtils.requestPermissions(this, Authorize.getInstance().getLaunchPerimissionMap(this), 100, false)){
                startGame();
            }
        } else {
            startGame();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Log.i(TAG, "onRequestPermissionsResult:" + requestCode);
        // Only answers to the code 100 request count; an interrupted dialog delivers empty arrays,
        // which leave the permissions missing, so the retry view shows.
        if(requestCode == 100 && permissions != null){
            // PermissionUtils checks the answers against the same launch map; true means the game
            // may start.
            if(PermissionUtils.onRequestPermissionsResult(this, permissions, grantResults, Authorize.getInstance().getLaunchPerimissionMap(this))){
                startGame();
            }else{
                Log.i(TAG, "onRequestPermissionsResult:授权失败");
                showPermissionView();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the settings page, the whole check runs again, so permissions granted there
        // let the game start.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            initPermissions();
        }
    }

    private void startGame(){
        startActivity(new Intent(this, AppActivity.class));
        // Finishing takes the splash screen off the back stack beneath AppActivity.
        finish();
    }

    private void showPermissionView(){
        RelativeLayout rl = findViewById(R.id.permission_view);
        // The overlay is shown before the entries are read, so it appears even when the info map
        // is null or empty, just without rows.
        rl.setVisibility(View.VISIBLE);
        Map<String, Map<String, String>> info = PermissionUtils.getPermissionInfoMap(this, Authorize.getInstance().getLaunchPerimissionMap(this));
        if(info == null || info.isEmpty()){
            return;
        }
        for(Map<String, String> item : info.values()){
            if(item.isEmpty()){
                continue;
            }
            String title = item.get("title");
            String content = item.get("content");
            if(title == null || content == null){
                continue;
            }
            LinearLayout viewGroup = findViewById(R.id.permission_info_view);
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.permission_item, null);
            if(itemView != null) {
                TextView textView = itemView.findViewById(R.id.text_title);
                textView.setText(title);
                textView = itemView.findViewById(R.id.text_content);
                textView.setText(content);
                // Rows are appended, so permissionOnClick must clear them before the overlay is
                // shown again, or they would be duplicated.
                viewGroup.addView(itemView);
            }

        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home key events, keeping them from the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void permissionOnClick(final View btn){
        Log.i(TAG, "permissionOnClick");
        RelativeLayout rl = findViewById(R.id.permission_view);
        rl.setVisibility(View.GONE);
        LinearLayout viewGroup = findViewById(R.id.permission_info_view);
        viewGroup.removeAllViews();

        // A flag kept in PermissionUtils chooses between asking again in the dialog and sending
        // the user to this app's page in system settings, whose return arrives as code 123.
        if(!PermissionUtils.noRequestPermission){
            if(!PermissionUtils.requestPermissions(this, Authorize.getInstance().getLaunchPerimissionMap(this), 100, true)){
                startGame();
            }
        }else{
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, REQUEST_CODE_ASK_PERMISSIONS);
        }

    }

}
