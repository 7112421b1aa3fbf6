/*
 * Drives the startup sequence: GDPR consent through the User Messaging Platform, then the runtime
 * permission request, then the privacy-policy dialog, and finally routing to MainActivity or
 * LoginActivity. Each consent failure falls through to checkRequestPermission. After permissions,
 * a user who already accepted the policy goes through gotoMain, which waits 2000 ms and asks App
 * to show an ad if one is available. A new user sees the dialog instead and is routed after 2000
 * ms with no ad. consentInformation is set in checkConsentInfo and read later by loadForm, so that
 * order must hold.
 */
package com.td.freelink.ui.welcome

import android.util.Log
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.td.freelink.App
import com.td.freelink.base.BaseActivity
import com.td.freelink.databinding.ActivityWelcomeBinding
import com.td.freelink.dialog.PrivacyPolicyDialog
import com.td.freelink.ui.login.LoginActivity
import com.td.freelink.ui.main.MainActivity
import com.td.freelink.util.SPManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {
    /**
     * All three permissions go into one XXPermissions request, so the callbacks report them
     * together.
     */
    private val permissions = arrayOf(
        Permission.READ_PHONE_STATE,
        Permission.READ_EXTERNAL_STORAGE,
        Permission.WRITE_EXTERNAL_STORAGE
    )

    // 管理GDRP权限窗口
    private var consentInformation: ConsentInformation? = null

    // GDPR权限表单
    private var consentForm: ConsentForm? = null

    private val TAG = "ADMOB"

    /**
     * 获取渠道用户信息并检查用户数据
     */
    private fun checkConsentInfo() {
        // 测试设备的hashed id
        val testDevice: String = "E0023067CF4A714C462FCDBDDA8752B9"
        // The debug geography makes the consent SDK treat the listed hashed test device as if it
        // were in the EEA, so the form can be exercised on it; other devices are not affected.
        val debugSettings: ConsentDebugSettings =
            ConsentDebugSettings.Builder(this).setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(testDevice).build()
        val params =
            ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .setTagForUnderAgeOfConsent(false).build()
        // Kept in a field because the success callback and loadForm read isConsentFormAvailable
        // and consentStatus from it later.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // If the update succeeds but no form is available, the flow goes on to the permissions.
        consentInformation!!.requestConsentInfoUpdate(this, params, {
            if (consentInformation!!.isConsentFormAvailable) {
                Log.i(TAG, "加载表单")
                loadForm()
            } else {
                checkRequestPermission()
            }
        }, {
            Log.i(TAG, "加载表单失败错误信息为：${it.message}")
            // 用户数据检测失败获取检测权限
            checkRequestPermission()
        })
    }

    override fun initData() {
        checkConsentInfo()
    }

    override fun initListener() {

    }

    // 动态申请权限
    private fun checkRequestPermission() {
        XXPermissions
            .with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    Log.i("-----------", "权限通过")
                    // 权限通过
                    if (all) {
                        if (!SPManager.privacyPolicy) {
                            // 用户没有同意过隐私协议
                            showPrivacyPolicy()
                        } else {
                            gotoMain()
                        }
                    }
                }

                // Denial, even when never is true, does not stop startup: it branches on the
                // privacy flag exactly as a full grant does.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    Log.i("-----------", "权限禁用")
                    if (!SPManager.privacyPolicy) {
                        showPrivacyPolicy()
                    } else {
                        gotoMain()
                    }
                }
            })
    }

    private fun showPrivacyPolicy() {
        val privacyPolicyDialog = PrivacyPolicyDialog(this)
        privacyPolicyDialog.setOnContinueListener(object : PrivacyPolicyDialog.OnContinueListener {
            override fun onContinueListener() {
                Log.i("welcome", "隐私协议")
                // Saved before routing, so on the next launch the permission callbacks skip the
                // dialog and take gotoMain.
                SPManager.privacyPolicy = true
                // Routes after a fixed 2000 ms wait; this path shows no ad.
                GlobalScope.launch {
                    delay(2000)
                    startMainActivity()
                }


            }
        })
        privacyPolicyDialog.show()
    }

    fun startMainActivity() {
        // loginStatus picks the destination: true opens MainActivity and false opens
        // LoginActivity; finish then removes the welcome screen either way.
        if (SPManager.loginStatus) {
            MainActivity.start(this)
        } else {
            LoginActivity.start(this)
        }
        finish()
    }

    private fun gotoMain() {
        GlobalScope.launch {
            delay(2000)
            // The wait runs off the main thread, and the switch to Dispatchers.Main puts the ad
            // call and the later navigation on the UI thread.
            withContext(Dispatchers.Main) {
                // The safe cast gives null when the Application is not App, and the !! below then
                // throws.
                val app: App? =
                    application as? App
                Log.i("admob", "准备显示广告")
                app!!.showAdIfAvailable(this@WelcomeActivity,
                    object : App.OnShowAdCompleteListener {
                        override fun onShowAdComplete() {
                            Log.i("admob", "准备跳转首页")
                            // Navigation waits for this completion callback from App.
                            startMainActivity()
                        }
                    })
            }
        }
    }

    /**
     * 加载表单并show出来
     */
    private fun loadForm() {
        // Loads a consent form. Must be called on the main thread.
        UserMessagingPlatform.loadConsentForm(this, {
            this.consentForm = it
            Log.i(TAG, "表单赋值")
            // The form is shown only while consent is REQUIRED; in any other status the flow goes
            // on to the permissions.
            if (consentInformation!!.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                // 此时当用户选择不同意后，程序仍会弹出表单，直至用户根据我们的隐私策略取得授权为止
                consentForm?.show(this) {
                    // After each dismissal loadForm runs again, so a user who refuses keeps seeing
                    // the form while the status stays REQUIRED.
                    loadForm()
                }
            } else {
                checkRequestPermission()
            }


        }, {
            // A failed form load does not halt startup; the flow continues to the permission
            // request.
            Log.i(TAG, "获取表单失败错误信息为：${it.message}")
            checkRequestPermission()
        })
    }
}
