/*
 * Checks that each of the subscription screen's three tiles shows its duration label, sets
 * googleSubId to its product id and alone gets the selected background, and that btn hands the
 * picked product id to the CustomGoogleClient.
 */
package com.td.freelink.ui.subscribe

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.td.freelink.Host
import com.td.freelink.R
import com.td.freelink.util.CustomGoogleClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscribeActivityTest {

    @Test
    fun theButtonAsksForThePickedProduct() {
        val activity = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.layout_month).performClick()
        activity.findViewById<View>(R.id.btn).performClick()
        Host.idle()
        assertEquals("freelink_one_month", CustomGoogleClient.get(activity).googleProductId)
    }

    @Test
    fun eachTileSelectsItsProductAndOnlyItsHighlight() {
        val activity = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        val tiles = mapOf(R.id.layout_year to "freelink_one_year",
            R.id.layout_half_year to "freelink_three_months", R.id.layout_month to "freelink_one_month")
        val words = mapOf("freelink_one_year" to "1 year", "freelink_three_months" to "3 months", "freelink_one_month" to "1 month")
        // mapOf keeps insertion order, so tiles are clicked year, three months, month, and each
        // click after the first must also clear the previous tile's highlight.
        for ((picked, product) in tiles) {
            // The label is read from the tile's first child, which must be a TextView.
            assertEquals(words[product], (activity.findViewById<ViewGroup>(picked).getChildAt(0) as TextView).text.toString())
            activity.findViewById<View>(picked).performClick()
            assertEquals(product, activity.googleSubId)
            for (tile in tiles.keys) {
                val expected = if (tile == picked) R.drawable.vip_select_bg else R.drawable.vip_normal_bg
                // createdFromResId gives the resource the background was loaded from, so resource
                // ids are compared rather than drawables.
                assertEquals(expected, shadowOf(activity.findViewById<View>(tile).background).createdFromResId)
            }
        }
    }
}
