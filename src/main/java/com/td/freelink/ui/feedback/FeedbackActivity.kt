/*
 * Collects a feedback form and submits it through FeedBackViewModel: a category from four
 * toggle-style text buttons, a content text, an optional email and up to two gallery images.
 * initData builds the category buttons, the image list and the progress dialog, and observes the
 * view model's result. initListener reads titleBinding and progressDialog, which are lateinit and
 * set in initData, so initData has to run before it. An image is added by tapping the footer, then
 * the permission request, the gallery pick and onActivityResult, which turns the returned URI into
 * a file path in pathList. Submit compresses those paths on a coroutine and hands the files with
 * email, content and type to the view model, and a "success" result opens ResultActivity.
 */
package com.td.freelink.ui.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.td.freelink.R
import com.td.freelink.base.BaseActivity
import com.td.freelink.constant.ActivityCode
import com.td.freelink.databinding.ActivityFeedbackBinding
import com.td.freelink.databinding.FootViewBinding
import com.td.freelink.databinding.IncludeTitleBinding
import com.td.freelink.dialog.CustomProgressDialog
import com.td.freelink.dialog.PermissionPromptDialog
import com.td.freelink.model.FeedBackItem
import com.td.freelink.ui.result.ResultActivity
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    /**
     * Set by getFootView; onActivityResult uses its root to take the add-image footer off the
     * adapter.
     */
    private var footViewBinding: FootViewBinding? = null

    /**
     * File paths of the picked images, in pick order; null until initData creates it, and the same
     * list is handed to the adapter.
     */
    var pathList: ArrayList<String>? = null

    private val feedBackAdapter: FeedBackAdapter by lazy {
        FeedBackAdapter(ArrayList<String>())
    }

    /**
     * Compressed copies of the images in pathList, built fresh on every submit tap.
     */
    var files: ArrayList<File>? = null

    companion object{
        fun start(activity: Activity){
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
    }

    lateinit var progressDialog: CustomProgressDialog

    lateinit var titleBinding: IncludeTitleBinding

    private val feedBackViewModel by viewModels<FeedBackViewModel>()

    var email: String = ""

    var content: String = ""

    var type: String = ""

    /**
     * The checked flags drive the button styling in setFlowLayout, and an entry's position plus
     * one becomes the submitted type.
     */
    private val types = arrayListOf(
        FeedBackItem(R.string.btn_suggest, false),
        FeedBackItem(R.string.btn_complaint, false),
        FeedBackItem(R.string.btn_bug, false),
        FeedBackItem(R.string.btn_other,false)
    )

    private val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * onGranted opens the gallery only when every requested permission was granted; onDenied shows
     * a prompt whose settings action opens the system permission page for the denied permissions.
     */
    private fun checkRequestPermission() = XXPermissions.with(this)
        .permission(permissions)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                Log.i("-----------", "权限通过")
                if (all){
                    openPicture()
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                Log.i("-----------", "权限禁用")
                val promptDialog = PermissionPromptDialog(this@FeedbackActivity)
                promptDialog.setOnSettingListener {
                    XXPermissions.startPermissionActivity(this@FeedbackActivity, permissions)
                }
                promptDialog.show()
            }
        })

    /**
     * Inflates a new footer on each call and overwrites footViewBinding; tapping its add image
     * starts the permission check.
     */
    private fun getFootView(): View {
        footViewBinding = FootViewBinding.inflate(LayoutInflater.from(this))
        footViewBinding!!.imgAdd.setOnClickListener {
            checkRequestPermission()
        }
        return footViewBinding!!.root
    }

    /**
     * The picked image comes back in onActivityResult under REQUEST_CODE_ALBUM.
     */
    private fun openPicture() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*")
        startActivityForResult(intent, ActivityCode.REQUEST_CODE_ALBUM)
    }

    /**
     * Adds one TextView per category to flowLayout with 8 px margins. A click stores the 1-based
     * position as type, so the third button gives "3", marks only that entry checked and redraws
     * every button.
     */
    private fun setFlowLayout(){
        val marginLayoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        marginLayoutParams.leftMargin = 8
        marginLayoutParams.rightMargin = 8
        marginLayoutParams.topMargin = 8
        marginLayoutParams.bottomMargin = 8
        for (i in types.indices) {
            val radioButton = TextView(this)

            radioButton.setOnClickListener {
                type = (i + 1).toString()

                // Submit needs a chosen type and content longer than 3 characters: "abcd" enables
                // it, "abc" does not.
                getViewBinding()!!.tvSubmit.isEnabled = content.isNotEmpty() && type.isNotEmpty() && content.length>3

                types[i].checked = true
                for (j in types.indices) {
                    types[j].checked = j == i
                }

                // Rebuild the buttons so the checked style follows the selection
                getViewBinding()!!.flowLayout.removeAllViews()
                setFlowLayout()
            }

            radioButton.text = getString(types[i].resId)

            // Checked entries get the filled background with white text; the rest get the outline
            // style.
            if (types[i].checked) {
                radioButton.setBackgroundResource(R.drawable.btn_radio_checked_shape)
                radioButton.setTextColor(getColor(R.color.white))
            } else {
                radioButton.setBackgroundResource(R.drawable.update_btn_shape)
                radioButton.setTextColor(getColor(R.color.exit_btn))
            }
            radioButton.textSize = 16f
            radioButton.setPadding(15, 8, 15, 8)

            getViewBinding()!!.flowLayout.addView(radioButton, marginLayoutParams)
        }
    }

    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data, such as a cancelled pick, are ignored.
        if (data != null){
            when(requestCode){
                ActivityCode.REQUEST_CODE_ALBUM -> {
                    val imgUrl = data.data
                    if (imgUrl != null){
                        Log.i("系统相册返回的路径", "imgUrl:$imgUrl")
                        // Queries the DATA column of the returned URI and reads the first row to
                        // get a file path, which the compressor later opens as a File.
                        val filePaths = arrayOf(MediaStore.Images.Media.DATA)
                        val cursor = contentResolver.query(imgUrl, filePaths,null,null,null)!!
                        cursor.moveToFirst()
                        val imgPath = cursor.getString(cursor.getColumnIndex(filePaths[0]))
                        cursor.close()
                        Log.i("系统相册返回的路径", "imgUrl:$imgPath")
                        // The adapter then shows the whole list; picking the same image twice adds
                        // it twice.
                        pathList!!.add(imgPath)
                        feedBackAdapter.setList(pathList)
                        // Two images at most: hide the add button
                        if (pathList!!.size == 2){
                            feedBackAdapter.removeFooterView(footViewBinding!!.root)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the title, category buttons, image list and dialog, then observes the submit outcome.
     */
    override fun initData() {
        titleBinding = IncludeTitleBinding.bind(getViewBinding()!!.root)

        titleBinding.title.text = getString(R.string.navigation_tab4)

        setFlowLayout()

        files = ArrayList()
        pathList = ArrayList()

        progressDialog = CustomProgressDialog(this)

        progressDialog.setContent(getString(R.string.submit_data))

        getViewBinding()!!.imgList.let {
            it.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false)
            it.adapter = feedBackAdapter
            // The footer index passed is the current list size, which is 0 at this point.
            feedBackAdapter.addFooterView(getFootView(), pathList!!.size, LinearLayout.HORIZONTAL)
        }

        // Each outcome hides the dialog; exactly "success" moves on to ResultActivity, and any
        // other string is shown as a toast.
        feedBackViewModel.initData().observe(this) {
            progressDialog.hideDialog()
            if ("success" == it){
                ResultActivity.start(this)
                finish()
            }else{
                showToast(it)
            }
        }
    }

    override fun initListener() {
        // The dialog is shown before work starts, and files is reset so a second tap does not send
        // images compressed for an earlier one.
        getViewBinding()!!.tvSubmit.setOnClickListener {
            progressDialog.show()
            files = ArrayList()
            GlobalScope.launch {
                try {
                    if (pathList!!.size > 0) {
                        for (path in pathList!!) {
                            // Each image is re-encoded as JPEG at quality 80, and the size
                            // constraint targets at most 2,097,152 bytes (2 MiB) per file.
                            val compressedImageFile = Compressor.compress(this@FeedbackActivity, File(path)) {
                                quality(80)
                                format(Bitmap.CompressFormat.JPEG)
                                size(2_097_152)
                            }
                            files!!.add(compressedImageFile)
                        }
                    }
                    // This runs off the main thread inside GlobalScope; an exception from
                    // compression closes the progress dialog with the view model's failure text.
                    feedBackViewModel.feedback(email,content,type,files!!)
                }catch (e: Exception){
                    // The dialog and toast must be touched on the UI thread, so they run inside
                    // runOnUiThread.
                    e.printStackTrace()
                    runOnUiThread {
                        progressDialog.hideDialog()
                        showToast("Fail to submit")
                    }
                }
            }
        }

        titleBinding.back.setOnClickListener { finish() }

        getViewBinding()!!.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Copies the text into content, shows its character count in tvNum and rechecks submit
            // with the same rule as the category click.
            override fun afterTextChanged(s: Editable?) {
                content = getViewBinding()!!.etContent.text.toString()
                getViewBinding()!!.tvNum.text = content.length.toString()
                getViewBinding()!!.tvSubmit.isEnabled = content.isNotEmpty()&&type.isNotEmpty() && content.length>3
            }

        })

        getViewBinding()!!.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The email is stored as typed, with no check here.
            override fun afterTextChanged(s: Editable?) {
                email = getViewBinding()!!.etEmail.text.toString()
            }

        })
    }

}
