// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions): the headless fragment that
// receives the system's permission answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    /**
     * Holds one pending request; a newer one replaces it, unlike the library's subject per
     * permission.
     */
    private ObservableEmitter<Boolean> mPending;

    void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
        mPending = emitter;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPending == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        ObservableEmitter<Boolean> pending = mPending;
        mPending = null;
        pending.onNext(granted);
        pending.onComplete();
    }
}
