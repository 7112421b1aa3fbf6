/*
 * Drives Google One Tap sign-in. The button listener starts the one-tap request, and
 * onActivityResult passes the returned credential's ID token and email to LoginViewModel.login.
 * The observer set up in initData then takes the server's login result, stores the account, JWT
 * and login flag in SPManager, opens either the free-trial or the main screen, and finishes.
 * oneTapClient and signInRequest are lateinit and only set in initData, so initData has to run
 * before the button's listener fires.
 */
package com.td.freelink.ui.login

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.td.freelink.base.BaseActivity
import com.td.freelink.constant.Constants
import com.td.freelink.databinding.ActivityLoginBinding
import com.td.freelink.ui.main.MainActivity
import com.td.freelink.ui.trail.FreeTrailActivity
import com.td.freelink.util.SPManager

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    private val loginViewModel: LoginViewModel by viewModels()
    private lateinit var signInRequest: BeginSignInRequest
    private lateinit var oneTapClient: SignInClient
    /**
     * This must match the request code given to startIntentSenderForResult, so onActivityResult
     * can recognise the one-tap reply.
     */
    private val REQ_ONE_TAP = 901
    private val TAG="Google Email"

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }

    override fun initData() {
        // Sets the text of the progress dialog that the button listener shows while the one-tap
        // request is pending.
        progress!!.setContent("Logging in")
        oneTapClient = Identity.getSignInClient(this)
        // Offers both saved passwords and Google accounts. With auto-select enabled, a single
        // eligible credential can be picked without a prompt.
        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                .setSupported(true)
                .build())
            .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                // Your server's client ID, not your Android client ID.
                .setServerClientId(Constants.GOOGLE_AUTH)
                // Show all accounts, not only ones previously used to sign in.
                .setFilterByAuthorizedAccounts(false)
                .build())
            .setAutoSelectEnabled(true)
            .build()

        // Runs for each LoginBean that LoginViewModel publishes. The free-trial screen opens only
        // when SPManager has no trial status recorded and the server sets isShow; in every other
        // case the main screen opens.
        loginViewModel.initData().observe(this){
            if (!SPManager.freeTrailStatus && it.isShow){
                FreeTrailActivity.start(this)
            }else MainActivity.start(this)
            // The server's userId overwrites the email that onActivityResult stored earlier.
            SPManager.account = it.userId
            SPManager.JWT=it.token
            SPManager.loginStatus=true
            // Finishing removes the login screen, so back navigation from the opened screen skips
            // it.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_ONE_TAP ->{
                // The credential carries the Google ID token and the account email used for the
                // server login. A cancelled or failed sign-in throws and leaves the user here.
                try {
                    val googleCredential = oneTapClient.getSignInCredentialFromIntent(data)
                    Log.i("谷歌返回信息","谷歌授权返回信息为：$googleCredential")
                    val idToken = googleCredential.googleIdToken
                    val username = googleCredential.id
                    SPManager.account = username
                    // A saved password carries no Google ID token, which the server login needs.
                    if (idToken != null) loginViewModel.login(idToken,username)
                } catch (e: ApiException) {
                    Log.e(TAG, "google sign-in failed: " + e.statusCode)
                }
            }
        }
    }

    override fun initListener() {
        viewBinding!!.btn.setOnClickListener {
            try {
                progress!!.show()
                oneTapClient.beginSignIn(signInRequest)
                    .addOnSuccessListener{
                        progress!!.hideDialog()
                        // The pending intent opens the account picker, and its reply comes back to
                        // onActivityResult under REQ_ONE_TAP.
                        startIntentSenderForResult(it.pendingIntent.intentSender, REQ_ONE_TAP, null, 0, 0, 0, null)
                    }
                    .addOnFailureListener {
                        // When the request task fails, the failure is only logged and toasted, and
                        // the user stays on this screen.
                        progress!!.hideDialog()
                        Log.e("谷歌登录失败", "google email failure:" + it.localizedMessage)
                        Toast.makeText(this@LoginActivity, "Google services failed to start properly.",
                            Toast.LENGTH_LONG).show()
                    }
            } catch (e: Exception) {
                // This catch only covers exceptions thrown while the request is being started.
                // Asynchronous failures arrive through addOnFailureListener.
                e.printStackTrace()
                Log.e("谷歌登录失败", "谷歌登录异常")
            }
        }

    }

}
