/*
 * Gate shown before the game: until the protocol is accepted, it shows a ProtocolDialog naming the
 * app; once accepted, it goes straight to AppActivity. Accepting stores the flag. For the two
 * market checks it then skips the permission step; otherwise it verifies runtime permissions and
 * opens SplashActivity when all are granted or after the request returns. Cancelling or closing
 * the dialog just finishes the activity.
 */
package org.cocos2dx.cpp.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrino.game.libextensions.Prefs;
import com.garrino.game.mypay.util.PermissionUtil;
import com.garrino.game.mypay.util.SharedInfoService;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.SplashActivity;

public class ProtocolActivity extends Activity implements ProtocolDialog.ProtocalDialogCallback, ICloseDlgListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initProtocol();
	}

	private void initProtocol() {
		if (!SharedInfoService.getInstance(this).getIsAgreeProtocol()) {
			showProtocol();
		} else {
			enterMain();
		}
	}

	private void showProtocol() {
		String appName = getApplicationName(this);

		View view = LayoutInflater.from(this).inflate(R.layout.protocol_dialog_content, null);

		TextView centerContentText = view.findViewById(R.id.center_content);

		centerContentText.setText(getString(R.string.protocol_content,appName,appName));
		String title = getString(R.string.protocol_title, appName);
		ProtocolDialog dialog = new ProtocolDialog(this, title, view);
		dialog.setCallback(this);
		dialog.setICloseDlgListener(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static String getApplicationName(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int stringId = applicationInfo.labelRes;
		// labelRes is 0 when the label was set as plain text, so nonLocalizedLabel is used;
		// otherwise the resource is resolved for the current locale.
		return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
	}

	private void enterSplash() {
		startActivity(new Intent(this, SplashActivity.class));
		finish();
	}

	private void enterMain() {
		startActivity(new Intent(this, AppActivity.class));
		finish();
	}

	@Override
	public void okCallback(boolean isAgree) {
		// isAgree is not read; any ok callback stores acceptance.
		SharedInfoService.getInstance(this).setIsAgreeProtocl(true);
		if (AppActivity.isXiaomiMarket() || AppActivity.isOppoMarket()) {
			new Prefs(this).setHasOppoGranted(true);
			enterMain();
		} else {
			hanldeRuntimePermission();
		}
	}

	@Override
	public void cancelCallback() {
		finish();
	}

	@Override
	public void onCloseDlg() {
		finish();
	}


	private void hanldeRuntimePermission() {
		if (PermissionUtil.verifyPermissions(this, PermissionUtil.PERMISSIONS)) {
			enterSplash();
		} else {
			String deniedPermissions[] = PermissionUtil.getDenyPermissions(this, PermissionUtil.PERMISSIONS);
			// If verification failed but no entries are denied, there is nothing to ask for, so
			// the activity only finishes.
			if (null != deniedPermissions && deniedPermissions.length != 0) {
				PermissionUtil.requestPermissions(this, deniedPermissions, 0);
			} else {
				finish();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 0 opens SplashActivity whatever the grant results, and the activity
		// finishes in every case.
		if (requestCode == 0) {
			startActivity(new Intent(this, SplashActivity.class));
		}
		finish();
	}
}
