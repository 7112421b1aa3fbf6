/*
 * Exercises the feedback form: choosing a type, typing content, attaching album images and
 * submitting to a local backend that records each suggestion. The pickImage helper grants the
 * storage permissions and taps the add footer. It then answers the recorded ACTION_PICK request
 * with a MediaStore row whose file holds a small JPEG, and idles. The submit helper taps send and
 * polls a condition. Assertions read the image adapter, the activity's files list and the
 * suggestions the server recorded.
 */
package com.td.freelink.ui.feedback

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.td.freelink.Host
import com.td.freelink.R
import com.td.freelink.constant.Constants
import com.td.freelink.dialog.PermissionPromptDialog
import com.td.freelink.server.BackendServer
import com.td.freelink.ui.result.ResultActivity
import com.td.freelink.util.GlideUtil
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private val server = BackendServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    private fun open(): FeedbackActivity {
        Constants.baseUrl = server.url()
        return Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
    }

    /**
     * This is the image list's adapter: its data holds the picked images and its footer layout
     * holds the add button.
     */
    private fun adapter(activity: FeedbackActivity) = activity.viewBinding!!.imgList.adapter as BaseQuickAdapter<*, *>

    private fun tapAdd(activity: FeedbackActivity) {
        adapter(activity).footerLayout!!.findViewById<View>(R.id.img_add).performClick()
        Host.idle()
    }

    private fun pickImage(activity: FeedbackActivity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tapAdd(activity)
        // nextStartedActivityForResult takes the request that the add tap started, so the same
        // intent can be answered below.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // A photo of the album: a MediaStore row and its file
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg") })!!
        // The DATA column gives the file path stored for the new row, and the JPEG is written to
        // that path so the picked URI points at a real image.
        val path = resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!
            .use { it.moveToFirst(); File(it.getString(0)) }
        path.parentFile!!.mkdirs()
        // A 40 × 30 RGB image is written as JPEG, after creating its parent directories.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", path)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        Host.idle()
    }

    private fun fill(activity: FeedbackActivity, typeIndex: Int, content: String) {
        // typeIndex is a child position in the flow layout. In the send test, index 2 reaches the
        // server as type "3".
        activity.viewBinding!!.flowLayout.getChildAt(typeIndex).performClick()
        activity.viewBinding!!.etContent.setText(content)
    }

    private fun submit(activity: FeedbackActivity, done: () -> Boolean) {
        activity.viewBinding!!.tvSubmit.performClick()
        // The wait is at most 100 rounds of 50 ms, about 5 s. After that, the test's own
        // assertions decide.
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            Host.idle()
        }
    }

    @Test
    fun feedbackWithAnImageIsSent() {
        val activity = open()
        fill(activity, 2, "It drops")
        activity.viewBinding!!.etEmail.setText("me@example.com")
        pickImage(activity)
        assertEquals(1, adapter(activity).data.size)
        // With one image the add footer is still shown. A second image removes it, as
        // aSecondImageHidesTheAddButton checks.
        assertTrue(adapter(activity).hasFooterLayout())

        submit(activity) { activity.isFinishing }
        // What was sent is Compressor's copy of the photo
        assertEquals("compressor", activity.files!!.single().parentFile!!.name)
        // The recorded suggestion carries the email, the content, type "3" for chip index 2, and
        // one file.
        assertEquals(BackendServer.Suggestion("me@example.com", "It drops", "3", 1), server.suggestions.single())
        assertEquals(ResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun submitNeedsATypeAndFourCharacters() {
        val activity = open()
        val submit = activity.viewBinding!!.tvSubmit
        activity.viewBinding!!.etContent.setText("abcd")
        // Content alone does not enable the button because no type has been chosen yet.
        assertFalse(submit.isEnabled)
        fill(activity, 0, "abc")
        // A type with three characters still keeps submit disabled; reaching four characters
        // enables it.
        assertFalse(submit.isEnabled)
        activity.viewBinding!!.etContent.setText("abcd")
        assertTrue(submit.isEnabled)
    }

    @Test
    fun aSecondImageHidesTheAddButton() {
        val activity = open()
        pickImage(activity)
        pickImage(activity)
        assertEquals(2, adapter(activity).data.size)
        assertFalse(adapter(activity).hasFooterLayout())
    }

    @Test
    fun anImageWhoseFileIsGoneLoadsNothing() {
        val activity = open()
        val view = ImageView(activity)
        val gone = File(activity.cacheDir, "gone.jpg").path
        // Both loaders get a path with no file behind it, and afterwards the ImageView must hold
        // no drawable.
        GlideUtil.setLocalFileSizeImage(activity, gone, view)
        GlideUtil.setResizeImage(activity, gone, view)
        Host.idle()
        assertNull(view.drawable)
    }

    @Test
    fun aDeniedPermissionLeadsToTheSettings() {
        val activity = open()
        tapAdd(activity)
        // Denying the storage request brings up the permission prompt, whose setting button opens
        // this app's details page in system settings.
        Host.answerPermissions(activity, grant = false)
        val dialog = ShadowDialog.getLatestDialog() as PermissionPromptDialog
        assertTrue(dialog.isShowing)
        dialog.dialogPermissionPromptBinding!!.setting.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.td.freelink", settings.dataString)
    }

    @Test
    fun anErrorAnswerShowsItsMessageAndTheNextSubmitSendsTheImageOnce() {
        val activity = open()
        pickImage(activity)
        // Four spaces pass the button's four-character check, but the answer is the error message,
        // so the activity stays open and nothing is recorded.
        fill(activity, 0, "    ")
        submit(activity) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertTrue(server.suggestions.isEmpty())

        activity.viewBinding!!.etContent.setText("abcd")
        submit(activity) { activity.isFinishing }
        // The second submit must still hold a single file, and the server must see exactly one
        // upload.
        assertEquals(1, activity.files!!.size)
        assertEquals(1, server.suggestions.single().fileCount)
    }
}
