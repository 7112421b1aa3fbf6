/*
 * Shows a location record (coordinates, city, ISP, time zone and zip code) together with a static
 * map image centred on its coordinates. initData binds the three included layouts and shows either
 * the error layout or the info layout based on connectivity. It then observes the LiveData
 * returned by the view model and starts the fetch with getLocationInfo. The fetch starts whether
 * or not the device is online. Each emitted response rebuilds the map URL, loads the map image and
 * fills the text fields.
 */
package com.td.freelink.ui.location

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.activity.viewModels

import com.td.freelink.R
import com.td.freelink.base.BaseActivity
import com.td.freelink.databinding.ActivityLocationBinding
import com.td.freelink.databinding.IncludeLocationBinding
import com.td.freelink.databinding.IncludeNetworkErrorBinding
import com.td.freelink.databinding.IncludeTitleBinding
import com.td.freelink.util.GlideUtil
import com.td.freelink.util.NetUtil

class LocationActivity : BaseActivity<ActivityLocationBinding>() {
    lateinit var titleBinding: IncludeTitleBinding
    lateinit var includeLocationBinding: IncludeLocationBinding
    lateinit var includeNetworkErrorBinding: IncludeNetworkErrorBinding

    //地图URL
    private var mapUrl = ""

    /**
     * Scoped to this activity, so the same instance serves initData's observer and the
     * getLocationInfo call.
     */
    private val locationViewModel by viewModels<LocationViewModel>()

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LocationActivity::class.java))
        }
    }

    override fun initData() {
        includeLocationBinding = IncludeLocationBinding.bind(viewBinding!!.root)
        titleBinding = IncludeTitleBinding.bind(viewBinding!!.root)
        includeNetworkErrorBinding = IncludeNetworkErrorBinding.bind(viewBinding!!.root)

        titleBinding.title.text = getString(R.string.area_title)

        if (!NetUtil.isNetworkConnected(this)) {
            includeNetworkErrorBinding.layoutNetworkError.visibility = View.VISIBLE
            includeLocationBinding.layoutInfo.visibility = View.GONE
        } else {
            includeNetworkErrorBinding.layoutNetworkError.visibility = View.GONE
            includeLocationBinding.layoutInfo.visibility = View.VISIBLE
        }

        locationViewModel.initData().observe(this) { locationResp ->
            Log.i("----------", "获取到位置信息为：${locationResp}")
            // For lat 40.7 and lon -74.0 this gives center=40.7,-74.0, zoom level 12 and a 720x360
            // pixel image.
            mapUrl =
                "https://maps.googleapis.com/maps/api/staticmap?center=${locationResp.lat},${locationResp.lon}&zoom=12&size=720x360&key=YOUR_GOOGLE_MAPS_API_KEY"

            GlideUtil.loadImage(this, mapUrl, includeLocationBinding.image)

            // Coordinates are shown in Kotlin's default number format, with no rounding.
            includeLocationBinding.tvLat.text = locationResp.lat.toString()
            includeLocationBinding.tvLng.text = locationResp.lon.toString()
            includeLocationBinding.tvCity.text = locationResp.city
            includeLocationBinding.tvIsp.text = locationResp.isp
            includeLocationBinding.tvTimezone.text = locationResp.timezone
            includeLocationBinding.tvCode.text = locationResp.zip
        }


        locationViewModel.getLocationInfo()
    }

    override fun onDestroy() {
        viewModelStore.clear()
        super.onDestroy()
    }

    override fun initListener() {
        // Closes the screen without setting a result.
        titleBinding.back.setOnClickListener { finish() }
    }
}
