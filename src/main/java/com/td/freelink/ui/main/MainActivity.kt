/*
 * The home screen that starts, stops and switches the VPN connection. The connect button first
 * checks VPN consent, then either opens the promo page or asks MainViewModel for nodes of the
 * current area. When the node list arrives, the first node is stored, XRayServiceManager is
 * restarted on it and the elapsed-time counter starts. A broadcast on the app's action and the
 * EventBus events for a picked area or a seen promo feed back into the same paths.
 * setConnectedView and setDisconnectedView share the handler and the seconds counter that drive
 * the clock.
 */
package com.td.freelink.ui.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import com.td.freelink.R
import com.td.freelink.base.BaseActivity
import com.td.freelink.constant.ActivityCode
import com.td.freelink.constant.Constants
import com.td.freelink.databinding.ActivityMainBinding
import com.td.freelink.dialog.ChangeAreaDialog
import com.td.freelink.dialog.DisconnectDialog
import com.td.freelink.model.AreaBean
import com.td.freelink.service.XRayServiceManager
import com.td.freelink.ui.ad.AdvertiseActivity
import com.td.freelink.ui.location.LocationActivity
import com.td.freelink.ui.select.SelectActivity
import com.td.freelink.util.GlideUtil
import com.td.freelink.util.SPManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private val mainViewModel: MainViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Elapsed seconds shown by timer. It is reset to 0 each time the connected view is set.
     */
    private var seconds = 0L

    // Counts the connected time once a second
    private val timer = object : Runnable {
        override fun run() {
            // Example: seconds = 3725 gives 3725/3600 = 1, 125/60 = 2 and 3725%60 = 5, shown as
            // 01:02:05. The runnable then reposts itself every second until removeCallbacks stops
            // it.
            viewBinding!!.include.tvTime.text = String.format(
                Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60
            )
            seconds++
            handler.postDelayed(this, 1000)
        }
    }

    // XRayServiceManager sends type 1 when the connection was interrupted
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra("type", 0) == 1) {
                setDisconnectedView()
            }
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // The receiver listens only on the "com.td.freelink" action. From API 33 it is registered
        // as not exported, so other apps cannot send to it.
        val filter = IntentFilter("com.td.freelink")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
        showArea()
        // Reflects a connection that already exists when the screen is created.
        if (XRayServiceManager.isServiceRunning()) setConnectedView() else setDisconnectedView()

        // The observer serves connect, refresh and area change alike. A null or empty list means
        // no node could be obtained.
        mainViewModel.initData().observe(this) {
            if (!it.isNullOrEmpty()) {
                // Only the first node is kept, and its address goes back to initNodeList as the
                // history node on the next connect.
                SPManager.nodeInfo = it[0]
                // A refresh or an area change while connected restarts the service on the new node
                if (XRayServiceManager.isServiceRunning()) {
                    XRayServiceManager.stopService(false)
                }
                XRayServiceManager.startXRay(this)
                setConnectedView()
            } else {
                showToast(getString(R.string.connect_fail_title))
                // When a reconnect fails while the service still runs, the old connection stays up
                // and the button keeps offering stop.
                if (XRayServiceManager.isServiceRunning()) {
                    viewBinding!!.include.btnInfo.text = getString(R.string.click_stop)
                } else {
                    setDisconnectedView()
                }
            }
        }
        mainViewModel.checkGoogleSubscribeState(this)
    }

    override fun initListener() {
        val include = viewBinding!!.include
        viewBinding!!.nav.setOnClickListener {
            viewBinding!!.drawerLayout.openDrawer(GravityCompat.START)
        }
        viewBinding!!.location.setOnClickListener { LocationActivity.start(this) }
        include.layoutArea.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("area", SPManager.areaInfo.areaNameEN)
            SelectActivity.start(this, bundle)
        }
        include.btnConnect.setOnClickListener {
            // While connected, the button stops only after the dialog is confirmed. Otherwise it
            // goes through VPN consent first.
            if (XRayServiceManager.isServiceRunning()) {
                val dialog = DisconnectDialog(this)
                dialog.setOnCompleteListener(object : DisconnectDialog.OnCompleteListener {
                    override fun onCompleteListener() {
                        XRayServiceManager.stopService(false)
                        setDisconnectedView()
                    }
                })
                dialog.show()
            } else {
                // A non-null intent asks the user for the VPN consent first
                val intent = VpnService.prepare(this)
                if (intent != null) {
                    startActivityForResult(intent, ActivityCode.REQUEST_CODE_VPN)
                } else {
                    startConnect()
                }
            }
        }
        include.tvRefresh.setOnClickListener {
            // Refresh acts only while connected. It requests nodes again, and the observer then
            // restarts the service on the new first node.
            if (XRayServiceManager.isServiceRunning()) connect()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so startConnect reads the current user info and ad switch
        // from SPManager.
        mainViewModel.getUserInfo()
        mainViewModel.checkLocalAdStatus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A declined or cancelled consent leaves the screen disconnected.
        if (requestCode == ActivityCode.REQUEST_CODE_VPN && resultCode == RESULT_OK) {
            startConnect()
        }
    }

    override fun onDestroy() {
        // Removing the timer, the EventBus registration and the receiver stops callbacks into a
        // destroyed activity's views.
        handler.removeCallbacks(timer)
        EventBus.getDefault().unregister(this)
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * An expired user sees the promo page first; its String event then connects.
     */
    private fun startConnect() {
        // Example: a user whose endTime is 0 (as a new account returns) is behind
        // currentTimeMillis, so with localAd on they see AdvertiseActivity. ISADCONNECT is false
        // for a direct connect and true after the promo in onAdEvent.
        if (SPManager.userInfo.endTime < System.currentTimeMillis() && SPManager.localAd) {
            AdvertiseActivity.start(this)
        } else {
            Constants.ISADCONNECT = false
            connect()
        }
    }

    private fun connect() {
        // Only requests the nodes; the service is started in the initData observer when they
        // arrive.
        viewBinding!!.include.btnInfo.text = getString(R.string.connecting)
        mainViewModel.initNodeList(SPManager.areaInfo.areaCode, SPManager.nodeInfo.nodeAddress)
    }

    private fun showArea() {
        val area = SPManager.areaInfo
        viewBinding!!.include.tvCountry.text = area.areaNameEN
        // The flag image is fetched from the base URL plus the area's relative image path.
        GlideUtil.loadImage(this, Constants.baseUrl + area.areaPng, viewBinding!!.include.country)
    }

    private fun setConnectedView() {
        val include = viewBinding!!.include
        include.btnInfo.text = getString(R.string.click_stop)
        include.tvRefresh.visibility = View.VISIBLE
        // The pending runnable is removed before posting, so repeated calls never leave two timers
        // counting at double speed.
        seconds = 0
        handler.removeCallbacks(timer)
        handler.post(timer)
    }

    private fun setDisconnectedView() {
        val include = viewBinding!!.include
        include.btnInfo.text = getString(R.string.click_start)
        include.tvRefresh.visibility = View.GONE
        handler.removeCallbacks(timer)
        include.tvTime.text = "00:00:00"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAreaEvent(bean: AreaBean) {
        // An empty code means the same area was picked again
        if (bean.areaCode.isEmpty()) return
        // While connected, a new area is stored and the connection is redone only once the dialog
        // is confirmed. When disconnected, the area is simply stored and shown.
        if (XRayServiceManager.isServiceRunning()) {
            val dialog = ChangeAreaDialog(this)
            dialog.setContent(getString(R.string.change_area_content))
            dialog.setOnCompleteListener(object : ChangeAreaDialog.OnCompleteListener {
                override fun onCompleteListener() {
                    SPManager.areaInfo = bean
                    showArea()
                    dialog.dismiss()
                    connect()
                }
            })
            dialog.show()
        } else {
            SPManager.areaInfo = bean
            showArea()
        }
    }

    /**
     * Posted by AdvertiseActivity once the promo page was seen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdEvent(event: String) {
        // Any String posted on the EventBus arrives here and connects as a post-promo connection.
        Constants.ISADCONNECT = true
        connect()
    }
}
