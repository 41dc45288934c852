/*
 * Sends user feedback text with one optional image and a contact string through
 * PersonCenterPresenter. Tapping ll_img opens the gallery picker. onActivityResult previews the
 * compressed file with rounded corners and uploads it right away, and upLoadSuccess stores the
 * returned file name in feedbackImg. Submitting passes feedbackImg as it stands, so it is null if
 * no image was chosen or its upload has not yet returned.
 */
package com.evlerex.partner.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.evlerex.partner.R
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.bean.FileUploadBean
import com.evlerex.partner.constant.VariableName
import com.evlerex.partner.contract.PersonCenterContract
import com.evlerex.partner.presenter.PersonCenterPresenter
import com.evlerex.partner.util.GlideEngine
import com.evlerex.partner.util.StatusBarUtil
import com.evlerex.partner.util.ToastUtil
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseMvpActivity<PersonCenterPresenter>(),PersonCenterContract.PersonView{

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    // Holds the server file name of the uploaded image and is set only by upLoadSuccess; a later
    // pick replaces it once that upload finishes.
    private var feedbackImg:String?= null
    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        iv_back.setOnClickListener{finish()}
        ll_img.setOnClickListener {
            // This opens a single-image picker with compression on. The request code
            // REQUEST_CODE_ONE must match the check in onActivityResult.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(1)
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(PictureConfig.SINGLE) // 单选 or 多选
                    .previewImage(true)// 是否可预览图片
                    .compress(true)// 是否压缩
                    .forResult(VariableName.REQUEST_CODE_ONE)
        }
        btn_commit.setOnClickListener{
            val feedback:String = content.text.toString()
            // Only the feedback text is required; the contact field may be empty.
            if (TextUtils.isEmpty(feedback)) {
                ToastUtil.showMessage("请填写反馈意见");
                return@setOnClickListener;
            }
            presenter!!.feedback(content.text.toString(), feedbackImg, et_contact.text.toString())
        }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked; the size == 1 test decides whether anything is previewed and
        // uploaded.
        if (requestCode == VariableName.REQUEST_CODE_ONE) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if(selectList != null && selectList.size == 1 && selectList[0]!= null){
                val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(30))
                // iv_1 and tv_1 are hidden once an image is chosen and are never shown again while
                // the screen is open.
                iv_1.visibility = View.GONE
                // Uri.parse(...).path turns the compressed path into a plain file path for Glide,
                // and RoundedCorners(30) rounds the corners by 30 pixels.
                Glide.with(this).load(Uri.parse(selectList[0].compressPath).path)
                    .apply (requestOptions).into(iv_img)
                tv_1.visibility = View.GONE
                presenter!!.fileUpload(selectList[0].compressPath)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun upLoadSuccess(data: FileUploadBean) {
        feedbackImg = data.data.fileName
    }

    // This presenter callback only shows a toast and leaves the screen open, unlike
    // AddBankCardActivity, which finishes.
    override fun uploadSuccess() {
        ToastUtil.showMessage("反馈成功");
    }
}
